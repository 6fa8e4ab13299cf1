package unnamed;

public final class ButtonStyle extends AnnotationMapper {
    /**
     * The constants take no arguments and differ only by identity.
     */
    public static final ButtonStyle FILLED = new ButtonStyle();

    public static final ButtonStyle TONAL = new ButtonStyle();

    public static final ButtonStyle OUTLINED = new ButtonStyle();

    public static final ButtonStyle TEXT = new ButtonStyle();
}
