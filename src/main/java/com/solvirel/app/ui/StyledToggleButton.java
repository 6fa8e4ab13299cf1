/*
 * A toggle button whose background and text colour follow its checked state and an optional reader
 * style. Both constructors run initStyle, which applies the text appearance, installs an
 * AutoBrightnessListener as the checked-change listener and sets unthemed drawables. applyTheme
 * later stores a ReaderTheme, recolours the text and replaces both backgrounds with rounded colour
 * fills. setChecked and both drawable setters reapply the background for the current state.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;

import unnamed.AutoBrightnessListener;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ReaderUtils;
import unnamed.ReaderStyle;
import unnamed.ReaderTheme;

public class StyledToggleButton extends AppCompatToggleButton {
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    public ReaderStyle readerStyle;

    public StyledToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs);
    }

    public StyledToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(attrs);
    }

    /**
     * The reader style is cast to ReaderTheme. Backgrounds in its colours (accent when checked, the
     * faint divider colour when not) replace the unthemed defaults installed by initStyle.
     */
    public final void applyTheme(final ReaderStyle readerStyle) {
        this.readerStyle = readerStyle;

        // updateStyle runs before the backgrounds are swapped. It reads only the stored style and
        // the checked state.
        updateStyle();

        // A style that is not a ReaderTheme throws ClassCastException here.
        ReaderTheme theme = (ReaderTheme) readerStyle;

        setCheckedDrawable(toggleBackground(theme.getAccentArgb()));
        setUnCheckedDrawable(toggleBackground(theme.getDividerArgb()));
    }

    /** A rounded background of one colour, for one state of the toggle. */
    private Drawable toggleBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The 16dp radius is converted to pixels by the screen density, e.g. 48px at density 3.
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 16f);
        drawable.setColor(color);
        return drawable;
    }

    public final void initStyle(AttributeSet attrs) {
        ReaderUtils.applyTextAppearance(this, attrs, 0);

        // The listener is assigned before setOnCheckedChangeListener is called, so the override
        // sees it as the installed listener and logs nothing.
        checkedChangeListener = new AutoBrightnessListener(3, this);
        setOnCheckedChangeListener(checkedChangeListener);

        setCheckedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.reader_unthemed_brightness_toggle_checked));
        setUnCheckedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.reader_unthemed_brightness_toggle_unchecked));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // The background is picked after super.setChecked, so isChecked() already reflects the new
        // value.
        setBackground(isChecked() ? checkedDrawable : uncheckedDrawable);
    }

    public final void updateStyle() {
        // With no reader style, or ReaderTheme.DEFAULT, the text colour from the text appearance is
        // kept. Checked text sits on the accent, so it takes the page colour; unchecked text the
        // theme's text colour.
        if (readerStyle != null && readerStyle != ReaderTheme.DEFAULT) {
            boolean checked = isChecked();
            ReaderTheme theme = (ReaderTheme) readerStyle;
            int color = checked ? theme.getBackgroundArgb() : theme.getPrimaryTextArgb();

            setTextColor(color);
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that state_checkable fits when mergeDrawableStates
        // appends it.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        // With state_checkable added, drawables whose selectors test that state match this button.
        View.mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checkable });

        return drawableState;
    }

    /**
     * Both states get the same text, so the label does not change when the button is toggled.
     */
    public void setButtonText(CharSequence text) {
        setTextOn(text);
        setTextOff(text);
    }

    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        setBackground(isChecked() ? this.checkedDrawable : uncheckedDrawable);
    }

    public void setUnCheckedDrawable(Drawable unCheckedDrawable) {
        this.uncheckedDrawable = unCheckedDrawable;
        setBackground(isChecked() ? checkedDrawable : uncheckedDrawable);
    }

    public final ArrayList<CompoundButton.OnCheckedChangeListener> listeners = new ArrayList<>();
    public AutoBrightnessListener checkedChangeListener;

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);

        // A different listener is still installed, replacing the one from initStyle, but it is
        // logged as fatal. Passing null clears the listener without logging.
        if (listener != null && !listener.equals(checkedChangeListener)) {
            Logger.logFatalMessage("Please use addOnCheckChangeListener()");
        }
    }
}
