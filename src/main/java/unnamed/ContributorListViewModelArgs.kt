package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds ContributorListFragment's view model from the fragment's arguments (none: an empty bundle). */
class ContributorListViewModelArgs(private val arguments: Bundle?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ContributorListViewModel(arguments ?: Bundle()) as T
}
