/*
 * Turns server document data into display models for a reader app. getRestriction reduces a
 * document's access info, the account and the offline sample state to one RestrictionSet.
 * toRestrictionModel turns that RestrictionSet into banner text, icon and colour, or null when no
 * banner applies. toCoreMetadataDocument builds the full CoreMetadataDocument, calling
 * getRestriction and itself for the canonical document. The remaining helpers read screen width,
 * night mode and bit fields, and all members live in the companion object without shared state.
 */
package unnamed

import com.google.gson.JsonElement

import com.google.gson.JsonObject

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.solvirel.app.reader0.R
import java.io.EOFException
import java.io.IOException
import java.io.Writer
import java.util.LinkedHashSet
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import com.google.gson.stream.JsonReader
import unnamed.RestrictionSet.Available
import unnamed.RestrictionSet.AvailableOnDate
import unnamed.RestrictionSet.DownloadDrmExpired
import unnamed.RestrictionSet.DrmAlmostExpired
import unnamed.RestrictionSet.DrmExpired
import unnamed.RestrictionSet.DrmExpiring
import unnamed.RestrictionSet.DrmRestriction
import unnamed.RestrictionSet.Excluded
import unnamed.RestrictionSet.ExpiringRestriction
import unnamed.RestrictionSet.ManualTransition
import unnamed.RestrictionSet.None
import unnamed.RestrictionSet.Unavailable

abstract class DocumentMapper() {

    constructor(variant: Int) : this()

    companion object {
        // A document with no audiobook counts as PREVIEW, and only an audiobook whose
        // isAllowPreview is false gives SAMPLE; toCoreMetadataDocument repeats this same rule
        // inline for its last argument.
        fun getPreviewMode(document: Document3): PreviewMode {
            return document.audiobook?.let { preview ->
                if (preview.isAllowPreview) {
                    PreviewMode.PREVIEW
                } else {
                    PreviewMode.SAMPLE
                }
            } ?: PreviewMode.PREVIEW
        }

        // Each banner is built with Integer.MAX_VALUE as its second argument. The last flag is
        // true only for AvailableOnDate, whose text is an HTML-rendered Spanned rather than a
        // plain String. Excluded, None, Available and any other kind return null, so callers must
        // treat null as "show no banner".
        fun toRestrictionModel(restriction: RestrictionSet, resources: Resources): DocumentRestrictionsModel? {
            return when (restriction) {
                is ExpiringRestriction -> DocumentRestrictionsModel(
                    resources.getString(
                        R.string.document_restrictions_expiring,
                        DateFormatter.formatDateMonthYear(restriction.expirationDate)
                    ),
                    Integer.MAX_VALUE,
                    R.drawable.alert_24,
                    R.color.spl_color_mobile_text_tertiary,
                    false
                )
                is DrmRestriction -> {
                    val text: String
                    // The when is used as a value and must be exhaustive, so each DrmRestriction
                    // kind needs its own branch, and each branch must also assign text before the
                    // model is built.
                    val imageSource: Int = when (restriction) {
                        is DrmExpired -> {
                            text = resources.getString(R.string.drm_expired)
                            R.drawable.nil_24
                        }
                        is DrmAlmostExpired -> {
                            text = resources.getString(R.string.drm_almost_expired)
                            R.drawable.date_24
                        }
                        is DrmExpiring -> {
                            // The day count is passed twice: once to pick the plural form and once
                            // as the format argument, so 1 and 5 days use different wordings, both
                            // showing the number.
                            text = resources.getQuantityString(
                                R.plurals.drm_expiring,
                                restriction.days,
                                restriction.days
                            )
                            R.drawable.date_24
                        }
                    }
                    DocumentRestrictionsModel(
                        text,
                        Integer.MAX_VALUE,
                        imageSource,
                        R.color.spl_color_mobile_text_tertiary,
                        false
                    )
                }
                is DownloadDrmExpired -> {
                    DocumentRestrictionsModel(
                        resources.getString(R.string.download_drm_expired),
                        Integer.MAX_VALUE,
                        R.drawable.nil_24,
                        R.color.spl_color_mobile_text_tertiary,
                        false
                    )
                }
                is AvailableOnDate -> {
                    val localizedDate = restriction.date
                    // A null date falls back to the "available soon" string, so an AvailableOnDate
                    // without a known accrual date still gets a banner.
                    val text: Spanned = if (localizedDate != null) {
                        Html.fromHtml(
                            resources.getString(
                                R.string.document_restrictions_available_on_date_full,
                                DateFormatter.formatDateMonthYear(localizedDate.toLong())
                            ),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        Html.fromHtml(
                            resources.getString(R.string.document_restrictions_available_soon_full),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    }
                    DocumentRestrictionsModel(
                        text,
                        Integer.MAX_VALUE,
                        R.drawable.date_24,
                        R.color.spl_color_mobile_text_tertiary,
                        true
                    )
                }
                is Unavailable -> {
                    val reason = restriction.code
                    // Text is chosen by the ordinal of the code, so ordinals 0 to 4 get specific
                    // strings and anything higher gets the default; reordering that enum's
                    // constants changes which message each code shows.
                    val string = when (reason.ordinal) {
                        0 -> resources.getString(R.string.document_restrictions_unavailable_full)
                        1 -> resources.getString(R.string.document_restrictions_unavailable_geo_restricted_full)
                        2 -> resources.getString(R.string.document_restrictions_unavailable_device_limit)
                        3 -> resources.getString(R.string.document_restrictions_unavailable_update_app)
                        4 -> resources.getString(R.string.document_restriction_audiobook_migrated)
                        else -> resources.getString(R.string.document_restrictions_unavailable_default)
                    }
                    // Ordinals 3 and 4, the update-app and migrated cases, get the alert icon with
                    // tertiary text; every other code shows the nil icon with primary text colour.
                    val imageSource = if (reason.ordinal == 3 || reason.ordinal == 4) {
                        R.drawable.alert_24
                    } else {
                        R.drawable.nil_24
                    }
                    val textColor = if (reason.ordinal == 3 || reason.ordinal == 4) {
                        R.color.spl_color_mobile_text_tertiary
                    } else {
                        R.color.spl_color_mobile_text_primary
                    }
                    DocumentRestrictionsModel(
                        string,
                        Integer.MAX_VALUE,
                        imageSource,
                        textColor,
                        false
                    )
                }
                is MoveToPlusEvent -> {
                    // The transition date is shown as month and year only, using the same
                    // formatter as the expiring banner.
                    DocumentRestrictionsModel(
                        resources.getString(
                            R.string.document_restriction_catalog_transition_to_plus,
                            DateFormatter.formatDateMonthYear(restriction.transitionDate)
                        ),
                        Integer.MAX_VALUE,
                        R.drawable.info_24,
                        R.color.spl_color_mobile_text_tertiary,
                        false
                    )
                }
                is ManualTransition -> {
                    DocumentRestrictionsModel(
                        resources.getString(R.string.document_restriction_manual_transition),
                        Integer.MAX_VALUE,
                        R.drawable.info_24,
                        R.color.spl_color_mobile_text_tertiary,
                        false
                    )
                }
                is Excluded, is None, Available -> null
                // RestrictionSet is open (Java subclasses); any other kind shows no banner either.
                else -> null
            }
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            // On API level R and later the width is the window bounds minus the left and right
            // system-bar insets. Insets are taken ignoring visibility, so hidden bars are still
            // subtracted; for example, bounds 1080 with a right inset of 48 give 1032. Older
            // versions return the display's full widthPixels with no inset subtraction.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                metrics.bounds.width() - insets.left - insets.right
            } else {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels
            }
        }

        /** Maps a single-bit type flag to its bit position. */
        fun indexOfType(i: Int): Int {
            // Only exact single-bit values from 1 to 512 map to positions 0 to 9. Zero, combined
            // flags such as 3, and values above 512 are reported and return 0, the same result as
            // type 1.
            return when (i) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> {
                    ErrorReporter.reportIllegalArgument(StringUtils.concat(i, "type needs to be >= FIRST and <= LAST, type="))
                    0
                }
            }
        }

        /** Reads the five bits starting at [position]. */
        fun extractBits(i: Int, position: Int): Int {
            // Shifts first, then masks, so the result is always 0 to 31 even for negative input.
            // For example, 108 (binary 1101100) at position 2 shifts to 27 and stays 27 after the
            // mask.
            return (i shr position) and 0x1F
        }

        fun isDarkMode(context: Context): Boolean {
            // Only the night bits of uiMode are compared, so an undefined night mode counts as not
            // dark.
            val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * The API document as the app's ThumbnailData: the first commit's
         * toCoreMetadataDocument (DocumentMapperUnbuiltCases, written over the local Document3)
         * brought in once over the API Document the repositories and loaders hold, each argument
         * read from the document's field of the same name. [isSaved] is the document's saved-state
         * flow, [brand] the app's brand (a document of another brand is a crosslink from it),
         * [readingSpeedWpm] the user's reading speed (0: the document's global speed), [membership]
         * the signed-in account (null signed out). The canonical document is mapped the same way.
         */
        @JvmStatic
        @JvmOverloads
        fun toCoreMetadataDocument(
            document: com.solvirel.api.models.Document,
            isSaved: Flow<*> = kotlinx.coroutines.flow.flowOf(document.isInLibrary),
            brand: BrandIdentity = BrandIdentity.fromFlavorName(com.solvirel.app.reader0.BuildConfig.FLAVOR_BRAND),
            readingSpeedWpm: Float = 0f,
            membership: AccountInfoEntity? = null,
            isSampleOnly: Boolean = false,
            isOffline: Boolean = false
        ): CoreMetadataDocument {
            // A null type string is passed as empty, and any string that does not parse falls back
            // to UNKNOWN rather than failing.
            val documentType = documentTypeFromString(document.documentType ?: "") ?: DocumentType.UNKNOWN
            val seriesMembership = MembershipType.fromString(document.seriesMembership)
            val series = document.seriesCollection
            // A positive readingSpeedWpm overrides the document's global speed. The reading time
            // argument is wordCount divided by this speed and rounded, for example 50000 words at
            // 250 wpm giving 200; with no positive speed it is 0.
            val speed = if (readingSpeedWpm > 0f) readingSpeedWpm else document.globalReadingSpeedWPM
            // Arguments are positional, so their order must match CoreMetadataDocument's
            // constructor. Narrator names are joined with commas, or null when no narrator has a
            // name. The brand slot is null when the document's supported brands include this app's
            // brand; otherwise it holds the entry matching the first supported brand, or null if
            // none matches.
            return CoreMetadataDocument(
                document.serverId,
                document.title ?: "",
                document.secondarySubtitle,
                document.firstAuthorOrPublisherName ?: "",
                document.getContributorsForType("narrator")
                    .mapNotNull { it.user?.name }.takeIf { it.isNotEmpty() }?.joinToString(", "),
                document.description,
                document.shortDescription,
                document.fullDescription,
                document.publisher?.serverId ?: 0,
                document.publisher?.let { UserMapper.toUserProfile(it) },
                document.badges,
                seriesMembership,
                document.canonicalDocument?.let {
                    // The canonical document is mapped with the same saved flow, brand, speed,
                    // account and flags, so recursion follows the chain of canonical documents.
                    toCoreMetadataDocument(it, isSaved, brand, readingSpeedWpm, membership, isSampleOnly, isOffline)
                },
                MembershipInfo2(
                    series?.serverId ?: 0,
                    series?.title ?: "",
                    seriesMembership,
                    document.positionInSeries,
                    null,
                    documentType,
                    document.positionInSeries,
                    series?.documentCount ?: 0
                ),
                documentType,
                ReaderType.fromString(document.readerType),
                when (document.enclosingMembership) {
                    // A part of an enclosing document carries its series position, and a whole
                    // carries its chapter count; any other value gets the shared default layout.
                    com.solvirel.api.models.Document.ENCLOSING_MEMBERSHIP_PART -> ChapterPlayback(document.positionInSeries)
                    com.solvirel.api.models.Document.ENCLOSING_MEMBERSHIP_WHOLE -> WholeWithChildDocs(document.chapterDocumentCount)
                    else -> DefaultLayoutInfo.INSTANCE
                },
                document.globalReadingSpeedWPM,
                document.releasedAtDateMidnightUtcMillis ?: 0L,
                com.solvirel.api.models.Rating().apply {
                    // A fresh Rating is always passed. When the document has no rating, it keeps
                    // its default field values instead of being null.
                    document.rating?.let { info ->
                        averageRating = info.averageRating
                        currentUserRating = info.currentUserRating
                        ratingsCount = info.ratingsCount
                        upCount = info.upCount
                        downCount = info.downCount
                    }
                },
                document.progress?.let { progress ->
                    TrackedReadingProgress(
                        progress.docId,
                        progress.isFromCurrentDevice,
                        progress.deviceName ?: "",
                        progress.timestamp * 1000L,
                        progress.offset,
                        PositionUnit.entries.firstOrNull { it.label == progress.offsetType } ?: PositionUnit.PAGE,
                        progress.percentage
                    )
                },
                if (document.documentType == com.solvirel.api.models.Document.DOCUMENT_TYPE_DOCUMENT) {
                    // The author name is repeated here only for the plain document type; every
                    // other type passes null.
                    document.firstAuthorOrPublisherName
                } else null,
                document.wordCount,
                document.restrictions?.let { RestrictedAccessState(toAccessInfo(it)) }
                    ?: FallbackAccessState(document.isThrottled),
                document.fullDocPageCount,
                document.audiobook?.runtime?.toLong() ?: document.audioRuntimeMs.toLong(),
                document.interests?.mapNotNull { it.title } ?: emptyList<String>(),
                document.supportedBrands.let { brands ->
                    if (brands != null && brands.contains(brand.id)) null
                    else BrandIdentity.entries.firstOrNull { it.id == brands?.firstOrNull() }
                },
                isSaved,
                if (speed > 0f) Math.round(document.wordCount / speed) else 0,
                getRestriction(document, membership, isSampleOnly, isOffline) ?: RestrictionSet.None,
                document.catalogTier?.let { CatalogTier(it, it) },
                document.isUnlocked,
                document.audiobook?.let { preview ->
                    if (preview.isAllowPreview) PreviewMode.PREVIEW else PreviewMode.SAMPLE
                } ?: PreviewMode.PREVIEW
            )
        }

        /**
         * The first commit's getRestriction (DocumentMapperUnbuiltCases) over the API document:
         * the restriction banner a document's access info, the account's credits and the offline
         * sample state give. A document with restricted credit types requires a credit; a sample
         * without full access stands for the subscription sample not paid for.
         */
        fun getRestriction(
            document: com.solvirel.api.models.Document,
            membership: AccountInfoEntity?,
            isSampleOnly: Boolean,
            isOffline: Boolean
        ): RestrictionSet? {
            // Checks run in a fixed order and the first match wins, so reordering them changes
            // which banner a document gets. A null result is distinct from None;
            // toCoreMetadataDocument maps both to None.
            val accessProtoModel = document.restrictions
            if (accessProtoModel != null) {
                // When the access model cannot be converted, the whole method returns null and
                // none of the later checks run.
                val accessInfo = toAccessInfo(accessProtoModel) ?: return null
                var daysUntilExpire = accessInfo.drmOfflineSeconds
                val eligibleDate = accessInfo.catalogTierTransition
                if (daysUntilExpire > 0) {
                    // Offline DRM seconds become whole days by integer division, for example
                    // 200000 seconds giving 2 and 3599 giving 0. Zero and negative values are left
                    // as they are, so a negative count stays negative for the expiry check below.
                    daysUntilExpire = daysUntilExpire / 60 / 60 / 24
                }
                val access = accessInfo.accessLevel
                // A no-access level wins over every other state and keeps the server's code and
                // message.
                if (access is NoAccessError) {
                    return Unavailable(access.code, access.message)
                }
                // Preview access is special-cased only for a signed-in account with the unlocks
                // rollout on and the app online; otherwise it falls through to the checks below.
                if (access is PreviewAccess && membership != null) {
                    if (membership.unlocksRolloutEnabled && !isOffline) {
                        // A legacy plan needing an upgrade gets the manual-transition banner. Any
                        // other legacy case shows the next credit accrual date, which may be null
                        // and then shows the "soon" text. Non-legacy plans return Available, which
                        // shows no banner.
                        if (membership.membershipInfo.planType == PlanType.LEGACY) {
                            if (access.code == AccessCode.NeedsUpgrade) {
                                return ManualTransition
                            }
                            return AvailableOnDate(membership.creditNextAccrualDate?.toLong())
                        }
                        return Available
                    }
                }
                // Only a positive user expiration date counts, so 0 means the document has no
                // expiry.
                if (accessInfo.userExpirationDate > 0) {
                    return ExpiringRestriction(accessInfo.userExpirationDate)
                }
                if (eligibleDate != null) {
                    return MoveToPlusEvent(eligibleDate.transitionDateSeconds)
                }
                // This check comes before the DRM day count, so that count is only reached for
                // sample-only documents with full access.
                if (isSampleOnly && !document.isFullAccess) {
                    return DownloadDrmExpired
                }
                // Fewer than 8 days left selects a DRM banner: a negative count gives DrmExpired,
                // 0 gives DrmAlmostExpired, and 1 to 7 give DrmExpiring with that number. Eight or
                // more days fall through to None.
                if (isSampleOnly && daysUntilExpire < 8) {
                    return when {
                        daysUntilExpire < 0 -> DrmExpired
                        daysUntilExpire == 0 -> DrmAlmostExpired
                        else -> DrmExpiring(daysUntilExpire)
                    }
                }
            } else if (!document.restrictedCreditTypes.isNullOrEmpty()) {
                // With no access info but restricted credit types, every plan except legacy,
                // including a signed-out user whose plan is null, expects a credit accrual date.
                // When that date is missing, the method reports the state and returns null; a
                // legacy plan falls through to None.
                val planType = membership?.membershipInfo?.currentPlan?.planType
                if (planType != PlanType.LEGACY) {
                    membership?.creditNextAccrualDate?.let { return AvailableOnDate(it.toLong()) }
                    ErrorReporter.reportIllegalState("No credit accrual date for logged in user")
                    return null
                }
            }
            // None is also returned when access info exists but no check above matched, and
            // toRestrictionModel shows no banner for it.
            return None
        }

        // The Document3 forms of toCoreMetadataDocument and getRestriction, and toFlowState,
        // toShareableDocument, toFullMetadataDocument and toDocumentSummary, which no file calls and
        // which build or use classes no file holds, are kept out in DocumentMapperUnbuiltCases.kt
        // (its getRestriction reads members in no file: Document3's isSubscription/isPaid/
        // requiresCredit, DocumentRestriction's excluded).
    }
}
