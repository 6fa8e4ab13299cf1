@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import com.solvirel.app.reader0.R

// Runs the body of one of many small two-argument lambdas, selected by kind.
class LambdaDispatcher4 : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    internal constructor(target: DialogData) {
        kind = 9
        this.target = target
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // The first argument is not used; the second selects the lambda.
    constructor(ignored: Int, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Kinds 9 (DialogWrapper's dialog body), 10 (a restart scope) and the else branch
            // (SettingsAdapter's toggle row, kind 29) are composables in their compiled form: they stand
            // word for word in the kept-out LambdaDispatcher4Composables.kt until
            // they are rewritten as Kotlin composables; kind 5 and the kinds no file builds are in LambdaDispatcher4UnbuiltCases.
            else -> return ErrorReporter.unreachable()
        }
    }
}
