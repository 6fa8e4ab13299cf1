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

// Unbuilt cases, kept out like a twin: the document mappers of DocumentMapper's companion
// (unnamed/DocumentMapper.kt) that no file calls and that build or use classes no file holds
// (FlowState, ShareableDocument, FileRestriction, DocumentStatus, ModifierUtils, ActivityNavigator),
// moved here word for word. Their arguments do not line up with CoreMetadataDocument's and
// FullMetadataDocument's parameters.
abstract class DocumentMapperUnbuiltCases {
    // getRestriction, moved word for word out of DocumentMapper's companion; only the
    // mappers here call it.
    companion object {
        /**
         * The rules are checked in order and the first match wins. A document with access info
         * goes through the access-level, expiry, transition, exclusion and DRM checks. A document
         * without access info is only checked for a credit requirement. Null means the restriction
         * could not be worked out, and None means no rule applied.
         */
        fun getRestriction(
            document: Document3,
            membership: AccountInfoEntity?,
            isSampleOnly: Boolean,
            isOffline: Boolean
        ): RestrictionSet? {
            // When this is null, the only rule that can apply is the requiresCredit branch further
            // down.
            val accessProtoModel = document.contentAccessInfo
            if (accessProtoModel != null) {
                // An invalid access level was already reported by toAccessInfo; like the missing accrual
                // date below, that gives null.
                val accessInfo = toAccessInfo(accessProtoModel) ?: return null
                // isSubscription and isPaid are only read by the DownloadDrmExpired check.
                val isSubscription = document.isSubscription()
                val isPaid = document.isPaid()
                // This is a var because a positive value is turned from seconds into days in place
                // just below. A zero or negative value stays in seconds.
                var daysUntilExpire = accessInfo.drmOfflineSeconds
                // This date is only used if no earlier rule has returned, and it then gives
                // MoveToPlusEvent.
                val eligibleDate = accessInfo.catalogTierTransition
                if (daysUntilExpire > 0) {
                    // Only positive values are converted, from seconds to whole days rounded down:
                    // 172800 becomes 2, and 86399 becomes 0. Zero and negative values are left as
                    // they are, so the sign checks further down still work.
                    daysUntilExpire = daysUntilExpire / 60 / 60 / 24
                }
                // Only two access-level kinds get their own handling, NoAccessError and
                // PreviewAccess. Any other level goes straight to the expiry checks.
                val access = accessInfo.accessLevel
                // A no-access error wins over every other rule, including the credit-gated ones
                // below.
                if (access is NoAccessError) {
                    // The banner keeps the server's code and message exactly as they came.
                    return Unavailable(access.code, access.message)
                }
                // CREDIT-GATED RESTRICTIONS
                if (access is PreviewAccess && membership != null) {
                    // This is only read for preview access with a known membership. Without a
                    // membership, preview access falls through to the rules below.
                    val accountInfo = membership.membershipInfo
                    // With the rollout off, or while offline, preview access is not decided here.
                    // It falls through to the expiry, transition, exclusion and DRM checks like
                    // any other level.
                    if (membership.unlocksRolloutEnabled && !isOffline) {
                        // Legacy-plan readers wait for credits. Every other plan returns Available
                        // just below.
                        if (accountInfo.planType == PlanType.LEGACY) {
                            // On a legacy plan, NeedsUpgrade is checked before the accrual date,
                            // so it gives ManualTransition even when a date is known.
                            if (access.code == AccessCode.NeedsUpgrade) {
                                return ManualTransition
                            }
                            // A null date means the credit accrual date is unknown.
                            return AvailableOnDate(membership.creditNextAccrualDate?.toLong())
                        }
                        // On a non-legacy plan, preview access counts as available, and
                        // toRestrictionModel shows no banner for that.
                        return Available
                    }
                }
                // This logic remains outside of credit-gating.
                if (accessInfo.userExpirationDate > 0) {
                    // Zero or a negative value means no expiry date is set. The stored value is
                    // passed on as it is, without converting it to days.
                    return ExpiringRestriction(accessInfo.userExpirationDate)
                }
                if (eligibleDate != null) {
                    // The transition time is passed on in seconds, as it is stored.
                    return MoveToPlusEvent(eligibleDate.transitionDateSeconds)
                }
                // Exclusion is only reached when there is no expiry date and no tier transition.
                if (accessInfo.excluded) {
                    return Excluded
                }
                // This check comes before the day-count checks, so a sample-only subscription
                // document that is not paid always maps to DownloadDrmExpired, whatever its
                // expiry.
                if (isSampleOnly && isSubscription && !isPaid) {
                    return DownloadDrmExpired
                }
                // Days 1 to 7 give DrmExpiring with that count. Zero means less than a full day is
                // left, and any negative value means the access has already expired.
                if (isSampleOnly && daysUntilExpire < 8) {
                    // Worked cases: 259200 seconds gives 3 days and so DrmExpiring(3). 86399
                    // seconds gives 0 and so DrmAlmostExpired. -5 seconds stays -5 and gives
                    // DrmExpired. 8 days or more, or a document that is not sample-only, skips
                    // this check and ends in None.
                    return when {
                        daysUntilExpire < 0 -> DrmExpired
                        daysUntilExpire == 0 -> DrmAlmostExpired
                        else -> DrmExpiring(daysUntilExpire)
                    }
                }
            } else if (document.requiresCredit) {
                // Here the plan type is read through currentPlan, while the preview branch above
                // reads membershipInfo.planType. A null membership gives a null plan type, so it
                // counts as non-legacy and enters the branch below.
                val planType = membership?.membershipInfo?.currentPlan?.planType
                // A legacy plan leaves this branch and ends in None.
                if (planType != PlanType.LEGACY) {
                    // The return inside let leaves getRestriction as soon as an accrual date
                    // exists. For example, a logged-out reader has no membership, so the check
                    // falls through to the report and null below.
                    membership?.creditNextAccrualDate?.let { return AvailableOnDate(it.toLong()) }
                    ErrorReporter.reportIllegalState("No credit accrual date for logged in user")
                    // This returns null, unlike the None returned for documents that have no
                    // restriction.
                    return null
                }
            }
            // Reached when every check above passed without a match, or when the document has
            // neither access info nor a credit requirement.
            return None
        }

        /**
         * The arguments are passed in position order, so their sequence must follow the
         * constructor's parameters. Durations are changed from seconds to milliseconds. The
         * audiobook's runtime is preferred over the audio stream's runtimeInMs, and 0 is used if
         * neither exists. Missing interests become an empty list.
         */
        fun toCoreMetadataDocument(
            document: Document3,
            flow: Flow<*>,
            scope: BrandIdentity,
            scale: Float,
            membership: AccountInfoEntity?,
            isSampleOnly: Boolean,
            isOffline: Boolean
        ): CoreMetadataDocument {
            // The parent is mapped recursively with the same arguments, so a chain of parents
            // nests to any depth.
            return CoreMetadataDocument(
                document.getDocumentId(),
                document.getString("title"),
                document.subtitle,
                document.getString("author_name"),
                document.contributions?.toContributorNames(),
                document.getString("description"),
                document.htmlDescription,
                document.shortDescription,
                document.getWordCount(),
                document.uploader?.let { mapUser(it) },
                document.releaseDate,
                MembershipType.fromString(document.membershipTypeName),
                document.parent?.let { toCoreMetadataDocument(it, flow, scope, scale, membership, isSampleOnly, isOffline) },
                toArtwork(document),
                documentTypeFromString(document.getString("document_type")),
                toFormatType(document),
                toPlaybackSource(document),
                document.rating,
                document.durationSeconds * 1000L,
                ModifierUtils.toModel(document.thumbnail),
                document.progress?.let { DocumentStatus.fromProgress(it) },
                getDocumentUploader(document),
                document.pageCount,
                toAccessState(document),
                document.getInt("page_count_disp"),
                document.audiobook?.let { preview ->
                    preview.runtime.toLong()
                } ?: (document.audioStream?.runtimeInMs ?: 0).toLong(),
                document.interests?.map(Interest4::from) ?: emptyList(),
                findMatchingItem(document, scope),
                flow,
                ActivityNavigator.calculateFileSize(scale, document.rating, document.pageCount),
                getRestriction(document, membership, isSampleOnly, isOffline),
                FileRestriction.parse(document.fileRestrictions),
                document.isInLibrary,
                getPreviewMode(document)
            )
        }

        /**
         * The previous state is handed to the new one as it is, next to its position. So each
         * FlowState keeps a link to the state it replaces, and a null previous starts a new chain.
         * The restriction is worked out with the same flags as the parent's.
         */
        fun toFlowState(
            document: Document3,
            previous: FlowState?,
            flow: Flow<*>,
            scope: BrandIdentity,
            scale: Float,
            membership: AccountInfoEntity?,
            isSampleOnly: Boolean,
            isOffline: Boolean
        ): FlowState {
            // The parent becomes a CoreMetadataDocument, not a FlowState. Position carries over
            // from the previous state and defaults to 0.
            return FlowState(
                document.getDocumentId(),
                document.getString("title"),
                document.subtitle,
                document.getString("author_name"),
                document.contributions.toContributorNames(),
                document.releaseDate,
                documentTypeFromString(document.getString("document_type")),
                toFormatType(document),
                toPlaybackSource(document),
                document.getString("description"),
                document.htmlDescription,
                document.shortDescription,
                document.uploader?.let { mapUser(it) },
                getDocumentUploader(document),
                document.rating,
                document.pageCount,
                document.progress?.let(DocumentStatus::fromProgress),
                toAccessState(document),
                MembershipType.fromString(document.membershipTypeName),
                toArtwork(document),
                document.parent?.let { toCoreMetadataDocument(it, flow, scope, scale, membership, isSampleOnly, isOffline) },
                previous,
                ModifierUtils.toModel(document.thumbnail),
                document.getInt("page_count_disp"),
                previous?.position ?: 0L,
                document.durationSeconds * 1000L,
                document.interests?.map(Interest4::from) ?: emptyList(),
                findMatchingItem(document, scope),
                flow,
                ActivityNavigator.calculateFileSize(scale, document.rating, document.pageCount),
                FileRestriction.parse(document.fileRestrictions),
                document.isInLibrary,
                getPreviewMode(document),
                getRestriction(document, membership, isSampleOnly, isOffline)
            )
        }

        /**
         * The list is passed through as given, next to the restrictions parsed from the document's
         * own fileRestrictions. Null is only returned when the document type has no shareable
         * type.
         */
        fun toShareableDocument(document: Document3, list: ArrayList<FileRestriction>): ShareableDocument? {
            return ShareableDocument(
                document.getDocumentId(),
                document.getString("title"),
                document.subtitle,
                document.getString("author_name"),
                documentTypeFromString(document.getString("document_type")),
                document.htmlDescription,
                document.getWordCount(),
                MembershipType.fromString(document.membershipTypeName),
                EpubAccessToken2.fromDocumentType(document.getString("document_type")) ?: run {
                    // The non-local return leaves the whole function with null when the document
                    // type has no shareable type. This happens partway through building the
                    // arguments.
                    ErrorReporter.reportError("No ShareableDocumentType for '${document.getString("document_type")}'")
                    return null
                },
                list,
                toArtwork(document),
                document.pageCount.toLong(),
                document.getInt("page_count_disp"),
                document.isPrivate,
                document.epubAccessToken?.let {
                    // The token's status is matched by its code, and an unknown code gives
                    // UNEXPECTED_ERROR. With no epubAccessToken, the argument is null.
                    EpubAccessToken(
                        EpubAccessStatus.entries.find { status ->
                            status.code == it.status
                        } ?: EpubAccessStatus.UNEXPECTED_ERROR,
                        it.accessToken,
                        it.isPartialContent,
                        it.formatId
                    )
                },
                toAccessState(document),
                FileRestriction.parse(document.fileRestrictions)
            )
        }

        /**
         * Each related document is mapped recursively into a full model with the same arguments.
         * The parent, by contrast, becomes only a core model. This means a cycle of related
         * documents would recurse without end.
         */
        fun toFullMetadataDocument(
            document: Document3,
            flow: Flow<*>,
            scope: BrandIdentity,
            scale: Float,
            membership: AccountInfoEntity?,
            isSampleOnly: Boolean,
            isOffline: Boolean
        ): FullMetadataDocument {
            // Fallbacks used below: an unknown contentTypeCode becomes DOWNLOADED, and a null
            // imageUrl becomes an empty string. A contribution whose type is null or matches no
            // ContributionType is dropped. reads_count is read by converting its value to a string
            // and then to an Int, and a missing value gives 0.
            return FullMetadataDocument(
                document.getDocumentId(),
                document.getString("title"),
                document.getString("author_name"),
                document.contributions?.toContributorNames(),
                documentTypeFromString(document.getString("document_type")),
                toFormatType(document),
                toPlaybackSource(document),
                document.getString("description"),
                document.htmlDescription,
                document.getWordCount(),
                document.uploader?.let { mapUser(it) },
                document.createdAt,
                document.updatedAt,
                ContentType6.values().find { it.code == document.contentTypeCode } ?: ContentType6.DOWNLOADED,
                document.releaseDate,
                getDocumentUploader(document),
                MembershipType.fromString(document.membershipTypeName),
                document.isSaved,
                document.rating,
                document.pageCount,
                document.subtitle,
                document.shortDescription,
                toArtwork(document),
                document.durationSeconds * 1000L,
                document.lastModified,
                document.imageUrl ?: "",
                ModifierUtils.toModel(document.thumbnail),
                document.contributions?.mapNotNull { legacy ->
                    Contribution2(
                        legacy.serverId,
                        legacy.documentId,
                        legacy.userId,
                        legacy.contributionType?.let { ContributionType.entries.firstOrNull { type -> type.value == it } } ?: return@mapNotNull null,
                        legacy.user?.name
                    )
                } ?: emptyList(),
                document.progress?.let { DocumentStatus.fromProgress(it) },
                toAccessState(document),
                ArrayUtils.asList(document.fileIds),
                document.getInt("page_count_disp"),
                document.parent?.let { toCoreMetadataDocument(it, flow, scope, scale, membership, isSampleOnly, isOffline) },
                (document.fields["reads_count"])?.toString()?.toInt() ?: 0,
                document.audiobook?.let { preview ->
                    preview.runtime.toLong()
                } ?: (document.audioStream?.runtimeInMs ?: 0).toLong(),
                document.relatedDocuments?.let { relatedDocs ->
                    relatedDocs.map { relatedDoc -> toFullMetadataDocument(relatedDoc, flow, scope, scale, membership, isSampleOnly, isOffline) }
                } ?: emptyList(),
                document.audiobook?.sampleUrl,
                document.editorialBlurb?.let(ContentItem2::toEditorialBlurb),
                document.interests?.map(Interest4::from) ?: emptyList(),
                findMatchingItem(document, scope),
                flow,
                ActivityNavigator.calculateFileSize(scale, document.rating, document.pageCount),
                getRestriction(document, membership, isSampleOnly, isOffline),
                FileRestriction.parse(document.fileRestrictions),
                document.isInLibrary,
                getPreviewMode(document)
            )
        }

        /**
         * This needs a non-null accessProto. A document without one throws a NullPointerException
         * before the summary is built. No restriction is worked out here, so no membership or
         * flags are needed.
         */
        fun toDocumentSummary(document: Document3): DocumentSummary {
            return DocumentSummary(
                document.getDocumentId(),
                documentTypeFromString(document.getString("document_type")),
                toAccessInfo(document.accessProto!!),
                FileRestriction.parse(document.fileRestrictions)
            )
        }
    }
}
