/*
 * Derives the abstract, final and open checks from the single modality value a subclass supplies,
 * so each check is true for exactly one modality.
 */
package unnamed;

@SuppressWarnings("HideUtilityClassConstructor")
public abstract class ModalityDescriptor extends ModifierHolder {
    public abstract ModalityKind getModality();

    @Override // unnamed.ModifierHolder
    public final boolean isAbstract() {
        return getModality() == ModalityKind.ABSTRACT;
    }

    @Override // unnamed.ModifierHolder
    public final boolean isFinal() {
        return getModality() == ModalityKind.FINAL;
    }

    @Override // unnamed.ModifierHolder
    public final boolean isOpen() {
        return getModality() == ModalityKind.OPEN;
    }
}
