/*
 * Wraps a repeated list of IntStringMessage records as field 1 and converts it to and from the
 * protobuf wire format. writeTo and getSerializedSize emit the records in list order, each as a
 * length-delimited nested message, and parsing appends one record per occurrence of the field. The
 * list begins as the shared empty list, is locked when the message is frozen, and is replaced by a
 * mutable copy before anything is appended, in parsing as well as in addAllRecords.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class IntStringMessageList extends GeneratedMessageLite<IntStringMessageList, IntStringMessageList.IntStringMessageListBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  // Fields.
  public com.google.protobuf.Internal.ProtobufList<IntStringMessage> records = (com.google.protobuf.Internal.ProtobufList) emptyProtobufList();

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // With no records nothing is written, giving a zero-byte message.
    for (int i = 0; i < records.size(); i++) {
      output.writeMessage(1, (com.google.protobuf.MessageLite) records.get(i));
    }
  }

  @java.lang.Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < records.size(); i++) {
      // Each record adds a tag byte, a varint length and its own size; a record with all fields at
      // their defaults still adds 2 bytes, so empty records are kept.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) records.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0, Object arg1) {
    switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new IntStringMessageList();
      }
      case 2: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        // Locks the records list; any later append must first replace it through mutableCopy.
        records.makeImmutable();
        return null;
      }
      case 4: {
        return new IntStringMessageList.IntStringMessageListBuilder();
      }
      case 5: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        IntStringMessageList other = (IntStringMessageList) arg1;
        // The visitor merges the two record lists and the result becomes records.
        records = visitor.visitList(records, other.records);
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
              // 10 = (1 << 3) | 2, field 1 as a length-delimited message; every occurrence appends
              // one record, preserving wire order.
              case 10: {
                // The list may still be the shared empty or a locked list, which would reject add,
                // so it is copied first.
                if (!records.isModifiable()) {
                  records =
                  mutableCopy(records);
                }
                // Each record is decoded by IntStringMessage's parser with the same extension
                // registry, limited to the length prefix on the wire.
                records.add(
                    input.readMessage(IntStringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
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
            // The records read so far travel with the exception, which is rethrown unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // The parse branch falls through to this break, so a completed parse returns
      // DEFAULT_INSTANCE.
      case 7: {
        break;
      }
      case 8: {
        // Double-checked locking on the volatile PARSER keeps concurrent first calls from building
        // two parsers.
        if (PARSER == null) {
          synchronized (IntStringMessageList.class) {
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

  public static final IntStringMessageList DEFAULT_INSTANCE;
  static {
    // Built once at class initialisation and frozen; each builder starts from this empty instance.
    DEFAULT_INSTANCE = new IntStringMessageList();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static IntStringMessageListBuilder newBuilder() {
    return new IntStringMessageListBuilder();
  }

  public static final class IntStringMessageListBuilder extends
      GeneratedMessageLite.Builder<
        IntStringMessageList, IntStringMessageList.IntStringMessageListBuilder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    public IntStringMessageListBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public IntStringMessageListBuilder addAllRecords(Iterable<? extends IntStringMessage> values) {
      copyOnWrite();
      // The list may be locked, so a mutable copy replaces it before addAll appends the records in
      // iteration order.
      if (!instance.records.isModifiable()) {
        instance.records = mutableCopy(instance.records);
      }
      addAll(values, instance.records);
      return this;
    }
  }
}
