package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A single Function1 whose behavior is selected by kind. Cases that only cast still throw
 * ClassCastException when given an argument of the wrong type.
 */
public final class DispatchFunction1 implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 19:
                ((List) obj).getClass();
                return Unit.INSTANCE;
            case 20:
                ((List) obj).getClass();
                return Unit.INSTANCE;
            // The other kinds (built by no file of the app; 16 and 17 only by the library twin
            // EditorInfoBuilder) stand word for word in DispatchFunction1UnbuiltCases.
            default:
                ErrorReporter.unreachable();
                return Unit.INSTANCE;
        }
    }

    public DispatchFunction1(int kind) {
        this.kind = kind;
    }
}
