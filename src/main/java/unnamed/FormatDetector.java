/*
 * Component factory that checks the first bytes of the item's source and builds a FormatHandler
 * only when they match one of two known headers, returning null otherwise. All instances are equal
 * and share one hash.
 */
package unnamed;

import okio.BufferedSource;

public final class FormatDetector implements ComponentFactory {
    @Override
    public final oi5 createComponent(ItemKey itemKey, RequestContext requestContext) {
        BufferedSource src = itemKey.source.source();
        // rangeEquals looks ahead without consuming, so the handler still reads the stream from
        // offset 0.
        if (!src.rangeEquals(0L, FormatHeaders.header) && !src.rangeEquals(0L, FormatHeaders.alternateHeader)) {
            return null;
        }
        return new FormatHandler(itemKey.source, requestContext, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FormatDetector;
    }

    @Override
    public final int hashCode() {
        return FormatDetector.class.hashCode();
    }
}
