/*
 * Holds the node constructor and setter callbacks of ComposeUiNode.Companion in static final
 * fields, with several names for each callback, so layout code can pass them when it emits nodes.
 * Every field is read once, when the class is initialized.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The layout node factory and setters of compose's ComposeUiNode, under the names the expanded
 * layout code uses: the node constructor, the measure policy, composition locals, composite key
 * hash and modifier setters, and the per-pass deactivated-node check.
 */
public final class UiNodeSetters {
    /**
     * The class offers only static fields, so it is never instantiated.
     */
    private UiNodeSetters() {
    }

    /**
     * Invoking this creates a new layout node; FACTORY holds the result of the same getter.
     */
    public static final Function0 factory = ComposeUiNode.Companion.getConstructor();
    public static final Function0 FACTORY = ComposeUiNode.Companion.getConstructor();
    /**
     * Each Function2 setter takes the node first and the value to apply second.
     */
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 measurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 locals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 compositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 APPLY_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 modifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    /**
     * Both this field and hashUpdate hold the deactivated-node assertion, a Function1 over the
     * node, not a key-hash setter.
     */
    public static final Function1 onUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 hashUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
}
