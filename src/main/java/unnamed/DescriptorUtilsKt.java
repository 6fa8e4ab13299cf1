/*
 * Helpers over declarations, types and candidates. They derive qualified names and class ids by
 * walking containing declarations, look up a type's class or a declaration's module, and run
 * reachability queries through AppHelpers3 starting from a single item. Every method except
 * toClassIdPath checks its argument with getClass, so null fails with NullPointerException before
 * any work.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public abstract class DescriptorUtilsKt {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Name.identifier("value");
    }

    public static final boolean isNullableType(ValueParameterImpl valueParameterImpl) {
        valueParameterImpl.getClass();
        // The query starts from a one-element list holding only this parameter. A null Boolean
        // result fails at the getClass check below, before it is unboxed.
        Boolean nullChecked = AppHelpers3.anyReachable(kotlin.collections.CollectionsKt.listOf(valueParameterImpl), AppEventsHelper.SHARED_2, DefaultValuePredicate.INSTANCE);
        nullChecked.getClass();
        return nullChecked;
    }

    public static Candidate mapFiltered(Candidate candidate, final Function1 function1) {
        candidate.getClass();
        ValueHolder4 holder = new ValueHolder4(0);
        // A fresh ValueHolder4 starting at 0 is made for each call and handed to the
        // HiddenApiFilter with the given function, so no state carries over between calls. The
        // result is cast to Candidate.
        return (Candidate) AppHelpers3.collectReachable(kotlin.collections.CollectionsKt.listOf(candidate), new DefaultPlatformHooks(), new HiddenApiFilter(holder, function1));
    }

    public static final NamePath getClassDescriptorOrNull(Declaration2 callableDescriptor) {
        QualifiedName annotations;
        callableDescriptor.getClass();
        annotations = DescriptorNames.getFqName(callableDescriptor);
        annotations.getClass();
        // A name that is not safe is dropped, so the method returns null rather than an unsafe
        // form. Only safe names reach toUnsafe.
        if (!annotations.isSafe()) {
            annotations = null;
        }
        if (annotations != null) {
            return annotations.toUnsafe();
        } else {
            return null;
        }
    }

    public static final ClassDescriptor2 getClassifierOrNull(TypedDescriptor getter) {
        getter.getClass();
        ReaderContext declarationDescriptor = getter.getType().getConstructor().getDeclarationDescriptor();
        // Only a ClassDescriptor2 is returned. Any other declaration behind the type's
        // constructor, or none, gives null.
        if (declarationDescriptor instanceof ClassDescriptor2) {
            return (ClassDescriptor2) declarationDescriptor;
        }
        return null;
    }

    public static final PackageFragmentProvider getMemberScope(ContainingDeclaration declarationDescriptor) {
        declarationDescriptor.getClass();
        // The module comes from getMemberScopeOf, which throws NullPointerException on a null
        // module before getPackageFragmentProvider is called.
        return getMemberScopeOf(declarationDescriptor).getPackageFragmentProvider();
    }

    /**
     * Builds a class id by recursing up the containers. A declaration directly inside a package
     * fragment gets that fragment's fqName plus its own name, and each enclosing
     * DeclarationDescriptor adds one nested name. For example, Inner inside Outer in package p
     * first gives the id for Outer in p, then its nested id for Inner. Null input, no container,
     * or a container of another kind gives null.
     */
    public static final ClassId3 toClassIdPath(ReaderContext callableDescriptor) {
        ClassId3 classIdFromFqNameSafe;
        if (callableDescriptor != null) {
            ContainingDeclaration containingDeclaration = callableDescriptor.getContainingDeclaration();
            if (containingDeclaration != null) {
                if (containingDeclaration instanceof PackageFragment) {
                    return new ClassId3(((PackageFragmentImpl) ((PackageFragment) containingDeclaration)).fqName, Objects.requireNonNull(callableDescriptor.getName()));
                } else {
                    if (containingDeclaration instanceof DeclarationDescriptor) {
                        classIdFromFqNameSafe = toClassIdPath((ReaderContext) containingDeclaration);
                    } else {
                        classIdFromFqNameSafe = null;
                    }
                    if (classIdFromFqNameSafe != null) {
                        Name name = callableDescriptor.getName();
                        name.getClass();
                        return classIdFromFqNameSafe.createNestedClassId(name);
                    }
                }
            }
        }
        return null;
    }

    public static final NamePath getFqNameOrNull(ContainingDeclaration callableDescriptor) {
        NamePath path;
        callableDescriptor.getClass();
        path = DescriptorNames.getFqNameUnsafeOrNull(callableDescriptor);
        if (path != null) {
            return path;
        }
        // When no unsafe name is found directly, the name is built from the container's qualified
        // name with this declaration's name appended.
        return DescriptorNames.getFqName(callableDescriptor.getContainingDeclaration()).child(callableDescriptor.getName()).toUnsafe();
    }

    public static final void checkNoAnnotation(StorageManager kotlinType) {
        kotlinType.getClass();
        // Returns quietly when the type has no ModuleCapability.KEY capability. When it has one,
        // AccessibilityDelegate.fail is called.
        if (kotlinType.getCapability(ModuleCapability.KEY) == null) {
            return;
        }
        AccessibilityDelegate.fail();
    }

    public static final StorageManager getMemberScopeOf(ContainingDeclaration declarationDescriptor) {
        declarationDescriptor.getClass();
        StorageManager receiver = DescriptorNames.getModule(declarationDescriptor);
        receiver.getClass();
        return receiver;
    }

    public static final Candidate unwrapStub(Candidate candidate) {
        candidate.getClass();
        if (candidate instanceof StubCandidate) {
            // A StubCandidate is replaced by its getOriginal result, one level only. Other
            // candidates come back unchanged.
            return ((StubCandidate) candidate)
                    .getOriginal();
        }
        return candidate;
    }
}
