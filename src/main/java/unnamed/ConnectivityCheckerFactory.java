/*
 * Acts as a Kotlin one-argument function that builds a connectivity checker from a Context,
 * exposed as one shared instance. It returns a checker backed by the system ConnectivityManager
 * when it can, and the fallback checker otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

public final class ConnectivityCheckerFactory extends y88 implements Function1 {
    public static final ConnectivityCheckerFactory CONNECTIVITY_CHECKER = new ConnectivityCheckerFactory(1, AnalyticsLogger2.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    public ConnectivityCheckerFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object o) {
        ConnectivityManager connectivityManager;
        Context applicationContext = ((Context) o).getApplicationContext();
        // Falls back when the application context yields no ConnectivityManager or
        // ACCESS_NETWORK_STATE is not granted, because checkSelfPermission returns 0 only for a
        // granted permission.
        if ((connectivityManager = ContextCompat.getSystemService(applicationContext, ConnectivityManager.class)) == null || ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            return FallbackConnectivityChecker.INSTANCE;
        }
        // Any exception while building the manager-backed checker also yields the fallback, so
        // this step never throws to the caller.
        try {
            return new ManagerConnectivityChecker(connectivityManager);
        } catch (Exception unused) {
            return FallbackConnectivityChecker.INSTANCE;
        }
    }
}
