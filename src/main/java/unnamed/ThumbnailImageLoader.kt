package unnamed

import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/** Loads a ThumbnailView's image as its [ImageConfig] describes (Picasso, as ImageLoading.kt). */
object ThumbnailImageLoader {

    /** The cover URL last shown for each document id, so a screen that opens the document (the audio player) can show it at once. */
    val cache = java.util.concurrent.ConcurrentHashMap<Int, String>()

    fun load(config: ImageConfig) {
        val url = config.source.url()
        val request = request(config, url)
        request.into(config.view, object : Callback {
            override fun onSuccess() {
                val documentId = config.source.documentId
                if (documentId != null && url != null) cache[documentId] = url
                config.onSuccess()
            }

            override fun onError(e: Exception) {
                if (config.useCachedImageWhenLoadingFailed && url != null) {
                    // Second try from the image cache only, with no network.
                    request(config, url).networkPolicy(NetworkPolicy.OFFLINE).into(config.view, object : Callback {
                        override fun onSuccess() {
                            config.onSuccess()
                        }

                        override fun onError(e: Exception) {
                            config.onError(e)
                        }
                    })
                } else {
                    config.onError(e)
                }
            }
        })
    }

    private fun request(config: ImageConfig, url: String?): RequestCreator {
        val picasso = Picasso.get()
        val request = if (url != null) picasso.load(url) else picasso.load(config.source.id)
        val background = config.background ?: return request
        return request.transform(background)
    }
}
