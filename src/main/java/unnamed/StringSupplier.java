/*
 * Lazy string producer over a DisplayNameSource, where variant chooses one of two ways to derive
 * the string.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class StringSupplier extends Lambda implements Function0 {
    public final int variant;
    public final DisplayNameSource source;

    public StringSupplier(DisplayNameSource source, int variant) {
        super(0);
        this.variant = variant;
        this.source = source;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int v = this.variant;
        DisplayNameSource nameSource = this.source;
        switch(v) {
            case 0: {
                // A prefix "Dr." with baseText "Ann" gives "Dr. Ann". A baseText of "Dr. Ann", or
                // a blank prefix, returns baseText unchanged. The contains check is case
                // sensitive, and getPrefix may be called up to three times.
                boolean blank = StringsKt.isBlank(nameSource.getPrefix());
                String s = nameSource.baseText;
                // Prepend the prefix only when it is present and not already contained
                return !blank && !StringsKt.contains(s, nameSource.getPrefix(), false) ? StringBuilderUtils.concat(nameSource.getPrefix(), " ", s) : s;
            }
            default: {
                // Any other variant ignores the prefix and baseText, works from rawText alone and
                // casts the result to String.
                return (String)CollectionsKt.M(StringsKt.R(nameSource.rawText, new char[0]));
            }
        }
    }
}
