/*
 * Holds the suspended state of AudioPlayerSink.navigate and resumes that call by invoking navigate
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import com.solvirel.domain.entities.NavigationDestinations$EpubReader;

public final class EpubReaderContinuation extends ContinuationImpl {
    public IndexedName state;
    public NavigationDestinations$EpubReader destination;
    public Object result;
    public int label;
    public final AudioPlayerSink repository;

    public EpubReaderContinuation(AudioPlayerSink sink, Continuation continuation) {
        super(continuation);
        this.repository = sink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed.
        this.label |= 0x80000000;
        // Re-entering navigate with this continuation resumes it; the state, destination and label
        // fields are left for navigate to read.
        return this.repository.navigate(null, this);
    }
}
