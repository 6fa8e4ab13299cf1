package unnamed;

import java.util.Set;

public final class CacheableStatusCodes implements ResponseCachePolicy {

	/**
	 * Responses with these codes may be cached heuristically. 2xx codes are not part of this set.
	 */
	public static final Set heuristicallyCacheableCodes = ArrayUtils.asSet(new Integer[]{
			300, // Multiple Choices
			301, // Moved Permanently
			404, // Not Found
			405, // Method Not Allowed
			410, // Gone
			414, // Request-URI Too Long
			501  // Not Implemented
	});
}
