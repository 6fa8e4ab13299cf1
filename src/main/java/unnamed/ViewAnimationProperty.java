/*
 * Applies a computed animation value to one view property selected by propertyId, then returns the
 * inherited continueAnimation flag.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationProperty extends TimeCycleProperty {

    public final int propertyId;

    public ViewAnimationProperty(int propertyId) {
        super();
        this.propertyId = propertyId;
    }

    @Override
    public final boolean applyToView(float v, long i, ViewFloatStore cache, View view) {
        // The value is computed once and then written to exactly one property.
        final float b = this.getValue(v, i, cache, view);
        // Ids 0 to 8 select alpha, elevation, rotation, rotation X, rotation Y, scale X, scale Y,
        // translation X and translation Y in turn. Any other id, such as 9 or -1, sets translation
        // Z.
        switch (this.propertyId) {
            default: {
                view.setTranslationZ(b);
                break;
            }
            case 8: {
                view.setTranslationY(b);
                break;
            }
            case 7: {
                view.setTranslationX(b);
                break;
            }
            case 6: {
                view.setScaleY(b);
                break;
            }
            case 5: {
                view.setScaleX(b);
                break;
            }
            case 4: {
                view.setRotationY(b);
                break;
            }
            case 3: {
                view.setRotationX(b);
                break;
            }
            case 2: {
                view.setRotation(b);
                break;
            }
            case 1: {
                view.setElevation(b);
                break;
            }
            case 0: {
                view.setAlpha(b);
                break;
            }
        }
        // The flag is read after getValue has run.
        return this.continueAnimation;
    }
}
