/*
 * ViewModel holding two LiveData values; first and second are the same objects as mutableFirst and
 * mutableSecond, so a value set through either name reaches observers of both.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PairViewModel extends ViewModel {
    public final MutableLiveData mutableFirst = new MutableLiveData();
    
    public final MutableLiveData first;

    public final MutableLiveData mutableSecond = new MutableLiveData();
    
    public final MutableLiveData second;

    public PairViewModel() {
        this.first = this.mutableFirst;
        this.second = this.mutableSecond;
    }
}
