/*
 * Defines a lite protocol buffer message with two int32 fields (1 and 2) and two strings (3 and
 * 4), and a builder that sets only the two integers. writeTo emits the fields in field-number
 * order and skips any field at its default, while getSerializedSize adds up exactly those fields
 * and caches the sum. dynamicMethod is the runtime hook: it creates instances and builders,
 * returns the frozen default, merges field by field through a visitor, parses tagged input into
 * the fields and builds the parser on first use. The strings get their values from parsing or
 * merging, not from the builder.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Record extends GeneratedMessageLite<Record, Record.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen instance with every field at its default; builders copy from it and the parser uses
     * it as its template.
     */
    public static final Record defaultInstance;
    /**
     * Created lazily in case 8; volatile so that other threads see a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int id_;
    public int rank_;
    /**
     * Both strings start as "" and must stay non-null, because every method here calls isEmpty on
     * them.
     */
    public String title_;
    public String body_;

    public Record() {
        this.title_ = "";
        this.body_ = "";
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in order 1 to 4, but the parse loop accepts them in any order.
        int id = this.id_;
        if (id != 0) {
            codedOutputStream.writeInt32(1, id);
        }
        int rank = this.rank_;
        if (rank != 0) {
            codedOutputStream.writeInt32(2, rank);
        }
        if (!this.title_.isEmpty()) {
            codedOutputStream.writeString(3, this.title_);
        }
        if (!this.body_.isEmpty()) {
            codedOutputStream.writeString(4, this.body_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        // -1 means not computed yet. A stored size is reused without checking the fields, so
        // fields must not change once it is cached.
        if (memoized != -1) {
            return memoized;
        }
        int id = this.id_;
        // Example: id 1 costs 1 + 1 = 2 and rank 300 costs 1 + 2 = 3, so 5 so far; title "hi" adds
        // 1 + 1 + 2 = 4 for a total of 9. Empty strings and zeros add nothing.
        int size = id != 0 ? CodedOutputStream.computeInt32Size(1, id) + 0 : 0;
        int rank = this.rank_;
        if (rank != 0) {
            size += CodedOutputStream.computeInt32Size(2, rank);
        }
        if (!this.title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.title_);
        }
        if (!this.body_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.body_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean done = false;
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new Record();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Record other = (Record) obj2;
                // The visitor gets a non-zero or non-empty flag for both sides of every field and
                // returns the value to keep.
                this.id_ = visitor.visitInt(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                this.rank_ = visitor.visitInt(this.rank_ != 0, this.rank_, other.rank_ != 0, other.rank_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                // true ^ isEmpty() is the same test as !isEmpty() on the line above.
                this.body_ = visitor.visitString(true ^ this.body_.isEmpty(), this.body_, true ^ other.body_.isEmpty(), other.body_);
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
                                // 8 is field 1 as a varint (1<<3|0), 16 is field 2 as a varint, 26
                                // is field 3 length-delimited (3<<3|2) and 34 is field 4
                                // length-delimited. The else branches below handle them innermost
                                // first.
                                if (tag != 8) {
                                    if (tag != 16) {
                                        if (tag != 26) {
                                            if (tag != 34) {
                                                // A field number this message does not know, or a
                                                // known number sent with another wire type, gets a
                                                // different tag and is skipped.
                                                if (input.skipField(tag)) {
                                                    continue;
                                                }
                                            } else {
                                                // readStringRequireUtf8 throws on invalid UTF-8, and
                                                // the catch below turns that into an unchecked
                                                // exception.
                                                this.body_ = input.readStringRequireUtf8();
                                                continue;
                                            }
                                        } else {
                                            this.title_ = input.readStringRequireUtf8();
                                            continue;
                                        }
                                    } else {
                                        this.rank_ = input.readInt32();
                                        continue;
                                    }
                                } else {
                                    this.id_ = input.readInt32();
                                    continue;
                                }
                            }
                            // Reached when tag 0 marks the end of input or skipField returns
                            // false.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The unchecked exception carries the partly filled message.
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
                // Double-checked locking: the lock is taken only while the parser is still null.
                if (PARSER == null) {
                    synchronized (Record.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // The parsed values are held in this; the default returned here is only a placeholder.
        return defaultInstance;
    }

    static {
        Record highscore = new Record();
        defaultInstance = highscore;
        // Frozen so the shared default cannot be changed through any reference to it.
        highscore.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Record, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Record.defaultInstance);
        }

        /**
         * copyOnWrite first, so a message that build has already returned keeps its old id.
         */
        public Builder id(int value) {
            copyOnWrite();
            instance.id_ = value;
            return this;
        }

        /**
         * A zero rank is not serialized and so reads back the same as an unset rank.
         */
        public Builder rank(int value) {
            copyOnWrite();
            instance.rank_ = value;
            return this;
        }
    }

}
