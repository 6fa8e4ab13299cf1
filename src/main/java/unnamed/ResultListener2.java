package unnamed;

/**
 * A single-method callback that receives a ParcelableEvent.
 */
public interface ResultListener2 {
    void onEvent(ParcelableEvent parcelableEvent);
}
