/*
 * Shows one audiobook and drives its playback through the shared PlaybackManager. The document id
 * comes from the activity intent. The document is taken from the manager if it is already playing,
 * otherwise from the local page store, and failing that the API is queried and the store read
 * again. showDocument then binds every view, and playback starts once the audiobook's chapters are
 * present, either immediately or after a ChaptersLoadedEvent. Playback, download, sleep-timer and
 * library events arrive through EventBus on the main thread and update the buttons, labels and
 * seek bar. The document field is set only in showDocument, and most later methods dereference it,
 * so they depend on that call having run.
 */
package com.solvirel.app.audiobooks;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.d.b.aa;
import com.d.b.ae;
import com.d.b.aq;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiError;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Annotation;
import com.solvirel.api.models.DocumentInfo;
import com.solvirel.app.DebugLog2;
import com.solvirel.app.account.AccountSettings;
import com.solvirel.app.bookpage.LibraryPanelHelper;
import com.solvirel.app.events.DownloadFailedEvent;
import com.solvirel.app.events.DownloadFinishedEvent;
import com.solvirel.app.events.LibraryStatusEvent;
import com.solvirel.app.reader0.R;
import com.solvirel.app.tracking.AudioAnalytics;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.util.AudiobookLoader;
import com.solvirel.app.util.BackgroundRunner;
import com.solvirel.app.util.BackgroundTask;
import com.solvirel.app.util.CoverUrls;
import com.solvirel.app.util.DisplayUtils;
import com.solvirel.app.util.FragmentUtils;
import com.solvirel.app.util.NetworkListener;
import com.solvirel.app.util.NetworkMonitor;
import com.solvirel.app.util.PreferenceHelper;
import com.solvirel.app.util.ReadingProgressManager;
import com.solvirel.app.util.RelatedContentLauncher;
import com.solvirel.app.util.ThumbnailUrls;
import com.solvirel.app.util.TimeFormat;
import com.solvirel.app.util.VersionUtils;
import com.solvirel.app.viewer.BaseViewerFragment;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Retained viewer fragment for one audiobook. It is registered on the default EventBus from
 * onCreate until onDestroy, and its onEventMainThread methods are the handlers that receive those
 * events.
 */
public class AudioPlayerFragment extends BaseViewerFragment {

    private ImageButton pauseButton;

    private ImageButton playButton;

    private LinearLayout progressLayout;
    private TextView chaptersText;

    /**
     * Six labels for skip lengths of 5 to 30 seconds. Index i stands for (i+1)*5 seconds, the same
     * mapping used by the jump dialog handler and by currentJumpIndex.
     */
    String[] jumpOptions;
    /**
     * Null until showDocument runs; setup, label and tracking methods read it without a null
     * check.
     */
    com.solvirel.data.model.Document document;
    TextView timeLeftText;
    TextView streamingLabel;
    TextView timeElapsedText;
    private SeekBar seekBar;
    private TextView skipForwardText;
    private TextView skipBackwardText;
    /**
     * Shared manager obtained in onCreateView. This fragment attaches itself with setFragment once
     * chapters are known and detaches in onDestroy.
     */
    PlaybackManager playbackManager;
    protected Handler handler = new Handler();
    /**
     * True until updatePlaybackUi first calls play for this fragment. It is saved under first_play
     * so the first-play bookkeeping is not repeated after recreation.
     */
    private boolean firstPlay = true;

    private ImageButton sleepButton;

    private TextView sleepCountdownText;

    private View rootView;
    private NetworkListener networkListener;

    /**
     * Keeps a reference to the callback object handed to the cover image request in setupCover.
     */
    aq coverTarget;

    private View libraryPanelBackground;
    /**
     * Created on the first openBookPage(true) and then reused, so later panel openings receive the
     * same arrays, seeded once from the document's library status and download status.
     */
    private SparseBooleanArray libraryStates = null;
    private SparseIntArray libraryProgress = null;

    /**
     * Because of setRetainInstance, a configuration change keeps this instance and its fields, so
     * this method and onDestroy run once per fragment while onCreateView runs again for each new
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events are delivered here even while no view
        // exists, which is why the handlers check getActivity().
        EventBus.getDefault().register(this);
        // Needs string resources, so it runs here, where the fragment is already attached.
        buildJumpOptions();

        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The wrapper becomes the fragment's root view, so a tap anywhere on the player first
        // closes open popups.
        AudioPlayerFragment$AudioPlayerWrapper audioPlayerWrapper = new AudioPlayerFragment$AudioPlayerWrapper(getActivity(), this);
        // The title change is posted with a delay instead of being applied here.
        scheduleActionBarUpdate();

        // Inflate the layout for this fragment
        rootView = DisplayUtils.inflate(inflater, R.layout.fragment_audio_player, audioPlayerWrapper, true);

        libraryPanelBackground = rootView.findViewById(R.id.viewLibraryPanelBackground);

        // setBackgroundMode(false) while the screen is shown; onDestroy switches it back to true
        // only if nothing is playing.
        playbackManager = PlaybackManager.getInstance(getActivity());
        playbackManager.setBackgroundMode(false);
        
        setupDrawer(getActivity().findViewById(R.id.drawer_layout));

        this.setHasOptionsMenu(true);

        // Must run before loadDocumentFromIntent, whose reuse path calls hideProgressBar
        // immediately.
        setupProgressLayout(rootView);
        if (savedInstanceState != null) {
            // Defaults to true when the bundle has no saved value.
            firstPlay = savedInstanceState.getBoolean("first_play", true);
        }

        loadDocumentFromIntent();

        // The wrapper, not rootView, is returned so its touch interception covers the whole
        // layout.
        return audioPlayerWrapper;
    }


    @Override
    @TargetApi(11)
    protected void setupActionBarViews() {
        super.setupActionBarViews();

        // The menu view may be absent from the action bar layout, hence the null check below.
        final View jumpButton = actionBarView.findViewById(R.id.menu_item_audio_jump);
        if(jumpButton != null) {
            jumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = com.solvirel.app.util.DialogUtils.builder(getActivity(), 2);

                    builder.setTitle(getString(R.string.menu_audio_jump));
                    // The preselected row comes from currentJumpIndex, so the option order must
                    // stay in 5-second steps starting at 5.
                    builder.setSingleChoiceItems(jumpOptions, currentJumpIndex(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Row index to seconds: choosing row 2 stores (2+1)*5 = 15 seconds.
                            AccountSettings.setAudioSkipSeconds(getActivity(), (which+1)*5);
                            dialog.dismiss();;
                        }
                    });
                    builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Closes any open popup menu once the dialog is on screen.
                    dismissPopups();
                }
            });
        }
    }

    /**
     * Maps the skip offset in milliseconds back to a dialog row: 15000 / 5000 - 1 = 2. Integer
     * division drops remainders, and an offset below 5000 gives -1, which AlertDialog treats as no
     * row checked.
     */
    final int currentJumpIndex() {
        return (playbackManager.getSkipOffset()/5000)-1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before the superclass call so it is part of the same saved bundle.
        outState.putBoolean("first_play", firstPlay);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads doc_id from the launching intent, defaulting to 0. If the manager already holds that
     * document, the view is filled from the manager's document and last state without stopping
     * playback. Otherwise, current playback is stopped and the document is looked up off the main
     * thread.
     */
    final void loadDocumentFromIntent() {
        final int docId = getActivity().getIntent().getIntExtra("doc_id", 0);

        // This reuse path lets the player screen reopen on a book that is already playing without
        // interrupting it.
        if (playbackManager.getCurrentDocument() != null && playbackManager.getCurrentDocument().getId() == docId) {
            showDocument(playbackManager.getCurrentDocument());
            // Restores the elapsed and remaining labels, the seek bar and the chapter label from
            // the last state the manager recorded.
            updateProgress(playbackManager.getLastState());
            hideProgressBar();
        } else {
            // Stop playing what ever was previously playing.
            PlaybackManager.getInstance(getActivity()).stop();

            BackgroundRunner.execute(new BackgroundTask<com.solvirel.data.model.Document>() {
                @Override
                public com.solvirel.data.model.Document doInBackground() {
                    return com.solvirel.app.PageProgressStore.getInstance(getActivity())
                            .getDocument(docId);
                }

                @Override
                public void onPostExecute(com.solvirel.data.model.Document doc) {
                    // The fragment may have detached while the background read ran; in that case
                    // the result is dropped.
                    if (getActivity() != null) {
                        if (doc != null) {
                            showDocument(doc);
                        } else {
                            // Only a miss in the local store triggers a network request.
                            fetchDocument(docId);
                        }
                    }
                }
            });
        }
    }

    /**
     * On a successful response the returned array is not read; the document is looked up in the
     * local store again, and if it is still missing the load error dialog appears. A failed
     * request shows the same dialog.
     */
    private void fetchDocument(final int docId) {
        ApiClient.call(ApiRequests.documentById(docId)).enqueue(new ApiCallback<DocumentInfo[]>() {
            @Override
            public void onSuccess(DocumentInfo[] results) {
                BackgroundRunner.execute(new BackgroundTask<com.solvirel.data.model.Document>() {
                    @Override
                    public com.solvirel.data.model.Document doInBackground() {
                        return com.solvirel.app.PageProgressStore.getInstance(getActivity())
                                .getDocument(docId);
                    }

                    @Override
                    public void onPostExecute(com.solvirel.data.model.Document doc) {
                        // Same detach check as in loadDocumentFromIntent, since this callback runs
                        // after two asynchronous steps.
                        if (getActivity() != null) {
                            if (doc != null) {
                                showDocument(doc);
                            } else {
                                showLoadError();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(ApiError error) {
                if (getActivity() != null) {
                    showLoadError();
                }
            }
        });

    }

    /**
     * Stores the loaded chapters on the audiobook, then performs the same three steps as
     * showDocument's branch for already-known chapters: attach to the manager, fill the length
     * label and start playback.
     */
    public void onEventMainThread(ChaptersLoadedEvent chaptersEvent) {
        if (getActivity() != null) {
            // Assumes showDocument has already set document.
            document.getAudiobook().setChapters(chaptersEvent.chapters);
            playbackManager.setFragment(this);
            setupLengthLabel(rootView);
            updatePlaybackUi();
        }
    }

    /**
     * Shows the load error dialog, whose OK button restarts the whole lookup.
     */
    public void onEventMainThread(ChaptersFailedEvent chaptersEvent) {
        com.solvirel.app.DebugLog2.error("Audiobook chapters failed to load. This is a problem, man. " + chaptersEvent.error.toString());
        showLoadError();
    }

    /**
     * Assigns document first because every setup helper reads it. The helpers also assign the view
     * fields that event handlers and updateProgress use later, so all of them run before playback
     * is started at the end of this method.
     */
    private void showDocument(com.solvirel.data.model.Document doc) {
        document = doc;

        trackEvent("VIEW_DOC");

        View reader = rootView;

        // Both null arguments and false are passed straight through to the base class.
        setupActionBar(null, null, false);

        invalidateMenu();
        setupCover(reader);
        setupSleepButton(reader);
        // Also assigns sleepCountdownText, which the sleep-timer handlers and updatePlaybackUi
        // use.
        hideSleepCountdown(reader);
        setupStreamingLabel(reader);
        setupElapsedLabel(reader);
        setupChaptersLabel(reader);
        setupTimeLeftLabel(reader);
        setupSeekBar(reader);
        setupPrevButton(reader);
        setupSkipBackward(reader);
        setupPlayPauseButtons(reader);
        setupSkipForward(reader);
        setupNextButton(reader);
        setupAuthorLabel(reader);
        setupTitleLabel(reader);

        recordLastOpened();

        // Needs skipForwardText and skipBackwardText, which are assigned by setupSkipBackward and
        // setupSkipForward above.
        updateSkipLabels();

        // The cellular warning applies only when the book is not downloaded, that is when its
        // download status is below 1.
        if (com.solvirel.api.network.NetworkUtils.isOnCellular(getActivity()) && document.getDownloadStatus() < 1) {
            // Defaults to 0, so the first time the check runs the warning is always shown.
            long lastWarnTime = PreferenceHelper.getPrefs(getActivity()).getLong("audio_warn_cell_data", 0);
            // 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int, so the product is
            // exact.
            if (System.currentTimeMillis() - lastWarnTime > 1000 * 60 * 60 * 24 * 7) { // 7 days
                showCellDataWarning();
            }
        }

        // Without chapters, the loader is started and playback waits for a chapters event; with
        // chapters, playback starts right away.
        if (document.getAudiobook().getChapters() == null) {
            AudiobookLoader.load(
                    getActivity(),
                    document,
                    null,
                    null
            );
        } else {
            playbackManager.setFragment(this);
            setupLengthLabel(rootView);
            updatePlaybackUi();
        }
    }

    /**
     * The write runs on a background thread, and document is read when the runnable executes, not
     * when it is queued.
     */
    private void recordLastOpened() {
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                com.solvirel.app.PageProgressStore.getInstance(getActivity()).setLastOpened(document.getLibraryId(), System.currentTimeMillis());
            }
        });
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen. Cancel stops playback and closes
     * the activity. The positive button records the current time, which suppresses the warning for
     * the next seven days.
     */
    private void showCellDataWarning() {
        final AlertDialog.Builder builder = com.solvirel.app.util.DialogUtils.builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.book_audio_cell_title);
        builder.setMessage(R.string.book_audio_cell_message);
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                PlaybackManager.getInstance(getActivity()).stop();
                getActivity().finish();
            }
        });
        builder.setPositiveButton(R.string.book_audio_cell_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceHelper
                        .getPrefs(getActivity())
                        .edit()
                        .putLong("audio_warn_cell_data", System.currentTimeMillis())
                        .apply();
            }
        });
        builder.show();
    }

    /**
     * Not cancelable. Close finishes the activity, while OK reruns loadDocumentFromIntent from the
     * start, including its local-store lookup.
     */
    final void showLoadError() {
        final AlertDialog.Builder builder = com.solvirel.app.util.DialogUtils.builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.audio_doc_failed_try_again);
        builder.setNegativeButton(R.string.Close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getActivity().finish();
            }
        });
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadDocumentFromIntent();
            }
        });
        builder.show();
    }

    /**
     * Builds six labels with arguments 5, 10, 15, 20, 25 and 30 for i = 0 through 5.
     */
    private void buildJumpOptions() {
        jumpOptions = new String[6];
        for (int i = 0; i < 6; i++) {
            jumpOptions[i] = getString(R.string.settings_x_seconds, (i+1)*5);
        }
    }

    @Override
    public void onDestroy() {
        // Playback in progress keeps running after the screen closes. Only an idle player is
        // stopped and switched back to background mode.
        if (!playbackManager.isPlaying()) {
            playbackManager.stop();
            playbackManager.setBackgroundMode(true);
        }
        // Removes the network listener even if a finished download already removed it.
        NetworkMonitor.removeListener(networkListener);

        EventBus.getDefault().unregister(this);
        // Clears the manager's reference to this fragment so it no longer calls back into a
        // destroyed screen.
        playbackManager.setFragment((AudioPlayerFragment)null);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so the bookmark icon can be animated from onOptionsItemSelected.
        bookmarkMenuItem = menu.findItem(R.id.menu_item_doc_bookmark);
        // The add-to-library item is shown after the superclass has built the menu.
        addToLibraryMenuItem.setVisible(true);
    }

    /**
     * Handles bookmark and library items here; every other item goes to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean sup = true;
        switch (item.getItemId()) {
            case R.id.menu_item_doc_bookmark:
                animateBookmarkIcon(item);
                break;
            case R.id.menu_item_doc_add_to_library:
                sup = true;
                // isInLibrary reads the panel's visibility, so the menu item toggles the panel:
                // visible means hide, hidden means show.
                openBookPage(!isInLibrary());
                item.setIcon(getResources().getDrawable(R.drawable.ic_action_in_library));
                // Assumes the host is an AudioPlayerActivity; an overlay shown by the activity is
                // closed together with the panel toggle.
                if (((AudioPlayerActivity) getActivity()).isOverlayShown()) {
                    ((AudioPlayerActivity) getActivity()).hideOverlay();
                }
            break;
            default:
                sup = super.onOptionsItemSelected(item);
                break;
        }
        return sup;
    }

    public void onEventMainThread(Annotation jumpEvent) {
        jumpToAnnotation(jumpEvent);
    }

    /**
     * Only removal from the library resets the icon here. The in-library icon is set by
     * onOptionsItemSelected.
     */
    public void onEventMainThread(LibraryStatusEvent bookmarkEvent) {
        if (getActivity() != null && !bookmarkEvent.inLibrary) {
            addToLibraryMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_menu_add));
        }
    }

    /**
     * Ignores states unless the manager's current audiobook has this document's external id. State
     * 1 refreshes progress, 0 shows the pause button and hides the loading overlay, 4 resets the
     * buttons, 2 shows the play button, and any other value is ignored.
     */
    public void onEventMainThread(new_audiobook_state audioEvent) {
        if (getActivity() != null) {
            if (playbackManager != null && document != null && playbackManager.getCurrentExternalId().equals(document.getAudiobook().getExternalId())) {
                switch (audioEvent.state) {
                    case 1:
                        updateProgress(audioEvent);
                        break;
                    case 0:
                        showPauseButton();
                        hideProgressBar();
                        break;
                    case 4:
                        resetPlayButtons();
                        break;
                    case 2:
                        showPlayButton();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reacts only when the failed download is this document, by library id, and no bytes have been
     * downloaded yet. The message depends on whether the network is available. Retry starts the
     * loader again, while No or cancelling the dialog closes the activity.
     */
    public void onEventMainThread(DownloadFailedEvent audioBookEvent) {
        if (getActivity() != null) {
            int resId = MainMenuActivity.isNetworkAvailable(getActivity()) ? R.string.audio_try_again : R.string.audio_no_internet;
            if (document != null && audioBookEvent.docId == document.getLibraryId() && document.getDownloadedBytes() == 0l) {
                com.solvirel.app.util.DialogUtils.builder(getActivity())
                    .setMessage(resId)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AudiobookLoader.load(
                                    getActivity(),
                                    document,
                                    null,
                                    null
                            );
                        }
                    })
                    .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    })
                    .show();
            }
        }
    }

    /**
     * Splits timeRemaining in milliseconds into hours, minutes and seconds by subtracting the
     * larger units already counted. For 3,725,000 ms: hours 1, minutes 62 - 60 = 2, seconds 3725 -
     * 3720 = 5, giving 01:02:05.
     */
    public void onEventMainThread(SleepTimerSetEvent sleepEvent) {
        if (getActivity() != null) {
            SimpleDateFormat df = new SimpleDateFormat("HH':'mm':'ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String timeStr = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(sleepEvent.timeRemaining),
                    TimeUnit.MILLISECONDS.toMinutes(sleepEvent.timeRemaining) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(sleepEvent.timeRemaining)),
                    TimeUnit.MILLISECONDS.toSeconds(sleepEvent.timeRemaining) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sleepEvent.timeRemaining)));
            sleepCountdownText.setText(getString(R.string.sleep_timer_label, timeStr));
            sleepCountdownText.setVisibility(View.VISIBLE);

            // Switches the sleep icon to its active image while the countdown is visible.
            sleepButton.setImageResource(R.drawable.ic_audiobook_sleep_on);

            // The int cast keeps values below about 24.8 days unchanged.
            trackEventWithRange("AUDIO_SLEEP_TIMER_SET", (int) sleepEvent.timeRemaining, 0);
        }
    }

    public void onEventMainThread(SleepTimerExpiredEvent expiredEvent) {
        if (getActivity() != null) {
            sleepButton.setImageResource(R.drawable.ic_audiobook_sleep);
            // The countdown view stays visible and shows the expired text; only the cancel event
            // hides it.
            sleepCountdownText.setText(getString(R.string.sleep_timer_expired));

            trackEventWithRange("AUDIO_SLEEP_TIMER_TRIGGERED", (int) expiredEvent.timerLength, 0);
        }
    }

    public void onEventMainThread(SleepTimerCancelledEvent resetEvent) {
        if (getActivity() != null) {
            sleepButton.setImageResource(R.drawable.ic_audiobook_sleep);
            sleepCountdownText.setVisibility(View.GONE);

            // Reports both the full timer length and what was left when it was cancelled.
            trackEventWithRange("AUDIO_SLEEP_TIMER_CANCELLED", (int) resetEvent.timerLength, (int) resetEvent.timeRemaining);
        }
    }

    private void setupProgressLayout(View reader) {
        progressLayout = (LinearLayout) reader.findViewById(R.id.progress_layout);
        // Consuming every touch on the loading layout keeps taps from reaching the controls
        // underneath while it is visible.
        progressLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true; // "return true" means the click event was over the loading screen
            }
        });
    }

    /**
     * Requests a cover sized to the full screen. The shadow gradient is applied once, after the
     * image has a non-zero laid-out size, or immediately with screen dimensions before API 11,
     * which lacks layout change listeners.
     */
    private void setupCover(View reader) {
        FragmentActivity context = getActivity();
        final int coverWidth = DisplayUtils.getScreenWidth(context);
        final int coverHeight = DisplayUtils.getScreenHeight(context);
        final ImageView image = (ImageView) reader.findViewById(R.id.book_image);
        final ImageView topShadow = (ImageView) reader.findViewById(R.id.shadow_overlay);

        if (VersionUtils.isPreHoneycomb()) {
            applyCoverGradient(image, topShadow, coverWidth, coverHeight, coverWidth, coverHeight);
        } else {
            image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                    final int width = image.getWidth();
                    final int height = image.getHeight();
                    if (width > 0 && height > 0) {
                        applyCoverGradient(image, topShadow, width, height, coverWidth, coverHeight);
                        // The listener removes itself so the gradient is not recomputed on later
                        // layouts.
                        image.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }

        String url = CoverUrls.getCoverUrl(document.getId(), coverWidth, coverHeight, "word_document", false);
        final aa picasso = aa.a(getActivity());
        // The first override shows the received bitmap. The second, if the fragment is still
        // attached, loads the library thumbnail URL into the image instead. The third does
        // nothing.
        picasso.a(url).a(coverTarget = new aq() {
            @Override
            public void a(Bitmap bitmap, ae from) {
                image.setImageBitmap(bitmap);
            }

            @Override
            public void a(Drawable errorDrawable) {
                if (getActivity() != null) {
                    String oddCoverUrl = ThumbnailUrls.getUrl(document.getLibraryId());
                    aa.a(getActivity()).a(oddCoverUrl).a(image);
                }
            }

            @Override
            public void b(Drawable placeHolderDrawable) {

            }
        });
    }

    /**
     * Places a radial shadow centred on the cover image. The radius is half the image's larger
     * side, and the centre is the image's midpoint as a fraction of the cover size. For example,
     * an image 1080x1920 at left 0 and top 100, with cover size 1080x2200, gives radius 960 and
     * centre (0.5, 1060/2200 ≈ 0.48).
     */
    final void applyCoverGradient(ImageView journalReader, ImageView topShadow, int widthCellCover, int heightCellCover, int coverWidth, int coverHeight) {
        float radius = (widthCellCover > heightCellCover) ? widthCellCover : heightCellCover;
        // The cast applies before the division, so this is integer halving: 1081 becomes 540.
        radius = (int) radius / 2;

        float centerX = (float) (journalReader.getLeft() + widthCellCover / 2) / coverWidth;
        float centerY = (float) (journalReader.getTop() + heightCellCover / 2) / coverHeight;

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {
                        getResources().getColor(R.color.transparent),
                        getResources().getColor(R.color.translucent_black)});

        // A zero radius leaves the shadow view without a background; the gradient is built but not
        // applied.
        if (Math.round(radius) == 0) {
            DebugLog2.debug("radius cannot be zero");
            return;
        }
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gd.setGradientRadius(radius);
        gd.setGradientCenter(centerX, centerY);

        topShadow.setBackgroundDrawable(gd);
    }

    /**
     * After 300 ms, and only if still attached, the action bar is set to show the up arrow and
     * hide its title. The host activity must be a SolvirelActionBarActivity.
     */
    protected void scheduleActionBarUpdate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ((SolvirelActionBarActivity) getActivity()).getSupportActionBar().setTitle("     ");
                    ((SolvirelActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    ((SolvirelActionBarActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        }, 300);
    }

    @Override
    public void refreshViewer() {

    }

    private void setupSleepButton(View reader) {
        sleepButton = (ImageButton) reader.findViewById(R.id.sleep_button);
        sleepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the host to be a SolvirelActionBarActivity.
                SleepTimerDialog.show((com.solvirel.app.ui.SolvirelActionBarActivity) getActivity());

            }
        });

    }

    private void hideSleepCountdown(View reader) {
        sleepCountdownText = (TextView) reader.findViewById(R.id.sleep_countdown);
        sleepCountdownText.setVisibility(View.GONE);
    }

    /**
     * Once this document's download finishes, the label shows Downloaded and network changes stop
     * being tracked, since the label no longer depends on them.
     */
    public void onEventMainThread(DownloadFinishedEvent downloadFinished) {
        if (getActivity() != null && document != null && downloadFinished.docId == document.getLibraryId()) {
            streamingLabel.setText(getString(R.string.Downloaded));
            if (networkListener != null){
                NetworkMonitor.removeListener(networkListener);
            }
        }
    }

    /**
     * Creates and registers the network listener once per fragment instance. The label then starts
     * as Downloaded for download status 1 or above, as the connection type when connected, or as
     * no internet otherwise.
     */
    private void setupStreamingLabel(View reader) {

        streamingLabel = (TextView) reader.findViewById(R.id.streaming_label);

        // The field is not cleared when the listener is removed, so later showDocument calls never
        // register it a second time.
        if (networkListener == null) {
            networkListener = new NetworkListener() {

                @Override
                public void onNetworkTypeChanged(int networkStatus) {
                    if (getActivity() != null) {
                        showStreamingStatus(networkStatus);
                    }
                }

                @Override
                public void onReachabilityChanged(boolean isReachable) {
                    // Only loss of reachability changes the label here; regaining reachability
                    // leaves it as it is.
                    if (!isReachable && getActivity() != null) {
                        streamingLabel.setText(getString(R.string.no_internet_connection));
                    }
                }
            };
            NetworkMonitor.addListener(networkListener);
        }

        if (document.getDownloadStatus() >= 1) {
            streamingLabel.setText(getString(R.string.Downloaded));
        } else if (NetworkMonitor.isConnected()) {
            showStreamingStatus(com.solvirel.api.network.NetworkUtils.getNetworkType(getActivity()));
        } else {
            streamingLabel.setText(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Type 0 shows streaming over cellular data and type 1 over Wi-Fi; any other value leaves the
     * label unchanged.
     */
    private void showStreamingStatus(int networkStatus) {
        switch (networkStatus) {
            case 0:
                streamingLabel.setText(getString(R.string.streaming_over_cell_data));
                break;
            case 1:
                streamingLabel.setText(getString(R.string.streaming_over_wifi));
                break;
            default:
                break;
        }
    }

    private void setupElapsedLabel(View reader) {
        timeElapsedText = (TextView) reader.findViewById(R.id.time_elapsed);
    }

    private void setupChaptersLabel(View reader) {
        chaptersText = (TextView) reader.findViewById(R.id.chapters_text);
    }

    private void setupTimeLeftLabel(View reader) {
        timeLeftText = (TextView) reader.findViewById(R.id.time_left);
    }

    /**
     * Seek bar progress is treated as thousandths of the current chapter's runtime. While
     * dragging, only the labels change; the actual seek happens on release. For runtime 600000 and
     * progress 250, elapsed is 150000 and remaining is 450000.
     */
    private void setupSeekBar(View reader) {
        seekBar = (SeekBar) reader.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            double startProgress;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    com.solvirel.api.models.Chapter audiobook = playbackManager.getCurrentChapterInfo();
                    if (audiobook != null) {
                        final int totalRuntime = audiobook.getRuntime();
                        final int elapsed = (int) (totalRuntime * (seekBar.getProgress() / 1000.0f));
                        final int remaining = totalRuntime - elapsed;
                        final String remainingStr = TimeFormat.formatDuration(remaining, true);
                        final String elapsedStr = TimeFormat.formatDuration(elapsed, true);
                        timeLeftText.setText("-" + remainingStr);
                        timeElapsedText.setText(elapsedStr);
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // The starting position is kept so the scrub event can report where the drag
                // began.
                startProgress = seekBar.getProgress();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                com.solvirel.api.models.Chapter audiobook = playbackManager.getCurrentChapterInfo();
                if (audiobook != null) {
                    final int totalRuntime = audiobook.getRuntime();
                    final int elapsed = (int) (totalRuntime * (seekBar.getProgress() / 1000.0f));
                    // Seeks first, then reports start and end positions converted the same way, as
                    // progress/1000 times runtime.
                    playbackManager.seekTo(elapsed);
                    final int start = (int) ((startProgress / 1000.0) * audiobook.getRuntime());
                    final int end = (int) ((seekBar.getProgress() / 1000.0) * audiobook.getRuntime());
                    trackPositionEvent("AUDIO_SCRUB", start, end);
                }
            }
        });
    }

    /**
     * Does nothing if there is no previous chapter. Otherwise it changes chapter, covers the
     * screen with the loading overlay until a state event hides it, and tracks the chapter number
     * read after the change.
     */
    private void setupPrevButton(View reader) {
        ImageButton button = (ImageButton) reader.findViewById(R.id.prev_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (playbackManager.hasPreviousChapter()) {
                    playbackManager.previousChapter();
                    showProgressBar();
                    trackEventWithValue(
                            "AUDIO_GO_BACK",
                            playbackManager.getCurrentChapter()
                    );
                }
            }
        });
    }

    /**
     * Wires both buttons, then picks which one is visible only when the manager is already on this
     * audiobook. If the engine throws, the trace is printed and both buttons keep their layout
     * defaults.
     */
    private void setupPlayPauseButtons(View reader) {
        playButton = (ImageButton) reader.findViewById(R.id.play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resumePlayback();
            }
        });

        pauseButton = (ImageButton) reader.findViewById(R.id.pause_button);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pausePlayback();
            }
        });

        // Display the correct play/pause button if something is playing
        if (playbackManager != null && playbackManager.getCurrentExternalId() != null &&
                playbackManager.getCurrentExternalId().equals(document.getAudiobook().getExternalId())) {
            try {
                if (playbackManager.getAudioEngine().getCurrentContent() != null && playbackManager.getAudioEngine().isPlaying()) {
                    showPauseButton();
                } else {
                    showPlayButton();
                }

            } catch(AudioEngineException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs only once chapters are loaded, and only if the manager has not already loaded this
     * document. The loading overlay is shown when the engine has no content, is not playing, or
     * holds another audiobook. On the first play, current progress is saved and the manager is
     * told. Then play is called, and a countdown left visible while the manager reports no time
     * remaining is hidden.
     */
    private void updatePlaybackUi() {
        if (document != null && document.getAudiobook() != null && document.getAudiobook().getChapters() != null) {
            if (!playbackManager.isDocumentLoaded(document.getId())) {
                try {
                    if (playbackManager.getAudioEngine().getCurrentContent() == null ||
                            (playbackManager.getAudioEngine().getCurrentContent() != null && !playbackManager.getAudioEngine().isPlaying()) ||
                            !playbackManager.getCurrentExternalId().equals(document.getAudiobook().getExternalId())) {
                        showProgressBar();
                    }
                } catch (AudioEngineException e) {
                    DebugLog2.debug(e);
                }
                // Clearing firstPlay after the save keeps later plays from saving progress and
                // marking first play again.
                if (firstPlay) {
                    ReadingProgressManager.getInstance(getActivity())
                            .saveProgress(document, ReadingProgressManager.getInstance(getActivity()).getProgress(document), true);
                    playbackManager.markFirstPlay();
                    firstPlay = false;
                }
                playbackManager.play(document);
                trackEvent("AUDIO_PLAY");

                // Clears a countdown that is still visible from an earlier session after its timer
                // has run out.
                if (sleepCountdownText.getVisibility() == View.VISIBLE
                        && PlaybackManager.getInstance(getActivity()).getSleepTimeRemaining() == 0l ) {
                    sleepCountdownText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The buttons switch immediately instead of waiting for the next state event.
     */
    final void resumePlayback() {
        playbackManager.resume();
        showPauseButton();
        trackEvent("AUDIO_PLAY");
    }

    final void pausePlayback() {
        playbackManager.pause(true);
        showPlayButton();
        trackEvent("AUDIO_PAUSE");
    }

    private void showPauseButton() {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    private void showPlayButton() {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    private void resetPlayButtons() {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Both skip buttons use the same child ids, so each lookup goes through its own container view
     * first to tell them apart.
     */
    private void setupSkipForward(View reader) {
        View btnView = reader.findViewById(R.id.skip_forward_button);
        View button = btnView.findViewById(R.id.skip_time_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tracked offset is the current skip length, read after the skip.
                playbackManager.skipForward();
                trackOffsetEvent(
                        "AUDIO_SKIP_FORWARD",
                        playbackManager.getSkipOffset()
                );
            }
        });
        skipForwardText = (TextView) btnView.findViewById(R.id.skip_time_text);
    }

    private void setupSkipBackward(View reader) {
        View btnView = reader.findViewById(R.id.skip_backward_button);
        View button = btnView.findViewById(R.id.skip_time_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playbackManager.skipBackward();
                trackOffsetEvent(
                        "AUDIO_SKIP_BACKWARD",
                        playbackManager.getSkipOffset()
                );
            }
        });
        skipBackwardText = (TextView) btnView.findViewById(R.id.skip_time_text);
    }

    /**
     * Converts the skip offset from milliseconds to whole seconds, for example 15000 to "15", and
     * shows it on both skip buttons.
     */
    public void updateSkipLabels() {
        final String offsetSeconds = String.valueOf(playbackManager.getSkipOffset() / 1000);
        skipForwardText.setText(offsetSeconds);
        skipBackwardText.setText(offsetSeconds);
    }

    private void setupNextButton(View reader) {
        ImageButton button = (ImageButton) reader.findViewById(R.id.next_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (playbackManager.hasNextChapter()) {
                    playbackManager.nextChapter();
                    showProgressBar();
                    trackEventWithValue(
                            "AUDIO_GO_FORWARD",
                            playbackManager.getCurrentChapter()
                    );
                }
            }
        });
    }

    private void setupAuthorLabel(View reader) {
        TextView authorText = (TextView) reader.findViewById(R.id.author);
        if (authorText != null) {
            authorText.setText(document.getAuthorName());
        }
    }

    private void setupTitleLabel(View reader) {
        TextView titleText = (TextView) reader.findViewById(R.id.book_title);
        if (titleText != null) {
            titleText.setText(document.getTitle());
        }
    }

    /**
     * Requires chapters to be loaded, since it reads the chapter array's length. It is only called
     * after chapters are set. The runtime is divided by 1000 before formatting.
     */
    private void setupLengthLabel(View reader) {
        TextView lengthText = (TextView) reader.findViewById(R.id.length_and_chapters);
        if (lengthText != null) {
            lengthText.setText(getString(
                            R.string.audiobook_runtime_x_chapters_x,
                            TimeFormat.toDisplayRuntime(document.getAudiobook().getRuntime() / 1000),
                            document.getAudiobook().getChapters().length)
            );
        }
    }

    /**
     * Chapter and part come from the manager only while it is playing this audiobook; otherwise
     * both stay 0. Chapter 0 shows the introduction text, and any other value shows the chapter
     * and part.
     */
    private void updateChapterLabel() {
        int currentChapter = 0;
        int chapters = 0;
        if (document.getAudiobook().getExternalId().equals(playbackManager.getCurrentExternalId())) {
            currentChapter = playbackManager.getCurrentChapter();
            chapters = playbackManager.getCurrentPart();
        }
        if (currentChapter == 0) {
            chaptersText.setText(R.string.introduction);
        } else {
            String chapterText = getActivity().getString(R.string.chapter_part,currentChapter,chapters);
            chaptersText.setText(chapterText);
        }

    }

    /**
     * Updates only when a state is given, chapters are loaded and the manager's current document
     * has this document's id. An in-range chapter index refreshes the labels and seek bar. An
     * out-of-range index starts the chapter loader again.
     */
    private void updateProgress(new_audiobook_state state) {
        if (state != null && document.getAudiobook().getChapters() != null && playbackManager.getCurrentDocument().getId() == getDocId()) {
            int currentChapter = playbackManager.getChapterIndex();
            if (currentChapter >= 0 && currentChapter < document.getAudiobook().getChapters().length) {
                final int totalRunTime = state.total;
                final int elapsed = state.elapsed;
                final int remaining = totalRunTime - elapsed;
                final String remainingTime = TimeFormat.formatDuration(remaining, true);
                final String elapsedTime = TimeFormat.formatDuration(elapsed, true);

                timeLeftText.setText("-" + remainingTime);
                timeElapsedText.setText(elapsedTime);
                // Maps elapsed over total into 0–1000: 30000 of 120000 gives 250. With total 0 and
                // elapsed 0, the float division gives NaN, which the cast turns into 0.
                seekBar.setProgress((int) ((float) elapsed / totalRunTime * 1000f));
                updateChapterLabel();
            } else {
                DebugLog2.warn("Audiobook chapter are out of sync between the audioplayerfragment and scaudiomanager");
                AudiobookLoader.load(getActivity(), document,null, null);
            }
        }

    }

    public void showProgressBar() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the current document's chapter array, which is null until chapters are loaded.
     */
    public com.solvirel.api.models.Chapter[] getChapters2() {
        return document.getAudiobook().getChapters();
    }

    public com.solvirel.data.model.Document getDocument() {
        return document;
    }

    protected MenuItem bookmarkMenuItem;

    /**
     * Records a bookmark through the manager, then flashes the icon: a 250 ms transition forward
     * and, 550 ms later, a 250 ms reverse. The item's icon must be a TransitionDrawable or the
     * cast fails.
     */
    private void animateBookmarkIcon(MenuItem item) {
        playbackManager.addBookmark();

        final TransitionDrawable bookmarkIcon = (TransitionDrawable) item.getIcon();
        bookmarkIcon.startTransition(250);
        // The reverse is posted on the root view's handler, so the icon returns to its original
        // state without blocking.
        rootView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bookmarkIcon.reverseTransition(250);
            }
        }, 550);
        bookmarkIcon.setCrossFadeEnabled(true);

    }

    @Override
    protected void onSearchSelected() {
        closeMenus();
    }
    @Override
    protected void onShareSelected() {
        closeMenus();
        trackMenuAction("share");
        com.solvirel.app.share.ShareHelper.shareDocument(document, getActivity());
        com.solvirel.app.engagement.EngagementTracker.getInstance(getActivity().getApplicationContext()).recordAction(true, "shared_book");
    }

    @Override
    protected void onDisplaySettingsSelected() {
        closeMenus();
    }

    /**
     * Opens only when chapters are loaded. The chapters container is made visible before tab 0 is
     * shown in it; both list tabs share the same fragment tag.
     */
    @Override
    protected void onTableOfContentsSelected() {
        closeMenus();
        if (document.getAudiobook().getChapters() != null) {
            getActivity().findViewById(R.id.chapters_frame).setVisibility(View.VISIBLE);
            // tab 0: table of contents
            FragmentUtils.show(
                    AudioChaptersFragment.newInstance(0),
                    getFragmentManager(),
                    R.id.chapters_frame,
                    "audio_table_of_contents_fragment"
            );
            trackEvent("TOC_VIEWED");
        }
    }

    @Override
    protected void onAnnotationsSelected() {
        closeMenus();
        // The annotations tab also needs the inherited annotations to be non-null.
        if (document.getAudiobook().getChapters() != null && annotations != null) {
            getActivity().findViewById(R.id.chapters_frame).setVisibility(View.VISIBLE);
            // tab 1: annotations
            FragmentUtils.show(
                    AudioChaptersFragment.newInstance(1),
                    getFragmentManager(),
                    R.id.chapters_frame,
                    "audio_table_of_contents_fragment"
            );
            trackEvent("ANNOTATIONS_LIST_OPENED");
        }
    }

    @Override
    protected void onRelatedSelected() {
        closeMenus();
        RelatedContentLauncher.launch(getActivity(), document, "reader_related", true);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.audio_player_menu;
    }

    @Override
    protected int getDocId() {
        // Requires document to be set; the superclass uses this to identify the open document.
        return document.getId();
    }

    /**
     * The panel's visibility serves as the library flag that onOptionsItemSelected toggles.
     */
    private boolean isInLibrary() {
        return libraryPanelBackground.getVisibility() == View.VISIBLE;
    }

    public void openBookPage(boolean open) {
        if (open) {
            if(libraryStates == null || libraryProgress == null) {
                libraryStates = new SparseBooleanArray();
                libraryProgress = new SparseIntArray();
                // A library status above 0 counts as in library; the download status is stored as
                // the progress value.
                libraryStates.put(document.getLibraryId(), document.getLibraryStatus() > 0);
                libraryProgress.put(document.getLibraryId(), document.getDownloadStatus());
            }
            // The host is cast to AudioPlayerActivity, so this fragment must run inside that
            // activity.
            LibraryPanelHelper.show((AudioPlayerActivity)getActivity(), document.getLibraryId(), document.getAccessInfo().isPreview(), libraryPanelBackground, libraryStates, libraryProgress);
        } else {
            LibraryPanelHelper.hide(libraryPanelBackground, (AudioPlayerActivity)getActivity());
        }
    }

    /**
     * Each tracking helper builds its base parameters from the document id, the lockscreen flag
     * and the player state. They differ only in the extra range, value, position or offset fields.
     */
    public void trackEvent(String event) {
        Map<String, String> params = AudioAnalytics.params(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState());
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

    public void trackEventWithParams(String event, Map<String, String> extraParams) {
        // The base map is copied into a new HashMap before merging, so the map returned by
        // AudioAnalytics.params is not modified. On duplicate keys, putAll lets the extra
        // parameters win.
        Map<String, String> params = new HashMap<String, String>(AudioAnalytics.params(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState()));
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

    public void trackEventWithRange(String event, int start, int end) {
        Map<String, String> params = AudioAnalytics.rangeParams(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState(),
                start, end);
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

    public void trackEventWithValue(String event, int value) {
        Map<String, String> params = AudioAnalytics.valueParams(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState(),
                value);
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

    public void trackPositionEvent(String event, int start, int end) {
        Map<String, String> params = AudioAnalytics.positionParams(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState(),
                start, end);
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

    public void trackOffsetEvent(String event, int offset) {
        Map<String, String> params = AudioAnalytics.offsetParams(
                document.getId(),
                playbackManager.isLockscreen(),
                playbackManager.getPlayerState(),
                offset);
        com.solvirel.app.scranalytics.Analytics.track(getActivity(), event, params);
    }

}
