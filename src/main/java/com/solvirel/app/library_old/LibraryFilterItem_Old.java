/*
 * Base for the filter option rows: each constructor calls initViews, which inflates the subclass's
 * layout into this ConstraintLayout and applies a selectable background. Subclasses supply the
 * layout through getLayoutId, mark selection through setAsSelected, and extend initViews to look
 * up their own child views.
 */
package com.solvirel.app.library_old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.UiUtils;

public abstract class LibraryFilterItem_Old extends ConstraintLayout {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public abstract int getLayoutId();

    public abstract void setAsSelected();

    public void initViews() {
        // getLayoutId and any initViews override run from the constructor before subclass fields
        // are initialized, so they must not depend on subclass instance state.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        setBackgroundResource(UiUtils.getSelectableBackgroundRes(getContext()));
    }

    public LibraryFilterItem_Old(Context context) {
        super(context);
        initViews();
    }

    public LibraryFilterItem_Old(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public LibraryFilterItem_Old(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }
}
