package unnamed;

import kotlin.jvm.functions.Function1;

// Library twin, kept out: a library member of the merged class ReaderUtils (Coil's error-result resolution: the
// request's error and fallback resolvers, then the defaults), which no file of the app calls, moved here word for word.
public abstract class ReaderUtilsLibraryTwin {
    /**
     * Picks the first non-null renderable from a chain of resolvers. A ResolutionException tries
     * the primary resolver, then the scope fallback, then the secondary resolver, then the scope
     * default. Any other throwable starts at the secondary resolver. If every resolver returns
     * null, the result still carries a null renderable.
     */
    public static final ErrorResult2 resolveExceptionHandler(Collector collector, Throwable throwable) {
        Renderable renderable;
        if (throwable instanceof ResolutionException) {
            Function1 function1 = collector.primaryResolver;
            ResolverScope resolverScope = collector.scope;
            renderable = (Renderable) function1.invoke(collector);
            if (renderable == null) {
                renderable = (Renderable) resolverScope.fallbackResolver.invoke(collector);
            }
            if (renderable == null) {
                renderable = (Renderable) collector.secondaryResolver.invoke(collector);
                if (renderable == null) {
                    renderable = (Renderable) resolverScope.defaultResolver.invoke(collector);
                }
            }
        } else {
            renderable = (Renderable) collector.secondaryResolver.invoke(collector);
            if (renderable == null) {
                renderable = (Renderable) collector.scope.defaultResolver.invoke(collector);
            }
        }
        return new ErrorResult2(renderable, collector, throwable);
    }

}
