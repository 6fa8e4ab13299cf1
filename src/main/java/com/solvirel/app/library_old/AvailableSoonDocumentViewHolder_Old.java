/*
 * Holds a list row whose AvailableSoonDocumentView is looked up by R.id.availableSoonDocument
 * during construction; it adds no behaviour beyond the base holder.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.AvailableSoonDocumentView;

public class AvailableSoonDocumentViewHolder_Old extends LibraryBaseViewHolder {
    @BindView(R.id.availableSoonDocument)
    AvailableSoonDocumentView availableSoonDocumentView;

    public AvailableSoonDocumentViewHolder_Old(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
