/*
 * Animatable adapter for one View property chosen by propertyIndex. The property is one of alpha,
 * translation X or Y, scale X or Y, or rotation around the Z, X or Y axis. setProgress writes a
 * float to that property and calculateWeight reads it back.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAccessor extends BaseUtils
{
    /**
     * Values 0 to 6 pick a property. Any other value, such as 7 or -1, falls to rotationY in both
     * methods, so the setter and the getter always address the same property.
     */
    public final int propertyIndex;
    
    public ViewPropertyAccessor(final int n) {
        super(19);
        this.propertyIndex = n;
    }
    
    @Override
    public final void setProgress(final Object o, final float value) {
        // The target must be a View, or the cast throws ClassCastException.
        switch (this.propertyIndex) {
            case 0:
                ((View)o).setAlpha(value);
                return;
            case 1:
                ((View)o).setTranslationX(value);
                return;
            case 2:
                ((View)o).setTranslationY(value);
                return;
            case 3:
                ((View)o).setScaleX(value);
                return;
            case 4:
                ((View)o).setScaleY(value);
                return;
            case 5:
                ((View)o).setRotation(value);
                return;
            case 6:
                ((View)o).setRotationX(value);
                return;
            default:
                ((View)o).setRotationY(value);
                return;
        }
    }
    
    @Override
    public final float calculateWeight(final Object o) {
        // Same index-to-property mapping as setProgress, so reading back right after a write
        // returns the value that View stored.
        switch (this.propertyIndex) {
            case 0:
                return ((View)o).getAlpha();
            case 1:
                return ((View)o).getTranslationX();
            case 2:
                return ((View)o).getTranslationY();
            case 3:
                return ((View)o).getScaleX();
            case 4:
                return ((View)o).getScaleY();
            case 5:
                return ((View)o).getRotation();
            case 6:
                return ((View)o).getRotationX();
            default:
                return ((View)o).getRotationY();
        }
    }
}
