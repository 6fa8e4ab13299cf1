/*
 * Shows a dictionary card for the reader's current text selection. When the dictionary database is
 * not on the device, it runs that database's download through a snackbar. updateDefinition is the
 * entry point: it hides the card for empty or long selections, looks up a definition off the main
 * thread when the database exists, and otherwise offers a download or resumes tracking one. A
 * DownloadProgressPoller started by updatePolling reports back through onDownloadProgress and
 * onDownloadFinished. All of these share the downloadId and snackbar fields.
 */
package unnamed;

import android.app.DownloadManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.download.OutOfStorageUtils;
import com.solvirel.app.reader0.R;

import dagger.internal.Preconditions;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class DictionaryPopup implements DownloadListener {
    public final Animation fadeInAnimation;
    public final Animation fadeOutAnimation;
    public final CardView container;

    public final TextView wordView;
    public final TextView pronunciationView;
    public final TextView definitionView;

    public final Disposable3 listener;
    public final PolymorphicHolder selectionHandler;

    public AccessibleSnackbar snackbar;

    /**
     * -1 means no download is tracked. onDownloadFinished resets it to -1, and updateDefinition
     * only offers a new download while it holds -1.
     */
    public long downloadId = -1;

    /**
     * Sent as the by_user value in the analytics event when a download ends without success.
     */
    public boolean userCancelled;

    public final DownloadPreferences prefs;

    public final FragmentActivity activity;

    public final DictionaryDatabase dictionaryManager;

    public DownloadProgressPoller progressTask;

    public OutOfStorageUtils storageHelper;
    public long lastShownTime;
    /**
     * The last selection text that was handled; an identical repeat call returns at once. It is
     * cleared on the hiding paths so the same text can show the card again later.
     */
    public String lastQuery;
    public NetworkState networkState;
    public Analytics analyticsLogger;
    public final PopupPositioner positioner = new PopupPositioner(this);

    /**
     * Builds the popup, then fills in its injected helpers from the app component. updatePolling
     * runs last, so a download id left in preferences (-1 if none) restarts progress polling only
     * after the analytics and storage helpers are set.
     */
    public static DictionaryPopup create(FragmentActivity activity, CardView container, Disposable3 listener, DictionaryDatabase dictionaryManager) {
        DictionaryPopup popup = new DictionaryPopup(activity, container, listener, dictionaryManager);
        AppComponent component = AppContainer.component;
        popup.storageHelper = (OutOfStorageUtils) component.storageHelperProvider.get();
        popup.networkState = Preconditions.checkNotNullFromProvides(NetworkState.INSTANCE);
        popup.analyticsLogger = (Analytics) component.analyticsLoggerProvider.get();

        popup.updatePolling(popup.prefs.preferences.getLong("dictionary_download_id", -1L));
        return popup;
    }

    public DictionaryPopup(FragmentActivity activity, CardView container, Disposable3 listener, DictionaryDatabase dictionaryManager) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.dictionaryManager = dictionaryManager;

        // The download id is stored under dictionary_download_id in this preferences file, which
        // both create and onDownloadFinished use.
        prefs = new DownloadPreferences(activity, "solvirel_download");

        wordView = container.findViewById(R.id.dictionaryWord);
        pronunciationView = container.findViewById(R.id.dictionaryPronunciation);
        definitionView = container.findViewById(R.id.dictionaryDefinition);

        selectionHandler = new PolymorphicHolder(activity, positioner);

        container.setOnTouchListener(new PopupTouchListener(0, this));

        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_quickly);
        fadeInAnimation.setAnimationListener(new FadeAnimationListener(this, 0));
        // Setting the duration after loading overrides the value from the animation resource, so
        // both fades last 250 ms.
        fadeInAnimation.setDuration(250);

        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out_quickly);
        fadeOutAnimation.setAnimationListener(new FadeAnimationListener(this, 1));
        fadeOutAnimation.setDuration(250);
    }

    @Override
    public void onDownloadFinished(int status, long downloadId) {
        if (downloadId != this.downloadId) {
            return;
        }
        dismissSnackbar();

        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            RunnableTask5 onOpened = new RunnableTask5(2, this);
            // The assignment inside the condition refreshes databaseExists from the file on disk
            // and branches on the new value. Later calls to updateDefinition therefore see the
            // result of this download.
            if (dictionaryManager.databaseExists = DictionaryDatabase.getDatabaseFile(activity).exists()) {
                DatabaseWorker.postDatabaseTask(new CloseAndNotifyRunnable(dictionaryManager, activity, onOpened), null);
            }
            HashMap params = AppHelpers3.createParamsMap("reader_version", "1.0");
            analyticsLogger.log("DICTIONARY_DOWNLOAD_SUCCESS", params, false);
        } else {
            String message;
            boolean retry = false;
            // File errors and insufficient-space errors are treated as storage problems. They open
            // the out-of-storage dialog, and no Retry action is offered; every other failure
            // status gets Retry.
            if (status == DownloadManager.ERROR_FILE_ERROR || status == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                message = activity.getString(R.string.download_failed_storage_space);
                storageHelper.showOutOfStorageDialog(activity,
                        activity.getString(R.string.out_of_storage_action_dictionary));
            } else {
                retry = true;
                message = activity.getString(R.string.download_interrupted);
            }
            snackbar = AccessibleSnackbar.make(container, message, Snackbar.LENGTH_INDEFINITE);
            if (retry) {
                snackbar.setActionFromResource(R.string.retry, new DownloadClickListener(this, 1));
            }
            snackbar.show();

            HashMap params = AppHelpers3.createParamsMap("by_user", String.valueOf(userCancelled), "reader_version", "1.0");
            Analytics.track("DICTIONARY_DOWNLOAD_CANCELED", params);
            // Files are deleted before the existence check below, so after a failure
            // databaseExists normally ends up false and the next short selection prompts for the
            // download again.
            DictionaryDatabase.deleteDatabaseFiles(DictionaryDatabase.getDatabaseFile(activity));
            RunnableTask5 onReopened = new RunnableTask5(2, this);
            if (dictionaryManager.databaseExists = DictionaryDatabase.getDatabaseFile(activity).exists()) {
                DatabaseWorker.postDatabaseTask(new CloseAndNotifyRunnable(dictionaryManager, activity, onReopened), null);
            }
        }
        // Clearing both the field and the stored id stops late progress reports from matching. It
        // also stops create from resuming polling for a download that has already ended.
        this.downloadId = -1;
        prefs.preferences.edit().remove("dictionary_download_id").apply();
    }

    @Override
    public void onDownloadProgress(long downloadId, long current, long total) {
        if (downloadId != this.downloadId) {
            return;
        }

        String message;
        if (total == -1) {
            message = activity.getString(R.string.Downloading);
        } else {
            message = activity.getString(R.string.reader_download_dictionary_progress,
                    (int) (100 * current / total));
        }
        // An existing snackbar gets its message text replaced in place, so every progress report
        // reuses one snackbar rather than stacking new ones.
        if (snackbar != null) {
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView())
                    .getChildAt(0))
                    .getMessageView()
                    .setText(message);
        } else {
            snackbar = AccessibleSnackbar.make(container, message, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
        // The Cancel action is set on every report, whether the snackbar was just created or
        // reused.
        snackbar.setActionFromResource(R.string.Cancel, new DownloadClickListener(this, 0));
    }

    /**
     * y is compared with the parent's height minus the card's height to choose the card's
     * placement. A call with the same text as the last handled one does nothing. Empty text hides
     * the card, stops polling and dismisses the snackbar.
     */
    public final void updateDefinition(int y, String text) {
        if (lastQuery != null && lastQuery.equals(text)) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            lastQuery = null;
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }

            if (container.getVisibility() == View.VISIBLE) {
                container.startAnimation(fadeOutAnimation);
            }
            dismissSnackbar();
            return;
        }

        // Removes whatever PUNCTUATION_EDGES matches before counting words. The stripped text, not
        // the raw selection, is what gets looked up and passed to the callback.
        String normalized = StringUtils2.PUNCTUATION_EDGES.matcher(text).replaceAll("");
        int wordCount = StringUtils2.countWords(normalized);
        if (dictionaryManager.databaseExists) {
            // With the database present, selections of up to 9 words get a lookup; longer ones
            // hide the card the same way empty text does.
            if (wordCount <= 9) {
                lastQuery = text;
                // Pin the card to the top of its parent when the selection lies in the area it covers at the bottom.
                PopupPositioner positioner = this.positioner;
                DictionaryPopup popup = positioner.popup;
                // Example: with a parent 1000 px tall and a card 300 px tall, y = 800 exceeds 700,
                // so the card goes to the top; y = 500 keeps it at the bottom.
                if (y > ((View) popup.container.getParent()).getHeight() - popup.container.getHeight()) {
                    positioner.position = 1;
                } else {
                    positioner.position = 2;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popup.container.getLayoutParams();
                if (positioner.position == 1) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                // The lookup runs on the io scheduler and its result arrives on the main thread,
                // where DictionaryDefinitionCallback receives it together with the stripped text.
                DefinitionLookup lookup = new DefinitionLookup(this, normalized);
                Maybe lookupSingle = Maybe.fromCallable(new CallableSource(0, lookup));
                IndexedFunction settings = new IndexedFunction(14);
                lookupSingle.compose(new TransformerAdapter(new DefaultSettingsTransform(settings), 2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DictionaryDefinitionCallback(this, normalized));
            } else {
                lastQuery = null;
                if (progressTask != null) {
                    progressTask.cancel();
                    progressTask = null;
                }
                if (container.getVisibility() == View.VISIBLE) {
                    container.startAnimation(fadeOutAnimation);
                }
                dismissSnackbar();
            }
        } else {
            // Without the database, only selections of at most 2 words prompt a download,
            // including 0 words when stripping leaves nothing. The card is hidden because there is
            // no definition to show.
            if (wordCount <= 2) {
                if (container.getVisibility() == View.VISIBLE) {
                    container.startAnimation(fadeOutAnimation);
                }

                // With no download tracked, a download is offered when the network is connected,
                // and any snackbar is dropped when it is not. A tracked download is polled again
                // instead of being offered a second time.
                if (downloadId == -1) {
                    if (NetworkState.isNetworkConnected(SolvirelApp.instance)) {
                        String message = activity.getString(R.string.reader_download_dictionary);
                        if (snackbar != null) {
                            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView())
                                    .getChildAt(0))
                                    .getMessageView()
                                    .setText(message);
                        } else {
                            snackbar = AccessibleSnackbar.make(container, message, Snackbar.LENGTH_INDEFINITE);
                            snackbar.show();
                        }
                        snackbar.setActionFromResource(R.string.reader_download_action,
                                new DownloadClickListener(this, 1));
                        snackbar.show();

                        // Requests the app/dictionary FileSource in the background;
                        // DictionaryPopupCallback handles the response.
                        ApiUtils.get(new ApiRequest2("app/dictionary", FileSource.class, false))
                                .enqueue(new DictionaryPopupCallback(this, 0));
                        Analytics logger = analyticsLogger;
                        HashMap params = AppHelpers3.createParamsMap("reader_version", "1.0");
                        logger.log("DICTIONARY_DOWNLOAD_PROMPT_VIEW", params, false);
                    } else {
                        dismissSnackbar();
                    }
                } else {
                    updatePolling(downloadId);
                }
            } else {
                lastQuery = null;
                if (progressTask != null) {
                    progressTask.cancel();
                    progressTask = null;
                }

                if (container.getVisibility() == View.VISIBLE) {
                    container.startAnimation(fadeOutAnimation);
                }
                dismissSnackbar();
            }
        }
    }

    /**
     * The null check makes repeated calls harmless. Nulling the field makes the next message
     * create a fresh snackbar instead of updating a dismissed one.
     */
    public final void dismissSnackbar() {
        if (snackbar != null) {
            // Snackbar.dismiss() dispatches DISMISS_EVENT_MANUAL (3).
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Stores the id, then replaces any running poller. Ids above 0 get a new
     * DownloadProgressPoller bound to the system DownloadManager; 0 or -1 only stop the old
     * poller. Cancelling first means at most one poller reports to this popup at a time.
     */
    public final void updatePolling(long newDownloadId) {
        downloadId = newDownloadId;

        if (newDownloadId > 0) {
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
            DownloadProgressPoller poller = new DownloadProgressPoller(newDownloadId, this);
            // Set before start() so the manager is in place when polling begins.
            poller.downloadManager = (DownloadManager) activity.getSystemService("download");
            poller.start();
            progressTask = poller;
        } else {
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        }
    }
}
