/*
 * A SwitchCompat that applies a text appearance from its XML attributes through ReaderUtils
 * whenever it is built with an AttributeSet.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.ReaderUtils;

public class StyledSwitchCompat extends SwitchCompat {
    /**
     * When built from code with no attributes, the switch keeps SwitchCompat's default text
     * appearance.
     */
    public StyledSwitchCompat(Context context) {
        super(context);
    }

    public StyledSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }

    public StyledSwitchCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }
}
