/*
 * Handles a font spinner selection by marking only the chosen adapter item as selected and
 * updating the font menu's accessibility description.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DisplayOptionsController2 controller;

    public final FontSpinnerAdapter2 adapter;

    public SpinnerSelectionListener(DisplayOptionsController2 displayOptionsController2, FontSpinnerAdapter2 fontSpinnerAdapter) {
        this.controller = displayOptionsController2;
        this.adapter = fontSpinnerAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        DisplayOptionsController2 displayOptionsController2 = this.controller;
        // The same position indexes both fontFamilies and the adapter items, so the two lists must
        // stay aligned.
        ReaderFont readerFont = (ReaderFont) displayOptionsController2.fontFamilies.get(i);
        FontSpinnerAdapter2 fontSpinnerAdapter = this.adapter;
        ArrayList items = fontSpinnerAdapter.items;
        Iterator it2 = items.iterator();
        // Every flag is cleared first, so exactly one item ends up selected.
        while (it2.hasNext()) {
            ((FontSpinnerItem) it2.next()).selected = false;
        }
        fontSpinnerAdapter.notifyDataSetChanged();
        ((FontSpinnerItem) items.get(i)).selected = true;
        fontSpinnerAdapter.notifyDataSetChanged();
        // For example, title Font and font Serif give the description "Font, Serif".
        displayOptionsController2.fontMenu.setContentDescription(displayOptionsController2.fontTitle + ", " + readerFont.displayName);
        boolean restoring = displayOptionsController2.optionsTracker.restoring;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
