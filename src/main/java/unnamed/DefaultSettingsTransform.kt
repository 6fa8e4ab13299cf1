package unnamed

import android.text.TextUtils
import com.solvirel.api.models.Document

/**
 * The kind value changes only what recover and toString do; areEquivalent and isValid ignore it.
 */
class DefaultSettingsTransform(
    @JvmField val kind: Int
) : PairEquivalence, ErrorRecovery, Validator {
    companion object {
        @JvmField
        val ZERO = DefaultSettingsTransform(0)

        @JvmField
        val ONE = DefaultSettingsTransform(1)

        @JvmField
        val TWO = DefaultSettingsTransform(2)

        @JvmField
        val FIVE = DefaultSettingsTransform(5)

        @JvmField
        val SEVEN = DefaultSettingsTransform(7)

        @JvmField
        val EIGHT = DefaultSettingsTransform(8)

        @JvmField
        val TWENTY_NINE = DefaultSettingsTransform(29)
    }

    override fun recover(o: Any?): Any? {
        when (kind) {
            // Instances of kind 21, made by the IndexedFunction constructor, map any error to an empty
            // OptionalValue without logging.
            21 -> {
                // This cast still throws ClassCastException when o is not a Throwable, even though
                // its value is unused.
                o as Throwable
                return OptionalValue(null)
            }
            else -> {
                val e = o as Throwable
                // A KnownFailure is recovered without logging, and any other Throwable is logged
                // first; both paths return EmptyValue.INSTANCE.
                if (e !is KnownFailure) {
                    ErrorReporter.log("unknown error", e)
                }
                return EmptyValue.INSTANCE
            }
        }
    }

    override fun areEquivalent(a: Any?, b: Any?): Boolean {
        // This returns false for every pair, even a value compared with itself.
        return false
    }

    override fun isValid(obj: Any?): Boolean {
        val document = obj as Document
        // A document passes only if it has an editorial blurb whose title and description are both
        // non-empty; TextUtils.isEmpty counts null as empty.
        return document.editorialBlurb != null && !TextUtils.isEmpty(document.editorialBlurb!!
            .title) && !TextUtils.isEmpty(
            document.editorialBlurb!!.description
        )
    }

    override fun toString(): String {
        // For example, FIVE gives "NeverEqualPolicy", and kinds other than 5 and 16 fall back to
        // the default string.
        return when (kind) {
            5 -> "NeverEqualPolicy"
            16 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    constructor(
        owner: IndexedFunction
    ) : this(21)
}
