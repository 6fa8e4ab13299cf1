/*
 * Holds the default settings for an image load: the coroutine dispatcher for each stage, the
 * transition, precision, bitmap config, hardware flag and the three cache policies. There are no
 * constructor parameters, so every instance gets its values from init. equals and hashCode work by
 * value over all eleven fields, so separate instances compare and hash by content rather than
 * identity.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ImageLoadOptions {

    val interceptorDispatcher: CoroutineDispatcher
    val fetchDispatcher: CoroutineDispatcher
    val decodeDispatcher: CoroutineDispatcher
    val transformDispatcher: CoroutineDispatcher
    val transitionFactory: TransitionFactory
    val precision: Precision
    val bitmapConfig: Bitmap.Config
    val allowHardware: Boolean
    val memoryCachePolicy: CachePolicy
    val diskCachePolicy: CachePolicy
    val networkCachePolicy: CachePolicy

    init {
        // Interception runs on the immediate main dispatcher, while fetching, decoding and
        // transforming all share Dispatchers.IO through the chained assignments below.
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        val defaultPrecision = Precision.AUTOMATIC
        val defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG
        val enabledPolicy = CachePolicy.ENABLED
        this.interceptorDispatcher = mainDispatcher
        this.fetchDispatcher = ioDispatcher
        this.decodeDispatcher = this.fetchDispatcher
        this.transformDispatcher = this.decodeDispatcher
        this.transitionFactory = TransitionFactory.DEFAULT
        this.precision = defaultPrecision
        this.bitmapConfig = defaultConfig
        this.allowHardware = true
        this.memoryCachePolicy = enabledPolicy
        // Disk and network policies copy the memory policy, so all three caches start ENABLED;
        // changing the memory default here changes all three.
        this.diskCachePolicy = this.memoryCachePolicy
        this.networkCachePolicy = this.diskCachePolicy
    }

    override fun equals(other: Any?): Boolean {
        // A reference match returns true at once; otherwise only another ImageLoadOptions with
        // every one of the eleven fields equal counts as equal.
        if (this !== other) {
            if (other is ImageLoadOptions) {
                val options = other
                val otherInterceptor: CoroutineDispatcher = options.interceptorDispatcher
                if (this.interceptorDispatcher == otherInterceptor && this.fetchDispatcher == options.fetchDispatcher && this.decodeDispatcher == options.decodeDispatcher && this.transformDispatcher == options.transformDispatcher && this.transitionFactory == options.transitionFactory && this.precision == options.precision && this.bitmapConfig == options.bitmapConfig && this.allowHardware == options.allowHardware && this.memoryCachePolicy == options.memoryCachePolicy && this.diskCachePolicy == options.diskCachePolicy && this.networkCachePolicy == options.networkCachePolicy) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return true
        }
    }

    // A fixed false flag is hashed after allowHardware, followed by a factor of 31^4.
    override fun hashCode(): Int {
        // Each field compared by equals feeds this hash, so equal instances always hash alike; the
        // constant false term adds the same amount for every instance and does not change that.
        return ((((((((((interceptorDispatcher.hashCode() * 31 + this.fetchDispatcher.hashCode()) * 31 + this.decodeDispatcher.hashCode()) * 31 + this.transformDispatcher.hashCode()) * 31 + this.transitionFactory.hashCode()) * 31 + this.precision.hashCode()) * 31 + this.bitmapConfig.hashCode()) * 31 + this.allowHardware.hashCode()) * 31 + false.hashCode()) * 923521 + this.memoryCachePolicy.hashCode()) * 31 + this.diskCachePolicy.hashCode()) * 31 + this.networkCachePolicy.hashCode()
    }
}
