/*
 * Applies an oscillator's value to a view's progress. A MotionLayout receives it through
 * setProgress directly, and any other view through a public setProgress(float) found by
 * reflection. A failed method lookup disables reflection for this instance; invocation errors are
 * only logged.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fullstory.FS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class oth extends OscillatorBase
{
    /**
     * Latches true after the first failed lookup and never resets, so later calls on this instance
     * do nothing even for a different view class.
     */
    public boolean reflectionFailed;

    /**
     * Apply progress to a non-MotionLayout, the user needs to define a method in the class with
     * the following signature.
     *
     * <pre>
     *     public void setProgress(float)
     * </pre>
     */
    @Override
    public final void applyProgress(View view, float progress)
    {
        if (view instanceof MotionLayout)
        {
            ((MotionLayout) view).setProgress(getValue(progress));
        }
        else
        {
            if (this.reflectionFailed)
                return;

            Method method;
            try
            {
                // getMethod finds only public methods, inherited ones included, and Float.TYPE
                // matches the primitive float. A setProgress(Float) therefore does not qualify.
                // The method is looked up again on every call, since it is not cached.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            }
            catch (NoSuchMethodException e)
            {
                this.reflectionFailed = true;
                method = null;
            }

            if (method != null)
                try
                {
                    // The value passed is getValue(progress), not the raw progress, as in the
                    // MotionLayout branch.
                    method.invoke(view, getValue(progress));
                }
                catch (IllegalAccessException e)
                {
                    // Invocation failures are logged and do not set reflectionFailed, so the call
                    // is retried, and logged again, on every later update.
                    FS.log_e("ViewOscillator", "unable to setProgress", e);
                }
                catch (InvocationTargetException e)
                {
                    FS.log_e("ViewOscillator", "unable to setProgress", e);
                }
        }
    }
}
