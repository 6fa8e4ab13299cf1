// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal request to render a page into a bitmap.
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;

import java.util.List;

/**
 * Describes one page render. RenderRequestBuilder takes the document and page index up front, and
 * its setters can be chained. build() copies the builder's fields into final ones. A setting that
 * is never set stays 0, false or null, and the excluded-types list is kept by reference, not
 * copied.
 */
public final class RenderRequest {
    public final PdfDocument document;
    public final int pageIndex;
    public final int priority;
    public final Bitmap targetBitmap;
    public final int width;
    public final int height;
    public final int backgroundColor;
    public final boolean invertColors;
    public final boolean toGrayscale;
    public final List<AnnotationType> excludedAnnotationTypes;

    RenderRequest(RenderRequestBuilder builder) {
        this.document = builder.document;
        this.pageIndex = builder.pageIndex;
        this.priority = builder.priority;
        this.targetBitmap = builder.targetBitmap;
        this.width = builder.width;
        this.height = builder.height;
        this.backgroundColor = builder.backgroundColor;
        this.invertColors = builder.invertColors;
        this.toGrayscale = builder.toGrayscale;
        this.excludedAnnotationTypes = builder.excludedAnnotationTypes;
    }

    public static final class RenderRequestBuilder {
        private final PdfDocument document;
        private final int pageIndex;
        private int priority;
        private Bitmap targetBitmap;
        private int width;
        private int height;
        private int backgroundColor;
        private boolean invertColors;
        private boolean toGrayscale;
        private List<AnnotationType> excludedAnnotationTypes;

        public RenderRequestBuilder(PdfDocument document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        public RenderRequestBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public RenderRequestBuilder setTargetBitmap(Bitmap targetBitmap) {
            this.targetBitmap = targetBitmap;
            return this;
        }

        public RenderRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public RenderRequestBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RenderRequestBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public RenderRequestBuilder setInvertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        public RenderRequestBuilder setToGrayscale(boolean toGrayscale) {
            this.toGrayscale = toGrayscale;
            return this;
        }

        public RenderRequestBuilder setExcludedAnnotationTypes(List<AnnotationType> excludedAnnotationTypes) {
            this.excludedAnnotationTypes = excludedAnnotationTypes;
            return this;
        }

        public RenderRequest build() {
            return new RenderRequest(this);
        }
    }
}
