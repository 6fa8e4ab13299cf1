/*
 * Holds an integer role tag and an untyped target object, and implements several unrelated
 * interfaces. Each method casts the target to the type it needs: a settings fragment, a
 * coordinator layout, or a document download manager. Which methods can be called therefore
 * depends on what the constructor stored, because a mismatched cast throws ClassCastException. The
 * download callbacks each build a new coroutine scope from the manager's IO context and launch
 * their work there, so they return without waiting for it.
 */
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
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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
import kotlin.collections.CollectionsKt;

public final class GenericRoleHandler
        implements ViewBinding, SettingsHost, DownloadListener, ExtendedProvider {

    public final int type;

    public Object target;

    /**
     * The target is chosen from the role number alone: 15 leaves it null, 26 gives a fresh
     * AtomicInteger, and any other number gives an empty list. An object built here holds no
     * fragment, layout or download manager for the casting methods.
     */
    public GenericRoleHandler(int n) {
        this.type = n;
        switch (n) {
            case 15:
                return;
            case 26:
                this.target = new AtomicInteger();
                return;
            default:
                this.target = CollectionsKt.emptyList();
                return;
        }
    }

    @Override
    public void onDownloadProgress(long downloadId, long bytesDownloaded, long totalBytes) {
        String msg = "Download File Progress: " + bytesDownloaded + " bytes / " + totalBytes + " bytes";
        Logger.logDebugWithTag("ScribdDownloadManagerV2", msg);
        DocumentDownloadManager downloadManager = (DocumentDownloadManager) target;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(downloadManager.getIoContext());
        DownloadType dictionary = DownloadType.dictionary;
        CoroutineLauncher.launch(scope, null, null, new ProgressEmitter2(downloadManager, bytesDownloaded, totalBytes, null), 3);
    }

    @Override
    public Resources getFragmentResources() {
        return ((SettingsPageFragment)target).getResources();
    }

    @Override
    public SettingsPageFragment getFragment() {
        return (SettingsPageFragment)target;
    }

    @Override
    public Context getContext() {
        return ((SettingsPageFragment)target).requireContext();
    }

    @Override
    public View getRoot() {
        return (CoordinatorLayout)target;
    }

    @Override
    public String toString() {
        // Every type falls through to default, so the result is always Object's toString.
        switch (this.type) {
            default:
                return super.toString();
        }
    }

    @Override
    public void onDownloadFinished(int code, long value) {
        DocumentDownloadManager downloadManager = (DocumentDownloadManager)target;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(downloadManager.getIoContext());
        DownloadType dictionary = DownloadType.dictionary;
        CoroutineLauncher.launch(scope, null, null, new SuspendTaskLambda(downloadManager, null), 3);
    }

    /**
     * Stores any object under any role number without checking that they match.
     */
    public GenericRoleHandler(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    /**
     * Only the root is kept as the target. The card, text and layout arguments are discarded.
     */
    public GenericRoleHandler(CoordinatorLayout root, CardView card, TextView text, LinearLayout layout) {
        this.type = 12;
        this.target = root;
    }

    /**
     * Role 13 with the manager as target is the setup the download callbacks above cast to.
     */
    public GenericRoleHandler(DocumentDownloadManager downloadManager) {
        this.type = 13;
        DownloadType dictionary = DownloadType.dictionary;
        this.target = downloadManager;
    }

}
