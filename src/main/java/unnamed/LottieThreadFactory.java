/*
 * Thread factory that creates non-daemon, maximum-priority threads named lottie-<pool>-thread-<n>.
 * The pool number comes from a static counter taken once per factory, and n comes from a
 * per-factory counter; both start at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
   public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
   public final ThreadGroup group;
   public final String namePrefix;
   public final AtomicInteger threadNumber = new AtomicInteger(1);

   public LottieThreadFactory() {
      // The security manager's thread group is used when one is installed; otherwise the creating
      // thread's group is used.
      SecurityManager securityManager = System.getSecurityManager();
      ThreadGroup threadGroup;
      if (securityManager != null) {
         threadGroup = securityManager.getThreadGroup();
      } else {
         threadGroup = java.lang.Thread.currentThread().getThreadGroup();
      }

      this.group = threadGroup;
      // The second factory built names its threads lottie-2-thread-1, lottie-2-thread-2 and so on.
      this.namePrefix = "lottie-" + POOL_NUMBER.getAndIncrement() + "-thread-";
   }

   public java.lang.Thread newThread(Runnable runnable) {
      String prefix = this.namePrefix;
      int number = this.threadNumber.getAndIncrement();
      // A stack size of 0 leaves the size to the runtime.
      java.lang.Thread thread = new java.lang.Thread(this.group, runnable, prefix + number, 0L);
      thread.setDaemon(false);
      // The thread group's maximum still caps it.
      thread.setPriority(java.lang.Thread.MAX_PRIORITY);
      return thread;
   }
}
