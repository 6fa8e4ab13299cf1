/*
 * Handles home modules whose type is associated_issue. canHandle matches the type name, and
 * isSupported requires a title, a subtitle and exactly one document. bindViewHolder passes that
 * one document and the title to an AssociatedIssueViewHolder built on the module_associated_issue
 * layout. createItem wraps the module data and item context in an AnalyticsIdResolver with the
 * constant 1.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

public final class AssociatedIssueModuleHandler extends ModuleHandler {

    @Override
    public final boolean canHandle(CarouselData h) {
        return CarouselData.HomeModuleType.associated_issue.name().equals(h.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData h, ItemContext l) {
        return new AnalyticsIdResolver(this, h, l, 1);
    }

    public AssociatedIssueModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }


    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new AssociatedIssueViewHolder(view);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.module_associated_issue;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch h, BaseViewHolder2 viewHolder2, int i, BaseCarouselAdapter pagerAdapter) {
        // The cast requires the bound item to be a ContextBoundHandler, otherwise it throws
        // ClassCastException; its c field holds the module data.
        ContextBoundHandler handler = (ContextBoundHandler) h;
        AssociatedIssueViewHolder holder = (AssociatedIssueViewHolder) viewHolder2;
        CarouselData data = handler.c;
        // Taking index 0 relies on isSupported having required exactly one document; an empty
        // array would throw here.
        Document document = data.getDocuments()[0];
        holder.bind(handler, data.getTitle(), document, this.fragment);
    }

    @Override
    public final boolean isSupported(CarouselData h) {
        // A null or empty title or subtitle, a null array, or any count other than one rejects the
        // module; the null check runs before length is read.
        return !TextUtils.isEmpty(h.getTitle())
                && !TextUtils.isEmpty(h.getSubtitle())
                && h.getDocuments() != null
                && h.getDocuments().length == 1;
    }

    @Override
    public final String toString() {
        return "AssociatedIssueModuleHandler";
    }
}
