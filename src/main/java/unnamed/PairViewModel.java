package unnamed;

public final class PairViewModel extends ViewModel2 {
    public final MutableLiveData2 mutableFirst = new MutableLiveData2();
    
    public final MutableLiveData2 first;

    public final MutableLiveData2 mutableSecond = new MutableLiveData2();
    
    public final MutableLiveData2 second;

    public PairViewModel() {
        // The public fields alias the mutable holders, so observers of first and second see every
        // value posted to them.
        this.first = this.mutableFirst;
        this.second = this.mutableSecond;
    }
}
