/*
 * Tests for a non-blank user_id attribute against the expected result, inverting the outcome when
 * negate is set.
 */
package unnamed

class UserIdAttributeCondition(
    val expectedResults: List<Boolean>,
    val negate: Boolean,
    val attributeSource: AttributeSource
) : BooleanCondition
{
    override fun matches(): Boolean {
        val attributes = (attributeSource as UserAttributes).attributes()
        val hasUserId = attributes.any { it.name == "user_id" && it.value.isNotBlank() }

        // Only the first entry is read; an empty list throws.
        val result = hasUserId == expectedResults[0]
        return if (negate) !result else result
    }
}
