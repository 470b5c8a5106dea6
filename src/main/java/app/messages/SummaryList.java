/*
 * Wraps a repeated list of Summary messages, sent on the protobuf-lite wire as field 1. writeTo
 * and getSerializedSize walk the list in the same order, so the size they compute matches the
 * bytes written, and the size is cached after the first call. dynamicMethod carries out parsing,
 * merging, freezing and parser creation for the base class. The static block freezes the shared
 * defaultInstance, and Builder copies it before addAllItems appends.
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

public final class SummaryList extends GeneratedMessageLite<SummaryList, SummaryList.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that newBuilder and the parser start from; the static block freezes it
     * so that it stays empty.
     */
    public static final SummaryList defaultInstance = new SummaryList();
    /**
     * Built on first request inside dynamicMethod; volatile makes the double-checked null test see
     * a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    /**
     * Starts as the shared empty list, which can't be modified; the parse case and addAllItems
     * swap in a mutable copy before adding.
     */
    public Internal.ProtobufList<Summary> items = (Internal.ProtobufList<Summary>) (Internal.ProtobufList) emptyProtobufList();

    public SummaryList() {
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.items.size(); i++) {
            // Each Summary becomes its own length-delimited field 1 entry with tag byte 10; an
            // empty list produces no bytes.
            codedOutputStream.writeMessage(1, (MessageLite) this.items.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size if it was already computed.
        int memoized = this.memoizedSerializedSize;
        // -1 means the size has not been worked out yet.
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each element adds one tag byte, a varint length and its own size: a Summary of 4
            // bytes adds 1 + 1 + 4 = 6.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.items.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The ordinal goes through the lookup table in DynamicMethodMap to pick a case; each case
        // does what its body shows.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new SummaryList();
            case 2:
                return defaultInstance;
            case 3:
                // Freezes the only field, the list, so a finished message can't be changed through
                // it.
                this.items.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SummaryList other = (SummaryList) arg1;
                // Keeps whatever list the visitor returns for this list and the other message's
                // list.
                this.items = visitor.visitList(this.items, other.items);
                return this;
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 means the input is used up.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), one
                            // length-delimited Summary.
                            if (tag == 10) {
                                Internal.ProtobufList<Summary> items = this.items;
                                if (!items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(items);
                                }
                                this.items.add(input.readMessage(Summary.defaultInstance.getParserForType(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions that carry the partly
                        // filled list.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case 7:
                break;
            case 8:
                if (PARSER == null) {
                    synchronized (SummaryList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after the parse case and case 7, which both break out of the switch.
        return defaultInstance;
    }

    static {
        SummaryList summaryList = defaultInstance;
        summaryList.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SummaryList, SummaryList.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SummaryList.defaultInstance);
        }

        public Builder addAllItems(Iterable<? extends Summary> values) {
            // Copies the shared instance before the first change so the message the builder
            // started from is never modified.
            copyOnWrite();
            if (!instance.items.isModifiable()) {
                instance.items = mutableCopy(instance.items);
            }
            // Appends the values in iteration order after any items already present.
            addAll(values, instance.items);
            return this;
        }
    }
}
