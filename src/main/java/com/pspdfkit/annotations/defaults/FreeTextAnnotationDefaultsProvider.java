package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationDefaultsHelper;

import java.util.EnumSet;

/**
 * This class represents the default properties values for new free text annotations.
 */
public class FreeTextAnnotationDefaultsProvider implements
        AnnotationDefaultsColorProvider,
        AnnotationDefaultsFillColorProvider,
        AnnotationDefaultsTextSizeProvider,
        AnnotationDefaultsPreviewProvider {

    /**
     * Used only to look up the default font color for the FREETEXT type.
     */
    private final Context context;

    /**
     * Creates a new instance of this class for the given {@link Context}.
     */
    public FreeTextAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the default font color in which new free text annotations are drawn.
     *
     * @return The default font color to use for free text annotations.
     */
    @Override
    public int getDefaultColor() {
        // The font color is looked up per annotation type through the context, unlike the fill
        // color below, which needs neither.
        return AnnotationDefaultsHelper.getDefaultColor(context, AnnotationType.FREETEXT);
    }

    /**
     * Returns the list of colors to display in the color picker of the annotation UI.
     *
     * @return The list of colors for the color inspector preset.
     */
    @Override
    public int[] getAvailableColors() {
        // Returns the shared static array itself, so writing into the returned array changes the
        // palette seen by every provider that returns this field.
        return AnnotationDefaultsHelper.AVAILABLE_COLORS;
    }

    /**
     * Returns a list of properties supported by inspector for this free text annotation provider.
     * <p>
     * By default, inspector UI allows users to change the following FreeText annotation properties:
     * <ul>
     * <li>Font color</li>
     * <li>Fill color</li>
     * <li>Text size</li>
     * </ul>
     *
     * @return List of supported property types for the annotation inspector.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // These three properties match the color, fill color and text size defaults this class
        // supplies.
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.FILL_COLOR, AnnotationProperty.TEXT_SIZE);
    }

    /**
     * Returns the default fill color in which new free text annotations are drawn.
     *
     * @return The default fill color to use for free text annotations.
     */
    @Override
    public int getDefaultFillColor() {
        return AnnotationDefaultsHelper.getDefaultFillColor();
    }

    /**
     * Returns a list of colors to display in the fill color picker of the annotation UI.
     *
     * @return The list of fill colors for the color inspector preset.
     */
    @Override
    public int[] getAvailableFillColors() {
        return AnnotationDefaultsHelper.AVAILABLE_FILL_COLORS;
    }

    /**
     * Whether the default color, fill color, and text size should override the values of the already existing annotation's.
     * <p>
     * Return <code>true</code> in order to override the values of the already existing annotation's when they are changed in the defaults.
     * Return <code>false</code> in order to use values of the already existing annotation's, i. e. the values that were actually entered
     * by the user in the edit UI.
     *
     * @return <code>true</code> in order to override the values of the already existing annotation's when they are changed in the defaults,
     * <code>false</code> in order to use values of the already existing annotation's that were chosen in the edit UI.
     */
    @Override
    public boolean forceDefaults() {
        // With false, editing these defaults leaves existing free text annotations with the values
        // chosen in the edit UI.
        return false;
    }

    /**
     * Returns the default font size of free text annotation text.
     *
     * @return The default text size of the free text annotation text.
     */
    @Override
    public float getDefaultTextSize() {
        // Keep the default inside the range from getMinTextSize() to getMaxTextSize(); 16 lies
        // within 10 to 60.
        return 16.0F;
    }

    /**
     * @return The maximum possible text size that can be selected in the inspector.
     */
    @Override
    public float getMaxTextSize() {
        return 60.0F;
    }

    /**
     * @return The minimum possible text size that can be selected in the inspector.
     */
    @Override
    public float getMinTextSize() {
        return 10.0F;
    }

    /**
     * Controls whether a preview is available in the annotation edit UI.
     *
     * @return <code>true</code> If the preview is available in the annotation edit UI.
     */
    @Override
    public boolean isPreviewEnabled() {
        return true;
    }

}
