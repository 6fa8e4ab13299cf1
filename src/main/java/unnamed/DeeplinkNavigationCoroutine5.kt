package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AppIntroPage
import com.solvirel.domain.entities.NavigationDestinations.Home
import java.net.URI

class DeeplinkNavigationCoroutine5(
    val accountRepository: AccountRepository,
    val navigator: Navigator,
    val analytics: AnalyticsTracker5,
    val contentRouter: Any,
    val logTag: String
) : BaseUseCase(Logger) {

    override val fallbackResult: Any? = DeeplinkOutcome.FAILURE

    override val useCaseName: String = "CaseToNavigateDeepLink"

    override suspend fun handleRequest(request: Any?): Any? = navigateToDeeplink(request as DeeplinkRequest)

    /**
     * Opens a deeplink. While the app intro is still needed, only the app intro page is opened.
     * Otherwise the destination is resolved, the home screen is opened first when required,
     * and the outcome is logged.
     */
    suspend fun navigateToDeeplink(deeplinkRequest: DeeplinkRequest): Any? { return try {
        // App intro is still needed when the user is not logged in and the intro state is anything
        // other than 2.
        val accountIsLoggedOut = (
            !accountRepository.isLoggedIn() &&
                accountRepository.getAppIntroState() != 2
            )
        // URI.create throws IllegalArgumentException on a malformed url, which the last catch
        // turns into INVALID_DEEPLINK.
        val uri = URI.create(deeplinkRequest.url)
        if (accountIsLoggedOut) {
            // A doc id that is not a valid int makes parseInt throw NumberFormatException, an
            // IllegalArgumentException, so it also ends as INVALID_DEEPLINK.
            val onboardingDocId = UrlPatterns.extractId(UrlPatterns.CONTENT_ITEM_PATH, uri)
                ?.let { Integer.parseInt(it) }
            val onboardingCta = UrlPatterns.isSaveForLater(uri)
            val appIntroPage = AppIntroPage(
                accountRepository.getAppIntroState(),
                onboardingDocId,
                onboardingCta
            )
            return if (navigator.navigateTo(appIntroPage)) {
                // The intro state is cleared only after the intro page opened, so a failed attempt
                // leaves the intro pending for the next deeplink.
                accountRepository.clearAppIntroState()
                logger.info(
                    logTag,
                    "Navigate to deeplink ${deeplinkRequest.url} but app intro needed : open app intro page with success"
                )
                DeeplinkSuccess
            } else {
                logger.logMessage(
                    logTag,
                    "Navigate to deeplink ${deeplinkRequest.url} : failed to open app intro page"
                )
                DeeplinkOutcome.FAILURE
            }
        }

        val destination = resolveDestination(uri, deeplinkRequest.referrer) ?: run {
            logger.logMessage(
                logTag,
                "Failure to navigate to deeplink ${deeplinkRequest.url} because deeplink invalid"
            )
            return DeeplinkOutcome.INVALID_DEEPLINK
        }

        // Home is opened before the destination unless the destination is home itself or the
        // referrer is one of these two; if home fails to open, the destination is never opened.
        if (!destination.isHomeDestination() &&
            deeplinkRequest.referrer != "search_webview" &&
            deeplinkRequest.referrer != "embedded_message"
        ) {
            if (!navigator.navigateTo(Home())) {
                logger.logMessage(
                    logTag,
                    "Failure to navigate to deeplink ${deeplinkRequest.url} because can't navigate to the home screen first"
                )
                return DeeplinkOutcome.FAILURE
            }
        }

        val queryParams = uri
            .query
            ?.split("&")
            ?.associate {
                // For a duplicate key the last pair wins, and for "a=b=c" the value kept is "b".
                it.split("=").let { (key, value) -> key to value }
            }
        val launchedFromSource = queryParams?.get("launched_from_source")
        val referrerValue = queryParams?.get("referrer")
        val endLocation = queryParams?.get("end_location")

        // The event is sent only when both values are present; end_location may be null.
        if (launchedFromSource != null && referrerValue != null) {
            analytics.logEvent(
                "CROSSLINK_END_RECIPIENT",
                mapOf(
                    pairs = arrayOf(
                        "launched_from_source" to launchedFromSource,
                        "end_location" to endLocation,
                        "doc_id" to destination.getNavigationId(),
                        "referrer" to referrerValue
                    )
                )
            )
        }

        if (navigator.navigateWithScope(destination, accountRepository.cacheWriter)) {
            // The tab route entry is removed only after the destination opened.
            destination.getNavigationTabRoute()?.let(
                accountRepository::removeEntry
            )
            logger.info(logTag, "Navigate with success to deeplink ${deeplinkRequest.url} (destination $destination)")
            DeeplinkSuccess
        } else {
            DeeplinkOutcome.FAILURE
        }
    } catch (apiException: ApiException) {
        logger.error(
            apiException,
            logTag,
            message = "Failure to navigate to deeplink ${deeplinkRequest.url}"
        )
        DeeplinkOutcome.FAILURE
    } catch (documentDeletedException: DocumentDeletedException) {
        logger.warn(useCaseName, "Invalid deeplink to document deleted from server")
        DeeplinkOutcome.DOCUMENT_DELETED
    } catch (illegalArgumentException: IllegalArgumentException) {
        logger.error(
            illegalArgumentException,
            useCaseName,
            message = "Failure to navigate to deeplink ${deeplinkRequest.url} because deeplink invalid"
        )
        DeeplinkOutcome.INVALID_DEEPLINK
    }
    }
}
