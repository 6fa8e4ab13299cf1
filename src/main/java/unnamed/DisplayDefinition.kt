/*
 * Wraps an HTML string, which alone decides equality, the hash and the printed form.
 */
package unnamed

class DisplayDefinition(
	val html: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DisplayDefinition) return false

		return html == other.html
	}

	override fun hashCode(): Int = html.hashCode()

	override fun toString(): String = "DisplayDefinition(html=$html)"
}
