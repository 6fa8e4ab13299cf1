/*
 * Holds the views of a promo item: the container, background image, title, subtitle, close button
 * and action button are looked up once, when the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class PromoViewHolder extends BaseViewHolder2 {
    public final ImageButton closeButton;
    public final View promoContainer;
    public final ImageView backgroundImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;

    /**
     * Each lookup gives null if the layout has no view with that id.
     */
    public PromoViewHolder(View view) {
        super(view);
        this.promoContainer = view.findViewById(R.id.promoContainer);
        this.closeButton = view.findViewById(R.id.btnClose);
        this.backgroundImage = view.findViewById(R.id.promoBackground);
        this.titleText = view.findViewById(R.id.tvPromoTitle);
        this.subtitleText = view.findViewById(R.id.tvPromoSubtitle);
        this.actionButton = view.findViewById(R.id.btnPromoAction);
    }

}
