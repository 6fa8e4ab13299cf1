/*
 * Runs a fixed set of SDK setup calls once, when the class first loads.
 */
package unnamed;

public final class ConfigInitializer {
	static {
		SdkCompat.noOp();
		ControllerInfo info = ControllerInfoList.DEFAULT;
		SdkCompat.newRouteDiscoveryPreferenceBuilder(ImmutableObjectArrayList.EMPTY).build();
	}
}
