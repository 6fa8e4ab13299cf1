/*
 * Calls vtb.a() for each non-null value and ignores null.
 */
package unnamed;

public final class ErrorReportingConsumer implements Consumer3 {
    @Override
    public final void accept(Object obj) {
        if (obj != null) {
            vtb.a();
        }
    }
}
