package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.reader0.R;

/**
 * The article reader's own row (client_article_reader, which ArticleReaderFragment.fetchContent adds first): the
 * article's web view ({@link ArticleViewHolder3}), set up for the reader once bound, which then loads the article's
 * page (articles/content) and, once it has loaded, the reader's other modules.
 */
public final class ArticleReaderModuleHandler extends ModuleHandler {

    public ArticleReaderModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public final boolean canHandle(CarouselData module) {
        return CarouselData.HomeModuleType.client_article_reader.name().equals(module.getType());
    }

    @Override
    public final boolean isSupported(CarouselData module) {
        return true;
    }

    @Override
    public final ResolvedMatch createItem(CarouselData module, ItemContext itemContext) {
        return new ContextBoundHandler(this, module, itemContext);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new ArticleViewHolder3(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_article_reader;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch match, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter adapter) {
        // Only the first setup of a web view takes effect (ArticleWebView.setup).
        ((ArticleViewHolder3) viewHolder).articleWebView.setup((ArticleReaderFragment) fragment);
    }

    @Override
    public final String toString() {
        return "ArticleReaderModuleHandler";
    }
}
