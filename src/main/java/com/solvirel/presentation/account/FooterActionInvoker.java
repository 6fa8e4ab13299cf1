package com.solvirel.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AccountHandler;
import unnamed.FooterButtonState;
import unnamed.PlanAction;

/**
 * Wraps the footer click as a Function0. row.ctaAction (the action FooterButtonState holds) is read when invoked, not at construction, and
 * the result is always Unit.
 */
public final class FooterActionInvoker implements Function0<Object> {
    public final AccountHandler onClick;
    public final FooterButtonState row;

    public FooterActionInvoker(AccountHandler onClick, FooterButtonState row) {
        this.onClick = onClick;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        PlanAction action = this.row.ctaAction;
        this.onClick.invoke(action);
        return Unit.INSTANCE;
    }
}
