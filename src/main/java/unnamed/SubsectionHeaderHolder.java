package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.TextView;

/**
 * The views of the interest subsection header (layout
 * module_interest_section_header_variant_subsection): the logo, subtitle and title.
 */
public final class SubsectionHeaderHolder {
    public final ConstraintLayout root;
    public final ImageView logoImage;
    public final TextView subtitle;
    public final TextView title;

    public SubsectionHeaderHolder(ConstraintLayout root, ImageView logoImage, TextView subtitle, TextView title) {
        this.root = root;
        this.logoImage = logoImage;
        this.subtitle = subtitle;
        this.title = title;
    }
}
