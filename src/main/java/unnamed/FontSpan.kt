package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned

/** Text drawn in a given typeface. */
object FontSpan {
    /** [text] in [typeface] (a TypefaceSpan over all of it); null stays null, a null typeface leaves the text plain. */
    @JvmStatic
    fun styled(text: CharSequence?, typeface: Typeface?): CharSequence? {
        if (text == null || typeface == null) return text
        return SpannableString(text).apply { setSpan(TypefaceSpan(0, typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

/** This font's typeface (TypefaceCache); none without a context. */
fun AppFont.getTypeface(context: Context?): Typeface? = context?.let { TypefaceCache.getTypeface(this, it) }
