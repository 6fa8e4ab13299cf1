/*
 * Fixed sheet styling tokens set once at class load: a container shape rounded at the top, a drag
 * handle color, and a 4 by 32 handle at full opacity.
 */
package unnamed;

public abstract class SheetDefaults {
    public static final ShapeToken containerShape;
    public static final ColorToken dragHandleColor;
    public static final float dragHandleHeight;
    public static final float dragHandleWidth;
    public static final float dragHandleOpacity;

    static {
        ColorToken containerColor = ColorToken.SurfaceContainerLow;
        containerShape = ShapeToken.CornerExtraLargeTop;
        dragHandleColor = ColorToken.OnSurfaceVariant;
        dragHandleHeight = 4.0f;
        dragHandleWidth = 32.0f;
        dragHandleOpacity = 1.0f;
    }
}
