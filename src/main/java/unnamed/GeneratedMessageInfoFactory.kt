package unnamed


/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (protobuf-lite GeneratedMessageInfoFactory). It stays out of the build.
 */
abstract class GeneratedMessageInfoFactory : ViewModelFactoryLookup {
    override fun hasFactory(c: Class<*>): Boolean {
        return GeneratedMessage::class.java.isAssignableFrom(c)
    }

    /**
     * Any failure to get the message info is logged and yields null, as does a class that is not a
     * GeneratedMessage.
     */
    override fun findFactory(c: Class<*>): MessageInfo? {
        if (GeneratedMessage::class.java.isAssignableFrom(c)) {
            return try {
                GeneratedMessage.defaultInstance(c.asSubclass(GeneratedMessage::class.java))
                    .dynamicMethod(3) as MessageInfo?
            } catch (e: Exception) {
                ErrorReporter.error("Unable to get message info for ${c.name}", e)
                null
            }
        } else {
            Logger.error("Unsupported message type: ${c.name}")
            return null
        }
    }
}
