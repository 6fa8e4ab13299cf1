package unnamed;

import java.util.Iterator;

/**
 * Library twin: the member of unnamed/MultiCallback that is ConstraintLayout-Compose's
 * own code (the State's dp-to-px scaling, kind 21, built only by ConstraintState, itself a copy of
 * androidx.constraintlayout's State), Compose's (kind 17: the snapshot observer registration, built
 * only by the SingleSubscriptionSnapshotManager copy) and Guava's (Splitter.on(char)'s split strategy over a
 * CharMatcher.is copy, CharEqualsMatcher), moved here word for word; the app uses the real
 * libraries.
 */
public final class MultiCallbackLibraryTwin implements DensityScaler, SplitStrategy {
    public final int kind;
    public final Object target;

    public MultiCallbackLibraryTwin(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Iterator findMatches(final StringSplitter text, final CharSequence delimitersInProgress) {
        CharEqualsMatcher matcher = (CharEqualsMatcher) target;
        return new SplittingIterator(text, delimitersInProgress, matcher, 0);
            }

    public float scaleByDensity(final float scale) { return (((ConstraintState) target).measureContext.getDensity()) * scale;
            }

    public void addListener() {

        Function2 observer = (Function2) target;

        // The list is reassigned only while holding ObserverRegistry.lock.
        synchronized (ObserverRegistry.lock) {

            ObserverRegistry.observers = CollectionsKt.plus((java.util.Collection) ObserverRegistry.observers, observer);
        }
            }
}
