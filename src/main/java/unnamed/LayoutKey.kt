/*
 * Value key for a laid-out text box: label, bounds, font family, color, line limit and weight.
 * Equality and hashing cover those nine properties and leave out serialNumber. That number is
 * drawn from a shared counter guarded by a companion lock.
 */
package unnamed

class LayoutKey(
    val label: String,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val fontFamily: ParagraphList,
    val color: Long,
    val maxLines: Int,
    val bold: Boolean
) {
    // Unique per created instance; not part of equality or hashing
    val serialNumber: Int

    init {
        // The post-increment under the lock gives the first instance 0. Instances built at the
        // same time on different threads still get distinct numbers.
        serialNumber = synchronized(instanceLock) {
            instanceCounter++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutKey) return false
        val that = other
        // left and top compare through Dp.equalValues, while right and bottom use plain ==. color
        // compares through ColorKt.equalValues. Keep hashCode in step with any change here.
        return label == that.label &&
               Dp.equalValues(left, that.left) &&
               Dp.equalValues(top, that.top) &&
               right == that.right &&
               bottom == that.bottom &&
               fontFamily == that.fontFamily &&
               ColorKt.equalValues(color, that.color) &&
               maxLines == that.maxLines &&
               bold == that.bold
    }

    /**
     * Folds each property into a running hash with multiplier 31, in declaration order. Any
     * property added to equals must be folded in here as well, or equal keys could hash
     * differently.
     */
    override fun hashCode(): Int {
        val base = FloatHashing.mixFloat(
            FloatHashing.mixFloat(
                FloatHashing.mixFloat(
                    FloatHashing.mixFloat(label.hashCode() * 31, left, 31),
                    top,
                    31
                ),
                right,
                31
            ),
            bottom,
            31
        )
        val withFamily = (fontFamily.hashCode() + base) * 31
        val withColor = LongHashing.mixLong(withFamily, 31, color)
        val withLines = IntHashing.mixInt(maxLines, withColor, 31)
        return bold.hashCode() + withLines
    }

    companion object {
        @JvmField
        var instanceCounter = 0

        @JvmField
        val instanceLock = V3SettingsTransform(16)
    }
}
