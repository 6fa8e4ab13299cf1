/*
 * Builds the descriptor exposed as classDescriptor once, when the class initializes. It is a
 * ClassNode in a package node under ErrorTypes.anyType, named after BuiltinNames.classId, with no
 * annotations and visibility vu5.e. Its type constructor is made from the node's type parameters,
 * supertypes and storage, so the parameters must be set first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ClassDescriptorHolder {
    public static final ClassNode classDescriptor;

    // Builds an abstract class descriptor with a single in-variant type parameter "T".
    static {
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        ModuleNode module = ErrorTypes.anyType;
        NamePath packagePath = BuiltinNames.packagePath;
        PackageNode packageNode = new PackageNode(module, packagePath, 0);
        DeclarationKind kind = DeclarationKind.CLASS;
        fsb name = BuiltinNames.classId.path.shortName();
        AnnotationGroup annotations = AnnotationGroups.none;
        ClassNode descriptor = new ClassNode(packageNode, name, annotations);
        descriptor.modality = ClassModifier.ABSTRACT;
        uu5 visibility = vu5.e;
        // reportNull followed by throw null aborts class initialization whenever a required value
        // is null.
        if (visibility == null) {
            ClassNode.reportNull(9);
            throw null;
        }
        descriptor.visibility = visibility;
        List typeParameters = kotlin.collections.a.c(
                TypeParameterFactory.create(descriptor, VarianceKind.IN_VARIANCE, fsb.f("T"), 0, annotations));
        if (typeParameters == null) {
            ClassNode.reportNull(14);
            throw null;
        }
        ClassNode result = null;
        // Type parameters may be set only once; a new node has none, so this branch copies the
        // list and builds the type constructor from it.
        if (descriptor.typeParameters == null) {
            ArrayList parameters = descriptor.typeParameters = new ArrayList<>(typeParameters);
            ArrayList supertypes = descriptor.supertypes;
            StorageContext storage = descriptor.storage;
            descriptor.typeConstructor = new TypeConstructorNode(descriptor, parameters, supertypes, storage);
            // The set is empty, so the loop below assigns no owner types.
            Set set = Collections.EMPTY_SET;
            if (set == null) {
                ClassNode.reportNull(13);
                throw null;
            }
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                ((DeclarationNode) (DeclarationRef) iterator.next()).ownerType = descriptor.asType();
            }
            result = descriptor;
        } else {
            // On this branch the error is logged, nothing is built and classDescriptor is left
            // null.
            Logger5.error(descriptor.getName(), "Type parameters are already set for ");
        }
        classDescriptor = result;
    }
}
