/*
 * Routes a tap to one of two targets fixed at construction: a carousel article card, whose own
 * callbacks run directly, or an article reader fragment, where action 0 opens the home tab's
 * magazine section and any other action starts the account flow for reading the fragment's
 * document. The carousel item is checked first, so it wins whenever it is set; the fragment
 * constructor leaves it null.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import java.util.HashMap;

public final class ArticleClickListener implements View.OnClickListener {

    /**
     * Selects the behaviour: 0 is the primary tap, and every other value takes the secondary path.
     */
    public final int action;

    public final ArticleReaderFragment fragment;

    public ArticleClickListener(ArticleReaderFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
        this.carouselItem = null;
    }

    /** An article card of a document carousel: action 0 taps the card, any other its save icon. */
    public final CarouselArticleItem carouselItem;

    public ArticleClickListener(CarouselArticleItem carouselItem, int action) {
        super();
        this.action = action;
        this.fragment = null;
        this.carouselItem = carouselItem;
    }

    @Override
    public final void onClick(View view) {
        HashMap params;
        AuthFlowBuilder builder;
        int requestCode;
        int action;
        action = this.action;
        // A non-null carousel item means the second constructor was used, so fragment is null and
        // the switch below must not be reached.
        if (this.carouselItem != null) {
            if (action == 0) {
                this.carouselItem.getOnClick().invoke();
            } else {
                this.carouselItem.getOnClickSave().invoke();
            }
            return;
        }
        final ArticleReaderFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                SolvirelActionBarActivity.goToHomeContentTab(fragment.requireActivity(), "magazine");
                break;
            }
            default: {
                // The promo click is logged only for logged-in users, but the account flow starts
                // either way.
                if (UserManager2.instance.isLoggedIn()) {
                    params = PromoAnalytics.buildPromoParams(11, "button", null, true, UserManager2.instance);
                    EventTracker tracker = AnalyticsEventHub.INSTANCE;
                    AnalyticsEventHub.logEventWithParams("PROMO_CLICKED", params);
                }
                builder = new AuthFlowBuilder(fragment.requireActivity(), AppScreen.ARTICLE_READER);
                builder.setAction(AccountFlowAction.READ_ARTICLE);
                builder.setDocumentId(fragment.document.getServerId());
                // Returns without launching while an account flow screen is visible, so a repeated
                // tap does not stack a second instance.
                if (AccountFlowActivity.visibleInstanceCount != 0) {
                    Logger.logError("AccountFlowActivity", "Can't start activity for result : another instance is already visible");
                    return;
                }
                // The fragment gets this value back as the request code of the result.
                requestCode = 17;
                fragment.startActivityForResult(builder.buildIntent(), requestCode);
            }
        }
    }
}
