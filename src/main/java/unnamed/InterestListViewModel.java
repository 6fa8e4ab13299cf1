/*
 * Pages through the documents of one interest and exposes them as LiveData for a list screen.
 * fetchNextPage builds a discover/interest/documents request from the interest id, content type,
 * sort type and selected compilation id, and sends it with a ResponseCallback. updateDisplayItems
 * turns a document list into the carousel rows that displayItems publishes. The isFetching flag
 * keeps a new request from starting while one is still marked as in progress.
 */
package unnamed;

import com.solvirel.api.ApiClient;
import kotlin.collections.MapsKt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class InterestListViewModel
extends ViewModel {
    public boolean isFetching;
    public final ContentType2 contentType;
    public final int interestId;
    public final ListItemFactory itemFactory;
    /**
     * Last requested page number; it starts at 0 and is raised before each request, so the first
     * fetch asks for page 1.
     */
    public int page;
    /**
     * A value of 0 means no sort: the request then omits sort_type and no filter row is shown.
     */
    public int sortType;
    public final MutableLiveData compilationId;
    public final MutableLiveData displayItems = new MutableLiveData();
    public final MutableLiveData hasNextPage;
    public final MutableLiveData isLoading;
    /** False after a page failed to load (the fragment shows the error state), true after one loaded. */
    public final MutableLiveData loadSucceeded = new MutableLiveData();

    public InterestListViewModel(int interestId, ContentType2 contentType, int sortType) {
        this.hasNextPage = new MutableLiveData();
        this.hasNextPage.setValue(Boolean.FALSE);
        this.compilationId = new MutableLiveData();
        this.isLoading = new MutableLiveData();
        this.isLoading.setValue(Boolean.FALSE);
        this.interestId = interestId;
        this.contentType = contentType;
        this.sortType = sortType;
        this.itemFactory = new ListItemFactory(LibrarySection.INTEREST_LIST, kotlin.collections.CollectionsKt.emptyList(), null, null, null);
    }

    public final void fetchNextPage() {
        // While isFetching is true, further calls do nothing, so page does not advance past a
        // request still in flight.
        if (!this.isFetching) {
            int nextPage = ++this.page;
            this.isFetching = true;
            int sortType = this.sortType;
            String compilationId = (String) this.compilationId.getValue();
            ApiRequest3 request = new ApiRequest2("discover/interest/documents", InterestDocumentsResponse.class, false);
            int interestId = this.interestId;
            if (interestId != 0) {
                // addParam takes the value first and the parameter name second; a zero interest
                // id, a null content type and a null compilation id are left out of the query.
                request.addParam(interestId, "interest_id");
            }
            ContentType2 contentType = this.contentType;
            if (contentType != null) {
                request.addParam(contentType.getName(), "content_type");
            }
            if (sortType != 0) {
                request.addParam(BuilderAppendHelper.sortTypeName(sortType), "sort_type");
            }
            if (compilationId != null) {
                request.addParam(compilationId, "compilation_id");
            }
            request.addParam(nextPage, "page");
            request.addParam(20, "page_size");
            request.build();
            ApiClient.get(request).enqueue(new ResponseCallback(8, this));
        }
    }

    public final void updateDisplayItems(List list) {
        this.itemFactory.setDocuments(list);
        MutableLiveData displayItems = this.displayItems;
        ListItemFactory listItemFactory = this.itemFactory;
        int sortType = this.sortType;
        ArrayList items = new ArrayList();
        // Row order is fixed: the dunning promo first when the user is in dunning, then the sort
        // filter row, then either the document rows or a single empty-state row.
        if (UserManager2.instance.isDunning()) {
            items.add(PromoFactory.createDunningPromo());
        }
        if (sortType != 0) {
            CarouselData filter = new CarouselData();
            filter.setType("client_interest_list_filter");
            String sortTypeName = BuilderAppendHelper.sortTypeName(sortType);
            filter.setAuxData(kotlin.collections.MapsKt.mapOf(new Pair<>("sort_type", sortTypeName)));
            items.add(filter);
        }
        // XOR with true negates, so the document rows are built only when the factory holds at
        // least one document.
        if (listItemFactory.documents.isEmpty() ^ true) {
            items.addAll(listItemFactory.buildItems(kotlin.collections.CollectionsKt.emptyList()));
        } else {
            CarouselData emptyState = new CarouselData();
            emptyState.setType("empty_state");
            emptyState.setTitle(SolvirelApp.instance.getString(R.string.generic_empty_title));
            items.add(emptyState);
        }
        CarouselData[] carouselItems = (CarouselData[]) items.toArray(new CarouselData[0]);
        displayItems.setValue(new DiscoverResponse(carouselItems, null));
    }
}
