/*
 * A module entity of type CLIENT_EMPTY_STATE with no state and no analytics id; hashCode and
 * toString both use EmptyStateType.DEFAULT.
 */
package unnamed;

public final class ClientEmptyStateEntity implements ModuleEntity {

    public final CardLayoutType type = CardLayoutType.CLIENT_EMPTY_STATE;

    @Override
    public final String getAnalyticsId() {
        return null;
    }

    @Override
    public final CardLayoutType getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal, which matches a hashCode that is the same for all of them.
        return this == obj || (obj instanceof ClientEmptyStateEntity);
    }

    @Override
    public final int hashCode() {
        return EmptyStateType.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientEmptyStateModuleEntity(emptyStateType=" + EmptyStateType.DEFAULT + ')';
    }
}
