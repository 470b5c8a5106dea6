/*
 * Wraps an ordered, repeated list of Entry2 messages as a protobuf-lite message, with each element
 * encoded as field 1. A Builder adds elements in bulk after copying the frozen default and, if
 * needed, its list. Parsing in dynamicMethod appends one element per occurrence of the field, so
 * input order is kept. writeTo and getSerializedSize loop over the same list, and the size is
 * cached after its first computation.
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

public final class EntryList extends GeneratedMessageLite<EntryList, EntryList.Builder> implements MessageLiteOrBuilder {
    public static final EntryList DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<EntryList> PARSER;
    /**
     * Starts as the shared empty immutable list. Any code that adds to it must first swap in a
     * mutableCopy, as both the builder and the parser do.
     */
    public Internal.ProtobufList<Entry2> entries;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EntryList, EntryList.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EntryList.DEFAULT_INSTANCE);
        }

        public Builder addAllEntries(Iterable<? extends Entry2> values) {
            copyOnWrite();
            // The list carried over from the frozen default may still be immutable, so it is
            // replaced by a modifiable copy before adding.
            if (!instance.entries.isModifiable()) {
                instance.entries = mutableCopy(instance.entries);
            }
            addAll(values, instance.entries);
            return this;
        }
    }

    static {
        EntryList defaultInstance = new EntryList();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public EntryList() {
        Internal.ProtobufList emptyProtobufList = emptyProtobufList();
        this.entries = (Internal.ProtobufList<Entry2>) emptyProtobufList;
    }

    @Override
    public final void writeTo(CodedOutputStream code_source) throws IOException {
        for (int i = 0; i < this.entries.size(); i++) {
            // Each element goes out as its own length-delimited field 1, in list order; an empty
            // list writes nothing.
            code_source.writeMessage(1, (MessageLite) this.entries.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.entries.size(); i++) {
            // Each element costs a tag byte, a varint length and its own size. For example, an
            // Entry2 of 3 bytes adds 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.entries.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new EntryList();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Freezes the list so that later add calls on it fail.
                this.entries.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                // Hands both lists to the visitor, which decides how they combine; its result
                // replaces this list.
                this.entries = ((GeneratedMessageLite.Visitor) arg0).visitList(this.entries, ((EntryList) arg1).entries);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 shifted left 3 bits, ORed with wire type 2
                            // (length-delimited).
                            if (tag == 10) {
                                if (!this.entries.isModifiable()) {
                                    this.entries = GeneratedMessageLite.mutableCopy(this.entries);
                                }
                                // Reads one length-prefixed Entry2 with that class's parser and
                                // appends it. Repeated occurrences accumulate rather than
                                // overwrite.
                                this.entries.add(input.readMessage(Entry2.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions carrying the partly filled
                        // list.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the final return of DEFAULT_INSTANCE; the parsed elements stay
                // on this instance.
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking: the outer test skips the lock once PARSER exists, and
                // the inner one stops two threads from both creating it.
                if (PARSER == null) {
                    synchronized (EntryList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
