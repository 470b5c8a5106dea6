/*
 * A protobuf-lite message wrapping a list of DailyActivityItem messages, all under field number 1.
 * writeTo emits each item as a length-prefixed nested message, and getSerializedSize adds up the
 * same framing and caches the sum. Parsing appends one item for each field-1 entry and reads it
 * with DailyActivityItem's parser. The Builder's only mutator appends a batch of items. The list
 * starts as a shared immutable empty list, and both the parser and the Builder swap in a mutable
 * copy before adding to it.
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

/**
 * Repeated field 1 of DailyActivityItem, one length-delimited entry per item.
 */
public final class DailyActivityItemList extends GeneratedMessageLite<DailyActivityItemList, DailyActivityItemList.Builder>
        implements MessageLiteOrBuilder {

    public static final DailyActivityItemList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DailyActivityItemList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts as the shared empty list. MAKE_IMMUTABLE freezes it, which is why both the parser and
     * the Builder check isModifiable and copy it before adding.
     */
    public Internal.ProtobufList<DailyActivityItem> items = emptyProtobufList();

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Items are written in list order; an empty list writes nothing.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the item's own size, so an
            // item of 5 bytes costs 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DailyActivityItemList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so a finished message cannot be extended; any later addition
                // has to go through a copy.
                items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Under a merge visitor, visitList appends other's items after this message's own
                // items instead of replacing them.
                items = ((Visitor) arg0).visitList(items, ((DailyActivityItemList) arg1).items);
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
                                done = true;
                                break;
                            case 10:
                                // The copy happens only on the first item; later items find the
                                // list already modifiable.
                                if (!items.isModifiable()) {
                                    items = mutableCopy(items);
                                }
                                // Tag 10 is field 1, length-delimited, so each entry is one whole
                                // item read within its length prefix.
                                items.add(input.readMessage(DailyActivityItem.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                if (PARSER == null) {
                    synchronized (DailyActivityItemList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<DailyActivityItemList>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<DailyActivityItemList, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllItems(Iterable<? extends DailyActivityItem> values) {
            // copyOnWrite comes first, so the list checked and copied below belongs to this
            // builder's own instance.
            copyOnWrite();
            if (!instance.items.isModifiable()) {
                instance.items = mutableCopy(instance.items);
            }
            // Appends values in iteration order after any items already present.
            addAll(values, instance.items);
            return this;
        }
    }

    /**
     * Created on the first GET_PARSER request and shared by all later callers.
     */
    public static volatile DefaultInstanceBasedParser<DailyActivityItemList> PARSER;
}
