/*
 * Encodes a StorageMetricsHolder by adding its storageMetrics value to a DataWriter under one
 * field descriptor named storageMetrics, tagged with a ProtobufTagAnnotation of 1. The descriptor
 * is built once in the static block and shared through the single INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final FieldDescriptor storageMetricsDescriptor;
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    static {
        ProtobufTagAnnotation tagAnnotation = new ProtobufTagAnnotation(1);
        HashMap map = StringBuilderUtil.mapOf(tagAnnotation.annotationType(), tagAnnotation);
        storageMetricsDescriptor = new FieldDescriptor("storageMetrics", StringBuilderUtil.copyOf(map));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((DataWriter) obj2).add(storageMetricsDescriptor, ((StorageMetricsHolder) obj).storageMetrics);
    }
}
