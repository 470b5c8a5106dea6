/*
 * Wraps a repeated list of FloatStringMessage entries as field 1 and converts it to and from the
 * protobuf wire format. writeTo and getSerializedSize both emit every entry in list order as a
 * length-delimited nested message, and parsing appends one entry for each occurrence of that
 * field. The list starts as the shared empty list and is replaced by a mutable copy before the
 * first addition, in parsing as well as in the builder's addAllItems.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class FloatStringMessageList extends GeneratedMessageLite<FloatStringMessageList, FloatStringMessageList.FloatStringMessageListBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  // Fields.
  public com.google.protobuf.Internal.ProtobufList<FloatStringMessage> items = (com.google.protobuf.Internal.ProtobufList) emptyProtobufList();

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // An empty list writes nothing, so a message with no items serialises to zero bytes.
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, (com.google.protobuf.MessageLite) items.get(i));
    }
  }

  @java.lang.Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each entry costs a tag byte, a varint length and its own size; an entry with every field
      // at its default still costs 2 bytes, so the entry count survives a round trip.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) items.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0, Object arg1) {
    switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new FloatStringMessageList();
      }
      case 2: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        // Locks the list so that any later addition must first go through mutableCopy; the entries
        // themselves are not touched here.
        items.makeImmutable();
        return null;
      }
      case 4: {
        return new FloatStringMessageList.FloatStringMessageListBuilder();
      }
      case 5: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        FloatStringMessageList other = (FloatStringMessageList) arg1;
        // The visitor combines this list with the other one, and the result replaces items.
        items = visitor.visitList(items, other.items);
        return this;
      }
      case 6: {
        boolean done = false;
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 = (1 << 3) | 2, field 1 as a length-delimited message; each occurrence appends,
              // so entries come back in wire order.
              case 10: {
                // The list may still be the shared empty list or a locked one, either of which
                // would reject add.
                if (!items.isModifiable()) {
                  items =
                  mutableCopy(items);
                }
                // Each entry is read with FloatStringMessage's parser and the same extension
                // registry, bounded by the length prefix on the wire.
                items.add(
                    input.readMessage(FloatStringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                break;
              }
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The message parsed so far is attached to the exception before it is rethrown
            // unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // The parse branch falls through to this break, so a successful parse ends by returning
      // DEFAULT_INSTANCE.
      case 7: {
        break;
      }
      case 8: {
        // Double-checked locking on the volatile PARSER, so the parser is created once even when
        // several threads ask for it at the same time.
        if (PARSER == null) {
          synchronized (FloatStringMessageList.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
    return DEFAULT_INSTANCE;
  }

  public static final FloatStringMessageList DEFAULT_INSTANCE;
  static {
    // Created and frozen at class initialisation; every builder starts from this empty instance.
    DEFAULT_INSTANCE = new FloatStringMessageList();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static FloatStringMessageListBuilder newBuilder() {
    return new FloatStringMessageListBuilder();
  }

  public static final class FloatStringMessageListBuilder extends
      GeneratedMessageLite.Builder<
        FloatStringMessageList, FloatStringMessageList.FloatStringMessageListBuilder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    public FloatStringMessageListBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public FloatStringMessageListBuilder addAllItems(Iterable<? extends FloatStringMessage> values) {
      copyOnWrite();
      // The list may be locked, so a mutable copy replaces it before addAll appends the values in
      // iteration order.
      if (!instance.items.isModifiable()) {
        instance.items = mutableCopy(instance.items);
      }
      addAll(values, instance.items);
      return this;
    }
  }
}
