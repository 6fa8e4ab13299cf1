package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Only passes the arity of Function2 to Lambda and adds no behaviour of its own.
 */
public final class Function2Lambda extends Lambda {
    public Function2Lambda(Function2<?, ?, ?> fn) {
        super(2);
    }
}
