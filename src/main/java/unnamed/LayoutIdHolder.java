/*
 * Modifier node holding a mutable layoutId. As parent data it returns itself, ignoring density and
 * the incoming parentData, so readers receive this node and its id.
 */
package unnamed;

public final class LayoutIdHolder extends ModifierNode implements ParentDataNode, LayoutIdProvider {

    public Object layoutId;

    @Override
    public final Object getLayoutId() {
        return layoutId;
    }

    @Override
    public final Object updateParentData(LayoutDensity density, Object parentData) {
        return this;
    }
}
