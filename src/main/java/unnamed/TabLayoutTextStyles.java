/*
 * Singleton supplying three tab text styles, each built once at class load from a brand font for a
 * text appearance style and a color resource.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class TabLayoutTextStyles extends TabTextStyles {
    public static final TabLayoutTextStyles INSTANCE = new TabLayoutTextStyles();
    public static final TabStyle boldStyle;
    public static final TabStyle regularStyle;
    public static final TabStyle highlightStyle;

    @Override
    public final TabStyle getHighlightStyle() {
        return TabLayoutTextStyles.highlightStyle;
    }

    @Override
    public final TabStyle getBoldStyle() {
        return TabLayoutTextStyles.boldStyle;
    }

    @Override
    public final TabStyle getRegularStyle() {
        return TabLayoutTextStyles.regularStyle;
    }

    static {
        // Bold and highlight share the bold font and differ only in color; regular uses the plain
        // font with the same color as bold.
        boldStyle = new TabStyle(AppUtils.brandFontForStyle(R.style.Component_TextView_SubCopyBold), R.color.tab_layout_color);
        regularStyle = new TabStyle(AppUtils.brandFontForStyle(R.style.Component_TextView_SubCopy), R.color.tab_layout_color);
        highlightStyle = new TabStyle(AppUtils.brandFontForStyle(R.style.Component_TextView_SubCopyBold), R.color.tab_layout_highlight_color);
    }
}
