package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Carries its result as a Flow whose element type is not fixed.
 */
data class Success(val result: Flow<*>) : CtaButtonAction()
