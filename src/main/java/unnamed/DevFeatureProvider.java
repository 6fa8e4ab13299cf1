package unnamed;

/**
 * The developer feature settings PurchaseManager is built with (AppComponent's devFeatureProvider).
 */
public interface DevFeatureProvider {
}
