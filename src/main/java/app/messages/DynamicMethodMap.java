/*
 * Maps the ordinal of each MethodToInvoke constant to a case number from 1 to 8, filled once in
 * the static initializer. Any ordinal not listed keeps the array's default of 0. Because entries
 * are indexed by ordinal, the numbers stay correct whatever order the enum declares its constants
 * in.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/**
 * Case numbers of the messages' dynamicMethod switches, indexed by MethodToInvoke ordinal.
 */
final class DynamicMethodMap {
    static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        int[] map = $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
        map[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        map[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        map[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        map[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        map[MethodToInvoke.VISIT.ordinal()] = 5;
        map[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        map[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        map[MethodToInvoke.GET_PARSER.ordinal()] = 8;
    }
}
