package unnamed

/**
 * An object containing basic information about an account
 */
class AccountDex(
        /**
         * Account identifier.
         */
        val id: String,
        /**
         * Account name.
         */
        val name: String?,

        val additionalProperties: Map<String, String>
) {
	/**
	 * Compares this [AccountDex] to [other]. This object is considered to be equal to
	 * the other one if and only if they are the same object or all properties are equal
	 * (all additional properties within the [Map] included).
	 *
	 * @param other the other object to compare.
	 * @return true if equal, false otherwise.
	 */
	override fun equals(other: Any?): Boolean {
        if (this === other) return true
		// Maps compare by content, so the entry order in additionalProperties does not affect
		// equality.
		return other is AccountDex &&
			this.id == other.id  && this.name == other.name &&
			this.additionalProperties == other.additionalProperties
    }

	/**
	 * Gets a hash code for this object. The hash code is calculated using all properties of
	 * object (the additional properties in the Map are included too).
	 *
	 * @return an `Int` calculated for this object.
	 */
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, where a null name contributes 0. Keep it
        // consistent with equals.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + additionalProperties.hashCode()
        return result
    }

	/**
	 * Returns the string representation of this [AccountDex] object with all properties
	 * (the additional properties [Map] included).
	 *
	 * @return the object as a [String].
	 */
	override fun toString(): String = "Account(" +
			"id=$id, " +
			"name=$name, " +
        "additionalProperties=$additionalProperties)"

    /**
     * These are the names of the fixed properties. additionalProperties is not checked against
     * them here.
     */
    companion object {
	    @JvmField
	    val reservedKeys = arrayOf("id", "name")
    }
}
