/*
 * Tracks which layout nodes read which observed states, and invalidates those nodes according to
 * per-state flags; it also builds measure results and offsets alignment lines. addReadObserver
 * files each reading node under its state in readObservationMap, after pruning detached readers
 * and empty sets. updateLayerBlock takes a ScreenLayout. With no rulers block it invalidates every
 * recorded reader; otherwise it reruns observeLayerReads when the block, position or size changed.
 * observeLayerReads runs the block under the owner's snapshot observer, then uses the key flags in
 * readObservations to invalidate readers here or in the nearest parent coordinator that read the
 * state.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

abstract class AbstractNodeCoordinator : MeasuredSize(), BooleanCallback, LayoutScope {

    /**
     * Stores value directly when the parent coordinator shares this layout node; otherwise only
     * while the parent node's layout phase is LayingOut or LookaheadLayingOut. With no parent,
     * parentNode is null, which never equals getLayoutNode(), and the phase check then fails, so
     * the value is dropped.
     */
    override fun onToggle(value: Boolean) {
        val parentNode = getParentCoordinator()?.getLayoutNode()
        if (parentNode == getLayoutNode()) {
            isToggled = value
            return
        }
        if (parentNode?.i0?.layoutPhase != LayoutPhase.LayingOut &&
            parentNode?.i0?.layoutPhase != LayoutPhase.LookaheadLayingOut
        ) {
            return
        }
        isToggled = value
    }

    abstract fun getLayoutNode(): LayoutNode

    /**
     * Returning null marks the top of the chain: onToggle then ignores values, and the parent
     * search in observeLayerReads stops at this coordinator.
     */
    abstract fun getParentCoordinator(): AbstractNodeCoordinator?

    abstract fun getChildCoordinator(): AbstractNodeCoordinator?

    abstract fun getLayoutCoordinates(): LayoutCoordinates
    abstract fun getPositionOffset(): Long
    abstract fun hasAlignmentLines(): Boolean
    abstract fun getMeasuredResult(): ScreenLayout
    abstract fun getRawAlignmentLine(alignmentLine: AlignmentLineKey): Int
    abstract fun refresh()

    /**
     * Created lazily by requireLookaheadDelegate; updateLayerBlock compares the current position
     * and size against it.
     */
    var lookaheadDelegate: LookaheadPlacement? = null

    /**
     * Returns the existing delegate, or creates one bound to this coordinator and keeps it, so
     * later calls return the same instance.
     */
    fun requireLookaheadDelegate(): LookaheadPlacement {
        var delegate = lookaheadDelegate
        if (delegate == null) {
            delegate = LookaheadPlacement(this)
            lookaheadDelegate = delegate
        }
        return delegate
    }

    /**
     * Builds a LayoutResult scoped to this coordinator after checking that both dimensions fit in
     * 24 bits.
     */
    override fun createMeasureResult(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLineKey, Int>,
        placementBlock: Function1<*, *>,
        rulers: Function1<*, *>?
    ): ScreenLayout {
        // each dimension has to fit into 24 bits
        if ((width and 0xFFFFFF.inv()) != 0 || (height and 0xFFFFFF.inv()) != 0) {
            // Any set bit above the lowest 24 triggers this, including the sign bit, so width
            // 16777216 (0x1000000) or -1 both fail while 16777215 passes.
            Checks.fail("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.")
        }
        return LayoutResult(width, height, alignmentLines, placementBlock, rulers, this)
    }

    /**
     * Last block observed by updateLayerBlock; compared by identity to decide whether reads must
     * be observed again.
     */
    var layerBlock: Function1<*, *>? = null
    /**
     * Scope passed to observeLayerReads; reused across updates with its layerPositionalProperties
     * replaced, and created only on first use.
     */
    var layerHolder: OwnerScopeImpl? = null
    /**
     * Set by onToggle, subject to its layout-phase check.
     */
    var isToggled: Boolean = false
    var isMarked: Boolean = false
    /**
     * When true, updateLayerBlock returns without doing anything.
     */
    var isUpdateSuppressed: Boolean = false
    /**
     * Holds observed states as keys with one flag byte each; created on the first
     * observeLayerReads and searched by child coordinators when a state is flagged 3.
     */
    var readObservations: FixedFunctionState? = null

    /**
     * Maps each observed state to the set of NodeRef entries for nodes that read it; filled by
     * addReadObserver and drained by observeLayerReads and updateLayerBlock.
     */
    var readObservationMap: FlatCallbackTable<ObservedState, NodeSet>? = null

    val compactTableBlock = CoordinatorAction(0, this)

    /**
     * Invalidates every node still reachable in set by calling O(false) when isLookingAhead() is
     * true and Q(false) otherwise; refs whose get() returns null are skipped, and the set itself
     * is not changed.
     */
    fun clearNodeInvalidations(set: NodeSet) {
        val elements = set.elements
        val metadata = set.metadata
        // Metadata is read as 8-byte words, one byte per slot, and size - 2 is the last word
        // scanned. Example: three words give lastIndex 1, so words 0 and 1 are visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // The word is skipped when every byte has its high bit set and its lowest bit
                // clear; any byte below 0x80 makes the test fail, so words with filled slots are
                // scanned.
                if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                    // Gives 8 slots for every word but the last, which gets 7: for i == lastIndex,
                    // inv(0) is -1 and ushr 31 yields 1; for smaller i the inverse is non-negative
                    // and yields 0.
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        // A low byte below 0x80 marks a filled slot whose element sits at index i
                        // * 8 + j; shifting slot right by 8 moves on to the next byte.
                        if ((slot and 0xFFL) < 0x80L) {
                            val node = (elements[(i shl 3) + j] as NodeRef).get() as LayoutNode?
                            if (node != null) {
                                if (isLookingAhead()) node.O(false) else node.Q(false)
                            }
                        }
                        slot = slot shr 8
                    }
                    // A short group can only be the last word, so the scan ends here.
                    if (groupSize != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Adds this coordinator's packedOffset to the raw line position, taking the high 32 bits for a
     * VerticalAlignmentLineKey and the low 32 bits otherwise. Int.MIN_VALUE means no line, both
     * without alignment lines and when the raw lookup returns it. Example: packedOffset (5 shl 32)
     * or 7 with raw 10 gives 15 for a vertical key and 17 for any other key.
     */
    override fun elementAt(alignmentLine: AlignmentLineKey): Int {
        if (hasAlignmentLines()) {
            val position = getRawAlignmentLine(alignmentLine)
            if (position != Int.MIN_VALUE) {
                val offset = packedOffset
                return position + (if (alignmentLine is VerticalAlignmentLineKey) offset shr 32 else offset and 0xFFFFFFFFL).toInt()
            }
        }
        return Int.MIN_VALUE
    }

    /**
     * Returns false here, so clearNodeInvalidations and observeLayerReads call Q rather than O
     * unless a subclass overrides this.
     */
    override fun isLookingAhead(): Boolean = false

    /**
     * Files node under state only after two cleanup passes over the whole map, so each call costs
     * time in proportion to every recorded state and reader.
     */
    fun addReadObserver(node: LayoutNode, state: ObservedState) {
        // first we clean up to avoid adding a state that won't ever be invalidated
        val map = readObservationMap
        if (map != null) {
            val values = map.values
            val metadata = map.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Same slot scan as in clearNodeInvalidations, applied to the map's values and
                    // then to each value's own set.
                    if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                        val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until groupSize) {
                            if ((slot and 0xFFL) < 0x80L) {
                                val nodes = values[(i shl 3) + j] as NodeSet
                                val nodeElements = nodes.elements
                                val nodeMetadata = nodes.metadata
                                val nodeLastIndex = nodeMetadata.size - 2
                                if (nodeLastIndex >= 0) {
                                    var k = 0
                                    while (true) {
                                        var nodeSlot = nodeMetadata[k]
                                        if (((nodeSlot.inv() shl 7) and nodeSlot and BITMASK_MSB) != BITMASK_MSB) {
                                            val nodeGroupSize = 8 - ((k - nodeLastIndex).inv() ushr 31)
                                            for (m in 0 until nodeGroupSize) {
                                                if ((nodeSlot and 0xFFL) < 0x80L) {
                                                    val index = (k shl 3) + m
                                                    val observer = (nodeElements[index] as NodeRef).get() as LayoutNode?
                                                    if (observer == null || !observer.isAttached) {
                                                        nodes.removeElementAt(index)
                                                    }
                                                }
                                                nodeSlot = nodeSlot shr 8
                                            }
                                            if (nodeGroupSize != 8) {
                                                break
                                            }
                                        }
                                        if (k == nodeLastIndex) {
                                            break
                                        }
                                        k++
                                    }
                                }
                            }
                            slot = slot shr 8
                        }
                        if (groupSize != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        }
        // then drop the states that have no reading node left
        val cleanedMap = readObservationMap
        if (cleanedMap != null) {
            val metadata = cleanedMap.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                        val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until groupSize) {
                            if ((slot and 0xFFL) < 0x80L) {
                                val index = (i shl 3) + j
                                val nodes = cleanedMap.values[index] as NodeSet
                                // Sets emptied by the first pass are removed together with their
                                // state.
                                if (nodes.isEmpty()) {
                                    cleanedMap.removeValueAt(index)
                                }
                            }
                            slot = slot shr 8
                        }
                        if (groupSize != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        }

        // The map and the state's set are created on demand, and node is wrapped in a new NodeRef
        // before being added.
        var observationMap = readObservationMap
        if (observationMap == null) {
            observationMap = FlatCallbackTable<ObservedState, NodeSet>()
            readObservationMap = observationMap
        }

        var nodes = observationMap.get(state)
        if (nodes == null) {
            nodes = NodeSet()
            observationMap.set(state, nodes)
        }
        nodes.add(NodeRef(node))
    }

    /**
     * Runs the layer block for layerScope under the owner's snapshot observer. It then uses the
     * flag byte of each key in readObservations to pick readers to invalidate, compacts the keys,
     * and clears the two working sets it takes from readObservations.
     */
    fun observeLayerReads(layerScope: OwnerScopeImpl, position: Long, size: Long) {
        // Captured before the block runs; when it is null, states with flags other than 0 and 3
        // find no readers below.
        val observations = readObservationMap
        var observationState = readObservations
        if (observationState == null) {
            observationState = FixedFunctionState()
            readObservations = observationState
        }
        val owner = getLayoutNode().owner
        // With no owner or no snapshot observer the block does not run, but the recorded flags are
        // still processed.
        if (owner != null) {
            val snapshotObserver = owner.snapshotObserver
            if (snapshotObserver != null) {
                snapshotObserver.a.observeReads(
                    layerScope,
                    ObserverFunc.ON_CHANGED,
                    ObserverBlock(this, position, size, layerScope)
                )
            }
        }
        val isLookingAhead = isLookingAhead()

        // Collect the recorded states into the snapshot's sets
        val observedNodes = observationState.gatherDrawRanges as NodeSet
        val invalidatedStates = observationState.updateFixedChildren as NodeSet
        val count = observationState.size
        for (i in 0 until count) {
            val flag = (observationState.states as ByteArray)[i]
            // Flag 3 sends the state to the parent walk below; any other non-zero flag moves the
            // state's reader set out of the map into observedNodes; flag 0 leaves the state alone.
            if (flag.toInt() == 3) {
                val state = (observationState.keys as Array<ObservedState?>)[i]!!
                invalidatedStates.add(state)
            } else if (flag.toInt() != 0 && observations != null) {
                val state = (observationState.keys as Array<ObservedState?>)[i]!!
                val nodes = observations.remove(state)
                if (nodes != null) {
                    observedNodes.addAll(nodes)
                }
            }
        }

        // compact the keys: entries flagged 2 are removed, every remaining entry is flagged 2
        val total = observationState.size
        // Worked example: keys A, B, C, D flagged 0, 2, 1, 3 become A, C, D with size 3, since
        // only B is dropped. The flag array is not shifted, because every remaining flag is
        // rewritten to 2 anyway.
        var removed = 0
        for (i in 0 until total) {
            val states = observationState.states as ByteArray
            if (states[i].toInt() == 2) {
                removed++
            } else if (removed > 0) {
                val keys = observationState.keys as Array<ObservedState?>
                keys[i - removed] = keys[i]
            }
            states[i] = 2
        }
        val end = observationState.size
        // end still holds the old size here, so this nulls exactly the last removed slots before
        // size shrinks.
        for (i in end - removed until end) {
            (observationState.keys as Array<ObservedState?>)[i] = null
        }
        observationState.size -= removed

        // invalidate parent coordinator observation marks properly
        val parentCoordinator = getParentCoordinator()
        val stateElements = invalidatedStates.elements
        val stateMetadata = invalidatedStates.metadata
        val stateLastIndex = stateMetadata.size - 2
        if (stateLastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = stateMetadata[i]
                if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                    val groupSize = 8 - ((i - stateLastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val state = stateElements[(i shl 3) + j] as ObservedState
                            // The search starts at the parent, or at this coordinator when there
                            // is none, and climbs to the first coordinator whose readObservations
                            // keys contain the state; if none does, the topmost coordinator is
                            // used.
                            val target = parentCoordinator ?: this
                            // check if the state is read by the coordinator
                            // if it isn't then we should continue search in its parents
                            var current = target
                            while (true) {
                                val currentObservations = current.readObservations
                                if (currentObservations != null &&
                                    ArrayChecks.contains(state, currentObservations.keys as Array<ObservedState?>)
                                ) {
                                    break
                                }
                                current = current.getParentCoordinator() ?: break
                            }
                            // The state's readers are removed from that coordinator's map but
                            // invalidated with the O or Q choice of target.
                            val nodes = current.readObservationMap?.remove(state)
                            if (nodes != null) {
                                target.clearNodeInvalidations(nodes)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (groupSize != 8) {
                        break
                    }
                }
                if (i == stateLastIndex) {
                    break
                }
                i++
            }
        }
        // Clearing both working sets leaves them empty for the next call.
        invalidatedStates.clear()

        val nodeElements = observedNodes.elements
        val nodeMetadata = observedNodes.metadata
        val nodeLastIndex = nodeMetadata.size - 2
        if (nodeLastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = nodeMetadata[i]
                if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                    val groupSize = 8 - ((i - nodeLastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val node = (nodeElements[(i shl 3) + j] as NodeRef).get() as LayoutNode?
                            if (node != null) {
                                // Uses the lookahead flag read once, before the block's flags were
                                // processed.
                                if (isLookingAhead) node.O(false) else node.Q(false)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (groupSize != 8) {
                        break
                    }
                }
                if (i == nodeLastIndex) {
                    break
                }
                i++
            }
        }
        observedNodes.clear()
    }

    /**
     * Refreshes the [layerBlock] from [result] and observes its reads again when the block, the
     * position or the size has changed. Without a block, all recorded readers are invalidated.
     */
    fun updateLayerBlock(result: ScreenLayout) {
        val arguments = readObservationMap
        // While suppressed, nothing changes, including layerBlock and the recorded readers.
        if (!isUpdateSuppressed) {
            val rulers = result.rulers
            // Without a block, every reader set is invalidated and the map is emptied; with no map
            // there is nothing to do. layerBlock keeps its old value on this path.
            if (rulers == null) {
                if (arguments != null) {
                    val values = arguments.values
                    val metadata = arguments.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and BITMASK_MSB) != BITMASK_MSB) {
                                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until groupSize) {
                                    if ((slot and 0xFFL) < 0x80L) {
                                        clearNodeInvalidations(values[(i shl 3) + j] as NodeSet)
                                    }
                                    slot = slot shr 8
                                }
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    arguments.clear()
                    return
                }
            } else {
                // Compared by identity, so an equal but distinct function instance still counts as
                // a change.
                var invalidateParentLayer = layerBlock !== rulers
                val position: Long
                val size: Long
                // Only an unchanged block on a placed lookahead delegate gets the position and
                // size check, and that call creates the delegate if it is missing. The check
                // invalidates when either value differs from the delegate's stored position or
                // measuredSize.
                if (!invalidateParentLayer && requireLookaheadDelegate().isPlaced) {
                    val coordinates = getLayoutCoordinates()
                    position = OffsetConversions.round(coordinates.c(0L))
                    size = coordinates.u()
                    invalidateParentLayer = !IntPositions.areEqual(position, requireLookaheadDelegate().position) ||
                        !IntSizes.areEqual(size, requireLookaheadDelegate().measuredSize)
                } else {
                    // A changed block or an unplaced delegate skips the check and passes fixed
                    // position and size values to observeLayerReads.
                    size = 0L
                    position = 9223372034707292159L
                }
                if (invalidateParentLayer) {
                    // The holder is reused with the new result or created once. The block is then
                    // observed and stored, so the next call compares against it.
                    var layer = layerHolder
                    if (layer != null) {
                        layer.layerPositionalProperties = result
                    } else {
                        layer = OwnerScopeImpl(result, this)
                        this.layerHolder = layer
                    }
                    observeLayerReads(layer, position, size)
                    this.layerBlock = result.rulers
                }
            }
        }
    }

    companion object {
        // high bit of every byte of a metadata group
        private const val BITMASK_MSB = -0x7f7f7f7f7f7f7f80L

        /**
         * Marks the alignment lines of the coordinator's layout node as changed, or those of its
         * parent when the wrapped coordinator belongs to the same layout node.
         */
        @JvmStatic
        fun invalidateLayer(coordinator: NodeCoordinator) {
            val wrapped = coordinator.R
            val layoutNode = coordinator.Q
            // A null R also takes this branch, since null never equals the layout node.
            if (wrapped?.Q != layoutNode) {
                layoutNode.i0.measurePassDelegate.alignmentTracker.markChanged()
                return
            }
            // When the parent owner is null, or its alignmentTracker is null, nothing is marked.
            val parent = layoutNode.i0.measurePassDelegate.parentOwner()
            if (parent != null) {
                (parent as MeasurePassNode).alignmentTracker?.markChanged()
            }
        }
    }

}
