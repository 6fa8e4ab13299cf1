/*
 * Applies one of eight EpubReaderLoadingState transformations, chosen by the kind fixed at
 * construction. Kind 0 builds a fresh state, kinds 1 to 6 each derive a copy through copyWith, and
 * any other kind hands back its input.
 */
package unnamed;

import java.util.function.UnaryOperator;

public final class FlagsTransform implements UnaryOperator {
    /**
     * Branch selector; any value outside 0 to 6 falls to the default branch.
     */
    public final int kind;

    public FlagsTransform(int i) {
        this.kind = i;
    }

    public final Object apply(Object obj) {
        Object apply;
        switch (this.kind) {
            case 0:
                // The input is ignored here, so any argument, null included, yields a
                // default-constructed state.
                apply = new EpubReaderLoadingState();
                break;
            case 1:
                EpubReaderLoadingState state2 = (EpubReaderLoadingState) obj;
                // Kinds 1 to 6 differ only in the integer passed to copyWith alongside null; a
                // non-state input fails the cast before the copy.
                apply = EpubReaderLoadingState.copyWith(state2, null, 119);
                break;
            case 2:
                EpubReaderLoadingState state3 = (EpubReaderLoadingState) obj;
                apply = EpubReaderLoadingState.copyWith(state3, null, 95);
                break;
            case 3:
                EpubReaderLoadingState state4 = (EpubReaderLoadingState) obj;
                apply = EpubReaderLoadingState.copyWith(state4, null, 126);
                break;
            case 4:
                EpubReaderLoadingState state5 = (EpubReaderLoadingState) obj;
                apply = EpubReaderLoadingState.copyWith(state5, null, 111);
                break;
            case 5:
                EpubReaderLoadingState state6 = (EpubReaderLoadingState) obj;
                apply = EpubReaderLoadingState.copyWith(state6, null, 63);
                break;
            case 6:
                EpubReaderLoadingState state7 = (EpubReaderLoadingState) obj;
                apply = EpubReaderLoadingState.copyWith(state7, null, 123);
                break;
            default:
                // Unknown kinds return the same instance after a type check; null passes through
                // unchanged.
                apply = (EpubReaderLoadingState) obj;
                break;
        }
        return (EpubReaderLoadingState) apply;
    }
}
