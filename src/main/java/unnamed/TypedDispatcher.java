/*
 * Holds static helpers that each throw one exception type, such as throwIllegalState, which
 * NodeIterator.remove relies on. It also keeps five shared instances with kinds 16 to 20, created
 * once in the static initializer. As an ErrorCallback it ignores every error, and as a Validator
 * it accepts only collections with at least three document ids.
 */
package unnamed;

import com.solvirel.api.models.legacy.CollectionLegacy;

/**
 * Implements several callback interfaces in one class. Methods that switch on kind pick their
 * behaviour by it; the others ignore it. The Datadog trace-header members (createContext,
 * encodeChar) and Firebase's component extractor (extract, with Extractor and Lookup) stand in
 * TypedDispatcherLibraryTwin.
 */
public final class TypedDispatcher implements Validator, ErrorCallback {
	public static final TypedDispatcher instance16;
	public static final TypedDispatcher instance17;
	public static final TypedDispatcher instance18;
	public static final TypedDispatcher instance19;
	public static final TypedDispatcher instance20;
	public final int kind;

	public TypedDispatcher(int kind) {
		this.kind = kind;
	}

	public static void throwIllegalState() {
		throw new IllegalStateException();
	}

	public static void throwUnknownField(int index) {
		throw new kotlinx.serialization.UnknownFieldException(index);
	}

	public static void throwIllegalArgument(int exceptionType, int finalResponseState, Object nextDecoderState, Object endCondition, Object condition) {
		// The parts are joined with no separators in the order nextDecoderState, endCondition,
		// exceptionType, condition, finalResponseState, so "a", "b", 1, "c", 2 gives ab1c2; a null
		// part prints as null.
		throw new IllegalArgumentException("" + nextDecoderState + endCondition + exceptionType + condition + finalResponseState);
	}

	public static void throwAssertion(Object expected, String message) {
		throw new AssertionError(new StringBuilder(message).append(expected).toString());
	}

	public static void throwIllegalStateWithMessage(String code, Object message, Object uri, Object thrownMessage) {
		// The message ends with a single quote after thrownMessage.
		throw new IllegalStateException(new StringBuilder(code).append(message).append(uri).append(thrownMessage).append('\'').toString().toString());
	}

	public static void rethrowAsIllegalState(Throwable uri) {
		throw new IllegalStateException(uri);
	}

	public static void throwUnsupported(Object handled, String uri) {
		throw new UnsupportedOperationException(new StringBuilder(uri).append(handled).toString());
	}

	static {
		instance16 = new TypedDispatcher(16);
		instance17 = new TypedDispatcher(17);
		instance18 = new TypedDispatcher(18);
		instance19 = new TypedDispatcher(19);
		instance20 = new TypedDispatcher(20);
	}

	@Override
	public void onError(Exception exception) {
	}

	@Override
	public boolean isValid(Object data) {
		// data must be a CollectionLegacy or the cast throws; 2 ids give false and 3 give true.
		return ((CollectionLegacy) data).getDocIds().size() >= 3;
	}
}
