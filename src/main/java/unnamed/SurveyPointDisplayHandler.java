package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind picks both the type that target is cast to and what accept does with result, so the two
 * must be paired correctly at construction.
 */
public final class SurveyPointDisplayHandler {
    public final int kind;
    public final Object target;

    public SurveyPointDisplayHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 shows the requested survey point in the SurveyActivity (no file builds it: kept out in
    // SurveyPointDisplayHandlerUnbuiltCases); the other kinds forward the result to a callback.
    public final void accept(Object result) {
        switch (this.kind) {
            // Kinds 1 to 6 and any other value only forward result unchanged; a target of the
            // wrong callback type fails with ClassCastException.
            case 1:
                ((Function1) this.target).invoke(result);
                return;
            case 2:
                ((Function1) this.target).invoke(result);
                return;
            case 3:
                ((Function1) this.target).invoke(result);
                return;
            case 4:
                ((Function1) this.target).invoke(result);
                return;
            case 5:
                ((Function1) this.target).invoke(result);
                return;
            case 6:
                ((Function1) this.target).invoke(result);
                return;
            default:
                ((Function1) this.target).invoke(result);
                return;
        }
    }
}
