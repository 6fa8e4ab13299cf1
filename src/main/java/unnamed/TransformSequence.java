/*
 * A Kotlin Sequence whose iterator depends on kind. Kind 0 wraps the source as a Source and pairs
 * it with a ClasspathFilter in v36. Kind 1 builds a SequenceIterator with a byte marker, and any
 * other kind builds the plain SequenceIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class TransformSequence implements Sequence {

    public final int kind;

    public final Object source;

    public final kotlin.Function function;

    public TransformSequence(Sequence sequence, kotlin.Function composeLambda2, int i2) {
        this.kind = i2;
        this.source = sequence;
        this.function = composeLambda2;
    }

    @Override
    public final Iterator iterator() {
        int i2 = this.kind;
        if (i2 != 0) {
            if (i2 != 1) {
                return new SequenceIterator(this);
            }
            return new SequenceIterator(this, (byte) 0);
        }
        // The casts assume source is a Source and function a ClasspathFilter; other types throw
        // ClassCastException here.
        return new v36(new SourceWrapper((Source) this.source), (ClasspathFilter) this.function);
    }

    /**
     * Always kind 1, with the Function0 as source and the Function1 as function; getClass rejects
     * a null function1.
     */
    public TransformSequence(Function1 function1, Function0 function0) {
        function1.getClass();
        this.kind = 1;
        this.source = function0;
        this.function = (kotlin.Function) function1;
    }
}
