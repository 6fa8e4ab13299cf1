/*
 * Translates IntentNavDestination class references into the matching NavigationDestinations class
 * references. The constructor pairs singleton destinations, reduces each pair to two Kotlin class
 * references, and keeps them in an UnmodifiableInverseMap. resolveDestination first walks a long
 * chain of exact-class checks, then falls back to the inverse side of that table. The table is
 * built once per instance, and the notification-settings target is picked from the device's API
 * level at that moment. Lookups assign no fields, so the mapper can be queried any number of times
 * after construction.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import com.solvirel.domain.entities.NavigationDestinations;

import com.solvirel.domain.entities.NavigationDestinations.Account;
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow;
import com.solvirel.domain.entities.NavigationDestinations.AccountFlowModal;
import com.solvirel.domain.entities.NavigationDestinations.AddDocumentsToUserCollection;
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog;
import com.solvirel.domain.entities.NavigationDestinations.AllEpisodesPage;
import com.solvirel.domain.entities.NavigationDestinations.AndroidToWebCheckout;
import com.solvirel.domain.entities.NavigationDestinations.AnnotationDeletedMessage;
import com.solvirel.domain.entities.NavigationDestinations.AppIntroPage;
import com.solvirel.domain.entities.NavigationDestinations.AppStore;
import com.solvirel.domain.entities.NavigationDestinations.AudioBatteryErrorModal;
import com.solvirel.domain.entities.NavigationDestinations.AudioCellDataWarningModal;
import com.solvirel.domain.entities.NavigationDestinations.AudioErrorModal;
import com.solvirel.domain.entities.NavigationDestinations.AudioOptionsMenu;
import com.solvirel.domain.entities.NavigationDestinations.AudioPlaybackSpeedMenu;
import com.solvirel.domain.entities.NavigationDestinations.AudioPlayer3;
import com.solvirel.domain.entities.NavigationDestinations.AudioPlayerExitDialog;
import com.solvirel.domain.entities.NavigationDestinations.AudioPlayerSettings;
import com.solvirel.domain.entities.NavigationDestinations.AudioShareCard;
import com.solvirel.domain.entities.NavigationDestinations.AudioSkipIntervalMenu;
import com.solvirel.domain.entities.NavigationDestinations.AudioSleepTimerMenu;
import com.solvirel.domain.entities.NavigationDestinations.AudioWifiDownloadAlertModal;
import com.solvirel.domain.entities.NavigationDestinations.AudioWifiStreamingAlertModal;
import com.solvirel.domain.entities.NavigationDestinations.Auth0Server;
import com.solvirel.domain.entities.NavigationDestinations.AuthenticatedWebpage;
import com.solvirel.domain.entities.NavigationDestinations.AutoplaySettingsSheet;
import com.solvirel.domain.entities.NavigationDestinations.BlockUserConfirmDialog;
import com.solvirel.domain.entities.NavigationDestinations.BookPage;
import com.solvirel.domain.entities.NavigationDestinations.BulkRemoveFromFollowingConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.ChatSupport;
import com.solvirel.domain.entities.NavigationDestinations.Chatbot;
import com.solvirel.domain.entities.NavigationDestinations.CloseGenericDrawer;
import com.solvirel.domain.entities.NavigationDestinations.Collection;
import com.solvirel.domain.entities.NavigationDestinations.ContactUs;
import com.solvirel.domain.entities.NavigationDestinations.CurrentQaServer;
import com.solvirel.domain.entities.NavigationDestinations.DataViewer;
import com.solvirel.domain.entities.NavigationDestinations.DeepLink;
import com.solvirel.domain.entities.NavigationDestinations.DeleteAccount;
import com.solvirel.domain.entities.NavigationDestinations.DeleteRecentConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.DevFeatureSettings;
import com.solvirel.domain.entities.NavigationDestinations.DeviceStorageSettings;
import com.solvirel.domain.entities.NavigationDestinations.DictionaryPage;
import com.solvirel.domain.entities.NavigationDestinations.DiscardReviewConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.Discover;
import com.solvirel.domain.entities.NavigationDestinations.DismissibleMessage;
import com.solvirel.domain.entities.NavigationDestinations.DocumentFeedbackConfirmation;
import com.solvirel.domain.entities.NavigationDestinations.DocumentFeedbackMenuPromo;
import com.solvirel.domain.entities.NavigationDestinations.DocumentImagePage;
import com.solvirel.domain.entities.NavigationDestinations.DocumentList;
import com.solvirel.domain.entities.NavigationDestinations.DocumentUnlockErrorDialog;
import com.solvirel.domain.entities.NavigationDestinations.DocumentsApp;
import com.solvirel.domain.entities.NavigationDestinations.DownloadSettings;
import com.solvirel.domain.entities.NavigationDestinations.EditorialList;
import com.solvirel.domain.entities.NavigationDestinations.EndOfPreviewAudioplayer;
import com.solvirel.domain.entities.NavigationDestinations.EndOfPreviewEpub;
import com.solvirel.domain.entities.NavigationDestinations.EndOfPreviewOld;
import com.solvirel.domain.entities.NavigationDestinations.EndOfReadingAudioplayer;
import com.solvirel.domain.entities.NavigationDestinations.EndOfReadingEpub;
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage;
import com.solvirel.domain.entities.NavigationDestinations.EpubDocPage;
import com.solvirel.domain.entities.NavigationDestinations.EpubReader;
import com.solvirel.domain.entities.NavigationDestinations.EpubSearch;
import com.solvirel.domain.entities.NavigationDestinations.ExplorePage;
import com.solvirel.domain.entities.NavigationDestinations.FAQArticle;
import com.solvirel.domain.entities.NavigationDestinations.FablePlusRemoveSavedAlert;
import com.solvirel.domain.entities.NavigationDestinations.FablePlusWelcomeModal;
import com.solvirel.domain.entities.NavigationDestinations.FableWebView;
import com.solvirel.domain.entities.NavigationDestinations.FaqSupport;
import com.solvirel.domain.entities.NavigationDestinations.FreeConvertSuccessDialog;
import com.solvirel.domain.entities.NavigationDestinations.HeroIssueWithArticlesList;
import com.solvirel.domain.entities.NavigationDestinations.HideAudioMiniPlayerV3;
import com.solvirel.domain.entities.NavigationDestinations.HideContributorList;
import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner;
import com.solvirel.domain.entities.NavigationDestinations.HideManageSubscription;
import com.solvirel.domain.entities.NavigationDestinations.HideQuickViewDrawer;
import com.solvirel.domain.entities.NavigationDestinations.Home;
import com.solvirel.domain.entities.NavigationDestinations.InterestListPage;
import com.solvirel.domain.entities.NavigationDestinations.InterestPage;
import com.solvirel.domain.entities.NavigationDestinations.KnowledgeBase;
import com.solvirel.domain.entities.NavigationDestinations.LanguagePreferences;
import com.solvirel.domain.entities.NavigationDestinations.LatestFollowingPage;
import com.solvirel.domain.entities.NavigationDestinations.LatestPublicationIssues;
import com.solvirel.domain.entities.NavigationDestinations.LibraryFollowing;
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner;
import com.solvirel.domain.entities.NavigationDestinations.LogoutConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.NavigationErrorCrossLinkDialog;
import com.solvirel.domain.entities.NavigationDestinations.NoteCreation;
import com.solvirel.domain.entities.NavigationDestinations.NoteDeletionWarning;
import com.solvirel.domain.entities.NavigationDestinations.NotesBookmarks;
import com.solvirel.domain.entities.NavigationDestinations.NotesBookmarksCompose;
import com.solvirel.domain.entities.NavigationDestinations.NotificationOptIn;
import com.solvirel.domain.entities.NavigationDestinations.NotificationsSettings;
import com.solvirel.domain.entities.NavigationDestinations.OpenSourceLicenses;
import com.solvirel.domain.entities.NavigationDestinations.OutOfStoragePage;
import com.solvirel.domain.entities.NavigationDestinations.PremiumApp;
import com.solvirel.domain.entities.NavigationDestinations.PrivacyPolicyNotification;
import com.solvirel.domain.entities.NavigationDestinations.PrivacyPolicyNotificationOptInError;
import com.solvirel.domain.entities.NavigationDestinations.PrivacySettings;
import com.solvirel.domain.entities.NavigationDestinations.ProgressOutOfBoundsDialog;
import com.solvirel.domain.entities.NavigationDestinations.PromoDrawer;
import com.solvirel.domain.entities.NavigationDestinations.PublisherPage;
import com.solvirel.domain.entities.NavigationDestinations.QuickViewDrawer;
import com.solvirel.domain.entities.NavigationDestinations.ReaderLoadingFailureDialog;
import com.solvirel.domain.entities.NavigationDestinations.RemoteFeatureFlagSettings;
import com.solvirel.domain.entities.NavigationDestinations.RemoveDownloadConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.RemoveFromLibraryConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.RemoveReviewConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.RenewSubscription;
import com.solvirel.domain.entities.NavigationDestinations.RestartApplication;
import com.solvirel.domain.entities.NavigationDestinations.RestartPreviewDialog;
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory;
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap;
import com.solvirel.domain.entities.NavigationDestinations.ReviewDocumentForm;
import com.solvirel.domain.entities.NavigationDestinations.SaveDocumentPrompt;
import com.solvirel.domain.entities.NavigationDestinations.SaveReminderDialog;
import com.solvirel.domain.entities.NavigationDestinations.Saved;
import com.solvirel.domain.entities.NavigationDestinations.SolvirelCancelSubscription;
import com.solvirel.domain.entities.NavigationDestinations.SolvirelUpdatePayment;
import com.solvirel.domain.entities.NavigationDestinations.SearchOld;
import com.solvirel.domain.entities.NavigationDestinations.SearchResultsTab;
import com.solvirel.domain.entities.NavigationDestinations.SearchWebViewResults;
import com.solvirel.domain.entities.NavigationDestinations.SecretSettings;
import com.solvirel.domain.entities.NavigationDestinations.Series;
import com.solvirel.domain.entities.NavigationDestinations.SettingsBatteryRestriction;
import com.solvirel.domain.entities.NavigationDestinations.SettingsBatterySaver;
import com.solvirel.domain.entities.NavigationDestinations.Share;
import com.solvirel.domain.entities.NavigationDestinations.ShareQuote;
import com.solvirel.domain.entities.NavigationDestinations.ShowAudioMiniPlayerV3;
import com.solvirel.domain.entities.NavigationDestinations.ShowContributorList;
import com.solvirel.domain.entities.NavigationDestinations.ShowMagazineFollowTooltip;
import com.solvirel.domain.entities.NavigationDestinations.ShowManageSubscription;
import com.solvirel.domain.entities.NavigationDestinations.ShowPodcastFollowTooltip;
import com.solvirel.domain.entities.NavigationDestinations.SubscriberOnboarding;
import com.solvirel.domain.entities.NavigationDestinations.SubscriptionPurchaseConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.TableOfContents;
import com.solvirel.domain.entities.NavigationDestinations.TableOfContentsCompose;
import com.solvirel.domain.entities.NavigationDestinations.TermsAndConditions;
import com.solvirel.domain.entities.NavigationDestinations.TopCharts;
import com.solvirel.domain.entities.NavigationDestinations.TopLevelSettings;
import com.solvirel.domain.entities.NavigationDestinations.UnfollowConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.UnlockConfirmationDialog;
import com.solvirel.domain.entities.NavigationDestinations.UnlockRolloverAnnouncement;
import com.solvirel.domain.entities.NavigationDestinations.UnpauseSubscription;
import com.solvirel.domain.entities.NavigationDestinations.UpdateApp;
import com.solvirel.domain.entities.NavigationDestinations.UpdatePaymentModal;
import com.solvirel.domain.entities.NavigationDestinations.UserDocumentList;
import com.solvirel.domain.entities.NavigationDestinations.UserProfile;
import com.solvirel.domain.entities.NavigationDestinations.WebPage;
import com.solvirel.domain.entities.NavigationDestinations.WebViewOnboarding;
import com.solvirel.domain.entities.NavigationDestinations.ZendeskWebView;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Implements DestinationMapper through a single override, resolveDestination. Both fields are
 * final: they are set once in the constructor and only read afterwards.
 */
public final class NavigationDestinationMapper implements DestinationMapper {
    /**
     * Copied from the constructor argument after the destination table is built; none of the
     * table-building steps reads it.
     */
    public final Application application;
    /**
     * Holds the table as Kotlin class references, keyed by NavigationDestinations classes with
     * IntentNavDestination classes as values. resolveDestination reads only its inverse side,
     * where the IntentNavDestination class is the key.
     */
    public final UnmodifiableInverseMap destinations;

    /**
     * Builds the table in three steps: singleton pairs, then class-reference pairs, then the
     * inverse-capable map. If any step throws, no mapper is produced, since both final fields are
     * assigned only here.
     */
    public NavigationDestinationMapper(Application application) {
        // Each pair joins a NavigationDestinations singleton (key) to an IntentNavDestination
        // singleton (value), and only their classes survive the loop below. No two pairs share a
        // value class, so each IntentNavDestination class listed here is the inverse key of one
        // NavigationDestinations class. The notifications entry is decided once, here: SDK_INT 26
        // (Build.VERSION_CODES.O) or higher stores SettingsNotificationsOreo, and 25 or lower
        // stores SettingsNotificationsLollipop. The two casts give both branches of that
        // conditional the common IntentNavDestination type.
        Map mapping = MapUtils.mapOf(new Pair[]{new Pair(NavigationDestinations.ReturnBackInHistory.INSTANCE, IntentNavDestination.GlobalBackOrUp.INSTANCE), new Pair(NavigationDestinations.RestartApplication.INSTANCE, IntentNavDestination.GlobalRestartApplication.INSTANCE), new Pair(NavigationDestinations.Account.INSTANCE, IntentNavDestination.Account.INSTANCE), new Pair(NavigationDestinations.CurrentQaServer.INSTANCE, IntentNavDestination.SettingsQAServer.INSTANCE), new Pair(NavigationDestinations.Auth0Server.INSTANCE, IntentNavDestination.SettingsAuth0Server.INSTANCE), new Pair(NavigationDestinations.DataViewer.INSTANCE, IntentNavDestination.SettingsDataViewer.INSTANCE), new Pair(NavigationDestinations.DevFeatureSettings.INSTANCE, IntentNavDestination.SettingsDevFeatures.INSTANCE), new Pair(NavigationDestinations.DownloadSettings.INSTANCE, IntentNavDestination.SettingsDownload.INSTANCE), new Pair(NavigationDestinations.FaqSupport.INSTANCE, IntentNavDestination.SettingsFAQSupport.INSTANCE), new Pair(NavigationDestinations.KnowledgeBase.INSTANCE, IntentNavDestination.SettingsKnowledgeBase.INSTANCE), new Pair(NavigationDestinations.LanguagePreferences.INSTANCE, IntentNavDestination.SettingsLanguage.INSTANCE), new Pair(NavigationDestinations.NotificationsSettings.INSTANCE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (IntentNavDestination) IntentNavDestination.SettingsNotificationsOreo.INSTANCE : (IntentNavDestination) IntentNavDestination.SettingsNotificationsLollipop.INSTANCE), new Pair(NavigationDestinations.OpenSourceLicenses.INSTANCE, IntentNavDestination.SettingsOSSLicenses.INSTANCE), new Pair(NavigationDestinations.PrivacySettings.INSTANCE, IntentNavDestination.SettingsPrivacy.INSTANCE), new Pair(NavigationDestinations.RemoteFeatureFlagSettings.INSTANCE, IntentNavDestination.SettingsFeatureFlags.INSTANCE), new Pair(NavigationDestinations.SecretSettings.INSTANCE, IntentNavDestination.SettingsSecretConfig.INSTANCE), new Pair(NavigationDestinations.DeviceStorageSettings.INSTANCE, IntentNavDestination.SettingsDeviceStorage.INSTANCE), new Pair(NavigationDestinations.SettingsBatterySaver.INSTANCE, IntentNavDestination.SettingsBatterySaver.INSTANCE), new Pair(NavigationDestinations.SettingsBatteryRestriction.INSTANCE, IntentNavDestination.SettingsBatteryRestriction.INSTANCE), new Pair(NavigationDestinations.ChatSupport.INSTANCE, IntentNavDestination.ChatSupport.INSTANCE), new Pair(NavigationDestinations.PromoDrawer.INSTANCE, IntentNavDestination.PromoDrawer.INSTANCE), new Pair(NavigationDestinations.UnlockRolloverAnnouncement.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.UnlockRolloverAnnouncement.INSTANCE), new Pair(NavigationDestinations.FablePlusWelcomeModal.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.FablePlusWelcomeModal.INSTANCE), new Pair(NavigationDestinations.UpdateApp.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.UpdateAppDialog.INSTANCE), new Pair(NavigationDestinations.FreeConvertSuccessDialog.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.ConvertFreeSuccessDialog.INSTANCE), new Pair(NavigationDestinations.ShowMagazineFollowTooltip.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.ShowMagazineFollowTooltip.INSTANCE), new Pair(NavigationDestinations.ShowPodcastFollowTooltip.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.ShowPodcastFollowTooltip.INSTANCE), new Pair(NavigationDestinations.LatestFollowingPage.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.LatestFollowingPage.INSTANCE), new Pair(NavigationDestinations.LibraryFollowing.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.LibraryFollowing.INSTANCE), new Pair(NavigationDestinations.TableOfContents.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.TableOfContents.INSTANCE), new Pair(NavigationDestinations.TableOfContentsCompose.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.TableOfContentsCompose.INSTANCE), new Pair(NavigationDestinations.NotesBookmarks.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.NotesBookmarks.INSTANCE), new Pair(NavigationDestinations.NotesBookmarksCompose.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.NotesBookmarksCompose.INSTANCE), new Pair(NavigationDestinations.NoteCreation.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.NoteCreation.INSTANCE), new Pair(NavigationDestinations.NoteDeletionWarning.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.NoteDeletionWarning.INSTANCE), new Pair(NavigationDestinations.EndOfReadingEpub.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.EndOfReadingEpub.INSTANCE), new Pair(NavigationDestinations.EndOfPreviewOld.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.EndOfPreviewOld.INSTANCE), new Pair(NavigationDestinations.EndOfPreviewEpub.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.EndOfPreviewEpub.INSTANCE), new Pair(NavigationDestinations.EndOfPreviewAudioplayer.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.EndOfPreviewAudioplayer.INSTANCE), new Pair(NavigationDestinations.ReaderLoadingFailureDialog.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.ReaderLoadingFailureDialog.INSTANCE), new Pair(NavigationDestinations.DictionaryPage.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.DictionaryPage.INSTANCE), new Pair(NavigationDestinations.HideLoadingSpinner.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.HideLoadingSpinner.INSTANCE), new Pair(NavigationDestinations.RenewSubscription.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.RenewSubscription.INSTANCE), new Pair(NavigationDestinations.UnpauseSubscription.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.UnpauseSubscription.INSTANCE), new Pair(NavigationDestinations.DiscardReviewConfirmationDialog.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.DiscardReviewConfirmationDialog.INSTANCE), new Pair(NavigationDestinations.HideQuickViewDrawer.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.HideQuickViewDrawer.INSTANCE), new Pair(NavigationDestinations.LogoutConfirmationDialog.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.LogoutConfirmationDialog.INSTANCE), new Pair(NavigationDestinations.PrivacyPolicyNotificationOptInError.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.PrivacyPolicyNotificationOptInError.INSTANCE), new Pair(NavigationDestinations.DeleteAccount.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.DeleteAccount.INSTANCE), new Pair(NavigationDestinations.CloseGenericDrawer.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.CloseGenericDrawer.INSTANCE), new Pair(NavigationDestinations.DocumentFeedbackMenuPromo.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.DocumentFeedbackMenuDrawerPromo.INSTANCE), new Pair(NavigationDestinations.ContactUs.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.ContactUs.INSTANCE), new Pair(NavigationDestinations.SubscriptionPurchaseConfirmationDialog.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.SubscriptionPurchaseConfirmationDialog.INSTANCE), new Pair(NavigationDestinations.SubscriberOnboarding.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.SubscriberOnboarding.INSTANCE), new Pair(NavigationDestinations.NotificationOptIn.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.NotificationOptIn.INSTANCE), new Pair(NavigationDestinations.Chatbot.INSTANCE, com.solvirel.navigationia.transformer.IntentNavDestination.Chatbot.INSTANCE)});
        // Sized to the table, so the list, which receives exactly one pair per entry, never has to
        // grow while it is filled.
        ArrayList list = new ArrayList(mapping.size());
        // The table is a raw Map, so its entry set is cast to a raw Set of entries before
        // iteration, and keys and values are read as plain Objects, which is all getClass needs.
        // Later lookups do not depend on this iteration order, because every key class is
        // distinct.
        for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
            // getClass() on a singleton yields that object's own class. For example, the Account
            // entry is stored as classOf(NavigationDestinations.Account) paired with
            // classOf(IntentNavDestination.Account). Callers must therefore pass the class
            // reference of that exact class; an instance or a different class reference will not
            // match.
            list.add(new Pair(Reflection.getOrCreateKotlinClass(entry.getKey().getClass()), Reflection.getOrCreateKotlinClass(entry.getValue().getClass())));
        }
        // Turns the class pairs into a map and wraps it so that its inverse, IntentNavDestination
        // class to NavigationDestinations class, can be read by resolveDestination. Because the
        // notifications choice was made above, an instance built on an API 26 device holds only
        // the Oreo class for that entry for its whole life.
        this.destinations = new UnmodifiableInverseMap(MapUtils.mapFromPairs(list));
        // Assigned last; the table above is complete before this field is set.
        this.application = application;
    }

    // Explicit mappings first; anything else is looked up in the inverse of the singleton destination map.
    @Override
    public KClass resolveDestination(KClass typeClassReference) {
        // Each check compares with KClass.equals against a class reference fetched for the
        // candidate on every call. The argument must therefore be that exact IntentNavDestination
        // class: a subclass, or a NavigationDestinations class, matches none of these. The first
        // match returns at once. Every class is tested at most once in this chain, so reordering
        // the explicit checks would not change any result.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DocumentsApp.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DocumentsApp.class);
        }
        // PremiumApp and DocumentsApp are separate sources with separate targets. Each needs its
        // own branch because matching is by exact class.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.PremiumApp.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.PremiumApp.class);
        }
        // None of the pairs in the constructor table mentions Home. Without this branch, Home
        // would be left to the inverse lookup, which has no entry for it.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Home.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Home.class);
        }
        // The source name carries Tab before Old, and the target drops the Tab: SearchTabOld
        // becomes SearchOld. SearchResultsTab and SearchWebViewResults, further down, keep their
        // names on both sides.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SearchTabOld.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SearchOld.class);
        }
        // Like every pair that appears only in this chain, Discover is absent from the
        // destinations field, so code reading that field directly will not find it.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Discover.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Discover.class);
        }
        // SettingsTopLevel lands on TopLevelSettings, with the words swapped. The other settings
        // screens (QA server, language, privacy and so on) are in the constructor table instead,
        // so they are found only after every check here fails.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SettingsTopLevel.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.TopLevelSettings.class);
        }
        // TopChartsTab drops its Tab suffix to become TopCharts; SavedTab below follows the same
        // pattern.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.TopChartsTab.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.TopCharts.class);
        }
        // Example of that suffix rule: passing the KClass of IntentNavDestination.SavedTab returns
        // the KClass of NavigationDestinations.Saved.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SavedTab.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Saved.class);
        }
        // BookPage and the content pages after it (InterestPage, Collection, Series, UserProfile,
        // AllEpisodesPage) keep identical simple names on both sides.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.BookPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.BookPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.InterestPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.InterestPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Collection.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Collection.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Series.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Series.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.UserProfile.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.UserProfile.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AllEpisodesPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AllEpisodesPage.class);
        }
        // ShareQuote and ShareSheet are separate sources. Only ShareSheet is renamed, on the next
        // check.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShareQuote.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ShareQuote.class);
        }
        // The Sheet suffix is dropped, and this is the only branch in this method that returns
        // NavigationDestinations.Share.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShareSheet.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.Share.class);
        }
        // AudioPlayer3 keeps its name and version suffix on both sides. The V3 mini-player pair
        // below gains a word on the target side, so the audio classes do not all follow one naming
        // rule.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioPlayer3.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioPlayer3.class);
        }
        // Showing and hiding the mini player are two classes, so each needs its own branch.
        // ShowMiniPlayerV3 gains the word Audio on the target side, becoming
        // ShowAudioMiniPlayerV3.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowMiniPlayerV3.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ShowAudioMiniPlayerV3.class);
        }
        // Mirror of the previous check: HideMiniPlayerV3 becomes HideAudioMiniPlayerV3.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.HideMiniPlayerV3.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.HideAudioMiniPlayerV3.class);
        }
        // Source and target share no suffix here: AudioRetryDialog resolves to AudioErrorModal.
        // Searching for either name alone will not reveal the pairing.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioRetryDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioErrorModal.class);
        }
        // From here to AudioShareCard, each audio menu, sheet and card keeps the same simple name
        // on both sides.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AutoplaySettingsSheet.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AutoplaySettingsSheet.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioPlayerSettings.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioPlayerSettings.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioSkipIntervalMenu.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioSkipIntervalMenu.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioOptionsMenu.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioOptionsMenu.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioPlaybackSpeedMenu.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioPlaybackSpeedMenu.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioSleepTimerMenu.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioSleepTimerMenu.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioShareCard.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioShareCard.class);
        }
        // AccountFlow is one of three account targets. The others are AccountFlowModal, further
        // down, and Account, which comes from the constructor table and so is reached only through
        // the inverse lookup.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlow.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AccountFlow.class);
        }
        // Showing the spinner is mapped here, but HideLoadingSpinner sits only in the constructor
        // table. The two halves of that pair are therefore resolved by different mechanisms, and
        // the hide case is found only after every explicit check fails.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.LoadingSpinner.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.LoadingSpinner.class);
        }
        // Both sides are written through their outer classes, so this is the nested
        // IntentNavDestination.AlertDialog and NavigationDestinations.AlertDialog, not any
        // platform dialog class.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AlertDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AlertDialog.class);
        }
        // AudioBatteryErrorModal is its own source and target, distinct from AudioErrorModal,
        // which is reached only from AudioRetryDialog above.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioBatteryErrorModal.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioBatteryErrorModal.class);
        }
        // DeepLink resolves by class alone. Whatever data an instance might carry plays no part
        // here, since only class references are compared.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DeepLink.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DeepLink.class);
        }
        // Showing and hiding subscription management are separate classes with same-named targets.
        // Unlike the loading spinner, both halves are mapped in this chain.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowManageSubscription.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ShowManageSubscription.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.HideManageSubscription.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.HideManageSubscription.class);
        }
        // The Drawer suffix is dropped on the target side: ShowContributorListDrawer becomes
        // ShowContributorList, and the hide check below does the same.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowContributorListDrawer.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ShowContributorList.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.HideContributorListDrawer.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.HideContributorList.class);
        }
        // FAQArticle, with its upper-case prefix, is distinct from the FaqSupport entry in the
        // constructor table, which pairs with SettingsFAQSupport.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.FAQArticle.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.FAQArticle.class);
        }
        // The reader screen itself maps to a top-level class of the same name.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.EpubReader.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubReader.class);
        }
        // PageBlock, ReferencePage, CharacterOffset, Chapter, RestorePosition, PreviousPage and
        // NextPage all resolve to classes nested in NavigationDestinations.EpubDocPage, not to
        // top-level classes. RestorePosition lands on RestoreHistoryPosition.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.PageBlock.class))) {
            // The returned KClass is that of the nested PageBlock class. A caller comparing it
            // with the KClass of EpubDocPage itself will not get a match.
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.PageBlock.class);
        }
        // TermsAndConditions sits between the EpubDocPage checks. Its placement has no effect,
        // since each check tests a different exact class.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.TermsAndConditions.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.TermsAndConditions.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ReferencePage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.ReferencePage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.CharacterOffset.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.CharacterOffset.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Chapter.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.Chapter.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.RestorePosition.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.RestoreHistoryPosition.class);
        }
        // UpdatePaymentDialog and SolvirelUpdatePaymentNew, a few checks below, are distinct sources
        // with distinct targets: UpdatePaymentModal and SolvirelUpdatePayment.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.UpdatePaymentDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.UpdatePaymentModal.class);
        }
        // Webpage and WebPage differ only in the case of the letter P. Java class names are
        // case-sensitive, so these are two identifiers, and AuthenticatedWebpage below is a third,
        // separate source.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.Webpage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.WebPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SolvirelUpdatePaymentNew.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SolvirelUpdatePayment.class);
        }
        // The WebView suffix is dropped on the target side: SolvirelCancelSubscriptionWebView
        // resolves to SolvirelCancelSubscription.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SolvirelCancelSubscriptionWebView.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SolvirelCancelSubscription.class);
        }
        // The modal form of the account flow has its own source and target. Passing AccountFlow's
        // class returns the non-modal target above and never reaches this branch.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlowModal.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AccountFlowModal.class);
        }
        // EpubSearch maps to a top-level class, not to a class nested in EpubDocPage like the
        // page-position targets.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.EpubSearch.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubSearch.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DocumentImagePage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DocumentImagePage.class);
        }
        // OutOfStoragePage is separate from the DeviceStorageSettings entry in the constructor
        // table; the two are resolved by different mechanisms.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.OutOfStoragePage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.OutOfStoragePage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SaveReminderDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SaveReminderDialog.class);
        }
        // Only the capital P differs: AudioplayerExitDialog resolves to AudioPlayerExitDialog.
        // EndOfPreviewAudioplayer and EndOfReadingAudioplayer keep the lower-case p on both sides.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioplayerExitDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioPlayerExitDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.RemoveDownloadConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.RemoveDownloadConfirmationDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ReviewDocumentForm.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ReviewDocumentForm.class);
        }
        // Two of the three review-related classes, ReviewDocumentForm and this one, are mapped in
        // this chain. DiscardReviewConfirmationDialog comes only from the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.RemoveReviewConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.RemoveReviewConfirmationDialog.class);
        }
        // Opening the quick view drawer is mapped only here. Closing it is mapped both further
        // down in this chain and in the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.QuickViewDrawer.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.QuickViewDrawer.class);
        }
        // LatestPublicationIssues is its own pair, separate from LatestFollowingPage, which lives
        // in the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.LatestPublicationIssues.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.LatestPublicationIssues.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.PublisherPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.PublisherPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.HeroIssueWithArticlesList.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.HeroIssueWithArticlesList.class);
        }
        // HideQuickViewDrawer is also a pair in the constructor table. This branch runs first, so
        // it decides the result and the inverse entry for this class is never consulted by this
        // method. Both name the same target today, but changing only the table entry would leave
        // this method's result unchanged.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.HideQuickViewDrawer.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.HideQuickViewDrawer.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AppIntroPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AppIntroPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.RemoveFromLibraryConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.RemoveFromLibraryConfirmationDialog.class);
        }
        // FablePlusRemoveSavedAlert is mapped here, while FablePlusWelcomeModal is reached only
        // through the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.FablePlusRemoveSavedAlert.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.FablePlusRemoveSavedAlert.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.BulkRemoveFromFollowingConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.BulkRemoveFromFollowingConfirmationDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ProgressOutOfBoundsDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ProgressOutOfBoundsDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.RestartPreviewDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.RestartPreviewDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.UnfollowConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.UnfollowConfirmationDialog.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DeleteRecentConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DeleteRecentConfirmationDialog.class);
        }
        // Only the target name is shortened: BlockUserConfirmationDialog resolves to
        // BlockUserConfirmDialog. The other confirmation dialogs nearby keep identical names.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.BlockUserConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.BlockUserConfirmDialog.class);
        }
        // EphemeralMessage and DismissibleMessage, next, are distinct sources with distinct
        // targets; neither falls back to the other.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.EphemeralMessage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EphemeralMessage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DismissibleMessage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DismissibleMessage.class);
        }
        // PrivacyPolicyNotification is mapped here, while its PrivacyPolicyNotificationOptInError
        // companion is found only through the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.PrivacyPolicyNotification.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.PrivacyPolicyNotification.class);
        }
        // DocumentList, EditorialList and UserDocumentList are three separate sources, each
        // resolving to the target of the same simple name.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DocumentList.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DocumentList.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.EditorialList.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EditorialList.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.UserDocumentList.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.UserDocumentList.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AddDocumentsToUserCollection.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AddDocumentsToUserCollection.class);
        }
        // DeleteAccount is also a pair in the constructor table. As with HideQuickViewDrawer, this
        // earlier branch decides the result, so an edit made only to the table entry would not
        // change what this method returns.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DeleteAccount.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DeleteAccount.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AnnotationDeletedMessage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AnnotationDeletedMessage.class);
        }
        // DocumentFeedbackConfirmation is mapped here, while DocumentFeedbackMenuPromo is in the
        // constructor table, paired with DocumentFeedbackMenuDrawerPromo.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DocumentFeedbackConfirmation.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DocumentFeedbackConfirmation.class);
        }
        // SearchResultsTab keeps its Tab suffix on both sides, unlike TopChartsTab and SavedTab
        // above.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SearchResultsTab.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SearchResultsTab.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SearchWebViewResults.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SearchWebViewResults.class);
        }
        // AppStore is mapped here; UpdateApp is a separate pair in the constructor table, with
        // UpdateAppDialog as its IntentNavDestination class.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AppStore.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AppStore.class);
        }
        // ChatSupport is also in the constructor table, and this branch wins for the same reason
        // as the DeleteAccount one. Chatbot, by contrast, appears only in the table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ChatSupport.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ChatSupport.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.NavigationErrorCrossLinkDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.NavigationErrorCrossLinkDialog.class);
        }
        // SaveDocumentPrompt and SaveReminderDialog, mapped earlier, are separate sources with
        // separate targets.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.SaveDocumentPrompt.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.SaveDocumentPrompt.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.PreviousPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.PreviousPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.NextPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EpubDocPage.NextPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.InterestListPage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.InterestListPage.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ExplorePage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ExplorePage.class);
        }
        // UnlockConfirmationDialog is distinct from DocumentUnlockErrorDialog below and from
        // UnlockRolloverAnnouncement, which comes only from the constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.UnlockConfirmationDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.UnlockConfirmationDialog.class);
        }
        // FinishActivity resolves to ReturnBackUpSiteMap. The other back destination,
        // ReturnBackInHistory, is paired in the constructor table with GlobalBackOrUp, so passing
        // GlobalBackOrUp's class falls through every check here and reaches the inverse lookup
        // instead.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.FinishActivity.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ReturnBackUpSiteMap.class);
        }
        // AuthenticatedWebpage keeps the lower-case p of Webpage on both sides, unlike the Webpage
        // to WebPage branch.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AuthenticatedWebpage.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AuthenticatedWebpage.class);
        }
        // ZendeskWebView and FableWebView keep their WebView suffix on both sides, unlike
        // SolvirelCancelSubscriptionWebView.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.ZendeskWebView.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.ZendeskWebView.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.FableWebView.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.FableWebView.class);
        }
        // WebViewOnboarding is mapped here, while SubscriberOnboarding is reached only through the
        // constructor table.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.WebViewOnboarding.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.WebViewOnboarding.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.DocumentUnlockErrorDialog.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.DocumentUnlockErrorDialog.class);
        }
        // EndOfReadingAudioplayer is mapped here, while EndOfReadingEpub comes from the
        // constructor table, so the two end-of-reading screens are resolved by different
        // mechanisms.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.EndOfReadingAudioplayer.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.EndOfReadingAudioplayer.class);
        }
        // The three network-related audio modals, this one and the two Wifi alerts after it, each
        // keep their names on both sides.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioCellDataWarningModal.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioCellDataWarningModal.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioWifiStreamingAlertModal.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioWifiStreamingAlertModal.class);
        }
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AudioWifiDownloadAlertModal.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AudioWifiDownloadAlertModal.class);
        }
        // Last explicit check. A class that matched none of the checks above, such as
        // IntentNavDestination.Chatbot or SettingsQAServer, continues to the inverse lookup below.
        if (typeClassReference.equals(Reflection.getOrCreateKotlinClass(IntentNavDestination.AndroidToWebCheckout.class))) {
            return Reflection.getOrCreateKotlinClass(NavigationDestinations.AndroidToWebCheckout.class);
        }
        // This is reached only when no explicit check matched, and it looks up the class in the
        // inverse of the constructor table. For example, on API 26 or higher,
        // classOf(IntentNavDestination.SettingsNotificationsOreo) yields
        // classOf(NavigationDestinations.NotificationsSettings). The Lollipop class was never put
        // in the table on that device, so it finds no entry here.
        return (KClass) this.destinations.inverse.get(typeClassReference);
    }
}
