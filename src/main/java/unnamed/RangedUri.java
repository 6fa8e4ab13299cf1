/*
 * A byte range, start plus length, within a URI that is kept as an unresolved reference; a length
 * of -1 has no end, and any merge that involves it keeps -1. attemptMerge joins two ranges whose
 * references resolve to the same URI against a base and whose ends touch. equals and the cached
 * hash cover all three fields.
 */
package unnamed;

public final class RangedUri {
    public int hashCodeCache;
    public final String referenceUri;
    public final long start;
    public final long length;

    public RangedUri(long j, long j2, String str) {
        // A null reference becomes the empty string, so equals and hashCode never meet null.
        this.referenceUri = str == null ? "" : str;
        this.start = j;
        this.length = j2;
    }

    /**
     * Returns the merged range, or null. With equal resolved URIs: this (0, 100) and other (100,
     * 50) give (0, 150); other (100, -1) gives (0, -1); this (150, 50) and other (100, 50) give
     * (100, 100); a gap or an overlap gives null.
     */
    public final RangedUri attemptMerge(RangedUri rangedUri, String str) {
        String resolveUriString = UriResolver.resolve(str, this.referenceUri);
        if (rangedUri != null) {
            long j6 = rangedUri.length;
            if (resolveUriString.equals(UriResolver.resolve(str, rangedUri.referenceUri))) {
                long j2 = this.length;
                long j = -1L;
                // A range with no end cannot be followed by another, so it can only be the later
                // of the two.
                if (j2 != -1L) {
                    long j3 = this.start;
                    if (j3 + j2 == rangedUri.start) {
                        // The merged range stores the resolved URI, not either original reference.
                        return new RangedUri(j3, j6 != -1L ? j2 + j6 : j, resolveUriString);
                    }
                }
                if (j6 != -1L) {
                    long j7 = rangedUri.start;
                    if (j7 + j6 == this.start) {
                        return new RangedUri(j7, j2 != -1L ? j6 + j2 : j, resolveUriString);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RangedUri rangedUri = (RangedUri) obj;
        if (this.start != rangedUri.start || this.length != rangedUri.length || !this.referenceUri.equals(rangedUri.referenceUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed; a real hash of 0 is simply recomputed on every
        // call.
        if (this.hashCodeCache == 0) {
            // Casting start and length to int keeps only their low 32 bits.
            this.hashCodeCache = this.referenceUri.hashCode() + (((527 + (int) this.start) * 31 + (int) this.length) * 31);
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RangedUri(referenceUri=");
        sb.append(this.referenceUri);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", length=");
        return StringFormatter.appendAndBuild(this.length, ")", sb);
    }
}
