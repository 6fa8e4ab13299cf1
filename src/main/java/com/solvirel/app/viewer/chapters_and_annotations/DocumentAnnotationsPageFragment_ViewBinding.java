/*
 * Extends the parent binding for the document annotations fragment. All of the parent's views and
 * colors are bound first through super, then one extra pixel dimension is read. Unbind is
 * inherited and clears only the parent's view fields.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.content.Context;
import android.view.View;

import com.solvirel.app.reader0.R;

public class DocumentAnnotationsPageFragment_ViewBinding extends ChaptersAndAnnotationsPageFragment_ViewBinding {
    public DocumentAnnotationsPageFragment_ViewBinding(DocumentAnnotationsPageFragment target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.annotlist_left);
    }
}
