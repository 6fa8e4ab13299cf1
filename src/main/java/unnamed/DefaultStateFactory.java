/*
 * Builds a placeholder SdkContext filled with neutral values: US1 region, empty strings, zero
 * counts, null optional parts and consent not granted.
 */
package unnamed;

import java.util.Set;

public final class DefaultStateFactory implements DefaultStateFactoryContract {
    /**
     * The set argument is ignored; each call returns a new context built from the same constants.
     */
    @Override
    public final SdkContext createContext(final Set set) {
        final SiteRegion us1 = SiteRegion.US1;
        final ProcessFlags processFlags = new ProcessFlags(true);
        final ConnectionInfo connectionInfo = new ConnectionInfo(12, null, null, null, null, null, null);
        final EmptyItems emptyItems = EmptyItems.INSTANCE;
        final LocaleInfo localeInfo = new LocaleInfo(emptyItems, "", "");
        final DeviceCategory other = DeviceCategory.OTHER;
        // Device details are empty strings, category OTHER, and a locale with no items and empty
        // codes.
        final DeviceInfo3 deviceInfo3 = new DeviceInfo3("", "", "", other, "", "", "", "", "", null, localeInfo, 0, null, null);
        final BundleFactory bundleFactory = BundleFactory.INSTANCE;
        bundleFactory.getClass();
        final UserDetails userDetails = new UserDetails(null, null, null, null, bundleFactory);
        // Starts with consent NOT_GRANTED, so nothing consent-gated is enabled by this default.
        final ConsentState consent = ConsentState.NOT_GRANTED;
        final TimeLeft timeLeft = TimeLeft.DEFAULT;
        return new SdkContext(us1, "", "", "", "", 0, "", "", "", timeLeft, processFlags, connectionInfo, deviceInfo3, userDetails, consent, null, bundleFactory);
    }
}
