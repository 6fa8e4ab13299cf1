package unnamed

/**
 * Navigation graph of ConfigurationActivity (the secret configuration screen): the activity opens no destination in
 * place, so every destination (the remote feature flags, the dev settings) goes to the app's launcher, as
 * CategoryListNavigationGraph's do; 0: no fragment container.
 */
class ConfigurationNavigationGraph : ContentIndex {

    override fun getEntries(): Map<Any?, Any?> = emptyMap()

    override fun getKeys(): Set<Any?> = emptySet()

    override fun getSize(): Int = 0

    override fun getSource(): IntentNavHandler? = null
}
