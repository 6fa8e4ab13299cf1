package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.share.ShareBroadcastReceiver
import com.solvirel.domain.entities.BundleArgs
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.navigationia.transformer.IntentNavDestination
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.isSubtypeOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.full.withNullability
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * The navigator the app component binds. A destination of the use-case catalogue
 * ([NavigationDestinations]) is turned into its counterpart of the screen catalogue
 * ([IntentNavDestination]) through the app's [DestinationMapper] and opened on the activity in front ([ActivityProvider]): by the
 * activity's own navigation graph when that graph lists the destination, else by [launcher].
 * A screen with arguments is built from the destination's properties of the same names.
 * The result is false when no activity is resumed, the destination has no counterpart (or one
 * whose arguments it can't supply), or nothing was opened for it.
 */
class NavigatorImpl(
    private val launcher: NavigationDestinationLauncher,
    private val destinationMapper: DestinationMapper,
) : Navigator {

    override val events = MutableSharedFlow<NavigationDestinations>(extraBufferCapacity = 64)

    override suspend fun navigate(destination: NavigationDestinations): Boolean {
        events.tryEmit(destination)
        val target = toIntentDestination(destination)
        if (target == null) {
            Logger.logDebugWithTag(TAG, "No screen for $destination")
            return false
        }
        return withContext(Dispatchers.Main.immediate) {
            val activity = ActivityProvider.getInstance().currentActivity as? FragmentActivity
            if (activity == null) {
                Logger.logDebugWithTag(TAG, "No activity in front to open $target")
                false
            } else {
                val graph = (activity as? NavigationGraphProvider)?.navigationGraph
                val handler: IntentNavHandler =
                    if (graph != null && graph.keys.contains(target::class)) graph.source else launcher
                open(handler, target, activity)
            }
        }
    }

    /**
     * Opens [target] by [handler]; an activity screen ([ActivityNavType] or [ActivityLaunch]) the handler doesn't know is started as its
     * destination describes it: its activity class (launchTargetName) with its flags and arguments.
     */
    private suspend fun open(handler: IntentNavHandler, target: IntentNavDestination, activity: FragmentActivity): Boolean {
        if (handler.navigate(target, activity) == true) return true
        val name = target.launchTargetName
        if (target.launchType != ActivityNavType && target.launchType != ActivityLaunch || name == null) return false
        val intent = Intent().setClassName(activity, name).addFlags(target.flags)
        target.bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        return true
    }

    /**
     * The screen of each use-case destination class: the screen classes the app's
     * [DestinationMapper] pairs with one (as MainNavigator3 lists them).
     */
    private val screens: Map<KClass<*>, KClass<out IntentNavDestination>> by lazy {
        IntentNavDestination::class.sealedSubclasses
            .mapNotNull { screen -> destinationMapper.resolveDestination(screen)?.let { it to screen } }
            .toMap()
    }

    /**
     * The screen for [destination]: the screen object the mapper pairs with its class, else an
     * instance of that screen class built from the destination's properties of the same names and
     * types (a screen parameter the destination has no such property for keeps its default); null
     * when there is no such screen or it can't be built from them.
     */
    private fun toIntentDestination(destination: NavigationDestinations): IntentNavDestination? {
        val screen = screens[destination::class] ?: return null
        screen.objectInstance?.let { return it }
        // The share sheet holds the system's chooser for what the destination shares, which no property holds.
        if (destination is NavigationDestinations.Share) return IntentNavDestination.ShareSheet(chooser(destination))
        val constructor = screen.primaryConstructor ?: return null
        val properties = destination::class.memberProperties.associateBy { it.name }
        val arguments = HashMap<KParameter, Any?>()
        // The two catalogues don't always name or type an argument alike (Saved's selectedTab is SavedTab's tab;
        // the use-case side holds a Bundle as BundleArgs): a parameter with no property of its name and type takes
        // the destination's one remaining own property of its type, a BundleArgs read as its Bundle.
        val unused = destination::class.declaredMemberProperties.filter { it.name !in constructor.parameters.map { p -> p.name } }.toMutableList()
        for (parameter in constructor.parameters.sortedBy { properties[it.name] == null }) {
            val property = properties[parameter.name]
            if (property != null && property.returnType.isSubtypeOf(parameter.type)) {
                @Suppress("UNCHECKED_CAST")
                arguments[parameter] = (property as KProperty1<NavigationDestinations, *>).get(destination)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val fits = (unused + listOfNotNull(property)).distinct().filter { readAs(it as KProperty1<NavigationDestinations, *>, destination, parameter.type, !parameter.isOptional) != null }
            // Several fit a required parameter: the one at its place in the destination's constructor (QuickViewDrawer's
            // pageViewId and analyticsId are the drawer screen's label and detail).
            val fit = fits.singleOrNull() ?: fits.firstOrNull {
                !parameter.isOptional && it.name == destination::class.primaryConstructor?.parameters?.getOrNull(parameter.index)?.name
            }
            if (fit != null) {
                @Suppress("UNCHECKED_CAST")
                arguments[parameter] = readAs(fit as KProperty1<NavigationDestinations, *>, destination, parameter.type, !parameter.isOptional)!!.value
                unused.remove(fit)
            } else if (!parameter.isOptional) {
                Logger.logDebugWithTag(TAG, "${screen.simpleName} needs ${parameter.name}: ${parameter.type}, which $destination lacks")
                return null
            }
        }
        constructor.isAccessible = true
        return constructor.callBy(arguments)
    }

    /**
     * The chooser for [share]: a send of its text and subject (its image as the stream, when it has one) of its type,
     * under its title; the app picked comes back to ShareBroadcastReceiver with [share]'s params as its extras.
     */
    private fun chooser(share: NavigationDestinations.Share): Intent {
        val context = SolvirelApp.instance
        val send = Intent(Intent.ACTION_SEND).setType(share.type)
            .putExtra(Intent.EXTRA_TEXT, share.text)
            .putExtra(Intent.EXTRA_SUBJECT, share.subject)
        share.imageUri?.let {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(it)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chosen = Intent(context, ShareBroadcastReceiver::class.java)
        share.params.forEach { (key, value) -> chosen.putExtra(key.toString(), value?.toString()) }
        val callback = PendingIntent.getBroadcast(context, 0, chosen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        return Intent.createChooser(send, share.title, callback.intentSender)
    }

    /** [property]'s value on [destination] as a value of [type] (a BundleArgs as its Bundle, an enum as its name), or null when it is none. */
    private fun readAs(property: KProperty1<NavigationDestinations, *>, destination: NavigationDestinations, type: KType, required: Boolean = false): Lazy<Any?>? {
        val value = property.get(destination)
        return when {
            property.returnType.isSubtypeOf(type) -> lazyOf(value)
            // A nullable property that holds a value, for a required parameter that takes no null.
            required && value != null && property.returnType.withNullability(false).isSubtypeOf(type) -> lazyOf(value)
            property.returnType.classifier == BundleArgs::class && Bundle::class.createType(nullable = true).isSubtypeOf(type) ->
                lazyOf((value as BundleArgs?)?.bundle)
            // An enum the screen takes by its name (AlertDialog's dismissAction as the presenter's close behaviour).
            value is Enum<*> && String::class.createType().isSubtypeOf(type) -> lazyOf(value.name)
            // A list the screen takes as an ArrayList (DocumentList's docIds).
            value is List<*> && type.classifier == ArrayList::class -> lazyOf(ArrayList(value))
            else -> null
        }
    }

    companion object {
        private const val TAG = "Navigator"
    }
}
