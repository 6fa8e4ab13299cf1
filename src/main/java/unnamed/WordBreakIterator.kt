/*
 * Wraps a java.text.BreakIterator over a text to find the segment after or before an offset and
 * returns it through setRange. Callers must assign impl and then call setText before any lookup,
 * because the lookups read both text and impl.
 */
package unnamed

import java.text.BreakIterator

// Variant 0 walks plain break boundaries; any other variant only accepts word starts and ends.
internal class WordBreakIterator(val variant: Int) : AbstractPlayerProxy(0, false) {
   /**
    * Reading this before it is assigned throws, so it must be set before setText or any lookup.
    */
   lateinit var impl: BreakIterator

   fun isWordChar(pos: Int): Boolean {
      // Positions outside the text count as non-word, so callers may safely probe pos-1 at 0 or
      // pos at the end.
      if (pos >= 0 && pos < text.length) {
         return Character.isLetterOrDigit(text.codePointAt(pos))
      }
      return false
   }

   override fun getOffsets(offset: Int): IntArray? {
      when (variant) {
         0 -> {
            val length = text.length
            // An offset below 0 is clamped to 0; an empty text, or an offset at or past the end,
            // yields null.
            if (length > 0 && offset < length) {
               var current = offset
               if (current < 0) {
                  current = 0
               }
               do {
                  // Walks forward to the first boundary at or after the offset and pairs it with
                  // the next boundary; a boundary at the text end has no next one, which gives
                  // null.
                  if (impl.isBoundary(current)) {
                     val end = impl.following(current)
                     if (end == -1) {
                        return null
                     }
                     return setRange(current, end)
                  }
                  current = impl.following(current)
               } while (current != -1)
            }
            return null
         }
         else -> {
            if (text.length > 0 && offset < text.length) {
               var current = offset
               if (current < 0) {
                  current = 0
               }
               do {
                  if (isWordChar(current) || isWordChar(current) && (current == 0 || !isWordChar(current - 1))) {
                     val end = impl.following(current)
                     // The range is kept only when the next boundary ends a word; otherwise the
                     // result is null, with no further search.
                     return if (end != -1 && isWordEnd(end)) setRange(current, end) else null
                  }
                  current = impl.following(current)
               } while (current != -1)
            }
            return null
         }
      }
   }

   override fun getBounds(offset: Int): IntArray? {
      when (variant) {
         0 -> {
            val length = text.length
            // An offset at or below 0, or an empty text, gives null; an offset past the end is
            // clamped to the length.
            if (length > 0 && offset > 0) {
               var current = offset
               if (current > length) {
                  current = length
               }
               do {
                  // Walks back to the nearest boundary at or before the offset and pairs it with
                  // the boundary before it.
                  if (impl.isBoundary(current)) {
                     val start = impl.preceding(current)
                     if (start == -1) {
                        return null
                     }
                     return setRange(start, current)
                  }
                  current = impl.preceding(current)
               } while (current != -1)
            }
            return null
         }
         else -> {
            val length = text.length
            if (length > 0 && offset > 0) {
               var current = offset
               if (current > length) {
                  current = length
               }
               do {
                  if (current <= 0 || isWordChar(current - 1) || isWordEnd(current)) {
                     val start = impl.preceding(current)
                     // The earlier boundary must start a word, meaning a word character with no
                     // word character before it; otherwise the result is null.
                     return if (start != -1 && isWordChar(start) && (start == 0 || !isWordChar(start - 1))) {
                        setRange(start, current)
                     } else {
                        null
                     }
                  }
                  current = impl.preceding(current)
               } while (current != -1)
            }
            return null
         }
      }
   }

   /**
    * Both variants keep text and impl on the same string, which the lookups rely on.
    */
   fun setText(value: String) {
      when (variant) {
         0 -> {
            text = value
            impl.setText(value)
         }
         else -> {
            text = value
            impl.setText(value)
         }
      }
   }

   fun isWordEnd(pos: Int): Boolean {
      // True when pos follows a word character and sits at the end or before a non-word character;
      // in "ab c", positions 2 and 4 are word ends and 1 is not.
      return pos > 0 && isWordChar(pos - 1) && (pos == text.length || !isWordChar(pos))
   }

   companion object {
      var sharedInstance: WordBreakIterator? = null
      var sharedAltInstance: WordBreakIterator? = null
   }
}
