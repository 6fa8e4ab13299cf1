package com.pspdfkit.configuration;

import android.graphics.Color;
import android.os.Parcelable;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;
import com.pspdfkit.framework.MathUtils;

/**
 * Contains miscellaneous configuration for a given view controller.
 */
public abstract class PSPDFConfiguration implements Parcelable {

    /**
     * Default value for the loading progress drawable.
     */
    public static final Integer DEFAULT_LOADING_PROGRESS_DRAWABLE = Integer.MIN_VALUE;

    /**
     * Marks whether vertical or horizontal scrolling is enabled. Default is horizontal.
     */
    public abstract PageScrollDirection getScrollDirection();

    /**
     * Marks whether scrolling should flick between pages or should it be continuous. Default is per page.
     */
    public abstract PageScrollMode getScrollMode();

    /**
     * Controls the way pages fit to keep their aspect ratio. Default is {@link PageFitMode#FIT_TO_SCREEN}.
     */
    public abstract PageFitMode getFitMode();

    /**
     * Controls the way pages are layouted. Defaults to {@link PageLayoutMode#AUTO}.
     */
    public abstract PageLayoutMode getLayoutMode();

    /**
     * If <code>true</code>, first page is always shown alone. Default is <code>false</code>.
     */
    public abstract boolean isFirstPageAlwaysSingle();

    /**
     * Controls whether to show a gap between pages. Default is <code>false</code>.
     */
    public abstract boolean showGapBetweenPages();

    /**
     * Controls whether to show a scrollbar next to pages. Default is <code>true</code>.
     */
    public abstract boolean isScrollbarsEnabled();

    /**
     * Background color for the pager views and spaces between pages.
     */
    @ColorInt
    public abstract int getBackgroundColor();

    /**
     * Custom drawable used for the loading progress indicator. Can be <code>null</code>.
     */
    @Nullable
    public abstract Integer getLoadingProgressDrawable();

    /**
     * Size of the memory cache. Default is a quarter of the maximum memory available to the runtime.
     */
    public abstract int getMemoryCacheSize();

    /**
     * Size of the disk cache. Default is 0.
     */
    public abstract int getDiskCacheSize();

    /**
     * Returns whether color inverting is enabled.
     */
    public abstract boolean isInvertColors();

    /**
     * Gets whether grayscale rendering is enabled.
     */
    public abstract boolean isToGrayscale();

    /**
     * Zoom scale level that is set when the view controller is first presented. Default is 1.
     */
    public abstract float getStartZoomScale();

    /**
     * Maximal zoom level. Default is 15.
     */
    public abstract float getMaxZoomScale();

    /**
     * Whether the page should appear to bounce the page shrinks to maximal zoom out value. Default is <code>true</code>.
     */
    public abstract boolean shouldZoomOutBounce();

    /**
     * Configuration options for annotation editing.
     */
    @Nullable
    public abstract AnnotationEditingConfiguration getAnnotationEditingConfiguration();

    /**
     * Configuration options for annotation rendering.
     */
    @Nullable
    public abstract AnnotationRenderConfiguration getAnnotationRenderConfiguration();

    /**
     * Theme configuration for the password view.
     */
    @Nullable
    public abstract PasswordViewThemeConfiguration getPasswordViewThemeConfiguration();

    /**
     * Theme configuration for the document views.
     */
    @Nullable
    public abstract DocumentThemeConfiguration getDocumentThemeConfiguration();

    /**
     * Whether autosaving should be enabled or disabled. Default is enabled.
     */
    public abstract boolean isAutosaveEnabled();

    /**
     * Controls whether to enable text selection. Default is
     * <code>true</code>.
     */
    public abstract boolean isTextSelectionEnabled();

    /**
     * If the system should show the default "Share" action for selected text. Default is
     * <code>true</code>.
     */
    public abstract boolean isTextSharingEnabled();

    /**
     * If the video playback is enabled. Default is <code>false</code>.
     */
    public abstract boolean isVideoPlaybackEnabled();

    /**
     * If we should restore the last view page when opening the document again. Default is <code>true</code>.
     */
    public abstract boolean isLastViewedPageRestorationEnabled();

    /**
     * The padding to be applied around the page across a document. Default is 16.
     */
    public abstract int getPagePadding();

    /**
     * The license key to use this library.
     */
    public abstract String getLicenseKey();

    /**
     * Builder for creating a new configuration.
     */
    public static class Builder {
        /**
         * Stored unchecked and passed as the first argument of every configuration this builder
         * builds, so all of them carry the same key.
         */
        private final String licenseKey;

        /**
         * The key is the only required input. Every other setting starts from the field defaults
         * below.
         */
        public Builder(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        /**
         * These defaults must agree with the defaults stated in the getter documentation above,
         * because callers read them there. Change both together.
         */
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        private boolean firstPageAlwaysSingle = false;
        private boolean showGapBetweenPages = false;
        private boolean scrollbarsEnabled = true;
        /**
         * Opaque white unless set. The getter documentation states no default, so this line is the
         * only place it is defined.
         */
        @ColorInt
        private int backgroundColor = Color.WHITE;
        /**
         * Starts at the marker rather than null. A builder that never sets it yields
         * DEFAULT_LOADING_PROGRESS_DRAWABLE from getLoadingProgressDrawable.
         */
        @Nullable
        private Integer loadingProgressDrawable = PSPDFConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE;
        private boolean invertColors = false;
        private boolean toGrayscale = false;
        private float startZoomScale = 1.f;
        /**
         * This default is assigned directly and skips the clamp in maxZoomScale. 15 lies inside
         * the 1 to 20 range, so the stored value stays in that range whether or not the setter is
         * called.
         */
        private float maxZoomScale = 15.f;
        private boolean zoomOutBounce = true;
        private boolean textSelectionEnabled = true;
        private boolean textSharingEnabled = true;

        private boolean autosaveEnabled = true;
        private int pagePadding = 16;
        private boolean videoPlaybackEnabled = false;
        private boolean lastViewedPageRestorationEnabled = true;

        /**
         * Computed once, when the builder is created. For example, a runtime limit of 268435456
         * gives 268435456 / 4 = 67108864.
         */
        private int memoryCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 4, Integer.MAX_VALUE);
        private int diskCacheSize = 0;

        /**
         * The four nested configurations stay null unless set, and build passes null through as
         * is.
         */
        @Nullable
        private AnnotationEditingConfiguration annotationEditingConfiguration;
        @Nullable
        private AnnotationRenderConfiguration annotationRenderConfiguration;
        @Nullable
        private PasswordViewThemeConfiguration passwordViewThemeConfiguration;
        @Nullable
        private DocumentThemeConfiguration documentThemeConfiguration;

        /**
         * @see PSPDFConfiguration#getScrollDirection()
         */
        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            // Setters store the argument as given, null included, and return this so calls can be
            // chained. maxZoomScale is the only setter that alters its input.
            this.scrollDirection = scrollDirection;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getScrollMode()
         */
        public Builder scrollMode(PageScrollMode scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getFitMode()
         */
        public Builder fitMode(PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getLayoutMode()
         */
        public Builder layoutMode(PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isFirstPageAlwaysSingle()
         */
        public Builder firstPageAlwaysSingle(boolean firstPageAlwaysSingle) {
            this.firstPageAlwaysSingle = firstPageAlwaysSingle;
            return this;
        }

        /**
         * @see PSPDFConfiguration#showGapBetweenPages()
         */
        public Builder showGapBetweenPages(boolean showGapBetweenPages) {
            this.showGapBetweenPages = showGapBetweenPages;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isScrollbarsEnabled()
         */
        public Builder scrollbarsEnabled(boolean scrollbarsEnabled) {
            this.scrollbarsEnabled = scrollbarsEnabled;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getBackgroundColor()
         */
        public Builder backgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getLoadingProgressDrawable()
         */
        public Builder loadingProgressDrawable(@Nullable Integer loadingProgressDrawable) {
            this.loadingProgressDrawable = loadingProgressDrawable;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getMemoryCacheSize()
         */
        public Builder memoryCacheSize(int memoryCacheSize) {
            // No bound is enforced here. The value fully replaces the default derived from the
            // runtime limit.
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getDiskCacheSize()
         */
        public Builder diskCacheSize(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isInvertColors()
         */
        public Builder invertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isToGrayscale()
         */
        public Builder toGrayscale(boolean toGrayscale) {
            this.toGrayscale = toGrayscale;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getStartZoomScale()
         */
        public Builder startZoomScale(float startZoomScale) {
            // Stored as given, without the clamp that maxZoomScale applies.
            this.startZoomScale = startZoomScale;
            return this;
        }

        /**
         * The value is clamped to the range 1 to 20.
         *
         * @see PSPDFConfiguration#getMaxZoomScale()
         */
        public Builder maxZoomScale(float maxZoomScale) {
            // For example, 30 is stored as 20 and 0.5 as 1. Values already in range pass through
            // unchanged.
            this.maxZoomScale = MathUtils.clamp(maxZoomScale, 1.0F, 20.0F);
            return this;
        }

        /**
         * @see PSPDFConfiguration#shouldZoomOutBounce()
         */
        public Builder zoomOutBounce(boolean zoomOutBounce) {
            this.zoomOutBounce = zoomOutBounce;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getAnnotationEditingConfiguration()
         */
        public Builder annotationEditingConfiguration(@Nullable AnnotationEditingConfiguration annotationEditingConfiguration) {
            this.annotationEditingConfiguration = annotationEditingConfiguration;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getAnnotationRenderConfiguration()
         */
        public Builder annotationRenderConfiguration(@Nullable AnnotationRenderConfiguration annotationRenderConfiguration) {
            this.annotationRenderConfiguration = annotationRenderConfiguration;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getPasswordViewThemeConfiguration()
         */
        public Builder passwordViewThemeConfiguration(@Nullable PasswordViewThemeConfiguration passwordViewThemeConfiguration) {
            this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getDocumentThemeConfiguration()
         */
        public Builder documentThemeConfiguration(@Nullable DocumentThemeConfiguration documentThemeConfiguration) {
            this.documentThemeConfiguration = documentThemeConfiguration;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isAutosaveEnabled()
         */
        public Builder autosaveEnabled(boolean autosaveEnabled) {
            this.autosaveEnabled = autosaveEnabled;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isTextSelectionEnabled()
         */
        public Builder textSelectionEnabled(boolean textSelectionEnabled) {
            this.textSelectionEnabled = textSelectionEnabled;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isTextSharingEnabled()
         */
        public Builder textSharingEnabled(boolean textSharingEnabled) {
            this.textSharingEnabled = textSharingEnabled;
            return this;
        }

        /**
         * @see PSPDFConfiguration#getPagePadding()
         */
        public Builder pagePadding(int pagePadding) {
            this.pagePadding = pagePadding;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isVideoPlaybackEnabled()
         */
        public Builder videoPlaybackEnabled(boolean videoPlaybackEnabled) {
            this.videoPlaybackEnabled = videoPlaybackEnabled;
            return this;
        }

        /**
         * @see PSPDFConfiguration#isLastViewedPageRestorationEnabled()
         */
        public Builder restoreLastViewedPage(boolean enabled) {
            // The setter name differs from the field and the getter. It fills
            // lastViewedPageRestorationEnabled.
            this.lastViewedPageRestorationEnabled = enabled;
            return this;
        }

        /**
         * Each call creates a new configuration from the builder's current state. One builder can
         * therefore produce several configurations, and later setter calls do not change ones
         * already built.
         */
        public PSPDFConfiguration build() {
            // Arguments are positional and many share a type, such as the run of booleans, so a
            // swap still compiles. The order must match the constructor of
            // AutoParcel_PSPDFConfiguration exactly.
            return new AutoParcel_PSPDFConfiguration(
                    licenseKey,
                    scrollDirection,
                    scrollMode,
                    fitMode,
                    layoutMode,
                    firstPageAlwaysSingle,
                    showGapBetweenPages,
                    scrollbarsEnabled,
                    backgroundColor,
                    loadingProgressDrawable,
                    memoryCacheSize,
                    diskCacheSize,
                    invertColors,
                    toGrayscale,
                    startZoomScale,
                    maxZoomScale,
                    zoomOutBounce,
                    textSelectionEnabled,
                    textSharingEnabled,
                    annotationEditingConfiguration,
                    annotationRenderConfiguration,
                    passwordViewThemeConfiguration,
                    documentThemeConfiguration,
                    autosaveEnabled,
                    pagePadding,
                    videoPlaybackEnabled,
                    lastViewedPageRestorationEnabled);
        }
    }
}
