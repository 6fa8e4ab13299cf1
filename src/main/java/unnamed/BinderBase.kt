package unnamed

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * One row of the reader's display options list (ReaderDisplayOptionsAdapter): binds its option
 * with the reader's current style. [inflater] inflates the row's radio buttons.
 */
abstract class BinderBase(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(binding.root.context)

    abstract fun bind(option: ReaderDisplayOption, style: ReaderStyle?)
}
