package unnamed

/**
 * The one Scranalytics timer store every engine shares (ScranalyticsEngine.initialize, and
 * ComponentInitializer.ensureInitialized): a MultiTypeHandler whose target is the TimerRegistry
 * (endAllTimedEvents, endTimedEvent). Its target stays null until the first engine or analytics
 * start installs the registry.
 */
object EngineRegistryProvider {
    @JvmStatic
    val registry: MultiTypeHandler = MultiTypeHandler()
}
