/*
 * Property reference with no receiver argument whose getter and setter come from the reflected
 * property object.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends PropertyReferenceBase implements ReadableProperty {
    public ReflectivePropertyBase() {
        super(0);
    }

    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * Casts the reflected object to ReadableProperty, so it must implement that interface.
     */
    @Override
    public final VoidFunction getGetter() {
        return ((ReadableProperty) getReflected()).getGetter();
    }

    /**
     * Delegates to the shared Reflection factory's property0.
     */
    @Override
    public final ReflectedCallable computeReflected() {
        return Reflection.factory.property0(this);
    }

    @Override
    public final PropertySetter getSetter() {
        return ((ReadableProperty) getReflected()).getSetter();
    }

    /**
     * A subclass must also implement ZeroArgProperty, or this cast throws ClassCastException.
     */
    @Override
    public final Object invoke() {
        return ((ZeroArgProperty) this).get();
    }
}
