/*
 * Draws one reader theme as a left-to-right gradient between two attribute colors. The snap
 * indicator is filled with the theme's text color. XML attributes are read once in the constructor
 * into fields. onLayout records where the indicator sits. getThemeAtX and getThemeAtFraction copy
 * every stored color, plus a blended color, into a DisplayOptionsThemeInfo. A view built with only
 * a Context skips attribute reading and keeps the field defaults.
 */
package com.solvirel.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.solvirel.app.reader0.R;

/**
 * Horizontal gradient strip for one reader theme, with a snap indicator placed left, center or
 * right. getThemeAtX maps a position to a DisplayOptionsThemeInfo with the interpolated color.
 */
public class DisplayOptionsThemeGradientView extends FrameLayout {

    private Drawable backgroundDrawable;
    private String themeName = "";

    /**
     * Defaults used when the view is built without attributes or when an attribute is missing.
     */
    private int gradientStartColor = Color.WHITE;
    private int gradientEndColor = Color.GRAY;
    private int themeTextColor = Color.BLACK;
    private int gradientMidColor = Color.BLACK;
    private int snapIndicatorColor = Color.BLACK;

    /**
     * Fields without an initializer start at 0, a fully transparent color, unless an attribute
     * sets them.
     */
    private int primaryColor;
    private int pageColor = Color.WHITE;
    private int textSecondaryColor;
    private int borderColor;
    private int accentColor;
    private int highlightColor;
    private int iconColor;

    private int snapPosition = 1;   //1 = left, 2 = center, 3 = right

    /**
     * Pixel x of the indicator's left edge, center or right edge in this view's coordinates,
     * chosen by snapPosition. It stays 0 until the first layout that reports a change.
     */
    private int snapLocation = 0;   //depends on snapPosition, and updated in onLayout

    private View snapIndicatorView;
    private View themeTextColorView;

    /**
     * Adds the snap location to the indicator width and halves the sum. For example, location 100
     * and width 40 give 70.
     */
    public static int computeSnapCenter(DisplayOptionsThemeGradientView gradientView) {
        return (gradientView.getSnapLocation() + gradientView.snapIndicatorView.getWidth()) / 2;
    }

    public DisplayOptionsThemeGradientView(Context context) {
        super(context);
        initViews();
    }

    public DisplayOptionsThemeGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        applyAttributes(attrs);
    }

    public DisplayOptionsThemeGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
        applyAttributes(attrs);
    }

    public int getSnapLocation() {
        return snapLocation;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * Must run before applyAttributes, which colors and places the two child views found here.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.display_options_theme_gradient_view, this, true);

        themeTextColorView = findViewById(R.id.themeTextColor);
        snapIndicatorView = findViewById(R.id.themeSnapIndicator);
    }

    @SuppressLint("RtlHardcoded")
    private void applyAttributes(AttributeSet attrs) {
        // The numeric indices below are positions in
        // R.styleable.DisplayOptionsThemeGradientView. Reordering that array changes
        // which attribute each read gets.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DisplayOptionsThemeGradientView, 0, 0);

        // themeName has no fallback, so a missing attribute makes it null instead of the empty
        // default. Every other read keeps the field's current value when its attribute is absent,
        // and primaryColor falls back to slate_600.
        try {
            //Gradient colors
            themeName = a.getString(7);
            gradientStartColor = a.getColor(2, gradientStartColor);
            gradientEndColor = a.getColor(1, gradientEndColor);
            themeTextColor = a.getColor(13, themeTextColor);
            gradientMidColor = a.getColor(14, gradientMidColor);
            snapIndicatorColor = a.getColor(8, snapIndicatorColor);
            primaryColor = a.getColor(5, ContextCompat.getColor(getContext(), R.color.slate_600));
            pageColor = a.getColor(9, pageColor);
            textSecondaryColor = a.getColor(6, textSecondaryColor);
            borderColor = a.getColor(3, borderColor);
            accentColor = a.getColor(10, accentColor);
            highlightColor = a.getColor(11, highlightColor);
            iconColor = a.getColor(4, iconColor);
            backgroundDrawable = a.getDrawable(0);

            //Snap position to the end, center or beginning of this view
            snapPosition = a.getInteger(12, snapPosition);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }

        //set the background colors to the gradient values
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{gradientStartColor, gradientEndColor});
        // Only the start and end colors are drawn. gradientMidColor is just passed on in the theme
        // info.
        setBackgroundDrawable(gradientDrawable);

        //set the text color view to the current theme's text color
        themeTextColorView.setBackgroundColor(themeTextColor);

        //set the current text color to the snap indicator
        ((GradientDrawable) snapIndicatorView.getBackground()).setColor(themeTextColor);

        //get the layout params of the snap indicator and apply the gravity that matches the position param
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snapIndicatorView.getLayoutParams();
        // Any value other than 1, 2 or 3 keeps the gravity the layout already set.
        switch (snapPosition) {
            case 1:
                //LEFT
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 2:
                //CENTER
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                //RIGHT
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        // Setting the params again makes the new gravity apply on the next layout pass.
        snapIndicatorView.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // snapLocation is recomputed only when this view's own bounds change.
        if (changed) {
            // For example, an indicator spanning x 20 to 60 gives 20 for left, 40 for center and
            // 60 for right.
            switch (snapPosition) {
                case 1:
                    //LEFT
                    snapLocation = snapIndicatorView.getLeft();
                    break;
                case 2:
                    //CENTER
                    snapLocation = (snapIndicatorView.getLeft() + snapIndicatorView.getRight()) / 2;
                    break;
                case 3:
                    //RIGHT
                    snapLocation = snapIndicatorView.getRight();
                    break;
                default:
                    break;
            }
        }

    }

    public DisplayOptionsThemeInfo getThemeAtX(int x) {
        // Turns a parent-relative x into a fraction of the padded content width, using getLeft to
        // shift into this view's coordinates. For example, with left 10, padding 8 on each side
        // and width 216, x 110 gives (110-10-8)/200 = 0.46. Nothing clamps the result, so an x
        // outside the content gives a fraction below 0 or above 1.
        return getThemeAtFraction((float) (x - getLeft() - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    /**
     * Builds a new DisplayOptionsThemeInfo on each call. It copies the fraction, every stored
     * color, the background drawable and a color blended from the gradient's start and end.
     */
    public DisplayOptionsThemeInfo getThemeAtFraction(float fraction) {
        //calculate the color between the gradient start and end colors at the given fraction
        int sR = Color.red(gradientStartColor);
        int eR = Color.red(gradientEndColor);
        int sG = Color.green(gradientStartColor);
        int eG = Color.green(gradientEndColor);
        int sB = Color.blue(gradientStartColor);
        int eB = Color.blue(gradientEndColor);
        // Each RGB channel is blended linearly and truncated to an int, with alpha fixed at 255.
        // For example, start 255 and end 128 at fraction 0.5 give (int)(255 + -127*0.5) = 191.
        int interpolatedColor = Color.argb(255, (int) (sR + ((eR - sR) * fraction)), (int) (sG + ((eG - sG) * fraction)), (int) (sB + ((eB - sB) * fraction)));

        //set the current values to the theme
        DisplayOptionsThemeInfo readerTheme = new DisplayOptionsThemeInfo(themeName);
        readerTheme.setFraction(fraction);
        readerTheme.setGradientMidColor(gradientMidColor);
        readerTheme.setThemeTextColor(themeTextColor);
        readerTheme.setSnapIndicatorColor(snapIndicatorColor);
        readerTheme.setPrimaryColor(primaryColor);
        readerTheme.setPageColor(pageColor);
        readerTheme.setTextSecondaryColor(textSecondaryColor);
        readerTheme.setBorderColor(borderColor);
        readerTheme.setAccentColor(accentColor);
        readerTheme.setHighlightColor(highlightColor);
        readerTheme.setIconColor(iconColor);
        readerTheme.setInterpolatedColor(interpolatedColor);
        readerTheme.setBackgroundDrawable(backgroundDrawable);

        return readerTheme;
    }
}
