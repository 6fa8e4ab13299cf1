/*
 * A checkbox that applies a text appearance from its XML attributes through ReaderUtils after the
 * AppCompat constructor runs. It has no code-only constructor, so it must be built with an
 * AttributeSet.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.ReaderUtils;

public class StyledCheckBox extends AppCompatCheckBox {
    public StyledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }

    public StyledCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }
}
