/*
 * IssueWithArticlesHandler handles issue_with_articles carousel rows, which show one issue
 * followed by a short list of its articles. A row passes isSupported only with at least two
 * documents, a non-null first document and a non-empty title and subtitle. onItemHandled passes
 * the documents after the first through ContentHolder.discoverItems and puts the issue back in
 * front. bindViewHolder shows the issue from docs[0], then fills up to three article rows from
 * docs[1..3], either at once or after a layout pass when the medium-wide layout is on. The
 * inherited items list, analyticsId and mediumWideLayout are overwritten on every bind, so they
 * describe the row bound last.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import component.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class IssueWithArticlesHandler extends ModuleHandler {

    /**
     * Taken from the row's context on every bind.
     */
    public String analyticsId;
    /**
     * Read again on each bind; addArticleViews reads it to choose fixed row heights and
     * ellipsizing, so it must be set before that call.
     */
    public boolean mediumWideLayout;

    @Override
    public boolean canHandle(CarouselData data) {
        return CarouselData.HomeModuleType.issue_with_articles.name().equals(data.getType());
    }

    public IssueWithArticlesHandler(Fragment fragment, ModuleContext2 moduleViewController) {
        super(fragment, moduleViewController);
    }

    @Override
    public ResolvedMatch createItem(CarouselData carouselData, ItemContext contentSource) {
        return new ContextBoundHandler(this, carouselData, contentSource);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view) {
        return new IssueViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_issue_with_articles;
    }

    @Override
    public void bindViewHolder(ResolvedMatch itemData, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter adapter) {
        ContextBoundHandler row = (ContextBoundHandler) itemData;
        IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
        // A fresh list for each bind; addArticleViews appends one analytics id for each article
        // row it adds.
        items = new ArrayList<>();
        analyticsId = row.context.getAnalyticsId();

        Document[] docs = row.context.getDocuments();
        // docs[0] is always the issue; isSupported requires a non-null first entry and at least
        // one article after it.
        Document issue = docs[0];
        ItemContext contentSource = row.info;
        OldThumbnailView thumbnailView = issueViewHolder.thumbnailView;
        Button viewAllButton = issueViewHolder.viewAllButton;
        thumbnailView.setDocument(issue);

        issueViewHolder.issueTitleView.setText(row.context.getTitle());
        issueViewHolder.articlesCountView.setText(row.context.getSubtitle());

        View clickableRegion = issueViewHolder.issueMetadataContainer;
        // The issue region gets selector 0 and each article row in addArticleViews gets selector 1
        // on the same listener class.
        clickableRegion.setOnClickListener(new IssueArticleClickListener(this, contentSource, issue, 0));

        mediumWideLayout = AbstractModelBase.isMediumWideLayoutEnabled();
        // In the medium-wide layout the article rows wait for a layout pass on the metadata
        // region, handled by IssueArticlesLayoutCallback. Otherwise they are added now with
        // fixedHeight 0, which has no effect because row heights are set only in the medium-wide
        // layout.
        if (mediumWideLayout) {
            com.solvirel.app.util.LayoutUtils.addLayoutListener(
                clickableRegion,
                true,
                new IssueArticlesLayoutCallback(this, issueViewHolder, docs, row));
        } else {
            addArticleViews(docs, 0, row, issueViewHolder);
        }

        viewAllButton.setVisibility(View.VISIBLE);
        viewAllButton.setOnClickListener(new PageActionClickListener(this, row, issue, 11));
    }

    @Override
    public boolean isSupported(CarouselData data) {
        // For example, [issue] alone, [null, a] or a blank subtitle is rejected.
        return data.getDocuments() != null
                && data.getDocuments().length >= 2
                && data.getDocuments()[0] != null
                && !TextUtils.isEmpty(data.getTitle())
                && !TextUtils.isEmpty(data.getSubtitle());
    }

    @Override
    public void onItemHandled(CarouselData data) {
        Document[] allDocuments = data.getDocuments();
        // Copies entries 1 through the end, so [issue, a, b] gives [a, b]; copyOfRange throws if
        // the array is empty.
        Document[] additionalDocuments = Arrays.copyOfRange(allDocuments, 1, allDocuments.length);
        List<Document> processedDocs = ContentHolder.discoverItems(data, additionalDocuments, new ItemPredicate(17));
        // The list returned by discoverItems must accept an insert; the issue goes back to index 0
        // so that bindViewHolder still finds it first.
        processedDocs.add(0, data.getDocuments()[0]);

        data.setDocuments(processedDocs.toArray(new Document[processedDocs.size()]));
    }

    public void addArticleViews(
            Document[] docs,
            int fixedHeight,
            ContextBoundHandler itemData,
            IssueViewHolder viewHolder) {

        // Removes article rows left from any earlier bind of this holder before new ones are
        // added.
        viewHolder.articlesContainer.removeAllViews();
        // Index 0 is the issue, so at most three articles are shown: six documents run i = 1..3,
        // two documents only i = 1.
        int maxCount = Math.min(docs.length, 4);

        for (int i = 1; i < maxCount; i++) {
            Document article = docs[i];
            ViewGroup container = viewHolder.articlesContainer;
            ItemContext contentSource = itemData.info;

            LayoutInflater inflater = (LayoutInflater) this.fragment.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View articleView = inflater.inflate(
                    R.layout.module_issue_with_articles_article_item,
                    container,
                    false);

            // Only the medium-wide layout forces each row to the height measured by the caller.
            if (this.mediumWideLayout) {
                ViewGroup.LayoutParams params = articleView.getLayoutParams();
                params.height = fixedHeight;
                articleView.setLayoutParams(params);
            }

            TextView titleView = (TextView) articleView.findViewById(R.id.articleTitle);
            titleView.setText(article.getTitle());

            // Padding is used only in the normal layout; the medium-wide layout relies on its
            // fixed height instead.
            if (!this.mediumWideLayout) {
                Resources res = this.fragment.getResources();
                int padding = res.getDimensionPixelOffset(R.dimen.issue_with_articles_article_list_item_padding);
                titleView.setPadding(padding, padding, padding, padding);
            }

            TextView subtitleView = (TextView) articleView.findViewById(R.id.articleSubtitle);
            Resources res = this.fragment.getResources();
            int maxLines = res.getInteger(R.integer.issue_with_articles_max_title_subtitles_lines);

            // In the medium-wide layout the title and the short description share maxLines through
            // TitleSubtitleEllipsizer; otherwise only the title is capped and the subtitle view is
            // left as inflated.
            if (this.mediumWideLayout) {
                TitleSubtitleEllipsizer.ellipsize(
                        titleView,
                        subtitleView,
                        article.getShortDescription(),
                        maxLines,
                        titleView);
            } else {
                titleView.setMaxLines(maxLines);
            }

            articleView.setOnClickListener(new IssueArticleClickListener(this, contentSource, article, 1));
            // Analytics ids are recorded in the same order as the rows on screen.
            this.items.add(article.getAnalyticsId());
            container.addView(articleView);
        }
    }

    @Override
    public String toString() {
        return "IssueWithArticlesHandler: mediumWideLayout " + this.mediumWideLayout;
    }
}
