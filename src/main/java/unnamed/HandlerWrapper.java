package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Wraps a {@link Handler} and hands out pooled {@link GanttSequence} objects for its messages.
 */
public final class HandlerWrapper {

  /**
   * Shared by every wrapper instance. Every access is synchronized on the list itself.
   */
  public static final ArrayList<GanttSequence> messagePool = new ArrayList<>(50);
  public final Handler handler;

  /** Creates a wrapper for a given {@link Handler}. */
  public HandlerWrapper(Handler handler) {
    this.handler = handler;
  }

  /**
   * Obtains a wrapper from the pool holding a new message.
   *
   * <p>See {@link Handler#obtainMessage(int)}.
   */
  public GanttSequence obtainMessage(int what) {
    // Any message held earlier by a reused pooled wrapper is overwritten here.
    GanttSequence message = obtainPooled();
    message.message = handler.obtainMessage(what);
    return message;
  }

  /**
   * Obtains a wrapper from the pool holding a new message.
   *
   * <p>See {@link Handler#obtainMessage(int, Object)}.
   */
  public GanttSequence obtainMessage(int what, /* @Nullable */ Object obj) {
    GanttSequence message = obtainPooled();
    message.message = handler.obtainMessage(what, obj);
    return message;
  }

  /**
   * Posts a {@link Runnable} to a {@link Handler}.
   *
   * <p>See {@link Handler#post(Runnable)}.
   */
  public void post(Runnable runnable) {
      handler.post(runnable);
  }

  /**
   * Removes pending messages with the given code, which must not be zero.
   *
   * <p>See {@link Handler#removeMessages(int)}.
   */
  public void removeMessages(int what) {
    androidx.media3.common.util.Assertions.checkArgument(what != 0);
    handler.removeMessages(what);
  }

  /**
   * Sends an empty message.
   *
   * <p>See {@link Handler#sendEmptyMessage(int)}.
   */
  public void sendEmptyMessage(int what) {
    handler.sendEmptyMessage(what);
  }

  /**
   * Reuses the most recently pooled wrapper, or allocates a new one if the pool is empty. Only the
   * pool access is locked, so allocation happens outside the lock.
   */
  public static GanttSequence obtainPooled() {
    synchronized (messagePool) {
      if (!messagePool.isEmpty()) {
        return messagePool.remove(messagePool.size() - 1);
      }
    }
    return new GanttSequence();
  }
}
