/*
 * Fills the chapter row holder's name and runtime text fields from a row view, and clears them
 * again on unbind. The holder reference is nulled on the first unbind, so a second unbind throws
 * instead of running twice.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class AudioChaptersPageFragment$AudioChapterViewHolder_ViewBinding implements Unbinder {
  private AudioChaptersPageFragment.AudioChapterViewHolder holder;

  public AudioChaptersPageFragment$AudioChapterViewHolder_ViewBinding(AudioChaptersPageFragment.AudioChapterViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup must find a view of that id and type in the row layout, or binding fails at
    // once.
    holder.nameText = Utils.findRequiredViewAsType(source, R.id.chapterNameText, "field 'nameText'", TextView.class);
    holder.runtimeText = Utils.findRequiredViewAsType(source, R.id.chapterRuntimeText, "field 'runtimeText'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioChaptersPageFragment.AudioChapterViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields is what makes a repeated unbind throw.
    this.holder = null;

    holder.nameText = null;
    holder.runtimeText = null;
  }
}
