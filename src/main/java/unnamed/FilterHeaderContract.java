package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The search filter header's pending state, as its drawer reads it: the filter sections being
 * edited (results) and the section picked for editing (selection).
 */
public interface FilterHeaderContract {
    MutableLiveData getResults();

    MutableLiveData getSelection();
}
