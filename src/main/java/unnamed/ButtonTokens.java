/*
 * Fixed button design tokens, assigned once in the static initializer: color roles, opacities and
 * sizes.
 */
package unnamed;

public abstract class ButtonTokens {
    public static final ColorRole PRIMARY_COLOR;
    public static final ColorRole DISABLED_COLOR;
    public static final float DISABLED_OPACITY;
    public static final ColorRole DISABLED_CONTAINER_COLOR;
    public static final float DISABLED_CONTAINER_OPACITY;
    public static final ColorRole DISABLED_OUTLINE_COLOR;
    public static final float DISABLED_OUTLINE_OPACITY;
    public static final ColorRole FOCUS_COLOR;
    public static final float HEIGHT;
    public static final float SPACING;
    public static final ColorRole SECONDARY_CONTAINER_COLOR;
    public static final float ICON_SIZE;
    public static final float ICON_SPACING;

    static {
        ShapeToken shape = ShapeToken.CornerExtraLarge;
        PRIMARY_COLOR = ColorRole.Primary;
        DISABLED_COLOR = ColorRole.OnSurface;
        DISABLED_OPACITY = 0.38F;
        // Each alias reads the field assigned just before it. Disabled, container and outline
        // colors therefore all resolve to ColorRole.OnSurface. Moving an alias above its source
        // would copy a still-null static.
        DISABLED_CONTAINER_COLOR = DISABLED_COLOR;
        DISABLED_CONTAINER_OPACITY = 0.38F;
        DISABLED_OUTLINE_COLOR = DISABLED_CONTAINER_COLOR;
        // The outline fades more, at 0.12, than the other disabled parts, at 0.38.
        DISABLED_OUTLINE_OPACITY = 0.12F;
        // Focus reuses the primary color role, so changing PRIMARY_COLOR also changes focus.
        FOCUS_COLOR = PRIMARY_COLOR;
        HEIGHT = 44.0F;
        ShapeToken fullShape = ShapeToken.CornerFull;
        SPACING = 4.0F;
        SECONDARY_CONTAINER_COLOR = ColorRole.SecondaryContainer;
        ICON_SIZE = 16.0F;
        ICON_SPACING = 4.0F;
        TypeToken typeScale = TypeToken.BodyMedium;
    }
}
