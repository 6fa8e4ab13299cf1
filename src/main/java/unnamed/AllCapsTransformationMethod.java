/*
 * Shows text on a single line in upper case, using the locale field to upper-case the result of
 * the superclass transformation.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence transform = super.getTransformation(charSequence, view);
        // A null transformation passes through as null. The locale must be set before this runs,
        // because toUpperCase(Locale) needs a non-null locale.
        return transform != null ? transform.toString().toUpperCase(locale) : null;
    }
}
