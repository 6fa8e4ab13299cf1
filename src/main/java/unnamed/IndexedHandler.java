package unnamed;

public final class IndexedHandler extends ItemBinderBase {
    public final int index;

    public IndexedHandler(BindingHolder bindingHolder, int i) {
        super(bindingHolder);
        this.index = i;
    }

    @Override
    public final void apply(FaqItemBase faqItemBase, EventCallback2 eventCallback2) {
        int i = this.index;
        // Both arguments must be non-null; getClass throws NullPointerException otherwise.
        faqItemBase.getClass();
        eventCallback2.getClass();
    }
}
