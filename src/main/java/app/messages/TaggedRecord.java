/*
 * Holds three int32 fields and two UTF-8 string fields as a protobuf lite message, numbered 1 to 5
 * in that order. writeTo writes every field that is not zero or empty, and getSerializedSize adds
 * up those same fields and caches the total, so the two must stay in step. dynamicMethod is how
 * the protobuf runtime gets new instances and builders, merges through a visitor, parses from a
 * stream and obtains the shared parser. Builder sets the three ints through copy-on-write,
 * starting from the DEFAULT_INSTANCE frozen in the static initializer.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class TaggedRecord extends GeneratedMessageLite<TaggedRecord, TaggedRecord.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Frozen message holding all defaults; each Builder starts from it and must not alter it.
     */
    public static final TaggedRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new TaggedRecord();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public int first_;
    public int second_;
    public int third_;
    public String name_;
    public String label_;

    /**
     * Strings start as "" so the isEmpty checks in writeTo, getSerializedSize and VISIT never see
     * null.
     */
    public TaggedRecord() {
        name_ = "";
        label_ = "";
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Zero ints and empty strings count as unset and are not written.
        if (first_ != 0) {
            output.writeInt32(1, first_);
        }
        if (second_ != 0) {
            output.writeInt32(2, second_);
        }
        if (third_ != 0) {
            output.writeInt32(3, third_);
        }
        if (!name_.isEmpty()) {
            output.writeString(4, name_);
        }
        if (!label_.isEmpty()) {
            output.writeString(5, label_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Anything other than -1 is a size already computed.
        if (size != -1) return size;

        size = 0;
        if (first_ != 0) {
            // Each int costs a one-byte tag plus a varint; a negative value is sign-extended to
            // ten bytes.
            size += CodedOutputStream.computeInt32Size(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, second_);
        }
        if (third_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, third_);
        }
        if (!name_.isEmpty()) {
            // A string costs a tag byte, a varint length and its UTF-8 bytes: "ab" gives 1 + 1 + 2
            // = 4.
            size += CodedOutputStream.computeStringSize(4, name_);
        }
        if (!label_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, label_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TaggedRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Strings cannot be changed and the ints are plain values, so nothing needs freezing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TaggedRecord other = (TaggedRecord) arg1;
                // Visitor.visitInt takes (this set, this value, other set, other value)
                first_ = visitor.visitInt(first_ != 0, first_, other.first_ != 0, other.first_);
                second_ = visitor.visitInt(second_ != 0, second_, other.second_ != 0, other.second_);
                third_ = visitor.visitInt(third_ != 0, third_, other.third_ != 0, other.third_);
                // For strings, non-empty stands in for presence in the same way non-zero does for
                // the ints.
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);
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
                            // Int tags are the field number shifted left by three with varint wire
                            // type 0: 8, 16 and 24.
                            case 8:
                                first_ = input.readInt32();
                                break;
                            case 16:
                                second_ = input.readInt32();
                                break;
                            case 24:
                                third_ = input.readInt32();
                                break;
                            // Tags 34 and 42 are fields 4 and 5 (32 and 40) plus wire type 2 for
                            // length-delimited data. Bytes that are not valid UTF-8 make the read
                            // throw.
                            case 34:
                                name_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                label_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, ending the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled record is attached before the failure is rethrown.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed fields are in this instance; the returned object is not the result.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is created once under the class
                // lock, then read without locking.
                if (PARSER == null) {
                    synchronized (TaggedRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TaggedRecord>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<TaggedRecord, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder first(int value) {
            // copyOnWrite runs before each write so the shared DEFAULT_INSTANCE is never modified.
            copyOnWrite();
            instance.first_ = value;
            return this;
        }

        /**
         * Setting 0 makes the field unset, so it is left out of the encoding.
         */
        public Builder second(int value) {
            copyOnWrite();
            instance.second_ = value;
            return this;
        }

        public Builder third(int value) {
            copyOnWrite();
            instance.third_ = value;
            return this;
        }
    }

    public static volatile DefaultInstanceBasedParser<TaggedRecord> PARSER;
}
