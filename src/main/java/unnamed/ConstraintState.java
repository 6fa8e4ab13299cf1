/*
 * Holds the state of a constraint layout description. Reference nodes live in a map keyed by
 * caller keys, with a root node stored under Integer 0; helper nodes live in a separate map under
 * keys built from a running counter. reference creates and registers a node the first time a key
 * is asked for, guideline attaches a guideline handle to a key's node, and helper creates a node
 * whose subclass depends on the type's ordinal. Pending items are queued by addPending, which also
 * marks them changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConstraintState {
    public boolean valid = true;
    public final HashMap references = new HashMap<>();
    public final HashMap helperReferences = new HashMap<>();
    public final HashMap tags = new HashMap<>();
    public final ReferenceNode parent = new ReferenceNode(this);
    /**
     * Post-incremented on every helper call, so each call passes a new number into the helper key.
     */
    public int helperCount;
    public final ArrayList pendingItems;
    public final ArrayList extraItems;
    /**
     * Starts true and is set again by every addPending call.
     */
    public boolean pendingChanged;
    public final UnitConverter unitConverter;
    public long constraints;
    public MultiCallback callback;

    public ConstraintState(UnitConverter unitConverter) {
        // The root key is a boxed Integer 0, so only a lookup with Integer 0, not a String or
        // Long, finds the parent node.
        Integer integer = 0;
        this.helperCount = 0;
        this.pendingItems = new ArrayList<>();
        this.extraItems = new ArrayList<>();
        this.pendingChanged = true;
        // The root reference is registered under key 0
        this.parent.key = integer;
        this.references.put(integer, this.parent);
        this.unitConverter = unitConverter;
        this.constraints = ConstraintFactory.create(0, 0, 0, 0, 15);
        LayoutDir layoutDirection = LayoutDir.Ltr;
        this.callback = new MultiCallback(21, this);
    }

    public final void addPending(Object obj) {
        this.pendingItems.add(obj);
        this.pendingChanged = true;
    }

    /**
     * Returns the node for key, creating and registering one on first use; if the key already maps
     * to a ReferenceBase that is not a ReferenceNode, it returns null and leaves that entry in
     * place.
     */
    public final ReferenceNode reference(Object key) {
        HashMap references = this.references;
        ReferenceBase reference = (ReferenceBase) references.get(key);
        if (reference == null) {
            ReferenceNode node = new ReferenceNode(this);
            reference = node;
            references.put(key, reference);
            node.key = key;
        }
        if (reference instanceof ReferenceNode) {
            return (ReferenceNode) reference;
        }
        return null;
    }

    /**
     * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2; a null value throws on
     * unboxing.
     */
    public final int roundToInt(Float value) {
        return Math.round(value.floatValue());
    }

    /**
     * Reuses the node's facade when it is already a GuidelineHandle, so a second call with the
     * same key returns the first handle with its first orientation; any other facade is replaced
     * by a new handle whose widget becomes the node's widget.
     */
    public final GuidelineHandle guideline(int orientation, String key) {
        ReferenceNode node = reference(key);
        ReferenceFacade facade = node.facade;
        if (facade == null || !(facade instanceof GuidelineHandle)) {
            GuidelineHandle handle = new GuidelineHandle(this);
            handle.orientation = orientation;
            handle.key = key;
            node.facade = handle;
            node.setWidget(handle.widget());
        }
        return (GuidelineHandle) node.facade;
    }

    public final HelperNode helper(int type) {
        // The key joins the "__HELPER_KEY_" prefix, the counter value before increment and a "__"
        // suffix; because the counter moves on every call, the lookup below finds nothing unless
        // that key is already in the map.
        String key = StringUtils.build(new StringBuilder("__HELPER_KEY_"), this.helperCount++, "__");
        HashMap helperReferences = this.helperReferences;
        HelperNode helperNode = (HelperNode) helperReferences.get(key);
        if (helperNode == null) {
            AlignNode alignNode;
            // Ordinals 0 and 1 give the two chain nodes, 2 and 3 give align nodes with bias 0.5
            // that differ only in their last argument, 4 gives a barrier, 6–7 a grid and 8–10 a
            // flow, both given the raw type; 5 and any other ordinal give a plain HelperNode.
            switch (EnumOrdinals.ordinal(type)) {
                case 0:
                    helperNode = new HorizontalChainNode(this, 1);
                    break;
                case 1:
                    helperNode = new VerticalChainNode(this, 2);
                    break;
                case 2:
                    alignNode = new AlignNode(this, 4, 0);
                    helperNode = alignNode;
                    alignNode.bias = 0.5F;
                    break;
                case 3:
                    alignNode = new AlignNode(this, 4, 1);
                    helperNode = alignNode;
                    alignNode.bias = 0.5F;
                    break;
                case 4:
                    helperNode = new BarrierNode(this, 5);
                    break;
                case 6:
                case 7:
                    helperNode = new GridNode(this, type);
                    break;
                case 8:
                case 9:
                case 10:
                    helperNode = new FlowNode(this, type);
                    break;
                default:
                    helperNode = new HelperNode(this, type);
                    break;
            }
            helperNode.key = key;
            helperReferences.put(key, helperNode);
        }
        return helperNode;
    }
}
