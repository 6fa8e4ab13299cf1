/*
 * Radio button whose two XML constructors style it from its attributes through FontStyleHelper. It
 * has no code-only constructor.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Wrapper for RadioButtons to apply custom fonts to the RadioButtons.
 */
public class StyledRadioButton extends AppCompatRadioButton {

    public StyledRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public StyledRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * The helper returned here is not kept, so this class offers no way to change the font later.
     */
    private void applyAttributes(AttributeSet attrs) {
        FontStyleHelper.fromAttributes(this, attrs);
    }
}
