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
            0 -> {
                val sp1 = f1 as AudiobookTimeFormatter
                val sp2 = f2 as AggregationInterval
                // A null timeline launches nothing, but Unit is still returned.
                val timeline = p1 as Long?
                if (timeline != null) {
                    ScopeLauncher.launch(sp1,null,null,null,null,null,LaunchedBlock(sp2,timeline,sp1,null),31)
                }
                return Unit
            }
            2 -> {
                return SubscriptionPlanListFragment.onPlanListChanged(f1 as SubscriptionPlanListFragment, f2 as List<ContentGate>?, p1 as List<ContentGate>?)
            }
            19 -> {
                val sp1 = f1 as SharedStateHolder
                val sp2 = f2 as m9h
                val sp3 = p1 as CacheValue
                // Both put and remove run under the lock on primary, so other holders of that lock
                // never see a half-done update.
                synchronized(sp1.primary as SharedUtilityHost) {
                    val cacheable = sp3.isCacheable()
                    val cacheLru = sp1.secondary as LruCache<m9h,CacheValue>
                    if (cacheable) {
                        cacheLru.put(sp2,sp3)
                    } else {
                        // A value that is not cacheable evicts any earlier entry under the same
                        // key.
                        cacheLru.remove(sp2)
                    }
                    return Unit
                }
            }
        }
        // Every switchId with no branch above, including negative ones, ends up here.
        val sp1 = f1 as WorkSpecRunner
        val sp2 = f2 as StringPair5
        val sp3 = p1 as SQLiteConnection
        sp1.delegate.execute(sp3,sp2)
        return Unit
    }
}
