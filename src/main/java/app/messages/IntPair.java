/*
 * Holds two int32 values as a protobuf lite message with hand-written encoding. Fields equal to 0
 * are left out of both writeTo and getSerializedSize, which must stay in step. dynamicMethod
 * answers each request the protobuf runtime makes, from new instances and builders to merging and
 * stream parsing. The static initializer freezes DEFAULT_INSTANCE before Builder or PARSER can
 * reach it, and parsing writes into the instance it runs on.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class IntPair extends GeneratedMessageLite<IntPair, IntPair.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Shared frozen empty message; every Builder and the lazily made PARSER start from it.
     */
    public static final IntPair DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new IntPair();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public int first_;
    public int second_;

    public IntPair() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Zero is the unset value and is not written, so an all-zero pair serializes to zero
        // bytes.
        if (first_ != 0) {
            output.writeInt32(1, first_);
        }
        if (second_ != 0) {
            output.writeInt32(2, second_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; otherwise the cached sum is returned.
        if (size != -1) return size;

        size = 0;
        if (first_ != 0) {
            // A one-byte tag plus a varint: 300 takes two varint bytes for 3 in all, while any
            // negative value is sign-extended to a ten-byte varint for 11.
            size += CodedOutputStream.computeInt32Size(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, second_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntPair();
            // A non-null answer reports the message as initialized; no field here is required.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                IntPair other = (IntPair) arg1;
                // Visitor.visitInt takes (this set, this value, other set, other value)
                first_ = visitor.visitInt(first_ != 0, first_, other.first_ != 0, other.first_);
                second_ = visitor.visitInt(second_ != 0, second_, other.second_ != 0, other.second_);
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
                                // tag 0 marks the end of the input
                                done = true;
                                break;
                            // Tag 8 is field 1 shifted left by three with wire type 0 for a
                            // varint; 16 is field 2. A repeated occurrence overwrites the earlier
                            // value.
                            case 8:
                                first_ = input.readInt32();
                                break;
                            case 16:
                                second_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped and discarded; a false return means
                                // an end-group tag, which stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels with the exception so the runtime can
                        // report what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Results are already in this instance's fields, so the returned object is ignored
                // as the parse result.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first unlocked check is cheap once the volatile PARSER is set; the second,
                // under the class lock, keeps a second parser from being built.
                if (PARSER == null) {
                    synchronized (IntPair.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<IntPair>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        // Requests not covered by the cases above are rejected.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IntPair, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static volatile DefaultInstanceBasedParser<IntPair> PARSER;
}
