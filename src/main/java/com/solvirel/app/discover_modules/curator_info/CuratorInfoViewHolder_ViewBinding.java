/*
 * Looks up the curator card's image, two text views and container by id in the source view and
 * stores them in the CuratorInfoViewHolder. unbind clears the holder reference before nulling the
 * fields, which is what makes a repeated call throw.
 */
package com.solvirel.app.discover_modules.curator_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class CuratorInfoViewHolder_ViewBinding implements Unbinder {
    private CuratorInfoViewHolder target;

    public CuratorInfoViewHolder_ViewBinding(CuratorInfoViewHolder target, View source) {
        this.target = target;

        target.curatorImage = Utils.findRequiredViewAsType(source, R.id.curatorImage, "field 'curatorImage'", ImageView.class);
        target.curatorAuthor = Utils.findRequiredViewAsType(source, R.id.curatorAuthor, "field 'curatorAuthor'", TextView.class);
        target.curatorBody = Utils.findRequiredViewAsType(source, R.id.curatorBody, "field 'curatorBody'", TextView.class);
        // No cast is needed because the field type is View; the description string only labels a
        // lookup failure.
        target.curatorItem = Utils.findRequiredView(source, R.id.curatorItem, "field 'curatorItem'");
    }

    @Override
    public void unbind() {
        CuratorInfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.curatorImage = null;
        target.curatorAuthor = null;
        target.curatorBody = null;
        target.curatorItem = null;
    }
}
