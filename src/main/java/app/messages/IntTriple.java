/*
 * Holds three int32 values as a protobuf lite message, with field numbers 1 to 3 in that order.
 * writeTo emits each non-zero field and getSerializedSize sums the same fields, caching the total,
 * so the two must change together. dynamicMethod is the dispatch point the protobuf runtime calls
 * for new instances, builders, visitor-based merging, stream parsing and the shared parser.
 * DEFAULT_INSTANCE is frozen in the static initializer before any Builder or PARSER uses it, and
 * stream parsing fills the instance it runs on.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class IntTriple extends GeneratedMessageLite<IntTriple, IntTriple.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Frozen empty message; each new Builder copies from it, so it must stay unchanged.
     */
    public static final IntTriple DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new IntTriple();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public int first_;
    public int second_;
    public int third_;

    public IntTriple() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields equal to 0 are unset and not written; an all-zero triple writes nothing.
        if (first_ != 0) {
            output.writeInt32(1, first_);
        }
        if (second_ != 0) {
            output.writeInt32(2, second_);
        }
        if (third_ != 0) {
            output.writeInt32(3, third_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached size other than -1 is reused as is.
        if (size != -1) return size;

        size = 0;
        if (first_ != 0) {
            // Worked example: values 1, 0 and -1 give 2 bytes for field 1, none for field 2 and 11
            // for field 3, since a negative int32 becomes a ten-byte varint, for 13 in total.
            size += CodedOutputStream.computeInt32Size(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, second_);
        }
        if (third_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, third_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntTriple();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Scalar fields hold nothing that needs freezing, so there is no work here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                IntTriple other = (IntTriple) arg1;
                // Visitor.visitInt takes (this set, this value, other set, other value)
                first_ = visitor.visitInt(first_ != 0, first_, other.first_ != 0, other.first_);
                second_ = visitor.visitInt(second_ != 0, second_, other.second_ != 0, other.second_);
                third_ = visitor.visitInt(third_ != 0, third_, other.third_ != 0, other.third_);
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
                            // Each tag is the field number shifted left by three with varint wire
                            // type 0: 8, 16 and 24 for fields 1 to 3. A later occurrence of a
                            // field overwrites the earlier one.
                            case 8:
                                first_ = input.readInt32();
                                break;
                            case 16:
                                second_ = input.readInt32();
                                break;
                            case 24:
                                third_ = input.readInt32();
                                break;
                            default:
                                // Fields not known here are skipped and not stored; skipField
                                // returns false on an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are wrapped with the partly filled message attached for the
                        // runtime to unwrap.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parse result is this instance; the returned value is not it.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: only the first caller builds it,
                // and later calls skip the lock.
                if (PARSER == null) {
                    synchronized (IntTriple.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<IntTriple>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        // Any other runtime request is unsupported.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IntTriple, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static volatile DefaultInstanceBasedParser<IntTriple> PARSER;
}
