/*
 * Turns one kind of carousel module into one kind of list row: a library empty state, a
 * manual-transition promo, or a search result for an article, collection, curated collection,
 * interests, user profile or user publication, picked by the int type. Every override switches on
 * that same type. canHandle and isSupported decide whether a module's data fits, getLayoutId and
 * createViewHolder supply the row view, createItem wraps the data, and bindViewHolder routes to
 * one private binder. bindViewHolder casts the holder to the class that createViewHolder returns
 * for the same type, so those two switches must stay in step. The constructor also prepares a
 * lazily created view model for the chosen type.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.fullstory.FS;
import com.solvirel.api.models.ContributionCounts;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

import component.SolvirelImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Binders read resources and strings through the fragment field, which the super call stores in
 * ModuleHandler rather than in this class.
 */
public final class SearchSection extends ModuleHandler
{
    /**
     * Values 0 to 7 each have a row kind. A value outside that range takes the default branch of
     * every switch, which is the user-publication row everywhere except the constructor, where it
     * is the library-empty-state model.
     */
    public final int type;
    /**
     * Holds a ViewModelLazy, so the view model and its owner are resolved on the first read of its
     * value, not while the constructor runs.
     */
    public final ViewModelLazy presenter;

    /**
     * The factory producer of a viewModels() owner: the owner's default factory when it has one,
     * else the fragment's.
     */
    private static Function0<ViewModelProvider.Factory> factoryOf(AnalyticsFragment fragment, Lazy lazyOwner) {
        // The returned producer does not touch lazyOwner until the ViewModelLazy asks for a
        // factory. Building the producer therefore never forces the owner early.
        return () -> {
            Object owner = lazyOwner.getValue();
            return owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                    : fragment.getDefaultViewModelProviderFactory();
        };
    }

    /**
     * Each case builds a ViewModelLazy for one model class. The same lazyOwner instance goes to both store
     * producers and the factory, so all three resolve against one owner.
     */
    public SearchSection(AnalyticsFragment fragment, ModuleContext2 context, int type) {
        // The super call must come first, because the factory producers below capture the fragment
        // that ModuleHandler receives here.
        super(fragment, context);
        this.type = type;
        ViewModelLazy dataHolder;
        // Type 0 has no case here and takes the default, the LibraryEmptyStateModel. Cases 5 to 7
        // build their producers with ViewModelStoreProvider2 instead of ViewModelSource, and they
        // pass different numeric arguments.
        switch (type) {    // Build the view model holder for each type
            case 1: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 12);
                // With LazyThreadSafetyMode.NONE the owner is computed without locking on its
                // first read and cached afterwards. All reads must come from one thread, and the
                // producers below all see that cached owner.
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaDispatcher5(1, ownerProvider));
                // Reflection.getOrCreateKotlinClass supplies the KClass that ViewModelLazy needs,
                // so the Java model class is wrapped here instead of passed directly.
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManualTransitionModel.class),
                                     new ViewModelSource(lazyOwner, 24),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelSource(lazyOwner, 25));
                break;
            }
            case 2: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 15);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(25, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ArticleSearchModel.class),
                                     new ViewModelSource(lazyOwner, 24),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelSource(lazyOwner, 25));
                break;
            }
            case 3: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 16);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(26, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CollectionSearchModel.class),
                                     new ViewModelSource(lazyOwner, 26),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelSource(lazyOwner, 27));
                break;
            }
            case 4: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 17);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(27, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EmptyWrapper.class),
                                     new ViewModelSource(lazyOwner, 28),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelSource(lazyOwner, 29));
                break;
            }
            case 5: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 20);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(25, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InterestSearchModel.class),
                                     new ViewModelStoreProvider2(lazyOwner, 4),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelStoreProvider2(lazyOwner, 5));
                break;
            }
            case 6: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 21);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(25, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserProfileSearchModel.class),
                                     new ViewModelStoreProvider2(lazyOwner, 10),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelStoreProvider2(lazyOwner, 11));
                break;
            }
            case 7: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 22);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(25, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserPublicationSearchModel.class),
                                     new ViewModelStoreProvider2(lazyOwner, 12),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelStoreProvider2(lazyOwner, 13));
                break;
            }
            default: {
                FragmentProvider ownerProvider = new FragmentProvider(fragment, 9);
                Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaAdapter(25, ownerProvider));
                dataHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LibraryEmptyStateModel.class),
                                     new ViewModelSource(lazyOwner, 12),
                                     factoryOf(fragment, lazyOwner),
                                     new ViewModelSource(lazyOwner, 13));
                break;
            }
        }
        // Every switch branch assigns dataHolder, so the final field always gets exactly one
        // value.
        this.presenter = dataHolder;
    }

    @Override
    public final boolean canHandle(CarouselData data) {
        // Each case matches the module's type string through ModuleTypes.isOfType. Only type 1
        // inspects the payload as well.
        switch (type) {
            case 0:
                return ModuleTypes.isOfType(data, "client_library_empty_state");
            case 1:
                // The && chain short-circuits in an order that keeps each access legal. For
                // example, a promos array of length 0 stops at the length test before [0] is read.
                // Calling equals on the literal turns a null promo type into false rather than an
                // exception.
                return ModuleTypes.isOfType(data, "promo")
                        && (data.getPromos() != null)
                        && (data.getPromos().length != 0)
                        && (data.getPromos()[0] != null)
                        && "manual_transition".equals(data.getPromos()[0].getType());
            case 2:
                return ModuleTypes.isOfType(data, "client_search_result_article");
            // A collection row: a search result, or one of the user's lists on the Lists page (CollectionListFragment's
            // client_collection_list_item, one CollectionLegacy each); its tap opens the list's page.
            case 3:
                // Either of the two type strings is enough for a match, so both kinds of module
                // bind through bindCollections.
                return ModuleTypes.isOfType(data, "client_search_result_collection")
                        || ModuleTypes.isOfType(data, "client_collection_list_item");
            case 4:
                return ModuleTypes.isOfType(data, "client_search_result_curated_collection");
            case 5:
                return ModuleTypes.isOfType(data, "client_search_result_interest");
            case 6:
                return ModuleTypes.isOfType(data, "client_search_result_user_profile");
            default:
                return ModuleTypes.isOfType(data, "client_search_result_user_publication");
        }
    }

    @Override
    public final ResolvedMatch createItem(CarouselData data, ItemContext context) {
        // Each branch builds a ContextBoundHandler from this handler, data and context. The
        // binders later read the module content back from its context field.
        switch (type) {
            case 0:
                return new ContextBoundHandler(this, data, context);
            case 1:
                return new ContextBoundHandler(this, data, context);
            case 2:
                return new ContextBoundHandler(this, data, context);
            case 3:
                return new ContextBoundHandler(this, data, context);
            case 4:
                return new ContextBoundHandler(this, data, context);
            case 5:
                return new ContextBoundHandler(this, data, context);
            case 6:
                return new ContextBoundHandler(this, data, context);
            default:
                return new ContextBoundHandler(this, data, context);
        }
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        // The holder class chosen for each type is the one bindViewHolder casts to. Changing one
        // switch without the other causes a ClassCastException during binding.
        switch (type) {
            case 0:
                return new LibraryEmptyStateViewHolder(view);
            case 1:
                return new PromoViewHolder(view);
            case 2:
                return new SearchArticleViewHolder(view);
            case 3:
                return new CollectionViewHolder(view);
            case 4:
                return new FeaturedCollectionViewHolder(view);
            case 5:
                return new CategoriesViewHolder(view);
            case 6:
                return new UserProfileViewHolder(view);
            default:
                return new UserPublicationViewHolder(view);
        }
    }

    @Override
    public final boolean isSupported(CarouselData data) {
        // Checks that the payload array the binder reads is present and non-empty. The binders for
        // types 2, 3, 4 and 7 also guard with firstOrNull, but the profile and interest binders do
        // not.
        switch (type) {
            case 0:
                // The library empty state needs no payload, so it is always supported.
                return true;
            case 1:
                return data.getPromos() != null
                        && data.getPromos().length != 0;
            case 2:
                return data.getDocuments() != null
                        && data.getDocuments().length != 0;
            case 3:
                return data.getCollections() != null
                        && data.getCollections().length != 0;
            case 4:
                return data.getCollections() != null
                        && data.getCollections().length != 0;
            case 5:
                // getTitle() is dereferenced before the null checks, so a type-5 module must carry
                // a non-null title. An empty title "" makes the module unsupported.
                return data.getTitle().length() > 0
                        && data.getInterests() != null
                        && data.getInterests().length != 0;
            case 6:
                // Like type 7, type 6 requires a non-empty user array.
                return data.getUsers() != null
                        && data.getUsers().length != 0;
            default:
                return data.getUsers() != null
                        && data.getUsers().length != 0;
        }
    }

    @Override
    public final int getLayoutId() {
        // Each layout must contain the views that the matching holder from createViewHolder looks
        // up.
        switch (type) {
            case 0:
                return R.layout.content_state_view;
            case 1:
                return R.layout.manual_transition_promo;
            case 2:
                return R.layout.search_article_item;
            case 3:
                return R.layout.search_collection_item_old;
            case 4:
                return R.layout.search_curated_collection_item;
            case 5:
                return R.layout.item_search_interests;
            case 6:
                return R.layout.search_user_profile_item;
            default:
                return R.layout.search_user_publication_item;
        }
    }

    @Override
    public final void bindViewHolder(ResolvedMatch match, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter adapter) {
        // The match is cast to ContextBoundHandler, which createItem returns for every type.
        switch (type) {
            case 0:
                bindLibraryEmptyState((ContextBoundHandler) match, (LibraryEmptyStateViewHolder) viewHolder, position, adapter);
                break;
            case 1:
                bindPromo((ContextBoundHandler) match, (PromoViewHolder) viewHolder, position, adapter);
                break;
            case 2:
                bindArticles((ContextBoundHandler) match, (SearchArticleViewHolder) viewHolder, position, adapter);
                break;
            case 3:
                bindCollections((ContextBoundHandler) match, (CollectionViewHolder) viewHolder, position, adapter);
                break;
            case 4:
                bindFeaturedCollections((ContextBoundHandler) match, (FeaturedCollectionViewHolder) viewHolder, position, adapter);
                break;
            case 5:
                bindInterestSearch((ContextBoundHandler) match, (CategoriesViewHolder) viewHolder, position, adapter);
                break;
            case 6:
                bindUserProfile((ContextBoundHandler) match, (UserProfileViewHolder) viewHolder, position, adapter);
                break;
            default:
                bindUserPublication((ContextBoundHandler) match, (UserPublicationViewHolder) viewHolder, position, adapter);
                break;
        }
    }

    private void bindArticles(ContextBoundHandler row, SearchArticleViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        // Only the first document is shown. The rest of the array is ignored by this row.
        CarouselData moduleContent = row.context;

        ArticleMetadataView metadataView = holder.metadataView;

        // Only the document returned by ArraysKt.firstOrNull is bound. If it is null, the method returns before
        // any view is touched.
        Document document = ArraysKt.firstOrNull(moduleContent.getDocuments());
        if (document == null) return;

        TextView titleView = holder.titleView;
        TextView subtitleView = holder.descriptionView;

        // The views are made visible again on every bind, because a recycled holder may have had
        // them hidden elsewhere.
        ViewUtils2.setVisible(metadataView, true);
        metadataView.setDocument(document);
        ViewUtils2.setVisible(subtitleView, true);
        ViewUtils2.setVisible(titleView, true);

        titleView.setText(document.getTitle());
        subtitleView.setText(document.getShortDescription());
        holder.thumbnailView.setDocument(document, FeedModuleType.search_result_page);

        // The line limit comes from an integer resource, so it can vary by configuration.
        // TitleSubtitleEllipsizer receives both views and the description so that it can fit title
        // and subtitle together within that total.
        int maxTitleSubtitleLines = fragment.requireContext().getResources().getInteger(R.integer.module_article_max_title_subtitle_text_lines);
        TitleSubtitleEllipsizer.ellipsize(titleView, subtitleView, document.getShortDescription(), maxTitleSubtitleLines, titleView);

        // The listener captures the document and the row. A tap is handled with this binding's
        // data even if the holder is rebound later.
        holder.container.setOnClickListener(new ClickActionListener(20, this, document, row, false));
    }

    private void bindInterestSearch(ContextBoundHandler row, CategoriesViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        CarouselData moduleContent = row.context;
        // Returns without touching the views if the row has no content.
        if (moduleContent == null)
            return;

        holder.titleView.setText(moduleContent.getTitle());

        CategoriesCarouselView categories = holder.carousel;
        // The interests array is not null-checked here; a null array throws at interests.length.
        // isSupported for type 5 requires a non-empty array.
        Interest4[] interests = moduleContent.getInterests();
        // The list is sized to the interest count, since each interest becomes exactly one
        // category item.
        List<CategoryItem> categoryList = new ArrayList<>(interests.length);

        for (Interest4 interest : interests) {
            // requireNonNull makes every interest need a title; a null title throws a
            // NullPointerException and aborts the bind. Every item carries the page view UUID from
            // the row's info and its own click listener for that interest.
            categoryList.add(new CategoryItem(Objects.requireNonNull(interest.getTitle()), interest.getAnalyticsId(),
                    row.info.pageViewProvider.getPageViewUUID(),
                    new ClickActionListener(24, this, interest, row, false)));
        }
        // The carousel gets the whole list in one call, after the loop has finished.
        categories.setCategoryList(categoryList);

    }

    private void bindCollections(ContextBoundHandler row, CollectionViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        Fragment fragment = this.fragment;
        CarouselData moduleContent = row.context;
        // As in bindArticles, only the first collection is used, and an absent one leaves the row
        // untouched.
        CollectionLegacy collection = ArraysKt.firstOrNull(moduleContent.getCollections());
        if (collection == null) return;

        int imageWidth = fragment.getResources().getDimensionPixelSize(R.dimen.search_overview_img_width);
        SolvirelImageView imageView = holder.imageView;
        View container = holder.itemContainer;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // Forces a square image view at the overview width, whatever size the layout declared.
        params.height = imageWidth;
        params.width = imageWidth;
        imageView.setLayoutParams(params);

        // The request size differs from the view size: the URL asks for carousel_collection_size
        // pixels square, and the view shows the result at the overview width.
        int imageSize = container.getContext().getResources().getDimensionPixelSize(R.dimen.carousel_collection_size);
        // A collection with no documents shows a local empty-collection drawable and makes no
        // network request. Any other count loads a cropped cover by the collection's server id.
        if (collection.getDocumentCount() == 0) {
            int emptyCollectionDrawableRes = R.drawable.empty_collection;
            // Clearing comes before the placeholder is set, because a recycled view may still be
            // tied to an earlier image load.
            ImageLoading.clearImage(imageView);
            setImageResourceChecked(imageView, emptyCollectionDrawableRes);
        } else {
            ImageLoading.loadImage(imageView, ImageUrls.imageUrl(collection.getServerId(), imageSize, imageSize, ImageSizing.CROPPED, "document_collection"));
        }

        holder.titleView.setText(collection.getTitle());
        // getQuantityString picks the plural form by count and also formats that count into it.
        // For example, a count of 1 and a count of 3 select different plural forms, each showing
        // its number.
        holder.subtitleView.setText(fragment.requireContext().getResources().getQuantityString(R.plurals.num_items, collection.getDocumentCount(), Integer.valueOf(collection.getDocumentCount())));

        container.setOnClickListener(new ClickActionListener(21, this, collection, row, false));
    }

    private void bindFeaturedCollections(ContextBoundHandler row, FeaturedCollectionViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        Fragment fragment = this.fragment;
        CarouselData moduleContent = row.context;
        // Same first-collection rule and early return as bindCollections.
        CollectionLegacy collection = ArraysKt.firstOrNull(moduleContent.getCollections());
        if (collection == null) return;

        SolvirelImageView imageView = holder.imageView;
        View container = holder.container;
        ViewUtils2.setVisible(imageView, true);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        int imageWidth = fragment.getResources().getDimensionPixelSize(R.dimen.search_overview_img_width);
        params.height = imageWidth;
        params.width = imageWidth;
        imageView.setLayoutParams(params);

        int imageSize = container.getContext().getResources().getDimensionPixelSize(R.dimen.carousel_collection_size);
        // Trusted-source collections ask for the "document_collection" image type. Others ask for
        // the type named by getWideImageServerTypeName. Both requests are cropped squares of
        // carousel_collection_size.
        if (collection.isTrustedSource()) {
            ImageLoading.loadImage(imageView, ImageUrls.imageUrl(collection.getServerId(), imageSize, imageSize, ImageSizing.CROPPED, "document_collection"));
        } else {
            String imageUrl = ImageUrls.imageUrl(collection.getServerId(), imageSize, imageSize, ImageSizing.CROPPED, collection.getWideImageServerTypeName());
            ImageLoading.loadImage(holder.imageView, imageUrl);
        }

        TextView titleView = holder.titleView;
        ViewUtils2.setVisible(titleView, true);
        titleView.setText(collection.getTitle());

        TextView subtitleView = holder.subtitleView;
        ViewUtils2.setVisible(subtitleView, true);
        // The subtitle mirrors the image choice. A trusted source shows the fixed featured label;
        // otherwise the text names the creator. The text is only set when a creator is present.
        if (collection.isTrustedSource()) {
            subtitleView.setText(R.string.search_featured);
        } else {
            UserLegacy creator = collection.getCreator();
            if (creator != null) {
                subtitleView.setText(fragment.getResources().getString(R.string.curated_by_x, creator.getNameOrUsername()));
            }
        }

        // This listener uses a different constructor from the other rows: it takes the row, the
        // collection and this handler, with no numeric code.
        container.setOnClickListener(new ClickActionListener(row, collection, this));
    }

    private void bindLibraryEmptyState(ContextBoundHandler row, LibraryEmptyStateViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        CarouselData moduleContent = row.context;

        // The throttled flag defaults to false when the aux data lacks it. It is read before
        // anything else because it overrides the title, button and description after the
        // filter-specific setup.
        boolean throttled = moduleContent.getAuxDataAsBoolean("throttled_empty_state", false);
        Document[] documents = moduleContent.getDocuments();
        List missingDocuments;
        // Falls back to an empty list both when there are no documents and when ArraysKt.toList returns null. That
        // way the throttled button listener below always receives that value.
        if (documents == null || (missingDocuments = ArraysKt.toList(documents)) == null) {
            missingDocuments = CollectionsKt.emptyList();
        }
        // The Downloaded toggle takes priority: when it is checked, the format selection is not
        // consulted.
        ToggleItem downloadedFilter = FormatLookup.INSTANCE.findDownloadedItem();
        LibraryContentType filterType;
        if (downloadedFilter != null && downloadedFilter.isChecked()) {
            filterType = LibraryContentType.DOWNLOADED;
        } else {

            SingleSelect formats = FormatLookup.INSTANCE.findFormatsItem();
            String formatType;

            if (formats != null) {
                Iterable<ToggleItem> items = formats.getItems();
                formatType = null;
                if (items != null) {
                    Iterator<ToggleItem> iterator = items.iterator();
                    ToggleItem selectedFormat = null;

                    // First checked format, if any
                    while (iterator.hasNext()) {
                        ToggleItem toggle = iterator.next();

                        if (toggle.isChecked()) {
                            selectedFormat = toggle;
                            break;
                        }
                    }

                    if (selectedFormat != null) {
                        formatType = selectedFormat.getId();
                    }
                }
            } else {
                formatType = null;
            }

            try {
                // Enum.valueOf throws IllegalArgumentException for an unknown id and
                // NullPointerException for null. Both the "nothing selected" case and an
                // unrecognised format id therefore fall back to ALL_CONTENT_TYPES.
                filterType = LibraryContentType.valueOf(formatType);
            } catch (IllegalArgumentException | NullPointerException ignored) {
                filterType = LibraryContentType.ALL_CONTENT_TYPES;
            }
        }

        // A fresh listener is assigned on every bind, so a recycled holder never keeps one from an
        // earlier binding.
        holder.listener = new EmptyStateClickListener(1, this);
        // Strings come from the application instance, not the fragment, so this binder does not
        // need the fragment's context for text.
        Context context = SolvirelApp.instance;
        // These defaults apply unless a case below replaces them. The default branch and case 0
        // keep both values.
        int descResId = R.string.saved_main_page_empty_state_subtitle;
        int drawableResId = R.drawable.save_off_24;
        // The switch uses the enum's ordinal. Ordinals 1 to 4 share one filter empty-state pattern
        // that differs only in the strings, ordinal 6 is the downloaded view, and any other
        // ordinal except 0 is logged as unhandled.
        switch (filterType.ordinal()) {
            case 0:
                holder.contentStateView.setEmptyTitle(context.getString(R.string.saved_main_page_empty_state_title));
                holder.contentStateView.setEmptyImage(R.drawable.gr_em_nosavedbooks);
                // The explore button text and click handler are set only while NetworkState
                // reports online.
                if (NetworkState.isOnline()) {
                    holder.contentStateView.setEmptyButtonText(context.getString(R.string.explore_brand, context.getString(R.string.brand_name)));
                    holder.contentStateView.setOnButtonClickListener(new ExploreBrandClickListener(1));
                }
                break;
            case 1:
                {
                    String title = context.getString(R.string.saved_read_content_type_page_empty_state_title, context.getString(R.string.content_type_books_lowercase));
                    String buttonText = context.getString(R.string.library_empty_state_browse_content, context.getString(R.string.content_type_books));
                    holder.showFilterEmptyState(title, buttonText, filterType);
                    descResId = R.string.saved_main_page_empty_state_subtitle_books_filter;
                    break;
                }
            case 2:
                {
                    String title = context.getString(R.string.saved_listened_to_content_type_page_empty_state_title, context.getString(R.string.content_type_audiobooks_lowercase));
                    String buttonText = context.getString(R.string.library_empty_state_browse_content, context.getString(R.string.content_type_audiobooks));
                    holder.showFilterEmptyState(title, buttonText, filterType);
                    descResId = R.string.saved_main_page_empty_state_subtitle_audiobooks_filter;
                    break;
                }
            case 3:
                {
                    String title = context.getString(R.string.saved_read_content_type_page_empty_state_title, context.getString(R.string.content_type_documents_lowercase));
                    String buttonText = context.getString(R.string.library_empty_state_browse_content, context.getString(R.string.content_type_documents));
                    holder.showFilterEmptyState(title, buttonText, filterType);
                    descResId = R.string.saved_main_page_empty_state_subtitle_documents_filter;
                    break;
                }
            case 4:
                {
                    String title = context.getString(R.string.saved_listened_to_content_type_page_empty_state_title, context.getString(R.string.content_type_podcast_lowercase));
                    String buttonText = context.getString(R.string.library_empty_state_browse_content, context.getString(R.string.content_type_podcast));
                    holder.showFilterEmptyState(title, buttonText, filterType);
                    descResId = R.string.saved_main_page_empty_state_subtitle_podcasts_filter;
                    break;
                }
            case 6:
                drawableResId = R.drawable.download_24;
                holder.contentStateView.setEmptyTitle(context.getString(R.string.saved_downloaded_empty_state_title));
                // Passing null clears the button text, because the downloaded state offers no
                // browse action.
                holder.contentStateView.setEmptyButtonText(null);
                holder.contentStateView.setEmptyImage(R.drawable.gr_em_storedoffline);
                descResId = R.string.saved_downloaded_empty_state_subtitle;
                break;
            default:
                // The bind continues after the log, with the default description and icon and
                // without setting a title.
                Logger.logFatalTagged("LibraryEmptyStateViewHolder", "Unhandled filter type: " + filterType);
        }

        // The state is set after the switch, so whatever a case configured is in place when the
        // empty view is shown.
        holder.contentStateView.setState(ContentState2.EMPTY);
        // When throttled, the filter-specific title, button and image are overwritten. The button
        // listener is replaced with one that holds the missing-document list, and the description
        // is hidden.
        if (throttled) {
            holder.contentStateView.setEmptyTitle(context.getString(R.string.library_throttled_missing_titles));
            holder.contentStateView.setEmptyButtonText(context.getString(R.string.library_throttled_available_soon));
            holder.contentStateView.getDescriptionTextView().setVisibility(View.GONE);
            holder.contentStateView.setEmptyImage(R.drawable.gr_em_nosavedbooks);
            holder.contentStateView.setOnButtonClickListener(new OnClickDispatcher(3, missingDocuments));
        } else {
            int size = holder.iconSize;
            // The icon is sized to the holder's iconSize in both width and height and tinted with
            // the default icon colour.
            ColorDrawableWrapper drawable = UiUtils.createDrawableHolder(SolvirelApp.instance, drawableResId, R.color.spl_color_mobile_icon_default, size, size);
            String text = SolvirelApp.instance.getString(descResId);
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            // "%i" marks where the icon is drawn inside the description
            int drawableIndex = text.indexOf("%i");
            if (drawableIndex != -1) {
                // The bounds must be set before the span is attached, so the icon has its
                // intrinsic size when drawn.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                DrawableSpan drawableSpan = new DrawableSpan(drawable, 1);
                drawableSpan.drawable = drawable;
                spannable.setSpan(drawableSpan, drawableIndex, drawableIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.contentStateView.getDescriptionTextView().setText(spannable);
            holder.contentStateView.getDescriptionTextView().setVisibility(View.VISIBLE);
        }
    }

    public void bindPromo(ContextBoundHandler row, PromoViewHolder holder, int i, BaseCarouselAdapter baseCarouselAdapter) {
        CarouselData moduleContent = row.context;

        int activeTemplateId;

        // Uses the first document's server id when documents exist, and -1 otherwise. Both click
        // listeners receive that id.
        if (moduleContent.getDocuments() != null && moduleContent.getDocuments().length != 0) {
            activeTemplateId = ArraysKt.firstOrNull(moduleContent.getDocuments()).getServerId();
        } else {
            activeTemplateId = -1;
        }
        // No null or length check is made here. canHandle for type 1 requires a non-null first
        // promo, and isSupported requires a non-empty array.
        Promo activeTemplate = moduleContent.getPromos()[0];

        CharSequence promoTitle;

        if (holder.promoContainer != null) {
            // The container and the inline span get PromoClickListener with different last
            // arguments, 0 for the container and 1 for the span.
            holder.promoContainer.setOnClickListener(new PromoClickListener(this, activeTemplateId, 0));
        }
        if (holder.titleText != null) {
            String title = null;
            PromoLabel promoLabel = PromoTextUtils.findTitle(activeTemplate);

            if (promoLabel != null) {
                title = promoLabel.getText();
            }

            // A title from the promo's label is made clickable as it is. Without one, the string
            // resource's format gets the clickable learn-more text inserted.
            if (title != null) {
                promoTitle = buildLearnMoreText(activeTemplateId, title);
            } else {
                String text = fragment.getString(R.string.manual_transition_promo_text, buildLearnMoreText(activeTemplateId, fragment.getString(R.string.manual_transition_cta_learn_more)));
                promoTitle = text;
            }

            holder.titleText.setText(promoTitle);
        }
    }

    public SpannableString buildLearnMoreText(int promoId, String title) {
        String learnMoreText = fragment.getString(R.string.manual_transition_cta_learn_more);
        // The span is applied inside the title text at the learn-more text. The same
        // activeTemplateId reaches this listener through promoId.
        SpannableString spannable = new SpannableString(title);

        int color = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.spl_color_mobile_text_primary_light_night);
        ClickableSpans.setClickableSpan(spannable, fragment.requireContext(), new PromoClickListener(this, promoId, 1), learnMoreText, new NotificationDelegate(24, this));
        return spannable;
    }

    private void bindUserProfile(ContextBoundHandler row, UserProfileViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        RelativeLayout content = holder.profileContainer;
        CarouselData moduleContent = row.context;
        if (moduleContent != null) {
            // The first user is not null-checked here: a null first element throws at
            // getNameOrUsername. isSupported for type 6 only ensures that the array is non-empty.
            UserLegacy user = ArraysKt.firstOrNull(moduleContent.getUsers());
            component.TextView titleView = holder.titleView;
            View moreInfoButton = holder.moreInfoButton;
            View itemContainer = holder.itemContainer;
            TextView contributorCountView = holder.contributorCountView;
            component.TextView subtitleView = holder.subtitleView;

            ViewUtils2.setVisible(titleView, true);
            titleView.setText(ArraysKt.firstOrNull(moduleContent.getUsers()).getNameOrUsername());
            ViewUtils2.setVisible(subtitleView, true);
            // The subtitle first shows the contributor label. In the author branch it may be
            // replaced by a book count or hidden.
            subtitleView.setText(DocumentUtils.getContributorLabel(user.getPrimaryContributionType()));
            ViewUtils2.setVisible(content, true);

            // Authors get a larger header, contribution counts, custom margins and a bigger image.
            // Other users get the overview layout and one click target.
            if (user.isPrimaryContributionTypeAuthor()) {
                titleView.setTextStyle(R.style.Component_TextView_Header2);
                ContributionCounts contributionCounts = user.getContributionCounts();
                if (contributionCounts != null) {
                    int bookCount = contributionCounts.getBooksAuthored();
                    int audiobookCount = contributionCounts.getAudiobooksAuthored();
                    String audiobookString;

                    // Audiobook counts go to contributorCountView, and book counts replace the
                    // subtitle text. For example, 3 books and 0 audiobooks show the book count in
                    // the subtitle, hide contributorCountView and hide the separator.
                    if (audiobookCount > 0) {
                        audiobookString = fragment.requireContext().getResources().getQuantityString(R.plurals.audiobook_only_contribution_count, audiobookCount, Integer.valueOf(audiobookCount));
                        contributorCountView.setText(audiobookString);
                        ViewUtils2.setVisible(contributorCountView, true);
                    } else {
                        ViewUtils2.setGone(contributorCountView);
                    }

                    if (bookCount > 0) {
                        audiobookString = fragment.requireContext().getResources().getQuantityString(R.plurals.book_only_contribution_count, bookCount, Integer.valueOf(bookCount));
                        subtitleView.setText(audiobookString);
                        ViewUtils2.setVisible(subtitleView, true);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }

                    // The separator only appears when both counts are above zero, so it never
                    // separates a hidden view.
                    ViewUtils2.setVisible(holder.separatorView, bookCount > 0 && audiobookCount > 0);
                }
                // Colour and size are applied to the subtitle even when the counts hid it or were
                // absent.
                subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(),
                        R.color.spl_color_mobile_text_tertiary));
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.requireContext().getResources().getDimension(R.dimen.search_author_subtitle_text_size));

                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // The cast assumes the item view sits directly in a RecyclerView; any other params
                // type throws a ClassCastException.
                ViewGroup.MarginLayoutParams marginLayoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) layoutParams;
                marginLayoutParams.bottomMargin = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_author_bottom_margin);
                marginLayoutParams.topMargin = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
                itemContainer.setLayoutParams(marginLayoutParams);

                // The image container is a square of the author image width. The same dimension is
                // used again below as the image request size.
                int imageWidth = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_author_img_width);
                ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                contentParams.height = imageWidth;
                contentParams.width = imageWidth;
                content.setLayoutParams(contentParams);

                UserLegacy profileUser = ArraysKt.firstOrNull(moduleContent.getUsers());
                float cornerRadius = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_tab_user_img_radius);
                ImageSizing cropMode = ImageSizing.CROPPED;
                int authorImageSize = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_author_img_width);
                // The user's picture is the container's rounded image, as the older search rows show it.
                ImageLoading.loadImage((ImageView) content.findViewById(R.id.roundedImage), ImageUrls.imageUrl(profileUser.getServerId(), authorImageSize, authorImageSize, cropMode, profileUser.getImageServerTypeName()));
                ViewUtils2.setVisible(moreInfoButton, true);
                // The more-info button and the whole row use the same listener class with modes 0
                // and 1. The non-author branch uses mode 2 on the row only.
                moreInfoButton.setOnClickListener(new UserClickListener(this, moduleContent, row, 0));
                itemContainer.setOnClickListener(new UserClickListener(this, moduleContent, row, 1));
            } else {
                titleView.setTextStyle(R.style.Component_TextView_Header4);

                // Non-authors use the overview width for both the container and the image request,
                // so their rows match the collection rows in size.
                int imageWidth = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_overview_img_width);
                ViewGroup.LayoutParams containerParams = content.getLayoutParams();
                containerParams.height = imageWidth;
                containerParams.width = imageWidth;
                content.setLayoutParams(containerParams);
                UserLegacy profileUser = ArraysKt.firstOrNull(moduleContent.getUsers());
                float cornerRadius = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_tab_user_img_radius);
                ImageSizing cropMode = ImageSizing.CROPPED;
                int overviewImageSize = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_overview_img_width);
                ImageLoading.loadImage((ImageView) content.findViewById(R.id.roundedImage), ImageUrls.imageUrl(profileUser.getServerId(), overviewImageSize, overviewImageSize, cropMode, profileUser.getImageServerTypeName()));
                itemContainer.setOnClickListener(new UserClickListener(this, moduleContent, row, 2));
            }
        }
    }

    private void bindUserPublication(ContextBoundHandler row, UserPublicationViewHolder holder, int position, BaseCarouselAdapter baseCarouselAdapter) {
        RelativeLayout imageContainer = holder.imageContainer;
        CarouselData moduleContent = row.context;
        // Unlike bindUserProfile, this binder checks for a publisher, and an absent one leaves the
        // row untouched.
        UserLegacy publisher = ArraysKt.firstOrNull(moduleContent.getUsers());
        if (publisher != null) {
            // The request size, search_publisher_image_width_height, is separate from the
            // container's overview width.
            int imageWidth = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_publisher_image_width_height);
            int containerWidth = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_overview_img_width);
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            layoutParams.height = containerWidth;
            layoutParams.width = containerWidth;
            imageContainer.setLayoutParams(layoutParams);

            ImageLoading.loadImage((ImageView) imageContainer.findViewById(R.id.roundedImage), ImageUrls.imageUrl(publisher.getServerId(), imageWidth, imageWidth, ImageSizing.CROPPED, publisher.getImageServerTypeName()));
            holder.nameView.setText(publisher.getNameOrUsername());
            holder.subtitleView.setText(DocumentUtils.getContributorLabel(publisher.getPrimaryContributionType()));

            // Nothing is bound when ArraysKt.firstOrNull yields no publisher.
            holder.container.setOnClickListener(new ClickActionListener(25, publisher, this, row, false));
        }
    }

    public static void setImageResourceChecked(AppCompatImageView view, int resId) {
        if (view instanceof ImageView) {
            // AppCompatImageView extends ImageView, so any non-null view takes this branch. The
            // resource is then set through FS.Resources_setImageResource rather than directly on
            // the view.
            FS.Resources_setImageResource((ImageView) view, resId);
        } else {
            view.setImageResource(resId);
        }

    }
}
