/*
 * Names the axis, width or height, that a measurement refers to.
 */
package unnamed;

public enum Dimension {
    Width, Height
}
