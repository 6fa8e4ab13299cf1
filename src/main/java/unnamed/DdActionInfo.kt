package unnamed

import com.datadog.android.rum.model.ActionEvent.DdActionTarget as ActionTarget

internal data class DdActionInfo(
    val position: Position?,
    val target: ActionTarget?,
    // 0 means no name source
    val nameSource: Int
) {
    override fun hashCode(): Int {
        var result = position?.hashCode() ?: 0
        result = result * 31 + (target?.hashCode() ?: 0)
        // A zero nameSource hashes as 0, like a null field; other codes hash as their int value.
        return result * 31 + if (nameSource != 0) nameSource.hashCode() else 0
    }

    override fun toString(): String {
        // Codes 1 to 6 have names; 0 and any unknown code print as null.
        val nameSourceString = when(nameSource) {
            1 -> "CUSTOM_ATTRIBUTE"
            2 -> "MASK_PLACEHOLDER"
            3 -> "STANDARD_ATTRIBUTE"
            4 -> "TEXT_CONTENT"
            5 -> "MASK_DISALLOWED"
            6 -> "BLANK"
            else -> "null"
        }
        return "DdAction(position=${position}, target=${target}, nameSource=${nameSourceString})"
    }
}
