// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal file name helper: replaces characters file systems reject.
package com.pspdfkit.framework;

public final class FileNameSanitizer {
    private FileNameSanitizer() {
    }

    public static String sanitize(String fileName) {
        return fileName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
