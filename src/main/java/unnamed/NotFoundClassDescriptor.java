/*
 * Stands in for a class that could not be resolved. It reports itself as a final, non-inline,
 * non-data, non-companion class with no annotations, companion, value representation or static or
 * member scope contents. The constructor generates i invariant type parameters named T0 to T(i-1).
 * It then builds the type constructor, whose single supertype is the owning module's built-in any
 * type, and getTypeConstructor returns it. getSupertypes on the descriptor itself returns an empty
 * collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.IntIterator;

public final class NotFoundClassDescriptor extends ClassDescriptorBase {
    /**
     * Set from the constructor flag and reported by isInnerClass.
     */
    public final boolean isInner;
    public final ArrayList typeParameters;
    /**
     * Holds the ClassTypeConstructor that getTypeConstructor returns.
     */
    public final ClassTypeConstructor memberScope;

    public NotFoundClassDescriptor(TypeConstructor container, DeclarationContainer containerDescriptor, Name name, boolean z, int i) {
        super(container, containerDescriptor, name, Defaults7.DEFAULT);
        // Both arguments throw NullPointerException when null; this check runs only after super
        // has already used them.
        container.getClass();
        containerDescriptor.getClass();
        this.isInner = z;
        // Covers 0 up to but not including i, so i = 2 yields T0 and T1 and any i ≤ 0 yields no
        // parameters.
        kotlin.ranges.a range = RangeUtils.until(0, i);
        ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault(range, 10));
        Iterator it = range.iterator();
        // Loops while the range iterator reports more values.
        while (((IntRangeIterator) it).more) {
            int nextInt = ((IntIterator) it).nextInt();
            // Each parameter gets a default bound, invariant variance, a name of "T" plus its
            // index, that index, and the container.
            arrayList.add(TypeParameterFactory.createWithDefaultBound(this, KotlinType.INVARIANT, Name.identifier("T" + nextInt), nextInt, container));
        }
        this.typeParameters = arrayList;
        // Runs after typeParameters is assigned, since it receives this descriptor.
        List parameters = ReaderUtils.collectParameters(this);
        int marker = DescriptorFlags.marker;
        ModuleHandle module = DescriptorLookup.moduleOf(this);
        module.getClass();
        // The type constructor's supertype list holds only the module's built-in any type.
        Collection supertypes = (Collection) SetsBase.listOf(module.builtIns().anyType());
        this.memberScope = new ClassTypeConstructor(this, parameters, supertypes, container);
    }

    /**
     * Always returns an empty collection, regardless of the supertypes given to the type
     * constructor.
     */
    @Override
    public final Collection getSupertypes() {
        return EmptyValues.INSTANCE;
    }

    @Override
    public final ClassKind getKind() {
        return ClassKind.CLASS;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isCompanion() {
        return false;
    }

    @Override
    public final boolean isInnerClass() {
        return isInner;
    }

    @Override
    public final boolean isData() {
        return false;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isValue() {
        return false;
    }

    @Override
    public final boolean isFun() {
        return false;
    }

    @Override
    public final MemberScope getStaticScope() {
        return EmptyScope.INSTANCE;
    }

    @Override
    public final CompanionDescriptor getCompanionObjectDescriptor() {
        return null;
    }

    @Override
    public final ValueClassRepresentation getValueClassRepresentation() {
        return null;
    }

    @Override
    public final AnnotationList getAnnotations() {
        return AppHelpers4.EMPTY;
    }

    @Override
    public final ClassModifier getModality() {
        return ClassModifier.FINAL;
    }

    @Override
    public final Visibility getVisibility() {
        Visibility visibility = Visibilities.DEFAULT;
        visibility.getClass();
        return visibility;
    }

    @Override
    public final boolean isActual() {
        return false;
    }

    @Override
    public final List getDeclaredTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final MemberScope getMemberScope(ScopeKey key) {
        // Returns the empty scope for every key.
        return EmptyScope.INSTANCE;
    }

    @Override
    public final String toString() {
        // For a class named Foo this gives "class Foo (not found)".
        return "class " + getName() + " (not found)";
    }

    @Override
    public final ContentItem getTypeConstructor() {
        return this.memberScope;
    }
}
