/*
 * Opens a URI in a Custom Tab, first trying to bind the browser's Custom Tabs service. launchUri
 * calls bindCustomTabsService, then waits on a one-shot latch that the connection callback a
 * releases after preparing the client and storing a session in sessionRef. The wait lasts at most
 * one second, so the launch goes on with a null session if the service is slow or absent. The
 * intent is a plain view intent for listed packages, otherwise a custom tab built from the config,
 * and onServiceDisconnected clears the session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.AuthenticationActivity;
import com.fullstory.FS;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CustomTabsConnection extends qz4 {
   /**
    * A weak reference, so holding this connection does not keep the activity from being collected,
    * and binding is skipped once it is gone.
    */
   public final WeakReference activityRef;
   public final String packageName;
   public final AtomicReference sessionRef;
   /**
    * Counted down only on the first connection and never reset.
    */
   public final CountDownLatch connectedLatch;
   public final CustomTabsConfig config;
   public final AuthCallback callback;
   /**
    * Reset to false on each bind call and set true only when both a context and a package name
    * exist.
    */
   public boolean bindAttempted;

   public CustomTabsConnection(AuthenticationActivity activity, CustomTabsConfig config, AuthCallback callback) {
      super();
      this.activityRef = new WeakReference<>(activity);
      this.sessionRef = new AtomicReference<>();
      this.connectedLatch = new CountDownLatch(1);
      this.config = config;
      // A null package here means no bind is ever tried and launchUri waits zero seconds.
      String resolvedPackage = config.resolvePackageName(activity.getPackageManager());
      this.packageName = resolvedPackage;
      this.callback = callback;
   }

   @Override
   public final void a(MultiRoleHolder2 client) {
      FS.log_d("oz4", "CustomTabs Service connected");

      // A RemoteException from prepare is dropped, and the session is still opened and stored.
      try {
         ((MultiRoleServiceStub) (MultiRoleService) client.first).prepare();
      } catch (RemoteException e) {
      }

      rz4 session = client.openSession(null);
      this.sessionRef.set(session);
      // Releases launchUri's wait, after the session is stored so the waiter can read it.
      this.connectedLatch.countDown();
   }

   public final void bindCustomTabsService() {
      FS.log_v("oz4", "Trying to bind the service");
      Context context = (Context) this.activityRef.get();
      boolean bound = false;
      this.bindAttempted = false;
      String packageName = this.packageName;
      if (context != null && packageName != null) {
         this.bindAttempted = true;
         this.applicationContext = context.getApplicationContext();
         Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
         // An empty package reports an error and returns without binding or logging the result.
         if (packageName.isEmpty()) {
            ErrorReporter.error("Service Intents must be explicit");
            return;
         }
         intent.setPackage(packageName);
         // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
         bound = context.bindService(intent, this, 33);
      }

      FS.log_v("oz4", "Bind request result (" + packageName + "): " + bound);
   }

   public final void launchUri(Context context, Uri uri) {
      this.bindCustomTabsService();
      boolean available = false;
      try {
         // await returns false on timeout, an interrupt also leaves available false, and the
         // launch goes ahead either way.
         available = this.connectedLatch.await(this.packageName == null ? 0L : 1L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
      }

      FS.log_d("oz4", "Launching URI. Custom Tabs available: " + available);
      rz4 session = (rz4) this.sessionRef.get();
      CustomTabsConfig config = this.config;
      String browserPackage = config.resolvePackageName(context.getPackageManager());
      List trustedPackages;
      Intent intent;
      // Listed browser packages get a plain view intent instead of a custom tab.
      if (browserPackage != null && (trustedPackages = config.trustedPackages) != null && trustedPackages.contains(browserPackage)) {
         intent = new Intent("android.intent.action.VIEW");
      } else {
         TabIntentBuilder builder = new TabIntentBuilder(session);
         Intent builderIntent = (Intent) builder.primary;
         builderIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", config.showTitle ? 1 : 0);
         builder.counter = 2;
         builderIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
         int toolbarColorRes = config.toolbarColorRes;
         if (toolbarColorRes > 0) {
            // OR-ing in 0xff000000 forces full alpha, so 0x00336699 becomes 0xff336699.
            int toolbarColor = kp4.getColor(context, toolbarColorRes) | 0xff000000;
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            // The colour is kept on the builder in a bundle rather than put on the intent here.
            builder.auxiliaryB = bundle;
         }

         int initialHeightDp = config.initialHeightDp;
         if (initialHeightDp > 0) {
            // Dp to px by screen density: 400 dp at density 2.5 gives 1000 px, while 1 dp at
            // density 0.4 would round to 0 and fail the check below.
            int initialHeightPx = Math.round(initialHeightDp * context.getResources().getDisplayMetrics().density);
            int resizeBehavior = config.activityHeightResizeBehavior;
            // Each failed check in this builder reports an error and returns, so no activity
            // starts and the URI is not opened.
            if (initialHeightPx <= 0) {
               ErrorReporter.error("Invalid value for the initialHeightPx argument");
               return;
            }

            // Resize behaviour must be 0, 1 or 2.
            if (resizeBehavior < 0 || resizeBehavior > 2) {
               ErrorReporter.error("Invalid value for the activityHeightResizeBehavior argument");
               return;
            }

            builderIntent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", initialHeightPx);
            builderIntent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", resizeBehavior);
         }

         int cornerRadiusDp = config.cornerRadiusDp;
         if (cornerRadiusDp > 0) {
            // The radius is already positive here, so only values above 16 abort the launch.
            if (cornerRadiusDp < 0 || cornerRadiusDp > 16) {
               ErrorReporter.error("Invalid value for the cornerRadiusDp argument");
               return;
            }

            builderIntent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", cornerRadiusDp);
         }

         int initialWidthDp = config.initialWidthDp;
         if (initialWidthDp > 0) {
            int initialWidthPx = Math.round(initialWidthDp * context.getResources().getDisplayMetrics().density);
            if (initialWidthPx <= 0) {
               ErrorReporter.error("Invalid value for the initialWidthPx argument");
               return;
            }

            builderIntent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", initialWidthPx);
         }

         int sideSheetBreakpointDp = config.sideSheetBreakpointDp;
         if (sideSheetBreakpointDp > 0) {
            if (sideSheetBreakpointDp <= 0) {
               ErrorReporter.error("Invalid value for the initialWidthPx argument");
               return;
            }

            builderIntent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_BREAKPOINT_DP", sideSheetBreakpointDp);
         }

         if (config.disableBackgroundInteraction) {
            builderIntent.putExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", true);
         }

         intent = (Intent) builder.buildCustomTabsIntent().intent;
      }

      // Both branches get the URI as data before the activity starts.
      intent.setData(uri);
      context.startActivity(intent);
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      FS.log_d("oz4", "CustomTabs Service disconnected");
      this.sessionRef.set(null);
   }
}
