// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): an ink
// (freehand drawing) annotation on a page.
package com.pspdfkit.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotation extends Annotation {
    private final int pageIndex;
    private List<List<PointF>> lines = new ArrayList<>();
    /**
     * Colour and line width are only stored in this stub and never read or drawn, unlike the SDK,
     * whose InkAnnotation returns them through getColor and getLineWidth.
     */
    private int color;
    private float lineWidth;
    private RectF boundingBox = new RectF();

    public InkAnnotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.INK;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    public void setLines(List<List<PointF>> lines) {
        this.lines = lines;
    }

    public List<List<PointF>> getLines() {
        return lines;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setBoundingBox(RectF boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** Maps the lines from the old bounding box onto the new one. */
    public void updateTransformationProperties(RectF newBoundingBox, RectF oldBoundingBox) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(oldBoundingBox, newBoundingBox, Matrix.ScaleToFit.FILL);
        List<List<PointF>> mapped = new ArrayList<>(lines.size());
        float[] point = new float[2];
        for (List<PointF> line : lines) {
            List<PointF> mappedLine = new ArrayList<>(line.size());
            for (PointF p : line) {
                point[0] = p.x;
                point[1] = p.y;
                matrix.mapPoints(point);
                mappedLine.add(new PointF(point[0], point[1]));
            }
            mapped.add(mappedLine);
        }
        lines = mapped;
    }
}
