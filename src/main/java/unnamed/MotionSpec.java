/*
 * Animation specification keyed by property name. Each child ObjectAnimator of an animator
 * resource contributes its PropertyValuesHolder array and a PropertyTiming (delay, duration,
 * interpolator, repeat count and mode). createFromAttributes and createFromResource return null
 * when there is nothing to load. createAnimator later builds a new ObjectAnimator for one property
 * from cloned holders plus its timing. Equality and hash use only the timings, not the property
 * values.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;

import com.fullstory.FS;

import java.util.ArrayList;

public final class MotionSpec {
    public final ArrayMap2 timings = new ArrayMap2(0);
    public final ArrayMap2 propertyValues = new ArrayMap2(0);

    public static MotionSpec createFromAttributes(Context context, TypedArray arrayAttr, int motionSpecAttr) {
        // Returns null when the attribute is absent or resolves to resource id 0.
        if (!arrayAttr.hasValue(motionSpecAttr)) {
            return null;
        } else {
            int animResId = arrayAttr.getResourceId(motionSpecAttr, 0);
            return animResId == 0 ? null : createFromResource(animResId, context);
        }
    }

    public static MotionSpec createFromResource(int id, Context context) {
        // Any exception during loading is logged as a warning with the id in hex and turns into a
        // null spec; id 2130706432, for example, appears as #0x7f000000.
        try {
            Animator anim = AnimatorInflater.loadAnimator(context, id);
            // An AnimatorSet contributes only its direct children; a single animator is wrapped in
            // a one-element list.
            if (anim instanceof AnimatorSet) {
                ArrayList<Animator> timingsList = ((AnimatorSet)anim).getChildAnimations();
                return createFromAnimators(timingsList);
            } else if (anim != null) {
                ArrayList<Animator> timingsList2 = new ArrayList();
                timingsList2.add(anim);
                return createFromAnimators(timingsList2);
            } else {
                return null;
            }
        } catch (Exception e) {
            FS.log_w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> timingsList2) {
        MotionSpec spec = new MotionSpec();

        for (int simpleAnimsIterator = 0; simpleAnimsIterator < timingsList2.size(); ++simpleAnimsIterator) {
            Animator simpleAnimsAnimator = (Animator) timingsList2.get(simpleAnimsIterator);
            // A child that is not an ObjectAnimator stops the whole load: failWith is called and
            // null is returned, even though earlier children were already read.
            if (!(simpleAnimsAnimator instanceof ObjectAnimator)) {
                ErrorReporter.failWith(simpleAnimsAnimator, "Animator must be an ObjectAnimator: ");
                return null;
            }
            ObjectAnimator simpleAnim = (ObjectAnimator) simpleAnimsAnimator;
            String propName = simpleAnim.getPropertyName();
            PropertyValuesHolder[] propValsHolder = simpleAnim.getValues();
            spec.setPropertyValues(propName, propValsHolder);
            String propName2 = simpleAnim.getPropertyName();
            long delay = simpleAnim.getStartDelay();
            long duration = simpleAnim.getDuration();
            TimeInterpolator interpolator = simpleAnim.getInterpolator();
            PropertyTiming timing = new PropertyTiming();
            // The defaults 0 and 1 (ValueAnimator.RESTART) are overwritten below by the animator's
            // own repeat count and mode.
            int repeatCount = 0;
            int repeatMode = 1;
            timing.repeatCount = repeatCount;
            timing.repeatMode = repeatMode;
            timing.startDelay = delay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = simpleAnim.getRepeatCount();
            timing.repeatMode = simpleAnim.getRepeatMode();
            // If two children animate the same property, the later one replaces both its values
            // and its timing.
            spec.timings.put(propName2, timing);
        }

        return spec;
    }

    /**
     * Needs both values and a timing for propertyName, and a name loaded by createFromAnimators
     * has both. Each call returns a new animator.
     */
    public final ObjectAnimator createAnimator(String propertyName, Object mTarget, Property property) {
        PropertyValuesHolder[] allHolders = getPropertyValuesHolders(propertyName);
        ObjectAnimator animatorCoulda = ObjectAnimator.ofPropertyValuesHolder(mTarget, allHolders);

        animatorCoulda.setProperty(property);

        PropertyTiming timing = getTiming(propertyName);
        timing.applyTo(animatorCoulda);
        return  animatorCoulda;
    }

    /**
     * A name with no timing goes to ErrorReporter.fail().
     */
    public final PropertyTiming getTiming(String propertyName) {
        if (this.timings.get(propertyName) != null) {
            return (PropertyTiming) this.timings.get(propertyName);
        } else {
            ErrorReporter.fail();
            return null;
        }
    }

    public final PropertyValuesHolder[] getPropertyValuesHolders(String propertyName) {
        if (this.hasPropertyValues(propertyName)) {
            PropertyValuesHolder[] result1 =
                    (PropertyValuesHolder[]) this.propertyValues.get(propertyName);
            // Holders are cloned on every call, so an animator that changes its holders cannot
            // alter the spec or other animators built from it.
            PropertyValuesHolder[] result2 = new PropertyValuesHolder[result1.length];

            for (int i = 0; i < result1.length; ++i) {
                result2[i] = result1[i].clone();
            }

            return result2;
        } else {
            // Like getTiming, a name without values calls ErrorReporter.fail() before returning
            // null.
            ErrorReporter.fail();
            return null;
        }
    }


    public final boolean hasPropertyValues(String propertyName) {
        return this.propertyValues.get(propertyName) != null;
    }

    public final void setPropertyValues(String propertyName, PropertyValuesHolder[] values) {
        this.propertyValues.put(propertyName, values);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MotionSpec)) {
            return false;
        } else {
            MotionSpec that = (MotionSpec) object;
            return this.timings.equals(that.timings);
        }
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells apart instances whose timings print the same.
        return "\n" +
                getClass().getName() + "{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " timings: " + this.timings +
                "}\n";
    }
}
