/*
 * Links a LoaderState to LiveData. The constructor registers this object as the loader's single
 * listener, and the start and stop calls drive the loader's flags and task. The stored lifecycle
 * owner and observer let the observer be attached again.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

public final class LoaderInfo extends MutableLiveData {
  public final LoaderState loader;
  public LoaderObserver observer;
  public LifecycleOwner data;

  public LoaderInfo(LoaderState loader) {
    this.loader = loader;
    if(loader.listener == null) {
      loader.listener = this;
    } else {
      ErrorReporter.error("There is already a listener registered");
      throw null;
    }
  }

  @Override
  public final void startLoading() {
    LoaderState loader = this.loader;
    loader.started = true;
    loader.abandoned = false;
    loader.wasReset = false;
    // Permits left from an earlier run are dropped and the current task is cancelled before a
    // fresh LoaderCallback is created and executed.
    loader.semaphore.drainPermits();
    loader.cancelTask();
    loader.task = new LoaderCallback(loader);
    loader.executeTask();
  }

  @Override
  public final void stopLoading() {
    this.loader.started = false;
  }

  @Override
  public final void reset(Consumer3 consumer) {
    super.reset(consumer);
    this.data = null;
    this.observer = null;
  }

  public final void redeliverIfReady() {
    LifecycleOwner data = this.data;
    LoaderObserver loaderObserver = this.observer;
    if(data != null && loaderObserver != null) {
      // This calls the parent's reset, not the override above, so data and observer stay stored
      // for the observe call that follows.
      super.reset(loaderObserver);
      this.observe(data, loaderObserver);
    }

  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(64);
    sb.append("LoaderInfo{");
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(" #0 : ");
    AppContainer.appendDescription(this.loader, sb);
    sb.append("}}");
    return sb.toString();
  }
}
