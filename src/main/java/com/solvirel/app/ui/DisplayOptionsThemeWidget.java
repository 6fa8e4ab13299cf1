/*
 * Lets the user pick a theme, and a position within it, by dragging a thumb across a row of
 * DisplayOptionsThemeGradientView children. Touch events feed moveThumbTo, which clamps the x to
 * the padded range and finds the child with the nearest snap point and the child under x. It then
 * either snaps or keeps the x, stores it in selectedX, tints the thumb and notifies the listener.
 * selectedX is the shared state: getSelectedThemeInfo reads it, and updateThumbPosition rewrites
 * it from the theme stored by selectTheme. Child bounds exist only after layout, so the first
 * placement waits for a one-shot layout listener, and onLayout recomputes the snap threshold.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvirel.app.reader0.R;

/**
 * Horizontal slider over a row of gradient views. The thumb's x position picks a DisplayOptionsThemeInfo from
 * whichever gradient lies under it, and the thumb snaps to a child's snap point when it is close
 * enough.
 */
public class DisplayOptionsThemeWidget extends FrameLayout {
    /**
     * Called from moveThumbTo on every touch-driven move; updateThumbPosition does not call it.
     */
    public interface ThemeChangedListener {
        void onThemeChanged(DisplayOptionsThemeInfo theme);
    }

    /**
     * The thumb centre is kept at least this many pixels from either edge; stays 0 when the
     * one-argument constructor skips readAttributes.
     */
    private int edgePadding = 0;

    private View thumb;

    private View thumbUnpressed;

    private View thumbPressed;

    private ViewGroup gradientsContainer;

    /**
     * X of the thumb centre in this widget's coordinates; every theme lookup is derived from it.
     */
    private int selectedX = 0;

    /**
     * Set only by selectTheme; when non-null the first layout places the thumb from it instead of
     * from selectedX.
     */
    private DisplayOptionsThemeInfo selectedThemeInfo = null;

    private ThemeChangedListener themeChangedListener;

    /**
     * True from ACTION_DOWN until UP or CANCEL, so onInterceptTouchEvent keeps claiming MOVE
     * events in between.
     */
    private boolean dragging = false;

    /**
     * Static, so one value is shared by all instances and overwritten by whichever lays out last.
     */
    private static int snapThreshold;

    /**
     * No attributes here, so edgePadding stays 0 and no layout listener is added; the thumb is
     * first placed on touch or by updateThumbPosition.
     */
    public DisplayOptionsThemeWidget(Context context) {
        super(context);
        initViews();
    }

    public DisplayOptionsThemeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Must follow initViews, because it reads the inflated gradient children.
        readAttributes(attrs);
    }

    public DisplayOptionsThemeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        readAttributes(attrs);
    }

    public void setThemeChangedListener(ThemeChangedListener listener) {
        this.themeChangedListener = listener;
    }

    /**
     * Assumes the container has at least one child; getChildAt(0) would otherwise be null and the
     * padding calls would throw.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.DisplayOptionsThemeWidget, 0, 0);

        try {
            // Index 0 of the styleable is the edge padding
            edgePadding = attributes.getDimensionPixelOffset(0, edgePadding);
        } finally {
            // In finally, so the TypedArray is released even if the read throws.
            attributes.recycle();
        }

        // The thumb starts at the left limit.
        selectedX = edgePadding;

        // With a single child, left and right are the same view, so it gets edgePadding on both
        // sides because the second call keeps the left padding just set.
        View left = gradientsContainer.getChildAt(0);
        left.setPadding(edgePadding, left.getPaddingTop(), left.getPaddingRight(), left.getPaddingBottom());
        View right = gradientsContainer.getChildAt(gradientsContainer.getChildCount() - 1);
        right.setPadding(right.getPaddingLeft(), right.getPaddingTop(), edgePadding, right.getPaddingBottom());

        // We need to get information about child view widths.
        // Since it won't be available until onLayout passes, we instead add a listener here and remove it when invoked.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A theme chosen through selectTheme before the first layout overrides the default
                // left position.
                if (selectedThemeInfo != null) {
                    updateThumbPosition();
                } else {
                    moveThumbTo(selectedX);
                }
                // Removed after the first call, so later layouts do not move the thumb.
                removeOnLayoutChangeListener(this);
            }
        });

    }

    /**
     * attachToRoot is true, so the inflated views become children of this FrameLayout; the four
     * ids must exist in that layout.
     */
    private void initViews() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.display_options_theme_widget, this, true);
        thumb = findViewById(R.id.themeWidgetThumb);
        thumbUnpressed = findViewById(R.id.themeWidgetThumbUnpressed);
        thumbPressed = findViewById(R.id.themeWidgetThumbPressed);
        gradientsContainer = (ViewGroup) findViewById(R.id.gradientsContainer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming ACTION_DOWN means child views never receive touches, and the disallow request
        // keeps a scrolling parent from taking the drag.
        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return true;
                }
                break;
            default:
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                thumb.setSelected(true);
                thumbPressed.setVisibility(View.VISIBLE);
                dragging = true;
                // A tap jumps the thumb straight to the finger.
                moveThumbTo((int) event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumbTo((int) event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release adds no snapping of its own; the thumb stays where the last move put it.
                thumbPressed.setVisibility(View.INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Recomputed from selectedX each time rather than read from selectedThemeInfo.
     */
    public DisplayOptionsThemeInfo getSelectedThemeInfo() {
        return getSelectedView().getThemeAtX(selectedX);
    }

    /**
     * Clamp example: width 500, edgePadding 20, x 5 gives 20 and x 600 gives 480.
     */
    private void moveThumbTo(int x) {
        int clampedX = Math.max(Math.min(x, getWidth() - edgePadding), edgePadding);

        int closestDistance = Integer.MAX_VALUE;
        // Both start at the first child, so neither is null even if no child matches.
        DisplayOptionsThemeGradientView closest = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(0);
        DisplayOptionsThemeGradientView underX = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(0);

        // Each child's snap point is measured from the previous child's right edge, and the first
        // child's from edgePadding.
        int left = edgePadding;
        for (int i = 0; i < gradientsContainer.getChildCount(); i++) {
            DisplayOptionsThemeGradientView child = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(i);
            int snapX = left + child.getSnapLocation();
            int distance = Math.abs(clampedX - snapX);
            // Strict less-than, so on a tie the earlier child stays closest.
            if (distance < closestDistance) {
                closest = child;
                closestDistance = distance;
            }
            // Bounds are inclusive, so on a shared edge the later child wins.
            if (child.getLeft() <= clampedX && clampedX <= child.getRight()) {
                underX = child;
            }
            left = child.getRight();
        }

        // With snapThreshold 50, a distance of 40 snaps under the last child, but other children
        // need less than 30 (50 * 0.6).
        boolean withinSnappingThreshold = underX.equals(gradientsContainer.getChildAt(gradientsContainer.getChildCount() - 1)) ?
                closestDistance < snapThreshold : closestDistance < snapThreshold * 0.6;

        // The snapped x is taken from the child's own left plus its left padding plus its snap
        // location.
        clampedX = withinSnappingThreshold ?
                closest.getLeft() + closest.getSnapLocation() + closest.getPaddingLeft() :
                clampedX;

        selectedX = clampedX;
        // setX places the left edge, so half the width (integer division) is subtracted to centre
        // the thumb.
        thumb.setX(selectedX - thumb.getWidth() / 2);
        DisplayOptionsThemeInfo info = getSelectedThemeInfo();
        applyThemeColors(info);
        if (themeChangedListener != null) {
            themeChangedListener.onThemeChanged(info);
        }
    }

    /**
     * Returns the first child whose inclusive left-to-right range holds selectedX.
     */
    private DisplayOptionsThemeGradientView getSelectedView() {
        for (int i = 0; i < gradientsContainer.getChildCount(); i++) {
            DisplayOptionsThemeGradientView child = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(i);
            if (selectedX >= child.getLeft() && selectedX <= child.getRight()) {
                return child;
            }
        }
        // Default to left child
        return (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(0);
    }

    /**
     * Tints the pressed and unpressed thumb with the color of the given theme.
     */
    private void applyThemeColors(DisplayOptionsThemeInfo info) {
        int themeColor = info.getInterpolatedColor();
        // Keeps the RGB and sets alpha to 100 of 255, so the pressed thumb is a translucent
        // version of the theme color; both backgrounds must be GradientDrawable or the casts
        // throw.
        int alpha100Color = Color.argb(100, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        ((GradientDrawable) thumbPressed.getBackground()).setColor(alpha100Color);

        ((GradientDrawable) thumbUnpressed.getBackground()).setColor(themeColor);
    }

    /**
     * Does not move the thumb; call updateThumbPosition after layout, or let the pending
     * first-layout listener do it. An unknown id falls back to the first child.
     */
    public DisplayOptionsThemeInfo selectTheme(String themeId, float fraction) {
        DisplayOptionsThemeGradientView view = findThemeView(themeId);

        selectedThemeInfo = view.getThemeAtFraction(fraction);
        return selectedThemeInfo;
    }


    /**
     * Requires selectTheme to have run first, since selectedThemeInfo is dereferenced; it does not
     * notify the listener.
     */
    public void updateThumbPosition() {
        DisplayOptionsThemeGradientView selected = findThemeView(selectedThemeInfo.getThemeName());
        // The position is stored in the field selectedX, which getSelectedThemeInfo reads.
        // For example, left 100, padding 10/10, width 200 and fraction 0.5 give 100 +
        // 10 + 180 * 0.5 = 200.
        selectedX = (int) (selected.getLeft() + selected.getPaddingLeft() +
                (selected.getWidth() - selected.getPaddingLeft() - selected.getPaddingRight()) * selectedThemeInfo.getFraction());
        thumb.setX(selectedX - thumb.getWidth() / 2);
        applyThemeColors(selectedThemeInfo);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when the bounds changed, from the last child's snap centre.
        if (changed) {
            DisplayOptionsThemeGradientView view = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(
                    gradientsContainer.getChildCount() - 1);
            snapThreshold = DisplayOptionsThemeGradientView.computeSnapCenter(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Matches by exact name; a null or unknown id falls back to the first child.
     */
    private DisplayOptionsThemeGradientView findThemeView(String themeId) {
        for (int i = 0; i < gradientsContainer.getChildCount(); i++) {
            DisplayOptionsThemeGradientView child = (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(i);
            if (child.getThemeName().equals(themeId)) {
                return child;
            }
        }
        return (DisplayOptionsThemeGradientView) gradientsContainer.getChildAt(0);
    }
}
