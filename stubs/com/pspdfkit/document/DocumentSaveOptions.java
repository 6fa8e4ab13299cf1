// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// options a document is saved with (its password, whether it is saved incrementally).
package com.pspdfkit.document;

public class DocumentSaveOptions {
    private final String password;
    private final boolean incremental;

    public DocumentSaveOptions(String password, boolean incremental) {
        this.password = password;
        this.incremental = incremental;
    }

    public String getPassword() {
        return password;
    }

    public boolean isIncremental() {
        return incremental;
    }
}
