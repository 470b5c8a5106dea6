/*
 * Holds five integers and two strings as a protobuf lite message and converts it to and from the
 * wire format. writeTo and getSerializedSize visit the fields in field-number order and skip any
 * field at its default, so the cached size matches the bytes written. dynamicMethod is the
 * runtime's single hook for creating instances and builders, merging through a visitor, parsing
 * from a CodedInputStream and handing out the lazily created parser. Builders start from the
 * frozen DEFAULT_INSTANCE and copy it before changing a field, so values built earlier stay as
 * they were.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class IntStringMessage extends GeneratedMessageLite<IntStringMessage, IntStringMessage.IntStringMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  // Fields.
  public int intOne;
  public int intTwo;
  public int intThree;
  public int intFour;
  public int intFive;
  public String textOne = "";
  public String textTwo = "";

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // A zero int is the proto default and is left out; readers that miss a field keep it at 0, so
    // omission loses nothing.
    if (intOne != 0) {
      output.writeInt32(1, intOne);
    }
    if (intTwo != 0) {
      output.writeInt32(2, intTwo);
    }
    if (intThree != 0) {
      output.writeInt32(3, intThree);
    }
    if (intFour != 0) {
      output.writeInt32(4, intFour);
    }
    if (intFive != 0) {
      output.writeInt32(5, intFive);
    }
    // An empty string is the default and is not written, so "" and an absent field read back the
    // same.
    if (!textOne.isEmpty()) {
      output.writeString(6, textOne);
    }
    if (!textTwo.isEmpty()) {
      output.writeString(7, textTwo);
    }
  }

  @java.lang.Override
  public final int getSerializedSize() {
    // -1 means no size has been cached yet; once stored, the size is returned as is, so it stays
    // correct only while the fields stay unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (intOne != 0) {
      // Example: intOne = 1 costs a tag byte plus a one-byte varint, 2 bytes; intOne = -1 is
      // sign-extended to ten varint bytes, 11 bytes in all.
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, intOne);
    }
    if (intTwo != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, intTwo);
    }
    if (intThree != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, intThree);
    }
    if (intFour != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, intFour);
    }
    if (intFive != 0) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, intFive);
    }
    if (!textOne.isEmpty()) {
      // Length counts UTF-8 bytes, not chars: "é" costs a tag byte, a length byte and two data
      // bytes, 4 bytes in all.
      size += com.google.protobuf.CodedOutputStream.computeStringSize(6, textOne);
    }
    if (!textTwo.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(7, textTwo);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0, Object arg1) {
    switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new IntStringMessage();
      }
      case 2: {
        return DEFAULT_INSTANCE;
      }
      // This message has no repeated field to lock, so the branch only returns null.
      case 3: {
        return null;
      }
      case 4: {
        return new IntStringMessage.IntStringMessageBuilder();
      }
      case 5: {
        // Each visit call gets whether this side and the other side are non-default, letting the
        // visitor pick or combine values field by field; the result is stored back here.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        IntStringMessage other = (IntStringMessage) arg1;
        intOne = visitor.visitInt(intOne != 0, intOne, other.intOne != 0, other.intOne);
        intTwo = visitor.visitInt(intTwo != 0, intTwo, other.intTwo != 0, other.intTwo);
        intThree = visitor.visitInt(intThree != 0, intThree, other.intThree != 0, other.intThree);
        intFour = visitor.visitInt(intFour != 0, intFour, other.intFour != 0, other.intFour);
        intFive = visitor.visitInt(intFive != 0, intFive, other.intFive != 0, other.intFive);
        textOne = visitor.visitString(!textOne.isEmpty(), textOne, !other.textOne.isEmpty(), other.textOne);
        textTwo = visitor.visitString(!textTwo.isEmpty(), textTwo, !other.textTwo.isEmpty(), other.textTwo);
        return this;
      }
      case 6: {
        boolean done = false;
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        // Tags are the field number shifted left by three plus the wire type: 8, 16, 24, 32 and 40
        // are fields 1 to 5 as varints (wire type 0), while 50 = (6 << 3) | 2 and 58 = (7 << 3) |
        // 2 are the length-delimited strings.
        while (!done) {
          try {
            // A tag of 0 means the input is exhausted and stops the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // A repeated tag overwrites the earlier value, so the last occurrence on the wire
                // wins; a ten-byte negative varint reads back as the same negative int.
                intOne = input.readInt32();
                break;
              }
              case 16: {
                intTwo = input.readInt32();
                break;
              }
              case 24: {
                intThree = input.readInt32();
                break;
              }
              case 32: {
                intFour = input.readInt32();
                break;
              }
              case 40: {
                intFive = input.readInt32();
                break;
              }
              case 50: {
                // Invalid UTF-8 makes readStringRequireUtf8 throw, and the catch below wraps that
                // exception.
                textOne = input.readStringRequireUtf8();
                break;
              }
              case 58: {
                textTwo = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which also ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed message rides along on the exception, rethrown unchecked because
            // dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // The parse branch falls through to this break, so parsing ends by returning
      // DEFAULT_INSTANCE.
      case 7: {
        break;
      }
      case 8: {
        // Double-checked locking: the volatile PARSER is created at most once, and the lock is
        // only taken while it is still null.
        if (PARSER == null) {
          synchronized (IntStringMessage.class) {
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

  public static final IntStringMessage DEFAULT_INSTANCE;
  static {
    // Made and frozen once at class initialisation; newBuilder and the parser both start from it.
    DEFAULT_INSTANCE = new IntStringMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static IntStringMessageBuilder newBuilder() {
    return new IntStringMessageBuilder();
  }

  public static final class IntStringMessageBuilder extends
      GeneratedMessageLite.Builder<
        IntStringMessage, IntStringMessage.IntStringMessageBuilder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The builder starts from the frozen default instance and copies it only when a setter first
     * runs.
     */
    public IntStringMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite comes before each assignment, so messages already taken from this builder keep
     * their values.
     */
    public IntStringMessageBuilder intOne(int value) {
      copyOnWrite();
      instance.intOne = value;
      return this;
    }

    public IntStringMessageBuilder intTwo(int value) {
      copyOnWrite();
      instance.intTwo = value;
      return this;
    }

    public IntStringMessageBuilder intThree(int value) {
      copyOnWrite();
      instance.intThree = value;
      return this;
    }

    public IntStringMessageBuilder intFour(int value) {
      copyOnWrite();
      instance.intFour = value;
      return this;
    }

    /**
     * Passing 0 to any of these setters returns the field to its default, so it will be omitted on
     * write.
     */
    public IntStringMessageBuilder intFive(int value) {
      copyOnWrite();
      instance.intFive = value;
      return this;
    }
  }
}
