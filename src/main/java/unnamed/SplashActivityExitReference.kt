/*
 * Wraps the given SplashActivity's animateSplashExit as a function reference, with equality and
 * hash taken from that reference.
 */
package unnamed

import com.solvirel.app.ui.SplashActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class SplashActivityExitReference(val activity: SplashActivity) :
    FunctionAdapter {
    /**
     * Builds a new reference on each call: arity 1, bound to the activity, naming the method and
     * its JVM signature taking a SplashScreenViewProvider.
     */
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(
            1,
            activity,
            SplashActivity::class.java,
            "animateSplashExit",
            "animateSplashExit(Landroidx/core/splashscreen/SplashScreenViewProvider;)V",
            0,
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SplashActivityExitReference) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
