package unnamed

import androidx.lifecycle.Observer
import com.solvirel.app.ui.CarouselPortraitMetadata

/**
 * An observer that puts what it is given on a view, by [kind]. Kind 0 (DocumentCarouselAdapter, a
 * portrait carousel card): the loaded thumbnail model goes on the card's thumbnail.
 */
class UpdateView(val kind: Int, val view: Any) : Observer<ThumbnailModel> {
    override fun onChanged(value: ThumbnailModel) {
        when (kind) {
            0 -> (view as CarouselPortraitMetadata).setThumbnailModel(value)
            else -> ErrorReporter.unreachable()
        }
    }
}
