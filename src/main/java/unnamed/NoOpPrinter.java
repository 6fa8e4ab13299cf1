/*
 * An android.util.Printer whose println ignores every line it is given.
 */
package unnamed;

import android.util.Printer;

public final class NoOpPrinter
    implements Printer {
    public NoOpPrinter() {
    }

    @Override
    public final void println(String s) {

    }
}
