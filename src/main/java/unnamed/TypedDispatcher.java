package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;
import com.solvirel.api.models.legacy.CollectionLegacy;

/**
 * Implements several callback interfaces in one class. Methods that switch on kind pick their
 * behaviour by it; the others ignore it.
 */
public final class TypedDispatcher implements Validator, ErrorCallback, Extractor, Lookup {
	public static final TypedDispatcher instance16;
	public static final TypedDispatcher instance17;
	public static final TypedDispatcher instance18;
	public static final TypedDispatcher instance19;
	public static final TypedDispatcher instance20;
	public final int kind;

	public TypedDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * These helpers always throw. They return void, so callers write an unreachable return after
	 * them.
	 */
	public static void throwIllegalState() {
		throw new IllegalStateException();
	}

	public static void throwUnknownField(int index) {
		throw new DecodeException(StringUtils5.concatWithInt(index, "An unknown field for index "));
	}

	public static void throwIllegalArgument(int exceptionType, int finalResponseState, Object nextDecoderState, Object endCondition, Object condition) {
		// Joins the values with no separators, in the order nextDecoderState, endCondition,
		// exceptionType, condition, finalResponseState.
		String str = "" + nextDecoderState + endCondition + exceptionType + condition + finalResponseState;
		throw new IllegalArgumentException(str);
	}

	public static void throwAssertion(Object expected, String message) {
		throw new AssertionError(new StringBuilder(message).append(expected).toString());
	}

	public static void throwIllegalStateWithMessage(String code, Object message, Object uri, Object thrownMessage) {
		// A closing quote is appended after thrownMessage.
		throw new IllegalStateException(new StringBuilder(code).append(message).append(uri).append(thrownMessage).append('\'').toString().toString());
	}

	public static void rethrowAsIllegalState(Throwable uri) {
		throw new IllegalStateException(uri);
	}

	public static void throwUnsupported(Object handled, String uri) {
		throw new UnsupportedOperationException(new StringBuilder(uri).append(handled).toString());
	}

	static {
		// Shared instances for kinds 16 to 20, created once when the class loads.
		instance16 = new TypedDispatcher(16);
		instance17 = new TypedDispatcher(17);
		instance18 = new TypedDispatcher(18);
		instance19 = new TypedDispatcher(19);
		instance20 = new TypedDispatcher(20);
	}

	/**
	 * Errors passed here are ignored.
	 */
	@Override
	public void onError(Exception exception) {
	}

	/**
	 * eventData must be a CharSequence. Kind 3 uses W3C propagation; every other kind uses
	 * DATADOG.
	 */
	public Object createContext(Object eventData, int schema, int version, int flags) {
		switch (kind) {
		case 3: {
			CharSequence byteSequence = (CharSequence) eventData;
			return new HeaderContext(
				PropagationStyle.W3C,
				schema,
				byteSequence,
				version,
				flags);
		}
		default: {
			CharSequence byteSequence = (CharSequence) eventData;
			return new HeaderContext(
				PropagationStyle.DATADOG,
				schema,
				byteSequence,
				version,
				flags);
		}
		}
	}

	/**
	 * Kind 7 returns the char unchanged, kind 8 uses W3C encoding, and any other kind uses Datadog
	 * encoding.
	 */
	public char encodeChar(char input) {
		switch (kind) {
		case 7: {
			return input;
		}
		case 8: {
			return HeaderContext.encodeW3c(input);
		}
		default: {
			return HeaderContext.encodeDatadog(input);
		}
		}
	}

	/**
	 * Valid only with at least three doc ids, so 2 fails and 3 passes, whatever the kind.
	 */
	@Override
	public boolean isValid(Object data) {
		return ((CollectionLegacy) data).getDocIds().size() >= 3;
	}

	/**
	 * Kind 22 maps to c, 23 to b, and any other kind to a.
	 */
	@Override
	public Object extract(DependencyContainer injectionKey) {
		switch (kind) {
		case 22:
			return TransportRegistrar.c(injectionKey);
		case 23:
			return TransportRegistrar.b(injectionKey);
		default:
			return TransportRegistrar.a(injectionKey);
		}
	}
}
