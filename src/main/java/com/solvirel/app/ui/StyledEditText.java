/*
 * An edit text that applies a text appearance from its XML attributes. On API 33 (TIRAMISU) or
 * later it also turns on full fast hyphenation and a line-break style through BundleHelper. Both
 * constructors run the same steps.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.BundleHelper;
import unnamed.ReaderUtils;

public class StyledEditText extends AppCompatEditText {
    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderUtils.applyTextAppearance(this, attrs, 0);

        // HYPHENATION_FREQUENCY_FULL_FAST exists only from API 33, so older devices keep the
        // platform default hyphenation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL_FAST);
            BundleHelper.applyLineBreakStyleToEditText(this);
        }
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ReaderUtils.applyTextAppearance(this, attrs, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL_FAST);
            BundleHelper.applyLineBreakStyleToEditText(this);
        }
    }
}
