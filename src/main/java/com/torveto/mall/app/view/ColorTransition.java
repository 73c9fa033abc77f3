/*
 * Blends two colours channel by channel. The constructor and both setters store an ARGB int and
 * refresh the cached red, green and blue parts, which interpolate then mixes by a ratio. Alpha is
 * dropped, so every result is fully opaque.
 */
package com.torveto.mall.app.view;

import android.graphics.Color;

/**
 * 两种颜色之间的 RGB 渐变
 *
 */
public class ColorTransition {
    public int startColor;
    public int endColor;

    public int startRed;
    public int startBlue;
    public int startGreen;

    public int endRed;
    public int endBlue;
    public int endGreen;

    public ColorTransition(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateComponents();
    }
    
    /**
     * 平滑过渡
     */
    public int interpolate(float ratio) {
        // The whole sum is cast to int, so the +0.5 rounds instead of truncating: red 0 to 255 at
        // ratio 0.5 gives 0 + 127.5 + 0.5 = 128.
        int red = (int) (startRed + ((endRed - startRed) * ratio + 0.5));
        int green = (int) (startGreen + ((endGreen - startGreen) * ratio + 0.5));
        int blue = (int) (startBlue + ((endBlue - startBlue) * ratio + 0.5));
        return Color.rgb(red, green, blue);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateComponents();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateComponents();
    }

    public final void updateComponents() {
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);
        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }
}
