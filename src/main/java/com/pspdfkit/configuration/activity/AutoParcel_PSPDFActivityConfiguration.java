/*
 * Holds an immutable set of activity-level viewer settings: a wrapped PSPDFConfiguration, the
 * activity class, extras, title and layout, a run of feature flags, a page index, and optional
 * search and theme sub-configurations. The values are moved across Android Parcels in a fixed
 * order. writeToParcel writes each one with Parcel.writeValue, and CREATOR rebuilds an instance
 * through the private Parcel constructor, which reads them back in that same order and hands them
 * to the main constructor, so its null checks run on both paths. equals, hashCode and toString
 * each cover every field.
 */
package com.pspdfkit.configuration.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.theming.ActionBarIconsThemeConfiguration;
import com.pspdfkit.configuration.theming.InlineSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.ModularSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.OutlineThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailGridThemeConfiguration;

import java.util.EnumSet;

final class AutoParcel_PSPDFActivityConfiguration extends PSPDFActivityConfiguration {
    /**
     * Android looks up a public static field with exactly this name to unparcel the type.
     * createFromParcel is the only path from a Parcel back to an instance.
     */
    public static final Parcelable.Creator<AutoParcel_PSPDFActivityConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_PSPDFActivityConfiguration>() {
        @Override
        public AutoParcel_PSPDFActivityConfiguration createFromParcel(Parcel in) {
            // The private constructor consumes the Parcel positionally, so this only works if the
            // Parcel was filled by writeToParcel of this class.
            return new AutoParcel_PSPDFActivityConfiguration(in);
        }

        @Override
        public AutoParcel_PSPDFActivityConfiguration[] newArray(int size) {
            // The array slots start out null; the framework fills them as it reads each element.
            return new AutoParcel_PSPDFActivityConfiguration[size];
        }
    };

    /**
     * Handed to every readValue call so that the library's own Parcelable and Serializable types
     * (the nested configurations, the enum set) can be resolved while reading, rather than relying
     * on the framework's default loader.
     */
    private static final ClassLoader CL = AutoParcel_PSPDFActivityConfiguration.class.getClassLoader();

    /**
     * Must be non-null: the constructor rejects null, and equals and hashCode dereference it
     * without a check.
     */
    private final PSPDFConfiguration configuration;
    private final String activityClass;
    /**
     * Stored as passed; the constructor makes no copy, so later changes to the caller's Bundle
     * show through getActivityExtras, equals and hashCode.
     */
    private final Bundle activityExtras;
    private final String activityTitle;
    private final int layout;
    private final boolean immersiveMode;
    private final boolean showPageNumberOverlay;
    private final boolean showPageLabels;
    private final boolean showDocumentTitleOverlayEnabled;
    private final boolean thumbnailBarEnabled;
    private final boolean thumbnailGridEnabled;
    private final boolean documentEditorEnabled;
    private final boolean searchEnabled;
    /**
     * Kept as a plain int with no range check; it is compared and hashed by value.
     */
    private final int searchType;
    private final boolean printingEnabled;
    /**
     * Required non-null like configuration; equals and hashCode call methods on it directly.
     */
    private final HUDViewMode hudViewMode;
    private final boolean annotationListEnabled;
    /**
     * Required non-null and stored as passed, so the set the caller supplied is the one returned
     * by getListedAnnotationTypes.
     */
    private final EnumSet<AnnotationType> listedAnnotationTypes;
    private final boolean outlineEnabled;
    private final boolean bookmarkListEnabled;
    private final boolean bookmarkEditingEnabled;
    private final boolean shareEnabled;
    /**
     * Exposed through page(), and written and read at that getter's slot in the Parcel order.
     */
    private final int pageIndex;
    /**
     * This and the theme configurations below may be null; equals treats two nulls as equal, and
     * hashCode counts null as 0.
     */
    private final SearchConfiguration searchConfiguration;
    private final ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration;
    private final InlineSearchThemeConfiguration inlineSearchThemeConfiguration;
    private final ModularSearchThemeConfiguration modularSearchThemeConfiguration;
    private final OutlineThemeConfiguration outlineThemeConfiguration;
    private final ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration;
    private final ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration;

    /**
     * Only configuration, hudViewMode and listedAnnotationTypes are checked; every other reference
     * may be null. Each NullPointerException message names the matching getter, so a failure
     * points at the value that was missing. If a check throws, the partly assigned object is never
     * returned.
     */
    AutoParcel_PSPDFActivityConfiguration(PSPDFConfiguration configuration, String activityClass, Bundle activityExtras, String activityTitle, int layout, boolean immersiveMode, boolean showPageNumberOverlay, boolean showPageLabels, boolean showDocumentTitleOverlayEnabled, boolean thumbnailBarEnabled, boolean thumbnailGridEnabled, boolean documentEditorEnabled, boolean searchEnabled, int searchType, boolean printingEnabled, HUDViewMode hudViewMode, boolean annotationListEnabled, EnumSet<AnnotationType> listedAnnotationTypes, boolean outlineEnabled, boolean bookmarkListEnabled, boolean bookmarkEditingEnabled, boolean shareEnabled, int pageIndex, SearchConfiguration searchConfiguration, ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration, InlineSearchThemeConfiguration inlineSearchThemeConfiguration, ModularSearchThemeConfiguration modularSearchThemeConfiguration, OutlineThemeConfiguration outlineThemeConfiguration, ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration, ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration) {
        if (configuration == null) {
            throw new NullPointerException("Null getConfiguration");
        }
        this.configuration = configuration;
        this.activityClass = activityClass;
        this.activityExtras = activityExtras;
        this.activityTitle = activityTitle;
        this.layout = layout;
        this.immersiveMode = immersiveMode;
        this.showPageNumberOverlay = showPageNumberOverlay;
        this.showPageLabels = showPageLabels;
        this.showDocumentTitleOverlayEnabled = showDocumentTitleOverlayEnabled;
        this.thumbnailBarEnabled = thumbnailBarEnabled;
        this.thumbnailGridEnabled = thumbnailGridEnabled;
        this.documentEditorEnabled = documentEditorEnabled;
        this.searchEnabled = searchEnabled;
        this.searchType = searchType;
        this.printingEnabled = printingEnabled;
        if (hudViewMode == null) {
            throw new NullPointerException("Null getHudViewMode");
        }
        this.hudViewMode = hudViewMode;
        this.annotationListEnabled = annotationListEnabled;
        if (listedAnnotationTypes == null) {
            throw new NullPointerException("Null getListedAnnotationTypes");
        }
        this.listedAnnotationTypes = listedAnnotationTypes;
        this.outlineEnabled = outlineEnabled;
        this.bookmarkListEnabled = bookmarkListEnabled;
        this.bookmarkEditingEnabled = bookmarkEditingEnabled;
        this.shareEnabled = shareEnabled;
        this.pageIndex = pageIndex;
        this.searchConfiguration = searchConfiguration;
        this.actionBarIconsThemeConfiguration = actionBarIconsThemeConfiguration;
        this.inlineSearchThemeConfiguration = inlineSearchThemeConfiguration;
        this.modularSearchThemeConfiguration = modularSearchThemeConfiguration;
        this.outlineThemeConfiguration = outlineThemeConfiguration;
        this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration;
        this.thumbnailGridThemeConfiguration = thumbnailGridThemeConfiguration;
    }

    // Reads the values in the same order as writeToParcel writes them.
    private AutoParcel_PSPDFActivityConfiguration(Parcel in) {
        // Each primitive slot comes back as the boxed Integer or Boolean that writeValue stored
        // and is then unboxed. If the read order drifts from the write order, a cast fails with
        // ClassCastException. A null in a primitive slot would throw NullPointerException on
        // unboxing. The EnumSet cast is unchecked.
        this(
            (PSPDFConfiguration) in.readValue(CL),
            (String) in.readValue(CL),
            (Bundle) in.readValue(CL),
            (String) in.readValue(CL),
            (int) ((Integer) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (int) ((Integer) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (HUDViewMode) in.readValue(CL),
            (boolean) ((Boolean) in.readValue(CL)),
            (EnumSet<AnnotationType>) in.readValue(CL),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (boolean) ((Boolean) in.readValue(CL)),
            (int) ((Integer) in.readValue(CL)),
            (SearchConfiguration) in.readValue(CL),
            (ActionBarIconsThemeConfiguration) in.readValue(CL),
            (InlineSearchThemeConfiguration) in.readValue(CL),
            (ModularSearchThemeConfiguration) in.readValue(CL),
            (OutlineThemeConfiguration) in.readValue(CL),
            (ThumbnailBarThemeConfiguration) in.readValue(CL),
            (ThumbnailGridThemeConfiguration) in.readValue(CL)
        );
    }

    @Override
    public final PSPDFConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public final String getActivityClass() {
        return activityClass;
    }

    @Override
    public final Bundle getActivityExtras() {
        // Returns the stored Bundle itself, so a caller's edits change this object's equality and
        // hash.
        return activityExtras;
    }

    @Override
    public final String getActivityTitle() {
        return activityTitle;
    }

    @Override
    public final int getLayout() {
        return layout;
    }

    @Override
    public final boolean isImmersiveMode() {
        return immersiveMode;
    }

    @Override
    public final boolean isShowPageNumberOverlay() {
        return showPageNumberOverlay;
    }

    @Override
    public final boolean isShowPageLabels() {
        return showPageLabels;
    }

    @Override
    public final boolean isShowDocumentTitleOverlayEnabled() {
        return showDocumentTitleOverlayEnabled;
    }

    @Override
    public final boolean isThumbnailBarEnabled() {
        return thumbnailBarEnabled;
    }

    @Override
    public final boolean isThumbnailGridEnabled() {
        return thumbnailGridEnabled;
    }

    @Override
    public final boolean isDocumentEditorEnabled() {
        return documentEditorEnabled;
    }

    @Override
    public final boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public final int getSearchType() {
        return searchType;
    }

    @Override
    public final boolean isPrintingEnabled() {
        return printingEnabled;
    }

    @Override
    public final HUDViewMode getHudViewMode() {
        return hudViewMode;
    }

    @Override
    public final boolean isAnnotationListEnabled() {
        return annotationListEnabled;
    }

    /**
     * Returns the stored EnumSet itself; adding or removing types through it changes what equals
     * and hashCode see.
     */
    @Override
    public final EnumSet<AnnotationType> getListedAnnotationTypes() {
        return listedAnnotationTypes;
    }

    @Override
    public final boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    @Override
    public final boolean isBookmarkListEnabled() {
        return bookmarkListEnabled;
    }

    @Override
    public final boolean isBookmarkEditingEnabled() {
        return bookmarkEditingEnabled;
    }

    @Override
    public final boolean isShareEnabled() {
        return shareEnabled;
    }

    /**
     * Returns pageIndex; the getter name differs from the field, and equals and writeToParcel both
     * go through page().
     */
    @Override
    public final int page() {
        return pageIndex;
    }

    @Override
    public final SearchConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }

    @Override
    public final ActionBarIconsThemeConfiguration getActionBarIconsThemeConfiguration() {
        return actionBarIconsThemeConfiguration;
    }

    @Override
    public final InlineSearchThemeConfiguration getInlineSearchThemeConfiguration() {
        return inlineSearchThemeConfiguration;
    }

    @Override
    public final ModularSearchThemeConfiguration getModularSearchThemeConfiguration() {
        return modularSearchThemeConfiguration;
    }

    @Override
    public final OutlineThemeConfiguration getOutlineThemeConfiguration() {
        return outlineThemeConfiguration;
    }

    @Override
    public final ThumbnailBarThemeConfiguration getThumbnailBarThemeConfiguration() {
        return thumbnailBarThemeConfiguration;
    }

    @Override
    public final ThumbnailGridThemeConfiguration getThumbnailGridThemeConfiguration() {
        return thumbnailGridThemeConfiguration;
    }

    /**
     * Each label uses the getter name rather than the field name. Nested values print through
     * their own toString, so the output embeds the wrapped configuration's text.
     */
    @Override
    public final String toString() {
        return "PSPDFActivityConfiguration{getConfiguration=" + configuration + ", getActivityClass=" + activityClass + ", getActivityExtras="
                + activityExtras + ", getActivityTitle=" + activityTitle + ", getLayout=" + layout + ", isImmersiveMode=" + immersiveMode
                + ", isShowPageNumberOverlay=" + showPageNumberOverlay + ", isShowPageLabels=" + showPageLabels + ", isShowDocumentTitleOverlayEnabled="
                + showDocumentTitleOverlayEnabled + ", isThumbnailBarEnabled=" + thumbnailBarEnabled + ", isThumbnailGridEnabled=" + thumbnailGridEnabled + ", isDocumentEditorEnabled="
                + documentEditorEnabled + ", isSearchEnabled=" + searchEnabled + ", getSearchType=" + searchType + ", isPrintingEnabled=" + printingEnabled
                + ", getHudViewMode=" + hudViewMode + ", isAnnotationListEnabled=" + annotationListEnabled + ", getListedAnnotationTypes=" + listedAnnotationTypes
                + ", isOutlineEnabled=" + outlineEnabled + ", isBookmarkListEnabled=" + bookmarkListEnabled + ", isBookmarkEditingEnabled=" + bookmarkEditingEnabled
                + ", isShareEnabled=" + shareEnabled + ", page=" + pageIndex + ", getSearchConfiguration=" + searchConfiguration
                + ", getActionBarIconsThemeConfiguration=" + actionBarIconsThemeConfiguration + ", getInlineSearchThemeConfiguration=" + inlineSearchThemeConfiguration
                + ", getModularSearchThemeConfiguration=" + modularSearchThemeConfiguration + ", getOutlineThemeConfiguration=" + outlineThemeConfiguration
                + ", getThumbnailBarThemeConfiguration=" + thumbnailBarThemeConfiguration + ", getThumbnailGridThemeConfiguration=" + thumbnailGridThemeConfiguration + "}";
    }

    /**
     * The other object's values are read through its getters, not its fields, so an instance
     * compares equal to any PSPDFActivityConfiguration implementation that reports the same
     * values.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(o instanceof PSPDFActivityConfiguration)) {
            return false;
        }
        PSPDFActivityConfiguration that = (PSPDFActivityConfiguration) o;
        // configuration, hudViewMode and listedAnnotationTypes are dereferenced directly because
        // the constructor guarantees they are non-null. The nullable references use the ternary
        // form so that two nulls match and one null does not.
        return configuration.equals(that.getConfiguration())
                && (activityClass == null ? that.getActivityClass() == null : activityClass.equals(that.getActivityClass()))
                && (activityExtras == null ? that.getActivityExtras() == null : activityExtras.equals(that.getActivityExtras()))
                && (activityTitle == null ? that.getActivityTitle() == null : activityTitle.equals(that.getActivityTitle()))
                && layout == that.getLayout()
                && immersiveMode == that.isImmersiveMode()
                && showPageNumberOverlay == that.isShowPageNumberOverlay()
                && showPageLabels == that.isShowPageLabels()
                && showDocumentTitleOverlayEnabled == that.isShowDocumentTitleOverlayEnabled()
                && thumbnailBarEnabled == that.isThumbnailBarEnabled()
                && thumbnailGridEnabled == that.isThumbnailGridEnabled()
                && documentEditorEnabled == that.isDocumentEditorEnabled()
                && searchEnabled == that.isSearchEnabled()
                && searchType == that.getSearchType()
                && printingEnabled == that.isPrintingEnabled()
                && hudViewMode.equals(that.getHudViewMode())
                && annotationListEnabled == that.isAnnotationListEnabled()
                && listedAnnotationTypes.equals(that.getListedAnnotationTypes())
                && outlineEnabled == that.isOutlineEnabled()
                && bookmarkListEnabled == that.isBookmarkListEnabled()
                && bookmarkEditingEnabled == that.isBookmarkEditingEnabled()
                && shareEnabled == that.isShareEnabled()
                && pageIndex == that.page()
                && (searchConfiguration == null ? that.getSearchConfiguration() == null : searchConfiguration.equals(that.getSearchConfiguration()))
                && (actionBarIconsThemeConfiguration == null ? that.getActionBarIconsThemeConfiguration() == null : actionBarIconsThemeConfiguration.equals(that.getActionBarIconsThemeConfiguration()))
                && (inlineSearchThemeConfiguration == null ? that.getInlineSearchThemeConfiguration() == null : inlineSearchThemeConfiguration.equals(that.getInlineSearchThemeConfiguration()))
                && (modularSearchThemeConfiguration == null ? that.getModularSearchThemeConfiguration() == null : modularSearchThemeConfiguration.equals(that.getModularSearchThemeConfiguration()))
                && (outlineThemeConfiguration == null ? that.getOutlineThemeConfiguration() == null : outlineThemeConfiguration.equals(that.getOutlineThemeConfiguration()))
                && (thumbnailBarThemeConfiguration == null ? that.getThumbnailBarThemeConfiguration() == null : thumbnailBarThemeConfiguration.equals(that.getThumbnailBarThemeConfiguration()))
                && (thumbnailGridThemeConfiguration == null ? that.getThumbnailGridThemeConfiguration() == null : thumbnailGridThemeConfiguration.equals(that.getThumbnailGridThemeConfiguration()));
    }

    /**
     * Starts at 1; for each field in declaration order, multiplies by 1000003 and then XORs in
     * that field's hash, so equal field values always give equal hashes, as equals requires. The
     * int arithmetic wraps silently. For example, if configuration.hashCode() is 0, h is 1000003
     * after the first XOR; the next multiply gives 1000006000009, which wraps to -721379959 before
     * activityClass is mixed in.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= configuration.hashCode();
        h *= 1000003;
        // Null reference fields contribute 0, so any combination of null and non-null values can
        // be hashed without throwing.
        h ^= (activityClass == null) ? 0 : activityClass.hashCode();
        h *= 1000003;
        h ^= (activityExtras == null) ? 0 : activityExtras.hashCode();
        h *= 1000003;
        h ^= (activityTitle == null) ? 0 : activityTitle.hashCode();
        h *= 1000003;
        h ^= layout;
        h *= 1000003;
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so flipping one
        // flag changes the result.
        h ^= immersiveMode ? 1231 : 1237;
        h *= 1000003;
        h ^= showPageNumberOverlay ? 1231 : 1237;
        h *= 1000003;
        h ^= showPageLabels ? 1231 : 1237;
        h *= 1000003;
        h ^= showDocumentTitleOverlayEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= thumbnailBarEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= thumbnailGridEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= documentEditorEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= searchEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= searchType;
        h *= 1000003;
        h ^= printingEnabled ? 1231 : 1237;
        h *= 1000003;
        // No null guard is needed here or for listedAnnotationTypes, because the constructor
        // rejects null for both.
        h ^= hudViewMode.hashCode();
        h *= 1000003;
        h ^= annotationListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= listedAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= outlineEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmarkListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmarkEditingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= shareEnabled ? 1231 : 1237;
        h *= 1000003;
        // Mixed in like layout and searchType, by its raw int value.
        h ^= pageIndex;
        h *= 1000003;
        h ^= (searchConfiguration == null) ? 0 : searchConfiguration.hashCode();
        h *= 1000003;
        h ^= (actionBarIconsThemeConfiguration == null) ? 0 : actionBarIconsThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (inlineSearchThemeConfiguration == null) ? 0 : inlineSearchThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (modularSearchThemeConfiguration == null) ? 0 : modularSearchThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (outlineThemeConfiguration == null) ? 0 : outlineThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (thumbnailBarThemeConfiguration == null) ? 0 : thumbnailBarThemeConfiguration.hashCode();
        h *= 1000003;
        // Reordering these steps changes every hash without breaking equality, because each field
        // still contributes.
        h ^= (thumbnailGridThemeConfiguration == null) ? 0 : thumbnailGridThemeConfiguration.hashCode();
        return h;
    }

    /**
     * The write order is a contract with the private Parcel constructor: a new field must be
     * inserted at the same position in both places, or every later slot is read as the wrong type.
     * Primitive values are autoboxed here, which is why the reader unboxes Integer and Boolean.
     * flags is not consulted.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Values are taken through the final getters, which return the fields unchanged, so the
        // Parcel holds exactly the stored state.
        dest.writeValue(getConfiguration());
        dest.writeValue(getActivityClass());
        dest.writeValue(getActivityExtras());
        dest.writeValue(getActivityTitle());
        dest.writeValue(getLayout());
        dest.writeValue(isImmersiveMode());
        dest.writeValue(isShowPageNumberOverlay());
        dest.writeValue(isShowPageLabels());
        dest.writeValue(isShowDocumentTitleOverlayEnabled());
        dest.writeValue(isThumbnailBarEnabled());
        dest.writeValue(isThumbnailGridEnabled());
        dest.writeValue(isDocumentEditorEnabled());
        dest.writeValue(isSearchEnabled());
        dest.writeValue(getSearchType());
        dest.writeValue(isPrintingEnabled());
        dest.writeValue(getHudViewMode());
        dest.writeValue(isAnnotationListEnabled());
        // Parcel.writeValue has to be able to serialize the set, which EnumSet supports as a
        // Serializable.
        dest.writeValue(getListedAnnotationTypes());
        dest.writeValue(isOutlineEnabled());
        dest.writeValue(isBookmarkListEnabled());
        dest.writeValue(isBookmarkEditingEnabled());
        dest.writeValue(isShareEnabled());
        // Written at the pageIndex position that the reader passes back as the pageIndex
        // constructor argument.
        dest.writeValue(page());
        dest.writeValue(getSearchConfiguration());
        dest.writeValue(getActionBarIconsThemeConfiguration());
        dest.writeValue(getInlineSearchThemeConfiguration());
        dest.writeValue(getModularSearchThemeConfiguration());
        dest.writeValue(getOutlineThemeConfiguration());
        dest.writeValue(getThumbnailBarThemeConfiguration());
        dest.writeValue(getThumbnailGridThemeConfiguration());
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
