// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// exception the SDK throws when it is initialized without a valid licence key.
package com.pspdfkit.exceptions;

public class InvalidNutrientLicenseException extends RuntimeException {

    public InvalidNutrientLicenseException(String message) {
        super(message);
    }
}
