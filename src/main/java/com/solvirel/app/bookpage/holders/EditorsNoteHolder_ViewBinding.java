/*
 * Looks up the editor's note holder's module title, quote, description and footer views in a
 * source view, and reads the large spacing dimension in pixels. unbind nulls the four view fields
 * and throws if it is called twice.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ExpandingTextView;

public class EditorsNoteHolder_ViewBinding implements Unbinder {
    private EditorsNoteHolder target;

    public EditorsNoteHolder_ViewBinding(EditorsNoteHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type.
        target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'moduleTitle'", TextView.class);
        target.quote = Utils.findRequiredViewAsType(source, R.id.quote, "field 'quote'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandingTextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        // The pixel size comes from the source view's context resources; as a primitive int it is
        // left untouched by unbind.
        target.spacingLarge = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_large);
    }

    @Override
    public void unbind() {
        EditorsNoteHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.moduleTitle = null;
        target.quote = null;
        target.description = null;
        target.footer = null;
    }
}
