package unnamed

/** Logs the value a config parameter was read with. */
interface ConfigEvaluationLogger {
    fun logConfigValue(parameter: Parameter2, value: Any?)
}
