package unnamed;

/**
 * Deletes a reader's annotations from the local store; target is the reader's note callbacks and
 * dependency the screen it runs in.
 */
public final class AnnotationDeleter {
    public Object target;
    public Object dependency;
    public AnnotationStore dataSource;

    public void deleteAnnotation(AnnotationData annotation) {
        dataSource.delete(annotation);
    }
}
