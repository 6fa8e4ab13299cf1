/*
 * Lets an implementer accept a Material ShapeAppearanceModel, which describes corner and edge
 * shapes.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
