/*
 * A ConstraintBase tied to a ConstraintState host and an index, which gathers any values passed to
 * addItems into items. The apply override does nothing, so the base apply runs only through
 * applyChanges. createLayout delegates to createLayoutSpec, which returns null here unless a
 * subclass overrides it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class ChildCollector extends ConstraintBase implements Action4 {
    public final ConstraintState host;
    public final int index;
    public final ArrayList items = new ArrayList<>();

    public ChildCollector(ConstraintState host, int index) {
        super(host);
        this.host = host;
        this.index = index;
    }

    @Override
    public final LayoutWidget createLayout() {
        return createLayoutSpec();
    }

    public final void addItems(Object... values) {
        Collections.addAll(this.items, values);
    }

    @Override
    public void apply() {
    }

    /**
     * Runs the base apply that the empty override above suppresses.
     */
    public final void applyChanges() {
        super.apply();
    }

    public ViewNodeGroup createLayoutSpec() {
        return null;
    }
}
