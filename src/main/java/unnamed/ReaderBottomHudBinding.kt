package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * View binding of the reader's bottom HUD (R.layout.reader_bottom_hud_view, a merge layout
 * inflated into ReaderBottomHUDView): the chapter title row, the seek bar with its history, the
 * page and time-left labels, the annotation count and the upsell block.
 */
class ReaderBottomHudBinding(
    @JvmField val rootLayout: ViewGroup,
    @JvmField val titleContainer: View,
    @JvmField val contentContainer: View,
    @JvmField val progressContainer: View,
    @JvmField val progressText: TextView,
    @JvmField val previewIcon: View,
    @JvmField val nextIcon: View,
    @JvmField val seekBar: View,
    @JvmField val pageLabel: TextView,
    @JvmField val timeLeft: TextView,
    @JvmField val infoGroup: View,
    @JvmField val divider: View,
    @JvmField val annotationContainer: View,
    @JvmField val annotationCountView: TextView,
    @JvmField val upsellIcon: View,
    @JvmField val upsell: UpsellBinding,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        /** Inflates the HUD's merge layout into [parent], which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ReaderBottomHudBinding {
            inflater.inflate(R.layout.reader_bottom_hud_view, parent)
            return ReaderBottomHudBinding(
                parent,
                parent.findViewById(R.id.titleContainer),
                parent.findViewById(R.id.contentContainer),
                parent.findViewById(R.id.progressContainer),
                parent.findViewById(R.id.progressText),
                parent.findViewById(R.id.previewIcon),
                parent.findViewById(R.id.nextIcon),
                parent.findViewById(R.id.seekBar),
                parent.findViewById(R.id.pageLabel),
                parent.findViewById(R.id.timeLeft),
                parent.findViewById(R.id.infoGroup),
                parent.findViewById(R.id.divider),
                parent.findViewById(R.id.annotationContainer),
                parent.findViewById(R.id.annotationCountView),
                parent.findViewById(R.id.upsellIcon),
                UpsellBinding.bind(parent.findViewById(R.id.upsell)),
            )
        }
    }
}
