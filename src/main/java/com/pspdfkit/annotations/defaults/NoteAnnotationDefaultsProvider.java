package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationDefaultsHelper;

import java.util.EnumSet;

/**
 * Note annotation defaults class.
 */
public class NoteAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider, AnnotationDefaultsNoteIconProvider {

    private final Context context;

    /**
     * Creates a new instance of this class for the given {@link Context}.
     */
    public NoteAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the default note annotation color.
     *
     * @return The default note annotation color.
     */
    @Override
    public int getDefaultColor() {
        // The color is looked up for the NOTE type, and the palette below is the note-specific
        // array rather than the general one.
        return AnnotationDefaultsHelper.getDefaultColor(context, AnnotationType.NOTE);
    }

    /**
     * Returns the list of colors to display in the color picker of the annotation UI.
     *
     * @return The list of colors for the color inspector preset.
     */
    @Override
    public int[] getAvailableColors() {
        return AnnotationDefaultsHelper.AVAILABLE_NOTE_COLORS;
    }

    /**
     * By default, inspector UI doesn't allow users to change any of the Note annotation properties.
     *
     * @return Empty list of supported properties (none).
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // noneOf gives a new empty set on each call, so the inspector offers no note properties.
        return EnumSet.noneOf(AnnotationProperty.class);
    }

    /**
     * Returns the list of icon names to display in the icon picker of the annotation UI.
     *
     * @return The list of icon names for the icon inspector preset.
     */
    @Override
    public String[] getAvailableIconNames() {
        return AnnotationDefaultsHelper.AVAILABLE_ICON_NAMES;
    }

    /**
     * Whether the default color should override the values of the already existing annotation's.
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
        // With false, changing these defaults leaves existing notes with the color chosen in the
        // edit UI.
        return false;
    }

    @Override
    public String getDefaultIconName() {
        // A fixed name returned as is; it is not checked against getAvailableIconNames().
        return "Note";
    }

}
