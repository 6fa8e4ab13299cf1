package unnamed;

public abstract class BaseWrapper extends ItemBinderBase {
    public BaseWrapper(ViewBinding binding) {
        super(binding);
    }
}
