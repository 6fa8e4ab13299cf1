package unnamed

/**
 * The override being edited on the experimentation screen: the parameter's key and value type,
 * the text typed so far (rawValue), the parameter's default shown for reference, and the
 * validation message for rawValue (null while it is valid).
 */
data class ContentKey(
    val key: String,
    val valueType: ValueType,
    val rawValue: String,
    val defaultValue: String,
    val error: String?,
)
