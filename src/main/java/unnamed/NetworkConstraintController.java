/*
 * Decides whether a work specification depends on the network. A spec counts as constrained when
 * it carries a network request or needs any network type other than NOT_REQUIRED. observe builds a
 * callback-based flow for the given component. The older-platform check reports an error when the
 * spec is constrained and returns false in both branches.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintController implements ConstraintController {
  public final ConnectivityManager connectivityManager;

  public NetworkConstraintController(ConnectivityManager connectivityManager) {
    this.connectivityManager = connectivityManager;
  }

  @Override
  public final boolean isConstrainedOnOldPlatform(WorkSpecification spec) {
    if (this.isCurrentlyConstrained2(spec)) {
      ErrorReporter.reportError(
          "isCurrentlyConstrained() must never be called on"
              + "NetworkRequestConstraintController. isCurrentlyConstrained() is called only on"
              + " older platforms where NetworkRequest isn't supported");
      return false;
    } else {
      return false;
    }
  }

  @Override
  public final FlowStream observe(ComponentTag component) {
    component.getClass();
    return FlowViewUtils.callbackFlow(
        new SuspendTaskBlock(component, this, null, 0));
  }

  @Override
  public final boolean isCurrentlyConstrained2(WorkSpecification spec) {
    spec.getClass();
    // Either condition is enough: a spec whose type is NOT_REQUIRED but which has a non-null
    // networkRequest still returns true.
    return spec.constraints.networkRequest() != null || spec.constraints.requiredNetworkType != NetworkType2.NOT_REQUIRED;
  }

}
