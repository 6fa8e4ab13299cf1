package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.framework.AnnotationDefaultsHelper;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Shape annotation defaults class.
 */
public class ShapeAnnotationDefaultsProvider extends InkAnnotationDefaultsProvider implements AnnotationDefaultsBorderStyleProvider, AnnotationDefaultsFillColorProvider {

    /**
     * Also stored as the first entry of borderStylePresets, so both getters hand out the same
     * instance.
     */
    private BorderStylePreset defaultBorderStylePreset;

    private List<BorderStylePreset> borderStylePresets;

    private final AnnotationType annotationType;

    /**
     * Creates a new instance of this class for the given shape annotation type.
     *
     * @param context        The {@link Context} to use.
     * @param annotationType The {@link AnnotationType} of the shape annotation.
     */
    public ShapeAnnotationDefaultsProvider(Context context, AnnotationType annotationType) {
        // The parent supplies color, thickness limits and preview; only border style and fill
        // color are added here.
        super(context);
        defaultBorderStylePreset = new BorderStylePreset(BorderStyle.SOLID);
        this.annotationType = annotationType;
    }

    /**
     * Returns properties supported by inspector for this shape annotation provider.
     * <p>
     * By default, inspector UI allows users to change the following properties:
     * <ul>
     * <li>Color</li>
     * <li>Thickness</li>
     * <li>Border Styles</li>
     * <li>Fill Color</li>
     * </ul>
     *
     * @return List of supported property types for the annotation inspector.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS, AnnotationProperty.BORDER_STYLE, AnnotationProperty.FILL_COLOR);
    }

    /**
     * Returns the default border style properties.
     *
     * @return The default border style properties.
     * @see BorderStylePreset
     */
    @Override
    public BorderStylePreset getDefaultBorderStylePreset() {
        return defaultBorderStylePreset;
    }

    /**
     * Returns the list of border style properties which can be selected in the annotation UI.
     *
     * @return The list of border style properties which can be selected in the annotation UI.
     */
    @Override
    public List<BorderStylePreset> getBorderStylePresets() {
        if (borderStylePresets == null) {
            // Capacity matches the five presets added below.
            borderStylePresets = new ArrayList<>(5);
            // Putting the default first keeps it selectable in the preset list alongside the
            // dashed variants.
            borderStylePresets.add(defaultBorderStylePreset);
            // The four dashed presets differ only in their dash pattern lists.
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 1)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(3, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(6, 6)));
        }
        // Read-only view over the cached list; changing it throws UnsupportedOperationException,
        // but the presets inside are the stored objects.
        return Collections.unmodifiableList(borderStylePresets);
    }

    /**
     * Returns the default fill color in which new shape annotations are drawn.
     *
     * @return The default fill color to use for shape annotations.
     */
    @Override
    public int getDefaultFillColor() {
        // Same helper as the free text provider, so shapes and free text share one default fill
        // color.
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
}
