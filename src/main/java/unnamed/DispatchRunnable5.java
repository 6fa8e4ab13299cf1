/*
 * Runs one of several deferred UI and service actions, picked by an integer kind and applied to
 * one target object fixed at construction. The constructor only stores the pair. run switches on
 * kind, casts target to the type that branch expects and calls into it. A kind with no case here
 * falls out of the switch and does nothing. Each branch changes state on its target or on shared
 * statics, never on the runnable itself.
 */
package unnamed;

import android.content.Intent;
import android.view.ViewGroup;


import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.HistorySeekBar;
import com.solvirel.data.download.DownloadService;
import com.solvirel.presentation.modules.DiscoverFragment;

import component.drawer.Drawer;

import kotlin.Pair;

/**
 * One Runnable type for many deferred actions. Kinds 0, 1, 9-12, 14, 20, 21 and 24 (library code: fragment,
 * media3, Material, window, emoji2, Iterable) were moved to library twins: DefaultSpecialEffectsController,
 * ExoPlayerImplInternal, DropdownMenuEndIconDelegate, WindowInfoTrackerCallbackAdapter, FontRequestEmojiCompatConfig,
 * IterableKeychainMigrator, MaterialListItemLayout. kind picks the action, and target must have the
 * type that case casts to, or run throws ClassCastException. The kinds no file builds
 * (2, 3, 5, 7, 13, 15, 16, 17, 19, 25, 26, 27, default) stand in DispatchRunnable5UnbuiltCases; the tree builds
 * 4, 6, 8, 18, 22, 23 (LibraryTabFragment's scroll to the filters) and 28.
 */
public final class DispatchRunnable5 implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable5(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  // Each kind runs a different deferred action on target.
  @Override
  public final void run() {
    switch (this.kind) {
      case 4: {
        DiscoverFragment fragment = (DiscoverFragment) this.target;
        fragment.removeDrawListener();
        DiscoverLoadTrackingViewModel viewModel = fragment.getLoadTrackingViewModel();
        // A loadStartTime of zero means no load is being timed. Resetting it to zero after logging
        // keeps a second run from reporting the same load again.
        if (viewModel.loadStartTime > 0L) {
          Pair[] pairs = new Pair[2];
          long elapsed = System.currentTimeMillis() - viewModel.loadStartTime;
          // Dividing by 1000.0 keeps the fraction: an elapsed time of 2500 ms logs duration "2.5"
          // and duration_ms "2500".
          pairs[0] = new Pair<>("duration", String.valueOf(elapsed / 1000.0));
          pairs[1] = new Pair<>("duration_ms", String.valueOf(elapsed));
          viewModel.analytics.logEvent("DISCOVER_TAB_TIME_TO_LOAD", MapUtils.mapOf(pairs), false, null);
          viewModel.loadStartTime = 0L;
        }
        return;
      }
      case 6: {
        DownloadService service = (DownloadService) this.target;
        // Nothing happens once the service has started. If not, a created launcher gets an
        // explicit stopService; otherwise only the shared shouldBeStopped flag is set.
        if (!service.started) {
          // launcherState is static, so this check reads state shared by every DownloadService
          // instance.
          DownloadService.LauncherState launcher = DownloadService.launcherState;
          if (launcher.created.get()) {
            Logger.logVerbose("ServiceLauncher", DownloadService.class.getName() + ": stopService");
            service.stopService(new Intent(service, DownloadService.class));
          } else {
            Logger.logVerbose("ServiceLauncher", "stopService: shouldBeStoppedImmediately = true");
            launcher.shouldBeStopped.set(true);
          }
        }
        return;
      }
      case 8: {
        BottomSheetSlideController binder = (BottomSheetSlideController) this.target;
        // The relayout runs once right away, then the layout and sheet-state listeners are
        // registered for changes after this point.
        binder.relayoutTask.run();
        binder.parent.addOnLayoutChangeListener(binder.layoutChangeListener);
        binder.getBehavior().addBottomSheetCallback(binder.stateCallback);
        return;
      }
      case 18: {
        HistorySeekBar seekBar = (HistorySeekBar) this.target;
        // Example: a view width of 400 and a pressed thumb size of 40 give halfThumbSize 20 and a
        // track width of 380. With previewActive and previewScale 0.5, the width is round(0.5 *
        // 380) = 190.
        int halfThumbSize = seekBar.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_pressed_thumb_size) / 2;
        // Preview mode scales the width and resizes both thumb views to the preview dimensions.
        // Otherwise the unscaled width is used and rescaleThumbs handles the thumbs.
        if (seekBar.previewActive) {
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
        // The thumb position is divided by the old width and multiplied by the new one, so it
        // keeps its relative place on the resized track.
        seekBar.updateThumbPositions(seekBar.thumbPosition / seekBar.getOldSeekBarWidth() * seekBar.getSeekBarWidth());
        // The current progress is applied again and the history thumbs rebuilt after the width
        // change, so they follow the new track.
        seekBar.setProgress(seekBar.progress);
        seekBar.rebuildHistoryThumbs();
        return;
      }
      case 23: {
        LibraryTabFragment fragment = (LibraryTabFragment) this.target;
        RecyclerView recyclerView = fragment.getRecyclerViewOrNull();
        // The branch does nothing without a RecyclerView or when the filters module is absent (a
        // negative index). The scroll flag is cleared only after a scroll, so otherwise it stays
        // set.
        if (recyclerView != null) {
          int position = fragment.getAdapter().indexOfModule(CarouselData.HomeModuleType.client_saved_titles_filters);
          if (position >= 0) {
            recyclerView.scrollToPosition(position);
            fragment.setScrollToFilters(false);
          }
        }
        return;
      }
      case 22:
        Drawer.expandToMatchContent((Drawer) this.target);
        return;
      // Kind 28 (Lottie's composition task posting its result, built only by the library copy
      // CompositionTask) stands word for word in DispatchRunnable5LibraryCases.
    }
  }
}
