/*
 * Saved suspension state for AudioPlayerSink.process: the fields hold the locals, loop indexes and
 * references that process needs across a suspension, and invokeSuspend re-enters process with this
 * object alone.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link AudioPlayerSink#process}. */
public final class AudioSinkContinuation extends ContinuationImpl {
    public PairValue firstPair;
    public PairValue secondPair;
    public TrackItem[] firstTracks;
    public StreamItem[] firstStreams;
    public TrackItem[] secondTracks;
    public StreamItem[] secondStreams;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public Object result;
    public int label;
    public LocalRef firstRef;
    public ScopeRef scope;
    public TaskRef task;
    public LocalRef secondRef;
    public LocalRef thirdRef;
    public final AudioPlayerSink sink;

    public AudioSinkContinuation(AudioPlayerSink audioPlayerSink, Continuation completion) {
        super(completion);
        this.sink = audioPlayerSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entry; process receives null for its other four
        // arguments, so it must resume from what is stored in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.sink.process(null, null, null, null, this);
    }
}
