/*
 * Saves and restores thread state carried by coroutine context elements. prepareThreadContext
 * takes a count or element, computing the count by folding when none is given. It returns a shared
 * marker for zero, folds the context into a ThreadState for an Integer count, and otherwise calls
 * updateState on the single element. The returned object must be handed back to
 * updateThreadContext, which restores either that one element or every ThreadState element in
 * reverse order.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class ThreadContextUtils {
    public static final PushToken NO_THREAD_ELEMENTS = new PushToken("NO_THREAD_ELEMENTS", 5);
    public static final LazyItemProvider STATE_UPDATER = new LazyItemProvider(13);
    public static final LazyItemProvider CONTEXT_ACCUMULATOR = new LazyItemProvider(14);
    public static final LazyItemProvider COUNT_ACCUMULATOR = new LazyItemProvider(12);

    public static final Object prepareThreadContext(CoroutineContext coroutineContext, Object oldValues) {
        if (oldValues == null) {
            oldValues = threadContextCount(coroutineContext);
        }
        // Identity comparison with Integer.valueOf(0) works because boxed small Integers are
        // cached, so a boxed zero from the fold is the same object.
        if (oldValues == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS;
        }
        if (oldValues instanceof Integer) {
            return coroutineContext.fold(new ThreadState(((Number) oldValues).intValue(), coroutineContext), CONTEXT_ACCUMULATOR);
        }
        // Any non-Integer value here is treated as the single ContextElement, and its updateState
        // result is returned as the saved state.
        return ((ContextElement) oldValues).updateState();
    }

    public static final void updateThreadContext(CoroutineContext coroutineContext, Object oldValues) {
        if (oldValues == NO_THREAD_ELEMENTS) {
            return;
        }
        if (!(oldValues instanceof ThreadState)) {
            // A value that is neither the marker nor a ThreadState means a single element.
            // STATE_UPDATER's fold locates it, and it must be non-null.
            Object objFold = coroutineContext.fold(null, STATE_UPDATER);
            objFold.getClass();
            ((ContextElement) objFold).restoreState(oldValues);
        } else {
            ThreadState threadState = (ThreadState) oldValues;
            ContextElement[] elements = threadState.elements;
            // Restores from last to first, so three elements are restored in the order 2, 1, 0. An
            // empty array returns at once.
            int length = elements.length - 1;
            if (length < 0) {
                return;
            }
            while (true) {
                int i = length - 1;
                ContextElement element = elements[length];
                element.getClass();
                element.restoreState(threadState.values[length]);
                if (i < 0) {
                    return;
                } else {
                    length = i;
                }
            }
        }
    }

    public static final Object threadContextCount(CoroutineContext coroutineContext) {
        Object objFold = coroutineContext.fold(0, COUNT_ACCUMULATOR);
        objFold.getClass();
        return objFold;
    }
}
