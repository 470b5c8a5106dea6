/*
 * Holds a protobuf-lite message of two int32 values, two floats and two strings, and converts it
 * to and from the protobuf wire format. A Builder starts from the frozen DEFAULT_INSTANCE, copies
 * it on the first setter call, and returns itself from each setter for chaining. Parsing in
 * dynamicMethod fills fields as their tags arrive. writeTo and getSerializedSize walk all six
 * fields in number order with identical skip rules, omitting zero numbers and empty strings, and
 * the size is cached after its first computation.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Page extends GeneratedMessageLite<Page, Page.Builder> implements MessageLiteOrBuilder {
    public static final Page DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock in dynamicMethod; volatile so other threads see it fully
     * built.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<Page> PARSER;
    public String description;
    public int level;
    public int number;
    /**
     * Wire field 2, always 4 bytes on the wire. Both 0.0f and -0.0f count as unset because they
     * compare equal in Java.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Wire field 5. It must be non-null, as isEmpty is called on it when writing, sizing and
     * merging.
     */
    public String title;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Page, Page.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Page.DEFAULT_INSTANCE);
        }

        public Builder number(int value) {
            // Copies the shared default before the first write so that DEFAULT_INSTANCE is never
            // altered.
            copyOnWrite();
            instance.number = value;
            return this;
        }

        public Builder offsetX(float value) {
            copyOnWrite();
            instance.offsetX = value;
            return this;
        }

        public Builder offsetY(float value) {
            copyOnWrite();
            instance.offsetY = value;
            return this;
        }

        public Builder level(int value) {
            copyOnWrite();
            instance.level = value;
            return this;
        }

        /**
         * The value must be non-null, because writeTo, getSerializedSize and the merge call
         * isEmpty on this field.
         */
        public Builder title(String value) {
            copyOnWrite();
            instance.title = value;
            return this;
        }

        public Builder description(String value) {
            copyOnWrite();
            instance.description = value;
            return this;
        }
    }

    static {
        Page defaultInstance = new Page();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public Page() {
        // Strings start non-null so the isEmpty checks work on a fresh instance; numbers start at
        // zero.
        String str = "";
        this.title = str;
        this.description = str;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int i = this.number;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        float f = this.offsetX;
        // NaN differs from 0.0f and is therefore written. -0.0f equals 0.0f and is dropped, so it
        // reads back as 0.0f.
        if (f != 0.0f) {
            output.writeFloat(2, f);
        }
        f = this.offsetY;
        if (f != 0.0f) {
            output.writeFloat(3, f);
        }
        i = this.level;
        if (i != 0) {
            output.writeInt32(4, i);
        }
        if (!this.title.isEmpty()) {
            output.writeString(5, this.title);
        }
        if (!this.description.isEmpty()) {
            output.writeString(6, this.description);
        }
    }

    @Override
    public final int getSerializedSize() {
        // The value -1 means not yet computed. After that, the stored size is returned even if a
        // public field changes, so finish setting fields first.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.number;
        if (i != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        if (this.offsetX != 0.0f) {
            // A float's encoded length does not depend on its value.
            size += CodedOutputStream.computeFloatSize(2, this.offsetX);
        }
        float f = this.offsetY;
        if (f != 0.0f) {
            size += CodedOutputStream.computeFloatSize(3, f);
        }
        i = this.level;
        if (i != 0) {
            // For example, level 300 adds 1 tag byte and 2 varint bytes, 3 in all.
            size += CodedOutputStream.computeInt32Size(4, i);
        }
        if (!this.title.isEmpty()) {
            // Counts UTF-8 bytes: a 3-character ASCII title adds 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(5, this.title);
        }
        if (!this.description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, this.description);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean otherLevelSet = true;
        boolean equals;
        // The switch map converts the library's method constant into these case numbers. Cases 1,
        // 2, 4 and 8 create or return objects, case 5 merges another Page into this one, and case
        // 6 parses.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new Page();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // There is no list field to freeze, unlike the list messages, where this case
                // calls makeImmutable.
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Page other = (Page) arg1;
                int i = this.number;
                equals = i != 0;
                int otherInt = other.number;
                // For both sides, each visit gets whether the field is set (non-zero or non-empty)
                // and its value, each flag just before its value.
                this.number = visitor.visitInt(equals, i, otherInt != 0, otherInt);
                float f = this.offsetX;
                // A float counts as set when it is not equal to 0.0f, so -0.0f on either side
                // counts as unset in the merge.
                equals = f != 0.0f;
                float otherFloat = other.offsetX;
                this.offsetX = visitor.visitFloat(equals, f, otherFloat != 0.0f, otherFloat);
                f = this.offsetY;
                equals = f != 0.0f;
                otherFloat = other.offsetY;
                this.offsetY = visitor.visitFloat(equals, f, otherFloat != 0.0f, otherFloat);
                i = this.level;
                equals = i != 0;
                otherInt = other.level;
                // Same set test as the other ints: the flag starts true and is cleared only when
                // the other level is 0.
                if (otherInt == 0) {
                    otherLevelSet = false;
                }
                this.level = visitor.visitInt(equals, i, otherLevelSet, otherInt);
                this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                this.description = visitor.visitString(!this.description.isEmpty(), this.description, !other.description.isEmpty(), other.description);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // equals is reused from here on as the parse loop's done flag.
                equals = false;
                while (!equals) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Each tag is the field number shifted left 3 bits, ORed with the wire
                            // type. 8 and 32 are fields 1 and 4 as varints, 21 and 29 are fields 2
                            // and 3 as fixed32 floats, and 42 and 50 are fields 5 and 6,
                            // length-delimited.
                            if (tag == 8) {
                                // A field repeated in the input is overwritten, so its last
                                // occurrence wins.
                                this.number = input.readInt32();
                                continue;
                            } else if (tag == 21) {
                                this.offsetX = input.readFloat();
                                continue;
                            } else if (tag == 29) {
                                this.offsetY = input.readFloat();
                                continue;
                            } else if (tag == 32) {
                                this.level = input.readInt32();
                                continue;
                            } else if (tag == 42) {
                                // Input that is not valid UTF-8 raises
                                // InvalidProtocolBufferException, handled below.
                                this.title = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 50) {
                                this.description = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        equals = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked, with the partly parsed Page attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reaches the final return, which yields DEFAULT_INSTANCE, while the parsed values
                // remain on this instance.
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking, so that only one parser is ever stored even under
                // concurrent first calls.
                if (PARSER == null) {
                    synchronized (Page.class) {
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
