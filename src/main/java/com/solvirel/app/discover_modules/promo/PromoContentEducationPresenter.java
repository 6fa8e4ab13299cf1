/*
 * Fills a ContentEducationViewHolder with fixed string resources and a header image, switching
 * between two layouts by one configuration flag. The constructor stores the holder, reads the flag
 * once and binds the eight strings; bindContent then sets the titles, starts the image load and
 * shows or hides the promo items. With the flag on, the three promo items show caption and
 * footnote pairs and the subtitle is hidden; with it off, the items are gone and the subtitle
 * shows instead.
 */
package com.solvirel.app.discover_modules.promo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.solvirel.app.configuration.ConfigFlags;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.DisplayUtils;
import com.solvirel.app.util.ImageUrlBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PromoContentEducationPresenter {

    @BindString(R.string.promo_content_type_description_title)
    String title;

    @BindString(R.string.promo_content_type_description_subtitle)
    String subTitle;

    @BindString(R.string.promo_content_type_description_caption_one)
    String captionOne;

    @BindString(R.string.promo_content_type_description_caption_two)
    String captionTwo;

    @BindString(R.string.promo_content_type_description_caption_three)
    String captionThree;

    @BindString(R.string.promo_content_type_description_footnote_one)
    String footnoteOne;

    @BindString(R.string.promo_content_type_description_footnote_two)
    String footnoteTwo;

    @BindString(R.string.promo_content_type_description_footnote_three)
    String footnoteThree;

    /**
     * Read once in the constructor, so a flag change is only seen by a presenter built afterwards.
     */
    private final boolean promoEnabled;
    private final ContentEducationViewHolder holder;

    public PromoContentEducationPresenter(ContentEducationViewHolder holder) {
        this.holder = holder;
        promoEnabled = ConfigFlags.isContentEducationPromoEnabled();
        // Strings are bound from the item view's resources here, so bindContent can rely on them
        // being set.
        ButterKnife.bind(this, holder.itemView);
    }

    private void bindPromoItems() {
        if (promoEnabled) {
            holder.promoItemOne.setVisibility(View.VISIBLE);
            holder.promoItemTwo.setVisibility(View.VISIBLE);
            holder.promoItemThree.setVisibility(View.VISIBLE);

            // Each item gets the caption and footnote with the same ordinal: one with one, two
            // with two, three with three.
            holder.promoItemOne.bind(captionOne, footnoteOne);
            holder.promoItemTwo.bind(captionTwo, footnoteTwo);
            holder.promoItemThree.bind(captionThree, footnoteThree);
        } else {
            // GONE rather than INVISIBLE, so the hidden items take no space in the module.
            holder.promoItemOne.setVisibility(View.GONE);
            holder.promoItemTwo.setVisibility(View.GONE);
            holder.promoItemThree.setVisibility(View.GONE);
        }
    }

    private void bindTitles() {
        holder.moduleTitle.setText(title);
        // Subtitle is a complementary reference that is only shown when the promo section is
        // not visible.
        if (!promoEnabled) {
            holder.moduleSubtitle.setText(subTitle);
            holder.moduleSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.moduleSubtitle.setVisibility(View.GONE);
        }
    }

    private void loadHeaderImage() {
        final Context context = holder.itemView.getContext();
        final Resources resources = context.getResources();

        // The pixel height for the image comes from a dimension resource and is passed to the URL
        // builder along with the display metrics.
        final int imageHeight = resources.getDimensionPixelSize(R.dimen.content_education_image_height);

        final String imageUrl = ImageUrlBuilder.buildUrl(11, DisplayUtils.getDisplayMetrics(context), imageHeight, false);
        final RequestCreator requestCreator = Picasso.get().load(imageUrl);
        // The snow_100 colour fills the image view until Picasso delivers the image; the load is
        // asynchronous, so bindContent returns before it arrives.
        requestCreator.placeholder(R.color.snow_100);
        requestCreator.into(holder.promoItemImage);
    }

    public void bindContent() {
        bindTitles();
        loadHeaderImage();
        bindPromoItems();
    }
}
