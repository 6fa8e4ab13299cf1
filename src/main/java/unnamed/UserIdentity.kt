/*
 * Value holder for a user's id, name, email, anonymous id and extra properties. equals compares
 * all five fields, and hashCode is built from the same five. reservedKeys lists the four key names
 * that match the named fields, with anonymous_id in snake case.
 */
package unnamed

class UserIdentity(
    val id: String?,
    val name: String?,
    val email: String?,
    val anonymousId: String?,
    val additionalProperties: Map<String, Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserIdentity) return false
        return id == other.id && name == other.name && email == other.email &&
                anonymousId == other.anonymousId && additionalProperties == other.additionalProperties
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with a null field counting as
        // 0.
        var r = id?.hashCode() ?: 0;
        r = (r * 31) + (name?.hashCode() ?: 0);
        r = (r * 31) + (email?.hashCode() ?: 0);
        r = (r * 31) + (anonymousId?.hashCode() ?: 0);
        return (r * 31) + additionalProperties.hashCode()
    }

    override fun toString(): String = "Usr(id=$id, name=$name, email=$email, anonymousId=$anonymousId, additionalProperties=$additionalProperties)"

    companion object {
        @JvmField
        val reservedKeys: Array<String> = arrayOf("id", "name", "email", "anonymous_id")
    }
}
