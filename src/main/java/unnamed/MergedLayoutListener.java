package unnamed;

import android.view.View;

/**
 * A layout change listener, by kind. Kind 2 (BottomSheetSlideController, on the sheet's parent
 * while it shows): a new layout sets the content's top margin again (the relayout poll keeps the
 * parent's padding).
 */
public final class MergedLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public MergedLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        BottomSheetSlideController controller = (BottomSheetSlideController) target;
        controller.applyTopMargin();
    }
}
