/*
 * Holds two untyped slots whose meaning is set by the type code each constructor assigns. That
 * lets one class act as a view binding, a string lookup, a name=value formatter or a state-flow
 * holder. getString needs the Context constructor; add and toString need an ArrayList in
 * secondaryValue; load and updateValue need the flow the state constructor builds.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Each constructor sets a type and fills primaryValue and secondaryValue for one role, and only
 * the methods of that role may be called. Any other method fails with a ClassCastException on the
 * casts. The roles that no file builds, and the library copies among them, stand in the kept-out
 * ObfuscatedHolderUnbuiltCases.kt.
 */
class ObfuscatedHolder : androidx.viewbinding.ViewBinding {

    val type: Int
    var primaryValue: Any? = null
    var secondaryValue: Any? = null

    /** Type 26 (a screen's state holder): the state flow, which the view models read and write as `state`. */
    lateinit var state: MutableStateFlow<Any?>

    /**
     * Both slots stay null, and the Boolean is never read.
     */
    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    constructor(value: Any?, serializable: Serializable, type: Int) {
        this.type = type
        primaryValue = value
        secondaryValue = serializable
    }

    /**
     * Stores the resources and the package that owns a known string, so getString searches that
     * package.
     */
    constructor(context: Context) {
        type = 27
        androidx.media3.common.util.Assertions.checkNotNull(context)
        val resources = context.resources
        secondaryValue = resources
        primaryValue = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(logger: Logger) {
        type = 17
        secondaryValue = logger
        primaryValue = LinkedHashMap<Any?, Any?>()
    }

    /**
     * first goes to secondaryValue and second to primaryValue. A type-4 holder built here needs
     * first to be the entry ArrayList and second the object whose class name toString prints.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        secondaryValue = first
        primaryValue = second
    }

    /**
     * The initial state is kept in secondaryValue so that load can pass it to stateIn as the
     * starting value.
     */
    constructor(state: Any?) {
        type = 26
        secondaryValue = state
        primaryValue = MutableStateFlow(state)
        this.state = primaryValue as MutableStateFlow<Any?>
    }

    override fun getRoot(): View = when (type) {
        19 -> secondaryValue as FrameLayout
        else -> secondaryValue as ConstraintLayout
    }

    /**
     * The builder is sized exactly: name id with value 42 gives id=42 in a builder of capacity
     * 2+1+2 = 5.
     */
    fun add(value: Any?, name: String) {
        val length = name.length
        val text = value.toString()
        val entry = TextBuilders.concat(StringBuilder(length + 1 + text.length), name, "=", text)
        (secondaryValue as ArrayList<String>).add(entry)
    }

    fun getString(name: String): String? {
        val packageName = primaryValue as String
        val resources = secondaryValue as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    override fun toString(): String = when (type) {
        4 -> {
            val builder = StringBuilder(100)
            builder.append(primaryValue!!.javaClass.simpleName)
            builder.append('{')
            val entries = secondaryValue as ArrayList<*>
            val size = entries.size
            // Entries are joined with comma-space, so class Foo holding a=1 and b=2 prints
            // Foo{a=1, b=2}.
            for (index in 0 until size) {
                builder.append(entries[index] as String)
                if (index < size - 1) {
                    builder.append(", ")
                }
            }
            builder.append('}').toString()
        }
        else -> super.toString()
    }

    /**
     * The upstream stays collected for five seconds after the last subscriber leaves, and the
     * cached value never expires.
     */
    fun load(scope: CoroutineScope): StateFlowWrapper =
        StateFlowWrapper(
            (primaryValue as MutableStateFlow<Any?>).stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
                secondaryValue
            ),
            null
        )

    fun updateValue(function: (Any?) -> Any?) {
        val flow = primaryValue as MutableStateFlow<Any?>
        // If another writer changes the value between the read and the compareAndSet, the function
        // reruns on the fresh value, so it may run more than once.
        while (true) {
            val value = flow.value
            if (flow.compareAndSet(value, function(value))) {
                return
            }
        }
    }
}
