package com.pspdfkit.annotations.signatures;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcelable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.MathClamp;
import com.pspdfkit.framework.RectFUtils;
import com.pspdfkit.utils.Size;

import java.util.List;

/**
 * Represents an annotation signature.
 */
public abstract class Signature implements Parcelable {

    /**
     * Marks a signature created without an identifier; the three-argument create uses it.
     */
    public static final long ID_NOT_SET = -1L;

    public static Signature create(long id, int inkColor, float lineWidthPdf, List<List<PointF>> lines) {
        return new AutoParcel_Signature(id, inkColor, lineWidthPdf, lines);
    }

    public static Signature create(int inkColor, float lineWidthPdf, List<List<PointF>> lines) {
        return new AutoParcel_Signature(ID_NOT_SET, inkColor, lineWidthPdf, lines);
    }

    /**
     * @return A stroke width for signatures.
     */
    abstract public float getLineWidth();

    /**
     * @return The ink color of the signature.
     */
    abstract public int getInkColor();

    /**
     * @return The identifier associated with this instance, or {@link #ID_NOT_SET}.
     */
    abstract public long getId();

    /**
     * @return A list of lines that make up this signature.
     */
    abstract public List<List<PointF>> getLines();

    /**
     * Converts {@code this} signature into an InkAnnotation in the document coordinate space,
     * placed at the given position on the given page.
     */
    public Annotation toInkAnnotation(PdfDocument document, int page, PointF position) {
        final Size pageSize = document.getPageSize(page);

        final RectF originalBoundingBox = getBoundingBox();
        final float originalWidth = originalBoundingBox.width();
        // The box is built with top above bottom, so RectF.height() is negative; a top of 50 gives
        // height() of -50 and originalHeight 50.
        final float originalHeight = -originalBoundingBox.height();

        // Scale the signature so that its larger side is 250 document points
        float height = 250;
        float width;
        // The larger side becomes 250 and the other keeps the ratio: 500 by 100 gives 250 by 50,
        // and 100 by 400 gives 62.5 by 250.
        if (originalWidth > originalHeight) {
            height = 250 / originalWidth * originalHeight;
            width = 250;
        } else {
            width = originalWidth * (250 / originalHeight);
        }

        // Keep the size of the annotation box between 32 points and the page size.
        final float minSize = 32f;
        // Each side is clamped on its own, so a 250 by 20 result becomes 250 by 32 and the ratio
        // changes.
        final float downScaledWidth = MathClamp.clamp(width, minSize, pageSize.width);
        final float downScaledHeight = MathClamp.clamp(height, minSize, pageSize.height);

        // The page rectangle uses the same top-above-bottom layout as the signature box.
        final RectF signatureBox = RectFUtils.fromOriginAndSize(position.x, position.y, downScaledWidth, downScaledHeight);
        // Check if the signature fits on the page and adjust it if needed.
        RectFUtils.keepWithin(signatureBox, new RectF(0, pageSize.height, pageSize.width, 0));

        // The annotation keeps the raw line points; the transformation maps them from the original
        // box into signatureBox.
        final InkAnnotation inkAnnotation = toInkAnnotation(page);
        // The original bounding box of the signature is used for the transformation, so that the scaled signature is shown.
        inkAnnotation.updateTransformationProperties(signatureBox, originalBoundingBox);
        // The newly chosen bounding box for the annotation.
        inkAnnotation.setBoundingBox(signatureBox);

        return inkAnnotation;
    }

    public InkAnnotation toInkAnnotation(int pageIndex) {
        InkAnnotation inkAnnotation = new InkAnnotation(pageIndex);
        inkAnnotation.setLines(getLines());
        inkAnnotation.setColor(getInkColor());
        inkAnnotation.setLineWidth(getLineWidth());
        return inkAnnotation;
    }

    /**
     * The box always starts at 0,0 and grows to the largest x and y, so negative coordinates never
     * widen it.
     */
    public RectF getBoundingBox() {
        final List<List<PointF>> lines = getLines();
        // Null or no lines give an all-zero box.
        if (lines == null || lines.isEmpty()) {
            return new RectF();
        }
        float maxWidth = 0;
        float maxHeight = 0;
        for (final List<PointF> lineSegment : lines) {
            for (final PointF pointF : lineSegment) {
                maxWidth = pointF.x > maxWidth ? pointF.x : maxWidth;
                maxHeight = pointF.y > maxHeight ? pointF.y : maxHeight;
            }
        }

        return new RectF(0, maxHeight, maxWidth, 0);
    }

    @Override
    public String toString() {
        return "id =" + getId() + ", " +
                "inkColor = " + getInkColor() + ", " +
                "lineWidthPdf = " + getLineWidth() + ", " +
                "lines = " + getLines();
    }
}
