/*
 * Filter option row with a title and a switch, where the whole row acts as the toggle. The base
 * constructor runs initViews, which inflates filter_item_with_toggle, finds the views, and leaves
 * the switch off and not clickable. setupWithFilter sets the title and installs a row click
 * handler that flips the switch and reports the new state. setAsSelected turns the switch on
 * without reporting.
 */
package com.solvirel.app.library_old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.solvirel.app.reader0.R;

public final class LibraryFilterItemWithToggle_Old extends LibraryFilterItem_Old {
    private TextView title;
    /**
     * Assigned in initViews during the superclass constructor, so it must keep having no
     * initializer, which would run later and reset it to null.
     */
    private SwitchCompat Switch;

    public LibraryFilterItemWithToggle_Old(Context context) {
        super(context);
    }

    public LibraryFilterItemWithToggle_Old(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LibraryFilterItemWithToggle_Old(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setAsSelected() {
        // Sets the switch on directly; the row's click handler does not run, so the ToggleListener
        // is not called.
        Switch.setChecked(true);
    }

    @Override
    public void initViews() {
        // Must come before the lookups, because the base implementation inflates the layout they
        // search.
        super.initViews();
        View findViewById = findViewById(R.id.filterItemTitle);
        title = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.libraryFilterSwitch);
        Switch = (SwitchCompat) findViewById2;
        Switch.setChecked(false);
        // The whole item handles clicks, not the switch itself
        Switch.setClickable(false);
    }

    public final void setupWithFilter(LibraryFilterDisplayParams filter, final ToggleListener clickListener) {
        title.setText(filter.titleResId);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The switch is flipped first and read again afterwards, so the listener receives
                // the new state: starting unchecked, a click checks it and calls onToggled(true).
                Switch.setChecked(!Switch.isChecked());
                clickListener.onToggled(Switch.isChecked());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_item_with_toggle;
    }

    public interface ToggleListener {
        void onToggled(boolean isToggled);
    }
}
