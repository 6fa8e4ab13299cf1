/*
 * Builder for ItemTree messages with three repeated lists and two nested messages. Lists are
 * shared with built messages and are copied only before the builder first adds to them.
 * buildPartial freezes the lists and hands them to the result, and mergeFromTree appends or adopts
 * another tree's lists and merges its set nested fields. mergeFrom parses input and merges the
 * result, merging even a partly parsed message when parsing fails. bitField0 tracks which lists
 * the builder owns and which nested fields are set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder3 extends ExtendableBuilder {
    /**
     * Bits 0x1, 0x2 and 0x4 mean items_, values_ and extras_ are private mutable ArrayLists. Bits
     * 0x8 and 0x10 mean options_ and config_ were set.
     */
    public int bitField0;
    public List items_;
    public List values_;
    public List extras_;
    public ItemsRequest options_;
    public RequestConfig config_;

    public static MessageBuilder3 create() {
        MessageBuilder3 builder = new MessageBuilder3();
        builder.items_ = Collections.emptyList();
        builder.values_ = Collections.emptyList();
        builder.extras_ = Collections.emptyList();
        builder.options_ = ItemsRequest.DEFAULT_INSTANCE;
        builder.config_ = RequestConfig.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final BaseMessage build() {
        ItemTree result = buildPartial();
        // buildPartial output is returned only if isInitialized; otherwise UninitializedException
        // is thrown.
        if (!result.isInitialized()) {
            throw new UninitializedException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        MessageBuilder3 builder = create();
        // buildPartial also clears this builder's ownership bits, so the clone and this builder
        // share the frozen lists, and each copies on its next add.
        builder.mergeFromTree(buildPartial());
        return builder;
    }

    @Override
    public final MessageBuilder5 mergeFrom(CodedInput input, ListenerRegistry extensionRegistry) {
        try {
            ItemTree partial = null;
            ItemTree parsed;
            try {
                try {
                    // lets the catch below name the parse exception
                    if (false) {
                        throw (ParseException2) null;
                    }
                    ItemTree.PARSER.getClass();
                    parsed = new ItemTree(input, extensionRegistry);
                } catch (ParseException2 e) {
                    partial = (ItemTree) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable e) {
                if (partial != null) {
                    mergeFromTree(partial);
                }
                throw e;
            }
            mergeFromTree(parsed);
            return this;
        } catch (Throwable e) {
            // Rethrows any throwable, checked ones included, without wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final MessageBuilder5 mergeFromMessage(MessageView other) {
        mergeFromTree((ItemTree) other);
        return this;
    }

    /**
     * Freezes each owned list with unmodifiableList and clears its bit, so a later merge copies
     * before adding instead of changing the built message. The set flags move to the result's own
     * layout, with 0x8 becoming 0x1 and 0x10 becoming 0x2. For example, bitField0 0x09 leaves this
     * builder at 0x08 and gives the result 0x1.
     */
    public final ItemTree buildPartial() {
        ItemTree result = new ItemTree(this);
        int from_bitField0_ = bitField0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            items_ = Collections.unmodifiableList(items_);
            bitField0 = (bitField0 & ~0x00000001);
        }
        result.items = items_;
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            values_ = Collections.unmodifiableList(values_);
            bitField0 = (bitField0 & ~0x00000002);
        }
        result.values = values_;
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            extras_ = Collections.unmodifiableList(extras_);
            bitField0 = (bitField0 & ~0x00000004);
        }
        result.extras = extras_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000001;
        }
        result.options = options_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000002;
        }
        result.config = config_;
        result.bitField0 = to_bitField0_;
        return result;
    }

    public final void mergeFromTree(ItemTree other) {
        if (other == ItemTree.DEFAULT_INSTANCE) return;
        if (!other.items.isEmpty()) {
            // An empty list simply adopts other's list without copying and drops ownership. A
            // non-empty one is first copied into an ArrayList if not yet owned, then appended to.
            if (items_.isEmpty()) {
                items_ = other.items;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                if ((bitField0 & 0x00000001) != 0x00000001) {
                    items_ = new ArrayList<>(items_);
                    bitField0 |= 0x00000001;
                }
                items_.addAll(other.items);
            }
        }
        if (!other.values.isEmpty()) {
            if (values_.isEmpty()) {
                values_ = other.values;
                bitField0 = (bitField0 & ~0x00000002);
            } else {
                if ((bitField0 & 0x00000002) != 0x00000002) {
                    values_ = new ArrayList<>(values_);
                    bitField0 |= 0x00000002;
                }
                values_.addAll(other.values);
            }
        }
        if (!other.extras.isEmpty()) {
            if (extras_.isEmpty()) {
                extras_ = other.extras;
                bitField0 = (bitField0 & ~0x00000004);
            } else {
                if ((bitField0 & 0x00000004) != 0x00000004) {
                    extras_ = new ArrayList<>(extras_);
                    bitField0 |= 0x00000004;
                }
                extras_.addAll(other.extras);
            }
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            ItemsRequest value = other.options;
            ItemsRequest current;
            // A value already set and not the default instance is merged field by field through a
            // builder. Otherwise other's value replaces it; the field is then marked set.
            if ((bitField0 & 0x00000008) == 0x00000008 && (current = options_) != ItemsRequest.DEFAULT_INSTANCE) {
                ItemsRequestBuilder builder = ItemsRequest.newBuilder(current);
                builder.mergeFrom(value);
                options_ = builder.buildPartial();
            } else {
                options_ = value;
            }
            bitField0 |= 0x00000008;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            RequestConfig value = other.config;
            RequestConfig current;
            if ((bitField0 & 0x00000010) == 0x00000010 && (current = config_) != RequestConfig.DEFAULT_INSTANCE) {
                HeaderBuilder builder = new HeaderBuilder(2);
                builder.entries = Collections.EMPTY_LIST;
                builder.mergeFrom(current);
                builder.mergeFrom(value);
                config_ = builder.buildPartial();
            } else {
                config_ = value;
            }
            bitField0 |= 0x00000010;
        }
        mergeExtensionFields(other);
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
