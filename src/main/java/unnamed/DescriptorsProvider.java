/*
 * Computes descriptor data lazily for a LazyMemberScope, and caseIndex picks which computation
 * invoke runs. Index 0 looks up classifiers, package members and functions by name and gathers
 * them into one ordered set. Indexes 1 to 3 return the owner's member index, package names and
 * function names. Any other index returns classifier names. Every name set is computed with a
 * fixed kind filter, and the package and classifier name calls pass a null name filter.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DescriptorsProvider implements Function0 {
    public final int caseIndex;
    public final LazyMemberScope owner;

    public DescriptorsProvider(LazyMemberScope owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // Collects every descriptor the filter admits.
                DescriptorKindFilter descriptorKindFilter = DescriptorKindFilter.ALL;
                // These getClass calls only force a NullPointerException if the static values are
                // null; their results are unused.
                MemberScope.NO_CLASSIFIER_SCOPE.getClass();
                NameFilter nameFilter = NameFilter.ALL_NAMES;
                descriptorKindFilter.getClass();
                LookupLocation location = LookupLocation.WHEN_GET_ALL_DESCRIPTORS;
                // The LinkedHashSet drops a descriptor found twice and keeps insertion order:
                // classifiers first, then package members, then functions.
                LinkedHashSet result = new LinkedHashSet();
                boolean acceptsClasses = descriptorKindFilter.acceptsKind(DescriptorKindFilter.CLASSES_MASK);
                List list = descriptorKindFilter.getExcludes();
                if (acceptsClasses) {
                    for (DeclarationName name : (Set<DeclarationName>) this.owner.computeClassifierNames(descriptorKindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        Descriptor descriptor = this.owner.getClassifier(name, location);
                        // A name with no classifier gives null and is skipped.
                        if (descriptor != null) {
                            result.add(descriptor);
                        }
                    }
                }
                // Package members are added, and functions below likewise, only when the filter
                // accepts that kind bit and its excludes list lacks NON_EXTENSIONS.
                if (descriptorKindFilter.acceptsKind(DescriptorKindFilter.BIT_FIFTH) && !list.contains(KindExclusion.NON_EXTENSIONS)) {
                    for (DeclarationName name : (Set<DeclarationName>) this.owner.computePackageNames(descriptorKindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        result.addAll(this.owner.getPackageMembers(name, location));
                    }
                }
                if (descriptorKindFilter.acceptsKind(DescriptorKindFilter.BIT_SIXTH) && !list.contains(KindExclusion.NON_EXTENSIONS)) {
                    for (DeclarationName name : (Set<DeclarationName>) this.owner.computeFunctionNames(descriptorKindFilter)) {
                        nameFilter.invoke(name);
                        result.addAll(this.owner.getFunctions(name, location));
                    }
                }
                return CollectionsKt.o0(result);
            }
            case 1: {
                return this.owner.computeMemberIndex();
            }
            case 2: {
                return this.owner.computePackageNames(DescriptorKindFilter.PACKAGES, null);
            }
            case 3: {
                return this.owner.computeFunctionNames(DescriptorKindFilter.FUNCTIONS);
            }
            default: {
                return this.owner.computeClassifierNames(DescriptorKindFilter.CLASSIFIERS, null);
            }
        }
    }
}
