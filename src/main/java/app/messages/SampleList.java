/*
 * Defines a lite protocol buffer message that holds a repeated list of Sample messages in field 1,
 * with a builder that appends samples in bulk. Each sample is written as a separate
 * length-delimited field-1 entry, so an empty list produces zero bytes. dynamicMethod is the
 * runtime hook. It creates instances and builders, freezes the list on request, merges lists
 * through a visitor, parses entries one by one with Sample's parser and builds this type's parser
 * on first use. The list starts as the shared empty list and is swapped for a mutable copy before
 * anything is added.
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

public final class SampleList extends GeneratedMessageLite<SampleList, SampleList.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen default whose list is the shared empty list.
     */
    public static final SampleList defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Begins as the shared immutable empty list; adding code must check isModifiable and copy
     * first.
     */
    public Internal.ProtobufList<Sample> samples_;

    public SampleList() {
        this.samples_ = (Internal.ProtobufList<Sample>) (Internal.ProtobufList) emptyProtobufList();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Samples are written in list order, and parsing restores that order.
        for (int i = 0; i < this.samples_.size(); i++) {
            codedOutputStream.writeMessage(1, (MessageLite) this.samples_.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Example: two samples of 11 bytes each cost (1 tag + 1 length + 11) × 2 = 26. Each sample
        // caches its own size.
        for (int index = 0; index < this.samples_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.samples_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Only the parse loop reads this flag, to know when to stop.
        boolean done = false;
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new SampleList();
            case 2:
                return defaultInstance;
            case 3:
                // Freezing the list is what keeps a frozen message from gaining elements later.
                this.samples_.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                // The visitor combines this list with the other message's list, and its result
                // replaces samples_.
                this.samples_ = ((GeneratedMessageLite.Visitor) obj).visitList(this.samples_, ((SampleList) obj2).samples_);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                // Reads tagged fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 length-delimited (1<<3|2); any other tag is
                                // skipped when possible or ends the loop.
                                if (tag != 10) {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                } else {
                                    // A freshly created message holds the shared empty list, so
                                    // the first sample triggers a mutable copy that later samples
                                    // reuse.
                                    if (!this.samples_.isModifiable()) {
                                        this.samples_ = GeneratedMessageLite.mutableCopy(this.samples_);
                                    }
                                    Internal.ProtobufList<Sample> list = this.samples_;
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with Sample's parser, so a sample cannot read
                                    // into the next entry.
                                    Sample Audio_Robot_Control_Generated_MovementLog_Data_SampleLog = input.readMessage(Sample.defaultInstance.getParserForType(), extensionRegistry);
                                    list.add(Audio_Robot_Control_Generated_MovementLog_Data_SampleLog);
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries this message with the samples read before the
                            // failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking guards the one-time creation of the parser.
                if (PARSER == null) {
                    synchronized (SampleList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // The samples are in this after parsing; the default is returned only as a placeholder.
        return defaultInstance;
    }

    static {
        SampleList Messages_Robot_Logfile_Data_MovementLog = new SampleList();
        defaultInstance = Messages_Robot_Logfile_Data_MovementLog;
        // Freezes the default and its list through case 3.
        Messages_Robot_Logfile_Data_MovementLog.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SampleList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SampleList.defaultInstance);
        }

        public Builder addAllSamples(Iterable<? extends Sample> values) {
            copyOnWrite();
            // A builder's instance may still hold the immutable empty list, so it is copied before
            // the append.
            if (!instance.samples_.isModifiable()) {
                instance.samples_ = mutableCopy(instance.samples_);
            }
            // Appends each value in iteration order after any samples already present.
            addAll(values, instance.samples_);
            return this;
        }
    }

}
