/*
 * Fills the search fragment's results container, results list, progress bar and content-state view
 * from its inflated layout, and nulls them on unbind. A second unbind throws because the fragment
 * reference is dropped on the first.
 */
package com.solvirel.app.viewer.search;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.ContentStateView;

public class EpubSearchFragment_ViewBinding implements Unbinder {
  private EpubSearchFragment target;

  public EpubSearchFragment_ViewBinding(EpubSearchFragment target, View source) {
    this.target = target;

    // The container is looked up as a plain View, so no type check applies to it.
    target.searchResultsContainer = Utils.findRequiredView(source, R.id.searchResultsContainer, "field 'searchResultsContainer'");
    target.searchResultsListView = Utils.findRequiredViewAsType(source, R.id.searchResultsList, "field 'searchResultsListView'", RecyclerView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.searchProgressBar, "field 'searchProgressBar'", ProgressBar.class);
    target.contentStateView = Utils.findRequiredViewAsType(source, R.id.contentStateViewReader, "field 'contentStateView'", ContentStateView.class);
  }

  @Override
  public void unbind() {
    EpubSearchFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first is what makes a repeated unbind throw.
    this.target = null;

    target.searchResultsContainer = null;
    target.searchResultsListView = null;
    target.searchProgressBar = null;
    target.contentStateView = null;
  }
}
