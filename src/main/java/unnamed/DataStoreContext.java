/*
 * A coroutine context element that records which store an update is running for and links to the
 * element of the enclosing update, forming a chain through nested calls. requireNotNested walks
 * that chain to detect an update started inside another update on the same store instance. The
 * remaining methods fulfil the CoroutineContext contract under the key ComposeEmpty.dataStoreKey.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DataStoreContext implements CoroutineContext.Element {
    /**
     * Element of the enclosing call, or null at the outermost one; the walk in requireNotNested
     * stops there.
     */
    public final DataStoreContext parent;
    /**
     * Compared by reference, so two distinct ViewModelRunner instances never match even if they
     * are equal.
     */
    public final ViewModelRunner store;

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 function2) {
        // A single element folds by applying function2 once to initial and this.
        return function2.invoke(initial, this);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(kotlin.coroutines.f fVar) {
        return kotlin.coroutines.e.a(this, fVar);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final kotlin.coroutines.f getKey() {
        return ComposeEmpty.dataStoreKey;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(kotlin.coroutines.f fVar) {
        return kotlin.coroutines.e.b(this, fVar);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return kotlin.coroutines.e.c(this, context);
    }

    public final void requireNotNested(ViewModelRunner viewModelRunner) {
        // Example: the outer context is for store S and the inner one for T. Checking S from the
        // inner element fails the first test, recurses to the parent and reports there.
        if (this.store == viewModelRunner) {
            ErrorReporter.report("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
            // After reporting, the walk stops and the remaining ancestors are not checked.
            return;
        }
        DataStoreContext dataStoreContext = this.parent;
        if (dataStoreContext != null) {
            dataStoreContext.requireNotNested(viewModelRunner);
        }
    }

    public DataStoreContext(DataStoreContext dataStoreContext, ViewModelRunner viewModelRunner) {
        this.parent = dataStoreContext;
        this.store = viewModelRunner;
    }
}
