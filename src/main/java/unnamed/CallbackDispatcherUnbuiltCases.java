package unnamed;

// Unbuilt cases (kept out like a twin): the kinds of CallbackDispatcher that no file builds (0, 1, 2; the tree builds 6, 7 and 8), moved word for word.
public final class CallbackDispatcherUnbuiltCases {
    public final int kind;
    public final Object delegate;

    public CallbackDispatcherUnbuiltCases(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public Object apply(Object input) {
        switch (kind) {
            case 1: {
                ResultHandler fn = (ResultHandler) delegate;
                fn.invoke(input);
                return null;
            }

            case 2: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return (ConsumerHolder) mapped.invoke(input);
            }

            default:
                return null;
        }
    }

    public void onAccountInfo(Object accountInfo) {
        switch (kind) {
            case 0:
                ((ResultHandler) delegate).invoke(accountInfo);
                break;

            default:
                break;
        }
    }
}
