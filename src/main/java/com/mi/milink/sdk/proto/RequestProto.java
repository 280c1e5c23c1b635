/*
 * Defines two protocol buffer message types and their builders: a request packet with ten optional
 * fields, one of which is a nested BusiControl message, and a small client-info message holding
 * one boolean. A static initializer builds the file descriptor with BusiControlProto's descriptor
 * as a dependency, then derives each message's descriptor and reflection accessor table. Parsing
 * reads wire tags one by one into a new message and records each field it sees in a presence bit
 * mask; that mask then drives size calculation, serialization and merging. Builders keep the same
 * mask and copy their values into a fresh message in buildPartial, and string fields switch lazily
 * between String and ByteString forms.
 */
package com.mi.milink.sdk.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.mi.milink.sdk.proto.BusiControlProto.BusiControl;
import com.mi.milink.sdk.proto.BusiControlProto.BusiControlOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Static holder for the descriptors, the accessor tables and the nested message classes; its
 * private constructor keeps it from being instantiated.
 */
public final class RequestProto {
    /**
     * Package-private and read through getDescriptor. The static initializer calls getDescriptor()
     * right after building the file, so this must already hold the built descriptor by then, or
     * the message-type lookups that follow would fail.
     */
    static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor of the first message type in the file, which RequestPacket and its builder report
     * as their type.
     */
    private static final Descriptors.Descriptor requestDescriptor;
    /**
     * Not final: ensureFieldAccessorsInitialized is called on it on each reflective access, and it
     * resolves the accessor methods lazily against the message and builder classes.
     */
    private static GeneratedMessage.FieldAccessorTable requestFieldAccessorTable;
    private static final Descriptors.Descriptor clientInfoDescriptor;
    private static GeneratedMessage.FieldAccessorTable clientInfoFieldAccessorTable;

    private RequestProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = new String[]{""};
        // The assigner is handed to internalBuildGeneratedFileFrom, which calls it back with the
        // newly built file descriptor.
        com.mi.milink.sdk.proto.RequestDescriptorAssigner assigner = new com.mi.milink.sdk.proto.RequestDescriptorAssigner();
        // The dependency array supplies BusiControlProto's descriptor, so the type of the nested
        // BusiControl field can be resolved. Referencing it here also forces BusiControlProto to
        // initialize first.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{BusiControlProto.getDescriptor()}, assigner);
        // Message types are looked up by position, so index 0 must stay the request packet and
        // index 1 the client info. Reordering the messages in the descriptor would attach the
        // wrong accessors to each class.
        requestDescriptor = getDescriptor().getMessageTypes().get(0);
        // Entries are matched by position to the descriptor's fields and used to find accessor
        // methods by name, so the array's order and length must follow the field order in the
        // descriptor.
        String[] requestFieldNames = new String[]{"Seq", "", "", "BusiCode", "ServiceCmd", "BusiBuff", "Extra", "MnsErrMsg", "MiUid", "BusiControl"};
        requestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(requestDescriptor, requestFieldNames);
        clientInfoDescriptor = getDescriptor().getMessageTypes().get(1);
        // A single entry, matched by position to the one field of the second message type.
        String[] clientInfoFieldNames = new String[]{"HasClientInfo"};
        clientInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(clientInfoDescriptor, clientInfoFieldNames);
        // Touches BusiControlProto's descriptor again after both tables exist; the returned value
        // is discarded.
        BusiControlProto.getDescriptor();
    }

    /**
     * Message with one optional boolean field, number 1. Parsed instances come from the stream
     * constructor, and built instances come from ClientInfoBuilder.buildPartial.
     */
    public static final class ClientInfo extends GeneratedMessage implements ClientInfoOrBuilder {
        /**
         * Presence mask: bit value 1 is set when the flag was read from the wire or copied from a
         * builder. It lets hasFlag tell an explicit false apart from an absent field.
         */
        private int bitField0;
        public static final int HAS_FLAG_FIELD_NUMBER = 1;
        private boolean flag;
        /**
         * Holds the fields this class does not recognize, so that writeTo and getSerializedSize
         * carry them through unchanged.
         */
        private final UnknownFieldSet unknownFields;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means true.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached encoded length, -1 until getSerializedSize first computes it. The message is not
         * changed after construction, so the cached value stays valid.
         */
        private int memoizedSerializedSize;

        /**
         * Used by buildPartial, which assigns the field values and the presence mask right after
         * this returns; only the unknown fields are taken from the builder here.
         */
        private ClientInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for DEFAULT_INSTANCE. Fields are left unset here, and the static block at the
         * end of the class fills them through initFields.
         */
        private ClientInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ClientInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final ClientInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag/value pairs until tag 0, which marks the end of input, or until
         * parseUnknownField reports an end-group tag. A tag is the field number shifted left 3
         * bits, OR'd with the wire type, so field 1 as a varint is 1<<3|0 = 8.
         */
        private ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Sets the presence bit together with the value, so that writeTo re-emits
                        // the field even when its value is false.
                        case 8:
                            this.bitField0 |= 1;
                            this.flag = input.readBool();
                            break;
                        default:
                            // Unrecognized tags are copied into the unknown-field builder instead
                            // of failing the parse. A false return means an end-group tag was
                            // read, which also ends this message.
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so a caller such as the
                // builder's stream mergeFrom can keep the fields that were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped in the protocol exception type so callers see a
                // single exception type, with the partial message attached as well.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so that even a partial message attached to
                // an exception has its unknown fields set.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return clientInfoDescriptor;
        }

        @Override
        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            // The class pair tells the shared table which message and builder methods to bind for
            // reflection.
            return clientInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ClientInfo.class, ClientInfoBuilder.class);
        }

        @Override
        public final Parser<ClientInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean hasFlag() {
            // Reads the presence bit; getFlag alone returns false both for an absent field and for
            // an explicit false.
            return (this.bitField0 & 1) == 1;
        }

        @Override
        public final boolean getFlag() {
            return this.flag;
        }

        /**
         * Default for an absent field, applied before parsing and to the default instance.
         */
        private void initFields() {
            this.flag = false;
        }

        /**
         * The message has no required fields to check, so the first call caches 1 and every later
         * call returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * The field is written only when its presence bit is set, and unknown fields follow. For
         * example, flag=true produces the two bytes 0x08 0x01: tag 8, then varint 1.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing, so the sizes are already in place while
            // the output is produced.
            this.getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeBool(1, this.flag);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Sums the tag and value size of each present field, plus the unknown fields. With the
         * flag set and no unknown fields this gives 1 tag byte + 1 value byte = 2. The result is
         * memoized.
         */
        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    size += CodedOutputStream.computeBoolSize(1, this.flag);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Delegates to GeneratedMessage, so Java serialization writes this message in the
         * replacement form that the superclass defines.
         */
        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload passes its input and optional extension registry to PARSER.
         */
        public static ClientInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Unlike parseFrom, this reads a varint length prefix first and then parses exactly that
         * many bytes. That allows several messages to be read one after another from a single
         * stream.
         */
        public static ClientInfo parseFrom2(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientInfo parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public final ClientInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ClientInfoBuilder newBuilder() {
            return ClientInfoBuilder.newBuilder();
        }

        /**
         * Copies only the fields the prototype has marked present, plus its unknown fields, into a
         * fresh builder.
         */
        public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final ClientInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a builder linked to a parent builder, so that its edits are reported upward
         * through onChanged.
         */
        @Override
        protected final ClientInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new ClientInfoBuilder(parent);
        }

        /**
         * Mutable counterpart of ClientInfo with its own presence mask. buildPartial copies the
         * value and the mask into a new message.
         */
        public static final class ClientInfoBuilder extends GeneratedMessage.Builder<ClientInfoBuilder> implements ClientInfoOrBuilder {
            private int bitField0;
            private boolean flag;

            public static final Descriptors.Descriptor getDescriptor() {
                return RequestProto.clientInfoDescriptor;
            }

            @Override
            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return RequestProto.clientInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ClientInfo.class, ClientInfoBuilder.class);
            }

            /**
             * Private; instances come from ClientInfo.newBuilder or newBuilderForType.
             */
            private ClientInfoBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private ClientInfoBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ClientInfo.alwaysUseFieldBuilders) {
                }

            }

            private static ClientInfoBuilder newBuilder() {
                return new ClientInfoBuilder();
            }

            /**
             * -2 is ~1 in two's complement, so the AND clears only the flag's presence bit and
             * leaves the others.
             */
            @Override
            public final ClientInfoBuilder clear() {
                super.clear();
                this.flag = false;
                this.bitField0 &= -2;
                return this;
            }

            /**
             * Takes a snapshot through buildPartial and merges it into a fresh builder, so the
             * copy does not share mutable state with this builder.
             */
            @Override
            public final ClientInfoBuilder clone() {
                return newBuilder().mergeFrom(this.buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return RequestProto.clientInfoDescriptor;
            }

            @Override
            public final ClientInfo getDefaultInstanceForType() {
                return ClientInfo.getDefaultInstance();
            }

            /**
             * Same as buildPartial followed by the initialization check. This message has no
             * required fields, so the check passes.
             */
            @Override
            public final ClientInfo build() {
                ClientInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies the presence bit only when it is set, while the value is copied in any case;
             * an unset flag therefore carries the default false. onBuilt tells the base builder
             * that a message has been produced.
             */
            @Override
            public final ClientInfo buildPartial() {
                ClientInfo result = new ClientInfo(this);
                int fromBitField = this.bitField0;
                int toBitField = 0;
                if ((fromBitField & 1) == 1) {
                    toBitField |= 1;
                }

                result.flag = this.flag;
                result.bitField0 = toBitField;
                this.onBuilt();
                return result;
            }

            /**
             * A ClientInfo takes the typed field-by-field path below; any other message type goes
             * to the superclass's generic descriptor-based merge.
             */
            @Override
            public final ClientInfoBuilder mergeFrom(Message other) {
                if (other instanceof ClientInfo) {
                    return this.mergeFrom((ClientInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Returns early when the argument is the shared default instance, since that has
             * nothing set. Otherwise only fields present in the other message overwrite this
             * builder's values, and unknown fields are merged rather than replaced.
             */
            public final ClientInfoBuilder mergeFrom(ClientInfo other) {
                if (other == ClientInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasFlag()) {
                        this.setFlag(other.getFlag());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message and merges it into this builder. If parsing fails, the
             * finally block merges whatever the exception carries before it is rethrown, so fields
             * read before the error are kept.
             */
            @Override
            public final ClientInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ClientInfo unfinishedMessage = null;

                ClientInfo parsedMessage;
                try {
                    parsedMessage = ClientInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (ClientInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // unfinishedMessage is non-null only when the catch block ran, so a successful
                    // parse is not merged twice.
                    if (unfinishedMessage != null) {
                        this.mergeFrom(unfinishedMessage);
                    }

                }

                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

                return this;
            }

            @Override
            public final boolean hasFlag() {
                return (this.bitField0 & 1) == 1;
            }

            @Override
            public final boolean getFlag() {
                return this.flag;
            }

            /**
             * Marks the field present and calls onChanged so that a parent builder learns of the
             * edit.
             */
            public final ClientInfoBuilder setFlag(boolean value) {
                this.bitField0 |= 1;
                this.flag = value;
                this.onChanged();
                return this;
            }

            /**
             * Clears the presence bit with ~1 and restores the default false.
             */
            public final ClientInfoBuilder clearFlag() {
                this.bitField0 &= -2;
                this.flag = false;
                this.onChanged();
                return this;
            }
        }

        private static final long serialVersionUID = 0L;
        /**
         * Shared parser used by every static parseFrom method and by the builder's stream
         * mergeFrom.
         */
        public static Parser<ClientInfo> PARSER = new com.mi.milink.sdk.proto.ClientInfoParser();
        /**
         * Built without field initialization; the static block below fills in the defaults. It is
         * compared by identity in mergeFrom to skip empty merges.
         */
        private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo(true);

        static {
            // Static initializers run in source order, so this runs after DEFAULT_INSTANCE has
            // been assigned.
            DEFAULT_INSTANCE.initFields();
        }
    }

    /**
     * Read view shared by ClientInfo and ClientInfoBuilder, so code can inspect either one without
     * building.
     */
    public interface ClientInfoOrBuilder extends MessageOrBuilder {
        boolean hasFlag();

        boolean getFlag();
    }

    /**
     * Message with ten optional fields, numbered 1 to 10. Field 10 holds a nested BusiControl
     * message, and fields 5, 8 and 9 are text kept as either String or ByteString.
     */
    public static final class RequestPacket extends GeneratedMessage implements RequestPacketOrBuilder {
        /**
         * Bit n-1 marks field number n as present: 1 seq, 2 timeStamp, 4 errorCode, 8 busiCode, 16
         * serviceCmd, 32 busiBuff, 64 extra, 128 mnsErrMsg, 256 miUid, 512 busiControl.
         */
        private int bitField0;
        public static final int SEQ_FIELD_NUMBER = 1;
        private int seq;
        public static final int TIME_STAMP_FIELD_NUMBER = 2;
        private long timeStamp;
        public static final int ERROR_CODE_FIELD_NUMBER = 3;
        private int errorCode;
        public static final int BUSI_CODE_FIELD_NUMBER = 4;
        private int busiCode;
        public static final int SERVICE_CMD_FIELD_NUMBER = 5;
        /**
         * Holds either a String or a ByteString. Parsing stores raw bytes, and the getters swap in
         * the other form on first use, so each form is computed at most once per instance.
         */
        private Object serviceCmd;
        public static final int BUSI_BUFF_FIELD_NUMBER = 6;
        private ByteString busiBuff;
        public static final int EXTRA_FIELD_NUMBER = 7;
        private ByteString extra;
        public static final int MNS_ERR_MSG_FIELD_NUMBER = 8;
        private Object mnsErrMsg;
        public static final int MI_UID_FIELD_NUMBER = 9;
        private Object miUid;
        public static final int BUSI_CONTROL_FIELD_NUMBER = 10;
        private BusiControl busiControl;
        /**
         * Unrecognized fields kept from parsing or from the builder, and written back after the
         * known fields.
         */
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        /**
         * Used by RequestPacketBuilder.buildPartial, which fills in the fields and the presence
         * mask after construction.
         */
        private RequestPacket(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for DEFAULT_INSTANCE, whose fields are filled by the static block at the end
         * of the class.
         */
        private RequestPacket(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RequestPacket getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final RequestPacket getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tags 8, 16, 24 and 32 are varints for fields 1 to 4. Tags 42 through 82 are
         * length-delimited (wire type 2) values for fields 5 to 10, e.g. 42 = 5<<3|2 and 82 =
         * 10<<3|2. Any other tag goes into unknown fields.
         */
        private RequestPacket(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.seq = input.readInt32();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.timeStamp = input.readInt64();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            // The wire value is unsigned but is stored in a Java int, so values
                            // above 2147483647 show up as negative. For example, 4294967295 reads
                            // as -1.
                            this.errorCode = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0 |= 8;
                            this.busiCode = input.readUInt32();
                            break;
                        // Text fields are stored as raw bytes without decoding, so invalid UTF-8
                        // does not fail the parse; decoding waits for the first getter call.
                        case 42: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 16;
                            this.serviceCmd = bytes;
                            break;
                        }
                        case 50:
                            this.bitField0 |= 32;
                            this.busiBuff = input.readBytes();
                            break;
                        case 58:
                            this.bitField0 |= 64;
                            this.extra = input.readBytes();
                            break;
                        case 66: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 128;
                            this.mnsErrMsg = bytes;
                            break;
                        }
                        case 74: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 256;
                            this.miUid = bytes;
                            break;
                        }
                        // If field 10 appears more than once, the later occurrence is merged into
                        // the earlier one rather than replacing it. The presence bit decides
                        // whether there is an earlier value to merge into.
                        case 82: {
                            BusiControl.BusiControlBuilder subBuilder = null;
                            if ((this.bitField0 & 512) == 512) {
                                subBuilder = this.busiControl.toBuilder();
                            }

                            // Reads a length-prefixed nested message with BusiControl's parser.
                            this.busiControl = input.readMessage(BusiControl.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.busiControl);
                                this.busiControl = subBuilder.buildPartial();
                            }

                            // The bit is set after the merge decision above, so the first
                            // occurrence takes the plain assignment path.
                            this.bitField0 |= 512;
                            break;
                        }
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly parsed packet so that fields read before the failure can be
                // recovered by the builder.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs whether the parse succeeded or not, so a partial message still carries its
                // unknown fields.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return requestDescriptor;
        }

        @Override
        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return requestFieldAccessorTable.ensureFieldAccessorsInitialized(RequestPacket.class, RequestPacketBuilder.class);
        }

        @Override
        public final Parser<RequestPacket> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean hasSeq() {
            return (this.bitField0 & 1) == 1;
        }

        @Override
        public final int getSeq() {
            return this.seq;
        }

        @Override
        public final boolean hasTimeStamp() {
            return (this.bitField0 & 2) == 2;
        }

        @Override
        public final long getTimeStamp() {
            return this.timeStamp;
        }

        @Override
        public final boolean hasErrorCode() {
            return (this.bitField0 & 4) == 4;
        }

        @Override
        public final int getErrorCode() {
            return this.errorCode;
        }

        @Override
        public final boolean hasBusiCode() {
            return (this.bitField0 & 8) == 8;
        }

        @Override
        public final int getBusiCode() {
            return this.busiCode;
        }

        @Override
        public final boolean hasServiceCmd() {
            return (this.bitField0 & 16) == 16;
        }

        /**
         * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid
         * UTF-8. Invalid bytes such as a lone 0xFF decode with replacement characters on each
         * call, while the field keeps the original bytes so that reserializing does not change
         * them.
         */
        @Override
        public final String getServiceCmd() {
            Object ref = this.serviceCmd;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.serviceCmd = value;
                }

                return value;
            }
        }

        /**
         * Encodes a cached String back to UTF-8 and stores the ByteString, so repeated calls from
         * writeTo and getSerializedSize encode it only once.
         */
        @Override
        public final ByteString getServiceCmdBytes() {
            Object ref = this.serviceCmd;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.serviceCmd = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean hasBusiBuffer() {
            return (this.bitField0 & 32) == 32;
        }

        @Override
        public final ByteString getBusiBuffer() {
            return this.busiBuff;
        }

        @Override
        public final boolean hasExtra() {
            return (this.bitField0 & 64) == 64;
        }

        @Override
        public final ByteString getExtra() {
            return this.extra;
        }

        @Override
        public final boolean hasMnsErrMsg() {
            return (this.bitField0 & 128) == 128;
        }

        /**
         * Same lazy UTF-8 decoding and caching as getServiceCmd, applied to field 8.
         */
        @Override
        public final String getMnsErrMsg() {
            Object ref = this.mnsErrMsg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.mnsErrMsg = value;
                }

                return value;
            }
        }

        /**
         * Encodes once and keeps the bytes; used when field 8 is sized and written.
         */
        @Override
        public final ByteString getMnsErrMsgBytes() {
            Object ref = this.mnsErrMsg;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.mnsErrMsg = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean hasMiUid() {
            return (this.bitField0 & 256) == 256;
        }

        /**
         * Same lazy decode-and-cache as the other text fields, for field 9.
         */
        @Override
        public final String getMiUid() {
            Object ref = this.miUid;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.miUid = value;
                }

                return value;
            }
        }

        /**
         * Byte form of field 9, cached after the first encoding.
         */
        @Override
        public final ByteString getMiUidBytes() {
            Object ref = this.miUid;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.miUid = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean hasBusiControl() {
            return (this.bitField0 & 512) == 512;
        }

        /**
         * When the field is absent, this returns BusiControl's default instance set by initFields,
         * not null; use hasBusiControl to test for presence.
         */
        @Override
        public final BusiControl getBusiControl() {
            return this.busiControl;
        }

        /**
         * The message is itself a read view, so the same object serves as both the value and its
         * OrBuilder.
         */
        @Override
        public final BusiControlOrBuilder getBusiControlOrBuilder() {
            return this.busiControl;
        }

        /**
         * Defaults for absent fields, applied before parsing and to the default instance. Text
         * defaults start in String form.
         */
        private void initFields() {
            this.seq = 0;
            this.timeStamp = 0L;
            this.errorCode = 0;
            this.busiCode = 0;
            this.serviceCmd = "";
            this.busiBuff = ByteString.EMPTY;
            this.extra = ByteString.EMPTY;
            this.mnsErrMsg = "";
            this.miUid = "";
            this.busiControl = BusiControl.getDefaultInstance();
        }

        /**
         * No required fields are checked, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes the present fields in ascending field-number order, then the unknown fields.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first caches it, and the nested BusiControl's own size gets
            // computed along the way.
            this.getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeInt32(1, this.seq);
            }

            if ((this.bitField0 & 2) == 2) {
                output.writeInt64(2, this.timeStamp);
            }

            if ((this.bitField0 & 4) == 4) {
                output.writeUInt32(3, this.errorCode);
            }

            if ((this.bitField0 & 8) == 8) {
                output.writeUInt32(4, this.busiCode);
            }

            if ((this.bitField0 & 16) == 16) {
                // Uses the byte form, which converts and caches a String value if one is held.
                output.writeBytes(5, this.getServiceCmdBytes());
            }

            if ((this.bitField0 & 32) == 32) {
                output.writeBytes(6, this.busiBuff);
            }

            if ((this.bitField0 & 64) == 64) {
                output.writeBytes(7, this.extra);
            }

            if ((this.bitField0 & 128) == 128) {
                output.writeBytes(8, this.getMnsErrMsgBytes());
            }

            if ((this.bitField0 & 256) == 256) {
                output.writeBytes(9, this.getMiUidBytes());
            }

            if ((this.bitField0 & 512) == 512) {
                // writeMessage emits the tag, the nested message's length and then its bytes.
                output.writeMessage(10, this.busiControl);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Adds the tag and value cost for each present field. For example, seq=1 and busiCode=300
         * give (1+1) + (1+2) = 5 bytes, since 300 needs a two-byte varint. A negative seq costs
         * 1+10 = 11 bytes, because int32 values are sign-extended to 64 bits on the wire.
         */
        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.seq);
                }

                if ((this.bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(2, this.timeStamp);
                }

                if ((this.bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeUInt32Size(3, this.errorCode);
                }

                if ((this.bitField0 & 8) == 8) {
                    size += CodedOutputStream.computeUInt32Size(4, this.busiCode);
                }

                if ((this.bitField0 & 16) == 16) {
                    // Converts a String value to bytes here as well, caching it for writeTo.
                    size += CodedOutputStream.computeBytesSize(5, this.getServiceCmdBytes());
                }

                if ((this.bitField0 & 32) == 32) {
                    size += CodedOutputStream.computeBytesSize(6, this.busiBuff);
                }

                if ((this.bitField0 & 64) == 64) {
                    size += CodedOutputStream.computeBytesSize(7, this.extra);
                }

                if ((this.bitField0 & 128) == 128) {
                    size += CodedOutputStream.computeBytesSize(8, this.getMnsErrMsgBytes());
                }

                if ((this.bitField0 & 256) == 256) {
                    size += CodedOutputStream.computeBytesSize(9, this.getMiUidBytes());
                }

                if ((this.bitField0 & 512) == 512) {
                    // Includes the tag, the varint length prefix and the nested message's own
                    // size.
                    size += CodedOutputStream.computeMessageSize(10, this.busiControl);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Delegates to GeneratedMessage so Java serialization uses the replacement form that the
         * superclass defines.
         */
        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RequestPacket parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestPacket parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestPacket parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestPacket parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestPacket parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, allowing consecutive
         * packets on a single stream.
         */
        public static RequestPacket parseFrom2(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestPacket parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestPacket parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestPacket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public final RequestPacketBuilder newBuilderForType() {
            return newBuilder();
        }

        public static RequestPacketBuilder newBuilder() {
            return RequestPacketBuilder.newBuilder();
        }

        /**
         * Copies only the prototype's present fields and its unknown fields into a fresh builder.
         */
        public static RequestPacketBuilder newBuilder(RequestPacket prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final RequestPacketBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder whose changes are reported to the given parent through onChanged.
         */
        @Override
        protected final RequestPacketBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new RequestPacketBuilder(parent);
        }

        /**
         * Mutable form of RequestPacket with its own presence mask. The nested BusiControl is held
         * either as a plain message or, once a nested builder has been requested, inside
         * busiControlBuilder_.
         */
        public static final class RequestPacketBuilder extends GeneratedMessage.Builder<RequestPacketBuilder> implements RequestPacketOrBuilder {
            private int bitField0;
            private int seq;
            private long timeStamp;
            private int errorCode;
            private int busiCode;
            /**
             * Initialized here and not in the constructors; the other defaults are set in each
             * constructor.
             */
            private Object serviceCmd = "";
            private ByteString busiBuff;
            private ByteString extra;
            private Object mnsErrMsg;
            private Object miUid;
            private BusiControl busiControl;
            /**
             * Null until a nested builder is needed. Once it exists it owns the BusiControl value
             * and busiControl is set to null, so the getters must check which of the two holds the
             * value.
             */
            private SingleFieldBuilder<BusiControl, BusiControl.BusiControlBuilder, BusiControlOrBuilder> busiControlBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return RequestProto.requestDescriptor;
            }

            @Override
            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return RequestProto.requestFieldAccessorTable.ensureFieldAccessorsInitialized(RequestPacket.class, RequestPacketBuilder.class);
            }

            /**
             * Starts every field at its default with no presence bits set.
             */
            private RequestPacketBuilder() {
                this.busiBuff = ByteString.EMPTY;
                this.extra = ByteString.EMPTY;
                this.mnsErrMsg = "";
                this.miUid = "";
                this.busiControl = BusiControl.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private RequestPacketBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.busiBuff = ByteString.EMPTY;
                this.extra = ByteString.EMPTY;
                this.mnsErrMsg = "";
                this.miUid = "";
                this.busiControl = BusiControl.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            /**
             * When GeneratedMessage's alwaysUseFieldBuilders flag is set, the nested field builder
             * is created up front instead of on first request.
             */
            private void maybeForceBuilderInitialization() {
                if (RequestPacket.alwaysUseFieldBuilders) {
                    this.getBusiControlFieldBuilder();
                }

            }

            private static RequestPacketBuilder newBuilder() {
                return new RequestPacketBuilder();
            }

            /**
             * Each mask is the complement of one presence bit, e.g. -3 = ~2 clears timeStamp and
             * -513 = ~512 clears busiControl.
             */
            @Override
            public final RequestPacketBuilder clear() {
                super.clear();
                this.seq = 0;
                this.bitField0 &= -2;
                this.timeStamp = 0L;
                this.bitField0 &= -3;
                this.errorCode = 0;
                this.bitField0 &= -5;
                this.busiCode = 0;
                this.bitField0 &= -9;
                this.serviceCmd = "";
                this.bitField0 &= -17;
                this.busiBuff = ByteString.EMPTY;
                this.bitField0 &= -33;
                this.extra = ByteString.EMPTY;
                this.bitField0 &= -65;
                this.mnsErrMsg = "";
                this.bitField0 &= -129;
                this.miUid = "";
                this.bitField0 &= -257;
                // An existing nested builder is cleared in place rather than discarded, so any
                // caller still holding it stays linked to this builder.
                if (this.busiControlBuilder_ == null) {
                    this.busiControl = BusiControl.getDefaultInstance();
                } else {
                    this.busiControlBuilder_.clear();
                }

                this.bitField0 &= -513;
                return this;
            }

            /**
             * Snapshots this builder into a message and merges it into a new builder, so the two
             * do not share mutable state.
             */
            @Override
            public final RequestPacketBuilder clone() {
                return newBuilder().mergeFrom(this.buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return RequestProto.requestDescriptor;
            }

            @Override
            public final RequestPacket getDefaultInstanceForType() {
                return RequestPacket.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check, which passes because
             * RequestPacket checks no required fields.
             */
            @Override
            public final RequestPacket build() {
                RequestPacket result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every value whether set or not, since unset fields hold their defaults, but
             * copies presence bits only for set fields. Text fields are handed over as the same
             * Object, in whichever of the two forms they are in at the moment.
             */
            @Override
            public final RequestPacket buildPartial() {
                RequestPacket result = new RequestPacket(this);
                int fromBitField = this.bitField0;
                int toBitField = 0;
                if ((fromBitField & 1) == 1) {
                    toBitField |= 1;
                }

                result.seq = this.seq;
                if ((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }

                result.timeStamp = this.timeStamp;
                if ((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }

                result.errorCode = this.errorCode;
                if ((fromBitField & 8) == 8) {
                    toBitField |= 8;
                }

                result.busiCode = this.busiCode;
                if ((fromBitField & 16) == 16) {
                    toBitField |= 16;
                }

                // The String-or-ByteString reference is shared as is; the message converts it
                // lazily just as the builder does.
                result.serviceCmd = this.serviceCmd;
                if ((fromBitField & 32) == 32) {
                    toBitField |= 32;
                }

                result.busiBuff = this.busiBuff;
                if ((fromBitField & 64) == 64) {
                    toBitField |= 64;
                }

                result.extra = this.extra;
                if ((fromBitField & 128) == 128) {
                    toBitField |= 128;
                }

                result.mnsErrMsg = this.mnsErrMsg;
                if ((fromBitField & 256) == 256) {
                    toBitField |= 256;
                }

                result.miUid = this.miUid;
                if ((fromBitField & 512) == 512) {
                    toBitField |= 512;
                }

                // The nested value comes from the field builder when one exists, because
                // busiControl is null in that case.
                if (this.busiControlBuilder_ == null) {
                    result.busiControl = this.busiControl;
                } else {
                    result.busiControl = this.busiControlBuilder_.build();
                }

                // The mask is assigned last, after all the values have been copied.
                result.bitField0 = toBitField;
                this.onBuilt();
                return result;
            }

            /**
             * A RequestPacket uses the typed merge below; other message types go to the
             * superclass's reflection-based merge.
             */
            @Override
            public final RequestPacketBuilder mergeFrom(Message other) {
                if (other instanceof RequestPacket) {
                    return this.mergeFrom((RequestPacket) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Skips the shared default instance by identity. Otherwise each field present in the
             * other message overwrites this builder's value, except BusiControl, which is merged
             * field by field, and unknown fields, which are merged.
             */
            public final RequestPacketBuilder mergeFrom(RequestPacket other) {
                if (other == RequestPacket.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasSeq()) {
                        this.setSeq(other.getSeq());
                    }

                    if (other.hasTimeStamp()) {
                        this.setTimeStamp(other.getTimeStamp());
                    }

                    if (other.hasErrorCode()) {
                        this.setErrorCode(other.getErrorCode());
                    }

                    if (other.hasBusiCode()) {
                        this.setBusiCode(other.getBusiCode());
                    }

                    // Copies the raw String-or-ByteString reference directly, so no UTF-8
                    // conversion happens during the merge.
                    if (other.hasServiceCmd()) {
                        this.bitField0 |= 16;
                        this.serviceCmd = other.serviceCmd;
                        this.onChanged();
                    }

                    if (other.hasBusiBuffer()) {
                        this.setBusiBuffer(other.getBusiBuffer());
                    }

                    if (other.hasExtra()) {
                        this.setExtra(other.getExtra());
                    }

                    if (other.hasMnsErrMsg()) {
                        this.bitField0 |= 128;
                        this.mnsErrMsg = other.mnsErrMsg;
                        this.onChanged();
                    }

                    if (other.hasMiUid()) {
                        this.bitField0 |= 256;
                        this.miUid = other.miUid;
                        this.onChanged();
                    }

                    // Merges rather than replaces, so fields already set in this builder's
                    // BusiControl survive unless the other message sets them too.
                    if (other.hasBusiControl()) {
                        this.mergeBusiControl(other.getBusiControl());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole packet from the stream and merges it. On a parse error, the partly
             * read packet carried by the exception is merged in the finally block before the
             * exception propagates.
             */
            @Override
            public final RequestPacketBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RequestPacket unfinishedMessage = null;

                RequestPacket parsedMessage;
                try {
                    parsedMessage = RequestPacket.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (RequestPacket) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Non-null only on the failure path, so a successful parse is merged once, by
                    // the block that follows.
                    if (unfinishedMessage != null) {
                        this.mergeFrom(unfinishedMessage);
                    }

                }

                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

                return this;
            }

            @Override
            public final boolean hasSeq() {
                return (this.bitField0 & 1) == 1;
            }

            @Override
            public final int getSeq() {
                return this.seq;
            }

            /**
             * Each setter sets its presence bit, stores the value and calls onChanged to notify a
             * parent builder.
             */
            public final RequestPacketBuilder setSeq(int value) {
                this.bitField0 |= 1;
                this.seq = value;
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder clearSeq() {
                this.bitField0 &= -2;
                this.seq = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasTimeStamp() {
                return (this.bitField0 & 2) == 2;
            }

            @Override
            public final long getTimeStamp() {
                return this.timeStamp;
            }

            public final RequestPacketBuilder setTimeStamp(long value) {
                this.bitField0 |= 2;
                this.timeStamp = value;
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder clearTimeStamp() {
                this.bitField0 &= -3;
                this.timeStamp = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasErrorCode() {
                return (this.bitField0 & 4) == 4;
            }

            @Override
            public final int getErrorCode() {
                return this.errorCode;
            }

            /**
             * A negative value is written as unsigned: -1 goes on the wire as 4294967295, a
             * five-byte varint.
             */
            public final RequestPacketBuilder setErrorCode(int value) {
                this.bitField0 |= 4;
                this.errorCode = value;
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder clearErrorCode() {
                this.bitField0 &= -5;
                this.errorCode = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasBusiCode() {
                return (this.bitField0 & 8) == 8;
            }

            @Override
            public final int getBusiCode() {
                return this.busiCode;
            }

            public final RequestPacketBuilder setBusiCode(int value) {
                this.bitField0 |= 8;
                this.busiCode = value;
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder clearBusiCode() {
                this.bitField0 &= -9;
                this.busiCode = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasServiceCmd() {
                return (this.bitField0 & 16) == 16;
            }

            /**
             * Decodes stored bytes and caches the String only when they are valid UTF-8, as in the
             * message class.
             */
            @Override
            public final String getServiceCmd() {
                Object ref = this.serviceCmd;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.serviceCmd = value;
                    }

                    return value;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final ByteString getServiceCmdBytes() {
                Object ref = this.serviceCmd;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.serviceCmd = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException; the String overload stores the text to be
             * encoded later.
             */
            public final RequestPacketBuilder setServiceCmd(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 16;
                    this.serviceCmd = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Resets to the default instance's value and clears bit 16, so the field is no longer
             * written.
             */
            public final RequestPacketBuilder clearServiceCmd() {
                this.bitField0 &= -17;
                this.serviceCmd = RequestPacket.getDefaultInstance().getServiceCmd();
                this.onChanged();
                return this;
            }

            /**
             * The ByteString overload stores the bytes without checking them, so later decoding
             * applies the same replacement rule as parsed input.
             */
            public final RequestPacketBuilder setServiceCmd(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 16;
                    this.serviceCmd = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean hasBusiBuffer() {
                return (this.bitField0 & 32) == 32;
            }

            @Override
            public final ByteString getBusiBuffer() {
                return this.busiBuff;
            }

            /**
             * Rejects null; the bytes are stored as given and written unchanged as field 6.
             */
            public final RequestPacketBuilder setBusiBuffer(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 32;
                    this.busiBuff = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Restores the default instance's value for field 6 and clears its presence bit.
             */
            public final RequestPacketBuilder clearBusiBuffer() {
                this.bitField0 &= -33;
                this.busiBuff = RequestPacket.getDefaultInstance().getBusiBuffer();
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasExtra() {
                return (this.bitField0 & 64) == 64;
            }

            @Override
            public final ByteString getExtra() {
                return this.extra;
            }

            public final RequestPacketBuilder setExtra(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 64;
                    this.extra = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RequestPacketBuilder clearExtra() {
                this.bitField0 &= -65;
                this.extra = RequestPacket.getDefaultInstance().getExtra();
                this.onChanged();
                return this;
            }

            @Override
            public final boolean hasMnsErrMsg() {
                return (this.bitField0 & 128) == 128;
            }

            /**
             * Same lazy decode-and-cache logic as getServiceCmd, for field 8.
             */
            @Override
            public final String getMnsErrMsg() {
                Object ref = this.mnsErrMsg;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.mnsErrMsg = value;
                    }

                    return value;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final ByteString getMnsErrMsgBytes() {
                Object ref = this.mnsErrMsg;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.mnsErrMsg = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public final RequestPacketBuilder setMnsErrMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 128;
                    this.mnsErrMsg = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RequestPacketBuilder clearMnsErrMsg() {
                this.bitField0 &= -129;
                this.mnsErrMsg = RequestPacket.getDefaultInstance().getMnsErrMsg();
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder setMnsErrMsg(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 128;
                    this.mnsErrMsg = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean hasMiUid() {
                return (this.bitField0 & 256) == 256;
            }

            /**
             * Same lazy decode-and-cache logic as the other text getters, for field 9.
             */
            @Override
            public final String getMiUid() {
                Object ref = this.miUid;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.miUid = value;
                    }

                    return value;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final ByteString getMiUidBytes() {
                Object ref = this.miUid;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.miUid = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public final RequestPacketBuilder setMiUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 256;
                    this.miUid = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RequestPacketBuilder clearMiUid() {
                this.bitField0 &= -257;
                this.miUid = RequestPacket.getDefaultInstance().getMiUid();
                this.onChanged();
                return this;
            }

            public final RequestPacketBuilder setMiUid(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 256;
                    this.miUid = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean hasBusiControl() {
                return (this.bitField0 & 512) == 512;
            }

            /**
             * Reads from the nested builder when one exists, because busiControl is null then.
             */
            @Override
            public final BusiControl getBusiControl() {
                if (this.busiControlBuilder_ == null) {
                    return this.busiControl;
                } else {
                    return this.busiControlBuilder_.getMessage();
                }
            }

            /**
             * Without a nested builder, null is rejected here and the value is stored directly.
             * With one, the value is handed to it. Either way the presence bit is set.
             */
            public final RequestPacketBuilder setBusiControl(BusiControl value) {
                if (this.busiControlBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.busiControl = value;
                    this.onChanged();
                } else {
                    this.busiControlBuilder_.setMessage(value);
                }

                this.bitField0 |= 512;
                return this;
            }

            /**
             * Calls build() on the given builder, so any exception from that build reaches the
             * caller before this builder is changed.
             */
            public final RequestPacketBuilder setBusiControl(BusiControl.BusiControlBuilder builderForValue) {
                if (this.busiControlBuilder_ == null) {
                    this.busiControl = builderForValue.build();
                    this.onChanged();
                } else {
                    this.busiControlBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0 |= 512;
                return this;
            }

            /**
             * Does a field-wise merge only when a non-default value is already present; otherwise
             * the argument simply becomes the value. For example, merging into an unset field
             * stores value as is, while merging into a set field keeps its fields that value
             * leaves unset.
             */
            public final RequestPacketBuilder mergeBusiControl(BusiControl value) {
                if (this.busiControlBuilder_ == null) {
                    // The default-instance check avoids copying through a builder when there is
                    // nothing to keep.
                    if ((this.bitField0 & 512) == 512 && this.busiControl != BusiControl.getDefaultInstance()) {
                        this.busiControl = BusiControl.newBuilder(this.busiControl).mergeFrom(value).buildPartial();
                    } else {
                        this.busiControl = value;
                    }

                    this.onChanged();
                } else {
                    this.busiControlBuilder_.mergeFrom(value);
                }

                this.bitField0 |= 512;
                return this;
            }

            /**
             * Resets to the default, or clears the nested builder in place, and removes bit 512 so
             * the field is not written.
             */
            public final RequestPacketBuilder clearBusiControl() {
                if (this.busiControlBuilder_ == null) {
                    this.busiControl = BusiControl.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.busiControlBuilder_.clear();
                }

                this.bitField0 &= -513;
                return this;
            }

            /**
             * Marks the field present as soon as the builder is handed out, so hasBusiControl is
             * true and the field is serialized even if the caller never changes it.
             */
            public final BusiControl.BusiControlBuilder getBusiControlBuilder() {
                this.bitField0 |= 512;
                this.onChanged();
                return this.getBusiControlFieldBuilder().getBuilder();
            }

            /**
             * Reads through the nested builder when one exists, so callers see its current,
             * unbuilt state.
             */
            @Override
            public final BusiControlOrBuilder getBusiControlOrBuilder() {
                return this.busiControlBuilder_ != null ? this.busiControlBuilder_.getMessageOrBuilder() : this.busiControl;
            }

            /**
             * Creates the SingleFieldBuilder on first use, seeding it with the current value, this
             * builder as parent for change notices, and the current clean state.
             */
            private SingleFieldBuilder<BusiControl, BusiControl.BusiControlBuilder, BusiControlOrBuilder> getBusiControlFieldBuilder() {
                if (this.busiControlBuilder_ == null) {
                    this.busiControlBuilder_ = new SingleFieldBuilder<>(this.getBusiControl(), this.getParentForChildren(), this.isClean());
                    // From here on the nested builder holds the only copy of the value, which is
                    // why the getters and buildPartial check busiControlBuilder_ first.
                    this.busiControl = null;
                }

                return this.busiControlBuilder_;
            }
        }

        private static final long serialVersionUID = 0L;
        /**
         * Shared parser behind every static parseFrom method and the builder's stream mergeFrom.
         */
        public static Parser<RequestPacket> PARSER = new com.mi.milink.sdk.proto.RequestPacketParser();
        /**
         * Built without field setup; the static block below applies the defaults. mergeFrom
         * compares against it by identity.
         */
        private static final RequestPacket DEFAULT_INSTANCE = new RequestPacket(true);

        static {
            // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in source
            // order.
            DEFAULT_INSTANCE.initFields();
        }
    }

    /**
     * Read view shared by RequestPacket and RequestPacketBuilder. Each text field has both a
     * String getter and a ByteString getter, and the nested message is available as a plain
     * message or as an OrBuilder.
     */
    public interface RequestPacketOrBuilder extends MessageOrBuilder {
        boolean hasSeq();

        int getSeq();

        boolean hasTimeStamp();

        long getTimeStamp();

        boolean hasErrorCode();

        int getErrorCode();

        boolean hasBusiCode();

        int getBusiCode();

        boolean hasServiceCmd();

        String getServiceCmd();

        ByteString getServiceCmdBytes();

        boolean hasBusiBuffer();

        ByteString getBusiBuffer();

        boolean hasExtra();

        ByteString getExtra();

        boolean hasMnsErrMsg();

        String getMnsErrMsg();

        ByteString getMnsErrMsgBytes();

        boolean hasMiUid();

        String getMiUid();

        ByteString getMiUidBytes();

        boolean hasBusiControl();

        BusiControl getBusiControl();

        BusiControlOrBuilder getBusiControlOrBuilder();
    }
}
