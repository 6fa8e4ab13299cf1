/*
 * Factory2 whose create returns null for every kind and every input; NONE is the shared instance
 * with kind 0.
 */
package unnamed;

public final class NullProvider implements Factory2 {

    public final static NullProvider NONE = new NullProvider(0);

    public final int kind;

    public NullProvider(int i) {
        kind = i;
    }

    @Override
    public final Object create(Object input, EventListener8 resultListener) {
        switch(kind) {
            case 0:
                return null;
        }
        return null;
    }
}
