/*
 * Binds an AppIntroActivity to its layout. The constructor assigns five view fields from the
 * source view, and unbind releases them; unbind can run only once per binding.
 */
package com.solvirel.app.appintro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CustomDurationViewPager;

public class AppIntroActivity_ViewBinding implements Unbinder {
    private AppIntroActivity target;

    public AppIntroActivity_ViewBinding(AppIntroActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomDurationViewPager.class);
        // This line uses the untyped lookup, so any view with this id is accepted, with none of
        // the class check the other lines get.
        target.nextButton = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
        target.textSignIn = Utils.findRequiredViewAsType(source, R.id.textSignIn, "field 'textSignIn'", TextView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", com.viewpagerindicator.CirclePageIndicator.class);
        target.subtleSkipButton = Utils.findRequiredViewAsType(source, R.id.subtleSkipButton, "field 'subtleSkipButton'", Button.class);
    }

    @Override
    public void unbind() {
        AppIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before nulling the fields is what makes a repeated unbind hit
        // the exception above, before any field is touched.
        this.target = null;

        target.pager = null;
        target.nextButton = null;
        target.textSignIn = null;
        target.pageIndicator = null;
        target.subtleSkipButton = null;
    }
}
