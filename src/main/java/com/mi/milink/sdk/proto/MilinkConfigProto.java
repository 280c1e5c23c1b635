/*
 * Defines four protocol buffer message types (LogConfig, LongValue, ClientInfo and EngineConfig),
 * each an immutable message with a mutable nested builder, built on the protobuf GeneratedMessage
 * runtime. The outer class's static initializer builds the file descriptor, then takes one message
 * descriptor per type by position and pairs each with a reflection accessor table keyed by field
 * names. Each message decodes its wire form in a private constructor that loops over tags, records
 * which fields were seen in a presence bit mask and keeps every unrecognized field. writeTo and
 * getSerializedSize emit and measure only fields whose presence bit is set. Builders gather values
 * through set, clear and merge calls and pass them to a new message in buildPartial, while all
 * static parse methods delegate to each type's PARSER.
 */
package com.mi.milink.sdk.proto;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the shared file descriptor, the four message descriptors and their accessor tables;
 * the nested message and builder classes read these statics instead of keeping their own copies.
 */
public final class MilinkConfigProto {
    /**
     * Returned by getDescriptor(); the static initializer calls getDescriptor() right after
     * building the file, so this field has to be populated by that point, or the message-type
     * lookups throw a NullPointerException.
     */
    static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;
    /**
     * Fixed once in the static initializer; EngineConfig and its builder return it from
     * getDescriptor and getDescriptorForType, so reflection and the base-class merge see the same
     * type as the hand-written accessors.
     */
    private static final com.google.protobuf.Descriptors.Descriptor engineConfigDescriptor;
    /**
     * Created in the static initializer with field names only; it is bound to the message and
     * builder classes lazily, the first time either class calls internalGetFieldAccessorTable.
     */
    private static GeneratedMessage.FieldAccessorTable engineConfigFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor clientInfoDescriptor;
    private static GeneratedMessage.FieldAccessorTable clientInfoFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor longValueDescriptor;
    private static GeneratedMessage.FieldAccessorTable longValueFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor logConfigDescriptor;
    private static GeneratedMessage.FieldAccessorTable logConfigFieldAccessorTable;

    static {
        // The array is handed to internalBuildGeneratedFileFrom as the serialized file definition,
        // together with an empty dependency array, so this file's descriptor is built without
        // importing any other descriptor file.
        String[] descriptorData = {""};
        // The assigner is given the FileDescriptor once it is built; every lookup below goes
        // through getDescriptor(), so it relies on fileDescriptor being readable once this call
        // returns.
        com.mi.milink.sdk.proto.DescriptorAssigner assigner = new DescriptorAssigner();
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{}, assigner);
        // Message types are taken by position: index 0 for EngineConfig, 1 for ClientInfo, 2 for
        // LongValue and 3 for LogConfig. Reordering these indices would attach a class to another
        // type's descriptor, and its reflective accessors would then fail to match.
        engineConfigDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // The accessor table turns each name into method names by prefixing it, so "Engineratio"
        // pairs with getEngineratio and hasEngineratio, and "EngineConfigJson" pairs with
        // getEngineConfigJson. The names have to follow the descriptor's field order.
        String[] engineConfigFieldNames = {"Engineratio", "EngineConfigJson"};
        engineConfigFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(engineConfigDescriptor, engineConfigFieldNames);
        // ClientInfo is bound to the second message type in the file, next to its own accessor
        // table built from the names that follow.
        clientInfoDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] clientInfoFieldNames = {"ClientIp", ""};
        clientInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(clientInfoDescriptor, clientInfoFieldNames);
        // LongValue takes the third message type in the file.
        longValueDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        String[] longValueFieldNames = {""};
        longValueFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(longValueDescriptor, longValueFieldNames);
        // LogConfig takes the fourth and last message type read from the file.
        logConfigDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        String[] logConfigFieldNames = {"Loglevel", "TimeLong"};
        logConfigFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(logConfigDescriptor, logConfigFieldNames);
    }

    /**
     * Private so the class only serves as a namespace for its statics and nested types.
     */
    private MilinkConfigProto() {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * The body is empty because no extensions are declared here, so any registry passed in comes
     * back unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Immutable message holding two unsigned 32-bit varint fields, numbers 1 and 2, whose presence
     * is tracked by bits 0x1 and 0x2 of bitField0_.
     */
    public static final class LogConfig extends GeneratedMessage implements LogConfigOrBuilder {
        /**
         * The wire tag is the field number shifted left by 3, OR-ed with the wire type. Varints
         * use type 0, so field 1 gives tag 8 and field 2 gives tag 16, which are the constants the
         * parsing constructor tests for.
         */
        public static final int LOGLEVEL_FIELD_NUMBER = 1;
        public static final int TIMELONG_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Every static parseFrom and parseDelimitedFrom overload, the builder's stream mergeFrom
         * and getParserForType all go through this one parser instance.
         */
        public static Parser<LogConfig> PARSER = new LogConfigParser();
        /**
         * Built with the no-parse constructor and zeroed by initFields, so no presence bit is set.
         * Builders compare against it by identity to skip merging an empty message.
         */
        private static final LogConfig DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LogConfig(true);
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Holds every field whose tag the constructor did not recognize. writeTo appends it after
         * the known fields, so data from a newer schema survives a parse and re-serialize cycle.
         */
        private final UnknownFieldSet unknownFields;
        /**
         * Three states: -1 not yet checked, 1 known initialized, 0 known uninitialized. Only
         * isInitialized writes it.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means no size is cached yet. The message is never changed after it is handed out, so
         * the first computed size stays valid for every later call.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: bit 0x1 is set when logLevel was read or set, bit 0x2 when timeLong was.
         * It decides what is written, measured and merged, independently of the stored values.
         */
        private int bitField0_;
        private int logLevel_;
        private int timeLong_;

        /**
         * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports
         * an end-group tag. For example, the bytes 08 05 10 3C yield tag 8 with logLevel 5, then
         * tag 16 with timeLong 60, then tag 0, which stops the loop.
         */
        private LogConfig(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Zeroes the fields first, so any field missing from the input reads as 0 and keeps
            // its presence bit clear.
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            // The bit is set before the value is read, so a stream that ends
                            // inside this varint leaves an unfinished message marking the field as
                            // present with value 0.
                            bitField0_ |= 0x00000001;
                            // readUInt32 returns the raw 32 bits in a Java int, so a wire value of
                            // 4294967295 arrives as -1. A repeated tag 8 overwrites the earlier
                            // value, so the last occurrence wins.
                            logLevel_ = input.readUInt32();
                            continue;
                        }
                        if (tag == 16) {
                            bitField0_ |= 0x00000002;
                            timeLong_ = input.readUInt32();
                            continue;
                        }
                        // Any other tag is copied into the unknown-field builder. A false result
                        // signals an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so the builder's stream
                // mergeFrom can still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O failure, so callers only ever see
                // InvalidProtocolBufferException, also carrying the unfinished message.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the final unknownFields field is
                // assigned on every path, including for the unfinished message attached to an
                // exception.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used only to build DEFAULT_INSTANCE. It reads no input and starts with the shared empty
         * unknown-field set; the static block then calls initFields.
         */
        private LogConfig(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LogConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MilinkConfigProto.logConfigDescriptor;
        }

        /**
         * Protobuf defaults for uint32 fields. Presence bits are left alone, so only the mask
         * tells a read or set 0 apart from an absent field.
         */
        private void initFields() {
            logLevel_ = 0;
            timeLong_ = 0;
        }

        public static LogConfigBuilder newBuilder() {
            return LogConfigBuilder.create();
        }

        /**
         * The prototype's values are copied through mergeFrom, so only fields with a presence bit,
         * plus its unknown fields, reach the new builder.
         */
        public static LogConfigBuilder newBuilder(LogConfig prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Reads the stream to its end as one message; trailing bytes are not treated as a second
         * message.
         */
        public static LogConfig parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LogConfig parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogConfig parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogConfig parseFrom(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogConfig parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix and reads exactly that many bytes, so several messages
         * can share one stream. At a clean end of stream the protobuf parser returns null instead
         * of throwing.
         */
        public static LogConfig parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LogConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LogConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing. The return value is ignored, and with no nested
            // message fields the bytes written do not depend on it.
            getSerializedSize();
            // A field is written whenever its bit is set, even when its value is 0. An explicitly
            // set zero therefore costs 2 bytes, while an absent field costs none.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, logLevel_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, timeLong_);
            }
            // Unknown fields are always written after the known ones, whatever their original
            // position in the input.
            getUnknownFields().writeTo(output);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the first call stores 1 and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final int getLogLevel() {
            return logLevel_;
        }

        @Override
        public final boolean hasLogLevel() {
            // Reflects the presence bit only. A field read from the wire with value 0 still
            // reports true here.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final boolean hasTimeLong() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Each set uint32 field costs one tag byte plus its varint length. For logLevel 5 and
         * timeLong 60 that is 2 + 2 = 4 bytes, and a timeLong of 300 would need a 2-byte varint,
         * making 5. The total is cached in memoizedSerializedSize.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, logLevel_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, timeLong_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final LogConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final LogConfigBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final LogConfigBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            return new LogConfigBuilder(parent);
        }

        @Override
        public final int getTimeLong() {
            return timeLong_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final LogConfigBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call binds the name-based table to this class and its builder, and later
            // calls reuse that binding. GeneratedMessage's reflective getField and hasField go
            // through it.
            return MilinkConfigProto.logConfigFieldAccessorTable
                    .ensureFieldAccessorsInitialized(MilinkConfigProto.LogConfig.class, MilinkConfigProto.LogConfig.LogConfigBuilder.class);
        }

        /**
         * Java serialization swaps the object for whatever the base class's writeReplace returns,
         * so the fields here are not serialized directly.
         */
        @Override
        protected final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<LogConfig> getParserForType() {
            return PARSER;
        }

        /**
         * Copies only the unknown fields from the builder. buildPartial fills the values and
         * presence bits right after this constructor returns.
         */
        private LogConfig(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Mutable counterpart of LogConfig with its own values and presence bits. Each setter and
         * clearer calls onChanged so that a parent builder, if there is one, learns about the
         * change.
         */
        public static final class LogConfigBuilder extends GeneratedMessage.Builder<LogConfigBuilder>
                implements LogConfigOrBuilder {
            private int bitField0_;
            private int logLevel_;
            private int timeLong_;

            private LogConfigBuilder() {
                // No fields hold nested messages, so forcing builder initialization has nothing to
                // set up.
                maybeForceBuilderInitialization();
            }

            private static LogConfigBuilder create() {
                return new LogConfigBuilder();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return MilinkConfigProto.logConfigDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // no nested builders to initialize
                }
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MilinkConfigProto.logConfigFieldAccessorTable
                        .ensureFieldAccessorsInitialized(MilinkConfigProto.LogConfig.class, MilinkConfigProto.LogConfig.LogConfigBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final int getLogLevel() {
                return logLevel_;
            }

            @Override
            public final boolean hasLogLevel() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public final boolean hasTimeLong() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public final LogConfig build() {
                LogConfig result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values whatever their bits say, but carries over only the bits that are
             * set. Every path that clears a bit also zeroes the value, so an unset field reaches
             * the message as 0 and has() false.
             */
            @Override
            public final LogConfig buildPartial() {
                LogConfig result = new LogConfig(this);
                int fromBits = bitField0_;
                int toBits = 0;
                if (((fromBits & 0x00000001) == 0x00000001)) {
                    toBits |= 0x00000001;
                }
                result.logLevel_ = logLevel_;
                if (((fromBits & 0x00000002) == 0x00000002)) {
                    toBits |= 0x00000002;
                }
                result.timeLong_ = timeLong_;
                result.bitField0_ = toBits;
                // Tells the base builder that its state has been handed out, so a parent, if
                // attached, is notified again on the next change.
                onBuilt();
                return result;
            }

            @Override
            public final LogConfigBuilder clear() {
                // The base clear drops unknown fields. The values then return to 0 with their bits
                // cleared, so both has methods report false afterward.
                super.clear();
                logLevel_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                timeLong_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Clearing the bit matters more than zeroing the value: without the bit the field is
             * left out of the next built message's output.
             */
            public final LogConfigBuilder clearLogLevel() {
                bitField0_ = (bitField0_ & ~0x00000001);
                logLevel_ = 0;
                onChanged();
                return this;
            }

            public final LogConfigBuilder clearTimeLong() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timeLong_ = 0;
                onChanged();
                return this;
            }

            /**
             * Takes a snapshot through buildPartial and merges it into a fresh parentless builder,
             * so the copy carries only fields whose bits are set, plus unknown fields.
             */
            @Override
            public final LogConfigBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final LogConfig getDefaultInstanceForType() {
                return LogConfig.getDefaultInstance();
            }

            /**
             * If parsing fails partway, the unfinished message taken from the exception is still
             * merged in the finally block before the exception propagates. A stream that is
             * truncated after a complete logLevel field therefore leaves that value in this
             * builder.
             */
            @Override
            public final LogConfigBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LogConfig parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LogConfig) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final LogConfigBuilder mergeFrom(Message other) {
                if (other instanceof LogConfig) {
                    return mergeFrom((LogConfig) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final int getTimeLong() {
                return timeLong_;
            }

            /**
             * Only fields whose presence bit is set in the other message overwrite this builder.
             * For example, a builder holding logLevel 3 and timeLong 7, merged with a message
             * holding only timeLong 9, ends with 3 and 9. The identity check skips the default
             * instance, which has no bits set.
             */
            public final LogConfigBuilder mergeFrom(LogConfig other) {
                if (other == LogConfig.getDefaultInstance()) return this;
                if (other.hasLogLevel()) {
                    setLogLevel(other.getLogLevel());
                }
                if (other.hasTimeLong()) {
                    setTimeLong(other.getTimeLong());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Sets the bit for any value, including 0, so the field is written on output;
             * clearLogLevel is the only way to make it absent again.
             */
            public final LogConfigBuilder setLogLevel(int value) {
                bitField0_ |= 0x00000001;
                logLevel_ = value;
                onChanged();
                return this;
            }

            public final LogConfigBuilder setTimeLong(int value) {
                bitField0_ |= 0x00000002;
                timeLong_ = value;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return MilinkConfigProto.logConfigDescriptor;
            }

            /**
             * Used by newBuilderForType(parent) when a builder is owned by another builder;
             * onChanged notifications then go to that parent.
             */
            private LogConfigBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Immutable message holding a single unsigned 64-bit varint field, number 1 (wire tag 8), with
     * presence tracked by bit 0x1.
     */
    public static final class LongValue extends GeneratedMessage implements LongValueOrBuilder {
        public static final int VALUE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        public static Parser<LongValue> PARSER = new LongValueParser();
        private static final LongValue DEFAULT_INSTANCE;

        static {
            // Its value_ is 0 and its presence bit is clear, so mergeFrom recognizes and skips it
            // by identity.
            DEFAULT_INSTANCE = new LongValue(true);
            DEFAULT_INSTANCE.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        /**
         * Raw 64-bit value. Unsigned values above Long.MAX_VALUE are held as negative longs.
         */
        private long value_;

        /**
         * Same loop as the other messages: tag 8 fills value_, anything else goes to unknown
         * fields, and tag 0 or an end-group tag ends the loop.
         */
        private LongValue(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            bitField0_ |= 0x00000001;
                            // readUInt64 returns the raw 64 bits, so a wire value of 2^64 - 1
                            // arrives as -1L. A later tag 8 overwrites an earlier one.
                            value_ = input.readUInt64();
                            continue;
                        }
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Only for DEFAULT_INSTANCE: no input is read and the unknown-field set is the shared
         * empty one.
         */
        private LongValue(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LongValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MilinkConfigProto.longValueDescriptor;
        }

        private void initFields() {
            value_ = 0L;
        }

        public static LongValueBuilder newBuilder() {
            return LongValueBuilder.create();
        }

        public static LongValueBuilder newBuilder(LongValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static LongValue parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LongValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LongValue parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LongValue parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LongValue parseFrom(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LongValue parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LongValue parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LongValue parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LongValue parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LongValue parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Fills the size cache; the bytes written below do not depend on the returned value.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written only when the bit is set, so an explicitly set 0 still produces a tag
                // byte and a 1-byte varint.
                output.writeUInt64(1, value_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so after the first call stores 1, each call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The field costs one tag byte plus a varint of 1 to 10 bytes. A value of 1 gives 2 bytes
         * in total, while -1L, whose top bit is set, needs the full 10-byte varint and gives 11.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(1, value_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final LongValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final LongValueBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final LongValueBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            return new LongValueBuilder(parent);
        }

        @Override
        public final LongValueBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final long getValue() {
            return value_;
        }

        @Override
        public final boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call binds the accessor table to LongValue and its builder; reflection
            // calls reuse that binding afterward.
            return MilinkConfigProto.longValueFieldAccessorTable
                    .ensureFieldAccessorsInitialized(MilinkConfigProto.LongValue.class, MilinkConfigProto.LongValue.LongValueBuilder.class);
        }

        @Override
        protected final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<LongValue> getParserForType() {
            return PARSER;
        }

        /**
         * Only unknown fields come from the builder here; buildPartial assigns value_ and the
         * presence bits afterward.
         */
        private LongValue(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Mutable counterpart of LongValue. A parent builder, if set, is notified through
         * onChanged on every set or clear.
         */
        public static final class LongValueBuilder extends GeneratedMessage.Builder<LongValueBuilder>
                implements LongValueOrBuilder {
            private int bitField0_;
            private long value_;

            private LongValueBuilder() {
                maybeForceBuilderInitialization();
            }

            private static LongValueBuilder create() {
                return new LongValueBuilder();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return MilinkConfigProto.longValueDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // no nested builders to initialize
                }
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MilinkConfigProto.longValueFieldAccessorTable
                        .ensureFieldAccessorsInitialized(MilinkConfigProto.LongValue.class, MilinkConfigProto.LongValue.LongValueBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                // LongValue has no required field, so build always succeeds.
                return true;
            }

            @Override
            public final LongValue build() {
                LongValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The value is copied unconditionally and the bit only when set. Both clear and
             * clearValue zero the value along with the bit, so an unset field arrives as 0.
             */
            @Override
            public final LongValue buildPartial() {
                LongValue result = new LongValue(this);
                int fromBits = bitField0_;
                int toBits = 0;
                if (((fromBits & 0x00000001) == 0x00000001)) {
                    toBits |= 0x00000001;
                }
                result.value_ = value_;
                result.bitField0_ = toBits;
                onBuilt();
                return result;
            }

            @Override
            public final LongValueBuilder clear() {
                // Drops unknown fields through the base class, then resets the value and its bit.
                super.clear();
                value_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public final LongValueBuilder clearValue() {
                bitField0_ = (bitField0_ & ~0x00000001);
                value_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final LongValueBuilder clone() {
                // The copy is made through a built snapshot, so it has no parent builder and keeps
                // only the set field and unknown fields.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final LongValue getDefaultInstanceForType() {
                return LongValue.getDefaultInstance();
            }

            /**
             * Fields read before a parse error are merged into this builder in the finally block,
             * and the error is then rethrown to the caller.
             */
            @Override
            public final LongValueBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LongValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LongValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final LongValueBuilder mergeFrom(Message other) {
                // A LongValue is merged through the typed overload; other message types go through
                // the base class's descriptor-driven merge.
                if (other instanceof LongValue) {
                    return mergeFrom((LongValue) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * value_ is overwritten only when the other message has its bit set, and unknown
             * fields are added to this builder's unknown fields.
             */
            public final LongValueBuilder mergeFrom(LongValue other) {
                if (other == LongValue.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Any long sets the presence bit, including 0 and negative values that stand for large
             * unsigned numbers.
             */
            public final LongValueBuilder setValue(long value) {
                bitField0_ |= 0x00000001;
                value_ = value;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return MilinkConfigProto.longValueDescriptor;
            }

            @Override
            public final long getValue() {
                return value_;
            }

            @Override
            public final boolean hasValue() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            private LongValueBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Immutable message holding two string fields, numbers 1 and 2, with length-delimited wire
     * type 2. Each value is stored as an Object holding either a String or a ByteString and is
     * converted lazily by the getters.
     */
    public static final class ClientInfo extends GeneratedMessage implements ClientInfoOrBuilder {
        public static final int CLIENTIP_FIELD_NUMBER = 1;
        public static final int SECONDARY_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        public static Parser<ClientInfo> PARSER = new ClientInfoParser();
        private static final ClientInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ClientInfo(true);
            DEFAULT_INSTANCE.initFields();
        }

        private final UnknownFieldSet unknownFields;
        /**
         * Holds a ByteString right after parsing and a String after set(String) or a successful
         * getClientIp. Each getter replaces the stored form with the one it produced, under the
         * UTF-8 rules its getter applies.
         */
        private Object clientIp_;
        private Object secondary_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;

        /**
         * Tag 10 is field 1 and tag 18 is field 2, since (1 << 3) | 2 = 10 and (2 << 3) | 2 = 18.
         * The raw bytes are stored without a UTF-8 check, so decoding waits until a String getter
         * is called.
         */
        private ClientInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ = (bitField0_ | 0x00000001);
                            // Keeps the bytes as they arrived, so a value that is not valid UTF-8
                            // is still re-serialized byte for byte.
                            clientIp_ = bs;
                            continue;
                        }
                        if (tag == 18) {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ = (bitField0_ | 0x00000002);
                            secondary_ = bs;
                            continue;
                        }
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message carries whichever strings were read before the failure,
                // still in ByteString form.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Only for DEFAULT_INSTANCE; initFields then sets both strings to "".
         */
        private ClientInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ClientInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MilinkConfigProto.clientInfoDescriptor;
        }

        /**
         * Defaults are empty Strings, so getters on an absent field return "" and the Bytes
         * getters return an empty ByteString after converting.
         */
        private void initFields() {
            clientIp_ = "";
            secondary_ = "";
        }

        public static ClientInfoBuilder newBuilder() {
            return ClientInfoBuilder.create();
        }

        public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static ClientInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfo parseFrom(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Besides filling the size cache, this converts any String field to a ByteString
            // through the Bytes getters, so the write below reuses bytes already encoded.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written only when the presence bit is set, so an explicitly set empty string
                // still emits a tag byte and a zero length byte.
                output.writeBytes(1, getClientIpBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getSecondaryBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final boolean isInitialized() {
            // ClientInfo has no required field, so each call returns true once 1 is stored.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final int getSerializedSize() {
            // Each set string costs one tag byte, a varint length and the UTF-8 bytes. For a
            // clientIp of "abc" that is 1 + 1 + 3 = 5 bytes, and strings of 128 bytes or more take
            // a 2-byte length.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getClientIpBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getSecondaryBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean hasSecondary() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public final com.google.protobuf.ByteString
        getClientIpBytes() {
            // A String is encoded to UTF-8 and the ByteString replaces it in the field, so
            // repeated writes encode it only once. A stored ByteString is returned as is.
            Object ref = clientIp_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                clientIp_ = b;
                return b;
            } else {
                return ((com.google.protobuf.ByteString) ref);
            }
        }

        @Override
        public final ClientInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final com.google.protobuf.ByteString
        getSecondaryBytes() {
            Object ref = secondary_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                secondary_ = b;
                return b;
            } else {
                return ((com.google.protobuf.ByteString) ref);
            }
        }

        @Override
        public final ClientInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final ClientInfoBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            return new ClientInfoBuilder(parent);
        }

        @Override
        public final String getClientIp() {
            // A stored ByteString is decoded, with malformed sequences replaced. The String is
            // cached only when the bytes are valid UTF-8, so invalid input stays raw for
            // re-serialization and is decoded again on every call.
            Object ref = clientIp_;

            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    clientIp_ = s;
                }
                return s;
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final ClientInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public final boolean hasClientIp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final String getSecondary() {
            // Same decode-and-cache rule as getClientIp, applied to the second field.
            Object ref = secondary_;

            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    secondary_ = s;
                }
                return s;
            }
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call binds the accessor table to ClientInfo and its builder; reflective
            // field access depends on this binding.
            return MilinkConfigProto.clientInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(MilinkConfigProto.ClientInfo.class, MilinkConfigProto.ClientInfo.ClientInfoBuilder.class);
        }

        @Override
        protected final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<ClientInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Takes unknown fields from the builder; buildPartial then copies both string references
         * and the presence bits.
         */
        private ClientInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Mutable counterpart of ClientInfo. Each field starts as "" and, like the message, holds
         * either a String or a ByteString, so either form is passed on to the built message as is.
         */
        public static final class ClientInfoBuilder extends GeneratedMessage.Builder<ClientInfoBuilder>
                implements ClientInfoOrBuilder {
            private int bitField0_;
            private Object clientIp_ = "";
            private Object secondary_ = "";

            private ClientInfoBuilder() {
                maybeForceBuilderInitialization();
            }

            private static ClientInfoBuilder create() {
                return new ClientInfoBuilder();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return MilinkConfigProto.clientInfoDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // no nested builders to initialize
                }
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MilinkConfigProto.clientInfoFieldAccessorTable
                        .ensureFieldAccessorsInitialized(MilinkConfigProto.ClientInfo.class, MilinkConfigProto.ClientInfo.ClientInfoBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so build never rejects this builder.
                return true;
            }

            @Override
            public final boolean hasSecondary() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public final ClientInfo build() {
                ClientInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final com.google.protobuf.ByteString
            getClientIpBytes() {
                // Same lazy encoding as the message: a String is turned into a ByteString and
                // cached in the builder field.
                Object ref = clientIp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    clientIp_ = b;
                    return b;
                } else {
                    return ((com.google.protobuf.ByteString) ref);
                }
            }

            /**
             * Copies the stored Object references without converting them, so a built message may
             * hold a String or a ByteString for each field. Bits are copied only where set, and
             * every path that clears a bit also stores "".
             */
            @Override
            public final ClientInfo buildPartial() {
                ClientInfo result = new ClientInfo(this);
                int fromBits = bitField0_;
                int toBits = 0;
                if (((fromBits & 0x00000001) == 0x00000001)) {
                    toBits |= 0x00000001;
                }
                result.clientIp_ = clientIp_;
                if (((fromBits & 0x00000002) == 0x00000002)) {
                    toBits |= 0x00000002;
                }
                result.secondary_ = secondary_;
                result.bitField0_ = toBits;
                onBuilt();
                return result;
            }

            @Override
            public final ClientInfoBuilder clear() {
                // Both strings return to "" with their bits cleared, after the base class drops
                // unknown fields.
                super.clear();
                clientIp_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                secondary_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * The replacement value comes from the default instance, whose field initFields set to
             * "", so a cleared field reads as empty and is not written.
             */
            public final ClientInfoBuilder clearClientIp() {
                bitField0_ = (bitField0_ & ~0x00000001);
                clientIp_ = ClientInfo.getDefaultInstance().getClientIp();
                onChanged();
                return this;
            }

            public final ClientInfoBuilder clearSecondary() {
                bitField0_ = (bitField0_ & ~0x00000002);
                secondary_ = ClientInfo.getDefaultInstance().getSecondary();
                onChanged();
                return this;
            }

            @Override
            public final ClientInfoBuilder clone() {
                // Clones through a built snapshot: string references are shared in whatever form
                // they hold, and the copy has no parent.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final com.google.protobuf.ByteString
            getSecondaryBytes() {
                Object ref = secondary_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    secondary_ = b;
                    return b;
                } else {
                    return ((com.google.protobuf.ByteString) ref);
                }
            }

            @Override
            public final ClientInfo getDefaultInstanceForType() {
                return ClientInfo.getDefaultInstance();
            }

            /**
             * Strings read before a parse error are merged into this builder before the exception
             * is rethrown.
             */
            @Override
            public final ClientInfoBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ClientInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final ClientInfoBuilder mergeFrom(Message other) {
                // ClientInfo goes through the typed overload; any other message type is merged by
                // descriptor in the base class.
                if (other instanceof ClientInfo) {
                    return mergeFrom((ClientInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies the other message's stored Object directly instead of calling its getters.
             * Whatever form it is in, String or raw ByteString, arrives unchanged and is not
             * checked for valid UTF-8.
             */
            public final ClientInfoBuilder mergeFrom(ClientInfo other) {
                if (other == ClientInfo.getDefaultInstance()) return this;
                if (other.hasClientIp()) {
                    bitField0_ |= 0x00000001;
                    clientIp_ = other.clientIp_;
                    onChanged();
                }
                if (other.hasSecondary()) {
                    bitField0_ |= 0x00000002;
                    secondary_ = other.secondary_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * A null value is rejected before any state changes, so the presence bit and the
             * previous value stay as they were.
             */
            public final ClientInfoBuilder setClientIp(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                clientIp_ = value;
                onChanged();
                return this;
            }

            /**
             * The bytes are stored without a UTF-8 check; getClientIp later decodes them with
             * replacement and keeps the raw bytes if they are not valid.
             */
            public final ClientInfoBuilder setClientIp(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                clientIp_ = value;
                onChanged();
                return this;
            }

            /**
             * Rejects null before touching the bit, as the clientIp setters do.
             */
            public final ClientInfoBuilder setSecondary(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                secondary_ = value;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return MilinkConfigProto.clientInfoDescriptor;
            }

            /**
             * Stores raw bytes for the second field, with no UTF-8 check, as
             * setClientIp(ByteString) does.
             */
            public final ClientInfoBuilder setSecondary(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                secondary_ = value;
                onChanged();
                return this;
            }

            @Override
            public final String getClientIp() {
                // A ByteString is decoded, and cached as a String only when it is valid UTF-8. A
                // String is returned directly.
                Object ref = clientIp_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        clientIp_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final boolean hasClientIp() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public final String getSecondary() {
                // Same conversion rule as the builder's getClientIp, for the second field.
                Object ref = secondary_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        secondary_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            private ClientInfoBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Immutable message holding a float, field 1, and a string, field 5. Tags for field numbers 2
     * to 4 match neither branch of the parsing constructor, so they end up in unknownFields.
     */
    public static final class EngineConfig extends GeneratedMessage implements EngineConfigOrBuilder {
        public static final int ENGINERATIO_FIELD_NUMBER = 1;
        public static final int ENGINECONFIGJSON_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        public static Parser<EngineConfig> PARSER = new EngineConfigParser();
        /**
         * Its float is 0 and its string "" with no bits set, so mergeFrom skips it by identity.
         */
        private static final EngineConfig DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new EngineConfig(true);
            DEFAULT_INSTANCE.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        /**
         * Stored as a Java float; 0 counts as absent only when bit 0x1 is clear.
         */
        private float engineratio_;
        /**
         * Holds a String or a ByteString, converted lazily like the ClientInfo strings.
         */
        private Object engineConfigJson_;

        /**
         * Same tag loop as the other messages, with the two known fields recognized by their tags
         * and everything else kept as unknown.
         */
        private EngineConfig(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 13 is (1 << 3) | 5, the fixed 32-bit wire type, and readFloat
                        // consumes exactly 4 little-endian bytes.
                        if (tag == 13) {
                            bitField0_ |= 0x00000001;
                            engineratio_ = input.readFloat();
                            continue;
                        }
                        // Tag 42 is (5 << 3) | 2, a length-delimited field. The raw bytes are
                        // stored and decoded only when getEngineConfigJson is called.
                        if (tag == 42) {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            engineConfigJson_ = bs;
                            continue;
                        }
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message goes with the exception, so a builder can keep a float
                // read before a truncated string.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Only for DEFAULT_INSTANCE; initFields then sets the float to 0 and the string to "".
         */
        private EngineConfig(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static EngineConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MilinkConfigProto.engineConfigDescriptor;
        }

        private void initFields() {
            // The integer literal widens to 0.0f. Together with "" below, these are the values an
            // absent field reads as.
            engineratio_ = 0;
            engineConfigJson_ = "";
        }

        public static EngineConfigBuilder newBuilder() {
            return EngineConfigBuilder.create();
        }

        public static EngineConfigBuilder newBuilder(EngineConfig prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static EngineConfig parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EngineConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EngineConfig parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EngineConfig parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EngineConfig parseFrom(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EngineConfig parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EngineConfig parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EngineConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EngineConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EngineConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Also converts a String JSON value to a ByteString through getEngineConfigJsonBytes,
            // so the write below reuses the encoded bytes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A fixed32 float is always written as 5 bytes: one tag and four data bytes,
                // whatever its value.
                output.writeFloat(1, engineratio_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(5, getEngineConfigJsonBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final boolean hasEngineConfigJson() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public final EngineConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final float getEngineratio() {
            return engineratio_;
        }

        @Override
        public final EngineConfigBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final EngineConfigBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            return new EngineConfigBuilder(parent);
        }

        @Override
        public final String getEngineConfigJson() {
            // A ByteString value is decoded, and cached as a String only if it is valid UTF-8.
            // Invalid bytes stay raw and are decoded with replacement on each call.
            Object ref = engineConfigJson_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    engineConfigJson_ = s;
                }
                return s;
            }
        }

        @Override
        public final boolean hasEngineratio() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final EngineConfigBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public final com.google.protobuf.ByteString
        getEngineConfigJsonBytes() {
            // A String is encoded once and the ByteString replaces it in the field; the size and
            // write paths both call this.
            Object ref = engineConfigJson_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                engineConfigJson_ = b;
                return b;
            } else {
                return ((com.google.protobuf.ByteString) ref);
            }
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so this returns true on every call after storing 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The float always adds 5 bytes when present. The string adds one tag byte, a varint
         * length and its bytes, so "{}" adds 1 + 1 + 2 = 4, and a message holding both is 9 bytes
         * before unknown fields.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(1, engineratio_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getEngineConfigJsonBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call binds the accessor table to EngineConfig and its builder; reflective
            // access depends on it.
            return MilinkConfigProto.engineConfigFieldAccessorTable
                    .ensureFieldAccessorsInitialized(EngineConfig.class, EngineConfigBuilder.class);
        }

        @Override
        protected final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final Parser<EngineConfig> getParserForType() {
            return PARSER;
        }

        /**
         * Copies only unknown fields; buildPartial then fills the float, the string reference and
         * the bits.
         */
        private EngineConfig(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Mutable counterpart of EngineConfig. The JSON field holds either a String or a
         * ByteString, and onChanged is called after each change.
         */
        public static final class EngineConfigBuilder
                extends GeneratedMessage.Builder<EngineConfigBuilder>
                implements EngineConfigOrBuilder {
            private int bitField0_;
            private float engineratio_;
            private Object engineConfigJson_ = "";

            private EngineConfigBuilder() {
                maybeForceBuilderInitialization();
            }

            private static EngineConfigBuilder create() {
                return new EngineConfigBuilder();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return MilinkConfigProto.engineConfigDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // no nested builders to initialize
                }
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MilinkConfigProto.engineConfigFieldAccessorTable
                        .ensureFieldAccessorsInitialized(EngineConfig.class, EngineConfigBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so build always succeeds.
                return true;
            }

            @Override
            public final EngineConfig build() {
                EngineConfig result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Both values are copied whatever their bits, and the string keeps its stored form.
             * Every clear path also resets the value, so unset fields arrive as 0 and "".
             */
            @Override
            public final EngineConfig buildPartial() {
                EngineConfig result = new EngineConfig(this);
                int fromBits = bitField0_;
                int toBits = 0;
                if (((fromBits & 0x00000001) == 0x00000001)) {
                    toBits |= 0x00000001;
                }
                result.engineratio_ = engineratio_;
                if (((fromBits & 0x00000002) == 0x00000002)) {
                    toBits |= 0x00000002;
                }
                result.engineConfigJson_ = engineConfigJson_;
                result.bitField0_ = toBits;
                onBuilt();
                return result;
            }

            @Override
            public final EngineConfigBuilder clear() {
                // Resets the float to 0 and the string to "", and drops both bits after the base
                // class clears unknown fields.
                super.clear();
                engineratio_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                engineConfigJson_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Restores the default instance's value, which is "", and clears bit 0x2 so the field
             * is no longer written.
             */
            public final EngineConfigBuilder clearEngineConfigJson() {
                bitField0_ = (bitField0_ & ~0x00000002);
                engineConfigJson_ = EngineConfig.getDefaultInstance().getEngineConfigJson();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasEngineConfigJson() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Clears bit 0x1 and zeroes the float, so the next built message omits field 1
             * entirely.
             */
            public final EngineConfigBuilder clearEngineratio() {
                bitField0_ = (bitField0_ & ~0x00000001);
                engineratio_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final EngineConfigBuilder clone() {
                // Copies through a built snapshot, so the clone has no parent and keeps only set
                // fields and unknown fields.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final float getEngineratio() {
                return engineratio_;
            }

            @Override
            public final EngineConfig getDefaultInstanceForType() {
                return EngineConfig.getDefaultInstance();
            }

            /**
             * A float or string read before a parse error is merged into this builder in the
             * finally block, and the error is then rethrown.
             */
            @Override
            public final EngineConfigBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                EngineConfig parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EngineConfig) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final EngineConfigBuilder mergeFrom(Message other) {
                // EngineConfig goes through the typed overload; other message types are merged by
                // descriptor in the base class.
                if (other instanceof EngineConfig) {
                    return mergeFrom((EngineConfig) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final String getEngineConfigJson() {
                // Decodes a ByteString and caches the result as a String only when the bytes are
                // valid UTF-8.
                Object ref = engineConfigJson_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        engineConfigJson_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * The float goes through its setter while the JSON value's stored Object is copied
             * directly, so raw bytes pass through without a UTF-8 check. Only fields whose bits
             * are set in the other message overwrite this builder.
             */
            public final EngineConfigBuilder mergeFrom(EngineConfig other) {
                if (other == EngineConfig.getDefaultInstance()) return this;
                if (other.hasEngineratio()) {
                    setEngineratio(other.getEngineratio());
                }
                if (other.hasEngineConfigJson()) {
                    bitField0_ |= 0x00000002;
                    engineConfigJson_ = other.engineConfigJson_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Null is rejected before the bit or value changes.
             */
            public final EngineConfigBuilder setEngineConfigJson(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                engineConfigJson_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes without validating them; later String reads decode them with
             * replacement.
             */
            public final EngineConfigBuilder setEngineConfigJson(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                engineConfigJson_ = value;
                onChanged();
                return this;
            }

            /**
             * Any float sets bit 0x1, including 0 and NaN, so the field is always written until
             * clearEngineratio is called.
             */
            public final EngineConfigBuilder setEngineratio(float value) {
                bitField0_ |= 0x00000001;
                engineratio_ = value;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return MilinkConfigProto.engineConfigDescriptor;
            }

            @Override
            public final boolean hasEngineratio() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public final com.google.protobuf.ByteString
            getEngineConfigJsonBytes() {
                Object ref = engineConfigJson_;
                // Encodes a String once and keeps the ByteString in the builder field for later
                // reads.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    engineConfigJson_ = b;
                    return b;
                } else {
                    return ((com.google.protobuf.ByteString) ref);
                }
            }

            private EngineConfigBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Read-only view shared by LogConfig and its builder, so calling code can read values and
     * presence from either without building first.
     */
    public interface LogConfigOrBuilder extends MessageOrBuilder {

        int getLogLevel();

        boolean hasLogLevel();

        boolean hasTimeLong();

        int getTimeLong();
    }

    /**
     * Read-only view shared by LongValue and its builder.
     */
    public interface LongValueOrBuilder extends MessageOrBuilder {

        long getValue();

        boolean hasValue();
    }

    /**
     * Read-only view shared by ClientInfo and its builder. Each string is offered both as decoded
     * text and as raw bytes, matching the dual storage of the implementations.
     */
    public interface ClientInfoOrBuilder extends MessageOrBuilder {

        boolean hasSecondary();

        /**
         * Returns the UTF-8 bytes; on implementations holding a String this also replaces the
         * stored form with the encoded bytes.
         */
        com.google.protobuf.ByteString getClientIpBytes();

        com.google.protobuf.ByteString getSecondaryBytes();

        String getClientIp();

        boolean hasClientIp();

        String getSecondary();
    }

    /**
     * Read-only view shared by EngineConfig and its builder, offering the JSON string as text or
     * raw bytes.
     */
    public interface EngineConfigOrBuilder extends MessageOrBuilder {

        boolean hasEngineConfigJson();

        float getEngineratio();

        String getEngineConfigJson();

        boolean hasEngineratio();

        com.google.protobuf.ByteString getEngineConfigJsonBytes();
    }
}
