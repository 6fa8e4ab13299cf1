package unnamed;

/**
 * How OldThumbnailView's status badge looks (getBadgeStyle, updateBadge): its visibility, text,
 * background and text colours, and whether the dim overlay is shown.
 */
public final class TextVisibilityHolder {
    public int visibility;
    public int textRes;
    public int backgroundColorRes;
    public int textColorRes;
    /** Shows the dim overlay over the thumbnail (the "unavailable" badge). */
    public boolean enabled;
}
