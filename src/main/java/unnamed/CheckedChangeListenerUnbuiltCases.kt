package unnamed

import android.widget.CompoundButton
import com.solvirel.app.ui.ReenablingSeekBar

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of
 * CheckedChangeListener.onCheckedChanged (unnamed/CheckedChangeListener.kt) that no file builds,
 * moved here word for word: 3 (pill toggle option) and the else branch (reader display option seek
 * bar). Built by no file. (Case 1, the dev feature choice, went back: DevFeaturesAdapter builds it.)
 */
public class CheckedChangeListenerUnbuiltCases(
    val kind: Int,
    val data: Any,
    val holder: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, c: Boolean) {
        val h: Any = this.holder
        when (this.kind) {
            3 -> {
                val r2: SettingsItemsAdapter = this.data as SettingsItemsAdapter
                val text: String = (h as PillToggleViewHolder).id
                var match: Any? = null
                for (candidate in (r2.source as OptionsListView).options) {
                    // Matches on optionId against the holder's id. The listener is notified even
                    // when no toggle matched.
                    if ((candidate as OptionItem).optionId() == text) {
                        match = candidate
                        break
                    }
                }
                if (match is ToggleItem) {
                    match.isChecked = c
                }
                val listener: ItemsCallback? = (r2.source as OptionsListView).onChangeListener
                if (listener != null) {
                    listener.onItems((r2.source as OptionsListView).options)
                }
            }
            else -> {
                val r5: ReaderDisplayOptionsAdapter = this.data as ReaderDisplayOptionsAdapter
                val e5: SeekBarOptionHolder = h as SeekBarOptionHolder
                val listener1: DisplayOptionsListener? = r5.listener
                if (listener1 != null) {
                    // The change carries the new checked state together with the seek bar's
                    // current progress. Without a listener, nothing is built.
                    val change: DisplayOptionChange = DisplayOptionChange(c, (e5.binding.seekBar as ReenablingSeekBar).getProgress())
                    (listener1 as DisplayOptionsHandler).onOptionChanged(change)
                }
            }
        }
    }
}
