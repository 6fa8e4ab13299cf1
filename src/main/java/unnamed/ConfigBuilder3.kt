/*
 * Collects the settings for a Config and turns them into an immutable Config in build(). A builder
 * starts either from empty defaults or from an existing Config's overrides, sync and extras. Each
 * override field stays nullable here. build() fills nulls from defaults but also stores the raw
 * values in a ConfigOverrides, so a later builder copied from the result sees the same unset
 * fields. The source field starts as an Extras and is replaced by a MutableExtras on the first
 * toMutableExtras() call. build() turns it back into a read-only Extras.
 */
package unnamed

import android.content.Context

/**
 * A mutable builder for a [Config] object.
 */
class ConfigBuilder3 {

    /**
     * When true, build() passes a read-only copy of attributes into the Config instead of the
     * builder's own map.
     */
    var copyAttributes: Boolean = false

    private val context: Context

    /**
     * A null data value becomes NullPayload in the built Config.
     */
    var data: Any?
    var target: Scope?
    var marker: Mode?

    var defaults: ConfigDefaults

    /**
     * Must be non-null by build(). A null value throws from either branch there.
     */
    var attributes: Map<String, Any?>?

    var coroutineContext: kotlin.coroutines.CoroutineContext?
    var retryCoroutineContext: kotlin.coroutines.CoroutineContext?
    var cacheCoroutineContext: kotlin.coroutines.CoroutineContext?

    var retryPolicy: Policy?
    var cachePolicy: Policy?
    var networkPolicy: Policy?
    var sync: JobInfo?

    var metadata: ((JobInfo) -> Any?)?
    var lifecycle: ((JobInfo) -> Any?)?

    var memoryCachePolicy: ((JobInfo) -> Any?)?
    var transformFactories: OnSuccess?
    var sizeOption: SizeOption?
    var qualityOption: QualityOption?

    // Holds either an Extras or a MutableExtras.
    var source: Any

    constructor(context: Context) {
        this.context = context
        defaults = ConfigDefaults.DEFAULT
        data = null
        target = null
        marker = null
        attributes = EmptyAttributes.EMPTY

        coroutineContext = null
        retryCoroutineContext = null
        cacheCoroutineContext = null
        retryPolicy = null
        cachePolicy = null
        networkPolicy = null
        sync = null
        // The chained assignments start metadata, lifecycle and memoryCachePolicy all as
        // DefaultFunctions.NONE.
        metadata = DefaultFunctions.NONE
        lifecycle = metadata
        memoryCachePolicy = lifecycle
        transformFactories = null
        sizeOption = null
        qualityOption = null
        source = Extras.EMPTY
    }

    /**
     * Reads config.overrides rather than the Config's resolved values. A field that was unset in
     * the source Config therefore stays null here and is filled from defaults again at build time.
     */
    constructor(config: Config, context: Context) {
        this.context = context
        defaults = config.defaults
        data = config.data
        target = config.target
        marker = config.marker
        attributes = config.attributes
        val overrides = config.overrides
        coroutineContext = overrides.coroutineContext
        retryCoroutineContext = overrides.retryCoroutineContext
        cacheCoroutineContext = overrides.cacheCoroutineContext
        retryPolicy = overrides.retryPolicy
        cachePolicy = overrides.cachePolicy
        networkPolicy = overrides.networkPolicy
        sync = config.sync
        metadata = overrides.metadata
        lifecycle = overrides.lifecycle
        memoryCachePolicy = overrides.memoryCachePolicy
        transformFactories = overrides.transformFactories
        sizeOption = overrides.sizeOption
        qualityOption = overrides.qualityOption
        source = config.extras
    }

    fun build(): Config {
        var attributes = this.attributes
        // The map is copied only when copyAttributes is set; otherwise a non-null map is used as is.
        if (copyAttributes) {
            // The !! throws when attributes is null, so null fails here as well as in the else
            // branch.
            attributes = readOnlyMap(copyMap(attributes!!))
        } else if (attributes == null) {
            throw AssertionError()
        }
        // A MutableExtras is frozen into a new Extras over a read-only view of its values. An
        // Extras is reused as is.
        val extras = when (val source = this.source) {
            is MutableExtras -> Extras(readOnlyMap(source.values))
            is Extras -> source
            else -> throw AssertionError()
        }
        // Keeps the possibly null values exactly as set, separate from the resolved ones below.
        val overrides = ConfigOverrides(
            coroutineContext,
            retryCoroutineContext,
            cacheCoroutineContext,
            retryPolicy,
            cachePolicy,
            networkPolicy,
            metadata,
            lifecycle,
            memoryCachePolicy,
            transformFactories,
            sizeOption,
            qualityOption,
        )
        // Each nullable setting falls back to the matching field of defaults. For example, a null
        // cachePolicy yields defaults.cachePolicy here while overrides still holds null. The
        // provider is always taken from defaults.
        return Config(
            context,
            data ?: NullPayload,
            target,
            marker,
            attributes,
            defaults.provider,
            coroutineContext ?: defaults.coroutineContext,
            retryCoroutineContext ?: defaults.retryCoroutineContext,
            cacheCoroutineContext ?: defaults.cacheCoroutineContext,
            retryPolicy ?: defaults.retryPolicy,
            cachePolicy ?: defaults.cachePolicy,
            networkPolicy ?: defaults.networkPolicy,
            sync,
            metadata ?: defaults.metadata,
            lifecycle ?: defaults.lifecycle,
            memoryCachePolicy ?: defaults.memoryCachePolicy,
            transformFactories ?: defaults.transformFactories,
            sizeOption ?: defaults.sizeOption,
            qualityOption ?: defaults.qualityOption,
            extras,
            overrides,
            defaults,
        )
    }

    /**
     * After the first call, source holds this MutableExtras. Later calls and build() therefore all
     * work on the same instance.
     */
    fun toMutableExtras(): MutableExtras {
        val source = this.source
        if (source is MutableExtras) {
            return source
        }
        if (source !is Extras) {
            throw AssertionError()
        }
        val mutableExtras = MutableExtras(source)
        this.source = mutableExtras
        return mutableExtras
    }
}
