/*
 * Holds a small protobuf-lite message: an int32 as field 1 (value), bools as fields 2 (enabled)
 * and 3 (active), and UTF-8 strings as fields 4 (primaryText) and 5 (secondaryText). writeTo and
 * getSerializedSize use the same field order and the same rule of leaving out zero, false and
 * empty values, and the size is cached after the first call. dynamicMethod parses through an if
 * chain on the tag and merges through a visitor. The Builder has one setter per field, and each
 * copies the shared instance before its first write.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Summary extends GeneratedMessageLite<Summary, Summary.Builder> implements MessageLiteOrBuilder {
    public static final Summary defaultInstance = new Summary();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    /**
     * Field 3; false is never written.
     */
    public boolean active;
    /**
     * Field 4; Builder.name sets it.
     */
    public String primaryText = "";
    /**
     * Field 1; Builder.version sets it.
     */
    public int value;
    public boolean enabled;
    /**
     * Field 5; Builder.label sets it.
     */
    public String secondaryText = "";

    public Summary() {
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int value = this.value;
        if (value != 0) {
            // Because the field is int32, a negative value still costs ten varint bytes.
            codedOutputStream.writeInt32(1, value);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            // Only reached when the flag is true, so the bool on the wire is always 1.
            codedOutputStream.writeBool(2, enabled);
        }
        boolean active = this.active;
        if (active) {
            codedOutputStream.writeBool(3, active);
        }
        if (!this.primaryText.isEmpty()) {
            // Strings go out as UTF-8 behind a varint length, and empty ones are skipped.
            codedOutputStream.writeString(4, this.primaryText);
        }
        if (!this.secondaryText.isEmpty()) {
            codedOutputStream.writeString(5, this.secondaryText);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size if it was already computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // value doubles as the accumulator: zero starts the total at zero, otherwise it becomes
        // field 1's size, e.g. value 1 gives one tag byte and one varint byte, 2.
        int serializedSize = this.value;
        if (serializedSize != 0) {
            serializedSize = 0 + CodedOutputStream.computeInt32Size(1, serializedSize);
        }
        if (this.enabled) {
            // Fields 2 and 3 are varint bools: one tag byte and one value byte each.
            serializedSize += CodedOutputStream.computeBoolSize(2, this.enabled);
        }
        if (this.active) {
            serializedSize += CodedOutputStream.computeBoolSize(3, this.active);
        }
        if (!this.primaryText.isEmpty()) {
            // A string costs a tag byte, a varint length and its UTF-8 bytes: "abc" comes to 1 + 1
            // + 3 = 5.
            serializedSize += CodedOutputStream.computeStringSize(4, this.primaryText);
        }
        if (!this.secondaryText.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(5, this.secondaryText);
        }
        // Cached so later calls return without adding up the fields again.
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The case is picked through the ordinal lookup table in DynamicMethodMap; each case does
        // what its body shows.
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new Summary();
            case 2:
                return defaultInstance;
            case 3:
                // The message has no list field, so freezing has nothing to do.
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Summary other = (Summary) arg1;
                int value = this.value;
                int otherValue = other.value;
                // Presence is taken as non-zero, so a zero value counts as unset to the visitor.
                this.value = visitor.visitInt(value != 0, value, otherValue != 0, otherValue);
                boolean enabled = this.enabled;
                boolean otherEnabled = other.enabled;
                // Each bool is also passed as its own presence flag, so false counts as unset.
                this.enabled = visitor.visitBoolean(enabled, enabled, otherEnabled, otherEnabled);
                boolean active = this.active;
                boolean otherActive = other.active;
                this.active = visitor.visitBoolean(active, active, otherActive, otherActive);
                // Strings count as present only when non-empty.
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
                        // Tag 0 ends the input. Other tags are field << 3 | wire type, so 8, 16
                        // and 24 are varint fields 1 to 3, and 34 and 42 are length-delimited
                        // fields 4 and 5.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.value = input.readInt32();
                            } else if (tag == 16) {
                                this.enabled = input.readBool();
                            } else {
                                if (tag == 24) {
                                    this.active = input.readBool();
                                } else if (tag == 34) {
                                    // The bytes must be valid UTF-8, or parsing fails with
                                    // InvalidProtocolBufferException.
                                    this.primaryText = input.readStringRequireUtf8();
                                } else if (tag == 42) {
                                    this.secondaryText = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        } else {
                            done = true;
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
                // Lazily creates one shared parser under a class lock, and the volatile field
                // makes the first null test see a finished object.
                if (PARSER == null) {
                    synchronized (Summary.class) {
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
        Summary summary = defaultInstance;
        // Freezes the shared default that every Builder starts from.
        summary.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Summary, Summary.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Summary.defaultInstance);
        }

        public Builder version(int value) {
            // Copies the shared instance before the first write so the message the builder started
            // from stays unchanged.
            copyOnWrite();
            instance.value = value;
            return this;
        }

        public Builder enabled(boolean value) {
            copyOnWrite();
            instance.enabled = value;
            return this;
        }

        public Builder active(boolean value) {
            copyOnWrite();
            instance.active = value;
            return this;
        }

        public Builder name(String value) {
            copyOnWrite();
            // The value must not be null, because sizing and writing call isEmpty on this field.
            instance.primaryText = value;
            return this;
        }

        public Builder label(String value) {
            copyOnWrite();
            // The value must not be null either, for the same isEmpty calls on this field.
            instance.secondaryText = value;
            return this;
        }
    }
}
