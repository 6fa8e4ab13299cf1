/*
 * RecyclerView adapter for a book page. It turns a Document, the account's restriction or
 * throttling state, promo flags, series volumes and the loaded modules into an ordered list of row
 * types, then creates and binds a holder for each row. rebuildItems is the only place that builds
 * that list, and it must run again whenever document, promoTypes, volumes, hasEmbeddedMessage,
 * loading or the module list change. Each rebuild diffs the old list against the new one. Module
 * rows come last and are handed to moduleAdapter, with their view types shifted past the book
 * page's own types so both share one view-type space. The adapter also gives item decorations
 * their divider and side-margin answers.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.BookPageItemHolder;
import com.solvirel.app.bookpage.holders.EditorsNoteHolder;
import com.solvirel.app.bookpage.holders.PublisherSummaryHolder;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ExpandingTextView;
import com.solvirel.app.ui.MoreButton;

import component.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class BookPageContentAdapter extends BaseCarouselAdapter implements DividerProvider {

    public final DocumentModuleHandler crossSellHandler;
    public final BookPageFragment fragment;
    public final SearchSection searchHandler;
    public final PlacementViewModel composeState;
    /**
     * Row types in display order. rebuildItems replaces the whole list, and every position-based
     * method here indexes into it.
     */
    public ArrayList<BookPageItemType> items;
    public Document document;
    public final ModuleListAdapter moduleAdapter;

    /**
     * When true and the document is not a crosslink, rebuildItems adds an EMBEDDED_MESSAGE row, so
     * callers must rebuild after changing it.
     */
    public boolean hasEmbeddedMessage;
    /**
     * The GENERAL_INFO holder most recently created by onCreateViewHolder.
     */
    public BookPageViewHolder attachedHolder;
    public final FragmentItemLoader dunningPromoHandler;
    public final HomeModuleHandler readFreePromoHandler;
    public final RecyclerView.RecycledViewPool loader = new RecyclerView.RecycledViewPool();
    /**
     * Index the CROSS_SELL_EDITION row had in items at the last rebuild that added it, passed to
     * the cross-sell handler as that row's position. A rebuild that adds no such row leaves the
     * old value in place.
     */
    public int crossSellIndex;
    /**
     * While false, rebuildItems ends the list with a loading spinner. Once true, it ends with one
     * MODULE row per entry in moduleAdapter.modules, or with nothing if that list is empty.
     */
    public boolean loading = false;
    /**
     * Series volumes or podcast episodes. Null means none are loaded, which keeps
     * VOLUMES_IN_SERIES out of the list and binds PODCAST_SERIES with an empty list.
     */
    public Document[] volumes = null;

    /**
     * Raw set of promo type singletons that decides which of the three promo rows lead the list.
     * Null, as at construction, means no promo rows.
     */
    public Set promoTypes;

    /**
     * Pixel offset used as the left and right margin of every row and as the top padding of the
     * first module row.
     */
    public final int horizontalPadding;

    public BookPageContentAdapter(BookPageFragment fragment, Document document, PlacementViewModel composeState) {
        hasEmbeddedMessage = false;
        this.fragment = fragment;
        this.document = document;
        this.composeState = composeState;

        // Read once from the fragment's resources, so the fragment must already be attached to a
        // context when the adapter is built.
        horizontalPadding = fragment.getResources().getDimensionPixelOffset(R.dimen.book_page_content_padding_vert);
        // The book page acts on none of the module row events, so its handlers report to a host
        // that keeps the interface's defaults.
        ModuleContext2 moduleFactory = new ModuleContext2() { };
        // moduleAdapter keeps these handlers in an array indexed by module view type, and
        // onCreateViewHolder relies on that indexing.
        moduleAdapter = new ModuleListAdapter(fragment, ModuleHandlerFactory.createHandlers(fragment, moduleFactory));
        crossSellHandler = new DocumentModuleHandler(fragment, moduleFactory, 1);
        dunningPromoHandler = new FragmentItemLoader(fragment, moduleFactory);
        readFreePromoHandler = new HomeModuleHandler(fragment, moduleFactory, 6);
        new DocumentCarouselModuleHandler(fragment, moduleFactory);
        searchHandler = new SearchSection(fragment, moduleFactory, 1);
        // Builds the first list. items is null until this call, so getItemCount and the position
        // methods must not run before the constructor ends. With no old list, this takes the
        // notifyDataSetChanged path.
        rebuildItems();
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getHeaderCount() {
        // Counts every non-module row wherever it sits. Since rebuildItems puts module rows last,
        // this is also the index of the first module row; for example, [GENERAL_INFO, INTERESTS,
        // MODULE, MODULE] gives 2.
        int offset = 0;
        for (BookPageItemType i : items) {
            if (i != BookPageItemType.MODULE) {
                offset += 1;
            }
        }
        return offset;
    }

    @Override
    public void onItemShown(int position) {
        moduleAdapter.onItemShown(position);
    }

    @Override
    public int getExtraMarginLeft(RecyclerView recyclerView, int position) {
        return horizontalPadding;
    }

    @Override
    public int getExtraMarginRight(RecyclerView recyclerView, int position) {
        return horizontalPadding;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Book page rows use the enum ordinal, so for an enum of N values their types run from 0
        // to N-1. Module rows use moduleAdapter's type plus N, so a module of type 2 becomes N+2.
        // onCreateViewHolder and onBindViewHolder undo this by comparing the view type with N.
        BookPageItemType itemType = items.get(position);
        if (itemType == BookPageItemType.MODULE) {
            int moduleItemViewType = moduleAdapter.getItemViewType(getModulePosition(position));

            // module view types are placed after the book page item types
            return moduleItemViewType + BookPageItemType.values().length;
        } else {
            return itemType.ordinal();
        }
    }

    public void rebuildItems() {
        // Kept so the diff at the end can compare the previous list with the new one.
        final ArrayList<BookPageItemType> oldItems = items;
        final ArrayList<BookPageItemType> newItems = new ArrayList<>();
        final UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        // When true, this hides the editor's note, star rating and reviews, and it is the
        // condition for the cross-sell row.
        boolean restrictedOrThrottled = DocumentUtils.isThrottledOrRestricted(document, accountInfo);

        if (promoTypes != null) {
            if (promoTypes.contains(DunningPromoType.INSTANCE)) {
                newItems.add(BookPageItemType.DUNNING_PROMO);
            }
            if (promoTypes.contains(ReadFreePromoType.INSTANCE)) {
                newItems.add(BookPageItemType.READ_FREE_PROMO);
            }
            if (promoTypes.contains(ManualTransitionPromoType.INSTANCE)) {
                newItems.add(BookPageItemType.MANUAL_TRANSITION_PROMO);
            }
        }

        // GENERAL_INFO is the only row added without a condition, so a rebuild never leaves the
        // list empty.
        newItems.add(BookPageItemType.GENERAL_INFO);

        if (document.isSheetMusic()) {
            if (document.getIconInterests().size() > 0) {
                newItems.add(BookPageItemType.DIFFICULTY_INSTRUMENT);
            }
            if (document.hasChapterDocuments()) {
                newItems.add(BookPageItemType.TABLE_OF_CONTENTS);
            }
        }

        if (document.getEditorialBlurb() != null && !restrictedOrThrottled) {
            newItems.add(BookPageItemType.EDITORS_NOTE);
        }
        if (document.getNonIconInterests().size() > 0) {
            newItems.add(BookPageItemType.INTERESTS);
        }
        if (!TextUtils.isEmpty(document.getDescription())) {
            newItems.add(BookPageItemType.PUBLISHER_SUMMARY);
        }
        if (document.isSheetMusic()) {
            if (document.getContributionsList().size() > 0) {
                newItems.add(BookPageItemType.CONTRIBUTORS);
            }
        }
        if (document.isPodcastSeries() && !document.isCrosslink()) {
            newItems.add(BookPageItemType.PODCAST_SERIES);
        }

        // Needs a non-podcast document that is canonical or in a series, plus at least one loaded
        // volume.
        if (!document.isPodcastSeries() && (document.isCanonical() || document.isMemberOfSeries()) && volumes != null && volumes.length > 0) {
            newItems.add(BookPageItemType.VOLUMES_IN_SERIES);
        }
        // The cross-sell row appears only for restricted or throttled documents that have at least
        // one available edition. onBindViewHolder depends on that edition count when it reads
        // editions[0].
        if (restrictedOrThrottled && BaseUtils.getAvailableEditions(document).length > 0) {
            // remember where the cross-sell row sits
            crossSellIndex = newItems.size();
            newItems.add(BookPageItemType.CROSS_SELL_EDITION);
        }
        // Crosslinks get no rating row. UGC and podcast documents always get thumbs up/down, while
        // other documents get stars only when not restricted or throttled.
        if (!document.isCrosslink()) {
            if (document.isUgc() || document.isPodcastEpisode() || document.isPodcastSeries()) {
                newItems.add(BookPageItemType.RATING_UP_DOWN);
            } else if (!restrictedOrThrottled) {
                newItems.add(BookPageItemType.RATING_STARS);
            }
        }
        if (document.isNonUgc() && !document.isPodcastEpisode() && !document.isPodcastSeries() && !restrictedOrThrottled &&
                document.getTopUserReviews() != null && document.getTopUserReviews().length > 0 && !document.isCrosslink()) {
            newItems.add(BookPageItemType.REVIEWS);
        }
        if (!document.isCrosslink() && hasEmbeddedMessage) {
            newItems.add(BookPageItemType.EMBEDDED_MESSAGE);
        }
        // items now points at newItems, so the spinner or module rows appended below still end up
        // in items.
        this.items = newItems;

        // Crosslinks never get a trailing spinner or module rows.
        if (!document.isCrosslink()) {
            if (!loading) {
                // add a spinner
                newItems.add(BookPageItemType.LOADING_SPINNER);
            } else if (!moduleAdapter.modules.isEmpty()) {
                for (int i = 0; i < moduleAdapter.modules.size(); i++) {
                    newItems.add(BookPageItemType.MODULE);
                }
            }
        }

        Logger.logDebugWithTag("BookPageContentAdapter", "buildBookPageItems with " + (newItems.isEmpty() ? "empty" : newItems) + " from " + UiHelpers2.getCallerMethodName());

        // A first build, or a build after an empty list, refreshes everything. Otherwise DiffUtil
        // compares the two lists without move detection and dispatches separate insert, remove and
        // change events.
        if (oldItems == null || oldItems.isEmpty()) {
            notifyDataSetChanged();
        } else {
            DiffUtil.calculateDiff(new ListDiffCallback2(0, oldItems, newItems), false).dispatchUpdatesTo(this);
        }
    }

    public void setDocument(Document document) {
        this.document = document;
        // Rebuilding right away keeps the rows in step with the new document.
        rebuildItems();
    }

    public int getModulePosition(int position) {
        int nonModuleCount = 0;

        for (BookPageItemType i : items) {
            if (i != BookPageItemType.MODULE) {
                nonModuleCount += 1;
            }
        }

        // Turns an adapter position into an index in moduleAdapter by subtracting the number of
        // non-module rows. With [GENERAL_INFO, INTERESTS, MODULE, MODULE], position 3 gives 3 - 2
        // = 1.
        final int modulePosition = position - nonModuleCount;

        // A negative result means the position was not a module row. It is logged as fatal but
        // still returned, so callers must pass module positions only.
        if (modulePosition < 0) {
            Logger.logFatalTagged("BookPageContentAdapter", "negative modulePosition: " + modulePosition);
        }

        return modulePosition;
    }

    public void refreshItemsOfType(BookPageItemType type) {
        // Before the constructor's first rebuild items is null and nothing is notified. Otherwise
        // each row of the given type is notified on its own.
        if (items != null) {
            for (int i = 0, size = items.size(); i < size; i++) {
                BookPageItemType itemType = items.get(i);
                if (itemType == type) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of this type bind the document directly and skip the view-type switch below.
        if (holder instanceof BookPageItemHolder) {
            // The first commit's rows (editors' note, publisher summary) bind the
            // page's document themselves.
            ((BookPageItemHolder<Document>) holder).bind(document);
            return;
        }
        final BaseBookPageHolder baseHolder = (BaseBookPageHolder) holder;
        int viewType = getItemViewType(position);
        // Gets the row type back from the view type rather than from items. Any value at or above
        // the enum size maps to MODULE.
        BookPageItemType itemType = viewType >= BookPageItemType.values().length ?
                BookPageItemType.MODULE : BookPageItemType.values()[viewType];

        switch (itemType) {
            case GENERAL_INFO:
                // Hands the general info holder to the fragment, then falls through to the shared
                // document bind.
                fragment.setGeneralInfoHolder((BookPageViewHolder) baseHolder);
                //$FALL-THROUGH$
            case DIFFICULTY_INSTRUMENT:
            case TABLE_OF_CONTENTS:
            case EDITORS_NOTE:
            case INTERESTS:
            case PUBLISHER_SUMMARY:
            case REVIEWS:
            case RATING_STARS:
            case RATING_UP_DOWN:
            case CONTRIBUTORS:
                baseHolder.bind(document);
                break;
            case CROSS_SELL_EDITION: {
                BaseViewHolder2 crosslinkEditionsHolder = ((WrappedViewHolder) baseHolder).wrapped;
                CarouselData editionsModule = new CarouselData();
                editionsModule.setType(CarouselData.HomeModuleType.crosslink_editions.name());
                Document[] editions = BaseUtils.getAvailableEditions(document);
                // Two or more editions use the multiple-editions subtitle. Exactly one edition
                // picks the audiobook or book subtitle from that edition. At least one edition is
                // needed here, which rebuildItems checked when it added the row.
                int subtitleRes = editions.length > 1
                        ? R.string.throttled_cross_sell_subtitle_for_multiple_editions
                        : editions[0].isAudioBook()
                        ? R.string.throttled_cross_sell_subtitle_for_audiobook
                        : R.string.throttled_cross_sell_subtitle_for_book;
                editionsModule.setTitle(fragment.getString(R.string.throttled_cross_sell_title));
                editionsModule.setSubtitle(fragment.getString(subtitleRes));
                editionsModule.setDocuments(editions);
                // Tags the module with the page document's server id and a bookpage referrer.
                HashMap<String, Object> auxData = new HashMap<>();
                auxData.put("client_module_document_id", String.valueOf(document.getServerId()));
                auxData.put("client_module_referrer", "bookpage");
                editionsModule.setAuxData(auxData);
                // Passes crossSellIndex from the last rebuild as the row position.
                crossSellHandler.bindViewHolder(new ContextBoundHandler(crossSellHandler, editionsModule, null),
                        crosslinkEditionsHolder,
                        crossSellIndex,
                        this);
                break;
            }
            case VOLUMES_IN_SERIES: {
                final VolumesViewHolder volumesViewHolder = (VolumesViewHolder) baseHolder;
                Document[] seriesVolumes = volumes;
                View volumesItemView = volumesViewHolder.itemView;
                // The row's content shows only when the holder reports a divider. Otherwise every
                // child is hidden and the row stays empty.
                if (volumesViewHolder.hasDivider()) {
                    UiUtils.setChildrenVisibility((ViewGroup) volumesItemView, View.VISIBLE);
                    TextView titleView = volumesViewHolder.titleView;
                    View container = volumesViewHolder.container;
                    View moreButton = volumesViewHolder.moreButton;
                    RecyclerView volumesRecyclerView = volumesViewHolder.recyclerView;
                    BookPageFragment holderFragment = volumesViewHolder.fragment;
                    // The horizontal list, its spacing decoration and its adapter are set up on
                    // this holder's first bind only. Later binds just refresh the existing
                    // adapter.
                    if (volumesViewHolder.adapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(holderFragment.getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        volumesViewHolder.adapter = new VolumesAdapter(holderFragment);
                        Context context = holderFragment.requireContext();
                        volumesRecyclerView.addItemDecoration(new ItemSpacingDecoration(context));
                        volumesRecyclerView.setLayoutManager(layoutManager);
                        volumesRecyclerView.setAdapter(volumesViewHolder.adapter);
                    } else {
                        volumesViewHolder.adapter.notifyDataSetChanged();
                    }
                    // The more button shows only with more than three volumes. With three or fewer
                    // it is hidden, and the container's bottom padding becomes spacing_normal.
                    if (seriesVolumes != null && seriesVolumes.length > 3) {
                        moreButton.setOnClickListener(new VolumesClickListener(volumesViewHolder, 0));
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(),
                                holderFragment.getResources().getDimensionPixelOffset(R.dimen.spacing_normal));
                    }
                    if (document != null && seriesVolumes != null) {
                        String title;
                        // Title source: the document's own title if it is canonical, otherwise its
                        // canonical document's title, otherwise a default series string.
                        if (document.isCanonical()) {
                            title = document.getTitle();
                        } else if (document.getCanonicalDocument() != null) {
                            title = document.getCanonicalDocument().getTitle();
                        } else {
                            title = holderFragment.getString(R.string.book_page_series_default_title);
                        }
                        // The format string gets the title and the volume count, such as a series
                        // title with 5 volumes.
                        String text = holderFragment.getString(document.isCanonical()
                                ? R.string.book_page_series
                                : R.string.book_page_volumes_other, title,
                                Integer.valueOf(seriesVolumes.length));
                        SpannableString spannableText = new SpannableString(text);
                        if (holderFragment.getContext() != null) {
                            int titleLength = title != null ? title.length() : 0;
                            int color = androidx.core.content.ContextCompat.getColor(holderFragment.getContext(), R.color.spl_color_mobile_text_link_primary);
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            // Colours the title as a link by finding its first occurrence in the
                            // formatted text, from titleStart to titleStart + titleLength. The
                            // span and the click listener are applied only while the fragment has
                            // a context.
                            int titleStart = text.indexOf(title);
                            spannableText.setSpan(span, titleStart, titleLength + titleStart, 33);
                            titleView.setText(spannableText);
                            titleView.setOnClickListener(new VolumesClickListener(volumesViewHolder, 1));
                        }
                    }
                    VolumesAdapter volumesAdapter = volumesViewHolder.adapter;
                    // A null volume array is replaced by the shared empty array, so the diff and
                    // the list below always get an array.
                    if (seriesVolumes == null) {
                        seriesVolumes = VolumesViewHolder.EMPTY_DOCUMENTS;
                    }
                    // The diff runs against the adapter before its documents are replaced. The new
                    // list is set next and the diff dispatched last, so the notifications match
                    // the data the adapter now holds. Move detection is on here.
                    DiffUtil.DiffResult pendingDiff = DiffUtil.calculateDiff(new ListDiffCallback2(1, volumesAdapter, seriesVolumes), true);
                    List<Document> volumeList = Arrays.asList(seriesVolumes);
                    volumesAdapter.documents = volumeList;
                    pendingDiff.dispatchUpdatesTo(volumesAdapter);
                    // The impression is logged once per holder, on its first bind, and only if the
                    // adapter has documents. The flag is set even when nothing was logged.
                    if (!volumesViewHolder.impressionLogged) {
                        VolumesAdapter shownAdapter = volumesViewHolder.adapter;
                        if (BaseUtils.isNotEmpty(shownAdapter.documents)) {
                            ModuleAnalytics.logImpression(4, UserManager2.getCurrentUserId(), BaseUtils.collectIds(shownAdapter.documents));
                        }
                        volumesViewHolder.impressionLogged = Boolean.TRUE;
                    }
                    break;
                }
                UiUtils.setChildrenVisibility((ViewGroup) volumesItemView, View.GONE);
                break;
            }
            case PODCAST_SERIES:
                // Podcast series rows bind the episode list held in volumes, or an empty list when
                // none has loaded.
                baseHolder.bind(volumes == null ? new ArrayList<>() : Arrays.asList(volumes));
                break;
            case MODULE: {
                final WrappedViewHolder viewHolder = (WrappedViewHolder) baseHolder;
                final BaseViewHolder2 contentViewHolder = viewHolder.wrapped;
                int modulePosition = getModulePosition(position);
                moduleAdapter.bindHolder(contentViewHolder, modulePosition, this);
                // The holder's original top padding is saved on its first module bind. A recycled
                // holder that once showed the first module can then get that padding back.
                if (viewHolder.baseTopPadding == null) {
                    viewHolder.baseTopPadding = viewHolder.itemView.getPaddingTop();
                }
                // Only the first module row gets the extra top padding; other module rows get
                // their original top padding back.
                int top = modulePosition == 0 ? horizontalPadding : viewHolder.baseTopPadding;
                viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingLeft(),
                        top,
                        viewHolder.itemView.getPaddingRight(),
                        viewHolder.itemView.getPaddingBottom());
                break;
            }
            case READ_FREE_PROMO: {
                final PromoViewHolder wrapped = (PromoViewHolder) ((WrappedViewHolder) baseHolder).wrapped;
                // The placement is set again on every bind before the promo is built.
                readFreePromoHandler.placement = NavigationTarget2.BOOKPAGE;
                // The read-free promo is built here from two strings: a title label and a single
                // "read_free" link whose text is the subtitle string.
                CarouselData readFreeModule = new CarouselData();
                readFreeModule.setType("client_read_free_promo");
                PromoLabel[] promoTexts = new PromoLabel[1];
                String titleText = SolvirelApp.instance.getString(R.string.NoCreditCardPromoTitle);
                promoTexts[0] = new PromoLabel(PromoLabel.PromoLabelType.TITLE.getType(), titleText);
                PromoLink[] promoActions = new PromoLink[1];
                String subtitleText = SolvirelApp.instance.getString(R.string.NoCreditCardPromoSubitle);
                promoActions[0] = new PromoLink("read_free", subtitleText);
                Promo[] promos = new Promo[1];
                promos[0] = new Promo("read_free", promoTexts, promoActions);
                readFreeModule.setPromos(promos);
                readFreePromoHandler.bindReadFreePromo(new ContextBoundHandler(readFreePromoHandler, readFreeModule, null),
                        wrapped,
                        this);
                break;
            }
            case DUNNING_PROMO: {
                final PromoViewHolder wrapped = (PromoViewHolder) ((WrappedViewHolder) baseHolder).wrapped;
                // A new dunning module comes from PromoFactory on every bind.
                CarouselData dunningModule = PromoFactory.createDunningPromo();
                dunningPromoHandler.loadInto(new ContextBoundHandler(dunningPromoHandler, dunningModule, null),
                        wrapped, 0, this);
                break;
            }
            case MANUAL_TRANSITION_PROMO: {
                final PromoViewHolder wrapped = (PromoViewHolder) ((WrappedViewHolder) baseHolder).wrapped;
                String learnMore = SolvirelApp.instance.getString(R.string.manual_transition_cta_learn_more);
                CarouselData transitionModule = new CarouselData();
                transitionModule.setType("manual_transition");
                PromoLabel[] promoTexts = new PromoLabel[1];
                // The learn-more text is formatted into the promo text. The promo has no links,
                // and the page document is the module's only document.
                String promoText = SolvirelApp.instance.getString(R.string.manual_transition_promo_text, learnMore);
                promoTexts[0] = new PromoLabel(PromoLabel.PromoLabelType.TITLE.getType(), promoText);
                Promo[] promos = new Promo[1];
                promos[0] = new Promo("manual_transition", promoTexts, new PromoLink[0]);
                transitionModule.setPromos(promos);
                transitionModule.setDocuments(kotlin.collections.CollectionsKt.listOf(document).toArray(new Document[0]));
                searchHandler.bindPromo(new ContextBoundHandler(searchHandler, transitionModule, null),
                        wrapped, 0, this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Module view types index moduleAdapter.handlers after the enum size is subtracted. For
        // example, view type N+2 uses handlers[2], and its holder is wrapped so it can sit in this
        // adapter.
        if (viewType >= BookPageItemType.values().length) {
            final ModuleHandler handler = moduleAdapter.handlers[viewType - BookPageItemType.values().length];
            final BaseViewHolder2 contentViewHolder = handler.createViewHolder(handler.createView(parent));
            return new WrappedViewHolder(fragment, contentViewHolder);
        }

        final BookPageItemType itemType = viewType >= BookPageItemType.values().length ?
                BookPageItemType.MODULE : BookPageItemType.values()[viewType];

        // Every type but EMBEDDED_MESSAGE inflates its layoutRes layout without attaching it to
        // the parent. The embedded message builds its own ComposeView below.
        view = itemType == BookPageItemType.EMBEDDED_MESSAGE ? null : LayoutInflater.from(parent.getContext()).inflate(layoutRes(itemType), parent, false);

        switch (itemType) {
            case DUNNING_PROMO:
            case MANUAL_TRANSITION_PROMO:
                return new WrappedViewHolder(fragment, new PromoViewHolder(view));
            case READ_FREE_PROMO:
                return new WrappedViewHolder(fragment, new PromoViewHolder(view));
            case GENERAL_INFO:
                attachedHolder = new BookPageViewHolder(fragment, view);
                return attachedHolder;
            case DIFFICULTY_INSTRUMENT:
                return new BookPageModuleHolder(fragment, view, 1);
            case TABLE_OF_CONTENTS: {
                TableOfContentsViewHolder2 tocHolder = new TableOfContentsViewHolder2(fragment, view);
                tocHolder.hasChapters = false;
                tocHolder.viewMoreButton = (Button) view.findViewById(R.id.moreButton);
                tocHolder.titleView = (TextView) view.findViewById(R.id.moduleTitle);
                tocHolder.chapterList = (LinearLayout) view.findViewById(R.id.chaptersList);
                // chaptersLoaded starts from the is_wide_layout boolean resource.
                tocHolder.chaptersLoaded = view.getResources().getBoolean(R.bool.is_wide_layout);
                return tocHolder;
            }
            case EDITORS_NOTE:
                return new EditorsNoteHolder(fragment, view);
            case INTERESTS:
                return new InterestsHolder(fragment, view);
            case PUBLISHER_SUMMARY:
                return new PublisherSummaryHolder(fragment, view);
            case VOLUMES_IN_SERIES: {
                VolumesViewHolder volumesHolder = new VolumesViewHolder(fragment, view);
                // Starts as false so the first bind logs the volume impression.
                volumesHolder.impressionLogged = Boolean.FALSE;
                volumesHolder.recyclerView = (RecyclerView) view.findViewById(R.id.volumes_recyclerview);
                volumesHolder.titleView = (TextView) view.findViewById(R.id.moduleTitle);
                volumesHolder.moreButton = (MoreButton) view.findViewById(R.id.moreButton);
                volumesHolder.container = view.findViewById(R.id.bookpageContentContainer);
                return volumesHolder;
            }
            case PODCAST_SERIES:
                return new BookPageEpisodesHolder(fragment, view);
            case REVIEWS:
                return new ReviewsModule(fragment, view);
            case RATING_STARS:
                // The same holder class serves both ratings and the embedded message. Its last
                // argument is 2 for stars, 1 for up/down and 0 for the message.
                return new BookPageComposeHolder(fragment, view, 2);
            case RATING_UP_DOWN:
                return new BookPageComposeHolder(fragment, view, 1);
            case CONTRIBUTORS:
                return new BookPageModuleHolder(fragment, view, 0);
            case LOADING_SPINNER:
                return new BaseBookPageHolder(fragment, view);
            case CROSS_SELL_EDITION:
                BaseViewHolder2 editionHolder = DocumentModuleHandler.Companion.createEditionsHolder(view);
                return new WrappedViewHolder(fragment, editionHolder);
            case EMBEDDED_MESSAGE: {
                Context context = fragment.requireContext();
                ComposeView composeView = new ComposeView(context, null, 0);
                RecyclerView.ViewHolder messageHolder = new BookPageComposeHolder(fragment, composeView, 0);
                ComposeView messageView = (ComposeView) messageHolder.itemView;
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view detaches. A row scrolled off screen therefore keeps its
                // composition.
                messageView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
                // The message content is drawn from composeState.
                messageView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1925129013, true,
                        EmbeddedMessageContentKt.embeddedMessageContent(composeState, messageView)));
                return messageHolder;
            }
            default:
                break;
        }
        // Reached only by a view type with no case above: an error is reported and null is
        // returned.
        ErrorReporter.report("Illegal view type");
        return null;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        RecyclerView.ViewHolder baseHolder = holder;
        if (baseHolder instanceof BookPageViewHolder) {
            BookPageViewHolder bookPageHolder = (BookPageViewHolder) baseHolder;
            // The general info holder's CTA subscription is unsubscribed on detach and then
            // cleared, so a later detach does not unsubscribe it twice.
            if (bookPageHolder.getCtaSubscription() != null) {
                bookPageHolder.getCtaSubscription().unsubscribe();
                bookPageHolder.setCtaSubscription(null);
            }
        }
    }

    @Override
    public boolean shouldShowDividerForRow(RecyclerView recyclerView, int position) {
        // Promo rows and the embedded message never get a divider. Module rows defer to
        // ArticleDividerDecoration with their module index, and every other row asks its holder.
        BookPageItemType itemType = items.get(position);
        if (itemType == BookPageItemType.MODULE) {
            return ArticleDividerDecoration.shouldShowDivider(moduleAdapter, getModulePosition(position));
        } else if (itemType != BookPageItemType.READ_FREE_PROMO && itemType != BookPageItemType.DUNNING_PROMO && itemType != BookPageItemType.MANUAL_TRANSITION_PROMO
                && itemType != BookPageItemType.EMBEDDED_MESSAGE) {
            // The holder is looked up in the RecyclerView, so a row that is not currently laid out
            // gives null and no divider.
            RecyclerView.ViewHolder rowHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (rowHolder instanceof BookPageItemHolder) {
                return ((BookPageItemHolder<?>) rowHolder).hasDivider();
            }
            BaseBookPageHolder bookPageHolder = (BaseBookPageHolder) rowHolder;
            return bookPageHolder != null && bookPageHolder.hasDivider();
        } else {
            return false;
        }
    }

    /**
     * The row layout of a book page item type (the first commit read it as itemType.layoutRes; the
     * enum, compiled in main, holds none). The promos, interests, cross-sell editions and spinner
     * rows reuse the layouts other screens inflate for them; the rest are the book page's own rows.
     * EMBEDDED_MESSAGE builds its view in code.
     */
    public static int layoutRes(BookPageItemType itemType) {
        switch (itemType) {
            case DUNNING_PROMO:
                return R.layout.dunning_promo;
            case MANUAL_TRANSITION_PROMO:
                return R.layout.manual_transition_promo;
            case READ_FREE_PROMO:
                return R.layout.bookpage_read_free_promo;
            case GENERAL_INFO:
                return R.layout.bookpage_general_info;
            case DIFFICULTY_INSTRUMENT:
                return R.layout.bookpage_difficulty_instrument;
            case TABLE_OF_CONTENTS:
                return R.layout.bookpage_table_of_contents;
            case EDITORS_NOTE:
                return R.layout.bookpage_editors_note;
            case INTERESTS:
                return R.layout.book_page_interests;
            case PUBLISHER_SUMMARY:
                return R.layout.bookpage_publisher_summary;
            case CONTRIBUTORS:
                return R.layout.bookpage_contributors;
            case PODCAST_SERIES:
                return R.layout.bookpage_podcast_series;
            case VOLUMES_IN_SERIES:
                return R.layout.bookpage_volumes_in_series;
            case CROSS_SELL_EDITION:
                return R.layout.summary_cross_sell_editions;
            case RATING_UP_DOWN:
                return R.layout.bookpage_rating_up_down;
            case RATING_STARS:
                return R.layout.bookpage_rating_stars;
            case REVIEWS:
                return R.layout.bookpage_reviews_module;
            case LOADING_SPINNER:
                return R.layout.loading_spinner_small;
            // MODULE and EMBEDDED_MESSAGE reach this default, though onCreateViewHolder asks for
            // neither.
            default:
                return R.layout.bookpage_module;
        }
    }
}
