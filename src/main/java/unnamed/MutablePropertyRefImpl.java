/*
 * Property reference with no bound receiver: get and set pass the target object explicitly,
 * forwarding to the callables from getClass2 and getClass3.
 */
package unnamed;

public class MutablePropertyRefImpl extends MutablePropertyRef {
    public MutablePropertyRefImpl(Class owner, String name, String signature, int flags) {
        super(Receivers.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((ReflectCallable) getClass2()).call(new Object[]{obj});
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((ReflectCallable) getClass3()).call(new Object[]{obj, obj2});
    }
}
