/*
 * Button that turns off Android's default text transformation and, only when built with XML
 * attributes, creates a font helper from them. getReaderFontStyle returns the helper's font only
 * when it is a ReaderFontStyle; without attributes or with another font type it returns null.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.FontSpec;

/**
 * Wrapper for buttons to apply custom fonts to the buttons.
 */
public class FontChoiceButton extends AppCompatButton {

    /**
     * Null when the button was built without attributes, which getReaderFontStyle checks before
     * use.
     */
    protected FontStyleHelper fontStyler;

    public FontChoiceButton(final Context context) {
        super(context);
        applyAttributes(null);
    }

    public FontChoiceButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FontChoiceButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        // prevents android from uppercasing all button text by default
        setTransformationMethod(null);

        if (attrs != null) {
            fontStyler = FontStyleHelper.fromAttributes(this, attrs);
        }
    }

    public ReaderFontStyle getReaderFontStyle() {
        if (fontStyler == null) {
            return null;
        }
        FontSpec retVal = fontStyler.getFont();
        return (retVal instanceof ReaderFontStyle) ? (ReaderFontStyle) retVal : null;
    }
}
