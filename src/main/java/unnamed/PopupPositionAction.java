/*
 * Computes a popup's position when invoked and stores it in a shared result holder. It hands the
 * stored anchor bounds, window size and content size, together with the layout's parent layout
 * direction, to the layout's position provider. The provider and the direction are read at each
 * call, not fixed at construction.
 */
package unnamed;

import androidx.compose.ui.window.PopupLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PopupPositionAction extends Lambda implements Function0 {
    public final CompletableResult result;
    public final PopupLayout layout;
    public final IntRectValue anchorBounds;
    public final long windowSize;
    public final long popupContentSize;

    public PopupPositionAction(CompletableResult completableResult, PopupLayout popupLayout, IntRectValue intRectValue, long windowSize, long popupContentSize) {
        super(0);
        this.result = completableResult;
        this.layout = popupLayout;
        this.anchorBounds = intRectValue;
        this.windowSize = windowSize;
        this.popupContentSize = popupContentSize;
    }

    @Override
    public final Object invoke() {
        long calculatePosition = this.layout.getPositionProvider().calculatePosition(this.anchorBounds, this.windowSize, this.layout.getParentLayoutDirection(), this.popupContentSize);
        this.result.value = calculatePosition;
        return Unit.INSTANCE;
    }
}
