package com.pspdfkit.annotations.defaults;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Specifies default line end types used when adding new annotations such as lines and arrows.
 */
public interface AnnotationDefaultsLineEndTypeProvider extends AnnotationDefaultsProvider {

    /**
     * Specify which line ends are set by default to newly created line annotations.
     * <p>
     * The first item in the pair being the value for the start line end.
     * The second item in the pair being the value for the end line end.
     *
     * @return The default line ends.
     */
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    /**
     * Specify the options available to the end user for choosing the line ends of line annotations.
     * An annotation can have 2 line ends: the line start end and the line end end.
     *
     * @return All of the line end types options available to end user
     */
    List<LineEndType> getAvailableLineEndTypes();
}
