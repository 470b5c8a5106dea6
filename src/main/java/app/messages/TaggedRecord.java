package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Message with three integer fields (1 to 3) and two string fields (4 and 5). Zero integers and
 * empty strings are treated as absent and are not written.
 */
public final class TaggedRecord extends GeneratedMessageLite<TaggedRecord, TaggedRecord.Builder>
        implements MessageLiteOrBuilder {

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

    public TaggedRecord() {
        // Strings start as "" rather than null. writeTo, getSerializedSize and VISIT all call
        // isEmpty on them without a null check.
        name_ = "";
        label_ = "";
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // These conditions must mirror getSerializedSize field for field. A mismatch would make
        // the reported size disagree with the written bytes.
        if (first_ != 0) {
            output.m(1, first_);
        }
        if (second_ != 0) {
            output.m(2, second_);
        }
        if (third_ != 0) {
            output.m(3, third_);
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
        // -1 means the size has not been computed yet. Once stored it is reused, so fields must
        // not change after the first call.
        if (size != -1) return size;

        size = 0;
        if (first_ != 0) {
            size += CodedOutputStream.f(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream.f(2, second_);
        }
        if (third_ != 0) {
            size += CodedOutputStream.f(3, third_);
        }
        if (!name_.isEmpty()) {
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
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TaggedRecord other = (TaggedRecord) arg1;
                // Visitor.h takes (this value, other value, this set, other set)
                first_ = visitor.h(first_, other.first_, first_ != 0, other.first_ != 0);
                second_ = visitor.h(second_, other.second_, second_ != 0, other.second_ != 0);
                third_ = visitor.h(third_, other.third_, third_ != 0, other.third_ != 0);
                // An empty string is passed as "not set", just as zero is for the integers above.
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
                        // 8, 16 and 24 are fields 1 to 3 as varints. 34 = (4 << 3) | 2 and 42 = (5
                        // << 3) | 2 are fields 4 and 5, length-delimited. A repeated field keeps
                        // its last value.
                        switch (tag) {
                            case 0:
                                // tag 0 marks the end of the input
                                done = true;
                                break;
                            case 8:
                                first_ = input.f();
                                break;
                            case 16:
                                second_ = input.f();
                                break;
                            case 24:
                                third_ = input.f();
                                break;
                            case 34:
                                name_ = input.h();
                                break;
                            case 42:
                                label_ = input.h();
                                break;
                            default:
                                // Unknown tags are skipped. A false result (end-group tag) stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels with the exception. It is wrapped
                        // unchecked because dynamicMethod declares no IOException.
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
                // Double-checked locking. PARSER is volatile, so the lazily built parser is fully
                // published and created at most once.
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

    public static final class Builder extends GeneratedMessageLite.Builder<TaggedRecord, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static volatile DefaultInstanceBasedParser<TaggedRecord> PARSER;
}
