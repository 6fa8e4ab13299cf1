/*
 * Unlock state that carries a preview mode. Equality compares that mode by identity. The hash and
 * text both include an enableButton flag that is fixed at true.
 */
package unnamed;

public final class NeedsUpdatePaymentForUnlocking extends UnlockState {
    public final PreviewMode contentPreviewType;

    public NeedsUpdatePaymentForUnlocking(PreviewMode previewMode) {
        this.contentPreviewType = previewMode;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof NeedsUpdatePaymentForUnlocking) && this.contentPreviewType == ((NeedsUpdatePaymentForUnlocking) obj).contentPreviewType);
    }

    @Override
    public final int hashCode() {
        // Because enableButton is always true, its term is constant and the hash varies only with
        // the mode; a null mode throws NullPointerException.
        return this.contentPreviewType.hashCode() + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return "NeedsUpdatePaymentForUnlocking(enableButton=true, contentPreviewType=" + this.contentPreviewType + ")";
    }
}
