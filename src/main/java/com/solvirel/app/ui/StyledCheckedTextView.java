/*
 * A checked text view that applies a text appearance from its XML attributes through ReaderUtils
 * once the superclass is built.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import unnamed.ReaderUtils;

public class StyledCheckedTextView extends AppCompatCheckedTextView {
    /**
     * There is no attribute set here, so the text appearance step is skipped.
     */
    public StyledCheckedTextView(Context context) {
        super(context);
    }

    public StyledCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }

    public StyledCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }
}
