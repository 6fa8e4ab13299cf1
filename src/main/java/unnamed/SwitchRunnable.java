/*
 * Runs one of two jobs chosen by kind on three untyped arguments, and any other kind does nothing.
 * Kind 1 forwards an uncaught exception to the app's default handler. Kind 8 fetches a country
 * code when none was given, then updates the account's attributes through UserManager2.
 */
package unnamed;


import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;




public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;


    public SwitchRunnable(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                CrashHandler crash = (CrashHandler)this.first;
                java.lang.Thread thread = (java.lang.Thread) this.second;
                Throwable throwable = (Throwable) this.third;
                // The arguments must be the CrashHandler, the thread and the throwable, in that
                // order; a failure thrown by the default handler is swallowed here.
                try {
                    ((SolvirelApp)crash.delegate).defaultExceptionHandler.uncaughtException(thread,throwable);
                } catch (Throwable ignored) {

                }
                break;
            }
            case 8: {
                UserManager2 manager2 = (UserManager2)this.first;
                String locale = (String)this.second;
                UserAccountInfo userAccount = (UserAccountInfo) this.third;
                // A country code is fetched only when no locale was given and the build allows
                // Play billing; otherwise the given locale, possibly null, is passed on unchanged.
                if (locale == null && BuildConfig.canUseGooglePlayBilling()) {
                    try {
                        if (false) {
                            throw (ServiceException) null;
                        }
                        PurchaseManager man = manager2.countryProvider;
                        man.getClass();
                        SubsCheckCoroutine getCountryCode = new SubsCheckCoroutine(man, null, 1);
                        // Waits on CoroutineLauncher.runBlocking for the SubsCheckCoroutine result
                        // and casts it to String.
                        locale = (String) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, getCountryCode);
                    } catch (ServiceException serviceException) {
                        // On failure only a log entry is made and locale stays null, so the update
                        // below still runs.
                        unnamed.Logger.logErrorReport(serviceException, "UserManager", "Failure to retrieve Google Play country code for Talsano");
                    }
                }
                manager2.updateTalsanoAttributes(userAccount, locale);
                break;
            }
        }
    }
}
