/*
 * Thread factory that gives every thread it creates the same stored name and sets its priority
 * according to mode.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory5 implements ThreadFactory {

  public final int mode;
  public final String threadName;

  public NamedThreadFactory5(String threadName, int mode) {
    this.mode = mode;
    this.threadName = threadName;
  }

  /** Mode 0 gives the new thread the highest priority; other modes keep the default. */
  @Override
  public java.lang.Thread newThread(Runnable runnable) {
    switch (mode) {
      case 0:
        {
          java.lang.Thread thread = new java.lang.Thread(runnable, threadName);
          // Thread.setPriority caps the value at the thread group's maximum, so the thread can end
          // up below MAX_PRIORITY.
          thread.setPriority(java.lang.Thread.MAX_PRIORITY);
          return thread;
        }
      default:
        return new java.lang.Thread(runnable, threadName);
    }
  }
}
