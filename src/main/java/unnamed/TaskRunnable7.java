/*
 * Runnable holding a target object and a boolean, with kind choosing what run does. Kinds 0 to 4
 * each cast the target to a fixed type and pass the boolean to it or to an object it holds; any
 * other kind calls SettingsTopFragment.scrollToTopIfNeeded. Kind 2 attaches or detaches a
 * frame-metrics listener on a window. The two constructors differ only in argument order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

import java.util.ArrayList;

public final class TaskRunnable7 implements Runnable {
   public final Object target;

   public final int kind;
   public final boolean flag;

   public TaskRunnable7(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            t10 holder = (t10) this.target;
            boolean flag = this.flag;
            vu0 receiver = (vu0) holder.secondary;
            String unused = dlh.a;
            receiver.d(flag);
            break;
         case 1:
            DownloadOptions options = (DownloadOptions) this.target;
            boolean f = this.flag;
            ke6 helper = options.j;
            helper.getClass();
            helper.o(options, f);
            break;
         case 2:
            boolean enable = this.flag;
            ig9 stats = (ig9) this.target;
            if (enable) {
               // Attaching happens only while g is 0. g then gets the attach time, so a repeated
               // enable does nothing.
               if (stats.g == 0L) {
                  Window window = stats.e;
                  hg9 listener = stats.j;
                  window.getClass();
                  listener.getClass();
                  // Frame metrics need a hardware-accelerated window. Otherwise nothing is
                  // attached and g stays 0, so a later enable tries again.
                  if (window.getDecorView().isHardwareAccelerated()) {
                     // One delegator per window is kept as a tag on the decor view and registered
                     // with the window; further listeners join its list rather than registering
                     // again.
                     kq5 delegator = (kq5) window.getDecorView().getTag(R.id.metricsDelegator);
                     if (delegator == null) {
                        Window.OnFrameMetricsAvailableListener[] listeners = new Window.OnFrameMetricsAvailableListener[]{listener};
                        ArrayList list = h74.l(listeners);
                        delegator = new kq5(list);
                        // The handler thread is created on first need and kept in the static
                        // kq5.b, so every delegator's callbacks run on that one thread.
                        if (kq5.b == null) {
                           HandlerThread thread = new HandlerThread("FrameMetricsAggregator");
                           thread.start();
                           kq5.b = new Handler(thread.getLooper());
                        }

                        window.getDecorView().setTag(R.id.metricsDelegator, delegator);
                        window.addOnFrameMetricsAvailableListener(delegator, kq5.b);
                     } else {
                        synchronized(delegator) {
                           delegator.a.add(listener);
                        }
                     }

                     stats.g = System.nanoTime();
                     return;
                  }
                  return;
               }
               return;
            } else {
               Window window = stats.e;
               hg9 listener = stats.j;
               window.getClass();
               listener.getClass();
               kq5 delegator = (kq5) window.getDecorView().getTag(R.id.metricsDelegator);
               if (delegator != null) {
                  synchronized(delegator) {
                     delegator.a.remove(listener);
                  }

                  // The window registration and the tag go away only once the last listener
                  // leaves, so other listeners on the window keep getting their metrics.
                  if (delegator.a.isEmpty()) {
                     try {
                        // An IllegalArgumentException here is ignored, so the tag is still
                        // cleared.
                        window.removeOnFrameMetricsAvailableListener(delegator);
                     } catch (IllegalArgumentException ignored) {
                     }

                     window.getDecorView().setTag(R.id.metricsDelegator, null);
                  }
               }

               // g is reset even when no delegator was found, so the next enable attaches again.
               stats.g = 0L;
               return;
            }
         case 3:
            ((ApiHelper) this.target).onSyncComplete(this.flag);
            break;
         case 4:
            ConnectivityCallback callback = (ConnectivityCallback) this.target;
            boolean f4 = this.flag;
            callback.cache.A(f4);
            break;
         default:
            SettingsTopFragment.scrollToTopIfNeeded(this.flag, (SettingsTopFragment) this.target);
      }

   }

   public TaskRunnable7(boolean flag, Object target, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
   }
}
