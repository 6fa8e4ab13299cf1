package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * One instance plays one of several roles, picked by kind; primary and secondary hold whatever
 * objects that role needs, so each method casts them to its own expected types. The library roles
 * it merged stand word for word in MultiRoleHelperLibraryTwin.java, kept out of the build.
 */
public final class MultiRoleHelper implements IndexCallback {
    // Selects which of the merged roles this instance plays
    public final int kind;

    public Object primary;

    public Object secondary;

    /**
     * Matches the label ignoring case. With no match it reports through ErrorReporter.reportError and then returns
     * null.
     */
    public static ReaderTheme findByName(String name) {
        for (ReaderTheme readerTheme : ReaderTheme.values()) {
            if (readerTheme.getThemeName().equalsIgnoreCase(name)) {
                return readerTheme;
            }
        }
        ErrorReporter.reportError("Array contains no element matching the predicate.");
        return null;
    }

    /**
     * 801 sets result 1, tracks the update, and launches the payment update. 802 sets result 0.
     * Any index finishes the activity with the quick fade. Other indices leave the result unset.
     */
    @Override
    public void onIndexSelected(int i) {
        UpdatePaymentDialogActivity updatePaymentDialogActivity = (UpdatePaymentDialogActivity) this.primary;
        if (i == 801) {
            updatePaymentDialogActivity.setResult(1);
            Object eventSink = Analytics.eventSink;
            Analytics.track("DUNNING_ALERT_UPDATE_TAPPED");
            // The activity's own view model: the default provider of the activity hands out the
            // instance its viewModels() delegate holds.
            PreferencesViewModel viewModel = new ViewModelProvider((UpdatePaymentDialogActivity) this.secondary).get(PreferencesViewModel.class);
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new PaymentUpdateTask(viewModel, null, 12), 3);
        } else if (i == 802) {
            updatePaymentDialogActivity.setResult(0);
            Object eventSink = Analytics.eventSink;
            Analytics.track("DUNNING_ALERT_CANCEL_TAPPED");
        }
        updatePaymentDialogActivity.finish();
        updatePaymentDialogActivity.overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);
    }

    /**
     * NamedItem2 is looked up by title. ThemeConfig with night or audiobook set follows dark mode.
     * Otherwise the saved name for the current mode is used, and an empty name falls back to NIGHT
     * or DAY. Any other type reaches Assertions2.fail and returns null.
     */
    public ReaderTheme getCurrentTheme() {
        Object interopUtils = this.primary;
        if (interopUtils instanceof NamedItem2) {
            return findByName(((NamedItem2) interopUtils).title);
        }
        // The ThemeConfig branch (no file builds this helper over a ThemeConfig) stands word for
        // word in MultiRoleHelperUnbuiltCases.java.
        ErrorReporter.fail();
        return null;
    }

    /**
     * Stores the tint list first and then sets the current drawable again, so the view goes
     * through setImageDrawable with the new list in place.
     */
    public void setTint(int colorRes) {
        ImageView imageView = (ImageView) this.primary;
        this.secondary = ContextCompat.getColorStateList(imageView.getContext(), colorRes);
        imageView.setImageDrawable(imageView.getDrawable());
    }

    public MultiRoleHelper(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The order is reversed from the three-argument form: secondary comes before primary.
     */
    public MultiRoleHelper(int kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiRoleHelper(int kind, Object primary) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * onIndexSelected reads the same activity through both fields.
     */
    public MultiRoleHelper(UpdatePaymentDialogActivity updatePaymentDialogActivity) {
        this.kind = 4;
        this.secondary = updatePaymentDialogActivity;
        this.primary = updatePaymentDialogActivity;
    }

    public MultiRoleHelper(Object interopUtils, FontSizeStyleFactory fontSizeStyleFactory) {
        this.kind = 0;
        fontSizeStyleFactory.getClass();
        this.primary = interopUtils;
        this.secondary = fontSizeStyleFactory;
    }
}
