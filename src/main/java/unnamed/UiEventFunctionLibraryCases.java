package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of every build: the kind of unnamed/UiEventFunction that
 * belongs to a bundled Compose copy, moved here word for word: case 5, the
 * draggable node's canDrag = { true } (built only by CoroutineRunner2.pool for CrossAxisAlignElement,
 * Compose foundation's DraggableElement; its ProgressState is Compose's PointerInputChange). The app
 * uses the real library.
 */
public final class UiEventFunctionLibraryCases implements Function1 {
    public final int kind;

    public UiEventFunctionLibraryCases(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 5:
                ProgressState it2 = (ProgressState) obj;
                return Boolean.TRUE;
            default:
                return null;
        }
    }
}
