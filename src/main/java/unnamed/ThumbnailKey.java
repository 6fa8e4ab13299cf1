/*
 * Value key pairing a thumbnail model with an aspect ratio; two keys are equal when the models are
 * equal and the ratio is the same instance.
 */
package unnamed;

public final class ThumbnailKey {
    public final ThumbnailModel model; 
    public final AspectRatio aspectRatio;

    public ThumbnailKey(ThumbnailModel model, AspectRatio aspectRatio) {
        this.model = model;
        this.aspectRatio = aspectRatio;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThumbnailKey)) {
            return false;
        }
        ThumbnailKey oth = (ThumbnailKey) obj;
        return this.model.equals(oth.model) && this.aspectRatio == oth.aspectRatio;
    }
    @Override
    public int hashCode() {
        // 31 times the model's hash plus the ratio's hash, so 2 and 5 give 67; both fields must be
        // non-null.
        int result = this.model.hashCode();
        result = 31 * result + this.aspectRatio.hashCode();
        return result;
    }
    @Override
    public String toString() {
        return "Thumbnail(model=" + this.model + ", aspectRatio=" + this.aspectRatio + ")";
    }
}
