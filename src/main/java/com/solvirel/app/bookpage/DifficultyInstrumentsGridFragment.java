/*
 * Fills the grid with the document's icon interests, with a click handler on each view that could
 * be built.
 */
package com.solvirel.app.bookpage;

import android.view.View;

import java.util.List;

import unnamed.BookPageModuleHolder;
import unnamed.ClickHandler2;
import unnamed.Interest4;

public class DifficultyInstrumentsGridFragment extends BookPageDetailCircularItemInGridFragment<Interest4> {
    @Override
    public final List<Interest4> getItems() {
        return document.getIconInterests();
    }

    @Override
    public final View createItemView(Interest4 item) {
        View result = BookPageModuleHolder.createDifficultyItem(item, getContext(), gridLayout);
        // A null result gets no listener and is then skipped by the base grid.
        if (result != null) {
            result.setOnClickListener(new ClickHandler2(8, this, item));
        }
        return result;
    }
}
