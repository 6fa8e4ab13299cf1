/*
 * Handles edits of a page-number field by keeping only the digits of the new text. When the number
 * they form lies in [minValue, maxValue], it stores the filtered text in state and passes the
 * number to onChange if it differs from originalValue. Out-of-range input leaves state unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PageNumberValidator implements Function1 {
    public final Function1 onChange;
    public final int originalValue;
    public final OffsetState state;
    public final int minValue;
    public final int maxValue;

    public PageNumberValidator(int minValue, int maxValue, int originalValue, Function1 onChange, OffsetState state) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.originalValue = originalValue;
        this.onChange = onChange;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PackedSize it = (PackedSize) obj;
        it.getClass();
        String text = it.content.getText();
        StringBuilder sb = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        String string = sb.toString();
        Integer intOrNull = StringsKt.toIntOrNull(string);
        // No digits, or too many digits for an int, counts as minValue. With range 1 to 300 and
        // original 5, clearing the field stores the empty text and reports 1, while "400" is
        // dropped.
        int value = intOrNull != null ? intOrNull.intValue() : this.minValue;
        int min = this.minValue;
        if (min <= value && value <= this.maxValue) {
            this.state.setValue(PackedSize.withText(it, string));
            int original = this.originalValue;
            if (value != original) {
                this.onChange.invoke(Integer.valueOf(value));
            }
        }
        return Unit.INSTANCE;
    }
}
