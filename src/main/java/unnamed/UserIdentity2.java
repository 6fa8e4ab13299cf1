/*
 * Value wrapper for a user identifier string. Equality compares the identifiers, and hashCode XORs
 * the identifier's hash with a fixed constant, so equal objects hash alike.
 */
package unnamed;

public final class UserIdentity2 extends IdentifierHolder {

    public final String identifier;

    /**
     * The identifier is stored as given and dereferenced by equals and hashCode, so it must not be
     * null.
     */
    public UserIdentity2(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (other instanceof UserIdentity2)
            return this.identifier.equals(((UserIdentity2) (IdentifierHolder) other).identifier);
        return false;
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode() ^ 0xF4243;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.build(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
