/*
 * Binds the available-soon carousel's title text, FAQ link button and RecyclerView from a root
 * view into the holder's fields, and nulls them on unbind. All three lookups are required, so a
 * layout missing any id fails at construction, and unbind may be called only once.
 */
package com.solvirel.app.discover_modules.library_available_soon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.Button;
import component.TextView;

public final class LibraryAvailableSoonCarouselViewHolder_ViewBinding implements Unbinder {
  private LibraryAvailableSoonCarouselViewHolder target;

  public LibraryAvailableSoonCarouselViewHolder_ViewBinding(LibraryAvailableSoonCarouselViewHolder target,
      View source) {
    this.target = target;

    // TextView and Button here come from the component package, not android.widget, so the type
    // check is against those classes.
    target.title = Utils.findRequiredViewAsType(source, R.id.availableSoonCarouselTitle, "field 'title'", TextView.class);
    target.faqLink = Utils.findRequiredViewAsType(source, R.id.faqLink, "field 'faqLink'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.availableSoonCarouselView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LibraryAvailableSoonCarouselViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.faqLink = null;
    target.recyclerView = null;
  }
}
