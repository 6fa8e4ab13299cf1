/*
 * Binds the chapter heading holder's single title view from its row layout. Unbind clears that
 * reference and throws if called a second time.
 */
package com.solvirel.app.viewer.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public class ChapterHeaderViewHolder_ViewBinding implements Unbinder {
    private ChapterHeaderViewHolder target;

    public ChapterHeaderViewHolder_ViewBinding(ChapterHeaderViewHolder target, View source) {
        this.target = target;

        // The lookup requires the component.TextView type imported above, so a layout holding a
        // different text view class fails at bind time.
        target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ChapterHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapterTitle = null;
    }
}
