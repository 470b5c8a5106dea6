/*
 * Holds one protobuf-lite message with twelve fields: int32 fields 1, 2 and 6 to 9, a float as
 * field 4, a FloatPair as field 3, an IntPair as field 5, a repeated DetailedRecord list as field
 * 10, and UTF-8 strings as fields 11 and 12. writeTo and getSerializedSize visit the fields in the
 * same order and leave out any zero scalar, null sub-message and empty string, so the cached size
 * matches the written bytes. dynamicMethod parses, merges and freezes the message, and the Builder
 * sets only kind and count.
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

public final class Snapshot extends GeneratedMessageLite<Snapshot, Snapshot.Builder> implements MessageLiteOrBuilder {
    public static final Snapshot defaultInstance = new Snapshot();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    /**
     * Field 1. The Java declaration order here differs from the wire field numbers, which writeTo
     * follows.
     */
    public int id;
    public int kind;
    public int start;
    public int end;
    public String primaryText = "";
    /**
     * Field 5; null means absent, and only a non-null value is written.
     */
    public IntPair intPair;
    /**
     * Field 4, sent as a four-byte fixed float.
     */
    public float scale;
    /**
     * Field 3; null means absent, and only a non-null value is written.
     */
    public FloatPair floatPair;
    /**
     * Field 8; Builder.level stores into it.
     */
    public int count;
    public int total = 0;
    /**
     * Starts as the shared empty list, which can't be modified; parsing copies it before adding
     * the first element.
     */
    public Internal.ProtobufList<DetailedRecord> records = (Internal.ProtobufList<DetailedRecord>) (Internal.ProtobufList) emptyProtobufList();
    public String secondaryText = "";

    public Snapshot() {
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int id = this.id;
        if (id != 0) {
            // Zero is left out, so a reader can't tell it from unset; a negative int32 costs ten
            // varint bytes.
            codedOutputStream.writeInt32(1, id);
        }
        int kind = this.kind;
        if (kind != 0) {
            codedOutputStream.writeInt32(2, kind);
        }
        FloatPair floatPair = this.floatPair;
        if (floatPair != null) {
            if (floatPair == null) {
                floatPair = FloatPair.DEFAULT_INSTANCE;
            }
            // Written as a length-delimited field 3 entry that holds the FloatPair's own encoding.
            codedOutputStream.writeMessage(3, floatPair);
        }
        float scale = this.scale;
        if (scale != 0.0f) {
            // Wire type 5 with four fixed bytes; -0.0f compares equal to 0.0f, so it is left out
            // as well.
            codedOutputStream.writeFloat(4, scale);
        }
        IntPair intPair = this.intPair;
        if (intPair != null) {
            if (intPair == null) {
                intPair = IntPair.DEFAULT_INSTANCE;
            }
            codedOutputStream.writeMessage(5, intPair);
        }
        int start = this.start;
        if (start != 0) {
            codedOutputStream.writeInt32(6, start);
        }
        int end = this.end;
        if (end != 0) {
            codedOutputStream.writeInt32(7, end);
        }
        int count = this.count;
        if (count != 0) {
            codedOutputStream.writeInt32(8, count);
        }
        int total = this.total;
        if (total != 0) {
            codedOutputStream.writeInt32(9, total);
        }
        for (int i = 0; i < this.records.size(); i++) {
            // Each DetailedRecord becomes its own field 10 entry, after the scalars and before the
            // two strings.
            codedOutputStream.writeMessage(10, (MessageLite) this.records.get(i));
        }
        if (!this.primaryText.isEmpty()) {
            // Written as UTF-8 bytes behind a varint length.
            codedOutputStream.writeString(11, this.primaryText);
        }
        if (!this.secondaryText.isEmpty()) {
            codedOutputStream.writeString(12, this.secondaryText);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size if it was already computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // id doubles as the running total: when it is zero the total starts at zero, otherwise it
        // becomes field 1's size, e.g. id 300 gives one tag byte plus two varint bytes, 3.
        int serializedSize = this.id;
        // Index for the records loop further down.
        int index = 0;
        if (serializedSize != 0) {
            serializedSize = 0 + CodedOutputStream.computeInt32Size(1, serializedSize);
        }
        int kind = this.kind;
        if (kind != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(2, kind);
        }
        FloatPair floatPair = this.floatPair;
        if (floatPair != null) {
            if (floatPair == null) {
                floatPair = FloatPair.DEFAULT_INSTANCE;
            }
            serializedSize += CodedOutputStream.computeMessageSize(3, floatPair);
        }
        if (this.scale != 0.0f) {
            // A non-zero float always costs 5 bytes: one tag byte and four data bytes.
            serializedSize += CodedOutputStream.computeFloatSize(4, this.scale);
        }
        IntPair intPair = this.intPair;
        if (intPair != null) {
            if (intPair == null) {
                intPair = IntPair.DEFAULT_INSTANCE;
            }
            serializedSize += CodedOutputStream.computeMessageSize(5, intPair);
        }
        int start = this.start;
        if (start != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(6, start);
        }
        int end = this.end;
        if (end != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(7, end);
        }
        int count = this.count;
        if (count != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(8, count);
        }
        int total = this.total;
        if (total != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(9, total);
        }
        while (index < this.records.size()) {
            // Each record adds its tag byte, a varint length and its own serialized size.
            serializedSize += CodedOutputStream.computeMessageSize(10, (MessageLite) this.records.get(index));
            index++;
        }
        if (!this.primaryText.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(11, this.primaryText);
        }
        if (!this.secondaryText.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(12, this.secondaryText);
        }
        // Cached so later calls return at once without walking the fields again.
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The case is picked through the ordinal lookup table in DynamicMethodMap; each case does
        // what its body shows.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new Snapshot();
            case 2:
                return defaultInstance;
            case 3:
                // Only the list needs freezing; the other fields are plain values, strings or
                // sub-message references.
                this.records.makeImmutable();
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Snapshot other = (Snapshot) arg1;
                int id = this.id;
                int otherId = other.id;
                // Presence for scalars is taken as non-zero, so a zero in either message counts as
                // unset to the visitor.
                this.id = visitor.visitInt(id != 0, id, otherId != 0, otherId);
                int kind = this.kind;
                boolean hasKind = kind != 0;
                int otherKind = other.kind;
                this.kind = visitor.visitInt(hasKind, kind, otherKind != 0, otherKind);
                // Sub-messages go to the visitor whole, with null meaning unset.
                this.floatPair = (FloatPair) visitor.visitMessage(this.floatPair, other.floatPair);
                float scale = this.scale;
                boolean hasScale = scale != 0.0f;
                float otherScale = other.scale;
                this.scale = visitor.visitFloat(hasScale, scale, otherScale != 0.0f, otherScale);
                this.intPair = (IntPair) visitor.visitMessage(this.intPair, other.intPair);
                int start = this.start;
                boolean hasStart = start != 0;
                int otherStart = other.start;
                this.start = visitor.visitInt(hasStart, start, otherStart != 0, otherStart);
                int end = this.end;
                boolean hasEnd = end != 0;
                int otherEnd = other.end;
                this.end = visitor.visitInt(hasEnd, end, otherEnd != 0, otherEnd);
                int count = this.count;
                boolean hasCount = count != 0;
                int otherCount = other.count;
                this.count = visitor.visitInt(hasCount, count, otherCount != 0, otherCount);
                int total = this.total;
                boolean hasTotal = total != 0;
                int otherTotal = other.total;
                this.total = visitor.visitInt(hasTotal, total, otherTotal != 0, otherTotal);
                this.records = visitor.visitList(this.records, other.records);
                // Strings count as present only when they are non-empty.
                this.primaryText = visitor.visitString(!this.primaryText.isEmpty(), this.primaryText, !other.primaryText.isEmpty(), other.primaryText);
                this.secondaryText = visitor.visitString(!this.secondaryText.isEmpty(), this.secondaryText, !other.secondaryText.isEmpty(), other.secondaryText);
                return this;
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is field number << 3 | wire type: 8 is field 1 as a varint, 26 is
                        // field 3 length-delimited, and 37 is field 4 as fixed32 (4 << 3 | 5).
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.id = input.readInt32();
                                break;
                            case 16:
                                this.kind = input.readInt32();
                                break;
                            case 26:
                                // If field 3 was already read, the new occurrence is merged into
                                // the earlier value instead of replacing it, so a FloatPair split
                                // over two field 3 entries keeps the fields of both.
                                FloatPair.Builder floatPairBuilder = this.floatPair != null ? (FloatPair.Builder) this.floatPair.toBuilder() : null;
                                FloatPair floatPair = (FloatPair) input.readMessage(FloatPair.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.floatPair = floatPair;
                                if (floatPairBuilder != null) {
                                    floatPairBuilder.mergeFrom(floatPair);
                                    this.floatPair = (FloatPair) floatPairBuilder.buildPartial();
                                }
                                break;
                            case 37:
                                this.scale = input.readFloat();
                                break;
                            case 42:
                                // Field 5 gets the same merge with an earlier IntPair as field 3
                                // gets.
                                IntPair.Builder intPairBuilder = this.intPair != null ? (IntPair.Builder) this.intPair.toBuilder() : null;
                                IntPair intPair = (IntPair) input.readMessage(IntPair.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.intPair = intPair;
                                if (intPairBuilder != null) {
                                    intPairBuilder.mergeFrom(intPair);
                                    this.intPair = (IntPair) intPairBuilder.buildPartial();
                                }
                                break;
                            case 48:
                                this.start = input.readInt32();
                                break;
                            case 56:
                                this.end = input.readInt32();
                                break;
                            case 64:
                                this.count = input.readInt32();
                                break;
                            case 72:
                                this.total = input.readInt32();
                                break;
                            case 82:
                                // The list may still be the frozen shared empty list, so it is
                                // copied before the first add.
                                Internal.ProtobufList<DetailedRecord> records = this.records;
                                if (!records.isModifiable()) {
                                    this.records = GeneratedMessageLite.mutableCopy(records);
                                }
                                this.records.add(input.readMessage(DetailedRecord.defaultInstance.getParserForType(), extensionRegistry));
                                break;
                            case 90:
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which is wrapped below.
                                this.primaryText = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.secondaryText = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false, and that stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions that carry the partly
                        // parsed message.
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
                // Lazily creates one shared parser; the second null test under the lock stops two
                // threads from each building one.
                if (PARSER == null) {
                    synchronized (Snapshot.class) {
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
        Snapshot snapshot = defaultInstance;
        // Freezes the shared default's records list so that nothing holding the default can change
        // it.
        snapshot.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Snapshot, Snapshot.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Snapshot.defaultInstance);
        }

        public Builder kind(int value) {
            // Copies the shared instance before the first write so the message the builder started
            // from is never changed.
            copyOnWrite();
            instance.kind = value;
            return this;
        }

        public Builder level(int value) {
            copyOnWrite();
            // level writes into count, which goes on the wire as field 8.
            instance.count = value;
            return this;
        }
    }
}
