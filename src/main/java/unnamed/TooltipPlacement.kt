package unnamed

/**
 * Where a tooltip's pointer sits (BaseTooltip.positionTooltip): ordinals 0 and 1 point from the
 * top, 2 from the right side and 3 and 4 from the bottom; LEFT/RIGHT/CENTER name the edge the
 * pointer is aligned to. The order is the one positionTooltip reads.
 */
enum class TooltipPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
}
