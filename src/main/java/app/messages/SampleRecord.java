/*
 * Holds a flat protobuf-lite message with three int32 fields, a float and two UTF-8 strings,
 * numbered 1 to 6. Builder setters copy the default on first use and set one field each. writeTo
 * and getSerializedSize skip every field that holds its default, 0, 0.0F or the empty string,
 * under the same conditions. The parse loop in dynamicMethod maps each wire tag back to its field.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class SampleRecord extends GeneratedMessageLite<SampleRecord, SampleRecord.Builder> implements MessageLiteOrBuilder {
    public static final SampleRecord defaultInstance = new SampleRecord();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    /**
     * The scalar fields default to 0 and 0.0F, and any of them left at that value is not put on
     * the wire.
     */
    public int count;
    public float ratio;
    public int level;
    public int limit;

    /**
     * Both strings must be non-null: writeTo, getSerializedSize and VISIT call isEmpty on them.
     */
    public String name = "";
    public String label = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SampleRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }

        public Builder count(int value) {
            // Each setter calls copyOnWrite first, so the default instance and messages already
            // built stay unchanged.
            copyOnWrite();
            instance.count = value;
            return this;
        }

        public Builder ratio(float value) {
            copyOnWrite();
            instance.ratio = value;
            return this;
        }

        public Builder level(int value) {
            copyOnWrite();
            instance.level = value;
            return this;
        }

        public Builder limit(int value) {
            copyOnWrite();
            instance.limit = value;
            return this;
        }

        /**
         * value must not be null, since the later isEmpty checks need a real string; "" means the
         * field is left out.
         */
        public Builder name(String value) {
            copyOnWrite();
            instance.name = value;
            return this;
        }

        public Builder label(String value) {
            copyOnWrite();
            instance.label = value;
            return this;
        }

    }

    @Override
    public final void writeTo(CodedOutputStream out) throws IOException {
        if (this.count != 0)
            out.writeInt32(1, this.count);

        // -0.0F compares equal to 0.0F and is therefore skipped, while NaN compares unequal and is
        // written.
        if (this.ratio != 0.0F)
            out.writeFloat(2, this.ratio);

        if (this.level != 0)
            out.writeInt32(3, this.level);

        if (this.limit != 0)
            out.writeInt32(4, this.limit);

        // Strings are written as UTF-8 with a length prefix; an empty string writes nothing.
        if (!this.name.isEmpty())
            out.writeString(5, this.name);

        if (!this.label.isEmpty())
            out.writeString(6, this.label);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed; after the first call the cached total is
        // returned.
        int i = this.memoizedSerializedSize;

        if (i != -1) {
            return i;
        } else {
            int size = 0;

            if (this.count != 0)
                size += CodedOutputStream.computeInt32Size(1, this.count);

            // A float always takes a tag byte plus 4 fixed bytes, so ratio = 0.5F adds 5 bytes.
            if (this.ratio != 0.0F)
                size += CodedOutputStream.computeFloatSize(2, this.ratio);

            if (this.level != 0)
                size += CodedOutputStream.computeInt32Size(3, this.level);

            if (this.limit != 0)
                size += CodedOutputStream.computeInt32Size(4, this.limit);

            // Tag, length and UTF-8 bytes: name = "abc" adds 1 + 1 + 3 = 5 bytes.
            if (!this.name.isEmpty())
                size += CodedOutputStream.computeStringSize(5, this.name);

            if (!this.label.isEmpty())
                size += CodedOutputStream.computeStringSize(6, this.label);

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object secondObject) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SampleRecord();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; there are no required
                // fields.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There is no list to freeze, and strings cannot be changed, so nothing is done.
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) object;

                SampleRecord other = (SampleRecord) secondObject;
                // Each field is treated as present when it differs from its default; for instance,
                // a merge takes other's value only where other's flag is true.
                this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                this.ratio = visitor.visitFloat(this.ratio != 0.0F, this.ratio, other.ratio != 0.0F, other.ratio);
                this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                this.limit = visitor.visitInt(this.limit != 0, this.limit, other.limit != 0, other.limit);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                return this;
            case GET_PARSER:
                // Double-checked locking with the volatile field creates one shared parser on
                // first request.
                if (parser == null)
                    synchronized (SampleRecord.class) {
                        if (parser == null)
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                    }

                return parser;
            case MERGE_FROM_STREAM:
                break;
            default:
                throw new UnsupportedOperationException();
        }

        // Merges fields read from the input stream into this message.
        boolean done = false;

        // The loop ends on tag 0 at end of input, or when skipField returns false. Each tag is the
        // field number × 8 plus the wire type.
        while (!done) {
            try {
                int i = ((CodedInputStream) object).readTag();

                switch (i) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.count = ((CodedInputStream) object).readInt32();
                        break;
                    // 21 is field 2 × 8 = 16 plus wire type 5, the fixed 32-bit encoding of a
                    // float.
                    case 21:
                        this.ratio = ((CodedInputStream) object).readFloat();
                        break;
                    case 24:
                        this.level = ((CodedInputStream) object).readInt32();
                        break;
                    case 32:
                        this.limit = ((CodedInputStream) object).readInt32();
                        break;
                    case 42:
                        // 42 is field 5 (5 × 8) with wire type 2. readStringRequireUtf8 rejects
                        // bytes that are not valid UTF-8 with an InvalidProtocolBufferException.
                        this.name = ((CodedInputStream) object).readStringRequireUtf8();
                        break;
                    case 50:
                        this.label = ((CodedInputStream) object).readStringRequireUtf8();

                        break;
                    default: {
                        // Unknown fields are skipped and dropped, so they are lost on
                        // re-serialization.
                        if (((CodedInputStream) object).skipField(i))
                            continue;

                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Errors leave as a RuntimeException wrapping an InvalidProtocolBufferException
                // that carries this partly filled message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        }

        return defaultInstance;
    }

    static {
        // Freezes the shared default after construction; it is the base that every builder copies.
        defaultInstance.makeImmutable();
    }

}
