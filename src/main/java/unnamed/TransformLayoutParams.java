/*
 * Constraint layout params that also carry a view transform: alpha, three translations, rotation
 * on three axes, scale, pivot and elevation, plus a useTransform flag. Both constructors start
 * from the identity transform.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class TransformLayoutParams extends ConstraintLayoutParams
{
    public float alpha;
    public boolean useTransform;
    public float translationX;
    public float translationY;
    public float translationZ;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float elevation;
    
    public TransformLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        super(-2, -2);
        // These defaults must match the ones in the attribute constructor; a new field needs its
        // default set in both.
        this.alpha = 1.0f;
        this.useTransform = false;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.translationZ = 0.0f;
        this.rotation = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.elevation = 0.0f;
    }
    
    /**
     * This constructor starts from the identity transform: alpha and scale are 1, and
     * everything else is 0.
     */
    public TransformLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }
}
