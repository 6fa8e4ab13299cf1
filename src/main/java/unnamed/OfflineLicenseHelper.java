/*
 * Acquires, queries and releases DRM license sessions for offline use, running all session work on
 * a private handler thread. Callers block on futures while tasks posted to that thread do the
 * work, in the order they were posted. A condition variable is closed before each acquisition and
 * waited on once the session is returned. loadKeySetId acquires a session, fetches its key set id
 * and releases sessions in every case afterward.
 */
package unnamed;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

/** A helper class for downloading and releasing offline DRM licenses. */
public final class OfflineLicenseHelper {

  /**
   * Default format built with a fresh LicenseInitData as its DRM data.
   */
  public static final AudioTrackInfo DEFAULT_PARAMS;

  public final LicenseSessionManager drmSessionManager;
  public final PageData2 listenerSet;
  public final HandlerThread handlerThread;
  public final Handler handler;
  public final ConditionVariable conditionVariable;

  static {
    FormatBuilder builder = new FormatBuilder();
    builder.drmInitData = new LicenseInitData();
    DEFAULT_PARAMS = new AudioTrackInfo(builder);
  }

  /**
   * Constructs an instance.
   *
   * @return A new instance.
   */
  public static OfflineLicenseHelper newInstance(
          String licenseUrl, StreamFactory dataSourceFactory, PageData2 pageData2) {
    HttpLicenseCallback callback = new HttpLicenseCallback(licenseUrl, false, dataSourceFactory);
    HashMap map = new HashMap<>();
    UUID uuid = MediaConstants.DRM_SCHEME_UUID;
    int[] trackTypes = new int[0];
    LoadRetryPolicy loadPolicy = new LoadRetryPolicy(13);
    // The map is cleared right after it is created, so it is empty when it reaches the session
    // manager.
    map.clear();
    LicenseSessionManager sessionManager =
            new LicenseSessionManager(uuid, callback, map, false, trackTypes, true, loadPolicy);
    return new OfflineLicenseHelper(sessionManager, pageData2);
  }

  public OfflineLicenseHelper(LicenseSessionManager drmSessionManager, PageData2 pageData2) {
    this.drmSessionManager = drmSessionManager;
    this.listenerSet = pageData2;
    // The thread is started here, and its looper backs both the task handler and the event
    // handler.
    handlerThread = new HandlerThread("ExoPlayer:OfflineLicenseHelper");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    conditionVariable = new ConditionVariable();
    IndexedCallback eventDispatcher =
            new IndexedCallback(4, this);
    Handler eventHandler = new Handler(handlerThread.getLooper());
    // Registers a handler and listener pair in the shared entries, so events for this helper's
    // dispatcher are delivered on the helper thread.
    CopyOnWriteArrayList handlerEntries = pageData2.handlerEntries;
    HandlerHolder3 holder = new HandlerHolder3();
    holder.handler = eventHandler;
    holder.listener = eventDispatcher;
    handlerEntries.add(holder);
  }

  public final LicenseSession acquireSession(
          int licenseType, AudioTrackInfo format, byte[] offlineLicenseKeySetId) {
    try {
      // The format must carry DRM init data. A null throws NullPointerException, which the outer
      // catch rethrows unchanged.
      Objects.requireNonNull(format.drmInitData);
      Placeholder3 openFuture = new Placeholder3();
      // Closing before the task is posted means the block call below waits for an opening that
      // comes after this acquisition began.
      conditionVariable.close();
      handler.post(
              new AcquireSessionTask(this, licenseType, offlineLicenseKeySetId, openFuture, format));
      LicenseSession drmSession;
      try {
        // Blocks until the helper thread completes the future. Calling this method on the helper
        // thread itself would deadlock, because the posted task could never run.
        drmSession = (LicenseSession) openFuture.get();
      } catch (ExecutionException | InterruptedException e) {
        TypedDispatcher.rethrowAsIllegalState(e);
        return null;
      }
      conditionVariable.block();
      Placeholder3 drmEventFuture = new Placeholder3();
      handler.post(new SessionTask(this, drmSession, drmEventFuture));
      try {
        // A non-null result is a session error from the helper thread, and it is thrown to the
        // caller.
        if (drmEventFuture.get() != null) {
          throw (LicenseSessionError) drmEventFuture.get();
        }
        return drmSession;
      } catch (InterruptedException | ExecutionException e) {
        TypedDispatcher.rethrowAsIllegalState(e);
        return null;
      }
    } catch (Throwable thrown) {
      // sneakyThrow passes any throwable on unchanged, checked or not.
      throw sneakyThrow(thrown);
    }
  }

  public final byte[] loadKeySetId(int licenseType, AudioTrackInfo format, byte[] offlineLicenseKeySetId) {
    LicenseSession drmSession = acquireSession(licenseType, format,
            offlineLicenseKeySetId);
    Placeholder3 keySetIdFuture = new Placeholder3();
    // Posted to the same thread after acquisition, so it runs after the earlier tasks in queue
    // order.
    handler.post(new SessionTask(this, keySetIdFuture, drmSession, 0));
    try {
      byte[] keySetId = (byte[]) keySetIdFuture.get();
      return Objects.requireNonNull(keySetId);
    } catch (ExecutionException | InterruptedException e) {
      throw new IllegalStateException(e);
    } finally {
      // Runs whether or not a key set id was obtained, so sessions do not outlive this call.
      releaseSessions();
    }
  }

  public final void releaseSessions() {
    BaseFuture future = new Placeholder3();
    handler.post(new DispatchRunnable(2, this, future));
    try {
      future.get(); // Wait for the release to complete.
    } catch (InterruptedException | ExecutionException e) {
      TypedDispatcher.rethrowAsIllegalState(e);
    }
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The generic cast is not checked at runtime, so the original throwable leaves as is. The
    // RuntimeException return type only lets callers write throw in front of the call.
    throw (T) thrown;
  }
}
