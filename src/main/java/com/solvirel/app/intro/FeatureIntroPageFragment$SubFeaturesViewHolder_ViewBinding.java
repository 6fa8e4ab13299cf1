/*
 * Binds the icon and text views of a sub-feature row holder and releases them again. The
 * constructor copies views found by id in source into the holder. unbind nulls them and may run
 * once; a second call throws IllegalStateException.
 */
package com.solvirel.app.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class FeatureIntroPageFragment$SubFeaturesViewHolder_ViewBinding implements Unbinder {
  private FeatureIntroPageFragment.SubFeaturesViewHolder target;

  public FeatureIntroPageFragment$SubFeaturesViewHolder_ViewBinding(FeatureIntroPageFragment.SubFeaturesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.subFeatureItemIcon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.subFeatureItemText, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureIntroPageFragment.SubFeaturesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
