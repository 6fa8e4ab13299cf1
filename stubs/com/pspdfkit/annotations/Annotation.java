// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): an
// annotation on a document page.
package com.pspdfkit.annotations;

public abstract class Annotation {

    public abstract AnnotationType getType();

    /** The index of the page the annotation is on. */
    public abstract int getPageIndex();
}
