/*
 * Singleton mutable property reference named jvmFlags: get reads, and set writes, the flags int on
 * the extension object that AnnotationMapper.extensionsOf returns for a MetadataProperty receiver.
 */
package unnamed;

public final class JvmFlagsProperty extends MutablePropertyRef {
    public static final JvmFlagsProperty INSTANCE = new JvmFlagsProperty(JvmMetadataExtensions.class, "jvmFlags", "getJvmFlags(Lkotlin/metadata/KmProperty;)I", 1);

    @Override
    public final Object get(Object receiver) {
        MetadataProperty property = (MetadataProperty) receiver;
        PropertyRef[] properties = JvmMetadataExtensions.delegatedProperties;
        return AnnotationMapper.extensionsOf(property).flags;
    }

    @Override
    public final void set(Object receiver, Object value) {
        MetadataProperty property = (MetadataProperty) receiver;
        // Any Number is accepted and narrowed with intValue(), so a long outside the int range
        // wraps.
        int intValue = ((Number) value).intValue();
        PropertyRef[] properties = JvmMetadataExtensions.delegatedProperties;
        AnnotationMapper.extensionsOf(property).flags = intValue;
    }

    public JvmFlagsProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
