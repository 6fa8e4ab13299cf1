package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;

import component.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serving many roles. `type` records which role, and `target` holds that role's object,
 * which each method casts to its own expected type. Calling a method meant for another role throws
 * ClassCastException, or NullPointerException for type 15, whose target stays null.
 */
public final class GenericRoleHandler
        implements MetricSource, PageListener, ProducerParent, ChildNode, BindingRoot, ResourceProvider,
        SettingsHost, ExtendedProvider, ActivityResultListener {

    public final int type;

    public Object target;

    public GenericRoleHandler(int n) {
        this.type = n;
        // Types 23 and 26 get fresh mutable state. Every type other than 15 starts with the shared
        // empty list until a caller replaces `target`.
        switch (n) {
            case 15:
                return;
            case 23:
                this.target = new EnumMap<>(ConsentType.class);
                return;
            case 26:
                this.target = new AtomicInteger();
                return;
            default:
                this.target = NoItemsList.INSTANCE;
                return;
        }
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Integer getOptionalCount() {
        return null;
    }

    /**
     * Logs the progress, then hands the counts to an update task on the download manager's IO
     * context. `target` must be a DocumentDownloadManager.
     */
    @Override
    public void onDownloadProgress(long downloadId, long bytesDownloaded, long totalBytes) {
        String msg = "Download File Progress: " + bytesDownloaded + " bytes / " + totalBytes + " bytes";
        Logger.logDebugWithTag("ScribdDownloadManagerV2", msg);
        DocumentDownloadManager downloadManager = (DocumentDownloadManager) target;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(downloadManager.ioContext);
        DownloadType dictionary = DownloadType.dictionary;
        CoroutineLauncher.launch(scope, null, null, new ProgressUpdateTask(downloadManager, bytesDownloaded, totalBytes, null), 3);
    }

    @Override
    public Resources getFragmentResources() {
        Resources resources1 = ((SettingsPageFragment)target).getResources();
        return resources1;
    }

    @Override
    public NetworkType getPlatform() {
        NetworkType mobile = NetworkType.MOBILE;
        return mobile;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public SettingsPageFragment getFragment() {
        return (SettingsPageFragment)target;
    }

    @Override
    public Object mapError(Object exc) {
        Throwable it = (Throwable)exc;
        return (ConsumerHolder)target;
    }

    @Override
    public Context getContext() {
        Context ctx = ((SettingsPageFragment)target).requireContext();
        return ctx;
    }

    @Override
    public View getRoot() {
        return (CoordinatorLayout)target;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public List getItems() {
        return (NoItemsList)target;
    }

    @Override
    public String getHint() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 23:
                // Output is "1" followed by one symbol per ConsentType in enum order, with UNSET
                // for absent entries. With three consent types the string has four characters.
                StringBuilder sb = new StringBuilder("1");
                ConsentType[] consentTypes = ConsentType.values();
                for (ConsentType consentType : consentTypes) {
                    ConsentSource source = (ConsentSource)((EnumMap)target).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }

                    sb.append(source.symbol);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Boolean getFlag() {
        return null;
    }

    @Override
    public String getCategory() {
        return "";
    }

    /**
     * `code` and `value` are not used. Any data event launches the same task.
     */
    @Override
    public void onDataReceived(int code, long value) {
        DocumentDownloadManager downloadManager = (DocumentDownloadManager)target;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(downloadManager.ioContext);
        DownloadType dictionary = DownloadType.dictionary;
        CoroutineLauncher.launch(scope, null, null, new SuspendTaskLambda(downloadManager, null), 3);
    }

    public GenericRoleHandler(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    /**
     * `config` is not used. The target is always the shared empty set.
     */
    public GenericRoleHandler(SourceConfig config) {
        this.type = 16;
        StorageLocation location = StorageLocation.LOCAL;
        this.target = NoItemsSet.INSTANCE;
    }

    /**
     * Only `root` is kept. The other views are not stored.
     */
    public GenericRoleHandler(CoordinatorLayout root, CardView card, TextView text, LinearLayout layout) {
        this.type = 12;
        this.target = root;
    }

    public GenericRoleHandler(PrimarySource source, SecondarySource secondary) {
        this.type = 19;
        this.target = source;
    }

    public GenericRoleHandler(Notification notification) {
        this.type = 1;
        this.target = notification;
    }

    public GenericRoleHandler(DocumentDownloadManager downloadManager) {
        this.type = 13;
        DownloadType dictionary = DownloadType.dictionary;
        this.target = downloadManager;
    }

}
