/*
 * Holds a protobuf-lite message with seven int32 scalars, field numbers 1 to 7, and a repeated
 * IntTriple field, number 8. writeTo serializes it and getSerializedSize measures it. The switch
 * in dynamicMethod creates, freezes, visits, parses and hands out the parser for it. writeTo and
 * getSerializedSize test the same conditions in the same order, so any new field must be added to
 * both and to the tag switch of the parse loop. A scalar equal to 0 is never written, so after a
 * round trip a zero and an absent value look the same.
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

public final class DetailedRecord extends GeneratedMessageLite<DetailedRecord, DetailedRecord.Builder> implements MessageLiteOrBuilder {
    public static final DetailedRecord defaultInstance = new DetailedRecord();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    public int version;
    public int major;
    public int minor;
    public int patch;
    public int buildNumber;
    public int revision;
    public int flags;
    /**
     * Starts as the shared empty list, which cannot be added to; the parse loop swaps in a mutable
     * copy before its first add.
     */
    public Internal.ProtobufList<IntTriple> entries = (Internal.ProtobufList<IntTriple>) (Internal.ProtobufList) emptyProtobufList();

    /**
     * Starts from defaultInstance and declares no setters of its own, so any change goes through
     * the inherited GeneratedMessageLite.Builder methods.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<DetailedRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }
    }

    @Override
    public final void writeTo(CodedOutputStream out) throws IOException {
        // Fields go out in ascending field number order. Only exactly 0 is skipped, so a negative
        // value is still written, and as an int32 varint it takes ten bytes.
        if (version != 0) {
            out.writeInt32(1, version);
        }

        if (major != 0) {
            out.writeInt32(2, major);
        }

        if (minor != 0) {
            out.writeInt32(3, minor);
        }

        if (patch != 0) {
            out.writeInt32(4, patch);
        }

        if (buildNumber != 0) {
            out.writeInt32(5, buildNumber);
        }

        if (revision != 0) {
            out.writeInt32(6, revision);
        }

        if (flags != 0) {
            out.writeInt32(7, flags);
        }

        // Each entry becomes its own length-prefixed field-8 record in list order; an empty list
        // writes nothing.
        for (int i = 0; i < entries.size(); i++) {
            out.writeMessage(8, (MessageLite) entries.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. The first sum is stored in memoizedSerializedSize and
        // returned unchanged afterwards, so it reflects the field values at that first call.
        int i = memoizedSerializedSize;

        if (i != -1) {
            return i;
        } else {
            i = 0;

            if (version != 0) {
                // Each size counts the tag byte plus the varint: version = 3 gives 1 + 1 = 2
                // bytes, and version = 300 gives 1 + 2 = 3 bytes.
                i += CodedOutputStream.computeInt32Size(1, version);
            }

            if (major != 0) {
                i += CodedOutputStream.computeInt32Size(2, major);
            }

            if (minor != 0) {
                i += CodedOutputStream.computeInt32Size(3, minor);
            }

            if (patch != 0) {
                i += CodedOutputStream.computeInt32Size(4, patch);
            }

            if (buildNumber != 0) {
                i += CodedOutputStream.computeInt32Size(5, buildNumber);
            }

            if (revision != 0) {
                i += CodedOutputStream.computeInt32Size(6, revision);
            }

            if (flags != 0) {
                i += CodedOutputStream.computeInt32Size(7, flags);
            }

            for (int index = 0; index < entries.size(); index++) {
                i += CodedOutputStream.computeMessageSize(8, (MessageLite) entries.get(index));
            }

            memoizedSerializedSize = i;
            return i;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object secondObject) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DetailedRecord();
            case NEW_BUILDER:
                return new Builder();
            // A non-null result reports the message as initialized; there are no required fields
            // to check.
            case IS_INITIALIZED:
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, since the scalars are primitives; after this call,
                // adds to entries throw until a mutable copy replaces it.
                entries.makeImmutable();
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) object;
                DetailedRecord other = (DetailedRecord) secondObject;
                // Non-zero counts as present for each scalar, and the visitor decides per field
                // between this value and other's; for example, a merge takes other.version when it
                // is non-zero.
                version = visitor.visitInt(version != 0, version, other.version != 0, other.version);
                major = visitor.visitInt(major != 0, major, other.major != 0, other.major);
                minor = visitor.visitInt(minor != 0, minor, other.minor != 0, other.minor);
                patch = visitor.visitInt(patch != 0, patch, other.patch != 0, other.patch);
                buildNumber = visitor.visitInt(buildNumber != 0, buildNumber, other.buildNumber != 0, other.buildNumber);
                revision = visitor.visitInt(revision != 0, revision, other.revision != 0, other.revision);
                flags = visitor.visitInt(flags != 0, flags, other.flags != 0, other.flags);
                entries = visitor.visitList(entries, other.entries);
                return this;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates one shared parser lazily,
                // even when several threads ask at once.
                if (parser == null) {
                    synchronized (DetailedRecord.class) {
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

        // Reads tags until tag 0 (end of input) or until skipField returns false. A tag is the
        // field number times 8 plus the wire type: 8 is field 1 as a varint, and 66 is field 8 (8
        // × 8 = 64) with wire type 2, length-delimited.
        while (!done) {
            try {
                int i = ((CodedInputStream) object).readTag();

                switch (i) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // A scalar seen twice is overwritten, so the last value on the wire wins.
                        version = ((CodedInputStream) object).readInt32();
                        break;
                    case 16:
                        major = ((CodedInputStream) object).readInt32();
                        break;
                    case 24:
                        minor = ((CodedInputStream) object).readInt32();
                        break;
                    case 32:
                        patch = ((CodedInputStream) object).readInt32();
                        break;
                    case 40:
                        buildNumber = ((CodedInputStream) object).readInt32();
                        break;
                    case 48:
                        revision = ((CodedInputStream) object).readInt32();
                        break;
                    case 56:
                        flags = ((CodedInputStream) object).readInt32();
                        break;
                    case 66:
                        if (!entries.isModifiable()) {
                            entries = GeneratedMessageLite.mutableCopy(entries);
                        }

                        // Reads one length-limited IntTriple with the given extension registry and
                        // appends it, so repeated records accumulate in wire order.
                        IntTriple triple = ((CodedInputStream) object).readMessage(IntTriple.DEFAULT_INSTANCE.getParserForType(), (ExtensionRegistryLite) secondObject);
                        entries.add(triple);
                        break;
                    default: {
                        // Unknown fields are skipped and not kept, so they do not survive
                        // re-serialization; a false result ends the loop.
                        if (((CodedInputStream) object).skipField(i))
                            continue;

                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Parse failures surface as a RuntimeException around an
                // InvalidProtocolBufferException that carries this partly filled message; a plain
                // IOException is first converted to that type.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        }

        return defaultInstance;
    }

    static {
        // Runs after the field initializer above has built defaultInstance. It freezes the shared
        // default, so builders and the parser start from it without changing it.
        defaultInstance.makeImmutable();
    }

}
