/*
 * Defines a lite protocol buffer message that holds a repeated list of Item2 messages in field 1,
 * with a builder that appends items in bulk. Each element is written as its own length-delimited
 * field-1 entry, so an empty list serializes to zero bytes. dynamicMethod is the runtime hook.
 * Besides creating instances and builders, it freezes the list on request, merges lists through a
 * visitor, parses elements one at a time with Item2's parser and creates this type's parser when
 * first asked. The list starts as the shared empty list and is swapped for a mutable copy before
 * the first element is added.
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

public final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements MessageLiteOrBuilder {
    public static final ItemList defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Starts as the shared immutable empty list. Any code that adds to it must first check
     * isModifiable and, if needed, take a mutable copy.
     */
    public Internal.ProtobufList<Item2> items_;

    public ItemList() {
        this.items_ = (Internal.ProtobufList<Item2>) (Internal.ProtobufList) emptyProtobufList();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Elements are written in list order, each under field 1, and parsing appends them back in
        // that same order.
        for (int i = 0; i < this.items_.size(); i++) {
            codedOutputStream.writeMessage(1, (MessageLite) this.items_.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Example: an Item2 of 7 bytes costs 1 tag byte + 1 length byte + 7 = 9, so three such
        // items give 27. Each element's own size is cached inside that element.
        for (int index = 0; index < this.items_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.items_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Only the parse loop uses this flag.
        boolean done = false;
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new ItemList();
            case 2:
                return defaultInstance;
            case 3:
                // Freezes the list as part of making the message immutable, so elements cannot be
                // added to a frozen message later.
                this.items_.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                // The visitor decides how this list and the other message's list combine, and its
                // result replaces items_.
                this.items_ = ((GeneratedMessageLite.Visitor) obj).visitList(this.items_, ((ItemList) obj2).items_);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                // Reads tagged fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // A new message still holds the shared empty list, so a mutable
                                // copy is made before the first element; later elements reuse that
                                // copy.
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                Internal.ProtobufList<Item2> list = this.items_;
                                // Tag 10 is field 1, length-delimited (1<<3|2). Each entry holds
                                // one Item2 read by Item2's own parser, and repeated entries build
                                // up in order of arrival.
                                Item2 Messages_Movement_Robot_Motor_Command_MovementList_Movement = input.readMessage(Item2.defaultInstance.getParserForType(), extensionRegistry);
                                list.add(Messages_Movement_Robot_Motor_Command_MovementList_Movement);
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this message with the elements read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking, so the parser is created once even when the first
                // requests come from several threads.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // After parsing, the elements are in this; the default instance is returned only as a
        // placeholder result.
        return defaultInstance;
    }

    static {
        ItemList Messages_Movement_Robot_Motor_Command_MovementList_Movement = new ItemList();
        defaultInstance = Messages_Movement_Robot_Motor_Command_MovementList_Movement;
        // Freezes the default, including its list, through case 3 above.
        Messages_Movement_Robot_Motor_Command_MovementList_Movement.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ItemList.defaultInstance);
        }

        public Builder addAllItems(Iterable<? extends Item2> values) {
            copyOnWrite();
            // Same copy-before-add rule as parsing, since a builder's instance may still hold the
            // immutable empty list.
            if (!instance.items_.isModifiable()) {
                instance.items_ = mutableCopy(instance.items_);
            }
            // Appends each value in iteration order after the items already present.
            addAll(values, instance.items_);
            return this;
        }
    }

}
