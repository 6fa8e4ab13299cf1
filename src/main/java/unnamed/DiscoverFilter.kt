package unnamed

/**
 * A discover filter as AnnotationMapper.sendModuleViewAllEvent reports it: its type is the event
 * parameter's key and its name the value.
 */
class DiscoverFilter(
    val type: String,
    val name: String?
)
