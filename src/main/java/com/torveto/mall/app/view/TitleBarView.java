/*
 * Builds a title bar from a layout that is inflated into this frame. It has a left area, a centre
 * text and a right area. Everything starts hidden. Each setter fills in one piece and shows it,
 * and on the left and right sides showing the icon hides the text and showing the text hides the
 * icon. Click listeners go on the whole side containers rather than on the icon or text inside.
 */
package com.torveto.mall.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torveto.mall.R;

/**
 * <pre>
 * desc   : 自定义标题栏
 * </pre>
 */
public class TitleBarView extends FrameLayout {

    //左部控件
    public RelativeLayout leftLayout;
    //右部控件

    public RelativeLayout rightLayout;

    //左部图标
    public ImageView leftIcon;
    //左部提示
    public TextView leftText;
    //右部图标
    public ImageView rightIcon;

    //右部提示
    public TextView rightText;
    //中间提示
    public TextView centerText;

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor so every view field is set before any setter is used.
        initViews(context);
    }

    public final void initViews(Context context){
        // With this as the root, the layout's views become children of the bar, and the returned
        // view is the bar itself, so the lookups below search those children.
        View view = View.inflate(context, R.layout.view_title_bar,this);
        leftLayout = view.findViewById(R.id.view_left);
        leftIcon = view.findViewById(R.id.view_left_icon);
        leftText = view.findViewById(R.id.view_left_text);

        centerText = view.findViewById(R.id.view_center_text);

        rightLayout = view.findViewById(R.id.view_right);
        rightIcon = view.findViewById(R.id.view_right_icon);
        rightText = view.findViewById(R.id.view_right_text);

        // 初始化时隐藏所有文字和图标
        leftText.setVisibility(View.INVISIBLE);
        leftIcon.setVisibility(View.INVISIBLE);
        // INVISIBLE, unlike GONE, keeps each view's space, so showing a piece later does not shift
        // the others.
        centerText.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置中间TextView的文字
     * @param textResId 字符资源id
     */
    public void setCenterText(@StringRes int textResId){
        // Resolves the string resource, then delegates, so text and visibility are set in one
        // place.
        setCenterText(getContext().getString(textResId));
    }

    /**
     * 设置中间TextView的文字
     * @param text 字符串
     */
    public void setCenterText(String text){
        centerText.setText(text);
        // Setting text also shows it, even after setCenterTextVisible(false).
        centerText.setVisibility(View.VISIBLE);
    }

    public void setCenterTextColor(int color){
        centerText.setTextColor(color);
    }

    public void setCenterTextVisible(boolean visible){
        centerText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置左部ImageView的图片
     * @param iconResId image 资源id
     */
    public void setLeftIcon(@DrawableRes int iconResId){
        // Calling setLeftText later reverses this and shows the text while hiding the icon.
        leftIcon.setImageResource(iconResId);
        leftIcon.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.INVISIBLE);     // 图标和TextView 应该是互斥显示的
    }

    public void setLeftText(@StringRes int textResId){
        setLeftText(getContext().getString(textResId));
    }

    public void setLeftText(String text){
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.INVISIBLE);     // 图标和TextView 应该是互斥显示的
    }

    /**
     * 设置左部点击事件
     * @param listener 点击事件
     */
    public void setOnLeftClickListener(View.OnClickListener listener){
        // The listener is attached to the left container, so it applies whether the icon or the
        // text is showing.
        leftLayout.setOnClickListener(listener);
    }

    /**
     * 设置右部点击事件
     * @param listener 点击事件
     */
    public void setOnRightClickListener(OnClickListener listener) {
        // As on the left, the listener covers the whole right container.
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 设置右部ImageView的图片
     * @param iconResId image 资源id
     */
    public void setRightIcon(@DrawableRes int iconResId){
        rightIcon.setImageResource(iconResId);
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.INVISIBLE);     // 图标和TextView 应该是互斥显示的
    }

    public void setRightText(@StringRes int textResId){
        setRightText(getContext().getString(textResId));
    }

    public void setRightText(String text){
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);     // 图标和TextView 应该是互斥显示的
    }

    /**
     * 设置右部区域是否可见
     * @param visible 可见或不可见
     */
    public void setRightIconVisible(boolean visible)
    {
        // This hides the whole right container, including its icon, text and click area. The
        // children keep their own visibility, so making it visible again restores what was showing
        // before.
        rightLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }
}
