// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK
// entry point with its licence check. The stand-in holds no licence verifier and no renderer, so it
// accepts no key: initialize refuses every call with the SDK's own licence exception.
package com.pspdfkit;

import android.content.Context;

import com.pspdfkit.exceptions.InvalidNutrientLicenseException;

/** The SDK entry point; the SDK must be initialized with a valid licence key before use. */
public final class Nutrient {

    private static volatile boolean initialized;

    private Nutrient() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Initializes the SDK with the app's licence key (the manifest's pspdfkit_license_key).
     * Throws InvalidNutrientLicenseException when the key is missing or is not a valid licence.
     */
    public static void initialize(Context context, String licenseKey) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (licenseKey == null || licenseKey.trim().isEmpty()) {
            throw new InvalidNutrientLicenseException("No Nutrient license key was provided.");
        }
        // No key can be verified by this stand-in, so none is valid.
        throw new InvalidNutrientLicenseException("The Nutrient license key is not valid.");
    }
}
