/*
 * Wraps an ordered, repeated list of Section messages as a protobuf-lite message, with each
 * element stored as field 1. The Builder adds elements in bulk after copying the frozen default
 * and ensuring the list is modifiable. The parser in dynamicMethod appends one Section per field
 * occurrence, preserving input order. writeTo and getSerializedSize iterate the same list, and the
 * computed size is cached on the instance.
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

public final class SectionList extends GeneratedMessageLite<SectionList, SectionList.Builder> implements MessageLiteOrBuilder {
    public static final SectionList DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<SectionList> PARSER;
    /**
     * Holds the shared empty immutable list until the builder or parser replaces it with a
     * mutableCopy before adding.
     */
    public Internal.ProtobufList<Section> sections;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SectionList, SectionList.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SectionList.DEFAULT_INSTANCE);
        }

        public Builder addAllSections(Iterable<? extends Section> values) {
            copyOnWrite();
            // After copyOnWrite the list may still be the immutable one from the default, so it is
            // copied before addAll.
            if (!instance.sections.isModifiable()) {
                instance.sections = mutableCopy(instance.sections);
            }
            addAll(values, instance.sections);
            return this;
        }
    }

    static {
        SectionList defaultInstance = new SectionList();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public SectionList() {
        Internal.ProtobufList emptyProtobufList = emptyProtobufList();
        this.sections = (Internal.ProtobufList<Section>) emptyProtobufList;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.sections.size(); i++) {
            // Writes each Section as its own length-delimited field 1, in list order; an empty
            // list produces no bytes.
            output.writeMessage(1, (MessageLite) this.sections.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            // Adds a tag byte, a varint length and the element's size for each entry. For example,
            // a 3-byte element adds 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.sections.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new SectionList();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Freezes the list; adding to it afterwards fails.
                this.sections.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                // The visitor gets this list and the other one and returns the list to keep.
                this.sections = ((GeneratedMessageLite.Visitor) arg0).visitList(this.sections, ((SectionList) arg1).sections);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 means field 1, wire type 2: a length-prefixed nested Section.
                            if (tag == 10) {
                                if (!this.sections.isModifiable()) {
                                    this.sections = GeneratedMessageLite.mutableCopy(this.sections);
                                }
                                // Reads one nested Section using its default instance's parser and
                                // appends it, so repeats accumulate in order.
                                this.sections.add(input.readMessage(Section.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors propagate unchecked, with the partly filled list attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Control reaches the final return of DEFAULT_INSTANCE, while the parsed sections
                // remain on this instance.
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking: only the first callers take the lock, and only one
                // parser is stored.
                if (PARSER == null) {
                    synchronized (SectionList.class) {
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
