/*
 * Fills the three view fields of an UploadedByView from the source layout and clears them again in
 * unbind. Lookups throw if an id is absent or has the wrong type.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class UploadedByView_ViewBinding implements Unbinder {
  private UploadedByView target;

  public UploadedByView_ViewBinding(UploadedByView target, View source) {
    this.target = target;

    target.usernameView = Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'usernameView'", TextView.class);
    target.uploadedByLabelView = Utils.findRequiredViewAsType(source, R.id.uploadedByLabel, "field 'uploadedByLabelView'", TextView.class);
    target.userCircleIcon = Utils.findRequiredViewAsType(source, R.id.userCircleIcon, "field 'userCircleIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadedByView target = this.target;
    // A second call throws, since the first call nulls target before it resets the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameView = null;
    target.uploadedByLabelView = null;
    target.userCircleIcon = null;
  }
}
