/*
 * Carousel module handler for podcast episode rows. It claims carousels of type
 * client_podcast_episode_list_item whose documents are all eligible, inflates
 * all_episodes_podcast_item, and fills the row from the carousel's first document. Two view models
 * come from lazily resolved fragment-scoped producers: a ViewCacheViewModel and a
 * ThrottledViewModel. Binding registers the view holder with the ViewCacheViewModel under the
 * document's server id and the fragment's view lifecycle. onViewRecycled removes the holder again
 * and clears its thumbnail, so binding and recycling must stay paired.
 */
package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.PodcastEpisodeListUiItem;

public final class PodcastEpisodeListModule extends unnamed.ModuleHandler {

    public static final ReferrerType REFERRER = ReferrerType.REFERRER_CUSTOM_LIST;
    public final unnamed.DataHolder itemViewModel;
    public final unnamed.DataHolder podcastViewModel;

    public PodcastEpisodeListModule(final AnalyticsFragment fragment,
                                    final unnamed.ModuleContext2 listener) {
        super(fragment, listener);
        // LazyThreadSafetyMode.NONE does no locking, so the producer must not be first resolved
        // from two threads at once.
        final Lazy fragmentViewModelProducer = StateFlowFactory.create(LazyThreadSafetyMode.NONE,
                                new LambdaAdapter(4, new FragmentProvider(fragment, 13)));
        podcastViewModel = new unnamed.DataHolder(
                Reflection.factory.b(ViewCacheViewModel.class),
                new unnamed.ViewModelSource(fragmentViewModelProducer, 4),
                new unnamed.ViewModelInitializer(fragment, fragmentViewModelProducer, 14),
                new unnamed.ViewModelSource(fragmentViewModelProducer, 5)
        );
        final Lazy lastActionViewModelProducer = StateFlowFactory.create(LazyThreadSafetyMode.NONE,
                                new LambdaAdapter(5, new FragmentProvider(fragment, 14)));
        itemViewModel = new unnamed.DataHolder(
                Reflection.factory.b(ThrottledViewModel.class),
                new unnamed.ViewModelSource(lastActionViewModelProducer, 6),
                new unnamed.ViewModelInitializer(fragment, lastActionViewModelProducer, 13),
                new unnamed.ViewModelSource(lastActionViewModelProducer, 7)
        );
        // getClass throws NullPointerException if the app component has not been set yet.
        AppContainer.component.getClass();
    }

    @Override
    public final boolean isSupported(CarouselData carousel) {
        final Document[] documents = carousel.getDocuments();
        // A null or empty document array is rejected, and a single ineligible document rejects the
        // whole carousel.
        if (documents != null && documents.length != 0) {
            for (final Document document : documents) {
                if (!FragmentHolder.isEligible(document)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean canHandle(final CarouselData carousel) {
        return ModuleTypes.hasType(carousel, "client_podcast_episode_list_item");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.all_episodes_podcast_item;
    }

    @Override
    public final BaseViewHolder2 createViewHolder(final View view) {
        return new PodcastEpisodeViewHolder(view);
    }

    @Override
    public final ResolvedMatch createItem(final CarouselData carouselData, final ItemContext itemContext) {
        return new AuxModuleRow(this, carouselData, itemContext, 1);
    }

    @Override
    public final void bindViewHolder(final ResolvedMatch row, final BaseViewHolder2 holder, final int position, final unnamed.BaseCarouselAdapter carouselAdapter) {
        // The row is cast to ContextBoundHandler, so the AuxModuleRow made by createItem must be
        // one, or binding throws ClassCastException.
        final ContextBoundHandler moduleRowItemHolder = (ContextBoundHandler) row;
        final PodcastEpisodeViewHolder viewHolder = (PodcastEpisodeViewHolder) holder;
        final CarouselData carousel = moduleRowItemHolder.context;
        // Only the first document is shown. With a null carousel or a null array, nothing is set,
        // and a recycled view keeps whatever it showed before.
        final Document document = (carousel == null || carousel.getDocuments() == null)
                ? null
                : carousel.getDocuments()[0];
        final PodcastEpisodeListUiItem episodeListItem = viewHolder.episodeItem;
        if (document != null) {
            episodeListItem.setEpisodeName(document.getTitle());
            episodeListItem.setPodcastName(document.getSecondarySubtitle());
            episodeListItem.setDescription(document.getDescription());
            episodeListItem.setDate(FragmentHolder.formatDate(document));
            ((ViewCacheViewModel) podcastViewModel.getValue()).bind(
                    document.getServerId(),
                    fragment.getViewLifecycleOwner(),
                    new CallbackObserver(new EpisodeObserver(viewHolder, 0), 28),
                    viewHolder
            );
            episodeListItem.getSaveIcon()
                    .setDocument(document, FeedModuleType.bookpage_podcast_episode_list);
            episodeListItem.setFootnote(FragmentHolder.formatFootnote(document));
            // The row and the play button get the same listener type. Kind 0 is for the row and
            // kind 1 for the button.
            episodeListItem.setOnClickListener(
                    new PodcastCellClickListener(this, document, 0)
            );
            episodeListItem.getPlayButton()
                    .setOnClickListener(new PodcastCellClickListener(this, document, 1));
        }
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 holder) {
        PodcastEpisodeViewHolder podcastEpisodeViewHolder = (PodcastEpisodeViewHolder) holder;
        ViewCacheViewModel podcastViewModel = (ViewCacheViewModel) this.podcastViewModel.getValue();
        podcastViewModel.removeViewHolder(podcastEpisodeViewHolder);
        // The thumbnail model is reset to null so the reused view starts without the previous
        // episode's thumbnail.
        podcastEpisodeViewHolder.episodeItem.setThumbnailModel(null);
    }
}
