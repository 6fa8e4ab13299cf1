/*
 * Abstract PlayerBase subclass whose propagateSetup takes the handler from the delegate, checks it
 * through requireInitialized, and only then forwards the call to it.
 */
package unnamed;

public abstract class ForwardingHandler
  extends PlayerBase {
  @Override
  public final void propagateSetup() {
    SetupHandler handler = ((AppMeasurementImpl) this.delegate).handler;
    AppMeasurementImpl.requireInitialized(handler);
    handler.propagateSetup();
  }

  public ForwardingHandler(AppMeasurementImpl measurement) {
    super(measurement);
  }
}
