/*
 * Works out nullability and mutability qualifiers for Kotlin types, and one combined nullability
 * for the upper bounds of a type parameter. collectUpperBounds resolves a type's annotation
 * qualifiers against the host's lazily computed defaults, wraps both in a seed node and walks it
 * depth first through collectRecursive, with an IndexedFunction over this instance giving each
 * node's children. nullabilityOf and mutabilityOf look at the lower bound of a flexible type first
 * and then at its upper bound, and use the plain simple type when there is no flexible range.
 * boundsNullabilityOf uses nullabilityOf to split the bounds and returns the result with a flag
 * telling whether a filtered list of bounds decided it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Library twin, kept out of the build: kotlin-reflect's type-parameter bounds
 * nullability and a type's nullability (the Java type enhancement of a LazyJavaTypeParameterDescriptor's upper bounds),
 * moved word for word out of the union class unnamed/SelectionCoordinator.java (its mode 1: the constructor, collectUpperBounds, collectRecursive, classIdOf, mutabilityOf, nullabilityOf, boundsNullabilityOf). No app code calls them.
 */
final class SelectionCoordinatorLibraryTwin {

    // The mode-1 constructor of SelectionCoordinator (built only by the kept-out LazyUpperBoundsTypeParameter), moved word for word.
    public SelectionCoordinator(final ElementSource viewLists, final boolean isInitialized,
                 final MixedServiceHost mixedServiceHost,
                 final ContextSource contextSource, final boolean isEnabled) {
        this.mode = 1;
        // Fails with NullPointerException on a null host before any field is assigned;
        // collectUpperBounds later reads this host back from checkedIds.
        mixedServiceHost.getClass();
        this.viewMap = viewLists;
        this.isTracking = isInitialized;
        this.checkedIds = mixedServiceHost;
        this.listenerHandlers = contextSource;
        this.isEnabled = isEnabled;
    }

    /**
     * Pre-order walk: each item is added before its children, and a null child iterable marks a
     * leaf. For example, A with children B and C, where B has child D, yields A, B, D, C.
     */
    public static void collectRecursive(Object item, ArrayList<Object> out, IndexedFunction children) {
        out.add(item);
        Iterable childItems = (Iterable) children.invoke(item);
        if (childItems != null) {
            for (Object child : childItems) {
                collectRecursive(child, out, children);
            }
        }
    }

    public final ArrayList collectUpperBounds(KotlinTypeBase kotlinType) {
        MixedServiceHost host = (MixedServiceHost) this.checkedIds;
        // Getting the Lazy's value computes the default qualifiers on first use; later calls reuse
        // them.
        TypeQualifiers defaults = (TypeQualifiers) ((Lazy) host.defaultQualifiers).getValue();
        QualifierResolver resolver = ((ResolverContext) host.context).resolver;
        // Fails on a null type before its annotations are read.
        kotlinType.getClass();
        TypeQualifiers qualifiers = QualifierResolver.resolve(resolver, defaults, ((KotlinType2) kotlinType).getAnnotations());
        QualifiedTypeNode seed = new QualifiedTypeNode(kotlinType, qualifiers, null);
        IndexedFunction collector = new IndexedFunction(3, this);
        // The seed always becomes the first element, so the list is never empty.
        ArrayList result = new ArrayList(1);
        collectRecursive(seed, result, collector);
        return result;
    }

    public static QualifiedName classIdOf(SimpleType type) {
        TypeSubstitutor substitutor = TypeUtils.DEFAULT;
        ReaderContext descriptor = type.getConstructor().getDescriptor();
        // Null when the constructor's descriptor is not a ClassDescriptor2, and then the method
        // returns null too.
        ClassDescriptor2 classDescriptor = descriptor instanceof ClassDescriptor2 ? (ClassDescriptor2) descriptor : null;
        return classDescriptor != null ? ClassIdResolver.resolve(classDescriptor) : null;
    }

    /**
     * The lower bound is checked first, so a flexible type whose lower bound is read-only gives
     * READ_ONLY even if its upper bound is mutable. The result is null when neither marker map
     * holds the class id.
     */
    public static MutabilityQualifier mutabilityOf(KotlinTypeBase kotlinType) {
        String javaName = JavaNames.NAME;
        kotlinType.getClass();
        RangeBase range = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType lower;
        // Used when the type is not flexible or has no lower bound; then both checks look at the
        // same simple type.
        if (range == null || (lower = AbstractModelBase.lowerBoundOf(range)) == null) {
            lower = AbstractModelBase.simpleTypeOf(kotlinType);
            lower.getClass();
        }
        if (JavaNames.readOnlyMarkers.containsKey(classIdOf(lower))) {
            return MutabilityQualifier.READ_ONLY;
        }

        RangeBase upperRange = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType upper;
        if (upperRange == null || (upper = AbstractModelBase.upperBoundOf(upperRange)) == null) {
            upper = AbstractModelBase.simpleTypeOf(kotlinType);
            upper.getClass();
        }
        if (JavaNames.mutableMarkers.containsKey(classIdOf(upper))) {
            return MutabilityQualifier.MUTABLE;
        }
        return null;
    }

    /**
     * Worked cases: String (not flexible) has lower and upper both String, so the result is
     * NOT_NULL. String? is marked nullable, so the result is NULLABLE. A flexible range from
     * String to String? passes neither test and gives null.
     */
    public static NullabilityMode nullabilityOf(KotlinTypeBase kotlinType) {
        kotlinType.getClass();
        RangeBase range = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType lower;
        if (range == null || (lower = AbstractModelBase.lowerBoundOf(range)) == null) {
            lower = AbstractModelBase.simpleTypeOf(kotlinType);
            lower.getClass();
        }
        if (AbstractModelBase.isMarkedNullable(lower)) {
            return NullabilityMode.NULLABLE;
        }

        RangeBase upperRange = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType upper;
        if (upperRange == null || (upper = AbstractModelBase.upperBoundOf(upperRange)) == null) {
            upper = AbstractModelBase.simpleTypeOf(kotlinType);
            upper.getClass();
        }
        if (!AbstractModelBase.isMarkedNullable(upper)) {
            return NullabilityMode.NOT_NULL;
        }
        return null;
    }

    /**
     * Returns null unless the parameter is a LazyUpperBoundsTypeParameter with at least one bound
     * that isTrivialBound rejects.
     */
    public final WithMigrationStatus boundsNullabilityOf(TextContent typeParameter) {
        typeParameter.getClass();
        if (typeParameter instanceof LazyUpperBoundsTypeParameter) {
            List multipleUpperBounds = ((BoundedTypeParameter) typeParameter).getUpperBounds();
            multipleUpperBounds.getClass();
            if (!multipleUpperBounds.isEmpty()) {
                Iterator boundIterator = multipleUpperBounds.iterator();

                while (boundIterator.hasNext()) {
                    // The first non-trivial bound starts the whole computation, and each path
                    // inside returns, so the outer loop never goes past that bound.
                    if (!AbstractModelBase.isTrivialBound((KotlinTypeBase) boundIterator.next())) {
                        // Collects the bounds for which nullabilityOf is not null; these include
                        // both NULLABLE and NOT_NULL results.
                        ArrayList notNullTypes = new ArrayList();
                        Iterator candidates = multipleUpperBounds.iterator();

                        while (candidates.hasNext()) {
                            Object bound = candidates.next();
                            if (nullabilityOf((KotlinTypeBase) bound) != null) {
                                notNullTypes.add(bound);
                            }
                        }

                        // With LazyThreadSafetyMode.NONE the filtered list is computed at most
                        // once, only on the branch that reads it, and without locking.
                        Lazy predecessor = StateFlowFactory.create(LazyThreadSafetyMode.NONE, new UpperBoundsFilter(multipleUpperBounds, this));
                        List predecessor1;
                        // When some bound has an explicit nullability, the full bound list decides
                        // the result, and the flag later comes out false.
                        if (!notNullTypes.isEmpty()) {
                            Iterator iterator;
                            if (notNullTypes.isEmpty() || !(iterator = notNullTypes.iterator()).hasNext()) {
                                return new WithMigrationStatus(NullabilityMode.FORCE_FLEXIBILITY, false);
                            }

                            ((KotlinTypeBase) iterator.next()).getClass();
                            predecessor1 = multipleUpperBounds;
                        } else {
                            // With no explicit bounds and an empty filtered list, there is nothing
                            // to decide from, so the result is null.
                            if (((List) predecessor.getValue()).isEmpty()) {
                                return null;
                            }

                            List value = (List) predecessor.getValue();
                            Iterator iterator;
                            if (value != null && value.isEmpty() || !(iterator = value.iterator()).hasNext()) {
                                return new WithMigrationStatus(NullabilityMode.FORCE_FLEXIBILITY, true);
                            }

                            ((KotlinTypeBase) iterator.next()).getClass();
                            predecessor1 = (List) predecessor.getValue();
                        }

                        // Not-null as soon as one bound is not nullable.
                        NullabilityMode nullability = NullabilityMode.NULLABLE;
                        if (predecessor1 == null || !predecessor1.isEmpty()) {
                            Iterator iterator = predecessor1.iterator();
                            while (iterator.hasNext()) {
                                if (!AbstractModelBase.isNullable((KotlinTypeBase) iterator.next())) {
                                    nullability = NullabilityMode.NOT_NULL;
                                    break;
                                }
                            }
                        }

                        // The flag compares identity: it is true when the lazily filtered list,
                        // not the original bound list, was scanned.
                        return new WithMigrationStatus(nullability, predecessor1 != multipleUpperBounds);
                    }
                }
            }
        }

        return null;
    }
}
