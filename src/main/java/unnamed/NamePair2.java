/*
 * Holds two CachedNameWrapper values; getTag reports only the first one's cached name.
 */
package unnamed;

public final class NamePair2
        extends AnnotationQueryHelper {

    public final CachedNameWrapper first;
    public final CachedNameWrapper second;

    @Override
    public final String getTag() {
        return this.first.cachedName;
    }

    public NamePair2(CachedNameWrapper first, CachedNameWrapper second) {
        this.first = first;
        this.second = second;
    }
}
