/*
 * Serializes an annotation content source by writing its content string under the single field
 * content. The encoder holds no state, so the shared INSTANCE can be reused.
 */
package unnamed;

import java.io.IOException;

public final class AnnotationContentEncoder implements Encoder {
    public static final AnnotationContentEncoder INSTANCE = new AnnotationContentEncoder();
    public static final FieldName CONTENT = FieldName.of("content");

    @Override
    public final void encode(Object source, Object writer) throws IOException {
        AnnotationContentSource annotationContentSource = (AnnotationContentSource) source;
        DataWriter dataWriter = (DataWriter) writer;
        // Casting to the implementation class means any other AnnotationContentSource throws
        // ClassCastException here.
        String content = ((AnnotationContentSourceImpl) annotationContentSource).content;
        dataWriter.write(CONTENT, content);
    }
}
