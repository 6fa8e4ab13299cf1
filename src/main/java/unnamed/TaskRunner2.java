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
 * kind expects, so kind and target must always be paired correctly.
 */
public final class TaskRunner2 implements Runnable {
   public final int kind;
   public Object target;

   public TaskRunner2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 27 with a null target. Case 27 checks for null and does nothing until a task is
    * assigned.
    */
   public TaskRunner2() {
      this(27, (Object)null);
   }

   /**
    * The store argument is not kept. Only the action is run, as kind 12.
    */
   public TaskRunner2(PreferenceStore store, PendingAction action) {
      this(12, action);
   }

   /**
    * The flag is not kept. Kind 29 falls to the default branch, which refreshes the holder's
    * delegate.
    */
   public TaskRunner2(DelegateHolder holder, boolean flag) {
      this(29, holder);
   }

   public TaskRunner2(ClientConnection connection) {
      // Fails at construction on a null connection rather than later, when the task runs.
      this(22, Objects.requireNonNull(connection));
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ((ViewGroup)this.target).setNestedScrollingEnabled(true);
         break;
      case 1:
         ((MotionLayout)this.target).W0.a();
         break;
      case 2:
         ((NoteActivity)this.target).contentEditText.setFocusableInTouchMode(true);
         break;
      case 3: {
         // Processes queued operations until the writer is closed or the thread is interrupted
         AsyncTraceWriter writer = (AsyncTraceWriter)this.target;
         try {
            while(true) {
               if (writer.closed || java.lang.Thread.currentThread().isInterrupted()) {
                  return;
               }

               // With stats on, polling waits at most one second, so the sweep still runs about
               // once a second on an idle queue. Without stats, take() blocks until something
               // arrives.
               boolean statsEnabled = writer.isStatsEnabled();
               TraceEventQueue eventQueue = writer.eventQueue;
               SyncOperation operation;
               if (statsEnabled) {
                  operation = (SyncOperation)eventQueue.poll(1L, TimeUnit.SECONDS);
                  StaleEntrySweeper statsWriter = writer.statsWriter;
                  writer.tracer.getClass();
                  statsWriter.sweep(System.currentTimeMillis());
                  if (operation == null) {
                     continue;
                  }
               } else {
                  operation = (SyncOperation)eventQueue.take();
               }

               // A flush marker drains the queue and bumps the pending count. It is never prepared
               // itself.
               if (operation instanceof FlushOperation) {
                  writer.eventQueue.drain(DrainSinks.SINK);
                  writer.pendingTasks.incrementAndGet();
                  continue;
               }

               operation.requestChange(false);
               if (writer.isStatsEnabled()) {
                  StaleEntrySweeper sweeper = writer.statsWriter;
                  sweeper.getClass();
                  if (operation instanceof CountedOperation) {
                     CountedOperation counted = (CountedOperation)operation;
                     // The change from 1 to 2 lets only one caller claim the operation. A claimed
                     // operation is kept only if its counts sum above zero and the list has not
                     // reached capacity. Either way it skips the age check below.
                     if (CountedOperation.STATE.compareAndSet(counted, 1, 2)) {
                        ArrayList entries = sweeper.entries;
                        int countToCommit = CountedOperation.COUNT_TO_COMMIT.get(counted);
                        boolean empty = CountedOperation.COUNT_TO_DISCARD.get(counted) + countToCommit <= 0;
                        if (!empty && entries.size() != sweeper.capacity) {
                           entries.add(counted);
                        }
                        continue;
                     }
                  }
               }

               // Divides by 1,000,000 before comparing with wall-clock milliseconds. For example,
               // 7,000,000,000 becomes 7,000.
               long lastUpdated = operation.getLastUpdated() / 1000000L;
               writer.tracer.getClass();
               // Anything last updated 5000 ms or more ago is prepared even if not ready.
               // Otherwise it is requeued, with a 100 ms pause so the loop does not spin.
               if (lastUpdated <= System.currentTimeMillis() - 5000L) {
                  operation.prepare();
               } else if (operation.isReady()) {
                  operation.prepare();
               } else {
                  writer.enqueue(operation);
                  java.lang.Thread.sleep(100L);
               }
            }
         } catch (InterruptedException interrupted) {
            // Restores the interrupt flag so callers can still see the interruption.
            java.lang.Thread.currentThread().interrupt();
            return;
         }
      }
      case 4:
         // Rethrows the stored exception on whichever thread runs this.
         throw new RuntimeException((Exception)this.target);
      case 5:
         ((RatingAndReviewActivity)this.target).scrollView.fullScroll(130);
         break;
      case 6: {
         ReloadController controller = (ReloadController)this.target;
         controller.reload();
         if (UserManager2.INSTANCE.isLoggedIn()) {
            // Another reload is posted only for a logged-in user.
            MainThreadPoster.post(new ReloadTask(controller, 0));
         }
         break;
      }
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
      case 9: {
         SendLogActivity activity = (SendLogActivity)this.target;
         int ignored = SendLogActivity.N;
         activity.k();
         activity.m("cannot retrieve log");
         break;
      }
      case 10: {
         // Tries each host in turn until one returns a usable time
         KronosHolder holder = (KronosHolder)this.target;
         holder.initialize();

         // Hosts are tried in order. The first success returns, so later hosts are skipped.
         for (String host : (List<String>)holder.hosts) {
            long maxLatency = holder.maxLatencyMs;
            NumberParser logHolder = holder.logHolder;
            AtomicLong lastSyncTime = holder.lastSyncTime;
            SyncState idle = SyncState.IDLE;
            AtomicReference state = holder.syncState;
            SyncState syncing = SyncState.SYNCING;
            // Skips the host if a sync is already in progress. Note that this swap still leaves
            // the state at SYNCING.
            if (((SyncState)state.getAndSet(syncing)) != syncing) {
               long requestStart = SystemClock.elapsedRealtime();
               host.getClass();

               Throwable error;
               try {
                  CachedTimeSnapshot snapshot = holder.requester.requestTime(host, holder.requestTimeout);
                  long responseTime = snapshot.baseTime + snapshot.offset;
                  // The current time is base + offset plus the elapsed time since the response.
                  // For example, base 1000, offset 50, response at 200 and now 260 gives 1110. A
                  // negative result is rejected.
                  if (SystemClock.elapsedRealtime() - snapshot.elapsedAtResponse + responseTime >= 0L) {
                     long latency = SystemClock.elapsedRealtime() - requestStart;
                     // A response slower than maxLatencyMs is discarded, even though the time
                     // itself was valid.
                     if (latency > maxLatency) {
                        throw new MissingFieldException("Ignoring response from " + host + " because the network latency (" + latency + " ms) is longer than the required value (" + maxLatency + " ms", 11);
                     }

                     holder.responseStore.save(snapshot);
                     error = null;
                  } else {
                     StringBuilder builder = new StringBuilder("Invalid time ");
                     long total = snapshot.baseTime + snapshot.offset;
                     long invalidTime = SystemClock.elapsedRealtime() - snapshot.elapsedAtResponse + total;
                     throw new MissingFieldException(builder.append(invalidTime).append(" received from ").append(host).toString(), 11);
                  }
               } catch (Throwable failure) {
                  error = failure;
               }

               if (error == null) {
                  state.set(idle);
                  lastSyncTime.set(SystemClock.elapsedRealtime());
                  return;
               }

               try {
                  host.getClass();
                  // The finally block resets the state and stamps lastSyncTime even if logging
                  // throws. A failed host therefore still updates the sync time.
                  ComposeDirtier.log(logHolder.logger, 5, AccountType.MAINTAINER, new MessageSupplier(host, 20), error, false, 48);
               } finally {
                  state.set(idle);
                  lastSyncTime.set(SystemClock.elapsedRealtime());
               }
            }
         }
         break;
      }
      case 11:
         ((StaggeredGridLayoutManager)this.target).Q0();
         break;
      case 12:
         ((PendingAction)this.target).run();
         break;
      case 13: {
         ToolbarMenuController controller = (ToolbarMenuController)this.target;
         Window.Callback callback = controller.windowCallback;
         DecorToolbar toolbar = controller.toolbar;
         // Menu callbacks are installed once per controller.
         if (!controller.menuCallbacksSet) {
            toolbar.setMenuCallbacks(new MultiTypeHolder(controller, 11, false), new MultiAdapter(controller));
            controller.menuCallbacksSet = true;
         }

         Menu menu = toolbar.getMenu();
         PopupPosition2 menuBuilder = null;
         if (menu instanceof PopupPosition2) {
            menuBuilder = (PopupPosition2)menu;
         }

         if (menuBuilder != null) {
            // Updates are suspended while the menu is rebuilt. They are resumed in finally, so an
            // exception cannot leave them suspended.
            menuBuilder.suspendUpdates();
         }

         try {
            menu.clear();
            // If the callback declines to create or prepare the panel, the menu is left empty.
            if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, (View)null, menu)) {
               menu.clear();
            }
         } finally {
            if (menuBuilder != null) {
               menuBuilder.resumeUpdates();
            }

         }
         break;
      }
      case 14:
         ((Animatable)((Drawable)this.target)).start();
         break;
      case 15: {
         Logger.logVerbose("UpdateUtils", "refreshing dialog");
         DownloadManager.Query query = new DownloadManager.Query();
         UpdateProgressDialogFragment fragment = (UpdateProgressDialogFragment)this.target;
         query.setFilterById(fragment.downloadId);
         if (fragment.downloadManager == null) {
            fragment.downloadManager = (DownloadManager)fragment.app.getSystemService("download");
         }

         // The cursor is closed by try-with-resources. If no row matches the download id, nothing
         // is updated.
         try (Cursor cursor = fragment.downloadManager.query(query)) {
            if (cursor.moveToFirst()) {
               int status = cursor.getInt(cursor.getColumnIndex("status"));
               Logger.logVerbose("UpdateUtils", new StringBuilder("download status update, download running = ").append(status == 2).append(". paused = ").append(status == 4).toString());
               // 8 and 16 are DownloadManager's successful and failed statuses. Either one ends
               // the dialog. 2 is running and 4 is paused.
               if (8 == status || 16 == status) {
                  fragment.shouldFinish = true;
                  fragment.dismiss();
               }

               if (4 == status) {
                  int reason = cursor.getInt(cursor.getColumnIndex("reason"));
                  String reasonName;
                  switch(reason) {
                  case 1:
                     reasonName = "PAUSED_WAITING_TO_RETRY";
                     break;
                  case 2:
                     reasonName = "PAUSED_WAITING_FOR_NETWORK";
                     break;
                  case 3:
                     reasonName = "PAUSED_QUEUED_FOR_WIFI";
                     break;
                  case 1001:
                     reasonName = "ERROR_FILE_ERROR";
                     break;
                  case 1002:
                     reasonName = "ERROR_UNHANDLED_HTTP_CODE";
                     break;
                  case 1004:
                     reasonName = "ERROR_HTTP_DATA_ERROR";
                     break;
                  case 1005:
                     reasonName = "ERROR_TOO_MANY_REDIRECTS";
                     break;
                  case 1006:
                     reasonName = "ERROR_INSUFFICIENT_SPACE";
                     break;
                  case 1007:
                     reasonName = "ERROR_DEVICE_NOT_FOUND";
                     break;
                  case 1008:
                     reasonName = "ERROR_CANNOT_RESUME";
                     break;
                  case 1009:
                     reasonName = "ERROR_FILE_ALREADY_EXISTS";
                     break;
                  default:
                     reasonName = "PAUSED_UNKNOWN";
                     break;
                  }

                  // A pause reason is logged only once per fragment.
                  if (!fragment.ready) {
                     Logger.logError("UpdateUtils", "Download paused: ".concat(reasonName));
                     fragment.ready = true;
                  }
               }

               // A negative value means the total size is not known yet, so it is read from the
               // cursor until it becomes positive.
               if (fragment.progressValue < 0L) {
                  fragment.progressValue = cursor.getLong(cursor.getColumnIndex("total_size"));
               }

               if (fragment.progressValue > 0L) {
                  long bytesSoFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                  Logger.logVerbose("UpdateUtils", bytesSoFar + "/" + fragment.progressValue);
                  // For example, 512 of 2048 bytes gives 25. Negative results are clamped to 0
                  // before posting to the main thread.
                  int percent = (int)(bytesSoFar * 100L / fragment.progressValue);
                  int progress = percent >= 0 ? percent : 0;
                  MainThreadPoster.post(new ProgressUpdateTask(this, progress));
               }
            }
         }
         break;
      }
      case 16:
         ((DragHelper)this.target).setState(0);
         break;
      case 17:
         ((View)this.target).setEnabled(true);
         break;
      case 18: {
         ViewPager pager = (ViewPager)this.target;
         // Scroll state is set to 0 before populate() runs.
         pager.setScrollState(0);
         pager.populate();
         break;
      }
      case 19:
         ((RunnableTask2)this.target).run();
         break;
      case 20:
         ((ClientContext)this.target).update();
         break;
      case 21: {
         ClientContext context = (ClientContext)((PreferenceStore)this.target).clientContext;
         String name = context.client.getClass().getName();
         yd8 client = context.client;
         String message = name.concat(" disconnecting because it was signed out.");
         ((BaseClient)client).disconnect(message);
         break;
      }
      case 22: {
         ConnectionStatus status = new ConnectionStatus(4, null, null);
         ((ClientConnection)this.target).listener.deliver(status);
         break;
      }
      case 23: {
         WakeLockHolder holder = (WakeLockHolder)this.target;
         Object lock = holder.lock;
         synchronized(lock) {
            // Holds are cleared under the lock. If the holder still reports held, the count is
            // forced to 1 so one release drops it.
            if (holder.isHeld()) {
               FS.log_e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
               holder.clearHolds();
               if (holder.isHeld()) {
                  holder.count = 1;
                  holder.release();
               }
            }
         }
         break;
      }
      case 24: {
         IOException timeout = new IOException("TIMEOUT");
         // The message is logged only when the call returns true for the timeout exception.
         if (((okg)this.target).c(timeout)) {
            FS.log_w("Rpc", "No response");
         }
         break;
      }
      case 25: {
         MeasurementStore store = (MeasurementStore)this.target;

         try {
            SQLiteDatabase database = store.getDatabase();
            ContentValues values = new ContentValues();
            values.put("elapsed_time", Long.valueOf(0L));
            // A null where clause updates every row in raw_events.
            database.update("raw_events", values, (String)null, (String[])null);
         } catch (SQLiteException exception) {
            MeasurementLog log = ((AppMeasurementImpl)store.host).log;
            AppMeasurementImpl.checkInitialized(log);
            log.error.report(exception, "Failed to remove elapsed times from raw events table");
         }
         break;
      }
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
      case 27: {
         // Forwards the delegate's result if it is done, otherwise fails it with a timeout
         TimeoutTask task = (TimeoutTask)this.target;
         if (task != null) {
            npi delegate = task.delegate;
            if (delegate != null) {
               // The target is cleared first, so running this again does nothing.
               this.target = null;
               if (delegate.isDone()) {
                  Object value = task.value;
                  if (value == null) {
                     if (delegate.isDone()) {
                        Object result = TimeoutTask.getDoneValue(delegate);
                        // The delegate's result is stored only if the task has no value yet. An
                        // already-set value wins.
                        if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, result)) {
                           TimeoutTask.complete(task);
                        }
                        break;
                     }

                     ForwardingListener listener = new ForwardingListener(task, delegate);
                     if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, listener)) {
                        try {
                           delegate.b(listener, SameThreadExecutor.INSTANCE);
                           break;
                        } catch (Throwable failure) {
                           Failure wrapped;
                           try {
                              wrapped = new Failure(failure);
                           } catch (Exception | Error wrapError) {
                              wrapped = Failure.FALLBACK;
                           }

                           // If registering the listener fails, the listener is replaced with the
                           // failure. This only happens if the listener is still the stored value.
                           FutureBase.UPDATER.compareAndSetValue(task, listener, wrapped);
                           break;
                        }
                     }

                     value = task.value;
                  }

                  // A task that was cancelled passes its cancellation, and its interrupt choice,
                  // on to the delegate.
                  if (value instanceof Cancellation) {
                     delegate.cancel(((Cancellation)value).mayInterrupt);
                  }
               } else {
                  try {
                     Delayed timer = task.timer;
                     task.timer = null;
                     String message = "Timed out";
                     String fullMessage;
                     try {
                        if (timer != null) {
                           long delay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                           // If the timer fired more than 10 ms away from its scheduled time, the
                           // message reports the gap.
                           if (delay > 10L) {
                              message = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                           }
                        }

                        fullMessage = message + ": " + delegate.toString();
                     } catch (Throwable failure) {
                        FutureTimeoutException exception = new FutureTimeoutException(message);
                        Failure wrapped = new Failure(exception);
                        if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, wrapped)) {
                           TimeoutTask.complete(task);
                        }
                        throw failure;
                     }

                     FutureTimeoutException exception = new FutureTimeoutException(fullMessage);
                     Failure wrapped = new Failure(exception);
                     if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, wrapped)) {
                        TimeoutTask.complete(task);
                     }
                  } finally {
                     // The delegate is always cancelled with interruption once the timeout path
                     // runs.
                     delegate.cancel(true);
                  }
               }
            }
         }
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
