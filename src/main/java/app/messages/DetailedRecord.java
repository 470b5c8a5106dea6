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

/**
 * Seven int fields, numbers 1 to 7, then repeated IntTriple entries as field 8. Zero ints are
 * omitted on the wire and read back as 0.
 */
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
     * Starts as a static list shared by all instances; parsing copies it before adding.
     */
    public Internal.ProtobufList<IntTriple> entries = (Internal.ProtobufList<IntTriple>) (Internal.ProtobufList) com.google.protobuf.r_2.c;

    public static final class Builder extends GeneratedMessageLite.Builder<DetailedRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }
    }

    @Override
    public final void writeTo(CodedOutputStream out) {
        // Fields are written in field-number order. Each zero check here has a twin in
        // getSerializedSize, and the two must agree or an enclosing length prefix will be wrong.
        if (version != 0) {
            out.m(1, version);
        }

        if (major != 0) {
            out.m(2, major);
        }

        if (minor != 0) {
            out.m(3, minor);
        }

        if (patch != 0) {
            out.m(4, patch);
        }

        if (buildNumber != 0) {
            out.m(5, buildNumber);
        }

        if (revision != 0) {
            out.m(6, revision);
        }

        if (flags != 0) {
            out.m(7, flags);
        }

        // Each entry is its own field-8 record; an empty list writes nothing.
        for (int i = 0; i < entries.size(); i++) {
            out.writeMessage(8, (MessageLite) entries.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. The stored total is then reused, so neither fields nor
        // entries may change after the first call.
        int i = memoizedSerializedSize;

        if (i != -1) {
            return i;
        } else {
            i = 0;

            if (version != 0) {
                i += CodedOutputStream.f(1, version);
            }

            if (major != 0) {
                i += CodedOutputStream.f(2, major);
            }

            if (minor != 0) {
                i += CodedOutputStream.f(3, minor);
            }

            if (patch != 0) {
                i += CodedOutputStream.f(4, patch);
            }

            if (buildNumber != 0) {
                i += CodedOutputStream.f(5, buildNumber);
            }

            if (revision != 0) {
                i += CodedOutputStream.f(6, revision);
            }

            if (flags != 0) {
                i += CodedOutputStream.f(7, flags);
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
            case IS_INITIALIZED:
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                ((com.google.protobuf.c_2) entries).a = false;
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) object;
                DetailedRecord other = (DetailedRecord) secondObject;
                // Presence is judged as nonzero, since these ints have no has-flags; a field
                // holding 0 counts as unset.
                version = visitor.h(version, other.version, version != 0, other.version != 0);
                major = visitor.h(major, other.major, major != 0, other.major != 0);
                minor = visitor.h(minor, other.minor, minor != 0, other.minor != 0);
                patch = visitor.h(patch, other.patch, patch != 0, other.patch != 0);
                buildNumber = visitor.h(buildNumber, other.buildNumber, buildNumber != 0, other.buildNumber != 0);
                revision = visitor.h(revision, other.revision, revision != 0, other.revision != 0);
                flags = visitor.h(flags, other.flags, flags != 0, other.flags != 0);
                entries = visitor.visitList(entries, other.entries);
                return this;
            case GET_PARSER:
                if (parser == null) {
                    // Double-checked locking: the volatile parser field ensures a thread that sees
                    // it non-null sees it fully built.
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

        while (!done) {
            try {
                int i = ((CodedInputStream) object).readTag();

                // Tags are field << 3 | wire type. 8 through 56 in steps of 8 are fields 1 to 7 as
                // varints, e.g. 40 = 5 << 3 | 0 for buildNumber. 66 = 8 << 3 | 2 is a
                // length-delimited IntTriple.
                switch (i) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // A repeated tag for a scalar overwrites the earlier value, so the last
                        // value in the input wins.
                        version = ((CodedInputStream) object).f();
                        break;
                    case 16:
                        major = ((CodedInputStream) object).f();
                        break;
                    case 24:
                        minor = ((CodedInputStream) object).f();
                        break;
                    case 32:
                        patch = ((CodedInputStream) object).f();
                        break;
                    case 40:
                        buildNumber = ((CodedInputStream) object).f();
                        break;
                    case 48:
                        revision = ((CodedInputStream) object).f();
                        break;
                    case 56:
                        flags = ((CodedInputStream) object).f();
                        break;
                    case 66:
                        // Copy before the first append so the shared starting list stays
                        // unchanged; later entries go on the copy.
                        if (!((com.google.protobuf.c_2) entries).a) {
                            entries = GeneratedMessageLite.mutableCopy(entries);
                        }

                        IntTriple triple = ((CodedInputStream) object).readMessage(IntTriple.defaultInstance.getParserForType(), (ExtensionRegistryLite) secondObject);
                        // Entries keep input order.
                        entries.add(triple);
                        break;
                    default: {
                        // Unknown tags are skipped and not kept, so serializing again drops them;
                        // a false result ends the loop.
                        if (((CodedInputStream) object).skipField(i))
                            continue;

                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // dynamicMethod throws no checked exceptions, so I/O failures are rewrapped with
                // the partial message attached.
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        }

        return defaultInstance;
    }

    static {
        // Frozen at class load, so the shared default can't be altered through a Builder.
        defaultInstance.makeImmutable();
    }

}
