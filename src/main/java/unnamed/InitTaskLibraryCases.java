package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.iap.InAppPurchaseEventManager;

import java.util.ArrayList;

/**
 * Library twin, kept out of the build: the cases of InitTask.run() that copy
 * library internals no app code runs (no caller creates InitTask with these ids), moved here word
 * for word. Case 1 and case 4 come from bundled SDKs (DeviceStateTracker, AppStartup); case 5 is
 * Compose's AndroidComposeView refresh of the layout-bounds setting on every compose view; cases
 * 10 and 11 are the Facebook SDK's in-app purchase logging (InAppPurchaseActivityLifecycleTracker).
 */
final class InitTaskLibraryCases implements Runnable {
    public final int taskId;

    InitTaskLibraryCases(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1:
                DeviceStateTracker.refresh();
                return;
            case 4:
                AppStartup.initialize();
                return;
            case 5:
                ComposeViewList composeViews = AndroidComposeView.s1;
                synchronized (composeViews) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] views = composeViews.items;
                    int count = composeViews.size;
                    int index = 0;
                    if (sdkInt < 30) {
                        while (index < count) {
                            AndroidComposeView view = (AndroidComposeView) views[index];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cls = AndroidComposeView.p1;
                            view.setShowLayoutBounds(ArrayUtils2.readShowLayoutBounds());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                view.post(new ViewPoster(view, 2));
                            }
                            index++;
                        }
                    } else {
                        while (index < count) {
                            AndroidComposeView view2 = (AndroidComposeView) views[index];
                            view2.post(new ViewPoster(view2, 3));
                            index++;
                        }
                    }
                }
                return;
            case 10:
                Context context = FacebookSdk.getApplicationContext();
                ArrayList purchases = InAppPurchaseEventManager.getPurchasesInapp(context, BillingConfig.billingService);
                if (purchases.isEmpty()) {
                    // The purchase history is read through the billing service's getPurchaseHistory
                    // when the service has it, else it is empty.
                    purchases = InAppPurchaseEventManager.getPurchaseHistoryInapp(context, BillingConfig.billingService);
                }
                BillingConfig.logPurchases(context, purchases, false);
                return;
            case 11:
                Context context2 = FacebookSdk.getApplicationContext();
                BillingConfig.logPurchases(context2, InAppPurchaseEventManager.getPurchasesInapp(context2, BillingConfig.billingService), false);
                ArrayList subscriptions = InAppPurchaseEventManager.getPurchasesSubs(context2, BillingConfig.billingService);
                BillingConfig.logPurchases(context2, subscriptions, true);
                return;
            default:
                return;
        }
    }
}
