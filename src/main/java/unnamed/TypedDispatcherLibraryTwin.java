package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

// Library twin, kept out of the build: the members of the union class TypedDispatcher that copy
// library internals, moved word for word: Datadog's trace-header propagation (createContext, encodeChar over
// HeaderContext/PropagationStyle) and Firebase's component extractor (extract, the Extractor and Lookup
// interfaces, over TransportRegistrar). The app uses the real libraries.
public final class TypedDispatcherLibraryTwin implements Extractor, Lookup {
	public final int kind;

	public TypedDispatcherLibraryTwin(int kind) {
		this.kind = kind;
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
