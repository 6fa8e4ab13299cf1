package unnamed;

import androidx.compose.runtime.ComposablesKt;

/**
 * Failures of the expanded compose node code.
 */
public final class ComposeErrors {
    private ComposeErrors() {
    }

    /** A node was emitted under a composer without a matching applier: always throws. */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }
}
