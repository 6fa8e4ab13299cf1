package unnamed

/**
 * Navigation graph of ConfigurationActivity (the secret configuration screen): every destination (the remote feature
 * flags, the dev settings) goes to the app's launcher, as CategoryListNavigationGraph's do; a fragment screen (the
 * remote feature flags page) opens in the activity's content frame (android.R.id.content), on its back stack.
 */
class ConfigurationNavigationGraph : ContentIndex {

    override fun getEntries(): Map<Any?, Any?> = emptyMap()

    override fun getKeys(): Set<Any?> = emptySet()

    override fun getSize(): Int = android.R.id.content

    override fun getSource(): IntentNavHandler? = null
}
