/*
 * Describes the action bar's icons and tint colors as a Parcelable abstract type whose instances
 * come from a nested Builder. When the Builder is constructed, it reads all twelve values from the
 * context's theme, falling back to fixed resources when nothing resolves. Callers can then
 * override any value through chained setters that only store it. build hands the twelve values to
 * the parcelable implementation in that constructor's parameter order.
 */
package com.pspdfkit.configuration.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Defines the theme configuration of the action bar icons.
 *
 * @see ActionBarIconsThemeConfiguration.Builder Default theme styling is
 * defined by the following builder parameters:
 *
 * <pre>
 * iconsColor = R.color.pspdf__color_white;
 * outlineIcon = R.drawable.pspdf__ic_outline;
 * searchIcon = R.drawable.pspdf__ic_search;
 * thumbnailGridIcon = R.drawable.pspdf__ic_thumbnails;
 * editAnnotationsIcon = R.drawable.pspdf__ic_edit_annotations;
 * shareIcon = R.drawable.pspdf__ic_share;
 * printIcon = R.drawable.pspdf__ic_print;
 * iconsColorActivated = R.color.pspdf__color_white;
 * outlineIconActivated = R.drawable.pspdf__ic_outline;
 * searchIconActivated = R.drawable.pspdf__ic_search;
 * thumbnailGridIconActivated = R.drawable.pspdf__ic_thumbnails_active;
 * editAnnotationsIconActivated = R.drawable.pspdf__ic_edit_annotations;
 * </pre>
 */
public abstract class ActionBarIconsThemeConfiguration implements Parcelable {

    // Attributes
    public abstract int getIconsColor();

    /**
     * Like getIconsColor, this is a color int read with TypedArray.getColor. The remaining getters
     * hold drawable resource ids instead.
     */
    public abstract int getIconsColorActivated();

    /**
     * A drawable resource id rather than a drawable; the Builder reads it with getResourceId.
     */
    public abstract int getOutlineIcon();

    public abstract int getSearchIcon();

    public abstract int getThumbnailGridIcon();

    public abstract int getEditAnnotationsIcon();

    public abstract int getShareIcon();

    public abstract int getPrintIcon();

    /**
     * The activated icons fall back to the same drawables as their normal counterparts, except the
     * thumbnail grid, which has a separate active drawable.
     */
    public abstract int getOutlineIconActivated();

    public abstract int getSearchIconActivated();

    public abstract int getThumbnailGridIconActivated();

    public abstract int getEditAnnotationsIconActivated();


    /**
     * The builder class for ActionBarIconsThemeConfiguration.
     */
    public static class Builder {
        /**
         * Every field is assigned in the constructor from the theme or a fallback, so build always
         * sees a value for each of them.
         */
        private int iconsColor;
        private int outlineIcon;
        private int searchIcon;
        private int thumbnailGridIcon;
        private int editAnnotationsIcon;
        private int shareIcon;
        private int printIcon;
        private int iconsColorActivated;
        private int outlineIconActivated;
        private int searchIconActivated;
        private int thumbnailGridIconActivated;
        private int editAnnotationsIconActivated;

        /**
         * Initializes a new ActionBarIconsThemeConfiguration builder using the
         * default theme styling defined by {@link R.style#pspdf__ActionBarIcons}.
         * Call {@link #build()} when you are done configuring the builder to
         * return a new ActionBarIconsThemeConfiguration object.
         */
        public Builder(Context context) {
            // Passes no AttributeSet, so values come from the theme and from the style the theme
            // names in pspdf__actionBarIconsStyle. R.style.pspdf__ActionBarIcons is used only when
            // the theme does not set that attribute.
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(null, R.styleable.pspdf__ActionBarIcons,
                            R.attr.pspdf__actionBarIconsStyle, R.style.pspdf__ActionBarIcons);

            // Each read supplies the value used when no attribute resolves. Color fallbacks are
            // resolved through ContextCompat.getColor against the given context.
            iconsColor = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor,
                    ContextCompat.getColor(context, R.color.pspdf__color_white));
            outlineIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIcon,
                    R.drawable.pspdf__ic_outline);
            searchIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIcon,
                    R.drawable.pspdf__ic_search);
            thumbnailGridIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIcon,
                    R.drawable.pspdf__ic_thumbnails);
            editAnnotationsIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIcon,
                    R.drawable.pspdf__ic_edit_annotations);
            shareIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__shareIcon,
                    R.drawable.pspdf__ic_share);
            printIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__printIcon,
                    R.drawable.pspdf__ic_print);

            iconsColorActivated = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColorActivated,
                    ContextCompat.getColor(context, R.color.pspdf__color_white));
            outlineIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIconActivated,
                    R.drawable.pspdf__ic_outline);
            searchIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIconActivated,
                    R.drawable.pspdf__ic_search);
            // This is the only activated fallback that differs from its normal icon: the grid
            // switches to an active drawable.
            thumbnailGridIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIconActivated,
                    R.drawable.pspdf__ic_thumbnails_active);
            editAnnotationsIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIconActivated,
                    R.drawable.pspdf__ic_edit_annotations);

            // Returns the TypedArray for reuse, after which it must not be read. All values were
            // copied into fields above before this call.
            a.recycle();
        }

        /**
         * Each setter overwrites the theme-derived value and returns this for chaining. Color
         * setters take color ints, and icon setters take drawable resource ids.
         */
        public Builder setIconsColor(int iconsColor) {
            this.iconsColor = iconsColor;
            return this;
        }

        public Builder setIconsColorActivated(int iconsColorActivated) {
            this.iconsColorActivated = iconsColorActivated;
            return this;
        }

        public Builder setOutlineIcon(int outlineIcon) {
            this.outlineIcon = outlineIcon;
            return this;
        }

        public Builder setSearchIcon(int searchIcon) {
            this.searchIcon = searchIcon;
            return this;
        }

        public Builder setThumbnailGridIcon(int thumbnailGridIcon) {
            this.thumbnailGridIcon = thumbnailGridIcon;
            return this;
        }

        public Builder setEditAnnotationsIcon(int editAnnotationsIcon) {
            this.editAnnotationsIcon = editAnnotationsIcon;
            return this;
        }

        public Builder setShareIcon(int shareIcon) {
            this.shareIcon = shareIcon;
            return this;
        }

        public Builder setPrintIcon(int printIcon) {
            this.printIcon = printIcon;
            return this;
        }

        public Builder setOutlineIconActivated(int outlineIconActivated) {
            this.outlineIconActivated = outlineIconActivated;
            return this;
        }

        public Builder setSearchIconActivated(int searchIconActivated) {
            this.searchIconActivated = searchIconActivated;
            return this;
        }

        public Builder setThumbnailGridIconActivated(int thumbnailGridIconActivated) {
            this.thumbnailGridIconActivated = thumbnailGridIconActivated;
            return this;
        }

        public Builder setEditAnnotationsIconActivated(int editAnnotationsIconActivated) {
            this.editAnnotationsIconActivated = editAnnotationsIconActivated;
            return this;
        }

        /**
         * Returns a new ActionBarIconsThemeConfiguration object with the current builder configuration.
         */
        public ActionBarIconsThemeConfiguration build() {
            // The argument order must match the implementation's constructor, which takes both
            // colors first. Here iconsColorActivated follows printIcon in field order. Since every
            // parameter is an int, a swapped argument would still compile.
            return new AutoParcel_ActionBarIconsThemeConfiguration(iconsColor, iconsColorActivated,
                    outlineIcon, searchIcon, thumbnailGridIcon, editAnnotationsIcon, shareIcon, printIcon,
                    outlineIconActivated, searchIconActivated, thumbnailGridIconActivated, editAnnotationsIconActivated);
        }
    }
}
