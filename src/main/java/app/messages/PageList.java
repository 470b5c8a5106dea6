/*
 * Wraps an ordered, repeated list of Page messages as a protobuf-lite message, each element stored
 * under field 1. The Builder appends whole collections after copying the frozen default and making
 * its list modifiable. Parsing in dynamicMethod adds one Page per field occurrence, in input
 * order. writeTo and getSerializedSize iterate the same list, with the size cached once computed.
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

public final class PageList extends GeneratedMessageLite<PageList, PageList.Builder> implements MessageLiteOrBuilder {
    public static final PageList DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<PageList> PARSER;
    /**
     * Begins as the shared empty immutable list, so every path that adds elements first replaces
     * it with a mutableCopy.
     */
    public Internal.ProtobufList<Page> pages;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PageList, PageList.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PageList.DEFAULT_INSTANCE);
        }

        public Builder addAllPages(Iterable<? extends Page> values) {
            copyOnWrite();
            // The copied instance may still hold the immutable list from the default, so a
            // modifiable copy is swapped in first.
            if (!instance.pages.isModifiable()) {
                instance.pages = mutableCopy(instance.pages);
            }
            addAll(values, instance.pages);
            return this;
        }
    }

    static {
        PageList defaultInstance = new PageList();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public PageList() {
        Internal.ProtobufList emptyProtobufList = emptyProtobufList();
        this.pages = (Internal.ProtobufList<Page>) emptyProtobufList;
    }

    @Override
    public final void writeTo(CodedOutputStream code_source) throws IOException {
        for (int i = 0; i < this.pages.size(); i++) {
            // Pages are written one by one as length-delimited field 1, keeping list order; no
            // pages means no output.
            code_source.writeMessage(1, (MessageLite) this.pages.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.pages.size(); i++) {
            // Each Page costs a tag byte, a varint length and its own bytes. For example, a 5-byte
            // Page adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.pages.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new PageList();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Makes the list immutable, so further add calls on it fail.
                this.pages.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                // The visitor receives both lists and returns the combined result, which becomes
                // this list.
                this.pages = ((GeneratedMessageLite.Visitor) arg0).visitList(this.pages, ((PageList) arg1).pages);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, a length-prefixed nested
                            // message.
                            if (tag == 10) {
                                if (!this.pages.isModifiable()) {
                                    this.pages = GeneratedMessageLite.mutableCopy(this.pages);
                                }
                                // Parses one nested Page with Page's own parser and appends it.
                                // Many occurrences yield many elements.
                                this.pages.add(input.readMessage(Page.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are rethrown unchecked, carrying the partly built list.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to return DEFAULT_INSTANCE, while the parsed pages stay on this
                // instance.
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking ensures a single shared parser without locking on later
                // calls.
                if (PARSER == null) {
                    synchronized (PageList.class) {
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
