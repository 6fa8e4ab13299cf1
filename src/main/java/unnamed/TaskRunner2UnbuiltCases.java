package unnamed;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.fullstory.FS;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.update.UpdateProgressDialogFragment;
import com.solvirel.app.viewer.NoteActivity;
import com.xtralogic.android.logcollector.lib.SendLogActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of many unrelated actions, chosen by kind. The target is cast to whatever type that
 * kind expects, so kind and target must always be paired correctly. Kinds 1, 9, 10, 11, 13, 16, 18, 20-24,
 * 25 and 27 (library code) were moved to library twins: MotionLayoutRunnable, SendLogActivityRunnable,
 * SntpServiceImpl, StaggeredGridLayoutManagerRunnable, ToolbarActionBarMenuRunnable, ViewDragHelperIdleRunnable,
 * ViewPagerScrollRunnable, GoogleApiManager, MeasurementStoreRunnable, TimeoutFuture.
 */
/**
 * Unbuilt cases, kept out of every build like a twin: the cases of TaskRunner2
 * that no file builds, moved here word for word: 0, 8, 12, 14, 17, 26, 28, default (the rest of the class is a copy),
 * and 7 (built only by PageActionClickListener's mode 12, which no file builds).
 * The files that construct TaskRunner2 build kinds 2, 3, 4, 5, 6, 7, 15 and 19. A case comes back when the job it holds is
 * worked on and its constructor found.
 */
public final class TaskRunner2UnbuiltCases implements Runnable {
   public final int kind;
   public Object target;

   public TaskRunner2UnbuiltCases(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The store argument is not kept. Only the action is run, as kind 12.
    */
   public TaskRunner2UnbuiltCases(PreferenceStore store, PendingAction action) {
      this(12, action);
   }

   /**
    * The flag is not kept. Kind 29 falls to the default branch, which refreshes the holder's
    * delegate.
    */
   public TaskRunner2UnbuiltCases(DelegateHolder holder, boolean flag) {
      this(29, holder);
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ((ViewGroup)this.target).setNestedScrollingEnabled(true);
         break;
      case 7: {
         DeferredCall call = (DeferredCall)this.target;
         ((CallHost)call.host).handler.handle((CallArgument)call.argument);
         break;
      }
      case 8: {
         DetachedViewReport report = (DetachedViewReport)this.target;
         ViewIssueReporter reporter = report.session.config.reporter;
         View view = report.view;
         reporter.report(view, view.getClass().getName().concat(" received View#onDetachedFromWindow() callback"));
         break;
      }
      case 12:
         ((PendingAction)this.target).run();
         break;
      case 14:
         ((Animatable)((Drawable)this.target)).start();
         break;
      case 17:
         ((View)this.target).setEnabled(true);
         break;
      case 26: {
         RecordWriter writer = (RecordWriter)this.target;
         OutputBuffer output = writer.output;
         // The buffer is reset before the default payload is written, so only that payload is
         // present.
         output.reset(0);
         Payload payload = Payloads.DEFAULT_PAYLOAD;
         output.write(24, payload);
         writer.complete(payload);
         break;
      }
      case 28: {
         HandleOwner owner = (HandleOwner)this.target;
         synchronized(owner.lock) {
            ReleasableHandle handle = (ReleasableHandle)owner.handle;
            // The handle is released under the owner's lock. A null handle is skipped.
            if (handle != null) {
               handle.release();
            }
         }
         break;
      }
      default:
         ((Refreshable)((DelegateHolder)this.target).delegate).refresh();
      }

   }
}
