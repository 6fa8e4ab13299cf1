package unnamed;

/**
 * What a quick reads row's click opens (QuickReadsModuleHandler: the first commit's
 * new Dispatcher(6, false), a name other shapes use in the tree): primary holds the row's article
 * (a Document), secondary the module's fragment. ClickActionListener2 kind 13 reads it.
 */
public final class QuickReadClickTarget {
    public final int kind;
    public final boolean flag;
    public Object primary;
    public Object secondary;

    public QuickReadClickTarget(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
