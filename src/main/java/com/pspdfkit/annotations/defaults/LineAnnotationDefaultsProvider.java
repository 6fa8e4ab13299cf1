package com.pspdfkit.annotations.defaults;

import android.content.Context;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Line annotation defaults class.
 */
public class LineAnnotationDefaultsProvider extends ShapeAnnotationDefaultsProvider implements AnnotationDefaultsLineEndTypeProvider {

    private Pair<LineEndType, LineEndType> defaultLineEnds;

    private ArrayList<LineEndType> lineEndTypes;

    /**
     * Creates a new instance of this class for the given {@link Context} and {@link AnnotationType#LINE}.
     */
    public LineAnnotationDefaultsProvider(Context context) {
        this(context, AnnotationType.LINE);
    }

    /**
     * Creates a new instance of this class for the given annotation type.
     *
     * @param context        The {@link Context} to use.
     * @param annotationType The {@link AnnotationType} of the line annotation.
     */
    public LineAnnotationDefaultsProvider(Context context, AnnotationType annotationType) {
        super(context, annotationType);
        // Both ends start as NONE, so a new line has no end decorations and getDefaultLineEnds()
        // never returns null.
        defaultLineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);
    }

    /**
     * Returns properties supported by inspector for this line annotation provider.
     * <p>
     * By default, inspector UI allows users to change the following properties:
     * <ul>
     * <li>Color</li>
     * <li>Thickness</li>
     * <li>Border Styles</li>
     * <li>Line Ends</li>
     * <li>Line Ends Fill Color</li>
     * </ul>
     *
     * @return List of supported property types for the annotation inspector.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // Replaces the shape set: FILL_COLOR is dropped, and LINE_ENDS and LINE_ENDS_FILL_COLOR
        // are added.
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS, AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.LINE_ENDS, AnnotationProperty.LINE_ENDS_FILL_COLOR);
    }

    @Override
    public Pair<LineEndType, LineEndType> getDefaultLineEnds() {
        return defaultLineEnds;
    }

    @Override
    public List<LineEndType> getAvailableLineEndTypes() {
        // Built on the first call and kept, so every later call wraps the same list.
        if (lineEndTypes == null) {
            // Matches the ten entries added below; adding more entries only makes the list grow.
            final int expectedNumberOfLineEndInspectorOptions = 10;
            lineEndTypes = new ArrayList<>(expectedNumberOfLineEndInspectorOptions);

            lineEndTypes.add(LineEndType.NONE);
            lineEndTypes.add(LineEndType.SQUARE);
            lineEndTypes.add(LineEndType.CIRCLE);
            lineEndTypes.add(LineEndType.DIAMOND);
            lineEndTypes.add(LineEndType.OPEN_ARROW);
            lineEndTypes.add(LineEndType.CLOSED_ARROW);
            lineEndTypes.add(LineEndType.BUTT);
            lineEndTypes.add(LineEndType.REVERSE_OPEN_ARROW);
            lineEndTypes.add(LineEndType.REVERSE_CLOSED_ARROW);
            lineEndTypes.add(LineEndType.SLASH);
        }
        // Read-only view over the cached list; calling add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(lineEndTypes);
    }

}
