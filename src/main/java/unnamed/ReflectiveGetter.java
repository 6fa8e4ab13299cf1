/*
 * A getter built with NO_RECEIVER, so each call supplies the receiver as the single argument to
 * its callable.
 */
package unnamed;

public class ReflectiveGetter extends ReflectiveBase {
    public ReflectiveGetter(Class cls, String name, String signature, int flags) {
        super(Receivers.NO_RECEIVER, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((ReflectiveCall) getCallable()).call(new Object[]{obj});
    }
}
