package unnamed;

/** The device information source injected into UserManager2. */
public interface DeviceInfoProvider {
}
