package unnamed

import androidx.fragment.app.Fragment
import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.FailureInfo
import com.solvirel.api.models.Document
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.GridCollectionFragment
import org.greenrobot.eventbus.EventBus

/**
 * One API callback class for several screens; [kind] says which request it answers and [owner]
 * is the screen (or call) that sent it:
 * - 1: AnnualPlanUpsellPromoFragment's "payments/convert_plan": on success the billing
 *   confirmation is posted (MainMenuActivity shows it) and the upsell's activity closes; on
 *   failure the progress dialog goes and the purchase-failed dialog is shown.
 * - 5: GridCollectionFragment's page of "collections/documents": the page's documents are
 *   appended to the grid and the loading footer is hidden.
 * - 8: InterestListViewModel's page of "discover/interest/documents": the page's documents are
 *   added to the list, the next page and compilation are kept, and loading ends (on failure with
 *   loadSucceeded false, which shows the error state).
 * - 10: LibraryDocumentManager's DELETE "users/library" (owner: the call itself): a failure is
 *   logged with the call; success needs nothing more (the documents are already removed locally).
 */
class ResponseCallback<T>(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : ApiCallback<T>() {

    override fun onSuccess(response: T) {
        when (kind) {
            1 -> {
                val fragment = owner as AnnualPlanUpsellPromoFragment
                val activity = fragment.activity
                if (activity != null) {
                    dismissProgressDialog(activity.supportFragmentManager)
                }
                EventBus.getDefault().post(BillingConfirmationEvent())
                activity?.finish()
            }
            5 -> {
                val fragment = owner as GridCollectionFragment
                fragment.isLoading = false
                val footerAdapter = fragment.adapter ?: return
                footerAdapter.hideFooter()
                @Suppress("UNCHECKED_CAST")
                val page = response as Array<Document>?
                if (page != null && page.isNotEmpty()) {
                    val grid = footerAdapter.delegate as DocumentGridAdapter
                    @Suppress("UNCHECKED_CAST")
                    (grid.documents as java.util.ArrayList<Any?>).addAll(page)
                    footerAdapter.notifyDataSetChanged()
                }
            }
            8 -> {
                val viewModel = owner as InterestListViewModel
                val page = response as InterestDocumentsResponse
                viewModel.isFetching = false
                viewModel.hasNextPage.value = page.has_more_pages
                viewModel.compilationId.value = page.compilation_id
                val documents = ArrayList<Document>(viewModel.itemFactory.documents)
                page.documents?.let { documents.addAll(it) }
                viewModel.updateDisplayItems(documents)
                viewModel.isLoading.value = false
                viewModel.loadSucceeded.value = true
            }
            else -> Logger.logDebugWithTag(TAG, "kind $kind: success")
        }
    }

    override fun onFailure(failureInfo: FailureInfo) {
        when (kind) {
            1 -> {
                val fragment = owner as Fragment
                val activity = fragment.activity ?: return
                val fragmentManager = activity.supportFragmentManager
                dismissProgressDialog(fragmentManager)
                val dialogBuilder = DialogBuilder(24)
                dialogBuilder.setTitleId(R.string.payment_purchase_failed_title)
                dialogBuilder.setMessageId(R.string.payment_purchase_failed)
                dialogBuilder.setPositiveButtonId(R.string.OK)
                dialogBuilder.show2(fragmentManager, "AnnualPlanUpsellPromoFragment")
            }
            5 -> {
                val fragment = owner as GridCollectionFragment
                fragment.isLoading = false
                fragment.adapter?.hideFooter()
                Logger.logError(TAG, "collection ${fragment.collectionId} page ${fragment.page} failed: $failureInfo")
            }
            8 -> {
                val viewModel = owner as InterestListViewModel
                viewModel.isFetching = false
                viewModel.isLoading.value = false
                viewModel.loadSucceeded.value = false
                Logger.logError(TAG, "interest ${viewModel.interestId} page ${viewModel.page} failed: $failureInfo")
            }
            10 -> {
                val call = owner as ApiClient.Call<*>
                Logger.logError(TAG, "removing documents from the library failed ($call): $failureInfo")
            }
            else -> Logger.logError(TAG, "kind $kind failed: $failureInfo")
        }
    }

    private companion object {
        const val TAG = "ResponseCallback"
    }
}
