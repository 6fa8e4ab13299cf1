/*
 * Turns an annotation name into a descriptor for a matching annotation found on an element.
 * mapAnnotation handles the deprecated name first. Otherwise it translates the name through
 * annotationMap and looks the result up on the annotatable. createJavaAnnotation then derives the
 * class id of the annotation it found and chooses a descriptor type by comparing that id with each
 * JavaAnnotationNames entry.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public abstract class JavaAnnotationMapper {
    public static final Name messageKey;
    public static final Name allowedTargetsKey;
    public static final Name valueKey;
    /**
     * Holds three entries, pairing target, retention and documented in DefaultProvider3 with the
     * same names in JavaAnnotationNames. Deprecated is not in the map.
     */
    public static final Map<NamePath, NamePath> annotationMap;

    static {
        messageKey = Name.of("message");
        allowedTargetsKey = Name.of("allowedTargets");
        valueKey = Name.of("value");
        annotationMap = MapUtils.mapOf(new Pair[]{
                new Pair(DefaultProvider3.target, JavaAnnotationNames.target),
                new Pair(DefaultProvider3.retention, JavaAnnotationNames.retention),
                new Pair(DefaultProvider3.documented, JavaAnnotationNames.documented)});
    }

    public static AnnotationDescriptor mapAnnotation(NamePath fqName,
                                                     Annotatable annotatable,
                                                     MixedServiceHost mixedServiceHost) {
        // Calling getClass on each argument throws NullPointerException for a null argument before
        // any lookup happens.
        fqName.getClass();
        annotatable.getClass();
        MixedServiceHost mixedServiceHost2 = mixedServiceHost;
        mixedServiceHost2.getClass();
        ClassId2 classId;
        // For deprecated, a found annotation gives a DeprecatedAnnotationDescriptor. If none is
        // found, the code falls through to the map lookup, which has no deprecated key and so
        // returns null.
        if (fqName.equals(DefaultProvider3.deprecated)) {
            NamePath name = JavaAnnotationNames.deprecated;
            name.getClass();
            classId = annotatable.findAnnotation(name);
            if (classId != null) {
                return new DeprecatedAnnotationDescriptor(classId, mixedServiceHost2);
            }
        }
        NamePath javaName = (NamePath) annotationMap.get(fqName);
        // Returns null when the name is not a key in the map or the element lacks that annotation.
        // When the condition is false, classId holds the found annotation.
        if (javaName == null || (classId = annotatable.findAnnotation(javaName)) == null) {
            return null;
        }
        boolean isFreeMarker = false;
        return createJavaAnnotation(mixedServiceHost2, classId, isFreeMarker);
    }

    public static AnnotationDescriptor createJavaAnnotation(
            MixedServiceHost mixedServiceHost,
            ClassId2 annotation,
            boolean isFreeMarker) {
        annotation.getClass();
        mixedServiceHost.getClass();
        // The class id comes from the runtime annotation class of the found annotation, not from
        // the name the caller passed.
        ClassId3 classId = ReflectClassIds.classIdOf(
                AbstractModelBase.getJavaClass(AbstractModelBase.getAnnotationClass(annotation.annotation)));
        NamePath name = JavaAnnotationNames.target;
        name.getClass();
        // Each candidate id is rebuilt from the name's parent and short name so that it can be
        // compared with the derived class id.
        if (classId.equals(new ClassId3(name.getParent(), name.node.shortName()))) {
            return new TargetAnnotationDescriptor(annotation, mixedServiceHost);
        } else {
            NamePath name2 = JavaAnnotationNames.retention;
            name2.getClass();
            if (classId.equals(new ClassId3(name2.getParent(), name2.node.shortName()))) {
                return new RetentionAnnotationDescriptor(annotation, mixedServiceHost);
            } else {
                NamePath name3 = JavaAnnotationNames.documented;
                name3.getClass();
                if (classId.equals(new ClassId3(name3.getParent(), name3.node.shortName()))) {
                    // Documented needs no special descriptor. It is wrapped generically, under the
                    // DefaultProvider3.documented name.
                    return new MappedAnnotationDescriptor(mixedServiceHost, annotation, DefaultProvider3.documented);
                } else {
                    NamePath name4 = JavaAnnotationNames.deprecated;
                    name4.getClass();
                    // A deprecated annotation yields null here. Any annotation that matches none
                    // of the four names becomes an AnnotationOwner carrying the isFreeMarker flag.
                    return classId.equals(new ClassId3(name4.getParent(),
                            name4.node.shortName())) ? null :
                            new AnnotationOwner(mixedServiceHost, annotation, isFreeMarker);
                }
            }
        }
    }
}
