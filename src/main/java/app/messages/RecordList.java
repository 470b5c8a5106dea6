/*
 * Wraps one repeated SampleRecord field, number 1, as a protobuf-lite message.
 * Builder.addAllEntries fills the list, writeTo emits one length-delimited record per entry, and
 * the MERGE_FROM_STREAM branch of dynamicMethod parses them back by appending. writeTo and
 * getSerializedSize walk the list the same way, so their byte counts agree. The frozen
 * defaultInstance is the base shared by every builder and by the lazily created parser.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class RecordList extends GeneratedMessageLite<RecordList, RecordList.Builder> implements MessageLiteOrBuilder {
    public static final RecordList defaultInstance = new RecordList();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * Starts as the shared empty list, which cannot be added to; every add path first replaces it
     * with a mutable copy.
     */
    public Internal.ProtobufList<SampleRecord> entries = (Internal.ProtobufList<SampleRecord>) (Internal.ProtobufList) emptyProtobufList();

    /**
     * Returns a new builder whose first edit copies defaultInstance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RecordList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }

        public Builder addAllEntries(Iterable<? extends SampleRecord> values) {
            // Gives the builder a private message before the edit, so built messages and the
            // default keep their contents.
            copyOnWrite();
            if (!instance.entries.isModifiable()) {
                instance.entries = mutableCopy(instance.entries);
            }
            // Adds the values after any existing entries, in iteration order, without removing
            // duplicates.
            addAll(values, instance.entries);
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream out) throws IOException {
        // Every entry goes out under field 1 in list order; no entries means no bytes.
        for (int i = 0; i < entries.size(); i++) {
            out.writeMessage(1, (MessageLite) entries.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks the size as not yet known; once computed, it is returned from the cache.
        int i = this.memoizedSerializedSize;

        if (i != -1) {
            return i;
        } else {
            i = 0;

            for (int index = 0; index < entries.size(); index++) {
                // Each entry adds tag, length and body: a SampleRecord of 7 bytes adds 1 + 1 + 7 =
                // 9.
                i += CodedOutputStream.computeMessageSize(1, (MessageLite) entries.get(index));
            }

            this.memoizedSerializedSize = i;
            return i;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object secondObject) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordList();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                // Returning non-null reports the message as initialized, since there are no
                // required fields.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes entries; later adds throw until a mutable copy is taken.
                entries.makeImmutable();
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) object;
                RecordList other = (RecordList) secondObject;
                // The list is the only field, so visiting reduces to visitList.
                entries = visitor.visitList(entries, other.entries);
                return this;
            case GET_PARSER:
                // Lazy double-checked creation of the one shared parser; the field is volatile so
                // other threads see the finished object.
                if (parser == null) {
                    synchronized (RecordList.class) {
                        if (parser == null)
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                    }
                }

                return parser;
            case MERGE_FROM_STREAM:
                break;
            default:
                throw new UnsupportedOperationException();
        }

        // Merges fields read from the input stream into this message.
        boolean done = false;

        SampleRecord record;

        // Stops on tag 0 at end of input, or when skipField returns false. Tag 10 is field 1 × 8
        // plus wire type 2.
        while (!done) {
            try {
                int i = ((CodedInputStream) object).readTag();

                switch (i) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        if (!entries.isModifiable()) {
                            entries = GeneratedMessageLite.mutableCopy(entries);
                        }

                        // Parses one length-limited SampleRecord with the supplied registry and
                        // appends it, so entries keep their wire order.
                        record = ((CodedInputStream) object).readMessage(SampleRecord.defaultInstance.getParserForType(), (ExtensionRegistryLite) secondObject);
                        entries.add(record);

                        break;
                    default: {
                        // Unknown fields are skipped and discarded rather than preserved.
                        if (((CodedInputStream) object).skipField(i))
                            continue;

                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Failures become a RuntimeException holding an InvalidProtocolBufferException
                // with this partial message attached.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        }

        return defaultInstance;
    }

    static {
        // Freezes the default instance once it has been constructed by the field initializer
        // above.
        defaultInstance.makeImmutable();
    }

}
