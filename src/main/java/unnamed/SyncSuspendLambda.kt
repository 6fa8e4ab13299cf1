/*
 * Suspend extensions on PointerScope that read pointer events in a loop and route them to
 * handlers. runCase0 runs forever and turns certain event types into a dismissal, either launched
 * in a coroutine or called directly. runCase1 keeps a repeat count and the previous change in the
 * caller's DocFileRequest, so each call depends on the state the last call left there. runCase2
 * follows one press until it moves past the slop, finds a pointer handler, calls onHit, and then
 * consumes that pointer's changes until it is released.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The loop never returns on its own, so it ends only when the awaiting coroutine is cancelled.
 */
suspend fun PointerScope.runCase0(target: CoroutineScope, runner: SchedulerRunner) {
    var event = awaitSnapshot(Phase.Main)
    while (true) {
        if (event.changes[0].type == 2) {
            when (event.type) {
                // Type 4 hands the dismissal to a coroutine launched in target, while type 5 calls
                // runner.dismiss() on the current coroutine.
                4 -> CoroutineLauncher.launch(target, null, null, DismissCoroutineBlock(runner, null, 1), 3)
                5 -> runner.dismiss()
            }
        }
        event = awaitSnapshot(Phase.Main)
    }
}

suspend fun PointerScope.runCase1(state: DocFileRequest, target: TypedHolder3, gate: Gate) {
    val event = GestureSteps.awaitEvent(this)
    val cache = state.cache as TextLayoutCache
    val previous = state.lastItem as HitItem?
    val current = event.changes[0]
    // A missing previous change or a gap at or past the timeout starts a new sequence. For
    // example, with a timeout of 300, changes at uptimes 100 and 450 give a gap of 350, so the
    // count resets to 1.
    if (
        previous == null || current.uptimeMillis - previous.uptimeMillis >= cache.timeoutMillis()
    ) {
        state.count = 1
    } else {
        val threshold = Thresholds.forPointerType(cache, previous.type)
        // Within the timeout, the count grows only when the offset between the two positions is
        // shorter than the threshold for the previous change's pointer type.
        if (PackedOffset.distance(PackedOffset.subtract(previous.position, current.position)) < threshold) {
            state.count += 1
        } else {
            state.count = 1
        }
    }

    // The current change is stored before dispatch, so the next call compares against it even when
    // this call returns early.
    state.lastItem = current
    val supported = EventChecks.isSupported(event)

    if (
        // a supported event with one of the 0x21 buttons and no consumed change
        supported && (event.buttons and 0x21) != 0 &&
                event.changes.none { it.isConsumed() }
    ) {
        // handleButtons gets the whole state, and nothing else runs for this event. A supported
        // event that fails the button test only updates the state.
        GestureSteps.handleButtons(this, target, state, event)
        return
    }

    if (!supported) {
        if (state.count == 1) {
            // Unsupported events go to the single handler on a count of 1 and to the repeated
            // handler with the count otherwise.
            GestureSteps.handleSingle(this, gate, event)
        } else {
            GestureSteps.handleRepeated(this, gate, event, state.count)
        }
    }
}

suspend fun PointerScope.runCase2(node: PointerInputNode) {
    val down = Fetcher.awaitDown(this, true, Phase.Initial)
    // Only down types 3 and 4 are followed; any other type ends the gesture without calling onHit.
    if (down.type != 3 && down.type != 4) {
        return
    }
    // The position holds float bits and the size holds ints, each packed into two 32-bit halves.
    val firstDownOnRoot = with(bounds) {
        val position = down.position
        val x = (position shr 32).toInt()
        val y = (position and 0xFFFFFFFFL).toInt()
        // The test checks the half-open box from zero up to the width and height. For example,
        // with a width of 200 and a height of 100, a position of (50.5, 120) fails because 120 is
        // not less than 100.
        Float.fromBits(x) >= 0.0f && Float.fromBits(x) < (packedSize shr 32).toInt() &&
                Float.fromBits(y) >= 0.0F && Float.fromBits(y) < (packedSize and 0xFFFFFFFFL).toInt()
    }
    // A root node, or a down inside the bounds, keeps listening in the Initial phase, and anything
    // else falls back to Main.
    val phase =
        if (node.isRoot) Phase.Initial
        else if (firstDownOnRoot) Phase.Initial
        else Phase.Main

    // Follow the pressed pointer until it moves beyond the slop; give up on timeout,
    // when it is gone or when the event's classification is 2.
    var successfulDown: HitItem? = null
    while (true) {
        val event = awaitSnapshot(phase)
        successfulDown = event.changes.firstOrNull {
            !it.isConsumed() && NodeUtils.sameId(it.id, down.id) && it.pressed
        }
        if (
            successfulDown == null ||
            successfulDown.uptimeMillis - down.uptimeMillis >= config().timeoutMillis() ||
            event.classification == 2
        ) {
            successfulDown = null
            break
        }
        // Only a move strictly longer than the slop ends the wait with a hit, and a smaller move
        // keeps polling.
        if (PackedOffset.distance(PackedOffset.subtract(successfulDown.position, down.position)) > config().touchSlop()) {
            break
        }
    }

    if (successfulDown == null) return

    // Dispatch to the first pointer handler among the node's own delegates, else in its subtree.
    if (!node.isRoot) {
        // The walk first checks the node's own modifier and its 0x400 delegates, and it reaches
        // the subtree search only when that finds no PointerHandlerNode.
        var current: ModifierNode? = node.modifierNode
        var pending: NodeVector? = null
        while (true) {
            // A null current means both the delegate chain and the pending stack are used up, so
            // the walk switches to a depth-first stack search below the node.
            if (current == null) {
                if (!node.modifierNode.isAttached) {
                    Checks.fail("visitChildren called on an unattached node")
                }
                val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                val root = node.modifierNode
                // The stack is seeded with the first child, or with the root's children when it
                // has none.
                val firstChild = root.child
                if (firstChild == null) {
                    NodeUtils.addChildren(stack, root)
                } else {
                    stack.add(firstChild)
                }
                search@ while (stack.size != 0) {
                    val popped = stack.removeAt(stack.size - 1) as ModifierNode
                    // A node with no 0x400 bit in its aggregate kinds is skipped, and its children
                    // are pushed so the search goes deeper.
                    if ((popped.aggregateKinds and 0x400) == 0) {
                        NodeUtils.addChildren(stack, popped)
                        continue
                    }
                    var candidate: ModifierNode? = popped
                    while (candidate != null) {
                        // The first node in this child chain that has the bit is examined with its
                        // delegates. After that the search moves to the next stacked node without
                        // pushing its children.
                        if ((candidate.kinds and 0x400) != 0) {
                            var delegates: NodeVector? = null
                            while (candidate != null) {
                                if (candidate is PointerHandlerNode) {
                                    PointerHandlerNode.dispatchHit(candidate)
                                    break@search
                                }
                                if ((candidate.kinds and 0x400) != 0 && candidate is ViewContentNode) {
                                    var delegate: ModifierNode? = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 0x400) != 0) {
                                            // The first matching delegate replaces the candidate.
                                            // A second one moves the candidate and every later
                                            // match into a pending vector, so sibling delegates
                                            // are visited in pop order.
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (candidate != null) {
                                                    delegates.add(candidate)
                                                    candidate = null
                                                }
                                                delegates.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate, the loop goes on to that
                                    // delegate without popping the pending vector.
                                    if (count == 1) continue
                                }
                                candidate = NodeUtils.popOrNull(delegates)
                            }
                            continue@search
                        }
                        candidate = candidate.child
                    }
                }
                break
            }
            if (current is PointerHandlerNode) {
                PointerHandlerNode.dispatchHit(current)
                break
            }
            if ((current.kinds and 0x400) != 0 && current is ViewContentNode) {
                var delegate: ModifierNode? = current.delegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kinds and 0x400) != 0) {
                        if (++count == 1) {
                            current = delegate
                        } else {
                            if (pending == null) {
                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                            }
                            if (current != null) {
                                pending.add(current)
                                current = null
                            }
                            pending.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) continue
            }
            // The next pending delegate is popped once the current one has no single delegate to
            // follow.
            current = NodeUtils.popOrNull(pending)
        }
    }
    // onHit runs and the winning change is consumed whether or not any handler was found.
    node.onHit.invoke()
    successfulDown.consume()

    // Consume the pointer's later changes while a matching pressed change remains.
    while (true) {
        val event = awaitSnapshot(Phase.Initial)
        // The loop stops when no unconsumed pressed change with the down's id is left, which is
        // when the pointer is released or another handler has consumed it.
        val change = event.changes.firstOrNull {
            !it.isConsumed() && NodeUtils.sameId(it.id, down.id) && it.pressed
        } ?: return
        change.consume()
    }
}
