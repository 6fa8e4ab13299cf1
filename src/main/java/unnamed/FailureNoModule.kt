/*
 * A use-case result that is also a failure, with Unit as its error.
 */
package unnamed

data class FailureNoModule(val error: Unit) : UseCaseResult, FailureResult
