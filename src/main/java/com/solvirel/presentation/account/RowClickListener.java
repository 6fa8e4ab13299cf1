/*
 * Passes a row's PlanAction to the AccountHandler when the row view is clicked.
 */
package com.solvirel.presentation.account;

import android.view.View;

import unnamed.AccountHandler;
import unnamed.RowButtonState;
import unnamed.PlanAction;

public final class RowClickListener implements View.OnClickListener {
    public final AccountHandler callback;
    public final RowButtonState item;

    public RowClickListener(AccountHandler callback, RowButtonState item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The action is read at click time, so a change to item.action after construction is what
        // gets sent.
        PlanAction action = this.item.action;
        this.callback.invoke(action);
    }
}
