package unnamed

/**
 * How an [com.solvirel.navigationia.transformer.IntentNavDestination] is opened: as an activity, a
 * dialog, a fragment, a message, in place, and so on. The destination class was put together from
 * parts that each named this type their own way (launchType, navType/flow, targetType,
 * navigationType, target, config), each with its own constructor; every such parameter type is a
 * sealed family of LaunchType here, so the destination's [launchType] holds whichever one it was
 * built with. The kinds are the objects the parts name; they carry no data, except the fragment
 * kinds' three flags. Families stay apart because the destination's constructors are told apart
 * by them (a call such as `IntentNavDestination(DialogTarget, name)` picks its constructor by the
 * family of its first argument).
 */
sealed interface LaunchType

/** `launchType = ...` kinds. */
data object ActivityLaunch : LaunchType
data object DialogLaunch : LaunchType
data object CustomLaunch : LaunchType
data object MessageLaunch : LaunchType
data object MenuLaunch : LaunchType
data object AccountLaunch : LaunchType

/**
 * A fragment screen. Only [analyticsIndicator] is named by a caller; every flag defaults to false
 * and the destinations set them positionally (first, or third for full-screen pages).
 */
data class FragmentLaunch(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : LaunchType

/** Kinds given as `navType` (first positional argument) or `flow = ...`. */
sealed interface NavType : LaunchType

class WebpageNavType : NavType {
    override fun equals(other: Any?): Boolean = other is WebpageNavType
    override fun hashCode(): Int = WebpageNavType::class.hashCode()
    override fun toString(): String = "WebpageNavType"
}
data object AudioPlayerNavType : NavType
data object DialogNavType : NavType
data object ShareCardNavType : NavType
data object ReaderNavType : NavType
data object DrawerNavType : NavType
data object InPlaceNavType : NavType
data object ActivityNavType : NavType
data object MessageNavType : NavType
data object TabNavType : NavType

data class FragmentNavType(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : NavType

/** Kinds given as `target = ...`. */
sealed interface NavTarget : LaunchType

data object IntentTarget : NavTarget
data object FragmentTarget : NavTarget
data object ContentTarget : NavTarget
data object DialogFragmentTarget : NavTarget
data object TabTarget : NavTarget

/** Kinds given as `targetType` (first positional argument); also usable as `target = ...`. */
sealed interface TargetType : NavTarget

data object ActivityTarget : TargetType
data object DialogTarget : TargetType
data object PageTarget : TargetType
data object ScreenTarget : TargetType
data object DictionaryTarget : TargetType
data object DiscoverTarget : TargetType
data object MessageTarget : TargetType
data object DrawerTarget : TargetType
data object NotesTarget : TargetType
data object PremiumTarget : TargetType
data object PagerTarget : TargetType

/** A list fragment screen; flags as in [FragmentLaunch]. */
data class ListFragmentTarget(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : TargetType

/** Kinds given as `navigationType` (first positional argument). */
sealed interface NavigationType : LaunchType

data object ActivityNavigation : NavigationType
data object AlertNavigation : NavigationType
data object BackNavigation : NavigationType
data object EndOfContentNavigation : NavigationType
data object EphemeralNavigation : NavigationType
data object EventNavigation : NavigationType
data object FaqNavigation : NavigationType
data object FinishNavigation : NavigationType
data object HideViewNavigation : NavigationType
data object LoadingNavigation : NavigationType
data object ModalFragmentNavigation : NavigationType
data object RestartNavigation : NavigationType
data object WebViewNavigation : NavigationType

data class FragmentNavigation(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : NavigationType

/** Kinds given as the first argument of the constructor that takes `name` with reuse and message events. */
sealed interface DestinationTarget : LaunchType

/** Also given as `target = ...` (a [NavTarget]). */
data object NotificationTarget : DestinationTarget, NavTarget

/** A module fragment screen; flags as in [FragmentLaunch]. */
data class ModuleTarget(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : DestinationTarget

/** Kinds given as `config = ...` (or first positional argument with a name). */
sealed interface NavDestinationConfig : LaunchType

data object DialogConfig : NavDestinationConfig
data object ManageSubscriptionConfig : NavDestinationConfig
data object MiniPlayerConfig : NavDestinationConfig
data object TableOfContentsConfig : NavDestinationConfig
data object TooltipConfig : NavDestinationConfig
data object TopChartsConfig : NavDestinationConfig
data object UnlockRolloverConfig : NavDestinationConfig
data object UpdateSubscriptionConfig : NavDestinationConfig
data object WebPageConfig : NavDestinationConfig

/** A fragment page; flags as in [FragmentLaunch]. */
data class PageConfig(
    val analyticsIndicator: Boolean = false,
    val isModal: Boolean = false,
    val isFullScreen: Boolean = false,
) : NavDestinationConfig
