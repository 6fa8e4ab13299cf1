// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal argument check (its name in the shrunk SDK): rejects a null argument by name.
package com.pspdfkit.internal;

public final class hl {
    private hl() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Argument '" + name + "' may not be null.");
        }
    }
}
