package unnamed

/**
 * Represents a GraphQL operation.
 *
 * @property operationType the type of the operation
 * @property operationName the name of the operation
 * @property payload the payload of the operation
 * @property variables the variables in the request
 * @property errorCount the number of errors
 * @property errors the errors found in the response
 */
data class GraphqlOperation(
    val operationType: OperationType?,
    val operationName: String?,
    val payload: String?,
    val variables: String?,
    val errorCount: Long?,
    val errors: ArrayList<*>?
) {
    /**
     * Payload and variables are printed in full, so logging this object logs them too.
     */
    override fun toString(): String =
        "Graphql(operationType=$operationType, operationName=$operationName, payload=$payload, variables=$variables, errorCount=$errorCount, errors=$errors)"
}
