/*
 * A ListView whose rows are menu entries, each tagged with its MenuSection, styled to show which
 * section the hosting MainMenuActivity has selected. Styling is reapplied after inflation,
 * whenever the list's visibility changes, and whenever refreshItems is called from outside. The
 * list must live in a MainMenuActivity context, and every row must hold a TextView with id
 * menu_item_text.
 */
package com.solvirel.app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FontFace;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.ui.MenuSection;

public class MenuList extends ListView {
    public MenuList(Context context) {
        super(context);

        // Every constructor installs the same click listener, so the list behaves alike whether
        // built in code or inflated from XML.
        setOnItemClickListener(new MenuItemClickListener(this));
    }

    public MenuList(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnItemClickListener(new MenuItemClickListener(this));
    }

    public MenuList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public void onFinishInflate() {
        refreshItems();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        refreshItems();
    }

    public void refreshItems() {
        // The cast means the list only works inside a MainMenuActivity; any other context throws
        // ClassCastException.
        MenuSection section = ((MainMenuActivity)getContext()).getSelectedSection();

        // Only rows currently attached as children are restyled; rows created afterwards are not
        // touched here.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            setStylingOnMenuItem(v, section, this.getResources());
        }
    }

    /**
     * Style a menu item depending on whether it's currently selected
     */
    public void setStylingOnMenuItem(View root, MenuSection section, Resources res) {
        TextView tvText = (TextView) root.findViewById(R.id.menu_item_text);
        // The row's tag must be its MenuSection; a row with no tag gives null here and the equals
        // call below throws.
        MenuSection rowSection = (MenuSection)root.getTag();

        // The selected row gets bold 16sp text on the selected colour, and every other row gets
        // regular 15sp text on the button drawable.
        if (rowSection.equals(section)) {
            tvText.setTypeface(FontFace.getTypeface(FontFace.BOLD, getContext()));
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.setBackgroundResource(R.color.menu_bg_selected);
        } else {
            tvText.setTypeface(FontFace.getTypeface(FontFace.REGULAR, getContext()));
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.setBackgroundResource(R.drawable.button_menu_blue);
        }
    }
}
