/*
 * Runs one small job chosen by kind. Each case casts target to the type that kind expects and
 * makes one or two calls on it, such as stopping a HandlerThread, delivering a wrapped outcome to
 * a listener or closing a stream. A target of the wrong type throws ClassCastException. Any kind
 * without its own case falls to the default, which passes the target as a MainMenuActivity to
 * handlePostResume.
 */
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
 * Unbuilt cases, kept out of every build like a twin: the cases of the merged
 * Runnable unnamed/DispatchRunnable5 that no file builds, moved here word for word: kinds 2, 3, 5, 7, 13, 15, 16, 17, 19, 23, 25, 26, 27, default.
 * The files that construct DispatchRunnable5 build kinds 4, 6, 8, 18, 22 and 28.
 * A case comes back when the job it holds is worked on and its constructor found.
 */
public final class DispatchRunnable5UnbuiltCases implements Runnable {
  /**
   * Fixed at construction, so every run of one instance takes the same case.
   */
  public final int kind;
  public final Object target;

  public DispatchRunnable5UnbuiltCases(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 2:
        ((RefreshScheduler) this.target).performRefresh();
        return;
      case 3:
        ((NetworkStateHolder) this.target).networkMonitor.refresh();
        return;
      case 5: {
        DocumentViewActivity activity = (DocumentViewActivity) this.target;
        // Window flag 128 is cleared only while isRunning() reports true. A job that runs after
        // the activity stops running leaves the window alone.
        if (activity.isRunning()) {
          activity.getWindow().clearFlags(128);
        }
        return;
      }
      case 7:
        ((DeferredAction) this.target).perform();
        return;
      case 13: {
        OutcomeDelivery delivery = (OutcomeDelivery) this.target;
        // Outcome.wrap is applied to the raw value before delivery, so the listener always
        // receives an Outcome rather than the value itself.
        delivery.listener.deliver(Outcome.wrap(delivery.value));
        return;
      }
      case 15:
        ((Fragment) this.target).startPostponedEnterTransition();
        return;
      case 16:
        ((FragmentManager) this.target).executePendingTransactions();
        return;
      case 17:
        ((HandlerThread) this.target).quitSafely();
        return;
      case 19:
        ((TaggedWrapper) this.target).flushPendingSections();
        return;
      case 25: {
        CancellableJob job = (CancellableJob) this.target;
        // This is the only case that checks target for null; a null job is skipped instead of
        // being cancelled.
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
      default:
        MainMenuActivity.handlePostResume((MainMenuActivity) this.target);
        return;
    }
  }
}
