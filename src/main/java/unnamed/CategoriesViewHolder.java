/*
 * Holds references to a category carousel row's container, carousel, title, subtitle and icon
 * views. Its constructor sets none of them, so they stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;

public final class CategoriesViewHolder extends BaseViewHolder2 {
    public View container;
    public CategoriesCarouselView carousel;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public CategoriesViewHolder(View view) {
        super(view, 0);
    }
}
