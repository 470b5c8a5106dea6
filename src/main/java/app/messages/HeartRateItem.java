/*
 * Carries two int32 values and converts them to and from protobuf fields 1 and 2, where zero is
 * treated the same as absent. writeTo and getSerializedSize apply the same non-zero tests in the
 * same field order, so the size they report matches the bytes written. dynamicMethod answers the
 * protobuf-lite runtime: it makes instances, merges two messages field by field, reads fields from
 * a stream and hands out a lazily built parser. Builder sets each value on a copy-on-write
 * instance.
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
 * Two int32 values, fields 1 and 2; a zero counts as unset and is not written.
 */
public final class HeartRateItem extends GeneratedMessageLite<HeartRateItem, HeartRateItem.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Frozen default with both values zero; builders and the parser start from it.
     */
    public static final HeartRateItem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new HeartRateItem();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Public and mutable; a zero is never written, so it reads back the same as an absent field.
     */
    public int value1;
    public int value2;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (value1 != 0) {
            // A value of 72 takes 2 bytes, one tag byte and one varint byte; a negative int32 is
            // sign-extended and takes 10 varint bytes plus the tag.
            output.writeInt32(1, value1);
        }
        if (value2 != 0) {
            output.writeInt32(2, value2);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; once stored, it is returned without reading the fields
        // again.
        if (size != -1) return size;

        size = 0;
        if (value1 != 0) {
            size += CodedOutputStream.computeInt32Size(1, value1);
        }
        if (value2 != 0) {
            // Worked case: value1 72 and value2 0 give 2 + 0 = 2 bytes, since the zero field is
            // left out.
            size += CodedOutputStream.computeInt32Size(2, value2);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HeartRateItem();
            case IS_INITIALIZED:
                // A non-null answer reports the message as initialized; neither value is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Two ints hold nothing that needs freezing.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                HeartRateItem other = (HeartRateItem) arg1;
                // The non-zero tests serve as presence flags, so a zero in other never counts as
                // set; in a merge, this 70 with other 0 stays 70, while other 65 replaces it.
                value1 = visitor.visitInt(value1 != 0, value1, other.value1 != 0, other.value1);
                value2 = visitor.visitInt(value2 != 0, value2, other.value2 != 0, other.value2);
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint (1 << 3 | 0) and 16 is field 2; if a
                            // field appears twice in the input, the later value wins.
                            case 8:
                                value1 = input.readInt32();
                                break;
                            case 16:
                                value2 = input.readInt32();
                                break;
                            default:
                                // Unknown fields are passed over; a false return, on an end-group
                                // tag, stops reading this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly read message so the caller sees which
                        // fields were filled before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The values were written into this instance; the return is only the default.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates one parser for the class
                // the first time it is asked for.
                if (PARSER == null) {
                    synchronized (HeartRateItem.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<HeartRateItem>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HeartRateItem, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder value1(int value) {
            // copyOnWrite copies the instance if it was already built, so a message built earlier
            // keeps its old values.
            copyOnWrite();
            instance.value1 = value;
            return this;
        }

        public Builder value2(int value) {
            copyOnWrite();
            instance.value2 = value;
            return this;
        }
    }

    public static volatile DefaultInstanceBasedParser<HeartRateItem> PARSER;
}
