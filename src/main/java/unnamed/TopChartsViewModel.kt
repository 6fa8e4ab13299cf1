package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The top charts screen (TopChartsFragment): pages of recommended documents
 * (ApiRequests.GetTopChartsDocuments) for the content types, interests and catalogue tiers chosen
 * in the filters drawer. Every answer, of a next page or of a reload, arrives on the one LiveData
 * that fetchTopCharts returns, which the fragment observes. The fragment resets the paging state
 * (hasMore, offset, loadedCount, isFetching) and cancels running requests before a reload.
 */
class TopChartsViewModel : ViewModel() {

    /** False once the server answers that no page follows (has_more_pages). */
    var hasMore = true

    /** The last page answered; 0 before the first answer. */
    var offset = 0

    /** Documents received since the last reset (the fragment stops asking at 200). */
    var loadedCount = 0

    /** True while a request is running, so scrolling does not start another one. */
    var isFetching = false

    private val topCharts = MutableLiveData<ApiResult<TopChartsDocuments>?>()

    /**
     * Requests [page] of the top charts with the given filters (an empty list sends no filter of
     * that kind) and, when given, within the compilation the first page answered with. The answer,
     * success or failure, is posted to the returned LiveData.
     */
    fun fetchTopCharts(
        contentTypes: List<String>,
        interests: List<Int>,
        catalogTiers: List<String>,
        page: Int,
        compilationId: String?,
    ): LiveData<ApiResult<TopChartsDocuments>?> {
        isFetching = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ApiClient.get(
                    ApiRequests.GetTopChartsDocuments.build(
                        contentTypes.toTypedArray(),
                        interests.toIntArray(),
                        catalogTiers.toTypedArray(),
                        page,
                        PAGE_SIZE,
                        compilationId,
                    )
                ).execute()
            }
            isFetching = false
            if (result.isSuccess) {
                val answer: TopChartsDocuments? = result.data
                hasMore = answer?.has_more_pages == true
                loadedCount += answer?.documents?.size ?: 0
                offset = page
            }
            topCharts.value = result
        }
        return topCharts
    }

    /** Loads the first page again with new filters; the answer arrives as any other page's. */
    fun reload(contentTypes: List<String>, interests: List<Int>, catalogTiers: List<String>) {
        fetchTopCharts(contentTypes, interests, catalogTiers, 1, null)
    }

    companion object {
        /**
         * Documents asked for per page (page_size): the size the tree's other discover document
         * list sends (InterestListViewModel.fetchNextPage, discover/interest/documents, also paged
         * from 1 with an optional compilation_id).
         */
        const val PAGE_SIZE = 20
    }
}
