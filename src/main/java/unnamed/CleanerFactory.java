/*
 * Picks a CleanerProvider at class initialization. DispatchHolder is tried first and
 * ReflectiveHolder if that throws; if both throw, the first failure is reported.
 */
package unnamed;

public abstract class CleanerFactory {
	public static final CleanerProvider cleaner;

	static {
		CleanerProvider provider;
		try {
			provider = new DispatchHolder(11);
		} catch (Exception e) {
			try {
				provider = new ReflectiveHolder(12);
			} catch (Exception e1) {
				ErrorReporter.failWithCause("Failed to initialize a Cleaner.", e);
				provider = null;
			}
		}

		cleaner = provider;
	}
}
