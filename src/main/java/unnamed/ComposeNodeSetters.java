/*
 * Holds the Compose UI node factory and the setters for measure policy, resolved composition
 * locals, composite key hash and modifier, plus the deactivated-node assertion, as static final
 * fields read once when the class is initialized. Several names are bound to each of these
 * getters, so code written against any of the names gets what that getter returned. Nothing here
 * holds state beyond these fields.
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
public final class ComposeNodeSetters {
    /**
     * The private constructor keeps the class a holder of static fields only.
     */
    private ComposeNodeSetters() {
    }

    /**
     * The five Function0 names each read ComposeUiNode's constructor getter; invoking one creates
     * a node, as the factory handed to createNode.
     */
    public static final Function0 NODE_FACTORY = ComposeUiNode.Companion.getConstructor();
    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function0 createNode = ComposeUiNode.Companion.getConstructor();
    /**
     * Each Function2 setter takes the node and a value; both measure-policy names read the same
     * getter.
     */
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_COMPOSITION_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /**
     * The five key-hash names all read getSetCompositeKeyHash.
     */
    public static final Function2 SET_COMPOSITE_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setHashCode = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 applyKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    /**
     * The six Function1 names all read getApplyOnDeactivatedNodeAssertion, whatever their names
     * suggest; each takes one argument.
     */
    public static final Function1 INIT_NODE = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 UPDATE = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 UPDATE_CALLBACK = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 onInit = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 onNodeReady = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function1 ON_ATTACH = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
}
