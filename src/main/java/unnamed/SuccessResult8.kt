package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Carries its result as a Flow whose element type is not fixed.
 * (Named after its file: a second top-level `unnamed.Success`, Success.java, already exists.
 * It still prints as Success(...).)
 */
data class SuccessResult8(val result: Flow<*>) : CtaButtonAction() {
    override fun toString(): String = "Success(result=$result)"
}
