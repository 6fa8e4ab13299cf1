/*
 * Function that returns the same ArrayList it was given, whatever the kind code; the list is
 * shared rather than copied, so later changes show through.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList names;

    public ListSupplier(int kind, ArrayList names) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return names;
            default:
                return names;
        }
    }
}
