/*
 * Text view that always holds a font helper. The code-only constructor makes a default helper for
 * the view, and the XML constructors build one from attributes. setFont hands a new font to
 * whichever helper the constructor stored.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontSpec;

public class StyledTextView extends AppCompatTextView {

    private FontStyleHelper fontStyler;

    public StyledTextView(final Context context) {
        super(context);
        this.fontStyler = new FontStyleHelper<>(this);
    }

    public StyledTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public StyledTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        this.fontStyler = FontStyleHelper.fromAttributes(this, attrs);
    }

    /**
     * Depends on the helper set by whichever constructor ran.
     */
    public void setFont(FontSpec fontSpec) {
        this.fontStyler.setFont(fontSpec);
    }
}
