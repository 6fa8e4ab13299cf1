package unnamed

import com.solvirel.app.ui.SplashActivity

class SplashActivityExitReference(val activity: SplashActivity) :
    FunctionReferenceGetter {
    /**
     * Builds a new binding on each call. The name and signature strings must match
     * SplashActivity.animateSplashExit exactly.
     */
    override fun getFunctionDelegate(): ComposeLambda {
        return ReflectiveBinding(
            1,
            0,
            SplashActivity::class.java,
            activity,
            "animateSplashExit",
            "animateSplashExit(Landroidx/core/splashscreen/SplashScreenViewProvider;)V",
        )
    }

    /**
     * Compares the bindings, not the activities.
     */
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
