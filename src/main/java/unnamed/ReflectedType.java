/*
 * An immutable reflected type: its classifier, type arguments, annotations, owner, flags for
 * nullable, definitely-not-null, inline and suspend, and a further ClassClassifier. withFlag and
 * withState return changed copies and leave this one as it is; the copies pass null instead of the
 * lazy function.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ReflectedType extends LazyDelegateHolder {
    public final KTypeParameterBase classifier;
    public final List arguments;
    public final boolean markedNullable;
    public final List annotations;
    public final TypeRef owner;
    public final boolean isDefinitelyNotNull;
    public final boolean isInline;
    public final boolean isSuspend;
    public final ClassClassifier computeHashCode;

    public ReflectedType(KTypeParameterBase kTypeParameterBase, List list, boolean z, List list2, TypeRef typeRef, boolean z2, boolean z3, boolean z4, ClassClassifier classClassifier, Function0 function0) {
        // Classifier, arguments and annotations must be non-null: getClass throws
        // NullPointerException before the base is built.
        kTypeParameterBase.getClass();
        list.getClass();
        list2.getClass();
        super(function0);
        this.classifier = kTypeParameterBase;
        this.arguments = list;
        this.markedNullable = z;
        this.annotations = list2;
        this.owner = typeRef;
        this.isDefinitelyNotNull = z2;
        this.isInline = z3;
        this.isSuspend = z4;
        this.computeHashCode = classClassifier;
    }

    @Override
    public final LazyDelegateHolder withFlag(boolean z) {
        KTypeParameterBase classifier = this.classifier;
        if (classifier instanceof ClassClassifier) {
            ClassClassifier classType = (ClassClassifier) classifier;
            classifier = classType;
            if (z) {
                Class N = AbstractModelBase.javaObjectType(classType);
                classifier = ReflectionFactoryHolder.factory.classFor(N);
            } else {
                Class O = AbstractModelBase.javaPrimitiveType(classType);
                if (O != null) {
                    classifier = ReflectionFactoryHolder.factory.classFor(O);
                }
            }
        }
        ClassClassifier classType2 = this.computeHashCode;
        return new ReflectedType(classifier, this.arguments, z, this.annotations, this.owner, false, this.isInline, this.isSuspend, classType2, null);
    }

    @Override
    public final LazyDelegateHolder asUnmodifiable() {
        return null;
    }

    @Override
    public final TypeRef owner() {
        return this.owner;
    }

    @Override
    public final List getAnnotations() {
        return this.annotations;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.markedNullable;
    }

    @Override
    public final ClassClassifier type() {
        return this.computeHashCode;
    }

    /**
     * Reports the definitely-not-null flag.
     */
    @Override
    public final boolean isEnabled() {
        return this.isDefinitelyNotNull;
    }

    /**
     * Reports the inline flag.
     */
    @Override
    public final boolean isDeleted() {
        return this.isInline;
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final KTypeParameterBase getClassifier() {
        return this.classifier;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    /**
     * Reports the suspend flag.
     */
    @Override
    public final boolean isLocked() {
        return this.isSuspend;
    }

    @Override
    public final LazyDelegateHolder copy() {
        return null;
    }

    /**
     * Sets definitely-not-null to z. When z is true, markedNullable is forced false, because a
     * type cannot be both; for example true with z true becomes false, and z false leaves it
     * unchanged.
     */
    @Override
    public final LazyDelegateHolder withState(boolean z) {
        ClassClassifier classType = this.computeHashCode;
        return new ReflectedType(this.classifier, this.arguments, this.markedNullable && !z, this.annotations, this.owner, z, this.isInline, this.isSuspend, classType, null);
    }
}
