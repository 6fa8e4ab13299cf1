/*
 * Singleton Action shown as "Reload", with a serializer built lazily on first use.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

@SerializableType
public final class ReloadAction extends Action {
    public static final ReloadAction INSTANCE = new ReloadAction();
    /**
     * In PUBLICATION mode, concurrent first calls may each run the factory, but only one result is
     * kept.
     */
    public static final LazyRef serializerLazy = StateFlowFactory.create(
            LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(26));

    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "Reload";
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches equals, which treats every ReloadAction as equal.
        return -53005453;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Any ReloadAction instance, not only INSTANCE, compares equal.
        if (!(other instanceof ReloadAction)) {
            return false;
        }

        return true;
    }
}
