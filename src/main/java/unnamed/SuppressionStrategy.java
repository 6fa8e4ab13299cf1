/*
 * Adds and lists suppressed exceptions. It uses Throwable's own support when SdkVersion.SDK_INT is
 * 19 or higher, or unknown, and falls back to the superclass otherwise.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SuppressionStrategy extends SuppressedExceptionHelper {

    public SuppressionStrategy() {
        super(0);
    }

    @Override
    public final void addSuppressed(Throwable throwable, Throwable other) {
        throwable.getClass();
        other.getClass();
        Integer num = SdkVersion.SDK_INT;
        // A null version counts as new enough, so the built-in addSuppressed is used.
        if (num == null || num.intValue() >= 19) {
            throwable.addSuppressed(other);
        } else {
            super.addSuppressed(throwable, other);
        }
    }

    @Override
    public final List getSuppressed(Throwable throwable) {
        throwable.getClass();
        Integer sdkVersion = SdkVersion.SDK_INT;
        if (sdkVersion == null || sdkVersion.intValue() >= 19) {
            Throwable[] suppressed = throwable.getSuppressed();
            suppressed.getClass();
            // Arrays.asList gives a fixed-size list backed by the array; adding or removing
            // elements throws UnsupportedOperationException.
            List asList = Arrays.asList(suppressed);
            asList.getClass();
            return asList;
        }
        return super.getSuppressed(throwable);
    }

    public SuppressionStrategy(int i) {
        super(0);
    }
}
