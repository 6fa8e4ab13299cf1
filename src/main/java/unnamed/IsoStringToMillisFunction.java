/*
 * Provides a function reference to IsoDateConverter.fromIsoStringToMillis, which maps a String to
 * a Long. Equality and hashing are based on that reference.
 */
package unnamed;

public final class IsoStringToMillisFunction implements FunctionReferenceGetter {
    @Override // unnamed.FunctionReferenceGetter
    public final ComposeLambda2 getFunctionReference() {
        return new ReflectiveBinding2(1, 0, IsoDateConverter.class, IsoDateConverter.INSTANCE, "fromIsoStringToMillis", "fromIsoStringToMillis$talsano_sdk_release(Ljava/lang/String;)Ljava/lang/Long;");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IsoStringToMillisFunction)) {
            return false;
        }
        // A new reference object is built on each call, so equality depends on the reference's own
        // equals and not on identity.
        return getFunctionReference().equals(((FunctionReferenceGetter) obj).getFunctionReference());
    }

    @Override
    public final int hashCode() {
        return getFunctionReference().hashCode();
    }
}
