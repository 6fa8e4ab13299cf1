/*
 * Prints a line to a PrintStream when kind is 0 and to a PrintWriter otherwise. The stream's type
 * must match kind, or the cast in printLine throws ClassCastException.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LinePrinter extends GeneralUtils {
    public final int kind;
    public final Object stream;

    public LinePrinter(int kind, Object stream) {
        super(0);
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void printLine(String str) {
        int kind = this.kind;
        Object stream = this.stream;
        switch (kind) {
            case 0:
                ((PrintStream) stream).println((Object) str);
                break;
            default:
                ((PrintWriter) stream).println((Object) str);
                break;
        }
    }
}
