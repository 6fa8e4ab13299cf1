package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 whose behavior is picked by mode. Cases 13/14, 15/16, 17/18, 19/20, 21/22 and 23/24
 * convert in opposite directions.
 */
public final class MappingFunction2 implements Function1 {
    public final int mode;

    public MappingFunction2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object $receiver) {
        int zero = 0;
        switch (mode) {
            case 0 -> {
                Throwable error = (Throwable) $receiver;
                return Unit.INSTANCE;
            }
            // Modes 1 to 28 (and the RenderableType constructor's mode 6) are built by no file; they
            // stand word for word in MappingFunction2UnbuiltCases. Mode 29 (AnnotationMapper) takes
            // the default branch.
            default -> {
                ColorCache cache = (ColorCache) $receiver;
                return cache.color;
            }
        }
    }
}
