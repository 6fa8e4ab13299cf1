/*
 * Builder for Message that gathers one optional mode value and four repeated lists, merging them
 * from other messages or parsed input and producing a Message through buildPartial or build. Lists
 * are shared copy-on-write. A merge first adopts an incoming list as is, and a builder-owned
 * ArrayList is made only when a second non-empty list must be appended, with a bit in flags
 * marking which lists are owned. buildPartial freezes owned lists, clears their bits and hands the
 * same objects to the message, so later merges copy again instead of changing a built message.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends ExtendableBuilder {
    /**
     * Bit 1 marks mode as set; bits 2, 4, 8 and 16 mark items, names, labels and extras as
     * builder-owned mutable lists.
     */
    public int flags;
    public int mode;
    public List items;
    public List names;
    public List labels;
    public List extras;

    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        // Mode 6 applies until a merged message carries its own mode.
        builder.mode = 6;
        List list = Collections.EMPTY_LIST;
        builder.items = list;
        builder.names = list;
        builder.labels = list;
        builder.extras = list;
        return builder;
    }

    public final void mergeFrom(Message message) {
        // Merging the default instance changes nothing.
        if (message != Message.DEFAULT_INSTANCE) {
            if ((message.bitField0 & 1) == 1) {
                this.mode = message.mode;
                this.flags |= 1;
            }
            if (!message.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = message.items;
                    // -3 is ~2 and clears only bit 2, for example 7 & -3 = 5; the adopted list
                    // belongs to the other message and must not be appended to.
                    this.flags &= -3;
                } else {
                    // Copies once before the first append; later merges append to the owned copy.
                    if ((this.flags & 2) != 2) {
                        this.items = new ArrayList(this.items);
                        this.flags |= 2;
                    }
                    this.items.addAll(message.items);
                }
            }
            // The same adopt-then-copy steps repeat for names (bit 4), labels (bit 8) and extras
            // (bit 16).
            if (!message.names.isEmpty()) {
                if (this.names.isEmpty()) {
                    this.names = message.names;
                    this.flags &= -5;
                } else {
                    if ((this.flags & 4) != 4) {
                        this.names = new ArrayList(this.names);
                        this.flags |= 4;
                    }
                    this.names.addAll(message.names);
                }
            }
            if (!message.labels.isEmpty()) {
                if (this.labels.isEmpty()) {
                    this.labels = message.labels;
                    this.flags &= -9;
                } else {
                    if ((this.flags & 8) != 8) {
                        this.labels = new ArrayList(this.labels);
                        this.flags |= 8;
                    }
                    this.labels.addAll(message.labels);
                }
            }
            if (!message.extras.isEmpty()) {
                if (this.extras.isEmpty()) {
                    this.extras = message.extras;
                    this.flags &= -17;
                } else {
                    if ((this.flags & 16) != 16) {
                        this.extras = new ArrayList(this.extras);
                        this.flags |= 16;
                    }
                    this.extras.addAll(message.extras);
                }
            }
            mergeExtensions(message);
            this.unknownFields = this.unknownFields.merge(message.unknownFields);
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput codedInput, ListenerRegistry listenerRegistry) throws IOException {
        // On a parse failure the partial message from the exception is merged in the finally
        // block, and the exception still propagates.
        Message partial = null;
        Message message;
        try {
            Message.PARSER.getClass();
            message = new Message(codedInput, listenerRegistry);
        } catch (ProtoParseException e) {
            partial = (Message) e.unfinishedMessage;
            throw e;
        } finally {
            // Keep whatever was parsed before the failure
            if (partial != null) {
                mergeFrom(partial);
            }
        }
        // Reached only when parsing succeeded, so partial is null and the message is merged
        // exactly once.
        mergeFrom(message);
        return this;
    }

    @Override
    public final ProtoMessage build() {
        Message buildPartial = buildPartial();
        // Throws MissingFieldException when the result fails its initialization check;
        // buildPartial has already frozen the lists either way.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new MissingFieldException();
    }

    @Override
    public final Object clone() {
        // Copies by way of a built message, which freezes this builder's owned lists; the clone
        // starts by adopting them.
        MessageBuilder builder = newBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessage generatedMessage) {
        mergeFrom((Message) generatedMessage);
        return this;
    }

    public final Message buildPartial() {
        Message message = new Message(this);
        int flags = this.flags;
        // Only bit 1 carries over as the message's presence bit; for example, flags 0b10011 gives
        // presentBits 1.
        int presentBits = (flags & 1) != 1 ? 0 : 1;
        message.mode = this.mode;
        // Freezes each owned list and drops its ownership bit, so builder and message then share
        // one unmodifiable list.
        if ((flags & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
            this.flags &= -3;
        }
        message.items = this.items;
        if ((this.flags & 4) == 4) {
            this.names = Collections.unmodifiableList(this.names);
            this.flags &= -5;
        }
        message.names = this.names;
        if ((this.flags & 8) == 8) {
            this.labels = Collections.unmodifiableList(this.labels);
            this.flags &= -9;
        }
        message.labels = this.labels;
        if ((this.flags & 16) == 16) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.flags &= -17;
        }
        message.extras = this.extras;
        message.bitField0 = presentBits;
        return message;
    }
}
