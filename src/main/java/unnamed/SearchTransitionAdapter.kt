/*
 * Adapts an arbitrary target object to the ThumbnailClickListener interface, and keeps a lookup
 * from text keys to Android string or plurals resource ids. A thumbnail click comes in through
 * onThumbnailClick, which passes the same view on to the target as a View.OnClickListener. The key
 * lookup lives in the companion object and needs no instance or target. It is a pure match on the
 * key, plus an error report when nothing matches, so its only side effect is the call to
 * ErrorReporter. The two parts share no state. The target is fixed when the object is built and,
 * being a val, is never reassigned.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Each method casts target to the one type it needs, so a method works only on an instance built
 * from a matching constructor. Any other call throws ClassCastException. Methods with empty bodies
 * or constant results never read target.
 *
 * The members whose target types no file builds (the library-record progress binder, typed
 * delegate, pending transform, repository holder, link span host, host component) were moved word
 * for word to SearchTransitionAdapterUnbuiltCases.kt; the files build this
 * class as a thumbnail click listener (SavedItemArticle) and with targets none of those methods reads.
 */
class SearchTransitionAdapter(val target: Any?) : ThumbnailClickListener {

    /**
     * Forwards the click unchanged: the ThumbnailView that was tapped becomes the View argument of
     * onClick, so the listener sees exactly the view the thumbnail widget reported. Nothing is
     * remembered between clicks, so each click gives exactly one forwarded call and no more.
     */
    override fun onThumbnailClick(view: ThumbnailView) {
        // The nullable cast lets a null target through as a null listener, and the safe call on
        // the next line then turns the click into a no-op instead of a crash. A non-null target of
        // another type still fails at this cast, before onClick runs.
        val listener = target as View.OnClickListener?
        listener?.onClick(view)
    }

    /**
     * Stores the Resources object itself as the target. The cast to Any makes the call resolve to
     * the primary constructor; without it, this(resources) would pick this same constructor, and
     * Kotlin rejects a delegation cycle at compile time. onThumbnailClick is the only member here
     * that reads target, so on such an instance the click is the only call that depends on what
     * was stored.
     */
    constructor(resources: Resources) : this(resources as Any)

    /**
     * Keeps the key lookup callable without building an adapter, so code that only needs a
     * resource id never has to supply a target.
     */
    companion object {
        // JvmStatic also emits a static method on the class itself, so Java code can call
        // SearchTransitionAdapter.getStringResourceId(key) directly instead of going through the
        // Companion object.
        @JvmStatic
        fun getStringResourceId(key: String?): Int {
            // Branches are tried top to bottom using string equality, so matching is
            // case-sensitive and the first equal branch wins: "LOADING" returns R.string.loading,
            // but "loading" falls through to the else branch. Several keys share one result;
            // GENERIC_ERROR_TEXT and GENERAL_ERROR_HEADER both give general_error_dialog_header.
            // Results mix R.string and R.plurals ids, so a caller must know which kind its key
            // yields: an id such as the one for BUTTON_FREE_TRIAL needs a quantity-aware lookup
            // like getQuantityString, not getString.
            return when (key) {
                "copy_setting_greeting" -> R.string.settings_account_greeting
                "copy_setting_greeting_fallback" -> R.string.settings_account_greeting_fallback
                // These conditions are read from SettingsItem entries at run time rather than
                // written as literals. The input each row accepts is whatever that entry's key
                // property holds, so renaming an entry's key changes the input this row matches
                // without any edit to this function.
                SettingsItem.CHECK_FOR_UPDATES.key -> R.string.CheckForUpdates
                SettingsItem.BRAND_SEPARATION_FAQ.key -> R.string.BrandSeparationFaq
                SettingsItem.FAQS_AND_SUPPORT.key -> R.string.settings_faqs_and_support
                SettingsItem.REPORT_AN_ISSUE.key -> R.string.settings_report_an_issue
                SettingsItem.ACCOUNT_INFO.key -> R.string.settings_account_info
                SettingsItem.AUDIOBOOK_PREFERENCE.key -> R.string.settings_audiobook_preference
                SettingsItem.LANGUAGE_PREFERENCE.key -> R.string.settings_language_preference
                SettingsItem.MANAGE_DOWNLOADS.key -> R.string.manage_downloads
                SettingsItem.AUDIO_PLAYER_SETTINGS.key -> R.string.audio_player_settings
                SettingsItem.PRIVACY.key -> R.string.privacy
                SettingsItem.NOTIFICATION_SETTINGS.key -> R.string.notification_settings
                SettingsItem.OSS_LICENSES.key -> R.string.osslicenses
                SettingsItem.CURRENT_SERVER.key -> R.string.current_server
                SettingsItem.AUTH0_SERVER.key -> R.string.auth0_server
                SettingsItem.DEV_FEATURES.key -> R.string.dev_features
                SettingsItem.DATA_VIEWER.key -> R.string.data_viewer
                // Because run-time keys and literal rows are checked in one ordered sequence, a
                // SettingsItem key equal to a later literal such as "brand_name" would be caught
                // by its SettingsItem row first. The literal row would then never be reached for
                // that input.
                SettingsItem.REMOTE_FEATURE_FLAGS.key -> R.string.remote_feature_flags
                "brand_name" -> R.string.brand_name
                "copy_setting_environment" -> R.string.settings_build_environment
                "copy_setting_version" -> R.string.settings_version
                "copy_setting_version_google" -> R.string.GooglePlayAppVersion
                "copy_setting_version_nonstore" -> R.string.NonStoreAppVersion
                "copy_setting_git" -> R.string.settings_git_info
                "copy_blank" -> R.string.emptystring
                "BOOK" -> R.string.book_page_format_type_book
                "BOOK_SERIES" -> R.string.book_page_format_type_book_series
                "DOCUMENT" -> R.string.book_page_format_type_document
                "ARTICLE" -> R.string.book_page_format_type_article
                "PUBLICATION_ISSUE" -> R.string.book_page_format_type_issue
                "AUDIOBOOK" -> R.string.book_page_format_type_audiobook
                "AUDIOBOOK_SERIES" -> R.string.book_page_format_type_audiobook_series
                "SHEET_MUSIC" -> R.string.book_page_format_type_sheet_music
                "PODCAST_EPISODE" -> R.string.book_page_format_type_podcast_episode
                "PODCAST_SERIES" -> R.string.book_page_format_type_podcast_series
                // The CopyTextType rows fall into three groups, built from each entry's titleKey,
                // subjectKey and textKey. One content kind can therefore resolve to up to three
                // different resources, depending on which of its three keys is passed in.
                CopyTextType.AUDIOBOOK.titleKey -> R.string.select_app_to_share_audiobook
                CopyTextType.ARTICLE.titleKey -> R.string.select_app_to_share_article
                CopyTextType.DOCUMENT.titleKey -> R.string.select_app_to_share_doc
                // Listing several keys in one branch makes any of them return the same id. Here
                // the BOOK, SONG and SONGBOOK title keys all resolve to select_app_to_share_book,
                // and the rows above give AUDIOBOOK, ARTICLE and DOCUMENT their own results.
                CopyTextType.BOOK.titleKey, CopyTextType.SONG.titleKey, CopyTextType.SONGBOOK.titleKey -> R.string.select_app_to_share_book
                CopyTextType.PODCAST_EPISODE.titleKey -> R.string.select_app_to_share_podcast_episode
                CopyTextType.PODCAST_SERIES.titleKey -> R.string.select_app_to_share_podcast_series
                // Six subject keys collapse to the single share_title_email_subject resource. Each
                // podcast kind keeps a separate subject resource on the next two rows, so adding a
                // new CopyTextType means choosing which of these groups its subjectKey joins.
                CopyTextType.AUDIOBOOK.subjectKey, CopyTextType.ARTICLE.subjectKey, CopyTextType.BOOK.subjectKey, CopyTextType.DOCUMENT.subjectKey, CopyTextType.SONG.subjectKey, CopyTextType.SONGBOOK.subjectKey -> R.string.share_title_email_subject
                CopyTextType.PODCAST_EPISODE.subjectKey -> R.string.share_podcast_episode_email_subject
                CopyTextType.PODCAST_SERIES.subjectKey -> R.string.share_podcast_series_email_subject
                // AUDIOBOOK is absent from this shared text row because its textKey has its own
                // format on the next line. The two podcast kinds are split out below in the same
                // way, so five of the eight kinds share share_doc_default_format.
                CopyTextType.ARTICLE.textKey, CopyTextType.BOOK.textKey, CopyTextType.DOCUMENT.textKey, CopyTextType.SONG.textKey, CopyTextType.SONGBOOK.textKey -> R.string.share_doc_default_format
                CopyTextType.AUDIOBOOK.textKey -> R.string.share_audiobook_default_format
                // Podcast episode and podcast series each map their title, subject and text keys
                // to distinct resources, so neither shares any result with the document-like kinds
                // above.
                CopyTextType.PODCAST_EPISODE.textKey -> R.string.share_podcast_episode_format
                CopyTextType.PODCAST_SERIES.textKey -> R.string.share_podcast_series_format
                "copy_share_own_collection_title" -> R.string.select_app_to_share_trusted_source_reading_list
                "copy_share_other_collection_title" -> R.string.select_app_to_share_collection
                "copy_share_own_collection_subject", "copy_share_other_collection_subject" -> R.string.share_collection_email_subject
                "copy_share_own_collection_text" -> R.string.share_collection_self_format
                "copy_share_other_collection_text" -> R.string.share_collection_other_format
                "copy_share_text_title" -> R.string.select_app_to_share_quote
                "copy_share_text_subject" -> R.string.share_text_email_subject
                "copy_share_text_text" -> R.string.share_text_default_format
                "copy_share_bookmark_title" -> R.string.select_app_to_share_bookmark
                "copy_share_bookmark_subject" -> R.string.share_bookmark_email_subject
                "copy_share_bookmark_text" -> R.string.share_annotation_default_format
                "copy_share_highlight_title" -> R.string.select_app_to_share_highlight
                "copy_share_highlight_subject" -> R.string.share_highlight_email_subject
                "copy_share_highlight_text" -> R.string.share_highlight_format
                "copy_share_note_title" -> R.string.select_app_to_share_note
                "copy_share_note_subject" -> R.string.share_note_email_subject
                "copy_share_note_text" -> R.string.share_note_format
                "document_restrictions_dialog_title" -> R.string.document_restrictions_dialog_title
                "document_restrictions_dialog_message" -> R.string.document_restrictions_dialog_message
                "BUTTON_READ_FREE" -> R.plurals.cta_button_read_free
                "BUTTON_RESUBSCRIBE" -> R.string.resubscribe_cta
                "BUTTON_UNPAUSE" -> R.string.unpause_cta
                "BUTTON_FREE_TRIAL" -> R.plurals.cta_button_start_free_trial
                "CANCEL_DIALOG_BODY" -> R.string.manage_subscription_cancel_dialog_body
                "CANCEL_ANYTIME" -> R.string.CancelAnytime
                "SIGN_UP_WITH_CARD" -> R.string.sign_up_with_credit_debit_card
                "READ_FREE_HEADER" -> R.string.read_free_payments_header
                "START_FREE_TRIAL" -> R.string.StartFreeTrialLowercase
                "BECOME_A_MEMBER" -> R.string.BecomeASubscriberLowercase
                "READ_FREE_CONSENT" -> R.string.read_free_consent_automatic_payments
                "VISA_CONSENT" -> R.string.visa_consent_automatic_payments
                "GENERIC_ERROR_TEXT" -> R.string.general_error_dialog_header
                "FAILURE_PAYMENT_CARD" -> R.string.payment_purchase_failed
                "FAILURE_PAYMENT_PAYPAL" -> R.string.payment_purchase_paypal_failed_msg
                "FAILURE_PAYMENT_GOOGLE_PLAY" -> R.string.payment_purchase_google_failed_msg
                "FAILURE_PAYMENT_INFORMATION_TITLE" -> R.string.payment_failed_title
                "NO_INTERNET_DIALOG_TITLE" -> R.string.payment_purchase_failed_no_connection_header
                "NO_INTERNET_DIALOG_BODY" -> R.string.PaymentPurchaseFailedNoInternet
                "UNABLE_TO_GET_SUBSCRIBE_INFO" -> R.string.fetch_payment_method_failure_message
                "GENERIC_PAYMENT_FAILURE_TITLE" -> R.string.payment_generic_failure_title
                "GENERIC_PAYMENT_FAILURE_MESSAGE" -> R.string.payment_generic_failure_message
                "SUB_MODAL_TERMS_AND_CONDITIONS" -> R.string.SubscribeTermsAndConditionsLinkText
                "SUB_MODAL_PRIVACY_STATEMENT" -> R.string.SubscribePrivacyStatementLinkText
                "SUB_MODAL_FREE_TRIAL" -> R.string.FreeTrial
                "SUB_MODAL_LEGAL_DETAILS" -> R.string.SubscribeLegalDetailsText
                "SUB_MODAL_READ_FREE_BUTTON_TEXT" -> R.string.read_free_payments_button
                "SUB_MODAL_LESS_THAN_PAPERBACK" -> R.string.SubscribeModalTaglinePlansFailed
                "SUB_MODAL_UNLIMITED_DOCS" -> R.plurals.SubscribeModalUnlimitedDocs
                "SUB_MODAL_REDEEM_BOOK" -> R.string.SubscribeModalRedeemBook
                "SUB_MODAL_REDEEM_AUDIOBOOK" -> R.string.SubscribeModalRedeemAudiobook
                "SUB_MODAL_DOWNLOAD" -> R.string.SubscribeModalDownload
                "SUB_MODAL_CANCEL_ANYTIME_SUBTITLE_WITH_TRIAL_AND_PRICE" -> R.plurals.app_intro_cancel_anytime_subtitle_with_trial_days_and_price
                "SUB_MODAL_MEMBERSHIP_DETAILS" -> R.plurals.SubscribeModalMembershipDetails
                "SUB_MODAL_COST_PER_MONTH" -> R.string.SubscribeModalCostPerMonth
                "SUB_MODAL_TAGLINE_NO_TRIAL" -> R.string.subscribe_modal_tagline_no_trial
                "READ_FREE_PAYMENTS_SUBHEADER" -> R.string.read_free_payments_subheader
                "CANT_SUBSCRIBE_GOOGLE_DIALOG_HEADER" -> R.string.no_google_play_error_header
                "CANT_SUBSCRIBE_GOOGLE_DIALOG_BODY" -> R.string.no_google_play_error_body
                "NO_GOOGLE_ACCOUNT_DIALOG_BODY" -> R.string.no_google_account_error_body
                "ALREADY_PURCHASED_GOOGLE_HAS_EMAIL_DIALOG_BODY" -> R.string.google_already_purchased_has_prev_email_error_body
                "ALREADY_PURCHASED_GOOGLE_NO_EMAIL_DIALOG_BODY" -> R.string.google_already_purchased_no_prev_email_error_body
                "LOADING" -> R.string.loading
                "PLEASE_WAIT" -> R.string.PleaseWait
                "SIGNING_OUT" -> R.string.logging_out
                "GENERAL_ERROR_HEADER" -> R.string.general_error_dialog_header
                "GENERAL_ERROR_BODY" -> R.string.try_again_unknown_cause
                "DIALOG_CLOSE" -> R.string.Close
                "TRIALER_TITLE" -> R.string.manage_subscription_trialer_title
                "TRIALER_SUBTITLE" -> R.string.manage_subscription_trialer_subtitle
                "TRIALER_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_trialer_subtitle_ugc_only
                "TRIALER_POST_EMAIL_REMINDER_SUBTITLE" -> R.string.manage_subscription_trialer_post_email_reminder_subtitle
                "TRIALER_GOOGLE_PLAY_BILLING_CTA" -> R.string.manage_subscription_trialer_google_play_billing_cta_text
                "TRIALER_ADYEN_BILLING_CTA" -> R.string.manage_subscription_trialer_adyen_billing_cta_text
                "TRIALER_ADYEN_BILLING_GOOGLE_BUILD_CTA" -> R.string.manage_subscription_trialer_adyen_billing_cta_google_apk_text
                "TRIALER_ITUNES_BILLING_CTA" -> R.string.manage_subscription_trialer_itunes_billing_cta_text
                "PAYING_SUB_TITLE" -> R.string.manage_subscription_paying_sub_title
                "PAYING_SUB_GOOGLE_PLAY_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_google_play_billing_subtitle
                "PAYING_SUB_GOOGLE_PLAY_BILLING_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_paying_sub_google_play_billing_subtitle_ugc_only
                "PAYING_SUB_ADYEN_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_adyen_billing_subtitle
                "PAYING_SUB_ADYEN_BILLING_GOOGLE_BUILD_SUBTITLE" -> R.string.manage_subscription_paying_sub_Adyen_billing_google_apk_subtitle
                "PAYING_SUB_ITUNES_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_itunes_billing_subtitle
                "PAYING_SUB_ITUNES_BILLING_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_paying_sub_itunes_billing_subtitle_ugc_only
                "GOOGLE_PLAY_TEXT_BUTTON" -> R.string.manage_subscription_link_google_play
                "CLICK_HERE_TEXT_BUTTON" -> R.string.manage_subscription_link_click_here
                "FAQ_TEXT_BUTTON" -> R.string.manage_subscription_link_faqs
                "ACCOUNT_PAGE_BUTTON" -> R.string.manage_subscription_link_your_account_page
                "RESUBSCRIBE_UPSELL_WEB_ALERT_TITLE" -> R.string.resubscribe_on_web_alert_title
                "RESUBSCRIBE_UPSELL_WEB_ALERT_SUBTITLE" -> R.string.resubscribe_on_web_alert_subtitle
                "OUT_OF_STORAGE_DOWNLOAD" -> R.string.out_of_storage_action_download
                "N_MB" -> R.string.n_mb
                "N_GB" -> R.string.n_gb
                "ACTIVE_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_subscription_error_title
                "ACTIVE_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_subscription_error_message
                "ACTIVE_ENDING_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_ending_subscription_error_title
                "ACTIVE_ENDING_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_ending_subscription_error_message
                "PAUSED_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_paused_subscription_error_title
                "PAUSED_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_subscription_error_message
                "DELETE_FAILED_ERROR_TITLE" -> R.string.delete_account_failed_error_title
                "DELETE_FAILED_ERROR_MESSAGE" -> R.string.delete_account_failed_error_message
                "CATALOG_TIER_PLUS" -> R.string.catalog_tier_plus
                "CATALOG_TIER_STANDARD" -> R.string.catalog_tier_standard
                "CATALOG_TIER_DELUXE" -> R.string.catalog_tier_deluxe
                "CATALOG_TIER_UGC_ONLY" -> R.string.catalog_tier_ugc_only
                "SUBSCRIPTION_DURATION_ANNUAL" -> R.string.subscription_duration_annual
                "SUBSCRIPTION_DURATION_MONTHLY" -> R.string.subscription_duration_monthly
                "SUBSCRIPTION_PLAN_DISPLAY_TITLE" -> R.string.account_subscription_plan_title
                "UNLOCKS_PLAN_DESCRIPTION" -> R.plurals.account_subscription_unlocks_description
                "STANDARD_PLAN_DESCRIPTION" -> R.string.account_subscription_standard_description
                "UNLOCKS_AVAILABLE" -> R.plurals.account_subscription_available_unlocks
                "UNLOCK_DUNNING_ACTIVE" -> R.string.account_subscription_update_payment_information
                "UNLOCK_DESCRIPTION_RENEWAL" -> R.string.account_subscription_renewal_date
                "UNLOCK_DESCRIPTION_CANCELING_SUBSCRIPTION" -> R.string.account_subscription_cancelling_with_unlocks
                "UNLOCK_DESCRIPTION_DOWNGRADING_WITH_UNLOCKS" -> R.string.downgrading_account_page_with_unlocks
                "UNLOCK_DESCRIPTION_DOWNGRADING_NO_UNLOCKS" -> R.string.downgrading_account_page_no_unlocks
                "UNLOCK_DIALOG_UPGRADE_TITLE" -> R.string.unlock_dialog_upgraded_to_plus
                "UNLOCK_DIALOG_DEFAULT_TITLE" -> R.string.unlock_plus_doc_dialog_title
                "ISSUE_TITLE" -> R.string.quickview_issue_title
                "TOP_CHARTS_CARD_TITLE", "MEDIA_BROWSER_TAB_TOP_CHARTS" -> R.string.top_charts
                "MEDIA_BROWSER_TAB_SAVED" -> R.string.MyLibrary
                "MEDIA_BROWSER_ERROR_MESSAGE" -> R.string.android_auto_error_message
                "ERROR_DIALOG_TITLE" -> R.string.audio_playback_error_title
                "ERROR_DIALOG_BODY_NO_INTERNET" -> R.string.offline_description
                "ERROR_DIALOG_BODY_UNKNOWN" -> R.string.audio_doc_failure_try_later
                "ERROR_DIALOG_BODY_CORRUPTED_DOWNLOAD" -> R.string.audio_error_corrupted_download
                "ERROR_DIALOG_BODY_UNAUTHORIZED" -> R.string.audio_player_dialog_body_unauthorized
                "ERROR_DIALOG_CTA_RETRY" -> R.string.retry
                "AUDIOBOOK_CUE_DISPLAY_TITLE" -> R.string.audiobook_cue_display_title
                "END_OF_PREVIEW_CUE_DISPLAY_TITLE" -> R.string.end_of_preview_cue_display_title
                else -> {
                    // Any key that no branch accepts is reported before the function returns. The
                    // key is put into the message by a string template, so an unknown "N_TB" logs
                    // "No string resource found for key N_TB", and a null key shows up as the word
                    // null.
                    ErrorReporter.logError("No string resource found for key $key")
                    // Zero is the not-found result. It is returned rather than thrown, so the
                    // caller must check for it: passing 0 on to a Resources lookup such as
                    // getString throws Resources.NotFoundException, because no generated resource
                    // has id 0.
                    0
                }
            }
        }

    }
}
