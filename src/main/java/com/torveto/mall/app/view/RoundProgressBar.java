/*
 * Draws a circular progress ring that sweeps clockwise from the top in proportion to progress over
 * max, with an optional full background ring under it and optional text centered inside. Colors,
 * sizes, text style and max are read once from XML attributes in the constructor. setProgress and
 * setText store a value and call postInvalidate, which can be called from any thread. onDraw
 * reuses one Paint for the text and both rings, so it sets stroke, style and color again before
 * each part.
 */
package com.torveto.mall.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torveto.mall.R;

/**
 * <pre>
 * desc   : 自定义圆形进度条
 * </pre>
 */
public class RoundProgressBar extends View {

    // 画圆所在的 距离 整个组件左上角的位置
    public RectF progressRect;
    /**
     * Both rects are kept as fields and refilled on each draw, so onDraw creates no new objects.
     */
    public RectF backgroundRect;

    // 圆环的颜色
    public int progressColor;
    // 圆环的宽度
    public float strokeWidth;

    // 中间进度百分比的字符串的颜色
    public int textColor;

    // 中间进度百分比的字符串的字号和样式
    public float textSize;
    public int textStyle;

    public String text;

    // 最大进度
    public long max;

    // 当前进度
    public long progress;

    // 画圆环的画笔
    public Paint paint;

    // 背景色
    public int backgroundColor;

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor so paint and both rects exist before the first onDraw.
        initAttributes(context,attrs);
    }

    /**
     * 初始化属性相关
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);   // 设置是否抗锯齿

        backgroundRect = new RectF();
        progressRect = new RectF();

        // 根据传进来的样式文件，初始化成员变量
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // The indices are positions in the R.styleable.RoundProgressBar array, so they must follow
        // its order.
        textColor = typedArray.getColor(4, Color.GREEN);
        // The default is returned as is, so a missing size means 15 raw pixels, not scaled by
        // density.
        textSize = typedArray.getDimension(5, 15);
        strokeWidth = typedArray.getDimension(3, 4);
        backgroundColor = typedArray.getColor(1, Color.TRANSPARENT);
        progressColor = typedArray.getColor(2, Color.GREEN);
        // onDraw treats only 1 as bold; any other value keeps the paint's current typeface.
        textStyle = typedArray.getInt(6, 0);
        max = typedArray.getInteger(0, 100);

        // 回收
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = this.getWidth() / 2.0F;
        // The stroke is drawn centred on the path, so half its width is taken off to keep it
        // inside the view: width 200 and stroke 4 give centre 100 and radius 98, so the outer edge
        // lands at 200. The vertical centre also uses centerX, so the ring is laid out in the top
        // width-by-width square.
        float radius = (centerX - strokeWidth / 2);

        // 1.画进度百分比
        if (!TextUtils.isEmpty(text)) {
            // The paint may still hold the STROKE style from the previous frame's rings, so width
            // and style are reset before the glyphs are drawn.
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            if (textStyle == 1) { // 加粗
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            float measureText = paint.measureText(text);
            float x = centerX - measureText / 2;
            // Putting the baseline half a text size below the centre roughly centres the glyphs
            // vertically.
            float y = centerX + textSize / 2;
            canvas.drawText(text, x, y, paint);
        }

        // A zero stroke width skips both rings, so only the text is drawn.
        if (strokeWidth > 0) {
            // 2.1.画背景圆环
            if (backgroundColor != Color.TRANSPARENT) {
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(backgroundColor);
                paint.setStyle(Paint.Style.STROKE);
                backgroundRect.set(centerX - radius, centerX - radius,
                        centerX + radius, centerX + radius);
                canvas.drawArc(backgroundRect, -90, 360, false, paint);
            }


            // 2.2.画进度
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.STROKE);
            // The arc starts at -90 degrees, which is the top of the circle. The sweep is progress
            // / max of a full turn: progress 25 with max 100 sweeps 90 degrees.
            progressRect.set(centerX - radius, centerX - radius,
                    centerX + radius, centerX + radius);
            // 进度条的起始位置开始画
            canvas.drawArc(progressRect, -90, ((float) progress / max) * 360, false, paint);
        }

    }

    /**
     * Only negative values are rejected, and the new max is used from the next redraw on.
     */
    public synchronized void setMax(long max) {
        if (max < 0) {
            throw new IllegalArgumentException("max no less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(long progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress no less than 0");
        }
        // The check compares the raw argument, not the clamped value. With max 100, passing 150
        // twice stores 100 and redraws both times.
        if (this.progress == progress) {
            return;
        }
        // Values above max are clamped: 150 with max 100 is stored as 100.
        this.progress = progress > max ? max : progress;

        postInvalidate();
    }

    /**
     * Null or empty text turns off the centre text on the next draw, because onDraw skips it when
     * TextUtils.isEmpty is true.
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

}
