/*
 * Both constructors forward to ReflectiveBase; the five-argument one binds no receiver by passing
 * Receivers.NO_RECEIVER.
 */
package unnamed;

public class FunctionReference extends ReflectiveBase {

	public FunctionReference(int arity, Class owner, String name, String signature, int flags) {

		super(arity, flags, owner, Receivers.NO_RECEIVER, name, signature);
	}

	public FunctionReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {

		super(arity, flags, owner, receiver, name, signature);
	}
}
