/*
 * Filter whose behavior is chosen by kind and whose outcome is kept in the shared state object.
 * Kind 0 records whether any tested element matched a predicate. Kind 1 keeps the first accepted
 * candidate that matches a predicate. Any other kind classifies a class member by looking its
 * signature up in fixed API lists. In every kind, test returns true only while no result has been
 * recorded, and getResult reads that result back.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class HiddenApiFilter extends FilterBase2 {
    public final int kind;
    /**
     * For kinds 0 and 1, arg is a Function1 predicate and otherwise it is a method name. state is
     * a one-element boolean[] for kind 0 and a ValueHolder4 for every other kind.
     */
    public final Object arg;
    public final Serializable state;

    @Override // unnamed.FilterBase2
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                Candidate candidate = (Candidate) obj;
                candidate.getClass();
                ValueHolder4 valueHolder4 = (ValueHolder4) this.state;
                // The null check keeps the first match: if candidates a and b both match, a is
                // stored and b is never tested.
                if (valueHolder4.value == null && (Boolean) ((Function1) this.arg).invoke(candidate)) {
                    valueHolder4.value = candidate;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.FilterBase2
    public final Object getResult() {
        int i = this.kind;
        Serializable serializable = this.state;
        switch (i) {
            case 0:
                return Boolean.valueOf(((boolean[]) serializable)[0]);
            case 1:
                return (Candidate) ((ValueHolder4) serializable).value;
            default:
                // When no list was hit, or test never ran, the result is NOT_CONSIDERED rather
                // than null.
                ApiVisibility apiVisibility = (ApiVisibility) ((ValueHolder4) serializable).value;
                return apiVisibility == null ? ApiVisibility.NOT_CONSIDERED : apiVisibility;
        }
    }

    @Override // unnamed.FilterBase2
    public final boolean test(Object obj) {
        int i = this.kind;
        boolean z = false;
        Serializable serializable = this.state;
        switch (i) {
            case 0:
                boolean[] zArr = (boolean[]) serializable;
                // A match sets the flag for good, and returning the negated flag stops further
                // testing. For example, a non-match and then a match return true, then false.
                if ((Boolean) ((Function1) this.arg).invoke(obj)) {
                    zArr[0] = true;
                }
                return !zArr[0];
            case 1:
                ((Candidate) obj).getClass();
                ValueHolder4 valueHolder4 = (ValueHolder4) serializable;
                if (valueHolder4.value == null) {
                    z = true;
                }
                return z;
            default:
                ClassDescriptor2 classDescriptor2 = (ClassDescriptor2) obj;
                ValueHolder4 result = (ValueHolder4) serializable;
                classDescriptor2.getClass();
                String methodName = (String) this.arg;
                String packagePrefix = JavaNames.packagePrefix;
                ClassId3 classId = JavaNames.mapKotlinToJava(DescriptorFqNames.getFqName(classDescriptor2).name);
                // When mapKotlinToJava yields a class id, that id's internal name is used;
                // otherwise TypeMapping computes one with the default config. An internal name N
                // and a method m give the key N.m.
                String signature = (classId != null ? ClassIdMapper.toInternalName(classId) : TypeMapping.computeInternalName(classDescriptor2, TypeMappingConfig.DEFAULT)) + "." + methodName;
                // The lists are checked in a fixed order, so a signature found in several lists
                // takes the first hit. No hit leaves value unchanged.
                if (ApiLists.HIDDEN_SIGNATURES.contains(signature)) {
                    result.value = ApiVisibility.HIDDEN;
                } else if (ApiLists.VISIBLE_SIGNATURES.contains(signature)) {
                    result.value = ApiVisibility.VISIBLE;
                } else if (ApiLists.DEPRECATED_LIST_SIGNATURES.contains(signature)) {
                    result.value = ApiVisibility.DEPRECATED_LIST_METHODS;
                } else if (ApiLists.DROP_SIGNATURES.contains(signature)) {
                    result.value = ApiVisibility.DROP;
                }
                if (result.value == null) {
                    z = true;
                }
                return z;
        }
    }

    public HiddenApiFilter(ValueHolder4 valueHolder4, Function1 function1) {
        super();
        this.kind = 1;
        this.state = valueHolder4;
        this.arg = function1;
    }

    public HiddenApiFilter(Object obj, Serializable serializable, int i) {
        super();
        this.kind = i;
        this.arg = obj;
        this.state = serializable;
    }
}
