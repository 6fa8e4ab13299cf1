/*
 * Merges override values into an ItemParams. An argument counts as unset when it is zero, null,
 * or, for fontBitmap, a value with no bits inside 0xff00000000.
 */
package unnamed;

public abstract class StyleMerger {
    public static final int defaultValue;
    public static final long unspecifiedUnit;

    static {
        // unspecifiedUnit is copied from UnitValue.unspecified when the class initializes.
        defaultValue = 0;
        UnitMask[] unitTypes = UnitValue.types;
        unspecifiedUnit = UnitValue.unspecified;
    }

    public static final ItemParams merge(ItemParams params, int subtype, int foregroundColor, long fontBitmap, BrushSpec back, ParagraphSpec headerUi, TextSpec hint, int hintLines, int item, Spacing prependText) {
        // Returns params itself when every argument is unset or equal to the existing value, so a
        // merge that changes nothing allocates nothing. For example, subtype 0 with every other
        // argument unset returns params.
        if (subtype == 0 || subtype == params.kind) {
            UnitMask[] unitTypes = UnitValue.types;
            if (!(((fontBitmap & 0xff00000000L) != 0L) && !UnitValue.isSame(fontBitmap, params.flags)) && (back == null || back.equals(params.brush))) {
                if ((foregroundColor == 0 || foregroundColor == params.size) && (headerUi == null || headerUi.equals(params.paragraphStyle))) {
                    if ((hint == null || hint.equals(params.textStyle)) && (hintLines == 0 || hintLines == params.weight)) {
                        if ((item == 0 || item == params.gravity) && (prependText == null || prependText.equals(params.spacing))) {
                            return params;
                        }
                    }
                }
            }
        }
        UnitMask[] unitTypes = UnitValue.types;
        // Each unset argument takes its field from params, and each set argument replaces that
        // field. With fontBitmap 0, the flags of params are kept.
        long newFlags = (fontBitmap & 0xff00000000L) != 0L ? fontBitmap : params.flags;
        BrushSpec newBack = back == null ? params.brush : back;
        int newSubtype = subtype == 0 ? params.kind : subtype;
        int newForegroundColor = foregroundColor == 0 ? params.size : foregroundColor;
        // Gives headerUi when it is non-null, and params.paragraphStyle otherwise.
        ParagraphSpec newHeaderUi = (params.paragraphStyle == null || headerUi != null) ? headerUi : params.paragraphStyle;
        TextSpec newHint = hint == null ? params.textStyle : hint;
        int newHintLines = hintLines == 0 ? params.weight : hintLines;
        int newItem = item == 0 ? params.gravity : item;
        Spacing newPrependText = prependText == null ? params.spacing : prependText;
        return new ItemParams(newSubtype, newForegroundColor, newFlags, newBack, newHeaderUi, newHint, newHintLines, newItem, newPrependText);
    }
}
