/*
 * Mutable builder for Response messages: fields are set directly or merged in from other Responses
 * or from parsed input, and buildPartial copies them into a new Response. One bit word does double
 * duty: for single fields it records presence, and for list fields it records that the builder
 * owns a private ArrayList it may append to. buildPartial freezes owned lists and clears their
 * bits, so a built Response and the builder can share lists, and a later merge copies a list
 * before appending.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder extends ExtendableMessageBuilder {
  /**
   * Builder bit map: 0x1 major, 0x2 minor, 0x4 patch, 0x8 head, 0x10 index, 0x40 tail, 0x80 count,
   * 0x1000 request and 0x4000 list mark presence; 0x20, 0x100, 0x200, 0x400, 0x800, 0x2000,
   * 0x8000, 0x10000 and 0x20000 mark leftItems, ids, names, tags, labels, extras, keys, values and
   * flags as builder-owned mutable lists.
   */
  public int bits;
  public int major;
  public int minor;
  public int patch;
  public ItemMessage head;
  public int index;
  public List leftItems;
  public ItemMessage tail;
  public int count;
  public List ids;
  public List names;
  public List tags;
  public List labels;
  public ItemsRequest request;
  public List extras;
  public ProtoListMessage list;
  public List keys;
  public List values;
  public List flags;


  /**
   * Starts with every list empty and every message field at its default instance; major and minor
   * start at 6 but no bit is set, so an unchanged builder yields a Response that reports them
   * absent.
   */
  public static ResponseBuilder create() {
    ResponseBuilder builder = new ResponseBuilder();
    builder.major = 6;
    builder.minor = 6;
    builder.head = ItemMessage.DEFAULT_INSTANCE;
    builder.leftItems = Collections.emptyList();
    builder.tail = ItemMessage.DEFAULT_INSTANCE;
    builder.ids = Collections.emptyList();
    builder.names = Collections.emptyList();
    builder.tags = Collections.emptyList();
    builder.labels = Collections.emptyList();
    builder.request = ItemsRequest.DEFAULT_INSTANCE;
    builder.extras = Collections.emptyList();
    builder.list = ProtoListMessage.DEFAULT_INSTANCE;
    builder.keys = Collections.emptyList();
    builder.values = Collections.emptyList();
    builder.flags = Collections.emptyList();
    return builder;
  }

  @Override
  public final Object clone() {
    // Building first freezes this builder's owned lists, so the copy and the original share them
    // and each copies again before its own next append.
    ResponseBuilder builder = create();
    builder.mergeFrom(this.buildPartial());
    return builder;
  }

  @Override
  public final ProtoMessage build() {
    Response result = this.buildPartial();
    // The check runs on a finished Response, so even when it throws, the builder's lists have
    // already been frozen by buildPartial.
    if (!result.isInitialized()) {
      throw new UninitializedException();
    } else {
      return result;
    }
  }

  public final Response buildPartial() {
    Response result = new Response(this);
    // Presence bits are repacked into the Response's denser layout, where list fields have no
    // bits: 0x40 tail becomes 0x20, 0x80 count 0x40, 0x1000 request 0x80 and 0x4000 list 0x100.
    // For example, builder bits 0x1041 give Response bits 0xA1.
    int bits = this.bits;
    int bits2 = 0;
    if ((bits & 0x1) == 0x1) {
      bits2 |= 0x1;
    }
    // Values are copied whether or not their bit is set; only the bit says whether the Response
    // treats them as present.
    result.major = this.major;
    if ((bits & 0x2) == 0x2) {
      bits2 |= 0x2;
    }
    result.minor = this.minor;
    if ((bits & 0x4) == 0x4) {
      bits2 |= 0x4;
    }
    result.patch = this.patch;
    if ((bits & 0x8) == 0x8) {
      bits2 |= 0x8;
    }
    result.head = this.head;
    if ((bits & 0x10) == 0x10) {
      bits2 |= 0x10;
    }
    result.index = this.index;
    // An owned list is wrapped read-only and its bit cleared, so the Response can hold it while
    // any later append through mergeFrom first copies it into a new ArrayList.
    if ((this.bits & 0x20) == 0x20) {
      this.leftItems = Collections.unmodifiableList(this.leftItems);
      this.bits = (this.bits & ~0x20);
    }
    result.leftItems = this.leftItems;
    if ((bits & 0x40) == 0x40) {
      bits2 |= 0x20;
    }
    result.tail = this.tail;
    if ((bits & 0x80) == 0x80) {
      bits2 |= 0x40;
    }
    result.count = this.count;
    if ((this.bits & 0x100) == 0x100) {
      this.ids = Collections.unmodifiableList(this.ids);
      this.bits = (this.bits & ~0x100);
    }
    result.ids = this.ids;
    if ((this.bits & 0x200) == 0x200) {
      this.names = Collections.unmodifiableList(this.names);
      this.bits = (this.bits & ~0x200);
    }
    result.names = this.names;
    if ((this.bits & 0x400) == 0x400) {
      this.tags = Collections.unmodifiableList(this.tags);
      this.bits = (this.bits & ~0x400);
    }
    result.tags = this.tags;
    if ((this.bits & 0x800) == 0x800) {
      this.labels = Collections.unmodifiableList(this.labels);
      this.bits = (this.bits & ~0x800);
    }
    result.labels = this.labels;
    if ((bits & 0x1000) == 0x1000) {
      bits2 |= 0x80;
    }
    result.request = this.request;
    if ((this.bits & 0x2000) == 0x2000) {
      this.extras = Collections.unmodifiableList(this.extras);
      this.bits = (this.bits & ~0x2000);
    }
    result.extras = this.extras;
    if ((bits & 0x4000) == 0x4000) {
      bits2 |= 0x100;
    }
    result.list = this.list;
    if ((this.bits & 0x8000) == 0x8000) {
      this.keys = Collections.unmodifiableList(this.keys);
      this.bits = (this.bits & ~0x8000);
    }
    result.keys = this.keys;
    if ((this.bits & 0x10000) == 0x10000) {
      this.values = Collections.unmodifiableList(this.values);
      this.bits = (this.bits & ~0x10000);
    }
    result.values = this.values;
    if ((this.bits & 0x20000) == 0x20000) {
      this.flags = Collections.unmodifiableList(this.flags);
      this.bits = (this.bits & ~0x20000);
    }
    result.flags = this.flags;
    result.bits = bits2;
    return result;
  }

  /**
   * Merges other into this builder: single values with a presence bit overwrite, message fields
   * with a bit merge into an existing non-default value or replace it, and non-empty lists are
   * appended.
   */
  public final void mergeFrom(Response other) {
    // Merging the default instance changes nothing, not even the unknown fields.
    if (other == Response.DEFAULT_INSTANCE) {
      return;
    } else {
      if ((other.bits & 0x1) == 0x1) {
        this.bits |= 0x1;
        this.major = other.major;
      }

      if ((other.bits & 0x2) == 0x2) {
        this.bits |= 0x2;
        this.minor = other.minor;
      }

      if ((other.bits & 0x4) == 0x4) {
        this.bits |= 0x4;
        this.patch = other.patch;
      }

      if ((other.bits & 0x8) == 0x8) {
        // Only when this builder already has a non-default head are the two merged field by field;
        // otherwise other's head is taken as is.
        if ((this.bits & 0x8) == 0x8 && this.head != ItemMessage.DEFAULT_INSTANCE) {
          ItemMessageBuilder headBuilder = ItemMessage.newBuilder(this.head);
          headBuilder.mergeFrom(other.head);
          this.head = headBuilder.build();
        } else {
          this.head = other.head;
        }

        this.bits |= 0x8;
      }

      if ((other.bits & 0x10) == 0x10) {
        this.bits |= 0x10;
        this.index = other.index;
      }

      // Lists are tested by emptiness, not by bits. An empty target adopts other's list by
      // reference and drops ownership; otherwise a borrowed list is copied once, so [a] merged
      // with [b] becomes a new owned ArrayList [a, b].
      if (!other.leftItems.isEmpty()) {
        if (this.leftItems.isEmpty()) {
          this.leftItems = other.leftItems;
          this.bits = (this.bits & ~0x20);
        } else {
          if ((this.bits & 0x20) != 0x20) {
            this.leftItems = new ArrayList<>(this.leftItems);
            this.bits |= 0x20;
          }

          this.leftItems.addAll(other.leftItems);
        }
      }

      // The Response's 0x20 bit is tail, stored here under 0x40; likewise Response 0x40 count maps
      // to 0x80 just below.
      if ((other.bits & 0x20) == 0x20) {
        if ((this.bits & 0x40) == 0x40 && this.tail != ItemMessage.DEFAULT_INSTANCE) {
          ItemMessageBuilder tailBuilder = ItemMessage.newBuilder(this.tail);
          tailBuilder.mergeFrom(other.tail);
          this.tail = tailBuilder.build();
        } else {
          this.tail = other.tail;
        }

        this.bits |= 0x40;
      }

      if ((other.bits & 0x40) == 0x40) {
        this.bits |= 0x80;
        this.count = other.count;
      }

      if (!other.ids.isEmpty()) {
        if (this.ids.isEmpty()) {
          this.ids = other.ids;
          this.bits = (this.bits & ~0x100);
        } else {
          if ((this.bits & 0x100) != 0x100) {
            this.ids = new ArrayList<>(this.ids);
            this.bits |= 0x100;
          }

          this.ids.addAll(other.ids);
        }
      }

      if (!other.names.isEmpty()) {
        if (this.names.isEmpty()) {
          this.names = other.names;
          this.bits = (this.bits & ~0x200);
        } else {
          if ((this.bits & 0x200) != 0x200) {
            this.names = new ArrayList<>(this.names);
            this.bits |= 0x200;
          }

          this.names.addAll(other.names);
        }
      }

      if (!other.tags.isEmpty()) {
        if (this.tags.isEmpty()) {
          this.tags = other.tags;
          this.bits = (this.bits & ~0x400);
        } else {
          if ((this.bits & 0x400) != 0x400) {
            this.tags = new ArrayList<>(this.tags);
            this.bits |= 0x400;
          }

          this.tags.addAll(other.tags);
        }
      }

      if (!other.labels.isEmpty()) {
        if (this.labels.isEmpty()) {
          this.labels = other.labels;
          this.bits = (this.bits & ~0x800);
        } else {
          if ((this.bits & 0x800) != 0x800) {
            this.labels = new ArrayList<>(this.labels);
            this.bits |= 0x800;
          }

          this.labels.addAll(other.labels);
        }
      }

      // Response bit 0x80 is request, stored here under 0x1000.
      if ((other.bits & 0x80) == 0x80) {
        if ((this.bits & 0x1000) == 0x1000 && this.request != ItemsRequest.DEFAULT_INSTANCE) {
          ItemsRequestBuilder requestBuilder = ItemsRequest.newBuilder(this.request);
          requestBuilder.mergeFrom(other.request);
          this.request = requestBuilder.build();
        } else {
          this.request = other.request;
        }

        this.bits |= 0x1000;
      }

      if (!other.extras.isEmpty()) {
        if (this.extras.isEmpty()) {
          this.extras = other.extras;
          this.bits = (this.bits & ~0x2000);
        } else {
          if ((this.bits & 0x2000) != 0x2000) {
            this.extras = new ArrayList<>(this.extras);
            this.bits |= 0x2000;
          }

          this.extras.addAll(other.extras);
        }
      }

      if ((other.bits & 0x100) == 0x100) {
        if ((this.bits & 0x4000) == 0x4000 && this.list != ProtoListMessage.DEFAULT_INSTANCE) {
          // Both values go through a fresh list builder, so the stored list and other's list are
          // merged in that order into one new message.
          HeaderBuilder listBuilder = new HeaderBuilder(0);
          listBuilder.items = Collections.emptyList();
          listBuilder.mergeFrom(this.list);
          listBuilder.mergeFrom(other.list);
          this.list = listBuilder.build();
        } else {
          this.list = other.list;
        }

        this.bits |= 0x4000;
      }

      if (!other.keys.isEmpty()) {
        if (this.keys.isEmpty()) {
          this.keys = other.keys;
          this.bits = (this.bits & ~0x8000);
        } else {
          if ((this.bits & 0x8000) != 0x8000) {
            this.keys = new ArrayList<>(this.keys);
            this.bits |= 0x8000;
          }

          this.keys.addAll(other.keys);
        }
      }

      if (!other.values.isEmpty()) {
        if (this.values.isEmpty()) {
          this.values = other.values;
          this.bits = (this.bits & ~0x10000);
        } else {
          if ((this.bits & 0x10000) != 0x10000) {
            this.values = new ArrayList<>(this.values);
            this.bits |= 0x10000;
          }

          this.values.addAll(other.values);
        }
      }

      if (!other.flags.isEmpty()) {
        if (this.flags.isEmpty()) {
          this.flags = other.flags;
          this.bits = (this.bits & ~0x20000);
        } else {
          if ((this.bits & 0x20000) != 0x20000) {
            this.flags = new ArrayList<>(this.flags);
            this.bits |= 0x20000;
          }

          this.flags.addAll(other.flags);
        }
      }

      // Extensions and unknown fields are merged last; other's unknown fields are appended after
      // this builder's.
      mergeExtensions(other);
      this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
  }

  @Override
  public final MessageBuilder mergeFrom(MergeableMessage message) {
    // A message that is not a Response fails the cast with a ClassCastException.
    mergeFrom((Response) message);
    return this;
  }

  @Override
  public final MessageBuilder mergeFrom(
      CodedInput input,
      ListenerRegistry extensionRegistry)
      throws IOException {
    // Stays null if parsing fails with any other IOException, so nothing is merged in that case.
    Response parsedMessage = null;
    try {
      parsedMessage = new Response(input, extensionRegistry);
    } catch (ProtoParseException e) {
      // Keep whatever was parsed before the failure.
      parsedMessage = (Response) e.unfinishedMessage;
      throw e;
    } finally {
      // Runs on success and on a ProtoParseException, so a failed parse still merges its partial
      // message before the exception propagates.
      if (parsedMessage != null) {
        this.mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
