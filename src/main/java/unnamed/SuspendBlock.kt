package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend block launched with an owner and one value; [kind] picks the block.
 * Kind 9, the animated intro page ([IntroAnimatedPage]): its Lottie logo view plays the page's
 * first animation (a raw resource); AnimatorListenerLambda kind 0 brings the texts in when it ends.
 */
class SuspendBlock(
    val owner: Any?,
    val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val binding = (owner as AnimatedIntroFragment).binding ?: return
                val page = argument as IntroAnimatedPage
                val animationView = binding.content.animationView as LottieAnimationView
                animationView.setAnimation((page.animations[0] as Number).toInt())
                animationView.playAnimation()
            }
            // The kinds other screens build (FilterHeaderViewModel 6, DeeplinkNavigationCoroutine2 13,
            // ChannelFlowTransformer 18) are added with their callers.
            else -> ErrorReporter.unreachable()
        }
    }
}
