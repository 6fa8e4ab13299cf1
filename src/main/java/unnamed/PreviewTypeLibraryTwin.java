package unnamed;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

/*
 * Library twin, kept out of every build: the kotlinx.serialization plumbing of the
 * enum PreviewType (unnamed/PreviewType.java) - its @Serializable marker (@l4f), the lazy serializer
 * holder and the serializer Companion, code the serialization compiler plugin generates - moved here
 * word for word. Nothing reads them; kotlinx.serialization serializes the enum by itself.
 */
@l4f
enum PreviewTypeLibraryTwin {
    ;
    public static final Lazy lazyInstance;
    public static final FieldKindCompanion Companion = new FieldKindCompanion();

    static {
        // With PUBLICATION mode, concurrent first callers may each run the initializer, but only
        // one result is kept.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(20));
    }
}
