/*
 * Holds a repeated list of TaggedRecord messages under field 1 as a protobuf lite message. writeTo
 * writes each record in list order as a length-prefixed nested message, and getSerializedSize sums
 * the same entries and caches the total. records_ starts as the shared empty list and is swapped
 * for a mutable copy before the first add, both when parsing and in Builder.addAllRecords.
 * MAKE_IMMUTABLE freezes the list, and DEFAULT_INSTANCE is frozen in the static initializer before
 * Builder or PARSER uses it.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class RecordList2 extends GeneratedMessageLite<RecordList2, RecordList2.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Frozen empty message that every Builder starts from; its list must never be modified.
     */
    public static final RecordList2 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RecordList2();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts as the shared immutable empty list; check isModifiable before adding.
     */
    public Internal.ProtobufList<TaggedRecord> records_;

    public RecordList2() {
        records_ = emptyProtobufList();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Every record is written, including empty ones, which still cost a tag and a zero length.
        for (int i = 0; i < records_.size(); i++) {
            output.writeMessage(1, records_.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the size as not yet computed; any other value is returned directly.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < records_.size(); i++) {
            // Each entry costs a one-byte tag, a varint length and the record's own size: a record
            // with only first_ = 1 is 2 bytes inside, so 4 bytes here.
            size += CodedOutputStream.computeMessageSize(1, records_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordList2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so the finished message cannot be changed through it.
                records_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                RecordList2 other = (RecordList2) arg1;
                // The visitor combines the two lists whole, rather than field by field.
                records_ = visitor.visitList(records_, other.records_);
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
                            // Tag 10 is field 1 shifted left by three plus wire type 2 for
                            // length-delimited data; each occurrence appends one record.
                            case 10:
                                // the shared empty list is immutable, so copy before adding
                                if (!records_.isModifiable()) {
                                    records_ = mutableCopy(records_);
                                }
                                // The nested record is parsed with TaggedRecord's parser, and the
                                // registry is passed through to it.
                                records_.add(input.readMessage(
                                        TaggedRecord.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are dropped; a false return from skipField marks
                                // an end-group tag and stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled list is attached to the failure before it is rethrown.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Parsed records are in this instance; the returned object is not the result.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is built once under the class lock
                // and read without it afterwards.
                if (PARSER == null) {
                    synchronized (RecordList2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RecordList2>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<RecordList2, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllRecords(Iterable<? extends TaggedRecord> values) {
            // copyOnWrite must come first so the list check below sees the builder's own instance,
            // not the shared default.
            copyOnWrite();
            if (!instance.records_.isModifiable()) {
                instance.records_ = mutableCopy(instance.records_);
            }
            // Values are appended in iteration order after any records already present.
            addAll(values, instance.records_);
            return this;
        }
    }

    public static volatile DefaultInstanceBasedParser<RecordList2> PARSER;
}
