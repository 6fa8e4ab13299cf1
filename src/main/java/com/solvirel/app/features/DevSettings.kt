/*
 * Declares the app's developer settings as features, groups them into titled categories and
 * provides the ordered category list the dev screens show. Each property of Features hands a
 * config from a DevFeatureFactory builder to manager.create and casts the result to the type that
 * builder yields, and listeners in a config carry the side effects of toggling, choosing or
 * triggering. The manager is built lazily from the "solvirel_preferences" store, the default
 * EventBus and a new factory, so the first touch of Features creates it. Categories reads
 * Features, and allCategories fixes the order whose indices the category screens pass around.
 */
package com.solvirel.app.features

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.articles.ArticleReaderActivity
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.components.ComponentsActivity
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.dev.experimentation.ExperimentationDevActivity
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment
import component.ComposeComponentsFragment
import java.util.HashMap
import unnamed.ActivityStarter
import unnamed.AppStartupHook
import unnamed.AppHelpers3
import unnamed.AnalyticsLogger
import unnamed.AnalyticsEventHub
import unnamed.ApiUtils
import unnamed.Logger
import unnamed.UnhandledModuleReporter
import unnamed.DatabaseWorker
import unnamed.DeviceIdentity
import unnamed.DiscoverResponse
import unnamed.DocumentLauncher
import unnamed.DocumentProperties
import unnamed.DocumentRequestBuilder
import unnamed.DocumentsDbAdapter
import unnamed.DownloadMigration
import org.greenrobot.eventbus.EventBus
import unnamed.MigrationRunner
import unnamed.PreferenceStore
import unnamed.PropertyBag
import unnamed.StaticToaster
import unnamed.StringUtils
import unnamed.RatingLogicManager

/**
 * DevSettings is only a namespace: every member sits in Features, Categories or the companion
 * object.
 */
@Suppress("EnumEntryName")
class DevSettings {

    /**
     * Kotlin initializes this object on first access and creates every feature below in
     * declaration order, so reading any single feature creates all of them through manager. Each
     * cast must match the builder used, for example ToggleFeatureConfigBuilder with
     * DevFeatureToggle and ChoiceFeatureConfigBuilder with DevFeatureChoice; a mismatch throws
     * ClassCastException while the object initializes, and then no feature can be read.
     */
    object Features : unnamed.DevFeatureProvider {
        /**
         * Supplies the labels of loggerFatalBehavior's choices in entry order, Crash then Ignore;
         * IGNORE.choice is also that feature's default choice and appears in its description, so
         * renaming the label changes all three.
         */
        enum class FatalChoice(val choice: String) {
            CRASH("Crash"), IGNORE("Ignore")
        }

        /**
         * Release is the widest state: Release.includes() matches all eight build types, because
         * its overrides cover every lower state. All three work-in-progress toggles use it.
         */
        val ugcOnly: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Ugc Only")
                .setDescription("Displays new UI for Ugc Only plans")
                .setDefaultState(IDevFeature.State.Release)
                .build()
        ) as DevFeatureToggle

        val conversationalRecs: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Conversational Recommendations")
                .setDescription("Enables the new experience of new Discover tab and conversational recommendations screen")
                .setDefaultState(IDevFeature.State.Release)
                .build()
        ) as DevFeatureToggle

        val onboardV2: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Onboard V2 Updates")
                .setDescription("Displays the new onboard for new subscribers.")
                .setDefaultState(IDevFeature.State.Release)
                .build()) as DevFeatureToggle

        /**
         * A toggle with a free-text field; nothing here parses the text, so the code that reads
         * the feature must turn it into seconds itself. Off, the default, covers no build type.
         */
        val audioProgressPostFrequency: DevFeatureToggleWithText = manager.create(
            DevFeatureFactory.ToggleWithTextFeatureConfigBuilder()
                .setTextHint("Number of Seconds")
                .setTitle("Audio Progress Post Frequency")
                .setDescription("Determines, in seconds, how often audio playback will post user listening progress to the backend.\n" +
                        "Must start fresh audio document for this to take effect.")
                .setDefaultState(IDevFeature.State.Off)
                .build()) as DevFeatureToggleWithText

        val reducePromptDisplayTime: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Reduce save for later prompt wait times to 5 seconds in the reader & audioplayer")
                .setDescription("Change the time that it takes for the prompt element to appear. Requires restart to take effect.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        /**
         * Debug covers only debug and debuggbp, since its single override, Off, adds no build
         * types.
         */
        val shareAudioPlayable: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Share AudioPlayable")
                .setDescription("Click audiobook thumbnail to share the current Playable ")
                .setDefaultState(IDevFeature.State.Debug)
                .build()
        ) as DevFeatureToggle

        val articleReader : DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        // Opens the article reader in a new task for a document passed as the
                        // "document" extra.
                        override fun onActionTriggered(activity: FragmentActivity) {
                            val intent = Intent(activity, ArticleReaderActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The property bag starts from an empty HashMap and gets only
                            // "doc_id", so the reader receives no other document fields.
                            val document: PropertyBag = DocumentProperties(HashMap())
                            val documentId = 325420990
                            document.values.put("doc_id", documentId)
                            intent.putExtra("document", document)
                            activity.startActivity(intent)
                        }
                    }
                )
                .setTitle("Article Reader")
                .setDescription("Test the reader webview")
                .build()
        ) as DevFeatureAction

        /**
         * Choices are strings, so code that uses the threshold has to turn "30" or "60" into a
         * number itself.
         */
        val bookReadingTimeThreshold : DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("30", "60"))
                .setTitle("Book reading time threshold")
                .setDescription("Set the book's reading time threshold (in seconds) for credit expenditure")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice


        /**
         * Qa covers qa and qagbp directly and debug and debuggbp through its Debug override;
         * alpha, beta, internal and release are outside it.
         */
        val visibleUnlimitedContent: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Visible Unlimited Content")
                .setDescription("Enable this to show toasts for different automatic redeeming results and to " +
                        "a show a solid color overlay on document thumbnails that have red/blue credits or are redeemed")
                .setDefaultState(IDevFeature.State.Qa)
                .build()
        ) as DevFeatureToggle

        /**
         * A separate feature from bookReadingTimeThreshold with the same two choices, so each
         * keeps its own selection.
         */
        val audiobookPreviewSecondsThreshold : DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("30", "60"))
                .setTitle("Audiobook preview seconds threshold")
                .setDescription("Set the audiobook's preview seconds threshold for credit expenditure")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice


        /**
         * No default state is set and no type is declared: the property's type comes from the
         * cast, and the default is whatever the builder holds when setDefaultState is never
         * called. homeRequest and deepLinkRequest are built the same way.
         */
        val bookPageRequest = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Fail book page request")
                .setDescription("This will cause the book page request for document info to fail.")
                .build()
        ) as DevFeatureToggle

        val homeRequest = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Fail home page request")
                .setDescription("This will cause the /home request to fail.")
                .build()
        ) as DevFeatureToggle

        val noGcmSupport = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Mock no GCM support")
                .setDescription("Pretend that GCM is not enabled. May require a restart to fully take effect")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val deepLinkRequest = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Trigger deep link forced update")
                .setDescription("This will simulate an out-of-date app version when activating a deep link.")
                .build()
        ) as DevFeatureToggle

        val logRoomQueries: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Log Room Queries")
                .setDescription("Requires a restart to take effect")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        /**
         * Defaults to Debug, so only debug and debuggbp builds are covered.
         */
        val validateAnalytics: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Validate analytics")
                .setOnStateListener(object : DevFeature.OnStateListener {
                    // Only turning the toggle off acts: each item in the tracker's validator list
                    // is cast to AppStartupHook and destroyed. Turning it on does nothing in this
                    // listener.
                    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                        if (!isOn) {
                            for (listener in AnalyticsEventHub.tracker.validator.items) {
                                (listener as AppStartupHook).destroy()
                            }
                        }
                    }
                })
                .setDescription("Enable this to ensure that analytics are valid before sending. Currently checks for:\n" +
                        "- All rc events have an associated mv view id")
                .setDefaultState(IDevFeature.State.Debug)
                .build()
        )as DevFeatureToggle

        /**
         * No default state is set; the client secret changes as soon as the toggle does, not at
         * restart.
         */
        val fakeMachineUUID: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Use fake machine UUID")
                .setDescription("Toggling this changes to a new fake machine UUID each time")
                .setOnStateListener(object : DevFeature.OnStateListener {
                    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                        // Points ApiUtils.clientSecret at the fake machine UUID from
                        // DeviceIdentity when on and at the real machine UUID when off.
                        ApiUtils.clientSecret = if (isOn) DeviceIdentity.getFakeMachineUuid() else DeviceIdentity.getMachineUuid()
                        if (!isOn) {
                            ApiUtils.clientSecret = DeviceIdentity.getMachineUuid()
                            // When off, also overwrites the fake_machine_id entry in the
                            // "solvirel_preferences" store, the same store handed to the manager.
                            val sharedPreferences = PreferenceStore.get("solvirel_preferences")
                            val editor = sharedPreferences.edit()
                            editor.putString("fake_machine_id", "")
                            editor.apply()
                        }
                    }
                })
                .build()
        ) as DevFeatureToggle

        val epubViewerStacktrace: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Log epub-viewer stack traces")
                .setDescription("Will cause epub-viewer to log stack traces to the console in the event of any JavaScript errors.")
                .setDefaultState(IDevFeature.State.Qa)
                .build()
        ) as DevFeatureToggle

        val logScranalytics: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Log analytics to console")
                .setDescription("Requires an app restart to take effect")
                .setDefaultState(IDevFeature.State.Qa)
                .build()
        ) as DevFeatureToggle

        /**
         * A text feature pairs a named action with typed input; the listener receives the text
         * each time the action runs.
         */
        val logOversizedScranalyticsEvent: DevFeatureText = manager.create(
            DevFeatureFactory.TextFeatureConfigBuilder()
                .setActionName("Add event")
                .setTextInputHint("Number of characters in the log")
                .setActionListener(
                    object : DevFeatureText.ActionListener {
                        // Logs one FAKE_EVENT whose only param, "text", is a random string as long
                        // as the typed number: input "5000" gives a 5000-character value. The
                        // input goes through toInt(), so only a plain decimal integer reaches the
                        // logger.
                        override fun onActionTriggered(
                            activity: FragmentActivity,
                            inputText: String
                        ) {
                            AnalyticsEventHub.logEventWithParams(
                                "FAKE_EVENT",
                                AppHelpers3.createParamsMap(
                                    "text", StringUtils.randomString(inputText.toInt())
                                )
                            )
                        }
                    }
                )
                .setTitle("Log oversized analytics event")
                .setDescription("This will log a fake event to Scranalytics, this event contains a field \"text\", in which we place a randomly generated string with the length defined below.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureText

        /**
         * No listener is attached, so flipping this toggle or editing its length text triggers
         * nothing from this file.
         */
        val sendOversizedScranalyticsLogs: DevFeatureToggleWithText = manager.create(
            DevFeatureFactory.ToggleWithTextFeatureConfigBuilder()
                .setTextHint("Number of characters in the log")
                .setTitle("Send oversized analytics logs")
                .setDescription("ATTENTION : this will bypass all mechanisms in place to prevent writing or reading an oversized log.\n" +
                        "Every time we prepare to send a batch of logs, this will append a new first line with a fake event (without modifying the log file)." +
                        " This event contains a field \"text\", in which we place a randomly generated string with the length defined below."
                )
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggleWithText

        val loggerFatalBehavior: DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(FatalChoice.entries.map(FatalChoice::choice))
                .setChoiceChangeListener(object : DevFeatureChoice.ChoiceChangeListener {
                    // The listener keeps the interface's own choice reading and change handling by
                    // calling super for both, and only replaces the default choice with "Ignore".
                    override fun onGetChoice(): String = super.onGetChoice()
                    override fun defaultChoice(): String = FatalChoice.IGNORE.choice
                    override fun onChanged(choice: String) = super.onChanged(choice)
                })
                .setDefaultState(IDevFeature.State.Qa)
                .setTitle("Logger.fatal behavior")
                .setDescription("Default is \"${FatalChoice.IGNORE.choice}\". When on, you can choose to crash on fatal errors. Turning off is the same as setting to \"${FatalChoice.IGNORE.choice}\"")
                .build()
        ) as DevFeatureChoice

        val showHttpErrorDialog: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("HTTP error dialog")
                .setDescription("Show HTTP errors in a modal dialog")
                .setDefaultState(IDevFeature.State.Qa)
                .build()
        ) as DevFeatureToggle

        val showFakeDynamicBanner: DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("Left-aligned", "Center-aligned"))
                .setTitle("Show fake dynamic banner")
                .setDescription("Shows a fake dynamic banner generated client-side")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice

        val showFakePromoDrawer: DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("Featured Document", "Document Carousel"))
                .setTitle("Show fake promo drawer")
                .setDescription("Shows a fake promo drawer generated client-side")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice

        val alwaysShowPromoDrawer: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Always show promo drawer")
                .setDescription("This allows the promo drawer to be closed and reopened on next app start without creating a new account\n" +
                        "NOTE: Must have not closed the promo drawer on the account before activating this dev setting.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val alwaysShowAppIntro: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Always show app intro")
                .setDescription("Requires an app restart to take effect")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val alwaysShowDocumentFeedbackTooltip: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Document Feedback Tooltip")
                .setDescription("Always show document feedback education tooltip in QuickView")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val alwaysShowDocumentFeedbackDrawer: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Document Feedback Drawer")
                .setDescription("Always show document feedback education drawer on startup")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val displayModuleTypes: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Display the module type for each module")
                .setDescription("Draws the module type as text over each module. This is useful when trying to visually identify the type of a module without" +
                                " having to sift through the code")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val launchDocInBookPage = manager.create(
            DevFeatureFactory.TextFeatureConfigBuilder()
                .setActionName("Launch")
                .setTextInputHint("Enter document ID")
                .setActionListener(
                    object : DevFeatureText.ActionListener {
                        // The text must parse with toInt(); otherwise the NumberFormatException is
                        // caught, a short toast is shown, the error goes to Logger.logErrorReport
                        // and nothing launches. Example: "123" opens BookPage for server id 123,
                        // while "12a" or "3000000000", beyond Int range, only shows the toast.
                        override fun onActionTriggered(activity: FragmentActivity, inputText: String) {
                            try {
                                DocumentLauncher.create(activity).also { launcher ->
                                    launcher.referrer = "devFeature"
                                    // The launcher gets a new Document carrying only the parsed
                                    // server id.
                                    launcher.setDocument(
                                        Document().also {
                                            it.setServerId(inputText.toInt())
                                        }
                                    )
                                    launcher.launch()
                                }
                            } catch (e: NumberFormatException) {
                                Toast.makeText(activity, "Unable to parse ID", Toast.LENGTH_SHORT).show()
                                Logger.logErrorReport(e, "Dev Feature - Launch BookPage", "Unable to parse ID")
                            }
                        }
                    }
                )
                .setTitle("Open BookPage with document ID")
                .setDescription("Launches BookPage with given document ID")
                .build()
        ) as DevFeatureText

        val forceShowRatingNag: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setOnStateListener(object : DevFeature.OnStateListener {
                    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                        // The RatingLogicManager force-show flag follows the toggle state.
                        RatingLogicManager.getInstance().setForceShow(isOn)
                    }
                })
                .setTitle("Force Show Rating Nag")
                .setDescription("Shows the rating nag whenever it potentially could be shown")
                .build()
        ) as DevFeatureToggle

        val unhandledModuleNoToast: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setOnStateListener(object : DevFeature.OnStateListener {
                    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                        // The value is negated: turning the toggle on disables
                        // UnhandledModuleReporter's toast and turning it off enables it again.
                        UnhandledModuleReporter.toastEnabled = !isOn
                    }
                })
                .setTitle("Don't show a toast when there is no handler available for a module")
                .setDescription("Useful for situations where we are aware that a certain module is not going to be handled by the app. " +
                        "For example, when a module is being deprecated")
                .build()
        ) as DevFeatureToggle
        
        val forceShowAnnualPlanPromo: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Force show annual plan promo")
                .setDescription("This relaxes all the conditions that a trial user has to meet before being able to see the promo.")
                .build()
        ) as DevFeatureToggle

        val ignoreAnnualPromoDelay: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Ignore the delay sent down by the api")
                .setDescription("This is used to hit the api to check if the promo has to be shown without waiting until the timestamp specified by the api")
                .setDefaultState(IDevFeature.State.Qa)
                .build()
        ) as DevFeatureToggle

        /**
         * The four choices are plain labels; nothing here maps them to content states, so the code
         * reading testContentState does that.
         */
        val testContentState: DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("Loading", "Empty", "Connection Error", "Other Error"))
                .setTitle("Test Content State")
                .setDescription("Test module list content state")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice

        val cycleHeroDocument: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Cycle the hero document module")
                .setDescription("Enable this to cycle the hero document on each refresh of home")
                .build()
        ) as DevFeatureToggle

        val promoRowsFakeApiRequest: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Mock API request for promo row closing")
                .setDescription("Causes closing a promo row to fake success. Useful for testing closing promo rows.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val discoverSandbox: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Use Discover sandbox endpoint")
                .setDescription("Useful for testing things when production is not ready")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val launchSandbox: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        override fun onActionTriggered(activity: FragmentActivity) {
                            // Builds a request for the "sandbox/discover" path that decodes into
                            // DiscoverResponse, with caching on, and opens it in the modules screen.
                            val request = DocumentRequestBuilder(
                                "sandbox/discover",
                                DiscoverResponse::class.java,
                                false
                            )
                            request.enableCache()

                            // The modules screen (discover_modules.ModulesActivity) reads the request from
                            // its "endpoint" extra; it is named by class name, being outside this build.
                            ActivityStarter().start(activity, Intent().setClassName(activity, "com.solvirel.app.discover_modules.ModulesActivity").putExtra("endpoint", request))
                        }
                    }
                )
                .setTitle("Launch Discover Sandbox")
                .setDescription("A page containing examples of most modules for testing")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureAction
        val adyenPaymentOverride = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Force Adyen Payment")
                .setDescription("When activated, Google Play APKs will navigate to credit card input when trying to subscribe\n" +
                                "NOTE: To use Google Play Billing, disable this devsetting AND comment out applicationIdSuffix for the debug build in build.gradle.")
                .setDefaultState(
                    if (BuildConfig.isQA() && com.solvirel.app.reader0.BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING) {
                        // The default depends on the build: a QA build with
                        // CAN_USE_GOOGLE_PLAY_BILLING true starts from Off, which covers no build
                        // type, and any other build from Qa, which covers qa, qagbp, debug and
                        // debuggbp.
                        IDevFeature.State.Off
                    } else IDevFeature.State.Qa
                )
                .build()
        ) as DevFeatureToggle
        /**
         * Day counts are kept as strings and no default state is set.
         */
        val mockUserFreeTrialDays = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("7", "14", "30"))
                .setTitle("Mock user free trial days number")
                .setDescription("Set the number of user free trial days (only for display purposes)")
                .build()
        ) as DevFeatureChoice

        val fakeNoFacebookEmail: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Fake no email on login")
                .setDescription("Will cause the response from the Readwell server for login to appear as though the " +
                        "Readwell account does not have an email. Should pop up a dialog asking for it on Facebook login.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val ignoreBillingMetadata: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Don't send billing metadata to server")
                .setDescription("Removes metadata from billing-related API calls. Useful if testing with new metadata that the server does not yet support.")
                .setDefaultState(IDevFeature.State.Off).build()
        ) as DevFeatureToggle

        val apiCrashIfNoEligiblePlans: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Eligible Plans")
                .setDescription("Crash if API response doesn't include eligible plans")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val easyAccountSignUp = manager.create(
            DevFeatureFactory.ToggleWithTextFeatureConfigBuilder()
                .setTitle("Enable Easy Test Account Sign Up")
                .setDescription("Autofill sign up form with name+<XXXX>@readwell.example email and password test1234")
                .setDefaultState(IDevFeature.State.Qa)
                .build()) as DevFeatureToggleWithText

        /**
         * No listener is attached, so a new country code does nothing at the moment it is picked.
         */
        val fakeGooglePlayCountryCode = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(listOf("US", "CA", "MX"))
                .setTitle("Fake Google Play country code")
                .setDescription("Set the country code so the app can retrieve the subscription plans for a specific country.\n" +
                        "Requires an app restart to take effect.\n"+
                        "Note that this doesn't impact Google Play store's own restrictions so the plans might not be available for purchase.")
                .build()
        ) as DevFeatureChoice

        /**
         * The choices come from generateApiVersionChoices(4, 10): the range 88..102 plus 89, which
         * is already inside it, so the list is the fifteen strings "88" to "102" in numeric order.
         */
        val changeApiVersion: DevFeatureChoice = manager.create(
            DevFeatureFactory.ChoiceFeatureConfigBuilder()
                .setChoices(
                    generateApiVersionChoices(4, 10)
                ).setChoiceChangeListener(object : DevFeatureChoice.ChoiceChangeListener {
                    override fun onGetChoice(): String = super.onGetChoice()
                    override fun defaultChoice(): String = super.defaultChoice()
                    // Picking a choice stores it, parsed as an Int, in ApiUtils.retryCount; every
                    // choice is a decimal string from the list above, so parseInt does not fail on
                    // them.
                    override fun onChanged(choice: String) {
                        ApiUtils.retryCount = Integer.parseInt(choice)
                    }
                }).setOnStateListener(object : DevFeature.OnStateListener {
                    override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                        // Turning on applies the current choice and turning off stores 92, the
                        // number generateApiVersionChoices centres its range on, so the two must
                        // change together. The cast holds because this listener is only set on
                        // this choice feature.
                        ApiUtils.retryCount = if (isOn) Integer.parseInt((feature as DevFeatureChoice).choice) else 92
                    }
                })
                .setTitle("Change the API version")
                .setDescription("When enabled, the chosen api version will be used. Otherwise, the default Api v92 will be used")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureChoice

        val clearHttpCache: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        // Clears the HTTP cache through ApiUtils, then confirms with a short toast
                        // in the same call.
                        override fun onActionTriggered(activity: FragmentActivity) {
                            ApiUtils.invalidateCache()
                            StaticToaster.showToast(Toast.LENGTH_SHORT, "HTTP cache cleared")
                        }
                    }
                )
                .setTitle("Clear HTTP cache")
                .setDescription("Clears the HTTP request cache")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureAction

        val display400HttpStatus: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setOnStateListener(
                    object : DevFeature.OnStateListener {
                        override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                            DatabaseWorker.getHandler().post {
                                DocumentsDbAdapter.getInstance(SolvirelApp.instance).deleteAllDocuments()
                                Logger.logInfo("db cleared")
                            }
                        }
                    }
                )
                .setTitle("Display Alert for HTTP 400 errors")
                .setDescription("Show alert dialog if the server sends a 400-level HTTP error. Allows this error to be copied to clipboard.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val goToScratchPaper: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        // Starts SingleFragmentActivity with the scratch-paper fragment named by
                        // its canonical class name under "fragmentClass" and with
                        // ARG_SHOW_GLOBALNAV true.
                        override fun onActionTriggered(activity: FragmentActivity) {
                            val args = Bundle()
                            args.putString("fragmentClass", ScratchPaperFragment::class.java.canonicalName)
                            val intent = Intent(activity, SingleFragmentActivity::class.java)
                            if (!args.containsKey("ARG_SHOW_GLOBALNAV")) {
                                args.putBoolean("ARG_SHOW_GLOBALNAV", true)
                            }
                            // putExtras copies both bundle entries into the intent as extras.
                            intent.putExtras(args)
                            // Callers that are a SolvirelActionBarActivity start through
                            // AbstractModelBase.startActivity. Any other FragmentActivity starts
                            // the intent directly.
                            if (activity is SolvirelActionBarActivity) {
                                ActivityStarter().start(activity, intent)
                            } else {
                                activity.startActivity(intent)
                            }
                        }
                    }
                )
                .setTitle("Scratch Paper")
                .setDescription("A clean spot in the app to" +
                        " experiment with existing code in a vacuum")
                .build()
        ) as DevFeatureAction

        val goToProfilePage = manager.create(
            DevFeatureFactory.TextFeatureConfigBuilder()
                .setActionName("Go to Profile page")
                .setActionListener(
                    object : DevFeatureText.ActionListener {
                        override fun onActionTriggered(activity: FragmentActivity, inputText: String) {
                            // The input must parse as an Int with Integer.parseInt. It is passed
                            // as the profile's user ID, along with an empty string for the last
                            // argument.
                            // ProfilePageActivity reads the user from its "user_id" extra (named by class name).
                            try {
                                // parseInt runs while the intent is built, before startActivity,
                                // so text that is not an integer in Int range only toasts and logs
                                // and starts nothing.
                                activity.startActivity(Intent().setClassName(activity, "com.solvirel.app.profilepage.ProfilePageActivity").putExtra("user_id", Integer.parseInt(inputText)))
                            } catch (e: NumberFormatException) {
                                Toast.makeText(activity, "Unable to parse ID", Toast.LENGTH_SHORT).show()
                                Logger.logErrorReport(e, "Dev Feature - Profile Page", "Unable to parse ID")
                            }
                        }
                    }
                )
                .setTitle("Profile Page")
                .setDescription("This will take you to the profile page of the userId provided")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureText

        val resetDownloadMigration: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(object : DevFeatureAction.ActionListener {
                    // For every migration MigrationRunner lists, removes its stored doc ids and
                    // file size and sets its work-complete flag and its own key to false. Each
                    // entry is cast to DownloadMigration, so the list must hold only that type.
                    override fun onActionTriggered(activity: FragmentActivity) {
                        MigrationRunner.migrations.forEach { migrationType ->
                            val prefKeys = (migrationType as DownloadMigration).preferenceKeys
                            // One editor per migration; apply() on it commits that migration's
                            // four changes together.
                            PreferenceStore.get("solvirel_preferences").edit().apply {
                                remove(prefKeys.downloadDocIdsKey)
                                remove(prefKeys.downloadFileSizeBytesKey)
                                putBoolean(prefKeys.downloadWorkCompleteKey, false)
                                putBoolean(prefKeys.key, false)
                            }.apply()
                        }
                    }
                })
                .setTitle("Download Migration Reset")
                .setDescription("This will reset the state of the download migration to enable retesting the migration flow")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureAction

        val reduceDownloadMigrationLimit: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setOnStateListener(
                    object : DevFeature.OnStateListener {
                        // Any change, on or off, posts a job to the DatabaseWorker handler that
                        // deletes all stored documents and then logs "db cleared"; the deletion
                        // runs later on that handler, not inside onChanged.
                        override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                            DatabaseWorker.getHandler().post {
                                DocumentsDbAdapter.getInstance(SolvirelApp.instance).deleteAllDocuments()
                                Logger.logInfo("db cleared")
                            }
                        }
                    }
                )
                .setTitle("Reduce file size limit for download migration on cellular")
                .setDescription("Shrink the maximum allowed file size for a cellular download to be 1MB, instead of 100MB. " +
                                "The app has to be restarted for this to take effect. " +
                                "This toggle is typically used in conjunction with the test tool - Download Migration Reset")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val strictMode: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Strict mode")
                .setDescription("Detects issues such as network calls on the main thread. " +
                                "Requires an app restart to take effect.")
                .build()
        ) as DevFeatureToggle

        val enableLeakCanary: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("Enable LeakCanary")
                .setDescription("LeakCanary will automatically detect memory leaks. " +
                    "Requires restart.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle

        val sepiaFilter: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setTitle("App-wide sepia filter")
                .setDescription("Applies an f.lux-like effect to the entire app. " +
                                " May require an app restart to completely take effect.")
                .build()
        ) as DevFeatureToggle

        val componentsOpen: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        override fun onActionTriggered(activity: FragmentActivity) {
                            // Opens ComponentsActivity in a new task, with no extras.
                            val intent = Intent(activity, ComponentsActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                        }
                    }
                )
                .setTitle("Components")
                .setDescription("Show all components")
                .build()
        ) as DevFeatureAction

        val openComposeComponentsPage: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        // Same launch path as goToScratchPaper, with ComposeComponentsFragment as
                        // the fragment class.
                        override fun onActionTriggered(activity: FragmentActivity) {
                            val args = Bundle()
                            args.putString(
                                "fragmentClass",
                                ComposeComponentsFragment::class.java.canonicalName
                            )
                            val intent = Intent(activity, SingleFragmentActivity::class.java)
                            if (!args.containsKey("ARG_SHOW_GLOBALNAV")) {
                                args.putBoolean("ARG_SHOW_GLOBALNAV", true)
                            }
                            intent.putExtras(args)
                            // Callers that are a SolvirelActionBarActivity start through
                            // AbstractModelBase.startActivity, and any other activity starts the
                            // intent directly.
                            if (activity is SolvirelActionBarActivity) {
                                ActivityStarter().start(activity, intent)
                            } else {
                                activity.startActivity(intent)
                            }
                        }
                    }
                )
                .setTitle("Compose Components")
                .setDescription("Show all Compose components")
                .build()
        ) as DevFeatureAction

        /**
         * The only feature of the experimentation category, so DevFeaturesCategoryListActivity
         * runs this action directly when that category is tapped instead of opening its feature
         * list.
         */
        val experimentationOverrides: DevFeatureAction = manager.create(
            DevFeatureFactory.ActionFeatureConfigBuilder()
                .setActionListener(
                    object : DevFeatureAction.ActionListener {
                        override fun onActionTriggered(activity: FragmentActivity) {
                            // Opens ExperimentationDevActivity in a new task, with no extras.
                            val intent = Intent(activity, ExperimentationDevActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            activity.startActivity(intent)
                        }
                    }
                )
                .setTitle("Experimentation Overrides")
                .setDescription("View and override Statsig feature gates, configs, and experiments")
                .build()
        ) as DevFeatureAction

        val showAnalyticsDebugTool: DevFeatureToggle = manager.create(
            DevFeatureFactory.ToggleFeatureConfigBuilder()
                .setOnStateListener(
                    object : DevFeature.OnStateListener {
                        // Any change only shows a long toast asking for a restart; nothing here
                        // turns the panel on or off.
                        override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                            StaticToaster.showToast(Toast.LENGTH_LONG, "Please restart app to toggle panel on/off.")
                        }
                    }
                )
                .setTitle("Show floating analytics debug panel")
                .setDescription("Show a floating dot + collapsable panel which displays list of all real-time Analytics events being triggered.")
                .setDefaultState(IDevFeature.State.Off)
                .build()
        ) as DevFeatureToggle
    }

    /**
     * Each category pairs a title with its features in display order. Each of the 61 features
     * declared in Features appears in exactly one category, and reading this object initializes
     * Features first.
     */
    object Categories {
        /**
         * Index 1 in allCategories; three toggles, all defaulting to Release.
         */
        val wip = DevFeatureCategory(
            "Work-in-progress Features",
            listOf(
                Features.ugcOnly,
                Features.onboardV2,
                Features.conversationalRecs
            )
        )

        /**
         * Index 2; one action, two toggles and one toggle-with-text.
         */
        val reader = DevFeatureCategory(
            "Reader & Audio Player",
            listOf(
                Features.audioProgressPostFrequency,
                Features.reducePromptDisplayTime,
                Features.shareAudioPlayable,
                Features.articleReader
            )
        )

        /**
         * Index 3; two choice features and one toggle.
         */
        val redemption = DevFeatureCategory(
            "Credit Redemption",
            listOf(
                Features.bookReadingTimeThreshold,
                Features.visibleUnlimitedContent,
                Features.audiobookPreviewSecondsThreshold
            )
        )

        /**
         * Index 4; all four are toggles, and three of them set no default state.
         */
        val failureTesting = DevFeatureCategory(
            "Failure Testing",
            listOf(
                Features.bookPageRequest,
                Features.homeRequest,
                Features.noGcmSupport,
                Features.deepLinkRequest
            )
        )

        /**
         * Index 6, after discovery, even though it is declared before it here; six toggles, one
         * text feature, one toggle-with-text and one choice.
         */
        val logging = DevFeatureCategory(
            "Logging",
            listOf(
                Features.logRoomQueries,
                Features.validateAnalytics,
                Features.fakeMachineUUID,
                Features.epubViewerStacktrace,
                Features.logScranalytics,
                Features.logOversizedScranalyticsEvent,
                Features.sendOversizedScranalyticsLogs,
                Features.loggerFatalBehavior,
                Features.showHttpErrorDialog
            )
        )

        /**
         * Index 5 and the largest category, seventeen features: twelve toggles, three choice
         * features, one text feature and one action.
         */
        val discovery = DevFeatureCategory(
            "Discovery, Home, & Bookpage",
            listOf(
                Features.showFakeDynamicBanner,
                Features.showFakePromoDrawer,
                Features.alwaysShowPromoDrawer,
                Features.alwaysShowAppIntro,
                Features.alwaysShowDocumentFeedbackTooltip,
                Features.alwaysShowDocumentFeedbackDrawer,
                Features.displayModuleTypes,
                Features.launchDocInBookPage,
                Features.forceShowRatingNag,
                Features.unhandledModuleNoToast,
                Features.forceShowAnnualPlanPromo,
                Features.ignoreAnnualPromoDelay,
                Features.testContentState,
                Features.cycleHeroDocument,
                Features.promoRowsFakeApiRequest,
                Features.discoverSandbox,
                Features.launchSandbox
            )
        )

        /**
         * Index 8, after apiIntegration; five toggles, two choice features and one
         * toggle-with-text.
         */
        val payments = DevFeatureCategory(
            "Accounts & Payments",
            listOf(
                Features.adyenPaymentOverride,
                Features.mockUserFreeTrialDays,
                Features.fakeNoFacebookEmail,
                Features.ignoreBillingMetadata,
                Features.apiCrashIfNoEligiblePlans,
                Features.easyAccountSignUp,
                Features.fakeGooglePlayCountryCode
            )
        )

        /**
         * Index 7; changeApiVersion is the only choice feature here, beside one action and one
         * toggle.
         */
        val apiIntegration = DevFeatureCategory(
            "API and Networking",
            listOf(
                Features.changeApiVersion,
                Features.clearHttpCache,
                Features.display400HttpStatus
            )
        )

        /**
         * Index 9, the last entry; four actions, one text feature and five toggles.
         */
        val devTools = DevFeatureCategory(
            "Developer tools and cool things",
            listOf(
                Features.goToScratchPaper,
                Features.goToProfilePage,
                Features.showAnalyticsDebugTool,
                Features.resetDownloadMigration,
                Features.reduceDownloadMigrationLimit,
                Features.strictMode,
                Features.enableLeakCanary,
                Features.sepiaFilter,
                Features.componentsOpen,
                Features.openComposeComponentsPage
            )
        )

        val experimentation = DevFeatureCategory(
            "Experimentation",
            listOf(Features.experimentationOverrides)
        )
    }

    companion object {
        /**
         * Built on first use, which is the first feature created in Features; every feature shares
         * this one preference store, event bus and factory.
         */
        private val manager by lazy {
            DevFeatureManager(
                PreferenceStore.get("solvirel_preferences"),
                EventBus.getDefault(),
                DevFeatureFactory()
            )
        }

        /**
         * Order here is the order of the top-level list, and each position is the index passed to
         * DevFeaturesCategoryActivity: experimentation is index 0 and devTools index 9. It differs
         * from the declaration order in Categories, for example discovery comes before logging.
         */
        val allCategories by lazy {
            listOf(
                Categories.experimentation,
                Categories.wip,
                Categories.reader,
                Categories.redemption,
                Categories.failureTesting,
                Categories.discovery,
                Categories.logging,
                Categories.apiIntegration,
                Categories.payments,
                Categories.devTools
            )
        }
    }
}

/**
 * Returns API versions as strings from apiNumber - backwardsVersions to apiNumber +
 * forwardsVersions inclusive, always with 89, deduplicated and in numeric order. Example: (2, 1)
 * gives 90..93 plus 89, so "89", "90", "91", "92", "93"; (4, 10) gives 88..102, where 89 is
 * already present.
 */
fun generateApiVersionChoices(
    backwardsVersions: Int,
    forwardsVersions: Int,
): List<String> {
    val apiNumber = 92
    // When the two arguments sum to less than zero the range is empty and only "89" is returned.
    val apiVersions = (apiNumber - backwardsVersions..apiNumber + forwardsVersions).toMutableList()
    apiVersions.add(89)
    // toSet drops the duplicate 89 when it lies in the range, and sorting the Ints before toString
    // keeps numeric order, so "100" follows "99".
    return apiVersions.toSet().sorted().map { it.toString() }
}

/**
 * Rethrows e in builds where BuildConfig.isExternalBuild() is false and drops it silently
 * otherwise, so callers cannot rely on it throwing.
 */
fun handleException(e: RuntimeException) {
    when {
        throwOnErrors() -> throw e
        else -> {}
    }
}

private fun throwOnErrors() = !BuildConfig.isExternalBuild()
