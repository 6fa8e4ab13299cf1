package unnamed

/**
 * Carries its result as a Flow whose element type is not fixed.
 */
data class Success(val result: Flow<*>) : CtaButtonAction()
