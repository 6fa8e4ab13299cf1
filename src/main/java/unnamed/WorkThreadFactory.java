/*
 * Names each new thread with a prefix picked at construction plus a counter kept per factory, so
 * threads from one factory get distinct names.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
   public final boolean useWorkManagerPrefix;
   public final AtomicInteger threadCount;

   public WorkThreadFactory(boolean useWorkManagerPrefix) {
      this.useWorkManagerPrefix = useWorkManagerPrefix;
      this.threadCount = new AtomicInteger(0);
   }

   @Override
   public final java.lang.Thread newThread(Runnable runnable) {
      String prefix;
      if (this.useWorkManagerPrefix) {
         prefix = "WM.task-";
      } else {
         prefix = "androidx.work-";
      }

      StringBuilder builder = TextBuilders.newBuilderWith(prefix);
      // incrementAndGet numbers threads from 1 even under concurrent calls, for example WM.task-1
      // and then WM.task-2 when the flag is true.
      builder.append(this.threadCount.incrementAndGet());
      return new java.lang.Thread(runnable, builder.toString());
   }
}
