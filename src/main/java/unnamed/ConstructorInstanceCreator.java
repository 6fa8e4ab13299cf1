package unnamed;

import android.view.View;

import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.articles.ArticleReaderFragment;

/**
 * A callback the files build with a kind and the object it acts for. Kind 4 is the article
 * reader's preview overlay answer (AccountInfoReceiver): with the refreshed account info, a
 * subscriber reads the whole article (the overlay is hidden); anyone else gets the overlay, whose tap
 * starts the account flow (ArticleClickListener action 1).
 */
public final class ConstructorInstanceCreator implements AccountInfoReceiver {
    public final int kind;
    public final Object target;

    public ConstructorInstanceCreator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void deliver(UserAccountInfo info) {
        switch (kind) {
            case 4: {
                ArticleReaderFragment fragment = (ArticleReaderFragment) target;
                View overlay = fragment.previewOverlay;
                if (UserManager2.instance.isPmp()) {
                    overlay.setVisibility(View.GONE);
                    return;
                }
                overlay.setVisibility(View.VISIBLE);
                overlay.setOnClickListener(new ArticleClickListener(fragment, 1));
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
