/*
 * Supplies package fragments for built-in declarations, reading them from bundled resources and
 * keeping results in a memoized function created by the storage manager. Lookups by path go
 * through that memoized function, so repeated lookups for a path reuse the cached result. The
 * emptiness check reads a fragment directly when nothing is cached yet, so that check does not
 * fill the cache.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class BuiltInsPackageFragmentProvider implements sfc {
    public wu5 cachedModule;
    public final zka storageManager;
    public final sib classDataFinder;
    public final MemoizedFunction packageFragments;

    public BuiltInsPackageFragmentProvider(zka storageManager, TaskDispatcher2 taskDispatcher2, sib classDataFinder) {
        this.storageManager = storageManager;
        this.classDataFinder = classDataFinder;
        this.packageFragments = storageManager.d(new IndexedLambda(2, this));
    }

    @Override
    public final List a(NamePath namePath) {
        namePath.getClass();
        // Wraps the memoized result, which may be null, into a list.
        return CollectionUtils2.toList(this.packageFragments.invoke(namePath));
    }

    @Override
    public final boolean b(NamePath namePath) {
        namePath.getClass();
        MemoizedFunction memoizedFunction = this.packageFragments;
        // Reads the backing map directly, and an entry that still holds the COMPUTING marker
        // counts as not cached. The method returns true when no fragment exists for the path.
        Object obj = ((ConcurrentHashMap) memoizedFunction.cache).get(namePath);
        // Use the cached fragment when one is already computed, otherwise read it without caching.
        return (obj != null && obj != ComputationState.COMPUTING ? (ofc) memoizedFunction.invoke(namePath) : readBuiltinPackage(namePath)) == null;
    }

    @Override
    public final void c(NamePath namePath, ArrayList arrayList) {
        namePath.getClass();
        Object invoke = this.packageFragments.invoke(namePath);
        // A path without a fragment adds nothing, so the list only receives non-null fragments.
        if (invoke != null) {
            arrayList.add(invoke);
        }
    }

    /**
     * Returns null unless the path has the built-ins package name as a child and a resource exists
     * at the path derived from it. Otherwise it parses that stream into a fragment.
     */
    public final BuiltInPackageFragment readBuiltinPackage(NamePath namePath) {
        InputStream inputStream;
        namePath.getClass();
        fsb name = BuiltInsNames.builtInsPackageName;
        name.getClass();
        if (!namePath.node.hasChild(name)) {
            inputStream = null;
        } else {
            BuiltInsResources.INSTANCE.getClass();
            inputStream = ResourceLoader.openResource(BuiltInsResources.getResourcePath(namePath));
        }
        if (inputStream != null) {
            return Cache2.createFragment(namePath, this.storageManager, this.classDataFinder, inputStream);
        }
        return null;
    }

    @Override
    public final Collection t(NamePath namePath, Function1 function1) {
        namePath.getClass();
        // Yields the shared empty list for any path and filter.
        return EmptyLists.INSTANCE;
    }
}
