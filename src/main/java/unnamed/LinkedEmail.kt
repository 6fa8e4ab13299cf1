/*
 * Wraps an email address as a validation expression, printed as Linked(email=...).
 */
package unnamed

data class LinkedEmail(val email: String) : ValidationExpression() {
    override fun toString() = "Linked(email=$email)"
}
