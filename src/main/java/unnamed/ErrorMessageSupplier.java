/*
 * Lazily builds an error message string. Kind 0 reports an unexpected upload status code with the
 * RequestData description. Any other kind reports an oversized write against the StorageWriter
 * config's maxItemSize, so source must match the kind.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageSupplier
        extends Lambda
        implements Function0 {
    public final int kind;
    public final int code;
    public final Object source;

    /**
     * The argument order is code first, then kind, the reverse of the field order.
     */
    public ErrorMessageSupplier(int n, int n2, Object object) {
        super(0);
        this.kind = n2;
        this.code = n;
        this.source = object;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        Object object = this.source;
        int n2 = this.code;
        switch (n) {
            case 0: {
                String string2 = ((RequestData) object).description;
                return "Unexpected status code " + n2 + " on upload request: " + string2;
            }
        }
        // Locale.US fixes how the numbers are formatted on every device. For example, code 5000
        // with a limit of 4096 yields "Can't write data with size 5000 (max item size is 4096)".
        String string3 = String.format(
                Locale.US,
                "Can't write data with size %d (max item size is %d)",
                Arrays.copyOf(new Object[]{n2, ((StorageWriter) object).config.maxItemSize}, 2));
        return string3;
    }
}
