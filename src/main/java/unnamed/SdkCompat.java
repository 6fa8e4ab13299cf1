/*
 * Static wrappers that each call one Android platform API directly, with no version check, so
 * callers must invoke them only on devices where that API exists.
 */
package unnamed;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.List;

public abstract class SdkCompat {

	public static int getExtensionVersionR() {

		return SdkExtensions.getExtensionVersion(30);
	}

	public static int getExtensionVersionS() {

		return SdkExtensions.getExtensionVersion(31);
	}

	public static int getAdServicesExtensionVersion() {

		return SdkExtensions.getExtensionVersion(1000000);
	}

	public static RouteDiscoveryPreference.Builder newRouteDiscoveryPreferenceBuilder(
		ImmutableObjectArrayList routes) {

		// routes becomes the preferred feature list, and false turns active scanning off.
		return new RouteDiscoveryPreference.Builder(routes, false);
	}

	public static List getProcessExitReasons(ActivityManager manager) {

		// A null package name, pid 0 and maxNum 0 request the calling package's exit records for
		// all processes, with no limit on their count.
		return manager.getHistoricalProcessExitReasons(null, 0, 0);
	}

	public static List getHistoricalExitReasons(ActivityManager manager) {

		return manager.getHistoricalProcessExitReasons(null, 0, 0);
	}

	public static CloseGuard newCloseGuard() {

		return new CloseGuard();
	}

	public static void noOp() {}
}
