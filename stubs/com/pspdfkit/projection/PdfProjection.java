// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// mapping between PDF page coordinates and view coordinates.
package com.pspdfkit.projection;

import android.graphics.PointF;

public interface PdfProjection {
    void toViewPoint(PointF point, int pageIndex);
}
