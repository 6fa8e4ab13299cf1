/*
 * Reads one element from an EventChannel by unwrapping its tryReceive result through
 * ChannelResults.getOrNull. Index 0 casts that element to ScrollDelta and any other index casts it
 * to Bounds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IndexedProvider implements Function0 {
    public final int index;
    public final EventChannel channel;

    public IndexedProvider(EventChannel channel, int index) {
        this.index = index;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        EventChannel channel = this.channel;
        switch (this.index) {
            case 0:
                return (ScrollDelta) ChannelResults.getOrNull(channel.tryReceive());
            default:
                return (Bounds) ChannelResults.getOrNull(channel.tryReceive());
        }
    }
}
