/*
 * A mutable value holder: the theme name is fixed when it is built, while the position, the colour
 * ints and the background drawable are filled in afterwards through setters. Nothing here derives
 * one value from another, so whoever picks the theme must set each value it later reads.
 */
package com.solvirel.app.ui;

import android.graphics.drawable.Drawable;

/**
 * The theme picked on a {@link DisplayOptionsThemeGradientView}: the gradient's theme name, the
 * position along it (0..1) and that gradient's colours, with the colour interpolated at the position.
 */
public class DisplayOptionsThemeInfo {
    private final String themeName;
    /**
     * Starts at 0; setFraction stores any float as given, so keeping it within 0..1 is up to the
     * caller.
     */
    private float fraction;
    private int gradientMidColor;
    private int themeTextColor;
    private int snapIndicatorColor;
    private int primaryColor;
    private int pageColor;
    private int textSecondaryColor;
    private int borderColor;
    private int accentColor;
    private int highlightColor;
    private int iconColor;
    /**
     * Read back by getInterpolatedColor; it stays 0 until setInterpolatedColor is called.
     */
    private int interpolatedColor;
    private Drawable backgroundDrawable;

    /**
     * The name is the only value required up front; every colour starts at 0 and the drawable at
     * null.
     */
    public DisplayOptionsThemeInfo(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeName() {
        return themeName;
    }

    public float getFraction() {
        return fraction;
    }

    public int getInterpolatedColor() {
        return interpolatedColor;
    }

    /**
     * Changing the position does not recompute the interpolated colour, so a caller moving the
     * position sets both.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setGradientMidColor(int gradientMidColor) {
        this.gradientMidColor = gradientMidColor;
    }

    public void setThemeTextColor(int themeTextColor) {
        this.themeTextColor = themeTextColor;
    }

    public void setSnapIndicatorColor(int snapIndicatorColor) {
        this.snapIndicatorColor = snapIndicatorColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public void setTextSecondaryColor(int textSecondaryColor) {
        this.textSecondaryColor = textSecondaryColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setInterpolatedColor(int interpolatedColor) {
        this.interpolatedColor = interpolatedColor;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }
}
