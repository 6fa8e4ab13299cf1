/*
 * Wraps another MemberScope and exposes only its class-level content. Name sets come straight from
 * the delegate. Descriptor queries are narrowed to the classes kind mask and then filtered to
 * DeclarationDescriptor instances. Classifier lookups return only ClassDescriptor2 or
 * ModuleClassDescriptor results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ClassesScope extends MemberScopeBase {
    public final MemberScope delegate;

    public ClassesScope(MemberScope memberScope) {
        // Rejects a null delegate at construction with a NullPointerException.
        memberScope.getClass();
        this.delegate = memberScope;
    }

    @Override
    public final Set getFunctionNames() {
        return this.delegate.getFunctionNames();
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter descriptorKindFilter, Function1 nameFilter) {
        descriptorKindFilter.getClass();
        // Keeps only the class bits of the requested mask; if none remain, the delegate is not
        // queried and an empty list is returned.
        int i = descriptorKindFilter.kindMask & DescriptorKindFilter.CLASSES_MASK;
        DescriptorKindFilter mask = i == 0 ? null : new DescriptorKindFilter(i, descriptorKindFilter.excluded);
        if (mask == null) {
            return EmptyList.EMPTY;
        }
        Iterable contributedDescriptors = (Iterable) this.delegate.getContributedDescriptors(mask, nameFilter);
        ArrayList arrayList = new ArrayList();
        // Drops any delegate result that is not a DeclarationDescriptor.
        for (Object obj : contributedDescriptors) {
            if (obj instanceof DeclarationDescriptor) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    @Override
    public final Set getClassifierNames() {
        return this.delegate.getClassifierNames();
    }

    @Override
    public final ReaderContext getContributedClassifier(Name name, LookupLocation lookupLocation) {
        name.getClass();
        lookupLocation.getClass();
        ReaderContext contributedClassifier = this.delegate.getContributedClassifier(name, lookupLocation);
        // Any other classifier kind, or no result from the delegate, gives null.
        if (contributedClassifier != null) {
            boolean z = contributedClassifier instanceof ClassDescriptor2;
            ClassDescriptor2 r1 = null;
            if (z) {
                r1 = (ClassDescriptor2) contributedClassifier;
            }
            if (r1 != null) {
                return r1;
            }
            if (contributedClassifier instanceof ModuleClassDescriptor) {
                return (ModuleClassDescriptor) contributedClassifier;
            }
        }
        return null;
    }

    @Override
    public final Set getVariableNames() {
        return this.delegate.getVariableNames();
    }

    @Override
    public final String toString() {
        return "Classes from ".concat(String.valueOf(this.delegate));
    }
}
