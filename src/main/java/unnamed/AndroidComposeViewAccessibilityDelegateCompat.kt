package unnamed

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.viewinterop.AndroidViewHolder

// Library twin (kept out of the build): internals of Compose's
// AndroidComposeViewAccessibilityDelegateCompat (the text-layout action's first result, the holder of a
// semantics id, the view class name of a role), moved word for word out of ComposeUtils' companion.
// No app code calls them.

class AndroidComposeViewAccessibilityDelegateCompat {
    companion object {
        /**
         * Hands the action an empty list. The first entry is returned only when the action reports
         * true, so list[0] needs at least one added entry. Null when the action is absent or
         * returns false.
         */
        @JvmStatic
        fun getFirstNodeFromAction(configuration: SemanticsConfiguration): NodeInfo? {
            val list: ArrayList<NodeInfo> = ArrayList()
            val action = (configuration.getOrNull(SemanticsActions.a) as SemanticsAction?)?.action
            return if (action?.invoke(list) == true) {
                list[0]
            } else null
        }

        /**
         * Linear scan that returns the first holder whose layout node has this semanticsId, or
         * null.
         */
        @JvmStatic
        fun findHolderBySemanticsId(handler: AndroidViewsHandler, itemId: Int): AndroidViewHolder? {
            val layoutNodeToHolder = handler.layoutNodeToHolder
            var entry: Map.Entry<*, *>? = null
            for (element in layoutNodeToHolder.entries) {
                if (element.key.let { k -> (k as LayoutNode).semanticsId } == itemId) {
                    entry = element
                    break
                }
            }
            return entry?.value as AndroidViewHolder?
        }

        @JvmStatic
        fun getViewClassName(role: Int): String? = when (role) {
            0 -> "android.widget.Button"
            1 -> "android.widget.CheckBox"
            3 -> "android.widget.RadioButton"
            5 -> "android.widget.ImageView"
            6 -> "android.widget.Spinner"
            7 -> "android.widget.NumberPicker"
            else -> null
        }
    }
}
