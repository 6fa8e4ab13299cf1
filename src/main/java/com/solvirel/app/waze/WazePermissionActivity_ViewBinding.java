/*
 * Binds two text views of a permission activity, a privacy description and a login status label,
 * looked up from the activity's root view. Unbind clears both and throws if called after the
 * bindings were already cleared.
 */
package com.solvirel.app.waze;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class WazePermissionActivity_ViewBinding implements Unbinder {
    private WazePermissionActivity target;

    public WazePermissionActivity_ViewBinding(WazePermissionActivity target, View source) {
        this.target = target;

        target.privacy = Utils.findRequiredViewAsType(source, R.id.wazeDescriptionPrivacy, "field 'privacy'", TextView.class);
        target.loginStatus = Utils.findRequiredViewAsType(source, R.id.loginStatus, "field 'loginStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        WazePermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privacy = null;
        target.loginStatus = null;
    }
}
