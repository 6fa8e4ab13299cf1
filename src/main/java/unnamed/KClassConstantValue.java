/*
 * Turns a class-reference constant into a KClass type whose argument comes either from a stored
 * type or from a class id plus an array depth.
 */
package unnamed;

public final class KClassConstantValue extends ValueHolder8 {
    public KClassConstantValue(ClassId3 classId, int i) {
        super(new LiteralBackedValue(new ClassLiteral(classId, i)));
    }

    @Override
    public final KotlinType2 convert(StorageManager storageManager) {
        TypeAttributes attr = TypeAttributes.DEFAULT;
        BuiltInsProvider builtIns = storageManager.builtIns();
        // The KClass descriptor from the built-ins becomes the outer classifier of the returned
        // type.
        ClassDescriptor2 kClassDescriptor = builtIns.getBuiltInClass(DefaultProvider3.kClass.fqName());
        Object value = this.value;
        ClassValueSource source = (ClassValueSource) value;
        KotlinType2 argumentType;
        if (source instanceof TypeBackedValue) {
            argumentType = ((TypeBackedValue) value).type;
        } else {
            // Any value source other than the two handled kinds is reported, and the method
            // returns null.
            if (!(source instanceof LiteralBackedValue)) {
                ErrorReporter.failUnexpected();
                return null;
            }
            ClassLiteral classLiteral = ((LiteralBackedValue) value).literal;
            ClassId3 classId = classLiteral.classId;
            int arrayDimensions = classLiteral.arrayDimensions;
            ClassDescriptor2 descriptor = DataUtils.findClass(storageManager, classId);
            // An unresolved class becomes an error type that records the class id and the array
            // dimensions, instead of failing.
            if (descriptor == null) {
                argumentType = ErrorTypes.createErrorType(TypeErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, classId.toString(), String.valueOf(arrayDimensions));
            } else {
                DefaultType defaultType = descriptor.getDefaultType();
                NullableDelegate type = DocumentMapper.toFlexibleType(defaultType);
                // Wrap the class type once per array dimension.
                for (int i = 0; i < arrayDimensions; i++) {
                    // Each pass nests one more array level; for example, arrayDimensions 2 gives
                    // an array of arrays of the class, and 0 leaves the class's default type.
                    BuiltInsProvider provider = storageManager.builtIns();
                    TypeVariance variance = TypeVariance.INVARIANT;
                    type = provider.arrayTypeOf(type);
                }
                argumentType = type;
            }
        }
        // Wraps the argument in a single type-argument projection under the KClass classifier.
        return ComponentGallery.createClassifierType(attr, kClassDescriptor, kotlin.collections.a.c(new TypeArgumentProjection(argumentType)));
    }

    public KClassConstantValue(Object value) {
        super(value);
    }
}
