/*
 * Prepares an Android EditorInfo for an editor view from the current text field value and IME
 * options, and creates the input connection that serves it. createInputConnection reads
 * textFieldValue and imeOptions at call time and turns the option codes into imeOptions and
 * inputType bits. It then writes the initial selection and surrounding text and switches
 * handwriting on or off. Last, it builds an EditorInputConnection from that snapshot and the three
 * nullable collaborator fields, and keeps a weak reference to it in sessionRefs.
 */
package unnamed

import android.graphics.Rect
import android.os.LocaleList
import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardType

import java.lang.ref.WeakReference
import java.util.ArrayList

class EditorInfoBuilder(
    val view: View,
    localToScreen: LocalToScreenFunction,
    val inputSession: ChannelPair
) {
    /**
     * These three are handed, as they stand at that moment, to each new EditorInputConnection, and
     * they may be null.
     */
    var connection: SelectionState2? = null
    var editProcessor: SelectionController? = null
    var undoManager: TextLayoutCache? = null
    var cursorRect: Rect? = null
    var onImeAction: (Any?) -> Unit = DispatchFunction1(
        16
    )
    var onEditCommand: (Any?) -> Unit = DispatchFunction1(
        17
    )
    /**
     * Starts as empty text with EMPTY_RANGE as the selection, and createInputConnection copies its
     * text and packed selection into EditorInfo.
     */
    var textFieldValue =
        TextFieldStateSnapshot(
            4, "",
            TextRangeUtils.EMPTY_RANGE
        )
    var imeOptions = ImeOptions.f
    val sessionRefs = ArrayList<WeakReference<EditorInputConnection>>()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access and later reads must happen on
     * one thread.
     */
    val lazyState =
        lazy(
            LazyThreadSafetyMode.NONE,
            LambdaDispatcher2(
                23,
                this
            )
        )
    val stylusHandler = StylusHandler(
        localToScreen,
        inputSession
    )

    /**
     * Reports and returns null for an unknown action or keyboard type code; in the keyboard case,
     * outAttrs already holds the imeOptions and hintLocales written before.
     */
    fun createInputConnection(outAttrs: EditorInfo): EditorInputConnection? {
        val text = textFieldValue.annotatedString.text
        val selection = textFieldValue.selection
        val imeOptions = imeOptions
        // With flag a false, d == 1 gives 0. Otherwise d == 5 gives 7, d == 6 gives 5, and d == 1
        // gives 6, the same as d == 7. Codes outside 0 to 7 are rejected.
        val filter = if (imeOptions.d == 1 && !imeOptions.a) {
            0
        } else {
            val i = imeOptions.d
            if (i == 6) {
                5
            } else if (i == 5) {
                7
            } else if (i == 3) {
                3
            } else if (i == 2) {
                2
            } else if (i == 4) {
                4
            } else if (i == 0) {
                1
            } else if (i != 1) {
                if (i == 7) {
                    6
                } else {
                    ErrorReporter.report("invalid ImeAction")
                    return null
                }
            } else {
                6
            }
        }
        outAttrs.imeOptions = filter
        val hintLocaleList = imeOptions.e
        // An EMPTY hint list leaves hintLocales null; otherwise each entry's locale goes into the
        // LocaleList in order.
        outAttrs.hintLocales = if (hintLocaleList == ScopeHolder.EMPTY)
            null
        else {
            val localeList = hintLocaleList.map { it.locale }
            LocaleList(*localeList.toTypedArray())
        }
        val keyboardType = imeOptions.a()
        outAttrs.inputType = if (keyboardType == KeyboardType.h()) {
            1
        } else if (keyboardType == KeyboardType.a()) {
            // Besides inputType 1, this keyboard type sets the top bit of imeOptions, since
            // 0x80000000 converted to Int is Int.MIN_VALUE.
            outAttrs.imeOptions = outAttrs.imeOptions or 0x80000000.toInt()
            1
        } else if (keyboardType == KeyboardType.d()) {
            2
        } else if (keyboardType == KeyboardType.g()) {
            3
        } else if (keyboardType == KeyboardType.i()) {
            17
        } else if (keyboardType == KeyboardType.c()) {
            33
        } else if (keyboardType == KeyboardType.f()) {
            129
        } else if (keyboardType == KeyboardType.e()) {
            18
        } else if (keyboardType == KeyboardType.b()) {
            8194
        } else {
            ErrorReporter.report("Invalid Keyboard Type")
            return null
        }
        // The infix and binds tighter than ==, so this tests the lowest bit: any odd inputType,
        // such as 1, 3, 17, 33 or 129, passes, while 2, 18 and 8194 do not.
        if (!imeOptions.a && outAttrs.inputType and 1 == 1) {
            val currentType = outAttrs.inputType
            val multiLineFlag = 131072
            outAttrs.inputType = currentType or multiLineFlag
            if (imeOptions.d == 1) {
                outAttrs.imeOptions = outAttrs.imeOptions or 0x40000000
            }
        }
        // Uses the same low-bit test; a capitalization mode other than 1, 2 or 3 adds no bit.
        if (outAttrs.inputType and 1 == 1) {
            val capitalization = imeOptions.b
            if (capitalization == 1) {
                outAttrs.inputType = outAttrs.inputType or 4096
            } else if (capitalization == 2) {
                outAttrs.inputType = outAttrs.inputType or 8192
            } else if (capitalization == 3) {
                outAttrs.inputType = outAttrs.inputType or 16384
            }
            if (imeOptions.c) {
                outAttrs.inputType = outAttrs.inputType or 32768
            }
        }
        // The selection is packed as start in the high and end in the low 32 bits
        outAttrs.initialSelStart = (selection shr 32).toInt()
        // For a selection of (3 shl 32) or 7 this gives start 3 and end 7; the mask keeps the
        // start bits out of the end.
        outAttrs.initialSelEnd = (selection and 0xffffffffL).toInt()
        DiffCallbackBase.setInitialSurroundingText(outAttrs, text)
        outAttrs.imeOptions = outAttrs.imeOptions or 0x2000000
        // Handwriting stays off without platform support or for keyboard types f() and e(), which
        // map to inputType 129 and 18. All seven gestures are accepted, but only the first four
        // get previews.
        if (HandwritingSupport.supported && imeOptions.a() != KeyboardType.f() && imeOptions.a() != KeyboardType.e()) {
            DiffCallbackBase.setHandwritingEnabled(outAttrs, true)
            outAttrs.setSupportedHandwritingGestures(
                CollectionsUtils.asList(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                        JoinOrSplitGesture::class.java,
                        InsertGesture::class.java,
                        RemoveSpaceGesture::class.java
                    )
                )
            )
            outAttrs.setSupportedHandwritingGesturePreviews(
                ArrayUtils.toSet(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java
                    )
                )
            )
        } else {
            DiffCallbackBase.setHandwritingEnabled(outAttrs, false)
        }
        val defaultTheme = Defaults10.defaultTheme
        // A configured CharacterBreaker adjusts outAttrs only after every field above is set.
        if (CharacterBreaker.isConfigured()) {
            CharacterBreaker.get().updateEditorInfo(outAttrs)
        }
        // imeOptions.c, the same flag that adds 32768 above, is also passed on to the connection.
        val inputConnection = EditorInputConnection(
            textFieldValue,
            ResourceLoader2(this),
            imeOptions.c,
            connection,
            editProcessor,
            undoManager
        )
        // Weak references let sessionRefs track the connections it created without keeping them
        // alive, so an entry's get() may later return null.
        sessionRefs.add(WeakReference(inputConnection))
        return inputConnection
    }
}
