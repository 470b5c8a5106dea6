/*
 * Defines a lite protocol buffer message with three floats (fields 1, 2 and 4), an int32 (field 3)
 * and two strings (fields 5 and 6), and a builder with a setter for each of the six fields.
 * writeTo emits them in field-number order and leaves out every field equal to its default.
 * getSerializedSize sums the same fields and caches the result. dynamicMethod is the runtime hook:
 * it creates instances and builders, returns the frozen default, merges each field through a
 * visitor, parses tagged input into the fields and builds the shared parser on first use. The
 * fields are declared in a different order from their numbers; the numbers in writeTo and the tags
 * in the parse loop set the wire layout.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Sample extends GeneratedMessageLite<Sample, Sample.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen instance with all six fields at their defaults; each Builder starts from it.
     */
    public static final Sample defaultInstance;
    /**
     * Created on first request in case 8; volatile so that a non-null value is seen fully built.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public float heading_;
    public int priority_;
    public float speed_;
    public String title_;
    /**
     * Both strings start as "" and must never be null, because serialization and merging call
     * isEmpty on them.
     */
    public String note_;
    public float weight_;

    public Sample() {
        this.title_ = "";
        this.note_ = "";
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        float speed_ = this.speed_;
        // The test uses !=, so -0.0f equals 0.0f and is not written (it reads back as +0.0f),
        // while NaN is unequal to everything and is written.
        if (speed_ != 0.0f) {
            codedOutputStream.writeFloat(1, speed_);
        }
        float heading_ = this.heading_;
        if (heading_ != 0.0f) {
            codedOutputStream.writeFloat(2, heading_);
        }
        int priority_ = this.priority_;
        // Only a non-zero priority is written, as a varint; a negative value takes 10 bytes.
        if (priority_ != 0) {
            codedOutputStream.writeInt32(3, priority_);
        }
        float weight_ = this.weight_;
        if (weight_ != 0.0f) {
            codedOutputStream.writeFloat(4, weight_);
        }
        // Strings come after the numeric fields, in field-number order 5 then 6.
        if (!this.title_.isEmpty()) {
            codedOutputStream.writeString(5, this.title_);
        }
        if (!this.note_.isEmpty()) {
            codedOutputStream.writeString(6, this.note_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Example: speed 1.5 costs 1 tag byte + 4 fixed bytes = 5, priority 2 adds 1 + 1 = 2 and
        // title "ab" adds 1 + 1 + 2 = 4, for a total of 11. Every float field costs exactly 5
        // bytes when present.
        int size = (this.speed_ != 0.0f ? CodedOutputStream.computeFloatSize(1, this.speed_) + 0 : 0);
        if (this.heading_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(2, this.heading_);
        }
        int priority = this.priority_;
        if (priority != 0) {
            size += CodedOutputStream.computeInt32Size(3, priority);
        }
        if (this.weight_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(4, this.weight_);
        }
        if (!this.title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.title_);
        }
        if (!this.note_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, this.note_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // flag has two jobs. Case 5 uses it to record whether the other message's weight is
        // non-zero, and case 6 uses it to end the parse loop. Case 5 returns before the parse loop
        // could run, so parsing always starts with false.
        boolean flag = false;
        switch (DynamicMethodMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[methodToInvoke.ordinal()]) {
            case 1:
                return new Sample();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Builder();
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Sample Messages_Robot_Logfile_Data_SampleLog = (Sample) obj2;
                // For each field the visitor is told whether this and the other message hold a
                // non-default value, and its return value is stored back.
                this.speed_ = visitor.visitFloat(this.speed_ != 0.0f, this.speed_, Messages_Robot_Logfile_Data_SampleLog.speed_ != 0.0f, Messages_Robot_Logfile_Data_SampleLog.speed_);
                this.heading_ = visitor.visitFloat(this.heading_ != 0.0f, this.heading_, Messages_Robot_Logfile_Data_SampleLog.heading_ != 0.0f, Messages_Robot_Logfile_Data_SampleLog.heading_);
                this.priority_ = visitor.visitInt(this.priority_ != 0, this.priority_, Messages_Robot_Logfile_Data_SampleLog.priority_ != 0, Messages_Robot_Logfile_Data_SampleLog.priority_);
                // weight is merged through separate locals, but the flags mean the same as for the
                // other floats: non-zero in this message, non-zero in the other.
                boolean hasWeight = this.weight_ != 0.0f;
                float weight = this.weight_;
                if (Messages_Robot_Logfile_Data_SampleLog.weight_ != 0.0f) {
                    flag = true;
                }
                this.weight_ = visitor.visitFloat(hasWeight, weight, flag, Messages_Robot_Logfile_Data_SampleLog.weight_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !Messages_Robot_Logfile_Data_SampleLog.title_.isEmpty(), Messages_Robot_Logfile_Data_SampleLog.title_);
                // The ternary is the same as !isEmpty() on the other message's note.
                this.note_ = visitor.visitString(!this.note_.isEmpty(), this.note_, Messages_Robot_Logfile_Data_SampleLog.note_.isEmpty() ? false : true, Messages_Robot_Logfile_Data_SampleLog.note_);
                return this;
            case 6:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                // Reads tagged fields until the end of input or a tag that cannot be skipped
                while (!flag) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 13 is field 1 as a 32-bit fixed value (1<<3|5), read by
                                // readFloat, 21 is field 2 fixed32 and 24 is field 3 varint
                                // (3<<3|0). 37 is field 4 fixed32 (4<<3|5), while 42 and 50 are
                                // fields 5 and 6 length-delimited (5<<3|2, 6<<3|2).
                                if (tag != 13) {
                                    if (tag != 21) {
                                        if (tag != 24) {
                                            if (tag != 37) {
                                                if (tag != 42) {
                                                    if (tag != 50) {
                                                        // A float sent under another wire type, for example
                                                        // field 1 as a varint with tag 8, does not match and
                                                        // is skipped rather than read.
                                                        if (input.skipField(tag)) {
                                                            continue;
                                                        }
                                                    } else {
                                                        this.note_ = input.readStringRequireUtf8();
                                                        continue;
                                                    }
                                                } else {
                                                    // readStringRequireUtf8 throws on invalid UTF-8,
                                                    // which ends the parse through the catch below.
                                                    this.title_ = input.readStringRequireUtf8();
                                                    continue;
                                                }
                                            } else {
                                                this.weight_ = input.readFloat();
                                                continue;
                                            }
                                        } else {
                                            this.priority_ = input.readInt32();
                                            continue;
                                        }
                                    } else {
                                        this.heading_ = input.readFloat();
                                        continue;
                                    }
                                } else {
                                    this.speed_ = input.readFloat();
                                    continue;
                                }
                            }
                            // Set on tag 0 at end of input or when skipField returns false.
                            flag = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrown unchecked, with this partly filled message attached.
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
                // Double-checked locking, so only one parser is created even if the first requests
                // arrive together.
                if (PARSER == null) {
                    synchronized (Sample.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing leaves its values in this; the default is returned only as a placeholder result.
        return defaultInstance;
    }

    static {
        Sample Messages_Robot_Logfile_Data_SampleLogTemp = new Sample();
        defaultInstance = Messages_Robot_Logfile_Data_SampleLogTemp;
        // Frozen so the shared default cannot be changed in place.
        Messages_Robot_Logfile_Data_SampleLogTemp.makeImmutable();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Sample, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Sample.defaultInstance);
        }

        /**
         * Each setter calls copyOnWrite first, so a message already produced by build keeps its
         * old value.
         */
        public Builder speed(float value) {
            copyOnWrite();
            instance.speed_ = value;
            return this;
        }

        public Builder heading(float value) {
            copyOnWrite();
            instance.heading_ = value;
            return this;
        }

        public Builder priority(int value) {
            copyOnWrite();
            instance.priority_ = value;
            return this;
        }

        /**
         * Setting 0.0f or -0.0f leaves weight out of the serialized bytes.
         */
        public Builder weight(float value) {
            copyOnWrite();
            instance.weight_ = value;
            return this;
        }

        /**
         * value must be non-null: writeTo and getSerializedSize call isEmpty on it.
         */
        public Builder title(String value) {
            copyOnWrite();
            instance.title_ = value;
            return this;
        }

        /**
         * Same non-null rule as title; an empty note is not serialized.
         */
        public Builder note(String value) {
            copyOnWrite();
            instance.note_ = value;
            return this;
        }
    }

}
