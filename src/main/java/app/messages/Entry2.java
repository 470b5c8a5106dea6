/*
 * Holds a protobuf-lite message with two int32 and two string fields and converts it to and from
 * the protobuf wire format. Builders start from the shared, frozen DEFAULT_INSTANCE and copy it
 * before their first change. Parsing in dynamicMethod fills an instance tag by tag. writeTo and
 * getSerializedSize walk the fields in the same order with the same skip rules, omitting zeros and
 * empty strings, and the size is cached on the instance after the first call.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Entry2 extends GeneratedMessageLite<Entry2, Entry2.Builder> implements MessageLiteOrBuilder {
    public static final Entry2 DEFAULT_INSTANCE;
    /**
     * Built lazily in dynamicMethod. It is volatile so that the double-checked lock there hands
     * other threads a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<Entry2> PARSER;
    public int kind;
    /**
     * Wire field 4. It must stay non-null, since writeTo, getSerializedSize and the merge all call
     * isEmpty on it.
     */
    public String label;
    public String name;
    public int number;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Entry2, Entry2.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Entry2.DEFAULT_INSTANCE);
        }

        public Builder number(int value) {
            // Gives the builder a private copy before the first write, so the shared
            // DEFAULT_INSTANCE it started from is never changed.
            copyOnWrite();
            instance.number = value;
            return this;
        }

        public Builder kind(int value) {
            copyOnWrite();
            instance.kind = value;
            return this;
        }
    }

    static {
        Entry2 defaultInstance = new Entry2();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public Entry2() {
        // Both strings start non-null so the isEmpty checks never meet null; the ints start at 0
        // and so count as unset.
        String str = "";
        this.name = str;
        this.label = str;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int i = this.number;
        if (i != 0) {
            // A negative value is sign-extended to a 10-byte varint, so number -1 takes 11 bytes
            // including its tag.
            output.writeInt32(1, i);
        }
        i = this.kind;
        if (i != 0) {
            output.writeInt32(2, i);
        }
        if (!this.name.isEmpty()) {
            output.writeString(3, this.name);
        }
        if (!this.label.isEmpty()) {
            output.writeString(4, this.label);
        }
    }

    @Override
    public final int getSerializedSize() {
        // The value -1 marks the size as not yet computed. Once stored, this value is returned
        // even if a public field is reassigned later, so set every field before the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.number;
        if (i != 0) {
            // For example, number 150 costs 1 tag byte plus 2 varint bytes, 3 in all.
            size = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        i = this.kind;
        if (i != 0) {
            size += CodedOutputStream.computeInt32Size(2, i);
        }
        if (!this.name.isEmpty()) {
            // Counts the UTF-8 byte length: name "é" is 1 tag byte, 1 length byte and 2 data
            // bytes, 4 in all.
            size += CodedOutputStream.computeStringSize(3, this.name);
        }
        if (!this.label.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.label);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean otherKindSet = true;
        boolean equals;
        // The switch map turns the library's method constant into the case numbers below. Cases 1,
        // 2, 4 and 8 create or return objects, case 5 merges another message into this one, and
        // case 6 parses input.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new Entry2();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Entry2 other = (Entry2) arg1;
                int i = this.number;
                equals = i != 0;
                int otherInt = other.number;
                // Each visit takes each set flag just before its value.
                this.number = visitor.visitInt(equals, i, otherInt != 0, otherInt);
                i = this.kind;
                equals = i != 0;
                otherInt = other.kind;
                if (otherInt == 0) {
                    otherKindSet = false;
                }
                this.kind = visitor.visitInt(equals, i, otherKindSet, otherInt);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                equals = false;
                while (!equals) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left 3 bits, ORed with the wire
                            // type. So 8 and 16 are fields 1 and 2 as varints, and 26 and 34 are
                            // fields 3 and 4, length-delimited.
                            if (tag == 8) {
                                // A field seen twice is overwritten, so the last value in the
                                // input wins.
                                this.number = input.readInt32();
                                continue;
                            } else if (tag == 16) {
                                this.kind = input.readInt32();
                                continue;
                            } else if (tag == 26) {
                                this.name = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 34) {
                                this.label = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        equals = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After the loop, control reaches the final return, which yields DEFAULT_INSTANCE;
                // the parsed values stay on this instance.
                break;
            case 7:
                break;
            case 8:
                if (PARSER == null) {
                    synchronized (Entry2.class) {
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
