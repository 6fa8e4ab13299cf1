@file:JvmName("ImageLoading")

package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Loads the image at [url] into this view with Picasso, showing [placeholder] while it loads.
 * [onSuccess] runs once the image is shown, [onError] with the failure when it cannot be loaded
 * (callers hide the view or show a fallback there).
 *
 * The decompiled calls passed a default mask over (url, placeholder, a slot no call ever fills,
 * onSuccess, onError): bit 1 = placeholder, bit 2 = the unfilled slot, bits 3/4 = the callbacks.
 * The unfilled slot is left out here, as no call gives it a value or a type.
 *
 * A null or blank URL (ContributorProfile passes "" for a contributor without a user id) loads
 * nothing: Picasso then cancels the view's pending request and shows the placeholder.
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    onSuccess: (() -> Any?)? = null,
    onError: ((Exception) -> Any?)? = null
) {
    val request = Picasso.get().load(if (url.isNullOrBlank()) null else url)
    if (placeholder != null) {
        request.placeholder(placeholder)
    }
    if (onSuccess == null && onError == null) {
        request.into(this)
        return
    }
    request.into(this, object : Callback {
        override fun onSuccess() {
            onSuccess?.invoke()
        }

        override fun onError(e: Exception) {
            onError?.invoke(e)
        }
    })
}

/**
 * Cancels this view's pending load and clears its image, so a recycled view does not keep the
 * picture of the item it showed before.
 */
fun ImageView.clearImage() {
    Picasso.get().cancelRequest(this)
    setImageDrawable(null)
}
