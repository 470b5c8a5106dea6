/*
 * Holds two floats as a protobuf lite message whose wire encoding is written out by hand. writeTo
 * and getSerializedSize both walk field 1 then field 2 and skip any field equal to 0F, so the two
 * must agree byte for byte. dynamicMethod is the single entry point through which the protobuf
 * runtime asks for instances, builders, merges, stream parsing and the shared parser. The static
 * initializer freezes DEFAULT_INSTANCE before Builder or PARSER can use it.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class FloatPair extends GeneratedMessageLite<FloatPair, FloatPair.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Frozen empty message that each Builder starts from and PARSER is built on, so it must never
     * be changed.
     */
    public static final FloatPair DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FloatPair();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public float first_;
    public float second_;

    public FloatPair() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Zero counts as unset, so a pair of 0F and 0F encodes to no bytes.
        if (first_ != 0F) {
            output.writeFloat(1, first_);
        }
        if (second_ != 0F) {
            output.writeFloat(2, second_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Any stored value other than -1 is a size already computed, and it is returned without
        // walking the fields again.
        if (size != -1) return size;

        size = 0;
        if (first_ != 0F) {
            // Each float present costs a one-byte tag plus four fixed bytes, so two non-zero
            // fields give 10.
            size += CodedOutputStream.computeFloatSize(1, first_);
        }
        if (second_ != 0F) {
            size += CodedOutputStream.computeFloatSize(2, second_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FloatPair();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                FloatPair other = (FloatPair) arg1;
                // Presence is taken from the value being non-zero, because these fields keep no
                // separate flag.
                first_ = visitor.visitFloat(first_ != 0F, first_, other.first_ != 0F, other.first_);
                second_ = visitor.visitFloat(second_ != 0F, second_, other.second_ != 0F, other.second_);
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
                            // Tag 13 is field 1 shifted left by three (8) plus wire type 5 for a
                            // fixed 32-bit value; 21 is 16 plus 5 for field 2. A field seen twice
                            // keeps the later value.
                            case 13:
                                first_ = input.readFloat();
                                break;
                            case 21:
                                second_ = input.readFloat();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as a RuntimeException with the partly filled
                        // message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values are in this instance; the returned object is not the result.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER lets later calls skip the lock, and
                // the second check inside it keeps two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (FloatPair.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<FloatPair>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FloatPair, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static volatile DefaultInstanceBasedParser<FloatPair> PARSER;
}
