/*
 * Decides which restriction banner, if any, to show for a document and binds it to the view,
 * hiding the view otherwise. The constructor takes the download manager, the main dispatcher and
 * the dialog use case from the shared AppContainer component. showRestrictionBanner chooses text,
 * icon, colour and a flag from the document's access category. For downloaded documents it uses
 * the offline DRM time left instead. A shown banner also gets a learn-more click listener built
 * around this presenter.
 */
package unnamed

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.presentation.document.DocumentRestrictionsView
import kotlin.coroutines.CoroutineContext

class DocumentRestrictionsPresenter(private val view: DocumentRestrictionsView, private val model: RestrictionsContext) {
    // collectionUseCase (held, never read; its AppComponent member is in no file) moved word for word
    // to DocumentRestrictionsPresenterUnplaced.kt.
    val mainDispatcher: CoroutineContext

    /** The restriction banner's tap opens the restriction information dialog (CancelSubscriptionFlow 22). */
    val caseToNavigateDocumentRestrictionInformationDialog: CancelSubscriptionFlow = CancelSubscriptionFlow(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorProvider.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.loggerProvider.get() as Logger,
        22,
    )

    /** The restrictions the banner shows, which the information dialog explains. */
    val restrictionInfo: RestrictionsContext
        get() = model
    /**
     * Declared as CoroutineScopeOwner but cast to DocumentDownloadManager when it is asked whether
     * a download is complete.
     */
    private val downloadManager: CoroutineScopeOwner
    /**
     * Taken from the view at construction; the category 1 branch instead uses the app-wide
     * resources.
     */
    private val resources: Resources = view.getResources()

    init {
        downloadManager = AppContainer.component.downloadManagerProvider.get() as CoroutineScopeOwner
        mainDispatcher = ResourceUtils.mainContext(AppContainer.component.coroutineModule)
    }

    /**
     * A null document hides the view. When full is true, the long string variants and unlimited
     * lines are used; otherwise the short variants and a single line.
     */
    fun showRestrictionBanner(document: Document?, full: Boolean) {
        var restriction: DocumentRestrictionsModel? = null
        if (document == null) {
            ViewUtils2.hide(view)
            return
        }
        val accessCategory = DocumentUtils.getAccessCategory(document)
        val maxLines = if (full) Integer.MAX_VALUE else 1
        val serverId = document.getServerId()
        // Computed up front, but read only by the DRM branch.
        val isDownloaded = (downloadManager as DocumentDownloadManager).isDownloadComplete(serverId)
        val defaultIcon = R.drawable.nil_24
        // access categories: 1 unavailable, 3 expiring, 4 available later, 5 catalog tier transition
        if (1 == accessCategory) {
            // serverCode and type read the same access-level code, and both fall back to 0 when
            // there are no restrictions or no access level.
            val serverCode = if (document.getRestrictions()?.accessLevel != null) document.getRestrictions()?.accessLevel?.getCode() else 0
            val resources = SolvirelApp.instance.resources
            val type = if (document.getRestrictions()?.accessLevel != null) document.getRestrictions()?.accessLevel?.getCode() else 0
            // For example, code 1 with full false gives the short geo-restricted text. Codes 2 to
            // 4 have a single text each, and anything outside 0 to 4 gets the default text.
            val text: String = when (type) {
                0 -> resources.getString(if (full) R.string.document_restrictions_unavailable_full else R.string.document_restrictions_unavailable_short)
                1 -> resources.getString(if (full) R.string.document_restrictions_unavailable_geo_restricted_full else R.string.document_restrictions_unavailable_geo_restricted_short)
                2 -> resources.getString(R.string.document_restrictions_unavailable_device_limit)
                3 -> resources.getString(R.string.document_restrictions_unavailable_update_app)
                4 -> resources.getString(R.string.document_restriction_audiobook_migrated)
                else -> resources.getString(R.string.document_restrictions_unavailable_default)
            }
            // Only codes 3 (update app) and 4 (migrated) get the alert icon and tertiary colour;
            // the rest keep the default icon and primary colour.
            restriction = DocumentRestrictionsModel(text, maxLines, if ((serverCode == 3) || (serverCode == 4)) R.drawable.alert_24 else defaultIcon, if ((serverCode == 3) || (serverCode == 4)) R.color.spl_color_mobile_text_tertiary else R.color.spl_color_mobile_text_primary, false)
        } else if (3 == accessCategory) {
            // Requires restrictions to be present for category 3; the user's expiration date is
            // formatted into the text.
            val title = resources.getString(R.string.document_restrictions_expiring, DateUtils.formatDate(document.getRestrictions()!!.userExpirationDate))
            restriction = DocumentRestrictionsModel(title, maxLines, R.drawable.alert_24, R.color.spl_color_mobile_text_tertiary, false)
        } else if (4 == accessCategory) {
            val title: Spanned
            // A next credit accrual date of 0 switches to the "available soon" wording, since no
            // date can be shown.
            if (UserManager2.instance.getAccountInfo().getCreditNextAccrualDate() != 0) {
                val date = DateUtils.formatDate(UserManager2.instance.getAccountInfo().getCreditNextAccrualDate().toLong())
                // Both texts are parsed as HTML in compact mode, so markup in the string resources
                // renders as spans.
                title = Html.fromHtml(resources.getString(if (full) R.string.document_restrictions_available_on_date_full else R.string.document_restrictions_available_on_date_short, date), Html.FROM_HTML_MODE_COMPACT)
            } else {
                title = Html.fromHtml(resources.getString(if (full) R.string.document_restrictions_available_soon_full else R.string.document_restrictions_available_soon_short), Html.FROM_HTML_MODE_COMPACT)
            }
            // This is the only banner built with the last argument true.
            restriction = DocumentRestrictionsModel(title, maxLines, R.drawable.date_24, R.color.spl_color_mobile_text_primary, true)
        } else if (isDownloaded && document.getRestrictions() != null) {
            // The offline seconds are whole-day truncated, so 200000 gives 2 days. Truncation is
            // toward zero, so -3600 gives 0, which shows "almost expired" rather than "expired".
            val days = (document.getRestrictions()!!.drmOfflineSeconds / (24 * 60 * 60)).toInt()
            // Eight or more days leaves restriction null, and the view is hidden below.
            if (days < 8) {
                val title = when {
                    days < 0 -> resources.getString(R.string.drm_expired)
                    days == 0 -> resources.getString(R.string.drm_almost_expired)
                    else -> resources.getQuantityString(R.plurals.drm_expiring, days, days)
                }
                // An expired copy (days below 0) gets the default icon instead of the date icon.
                restriction = DocumentRestrictionsModel(title, maxLines, if (days >= 0) R.drawable.date_24 else defaultIcon, R.color.spl_color_mobile_text_tertiary, false)
            }
        } else if (5 == accessCategory) {
            // Requires restrictions to be present for category 5; without a transition date or
            // type, no banner is built.
            val transitionDate = document.getRestrictions()!!.catalogTierTransitionDateSeconds
            if (transitionDate != null) {
                val transition = document.getRestrictions()!!.catalogTierTransitionType
                if (transition != null) {
                    // The first transition type shows the move-to-plus text with the formatted
                    // date. The second yields null, so no banner is built. Any other ordinal
                    // returns the unreachable report straight away and leaves the view's
                    // visibility unchanged.
                    val title = when (transition.ordinal) {
                        0 -> {
                            val day = DateUtils.formatEpochSeconds(transitionDate.toInt())
                            resources.getString(R.string.document_restriction_catalog_transition_to_plus, day)
                        }
                        // the other transition shows no banner
                        1 -> null
                        else -> return ErrorReporter.unreachable()
                    }
                    if (title != null) {
                        restriction = DocumentRestrictionsModel(title, maxLines, R.drawable.info_24, R.color.spl_color_mobile_text_tertiary, false)
                    }
                }
            }
        }
        // The listener is replaced each time a banner is bound.
        if (restriction != null) {
            ViewUtils2.setVisible(view, true)
            view.bindRestriction(restriction)
            view.onLearnMoreCLickListener = ClickDispatcher3(12, this)
            return
        }
        // Reached whenever no branch built a banner, for example category 2, or a non-downloaded
        // document outside categories 1, 3, 4 and 5.
        ViewUtils2.hide(view)
    }
}
