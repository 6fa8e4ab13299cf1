package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationDefaultsHelper;

import java.util.EnumSet;

/**
 * Ink annotation defaults class.
 */
public class InkAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider,
        AnnotationDefaultsThicknessProvider,
        AnnotationDefaultsPreviewProvider {

    /**
     * Protected so subclasses can reach it; ShapeAnnotationDefaultsProvider and
     * LineAnnotationDefaultsProvider inherit every method below that they do not override.
     */
    protected final Context context;

    /**
     * Creates a new instance of this class for the given {@link Context}.
     */
    public InkAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    /**
     * Return the default ink color.
     *
     * @return The default ink color.
     */
    @Override
    public int getDefaultColor() {
        return AnnotationDefaultsHelper.getDefaultColor(context, AnnotationType.INK);
    }

    /**
     * Returns the list of colors to display in the color picker of the annotation UI.
     *
     * @return The list of colors for the color inspector preset.
     */
    @Override
    public int[] getAvailableColors() {
        // Returns the shared static array itself, so writes into it reach every provider returning
        // this field.
        return AnnotationDefaultsHelper.AVAILABLE_COLORS;
    }

    /**
     * Returns a list of properties supported by inspector for this ink annotation provider.
     * By default, inspector UI allows users to change the following Ink annotation properties:
     * <ul>
     * <li>Color</li>
     * <li>Thickness</li>
     * </ul>
     *
     * @return List of supported property types for the annotation inspector.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // Subclasses replace this set: shapes add border style and fill color, and lines add
        // border style and line ends.
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS);
    }

    /**
     * Whether the default color and thickness should override the values of the already existing annotation's.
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
        return false;
    }

    /**
     * Returns the default ink line width.
     *
     * @return The default ink line width.
     */
    @Override
    public float getDefaultThickness() {
        // Keep the default inside getMinThickness() to getMaxThickness(); 10 lies within 1 to 40,
        // and the shape and line providers inherit all three values.
        return 10.0F;
    }

    /**
     * @return The maximum possible thickness that can be selected in the inspector.
     */
    @Override
    public float getMaxThickness() {
        return 40.0F;
    }

    /**
     * @return The minimum possible thickness that can be selected in the inspector.
     */
    @Override
    public float getMinThickness() {
        return 1.0F;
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
