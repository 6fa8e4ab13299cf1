/*
 * Handles home modules of type hero_issue. canHandle matches the type name. isSupported requires a
 * title and exactly one document whose publisher has a name and a non-empty editorial blurb.
 * createViewHolder wraps a view in a PublicationViewHolder. bindViewHolder fills that holder's
 * title, document, action, publisher name, blurb and publisher action from the single document.
 * createItem wraps the module and its context.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.reader0.R;

public final class HeroIssueHandler extends ModuleHandler {
   public final boolean canHandle(CarouselData module) {
      return CarouselData.HomeModuleType.hero_issue.name().equals(module.getType());
   }

   public final ResolvedMatch createItem(CarouselData module, ItemContext context) {
      return new AnalyticsIdResolver(this, module, context, 1);
   }

   public final BaseViewHolder2 createViewHolder(View view) {
      return new PublicationViewHolder(view);
   }

   public final int getLayoutId() {
      return R.layout.module_hero_issue_old;
   }

   /**
    * Reads document 0, its publisher and the blurb without null checks. It depends on the
    * conditions isSupported enforces, and a module failing them would throw here.
    */
   public final void bindViewHolder(ResolvedMatch match, BaseViewHolder2 viewHolder, int position, ModuleListAdapter adapter) {
      ResolvedMatch item = (ResolvedMatch)match;
      PublicationViewHolder holder = (PublicationViewHolder)viewHolder;
      CarouselData module = item.data;
      holder.titleView.setText(module.getTitle());
      Document document = module.getDocuments()[0];
      holder.documentView.setDocument(document);
      holder.documentActionView.setDocument(document, DocumentPlacement.issue_hero);
      UserLegacy publisher = document.getPublisher();
      holder.publisherNameView.setText(publisher.getNameOrUsername());
      holder.blurbView.setText(publisher.getEditorialBlurb().getDescription());
      holder.publisherActionView.setPublisher(publisher, PublisherPlacement.ISSUE_PAGE, document.getServerId());
   }

   public final boolean isSupported(CarouselData module) {
      // Each check guards a dereference made in bindViewHolder: the title is non-empty, the
      // documents array exists, it holds exactly one entry, and that entry is non-null.
      if (!TextUtils.isEmpty(module.getTitle()) && module.getDocuments() != null && module.getDocuments().length == 1 && module.getDocuments()[0] != null) {
         UserLegacy publisher = module.getDocuments()[0].getPublisher();
         // The publisher, its display name, its blurb object and the blurb's description must all
         // be present. An empty description alone makes the module unsupported.
         if (publisher != null && !TextUtils.isEmpty(publisher.getNameOrUsername()) && publisher.getEditorialBlurb() != null && !TextUtils.isEmpty(publisher.getEditorialBlurb().getDescription())) {
            return true;
         }
      }

      return false;
   }

   public final String toString() {
      return "HeroIssueHandler";
   }

   public HeroIssueHandler(Fragment fragment, ModuleContext2 listener) {
      super(fragment, listener);
   }
}
