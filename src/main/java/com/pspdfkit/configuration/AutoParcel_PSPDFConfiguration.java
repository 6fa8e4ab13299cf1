/*
 * Holds a viewer configuration as an immutable value: page scroll, fit and layout modes, colors,
 * cache sizes, zoom limits, feature switches, four nested configuration objects and a license key
 * string. It implements the abstract configuration type's getters by returning stored fields. It
 * gives value semantics through equals, hashCode and toString, which all walk the 27 fields in
 * declaration order. writeToParcel writes the fields one by one, and the private Parcel
 * constructor reads them back in that same order and passes them to the main constructor, so its
 * null checks run again on restored data.
 */
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;

final class AutoParcel_PSPDFConfiguration extends PSPDFConfiguration {

    private final String licenseKey;

    private final PageScrollDirection scrollDirection;

    private final PageScrollMode scrollMode;

    private final PageFitMode fitMode;

    private final PageLayoutMode layoutMode;

    private final boolean firstPageAlwaysSingle;

    private final boolean showGapBetweenPages;

    private final boolean scrollbarsEnabled;

    private final int backgroundColor;

    /**
     * Boxed and nullable, unlike the int fields around it; equals, hashCode and the parcel round
     * trip each treat null as a value of its own.
     */
    private final Integer loadingProgressDrawable;

    private final int memoryCacheSize;

    private final int diskCacheSize;

    private final boolean invertColors;

    private final boolean toGrayscale;

    private final float startZoomScale;

    private final float maxZoomScale;

    private final boolean zoomOutBounce;

    private final boolean textSelectionEnabled;

    private final boolean textSharingEnabled;

    /**
     * This and the next three nested configurations are stored as given and may be null, because
     * the constructor does not check them.
     */
    private final AnnotationEditingConfiguration annotationEditingConfiguration;

    private final AnnotationRenderConfiguration annotationRenderConfiguration;

    private final PasswordViewThemeConfiguration passwordViewThemeConfiguration;

    private final DocumentThemeConfiguration documentThemeConfiguration;

    private final boolean autosaveEnabled;

    private final int pagePadding;

    private final boolean videoPlaybackEnabled;

    private final boolean lastViewedPageRestorationEnabled;

    /**
     * Takes every field in declaration order; the Parcel constructor depends on this order when it
     * forwards the values it reads.
     */
    AutoParcel_PSPDFConfiguration(
            String licenseKey,
            PageScrollDirection scrollDirection,
            PageScrollMode scrollMode,
            PageFitMode fitMode,
            PageLayoutMode layoutMode,
            boolean firstPageAlwaysSingle,
            boolean showGapBetweenPages,
            boolean scrollbarsEnabled,
            int backgroundColor,
            Integer loadingProgressDrawable,
            int memoryCacheSize,
            int diskCacheSize,
            boolean invertColors,
            boolean toGrayscale,
            float startZoomScale,
            float maxZoomScale,
            boolean zoomOutBounce,
            boolean textSelectionEnabled,
            boolean textSharingEnabled,
            AnnotationEditingConfiguration annotationEditingConfiguration,
            AnnotationRenderConfiguration annotationRenderConfiguration,
            PasswordViewThemeConfiguration passwordViewThemeConfiguration,
            DocumentThemeConfiguration documentThemeConfiguration,
            boolean autosaveEnabled,
            int pagePadding,
            boolean videoPlaybackEnabled,
            boolean lastViewedPageRestorationEnabled) {
        // Only the license key and the four page mode values are checked. A null throws
        // NullPointerException with the getter's name, so the caller can see which required
        // setting was missing.
        if (licenseKey == null) {
            throw new NullPointerException("Null getLicenseKey");
        }
        this.licenseKey = licenseKey;
        if (scrollDirection == null) {
            throw new NullPointerException("Null getScrollDirection");
        }
        this.scrollDirection = scrollDirection;
        if (scrollMode == null) {
            throw new NullPointerException("Null getScrollMode");
        }
        this.scrollMode = scrollMode;
        if (fitMode == null) {
            throw new NullPointerException("Null getFitMode");
        }
        this.fitMode = fitMode;
        if (layoutMode == null) {
            throw new NullPointerException("Null getLayoutMode");
        }
        this.layoutMode = layoutMode;
        // Primitive fields are stored without validation, so zoom scales, cache sizes and padding
        // hold whatever the caller passed, including zero or negative values.
        this.firstPageAlwaysSingle = firstPageAlwaysSingle;
        this.showGapBetweenPages = showGapBetweenPages;
        this.scrollbarsEnabled = scrollbarsEnabled;
        this.backgroundColor = backgroundColor;
        this.loadingProgressDrawable = loadingProgressDrawable;
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
        this.invertColors = invertColors;
        this.toGrayscale = toGrayscale;
        this.startZoomScale = startZoomScale;
        this.maxZoomScale = maxZoomScale;
        this.zoomOutBounce = zoomOutBounce;
        this.textSelectionEnabled = textSelectionEnabled;
        this.textSharingEnabled = textSharingEnabled;
        this.annotationEditingConfiguration = annotationEditingConfiguration;
        this.annotationRenderConfiguration = annotationRenderConfiguration;
        this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
        this.documentThemeConfiguration = documentThemeConfiguration;
        this.autosaveEnabled = autosaveEnabled;
        this.pagePadding = pagePadding;
        this.videoPlaybackEnabled = videoPlaybackEnabled;
        this.lastViewedPageRestorationEnabled = lastViewedPageRestorationEnabled;
    }

    /**
     * Getters return the stored references directly; nested configurations and the boxed drawable
     * are handed out as held.
     */
    @Override
    public String getLicenseKey() {
        return licenseKey;
    }

    @Override
    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    @Override
    public PageScrollMode getScrollMode() {
        return scrollMode;
    }

    @Override
    public PageFitMode getFitMode() {
        return fitMode;
    }

    @Override
    public PageLayoutMode getLayoutMode() {
        return layoutMode;
    }

    @Override
    public boolean isFirstPageAlwaysSingle() {
        return firstPageAlwaysSingle;
    }

    @Override
    public boolean showGapBetweenPages() {
        return showGapBetweenPages;
    }

    @Override
    public boolean isScrollbarsEnabled() {
        return scrollbarsEnabled;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public Integer getLoadingProgressDrawable() {
        return loadingProgressDrawable;
    }

    @Override
    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    @Override
    public int getDiskCacheSize() {
        return diskCacheSize;
    }

    @Override
    public boolean isInvertColors() {
        return invertColors;
    }

    @Override
    public boolean isToGrayscale() {
        return toGrayscale;
    }

    @Override
    public float getStartZoomScale() {
        return startZoomScale;
    }

    @Override
    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    @Override
    public boolean shouldZoomOutBounce() {
        return zoomOutBounce;
    }

    @Override
    public boolean isTextSelectionEnabled() {
        return textSelectionEnabled;
    }

    @Override
    public boolean isTextSharingEnabled() {
        return textSharingEnabled;
    }

    @Override
    public AnnotationEditingConfiguration getAnnotationEditingConfiguration() {
        return annotationEditingConfiguration;
    }

    @Override
    public AnnotationRenderConfiguration getAnnotationRenderConfiguration() {
        return annotationRenderConfiguration;
    }

    @Override
    public PasswordViewThemeConfiguration getPasswordViewThemeConfiguration() {
        return passwordViewThemeConfiguration;
    }

    @Override
    public DocumentThemeConfiguration getDocumentThemeConfiguration() {
        return documentThemeConfiguration;
    }

    @Override
    public boolean isAutosaveEnabled() {
        return autosaveEnabled;
    }

    @Override
    public int getPagePadding() {
        return pagePadding;
    }

    @Override
    public boolean isVideoPlaybackEnabled() {
        return videoPlaybackEnabled;
    }

    @Override
    public boolean isLastViewedPageRestorationEnabled() {
        return lastViewedPageRestorationEnabled;
    }

    @Override
    public String toString() {
        // Labels each value with its getter name instead of the field name; string concatenation
        // prints null fields as "null".
        return "PSPDFConfiguration{"
                + "getLicenseKey=" + licenseKey + ", "
                + "getScrollDirection=" + scrollDirection + ", "
                + "getScrollMode=" + scrollMode + ", "
                + "getFitMode=" + fitMode + ", "
                + "getLayoutMode=" + layoutMode + ", "
                + "isFirstPageAlwaysSingle=" + firstPageAlwaysSingle + ", "
                + "showGapBetweenPages=" + showGapBetweenPages + ", "
                + "isScrollbarsEnabled=" + scrollbarsEnabled + ", "
                + "getBackgroundColor=" + backgroundColor + ", "
                + "getLoadingProgressDrawable=" + loadingProgressDrawable + ", "
                + "getMemoryCacheSize=" + memoryCacheSize + ", "
                + "getDiskCacheSize=" + diskCacheSize + ", "
                + "isInvertColors=" + invertColors + ", "
                + "isToGrayscale=" + toGrayscale + ", "
                + "getStartZoomScale=" + startZoomScale + ", "
                + "getMaxZoomScale=" + maxZoomScale + ", "
                + "shouldZoomOutBounce=" + zoomOutBounce + ", "
                + "isTextSelectionEnabled=" + textSelectionEnabled + ", "
                + "isTextSharingEnabled=" + textSharingEnabled + ", "
                + "getAnnotationEditingConfiguration=" + annotationEditingConfiguration + ", "
                + "getAnnotationRenderConfiguration=" + annotationRenderConfiguration + ", "
                + "getPasswordViewThemeConfiguration=" + passwordViewThemeConfiguration + ", "
                + "getDocumentThemeConfiguration=" + documentThemeConfiguration + ", "
                + "isAutosaveEnabled=" + autosaveEnabled + ", "
                + "getPagePadding=" + pagePadding + ", "
                + "isVideoPlaybackEnabled=" + videoPlaybackEnabled + ", "
                + "isLastViewedPageRestorationEnabled=" + lastViewedPageRestorationEnabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips comparing all 27 fields when an instance is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // Accepts any instance of the abstract configuration type and reads the other side through
        // its getters, so two different implementations with the same values compare equal.
        if (o instanceof PSPDFConfiguration) {
            PSPDFConfiguration that = (PSPDFConfiguration) o;
            // The five required fields are compared with equals directly, since the constructor
            // guarantees they are not null. The drawable and the nested configurations use a
            // null-aware check. Both zoom scales are compared by bit pattern, so NaN matches NaN
            // while 0.0f and -0.0f do not.
            return (this.licenseKey.equals(that.getLicenseKey()))
                    && (this.scrollDirection.equals(that.getScrollDirection()))
                    && (this.scrollMode.equals(that.getScrollMode()))
                    && (this.fitMode.equals(that.getFitMode()))
                    && (this.layoutMode.equals(that.getLayoutMode()))
                    && (this.firstPageAlwaysSingle == that.isFirstPageAlwaysSingle())
                    && (this.showGapBetweenPages == that.showGapBetweenPages())
                    && (this.scrollbarsEnabled == that.isScrollbarsEnabled())
                    && (this.backgroundColor == that.getBackgroundColor())
                    && ((this.loadingProgressDrawable == null) ? (that.getLoadingProgressDrawable() == null) : this.loadingProgressDrawable.equals(that.getLoadingProgressDrawable()))
                    && (this.memoryCacheSize == that.getMemoryCacheSize())
                    && (this.diskCacheSize == that.getDiskCacheSize())
                    && (this.invertColors == that.isInvertColors())
                    && (this.toGrayscale == that.isToGrayscale())
                    && (Float.floatToIntBits(this.startZoomScale) == Float.floatToIntBits(that.getStartZoomScale()))
                    && (Float.floatToIntBits(this.maxZoomScale) == Float.floatToIntBits(that.getMaxZoomScale()))
                    && (this.zoomOutBounce == that.shouldZoomOutBounce())
                    && (this.textSelectionEnabled == that.isTextSelectionEnabled())
                    && (this.textSharingEnabled == that.isTextSharingEnabled())
                    && ((this.annotationEditingConfiguration == null) ? (that.getAnnotationEditingConfiguration() == null) : this.annotationEditingConfiguration.equals(that.getAnnotationEditingConfiguration()))
                    && ((this.annotationRenderConfiguration == null) ? (that.getAnnotationRenderConfiguration() == null) : this.annotationRenderConfiguration.equals(that.getAnnotationRenderConfiguration()))
                    && ((this.passwordViewThemeConfiguration == null) ? (that.getPasswordViewThemeConfiguration() == null) : this.passwordViewThemeConfiguration.equals(that.getPasswordViewThemeConfiguration()))
                    && ((this.documentThemeConfiguration == null) ? (that.getDocumentThemeConfiguration() == null) : this.documentThemeConfiguration.equals(that.getDocumentThemeConfiguration()))
                    && (this.autosaveEnabled == that.isAutosaveEnabled())
                    && (this.pagePadding == that.getPagePadding())
                    && (this.videoPlaybackEnabled == that.isVideoPlaybackEnabled())
                    && (this.lastViewedPageRestorationEnabled == that.isLastViewedPageRestorationEnabled());
        }
        // Anything that is not the configuration type, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Each field, in declaration order, gets one round: multiply the running int by 1000003,
        // then XOR in the field's hash. It must cover exactly the fields that equals compares, or
        // equal objects could hash differently.
        int h$ = 1;
        // First round: 1 * 1000003 = 1000003, which is then XORed with the license key's hash.
        // Later rounds let the multiply overflow and wrap before mixing in the next field.
        h$ *= 1000003;
        // The five required fields are hashed without null checks, relying on the constructor's
        // guarantee.
        h$ ^= licenseKey.hashCode();
        h$ *= 1000003;
        h$ ^= scrollDirection.hashCode();
        h$ *= 1000003;
        h$ ^= scrollMode.hashCode();
        h$ *= 1000003;
        h$ ^= fitMode.hashCode();
        h$ *= 1000003;
        h$ ^= layoutMode.hashCode();
        h$ *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h$ ^= firstPageAlwaysSingle ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= showGapBetweenPages ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= scrollbarsEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= backgroundColor;
        h$ *= 1000003;
        // A null field contributes 0, which matches equals treating two nulls as equal.
        h$ ^= (loadingProgressDrawable == null) ? 0 : loadingProgressDrawable.hashCode();
        h$ *= 1000003;
        h$ ^= memoryCacheSize;
        h$ *= 1000003;
        h$ ^= diskCacheSize;
        h$ *= 1000003;
        h$ ^= invertColors ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= toGrayscale ? 1231 : 1237;
        h$ *= 1000003;
        // Floats are mixed in by bit pattern, the same view equals uses, so values that equals
        // treats as equal also hash alike.
        h$ ^= Float.floatToIntBits(startZoomScale);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(maxZoomScale);
        h$ *= 1000003;
        h$ ^= zoomOutBounce ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= textSelectionEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= textSharingEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (annotationEditingConfiguration == null) ? 0 : annotationEditingConfiguration.hashCode();
        h$ *= 1000003;
        h$ ^= (annotationRenderConfiguration == null) ? 0 : annotationRenderConfiguration.hashCode();
        h$ *= 1000003;
        h$ ^= (passwordViewThemeConfiguration == null) ? 0 : passwordViewThemeConfiguration.hashCode();
        h$ *= 1000003;
        h$ ^= (documentThemeConfiguration == null) ? 0 : documentThemeConfiguration.hashCode();
        h$ *= 1000003;
        h$ ^= autosaveEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= pagePadding;
        h$ *= 1000003;
        h$ ^= videoPlaybackEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= lastViewedPageRestorationEnabled ? 1231 : 1237;
        return h$;
    }

    /**
     * Passed to every readValue so that the classes of stored objects can be loaded when they are
     * read back.
     */
    private static final ClassLoader classLoader =
            com.pspdfkit.configuration.AutoParcel_PSPDFConfiguration.class.getClassLoader();

    /**
     * Reads exactly 27 values in the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value, causing a
     * ClassCastException or wrong settings.
     */
    private AutoParcel_PSPDFConfiguration(Parcel in) {
        // Boolean, Integer and Float results are unboxed into the main constructor's primitive
        // parameters, so a null read into any of those throws. The drawable stays boxed and may
        // come back as null.
        this((String) in.readValue(classLoader),
                (PageScrollDirection) in.readValue(classLoader),
                (PageScrollMode) in.readValue(classLoader),
                (PageFitMode) in.readValue(classLoader),
                (PageLayoutMode) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Float) in.readValue(classLoader),
                (Float) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (AnnotationEditingConfiguration) in.readValue(classLoader),
                (AnnotationRenderConfiguration) in.readValue(classLoader),
                (PasswordViewThemeConfiguration) in.readValue(classLoader),
                (DocumentThemeConfiguration) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader));
    }

    /**
     * writeValue records a type tag before each value so that readValue can rebuild it; primitives
     * are autoboxed before the call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(licenseKey);
        dest.writeValue(scrollDirection);
        dest.writeValue(scrollMode);
        dest.writeValue(fitMode);
        dest.writeValue(layoutMode);
        dest.writeValue(firstPageAlwaysSingle);
        dest.writeValue(showGapBetweenPages);
        dest.writeValue(scrollbarsEnabled);
        dest.writeValue(backgroundColor);
        // A null drawable is written as a null value and read back as null, so the round trip
        // keeps it.
        dest.writeValue(loadingProgressDrawable);
        dest.writeValue(memoryCacheSize);
        dest.writeValue(diskCacheSize);
        dest.writeValue(invertColors);
        dest.writeValue(toGrayscale);
        dest.writeValue(startZoomScale);
        dest.writeValue(maxZoomScale);
        dest.writeValue(zoomOutBounce);
        dest.writeValue(textSelectionEnabled);
        dest.writeValue(textSharingEnabled);
        dest.writeValue(annotationEditingConfiguration);
        dest.writeValue(annotationRenderConfiguration);
        dest.writeValue(passwordViewThemeConfiguration);
        dest.writeValue(documentThemeConfiguration);
        dest.writeValue(autosaveEnabled);
        dest.writeValue(pagePadding);
        dest.writeValue(videoPlaybackEnabled);
        // The last value written; it must also stay last in the Parcel constructor.
        dest.writeValue(lastViewedPageRestorationEnabled);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoParcel_PSPDFConfiguration> CREATOR
            = new Parcelable.Creator<AutoParcel_PSPDFConfiguration>() {

        @Override
        public AutoParcel_PSPDFConfiguration createFromParcel(Parcel in) {
            // Delegates to the private constructor, so a parcel whose required values are null
            // fails with NullPointerException instead of producing a partial configuration.
            return new AutoParcel_PSPDFConfiguration(in);
        }

        @Override
        public AutoParcel_PSPDFConfiguration[] newArray(int size) {
            // Supplies a typed empty array of the requested size for Parcel's array reads.
            return new AutoParcel_PSPDFConfiguration[size];
        }

    };

}
