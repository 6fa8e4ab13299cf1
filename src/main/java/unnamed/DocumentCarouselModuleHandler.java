/*
 * Chooses which home feed rows render as a horizontal document carousel, and binds them. canHandle
 * accepts document_carousel rows whose display variant is in CAROUSEL_CARD_VARIANTS, or rows of
 * the types in SOLVIREL_SELECT_TYPES. isSupported also requires a non-empty document array, and
 * createItem wraps the data and its ItemContext in a CarouselModule that bindViewHolder unpacks.
 * Each bind fetches three view models from the fragment's store into fields and styles the header
 * from aux data. It then attaches a SavedCarouselAdapter for the library_recent variant or a
 * DocumentCarouselAdapter otherwise, and last restores the row's saved scroll position.
 */
package unnamed;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class DocumentCarouselModuleHandler extends ModuleHandler {

    /**
     * The default variant, portrait_metadata_large, is in this set, so a document_carousel row
     * without item_display_variant is accepted.
     */
    public static final HashSet<String> CAROUSEL_CARD_VARIANTS = new HashSet<>(Arrays.asList("thumbnail", "library_recent", "thumbnail_large", "portrait_metadata", "portrait_metadata_large", "article"));
    /**
     * Rows of these types pass canHandle whatever display variant they carry.
     */
    public static final CarouselData.HomeModuleType[] SOLVIREL_SELECT_TYPES = new CarouselData.HomeModuleType[]{CarouselData.HomeModuleType.solvirel_selects, CarouselData.HomeModuleType.solvirel_selects_interest, CarouselData.HomeModuleType.saved_for_later};

    public static final Integer LAYOUT_RES_ID = R.layout.module_carousel_horizontal;

    /**
     * These three fields are overwritten on every bind and hold the view models of the most
     * recently bound row; the adapters built in bindViewHolder receive them.
     */
    public RequestLauncher recsViewModel;
    public TranslationViewModel carouselViewModel;
    public ViewCacheViewModel searchViewModel;

    public DocumentCarouselModuleHandler(AnalyticsFragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public boolean canHandle(CarouselData carouselData) {
        // A document_carousel row is judged by its variant alone: with a variant outside the set
        // it returns false without reaching the type check below.
        if (CarouselData.HomeModuleType.document_carousel.name().equals(carouselData.getType())) {
            String itemDisplayVariant = carouselData.getAuxDataAsString("item_display_variant", "portrait_metadata_large");
            return CAROUSEL_CARD_VARIANTS.contains(itemDisplayVariant);
        }

        return carouselData.isAnyOfType(SOLVIREL_SELECT_TYPES);
    }

    /**
     * A carousel row needs at least one document to show.
     */
    @Override
    public boolean isSupported(CarouselData carouselData) {
        // Null and zero-length arrays both return false.
        return carouselData.getDocuments() != null && carouselData.getDocuments().length > 0;
    }

    /**
     * The row bindViewHolder reads: the carousel module with its item context.
     */
    @Override
    public ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new CarouselModule(this, carouselData, itemContext);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view) {
        // The spacing decoration is added once, when the holder is created; adding it in
        // bindViewHolder would stack another decoration each time a recycled holder is rebound.
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder(view);

        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(view.getContext());
        carouselViewHolder.carousel.addItemDecoration(itemSpacingDecoration);

        return carouselViewHolder;
    }

    @Override
    public int getLayoutId() {
        return LAYOUT_RES_ID;
    }

    @Override
    public void bindViewHolder(ResolvedMatch row, BaseViewHolder2 viewHolder, int rowIndex, BaseCarouselAdapter uiState) {
        // Both casts assume the row came from createItem and the holder from createViewHolder;
        // anything else throws ClassCastException.
        CarouselModule module = (CarouselModule) row;
        ItemContext itemContext = module.info;
        CarouselData carouselData = module.context;
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) viewHolder;

        // The carousel view model is keyed by the item; the others use the default key built from the class name
        ViewModelStore carouselStore = fragment.getViewModelStore();
        ViewModelProvider.Factory carouselFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras carouselExtras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider carouselProvider = new ViewModelProvider(carouselStore, carouselFactory, carouselExtras);
        // itemContext.analyticsId must be a String. Each key gets its own TranslationViewModel, and that
        // instance holds the scroll states restored at the end of this method.
        String carouselKey = itemContext.analyticsId;
        carouselViewModel = (TranslationViewModel) carouselProvider.get(carouselKey, Reflection.getOrCreateKotlinClass(TranslationViewModel.class));

        ViewModelStore searchStore = fragment.getViewModelStore();
        ViewModelProvider.Factory searchFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras searchExtras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider searchProvider = new ViewModelProvider(searchStore, searchFactory, searchExtras);
        KClass searchModelClass = Reflection.getOrCreateKotlinClass(ViewCacheViewModel.class);
        String searchModelName = searchModelClass.getQualifiedName();
        // getQualifiedName is null for local or anonymous classes; the error is then reported and
        // binding stops before any view is styled.
        if (searchModelName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // This key has the same form androidx uses for ViewModelProvider.get(Class), so every
        // bind, and any other caller that fetches ViewCacheViewModel the default way, shares one
        // instance in the fragment's store.
        searchViewModel = (ViewCacheViewModel) searchProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(searchModelName), searchModelClass);

        ViewModelStore recsStore = fragment.getViewModelStore();
        ViewModelProvider.Factory recsFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras recsExtras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider recsProvider = new ViewModelProvider(recsStore, recsFactory, recsExtras);
        KClass recsModelClass = Reflection.getOrCreateKotlinClass(RequestLauncher.class);
        String recsModelName = recsModelClass.getQualifiedName();
        if (recsModelName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Same pattern as above: one RequestLauncher is shared by all rows, unlike the per-key
        // carousel view model.
        recsViewModel = (RequestLauncher) recsProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(recsModelName), recsModelClass);

        String headerType = carouselData.getAuxDataAsString("header_type");
        String itemDisplayVariant = carouselData.getAuxDataAsString("item_display_variant", "portrait_metadata_large");
        String backgroundColor = carouselData.getAuxDataAsString("background_color");
        carouselData.getAuxDataAsString("header_font_type");

        // Only the RECS_IN_SEARCH background gets the tertiary color. Every other value, null
        // included, sets transparent, which also clears a color left by an earlier row on a
        // recycled holder.
        if (CarouselData.BackgroundColor.RECS_IN_SEARCH.name().equals(backgroundColor)) {
            carouselViewHolder.container.setBackgroundColor(ContextCompat.getColor(SolvirelApp.instance, R.color.spl_color_mobile_background_tertiary));
        } else {
            carouselViewHolder.container.setBackgroundColor(ContextCompat.getColor(SolvirelApp.instance, android.R.color.transparent));
        }

        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) carouselViewHolder.title.getLayoutParams();
        // Both branches set the title's top margin and the subtitle's padding, so values from a
        // search header never carry over to the next row bound to this holder.
        if (CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id.equals(headerType)) {
            int searchMargin = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_small);

            titleLayoutParams.setMargins(titleLayoutParams.leftMargin, searchMargin, titleLayoutParams.rightMargin, titleLayoutParams.bottomMargin);

            searchMargin = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_small);
            carouselViewHolder.subtitle.setPadding(0, 0, 0, searchMargin);
        } else {
            titleLayoutParams.setMargins(titleLayoutParams.leftMargin, 0, titleLayoutParams.rightMargin, titleLayoutParams.bottomMargin);
            carouselViewHolder.subtitle.setPadding(0, 0, 0, 0);

        }

        String carouselTitle = carouselData.getTitle();
        String carouselSubtitle = carouselData.getSubtitle();

        carouselViewHolder.title.setText(carouselTitle);

        // A null subtitle and an empty one both hide the view.
        if (!TextUtils.isEmpty(carouselSubtitle)) {
            carouselViewHolder.subtitle.setText(carouselSubtitle);
            carouselViewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            carouselViewHolder.subtitle.setVisibility(View.GONE);
        }
        // searchSpacing starts hidden on each bind; only the author header below shows it.
        carouselViewHolder.searchSpacing.setVisibility(View.GONE);

        // The header type picks the title row layout. The first match wins, and unknown or missing
        // types fall to the last branch, which shows the title row with a More button.
        if (CarouselData.HeaderType.FAVORITE_PUBLICATIONS.id.equals(headerType)) {
            carouselViewHolder.moreButton.setText(fragment.getString(R.string.all_following));
            carouselViewHolder.titleLayout.setVisibility(View.VISIBLE);
        } else if (CarouselData.HeaderType.NONE.id.equals(headerType)) {
            carouselViewHolder.titleLayout.setVisibility(View.GONE);
        } else if (CarouselData.HeaderType.AUTHOR_DOCUMENT_CAROUSEL.id.equals(headerType)) {
            carouselViewHolder.searchSpacing.setVisibility(View.VISIBLE);
            // mixed_type defaults to true, so the title row and button stay hidden unless the aux
            // data sets it to false.
            boolean isMixedType = carouselData.getAuxDataAsBoolean("mixed_type", true);
            if (!isMixedType) {
                carouselViewHolder.titleLayout.setVisibility(View.VISIBLE);
                carouselViewHolder.moreButton.setText(fragment.getString(R.string.view_all));
                carouselViewHolder.moreButton.setVisibility(View.VISIBLE);
            } else {
                carouselViewHolder.titleLayout.setVisibility(View.GONE);
                carouselViewHolder.moreButton.setVisibility(View.GONE);
            }
        } else if (CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id.equals(headerType)) {
            // This replaces the subtitle set above with one built from search_query, and shows it
            // even when the row's own subtitle is empty.
            String searchTerm = carouselData.getAuxDataAsString("search_query");
            carouselViewHolder.subtitle.setText(fragment.getString(R.string.search_recommendations_module_subtitle, searchTerm));
            carouselViewHolder.subtitle.setVisibility(View.VISIBLE);
            carouselViewHolder.titleLayout.setVisibility(View.VISIBLE);
            carouselViewHolder.moreButton.setText(fragment.getString(R.string.more));
            carouselViewHolder.moreButton.setVisibility(View.VISIBLE);
        } else {
            carouselViewHolder.titleLayout.setVisibility(View.VISIBLE);
            carouselViewHolder.moreButton.setText(fragment.getString(R.string.more));
            carouselViewHolder.moreButton.setContentDescription(fragment.getString(R.string.more_content_description, carouselData.getTitle()));
        }

        // The listener is rebuilt on each bind, so it points at this row's module rather than the
        // one the holder showed before.
        carouselViewHolder.moreButton.setOnClickListener(new ActionClickListener2(23, this, module));

        CarouselRecyclerView carousel = carouselViewHolder.carousel;
        carousel.setCallback(new CarouselCallback(29, this));

        // Sharing the item context's pool lets carousels reuse each other's card views.
        carousel.setRecycledViewPool(itemContext.viewPool);

        BaseCarouselAdapter hasNext;
        // Reading progress is requested only for logged-in users. showRecentTitles chooses between
        // the library and recent_titles parameters, and the response goes to an
        // AdapterUpdateCallback holding the new adapter.
        if (itemDisplayVariant.equals("library_recent")) {
            String resolvedCarousel = AbstractModelBase.resolveSavedCarousel((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) itemContext.referrer, "saved_carousel");
            SavedCarouselAdapter savedCarouselAdapter = new SavedCarouselAdapter(fragment, module, carouselData, resolvedCarousel, searchViewModel);
            hasNext = savedCarouselAdapter;
            if (!UserManager2.instance.isLoggedIn()) {
                Logger.log("SaveForLaterAdapter", "user is not logged in - will not fetch reading progress from api");
            } else {
                AdapterUpdateCallback callback = new AdapterUpdateCallback(13, hasNext);
                if (!savedCarouselAdapter.showRecentTitles) {
                    ApiRequest3 request = new SolvirelApiRequest(25);
                    request.addParam("library", "related_page");
                    com.solvirel.api.ApiClient.get(request).enqueue(callback);
                } else {
                    ApiRequest3 request = new SolvirelApiRequest(25);
                    request.addParam("recent_titles", "related_page");
                    com.solvirel.api.ApiClient.get(request).enqueue(callback);
                }
            }
        } else {
            // The referrer must be a BookPageSource, or this cast throws; its enum name becomes
            // the launch origin.
            NamedItem origin = new PageLaunchOrigin(((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) itemContext.referrer).name());
            DefaultPlatformHooks lookup = CardLayoutType.lookup;
            // Example: request_feedback true with a null analytics id gives false; only a true
            // flag together with a non-null id gives true.
            boolean requestFeedback = !carouselData.getAuxDataAsBoolean("request_feedback") || carouselData.getAnalyticsId() == null ? false : true;
            FragmentActivity activity = fragment.getActivity();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            hasNext = new DocumentCarouselAdapter(activity, module, carouselData, new FeedbackRequestListener(
                    recsViewModel,
                    origin,
                    requestFeedback,
                    module
            ));
            ((DocumentCarouselAdapter) hasNext).setLifecycleOwner(viewLifecycleOwner);
            ((DocumentCarouselAdapter) hasNext).setThumbnailLoader(searchViewModel);
            ((DocumentCarouselAdapter) hasNext).setViewModel(carouselViewModel);
        }

        // A recycled carousel drops the scroll listener of the row it showed before.
        carousel.clearOnScrollListeners();
        // Order matters here. Old scroll listeners are cleared before the new wrapper is added,
        // and the adapter is attached and given its RecyclerView before bind runs.
        carousel.setAdapter(hasNext);
        hasNext.recyclerView = carousel;
        RecyclerView.OnScrollListener[] decorationHolders = new RecyclerView.OnScrollListener[0];
        AdapterWrapper wrapper = new AdapterWrapper(hasNext, decorationHolders);
        carousel.addOnScrollListener(wrapper);
        hasNext.bind(uiState, rowIndex);
        carouselViewHolder.recyclerView = carousel;
        carousel.addOnAttachStateChangeListener(new CarouselAttachListener(DocumentCarouselModuleHandler.this, carousel, rowIndex));

        RecyclerView.LayoutManager layoutManager = carousel.getLayoutManager();
        if (layoutManager != null) {
            // remove takes the stored state out of the map, which is keyed by row index, so a
            // saved position is restored once. The map lives in the carousel view model for this
            // row's analytics id.
            layoutManager.onRestoreInstanceState((Parcelable) carouselViewModel.scrollStates.remove(Integer.valueOf(rowIndex)));
        }
    }

    @Override
    public String toString() {
        // A fixed name, returned instead of the default object identity.
        return "DocumentCarouselModuleHandler";
    }

}
