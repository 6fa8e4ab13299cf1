/*
 * Adapts a FooterActionInvoker to a view click, ignoring the clicked View and the Unit it returns.
 */
package com.solvirel.presentation.account;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
    public final FooterActionInvoker action;

    public FooterClickListener(FooterActionInvoker action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.invoke();
    }
}
