/*
 * Each constant bundles Android resource IDs for one crosslink label: title text, text style,
 * icon, icon size and app name. The carousel variants use the sub-copy style with a 12 icon at
 * carousel header size. The others use Body2 with a 16 icon at the default size.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public enum CrosslinkOrigin {
    FROM_EVERAND_CAROUSEL(R.string.crosslinked_from_everand, R.style.Component_TextView_SubCopy, R.drawable.everand_12, R.dimen.carousel_header_icon_size, R.string.crosslink_app_name_everand),
    FROM_SOLVIREL_CAROUSEL(R.string.crosslinked_from_solvirel, R.style.Component_TextView_SubCopy, R.drawable.solvirel_mark_12, R.dimen.carousel_header_icon_size, R.string.crosslink_app_name_solvirel),
    FROM_EVERAND(R.string.crosslinked_from_everand, R.style.Component_TextView_Body2, R.drawable.everand_16, R.dimen.default_icon_size, R.string.crosslink_app_name_everand),
    FROM_SOLVIREL(R.string.crosslinked_from_solvirel, R.style.Component_TextView_Body2, R.drawable.solvirel_mark_16, R.dimen.default_icon_size, R.string.crosslink_app_name_solvirel);

    public final int appNameRes;
    public final int iconRes;
    public final int iconSizeRes;
    public final int textStyleRes;
    public final int titleRes;

    /**
     * Parameters come in the order title, style, icon, size, app name. This differs from the order
     * the fields are declared in, and the constant arguments follow the parameter order.
     */
    CrosslinkOrigin(int titleRes, int textStyleRes, int iconRes, int iconSizeRes, int appNameRes) {
        this.titleRes = titleRes;
        this.textStyleRes = textStyleRes;
        this.iconRes = iconRes;
        this.iconSizeRes = iconSizeRes;
        this.appNameRes = appNameRes;
    }
}
