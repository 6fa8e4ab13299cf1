/*
 * Accessibility action bound to one carousel article: mode 0 logs an article-opened event and
 * clicks the article itself, while any other mode logs an article-saved event and clicks the
 * article's save icon.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.solvirel.app.ui.CarouselArticle;

public final class CarouselArticleAction implements AccessibilityViewCommand {
    public final int mode;
    public final CarouselArticle article;

    public CarouselArticleAction(CarouselArticle carouselArticle, int mode) {
        this.mode = mode;
        this.article = carouselArticle;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Both branches ignore the view and arguments and return true, telling the accessibility
        // framework the action was handled.
        switch (this.mode) {
            case 0: {
                int viewType = CarouselArticle.DEFAULT_VALUE;
                Object tracker = Analytics.instance;
                // The event is logged before the click is simulated.
                AnalyticsEventHub.logEvent("ACTIONS_ARTICLE_OPENED");
                this.article.performClick();
                return true;
            }
            default: {
                int viewType = CarouselArticle.DEFAULT_VALUE;
                Object tracker = Analytics.instance;
                AnalyticsEventHub.logEvent("ACTIONS_ARTICLE_SAVED");
                this.article.binding.saveIcon.performClick();
                return true;
            }
        }
    }
}
