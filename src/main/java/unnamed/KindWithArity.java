/*
 * Immutable pair of a kind and an arity, compared and hashed by both fields.
 */
package unnamed;

public final class KindWithArity {
    public final int arity;
    public final KindType kind;

    public KindWithArity(KindType kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof KindWithArity) && this.kind.equals(((KindWithArity) obj).kind) && this.arity == ((KindWithArity) obj).arity;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the kind's hash times 31 plus the arity, so a kind hash of 2 with arity 3
        // gives 65. kind must be non-null here and in equals.
        int hash = this.kind.hashCode() * 31;
        return Integer.hashCode(this.arity) + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("KindWithArity(kind=").append(this.kind).append(", arity="), this.arity, ')');
    }
}
