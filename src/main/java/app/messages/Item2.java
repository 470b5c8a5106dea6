/*
 * Defines a lite protocol buffer message with a string in field 1 and an int32 in field 2, and a
 * builder that sets both fields. writeTo emits only fields that differ from their defaults ("" and
 * 0), and getSerializedSize counts the same fields and caches the total. dynamicMethod is the hook
 * the protobuf runtime calls. It creates instances and builders, returns the shared frozen
 * default, merges through a visitor, parses from a CodedInputStream and creates a parser on first
 * request. The static initializer builds the default instance, which both the builder and the
 * parser start from.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Item2 extends GeneratedMessageLite<Item2, Item2.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen instance with every field at its default; each new Builder starts from it and
     * the parser uses it as its template.
     */
    public static final Item2 defaultInstance;
    /**
     * Set the first time dynamicMethod is asked for a parser; volatile so that a thread seeing it
     * non-null also sees it fully built.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int version_;
    public String name_;

    public Item2() {
        // Starts as "" rather than null because writeTo, getSerializedSize and the merge all call
        // isEmpty on it.
        this.name_ = "";
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Defaults are not written, so a message with an empty name and a zero version serializes
        // to zero bytes.
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(1, this.name_);
        }
        int version = this.version_;
        if (version != 0) {
            codedOutputStream.writeInt32(2, version);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. Once a size is stored it is returned without looking at the
        // fields again, so fields must not change after the first call.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Example: name "abc" costs 1 tag byte + 1 length byte + 3 = 5, and version 5 adds 1 tag
        // byte + 1 varint byte = 2, for 7 in all. A negative version is sign-extended to a 10-byte
        // varint.
        int size = this.name_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, this.name_) + 0;
        int version = this.version_;
        if (version != 0) {
            size += CodedOutputStream.computeInt32Size(2, version);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new Item2();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Item2 Messages_Movement_Robot_Motor_Command_Movement = (Item2) obj2;
                // For each field the visitor receives whether this message and the other hold a
                // non-default value, and it returns the value to keep.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, true ^ Messages_Movement_Robot_Motor_Command_Movement.name_.isEmpty(), Messages_Movement_Robot_Motor_Command_Movement.name_);
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, Messages_Movement_Robot_Motor_Command_Movement.version_ != 0, Messages_Movement_Robot_Motor_Command_Movement.version_);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads tagged fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1<<3|2), a length-delimited
                            // string; readStringRequireUtf8 throws on bytes that are not valid
                            // UTF-8.
                            if (tag == 10) {
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 16) {
                                this.version_ = input.readInt32();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked and carry this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case 7:
                break;
            case 8:
                // Double-checked locking: after the first parser exists no caller takes the lock,
                // and the inner check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (Item2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing and case 7 end here. The parsed values are held in this, not in the returned
        // default.
        return defaultInstance;
    }

    static {
        Item2 Messages_Movement_Robot_Motor_Command_Movement = new Item2();
        defaultInstance = Messages_Movement_Robot_Motor_Command_Movement;
        // Frozen so that code sharing the default cannot change it in place.
        Messages_Movement_Robot_Motor_Command_Movement.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Item2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Item2.defaultInstance);
        }

        /**
         * copyOnWrite gives the builder its own mutable instance before the write, so a message
         * already built is not changed. value must be non-null because later calls use isEmpty on
         * it.
         */
        public Builder name(String value) {
            copyOnWrite();
            instance.name_ = value;
            return this;
        }

        /**
         * Setting 0 means the same on the wire as never setting it, since zero is not serialized.
         */
        public Builder version(int value) {
            copyOnWrite();
            instance.version_ = value;
            return this;
        }
    }

}
