package unnamed;

/**
 * The sync module SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in annotationModelMapper; SolvirelApp builds a second one for the
 * reading-progress sync. kind is the number it is built with and is fixed for the life of the
 * module.
 */
public final class AnnotationModelMapper {
    public final int kind;

    public AnnotationModelMapper(int kind) {
        this.kind = kind;
    }
}
