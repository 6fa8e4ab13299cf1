/*
 * Autocomplete text field that reports every Enter key-up as handled without passing it to the
 * superclass, while other keys behave as usual. The two attribute constructors also apply a text
 * appearance through ReaderUtils.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import unnamed.ReaderUtils;

public class EnterIgnoringAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public EnterIgnoringAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }

    public EnterIgnoringAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReaderUtils.applyTextAppearance(this, attrs, 0);
    }

    /**
     * This constructor does not call ReaderUtils.applyTextAppearance.
     */
    public EnterIgnoringAutoCompleteTextView(Context context) {
        super(context);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER || super.onKeyUp(keyCode, event);
    }
}
