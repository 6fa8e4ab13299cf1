/*
 * Mutable bag of settings for building an alert dialog: icon, title, message, three buttons with
 * their listeners, cancel and dismiss handling, a custom content or title view, and list items
 * with their checked state. Callers write the public fields directly while assembling the dialog.
 * Only the context and the inflater are fixed in the constructor.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public Drawable icon;
    public int iconId;
    public CharSequence title;
    public CharSequence message;

    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public boolean cancelable;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnClickListener onClickListener;

    public View view;

    public ListAdapter adapter;
    public int checkedItem;

    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    public boolean isChecked;
    public CharSequence[] items;
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public View customTitleView;

    public AlertParams(ContextThemeWrapper context) {
        this.iconId = 0;
        // -1 means that no list item starts checked.
        this.checkedItem = -1;
        this.context = context;
        // Dialogs built from these params are cancelable unless a caller sets this to false.
        this.cancelable = true;
        // The inflater is looked up through the themed context passed in, not through some other
        // context.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

}
