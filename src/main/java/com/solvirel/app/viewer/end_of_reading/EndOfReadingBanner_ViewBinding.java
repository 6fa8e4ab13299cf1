/*
 * Binds an end-of-reading banner to its layout. The constructor fills four view fields from the
 * root view, then loads two background colors and four strings from the root's resources, so the
 * banner can choose its text and colors without doing its own lookups. Unbind nulls only the view
 * fields and may run once.
 */
package com.solvirel.app.viewer.end_of_reading;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

public class EndOfReadingBanner_ViewBinding implements Unbinder {
    private EndOfReadingBanner target;

    public EndOfReadingBanner_ViewBinding(EndOfReadingBanner target, View source) {
        this.target = target;

        // Field names differ from the layout ids; for example, thumb comes from imageThumbnail.
        // Renaming either side means changing the matching lookup here.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.imageThumbnail, "field 'thumb'", OldThumbnailView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.textLineTitle, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.textLineCTA, "field 'line2'", TextView.class);
        target.clickTarget = Utils.findRequiredViewAsType(source, R.id.layoutClickable, "field 'clickTarget'", RelativeLayout.class);

        Context context = source.getContext();
        // Strings are resolved once, in the context's configuration at bind time. A later locale
        // change is not reflected until the banner is bound again.
        Resources res = context.getResources();
        target.defaultBackground = ContextCompat.getColor(context, R.color.teal_regular);
        target.audioPlayerBannerBackground = ContextCompat.getColor(context, R.color.end_of_reading_banner_bg_audio);
        target.bannerTitle = res.getString(R.string.end_of_reading_banner_end_of_title);
        target.bannerTitleCta = res.getString(R.string.end_of_reading_banner_end_of_title_cta);
        target.podcastEpisodeBannerTitleCta = res.getString(R.string.end_of_reading_banner_end_of_podcast_episode_cta);
        target.nextUp = res.getString(R.string.end_of_reading_next_up);
    }

    @Override
    public void unbind() {
        EndOfReadingBanner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.line1 = null;
        target.line2 = null;
        target.clickTarget = null;
    }
}
