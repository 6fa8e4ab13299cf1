/*
 * Function reference to ChannelCore.processResultSelectReceiveCatching, used as a three-argument
 * function. It boxes a select receive result in a ChannelResultBox: the CLOSED marker becomes a
 * ClosedChannelResult carrying the channel's close cause, and any other value is boxed as it is.
 * The second argument is not read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.jvm.functions.Function3;

public final class ProcessReceiveCatchingReference extends ReflectiveBinding2 implements Function3 {
    public static final ProcessReceiveCatchingReference INSTANCE = new ProcessReceiveCatchingReference(3, ChannelCore.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4;
        ChannelCore channel = (ChannelCore) obj;
        AtomicLongFieldUpdater atomicLongFieldUpdater = ChannelCore.counterUpdater;
        if (obj3 == ChannelSymbols.CLOSED) {
            obj4 = new ClosedChannelResult(channel.getCloseCause());
        } else {
            obj4 = obj3;
        }
        return new ChannelResultBox(obj4);
    }

    public ProcessReceiveCatchingReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
