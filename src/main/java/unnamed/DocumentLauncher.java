/*
 * Opens a Document in the matching screen: articles go to the article reader, issues to the issue
 * page and all else to the book page, unless a payment problem or read limit sends the user to a
 * payment dialog or an upsell flow. Callers get an instance from create, set fields and
 * setDocument, then call launch. Invalid input is logged as fatal and launch returns without
 * opening anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.solvirel.api.models.Document;
import com.solvirel.api.ApiRequests;
import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.articles.ArticleReaderActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.build.BuildConfig;

import java.util.HashMap;

public final class DocumentLauncher {
    public String title;
    public String referrer;
    public boolean directReading;
    public boolean fromReader;
    public boolean directFromReader;
    public boolean noAutoplay;
    public boolean saveDocument;
    /**
     * Zero-based page to open at; create sets -1, which is passed to the book page as it is.
     */
    public int jumpToPage;
    public Document document;
    public Activity activity;
    public AnnotationData annotation;

    /**
     * Sets every flag false, title and referrer to empty strings and jumpToPage to -1; document
     * stays null, so setDocument must be called before launch.
     */
    public static DocumentLauncher create(Activity activity) {
        DocumentLauncher bpl = new DocumentLauncher();
        bpl.directReading = false;
        bpl.fromReader = false;
        bpl.directFromReader = false;
        bpl.noAutoplay = false;
        bpl.annotation = null;
        bpl.title = "";
        bpl.referrer = "";
        bpl.saveDocument = false;
        bpl.jumpToPage = -1;
        bpl.activity = activity;
        return bpl;
    }

    public final void launch() {
        // A non-article document needs a non-empty referrer, while an article may open without
        // one; for example a book with referrer "" falls to the else branch and is only logged.
        if (this.activity != null && this.document != null && (this.document.isArticle() || !AnnotationMapper.isNullOrEmpty(this.referrer))) {
            // Articles that are crosslinks are refused, and the current brand is logged.
            if (this.document.isArticle() && this.document.isCrosslink()) {
                Logger.logFatalTagged("DocumentLauncher", "Attempted to open article on unsupported brand: " + BuildConfig.getBrandFlavor().toString());
            } else if (this.directReading && this.referrer == null) {
                Logger.logFatalMessage("Can't launch reader without a referrer");
            } else {
                // Canonical documents never open in direct-reading mode, so every later check,
                // including the promo check, sees directReading false for them.
                if (this.document.isCanonical()) {
                    this.directReading = false;
                }

                // users with a payment problem get the payment dialog instead of non-canonical, non-podcast content
                boolean isDunningDoc = false;
                UserManager2 user = UserManager2.instance;
                if (this.document != null) {
                    if (user.hasPaymentIssue() && !this.document.isCanonical() && !this.document.isPodcastEpisode()) {
                        isDunningDoc = true;
                    }
                } else {
                    isDunningDoc = user.hasPaymentIssue();
                }

                // The payment dialog replaces the content only for direct reading or articles, so
                // a user with a payment issue who browses a book page still gets the page.
                if (isDunningDoc && (this.directReading || this.document.isArticle())) {
                    UpdatePaymentDialogActivity.show(this.activity);
                } else {
                    Intent intent;
                    if (this.document.isArticle()) {
                        intent = new Intent(this.activity, ArticleReaderActivity.class);
                        intent.putExtra("document", this.document);
                        intent.putExtra("referrer", this.referrer);
                        intent.putExtra("endpoint", ApiRequests.ArticleModules.create(this.document.getServerId()));
                        this.activity.startActivity(intent);
                    } else if (this.document.isIssue()) {
                        String firstAuthor = this.document.getFirstAuthorOrPublisherName();
                        // Issues open by first author or publisher name and server id; the
                        // Document itself is not passed on.
                        IssuePageLauncher.open(this.activity, firstAuthor, this.document.getServerId());
                    } else {
                        // direct reading of audiobooks or limited UGC documents shows an upsell promo instead
                        boolean showPromo = false;
                        if (this.directReading) {
                            // Audiobooks without audiobook access always get the promo; otherwise
                            // only UGC documents (isNonUgc false) meet the limiter. For example, a
                            // UGC document while the limiter needs a resubscribe and refuses its
                            // id gives showPromo true, and an allowed UGC read is recorded against
                            // the limit.
                            if (!this.document.isAudioBook() || UserManager2.instance.hasAudiobookAccess()) {
                                UgcDocumentAccess limiter = (UgcDocumentAccess) AppContainer.component.ugcReadLimiterProvider.get();
                                showPromo = !this.document.isNonUgc() && limiter.needsResubscribe() && !limiter.canReadDocument(this.document.getServerId());
                                if (!showPromo && !this.document.isNonUgc()) {
                                    limiter.recordDocumentRead(this.document.getServerId());
                                }
                            } else {
                                showPromo = true;
                            }
                        }

                        if (!showPromo) {
                            intent = new Intent(this.activity, BookPageActivity.class);
                            intent.putExtra("doc", this.document);
                            intent.putExtra("doc_id", this.document.getServerId());
                            intent.putExtra("referrer", this.referrer);
                            intent.putExtra("title", this.title);
                            intent.putExtra("direct_reading", this.directReading);
                            // Global navigation is hidden while reading directly.
                            intent.putExtra("ARG_SHOW_GLOBALNAV", !this.directReading);
                            intent.putExtra("from_reader", this.fromReader);
                            intent.putExtra("direct_from_reader", this.directFromReader);
                            intent.putExtra("jump_to_page_zerobased", this.jumpToPage);
                            intent.putExtra("save_document", this.saveDocument);
                            // Inverted, so is_autoplay is true unless noAutoplay was set.
                            intent.putExtra("is_autoplay", !this.noAutoplay);
                            if (this.annotation != null) {
                                intent.putExtra("annotation", this.annotation);
                            }

                            new ActivityStarter().start(this.activity, intent);
                        } else {
                            // The audiobook promo asks the user to listen, and any other blocked
                            // document offers unlimited UGC.
                            AccountFlowAction flowAction = (this.document.isAudioBook() ? AccountFlowAction.LISTEN_TO_AUDIOBOOK : AccountFlowAction.GET_UNLIMITED_UGC);
                            AuthFlowBuilder chainer = new AuthFlowBuilder(this.activity, AppScreen.MY_LIBRARY);
                            chainer.setAction(flowAction);
                            chainer.setDocumentId(this.document.getServerId());
                            chainer.show();
                            String docType = this.document.getDocumentType();
                            // The promo display is logged with the document type added to the
                            // shared promo parameters.
                            HashMap params = PromoAnalytics.buildPromoParams(4, "text", "home", true, UserManager2.instance);
                            params.put("doc_type", docType);
                            AnalyticsEventHub.logEventWithParams("PROMO_DISPLAYED", params);
                        }
                    }
                }

            }
        } else {
            Logger.logFatalTagged("DocumentLauncher", "Illegal arguments while trying to open bookpage: activity=" + this.activity + " document=" + this.document + " referrer=" + this.referrer);
        }
    }

    /**
     * Also overwrites title with the document's title, so a custom title must be set after this
     * call.
     */
    public final void setDocument(Document document) {
        this.document = document;
        this.title = document.getTitle();
    }
}
