/*
 * Singleton g3d that reports cw5 from both a and c and creates an ew5 from the lda passed to b.
 */
package unnamed;

import java.util.logging.Logger;

public final class ProcessorFactory2 implements g3d {
    public static final Logger logger = Logger.getLogger(ProcessorFactory2.class.getName());
    public static final ProcessorFactory2 INSTANCE = new ProcessorFactory2();

    @Override
    public Class<?> a() {
        return cw5.class;
    }

    @Override
    public Object b(lda primitives) {
        return new ew5(primitives);
    }

    @Override
    public Class<?> c() {
        return cw5.class;
    }
}
