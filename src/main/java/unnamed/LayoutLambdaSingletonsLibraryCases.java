/*
 * Function1 whose invoke switches on caseIndex to one of several one-argument actions on Compose
 * scopes, coordinators, layout nodes and popups, or on a map. The static fields hold
 * LayoutLambdaSingletons instances built with arity 1 and a case number, so each action has one
 * shared object instead of a new one per call. Each case casts its argument to the type it
 * expects; every case except 3 returns Unit, and an unknown index does nothing and returns Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.OwnedLayer;
import androidx.compose.ui.window.PopupLayout;
import com.talsano.surveys.infrastructure.serialization.JsonSerializationProvider;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Library twin, kept out of the build: the cases of the merged lambda-singleton
 * class LayoutLambdaSingletons (unnamed/LayoutLambdaSingletons.java) that copy library code, moved
 * here word for word with their singleton fields: 3 (Compose color spring spec), 10 and 14-16
 * (Compose UI layer/coordinator invalidation), 17 (Datadog OpenTelemetry flags), 18-24 (Compose
 * LayoutNode detach/remeasure lambdas) and 26 (Compose PopupLayout dismiss). No file of the tree
 * reads these singletons.
 */
public final class LayoutLambdaSingletonsLibraryCases extends Lambda implements Function1 {
    /**
     * Matches case 3, which returns a shared spec and ignores what it is given.
     */
    public static final LayoutLambdaSingletons emptyTint = new LayoutLambdaSingletons(1, 3);
    public static final LayoutLambdaSingletons flushDeferredLayers = new LayoutLambdaSingletons(1, 10);
    public static final LayoutLambdaSingletons invalidateLayer = new LayoutLambdaSingletons(1, 14);
    public static final LayoutLambdaSingletons measureCoordinatorSafely = new LayoutLambdaSingletons(1, 15);
    public static final LayoutLambdaSingletons resetLayerContent = new LayoutLambdaSingletons(1, 16);
    public static final LayoutLambdaSingletons addTelemetryFlags = new LayoutLambdaSingletons(1, 17);
    public static final LayoutLambdaSingletons detachLayoutNodeA = new LayoutLambdaSingletons(1, 18);
    public static final LayoutLambdaSingletons detachLayoutNodeB = new LayoutLambdaSingletons(1, 19);
    public static final LayoutLambdaSingletons detachLayoutNodeC = new LayoutLambdaSingletons(1, 20);
    public static final LayoutLambdaSingletons detachLayoutNodeD = new LayoutLambdaSingletons(1, 21);
    public static final LayoutLambdaSingletons markLayoutDirtyA = new LayoutLambdaSingletons(1, 22);
    public static final LayoutLambdaSingletons markLayoutDirtyB = new LayoutLambdaSingletons(1, 23);
    public static final LayoutLambdaSingletons updateLayoutNode = new LayoutLambdaSingletons(1, 24);
    public static final LayoutLambdaSingletons dismissPopupLayout = new LayoutLambdaSingletons(1, 26);
    /**
     * Fixed at construction; a number with no case falls through to default.
     */
    public final int caseIndex;

    /**
     * i is the arity handed to Kotlin's Lambda, i10 the case to run.
     */
    public LayoutLambdaSingletonsLibraryCases(int i, int i10) {
        super(i);
        this.caseIndex = i10;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean z10 = true;
        switch (this.caseIndex) {
            case 3:
                // The cast still runs, so an argument of the wrong type throws ClassCastException
                // even though the value is not used.
                StatePair statePair2 = (StatePair) obj;
                return SpringAnimationSpecs.colorSpringSpec;
            case 10:
                OwnerScopeImpl ownerScopeImpl = (OwnerScopeImpl) obj;
                // Nothing happens unless the scope is valid and its coordinator is not skipping
                // drawing.
                if (ownerScopeImpl.isValid()) {
                    AbstractNodeCoordinator abstractNodeCoordinator = ownerScopeImpl.coordinator;
                    if (!abstractNodeCoordinator.skipDrawing) {
                        Function1 function1 = ownerScopeImpl.owner.getCallback();
                        HashTable hashTable = abstractNodeCoordinator.readObservationMap;
                        // With no callback, the invalidations recorded for each key of the
                        // read-observation map are cleared and the map emptied; with a callback,
                        // reads are observed again and the callback is stored.
                        if (function1 == null) {
                            if (hashTable != null) {
                                Object[] objArr = hashTable.keys;
                                long[] metadata = hashTable.metadata;
                                // metadata holds one long per group of eight slots; length is the
                                // index of the last group the loop visits.
                                int length = metadata.length - 2;
                                if (length >= 0) {
                                    // Visit every occupied slot of the hash table, one group of 8 slots at a time
                                    int i = 0;
                                    while (true) {
                                        long j10 = metadata[i];
                                        // A group is skipped only when the mask test marks all
                                        // eight of its bytes as empty.
                                        if ((~j10 << 7 & j10 & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Full groups give 8; when i equals length, ~(0) is -1
                                            // and -1 >>> 31 is 1, giving 7, so the last group
                                            // visits seven slots. With metadata.length 3, length
                                            // is 1: group 0 visits 8 slots, group 1 visits 7.
                                            int i10 = 8 - ((~(i - length)) >>> 31);
                                            for (int i11 = 0; i11 < i10; i11++) {
                                                // A byte below 128 has its high bit clear and marks
                                                // an occupied slot, whose key sits at group * 8 +
                                                // offset.
                                                if ((255L & j10) < 128L) {
                                                    abstractNodeCoordinator.clearNodeInvalidations((CompactTable) objArr[(i << 3) + i11]);
                                                }
                                                // Shifting brings the next slot's byte into the low
                                                // eight bits.
                                                j10 >>= 8;
                                            }
                                            // Only the last group has fewer than eight slots, so
                                            // this ends the scan after it; the test below ends it
                                            // when a skipped group is the last.
                                            if (i10 != 8) {
                                                break;
                                            }
                                        }
                                        if (i == length) {
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                // Cleared after the scan, so each key's invalidations are cleared
                                // once and the map starts empty.
                                hashTable.clear();
                            }
                        } else {
                            abstractNodeCoordinator.observeLayerReads(ownerScopeImpl, 9223372034707292159L, 0L);
                            // Stored only after the reads have been observed with it.
                            abstractNodeCoordinator.layerBlock = function1;
                        }
                    }
                }
                return unit;
            case 14:
                OwnedLayer ownedLayer = ((NodeCoordinator) obj).l0;
                // Invalidates only when the coordinator's OwnedLayer is set.
                if (ownedLayer != null) {
                    ownedLayer.invalidate();
                }
                return unit;
            case 15:
                NodeCoordinator nodeCoordinator = (NodeCoordinator) obj;
                LayoutNode layoutNode = nodeCoordinator.Q;
                try {
                    // B1(true) is called only when n() returns true.
                    if (nodeCoordinator.n()) {
                        nodeCoordinator.B1(true);
                    }
                    return unit;
                } catch (Throwable th) {
                    layoutNode.U(th);
                    throw null;
                }
            case 16:
                ComposeOwnerScope composeOwnerScope = (ComposeOwnerScope) obj;
                // j0 is called on the owner only for a valid scope.
                if (composeOwnerScope.isValid()) {
                    composeOwnerScope.owner.j0();
                }
                return unit;
            case 17:
                Map map = (Map) obj;
                // getClass makes a null map fail here, before either put.
                map.getClass();
                // put replaces any value already stored under these keys.
                map.put("is_opentelemetry_enabled", Boolean.TRUE);
                map.put("opentelemetry_api_version", "1.40.0");
                return unit;
            case 18:
                LayoutNode layoutNode2 = (LayoutNode) obj;
                // Cases 18 to 24 act only on attached nodes; detached nodes are left untouched.
                if (layoutNode2.isAttached()) {
                    layoutNode2.Q(false);
                }
                return unit;
            case 19:
                LayoutNode layoutNode3 = (LayoutNode) obj;
                // Same call as case 18; cases 20 and 21 likewise match each other.
                if (layoutNode3.isAttached()) {
                    layoutNode3.Q(false);
                }
                return unit;
            case 20:
                LayoutNode layoutNode4 = (LayoutNode) obj;
                if (layoutNode4.isAttached()) {
                    layoutNode4.O(false);
                }
                return unit;
            case 21:
                LayoutNode layoutNode5 = (LayoutNode) obj;
                if (layoutNode5.isAttached()) {
                    layoutNode5.O(false);
                }
                return unit;
            case 22:
                LayoutNode layoutNode6 = (LayoutNode) obj;
                if (layoutNode6.isAttached()) {
                    // Case 22 uses static P and case 23 static R, each with false and 7.
                    LayoutNode.P(layoutNode6, false, 7);
                }
                return unit;
            case 23:
                LayoutNode layoutNode7 = (LayoutNode) obj;
                if (layoutNode7.isAttached()) {
                    LayoutNode.R(layoutNode7, false, 7);
                }
                return unit;
            case 24:
                LayoutNode layoutNode8 = (LayoutNode) obj;
                if (layoutNode8.isAttached()) {
                    layoutNode8.C();
                }
                return unit;
            case 26:
                PopupLayout popupLayout = (PopupLayout) obj;
                // A popup not attached to a window is left as it is.
                if (popupLayout.isAttachedToWindow()) {
                    popupLayout.p();
                }
                return unit;
            default:
                // Unknown indices, as well as 3 when given the wrong type, never reach the other
                // cases.
                return unit;
        }
    }
}
