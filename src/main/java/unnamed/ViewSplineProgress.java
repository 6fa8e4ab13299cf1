/*
 * Applies the spline's evaluated value as a view's progress. A MotionLayout gets setProgress
 * directly; other views get a setProgress(float) method looked up by reflection on each call. Once
 * one lookup fails, reflectionFailed stays set for this instance and no later view is searched.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fullstory.FS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewSplineProgress extends SplineSet {
    public boolean reflectionFailed;

    @Override
    public final void setProperty(View view, float value) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(evaluate(value));
            return;
        }
        Method method = null;
        if (!this.reflectionFailed) {
            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.reflectionFailed = true;
            }
        }
        if (method != null) {
            try {
                // Access and invocation failures are only logged under the ViewSpline tag and are
                // not rethrown.
                method.invoke(view, Float.valueOf(evaluate(value)));
            } catch (IllegalAccessException e2) {
                FS.log_e("ViewSpline", "unable to setProgress", e2);
            } catch (InvocationTargetException e3) {
                FS.log_e("ViewSpline", "unable to setProgress", e3);
            }
        }
    }
}
