/*
 * Singleton two-argument consumer whose a method always throws the exception that
 * HashUtils.unexpectedValue builds from the first argument.
 */
package unnamed;

public final class ThrowingConsumer implements d5c {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        nm7.a("clsId");
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw HashUtils.unexpectedValue(obj);
    }
}
