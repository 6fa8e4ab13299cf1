package unnamed

import android.view.inputmethod.BaseInputConnection

/**
 * Library twin, kept out of the build: the kind of the merged switch
 * class LambdaDispatcher2 (unnamed/LambdaDispatcher2.kt) that copies library code, moved here word
 * for word: 20 (kotlin-reflect: a type parameter's Java declaration, through its container) and 23
 * (Compose's text input service: its lazy BaseInputConnection, built only by the library twin
 * EditorInfoBuilder). No app file constructs them. The app's kinds stay in LambdaDispatcher2.
 */
class LambdaDispatcher2LibraryCases(val call: Int, val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (call) {
        20 -> ((owner as TypeParameterBase).container as? JavaDeclarationHolder)?.findJavaDeclaration()
        23 -> BaseInputConnection((owner as InputTarget).view, false)
        else -> null
    }
}
