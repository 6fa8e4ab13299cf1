/*
 * Holds a header row built on HeaderBaseViewHolder whose MoreButton, found under R.id.viewAll, is
 * bound in the constructor for code in the same package to use.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.base.HeaderBaseViewHolder;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.MoreButton;

public class AvailableSoonHeaderViewHolder extends HeaderBaseViewHolder {

    @BindView(R.id.viewAll)
    MoreButton viewAll;

    public AvailableSoonHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
