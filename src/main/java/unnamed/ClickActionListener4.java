/*
 * Forwards each click on its view to one of two callbacks of a CarouselDocument, chosen by the
 * kind fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener4 implements View.OnClickListener {
    /**
     * The getters are called on every click, so the callback invoked is whatever the document
     * returns at that moment, not one captured when the listener was built.
     */
    public final CarouselDocument target;
    public final int kind;

    public ClickActionListener4(CarouselDocument target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 2 invoke onClick. 1 and every other value, including negatives, invoke
        // onClickSave.
        switch (this.kind) {
            case 0:
                target.getOnClick().invoke();
                return;
            case 1:
                target.getOnClickSave().invoke();
                return;
            case 2:
                target.getOnClick().invoke();
                return;
            default:
                target.getOnClickSave().invoke();
                return;
        }
    }
}
