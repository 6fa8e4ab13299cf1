/*
 * Click listener bound to a book page holder that triggers the holder's action controller.
 */
package unnamed;

import android.view.View;

public final class ClickHandler3
implements View.OnClickListener {
    public final int variant;
    public final BookPageHolder holder;

    public ClickHandler3(BookPageHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Both the 0 case and the default case call performAction on the same controller, so
        // variant does not change the outcome.
        int v = this.variant;
        // The holder is read through its BaseBookPageHolder type to reach actionController.
        BaseBookPageHolder pageHolder = this.holder;
        switch(v) {
            case 0: {
                pageHolder.actionController.performAction();
                return;
            }
            default: {
                pageHolder.actionController.performAction();
            }
        }
    }
}
