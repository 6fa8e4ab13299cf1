package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import com.solvirel.presentation.document.epub.EpubWebview

/**
 * View binding of R.layout.epub_reader_view, whose views are inflated straight into the parent
 * view (the reader view itself): the ePub web view.
 */
class EpubReaderViewBinding(
    @JvmField val rootView: View,
    @JvmField val webView: EpubWebview,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into parent and binds it; parent becomes the binding's root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EpubReaderViewBinding {
            inflater.inflate(R.layout.epub_reader_view, parent)
            return bind(parent)
        }

        /** Binds the views under view; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): EpubReaderViewBinding {
            val webView = view.findViewById<EpubWebview>(R.id.webView)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
            return EpubReaderViewBinding(view, webView)
        }
    }
}
