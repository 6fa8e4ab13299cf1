/*
 * Binds the four views of a feature intro page into the fragment's fields and clears them again.
 * The constructor looks up each id in source and fails if one is missing or of the wrong type, so
 * every id must exist in the page layout. unbind works once; a second call throws
 * IllegalStateException because target was already cleared.
 */
package com.solvirel.app.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class FeatureIntroPageFragment_ViewBinding implements Unbinder {
  private FeatureIntroPageFragment target;

  public FeatureIntroPageFragment_ViewBinding(FeatureIntroPageFragment target, View source) {
    this.target = target;

    target.subFeaturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.subFeaturesRecyclerView, "field 'subFeaturesRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.featureTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.featureDescription, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeatureIntroPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.subFeaturesRecyclerView = null;
    target.title = null;
    target.description = null;
    target.image = null;
  }
}
