/*
 * Accumulates field values for a Message2 and turns them into messages. bitField0 records which of
 * the five single fields are set, while bits 0x20 and 0x40 instead mark that the two list fields
 * are private mutable copies this builder may append to. mergeFrom copies the set fields of
 * another message, merges the nested unknownFields message and concatenates lists copy-on-write;
 * parsing from input merges whatever was read even when parsing fails. buildPartial freezes the
 * lists and copies values and presence bits into a new Message2, and build additionally rejects an
 * uninitialized result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builder for {@link Message2}. */
public final class MessageBuilder2 extends MessageBuilder5
    implements StateHolder3 {

  public ItemMessage unknownFields;
  public int optionalNumber;
  public List repeatedMessage;
  public List otherRepeatedField;
  /**
   * Presence bits: 1 optionalInt32, 2 optionalSint32, 4 optionalEnum, 8 unknownFields, 0x10
   * optionalNumber; 0x20 and 0x40 mean repeatedMessage and otherRepeatedField are owned
   * ArrayLists.
   */
  public int bitField0;
  public int optionalInt32;
  public int optionalSint32;
  public TriState optionalEnum;

  /** Creates a new empty message builder. */
  public static MessageBuilder2 newBuilder() {
    MessageBuilder2 message = new MessageBuilder2();
    message.optionalEnum = TriState.TRUE;
    message.unknownFields = ItemMessage.DEFAULT_INSTANCE;
    // Both lists start as the shared immutable empty list with their ownership bits clear, so a
    // first merge can adopt another message's list without copying.
    message.otherRepeatedField = message.repeatedMessage = Collections.EMPTY_LIST;
    return message;
  }

  @Override
  public final MessageBase build() {
    // buildPartial skips the check; only build throws MissingFieldException when isInitialized is
    // false.
    Message2 result = buildPartial();
    if (!result.isInitialized()) {
      throw new MissingFieldException();
    }
    return result;
  }

  @Override
  public final Object clone() {
    MessageBuilder2 result = newBuilder();
    // buildPartial freezes this builder's lists and clears their ownership bits, so the clone and
    // this builder share the lists and each copies before its next append.
    result.mergeFrom(buildPartial());
    return result;
  }

  @Override
  public final MessageBuilder5 mergeFrom(MessageInput input, ExtensionLookup extensions) {
    try {
      // On a parse failure, the part read so far is still merged before rethrowing
      Message2 unfinished = null;
      Message2 parsed;
      try {
        try {
          // Parsing reads the whole message from input before anything is merged.
          parsed = new Message2(input, extensions);
        } catch (InvalidMessageException e) {
          // The exception's partial message is kept so the outer handler can merge it.
          unfinished = (Message2) e.unfinishedMessage;
          throw e;
        }
      } catch (Throwable e) {
        // Any failure, including one without a partial message, is rethrown after merging what was
        // read.
        if (unfinished != null) {
          mergeFrom(unfinished);
        }
        throw e;
      }
      mergeFrom(parsed);
      return this;
    } catch (Throwable e) {
      // sneakyThrow rethrows the original throwable, checked or not, unchanged and never returns;
      // the throw only ends the method.
      throw sneakyThrow(e);
    }
  }

  @Override
  public final MessageBuilder5 mergeFrom(MessageContent other) {
    // other must be a Message2; any other MessageContent fails the cast.
    mergeFrom((Message2) other);
    return this;
  }

  public final Message2 buildPartial() {
    Message2 result = new Message2(this);
    int from = bitField0;
    // Copy presence bits; list fields made mutable here are frozen before handing them over
    int to = 1;
    if ((from & 1) != 1) {
      to = 0;
    }
    result.optionalInt32 = optionalInt32;
    if ((from & 2) == 2) {
      to |= 2;
    }
    result.optionalSint32 = optionalSint32;
    if ((from & 4) == 4) {
      to |= 4;
    }
    result.optionalEnum = optionalEnum;
    if ((from & 8) == 8) {
      to |= 8;
    }
    result.unknownFields = unknownFields;
    if ((from & 0x10) == 16) {
      to |= 0x10;
    }
    result.optionalNumber = optionalNumber;
    if ((from & 0x20) == 32) {
      // Freezing clears the ownership bit, so the next merge into this builder copies the list
      // instead of changing the one the message now holds.
      repeatedMessage = Collections.unmodifiableList(repeatedMessage);
      bitField0 &= ~0x20;
    }
    result.repeatedMessage = repeatedMessage;
    // Reads the live bitField0; only bit 0x20 could have changed above, so bit 0x40 still matches
    // from.
    if ((bitField0 & 0x40) == 64) {
      otherRepeatedField = Collections.unmodifiableList(otherRepeatedField);
      bitField0 &= ~0x40;
    }
    result.otherRepeatedField = otherRepeatedField;
    // Only the low five bits reach the message; the list ownership bits stay in the builder.
    result.bitField0 = to;
    return result;
  }

  public final void mergeFrom(Message2 other) {
    // The shared default instance is recognised by identity and contributes nothing.
    if (other == Message2.DEFAULT_INSTANCE) {
      return;
    }
    // Single fields are overwritten by other's value whenever other has them set, and their
    // presence bits are OR-ed in.
    int from = other.bitField0;
    if ((from & 1) == 1) {
      int value = other.optionalInt32;
      bitField0 = 1 | bitField0;
      optionalInt32 = value;
    }
    if ((from & 2) == 2) {
      int value = other.optionalSint32;
      bitField0 = 2 | bitField0;
      optionalSint32 = value;
    }
    if ((from & 4) == 4) {
      TriState value = other.optionalEnum;
      // rejects a null value
      value.getClass();
      bitField0 = 4 | bitField0;
      optionalEnum = value;
    }
    if ((other.bitField0 & 8) == 8) {
      ItemMessage value = other.unknownFields;
      ItemMessage current;
      // A present non-default unknownFields is merged field by field through an ItemBuilder;
      // otherwise other's value replaces it by reference.
      if ((bitField0 & 8) == 8 && (current = unknownFields) != ItemMessage.DEFAULT_INSTANCE) {
        ItemBuilder builder = ItemMessage.newBuilder(current);
        builder.mergeFrom(value);
        unknownFields = builder.buildPartial();
      } else {
        unknownFields = value;
      }
      bitField0 |= 8;
    }
    if ((other.bitField0 & 0x10) == 16) {
      int value = other.optionalNumber;
      bitField0 = 0x10 | bitField0;
      optionalNumber = value;
    }
    // Example: this holds an unowned [a] and other holds [b, c]; the list is copied into a new
    // ArrayList, bit 0x20 set, and [b, c] appended to give [a, b, c]; an empty list here would
    // instead adopt other's list by reference with the bit cleared.
    if (!other.repeatedMessage.isEmpty()) {
      if (repeatedMessage.isEmpty()) {
        repeatedMessage = other.repeatedMessage;
        bitField0 &= ~0x20;
      } else {
        if ((bitField0 & 0x20) != 32) {
          repeatedMessage = new ArrayList<>(repeatedMessage);
          bitField0 |= 0x20;
        }
        repeatedMessage.addAll(other.repeatedMessage);
      }
    }
    // otherRepeatedField follows the same copy-on-write rule with ownership bit 0x40.
    if (!other.otherRepeatedField.isEmpty()) {
      if (otherRepeatedField.isEmpty()) {
        otherRepeatedField = other.otherRepeatedField;
        bitField0 &= ~0x40;
      } else {
        if ((bitField0 & 0x40) != 64) {
          otherRepeatedField = new ArrayList<>(otherRepeatedField);
          bitField0 |= 0x40;
        }
        otherRepeatedField.addAll(other.otherRepeatedField);
      }
    }
    // other's unparsedData is appended after this builder's.
    unparsedData = unparsedData.concat(other.unparsedData);
  }

  /**
   * The unchecked cast to T lets a checked throwable leave a method that does not declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
