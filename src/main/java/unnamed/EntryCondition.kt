/*
 * Decides whether a list of attributes passes one keyed test, using one of three operator families
 * picked by whichever public constructor built the instance. Each constructor fixes an integer
 * kind (0 for string, 1 for numeric, 2 for filter) that matches branches on, then casts the stored
 * operator and values back to that family's types. Only the first attribute whose name equals the
 * key is consulted, and any branch that does not return true falls through to the final false.
 */
package unnamed

/**
 * Private so kind always agrees with the operator's enum type and the values' element type, which
 * the unchecked casts in matches rely on.
 */
class EntryCondition private constructor(
    private val kind: Int,
    private val key: String,
    private val operator: Enum<*>,
    private val values: List<Any>
) : Condition {
    constructor(
        key: String,
        operator: StringOperator,
        values: List<String>
    ) : this(kind = 0, key = key, operator = operator, values = values)

    constructor(
        key: String,
        operator: ComparisonOperator,
        values: List<Double>
    ) : this(kind = 1, key = key, operator = operator, values = values)

    constructor(
        key: String,
        operator: FilterOperator,
        values: List<String>
    ) : this(kind = 2, key = key, operator = operator, values = values)

    override fun matches(attributes: ArrayList<Attribute>): Boolean {
        when (kind) {
            // region: String operator
            0 -> {
                val attribute = attributes.firstOrNull { it.name == key } ?: return false

                val lhs = attribute.value.asStringOrNull() ?: return false
                // The first value is the bound; an empty list or a null conversion makes the
                // condition fail outright.
                val rhs = (values.getOrNull(0) as String?)?.asStringOrNull() ?: return false
                val other = (values.getOrNull(1) as String?)?.asStringOrNull()

                when (operator as StringOperator) {
                    // String comparison is lexicographic, so "10" < "9" is true here.
                    StringOperator.LESS_THAN -> if (lhs < rhs) return true
                    StringOperator.GREATER_THAN -> if (lhs > rhs) return true
                    StringOperator.EQUALS -> return lhs == rhs
                    // Inclusive at both ends: with values "b" and "d", "c" and "d" match but "e"
                    // does not; a missing second value never matches.
                    StringOperator.BETWEEN -> if (other != null && lhs >= rhs && lhs <= other) return true
                    StringOperator.NOT_BETWEEN -> if (other != null && (lhs < rhs || lhs > other)) return true
                }
            }
            // endregion
            // region: Comparison operator
            1 -> {
                val attribute = attributes.firstOrNull { it.name == key } ?: return false

                val lhs = attribute.value.parseDoubleOrNull() ?: return false
                // An empty values list fails here before any operator runs, even EQUALS.
                val rhs = (values.getOrNull(0) as Double?) ?: return false
                val other = values.getOrNull(1) as Double?

                when (operator as ComparisonOperator) {
                    // Equality checks every value, not just the first: values 1.0 and 2.0 with an
                    // attribute of 2.0 satisfy EQUALS.
                    ComparisonOperator.EQUALS -> if (values.any { lhs == (it as Number).toDouble() }) return true
                    ComparisonOperator.DOES_NOT_EQUAL -> if (values.none { lhs == (it as Number).toDouble() }) return true
                    ComparisonOperator.GREATER_THAN -> if (lhs > rhs) return true
                    ComparisonOperator.GREATER_OR_EQUAL -> if (lhs >= rhs) return true
                    ComparisonOperator.LESS_THAN -> if (lhs < rhs) return true
                    ComparisonOperator.LESS_OR_EQUAL -> if (lhs <= rhs) return true
                    ComparisonOperator.BETWEEN -> if (other != null && rhs <= lhs && lhs <= other) return true
                    // Exact complement of the inclusive range, so the endpoints themselves never
                    // match NOT_BETWEEN.
                    ComparisonOperator.NOT_BETWEEN -> if (other != null && (rhs <= lhs && lhs <= other).not()) return true
                }
            }
            // endregion
            // region: Filter operator
            2 -> {
                val filterOperator = operator as FilterOperator
                val attribute = attributes.firstOrNull { it.name == key }

                // A missing attribute satisfies only DOES_NOT_EXIST; every other filter operator
                // ends in false.
                if (attribute == null) {
                    if (filterOperator == FilterOperator.DOES_NOT_EXIST) return true
                } else {
                    val attributeValue = attribute.value

                    when (filterOperator) {
                        FilterOperator.EQUALS -> if (values.any { it == attributeValue }) return true
                        FilterOperator.DOES_NOT_EQUAL -> if (values.none { it == attributeValue }) return true
                        // Substring test against each value; it succeeds if any value occurs
                        // inside the attribute's value.
                        FilterOperator.CONTAINS -> if (values.any { attributeValue.contains(it as String) }) return true
                        FilterOperator.DOES_NOT_CONTAIN -> if (values.none { attributeValue.contains(it as String) }) return true
                        FilterOperator.IS_BLANK -> if (attributeValue.isBlank()) return true
                        FilterOperator.IS_NOT_BLANK -> if (attributeValue.isBlank().not()) return true
                        FilterOperator.EXISTS -> return true
                        // A present attribute never matches
                        FilterOperator.DOES_NOT_EXIST -> Unit
                    }
                }
            }
            // endregion
        }

        return false
    }
}
