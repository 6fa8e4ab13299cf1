/*
 * Carousel module handler for modules of type issue_cover_article, which pair an issue with an
 * article. canHandle matches the module type, isSupported checks the two documents, createItem
 * wraps the data in a ContextBoundHandler, and bindViewHolder fills an IssueCoverArticleViewHolder
 * inflated from module_issue_cover_article. The issue half is bound directly on the view holder.
 * The article half goes through an IssueCoverArticlePresenter, which also receives the image
 * callbacks and the click and attach listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

public final class IssueCoverArticleModuleHandler extends ModuleHandler {
   public IssueCoverArticleModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
      super(fragment, moduleContext);
   }

   @Override
   public final boolean canHandle(CarouselData data) {
      // The type string must equal the enum constant's name exactly; a null type gives false, not
      // an exception.
      return CarouselData.HomeModuleType.issue_cover_article.name().equals(data.getType());
   }

   @Override
   public final ResolvedMatch createItem(CarouselData data, ItemContext itemContext) {
      return new ContextBoundHandler(this, data, itemContext);
   }

   @Override
   public final BaseViewHolder2 createViewHolder(View view) {
      return new IssueCoverArticleViewHolder(view);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.module_issue_cover_article;
   }

   // Needs an issue as the first document and an article as the second.
   @Override
   public final boolean isSupported(CarouselData data) {
      boolean supported;
      // Null and length checks run before any indexing, so a missing, short or null-holed array
      // yields false instead of throwing.
      if (data.getDocuments() != null && data.getDocuments().length >= 2 && data.getDocuments()[0] != null && data.getDocuments()[0].isIssue() && data.getDocuments()[1] != null && data.getDocuments()[1].isArticle()) {
         supported = true;
      } else {
         supported = false;
      }

      return supported;
   }

   @Override
   public final String toString() {
      return "IssueCoverArticleModuleHandler";
   }

   @Override
   public final void bindViewHolder(ResolvedMatch item, BaseViewHolder2 holder, int position, BaseCarouselAdapter adapter) {
      // Both casts require the item from createItem and the holder from createViewHolder;
      // documents[0] and [1] are read without checks, so isSupported must have passed for this
      // data.
      ContextBoundHandler match = (ContextBoundHandler)item;
      IssueCoverArticleViewHolder viewHolder = (IssueCoverArticleViewHolder)holder;
      Document[] documents = match.data.getDocuments();
      TaggedHolder issueHolder = new TaggedHolder(viewHolder, documents[0]);
      IssueCoverArticlePresenter presenter = new IssueCoverArticlePresenter(viewHolder, documents[1]);
      viewHolder.thumbnail.setDocument((Document)issueHolder.extra);
      // The byline is a formatted string resource, filled with the issue's first author or
      // publisher name; the Context comes back out of issueHolder.value.
      viewHolder.authorView.setText(((Context)issueHolder.value).getResources().getString(R.string.issue_cover_article_from_publisher, new Object[]{((Document)issueHolder.extra).getFirstAuthorOrPublisherName()}));
      // An empty or null title hides the view with GONE, so it takes no space in the card.
      if (!TextUtils.isEmpty(((Document)issueHolder.extra).getTitle())) {
         viewHolder.titleView.setVisibility(View.VISIBLE);
         viewHolder.titleView.setText(((Document)issueHolder.extra).getTitle());
      } else {
         viewHolder.titleView.setVisibility(View.GONE);
      }

      viewHolder.cardView.setOnClickListener(new ClickActionListener2(7, issueHolder));
      viewHolder.articleTitleView.setText(presenter.article.getTitle());
      viewHolder.descriptionView.setText(presenter.article.getShortDescription());
      Context context = presenter.context;
      int imageHeight = context.getResources().getDimensionPixelSize(R.dimen.article_list_image_height);
      int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.article_list_image_width);
      // Height is passed before width, and both come from the article list image dimensions.
      String imageUrl = ImageUrlBuilder.buildImageUrl(presenter.article.getServerId(), imageHeight, imageWidth, ImageSizing.CROPPED_NORTH, "word_document");
      // If the article has neither a square nor a regular image, the image area is hidden and no
      // load starts.
      if (!presenter.article.hasSquareImage() && !presenter.article.hasRegularImage()) {
         presenter.setImageVisible(false);
      } else {
         DataUtils.loadImage(viewHolder.coverImageView, imageUrl, null, null, new LambdaDispatcher2(19, presenter), new OwnerSupplier(14, presenter));
      }

      // The action and details buttons share one listener class, told apart by the 0 or 1 passed
      // in.
      viewHolder.actionButton.setOnClickListener(new ArticleClickListener(presenter, 0));
      viewHolder.itemView.addOnAttachStateChangeListener(new PresenterAttachListener(7, presenter));
      viewHolder.detailsButton.setOnClickListener(new ArticleClickListener(presenter, 1));
   }
}
