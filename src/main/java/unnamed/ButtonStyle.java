package unnamed;

public final class ButtonStyle extends AnnotationMapper {
    /**
     * The constants take no arguments and differ only by identity.
     */
    public static final ButtonStyle FILLED = new ButtonStyle();

    public static final ButtonStyle TONAL = new ButtonStyle();

    public static final ButtonStyle OUTLINED = new ButtonStyle();

    public static final ButtonStyle TEXT = new ButtonStyle();
    /** A filled button of a destructive action (delete, remove), drawn in the error colour. */
    public static final ButtonStyle FILLED_DESTRUCTIVE = new ButtonStyle();
}
