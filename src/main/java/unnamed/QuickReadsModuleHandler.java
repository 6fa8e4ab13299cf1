/*
 * Handles the quick-reads home module. It accepts carousel data of the quick_reads type, supports
 * it only with at least four documents, a title and a single article content type, and binds it as
 * rows of up to two article views. bindViewHolder rebuilds the container from scratch on each call
 * and records every document's analytics id in the inherited items list, while createDocumentView
 * inflates each article view and wires its click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

import java.util.ArrayList;

public final class QuickReadsModuleHandler extends ModuleHandler {
    @Override
    public final boolean canHandle(CarouselData data) {
        return CarouselData.HomeModuleType.quick_reads.name().equals(data.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData data, ItemContext context) {
        return new ContextBoundHandler(this, data, context);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new QuickReadsViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_quick_reads;
    }

    @Override
    public final boolean isSupported(CarouselData data) {
        // For example, five documents with a title and content types [article] pass, while content
        // types [article, video] or only three documents fail; a null documents or content-type
        // array fails before its length is read.
        return data.getDocuments() != null && data.getDocuments().length >= 4 && !TextUtils.isEmpty(data.getTitle()) && data.getContentTypes() != null && data.getContentTypes().length == 1 && "article".equals(data.getContentTypes()[0].getName());
    }

    @Override
    public final void onItemHandled(CarouselData data) {
        // discoverItems receives the current documents and a new CompatHelper, and its result
        // replaces the documents array.
        ArrayList list = discoverItems(data, data.getDocuments(), new CompatHelper());
        data.setDocuments(((Document[]) list.toArray(new Document[list.size()])));
    }

    public final View createDocumentView(Document document, ViewGroup parent, boolean hideDivider) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_read, parent, false);
        QuickReadItemViewHolder holder = new QuickReadItemViewHolder(view);
        View itemView = holder.itemView.findViewById(R.id.quickReadsItem);
        holder.itemContainer = itemView;
        View divider = holder.dividerLine = holder.itemView.findViewById(R.id.quickReadsDividerLine);
        ArticleListItemView articleView = (ArticleListItemView) holder.itemView.findViewById(R.id.articleListItemView);
        QuickReadClickTarget clickDispatcher = new QuickReadClickTarget(6, false);
        clickDispatcher.primary = document;
        clickDispatcher.secondary = this.fragment;
        FeedModuleType source = FeedModuleType.quick_reads;
        // Both branches bind the view the same way, and hideDivider only adds hiding the divider
        // line; the item container, not the inflated root, is returned.
        if (hideDivider) {
            articleView.setDocument(document);
            articleView.bindSaveIcon(source);
            itemView.setOnClickListener(new ClickActionListener2(13, clickDispatcher));
            divider.setVisibility(View.GONE);
            return itemView;
        }

        articleView.setDocument(document);
        articleView.bindSaveIcon(source);
        itemView.setOnClickListener(new ClickActionListener2(13, clickDispatcher));
        return itemView;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch item, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter payload) {
        ContextBoundHandler row = (ContextBoundHandler) item;
        QuickReadsViewHolder holder = (QuickReadsViewHolder) viewHolder;
        ViewGroup container = holder.itemsContainer;
        View header = holder.headerView;
        // Views from an earlier bind are removed first, so rebinding a recycled holder does not
        // stack duplicate rows.
        container.removeAllViews();
        CarouselData data = row.context;
        // items is replaced rather than appended to, so it always lists exactly the current
        // documents' analytics ids.
        this.items = new ArrayList<>();
        for (Document document : data.getDocuments()) {
            this.items.add(document.getAnalyticsId());
        }

        String title = data.getTitle();
        TextView titleView = holder.titleView;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        String headerImageType = data.getAuxDataAsString("header_image_type");
        // The logo shows only for one specific header image type value; any other value, or none,
        // hides it.
        holder.logoView.setVisibility(("solvirel_logo".equals(headerImageType) ? View.VISIBLE : View.GONE));
        header.setVisibility(View.VISIBLE);
        View rootView = holder.itemView;
        // Only the top padding changes, to the header spacing dimension; the other three sides
        // keep their current values.
        rootView.setPadding(rootView.getPaddingLeft(), SolvirelApp.instance.getResources().getDimensionPixelOffset(R.dimen.quickread_subsection_header_spacing), rootView.getPaddingRight(), rootView.getPaddingBottom());
        header.setOnClickListener(new ClickHandler2(12, this, row));
        int count = data.getDocuments().length;
        // Narrow and medium layouts count as compact and show at most two documents; other layouts
        // show up to four.
        boolean compact = SolvirelApp.instance.getResources().getBoolean(R.bool.is_narrow_layout) || SolvirelApp.instance.getResources().getBoolean(R.bool.is_medium_layout);
        int shown = compact ? Math.min(2, count) : Math.min(4, count);
        // Items from this index on are in the last row and get no divider
        int lastRowStart = (compact ? shown - 1 : shown - 2);
        int index = 0;
        int rowIndex = 0;
        // Each row holds two items: on a wide layout with four documents, lastRowStart is 2, so
        // row 0 gets documents 0 and 1 with dividers and row 1 gets documents 2 and 3 without.
        while (index < shown) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.module_quick_reads_item_container, container, false);
            container.addView(group, rowIndex);
            boolean hideDivider = index >= lastRowStart;
            int next = index + 1;
            group.addView(this.createDocumentView(data.getDocuments()[index], group, hideDivider));
            // An odd count ends here with a single item in the last row; for three documents, row
            // 1 holds only document 2.
            if (next >= shown) {
                break;
            }

            boolean hideNextDivider = next >= lastRowStart;
            index += 2;
            group.addView(this.createDocumentView(data.getDocuments()[next], group, hideNextDivider));
            ++rowIndex;
        }
    }

    @Override
    public final String toString() {
        return "QuickReadsModuleHandler";
    }

    public QuickReadsModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }
}
