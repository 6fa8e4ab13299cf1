/*
 * Connects a chapters-and-annotations page fragment to its inflated layout. The constructor looks
 * up each required view under the given root and stores it in the fragment's package-visible
 * fields, then resolves two colors from the root's context. The fragment's view fields are usable
 * only after this constructor runs and until unbind is called. Unbind detaches the binding and
 * nulls every view reference, so the fragment stops holding the view tree, while the two color
 * ints stay set.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class ChaptersAndAnnotationsPageFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment being bound. Unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ChaptersAndAnnotationsPageFragment target;

    public ChaptersAndAnnotationsPageFragment_ViewBinding(ChaptersAndAnnotationsPageFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent from the layout or
        // the view is not of the requested class. A layout change therefore fails here at bind
        // time rather than as a later null dereference.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three containers are bound as plain View with no type check, so any kind of view
        // carrying these ids is accepted.
        target.emptyStateContainer = Utils.findRequiredView(source, R.id.emptyStateContainer, "field 'emptyStateContainer'");
        target.emptyHighlightContainer = Utils.findRequiredView(source, R.id.emptyHighlightContainer, "field 'emptyHighlightContainer'");
        target.emptyNoteContainer = Utils.findRequiredView(source, R.id.emptyNoteContainer, "field 'emptyNoteContainer'");
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.emptyTitle, "field 'emptyTitle'", TextView.class);
        target.emptyHighlightText = Utils.findRequiredViewAsType(source, R.id.emptyHighlightText, "field 'emptyHighlightText'", TextView.class);
        target.emptyBookmarkText = Utils.findRequiredViewAsType(source, R.id.emptyBookmarkText, "field 'emptyBookmarkText'", TextView.class);
        target.emptyNoteText = Utils.findRequiredViewAsType(source, R.id.emptyNoteText, "field 'emptyNoteText'", TextView.class);
        target.emptyHighlightIcon = Utils.findRequiredViewAsType(source, R.id.emptyHighlightIcon, "field 'emptyHighlightIcon'", ImageView.class);
        target.emptyBookmarkIcon = Utils.findRequiredViewAsType(source, R.id.emptyBookmarkIcon, "field 'emptyBookmarkIcon'", ImageView.class);
        target.emptyNoteIcon = Utils.findRequiredViewAsType(source, R.id.emptyNoteIcon, "field 'emptyNoteIcon'", ImageView.class);

        Context context = source.getContext();
        target.selectedTextColor = ContextCompat.getColor(context, R.color.seafoam_regular);
        target.transparent = ContextCompat.getColor(context, R.color.transparent);
    }

    @Override
    public void unbind() {
        ChaptersAndAnnotationsPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.emptyStateContainer = null;
        target.emptyHighlightContainer = null;
        target.emptyNoteContainer = null;
        target.emptyTitle = null;
        target.emptyHighlightText = null;
        target.emptyBookmarkText = null;
        target.emptyNoteText = null;
        target.emptyHighlightIcon = null;
        target.emptyBookmarkIcon = null;
        target.emptyNoteIcon = null;
    }
}
