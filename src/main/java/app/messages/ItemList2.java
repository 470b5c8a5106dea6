/*
 * Wraps a repeated list of Record messages, sent on the protobuf-lite wire as field 1. writeTo and
 * getSerializedSize walk the same list in the same order, so the size they compute matches the
 * bytes written, and the size is cached after the first call. dynamicMethod carries out the base
 * class's operations, among them parsing, merging, freezing and building a parser. The static
 * block freezes the shared defaultInstance; Builder copies it on the first write before
 * addAllItems appends.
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

public final class ItemList2 extends GeneratedMessageLite<ItemList2, ItemList2.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that newBuilder and the parser both start from, so it must never be
     * changed; the static block below freezes it.
     */
    public static final ItemList2 defaultInstance = new ItemList2();
    /**
     * Built lazily by dynamicMethod under a class lock; volatile lets the outer null test in the
     * double-checked lock see a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    /**
     * Starts as the shared empty list, which is not modifiable; the parse case and addAllItems
     * swap in a mutable copy before the first add.
     */
    public Internal.ProtobufList<Record> items = (Internal.ProtobufList<Record>) (Internal.ProtobufList) emptyProtobufList();

    public ItemList2() {
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.items.size(); i++) {
            // Each element becomes its own length-delimited field 1 entry with tag byte 10, so an
            // empty list writes nothing at all.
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
            // Each element costs one tag byte, a varint length, then its own bytes: a 5-byte
            // Record adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.items.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The ordinal goes through the lookup table in DynamicMethodMap to pick a case; each case
        // does the job its body shows.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new ItemList2();
            case 2:
                return defaultInstance;
            case 3:
                // Freezes the list so a finished message can't be changed through it; the message
                // has no other field to freeze.
                this.items.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ItemList2 other = (ItemList2) arg1;
                // Combines this list with the other message's list through the visitor and keeps
                // whatever list the visitor returns.
                this.items = visitor.visitList(this.items, other.items);
                return this;
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 once the input is used up, which ends the loop.
                        if (tag != 0) {
                            // A tag is field number << 3 | wire type, so 10 is field 1 with wire
                            // type 2, a length-delimited Record.
                            if (tag == 10) {
                                Internal.ProtobufList<Record> items = this.items;
                                if (!items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(items);
                                }
                                this.items.add(input.readMessage(Record.defaultInstance.getParserForType(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions that carry the partly
                        // filled message.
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
                    synchronized (ItemList2.class) {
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
        ItemList2 itemList2 = defaultInstance;
        itemList2.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList2, ItemList2.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ItemList2.defaultInstance);
        }

        public Builder addAllItems(Iterable<? extends Record> values) {
            // Copies the shared instance before the first change so that the message the builder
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
