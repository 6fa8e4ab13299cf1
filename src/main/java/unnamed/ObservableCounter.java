/*
 * Layout node whose type is 2 for a HorizontalRun and 3 for any other run. resolve takes effect
 * only once: the first value is stored and every dependency listener is notified, and later calls
 * are ignored.
 */
package unnamed;

import java.util.ArrayList;

public class ObservableCounter extends LayoutNode {
    public int wrapValue;

    public ObservableCounter(LayoutRun run) {
        super(run);
        if (run instanceof HorizontalRun) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        if (!this.resolved) {
            this.resolved = true;
            this.value = value;
            for (NodeListener listener : (ArrayList<NodeListener>) this.dependencies) {
                listener.update(listener);
            }
        }
    }
}
