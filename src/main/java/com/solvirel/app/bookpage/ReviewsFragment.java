/*
 * Lists a document's reviews in a ListView through three adapter layers: a ReviewViewHolder that
 * holds the data, a ReviewListAdapter that wraps it, and a LoadMoreAdapter that adds a small
 * loading spinner. All three layers share one ConfigState. onCreate registers on the EventBus and
 * fetches a SettingsViewModel, and onCreateView builds the chain, installs it and starts the view
 * model's coroutine. Each UserIdEvent records a user id and removes that user's review. On destroy
 * the collected ids are posted in a ReviewBlockedEvent before the fragment unregisters.
 */
package com.solvirel.app.bookpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContainer;
import unnamed.ConfigState;
import unnamed.CoroutineLauncher;
import unnamed.ViewModelScopes;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DataSetObserverAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExceptionHelper;
import unnamed.FilterBase2;
import kotlin.reflect.KClass;
import unnamed.LoadMoreAdapter;
import unnamed.ObserverCallback;
import unnamed.PresenterActionLambda;
import unnamed.ReviewBlockedEvent;
import unnamed.AccountRepository;
import unnamed.ReviewListAdapter;
import unnamed.ReviewViewHolder;
import unnamed.SettingsViewModel;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserIdEvent;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;

public class ReviewsFragment extends BaseBookPageDetailFragment {

    public ViewGroup rootView;
    public ListView reviewsList;

    /**
     * Replaced with a fresh state in onCreateView, so each new view starts from its own state.
     */
    public ConfigState reviewsState = new ConfigState(1);

    public SettingsViewModel reviewsViewModel;

    public LoadMoreAdapter listAdapter = null;

    /**
     * Final and handed to the view holder by reference, so ids added by the event handler are seen
     * there too.
     */
    public final ArrayList<Integer> reviewerIds = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; the instance is retained, so the subscription
        // spans configuration changes.
        EventBus.getDefault().register(this);

        // The view model is looked up under its qualified class name
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory viewModelFactory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, viewModelFactory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName != null) {
            reviewsViewModel = (SettingsViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelClass);
            return;
        }
        ExceptionHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bookpage_reviews, container, false);
        reviewsList = rootView.findViewById(R.id.lvReviews);

        reviewsState = new ConfigState(1);

        FragmentActivity activity = this.getActivity();

        ReviewViewHolder viewHolder = new ReviewViewHolder();
        viewHolder.expandedItems = new BitSet();
        viewHolder.reviewsState = reviewsState;
        viewHolder.resources = activity.getResources();
        // Requires a non-null document, which means the "document" argument must be present.
        viewHolder.documentId = document.getServerId();
        viewHolder.activity = activity;
        viewHolder.inflater = LayoutInflater.from(activity);
        viewHolder.reviewerIds = reviewerIds;
        viewHolder.fragment = this;
        viewHolder.reviewService = (AccountRepository) AppContainer.component.repositoryProvider.get();
        viewHolder.formatter = AppContainer.component.multiTypeHandler();

        FragmentActivity loadingListActivity = this.getActivity();

        FragmentActivity inflateActivity = this.getActivity();
        ConfigState configState = reviewsState;

        ReviewListAdapter wrappedReviewsAdapter = new ReviewListAdapter();
        wrappedReviewsAdapter.state = configState;
        wrappedReviewsAdapter.inflater = LayoutInflater.from(inflateActivity);
        wrappedReviewsAdapter.wrappedAdapter = viewHolder;
        // Changes in the view holder are relayed to the wrapping list adapter.
        viewHolder.registerDataSetObserver(new DataSetObserverAdapter(1, wrappedReviewsAdapter));
        wrappedReviewsAdapter.emptyStateAdapter = (ReviewViewHolder) FilterBase2.unwrap(viewHolder);

        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter();
        loadMoreAdapter.adapter = wrappedReviewsAdapter;
        // The load-more adapter observes both the wrapper here and the inner view holder below,
        // told apart by the second argument.
        wrappedReviewsAdapter.registerDataSetObserver(new ObserverCallback(loadMoreAdapter, 0));
        loadMoreAdapter.footer = null;
        loadMoreAdapter.canLoadMore = new AtomicBoolean(true);
        loadMoreAdapter.loading = true;
        loadMoreAdapter.context = loadingListActivity;
        loadMoreAdapter.layoutResId = R.layout.loading_spinner_small;
        ReviewViewHolder currentViewHolder = (ReviewViewHolder) FilterBase2.unwrap(wrappedReviewsAdapter);
        loadMoreAdapter.innerAdapter = currentViewHolder;
        currentViewHolder.registerDataSetObserver(new ObserverCallback(loadMoreAdapter, 1));

        ConfigState reviewsState = currentViewHolder.reviewsState;
        // setLoading(false) runs only when the shared state is already active; the loading field
        // is cleared in both cases.
        if (reviewsState.active) {
            loadMoreAdapter.setLoading(false);
        }
        loadMoreAdapter.loading = false;
        listAdapter = loadMoreAdapter;

        reviewsList.setAdapter(listAdapter);
        reviewsList.setCacheColorHint(getResources().getColor(R.color.spl_color_mobile_background_primary));

        SettingsViewModel viewModel = reviewsViewModel;
        // Launched in the view model's scope, so the work is tied to the view model's life, not to
        // this view.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null,
                new PresenterActionLambda(viewModel, null, 10), 3);

        // The title is formatted with the document's review count.
        setActionBarTitle(getActivity().getString(R.string.book_page_reviews, document.getReviewsCount()));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Posted on every destroy, even when no one was blocked, so listeners get the full id
        // list.
        EventBus.getDefault().post(new ReviewBlockedEvent(reviewerIds));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIdEvent event) {
        // Reaches the view holder through the adapter chain built in onCreateView.
        ReviewViewHolder viewHolder = listAdapter.adapter.wrappedAdapter;
        reviewerIds.add(event.userId);
        int userId = event.userId;

        // Drop the review written by the blocked user
        ArrayList reviews = (ArrayList) viewHolder.reviewsState.payload;
        ReviewLegacy blockedReview = null;
        // The loop keeps the last match, so only one review is removed per event. For example,
        // with reviews by users 5, 7 and 5 and userId 5, only the third is removed. With no match,
        // remove(null) leaves a list without null entries unchanged.
        for (int index = 0; index < reviews.size(); index++) {
            ReviewLegacy review = (ReviewLegacy) reviews.get(index);
            if (review.getUser().getServerId() == userId) {
                blockedReview = review;
            }
        }
        reviews.remove(blockedReview);
        // Tells the adapter chain to redraw the list without the removed review.
        viewHolder.notifyDataSetChanged();
    }
}
