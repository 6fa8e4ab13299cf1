package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread gets the same name, so thread names from one factory cannot be told apart.
 */
public final class NamedThreadFactory5 implements ThreadFactory {

  public final int mode;
  public final String threadName;

  public NamedThreadFactory5(String threadName, int mode) {
    this.mode = mode;
    this.threadName = threadName;
  }

  /** Mode 0 gives the new thread the highest priority; other modes keep the default. */
  @Override
  public Thread newThread(Runnable runnable) {
    switch (mode) {
      case 0:
        {
          Thread thread = new Thread(runnable, threadName);
          thread.setPriority(10);
          return thread;
        }
      default:
        return new Thread(runnable, threadName);
    }
  }
}
