/*
 * Holds one integer, one float and two strings as a protobuf lite message and converts it to and
 * from the wire format. writeTo and getSerializedSize walk the fields in the same order and skip
 * any field still at its default, so the size reported matches the bytes written. dynamicMethod is
 * the single entry point the protobuf runtime calls to create instances, merge, parse and get the
 * parser. All of these build on the shared frozen DEFAULT_INSTANCE, and builders copy it before
 * their first change.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class FloatStringMessage extends GeneratedMessageLite<FloatStringMessage, FloatStringMessage.FloatStringMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  // Fields.
  public int intOne;
  public float floatOne;
  public String textOne = "";
  public String textTwo = "";

  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Zero is the default and is not written; a reader that finds no field 1 leaves intOne at 0,
    // so the value still round-trips.
    if (intOne != 0) {
      output.writeInt32(1, intOne);
    }
    // -0.0F compares equal to 0F, so it is dropped and reads back as 0.0F; NaN compares unequal to
    // 0F and is written.
    if (floatOne != 0F) {
      output.writeFloat(2, floatOne);
    }
    if (!textOne.isEmpty()) {
      output.writeString(3, textOne);
    }
    if (!textTwo.isEmpty()) {
      output.writeString(4, textTwo);
    }
  }

  @java.lang.Override
  public final int getSerializedSize() {
    // Any value other than -1 is the size cached by an earlier call; nothing here clears it when a
    // field is assigned, so this relies on fields staying unchanged once the size has been taken.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (intOne != 0) {
      // Example: intOne = 150 costs one tag byte plus a two-byte varint, 3 bytes in all; a
      // negative value is sign-extended to a ten-byte varint, 11 bytes in all.
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, intOne);
    }
    if (floatOne != 0F) {
      // A float always takes a one-byte tag plus four fixed bytes, 5 bytes in all.
      size += com.google.protobuf.CodedOutputStream.computeFloatSize(2, floatOne);
    }
    if (!textOne.isEmpty()) {
      // Example: "abc" costs one tag byte, one length byte and three UTF-8 bytes, 5 bytes in all.
      size += com.google.protobuf.CodedOutputStream.computeStringSize(3, textOne);
    }
    if (!textTwo.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(4, textTwo);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0,
      Object arg1) {
    // Each case serves one kind of runtime request, chosen by the ordinal of methodToInvoke looked
    // up in the switch table.
    switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new FloatStringMessage();
      }
      case 2: {
        return DEFAULT_INSTANCE;
      }
      // There is no repeated field to lock in this message, so this branch only returns null.
      case 3: {
        return null;
      }
      case 4: {
        return new FloatStringMessage.FloatStringMessageBuilder();
      }
      case 5: {
        // For each field the visitor is told whether this side and the other side differ from the
        // default, and its result replaces this instance's field.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        FloatStringMessage other = (FloatStringMessage) arg1;
        intOne = visitor.visitInt(intOne != 0, intOne, other.intOne != 0, other.intOne);
        floatOne = visitor.visitFloat(floatOne != 0F, floatOne, other.floatOne != 0F, other.floatOne);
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
        // Each tag is the field number shifted left by three with the wire type in the low bits: 8
        // is field 1 as a varint, 21 = (2 << 3) | 5 is field 2 as fixed 32-bit, and 26 and 34 are
        // fields 3 and 4 length-delimited. A field seen twice keeps the later value.
        while (!done) {
          try {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                intOne = input.readInt32();
                break;
              }
              case 21: {
                floatOne = input.readFloat();
                break;
              }
              case 26: {
                // Invalid UTF-8 makes readStringRequireUtf8 throw InvalidProtocolBufferException,
                // which the catch below wraps.
                textOne = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                textTwo = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unknown tags are skipped so extra fields do not stop parsing; skipField returns
                // false on an end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, which is rethrown unchecked
            // because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // The parse branch has no return of its own and falls through to this break, so after
      // parsing the method returns DEFAULT_INSTANCE.
      case 7: {
        break;
      }
      case 8: {
        // Double-checked locking: PARSER is volatile, so a thread that sees it non-null also sees
        // a fully built parser, and the lock is taken only while it is still null.
        if (PARSER == null) {
          synchronized (FloatStringMessage.class) {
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

  public static final FloatStringMessage DEFAULT_INSTANCE;
  static {
    // Built once when the class is initialised and then frozen; builders and the parser both start
    // from it.
    DEFAULT_INSTANCE = new FloatStringMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static FloatStringMessageBuilder newBuilder() {
    return new FloatStringMessageBuilder();
  }

  public static final class FloatStringMessageBuilder extends
      GeneratedMessageLite.Builder<
        FloatStringMessage, FloatStringMessage.FloatStringMessageBuilder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    public FloatStringMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite runs before each assignment, so a message already taken from this builder is not
     * changed by later setter calls.
     */
    public FloatStringMessageBuilder intOne(int value) {
      copyOnWrite();
      instance.intOne = value;
      return this;
    }

    public FloatStringMessageBuilder floatOne(float value) {
      copyOnWrite();
      instance.floatOne = value;
      return this;
    }
  }
}
