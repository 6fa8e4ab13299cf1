package unnamed;

public final class UiStatePlaceholder extends UiStateBase {
    /**
     * Two shared, distinct instances with no fields, told apart only by identity.
     */
    public static final UiStatePlaceholder PRIMARY = new UiStatePlaceholder();
    public static final UiStatePlaceholder SECONDARY = new UiStatePlaceholder();
}
