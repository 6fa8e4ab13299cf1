/*
 * Decides whether a home carousel item is an article card and builds it: canHandle matches the
 * item's type, isSupported requires exactly one non-null document and a non-empty title, and
 * createItem wraps the data in a ContextBoundHandler. bindViewHolder later takes that
 * ContextBoundHandler and the ArticleItemHolder made by createViewHolder, and fills the article
 * view from the item's only document.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

public final class ArticleModuleHandler extends ModuleHandler {

    public ArticleModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public final boolean canHandle(CarouselData carouselData) {
        // Compares the carousel's type string to the enum constant's name, so the match is exact
        // and case-sensitive.
        return CarouselData.HomeModuleType.article.name().equals(carouselData.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new ContextBoundHandler(this, carouselData, itemContext);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new ArticleItemHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_article_list_item_old;
    }

    @Override
    public final boolean isSupported(CarouselData carouselData) {
        // True only for exactly one non-null document plus a non-empty title; two documents, an
        // empty array or a null title all give false.
        return (carouselData.getDocuments() == null || carouselData.getDocuments().length != 1 || carouselData.getDocuments()[0] == null || TextUtils.isEmpty(carouselData.getTitle())) ? false : true;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 baseViewHolder2, int position, BaseCarouselAdapter baseCarouselAdapter) {
        // Expects the row built for this handler to be a ContextBoundHandler.
        ContextBoundHandler documentModuleRow = (ContextBoundHandler) resolvedMatch;
        ArticleItemHolder articleItemHolder = (ArticleItemHolder) baseViewHolder2;
        CarouselData carouselData = documentModuleRow.context;
        // Index 0 is read without checks; isSupported is what guarantees a single non-null
        // document.
        Document document = carouselData.getDocuments()[0];
        articleItemHolder.articleView.setDocument(document);
        articleItemHolder.articleView.bindSaveIcon(FeedModuleType.article_item);
        articleItemHolder.articleView.setHeader();
        articleItemHolder.articleView.setOnClickListener(new ClickHandler4(this, documentModuleRow, carouselData, document, 1));
    }

    @Override
    public final String toString() {
        return "ArticleModuleHandler";
    }
}
