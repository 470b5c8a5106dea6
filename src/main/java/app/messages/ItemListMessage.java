/*
 * Wraps one repeated Snapshot field, number 1, as a protobuf-lite message. Items go in through
 * Builder.addAllItems, and writeTo writes each one as a length-delimited record. The
 * MERGE_FROM_STREAM loop in dynamicMethod reads them back and appends to the same list. The static
 * defaultInstance is frozen once and is the base for the builder and the shared parser.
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

public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListMessage.Builder> implements MessageLiteOrBuilder {
    public static final ItemListMessage defaultInstance = new ItemListMessage();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * Begins as the immutable shared empty list. Both the builder and the parse loop replace it
     * with a mutable copy before adding.
     */
    public Internal.ProtobufList<Snapshot> items = (Internal.ProtobufList<Snapshot>) (Internal.ProtobufList) emptyProtobufList();

    /**
     * Each call returns a new builder over defaultInstance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }

        public Builder addAllItems(Iterable<? extends Snapshot> values) {
            // copyOnWrite first gives the builder its own message, so an already built message or
            // the default is not changed. The check after it handles a list that is still frozen.
            copyOnWrite();
            if (!instance.items.isModifiable()) {
                instance.items = mutableCopy(instance.items);
            }
            // Appends in iteration order; items already present stay, and duplicates are kept.
            addAll(values, instance.items);
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream out) throws IOException {
        // Each item is written with tag byte 10 followed by its length and body. An empty list
        // writes nothing, so an empty message is zero bytes.
        for (int i = 0; i < items.size(); i++) {
            out.writeMessage(1, (MessageLite) items.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the first result is cached and reused on later calls.
        int i = this.memoizedSerializedSize;

        if (i != -1) {
            return i;
        } else {
            i = 0;

            for (int index = 0; index < items.size(); index++) {
                // Each item costs tag, length varint and body: a 5-byte Snapshot adds 1 + 1 + 5 =
                // 7 bytes.
                i += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(index));
            }

            this.memoizedSerializedSize = i;
            return i;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object secondObject) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemListMessage();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; there are no required
                // fields.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezing the list is all that is needed here; later adds throw until a mutable
                // copy replaces it.
                items.makeImmutable();
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) object;
                ItemListMessage other = (ItemListMessage) secondObject;
                // The visitor combines or compares the two lists, depending on which visitor is
                // passed.
                items = visitor.visitList(items, other.items);
                return this;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the single shared parser
                // once.
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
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

        Snapshot snapshot;

        // Tag 10 is field 1 (1 × 8) with wire type 2, length-delimited; tag 0 means the input has
        // ended.
        while (!done) {
            try {
                int i = ((CodedInputStream) object).readTag();

                switch (i) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        if (!items.isModifiable()) {
                            items = GeneratedMessageLite.mutableCopy(items);
                        }

                        // Reads one length-limited Snapshot using the given extension registry and
                        // appends it, keeping wire order.
                        snapshot = ((CodedInputStream) object).readMessage(Snapshot.defaultInstance.getParserForType(), (ExtensionRegistryLite) secondObject);
                        items.add(snapshot);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and dropped; a false result from skipField
                        // ends the loop.
                        if (!((CodedInputStream) object).skipField(i)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Errors leave as a RuntimeException wrapping an InvalidProtocolBufferException
                // that carries the partly parsed message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        }

        return defaultInstance;
    }

    static {
        // Freezes the shared default after its initializer runs, so it is never changed through
        // builders or parsing.
        defaultInstance.makeImmutable();
    }

}
