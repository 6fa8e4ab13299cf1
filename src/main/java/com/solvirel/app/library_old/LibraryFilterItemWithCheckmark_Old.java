/*
 * Filter option row that shows a title and a checkmark marking the selected option. The base
 * constructor calls initViews, which inflates filter_item_with_checkmark and finds the title and
 * checkmark views. setupWithFilter then sets the text, hides the checkmark and wraps the caller's
 * click listener, and setAsSelected shows the checkmark.
 */
package com.solvirel.app.library_old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class LibraryFilterItemWithCheckmark_Old extends LibraryFilterItem_Old {
    /**
     * These fields must keep having no initializers: initViews assigns them during the superclass
     * constructor, and an initializer would run afterwards and reset them to null.
     */
    private TextView title;
    private View checkmarkIcon;

    public LibraryFilterItemWithCheckmark_Old(Context context) {
        super(context);
    }

    public LibraryFilterItemWithCheckmark_Old(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LibraryFilterItemWithCheckmark_Old(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setAsSelected() {
        checkmarkIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // The super call must come first, since it inflates the layout that the lookups below
        // search.
        super.initViews();
        View findViewById = findViewById(R.id.filterItemTitle);
        title = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.checkmarkIcon);
        checkmarkIcon = findViewById2;
    }

    public final void setupWithFilter(LibraryFilterDisplayParams filter, View.OnClickListener clickListener) {
        title.setText(filter.titleResId);
        // INVISIBLE rather than GONE keeps the checkmark's space in the layout; after
        // setAsSelected, only another setupWithFilter call hides it again.
        checkmarkIcon.setVisibility(View.INVISIBLE);
        setOnClickListener(new ClickListenerWrapper(clickListener));
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_item_with_checkmark;
    }
}
