/*
 * Exposes a FloatHolder's value through BaseUtils hooks: calculateWeight reads the value and
 * setProgress writes it. The object argument is ignored by both.
 */
package unnamed;

public final class FloatProperty extends BaseUtils {
    public final FloatHolder holder;

    public FloatProperty(FloatHolder holder) {
        super(19);
        this.holder = holder;
    }

    @Override
    public final float calculateWeight(Object object) {
        return holder.value;
    }

    @Override
    public final void setProgress(Object object, float value) {
        holder.value = value;
    }
}
