package com.pspdfkit.configuration.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.IntDef;

import auto.parcel.AutoParcel;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.theming.ActionBarIconsThemeConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.InlineSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.ModularSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.OutlineThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailGridThemeConfiguration;
import com.pspdfkit.framework.DeviceUtils;
import com.pspdfkit.framework.MathUtils;
import com.pspdfkit.ui.PSPDFActivity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.EnumSet;

/**
 * Configuration for {@link PSPDFActivity}s and its subclasses.
 */
@AutoParcel
public abstract class PSPDFActivityConfiguration implements Parcelable {

    /**
     * Create an instance using {@link PSPDFActivityConfiguration.Builder}.
     */
    PSPDFActivityConfiguration() {
    }

    /**
     * General PSPDFKit configuration options.
     *
     * @see PSPDFConfiguration
     * @see PSPDFConfiguration.Builder
     */
    public abstract PSPDFConfiguration getConfiguration();

    /**
     * Extras that should be passed to the PSPDFActivity.
     */
    public abstract Bundle getActivityExtras();

    /**
     * Override of the activity title, or null if none was set.
     *
     * @see #isShowDocumentTitleOverlayEnabled()
     */
    public abstract String getActivityTitle();

    /**
     * Defines the layout that the activity will use.
     */
    public abstract int getLayout();

    /**
     * Defines customized PSPDFActivity class to be started.
     */
    public abstract String getActivityClass();

    /**
     * Defined if the activity should start in immersive mode.
     */
    @SuppressWarnings("unused")
    public abstract boolean isImmersiveMode();

    /**
     * Enables or disables PSPDFKit search action button from the UI.
     */
    @SuppressWarnings("unused")
    public abstract boolean isSearchEnabled();

    /**
     * Searching behaviour.
     */
    @SearchType
    @SuppressWarnings("unused")
    public abstract int getSearchType();

    /**
     * Enables or disables displaying PSPDFKit thumbnail bar.
     */
    @SuppressWarnings("unused")
    public abstract boolean isThumbnailBarEnabled();

    /**
     * Enables or disables displaying PSPDFKit thumbnail grid.
     */
    @SuppressWarnings("unused")
    public abstract boolean isThumbnailGridEnabled();

    /**
     * Enables or disables PSPDFKit share action button from the UI.
     */
    @SuppressWarnings("unused")
    public abstract boolean isShareEnabled();

    /**
     * HUD view mode.
     *
     * Default is {@link HUDViewMode#HUD_VIEW_MODE_AUTOMATIC}.
     */
    public abstract HUDViewMode getHudViewMode();

    /**
     * Shows or hides the page number overlay.
     */
    @SuppressWarnings("WeakerAccess")
    public abstract boolean isShowPageNumberOverlay();

    /**
     * Whether page labels should be displayed.
     */
    @SuppressWarnings("WeakerAccess")
    public abstract boolean isShowPageLabels();

    /**
     * Shows or hides the document title overlay.
     */
    @SuppressWarnings("WeakerAccess")
    public abstract boolean isShowDocumentTitleOverlayEnabled();

    /**
     * Initial page index.
     */
    @SuppressWarnings("unused")
    public abstract int page();

    /**
     * Whether the document editor mode is enabled.
     */
    @SuppressWarnings("unused")
    public abstract boolean isDocumentEditorEnabled();

    /**
     * Printing is enabled.
     */
    @SuppressWarnings("unused") public abstract boolean isPrintingEnabled();

    /**
     * Whether the annotation list is enabled.
     */
    @SuppressWarnings("unused")
    public abstract boolean isAnnotationListEnabled();

    /**
     * Gets listed annotation types.
     *
     * @return List of annotation types to be displayed by the annotation list fragment
     */
    @SuppressWarnings("unused")
    public abstract EnumSet<AnnotationType> getListedAnnotationTypes();

    /**
     * Whether the bookmark list is enabled.
     */
    @SuppressWarnings("unused")
    public abstract boolean isBookmarkListEnabled();

    /**
     * Whether the bookmark editing is enabled.
     */
    @SuppressWarnings("unused")
    public abstract boolean isBookmarkEditingEnabled();

    /**
     * Search configuration.
     */
    @SuppressWarnings("unused")
    public abstract SearchConfiguration getSearchConfiguration();

    /**
     * Whether the Outline is enabled.
     */
    @SuppressWarnings("unused")
    public abstract boolean isOutlineEnabled();

    // Theme configurations

    @SuppressWarnings("unused")
    public abstract ActionBarIconsThemeConfiguration getActionBarIconsThemeConfiguration();

    /**
     * Only the toolbar, search, outline and thumbnail themes are exposed here. The document,
     * password-view and annotation configurations are set on the builder but live in
     * getConfiguration().
     */
    @SuppressWarnings("unused")
    public abstract InlineSearchThemeConfiguration getInlineSearchThemeConfiguration();

    @SuppressWarnings("unused")
    public abstract ModularSearchThemeConfiguration getModularSearchThemeConfiguration();

    @SuppressWarnings("unused")
    public abstract OutlineThemeConfiguration getOutlineThemeConfiguration();

    @SuppressWarnings("unused")
    public abstract ThumbnailBarThemeConfiguration getThumbnailBarThemeConfiguration();

    @SuppressWarnings("unused")
    public abstract ThumbnailGridThemeConfiguration getThumbnailGridThemeConfiguration();

    // Search types
    public static final int SEARCH_INLINE = 1;
    /**
     * These values are the only ones listed in SearchType. The Builder constructor chooses between
     * them by screen width.
     */
    public static final int SEARCH_MODULAR = 2;


    /**
     * SOURCE retention means this annotation exists only for lint and compile-time checks. It is
     * not present at runtime, and nothing validates the values against it there.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SEARCH_INLINE, SEARCH_MODULAR})
    public @interface SearchType {
    }

    /**
     * This builder keeps two groups of state. The activity and UI fields at the top become
     * properties of this class; the fields at the bottom are forwarded into PSPDFConfiguration.
     * Every setter overwrites its field, so the last call for a property wins.
     */
    public static class Builder {
        // Activity and UI
        private String activityClass;
        /**
         * The extras are set only through the deprecated activity(...) methods and stay null
         * otherwise.
         */
        private Bundle activityExtras;
        private String activityTitle;
        /**
         * The layout falls back to the library's own activity layout unless layout(int) is called.
         */
        private int layoutResId = R.layout.pspdf__pdf_activity;
        private boolean useImmersiveMode;
        private boolean showPageNumberOverlay = true;
        private boolean showPageLabels = true;
        private boolean showDocumentTitleOverlay = true;
        private boolean showThumbnailBar = true;
        private boolean showThumbnailGrid = true;
        private boolean documentEditorEnabled = true;
        private boolean searchEnabled = true;
        /**
         * This field has no initializer; the constructor always sets it to SEARCH_MODULAR or
         * SEARCH_INLINE.
         */
        @SearchType private int searchType;
        private boolean shareEnabled = true;
        /**
         * Printing defaults to on only from API 19 (KITKAT). On older devices it starts off, but
         * enablePrinting() can still switch it on, because that method has no version check.
         */
        private boolean printingEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        private HUDViewMode hudViewMode = HUDViewMode.HUD_VIEW_MODE_AUTOMATIC;
        private boolean annotationListEnabled = true;
        /**
         * The builder holds the shared DEFAULT_LISTED_ANNOTATION_TYPES set itself, not a copy.
         * That same object ends up in every configuration that keeps the default.
         */
        private EnumSet<AnnotationType> listedAnnotationTypes = AnnotationProvider.DEFAULT_LISTED_ANNOTATION_TYPES;
        private boolean outlineEnabled = true;
        private boolean bookmarkListEnabled = true;
        private boolean bookmarkEditingEnabled = true;
        /**
         * Defaults to 0 when page(int) is never called.
         */
        private int page;
        /**
         * searchType depends on the screen width, so it needs the Context and is set here rather
         * than in a field initializer. The Context is used only for this check and is not stored.
         */
        public Builder(Context context, String documentPath) {
            // Wide screens (at least 540) get the modular search, others the inline one.
            searchType = DeviceUtils.isScreenWidthAtLeast(context, 540) ? SEARCH_MODULAR : SEARCH_INLINE;
            // documentIdentifier is final and is assigned only here. It is later passed to
            // PSPDFConfiguration.Builder in build().
            this.documentIdentifier = documentPath;
        }

        /**
         * Sets a custom activity to start. The custom activity must extend {@link PSPDFActivity} class in order to work.
         */
        @Deprecated
        public Builder activity(final Class<? extends Activity> activity) {
            // This passes null extras. Calling it after activity(Class, Bundle) replaces any
            // extras set earlier with null.
            return activity(activity, null);
        }

        /**
         * Sets a custom activity to start. The custom activity must extend {@link PSPDFActivity} class in order to work.
         *
         * @param extras Extras that will be passed to the activity.
         */
        @Deprecated
        public Builder activity(final Class<? extends Activity> activity, final Bundle extras) {
            // The check runs before anything is stored, so a rejected class leaves the builder
            // unchanged. Class.isAssignableFrom throws NullPointerException when the argument is
            // null, and here activity is the receiver, so a null activity fails at this line.
            if (!PSPDFActivity.class.isAssignableFrom(activity)) {
                throw new IllegalArgumentException("Passed activity class must extend PSPDFActivity!");
            }
            // Only the class name is kept, which lets the configuration carry the activity as a
            // plain String when it is parcelled.
            this.activityClass = activity.getName();
            this.activityExtras = extras;
            return this;
        }

        /**
         * Override the title bar title.
         */
        public Builder title(final String title) {
            // Null is accepted and is also the default. This leaves the title override unset.
            this.activityTitle = title;
            return this;
        }

        /**
         * Defines the layout that the activity will use.
         */
        public Builder layout(final int layoutResId) {
            // The resource id is not checked here. An id that does not exist would only fail when
            // the activity inflates it.
            this.layoutResId = layoutResId;
            return this;
        }

        // General configuration

        /**
         * Sets the scroll direction, the default is {@link PageScrollDirection#HORIZONTAL}.
         */
        public Builder scrollDirection(final PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        /**
         * Sets the scroll mode, the default is {@link PageScrollMode#PER_PAGE}.
         */
        public Builder scrollMode(final PageScrollMode scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        /**
         * Sets the layout mode.
         * The default is {@link PageLayoutMode#AUTO}.
         */
        public Builder layoutMode(final PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        /**
         * If true, the first page on the first screen of a document will always be shown single (useful for double page mode).
         */
        public Builder firstPageAlwaysSingle(final boolean firstPageAlwaysSingle) {
            this.firstPageAlwaysSingle = firstPageAlwaysSingle;
            return this;
        }

        /**
         * If true, make the space between the pages wider.
         */
        public Builder showGapBetweenPages(final boolean showGapBetweenPages) {
            this.showGapBetweenPages = showGapBetweenPages;
            return this;
        }

        /**
         * Specifies the initial zoom level of the document.
         */
        public Builder fitMode(final PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        /**
         * Enables or disables scroll bars. They are enabled by default.
         */
        public Builder scrollbarsEnabled(final boolean scrollbarsEnabled) {
            this.scrollbarsEnabled = scrollbarsEnabled;
            return this;
        }

        /**
         * Sets a color that page content will be drawn on top of instead of the white default.
         */
        public Builder backgroundColor(int backgroundColor) {
            // This is a packed color int, like the Color.WHITE default.
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Sets a custom drawable to be used as the loading progress indicator.
         */
        public Builder loadingProgressDrawable(Integer customLoadingProgressDrawableResId) {
            // The value is boxed, so null can be passed and is forwarded unchanged. The default
            // comes from PSPDFConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE.
            this.loadingProgressDrawable = customLoadingProgressDrawableResId;
            return this;
        }

        /**
         * Sets the maximum size in bytes to which the in-memory bitmap cache can grow.
         * <p/>
         * Defaults to 1/4 of the app's full memory allowance.
         */
        public Builder memoryCacheSize(int memoryCacheSizeInBytes) {
            // The value is stored without a range check. Zero and negative values are passed on
            // unchanged.
            this.memoryCacheSize = memoryCacheSizeInBytes;
            return this;
        }

        /**
         * Sets the maximum size in bytes to which the on-disk bitmap cache can grow.
         *
         * @see PSPDFConfiguration.Builder#memoryCacheSize(int)
         */
        public Builder diskCacheSize(int diskCacheSizeInBytes) {
            this.diskCacheSize = diskCacheSizeInBytes;
            return this;
        }

        /**
         * Sets whether page colors should be inverted.
         */
        public Builder invertColors(boolean invert) {
            this.invertColors = invert;
            return this;
        }

        /**
         * The value is forwarded to PSPDFConfiguration.Builder#toGrayscale in build(). It defaults
         * to false.
         */
        public Builder toGrayscale(boolean grayScale) {
            this.toGrayscale = grayScale;
            return this;
        }

        /**
         * Sets whether the document should be saved automatically.
         */
        public Builder autosaveEnabled(boolean autosaveEnabled) {
            this.autosaveEnabled = autosaveEnabled;
            return this;
        }

        /**
         * Sets how many pixels of padding there should be around each page in DP
         */
        public Builder pagePadding(int paddingInDp) {
            // The value is stored as given, in dp. Negative values are not rejected here.
            this.pagePadding = paddingInDp;
            return this;
        }

        /**
         * Sets whether the PDF view should scroll back to the last viewed page when recreated
         * (e.g. on orientation change), or if it should start from the page specified when it
         * was first initialized.
         */
        public Builder restoreLastViewedPage(boolean restoreLastViewedPage) {
            this.restoreLastViewedPage = restoreLastViewedPage;
            return this;
        }

        // Activity and UI

        /**
         * Enables or disables fullscreen mode.
         */
        public Builder useImmersiveMode(final boolean useImmersiveMode) {
            this.useImmersiveMode = useImmersiveMode;
            return this;
        }

        /**
         * Shows the page number overlay.
         */
        public Builder showPageNumberOverlay() {
            // This is the same as the default. It only matters after a call to
            // hidePageNumberOverlay().
            this.showPageNumberOverlay = true;
            return this;
        }

        /**
         * Hides the page number overlay.
         */
        public Builder hidePageNumberOverlay() {
            this.showPageNumberOverlay = false;
            return this;
        }

        /**
         * Shows the page labels.
         */
        public Builder showPageLabels() {
            this.showPageLabels = true;
            return this;
        }

        /**
         * Hides the page labels.
         */
        public Builder hidePageLabels() {
            this.showPageLabels = false;
            return this;
        }

        /**
         * Shows the document title.
         */
        public Builder showDocumentTitleOverlay() {
            this.showDocumentTitleOverlay = true;
            return this;
        }

        /**
         * Hides the document title.
         */
        public Builder hideDocumentTitleOverlay() {
            this.showDocumentTitleOverlay = false;
            return this;
        }

        /**
         * Show the thumbnail bar.
         */
        public Builder showThumbnailBar() {
            this.showThumbnailBar = true;
            return this;
        }

        /**
         * Hide the thumbnail bar.
         */
        public Builder hideThumbnailBar() {
            this.showThumbnailBar = false;
            return this;
        }

        /**
         * Show the thumbnail grid.
         */
        public Builder showThumbnailGrid() {
            this.showThumbnailGrid = true;
            return this;
        }

        /**
         * Hide the thumbnail grid.
         */
        public Builder hideThumbnailGrid() {
            this.showThumbnailGrid = false;
            return this;
        }

        /**
         * Disables the document editor.
         */
        public Builder disableDocumentEditor() {
            this.documentEditorEnabled = false;
            return this;
        }

        /**
         * Enables the document editor.
         */
        public Builder enableDocumentEditor() {
            this.documentEditorEnabled = true;
            return this;
        }

        /**
         * Enable the search.
         */
        public Builder enableSearch() {
            // searchEnabled only toggles the search action. It does not change searchType, which
            // still picks the inline or modular search.
            this.searchEnabled = true;
            return this;
        }

        /**
         * Disable the search.
         */
        public Builder disableSearch() {
            this.searchEnabled = false;
            return this;
        }

        /**
         * Enable printing support.
         */
        public Builder enablePrinting() {
            // Unlike printingEnabled(boolean), this has no API-level check, so it can enable
            // printing below KITKAT.
            this.printingEnabled = true;
            return this;
        }

        /**
         * Disable printing support altogether.
         */
        public Builder disablePrinting() {
            this.printingEnabled = false;
            return this;
        }

        /**
         * Enables or disables printing.
         * <p>
         * This feature can only be enabled on API level 19 and above; using this method on lower level
         * SDKs will throw an exception.
         */
        @Deprecated
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public Builder printingEnabled(boolean printingEnabled) {
            // Below KITKAT this throws even when the argument is false. Callers that only want to
            // turn printing off on old devices should use disablePrinting() instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                throw new IllegalArgumentException("Printing support requires Android SDK >= 19 (KITKAT)!");
            }
            this.printingEnabled = printingEnabled;
            return this;
        }

        /**
         * Enable the annotation list.
         */
        public Builder enableAnnotationList() {
            this.annotationListEnabled = true;
            return this;
        }

        /**
         * Disable the annotation list.
         */
        public Builder disableAnnotationList() {
            this.annotationListEnabled = false;
            return this;
        }

        /**
         * Provides a way to filter which annotation types to show.
         *
         * @param listedAnnotationTypes Pass in the types to show.
         */
        public Builder listedAnnotationTypes(EnumSet<AnnotationType> listedAnnotationTypes) {
            // The caller's set is stored as-is, without a copy and without a null check. Changes
            // the caller makes to it before build() are visible in the result.
            this.listedAnnotationTypes = listedAnnotationTypes;
            return this;
        }

        /**
         * Enable the bookmark list.
         */
        public Builder enableBookmarkList() {
            this.bookmarkListEnabled = true;
            return this;
        }

        /**
         * Disable the bookmark list.
         */
        public Builder disableBookmarkList() {
            this.bookmarkListEnabled = false;
            return this;
        }

        /**
         * Enable the bookmark editing.
         */
        public Builder enableBookmarkEditing() {
            this.bookmarkEditingEnabled = true;
            return this;
        }

        /**
         * Disable the bookmark editing.
         */
        public Builder disableBookmarkEditing() {
            this.bookmarkEditingEnabled = false;
            return this;
        }

        /**
         * Enables the Outline.
         */
        public Builder enableOutline() {
            this.outlineEnabled = true;
            return this;
        }

        /**
         * Disables the Outline.
         */
        public Builder disableOutline() {
            this.outlineEnabled = false;
            return this;
        }

        /**
         * Enables PSPDFKit share action button from the UI.
         */
        public Builder enableShare() {
            // shareEnabled is passed twice in build(): once as textSharingEnabled for
            // PSPDFConfiguration and once as this configuration's share flag. This method
            // therefore affects both.
            this.shareEnabled = true;
            return this;
        }

        /**
         * Disables PSPDFKit share action button from the UI.
         */
        public Builder disableShare() {
            // Disabling share also turns off textSharingEnabled in the nested PSPDFConfiguration,
            // because both come from the same field.
            this.shareEnabled = false;
            return this;
        }

        /**
         * Sets the type of the search.
         *
         * @see SearchType
         */
        public Builder setSearchType(@SearchType int searchType) {
            // The @SearchType annotation is checked only by lint. Any int is accepted and stored
            // at runtime.
            this.searchType = searchType;
            return this;
        }

        /**
         * Sets the initial HUD view mode.
         *
         * @see HUDViewMode
         */
        public Builder setHudViewMode(HUDViewMode hudViewMode) {
            // The mode is stored without a null check. It defaults to HUD_VIEW_MODE_AUTOMATIC.
            this.hudViewMode = hudViewMode;
            return this;
        }

        /**
         * Sets the start page of the document.
         */
        public Builder page(final int page) {
            // The value is not range-checked against the document's page count here. It defaults
            // to 0.
            this.page = page;
            return this;
        }

        /**
         * Defines the starting (resting) scale of the document.
         */
        public Builder startZoomScale(float startZoomScale) {
            // startZoomScale is not clamped and is not compared with maxZoomScale here. A start
            // scale larger than the maximum reaches PSPDFConfiguration as given.
            this.startZoomScale = startZoomScale;
            return this;
        }

        /**
         * Defines the maximum scale of the document, clamped to the range 1 to 20.
         */
        public Builder maxZoomScale(float maxZoomScale) {
            // Values outside the range are pulled back to the nearest bound. For example, 25
            // becomes 20 and 0.5 becomes 1. The default of 15 set on the field does not go through
            // this clamp.
            this.maxZoomScale = MathUtils.clamp(maxZoomScale, 1.0f, 20.0f);
            return this;
        }

        /**
         * Sets whether the document should bounce back (animate) to the starting scale on zoom out.
         */
        public Builder zoomOutBounce(boolean zoomOutBounce) {
            this.zoomOutBounce = zoomOutBounce;
            return this;
        }

        /**
         * Allows control over whether text selection should be enabled.
         */
        public Builder textSelectionEnabled(boolean textSelectionEnabled) {
            this.textSelectionEnabled = textSelectionEnabled;
            return this;
        }

        /**
         * Enable video playback support.
         */
        public Builder videoPlaybackEnabled(boolean enabled) {
            this.videoPlaybackEnabled = enabled;
            return this;
        }

        // Searching configuration

        /**
         * Sets the SearchConfiguration instance.
         */
        public Builder searchConfiguration(SearchConfiguration searchConfiguration) {
            // The configuration stays null unless this is called, and build() passes it through
            // unchanged.
            this.searchConfiguration = searchConfiguration;
            return this;
        }

        // Theme configurations

        /**
         * Style the toolbar's action bar icons.
         *
         * @see ActionBarIconsThemeConfiguration.Builder
         */
        public Builder actionBarIconsThemeConfiguration(final ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration) {
            this.actionBarIconsThemeConfiguration = actionBarIconsThemeConfiguration;
            return this;
        }

        /**
         * Style the Inline search view theme.
         *
         * @see InlineSearchThemeConfiguration.Builder
         */
        public Builder inlineSearchThemeConfiguration(final InlineSearchThemeConfiguration inlineSearchThemeConfiguration) {
            this.inlineSearchThemeConfiguration = inlineSearchThemeConfiguration;
            return this;
        }

        /**
         * Style the Modular search view theme.
         *
         * @see ModularSearchThemeConfiguration.Builder
         */
        public Builder modularSearchThemeConfiguration(final ModularSearchThemeConfiguration modularSearchThemeConfiguration) {
            this.modularSearchThemeConfiguration = modularSearchThemeConfiguration;
            return this;
        }

        /**
         * Style the Outline view theme.
         *
         * @see OutlineThemeConfiguration.Builder
         */
        public Builder outlineThemeConfiguration(final OutlineThemeConfiguration outlineThemeConfiguration) {
            this.outlineThemeConfiguration = outlineThemeConfiguration;
            return this;
        }

        /**
         * Style the Thumbnail Bar theme.
         */
        public Builder thumbnailBarThemeConfiguration(final ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration) {
            this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration;
            return this;
        }

        /**
         * Style the Thumbnail Grid theme.
         */
        public Builder thumbnailGridThemeConfiguration(final ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration) {
            this.thumbnailGridThemeConfiguration = thumbnailGridThemeConfiguration;
            return this;
        }

        /**
         * Style the base document theme.
         *
         * @see DocumentThemeConfiguration.Builder
         */
        public Builder documentThemeConfiguration(final DocumentThemeConfiguration documentThemeConfiguration) {
            this.documentThemeConfiguration = documentThemeConfiguration;
            return this;
        }

        /**
         * @see AnnotationEditingConfiguration.Builder
         */
        public Builder annotationEditingConfiguration(final AnnotationEditingConfiguration annotationEditingConfiguration) {
            this.annotationEditingConfiguration = annotationEditingConfiguration;
            return this;
        }

        /**
         * @see AnnotationRenderConfiguration.Builder
         */
        public Builder annotationRenderConfiguration(final AnnotationRenderConfiguration annotationRenderConfiguration) {
            this.annotationRenderConfiguration = annotationRenderConfiguration;
            return this;
        }

        /**
         * Style the password view theme.
         * @see PasswordViewThemeConfiguration.Builder
         */
        public Builder passwordViewThemeConfiguration(final PasswordViewThemeConfiguration passwordViewThemeConfiguration) {
            this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
            return this;
        }


        public PSPDFActivityConfiguration build() {
            // The arguments bind by position to the generated AutoParcel constructor. Adding,
            // removing or reordering a property means this call must be updated to match. A new
            // PSPDFConfiguration is built on every call, so one Builder can produce several
            // independent configurations.
            return new AutoParcel_PSPDFActivityConfiguration(
                    new PSPDFConfiguration.Builder(documentIdentifier)
                            .scrollMode(scrollMode)
                            .scrollDirection(scrollDirection)
                            .fitMode(fitMode)
                            .firstPageAlwaysSingle(firstPageAlwaysSingle)
                            .showGapBetweenPages(showGapBetweenPages)
                            .layoutMode(layoutMode)
                            .scrollbarsEnabled(scrollbarsEnabled)
                            .backgroundColor(backgroundColor)
                            .loadingProgressDrawable(loadingProgressDrawable)
                            .memoryCacheSize(memoryCacheSize)
                            .diskCacheSize(diskCacheSize)
                            .invertColors(invertColors)
                            .toGrayscale(toGrayscale)
                            .annotationEditingConfiguration(annotationEditingConfiguration)
                            .annotationRenderConfiguration(annotationRenderConfiguration)
                            .passwordViewThemeConfiguration(passwordViewThemeConfiguration)
                            .documentThemeConfiguration(documentThemeConfiguration)
                            .autosaveEnabled(autosaveEnabled)
                            .startZoomScale(startZoomScale)
                            .maxZoomScale(maxZoomScale)
                            .zoomOutBounce(zoomOutBounce)
                            .textSelectionEnabled(textSelectionEnabled)
                            .textSharingEnabled(shareEnabled)
                            .pagePadding(pagePadding)
                            .restoreLastViewedPage(restoreLastViewedPage)
                            .videoPlaybackEnabled(videoPlaybackEnabled)
                            .build(),
                    activityClass,
                    activityExtras,
                    activityTitle,
                    layoutResId,
                    useImmersiveMode,
                    showPageNumberOverlay,
                    showPageLabels,
                    showDocumentTitleOverlay,
                    showThumbnailBar,
                    showThumbnailGrid,
                    documentEditorEnabled,
                    searchEnabled,
                    searchType,
                    printingEnabled,
                    hudViewMode,
                    annotationListEnabled,
                    listedAnnotationTypes,
                    outlineEnabled,
                    bookmarkListEnabled,
                    bookmarkEditingEnabled,
                    shareEnabled,
                    page,
                    searchConfiguration,
                    actionBarIconsThemeConfiguration,
                    inlineSearchThemeConfiguration,
                    modularSearchThemeConfiguration,
                    outlineThemeConfiguration,
                    thumbnailBarThemeConfiguration,
                    thumbnailGridThemeConfiguration);
        }

        /**
         * The fields from here down are not part of this class's own properties. build() forwards
         * them into PSPDFConfiguration.Builder, and they are read back through getConfiguration().
         */
        private final String documentIdentifier;
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        private PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        private boolean firstPageAlwaysSingle = false;
        private boolean showGapBetweenPages = false;
        private boolean scrollbarsEnabled = true;
        private int backgroundColor = Color.WHITE;
        private Integer loadingProgressDrawable = PSPDFConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE;
        /**
         * A quarter of maxMemory(), capped to the int range. For a 256 MiB heap this gives
         * 268435456 / 4 = 67108864 bytes (64 MiB). The value is computed once, when the Builder is
         * created.
         */
        private int memoryCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 4, Integer.MAX_VALUE);
        /**
         * This field has no initializer, so it stays 0 unless diskCacheSize(int) is called.
         */
        private int diskCacheSize;
        private boolean invertColors = false;
        private boolean toGrayscale = false;
        private boolean autosaveEnabled = true;
        private boolean textSelectionEnabled = true;
        /**
         * The value is in dp, not pixels, and it is stored unconverted.
         */
        private int pagePadding = 16;
        private boolean restoreLastViewedPage = true;
        /**
         * Defaults to false, because it has no initializer.
         */
        private boolean videoPlaybackEnabled;
        private float startZoomScale = 1.0f;
        private float maxZoomScale = 15.0f;
        private boolean zoomOutBounce = true;

        // Searching configuration

        private SearchConfiguration searchConfiguration;

        // Theme configurations

        private ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration;
        /**
         * Like the field above, these theme configurations stay null until their setters are
         * called. build() passes them on as-is. The last four go into PSPDFConfiguration, not into
         * this class.
         */
        private InlineSearchThemeConfiguration inlineSearchThemeConfiguration;
        private ModularSearchThemeConfiguration modularSearchThemeConfiguration;
        private OutlineThemeConfiguration outlineThemeConfiguration;
        private ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration;
        private ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration;
        private DocumentThemeConfiguration documentThemeConfiguration;
        private AnnotationEditingConfiguration annotationEditingConfiguration;
        private AnnotationRenderConfiguration annotationRenderConfiguration;
        private PasswordViewThemeConfiguration passwordViewThemeConfiguration;
    }
}
