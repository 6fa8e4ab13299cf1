package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Trace;
import android.security.keystore.KeyGenParameterSpec;
import android.view.ViewGroup;

import androidx.core.graphics.TypefaceCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.DefaultTimeBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.google.android.material.listitem.ListItemLayout;
import com.iterable.iterableapi.IterableInAppFragmentHTMLNotification;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.HistorySeekBar;
import com.solvirel.app.viewer.DocumentViewActivity;
import com.solvirel.data.download.DownloadService;
import com.solvirel.presentation.modules.DiscoverFragment;

import component.drawer.Drawer;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipInputStream;

import kotlin.Pair;

/**
 * One Runnable type for many deferred actions. kind picks the action, and target must have the
 * type that case casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable5 implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable5(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * code is not stored; this form always runs kind 10 on the player.
   */
  public DispatchRunnable5(androidx.media3.exoplayer.p exoPlayerImpl, int code) {
    this.kind = 10;
    this.target = exoPlayerImpl;
  }

  /**
   * Runs kind 11 on message; the player argument is not kept.
   */
  public DispatchRunnable5(androidx.media3.exoplayer.p exoPlayerImpl, PlayerMessageEntry message) {
    this.kind = 11;
    this.target = message;
  }

  /**
   * Loads the font and its emoji metadata, then reports success or failure to the loader's
   * callback under the lock. cleanUp runs on both outcomes.
   */
  private final void loadEmojiMetadata() {
    FontMetadataLoader loader = (FontMetadataLoader) this.target;
    synchronized (loader.lock) {
      // With no callback there is no one to report to, so nothing loads and cleanUp is not called.
      if (loader.callback == null) {
        return;
      }
    }

    Throwable failure;
    try {
      FontInfoResult fontInfo = loader.fetchFont();
      int resultCode = fontInfo.resultCode;
      if (resultCode == 2) {
        synchronized (loader.lock) {}
      }
      // Any non-zero result code is a failure and ends up in onFailed.
      if (resultCode != 0) {
        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
      }

      MixedServiceHost metadataRepo;
      // Each trace section is closed in a finally block, so begin and end calls stay balanced when
      // something throws.
      Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
      try {
        Context context = loader.context;
        FontInfoResult[] fonts = new FontInfoResult[]{fontInfo};
        Trace.beginSection(TraceSections.sectionName("TypefaceCompat.createFromFontInfo"));
        Typeface typeface;
        try {
          typeface = TypefaceCompat.a.createFromFontInfoArray(context, fonts, 0);
        } finally {
          Trace.endSection();
        }

        MappedByteBuffer buffer = ScriptHelpers.mapUriToBuffer(loader.context, fontInfo.uri);
        // The metadata needs both the typeface and the mapped file; a missing one is reported as a
        // failure.
        if (buffer == null || typeface == null) {
          throw new RuntimeException("Unable to open file.");
        }

        try {
          Trace.beginSection("EmojiCompat.MetadataRepo.create");
          metadataRepo = new MixedServiceHost(typeface, EmojiMetadataReader.read(buffer));
        } finally {
          Trace.endSection();
        }
      } finally {
        Trace.endSection();
      }

      // The callback is read again and null-checked under the lock, because the load ran without
      // holding it.
      synchronized (loader.lock) {
        FilterBase2 callback = loader.callback;
        if (callback != null) {
          callback.onLoaded(metadataRepo);
        }
      }
      loader.cleanUp();
      return;
    } catch (Throwable throwable) {
      failure = throwable;
    }

    synchronized (loader.lock) {
      FilterBase2 callback = loader.callback;
      if (callback != null) {
        callback.onFailed(failure);
      }
    }
    loader.cleanUp();
  }

  // Each kind runs a different deferred action on target.
  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        androidx.fragment.app.g effect = (androidx.fragment.app.g) this.target;
        if (FragmentManager.isLoggingEnabled(2)) {
          FS.log_v("FragmentManager", "Transition for all operations has completed");
        }
        // Tells every operation that the shared transition effect has finished.
        for (TransitionEntry entry : (ArrayList<TransitionEntry>) effect.c) {
          entry.operation.onEffectCompleted(effect);
        }
        return;
      }
      case 1: {
        DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
        timeBar.d(false);
        return;
      }
      case 2:
        ((RefreshScheduler) this.target).performRefresh();
        return;
      case 3:
        ((NetworkStateHolder) this.target).networkMonitor.refresh();
        return;
      case 4: {
        DiscoverFragment fragment = (DiscoverFragment) this.target;
        fragment.removeDrawListener();
        LoadTrackingViewModel viewModel = fragment.getLoadTrackingViewModel();
        // A zero loadStartTime means nothing is being measured. Resetting it afterwards logs the
        // event once per load. For example, 2500 ms elapsed logs duration 2.5 and duration_ms
        // 2500.
        if (viewModel.loadStartTime > 0L) {
          Pair[] pairs = new Pair[2];
          long elapsed = System.currentTimeMillis() - viewModel.loadStartTime;
          pairs[0] = new Pair<>("duration", String.valueOf(elapsed / 1000.0));
          pairs[1] = new Pair<>("duration_ms", String.valueOf(elapsed));
          AppUtils.logEvent$default(viewModel.analytics, "DISCOVER_TAB_TIME_TO_LOAD", MapUtils.mapOf(pairs), false, null, 28);
          viewModel.loadStartTime = 0L;
        }
        return;
      }
      case 5: {
        DocumentViewActivity activity = (DocumentViewActivity) this.target;
        // The window flag is cleared only while the activity is still running.
        if (activity.isRunning()) {
          activity.getWindow().clearFlags(128);
        }
        return;
      }
      case 6: {
        DownloadService service = (DownloadService) this.target;
        // A started service is left alone. If primary is set, the service is stopped now;
        // otherwise the code only sets secondary, which is logged as shouldBeStoppedImmediately.
        if (!service.started) {
          ServiceLauncher launcher = DownloadService.launcherState;
          if (((AtomicBoolean) launcher.primary).get()) {
            Logger.logVerbose("ServiceLauncher", DownloadService.class.getName() + ": stopService");
            service.stopService(new Intent(service, DownloadService.class));
          } else {
            Logger.logVerbose("ServiceLauncher", "stopService: shouldBeStoppedImmediately = true");
            ((AtomicBoolean) launcher.secondary).set(true);
          }
        }
        return;
      }
      case 7:
        ((DeferredAction) this.target).perform();
        return;
      case 8: {
        BehaviorLayoutBinder binder = (BehaviorLayoutBinder) this.target;
        // Lays out once before registering the listeners for later layout and state changes.
        binder.relayoutTask.run();
        binder.parent.addOnLayoutChangeListener(binder.layoutChangeListener);
        binder.getBehavior().addStateCallback(binder.stateCallback);
        return;
      }
      case 9: {
        com.google.android.material.textfield.d endIconDelegate = (com.google.android.material.textfield.d) this.target;
        // The popup state is passed to s and then cached in m.
        boolean popupShowing = endIconDelegate.h.isPopupShowing();
        endIconDelegate.s(popupShowing);
        endIconDelegate.m = popupShowing;
        return;
      }
      case 10: {
        PlayerAnalyticsCollector collector = ((androidx.media3.exoplayer.p) this.target).Y;
        collector.sendEvent(collector.currentPlayerEventTime(), 1034, new ModeDispatcher(23));
        return;
      }
      case 11: {
        PlayerMessageEntry message = (PlayerMessageEntry) this.target;
        try {
          // markAsProcessed runs in finally, so the message is marked even when handleMessage
          // throws. A PlayerFailureException is logged and then propagated.
          synchronized (message) {}
          try {
            message.target.handleMessage(message.type, message.payload);
          } finally {
            message.markAsProcessed(true);
          }
        } catch (PlayerFailureException exception) {
          ErrorLog.logError(exception, "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.");
          ErrorUtils.propagate(exception);
        }
        return;
      }
      case 12:
        ((LayoutInfoConsumer) this.target).accept(new DisplayFeaturesInfo(EmptyLists.EMPTY));
        return;
      case 13: {
        OutcomeDelivery delivery = (OutcomeDelivery) this.target;
        delivery.listener.deliver(Outcome.wrap(delivery.value));
        return;
      }
      case 14:
        this.loadEmojiMetadata();
        return;
      case 15:
        ((Fragment) this.target).startPostponedEnterTransition();
        return;
      case 16:
        ((FragmentManager) this.target).executePendingTransactions();
        return;
      case 17:
        ((HandlerThread) this.target).quitSafely();
        return;
      case 18: {
        HistorySeekBar seekBar = (HistorySeekBar) this.target;
        // The track width is the view width minus half the pressed thumb size, scaled by
        // previewScale in preview mode. For example, width 500, thumb 40 and scale 0.5 give
        // round(0.5 * 480) = 240.
        int halfThumbSize = seekBar.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_pressed_thumb_size) / 2;
        if (seekBar.previewMode) {
          seekBar.seekBarWidth = (int) Math.round(seekBar.previewScale * (seekBar.getWidth() - halfThumbSize));
          int pressedSize = seekBar.getResources()
              .getDimensionPixelSize(R.dimen.preview_history_seek_bar_pressed_thumb_size);
          ViewGroup.LayoutParams pressedParams = seekBar.thumbPressedView.getLayoutParams();
          pressedParams.width = pressedSize;
          pressedParams.height = pressedSize;
          seekBar.thumbPressedView.setLayoutParams(pressedParams);
          int unpressedSize = seekBar.getResources()
              .getDimensionPixelSize(R.dimen.preview_history_seek_bar_unpressed_thumb_size);
          ViewGroup.LayoutParams unpressedParams = seekBar.thumbUnpressedView.getLayoutParams();
          unpressedParams.width = unpressedSize;
          unpressedParams.height = unpressedSize;
          seekBar.thumbUnpressedView.setLayoutParams(unpressedParams);
        } else {
          seekBar.seekBarWidth = seekBar.getWidth() - halfThumbSize;
          seekBar.rescaleThumbs();
        }
        // Rescales the thumb position by new width over old width, so it keeps its place along the
        // track.
        seekBar.updateThumbPositions(seekBar.thumbPosition / seekBar.getOldSeekBarWidth() * seekBar.getSeekBarWidth());
        seekBar.setProgress(seekBar.progress);
        seekBar.rebuildHistoryThumbs();
        return;
      }
      case 19:
        ((TaggedWrapper) this.target).flushPendingSections();
        return;
      case 20: {
        FlexLayoutHelper helper = (FlexLayoutHelper) this.target;
        Context context = (Context) helper.owner;
        SecurePreferences prefs = null;
        try {
          MasterKeyBuilder builder = new MasterKeyBuilder(context);
          // Both checks throw inside the try, so breaking either one leads to the failure branch
          // with prefs still null.
          if (EnumOrdinals.ordinalOf(1) != 0) {
            throw new IllegalArgumentException("Unsupported scheme: ".concat("AES256_GCM"));
          }
          if ((KeyGenParameterSpec) builder.keyGenParameterSpec != null) {
            throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
          }
          builder.keyScheme = 1;
          prefs = SecurePreferences.create(context, builder.build());
        } catch (Exception ignored) {
          // a failure leaves prefs null and is reported below
        }
        // Migration flags are cleared on both paths before the callback runs. Failure passes an
        // error; success passes null.
        if (prefs == null) {
          helper.clearMigrationFlags();
          CallByException error = new CallByException("Failed to load EncryptedSharedPreferences", 6, null);
          MigrationCallback callback = (MigrationCallback) helper.flags;
          if (callback != null) {
            callback.invoke(error);
          }
        } else {
          KeychainStore store = (KeychainStore) helper.items;
          SecurePreferencesEditor editor = (SecurePreferencesEditor) prefs.edit();
          // Each of email, user id and auth token is copied to the store and removed from prefs
          // only if present. The token value is never written to the log.
          String email = prefs.getString("iterable-email", null);
          if (email != null) {
            store.putString("iterable-email", email);
            editor.remove("iterable-email");
            DebugLog.logDebug("IterableKeychainMigrator", "Email migrated: " + email);
          } else {
            DebugLog.logDebug("IterableKeychainMigrator", "No email found to migrate.");
          }
          String userId = prefs.getString("iterable-user-id", null);
          if (userId != null) {
            store.putString("iterable-user-id", userId);
            editor.remove("iterable-user-id");
            DebugLog.logDebug("IterableKeychainMigrator", "User ID migrated: " + userId);
          } else {
            DebugLog.logWarning("IterableKeychainMigrator", "No user ID found to migrate.");
          }
          String authToken = prefs.getString("iterable-auth-token", null);
          if (authToken != null) {
            store.putString("iterable-auth-token", authToken);
            editor.remove("iterable-auth-token");
            DebugLog.logDebug("IterableKeychainMigrator", "Auth token migrated.");
          } else {
            DebugLog.logDebug("IterableKeychainMigrator", "No auth token found to migrate.");
          }
          // All removals are applied together, after every copy has been made.
          editor.apply();
          helper.clearMigrationFlags();
          MigrationCallback callback = (MigrationCallback) helper.flags;
          if (callback != null) {
            callback.invoke(null);
          }
        }
        return;
      }
      case 21:
        ((IterableInAppFragmentHTMLNotification) this.target).q();
        return;
      case 22:
        Drawer.expandToMatchContent((Drawer) this.target);
        return;
      case 23: {
        LibraryTabFragment fragment = (LibraryTabFragment) this.target;
        RecyclerView recyclerView = fragment.getRecyclerViewOrNull();
        if (recyclerView != null) {
          // scrollToFilters stays true when the view or the filters module is missing.
          int position = fragment.getAdapter().positionOf(CarouselData.HomeModuleType.client_saved_titles_filters);
          if (position >= 0) {
            recyclerView.scrollToPosition(position);
            fragment.scrollToFilters = false;
          }
        }
        return;
      }
      case 24: {
        ListItemSwipeRunner runner = (ListItemSwipeRunner) this.target;
        // posted is cleared first so that this run can post runner.runnable again while the drag
        // helper is active. Otherwise, when M equals 2, it passes the last coordinates to h.
        runner.posted = false;
        ListItemLayout layout = (ListItemLayout) runner.layout;
        DragHelper dragHelper = layout.d;
        if (dragHelper != null && dragHelper.isActive()) {
          int x = runner.lastX;
          int y = runner.lastY;
          runner.lastX = x;
          runner.lastY = y;
          if (!runner.posted) {
            layout.post((DispatchRunnable5) runner.runnable);
            runner.posted = true;
          }
        } else if (layout.M == 2) {
          layout.h(runner.lastX, runner.lastY);
        }
        return;
      }
      case 25: {
        CancellableJob job = (CancellableJob) this.target;
        // A null job is allowed and is ignored.
        if (job != null) {
          job.cancel(null);
        }
        return;
      }
      case 26:
        StreamUtils.closeQuietly((InputStream) this.target);
        return;
      case 27:
        StreamUtils.closeZipQuietly((ZipInputStream) this.target);
        return;
      case 28:
        ((QueuedTask) this.target).execute();
        return;
      // Every kind not listed above, including negative values, runs MainMenuActivity's
      // post-resume handling.
      default:
        MainMenuActivity.handlePostResume((MainMenuActivity) this.target);
        return;
    }
  }
}
