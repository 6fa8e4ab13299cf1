/*
 * Pointer-icon node for stylus hover. applyTarget reads the provider stored under the
 * STYLUS_HOVER_ICON composition local and writes the requested icon into it, and does nothing when
 * no provider is present. hasPointer limits the node to pointer type values 3 and 4.
 */
package unnamed;

public final class StylusHoverIconNode extends PointerGestureNode {
    public StylusHoverIconNode(PointerIcon pointerIcon, PointerHost pointerHost) {
        super(pointerIcon, pointerHost);
    }

    @Override
    public final void applyTarget(PointerIconSpec pointerIconSpec) {
        PointerIconProvider iconCompat = (PointerIconProvider) AppUtils2.readCompositionLocal(this, ClipPredicate.STYLUS_HOVER_ICON);
        if (iconCompat != null) {
            // The provider is taken to be a PointerIconImpl, and the icon is stored by writing its
            // public field directly.
            PointerIconImpl pointerIconImpl = (PointerIconImpl) iconCompat;
            pointerIconImpl.icon = pointerIconSpec;
        }
    }

    @Override
    public final boolean hasPointer(int i) {
        // Only the values 3 and 4 return true, and every other pointer type value is declined.
        return i == 3 || i == 4;
    }

    @Override
    public final Object getDebugName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }
}
