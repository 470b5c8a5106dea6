/*
 * A protobuf-lite message holding a date string and six int values, serialized in the proto3
 * style: a field at its default ("" or 0) is neither written nor counted, so it reads back as the
 * default. writeTo and getSerializedSize walk the fields in the same order with the same checks,
 * and the size is cached in memoizedSerializedSize. dynamicMethod is the protobuf-lite dispatch
 * hook that creates instances and builders, merges through a Visitor, parses a stream and hands
 * out the shared parser. Builder setters call copyOnWrite before each change.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * A date string (field 1) and six int32 values (fields 2 to 7); zero and "" are not written.
 */
public final class DailyActivityItem extends GeneratedMessageLite<DailyActivityItem, DailyActivityItem.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Shared empty message: each Builder starts from it, and GET_DEFAULT_INSTANCE returns it.
     * makeImmutable marks it as frozen.
     */
    public static final DailyActivityItem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DailyActivityItem();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public String date = "";
    public int value1;
    public int value2;
    public int value3;
    public int value4;
    public int value5;
    public int value6;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Example: date "" with all values 0 writes nothing, so an all-default message is zero
        // bytes. value1 = 5 writes tag byte 16 then the varint 5, two bytes in all.
        if (!date.isEmpty()) {
            output.writeString(1, date);
        }
        if (value1 != 0) {
            // A negative value is written as a sign-extended ten-byte varint, and computeInt32Size
            // counts it the same way.
            output.writeInt32(2, value1);
        }
        if (value2 != 0) {
            output.writeInt32(3, value2);
        }
        if (value3 != 0) {
            output.writeInt32(4, value3);
        }
        if (value4 != 0) {
            output.writeInt32(5, value4);
        }
        if (value5 != 0) {
            output.writeInt32(6, value5);
        }
        if (value6 != 0) {
            output.writeInt32(7, value6);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned at once.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!date.isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes: date "abc"
            // costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, date);
        }
        if (value1 != 0) {
            size += CodedOutputStream.computeInt32Size(2, value1);
        }
        if (value2 != 0) {
            size += CodedOutputStream.computeInt32Size(3, value2);
        }
        if (value3 != 0) {
            size += CodedOutputStream.computeInt32Size(4, value3);
        }
        if (value4 != 0) {
            size += CodedOutputStream.computeInt32Size(5, value4);
        }
        if (value5 != 0) {
            size += CodedOutputStream.computeInt32Size(6, value5);
        }
        if (value6 != 0) {
            size += CodedOutputStream.computeInt32Size(7, value6);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DailyActivityItem();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // No field is a list or a nested message, so there is nothing more to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Merge step: for each field the visitor is told whether this message and other
                // hold a non-default value, and it picks the result. Under a merge visitor a set
                // field of other replaces this one's value, while a default in other leaves this
                // one's value unchanged.
                Visitor visitor = (Visitor) arg0;
                DailyActivityItem other = (DailyActivityItem) arg1;
                date = visitor.visitString(!date.isEmpty(), date, !other.date.isEmpty(), other.date);
                value1 = visitor.visitInt(value1 != 0, value1, other.value1 != 0, other.value1);
                value2 = visitor.visitInt(value2 != 0, value2, other.value2 != 0, other.value2);
                value3 = visitor.visitInt(value3 != 0, value3, other.value3 != 0, other.value3);
                value4 = visitor.visitInt(value4 != 0, value4, other.value4 != 0, other.value4);
                value5 = visitor.visitInt(value5 != 0, value5, other.value5 != 0, other.value5);
                value6 = visitor.visitInt(value6 != 0, value6, other.value6 != 0, other.value6);
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type. Tag 10 is field
                        // 1, length-delimited (the date), and tags 16 to 56 are fields 2 to 7 as
                        // varints. Tag 0 means the input has ended, and a field that appears twice
                        // keeps its last value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, which ends the parse through the catch below.
                                date = input.readStringRequireUtf8();
                                break;
                            case 16:
                                value1 = input.readInt32();
                                break;
                            case 24:
                                value2 = input.readInt32();
                                break;
                            case 32:
                                value3 = input.readInt32();
                                break;
                            case 40:
                                value4 = input.readInt32();
                                break;
                            case 48:
                                value5 = input.readInt32();
                                break;
                            case 56:
                                value6 = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazy double-checked creation: PARSER is volatile, so a thread that skips the
                // lock still sees a fully built parser.
                if (PARSER == null) {
                    synchronized (DailyActivityItem.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<DailyActivityItem>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        // Reached only for a MethodToInvoke value that no case above handles.
        throw new UnsupportedOperationException();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DailyActivityItem, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder date(String value) {
            // copyOnWrite first, so the change goes to this builder's own instance and not to one
            // it has already handed out.
            copyOnWrite();
            // value must not be null: writeTo, getSerializedSize and VISIT all call
            // date.isEmpty().
            instance.date = value;
            return this;
        }

        public Builder value1(int value) {
            copyOnWrite();
            instance.value1 = value;
            return this;
        }

        public Builder value2(int value) {
            copyOnWrite();
            instance.value2 = value;
            return this;
        }

        public Builder value3(int value) {
            copyOnWrite();
            instance.value3 = value;
            return this;
        }

        public Builder value4(int value) {
            copyOnWrite();
            instance.value4 = value;
            return this;
        }

        public Builder value5(int value) {
            copyOnWrite();
            instance.value5 = value;
            return this;
        }

        public Builder value6(int value) {
            copyOnWrite();
            instance.value6 = value;
            return this;
        }
    }

    /**
     * Created on the first GET_PARSER request and shared by all later callers.
     */
    public static volatile DefaultInstanceBasedParser<DailyActivityItem> PARSER;
}
