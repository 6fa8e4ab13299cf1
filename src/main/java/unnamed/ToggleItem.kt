/*
 * Option with an on/off state whose selection operations all map onto isChecked: nothing selected
 * means unchecked, clearing unchecks, and the count is 0 or 1. Equality and hashing use id,
 * isChecked and isEnabled, so two items that differ only in label or isDefault are equal. copyItem
 * builds a new instance with the same five values through copyWithLabel.
 */
package unnamed

import android.text.SpannableString

class ToggleItem(
    val id: String,
    override val label: CharSequence,
    var isChecked: Boolean,
    val isDefault: Boolean,
    var isEnabled: Boolean
) : OptionItem(label) {
    override fun copyItem(): OptionItem {
        // 31 has bit 2 set, so copyWithLabel keeps this item's label and never touches the null
        // string.
        return copyWithLabel(this, null, 31)
    }

    fun itemId(): String {
        return id
    }

    override fun isNothingSelected(): Boolean {
        return !isChecked
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // Comparing classes exactly means a subclass instance never equals a ToggleItem.
            if (other?.javaClass == ToggleItem::class.java) {
                val item = other as ToggleItem
                return id == item.id && isChecked == item.isChecked && isEnabled == item.isEnabled
            }
            return false
        }
        return true
    }

    override fun clearSelection() {
        isChecked = false
    }

    override fun countSelected(): Int {
        return if (isChecked) 1 else 0
    }

    override fun hashCode(): Int {
        val hashCode = id.hashCode()
        // Combines the same three fields that equals compares, so equal items hash alike.
        return java.lang.Boolean.hashCode(isEnabled) + HashCodes.combine(hashCode * 31, 31, isChecked)
    }

    override fun toString(): String {
        val id = id
        val label = label
        val checked = isChecked
        val default = isDefault
        val enabled = isEnabled
        val builder = StringBuilder("Toggle(id=")
        builder.append(id)
        builder.append(", label=")
        builder.append(label)
        builder.append(", isChecked=")
        builder.append(checked)
        builder.append(", default=")
        builder.append(default)
        builder.append(", isEnabled=")
        return builder.append(enabled).append(")").toString()
    }

    companion object {
        @JvmStatic
        fun copyWithLabel(item: ToggleItem, string: SpannableString?, i: Int): ToggleItem {
            val id: String = item.id
            val label: CharSequence = if (i and 2 != 0) item.label else string!!
            val checked: Boolean = item.isChecked
            val default: Boolean = item.isDefault
            val enabled: Boolean = item.isEnabled
            return ToggleItem(id, label, checked, default, enabled)
        }
    }
}
