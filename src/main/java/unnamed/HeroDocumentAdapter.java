/*
 * Shows a carousel module of type hero_document using its first document, with header, title,
 * author, thumbnail, action button, optional rating, subtitle and save controls. canHandle matches
 * the type string. isSupported also requires a first document and a non-empty subtitle. createItem
 * pairs the data with its context. bindViewHolder fills a HeroViewHolder and wires its listeners.
 * Thumbnails are bound to a lazily resolved ViewCacheViewModel during binding and released in
 * onViewRecycled.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveButton;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import java.util.UUID;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class HeroDocumentAdapter extends ModuleHandler {
    /**
     * Holds this adapter as primary and the fragment as secondary. Every HeroViewHolder receives
     * it, and binding and recycling read both back out of it.
     */
    public final TypedHolder actionHandler;
    /**
     * The largest title max-lines seen across binds. It starts at 0 and only ever grows.
     */
    public int maxLines;
    public final DataHolder presenter;

    public HeroDocumentAdapter(AnalyticsFragment fragment, ModuleContext2 context) {
        super(fragment, context);
        FragmentProvider fragmentProvider = new FragmentProvider(fragment, 4);
        // LazyThreadSafetyMode.NONE makes an unsynchronized lazy. The same lazy feeds all three
        // arguments below, so they all resolve one owner.
        Lazy lazy = StateFlowFactory.createLazy(LazyThreadSafetyMode.NONE, new OwnerProducer(4, fragmentProvider));
        this.presenter = new DataHolder(dud.a.b(ViewCacheViewModel.class), new OwnerLambda(lazy, 24), new ViewModelFactory(fragment, lazy, 4), new OwnerLambda(lazy, 25));
        this.actionHandler = new TypedHolder(11, this, fragment);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new HeroViewHolder(view, this.actionHandler);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hero_document;
    }

    @Override
    public final boolean isSupported(CarouselData carouselData) {
        Document[] documents = carouselData.getDocuments();
        // A null array and an empty array both give null here, which rejects the module.
        Document firstDocument = documents != null ? (Document) ArrayHelpers.firstOrNull(documents) : null;
        return firstDocument != null && !TextUtils.isEmpty(carouselData.getSubtitle());
    }

    @Override
    public final boolean canHandle(CarouselData carouselData) {
        return ModuleTypes.isOfType(carouselData, "hero_document");
    }

    @Override
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext info) {
        return new ContextBoundHandler(this, carouselData, info);
    }

    @Override
    public final void bindViewHolder(ResolvedMatch invokable, BaseViewHolder2 viewHolder, int i, BaseCarouselAdapter baseCarouselAdapter) {
        ContextBoundHandler contextBoundHandler = (ContextBoundHandler) invokable;
        HeroViewHolder heroViewHolder = (HeroViewHolder) viewHolder;
        CarouselData carouselData = contextBoundHandler.context;
        Document[] documents = carouselData.getDocuments();
        // Uses first rather than firstOrNull, because binding assumes isSupported already found a
        // document.
        Document firstDocument = (Document) ArrayHelpers.first(documents);
        // One page-view UUID ties the three click listeners and the recommendation-view log to
        // this page view.
        UUID uuid = ((PageViewSource) contextBoundHandler.info.host).getPageViewUUID();
        String analyticsId = firstDocument.getAnalyticsId();
        // Narrow layouts use the todays_pick string; all others use todays_top_pick.
        heroViewHolder.headerView.setText(SolvirelApp.instance.getResources().getBoolean(R.bool.is_narrow_layout) ? this.fragment.getString(R.string.todays_pick) : this.fragment.getString(R.string.todays_top_pick));
        heroViewHolder.titleView.setText(firstDocument.getTitle());
        heroViewHolder.authorView.setText(this.fragment.getString(R.string.by_author_name, firstDocument.getFirstAuthorOrPublisherName()));
        ThumbnailView thumbnailView = heroViewHolder.thumbnailView;
        TypedHolder viewHolderViewHolder = heroViewHolder.actionHandler;
        int serverId = firstDocument.getServerId();
        AnalyticsFragment fragment = (AnalyticsFragment) viewHolderViewHolder.secondary;
        HeroDocumentAdapter thiz = (HeroDocumentAdapter) viewHolderViewHolder.primary;
        DataHolder dataHolder = thiz.presenter;
        ViewCacheViewModel viewModel = (ViewCacheViewModel) dataHolder.getValue();
        kea viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // Thumbnail updates follow the fragment's view lifecycle owner. onViewRecycled passes this
        // same holder to unbind.
        viewModel.bind(serverId, viewLifecycleOwner, new CallbackObserver(new EventCallback(thumbnailView, 0), 16), heroViewHolder);
        heroViewHolder.thumbnailView.setOnLongClickListener(new AlignmentChangeListener(24, this));
        // Listener modes 0, 1 and 2 are attached to the thumbnail, the whole item and the action
        // button respectively.
        heroViewHolder.thumbnailView.setOnClickListener(new HeroClickListener(uuid, analyticsId, this, firstDocument, 0));
        // For example, a title allowing 2 lines followed by one allowing 3 leaves maxLines at 3
        // for every later bind. A title forced to 1 line below never lowers it.
        this.maxLines = Math.max(this.maxLines, heroViewHolder.titleView.getMaxLines());
        // A square fixed-height thumbnail forces a single title line.
        heroViewHolder.titleView.setMaxLines(heroViewHolder.thumbnailView.getAspectRatioType() == AspectRatioType.SQUARE_FIXED_HEIGHT ? 1 : this.maxLines);
        heroViewHolder.itemView.setOnClickListener(new HeroClickListener(uuid, analyticsId, this, firstDocument, 1));
        heroViewHolder.actionButton.setText(firstDocument.isAudioBook() ? this.fragment.getString(R.string.listen_now) : this.fragment.getString(R.string.read_now));
        heroViewHolder.actionButton.setOnClickListener(new HeroClickListener(uuid, analyticsId, this, firstDocument, 2));
        // This is logged on every bind, so rebinding the same item logs it again.
        RecommendationAnalytics.logRecommendationView(uuid, analyticsId);
        SaveIcon saveIcon = heroViewHolder.saveIcon;
        // The save icon, rating bar, subtitle and save button may be absent from the layout, which
        // is why each has a null check.
        if (saveIcon != null) {
            saveIcon.setDocument(firstDocument, FeedModuleType.hero_document);
        }
        RatingBar ratingBar = heroViewHolder.ratingBar;
        if (ratingBar != null) {
            DocumentRating rating = firstDocument.getRating();
            // The rating shows only at 4.0 or above: 3.9 hides the bar and 4.0 shows it.
            if (rating != null && rating.getAverageRating() >= 4.0f) {
                ratingBar.setRating(rating.getAverageRating());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }
        TextView textView = heroViewHolder.subtitleView;
        if (textView != null) {
            textView.setText(carouselData.getSubtitle());
        }
        SaveButton saveButton = heroViewHolder.saveButton;
        if (saveButton != null) {
            saveButton.setDocument(firstDocument, FeedModuleType.hero_document);
        }
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 viewHolder) {
        HeroViewHolder heroViewHolder = (HeroViewHolder) viewHolder;
        TypedHolder viewHolderViewHolder = heroViewHolder.actionHandler;
        ThumbnailView thiz = heroViewHolder.thumbnailView;
        // Releases the holder that bindViewHolder bound, then sets the thumbnail model to null.
        DataHolder dataHolder = ((HeroDocumentAdapter) viewHolderViewHolder.primary).presenter;
        ((ViewCacheViewModel) dataHolder.getValue()).unbind(heroViewHolder);
        thiz.setModel(null);
    }

    /**
     * Opens the document through DocumentLauncher with referrer hero_document. requireActivity
     * throws IllegalStateException if the fragment has no activity.
     */
    public final void showDocumentDialog(Document document, boolean directReading) {
        DocumentLauncher launcher = DocumentLauncher.create(this.fragment.requireActivity());
        launcher.setDocument(document);
        launcher.title = document.getTitle();
        launcher.referrer = "hero_document";
        launcher.directReading = directReading;
        launcher.launch();
    }
}
