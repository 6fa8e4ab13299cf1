package unnamed;

// Unbuilt cases (kept out like a twin): the constructor of MultiTypeHandler over a MultiAdapter's list, which no file
// calls (its ReadOnlyList is a library twin).
public final class MultiTypeHandlerUnbuiltCases {
    public Object target;

    public MultiTypeHandlerUnbuiltCases(MultiAdapter multiAdapter) {
        this.target = (ReadOnlyList) multiAdapter.target;
    }
}
