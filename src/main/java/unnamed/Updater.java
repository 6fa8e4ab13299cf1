/*
 * Runs named updates. update fetches the latest future from lazyInit, submits a dispatcher and a
 * worker built around the caller's transform to the executor on the inline executor, and returns
 * the worker's future mapped through UpdateResultFunction. Scheduling happens inside a trace span
 * labelled with the config value. The constructor queues an initial task into pending, and pending
 * is guarded by lock.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class Updater {
   public List pending = new ArrayList<>();
   public final DependencyContainer lazyInit;
   public final Object lock = new Object();
   public final DependencyContainer lazySetup;
   public final ApiHelper executor;
   public final FeatureFlagSupplier tracer;
   public final UpdateOwner owner;
   public final String name;
   public final ActivityProvider config;

   public final FutureTransform update(DataTransform transform, TransformExecutor callbackExecutor) {
      // Wraps the caller's transform and pairs it with a node from NodeGlobals to form the task
      // that the worker runs.
      ChainedFunction wrappedTransform = new ChainedFunction(3, transform);
      int defaultCode = TaskFactory.DEFAULT_CODE;
      NodeResult node = NodeGlobals.obtain();
      TaskWrapper task = new TaskWrapper(4, node, wrappedTransform);
      ViewFinder ticker = ClockSource2.clock;
      // The shared clock must already be set; if it is null, Preconditions throws
      // NullPointerException with the message ticker.
      Preconditions.checkNotNull(ticker, "ticker");
      ticker.tick();
      StringBuilder labelBuilder = (new StringBuilder()).append("Update ");
      String name = this.name;
      labelBuilder.append(name);
      String traceName = labelBuilder.toString();
      this.tracer.getClass();
      TraceSpan span = FeatureFlagSupplier.beginTrace(traceName);

      FutureTransform result;
      try {
         PendingFuture latest = this.lazyInit.fetchLatest();
         ApiHelper executor = this.executor;
         TaskDispatcher2 dispatcher = new TaskDispatcher2(24, latest);
         InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
         executor.submit(dispatcher, inlineExecutor);
         WNode worker = TaskFactory.createWorker(new MultiRoleHolder(this, latest, task, callbackExecutor, 27));
         ListenableFuture future = executor.submit(worker, inlineExecutor);
         // Passes both the worker's future and the fetched latest future to propagateCancellation
         // before the result is derived.
         Responses.propagateCancellation(future, latest);
         Responses.verifyOwner(this.owner);
         result = Responses.transform(future, new UpdateResultFunction(), inlineExecutor);
         // The span is attached to the returned future before it is closed below.
         span.attach(result);
      } catch (Throwable e) {
         try {
            span.close();
         } catch (Throwable suppressed) {
            e.addSuppressed(suppressed);
         }
         throw e;
      }
      span.close();

      return result;
   }

   public Updater(ActivityProvider config, final UpdateOwner owner) {
      super();
      this.config = config;
      this.owner = owner;
      // config.value must be a String; it becomes the update name used in trace labels.
      this.name = (String)config.value;
      this.lazyInit = new DependencyContainer(new MultiRoleHelper(this));
      this.lazySetup = new DependencyContainer(new SearchTransitionAdapter(config));
      this.executor = new ApiHelper(1);
      this.tracer = new FeatureFlagSupplier(5);
      ChainedFunction initialTask = new ChainedFunction(4, this);
      // Adds the initial task under lock, the same lock that guards pending.
      synchronized (this.lock) {
         this.pending.add(initialTask);
      }
   }
}
