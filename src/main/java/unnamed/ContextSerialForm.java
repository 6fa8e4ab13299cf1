/*
 * Stores a coroutine context as an array of contexts so it can be serialized, then rebuilds one
 * context on deserialization by combining them.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Serial form of {@link CoroutineContext} that serializes its elements.
 */
public final class ContextSerialForm implements Serializable {

	public static final CompanionObject Companion = new CompanionObject(null);

	public final CoroutineContext[] contexts;

	public ContextSerialForm(CoroutineContext[] coroutineContextArr) {

		contexts = coroutineContextArr;
	}

	/**
	 * Java serialization calls readResolve to replace this object with the combined context; an
	 * empty array yields EmptyCoroutineContext, and the contexts are added in array order.
	 */
	private final Object readResolve() {

		CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;

		for (CoroutineContext it : contexts) {

			coroutineContext = coroutineContext.plus(it);
		}

		return coroutineContext;
	}
}
