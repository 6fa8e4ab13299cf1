/*
 * Protobuf-lite message with four repeated fields: two int lists, items and others, and two
 * further lists, flags and values. Each field starts as a shared empty list. The addAll methods
 * first replace a list that is not mutable, using grow or makeMutable, and then append to it. The
 * clear methods reset the field to the shared empty list. dynamicMethod answers the runtime's
 * requests for the parser, default instance, builder, new instance, schema info and initialized
 * flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExperimentConfig extends GeneratedMessage {
    /**
     * The single default instance. It is registered by class in the static block, and newBuilder
     * and dynamicMethod both start from it.
     */
    private static final ExperimentConfig DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under double-checked locking. It is volatile so that other
     * threads see the fully assigned parser.
     */
    private static volatile Parser PARSER;
    private ProtoIntList items;
    private ProtoIntList others;
    private IndexedListView flags;
    private IndexedListView values;

    static {
        DEFAULT_INSTANCE = new ExperimentConfig();
        registerDefaultInstance(ExperimentConfig.class, DEFAULT_INSTANCE);
    }

    public ExperimentConfig() {
        super();
        this.items = ProtoIntArrayList.EMPTY;
        this.others = ProtoIntArrayList.EMPTY;
        this.flags = EmptyProtoList.EMPTY;
        this.values = EmptyProtoList.EMPTY;
    }
    public static ExperimentConfigBuilder newBuilder() {
        return (ExperimentConfigBuilder) DEFAULT_INSTANCE.toBuilder();
    }
    public static ExperimentConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final IndexedListView getValuesList() {
        return this.values;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final void addAllItems(final Iterable iterable) {
        ProtoIntList list = this.items;
        if (!((ProtoListImpl) list).isMutable) {
            ProtoIntArrayList array = (ProtoIntArrayList) list;
            // The new list is asked for twice the current size. For example, 3 elements give
            // grow(6), and the shared empty list gives grow(0).
            int size = array.size;
            this.items = array.grow(size + size);
        }
        ProtoLists.addAll(iterable, this.items);
    }

    public final void clearItems() {
        this.items = ProtoIntArrayList.EMPTY;
    }

    public final void addAllOthers(final List list) {
        ProtoIntList list2 = this.others;
        // Same replace-then-append steps as addAllItems, applied to others.
        if (!((ProtoListImpl) list2).isMutable) {
            ProtoIntArrayList array = (ProtoIntArrayList) list2;
            int size = array.size;
            this.others = array.grow(size + size);
        }
        ProtoLists.addAll(list, this.others);
    }

    public final void clearOthers() {
        this.others = ProtoIntArrayList.EMPTY;
    }

    public final void addAllFlags(final ArrayList list) {
        IndexedListView list2 = this.flags;
        // Non-int lists are replaced through BuilderHelper.makeMutable rather than grow before
        // elements are appended.
        if (!((ProtoListImpl) list2).isMutable) {
            this.flags = BuilderHelper.makeMutable(list2);
        }
        ProtoLists.addAll(list, this.flags);
    }

    public final void clearFlags() {
        this.flags = EmptyProtoList.EMPTY;
    }

    public final void addAllValues(final Iterable iterable) {
        IndexedListView list = this.values;
        if (!((ProtoListImpl) list).isMutable) {
            this.values = BuilderHelper.makeMutable(list);
        }
        ProtoLists.addAll(iterable, this.values);
    }

    public final void clearValues() {
        this.values = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // The case number is method minus 1. Method 7 returns the parser, 6 the default instance,
        // 5 a new builder, 4 a new message, 3 schema info and 1 the byte 1. Method 2 and any other
        // value reach throw null, which throws NullPointerException.
        switch (method - 1) {
            default:
                throw null;
            case 6:
                Parser parser = ExperimentConfig.PARSER;
                if (parser == null) {
                    // The second read inside the lock keeps two threads from each creating and
                    // storing their own parser.
                    synchronized (ExperimentConfig.class) {
                        parser = ExperimentConfig.PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(ExperimentConfig.DEFAULT_INSTANCE);
                            ExperimentConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            case 5:
                return ExperimentConfig.DEFAULT_INSTANCE;
            case 4:
                return new ExperimentConfigBuilder(ExperimentConfig.DEFAULT_INSTANCE);
            case 3:
                return new ExperimentConfig();
            case 2:
                // The schema objects name CountAndTimestamp and TimedSamples as the element
                // classes that go with the info string.
                Object[] info = new Object[]{"", "", "", CountAndTimestamp.class, "", TimedSamples.class};
                return new MessageInfo(ExperimentConfig.DEFAULT_INSTANCE, "", info);
            case 0:
                return (byte) 1;
        }
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return ((ProtoIntArrayList) this.items).size();
    }

    public final List getOthersList() {
        return this.others;
    }

    public final int getOthersCount() {
        return ((ProtoIntArrayList) this.others).size();
    }

    public final IndexedListView getFlagsList() {
        return this.flags;
    }

    public final int getFlagsCount() {
        return this.flags.size();
    }
}
