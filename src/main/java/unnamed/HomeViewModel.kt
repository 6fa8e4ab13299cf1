package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * The Home tab's view model (HomeFragment, built by HomeViewModelInitializer over the fragment's
 * arguments). Once the home feed is shown, HomeFragmentDisplayTask runs SuspendWorkLambda kind 3 on
 * it: on the mixed feed it offers the start-up prompts in order and stops at the first one shown
 * (unfinished subscriber onboarding, privacy policy notification, document feedback menu promo,
 * promo drawer, unlock rollover announcement). Each is offered once per app process (the flags
 * below); the rollover announcement keeps its own seen flag in preferences.
 */
class HomeViewModel(
    /** The fragment's arguments ("content_type" is the tab's ContentType2). */
    val extras: Bundle,
) : ViewModel() {

    private val repository = AppContainer.component.repositoryProvider.get() as Repository
    private val navigator = AppContainer.component.navigatorProvider.get() as Navigator
    private val logger = AppContainer.component.loggerProvider.get() as Logger

    /** CaseToResumeUnfinishedSubscriberOnboarding: AudioPlayerSink case 11. */
    val caseToResumeUnfinishedSubscriberOnboarding =
        AudioPlayerSink(repository, navigator, AppContainer.component.analyticsTracker(), logger, 11)

    /** CaseToNavigatePrivacyPolicyNotification: opens the pending privacy policy consent notification. */
    val caseToNavigatePrivacyPolicyNotification = NavigatePrivacyPolicyNotificationCase(navigator, logger)

    /** The document feedback menu promo drawer: AudioPlayerSink case 2 (navigates DocumentFeedbackMenuPromo). */
    val caseToNavigateToDocFeedbackMenuPromo =
        AudioPlayerSink(repository, navigator, AppContainer.component.analyticsTracker(), logger, 2)

    /** CaseToNavigatePromoDrawer: opens the promo drawer when home has a campaign to show. */
    val caseToNavigatePromoDrawer = NavigatePromoDrawerCase(repository, navigator, logger)

    /** CaseToShowUnlockRolloverAnnouncementImpl: StopAlternateSampleCase kind 10. */
    val caseToShowUnlockRolloverAnnouncement = StopAlternateSampleCase(repository, navigator, logger, 10)

    companion object {
        @JvmStatic var isMixedShown = false
        @JvmStatic var isPrivacyPolicyChecked = false
        @JvmStatic var isDocFeedbackPromoChecked = false
        @JvmStatic var isPromoDrawerChecked = false
    }
}
