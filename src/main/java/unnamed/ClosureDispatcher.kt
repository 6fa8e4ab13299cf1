@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.DisposableEffectScope
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.collection.LruCache
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment

/**
 * Invokes one of several closures picked by switchId; f1 and f2 are captured values, and p1 is the
 * call argument each branch casts to its own expected type.
 */
class ClosureDispatcher(val switchId: Int,
                        val f1: Any?,
                        val f2: Any?) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (switchId){
            2 -> {
                (f1 as SubscriptionPlanListFragment).onPlanListChanged(f2 as List<DividerItemDecoration>, p1 as List<SubscriptionListItem>)
                return Unit
            }
        }
        // Kind 0 (listening-time aggregation) is built by no file: ClosureDispatcherUnbuiltCases.kt.
        // No file builds another switchId: kind 19 (Compose typeface cache) and the fallback (androidx.work
        // workspec statement) went to ClosureDispatcherLibraryCases.kt.
        return Unit
    }
}
