/*
 * Holds a list of Selector items and a counter that each bumpFinalizedDuration call raises by
 * 1000; toString writes every item followed by a space, then hands the builder with '[' appended,
 * the counter and ']' to StringBuilders.finish.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public ArrayList items = null;
    public int finalizedDurationMs = 0;

    public final void bumpFinalizedDuration() {
        this.finalizedDurationMs += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (Selector selector : (ArrayList<Selector>) this.items) {
            sb.append(selector);
            sb.append(' ');
        }
        return StringBuilders.finish(sb.append('['), finalizedDurationMs, ']');
    }
}
