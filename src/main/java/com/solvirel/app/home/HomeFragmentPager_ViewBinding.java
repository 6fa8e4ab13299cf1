/*
 * Connects HomeFragmentPager to its ViewPager and to the overview tab label from resources, and on
 * unbind releases the view reference.
 */
package com.solvirel.app.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class HomeFragmentPager_ViewBinding implements Unbinder {

    private HomeFragmentPager target;

    public HomeFragmentPager_ViewBinding(HomeFragmentPager target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The label is read through the source view's context at bind time, so it follows that
        // context's resources and locale.
        target.overviewTabName = res.getString(R.string.content_overview);
    }

    @Override
    public void unbind() {
        HomeFragmentPager target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only viewPager is cleared; overviewTabName keeps its string after unbind.
        target.viewPager = null;
    }
}
