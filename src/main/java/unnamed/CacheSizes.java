/*
 * Immutable value holding three cache sizes. equals, hashCode and toString all read the same three
 * fields, so equal instances hash alike.
 */
package unnamed;

public final class CacheSizes
{
    public final long audioCacheSize;
    public final long imageCacheSize;
    public final long tempDownloadedDocsSize;
    
    public CacheSizes(final long audioCacheSize, final long imageCacheSize, final long tempDownloadedDocsSize) {
        this.audioCacheSize = audioCacheSize;
        this.imageCacheSize = imageCacheSize;
        this.tempDownloadedDocsSize = tempDownloadedDocsSize;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheSizes)) {
            return false;
        }
        final CacheSizes cacheSizes = (CacheSizes)o;
        return this.audioCacheSize == cacheSizes.audioCacheSize && this.imageCacheSize == cacheSizes.imageCacheSize && this.tempDownloadedDocsSize == cacheSizes.tempDownloadedDocsSize;
    }
    
    @Override
    public final int hashCode() {
        // Starts from the audio hash times 31, mixes in the image size through HashUtils.mixLong,
        // then adds the temp-docs hash, so all three fields feed the result.
        return Long.hashCode(this.tempDownloadedDocsSize) + HashUtils.mixLong(Long.hashCode(this.audioCacheSize) * 31, 31, this.imageCacheSize);
    }
    
    @Override
    public final String toString() {
        final StringBuilder r = TextBuilders.startWithLong("CacheSizes(audioCacheSize=", this.audioCacheSize, ", imageCacheSize=");
        // The appends that follow the helper's start add the image size, the temp-docs label, the
        // temp-docs size and a closing parenthesis, in that order.
        r.append(this.imageCacheSize);
        r.append(", tempDownloadedDocsSize=");
        r.append(this.tempDownloadedDocsSize);
        r.append(")");
        return r.toString();
    }
}
