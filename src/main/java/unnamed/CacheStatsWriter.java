/*
 * Encoder that writes a CacheSizeStats into a DataWriter as two fields: current cache size bytes,
 * then max cache size bytes. The two field descriptors are built once in the static block and
 * carry protobuf tags 1 and 2. All callers share the single INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsWriter implements Encoder {
    public static final CacheStatsWriter INSTANCE = new CacheStatsWriter();
    public static final FieldDescriptor currentCacheSizeBytesField;
    public static final FieldDescriptor maxCacheSizeBytesField;

    static {
        // Each descriptor holds an immutable copy of a map from annotation class to its tag
        // annotation; the two tags must stay distinct.
        HashMap hashMap = StringBuilderUtil.hashMapOf(ibd.class, new ProtobufTagAnnotation(1));
        currentCacheSizeBytesField = new FieldDescriptor("currentCacheSizeBytes", StringBuilderUtil.immutableCopy(hashMap));
        HashMap hashMap2 = StringBuilderUtil.hashMapOf(ibd.class, new ProtobufTagAnnotation(2));
        maxCacheSizeBytesField = new FieldDescriptor("maxCacheSizeBytes", StringBuilderUtil.immutableCopy(hashMap2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a CacheSizeStats and obj2 a DataWriter, otherwise a ClassCastException is
        // thrown.
        CacheSizeStats stats = (CacheSizeStats) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        dataWriter.add(currentCacheSizeBytesField, stats.currentCacheSizeBytes);
        dataWriter.add(maxCacheSizeBytesField, stats.maxCacheSizeBytes);
    }
}
