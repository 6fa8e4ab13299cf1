/*
 * Loads the eight string resources a PromoContentEducationPresenter shows from a Context's
 * resources and writes them straight into its fields.
 */
package com.solvirel.app.discover_modules.promo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.solvirel.app.reader0.R;

public class PromoContentEducationPresenter_ViewBinding implements Unbinder {
    @Deprecated
    public PromoContentEducationPresenter_ViewBinding(PromoContentEducationPresenter target,
            View source) {
        // The View form only takes the view's Context and delegates to the Context constructor.
        this(target, source.getContext());
    }

    public PromoContentEducationPresenter_ViewBinding(PromoContentEducationPresenter target,
            Context context) {
        // Strings are resolved for the context's configuration, such as locale, at bind time, so
        // later configuration changes do not reach these fields.
        Resources res = context.getResources();
        target.title = res.getString(R.string.promo_content_type_description_title);
        target.subTitle = res.getString(R.string.promo_content_type_description_subtitle);
        target.captionOne = res.getString(R.string.promo_content_type_description_caption_one);
        target.captionTwo = res.getString(R.string.promo_content_type_description_caption_two);
        target.captionThree = res.getString(R.string.promo_content_type_description_caption_three);
        target.footnoteOne = res.getString(R.string.promo_content_type_description_footnote_one);
        target.footnoteTwo = res.getString(R.string.promo_content_type_description_footnote_two);
        target.footnoteThree = res.getString(R.string.promo_content_type_description_footnote_three);
    }

    /**
     * Nothing to release, because only strings are held, no views.
     */
    @Override
    public void unbind() {

    }
}
