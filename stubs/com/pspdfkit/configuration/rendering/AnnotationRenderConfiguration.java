// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's annotation rendering settings, whose AutoParcel implementation the tree holds (AutoParcel_AnnotationRenderConfiguration).
package com.pspdfkit.configuration.rendering;

import android.os.Parcelable;
import com.pspdfkit.annotations.AnnotationType;
import java.util.ArrayList;

public abstract class AnnotationRenderConfiguration implements Parcelable {

    public abstract ArrayList<AnnotationType> getExcludedAnnotationTypes();

    public abstract int getLinkAnnotationBackgroundColor();

    public abstract int getLinkAnnotationBorderColor();

    public abstract int getLinkAnnotationHighlightBackgroundColor();

    public abstract int getLinkAnnotationHighlightBorderColor();
}
