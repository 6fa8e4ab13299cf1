/*
 * Implements three interfaces with fixed answers, except isValid, which reads a flag from a
 * UserLegacy; the companion keeps prebuilt instances and helpers that pack four 15-bit fields into
 * one Long and read them back.
 */
package unnamed
import android.content.Context
import com.solvirel.api.models.legacy.UserLegacy

class MultiFacade(@JvmField val kind: Int) :
    Initializer,
    Validator,
    Toggleable {
    override fun init(context: Context) {}

    override fun isActive(): Boolean = false

    override fun isValid(user: Any): Boolean {
        // Any argument that is not a UserLegacy makes this cast throw ClassCastException.
        return (user as UserLegacy).isPrimaryContributionTypePublication
    }

    companion object {
        @JvmField
        var sharedInstance: MultiFacade? = null

        @JvmField
        val INSTANCE_0 = MultiFacade(0)

        @JvmField
        val INSTANCE_1 = MultiFacade(1)

        @JvmField
        val INSTANCE_2 = MultiFacade(2)

        @JvmField
        val INSTANCE_3 = MultiFacade(3)

        @JvmField
        val INSTANCE_4 = MultiFacade(4)

        @JvmField
        val INSTANCE_5 = MultiFacade(5)

        @JvmField
        val INSTANCE_6 = MultiFacade(6)

        @JvmField
        val legacyHolder = ErrorThrower(14)

        @JvmField
        val INSTANCE_29 = MultiFacade(29)

        /**
         * Each value keeps only its low 15 bits, placed at offsets 0, 15, 30 and 45, and bit 63 is
         * always set; (1, 2, 0, 0) gives 1 or 65536 plus the sign bit.
         */
        @JvmStatic
        fun packFourFifteenBit(first: Int, second: Int, third: Int, fourth: Int): Long =
            (first and 0x7FFF).toLong() or
                    ((second and 0x7FFF).toLong() shl 15) or
                    ((third and 0x7FFF).toLong() shl 30) or
                    ((fourth and 0x7FFF).toLong() shl 45) or
                    Long.MIN_VALUE

        /**
         * Index 0 to 3 reads the field at offset index times 15, so index 1 of that example
         * returns 2.
         */
        @JvmStatic
        fun extractFifteenBit(index: Int, packed: Long): Int =
            ((packed shr ((index * 15))) and (0x7FFF).toLong()).toInt()
    }
}
