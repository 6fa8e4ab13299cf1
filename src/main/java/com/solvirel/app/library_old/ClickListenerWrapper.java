/*
 * Passes each click unchanged to the listener given at construction, so filter items can attach a
 * caller's listener through a separate object.
 */
package com.solvirel.app.library_old;

import android.view.View;

/** Forwards clicks to the wrapped listener. */
final class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener clickListener;

    @Override
    public final void onClick(View view) {
        // A null listener given to the constructor fails only here, on the first click, with a
        // NullPointerException.
        this.clickListener.onClick(view);
    }

    ClickListenerWrapper(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
