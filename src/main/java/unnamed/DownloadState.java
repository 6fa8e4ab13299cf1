/*
 * Immutable snapshot of one document's download: its id, the stage of the permanent download and
 * of the temporary cache, and a progress percentage for each. equals, hashCode and toString all
 * use the same five fields, so snapshots with equal fields compare equal, hash alike and print
 * alike.
 */
package unnamed;

public final class DownloadState {
    public final int docId;
    public final DownloadState3 permanentDownloadStage; 
    public final DownloadState3 temporaryCacheStage; 
    public final float downloadProgressPercent;
    public final float cacheProgressPercent;

    public DownloadState(int docId, DownloadState3 permanentDownloadStage, DownloadState3 temporaryCacheStage, float downloadProgressPercent, float cacheProgressPercent) {
        this.docId = docId;
        this.permanentDownloadStage = permanentDownloadStage;
        this.temporaryCacheStage = temporaryCacheStage;
        this.downloadProgressPercent = downloadProgressPercent;
        this.cacheProgressPercent = cacheProgressPercent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadState)) return false;

        final DownloadState that = (DownloadState) o;

        // Stages are compared with != rather than equals, so they match only when both are the
        // same instance. Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (docId != that.docId) return false;
        if (permanentDownloadStage != that.permanentDownloadStage) return false;
        if (temporaryCacheStage != that.temporaryCacheStage) return false;
        if (Float.compare(downloadProgressPercent, that.downloadProgressPercent) != 0) return false;
        return Float.compare(cacheProgressPercent, that.cacheProgressPercent) == 0;
    }

    @Override
    public int hashCode() {
        // Folds docId, both stages and both percentages in that order, multiplying by 31 between
        // terms; docId 1 with every other term 0 gives 31^4 = 923521. Both stages must be non-null
        // or this throws NullPointerException.
        int result = Integer.hashCode(docId) * 31;
        result = (permanentDownloadStage.hashCode() + result) * 31;
        result = ((temporaryCacheStage.hashCode() + result) * 31 + Float.hashCode(downloadProgressPercent)) * 31;
        return Float.hashCode(cacheProgressPercent) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("DownloadState(docId=").append(docId)
                .append(", permanentDownloadStage=").append(permanentDownloadStage)
                .append(", temporaryCacheStage=").append(temporaryCacheStage)
                .append(", downloadProgressPercent=").append(downloadProgressPercent)
                .append(", cacheProgressPercent=").append(cacheProgressPercent).append(")").toString();
    }
}
