package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedOutputStream;

/**
 * Holder for message descriptors and reflection accessor tables. Each message class looks up its
 * own table through a static field here, so those fields must be set before any message's
 * reflection accessors are used.
 */
public final class AccountMsgProto {

    private static final Descriptors.Descriptor thirdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            thirdFieldAccessorTable;
    private static final Descriptors.Descriptor fourthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            fourthFieldAccessorTable;
    private static final Descriptors.Descriptor fifthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            fifthFieldAccessorTable;
    private static final Descriptors.Descriptor sixthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            sixthFieldAccessorTable;
    private static final Descriptors.Descriptor seventhDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            seventhFieldAccessorTable;
    private static final Descriptors.Descriptor eighthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            eighthFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor firstDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
private static final Descriptors.Descriptor secondDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable 
             SECOND_FIELDS ;


private AccountMsgProto() {
        
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        firstDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        firstFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(firstDescriptor, new String[]{"AccountType", "Code", "Openid", "AccessToken", "ExpiresIn", "RefreshToken", "", "Appid"});
        secondDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        SECOND_FIELDS = new GeneratedMessageV3.FieldAccessorTable(secondDescriptor, new String[]{"", "Uuid", "ServiceToken", "SecurityKey", "PassToken", "Nickname", "Headimgurl", "", "LoginStatus", "HasInnerAvatar", "HasInnerNickname", "HasInnerSex", "IsSetGuide"});
        thirdDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        thirdFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(thirdDescriptor, new String[]{"AccountType", "Mid", "Miservicetoken"});
        fourthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        fourthFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fourthDescriptor, new String[]{"", "Uuid", "ServiceToken", "SecurityKey", "PassToken", "Nickname", "Headimgurl", "", "LoginStatus", "HasInnerAvatar", "HasInnerNickname", "HasInnerSex", "IsSetGuide", "ErrMsg"});
        fifthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        fifthFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fifthDescriptor, new String[]{"OpenId", "Fuid", "DevAppId", "Imei", "Imsi", "SdkVersion", "Channel", "", "CurrentChannel", "ImeiMd5", "FirstChannel", "Oaid"});
        sixthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        sixthFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sixthDescriptor, new String[]{"", "AlreadyBind", "ErrMsg", "AlreadyBindFuid"});
        seventhDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        seventhFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(seventhDescriptor, new String[]{"OpenId", "Fuid", "ToBindFuid", "DevAppId", "BindMidToke", "Imei", "Imsi", "SdkVersion", "Channel", "", "CurrentChannel", "ImeiMd5", "FirstChannel", "Oaid"});
        eighthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        eighthFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(eighthDescriptor, new String[]{"", "ErrMsg"});
    }

    // Accessor tables named after their message; the messages below read them.
    private static GeneratedMessageV3.FieldAccessorTable cacheItemFieldAccessorTable = SECOND_FIELDS;
    private static GeneratedMessageV3.FieldAccessorTable secondFieldAccessorTable = SECOND_FIELDS;

    /** Reads one message through its parsing constructor. */
    interface MessageReader<T> {
        T read(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
    }

    /** The parser of a message whose parsing constructor is reader. */
    static <T extends Message> Parser<T> parserOf(MessageReader<T> reader) {
        return new AbstractParser<T>() {
            @Override
            public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return reader.read(input, registry);
            }
        };
    }

    /** A string field's value, whether it is held as a String or as UTF-8 bytes. */
    static String text(Object ref) {
        return ref instanceof String ? (String) ref : ((com.google.protobuf.ByteString) ref).toStringUtf8();
    }

    /** A string field's UTF-8 bytes, whether it is held as a String or as bytes. */
    static ByteString bytes(Object ref) {
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
    }


    /**
     * Field 1 is an int stored in type and is required; field 2 is text stored in text and is
     * optional. bitField0F bit 0x1 marks field 1 present and bit 0x2 marks field 2.
     */
    public static final class TextMessage extends GeneratedMessageV3 implements TextMessageOrBuilder {

        public static final int TYPE_FIELD_NUMBER = 1;

        public static final int TEXT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;

        private static final TextMessage DEFAULT_INSTANCE;

        @Deprecated
        public static final Parser<TextMessage> PARSER;
        private byte memoizedIsInitialized;
        private int bitField0F;

        private int type;

        private volatile Object text;

        private TextMessage() {
            memoizedIsInitialized = -1;
            text = "";
        }

        public static TextMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedWithIOException(PARSER, input);
        }

        public static TextMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TextMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TextMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<TextMessage> parser() {
            return PARSER;
        }

        public static TextMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return AccountMsgProto.eighthDescriptor;
        }

        public static TextMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TextMessageBuilder newBuilder(TextMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static TextMessage parseFrom(InputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static TextMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TextMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static TextMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final TextMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Parser<TextMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public final TextMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final TextMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new TextMessageBuilder(parent);
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AccountMsgProto.eighthFieldAccessorTable.ensureFieldAccessorsInitialized(
                    TextMessage.class, TextMessageBuilder.class);
        }

        @Override
        public final boolean hasCode2() {
            return (bitField0F & 0x00000001) != 0;
        }

        @Override
        public final int getCode() {
            return type;
        }

        @Override
        public final boolean hasVersion2() {
            return (bitField0F & 0x00000002) != 0;
        }

        /**
         * text holds either a String or bytes. Bytes are decoded on each call, and the decoded
         * String replaces them only when bs.isValidUtf8() holds; otherwise the next call decodes again. The
         * field is volatile, so a replacement stored by one thread is seen by others, and both
         * forms give the same value.
         */
        @Override
        public final String getPayload() {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text = s;
                }
                return s;
            }
        }

        /**
         * A String is converted to bytes once and the bytes are kept, so text switches form
         * depending on which getter ran last.
         */
        @Override
        public final com.google.protobuf.ByteString getBodyBytes() {
            Object ref = text;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // Cached states: -1 not yet checked, 0 missing a required field, 1 complete. Only
            // field 1 (hasCode2, read by getCode) is required; text may be absent.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasCode2()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if ((bitField0F & 0x00000001) != 0) {
                output.writeUInt32(1, type);
            }
            if ((bitField0F & 0x00000002) != 0) {
                writeString(output, 2, text);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize caches the size, with -1 meaning not yet computed. Each branch here must size
            // exactly the field the matching branch in Cb writes, under the same presence bit, or
            // the computed size will not match the written bytes.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0F & 0x00000001) != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, type);
            }
            if ((bitField0F & 0x00000002) != 0) {
                size += computeStringSize(2, text);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TextMessage)) {
                return super.equals(obj);
            }
            TextMessage other = (TextMessage) obj;

            // Presence is compared before value, so an unset type and a type explicitly set to 0
            // are not equal.
            if (hasCode2() != other.hasCode2()) {
                return false;
            }
            if (hasCode2()) {
                if (getCode() != other.getCode()) {
                    return false;
                }
            }
            if (hasVersion2() != other.hasVersion2()) {
                return false;
            }
            if (hasVersion2()) {
                if (!getPayload().equals(other.getPayload())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // memoizedHashCode caches the hash, with 0 meaning not computed, so a message whose hash really is
            // 0 recomputes it on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then field number and value for each present field, then c.
            // With only type set to 5 and h the value after the descriptor step, the result before
            // the last step is 53*(37*h + 1) + 5. Fields are hashed only when present, matching
            // equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCode2()) {
                hash = (37 * hash) + TYPE_FIELD_NUMBER;
                hash = (53 * hash) + getCode();
            }
            if (hasVersion2()) {
                hash = (37 * hash) + TEXT_FIELD_NUMBER;
                hash = (53 * hash) + getPayload().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TextMessage();
        }

        @Override
        public final TextMessageBuilder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh builder without a
            // merge.
            return this == DEFAULT_INSTANCE
                    ? new TextMessageBuilder() : new TextMessageBuilder().mergeFrom(this);
        }

        /**
         * Reads tags until the input ends (tag 0) or Tg returns false. A tag is the field number
         * shifted left 3 bits, OR'd with the wire type. So 8 = (1<<3)|0 is field 1 as a varint,
         * and 18 = (2<<3)|2 is field 2 as length-delimited bytes. Every other tag, including field
         * 1 or 2 with an unexpected wire type, takes the default branch and is kept in
         * unknownFields.
         */
        private TextMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry throws NullPointerException here, before any input is read.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0F |= 0x00000001;
                            type = input.readUInt32();
                            break;
                        }
                        case 18: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0F |= 0x00000002;
                            // Kept as raw bytes; no decoding happens until getPayload is called.
                            text = bs;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails. The partial message attached to the exception by
                // j(this) therefore already carries the unknown fields read up to the failure.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        static {
            // DEFAULT_INSTANCE is created before PARSER. newBuilder, y1, mergeFrom and clearText
            // all compare against it or read from it.
            DEFAULT_INSTANCE = new TextMessage();
            PARSER = parserOf(TextMessage::new);
        }

        private TextMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final class TextMessageBuilder
                extends GeneratedMessageV3.Builder<TextMessageBuilder> implements TextMessageOrBuilder {

            private int bitField0F;

            private int type;

            private Object text;

            private TextMessageBuilder() {
                text = "";
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.eighthDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested message fields to prepare builders for.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {

                }
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AccountMsgProto.eighthFieldAccessorTable.ensureFieldAccessorsInitialized(
                        TextMessage.class, TextMessageBuilder.class);
            }

            @Override
            public final TextMessage getDefaultInstanceForType() {
                return TextMessage.getDefaultInstance();
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.eighthDescriptor;
            }

            @Override
            public final boolean hasCode2() {
                return (bitField0F & 0x00000001) != 0;
            }

            @Override
            public final int getCode() {
                return type;
            }

            /**
             * Sets bit 0x1 as well, so a value of 0 still counts as present and passes F4.
             */
            public final TextMessageBuilder setType(int value) {
                bitField0F |= 0x00000001;
                type = value;
                onChanged();
                return this;
            }

            /**
             * Resets the value to 0 and clears bit 0x1, so F4 fails until type is set again.
             */
            public final TextMessageBuilder clearType() {
                bitField0F = (bitField0F & ~0x00000001);
                type = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasVersion2() {
                return (bitField0F & 0x00000002) != 0;
            }

            @Override
            public final String getPayload() {
                Object ref = text;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        text = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final com.google.protobuf.ByteString getBodyBytes() {
                Object ref = text;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    text = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public final TextMessageBuilder setText(
                    String value) {
                // Null is rejected; an empty string is accepted and still marks field 2 present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0F |= 0x00000002;
                text = value;
                onChanged();
                return this;
            }

            public final TextMessageBuilder setTextBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0F |= 0x00000002;
                text = value;
                onChanged();
                return this;
            }

            public final TextMessageBuilder clearText() {
                bitField0F = (bitField0F & ~0x00000002);
                // Resets to the default instance's payload, which its private constructor set to
                // "".
                text = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasCode2()) {
                    return false;
                }
                return true;
            }

            @Override
            public final TextMessageBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // On a parse error the partly read message is taken from the exception and merged
                // in the finally block. This builder keeps every field read before the failure,
                // and the exception still propagates.
                TextMessage parsedMessage = null;
                try {
                    parsedMessage = TextMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TextMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * These overrides only narrow the return type to TextMessageBuilder so calls can be
             * chained.
             */
            @Override
            public final TextMessageBuilder clone() {
                return super.clone();
            }


            @Override
            public final TextMessageBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final TextMessageBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * A TextMessage takes the typed merge above; any other message goes through the
             * generic super.ae.
             */
            @Override
            public final TextMessageBuilder mergeFrom(Message other) {
                if (other instanceof TextMessage) {
                    return mergeFrom((TextMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The early return on the default instance only skips work. Fields set in other
             * overwrite these; fields unset in other leave these untouched.
             */
            public final TextMessageBuilder mergeFrom(TextMessage other) {
                if (other == TextMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode2()) {
                    setType(other.getCode());
                }
                if (other.hasVersion2()) {
                    bitField0F |= 0x00000002;
                    // Copies the current representation, String or bytes, without decoding it.
                    text = other.text;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * build throws when type (field 1) is unset; n2 returns the message without that
             * check.
             */
            @Override
            public final TextMessage build() {
                TextMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Presence bits are copied only for set fields. text is copied even when its bit is
             * clear, and then holds "" after clear or the default instance's payload after
             * clearText.
             */
            @Override
            public final TextMessage buildPartial() {
                TextMessage result = new TextMessage(this);
                int bitField0F = this.bitField0F;
                int toBitField0F = 0;
                if ((bitField0F & 0x00000001) != 0) {
                    result.type = type;
                    toBitField0F |= 0x00000001;
                }
                if ((bitField0F & 0x00000002) != 0) {
                    toBitField0F |= 0x00000002;
                }
                result.text = text;
                result.bitField0F = toBitField0F;
                onBuilt();
                return result;
            }

            private TextMessageBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                text = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public final TextMessageBuilder clearField(
                    final com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public final TextMessageBuilder clearOneof(
                    final com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final TextMessageBuilder setRepeatedField(
                    final com.google.protobuf.Descriptors.FieldDescriptor field,
                    final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final TextMessageBuilder addRepeatedField(
                    final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final TextMessageBuilder setField(
                    final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            /**
             * Resets both values and both presence bits, leaving the builder equal to a freshly
             * created one.
             */
            @Override
            public final TextMessageBuilder clear() {
                super.clear();
                type = 0;
                bitField0F = (bitField0F & ~0x00000001);
                text = "";
                bitField0F = (bitField0F & ~0x00000002);
                return this;
            }
        }
    }


    /**
     * Shared by TextMessage and its builder. hasCode2 reports field 1 (getCode) and hasVersion2
     * reports field 2 (getPayload, getBodyBytes).
     */
    public interface TextMessageOrBuilder extends MessageOrBuilder {

        boolean hasCode2();

        int getCode();

        boolean hasVersion2();

        String getPayload();

        com.google.protobuf.ByteString getBodyBytes();
    }


    /**
     * Read access shared by AppInfo2 and its Builder. Each string field has a has method, a String
     * getter and a ByteString getter. The long fields have only has and get.
     */
    public interface AppInfoOrBuilder2 extends MessageOrBuilder {
        String getTitle();

        String getDescription();

        boolean hasVersion();

        long getFileSize();

        ByteString getPackageNameBytes();

        String getVersion();

        ByteString getSummaryBytes();

        boolean hasPackageName();

        ByteString getVersionBytes();

        boolean hasUpdateTime();

        boolean hasFileSize();

        long getUpdateTime();

        boolean hasCreateTime();

        long getCreateTime();

        ByteString getNameBytes();

        ByteString getIconBytes();

        String getPackageName();

        String getSignature();

        ByteString getSignatureBytes();

        long getDownloadCount();

        boolean hasSignature();

        String getIcon();

        String getName();

        boolean hasIcon();

        boolean hasName();

        boolean hasDownloadCount();

        String getAuthor();

        ByteString getTitleBytes();

        ByteString getDescriptionBytes();

        ByteString getAuthorBytes();

        ByteString getUrlBytes();

        boolean hasUrl();

        boolean hasAuthor();

        String getUrl();

        boolean hasSummary();

        boolean hasTitle();

        String getSummary();

        boolean hasDescription();
    }


    /**
     * Message built only through Builder. Five of its fields are required by isInitialized, and
     * the rest are optional strings.
     */
    public static final class AppInfo2 extends GeneratedMessageV3 implements AppInfoOrBuilder2 {
        /**
         * Field numbers must agree with the tags the parser matches, where tag = number << 3 |
         * wire type. Varint fields 1 to 4 give tags 8, 16, 24 and 32; string field 5 gives 5 << 3
         * | 2 = 42.
         */
        public static final int CREATE_TIME_FIELD_NUMBER = 1;
        public static final int UPDATE_TIME_FIELD_NUMBER = 2;
        public static final int FILE_SIZE_FIELD_NUMBER = 3;
        public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 5;
        public static final int ICON_FIELD_NUMBER = 6;
        public static final int URL_FIELD_NUMBER = 7;
        /**
         * Field 9 is matched by tag 74 (9 << 3 | 2) in the parser, and written as field 9 in
         * getSerializedSize.
         */
        public static final int PACKAGE_NAME_FIELD_NUMBER = 9;
        public static final int VERSION_FIELD_NUMBER = 8;
        /**
         * Field 12 is matched by tag 98 (12 << 3 | 2).
         */
        public static final int TITLE_FIELD_NUMBER = 12;
        private static final AppInfo2 DEFAULT_INSTANCE = new AppInfo2();
        /**
         * Shared parser instance, also returned by getParserForType.
         */
        @Deprecated
        public static final Parser<AppInfo2> PARSER = new AppInfo2Parser();

        private long fileSize;
        private long downloadCount;
        /**
         * Each string field holds either a String or a ByteString and is swapped between the two
         * forms on demand. It is volatile so that the cached form stored by one thread is seen as
         * a whole object by others.
         */
        private volatile Object packageName;
        private volatile Object signature;
        private volatile Object version;
        private volatile Object name;
        private volatile Object icon;
        private volatile Object author;
        private volatile Object url;
        private volatile Object description;
        private volatile Object title;
        private volatile Object summary;

        /**
         * Parsing constructor. It reads tags until end of input (tag 0) or until parseUnknownField
         * returns false. Unrecognised tags go into unknownFields, so they survive a re-serialize.
         * A field that appears twice keeps its last value.
         */
        private AppInfo2(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField returns false when it meets an end-group tag, and
                            // that ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint). The presence bit is set
                        // together with the value, so hasCreateTime agrees with the parsed data.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            createTime = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            updateTime = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            fileSize = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            downloadCount = input.readInt64();
                            break;
                        }
                        // Tag 42 is field 5, length-delimited. Raw bytes are stored without UTF-8
                        // checking; decoding waits until getName is first called.
                        case 42: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            name = bs;
                            break;
                        }
                        case 50: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            icon = bs;
                            break;
                        }
                        case 58: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            url = bs;
                            break;
                        }
                        case 66: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            version = bs;
                            break;
                        }
                        case 74: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            packageName = bs;
                            break;
                        }
                        case 82: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            signature = bs;
                            break;
                        }
                        case 90: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            description = bs;
                            break;
                        }
                        case 98: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            title = bs;
                            break;
                        }
                        case 106: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00001000;
                            author = bs;
                            break;
                        }
                        case 114: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00002000;
                            summary = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly built message is attached to the exception so the caller can inspect
                // the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped so callers only have to handle
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing fails, so the unfinished message attached to the
                // exception still has its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Presence bits, in field order. Bit 0 (0x1) is createTime and bit 13 (0x2000) is summary;
         * e.g. 0x10 is name and 0x100 is packageName.
         */
        private int bitField0_;
        private long createTime;
        private long updateTime;
        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means missing a required field, 1
         * means complete.
         */
        private byte memoizedIsInitialized = -1;

        private AppInfo2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AppInfo2() {
            name = icon = url = version = packageName = signature = description = title = author = summary = "";
        }

        public static AppInfo2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final long getFileSize() {
            return fileSize;
        }

        @Override
        public final boolean hasVersion() {
            return (bitField0_ & 0x80) != 0;
        }

        @Override
        public final String getVersion() {
            return text(version);
        }

        @Override
        public final String getDescription() {
            return text(description);
        }

        @Override
        public final String getTitle() {
            return text(title);
        }

        @Override
        public final com.google.protobuf.ByteString getPackageNameBytes() {
            return packageName instanceof String ? com.google.protobuf.ByteString.copyFromUtf8((String) packageName) : (com.google.protobuf.ByteString) packageName;
        }

        /** Reads the messages' serialized form through their parsing constructor. */
        private static final class AppInfo2Parser extends AbstractParser<AppInfo2> {
            @Override
            public AppInfo2 parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return new AppInfo2(input, registry);
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean hasCreateTime() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public final long getCreateTime() {
            return createTime;
        }

        @Override
        public final boolean hasUpdateTime() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public final long getUpdateTime() {
            return updateTime;
        }

        @Override
        public final boolean hasFileSize() {
            return (bitField0_ & 0x00000004) != 0;
        }

        @Override
        public final boolean hasDownloadCount() {
            return (bitField0_ & 0x00000008) != 0;
        }

        @Override
        public final long getDownloadCount() {
            return downloadCount;
        }

        @Override
        public final boolean hasName() {
            return (bitField0_ & 0x00000010) != 0;
        }

        /**
         * Decodes the bytes as UTF-8 and caches the String only if the bytes are valid. Invalid
         * bytes are decoded again on every call, with replacement characters. The original bytes
         * stay in place, so getNameBytes and serialization give them back unchanged.
         */
        @Override
        public final String getName() {
            Object ref = name;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String back to UTF-8 and caches the ByteString in its place, so
         * repeated calls do not encode again.
         */
        @Override
        public final com.google.protobuf.ByteString getNameBytes() {
            Object ref = name;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                name = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasIcon() {
            return (bitField0_ & 0x00000020) != 0;
        }

        @Override
        public final String getIcon() {
            Object ref = icon;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    icon = s;
                }
                return s;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getIconBytes() {
            Object ref = icon;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                icon = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasUrl() {
            return (bitField0_ & 0x00000040) != 0;
        }

        @Override
        public final String getUrl() {
            Object ref = url;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url = s;
                }
                return s;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getUrlBytes() {
            Object ref = url;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                url = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getVersionBytes() {
            Object ref = version;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                version = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasPackageName() {
            return (bitField0_ & 0x00000100) != 0;
        }

        @Override
        public final String getPackageName() {
            Object ref = packageName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    packageName = s;
                }
                return s;
            }
        }

        @Override
        public final boolean hasSignature() {
            return (bitField0_ & 0x00000200) != 0;
        }

        @Override
        public final String getSignature() {
            Object ref = signature;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    signature = s;
                }
                return s;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getSignatureBytes() {
            Object ref = signature;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                signature = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasDescription() {
            return (bitField0_ & 0x00000400) != 0;
        }

        @Override
        public final com.google.protobuf.ByteString getDescriptionBytes() {
            Object ref = description;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                description = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasTitle() {
            return (bitField0_ & 0x00000800) != 0;
        }

        @Override
        public final com.google.protobuf.ByteString getTitleBytes() {
            Object ref = title;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                title = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasAuthor() {
            return (bitField0_ & 0x00001000) != 0;
        }

        @Override
        public final String getAuthor() {
            Object ref = author;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    author = s;
                }
                return s;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getAuthorBytes() {
            Object ref = author;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                author = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean hasSummary() {
            return (bitField0_ & 0x00002000) != 0;
        }

        @Override
        public final String getSummary() {
            Object ref = summary;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    summary = s;
                }
                return s;
            }
        }

        @Override
        public final com.google.protobuf.ByteString getSummaryBytes() {
            Object ref = summary;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                summary = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * The fields createTime, updateTime, fileSize, downloadCount and name are required. The
         * result is cached because the message cannot change after it is built. The checks stop at
         * the first missing field.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasCreateTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdateTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasFileSize()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDownloadCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The size is computed once and stored in memoizedSize, where -1 means not yet computed.
         * Only fields whose presence bit is set are counted. computeInt64Size(1, 5) is 2: one tag
         * byte plus one varint byte. A negative int64 takes 10 varint bytes. computeStringSize(5,
         * "abc") is 5: tag, length, then 3 bytes.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createTime);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updateTime);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, fileSize);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, downloadCount);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                // computeStringSize takes the raw Object, so it works whether the field currently
                // holds a String or a ByteString.
                size += GeneratedMessageV3.computeStringSize(5, name);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += GeneratedMessageV3.computeStringSize(6, icon);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += GeneratedMessageV3.computeStringSize(7, url);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += GeneratedMessageV3.computeStringSize(8, version);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += GeneratedMessageV3.computeStringSize(9, packageName);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                size += GeneratedMessageV3.computeStringSize(10, signature);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                size += GeneratedMessageV3.computeStringSize(11, description);
            }
            if (((bitField0_ & 0x00000800) != 0)) {
                size += GeneratedMessageV3.computeStringSize(12, title);
            }
            if (((bitField0_ & 0x00001000) != 0)) {
                size += GeneratedMessageV3.computeStringSize(13, author);
            }
            if (((bitField0_ & 0x00002000) != 0)) {
                size += GeneratedMessageV3.computeStringSize(14, summary);
            }
            // Unknown fields kept from parsing count toward the size, so re-serializing writes
            // them back.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares presence first and values only for present fields. An unset field and a field
         * set to its default are therefore unequal. Objects that are not AppInfo2 fall back to the
         * superclass comparison.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppInfo2)) {
                return super.equals(obj);
            }
            AppInfo2 other = (AppInfo2) obj;

            if (hasCreateTime() != other.hasCreateTime()) return false;
            if (hasCreateTime()) {
                if (!(getCreateTime()
                        == other.getCreateTime())) return false;
            }
            if (hasUpdateTime() != other.hasUpdateTime()) return false;
            if (hasUpdateTime()) {
                if (!(getUpdateTime() == other.getUpdateTime()))
                    return false;
            }
            if (hasFileSize() != other.hasFileSize()) return false;
            if (hasFileSize()) {
                if (!(getFileSize()
                        == other.getFileSize())) return false;
            }
            if (hasDownloadCount() != other.hasDownloadCount()) return false;
            if (hasDownloadCount()) {
                if (!(getDownloadCount()
                        == other.getDownloadCount())) return false;
            }
            if (hasName() != other.hasName()) return false;
            if (hasName()) {
                // Strings are compared after decoding. Two different invalid byte sequences that
                // decode to the same replacement text compare equal.
                if (!getName()
                        .equals(other.getName())) return false;
            }
            if (hasIcon() != other.hasIcon()) return false;
            if (hasIcon()) {
                if (!getIcon()
                        .equals(other.getIcon())) return false;
            }
            if (hasUrl() != other.hasUrl()) return false;
            if (hasUrl()) {
                if (!getUrl()
                        .equals(other.getUrl())) return false;
            }
            if (hasVersion() != other.hasVersion()) return false;
            if (hasVersion()) {
                if (!getVersion()
                        .equals(other.getVersion())) return false;
            }
            if (hasPackageName() != other.hasPackageName()) return false;
            if (hasPackageName()) {
                if (!getPackageName()
                        .equals(other.getPackageName())) return false;
            }
            if (hasSignature() != other.hasSignature()) return false;
            if (hasSignature()) {
                if (!getSignature()
                        .equals(other.getSignature())) return false;
            }
            if (hasDescription() != other.hasDescription()) return false;
            if (hasDescription()) {
                if (!getDescription()
                        .equals(other.getDescription())) return false;
            }
            if (hasTitle() != other.hasTitle()) return false;
            if (hasTitle()) {
                if (!getTitle()
                        .equals(other.getTitle())) return false;
            }
            if (hasAuthor() != other.hasAuthor()) return false;
            if (hasAuthor()) {
                if (!getAuthor()
                        .equals(other.getAuthor())) return false;
            }
            if (hasSummary() != other.hasSummary()) return false;
            if (hasSummary()) {
                if (!getSummary()
                        .equals(other.getSummary())) return false;
            }
            // Unknown fields take part in equality, so messages that differ only in unrecognised
            // data are not equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * The hash is cached in memoizedHashCode, with 0 meaning not yet computed. A message whose
         * hash really is 0 is rehashed on every call.
         */
        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor keeps messages of different types with the same field
            // values from hashing alike.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCreateTime()) {
                // The field number is mixed in before the value, so the same value in different
                // fields gives different hashes.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + Internal.hashLong(
                        getCreateTime());
            }
            if (hasUpdateTime()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(
                        getUpdateTime());
            }
            if (hasFileSize()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + Internal.hashLong(
                        getFileSize());
            }
            if (hasDownloadCount()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Internal.hashLong(
                        getDownloadCount());
            }
            if (hasName()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getName().hashCode();
            }
            if (hasIcon()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getIcon().hashCode();
            }
            if (hasUrl()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getUrl().hashCode();
            }
            if (hasVersion()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getVersion().hashCode();
            }
            if (hasPackageName()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getPackageName().hashCode();
            }
            if (hasSignature()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getSignature().hashCode();
            }
            if (hasDescription()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getDescription().hashCode();
            }
            if (hasTitle()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getTitle().hashCode();
            }
            if (hasAuthor()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getAuthor().hashCode();
            }
            if (hasSummary()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getSummary().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Reflection for this class goes through seventhFieldAccessorTable. The call binds that
         * table to AppInfo2 and its Builder the first time it runs.
         */
        @Override
        protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AccountMsgProto.seventhFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AppInfo2.class, Builder.class);
        }

        @Override
        public final AppInfo2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final AppInfo2.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Parser<AppInfo2> getParserForType() {
            return PARSER;
        }

        /**
         * Called by the protobuf runtime when it needs a blank instance of this type.
         */
        @Override
        protected final Object newInstance(UnusedPrivateParameter unused) {
            return new AppInfo2();
        }

        /**
         * Makes a builder linked to a parent builder, so changes in it can be reported to the
         * parent.
         */
        @Override
        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The default instance has nothing to copy, so it gets a plain new builder and the merge
         * is skipped.
         */
        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }
        /**
         * Mutable builder for AppInfo2. String fields start as "" and all presence bits start
         * clear.
         */
        final public static class Builder extends GeneratedMessageV3.Builder<AppInfo2.Builder> implements AppInfoOrBuilder2 {
            /**
             * Same bit layout as the message's bitField0_. buildPartial copies bits one to one, so
             * the two layouts must stay in step.
             */
            private int bitField0_;
            private long createTime;
            private long updateTime;
            private long fileSize;
            private long downloadCount;
            private Object name = "";
            private Object icon = "";
            private Object url = "";
            private Object version = "";
            private Object packageName = "";
            private Object signature = "";
            private Object description = "";
            private Object title = "";
            private Object author = "";
            private Object summary = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * seventhDescriptor is the descriptor for AppInfo2. getDescriptorForType returns the
             * same one, and the two must agree.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.seventhDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            /**
             * Decodes the stored bytes on demand. The decoded String replaces the bytes only when
             * they are valid UTF-8. Invalid bytes stay as they are, so getTitleBytes still returns
             * the original bytes and each call here decodes them again.
             */
            @Override
            public final String getTitle() {
                Object title = this.title;
                if (!(title instanceof String)) {
                    ByteString bytes = (ByteString) title;
                    String s = bytes.toStringUtf8();
                    // keep the decoded text only when the bytes are valid UTF-8
                    if (bytes.isValidUtf8()) {
                        this.title = s;
                    }
                    return s;
                }
                return (String) title;
            }

            /**
             * Null is rejected with NullPointerException before any state changes. An empty string
             * is accepted and still marks icon as present. onChanged runs after every setter so
             * that a parent builder sees the change.
             */
            public final AppInfo2.Builder setIcon(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20;
                icon = value;
                onChanged();
                return this;
            }

            @Override
            public final String getDescription() {
                Object description = this.description;
                if (!(description instanceof String)) {
                    ByteString bytes = (ByteString) description;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.description = s;
                    }
                    return s;
                }
                return (String) description;
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // The accessor table used for reflective access must describe AppInfo2 and this
                // Builder. It is bound to both classes on first use.
                return AccountMsgProto.eighthFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo2.class, AppInfo2.Builder.class);
            }

            /**
             * Stores the bytes without checking them as UTF-8. getIcon then decodes them, keeping
             * the String only if the bytes are valid.
             */
            public final AppInfo2.Builder setIconBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20;
                icon = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasVersion() {
                return (bitField0_ & 0x80) != 0;
            }

            /**
             * Returns 0 when fileSize was never set. Use hasFileSize to tell that apart from an
             * explicit 0.
             */
            @Override
            public final long getFileSize() {
                return fileSize;
            }

            public final AppInfo2.Builder setTitle(String title) {
                if (title == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x800;
                this.title = title;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder setTitleBytes(ByteString title) {
                if (title == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x800;
                this.title = title;
                onChanged();
                return this;
            }

            /**
             * Encodes a stored String to UTF-8 and keeps the ByteString in its place. A later
             * getPackageName decodes it back. For example, "é" is stored as two bytes.
             */
            @Override
            public final ByteString getPackageNameBytes() {
                Object packageName = this.packageName;
                if (packageName instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) packageName);
                    this.packageName = bytes;
                    return bytes;
                }
                return (ByteString) packageName;
            }

            public final AppInfo2.Builder setUrl(String url) {
                if (url == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                this.url = url;
                onChanged();
                return this;
            }

            @Override
            public final String getVersion() {
                Object value = version;
                if (!(value instanceof String)) {
                    ByteString bytes = (ByteString) value;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        version = s;
                    }
                    return s;
                }
                return (String) value;
            }

            /**
             * createTime, updateTime, fileSize, downloadCount and name must all have their
             * presence bit set. A builder where everything except downloadCount is set returns
             * false. Setting a field to 0 or "" still counts as set, because only the bit is
             * tested.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasCreateTime()) {
                    return false;
                }
                if (!hasUpdateTime()) {
                    return false;
                }
                if (!hasFileSize()) {
                    return false;
                }
                if (!hasDownloadCount()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                return true;
            }

            public final AppInfo2.Builder setUrlBytes(ByteString url) {
                if (url == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                this.url = url;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder setSummary(String summary) {
                if (summary == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x2000;
                this.summary = summary;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder setSummaryBytes(ByteString summary) {
                if (summary == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x2000;
                this.summary = summary;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getSummaryBytes() {
                Object summary = this.summary;
                if (summary instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) summary);
                    this.summary = bytes;
                    return bytes;
                }
                return (ByteString) summary;
            }

            /**
             * Any long is accepted with no range check, including negatives, and the presence bit
             * is set even for 0.
             */
            public final AppInfo2.Builder setCreateTime(long createTime) {
                bitField0_ |= 1;
                this.createTime = createTime;
                onChanged();
                return this;
            }

            @Override
            public final AppInfo2.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public final AppInfo2.Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80;
                version = value;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder setVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80;
                version = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasPackageName() {
                return (bitField0_ & 0x100) != 0;
            }

            public final AppInfo2.Builder setFileSize(long value) {
                bitField0_ |= 4;
                fileSize = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getVersionBytes() {
                Object value = version;
                if (value instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) value);
                    version = bytes;
                    return bytes;
                }
                return (ByteString) value;
            }

            @Override
            public final AppInfo2.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final AppInfo2.Builder setSignature(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x200;
                signature = value;
                onChanged();
                return this;
            }

            /**
             * Throws when a required field is unset (see isInitialized). To get a message
             * regardless, use buildPartial.
             */
            @Override
            public final AppInfo2 build() {
                AppInfo2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public final AppInfo2.Builder setSignatureBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x200;
                signature = value;
                onChanged();
                return this;
            }

            @Override
            public final AppInfo2 buildPartial() {
                AppInfo2 result = new AppInfo2(this);
                // Presence bits are carried across one by one, and the result gets its bitField0_
                // only at the end. Every has method on the message therefore reports the same as
                // on the builder when it was built.
                int fromBits = bitField0_;
                int toBits;
                if ((fromBits & 1) != 0) {
                    result.createTime = createTime;
                    toBits = 1;
                } else {
                    toBits = 0;
                }
                if ((fromBits & 2) != 0) {
                    result.updateTime = updateTime;
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    result.fileSize = fileSize;
                    toBits |= 4;
                }
                if ((fromBits & 8) != 0) {
                    result.downloadCount = downloadCount;
                    toBits |= 8;
                }
                if ((fromBits & 0x10) != 0) {
                    toBits |= 0x10;
                }
                result.name = name;
                if ((fromBits & 0x20) != 0) {
                    toBits |= 0x20;
                }
                result.icon = icon;
                if ((fromBits & 0x40) != 0) {
                    toBits |= 0x40;
                }
                result.url = this.url;
                if ((fromBits & 0x80) != 0) {
                    toBits |= 0x80;
                }
                result.version = version;
                if ((fromBits & 0x100) != 0) {
                    toBits |= 0x100;
                }
                result.packageName = packageName;
                if ((fromBits & 0x200) != 0) {
                    toBits |= 0x200;
                }
                result.signature = signature;
                if ((fromBits & 0x400) != 0) {
                    toBits |= 0x400;
                }
                result.description = description;
                if ((fromBits & 0x800) != 0) {
                    toBits |= 0x800;
                }
                result.title = title;
                if ((fromBits & 0x1000) != 0) {
                    toBits |= 0x1000;
                }
                result.author = author;
                // Handles the last bit, 0x2000 for summary, inline. With only createTime and name
                // set, fromBits 0x11 gives finalBits 0x11.
                int finalBits = (fromBits & 0x2000) != 0 ? toBits | 0x2000 : toBits;
                result.summary = summary;
                result.bitField0_ = finalBits;
                onBuilt();
                return result;
            }

            @Override
            public final AppInfo2.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final boolean hasUpdateTime() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public final boolean hasFileSize() {
                return (bitField0_ & 4) != 0;
            }

            /**
             * Resets every value and clears all fourteen presence bits. Clearing bit 1 early is
             * harmless, because bitField0_ is written only once, at the end.
             */
            @Override
            public final AppInfo2.Builder clear() {
                super.clear();
                createTime = 0L;
                int bits = bitField0_ & ~1;
                updateTime = 0L;
                fileSize = 0L;
                downloadCount = 0L;
                name = "";
                icon = "";
                url = "";
                version = "";
                packageName = "";
                signature = "";
                description = "";
                title = "";
                author = "";
                summary = "";
                // Every bit from 0x1 to 0x2000 ends up cleared, so all has methods return false
                // and isInitialized returns false until the required fields are set again.
                bitField0_ = bits & ~2 & ~4 & ~8 & ~0x10 & ~0x20 & ~0x40 & ~0x80 & ~0x100 & ~0x200 & ~0x400 & ~0x800 & ~0x1000
                        & ~0x2000;
                return this;
            }

            @Override
            public final long getUpdateTime() {
                return updateTime;
            }

            /**
             * Resets to the default instance's value rather than a literal, so the cleared value
             * always matches what an unset message returns.
             */
            public final AppInfo2.Builder clearName() {
                bitField0_ &= ~0x10;
                name = AppInfo2.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearPackageName() {
                bitField0_ &= ~0x100;
                packageName = AppInfo2.getDefaultInstance().getPackageName();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasCreateTime() {
                return (bitField0_ & 1) != 0;
            }

            public final AppInfo2.Builder clearDescription() {
                bitField0_ &= ~0x400;
                description = AppInfo2.getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            /**
             * Numeric fields are cleared to 0. Since 0 is also a legal set value, tell the two
             * apart with hasDownloadCount, not by the value.
             */
            public final AppInfo2.Builder clearDownloadCount() {
                bitField0_ &= ~8;
                downloadCount = 0L;
                onChanged();
                return this;
            }

            @Override
            public final AppInfo2.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public final AppInfo2.Builder clearAuthor() {
                bitField0_ &= ~0x1000;
                author = AppInfo2.getDefaultInstance().getAuthor();
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearUpdateTime() {
                bitField0_ &= ~2;
                updateTime = 0L;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearIcon() {
                bitField0_ &= ~0x20;
                icon = AppInfo2.getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearTitle() {
                bitField0_ &= ~0x800;
                title = AppInfo2.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearUrl() {
                bitField0_ &= ~0x40;
                url = AppInfo2.getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            public final AppInfo2.Builder clearSummary() {
                bitField0_ &= ~0x2000;
                summary = AppInfo2.getDefaultInstance().getSummary();
                onChanged();
                return this;
            }

            @Override
            public final long getCreateTime() {
                return createTime;
            }

            @Override
            public final ByteString getNameBytes() {
                Object name = this.name;
                if (name instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) name);
                    this.name = bytes;
                    return bytes;
                }
                return (ByteString) name;
            }

            @Override
            public final AppInfo2.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.seventhDescriptor;
            }

            public final AppInfo2.Builder clearCreateTime() {
                bitField0_ &= ~1;
                createTime = 0L;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getIconBytes() {
                Object value = icon;
                if (value instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) value);
                    icon = bytes;
                    return bytes;
                }
                return (ByteString) value;
            }

            public final AppInfo2.Builder clearVersion() {
                bitField0_ &= ~0x80;
                version = AppInfo2.getDefaultInstance().getVersion();
                onChanged();
                return this;
            }

            @Override
            public final String getPackageName() {
                Object packageName = this.packageName;
                if (!(packageName instanceof String)) {
                    ByteString bytes = (ByteString) packageName;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.packageName = s;
                    }
                    return s;
                }
                return (String) packageName;
            }

            public final AppInfo2.Builder clearFileSize() {
                bitField0_ &= ~4;
                fileSize = 0L;
                onChanged();
                return this;
            }

            @Override
            public final String getSignature() {
                Object value = signature;
                if (!(value instanceof String)) {
                    ByteString bytes = (ByteString) value;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        signature = s;
                    }
                    return s;
                }
                return (String) value;
            }

            public final AppInfo2.Builder clearSignature() {
                bitField0_ &= ~0x200;
                signature = AppInfo2.getDefaultInstance().getSignature();
                onChanged();
                return this;
            }

            @Override
            public final ByteString getSignatureBytes() {
                Object value = signature;
                if (value instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) value);
                    signature = bytes;
                    return bytes;
                }
                return (ByteString) value;
            }

            @Override
            public final AppInfo2.Builder clone() {
                return super.clone();
            }

            @Override
            public final long getDownloadCount() {
                return downloadCount;
            }

            @Override
            public final AppInfo2 getDefaultInstanceForType() {
                return AppInfo2.getDefaultInstance();
            }

            @Override
            public final boolean hasSignature() {
                return (bitField0_ & 0x200) != 0;
            }

            @Override
            public final String getIcon() {
                Object value = icon;
                if (!(value instanceof String)) {
                    ByteString bytes = (ByteString) value;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        icon = s;
                    }
                    return s;
                }
                return (String) value;
            }

            @Override
            public final String getName() {
                Object name = this.name;
                if (!(name instanceof String)) {
                    ByteString bytes = (ByteString) name;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.name = s;
                    }
                    return s;
                }
                return (String) name;
            }

            @Override
            public final boolean hasIcon() {
                return (bitField0_ & 0x20) != 0;
            }

            @Override
            public final boolean hasName() {
                return (bitField0_ & 0x10) != 0;
            }

            /**
             * Reads one AppInfo2 from the stream and merges it into this builder. If parsing
             * fails, whatever was read before the error is still merged in before the exception is
             * rethrown, so the builder can be left holding a partial message rather than its state
             * from before the call.
             */
            @Override
            public final AppInfo2.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AppInfo2 unfinished = null;
                AppInfo2 parsed;
                try {
                    try {
                        parsed = AppInfo2.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message is recorded before the rethrow so that the outer
                        // catch can merge it. unwrapIOException rethrows an underlying IOException
                        // when there is one, so callers see the real I/O failure and not a
                        // wrapper.
                        unfinished = (AppInfo2) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                // A successful parse is merged only when it returned a message. The failure path
                // never reaches this line because the outer catch always rethrows.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public final boolean hasDownloadCount() {
                return (bitField0_ & 8) != 0;
            }

            /**
             * A message of this exact type takes the field-by-field merge below. Any other Message
             * goes through the generic reflective merge in the superclass.
             */
            @Override
            public final AppInfo2.Builder mergeFrom(Message other) {
                if (other instanceof AppInfo2) {
                    return mergeFrom((AppInfo2) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public final String getAuthor() {
                Object author = this.author;
                if (!(author instanceof String)) {
                    ByteString bytes = (ByteString) author;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.author = s;
                    }
                    return s;
                }
                return (String) author;
            }

            /**
             * Only fields whose presence bit is set in other are copied, so an absent field in
             * other never clears a value already set here. A field present in both takes other's
             * value. String fields copy the stored object as it is, String or ByteString, with no
             * UTF-8 conversion at merge time.
             */
            public final AppInfo2.Builder mergeFrom(AppInfo2 other) {
                // Identity check against the shared default instance, which carries nothing to
                // merge. An empty message that is a different object still runs every check below
                // and still calls onChanged.
                if (other == AppInfo2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasFileSize()) {
                    setFileSize(other.getFileSize());
                }
                if (other.hasDownloadCount()) {
                    setDownloadCount(other.getDownloadCount());
                }
                if (other.hasName()) {
                    bitField0_ |= 0x10;
                    name = other.name;
                    onChanged();
                }
                if (other.hasIcon()) {
                    bitField0_ |= 0x20;
                    icon = other.icon;
                    onChanged();
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x40;
                    url = other.url;
                    onChanged();
                }
                if (other.hasVersion()) {
                    bitField0_ |= 0x80;
                    version = other.version;
                    onChanged();
                }
                if (other.hasPackageName()) {
                    bitField0_ |= 0x100;
                    packageName = other.packageName;
                    onChanged();
                }
                if (other.hasSignature()) {
                    bitField0_ |= 0x200;
                    signature = other.signature;
                    onChanged();
                }
                if (other.hasDescription()) {
                    bitField0_ |= 0x400;
                    description = other.description;
                    onChanged();
                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x800;
                    title = other.title;
                    onChanged();
                }
                if (other.hasAuthor()) {
                    bitField0_ |= 0x1000;
                    author = other.author;
                    onChanged();
                }
                if (other.hasSummary()) {
                    bitField0_ |= 0x2000;
                    summary = other.summary;
                    onChanged();
                }
                // Unknown fields carried by other are handed to R6 after all known fields have
                // been merged.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final AppInfo2.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final ByteString getTitleBytes() {
                Object title = this.title;
                if (title instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) title);
                    this.title = bytes;
                    return bytes;
                }
                return (ByteString) title;
            }

            public final AppInfo2.Builder setName(String name) {
                if (name == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10;
                this.name = name;
                onChanged();
                return this;
            }

            public final AppInfo2.Builder setNameBytes(ByteString name) {
                if (name == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10;
                this.name = name;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getDescriptionBytes() {
                Object description = this.description;
                if (description instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) description);
                    this.description = bytes;
                    return bytes;
                }
                return (ByteString) description;
            }

            public final AppInfo2.Builder setPackageName(String packageName) {
                if (packageName == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x100;
                this.packageName = packageName;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getAuthorBytes() {
                Object author = this.author;
                if (author instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) author);
                    this.author = bytes;
                    return bytes;
                }
                return (ByteString) author;
            }

            public final AppInfo2.Builder setPackageNameBytes(ByteString packageName) {
                if (packageName == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x100;
                this.packageName = packageName;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getUrlBytes() {
                Object url = this.url;
                if (url instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) url);
                    this.url = bytes;
                    return bytes;
                }
                return (ByteString) url;
            }

            public final AppInfo2.Builder setDescription(String description) {
                if (description == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x400;
                this.description = description;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasUrl() {
                return (bitField0_ & 0x40) != 0;
            }

            public final AppInfo2.Builder setDescriptionBytes(ByteString description) {
                if (description == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x400;
                this.description = description;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasAuthor() {
                return (bitField0_ & 0x1000) != 0;
            }

            public final AppInfo2.Builder setDownloadCount(long value) {
                bitField0_ |= 8;
                downloadCount = value;
                onChanged();
                return this;
            }

            @Override
            public final String getUrl() {
                Object url = this.url;
                if (!(url instanceof String)) {
                    ByteString bytes = (ByteString) url;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.url = s;
                    }
                    return s;
                }
                return (String) url;
            }

            @Override
            public final AppInfo2.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public final boolean hasSummary() {
                return (bitField0_ & 0x2000) != 0;
            }

            public final AppInfo2.Builder setAuthor(String author) {
                if (author == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x1000;
                this.author = author;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasTitle() {
                return (bitField0_ & 0x800) != 0;
            }

            @Override
            public final String getSummary() {
                Object summary = this.summary;
                if (!(summary instanceof String)) {
                    ByteString bytes = (ByteString) summary;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.summary = s;
                    }
                    return s;
                }
                return (String) summary;
            }

            public final AppInfo2.Builder setAuthorBytes(ByteString author) {
                if (author == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x1000;
                this.author = author;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasDescription() {
                return (bitField0_ & 0x400) != 0;
            }

            public final AppInfo2.Builder setUpdateTime(long value) {
                bitField0_ |= 2;
                updateTime = value;
                onChanged();
                return this;
            }

            /**
             * Builder attached to a parent, which is told about changes through onChanged.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }


    /**
     * Read access to an app message. Each field pairs a has method with its getter, and string
     * fields also expose their raw bytes.
     */
    public interface AppMessageOrBuilder extends MessageOrBuilder {
        boolean hasAppid();

        ByteString getAppKeyBytes();

        boolean hasAppKey();

        boolean hasPackageName();

        boolean hasChannel();

        boolean hasSignature();

        boolean hasVersionCode();

        String getAppKey();

        boolean hasType();

        int getVersionCode();

        String getPackageName();

        int getAppid();

        ByteString getPackageNameBytes();

        String getChannel();

        boolean hasDebug();

        String getSignature();

        boolean getDebug();

        int getType();

        ByteString getChannelBytes();

        ByteString getSignatureBytes();
    }


  /**
   * Read view of the client fields. As in the other views, has* reports whether a field was set,
   * not whether its value is nonzero.
   */
  public interface ClientInfoOrBuilder extends MessageOrBuilder
  {
    com.google.protobuf.ByteString getDeviceIdBytes();

    String getDeviceId();

    com.google.protobuf.ByteString getImeiBytes();

    long getUid();

    boolean hasDeviceId();

    boolean hasImei();

    com.google.protobuf.ByteString getModelBytes();

    boolean hasModel();

    int getScreenWidth();

    com.google.protobuf.ByteString getOsVersionBytes();

    String getImei();

    com.google.protobuf.ByteString getClientVersionBytes();

    boolean hasOsVersion();

    boolean hasClientVersion();

    int getScreenHeight();

    boolean hasLanguage();

    com.google.protobuf.ByteString getLanguageBytes();

    boolean hasUid();

    boolean hasScreenWidth();

    boolean hasScreenHeight();

    String getModel();

    boolean hasNetworkType();

    boolean hasRooted();

    String getOsVersion();

    boolean getRooted();

    boolean hasEmulator();

    int getNetworkType();

    boolean getEmulator();

    boolean hasTablet();

    boolean getTablet();

    boolean hasDebug();

    String getClientVersion();

    boolean getDebug();

    String getLanguage();
  }


    /**
     * Read accessors implemented by CacheInfo.Builder. The String form of each field is decoded
     * from, or cached as, its ByteString form on demand.
     */
    public interface CacheInfoOrBuilder extends MessageOrBuilder {
        String getTitle();

        String getDescription();

        boolean hasVersion3();

        com.google.protobuf.ByteString getPackageNameBytes();

        String getVersion2();

        com.google.protobuf.ByteString getSummaryBytes();

        boolean hasPackageName();

        com.google.protobuf.ByteString getVersionBytes();

        boolean hasUpdateTime();

        long getFileSize();

        boolean hasCreateTime();

        long getCreateTime();

        com.google.protobuf.ByteString getPathBytes();

        String getPackageName3();

        String getSignature2();

        com.google.protobuf.ByteString getSignatureBytes();

        long getDownloadCount();

        boolean hasSignature();

        String getPath();

        boolean hasIcon();

        boolean hasDownloadCount();

        String getAuthor();

        com.google.protobuf.ByteString getTitleBytes();

        com.google.protobuf.ByteString getDescriptionBytes2();

        com.google.protobuf.ByteString getAuthorBytes();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasUrl();

        boolean hasAuthor();

        String getUrl();

        boolean hasSummary2();

        boolean hasTitle();

        String getSummary();

        boolean hasDescription2();
    }


    /**
     * Message with three int64 fields and nine string fields. The builder treats the three numbers
     * as required before build() succeeds.
     */
    public static final class CacheInfo extends GeneratedMessageV3 implements CacheInfoOrBuilder {
        public static final int CATEGORY_FIELD_NUMBER = 10;
        public static final int CHANNEL_FIELD_NUMBER = 11;
        public static final int CREATE_TIME_FIELD_NUMBER = 1;
        public static final int DESCRIPTION_FIELD_NUMBER = 9;
        public static final int DURATION_FIELD_NUMBER = 2;
        public static final int EXPIRE_TIME_FIELD_NUMBER = 3;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 4;
        public static final int APP_NAME_FIELD_NUMBER = 5;
        public static final int TITLE_FIELD_NUMBER = 7;
        public static final int ICON_URL_FIELD_NUMBER = 8;
        /**
         * Shared instance returned by getDefaultInstance. mergeFrom(CacheInfo) compares against it
         * by identity.
         */
        private static final CacheInfo DEFAULT_INSTANCE = new CacheInfo();
        @Deprecated
        public static final Parser<CacheInfo> PARSER = new AbstractParser<CacheInfo>() {
            // Required fields are not checked here. A message parsed this way may lack them until
            // isInitialized is consulted.
            @Override
            public CacheInfo parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CacheInfo(input, extensionRegistry);
            }
        };
        /**
         * Presence bits for the message, filled in by buildPartial. Bit positions match the
         * builder's bitField0.
         */
        private int bitField;
        private long createTime;
        /**
         * Holds either a String or a ByteString, like the other Object slots here.
         */
        private volatile Object description;
        private long duration;
        private long expireTime;
        private volatile Object packageName;
        private volatile Object appName;
        private volatile Object version;
        private volatile Object key;
        private volatile Object iconUrl;
        private volatile Object category;
        private volatile Object channel;
        private volatile Object extra;

        private CacheInfo() {
            description = packageName = appName = version = key = iconUrl = category = channel = extra = "";
        }

        private CacheInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /** Parsing constructor: field n (1 to 3 numbers, 4 to 12 strings) sets presence bit 1 << (n - 1). */
        private CacheInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            try {
                for (int tag; (tag = input.readTag()) != 0; ) {
                    int n = tag >>> 3;
                    if (n >= 1 && n <= 3 && (tag & 7) == 0) {
                        long v = input.readInt64();
                        if (n == 1) createTime = v; else if (n == 2) duration = v; else expireTime = v;
                    } else if (n >= 4 && n <= 12 && (tag & 7) == 2) {
                        ByteString v = input.readBytes();
                        switch (n) {
                            case 4: packageName = v; break;
                            case 5: appName = v; break;
                            case 6: version = v; break;
                            case 7: key = v; break;
                            case 8: iconUrl = v; break;
                            case 9: description = v; break;
                            case 10: category = v; break;
                            case 11: channel = v; break;
                            default: extra = v;
                        }
                    } else {
                        if (!parseUnknownField(input, unknown, registry, tag)) break;
                        continue;
                    }
                    bitField |= 1 << (n - 1);
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknown.build();
                makeExtensionsImmutable();
            }
        }

        public static CacheInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final CacheInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<CacheInfo> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return fifthFieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo.class, Builder.class);
        }

        @Override
        public final boolean hasCreateTime() {
            return (bitField & 1) != 0;
        }

        @Override
        public final long getCreateTime() {
            return createTime;
        }

        @Override
        public final boolean hasUpdateTime() {
            return (bitField & 2) != 0;
        }

        @Override
        public final long getFileSize() {
            return duration;
        }

        @Override
        public final boolean hasDownloadCount() {
            return (bitField & 4) != 0;
        }

        @Override
        public final long getDownloadCount() {
            return expireTime;
        }

        @Override
        public final boolean hasIcon() {
            return (bitField & 8) != 0;
        }

        @Override
        public final String getPath() {
            return text(packageName);
        }

        @Override
        public final ByteString getPathBytes() {
            return bytes(packageName);
        }

        @Override
        public final boolean hasUrl() {
            return (bitField & 16) != 0;
        }

        @Override
        public final String getUrl() {
            return text(appName);
        }

        @Override
        public final ByteString getUrlBytes() {
            return bytes(appName);
        }

        @Override
        public final boolean hasVersion3() {
            return (bitField & 32) != 0;
        }

        @Override
        public final String getVersion2() {
            return text(version);
        }

        @Override
        public final ByteString getVersionBytes() {
            return bytes(version);
        }

        @Override
        public final boolean hasPackageName() {
            return (bitField & 64) != 0;
        }

        @Override
        public final String getPackageName3() {
            return text(key);
        }

        @Override
        public final ByteString getPackageNameBytes() {
            return bytes(key);
        }

        @Override
        public final boolean hasSignature() {
            return (bitField & 128) != 0;
        }

        @Override
        public final String getSignature2() {
            return text(iconUrl);
        }

        @Override
        public final ByteString getSignatureBytes() {
            return bytes(iconUrl);
        }

        @Override
        public final boolean hasDescription2() {
            return (bitField & 256) != 0;
        }

        @Override
        public final String getDescription() {
            return text(description);
        }

        @Override
        public final ByteString getDescriptionBytes2() {
            return bytes(description);
        }

        @Override
        public final boolean hasTitle() {
            return (bitField & 512) != 0;
        }

        @Override
        public final String getTitle() {
            return text(category);
        }

        @Override
        public final ByteString getTitleBytes() {
            return bytes(category);
        }

        @Override
        public final boolean hasAuthor() {
            return (bitField & 1024) != 0;
        }

        @Override
        public final String getAuthor() {
            return text(channel);
        }

        @Override
        public final ByteString getAuthorBytes() {
            return bytes(channel);
        }

        @Override
        public final boolean hasSummary2() {
            return (bitField & 2048) != 0;
        }

        @Override
        public final String getSummary() {
            return text(extra);
        }

        @Override
        public final ByteString getSummaryBytes() {
            return bytes(extra);
        }

        /**
         * -1 means the required-field check has not been cached yet.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Mutable builder for CacheInfo. Each setter records presence in bitField0 and calls
         * onChanged, so a parent builder sees the edit.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CacheInfoOrBuilder {
            // Bit set of the fields that have been set on this builder.
            private int bitField0;
            /**
             * Numeric fields use bits 1, 2 and 4. The nine string slots take bits 8 through 2048
             * in declaration order.
             */
            private long createTime;
            private long fileSize;
            private long expireTime;
            /**
             * Each string slot starts as the empty String and may later hold a ByteString. The
             * getters convert lazily in either direction.
             */
            private Object path = "";
            private Object packageName = "";
            private Object version = "";
            private Object key = "";
            private Object md5 = "";
            private Object url = "";
            private Object hash = "";
            private Object tag = "";
            private Object name = "";

            /**
             * Both the builder and CacheInfo are described by fifthDescriptor.
             */
            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return fifthDescriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Field accessors for reflective access are bound on first use, against the
                // CacheInfo and Builder classes.
                return fifthFieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo.class, Builder.class);
            }

            private Builder() {
                initFields();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                initFields();
            }

            // This message has no nested field builders to create.
            private void initFields() {
                // The block is empty because no field needs a nested field builder. Both
                // constructors still route through here.
                if (CacheInfo.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // After clear() the builder matches a fresh one: numbers are 0, strings are "" and
                // all twelve presence bits are off.
                createTime = 0;
                // Each mask is the complement of one presence bit, so each line clears only its
                // own field's bit. For example, -2 is ~1, -3 is ~2 and -5 is ~4, up to -2049 for
                // ~2048.
                this.bitField0 &= -2;
                fileSize = 0;
                this.bitField0 &= -3;
                expireTime = 0;
                this.bitField0 &= -5;
                path = "";
                this.bitField0 &= -9;
                packageName = "";
                this.bitField0 &= -17;
                version = "";
                this.bitField0 &= -33;
                key = "";
                this.bitField0 &= -65;
                md5 = "";
                this.bitField0 &= -129;
                url = "";
                this.bitField0 &= -257;
                hash = "";
                this.bitField0 &= -513;
                tag = "";
                this.bitField0 &= -1025;
                name = "";
                this.bitField0 &= -2049;
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return fifthDescriptor;
            }

            @Override
            public CacheInfo getDefaultInstanceForType() {
                return CacheInfo.getDefaultInstance();
            }

            @Override
            public CacheInfo build() {
                CacheInfo result = buildPartial();
                // Throws an UninitializedMessageException unless the built message passes its
                // required-field check. buildPartial alone skips that check.
                if (result.isInitialized()) return result;
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public CacheInfo buildPartial() {
                CacheInfo result = new CacheInfo(this);
                // Only the three numeric fields are copied conditionally. Every string slot is
                // copied whether or not its bit is set, so an unset string still carries the
                // builder's current value, which is "" after clear(). Presence reaches the message
                // only through to_bitField0_, which keeps the builder's bit positions one for one.
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.createTime = createTime;
                    to_bitField0_ |= 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    // The builder's fileSize is stored in the message's duration slot under bit 2.
                    // hasUpdateTime, setFileSize and clearFileSize all use that same bit.
                    result.duration = fileSize;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.expireTime = expireTime;
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    to_bitField0_ |= 8;
                }
                // The string slots land under different names: path becomes packageName,
                // packageName becomes appName, md5 becomes iconUrl, url becomes description, hash
                // becomes category, tag becomes channel and name becomes extra.
                // mergeFrom(CacheInfo) reverses this mapping, so the two places must change
                // together.
                result.packageName = path;
                if ((from_bitField0_ & 16) != 0) {
                    to_bitField0_ |= 16;
                }
                result.appName = packageName;
                if ((from_bitField0_ & 32) != 0) {
                    to_bitField0_ |= 32;
                }
                result.version = version;
                if ((from_bitField0_ & 64) != 0) {
                    to_bitField0_ |= 64;
                }
                result.key = key;
                if ((from_bitField0_ & 128) != 0) {
                    to_bitField0_ |= 128;
                }
                result.iconUrl = md5;
                if ((from_bitField0_ & 256) != 0) {
                    to_bitField0_ |= 256;
                }
                result.description = url;
                if ((from_bitField0_ & 512) != 0) {
                    to_bitField0_ |= 512;
                }
                result.category = hash;
                if ((from_bitField0_ & 1024) != 0) {
                    to_bitField0_ |= 1024;
                }
                result.channel = tag;
                if ((from_bitField0_ & 2048) != 0) {
                    to_bitField0_ |= 2048;
                }
                result.extra = name;
                // Assigned after every field so the message's presence bits match exactly the bits
                // tested above.
                result.bitField = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A CacheInfo takes the field-by-field path below. Any other message falls back to
                // reflective merging by field descriptor.
                if (other instanceof CacheInfo) {
                    return mergeFrom((CacheInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CacheInfo other) {
                // Identity comparison with the shared default instance. Merging it changes nothing
                // and does not even fire onChanged.
                if (other == CacheInfo.getDefaultInstance()) {
                    return this;
                }
                // Numeric fields go through their setters, which set the matching presence bit and
                // call onChanged.
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasUpdateTime()) {
                    setFileSize(other.getFileSize());
                }
                if (other.hasDownloadCount()) {
                    setExpireTime(other.getDownloadCount());
                }
                // The stored object is copied as is, String or ByteString, so no UTF-8 conversion
                // happens during the merge.
                if (other.hasIcon()) {
                    this.bitField0 |= 8;
                    path = other.packageName;
                    onChanged();
                }
                if (other.hasUrl()) {
                    this.bitField0 |= 16;
                    packageName = other.appName;
                    onChanged();
                }
                if (other.hasVersion3()) {
                    this.bitField0 |= 32;
                    version = other.version;
                    onChanged();
                }
                if (other.hasPackageName()) {
                    this.bitField0 |= 64;
                    key = other.key;
                    onChanged();
                }
                if (other.hasSignature()) {
                    this.bitField0 |= 128;
                    md5 = other.iconUrl;
                    onChanged();
                }
                if (other.hasDescription2()) {
                    this.bitField0 |= 256;
                    url = other.description;
                    onChanged();
                }
                if (other.hasTitle()) {
                    this.bitField0 |= 512;
                    hash = other.category;
                    onChanged();
                }
                if (other.hasAuthor()) {
                    this.bitField0 |= 1024;
                    tag = other.channel;
                    onChanged();
                }
                if (other.hasSummary2()) {
                    this.bitField0 |= 2048;
                    name = other.extra;
                    onChanged();
                }
                // Unknown fields from other are kept, so fields this schema does not know survive
                // a merge.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Bits 1, 2 and 4 must all be set: createTime, fileSize and the slot behind
                // getDownloadCount. No string field is required.
                return hasCreateTime() && hasUpdateTime() && hasDownloadCount();
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // This is set only when parsing fails part way. The partly read message is merged
                // before the exception propagates, so after a failure this builder may already
                // hold some of the stream's fields.
                CacheInfo parsedMessage = null;
                CacheInfo parsedMessage2;
                try {
                    try {
                        parsedMessage2 = CacheInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CacheInfo) e.getUnfinishedMessage();
                        // Rethrows the underlying IOException when the parse failure wraps one.
                        // Otherwise it rethrows the InvalidProtocolBufferException itself.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                // Reached only when parsing succeeded. The partial-merge path above runs only on
                // failure.
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public boolean hasCreateTime() {
                return (this.bitField0 & 1) != 0;
            }

            @Override
            public long getCreateTime() {
                return createTime;
            }

            public Builder setCreateTime(long j) {
                this.bitField0 |= 1;
                createTime = j;
                onChanged();
                return this;
            }

            public Builder clearCreateTime() {
                this.bitField0 &= -2;
                createTime = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUpdateTime() {
                return (this.bitField0 & 2) != 0;
            }

            @Override
            public long getFileSize() {
                return fileSize;
            }

            public Builder setFileSize(long j) {
                this.bitField0 |= 2;
                fileSize = j;
                onChanged();
                return this;
            }

            public Builder clearFileSize() {
                this.bitField0 &= -3;
                fileSize = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDownloadCount() {
                return (this.bitField0 & 4) != 0;
            }

            @Override
            public long getDownloadCount() {
                // Bit 4 and this getter are backed by expireTime. setExpireTime and
                // clearExpireTime change the same slot.
                return expireTime;
            }

            public Builder setExpireTime(long j) {
                this.bitField0 |= 4;
                expireTime = j;
                onChanged();
                return this;
            }

            public Builder clearExpireTime() {
                this.bitField0 &= -5;
                expireTime = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasIcon() {
                // Bit 8 marks path as set. getPath, setPath, setPathBytes and clearPath all share
                // this bit.
                return (this.bitField0 & 8) != 0;
            }

            @Override
            public String getPath() {
                Object ref = path;
                // The slot holds either a String or the raw ByteString. The decoded String is
                // cached only when the bytes are valid UTF-8. Otherwise every call decodes again,
                // with invalid sequences replaced, and the original bytes stay intact for
                // getPathBytes.
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        path = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getPathBytes() {
                Object ref = path;
                // The encoded ByteString replaces the String in the slot, so later byte reads skip
                // re-encoding. getPath converts it back on its next call.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    path = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setPath(String value) {
                // Throws NullPointerException on null before the bit or the value is touched, so a
                // failed call leaves the builder unchanged.
                value.getClass();
                bitField0 |= 8;
                path = value;
                onChanged();
                return this;
            }

            public Builder clearPath() {
                bitField0 &= -9;
                // Restores the default instance's value rather than a literal "", so cleared and
                // never-set fields read the same.
                path = getDefaultInstance().getPath();
                onChanged();
                return this;
            }

            public Builder setPathBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 8;
                path = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUrl() {
                // Bit 16 guards the builder's packageName slot. getUrl and getUrlBytes read it,
                // and setPackageName, setPackageNameBytes and clearPackageName write it.
                return (this.bitField0 & 16) != 0;
            }

            @Override
            public String getUrl() {
                Object ref = packageName;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        packageName = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getUrlBytes() {
                Object ref = packageName;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    packageName = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setPackageName(String value) {
                value.getClass();
                bitField0 |= 16;
                packageName = value;
                onChanged();
                return this;
            }

            public Builder clearPackageName() {
                bitField0 &= -17;
                packageName = getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            public Builder setPackageNameBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 16;
                packageName = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasVersion3() {
                // Bit 32 guards version, which is read through getVersion2 and getVersionBytes.
                return (this.bitField0 & 32) != 0;
            }

            @Override
            public String getVersion2() {
                Object ref = version;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        version = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getVersionBytes() {
                Object ref = version;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    version = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setVersion(String value) {
                value.getClass();
                bitField0 |= 32;
                version = value;
                onChanged();
                return this;
            }

            public Builder clearVersion() {
                bitField0 &= -33;
                version = getDefaultInstance().getVersion2();
                onChanged();
                return this;
            }

            public Builder setVersionBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 32;
                version = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPackageName() {
                // Bit 64 guards key, which is read through getPackageName3 and
                // getPackageNameBytes.
                return (this.bitField0 & 64) != 0;
            }

            @Override
            public String getPackageName3() {
                Object ref = key;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        key = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getPackageNameBytes() {
                Object ref = key;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    key = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setKey(String value) {
                value.getClass();
                bitField0 |= 64;
                key = value;
                onChanged();
                return this;
            }

            public Builder clearKey() {
                bitField0 &= -65;
                key = getDefaultInstance().getPackageName3();
                onChanged();
                return this;
            }

            public Builder setKeyBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 64;
                key = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSignature() {
                // Bit 128 guards md5, which is read through getSignature2 and getSignatureBytes.
                return (this.bitField0 & 128) != 0;
            }

            @Override
            public String getSignature2() {
                Object ref = md5;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        md5 = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getSignatureBytes() {
                Object ref = md5;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    md5 = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setMd5(String value) {
                value.getClass();
                bitField0 |= 128;
                md5 = value;
                onChanged();
                return this;
            }

            public Builder clearMd5() {
                bitField0 &= -129;
                md5 = getDefaultInstance().getSignature2();
                onChanged();
                return this;
            }

            public Builder setMd5Bytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 128;
                md5 = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasTitle() {
                // Bit 512 belongs to hash, while url uses bit 256 through hasDescription2. These
                // accessors therefore appear here out of bit order.
                return (this.bitField0 & 512) != 0;
            }

            @Override
            public String getTitle() {
                Object ref = hash;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        hash = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getTitleBytes() {
                Object ref = hash;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    hash = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setUrl(String value) {
                value.getClass();
                bitField0 |= 256;
                url = value;
                onChanged();
                return this;
            }

            public Builder clearUrl() {
                bitField0 &= -257;
                // Resets url from the default instance through getDescription, which reads the url
                // slot.
                url = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            public Builder setUrlBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 256;
                url = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDescription2() {
                // Bit 256 guards url, which is read through getDescription and
                // getDescriptionBytes2 and written by setUrl.
                return (this.bitField0 & 256) != 0;
            }

            @Override
            public String getDescription() {
                Object ref = url;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getDescriptionBytes2() {
                Object ref = url;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    url = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setHash(String value) {
                value.getClass();
                bitField0 |= 512;
                hash = value;
                onChanged();
                return this;
            }

            public Builder clearHash() {
                bitField0 &= -513;
                hash = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setHashBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 512;
                hash = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAuthor() {
                // Bit 1024 guards tag, which is read through getAuthor and getAuthorBytes.
                return (this.bitField0 & 1024) != 0;
            }

            @Override
            public String getAuthor() {
                Object ref = tag;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        tag = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getAuthorBytes() {
                Object ref = tag;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    tag = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setTag(String value) {
                value.getClass();
                bitField0 |= 1024;
                tag = value;
                onChanged();
                return this;
            }

            public Builder clearTag() {
                bitField0 &= -1025;
                tag = getDefaultInstance().getAuthor();
                onChanged();
                return this;
            }

            public Builder setTagBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 1024;
                tag = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSummary2() {
                // Bit 2048 guards name, which is read through getSummary and getSummaryBytes.
                return (this.bitField0 & 2048) != 0;
            }

            @Override
            public String getSummary() {
                Object ref = name;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.ByteString getSummaryBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b2 = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    name = b2;
                    return b2;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public Builder setName(String value) {
                value.getClass();
                bitField0 |= 2048;
                name = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                bitField0 &= -2049;
                name = getDefaultInstance().getSummary();
                onChanged();
                return this;
            }

            public Builder setNameBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 2048;
                name = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }


    /**
     * Immutable message with fourteen optional fields numbered 1 to 14, of which only code is
     * required by isInitialized. Builders produce new instances; nothing here changes a field
     * value after construction.
     */
    public static final class ItemInfo extends
            GeneratedMessageV3 implements ExtendedCacheItemOrBuilder {
        public static final int EXTRA_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 8;
        public static final int STATUS_FIELD_NUMBER = 9;
        public static final int ENABLED_FIELD_NUMBER = 10;
        public static final int FORCED_FIELD_NUMBER = 11;
        public static final int SILENT_FIELD_NUMBER = 12;
        public static final int HIDDEN_FIELD_NUMBER = 13;
        public static final int PAYLOAD_FIELD_NUMBER = 14;
        private static final long serialVersionUID = 0L;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int SEQUENCE_FIELD_NUMBER = 2;
        public static final int TOKEN_FIELD_NUMBER = 3;
        public static final int ACCOUNT_FIELD_NUMBER = 4;
        public static final int ALIAS_FIELD_NUMBER = 5;
        public static final int CONTENT_FIELD_NUMBER = 6;

        /**
         * Has no presence bits set and every string empty. toBuilder checks for this exact
         * instance to skip a pointless merge.
         */
        private static final ItemInfo DEFAULT_INSTANCE = new ItemInfo();

        @Deprecated
        public static final Parser<ItemInfo> PARSER = parserOf(ItemInfo::new);

        /**
         * Tri-state cache: -1 means not yet checked, 0 means missing a required field, 1 means
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a ByteString and is swapped between the two
         * forms lazily by the getters. That swap happens after construction, which is why these
         * fields are volatile.
         */
        private volatile Object token;
        private volatile Object account;
        private volatile Object alias;
        private volatile Object content;
        private volatile Object extra;
        private volatile Object payload;
        /**
         * Presence bits, where field number n uses bit n-1. For example, code (field 1) is 0x1,
         * alias (field 5) is 0x10 and payload (field 14) is 0x2000. writeTo, getSerializedSize,
         * equals and hashCode all test these bits, not the values.
         */
        private int bitField0;
        private boolean hidden;
        private boolean silent;
        private boolean forced;
        private boolean enabled;
        private int status;
        private int type;
        private long sequence;
        private int code;

        /**
         * Start every string as empty so an unset string getter returns "" rather than null.
         */
        private ItemInfo() {
            token = "";
            account = "";
            alias = "";
            content = "";
            extra = "";
            payload = "";
        }

        public static ItemInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return fourthDescriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ItemInfo prototype) {
            // Copies the prototype's fields into a builder that starts from the empty default,
            // leaving the prototype itself unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ItemInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ItemInfo parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ItemInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItemInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ItemInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ItemInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ItemInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ItemInfo parseDelimitedFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ItemInfo parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItemInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ItemInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ItemInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<ItemInfo> parser() {
            return PARSER;
        }

        @Override
        public final ByteString getAliasBytes() {
            Object ref = alias;
            if (ref instanceof String) {
                // Replaces the cached String with its UTF-8 bytes so later byte calls skip
                // encoding. A later getAlias then has to decode again.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                alias = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in ascending field number and only when their presence bit is set. A
            // field explicitly set to 0, false or "" is therefore still written.
            if (((bitField0 & 0x00000001)) != 0) {
                output.writeUInt32(1, code);
            }
            if (((bitField0 & 0x00000002)) != 0) {
                output.writeUInt64(2, sequence);
            }
            if (((bitField0 & 0x00000004)) != 0) {
                GeneratedMessageV3.writeString(output, 3, token);
            }
            if (((bitField0 & 0x00000008)) != 0) {
                GeneratedMessageV3.writeString(output, 4, account);
            }
            if (((bitField0 & 0x00000010)) != 0) {
                GeneratedMessageV3.writeString(output, 5, alias);
            }
            if (((bitField0 & 0x00000020)) != 0) {
                GeneratedMessageV3.writeString(output, 6, content);
            }
            if (((bitField0 & 0x00000040)) != 0) {
                GeneratedMessageV3.writeString(output, 7, extra);
            }
            if (((bitField0 & 0x00000080)) != 0) {
                output.writeUInt32(8, type);
            }
            if (((bitField0 & 0x00000100)) != 0) {
                output.writeUInt32(9, status);
            }
            if (((bitField0 & 0x00000200)) != 0) {
                output.writeBool(10, enabled);
            }
            if (((bitField0 & 0x00000400)) != 0) {
                output.writeBool(11, forced);
            }
            if (((bitField0 & 0x00000800)) != 0) {
                output.writeBool(12, silent);
            }
            if (((bitField0 & 0x00001000)) != 0) {
                output.writeBool(13, hidden);
            }
            if (((bitField0 & 0x00002000)) != 0) {
                GeneratedMessageV3.writeString(output, 14, payload);
            }
            // Unknown fields come last, so fields this class does not know survive a
            // parse-and-write round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public final String getAccount() {
            Object ref = account;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the stored bytes only when bs.isValidUtf8() holds. Otherwise
                // the bytes stay stored and each call decodes them again. The other string getters
                // follow the same rule.
                if (bs.isValidUtf8()) {
                    account = s;
                }
                return s;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // code is the only required field. A message lacking it reports false no matter which
            // other fields are set.
            if (!hasCode2()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Caching is sound because the fields cannot change after construction.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final ItemInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final ByteString getTokenBytes() {
            Object ref = token;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                token = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final long getSequence() {
            return sequence;
        }

        @Override
        public final boolean hasHidden() {
            return (bitField0 & 0x00001000) != 0;
        }

        @Override
        public final boolean hasSequence() {
            return ((bitField0 & 0x00000002)) != 0;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Used when this message is edited as a nested field of another builder, so changes
            // can be reported to the parent.
            return new Builder(parent);
        }

        @Override
        public final int getSerializedSize() {
            // -1 marks "not computed". The conditions below must match writeTo field for field, or
            // the computed size will disagree with the bytes actually written.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0 & 0x00000001)) != 0) {
                size += CodedOutputStream.computeUInt32Size(1, code);
            }
            if (((bitField0 & 0x00000002)) != 0) {
                size += CodedOutputStream.computeUInt64Size(2, sequence);
            }
            if (((bitField0 & 0x00000004)) != 0) {
                size += GeneratedMessageV3.computeStringSize(3, token);
            }
            if (((bitField0 & 0x00000008)) != 0) {
                size += GeneratedMessageV3.computeStringSize(4, account);
            }
            if (((bitField0 & 0x00000010)) != 0) {
                size += GeneratedMessageV3.computeStringSize(5, alias);
            }
            if (((bitField0 & 0x00000020)) != 0) {
                size += GeneratedMessageV3.computeStringSize(6, content);
            }
            if (((bitField0 & 0x00000040)) != 0) {
                size += GeneratedMessageV3.computeStringSize(7, extra);
            }
            if (((bitField0 & 0x00000080)) != 0) {
                size += CodedOutputStream.computeUInt32Size(8, type);
            }
            if (((bitField0 & 0x00000100)) != 0) {
                size += CodedOutputStream.computeUInt32Size(9, status);
            }
            if (((bitField0 & 0x00000200)) != 0) {
                size += CodedOutputStream.computeBoolSize(10, enabled);
            }
            if (((bitField0 & 0x00000400)) != 0) {
                size += CodedOutputStream.computeBoolSize(11, forced);
            }
            if (((bitField0 & 0x00000800)) != 0) {
                size += CodedOutputStream.computeBoolSize(12, silent);
            }
            if (((bitField0 & 0x00001000)) != 0) {
                size += CodedOutputStream.computeBoolSize(13, hidden);
            }
            if (((bitField0 & 0x00002000)) != 0) {
                size += GeneratedMessageV3.computeStringSize(14, payload);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final ByteString getContentBytes() {
            Object ref = content;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                content = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        protected final Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Returns a fresh instance with empty strings and no presence bits set.
            return new ItemInfo();
        }

        @Override
        public final boolean hasContent() {
            return (bitField0 & 0x00000020) != 0;
        }

        @Override
        public final int getType() {
            return type;
        }

        @Override
        public final ByteString getExtraBytes() {
            Object ref = extra;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                extra = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final String getDetail() {
            Object ref = payload;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    payload = s;
                }
                return s;
            }
        }

        @Override
        public final ByteString getAccountBytes() {
            Object ref = account;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                account = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final Builder toBuilder() {
            // The default instance has nothing to merge, so it gets a plain new Builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final boolean hasDetail() {
            return (bitField0 & 0x00002000) != 0;
        }

        @Override
        public final boolean hasCode2() {
            return ((bitField0 & 0x00000001)) != 0;
        }

        @Override
        public final int getCode() {
            return code;
        }

        @Override
        public final boolean hasSilent() {
            return (bitField0 & 0x00000800) != 0;
        }

        @Override
        public final ByteString getDetailBytes() {
            Object ref = payload;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                payload = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean hasType() {
            return ((bitField0 & 0x00000080)) != 0;
        }

        @Override
        public final boolean hasAccount() {
            return ((bitField0 & 0x00000008)) != 0;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ItemInfo)) {
                // A non-ItemInfo argument is passed to the superclass comparison instead of
                // returning false here.
                return super.equals(obj);
            }
            ItemInfo other = (ItemInfo) obj;

            // Presence is compared before value for each field, so an unset field and one set to
            // its default value are not equal.
            if (hasCode2() != other.hasCode2()) {
                return false;
            }
            if (hasCode2()) {
                if (getCode()
                        != other.getCode()) {
                    return false;
                }
            }
            if (hasSequence() != other.hasSequence()) {
                return false;
            }
            if (hasSequence()) {
                if (getSequence()
                        != other.getSequence()) {
                    return false;
                }
            }
            if (hasToken() != other.hasToken()) {
                return false;
            }
            if (hasToken()) {
                if (!getToken()
                        .equals(other.getToken())) {
                    return false;
                }
            }
            if (hasAccount() != other.hasAccount()) {
                return false;
            }
            if (hasAccount()) {
                if (!getAccount()
                        .equals(other.getAccount())) {
                    return false;
                }
            }
            if (hasAlias() != other.hasAlias()) {
                return false;
            }
            if (hasAlias()) {
                if (!getAlias()
                        .equals(other.getAlias())) {
                    return false;
                }
            }
            if (hasContent() != other.hasContent()) {
                return false;
            }
            if (hasContent()) {
                if (!getContent()
                        .equals(other.getContent())) {
                    return false;
                }
            }
            if (hasExtra() != other.hasExtra()) {
                return false;
            }
            if (hasExtra()) {
                if (!getExtra()
                        .equals(other.getExtra())) {
                    return false;
                }
            }
            if (hasType() != other.hasType()) {
                return false;
            }
            if (hasType()) {
                if (getType()
                        != other.getType()) {
                    return false;
                }
            }
            if (hasStatus() != other.hasStatus()) {
                return false;
            }
            if (hasStatus()) {
                if (getStatus()
                        != other.getStatus()) {
                    return false;
                }
            }
            if (hasEnabled() != other.hasEnabled()) {
                return false;
            }
            if (hasEnabled()) {
                if (isEnabled2()
                        != other.isEnabled2()) {
                    return false;
                }
            }
            if (hasForced() != other.hasForced()) {
                return false;
            }
            if (hasForced()) {
                if (isForced()
                        != other.isForced()) {
                    return false;
                }
            }
            if (hasSilent() != other.hasSilent()) {
                return false;
            }
            if (hasSilent()) {
                if (isSilent()
                        != other.isSilent()) {
                    return false;
                }
            }
            if (hasHidden() != other.hasHidden()) {
                return false;
            }
            if (hasHidden()) {
                if (isHidden()
                        != other.isHidden()) {
                    return false;
                }
            }
            if (hasDetail() != other.hasDetail()) {
                return false;
            }
            if (hasDetail()) {
                if (!getDetail()
                        .equals(other.getDetail())) {
                    return false;
                }
            }
            // Unknown fields take part in equality, so two messages that differ only in
            // unrecognised data are unequal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final boolean hasAlias() {
            return ((bitField0 & 0x00000010)) != 0;
        }

        @Override
        public final String getContent() {
            Object ref = content;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content = s;
                }
                return s;
            }
        }

        @Override
        public final int hashCode() {
            // 0 marks "not computed". A message whose hash really comes out as 0 is recomputed on
            // every call.
            if (memoizedHashCode
                    != 0) {
                return memoizedHashCode;
            }
            // Each present field mixes in its number and then its value. For example, with only
            // code = 5 set, the running hash h becomes 37 * h + 1 and then 53 * that + 5, before
            // the final 29 * h + unknownFields.hashCode().
            int hash = 41;
            hash = (19 * hash) + getDescriptor()
                    .hashCode();
            if (hasCode2()) {
                hash = (37 * hash) + CODE_FIELD_NUMBER;
                hash = (53 * hash) + getCode();
            }
            if (hasSequence()) {
                hash = (37 * hash) + SEQUENCE_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getSequence());
            }
            if (hasToken()) {
                hash = (37 * hash) + TOKEN_FIELD_NUMBER;
                hash = (53 * hash) + getToken().hashCode();
            }
            if (hasAccount()) {
                hash = (37 * hash) + ACCOUNT_FIELD_NUMBER;
                hash = (53 * hash) + getAccount().hashCode();
            }
            if (hasAlias()) {
                hash = (37 * hash) + ALIAS_FIELD_NUMBER;
                hash = (53 * hash) + getAlias().hashCode();
            }
            if (hasContent()) {
                hash = (37 * hash) + CONTENT_FIELD_NUMBER;
                hash = (53 * hash) + getContent().hashCode();
            }
            if (hasExtra()) {
                hash = (37 * hash) + EXTRA_FIELD_NUMBER;
                hash = (53 * hash) + getExtra().hashCode();
            }
            if (hasType()) {
                hash = (37 * hash) + TYPE_FIELD_NUMBER;
                hash = (53 * hash) + getType();
            }
            if (hasStatus()) {
                hash = (37 * hash) + STATUS_FIELD_NUMBER;
                hash = (53 * hash) + getStatus();
            }
            if (hasEnabled()) {
                hash = (37 * hash) + ENABLED_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        isEnabled2());
            }
            if (hasForced()) {
                hash = (37 * hash) + FORCED_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        isForced());
            }
            if (hasSilent()) {
                hash = (37 * hash) + SILENT_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        isSilent());
            }
            if (hasHidden()) {
                hash = (37 * hash) + HIDDEN_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashBoolean(
                        isHidden());
            }
            if (hasDetail()) {
                hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
                hash = (53 * hash) + getDetail().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final boolean isForced() {
            return forced;
        }

        @Override
        public final boolean hasEnabled() {
            return (bitField0 & 0x00000200) != 0;
        }

        @Override
        public final String getToken() {
            Object ref = token;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    token = s;
                }
                return s;
            }
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final boolean isSilent() {
            return silent;
        }

        @Override
        public final int getStatus() {
            return status;
        }

        @Override
        public final boolean hasToken() {
            return ((bitField0 & 0x00000004)) != 0;
        }

        @Override
        public final boolean hasStatus() {
            return (bitField0 & 0x00000100) != 0;
        }

        @Override
        public final boolean hasExtra() {
            return (bitField0 & 0x00000040) != 0;
        }

        @Override
        public final boolean isEnabled2() {
            return enabled;
        }

        @Override
        public final String getAlias() {
            Object ref = alias;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    alias = s;
                }
                return s;
            }
        }

        @Override
        public final boolean hasForced() {
            return (bitField0 & 0x00000400) != 0;
        }

        @Override
        public final String getExtra() {
            Object ref = extra;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extra = s;
                }
                return s;
            }
        }

        @Override
        public final Parser<ItemInfo> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Must name the same message as getDescriptor, which returns fourthDescriptor. A
            // mismatched pair would bind the accessors to the wrong field list.
            return fourthFieldAccessorTable
                    .ensureFieldAccessorsInitialized(ItemInfo.class, Builder.class);
        }

        // Reads tagged fields until the end tag or a field that cannot be kept as unknown.
        private ItemInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag packs field number and wire type as (number << 3) | type. For example,
                    // 8 = 1 << 3 | 0 is code as a varint, 26 = 3 << 3 | 2 is token as
                    // length-delimited bytes, and 114 = 14 << 3 | 2 is payload.
                    int tag = input.readTag();
                    switch (tag) {
                        // No field uses number 0, so a tag of 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // For scalar fields the bit is set before the read. A read that throws
                            // therefore leaves the field marked present with its default value in
                            // the unfinished message. A repeated tag overwrites the earlier value,
                            // so the last occurrence wins.
                            bitField0 |= 0x00000001;
                            code = input.readUInt32();
                            break;
                        case 16:
                            bitField0 |= 0x00000002;
                            sequence = input.readUInt64();
                            break;
                        case 26: {
                            // For string fields the bytes are read before the bit is set, so a
                            // failed read leaves the field absent. The raw bytes are stored as-is;
                            // UTF-8 decoding waits for the getter.
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000004;
                            token = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000008;
                            account = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000010;
                            alias = bs;
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000020;
                            content = bs;
                            break;
                        }
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000040;
                            extra = bs;
                            break;
                        }
                        case 64:
                            bitField0 |= 0x00000080;
                            type = input.readUInt32();
                            break;
                        case 72:
                            bitField0 |= 0x00000100;
                            status = input.readUInt32();
                            break;
                        case 80:
                            bitField0 |= 0x00000200;
                            enabled = input.readBool();
                            break;
                        case 88:
                            bitField0 |= 0x00000400;
                            forced = input.readBool();
                            break;
                        case 96:
                            bitField0 |= 0x00000800;
                            silent = input.readBool();
                            break;
                        case 104:
                            bitField0 |= 0x00001000;
                            hidden = input.readBool();
                            break;
                        case 114: {
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00002000;
                            payload = bs;
                            break;
                        }
                        default:
                            // Unrecognised tags are kept in the unknown-field set. A false result
                            // ends the loop just as tag 0 does.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller can inspect what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so callers see a single exception type, still
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs in finally so unknownFields is set even when parsing fails, keeping the
                // unfinished message usable.
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder path: field values come from the builder through the superclass constructor
         * rather than from a stream.
         */
        private ItemInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Builder of ItemInfo. It keeps no fields of its own: a built message carries only the
         * unknown fields merged into it.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public ItemInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ItemInfo build() {
                return buildPartial();
            }

            @Override
            public ItemInfo buildPartial() {
                ItemInfo result = new ItemInfo(this);
                onBuilt();
                return result;
            }
        }
    }


    /**
     * Message with three required fields: code (field 1, int, reads 4 when absent), timestamp
     * (field 2, long) and text (field 3, string). Instances are immutable once built, which is
     * what allows the size, hash and initialization caches below.
     */
    public static final class TextPayload extends GeneratedMessageV3 implements AccountMsgProto.TextPayloadOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TEXT_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        /**
         * Shared, immutable empty message. It is returned by getDefaultInstance, new builders
         * start from it, and mergeFrom recognises it by identity.
         */
        private static final AccountMsgProto.TextPayload DEFAULT_INSTANCE = new AccountMsgProto.TextPayload();
        @Deprecated
        public static final Parser<AccountMsgProto.TextPayload> PARSER = parserOf(TextPayload::new);
        /**
         * Cached result of isInitialized: -1 not yet computed, 0 missing a required field, 1
         * complete. Caching is sound only because a built message never changes.
         */
        private byte memoizedIsInitialized = -1;
        private int code;
        /**
         * Declared as Object so one slot can hold either form of the string. The lazy getters swap
         * the cached form in place.
         */
        private volatile Object text;
        /**
         * Presence flags: 0x01 code, 0x02 timestamp, 0x04 text. A field is written, hashed and
         * compared only when its bit is set, whatever its stored value.
         */
        private int presenceBits;
        private long timestamp;

        private TextPayload() {
            // An absent code reads as 4, not 0. The builder's initial value, clearCode and clear
            // must all keep this same 4.
            code = 4;
            text = "";
        }

        public static AccountMsgProto.TextPayload parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public static AccountMsgProto.TextPayload parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static AccountMsgProto.TextPayload parseFrom(InputStream stream, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, registry);
        }

        public static AccountMsgProto.TextPayload parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static AccountMsgProto.TextPayload parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, registry);
        }

        public static AccountMsgProto.TextPayload parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        public static AccountMsgProto.TextPayload parseFrom(byte[] bs, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, registry);
        }

        public static Parser<AccountMsgProto.TextPayload> parser() {
            return PARSER;
        }

        public static AccountMsgProto.TextPayload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return thirdDescriptor;
        }

        public static TextPayloadBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TextPayloadBuilder newBuilder(AccountMsgProto.TextPayload prototype) {
            // Copies only the fields present in prototype. Unset fields take the builder defaults:
            // code 4, timestamp 0, text "".
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AccountMsgProto.TextPayload parseFrom2(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static AccountMsgProto.TextPayload parseFrom2(InputStream stream, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, registry);
        }

        public static AccountMsgProto.TextPayload parseFrom(com.google.protobuf.ByteString bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static AccountMsgProto.TextPayload parseFrom(com.google.protobuf.ByteString bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, registry);
        }

        public static AccountMsgProto.TextPayload parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Fields go out in field-number order and only when present, followed by the preserved
            // unknown fields.
            if ((presenceBits & 0x01) != 0) {
                output.writeUInt32(1, code);
            }
            if ((presenceBits & 0x02) != 0) {
                output.writeUInt64(2, timestamp);
            }
            if ((presenceBits & 0x04) != 0) {
                GeneratedMessageV3.writeString(output, 3, text);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final boolean isInitialized() {
            // All three fields are required. A message lacking any of them reports false, and
            // build() refuses to produce it.
            byte isInitializedValue = memoizedIsInitialized;
            if (isInitializedValue == 1) {
                return true;
            }
            if (isInitializedValue == 0) {
                return false;
            }
            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasText()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final boolean hasTimestamp() {
            return (presenceBits & 0x02) != 0;
        }

        @Override
        public final AccountMsgProto.TextPayload.TextPayloadBuilder toBuilder() {
            // The default instance has no set fields, so an empty builder is equivalent to copying
            // it and skips the merge.
            if (this == DEFAULT_INSTANCE) {
                return new AccountMsgProto.TextPayload.TextPayloadBuilder();
            } else {
                return new AccountMsgProto.TextPayload.TextPayloadBuilder().mergeFrom(this);
            }
        }

        @Override
        public final String getText() {
            // text holds either a String or a ByteString. The decoded String replaces the bytes
            // only when they are valid UTF-8. Otherwise the bytes stay as they are, so
            // getTextBytes still returns exactly what was received, and each getText call decodes
            // again.
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text = s;
                }
                return s;
            }
        }

        @Override
        public final boolean hasCode() {
            return (presenceBits & 0x01) != 0;
        }

        @Override
        public final int getSerializedSize() {
            // Cached size, where -1 means not yet computed. The presence tests here must match
            // writeTo exactly, or the size will disagree with the bytes written.
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != (-1)) {
                return memoizedSize;
            }
            memoizedSize = 0;
            if ((presenceBits & 0x01) != 0) {
                memoizedSize += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, code);
            }
            if ((presenceBits & 0x02) != 0) {
                memoizedSize += com.google.protobuf.CodedOutputStream.computeUInt64Size(2, timestamp);
            }
            if ((presenceBits & 0x04) != 0) {
                memoizedSize += GeneratedMessageV3.computeStringSize(3, text);
            }
            memoizedSize += unknownFields.getSerializedSize();
            this.memoizedSize = memoizedSize;
            return memoizedSize;
        }

        @Override
        protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AccountMsgProto.TextPayload();
        }

        @Override
        public final com.google.protobuf.ByteString getTextBytes() {
            Object ref = text;
            if (ref instanceof String) {
                // Replaces the String with its UTF-8 encoding, so later calls and serialization
                // reuse the bytes instead of encoding again.
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final int getCode() {
            return code;
        }

        @Override
        public final long getTimestamp() {
            return timestamp;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AccountMsgProto.TextPayload)) {
                // Objects of any other type are left to the base class comparison.
                return super.equals(obj);
            }
            AccountMsgProto.TextPayload other = (AccountMsgProto.TextPayload) obj;

            // Presence is compared before value. So a message with code unset, which reads as 4,
            // is not equal to one with code explicitly set to 4.
            if (hasCode() != other.hasCode()) {
                return false;
            }
            if (hasCode()) {
                if (getCode() != other.getCode()) {
                    return false;
                }
            }
            if (hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if (hasTimestamp()) {
                if (getTimestamp() != other.getTimestamp()) {
                    return false;
                }
            }
            if (hasText() != other.hasText()) {
                return false;
            }
            if (hasText()) {
                if (!getText().equals(other.getText())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed. A hash that really works out to 0 is therefore recomputed
            // on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCode()) {
                // The field number is mixed in before the value, so equal values in different
                // fields hash differently. Only present fields count, which keeps the hash
                // consistent with equals.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getCode();
            }
            if (hasTimestamp()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(getTimestamp());
            }
            if (hasText()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getText().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final boolean hasText() {
            return (presenceBits & 0x04) != 0;
        }

        @Override
        public final AccountMsgProto.TextPayload getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final TextPayloadBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final AccountMsgProto.TextPayload.TextPayloadBuilder newBuilderForType(BuilderParent parent) {
            return new TextPayloadBuilder(parent);
        }

        @Override
        public final com.google.protobuf.Parser<AccountMsgProto.TextPayload> getParserForType() {
            return PARSER;
        }

        @Override
        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is filled on first use, keyed by the message and builder classes,
            // which must match this pair.
            return thirdFieldAccessorTable
                    .ensureFieldAccessorsInitialized(AccountMsgProto.TextPayload.class, AccountMsgProto.TextPayload.TextPayloadBuilder.class);
        }

        /**
         * Wire tags are (field number << 3) | wire type. 8 is field 1 as a varint, 16 is field 2
         * as a varint, 26 is field 3 length-delimited, and 0 means the input ended. Any other tag
         * goes to the unknown-field set, so a newer sender's fields survive a round trip.
         */
        private TextPayload(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            // Throws NullPointerException for a null registry before any byte is read.
            registry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            done = true;

                            break;
                        case 8: {
                            presenceBits |= 0x01;
                            code = input.readUInt32();

                            break;
                        }
                        case 16: {
                            presenceBits |= 0x02;
                            timestamp = input.readUInt64();

                            break;
                        }
                        case 26: {
                            // Text is kept as raw bytes and is not checked for UTF-8 here. It is
                            // only decoded, and checked, when getText is called.
                            com.google.protobuf.ByteString bs = input.readBytes();
                            presenceBits |= 0x04;
                            text = bs;

                            break;
                        }
                        default:

                            // A false return ends the loop early, leaving the fields read so far
                            // in place.
                            if (!parseUnknownField(input, unknownFields, registry, tag)) {
                                done = true;
                            }

                            break;
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so a caller can still read
                // the fields parsed before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message carries a
                // built, immutable unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private TextPayload(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Mutable counterpart of TextPayload. Setters mark a field present, and clearers unmark it
         * and restore its default.
         */
        public static final class TextPayloadBuilder extends GeneratedMessageV3.Builder<AccountMsgProto.TextPayload.TextPayloadBuilder> implements AccountMsgProto.TextPayloadOrBuilder {
            private int bitField;
            private long timestamp;
            /**
             * Builder presence bits use the same layout as the message: 0x01 code, 0x02 timestamp,
             * 0x04 text.
             */
            private int code = 4;
            private Object text = "";

            private TextPayloadBuilder() {
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.thirdDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested field builders to create.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            protected final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Must name the same message and builder classes as the message's own accessor
                // table.
                return AccountMsgProto.thirdFieldAccessorTable.ensureFieldAccessorsInitialized(AccountMsgProto.TextPayload.class, AccountMsgProto.TextPayload.TextPayloadBuilder.class);
            }

            /**
             * Unlike the message, this check is not cached, because builder fields can still
             * change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasCode()) {
                    return false;
                }
                if (!hasTimestamp()) {
                    return false;
                }
                if (!hasText()) {
                    return false;
                }
                return true;
            }

            @Override
            public final boolean hasTimestamp() {
                return ((bitField & 0x02) != 0);
            }

            @Override
            public final String getText() {
                Object ref = text;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        text = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final boolean hasCode() {
                return ((bitField & 0x01) != 0);
            }

            @Override
            public final com.google.protobuf.ByteString getTextBytes() {
                Object ref = text;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    text = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder clearCode() {
                bitField &= ~0x01;
                // Must stay 4 to match the message default, not Java's 0.
                code = 4;
                onChanged();
                return this;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder clearTimestamp() {
                bitField &= ~0x02;
                timestamp = 0L;
                onChanged();
                return this;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder clearText() {
                bitField &= ~0x04;
                // Restores the default instance's text, the same "" the message starts with.
                text = getDefaultInstance().getText();
                onChanged();
                return this;
            }

            @Override
            public final int getCode() {
                return code;
            }

            @Override
            public final long getTimestamp() {
                return timestamp;
            }

            @Override
            public final AccountMsgProto.TextPayload.TextPayloadBuilder mergeFrom(Message other) {
                if (other instanceof AccountMsgProto.TextPayload) {
                    return mergeFrom((AccountMsgProto.TextPayload) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder mergeFrom(final AccountMsgProto.TextPayload other) {
                // Identity check: merging the shared default instance changes nothing, so the
                // field-by-field copy is skipped.
                if (other == AccountMsgProto.TextPayload.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Fields absent there keep
                // their current values here.
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasText()) {
                    bitField |= 0x04;
                    // Takes over other's text in whatever form it holds, String or bytes, with no
                    // decoding or encoding on the way.
                    text = other.text;
                    onChanged();
                }
                // Unknown fields from both sides are combined rather than replaced.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.thirdDescriptor;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder setCode(int value) {
                bitField |= 0x01;
                code = value;
                onChanged();
                return this;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder setTimestamp(long value) {
                bitField |= 0x02;
                timestamp = value;
                onChanged();
                return this;
            }

            public final AccountMsgProto.TextPayload.TextPayloadBuilder setText(String value) {
                // Null is rejected, but any String is accepted, including an empty one, which
                // still counts as present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x04;
                text = value;

                onChanged();
                return this;
            }

            /**
             * The bytes are stored unchecked. Invalid UTF-8 is accepted here and surfaces only
             * when getText decodes it.
             */
            public final AccountMsgProto.TextPayload.TextPayloadBuilder setTextBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x04;
                text = value;

                onChanged();
                return this;
            }

            @Override
            public final boolean hasText() {
                return ((bitField & 0x04) != 0);
            }

            @Override
            public final AccountMsgProto.TextPayload.TextPayloadBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry)
                    throws IOException {
                // If parsing fails midway, the finally block still merges whatever was read into
                // this builder before the exception leaves. The builder can therefore end up
                // partly updated.
                AccountMsgProto.TextPayload parsedMessage = null;
                try {
                    parsedMessage = AccountMsgProto.TextPayload.PARSER.parsePartialFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AccountMsgProto.TextPayload) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when there is one, rather than the
                    // protobuf wrapper.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final AccountMsgProto.TextPayload build() {
                AccountMsgProto.TextPayload result = buildPartial();
                // Only build() enforces the required fields. buildPartial() returns an incomplete
                // message without complaint.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final AccountMsgProto.TextPayload buildPartial() {
                AccountMsgProto.TextPayload result = new AccountMsgProto.TextPayload(this);
                // The builder and the message use the same bit layout, so the bits carry over one
                // for one.
                int from_bitField = bitField;
                int to_bitField = 0;
                if ((from_bitField & 0x01) != 0) {
                    to_bitField |= 0x01;
                }
                // code and text are copied even when unset. The builder then still holds 4 and "",
                // so getters on the result return those defaults. timestamp is copied only when
                // set and otherwise stays 0L.
                result.code = code;
                if ((from_bitField & 0x02) != 0) {
                    to_bitField |= 0x02;
                    result.timestamp = timestamp;
                }
                if ((from_bitField & 0x04) != 0) {
                    to_bitField |= 0x04;
                }
                result.text = text;
                result.presenceBits = to_bitField;
                onBuilt();
                return result;
            }

            @Override
            public final TextPayloadBuilder clone() {
                return super.clone();
            }

            @Override
            public final AccountMsgProto.TextPayload.TextPayloadBuilder clear() {
                // Resets every field to the same values the field initializers give and clears all
                // three presence bits.
                super.clear();
                code = 4;
                bitField = (bitField & ~0x01);
                timestamp = 0L;
                text = "";
                bitField = (bitField & ~0x02);
                bitField = (bitField & ~0x04);
                return this;
            }

            @Override
            public final AccountMsgProto.TextPayload getDefaultInstanceForType() {
                return AccountMsgProto.TextPayload.getDefaultInstance();
            }

            @Override
            public final TextPayloadBuilder addRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final TextPayloadBuilder clearField(final com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public final TextPayloadBuilder clearOneof(final com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final TextPayloadBuilder setRepeatedField(final com.google.protobuf.Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final TextPayloadBuilder setField(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public final TextPayloadBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final TextPayloadBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            private TextPayloadBuilder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }


    /**
     * Read access shared by TextPayload and its builder, so code can read either one the same way.
     */
    public interface TextPayloadOrBuilder extends MessageOrBuilder {
        boolean hasTimestamp();

        String getText();

        boolean hasCode();

        com.google.protobuf.ByteString getTextBytes();

        int getCode();

        long getTimestamp();

        boolean hasText();
    }


    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        boolean hasAppid();

        com.google.protobuf.ByteString getKeyBytes();

        boolean hasKey();

        boolean hasLabel();

        boolean hasValue();

        boolean hasData();

        boolean hasFlag();

        String getKey();

        boolean getFlag();

        int getVersion();

        String getLabel();

        int getAppid();

        com.google.protobuf.ByteString getLabelBytes();

        String getValue();

        boolean hasVersion();

        String getData();

        boolean hasType();

        int getType();

        com.google.protobuf.ByteString getValueBytes();

        com.google.protobuf.ByteString getDataBytes();
    }


    /**
     * These are the read accessors shared by CacheItem and its builder. hasCode2() reports bit 0x1
     * and isEnabled2() reports the enabled flag.
     */
    public interface CacheItemOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getAliasBytes();

        String getAccount();

        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean hasEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();
    }


    public static final class CacheItem extends GeneratedMessageV3 implements AccountMsgProto.CacheItemOrBuilder {
        /**
         * For the field numbers listed here, the presence bit is 1 << (number - 1). For example,
         * silent 12 gives 0x800, sequence 2 gives 0x2 and content 7 gives 0x40.
         */
        public static final int SILENT_FIELD_NUMBER = 12;
        public static final int SEQUENCE_FIELD_NUMBER = 2;
        public static final int CONTENT_FIELD_NUMBER = 7;
        @Deprecated
        public static final Parser<AccountMsgProto.CacheItem> PARSER = parserOf(CacheItem::new);
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or an ByteString. buildPartial() copies the builder's object into
         * these fields unchanged.
         */
        private volatile Object token;
        private volatile Object account;
        private volatile Object alias;
        private volatile Object extra;
        private volatile Object content;
        private int bitField0;
        private boolean hidden;
        private boolean silent;
        /**
         * The boolean and int fields below are meaningful only together with their bit in
         * bitField0. Without it they hold the zero value.
         */
        private boolean forced;
        private boolean enabled;
        private int status;
        private int type;
        private long sequence;
        private int code;

        private static final CacheItem DEFAULT_INSTANCE = new CacheItem();

        private CacheItem() {
            token = account = alias = extra = content = "";
        }

        private CacheItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Parsing constructor: fields 1 to 13 in the order code, sequence, token, account, alias,
         * extra, content, type, status, enabled, forced, silent, hidden; field n sets bit 1 << (n - 1).
         */
        private CacheItem(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            try {
                for (int tag; (tag = input.readTag()) != 0; ) {
                    int n = tag >>> 3, wire = tag & 7;
                    if (n >= 3 && n <= 7 && wire == 2) {
                        ByteString v = input.readBytes();
                        if (n == 3) token = v; else if (n == 4) account = v; else if (n == 5) alias = v; else if (n == 6) extra = v; else content = v;
                    } else if (n >= 1 && n <= 13 && wire == 0) {
                        switch (n) {
                            case 1: code = input.readInt32(); break;
                            case 2: sequence = input.readInt64(); break;
                            case 8: type = input.readInt32(); break;
                            case 9: status = input.readInt32(); break;
                            case 10: enabled = input.readBool(); break;
                            case 11: forced = input.readBool(); break;
                            case 12: silent = input.readBool(); break;
                            case 13: hidden = input.readBool(); break;
                            default: input.readInt64();
                        }
                    } else {
                        if (!parseUnknownField(input, unknown, registry, tag)) break;
                        continue;
                    }
                    bitField0 |= 1 << (n - 1);
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknown.build();
                makeExtensionsImmutable();
            }
        }

        public static CacheItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CacheItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CacheItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public final CacheItemBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final CacheItemBuilder newBuilderForType(BuilderParent parent) {
            return new CacheItemBuilder(parent);
        }

        @Override
        public final CacheItemBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new CacheItemBuilder() : new CacheItemBuilder().mergeFrom(this);
        }

        @Override
        public final CacheItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<CacheItem> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return secondFieldAccessorTable.ensureFieldAccessorsInitialized(CacheItem.class, CacheItemBuilder.class);
        }

        @Override
        public final boolean hasCode2() {
            return (bitField0 & 0x1) != 0;
        }

        @Override
        public final int getCode() {
            return code;
        }

        @Override
        public final boolean hasSequence() {
            return (bitField0 & 0x2) != 0;
        }

        @Override
        public final long getSequence() {
            return sequence;
        }

        @Override
        public final boolean hasToken() {
            return (bitField0 & 0x4) != 0;
        }

        @Override
        public final String getToken() {
            return text(token);
        }

        @Override
        public final ByteString getTokenBytes() {
            return bytes(token);
        }

        @Override
        public final boolean hasAccount() {
            return (bitField0 & 0x8) != 0;
        }

        @Override
        public final String getAccount() {
            return text(account);
        }

        @Override
        public final ByteString getAccountBytes() {
            return bytes(account);
        }

        @Override
        public final boolean hasAlias() {
            return (bitField0 & 0x10) != 0;
        }

        @Override
        public final String getAlias() {
            return text(alias);
        }

        @Override
        public final ByteString getAliasBytes() {
            return bytes(alias);
        }

        @Override
        public final boolean hasExtra() {
            return (bitField0 & 0x20) != 0;
        }

        @Override
        public final String getExtra() {
            return text(extra);
        }

        @Override
        public final ByteString getExtraBytes() {
            return bytes(extra);
        }

        @Override
        public final boolean hasContent() {
            return (bitField0 & 0x40) != 0;
        }

        @Override
        public final String getContent() {
            return text(content);
        }

        @Override
        public final ByteString getContentBytes() {
            return bytes(content);
        }

        @Override
        public final boolean hasType() {
            return (bitField0 & 0x80) != 0;
        }

        @Override
        public final int getType() {
            return type;
        }

        @Override
        public final boolean hasStatus() {
            return (bitField0 & 0x100) != 0;
        }

        @Override
        public final int getStatus() {
            return status;
        }

        @Override
        public final boolean hasEnabled() {
            return (bitField0 & 0x200) != 0;
        }

        @Override
        public final boolean isEnabled2() {
            return enabled;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        @Override
        public final boolean hasForced() {
            return (bitField0 & 0x400) != 0;
        }

        @Override
        public final boolean isForced() {
            return forced;
        }

        @Override
        public final boolean hasSilent() {
            return (bitField0 & 0x800) != 0;
        }

        @Override
        public final boolean isSilent() {
            return silent;
        }

        @Override
        public final boolean hasHidden() {
            return (bitField0 & 0x1000) != 0;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }


        public static final class CacheItemBuilder extends GeneratedMessageV3.Builder<AccountMsgProto.CacheItem.CacheItemBuilder> implements AccountMsgProto.CacheItemOrBuilder {
            /**
             * Presence bits: code 0x1, sequence 0x2, token 0x4, account 0x8, alias 0x10, extra
             * 0x20, content 0x40, type 0x80, status 0x100, enabled 0x200, forced 0x400, silent
             * 0x800, hidden 0x1000.
             */
            private int bitField0;
            private int code;
            private long sequence;
            private int type;
            private int status;
            private boolean enabled;
            private boolean forced;
            private boolean silent;
            private boolean hidden;
            private Object token = "";
            private Object account = "";
            private Object alias = "";
            private Object extra = "";
            private Object content = "";

            private CacheItemBuilder() {
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.secondDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // Nothing to initialize: the message has no nested message fields.
            }

            @Override
            public final com.google.protobuf.ByteString getAliasBytes() {
                Object ref = this.alias;
                // A String is turned into an ByteString with u() and stored back, so the field switches
                // representation. This getter and getAlias() can keep swapping it back and forth.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.alias = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                // Overrides that only call super narrow the return type to CacheItemBuilder, so
                // chained calls need no casts.
                return super.setRepeatedField(field, index, value);
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Builder and message both resolve against the second descriptor and its accessor
                // table. getDescriptor() and getDescriptorForType() must name the same entry, or field access would
                // be looked up against the wrong message type.
                return AccountMsgProto.secondFieldAccessorTable.ensureFieldAccessorsInitialized(AccountMsgProto.CacheItem.class, AccountMsgProto.CacheItem.CacheItemBuilder.class);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setCode(int code) {
                // Setting code to 0 still sets bit 0x1, so hasCode2() tells an explicit zero apart
                // from an unset field. The same holds for every scalar setter.
                bitField0 |= 1;
                this.code = code;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAccount(String value) {
                // getClass() throws NullPointerException for a null argument before the bit is
                // set, so a null leaves the builder unchanged. The same check guards every string
                // setter.
                value.getClass();
                bitField0 |= 8;
                account = value;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAccountBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 8;
                account = value;
                onChanged();
                return this;
            }

            @Override
            public final String getAccount() {
                Object ref = account;
                // The field holds either a String or an ByteString. An ByteString is decoded with h0() on every
                // call, and the decoded String replaces it only when E() returns true. Otherwise
                // the bytes stay and later calls decode again.
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) ref;
                    String text = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        account = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setToken(String value) {
                value.getClass();
                bitField0 |= 4;
                token = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // The builder's only requirement is that code is present (bit 0x1). Every other
                // field may be left unset.
                if (!hasCode2()) {
                    return false;
                }
                return true;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setTokenBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 4;
                token = value;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.ByteString getTokenBytes() {
                Object ref = token;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    token = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setType(int value) {
                bitField0 |= 0x80;
                type = value;
                onChanged();
                return this;
            }

            @Override
            public final long getSequence() {
                return sequence;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final boolean hasHidden() {
                return (bitField0 & 0x1000) != 0;
            }

            @Override
            public final boolean hasSequence() {
                return (bitField0 & 2) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setSequence(long value) {
                bitField0 |= 2;
                sequence = value;
                onChanged();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final com.google.protobuf.ByteString getExtraBytes() {
                Object ref = extra;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    extra = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem build() {
                AccountMsgProto.CacheItem result = buildPartial();
                // This check is the only difference from buildPartial(). buildPartial() returns the message even when
                // isInitialized() reports false, while build() throws instead.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final AccountMsgProto.CacheItem buildPartial() {
                AccountMsgProto.CacheItem result = new AccountMsgProto.CacheItem(this);
                // Presence bits carry over one for one, so the message's bitField0 matches the
                // builder's for the 13 bits 0x1 through 0x1000. Example: a builder with only code
                // and content set has bits 0x41, and the result gets code, content and bitField0
                // 0x41.
                int fromBits = bitField0;
                int toBits;
                if ((fromBits & 1) != 0) {
                    result.code = code;
                    toBits = 1;
                } else {
                    toBits = 0;
                }
                if ((fromBits & 2) != 0) {
                    result.sequence = sequence;
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    toBits |= 4;
                }
                // The five string fields are copied whether or not their bit is set, so an unset
                // one passes on whatever the builder holds ("" after construction or clear()).
                // Scalar fields are copied only when their bit is set; otherwise they keep the
                // message's own initial values.
                result.token = token;
                if ((fromBits & 8) != 0) {
                    toBits |= 8;
                }
                result.account = account;
                if ((fromBits & 0x10) != 0) {
                    toBits |= 0x10;
                }
                result.alias = alias;
                if ((fromBits & 0x20) != 0) {
                    toBits |= 0x20;
                }
                result.extra = extra;
                if ((fromBits & 0x40) != 0) {
                    toBits |= 0x40;
                }
                result.content = this.content;
                if ((fromBits & 0x80) != 0) {
                    result.type = type;
                    toBits |= 0x80;
                }
                if ((fromBits & 0x100) != 0) {
                    result.status = status;
                    toBits |= 0x100;
                }
                if ((fromBits & 0x200) != 0) {
                    result.enabled = enabled;
                    toBits |= 0x200;
                }
                if ((fromBits & 0x400) != 0) {
                    result.forced = forced;
                    toBits |= 0x400;
                }
                if ((fromBits & 0x800) != 0) {
                    result.silent = silent;
                    toBits |= 0x800;
                }
                if ((fromBits & 0x1000) != 0) {
                    result.hidden = hidden;
                    toBits |= 0x1000;
                }
                result.bitField0 = toBits;
                onBuilt();
                return result;
            }

            @Override
            public final boolean hasExtra() {
                return (bitField0 & 0x20) != 0;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder clear() {
                super.clear();
                code = 0;
                int bits = bitField0 & ~1;
                sequence = 0L;
                token = "";
                account = "";
                alias = "";
                extra = "";
                content = "";
                type = 0;
                status = 0;
                enabled = false;
                forced = false;
                silent = false;
                hidden = false;
                // Together with the ~1 above, these masks clear 0x1FFF, which covers all 13
                // presence bits. Any higher bits of bitField0 are left as they were.
                bitField0 = bits & ~2 & ~4 & ~8 & ~0x10 & ~0x20 & ~0x40 & ~0x80 & ~0x100 & ~0x200 & ~0x400 & ~0x800 & ~0x1000;
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearEnabled() {
                bitField0 &= ~0x200;
                enabled = false;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearForced() {
                bitField0 &= ~0x400;
                forced = false;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearSilent() {
                bitField0 &= ~0x800;
                silent = false;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearContent() {
                bitField0 &= ~0x40;
                // This resets to the default instance's content rather than to the literal "" used
                // by clear(). Both paths leave bit 0x40 unset.
                content = AccountMsgProto.CacheItem.getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearHidden() {
                bitField0 &= ~0x1000;
                hidden = false;
                onChanged();
                return this;
            }

            @Override
            public final int getType() {
                return type;
            }

            @Override
            public final com.google.protobuf.ByteString getContentBytes() {
                Object ref = this.content;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.content = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearStatus() {
                bitField0 &= ~0x100;
                status = 0;
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.ByteString getAccountBytes() {
                Object ref = account;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    account = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearExtra() {
                bitField0 &= ~0x20;
                extra = AccountMsgProto.CacheItem.getDefaultInstance().getExtra();
                onChanged();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearAlias() {
                bitField0 &= ~0x10;
                alias = AccountMsgProto.CacheItem.getDefaultInstance().getAlias();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasCode2() {
                return (bitField0 & 1) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearCode() {
                bitField0 &= ~1;
                code = 0;
                onChanged();
                return this;
            }

            @Override
            public final int getCode() {
                return code;
            }

            @Override
            public final boolean hasSilent() {
                return (bitField0 & 0x800) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearAccount() {
                bitField0 &= ~8;
                account = AccountMsgProto.CacheItem.getDefaultInstance().getAccount();
                onChanged();
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.secondDescriptor;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearToken() {
                bitField0 &= ~4;
                token = AccountMsgProto.CacheItem.getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasType() {
                return (bitField0 & 0x80) != 0;
            }

            @Override
            public final boolean hasAccount() {
                return (bitField0 & 8) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearType() {
                bitField0 &= ~0x80;
                type = 0;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearSequence() {
                bitField0 &= ~2;
                sequence = 0L;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasAlias() {
                return (bitField0 & 0x10) != 0;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder clone() {
                return super.clone();
            }

            @Override
            public final String getExtra() {
                Object ref = extra;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) ref;
                    String text = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        extra = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem getDefaultInstanceForType() {
                return AccountMsgProto.CacheItem.getDefaultInstance();
            }

            @Override
            public final boolean isForced() {
                return forced;
            }

            @Override
            public final boolean hasEnabled() {
                return (bitField0 & 0x200) != 0;
            }

            @Override
            public final String getToken() {
                Object ref = token;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) ref;
                    String text = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        token = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            @Override
            public final boolean isHidden() {
                return hidden;
            }

            @Override
            public final boolean isSilent() {
                return silent;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AccountMsgProto.CacheItem unfinished = null;
                AccountMsgProto.CacheItem parsed;
                try {
                    try {
                        parsed = AccountMsgProto.CacheItem.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException parseError) {
                        // The CacheItem held by the caught error is kept for the merge below. The
                        // exception that propagates is the one returned by m(), not parseError
                        // itself.
                        unfinished = (AccountMsgProto.CacheItem) parseError.getUnfinishedMessage();
                        throw parseError.unwrapIOException();
                    }
                } catch (Throwable failure) {
                    // Any failure passes through here. If a partial CacheItem was taken from a
                    // InvalidProtocolBufferException, it is merged into this builder before rethrowing, so the builder keeps
                    // the fields read before the failure even though the call throws.
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw failure;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public final int getStatus() {
                return status;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder mergeFrom(Message other) {
                // A CacheItem goes through the typed mergeFrom. Any other message type falls back
                // to the generic merge in super.
                if (other instanceof AccountMsgProto.CacheItem) {
                    return mergeFrom((AccountMsgProto.CacheItem) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder mergeFrom(AccountMsgProto.CacheItem other) {
                // Merging the shared default instance returns at once and changes nothing,
                // including unknown fields.
                if (other == AccountMsgProto.CacheItem.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Absent ones leave the
                // current values alone, so a merge can never unset a field.
                if (other.hasCode2()) {
                    setCode(other.getCode());
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasToken()) {
                    // The stored object is copied as it stands, String or ByteString, without decoding.
                    // The setters are bypassed here, so there is no null check and no conversion.
                    bitField0 |= 4;
                    token = other.token;
                    onChanged();
                }
                if (other.hasAccount()) {
                    bitField0 |= 8;
                    account = other.account;
                    onChanged();
                }
                if (other.hasAlias()) {
                    bitField0 |= 0x10;
                    alias = other.alias;
                    onChanged();
                }
                if (other.hasExtra()) {
                    bitField0 |= 0x20;
                    extra = other.extra;
                    onChanged();
                }
                if (other.hasContent()) {
                    bitField0 |= 0x40;
                    content = other.content;
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasEnabled()) {
                    setEnabled(other.isEnabled2());
                }
                if (other.hasForced()) {
                    setForced(other.isForced());
                }
                if (other.hasSilent()) {
                    setSilent(other.isSilent());
                }
                if (other.hasHidden()) {
                    setHidden(other.isHidden());
                }
                // Unknown fields of other are merged after all known fields, and onChanged() then runs
                // once more.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean hasToken() {
                return (bitField0 & 4) != 0;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public final boolean hasStatus() {
                return (bitField0 & 0x100) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setEnabled(boolean value) {
                bitField0 |= 0x200;
                enabled = value;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setForced(boolean forced) {
                bitField0 |= 0x400;
                this.forced = forced;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setSilent(boolean silent) {
                bitField0 |= 0x800;
                this.silent = silent;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasContent() {
                return (bitField0 & 0x40) != 0;
            }

            @Override
            public final boolean isEnabled2() {
                return enabled;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setContent(String content) {
                content.getClass();
                bitField0 |= 0x40;
                this.content = content;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setContentBytes(com.google.protobuf.ByteString content) {
                content.getClass();
                bitField0 |= 0x40;
                this.content = content;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setHidden(boolean hidden) {
                bitField0 |= 0x1000;
                this.hidden = hidden;
                onChanged();
                return this;
            }

            @Override
            public final String getAlias() {
                Object ref = this.alias;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) ref;
                    String text = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.alias = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setStatus(int status) {
                bitField0 |= 0x100;
                this.status = status;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setExtra(String value) {
                value.getClass();
                bitField0 |= 0x20;
                extra = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasForced() {
                return (bitField0 & 0x400) != 0;
            }

            @Override
            public final String getContent() {
                Object ref = this.content;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) ref;
                    String text = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.content = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setExtraBytes(com.google.protobuf.ByteString value) {
                value.getClass();
                bitField0 |= 0x20;
                extra = value;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAlias(String alias) {
                alias.getClass();
                bitField0 |= 0x10;
                this.alias = alias;
                onChanged();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAliasBytes(com.google.protobuf.ByteString alias) {
                alias.getClass();
                bitField0 |= 0x10;
                this.alias = alias;
                onChanged();
                return this;
            }

            /**
             * This constructor creates a builder attached to a parent GeneratedMessageV3.BuilderParent; the no-argument
             * constructor creates a standalone one. Both run the same initialization hook.
             */
            private CacheItemBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }


    /**
     * This interface has the same read accessors as CacheItemOrBuilder plus the detail accessors.
     */
    public interface ExtendedCacheItemOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getAliasBytes();

        String getAccount();

        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        String getDetail();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasDetail();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        com.google.protobuf.ByteString getDetailBytes();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean hasEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();
    }


    public static final class AuxMessage extends GeneratedMessageV3 implements AccountMsgProto.AuxMessageOrBuilder {
        public static final int APPID_FIELD_NUMBER = 1;
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int LABEL_FIELD_NUMBER = 3;
        public static final int VALUE_FIELD_NUMBER = 4;
        public static final int VERSION_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        public static final int DATA_FIELD_NUMBER = 6;
        public static final int FLAG_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 8;
        /**
         * DEFAULT_INSTANCE is created during class initialization. newBuilder(prototype) starts
         * from it and then merges the prototype's fields.
         */
        private static final AccountMsgProto.AuxMessage DEFAULT_INSTANCE = new AccountMsgProto.AuxMessage();
        @Deprecated
        public static final Parser<AccountMsgProto.AuxMessage> PARSER = parserOf(AuxMessage::new);
        private byte memoizedIsInitialized = -1;
        private volatile Object key;
        private volatile Object label;
        private volatile Object value;
        private volatile Object data;
        private int type;
        private int bitField0;
        private boolean flag;
        private int version;
        private int appid;

        private AuxMessage() {
            key = "";
            label = "";
            value = "";
            data = "";
            // Unlike the other fields, type starts at 20002 rather than 0. DEFAULT_INSTANCE is
            // built by this constructor, so it also carries 20002 while bitField0 is still 0.
            type = 20002;
        }

        private AuxMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /** Parsing constructor: field n sets presence bit 1 << (n - 1). */
        private AuxMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            try {
                for (int tag; (tag = input.readTag()) != 0; ) {
                    int n = tag >>> 3;
                    switch (tag) {
                        case 8: appid = input.readInt32(); break;
                        case 18: key = input.readBytes(); break;
                        case 26: label = input.readBytes(); break;
                        case 34: value = input.readBytes(); break;
                        case 40: version = input.readInt32(); break;
                        case 50: data = input.readBytes(); break;
                        case 56: flag = input.readBool(); break;
                        case 64: type = input.readInt32(); break;
                        default:
                            if (!parseUnknownField(input, unknown, registry, tag)) return;
                            continue;
                    }
                    bitField0 |= 1 << (n - 1);
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknown.build();
                makeExtensionsImmutable();
            }
        }

        public static AuxMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AuxMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final AuxMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final AuxMessageBuilder newBuilderForType(BuilderParent parent) {
            return new AuxMessageBuilder(parent);
        }

        @Override
        public final AuxMessageBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AuxMessageBuilder() : new AuxMessageBuilder().mergeFrom(this);
        }

        @Override
        public final AuxMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<AuxMessage> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return sixthFieldAccessorTable.ensureFieldAccessorsInitialized(AuxMessage.class, AuxMessageBuilder.class);
        }

        @Override
        public final boolean hasAppid() {
            return (bitField0 & 0x1) != 0;
        }

        @Override
        public final int getAppid() {
            return appid;
        }

        @Override
        public final boolean hasKey() {
            return (bitField0 & 0x2) != 0;
        }

        @Override
        public final String getKey() {
            return text(key);
        }

        @Override
        public final ByteString getKeyBytes() {
            return bytes(key);
        }

        @Override
        public final boolean hasLabel() {
            return (bitField0 & 0x4) != 0;
        }

        @Override
        public final String getLabel() {
            return text(label);
        }

        @Override
        public final ByteString getLabelBytes() {
            return bytes(label);
        }

        @Override
        public final boolean hasValue() {
            return (bitField0 & 0x8) != 0;
        }

        @Override
        public final String getValue() {
            return text(value);
        }

        @Override
        public final ByteString getValueBytes() {
            return bytes(value);
        }

        @Override
        public final boolean hasVersion() {
            return (bitField0 & 0x10) != 0;
        }

        @Override
        public final int getVersion() {
            return version;
        }

        @Override
        public final boolean hasData() {
            return (bitField0 & 0x20) != 0;
        }

        @Override
        public final String getData() {
            return text(data);
        }

        @Override
        public final ByteString getDataBytes() {
            return bytes(data);
        }

        @Override
        public final boolean hasFlag() {
            return (bitField0 & 0x40) != 0;
        }

        @Override
        public final boolean getFlag() {
            return flag;
        }

        @Override
        public final boolean hasType() {
            return (bitField0 & 0x80) != 0;
        }

        @Override
        public final int getType() {
            return type;
        }

        /**
         * Builder of AuxMessage. It keeps no fields of its own: a built message carries only the
         * unknown fields merged into it.
         */
        public static final class AuxMessageBuilder extends GeneratedMessageV3.Builder<AuxMessageBuilder> {
            private AuxMessageBuilder() {
            }

            private AuxMessageBuilder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public AuxMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public AuxMessage build() {
                return buildPartial();
            }

            @Override
            public AuxMessage buildPartial() {
                AuxMessage result = new AuxMessage(this);
                onBuilt();
                return result;
            }
        }

        public static AuxMessageBuilder newBuilder(AccountMsgProto.AuxMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AccountMsgProto.AuxMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
    }


    /**
     * Read access shared by AppInfo and its Builder. Each field has a has method backed by a
     * presence bit, so a default value can be told apart from a value never set.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean getEnabled();

        ByteString getChannelBytes();

        boolean hasCode();

        boolean hasDesc();

        boolean hasChannel();

        boolean hasAppid();

        boolean hasEnabled();

        String getName();

        boolean hasName();

        int getCode();

        String getPkg();

        int getAppid();

        ByteString getNameBytes();

        String getChannel();

        boolean hasPkg();

        String getDesc();

        boolean hasVersion();

        int getVersion();

        ByteString getPkgBytes();

        ByteString getDescBytes();
    }


    public static final class AppInfo extends GeneratedMessageV3 implements AppInfoOrBuilder {
        public static final int VERSION_FIELD_NUMBER = 5;
        public static final int ENABLED_FIELD_NUMBER = 7;
        /**
         * Shared parser instance. The builder's stream merge reads through it with
         * parsePartialFrom, so required-field checks are left to build.
         */
        @Deprecated
        public static final Parser<AppInfo> PARSER = parserOf(AppInfo::new);
        /**
         * Holds a String or a ByteString. Volatile so that a form converted by a getter on one
         * thread is seen whole by others.
         */
        private volatile Object name;
        private volatile Object pkg;
        private volatile Object channel;
        private volatile Object desc;
        private int appid;
        /**
         * Same bit layout as the builder's bitField0. buildPartial writes it once per built
         * message.
         */
        private int bitField0;
        private boolean enabled;
        private int version;
        private int code;

        private static final AppInfo DEFAULT_INSTANCE = new AppInfo();
        private AppInfo() {
            name = pkg = channel = desc = "";
        }

        private AppInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /** Parsing constructor: field n sets presence bit 1 << (n - 1). */
        private AppInfo(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            try {
                for (int tag; (tag = input.readTag()) != 0; ) {
                    int n = tag >>> 3;
                    switch (tag) {
                        case 8: code = input.readInt32(); break;
                        case 18: name = input.readBytes(); break;
                        case 26: pkg = input.readBytes(); break;
                        case 34: channel = input.readBytes(); break;
                        case 40: version = input.readInt32(); break;
                        case 50: desc = input.readBytes(); break;
                        case 56: enabled = input.readBool(); break;
                        case 64: appid = input.readInt32(); break;
                        default:
                            if (!parseUnknownField(input, unknown, registry, tag)) return;
                            continue;
                    }
                    bitField0 |= 1 << (n - 1);
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknown.build();
                makeExtensionsImmutable();
            }
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final AppInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<AppInfo> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return firstFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, Builder.class);
        }

        @Override
        public final boolean hasCode() {
            return (bitField0 & 0x1) != 0;
        }

        @Override
        public final int getCode() {
            return code;
        }

        @Override
        public final boolean hasName() {
            return (bitField0 & 0x2) != 0;
        }

        @Override
        public final String getName() {
            return text(name);
        }

        @Override
        public final ByteString getNameBytes() {
            return bytes(name);
        }

        @Override
        public final boolean hasPkg() {
            return (bitField0 & 0x4) != 0;
        }

        @Override
        public final String getPkg() {
            return text(pkg);
        }

        @Override
        public final ByteString getPkgBytes() {
            return bytes(pkg);
        }

        @Override
        public final boolean hasChannel() {
            return (bitField0 & 0x8) != 0;
        }

        @Override
        public final String getChannel() {
            return text(channel);
        }

        @Override
        public final ByteString getChannelBytes() {
            return bytes(channel);
        }

        @Override
        public final boolean hasVersion() {
            return (bitField0 & 0x10) != 0;
        }

        @Override
        public final int getVersion() {
            return version;
        }

        @Override
        public final boolean hasDesc() {
            return (bitField0 & 0x20) != 0;
        }

        @Override
        public final String getDesc() {
            return text(desc);
        }

        @Override
        public final ByteString getDescBytes() {
            return bytes(desc);
        }

        @Override
        public final boolean hasEnabled() {
            return (bitField0 & 0x40) != 0;
        }

        @Override
        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public final boolean hasAppid() {
            return (bitField0 & 0x80) != 0;
        }

        @Override
        public final int getAppid() {
            return appid;
        }


        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AppInfoOrBuilder {
            /**
             * Presence bits, one per field: 1 code, 2 name, 4 pkg, 8 channel, 0x10 version, 0x20
             * desc, 0x40 enabled, 0x80 appid. Every has/set/clear method and buildPartial rely on
             * this mapping, so a change here must be made in all of them at once.
             */
            private int bitField0;
            private int code;
            private int version;
            private boolean enabled;
            /**
             * Each string field holds either a String or a ByteString. The getters and the Bytes
             * getters switch the stored form lazily.
             */
            private Object name = "";
            private Object pkg = "";
            private Object channel = "";
            private Object desc = "";
            /**
             * Unlike the other scalars, appid does not default to zero. clear and clearAppid
             * restore this same value, so all three must stay in step.
             */
            private int appid = 20002;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.firstDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // The accessor table is initialized on first use for the message and builder
                // classes, then reused.
                return AccountMsgProto.firstFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, Builder.class);
            }

            @Override
            public final boolean getEnabled() {
                return enabled;
            }

            @Override
            public final boolean isInitialized() {
                // code is a required field
                if (!hasCode()) {
                    return false;
                }
                return true;
            }

            @Override
            public final ByteString getChannelBytes() {
                // Caches the encoded bytes in place of the String, so later calls and
                // serialization skip re-encoding.
                Object ref = channel;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    channel = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public final boolean hasCode() {
                return (bitField0 & 1) != 0;
            }

            @Override
            public final boolean hasDesc() {
                return (bitField0 & 0x20) != 0;
            }

            @Override
            public final boolean hasChannel() {
                return (bitField0 & 8) != 0;
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final AppInfo build() {
                // buildPartial does no required-field check. Only build rejects a message whose
                // code was never set.
                AppInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final AppInfo buildPartial() {
                // The presence bits are rebuilt one by one rather than copied as a whole. For
                // example, builder bits 0x11 (code and version set) give result bits 0x11.
                AppInfo result = new AppInfo(this);
                int fromBits = bitField0;
                int toBits;
                if ((fromBits & 1) != 0) {
                    // code, version and enabled are copied only when their bit is set. Otherwise
                    // the message keeps its own field default.
                    result.code = code;
                    toBits = 1;
                } else {
                    toBits = 0;
                }
                if ((fromBits & 2) != 0) {
                    toBits |= 2;
                }
                // The string fields and appid are copied even when their bit is clear. The message
                // then carries the builder's current value, normally the default, with has
                // returning false.
                result.name = name;
                if ((fromBits & 4) != 0) {
                    toBits |= 4;
                }
                result.pkg = pkg;
                if ((fromBits & 8) != 0) {
                    toBits |= 8;
                }
                result.channel = channel;
                if ((fromBits & 0x10) != 0) {
                    result.version = version;
                    toBits |= 0x10;
                }
                if ((fromBits & 0x20) != 0) {
                    toBits |= 0x20;
                }
                result.desc = desc;
                if ((fromBits & 0x40) != 0) {
                    result.enabled = enabled;
                    toBits |= 0x40;
                }
                // The appid bit is folded in last. The result's bitField0 is assigned only after
                // every field is copied.
                int finalBits = (fromBits & 0x80) != 0 ? toBits | 0x80 : toBits;
                result.appid = appid;
                result.bitField0 = finalBits;
                // Lets the parent builder, if there is one, know that a message was produced.
                onBuilt();
                return result;
            }

            @Override
            public final boolean hasAppid() {
                return (bitField0 & 0x80) != 0;
            }

            @Override
            public final Builder clear() {
                super.clear();
                code = 0;
                // The code bit is cleared first and the other seven bits below, so all eight
                // presence bits end up at zero.
                int bits = bitField0 & ~1;
                name = "";
                pkg = "";
                channel = "";
                version = 0;
                desc = "";
                enabled = false;
                // Resets appid to its non-zero default, not to 0.
                appid = 20002;
                bitField0 = bits & ~2 & ~4 & ~8 & ~0x10 & ~0x20 & ~0x40 & ~0x80;
                return this;
            }

            public final Builder clearChannel() {
                bitField0 &= ~8;
                // Takes the default from the default instance so it matches what an unset message
                // reports.
                channel = AppInfo.getDefaultInstance().getChannel();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasEnabled() {
                return (bitField0 & 0x40) != 0;
            }

            public final Builder clearCode() {
                bitField0 &= ~1;
                code = 0;
                onChanged();
                return this;
            }

            @Override
            public final String getName() {
                Object ref = name;
                // A stored ByteString is decoded on every call until it proves to be valid UTF-8.
                // Only then is the String cached.
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    // Invalid UTF-8 is not cached. The original bytes stay stored so they
                    // re-serialize unchanged, while the returned String may hold replacement
                    // characters.
                    if (bytes.isValidUtf8()) {
                        name = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder clearAppid() {
                bitField0 &= ~0x80;
                appid = 20002;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasName() {
                return (bitField0 & 2) != 0;
            }

            public final Builder clearName() {
                bitField0 &= ~2;
                name = AppInfo.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            @Override
            public final int getCode() {
                return code;
            }

            public final Builder clearVersion() {
                bitField0 &= ~0x10;
                version = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public final Builder clearEnabled() {
                bitField0 &= ~0x40;
                enabled = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public final Builder clearPkg() {
                bitField0 &= ~4;
                pkg = AppInfo.getDefaultInstance().getPkg();
                onChanged();
                return this;
            }

            public final Builder clearDesc() {
                bitField0 &= ~0x20;
                desc = AppInfo.getDefaultInstance().getDesc();
                onChanged();
                return this;
            }

            @Override
            public final Builder clone() {
                return super.clone();
            }

            @Override
            public final AppInfo getDefaultInstanceForType() {
                return AppInfo.getDefaultInstance();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.firstDescriptor;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AppInfo parsedMessage = null;
                try {
                    // On a parse error, whatever was read before the failure is still merged in
                    // the finally block before the exception leaves. The builder is therefore left
                    // partly updated, not unchanged.
                    parsedMessage = AppInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppInfo) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the parse failed because of I/O.
                    // Otherwise the protocol exception itself is thrown.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final String getPkg() {
                Object ref = pkg;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        pkg = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public final int getAppid() {
                return appid;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                // Only another AppInfo takes the field-by-field path. Any other message type goes
                // through the generic descriptor-based merge.
                if (other instanceof AppInfo) {
                    return mergeFrom((AppInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(AppInfo other) {
                // Merging the shared default instance changes nothing, so it returns early without
                // firing onChanged.
                if (other == AppInfo.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Absent fields keep their
                // current values, and a present field replaces the value rather than combining
                // with it.
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasName()) {
                    bitField0 |= 2;
                    // The stored String or ByteString is shared as is, so no UTF-8 conversion
                    // happens during a merge.
                    name = other.name;
                    onChanged();
                }
                if (other.hasPkg()) {
                    bitField0 |= 4;
                    pkg = other.pkg;
                    onChanged();
                }
                if (other.hasChannel()) {
                    bitField0 |= 8;
                    channel = other.channel;
                    onChanged();
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasDesc()) {
                    bitField0 |= 0x20;
                    desc = other.desc;
                    onChanged();
                }
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                if (other.hasAppid()) {
                    setAppid(other.getAppid());
                }
                // Unknown fields from other are merged rather than replaced, so fields this schema
                // does not know survive the merge.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final Builder setChannel(String value) {
                // Null is rejected here. Use the clear method to unset a field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 8;
                channel = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getNameBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    name = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            /**
             * Stores the bytes without checking them for UTF-8. getChannel decodes them later.
             */
            public final Builder setChannelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 8;
                channel = value;
                onChanged();
                return this;
            }

            /**
             * Any int, zero included, counts as set. Presence comes only from the bit, never from
             * the value.
             */
            public final Builder setCode(int value) {
                bitField0 |= 1;
                this.code = value;
                onChanged();
                return this;
            }

            public final Builder setAppid(int value) {
                bitField0 |= 0x80;
                appid = value;
                onChanged();
                return this;
            }

            public final Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 2;
                name = value;
                onChanged();
                return this;
            }

            @Override
            public final String getChannel() {
                Object ref = channel;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        channel = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 2;
                name = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasPkg() {
                return (bitField0 & 4) != 0;
            }

            public final Builder setVersion(int value) {
                bitField0 |= 0x10;
                this.version = value;
                onChanged();
                return this;
            }

            @Override
            public final String getDesc() {
                Object ref = desc;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        desc = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public final boolean hasVersion() {
                return (bitField0 & 0x10) != 0;
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public final Builder setEnabled(boolean value) {
                bitField0 |= 0x40;
                this.enabled = value;
                onChanged();
                return this;
            }

            public final Builder setPkg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 4;
                pkg = value;
                onChanged();
                return this;
            }

            @Override
            public final int getVersion() {
                return version;
            }

            public final Builder setPkgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 4;
                pkg = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getPkgBytes() {
                Object ref = pkg;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    pkg = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public final Builder setDesc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x20;
                desc = value;
                onChanged();
                return this;
            }

            public final Builder setDescBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x20;
                desc = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final ByteString getDescBytes() {
                Object ref = desc;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    desc = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its second part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part2 {


    /**
     * Each has* reports whether a field was set, independent of its value. Each text field offers
     * both a String getter and a bytes getter.
     */
    public interface AppInfoOrBuilder2 extends MessageOrBuilder {

        String getTitle();

        String getDescription();

        boolean hasIcon();

        long getFileSize();

        com.google.protobuf.ByteString getPackageNameBytes();

        String getIcon();

        com.google.protobuf.ByteString getSummaryBytes();

        boolean hasCreateTime();

        com.google.protobuf.ByteString getNameBytes();

        boolean hasUpdateTime();

        boolean hasFileSize();

        long getCreateTime();

        boolean hasDownloadCount();

        long getUpdateTime();

        com.google.protobuf.ByteString getSignatureBytes();

        com.google.protobuf.ByteString getIconBytes();

        String getSummary();

        String getName();

        com.google.protobuf.ByteString getVersionBytes();

        long getDownloadCount();

        boolean hasSummary();

        String getSignature();

        String getPackageName();

        boolean hasName();

        boolean hasSignature();

        boolean hasPackageName();

        String getVersion();

        com.google.protobuf.ByteString getDescriptionBytes();

        com.google.protobuf.ByteString getTitleBytes();

        com.google.protobuf.ByteString getAuthorBytes();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasVersion();

        boolean hasDescription();

        String getAuthor();

        boolean hasTitle();

        boolean hasAuthor();

        String getUrl();

        boolean hasUrl();
    }


    public interface AuxMessageOrBuilder extends MessageOrBuilder {

        com.google.protobuf.ByteString getAccountBytes();

        String getAccount();

        com.google.protobuf.ByteString getAliasBytes();

        long getSequence();

        boolean hasAccount();

        boolean hasAlias();

        com.google.protobuf.ByteString getTokenBytes();

        boolean hasToken();

        int getStatus();

        com.google.protobuf.ByteString getExtraBytes();

        String getVisibleName();

        com.google.protobuf.ByteString getContentBytes();

        boolean hasVisibleName();

        boolean hasType();

        int getType();

        boolean hasStatus();

        com.google.protobuf.ByteString getVisibleNameBytes();

        boolean hasSequence();

        boolean hasExtra();

        boolean hasContent();

        String getAlias();

        boolean hasVerifyStatus();

        boolean hasEnabled();

        String getToken();

        boolean isEnabled();

        boolean hasHidden();

        int getVerifyStatus();

        boolean isHidden();

        boolean hasSilent();

        boolean isSilent();

        boolean hasForced();

        String getExtra();

        boolean isForced();

        String getContent();
    }


    public interface AppInfoOrBuilder extends MessageOrBuilder {

        boolean hasAppid();

        com.google.protobuf.ByteString getAppNameBytes();

        boolean hasVersionCode();

        boolean hasChannelId();

        boolean hasAppName();

        boolean hasAppKey();

        boolean hasChannelName();

        String getAppName();

        boolean hasVersionName();

        int getVersionCode();

        String getAppKey();

        int getAppid();

        com.google.protobuf.ByteString getAppKeyBytes();

        String getChannelName();

        boolean hasActive();

        String getVersionName();

        boolean isActive();

        int getChannelId();

        com.google.protobuf.ByteString getChannelNameBytes();

        com.google.protobuf.ByteString getVersionNameBytes();
    }


    public static final class AppInfo2 extends GeneratedMessageV3 implements AppInfoOrBuilder2 {

        public static final int CREATE_TIME_FIELD_NUMBER = 1;

        public static final int FIELD2_NUMBER = 2;

        public static final int FIELD3_NUMBER = 3;

        public static final int FIELD4_NUMBER = 4;

        public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 5;

        public static final int FIELD6_NUMBER = 6;

        public static final int FIELD7_NUMBER = 7;

        public static final int AUTHOR_FIELD_NUMBER = 8;

        public static final int FIELD9_NUMBER = 9;

        public static final int FIELD10_NUMBER = 10;

        public static final int FIELD11_NUMBER = 11;

        public static final int FIELD12_NUMBER = 12;

        public static final int FIELD13_NUMBER = 13;

        public static final int FIELD14_NUMBER = 14;
        private static final long serialVersionUID = 0;

        private static final AppInfo2 DEFAULT_INSTANCE;

        @Deprecated
        public static final Parser<AppInfo2> PARSER;
        private byte memoizedIsInitialized = -1;

        private volatile Object fieldJ;

        private volatile Object fieldK;

        private volatile Object fieldL;

        private volatile Object fieldM;

        private volatile Object fieldN;

        private volatile Object fieldO;

        private volatile Object description;

        private volatile Object fieldQ;

        private volatile Object author;

        private volatile Object fieldS;
        private int bitField0F;

        private long downloadCount;

        private long fieldH;

        private long fieldG;

        private long createTime;

        /**
         * Every text field starts as "", so getters never cast a null; memoizedIsInitialized
         * starts at -1, meaning not yet checked.
         */
        private AppInfo2() {
            fieldJ = "";
            fieldK = "";
            fieldL = "";
            fieldM = "";
            fieldN = "";
            fieldO = "";
            description = "";
            fieldQ = "";
            author = "";
            fieldS = "";
        }

        public static AppInfo2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return AccountMsgProto.seventhDescriptor;
        }

        public static AppInfo2.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AppInfo2.Builder newBuilder(AppInfo2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AppInfo2 parseFrom(InputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static AppInfo2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedWithIOException(PARSER, input);
        }

        public static AppInfo2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<AppInfo2> parser() {
            return PARSER;
        }

        /**
         * Reads fieldQ, which Cb writes as field 12 under bit 0x800.
         */
        @Override
        public final String getTitle() {
            Object ref = fieldQ;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    fieldQ = s;
                }
                return s;
            }
        }

        @Override
        public final String getDescription() {
            Object ref = description;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    description = s;
                }
                return s;
            }
        }

        /**
         * 0x80 is the bit for field 8, which is fieldM, the same value getIcon returns.
         */
        @Override
        public final boolean hasIcon() {
            return (bitField0F & 0x00000080) != 0;
        }

        /**
         * Returns fieldH, which Cb writes as field 3 under bit 0x04.
         */
        @Override
        public final long getFileSize() {
            return fieldH;
        }

        /**
         * Writes fields in ascending number. Field n is guarded by bit 1<<(n-1): field 8 uses
         * 0x80, field 14 uses 1<<13 = 0x2000. Fields 1 to 4 are long values written with output.h,
         * and the Object fields 5 to 14 go through fh with their field number.
         */
        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if ((bitField0F & 0x00000001) != 0) {
                output.writeUInt64(1, createTime);
            }
            if ((bitField0F & 0x00000002) != 0) {
                output.writeUInt64(2, fieldG);
            }
            if ((bitField0F & 0x00000004) != 0) {
                output.writeUInt64(3, fieldH);
            }
            if ((bitField0F & 0x00000008) != 0) {
                output.writeUInt64(4, downloadCount);
            }
            if ((bitField0F & 0x00000010) != 0) {
                writeString(output, 5, fieldJ);
            }
            if ((bitField0F & 0x00000020) != 0) {
                writeString(output, 6, fieldK);
            }
            if ((bitField0F & 0x00000040) != 0) {
                writeString(output, 7, fieldL);
            }
            if ((bitField0F & 0x00000080) != 0) {
                writeString(output, 8, fieldM);
            }
            if ((bitField0F & 0x00000100) != 0) {
                writeString(output, 9, fieldN);
            }
            if ((bitField0F & 0x00000200) != 0) {
                writeString(output, 10, fieldO);
            }
            if ((bitField0F & 0x00000400) != 0) {
                writeString(output, 11, description);
            }
            if ((bitField0F & 0x00000800) != 0) {
                writeString(output, 12, fieldQ);
            }
            if ((bitField0F & 0x00001000) != 0) {
                writeString(output, 13, author);
            }
            if ((bitField0F & 0x00002000) != 0) {
                writeString(output, 14, fieldS);
            }
            unknownFields.writeTo(output);
        }

        /**
         * After this call fieldN holds bytes rather than a String until something stores a String
         * again.
         */
        @Override
        public final com.google.protobuf.ByteString getPackageNameBytes() {
            Object ref = fieldN;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                fieldN = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final String getIcon() {
            Object ref = fieldM;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    fieldM = s;
                }
                return s;
            }
        }

        private AppInfo2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        @Override
        public final Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final AppInfo2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return eighthFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo2.class, Builder.class);
        }

        /** Builder of this version of AppInfo2: it sets fields through the accessor table. */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public AppInfo2 getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public AppInfo2 build() {
                return buildPartial();
            }

            @Override
            public AppInfo2 buildPartial() {
                AppInfo2 result = new AppInfo2(this);
                onBuilt();
                return result;
            }
        }

        static {
            DEFAULT_INSTANCE = new AppInfo2();
            PARSER = parserOf((input, registry) -> {
                try {
                    return new Builder().mergeFrom(input, registry).buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
            });
        }
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its third part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part3 {


    /**
     * Read-only view of AppInfo2, shared by the message and its builder. Each string field has a
     * String getter and a ByteString getter returning its UTF-8 bytes. The hasX methods report
     * whether the field was set, apart from its value.
     */
    public interface AppInfoOrBuilder2 extends MessageOrBuilder {
        String getTitle();

        String getDescription();

        boolean hasVersion();

        long getFileSize();

        com.google.protobuf.ByteString getPackageNameBytes();

        String getVersion();

        com.google.protobuf.ByteString getSummaryBytes();

        boolean hasPackageName();

        com.google.protobuf.ByteString getVersionBytes();

        boolean hasUpdateTime();

        boolean hasFileSize();

        long getUpdateTime();

        boolean hasCreateTime();

        long getCreateTime();

        com.google.protobuf.ByteString getNameBytes();

        com.google.protobuf.ByteString getIconBytes();

        String getPackageName();

        String getSignature();

        com.google.protobuf.ByteString getSignatureBytes();

        long getDownloadCount();

        boolean hasSignature();

        String getIcon();

        String getName();

        boolean hasIcon();

        boolean hasName();

        boolean hasDownloadCount();

        String getAuthor();

        com.google.protobuf.ByteString getTitleBytes();

        com.google.protobuf.ByteString getDescriptionBytes();

        com.google.protobuf.ByteString getAuthorBytes();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasUrl();

        boolean hasAuthor();

        String getUrl();

        boolean hasSummary();

        boolean hasTitle();

        String getSummary();

        boolean hasDescription();
    }


    /**
     * Read-only view of app details. String fields come with ByteString forms holding the UTF-8
     * bytes.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean hasAppid();

        com.google.protobuf.ByteString getAppNameBytes();

        boolean hasAppName();

        boolean hasAppKey();

        boolean hasVersionCode();

        boolean hasPackageName();

        boolean hasChannel();

        String getPackageName();

        boolean getEnabled();

        int getVersionCode();

        String getAppName();

        int getAppid();

        com.google.protobuf.ByteString getPackageNameBytes();

        String getAppKey();

        boolean hasEnabled();

        String getVersionName();

        boolean hasVersionName();

        int getChannel();

        com.google.protobuf.ByteString getAppKeyBytes();

        com.google.protobuf.ByteString getVersionNameBytes();
    }




    /**
     * Read-only view of client details. Each optional field pairs a hasX presence check with its
     * getter.
     */
    public interface ClientInfoOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getDeviceIdBytes();

        String getDeviceId();

        com.google.protobuf.ByteString getModelBytes();

        long getTimestamp();

        boolean hasDeviceId();

        boolean hasModel();

        com.google.protobuf.ByteString getOsVersionBytes();

        boolean hasOsVersion();

        int getScreenWidth();

        com.google.protobuf.ByteString getClientVersionBytes();

        String getModel();

        com.google.protobuf.ByteString getLanguageBytes();

        boolean hasClientVersion();

        boolean hasLanguage();

        int getScreenHeight();

        boolean hasRegion();

        com.google.protobuf.ByteString getRegionBytes();

        boolean hasTimestamp();

        boolean hasScreenWidth();

        boolean hasScreenHeight();

        String getOsVersion();

        boolean hasNetworkType();

        boolean hasRooted();

        String getClientVersion();

        boolean getRooted();

        boolean hasEmulator();

        int getNetworkType();

        boolean getEmulator();

        boolean hasTablet();

        boolean getTablet();

        boolean hasDebug();

        String getLanguage();

        boolean getDebug();

        String getRegion();
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its fourth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part4 {


    /**
     * Read access to an account message. Boolean fields use is-prefixed getters, each with a
     * matching has method.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        ByteString getExtraBytes();

        String getExtra();

        ByteString getAccountBytes();

        long getSequence();

        boolean hasType();

        boolean hasExtra();

        ByteString getAliasBytes();

        boolean hasAccount();

        int getType();

        ByteString getContentBytes();

        String getAccount();

        ByteString getTokenBytes();

        boolean hasAlias();

        boolean hasContent();

        int getVersion();

        boolean hasVersion();

        ByteString getPayloadBytes();

        boolean hasCode();

        boolean hasSequence();

        boolean hasToken();

        String getAlias();

        boolean hasPayload();

        boolean hasEnabled();

        String getContent();

        boolean isEnabled();

        boolean hasForced();

        int getCode();

        boolean isForced();

        boolean hasHidden();

        boolean isHidden();

        boolean hasSilent();

        String getToken();

        boolean isSilent();

        String getPayload();
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its fifth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part5 {


  /**
   * Read view of the app fields. The *Bytes getters return the raw UTF-8 of the matching String
   * getters.
   */
  public interface AppInfoOrBuilder extends MessageOrBuilder
  {
    boolean hasPackageName();

    com.google.protobuf.ByteString getPackageNameBytes();

    boolean hasAppName();

    boolean hasVersionName();

    boolean hasChannel();

    boolean hasVersionCode();

    boolean hasAppid();

    String getPackageName();

    boolean hasSdkVersion();

    int getVersionCode();

    String getAppName();

    int getAppid();

    com.google.protobuf.ByteString getAppNameBytes();

    String getVersionName();

    boolean hasEnabled();

    String getChannel();

    boolean getEnabled();

    int getSdkVersion();

    com.google.protobuf.ByteString getVersionNameBytes();

    com.google.protobuf.ByteString getChannelBytes();
  }


  /**
   * Read view shared by CacheInfo and its builder. Each has* reports presence apart from the
   * value, and each *Bytes getter gives the raw UTF-8 behind the matching String getter.
   */
  public interface CacheInfoOrBuilder extends MessageOrBuilder
  {
    String getTitle();

    String getDescription();

    boolean hasVersion();

    com.google.protobuf.ByteString getPackageNameBytes();

    String getVersion();

    com.google.protobuf.ByteString getSummaryBytes();

    boolean hasPackageName();

    com.google.protobuf.ByteString getVersionBytes();

    boolean hasUpdateTime();

    long getUpdateTime();

    boolean hasCreateTime();

    long getCreateTime();

    com.google.protobuf.ByteString getIconBytes();

    String getPackageName();

    String getSignature();

    com.google.protobuf.ByteString getSignatureBytes();

    long getDownloadCount();

    boolean hasSignature();

    String getIcon();

    boolean hasIcon();

    boolean hasDownloadCount();

    String getAuthor();

    com.google.protobuf.ByteString getTitleBytes();

    com.google.protobuf.ByteString getDescriptionBytes();

    com.google.protobuf.ByteString getAuthorBytes();

    com.google.protobuf.ByteString getUrlBytes();

    boolean hasUrl();

    boolean hasAuthor();

    String getUrl();

    boolean hasSummary();

    boolean hasTitle();

    String getSummary();

    boolean hasDescription();
  }


  /**
   * Message with three required numeric fields (createTime, updateTime, downloadCount) and nine
   * optional string fields. Its fields are set only by the parsing constructor or a builder.
   */
  public static final class CacheInfo extends GeneratedMessageV3
    implements CacheInfoOrBuilder
  {
    /**
     * Wire field numbers. They appear in every encoded tag: AUTHOR, 11, as a string is tag 11 * 8
     * + 2 = 90. Changing one breaks reading of data already encoded.
     */
    public static final int CREATE_TIME_FIELD_NUMBER = 1;
    public static final int UPDATE_TIME_FIELD_NUMBER = 2;
    public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 3;
    public static final int ICON_FIELD_NUMBER = 4;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int VERSION_FIELD_NUMBER = 6;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 7;
    public static final int SIGNATURE_FIELD_NUMBER = 8;
    public static final int DESCRIPTION_FIELD_NUMBER = 9;
    public static final int TITLE_FIELD_NUMBER = 10;
    public static final int AUTHOR_FIELD_NUMBER = 11;
    /**
     * Shared empty instance returned by getDefaultInstanceForType; toBuilder compares against it
     * by identity.
     */
    private static final CacheInfo DEFAULT_INSTANCE = new CacheInfo();

    /**
     * parser() returns this same instance.
     */
    @Deprecated
    public static final Parser<CacheInfo> PARSER = parserOf(CacheInfo::new);

    /**
     * -1 means the check has not run yet; 0 and 1 are the cached results of isInitialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Presence bits in field-number order: 0x1 createTime, 0x2 updateTime, 0x4 downloadCount, then
     * 0x8 icon up through 0x800 summary. The parser, the has* methods, getSerializedSize and
     * writeTo all use these same masks, so a new field needs its bit in every one of them.
     */
    private int bitField0;
    private long createTime;
    private long updateTime;
    private long downloadCount;
    /**
     * Each string field below holds either a String or a ByteString, and its getters swap it
     * lazily between the two. volatile makes the swapped reference visible across threads. Both
     * forms carry the same value, so a race only repeats the conversion.
     */
    private volatile Object icon;
    private volatile Object url;
    private volatile Object version;
    private volatile Object packageName;
    private volatile Object signature;
    private volatile Object description;
    private volatile Object title;
    private volatile Object author;
    private volatile Object summary;

    private CacheInfo() {
      icon = url = version = packageName = signature = description = title = author = summary = "";
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

        /** Builder of this version of CacheInfo: it sets fields through the accessor table. */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public CacheInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public CacheInfo build() {
                return buildPartial();
            }

            @Override
            public CacheInfo buildPartial() {
                CacheInfo result = new CacheInfo(this);
                onBuilt();
                return result;
            }
        }

    private CacheInfo(GeneratedMessageV3.Builder<?> paramBuilder)
    {
      super(paramBuilder);
    }

    /**
     * Parsing constructor. It reads tags until the end of input and sets the presence bit before
     * storing each value. String fields keep the raw ByteString and are decoded only when a String
     * getter is called.
     */
    private CacheInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      this();
      // Throws NullPointerException here when no registry is passed, before any input is read.
      extensionRegistry.getClass();
      UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
      boolean bool = false;
      try
      {
        while (!bool)
        {
          // Each tag packs the field number and wire type as (number << 3) | type, so 8 is field 1
          // with type 0 and 34 is field 4 with type 2 (4 * 8 + 2). A tag of 0 means the input is
          // exhausted.
          int b = input.readTag();
          switch (b)
          {
            case 0:
              bool = true;
              break;
            case 8:
              this.bitField0 |= 1;
              this.createTime = input.readUInt64();
              break;
            case 16:
              this.bitField0 |= 2;
              this.updateTime = input.readUInt64();
              break;
            case 24:
              this.bitField0 |= 4;
              this.downloadCount = input.readUInt64();
              break;
            case 34:
              com.google.protobuf.ByteString localByteString1 = input.readBytes();
              this.bitField0 |= 8;
              this.icon = localByteString1;
              break;
            case 42:
              com.google.protobuf.ByteString localByteString2 = input.readBytes();
              this.bitField0 |= 16;
              this.url = localByteString2;
              break;
            case 50:
              com.google.protobuf.ByteString localByteString3 = input.readBytes();
              this.bitField0 |= 32;
              this.version = localByteString3;
              break;
            case 58:
              com.google.protobuf.ByteString localByteString4 = input.readBytes();
              this.bitField0 |= 64;
              this.packageName = localByteString4;
              break;
            case 66:
              com.google.protobuf.ByteString localByteString5 = input.readBytes();
              this.bitField0 |= 128;
              this.signature = localByteString5;
              break;
            case 74:
              com.google.protobuf.ByteString localByteString6 = input.readBytes();
              this.bitField0 |= 256;
              this.description = localByteString6;
              break;
            case 82:
              com.google.protobuf.ByteString localByteString7 = input.readBytes();
              this.bitField0 |= 512;
              this.title = localByteString7;
              break;
            case 90:
              com.google.protobuf.ByteString localByteString8 = input.readBytes();
              this.bitField0 |= 1024;
              this.author = localByteString8;
              break;
            case 98:
              com.google.protobuf.ByteString localByteString9 = input.readBytes();
              this.bitField0 |= 2048;
              this.summary = localByteString9;
              break;
            default:
              // Tags not listed above go into the unknown-field set, so they survive a
              // re-serialize. A false return ends the loop, as for an end-group tag.
              if (!parseUnknownField(input, localBuilder, extensionRegistry, b))
                bool = true;
              break;
          }
        }
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        // The partly filled message is attached so callers can see what was read before the error.
        throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
      }
      catch (IOException localIOException)
      {
        // Plain I/O errors are rewrapped, so callers only need to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
      }
      finally
      {
        // This runs on success and on failure, so the partial message handed to
        // setUnfinishedMessage still carries the unknown fields read so far.
        this.unknownFields = localBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public static CacheInfo parseFromBuffer(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
    }

    public static CacheInfo parseFromBytes(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte);
    }

    public static CacheInfo parseFromBytesWithRegistry(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    public static Parser<CacheInfo> parser()
    {
      return PARSER;
    }

    @Override
    public final long getCreateTime()
    {
      return this.createTime;
    }

    @Override
    public final CacheInfo getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final long getDownloadCount()
    {
      return this.downloadCount;
    }

    @Override
    public final long getUpdateTime()
    {
      return this.updateTime;
    }

    @Override
    public final com.google.protobuf.ByteString getIconBytes()
    {
      // A String value is encoded once and the ByteString kept, so later byte access and
      // serialization skip the re-encode.
      Object ref = this.icon;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.icon = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getIcon()
    {
      Object ref = this.icon;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      // The String is cached only when the bytes are valid UTF-8. Otherwise the original bytes
      // stay in the field, so the Bytes getter and writeTo still emit exactly what was parsed, and
      // each call here decodes again.
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.icon = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getUrlBytes()
    {
      Object ref = this.url;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.url = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getUrl()
    {
      Object ref = this.url;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.url = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getVersionBytes()
    {
      Object ref = this.version;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.version = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getVersion()
    {
      Object ref = this.version;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.version = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getPackageNameBytes()
    {
      Object ref = this.packageName;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.packageName = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getPackageName()
    {
      Object ref = this.packageName;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.packageName = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getSignatureBytes()
    {
      Object ref = this.signature;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.signature = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getSignature()
    {
      Object ref = this.signature;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.signature = s;
      }
      return s;
    }

    @Override
    public final String getDescription()
    {
      Object ref = this.description;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.description = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getDescriptionBytes()
    {
      Object ref = this.description;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.description = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final com.google.protobuf.ByteString getTitleBytes()
    {
      Object ref = this.title;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.title = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getTitle()
    {
      Object ref = this.title;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.title = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getAuthorBytes()
    {
      Object ref = this.author;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.author = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getAuthor()
    {
      Object ref = this.author;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.author = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getSummaryBytes()
    {
      Object ref = this.summary;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.summary = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getSummary()
    {
      Object ref = this.summary;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.summary = s;
      }
      return s;
    }

    @Override
    public final boolean hasCreateTime()
    {
      return (this.bitField0 & 0x1) != 0;
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      // Binds the reflection accessors for this message and its builder on first use. The table
      // must be the one built for CacheInfo's descriptor, or reflective access maps to the wrong
      // fields.
      return AccountMsgProto.fifthFieldAccessorTable
          .ensureFieldAccessorsInitialized(CacheInfo.class, CacheInfo.Builder.class);
    }

    @Override
    public final boolean hasUpdateTime()
    {
      return (this.bitField0 & 0x2) != 0;
    }

    @Override
    public final boolean hasDownloadCount()
    {
      return (this.bitField0 & 0x4) != 0;
    }

    @Override
    public final boolean hasIcon()
    {
      return (this.bitField0 & 0x8) != 0;
    }

    @Override
    public final boolean hasUrl()
    {
      return (this.bitField0 & 0x10) != 0;
    }

    @Override
    public final boolean hasVersion()
    {
      return (this.bitField0 & 0x20) != 0;
    }

    @Override
    public final boolean hasPackageName()
    {
      return (this.bitField0 & 0x40) != 0;
    }

    @Override
    public final boolean hasSignature()
    {
      return (this.bitField0 & 0x80) != 0;
    }

    @Override
    public final boolean hasDescription()
    {
      return (this.bitField0 & 0x100) != 0;
    }

    @Override
    public final boolean hasTitle()
    {
      return (this.bitField0 & 0x200) != 0;
    }

    @Override
    public final boolean hasAuthor()
    {
      return (this.bitField0 & 0x400) != 0;
    }

    @Override
    public final boolean hasSummary()
    {
      return (this.bitField0 & 0x800) != 0;
    }

    @Override
    public final boolean isInitialized()
    {
      int isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      // createTime, updateTime and downloadCount are the required fields. A message lacking any of
      // them fails here, and that result is cached.
      if (!hasCreateTime())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUpdateTime())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDownloadCount())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final CacheInfo.Builder toBuilder()
    {
      // The default instance has nothing to copy, so it gets a fresh builder without a merge.
      return (this == DEFAULT_INSTANCE ? new CacheInfo.Builder() : new CacheInfo.Builder().mergeFrom(this));
    }

    @Override
    protected final CacheInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent)
    {
      return new Builder(paramBuilderParent);
    }

    @Override
    public final CacheInfo.Builder newBuilderForType()
    {
      return newBuilder();
    }

    @Override
    public final Parser<CacheInfo> getParserForType()
    {
      return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    @Override
    public final boolean equals(Object obj)
    {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof CacheInfo)) {
        return super.equals(obj);
      }
      CacheInfo other = (CacheInfo)obj;
      // Presence is compared before value, so a field explicitly set to its default value does not
      // equal the same field left unset.
      if (hasCreateTime() != other.hasCreateTime()) {
        return false;
      }
      if (hasCreateTime() && getCreateTime() != other.getCreateTime()) {
        return false;
      }
      if (hasUpdateTime() != other.hasUpdateTime()) {
        return false;
      }
      if (hasUpdateTime() && getUpdateTime() != other.getUpdateTime()) {
        return false;
      }
      if (hasDownloadCount() != other.hasDownloadCount()) {
        return false;
      }
      if (hasDownloadCount() && getDownloadCount() != other.getDownloadCount()) {
        return false;
      }
      if (hasIcon() != other.hasIcon()) {
        return false;
      }
      if (hasIcon() && !getIcon().equals(other.getIcon())) {
        return false;
      }
      if (hasUrl() != other.hasUrl()) {
        return false;
      }
      if (hasUrl() && !getUrl().equals(other.getUrl())) {
        return false;
      }
      if (hasVersion() != other.hasVersion()) {
        return false;
      }
      if (hasVersion() && !getVersion().equals(other.getVersion())) {
        return false;
      }
      if (hasPackageName() != other.hasPackageName()) {
        return false;
      }
      if (hasPackageName() && !getPackageName().equals(other.getPackageName())) {
        return false;
      }
      if (hasSignature() != other.hasSignature()) {
        return false;
      }
      if (hasSignature() && !getSignature().equals(other.getSignature())) {
        return false;
      }
      if (hasDescription() != other.hasDescription()) {
        return false;
      }
      if (hasDescription() && !getDescription().equals(other.getDescription())) {
        return false;
      }
      if (hasTitle() != other.hasTitle()) {
        return false;
      }
      if (hasTitle() && !getTitle().equals(other.getTitle())) {
        return false;
      }
      if (hasAuthor() != other.hasAuthor()) {
        return false;
      }
      if (hasAuthor() && !getAuthor().equals(other.getAuthor())) {
        return false;
      }
      if (hasSummary() != other.hasSummary()) {
        return false;
      }
      if (hasSummary() && !getSummary().equals(other.getSummary())) {
        return false;
      }
      // Unknown fields count toward equality, so two messages that differ only in fields this
      // class does not know are unequal.
      if (!this.unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode()
    {
      int hash = this.memoizedHashCode;
      // 0 doubles as "not computed", so a hash that happens to come out as 0 is recomputed on
      // every call.
      if (hash != 0) {
        return hash;
      }
      hash = getDescriptor().hashCode() + 779;
      if (hasCreateTime()) {
        // The field number is mixed in before the value, so equal values in different fields do
        // not hash alike. Unset fields add nothing, which matches equals skipping the values of
        // unset fields.
        hash = (hash * 37 + 1) * 53 + Internal.hashLong(getCreateTime());
      }
      if (hasUpdateTime()) {
        hash = (hash * 37 + 2) * 53 + Internal.hashLong(getUpdateTime());
      }
      if (hasDownloadCount()) {
        hash = (hash * 37 + 3) * 53 + Internal.hashLong(getDownloadCount());
      }
      if (hasIcon()) {
        hash = (hash * 37 + 4) * 53 + getIcon().hashCode();
      }
      if (hasUrl()) {
        hash = (hash * 37 + 5) * 53 + getUrl().hashCode();
      }
      if (hasVersion()) {
        hash = (hash * 37 + 6) * 53 + getVersion().hashCode();
      }
      if (hasPackageName()) {
        hash = (hash * 37 + 7) * 53 + getPackageName().hashCode();
      }
      if (hasSignature()) {
        hash = (hash * 37 + 8) * 53 + getSignature().hashCode();
      }
      if (hasDescription()) {
        hash = (hash * 37 + 9) * 53 + getDescription().hashCode();
      }
      if (hasTitle()) {
        hash = (hash * 37 + 10) * 53 + getTitle().hashCode();
      }
      if (hasAuthor()) {
        hash = (hash * 37 + 11) * 53 + getAuthor().hashCode();
      }
      if (hasSummary()) {
        hash = (hash * 37 + 12) * 53 + getSummary().hashCode();
      }
      hash = hash * 29 + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final int getSerializedSize()
    {
      int size = this.memoizedSize;
      // -1 marks the size as not yet computed. The cached value stays valid because the getters
      // only swap a field between equal String and ByteString forms.
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0 & 0x1) != 0) {
        size += com.google.protobuf.CodedOutputStream.computeUInt64Size(1, this.createTime);
      }
      if ((this.bitField0 & 0x2) != 0) {
        size += com.google.protobuf.CodedOutputStream.computeUInt64Size(2, this.updateTime);
      }
      if ((this.bitField0 & 0x4) != 0) {
        size += com.google.protobuf.CodedOutputStream.computeUInt64Size(3, this.downloadCount);
      }
      if ((this.bitField0 & 0x8) != 0) {
        size += GeneratedMessageV3.computeStringSize(4, this.icon);
      }
      if ((this.bitField0 & 0x10) != 0) {
        size += GeneratedMessageV3.computeStringSize(5, this.url);
      }
      if ((this.bitField0 & 0x20) != 0) {
        size += GeneratedMessageV3.computeStringSize(6, this.version);
      }
      if ((this.bitField0 & 0x40) != 0) {
        size += GeneratedMessageV3.computeStringSize(7, this.packageName);
      }
      if ((this.bitField0 & 0x80) != 0) {
        size += GeneratedMessageV3.computeStringSize(8, this.signature);
      }
      if ((this.bitField0 & 0x100) != 0) {
        size += GeneratedMessageV3.computeStringSize(9, this.description);
      }
      if ((this.bitField0 & 0x200) != 0) {
        size += GeneratedMessageV3.computeStringSize(10, this.title);
      }
      if ((this.bitField0 & 0x400) != 0) {
        size += GeneratedMessageV3.computeStringSize(11, this.author);
      }
      if ((this.bitField0 & 0x800) != 0) {
        size += GeneratedMessageV3.computeStringSize(12, this.summary);
      }
      // Unknown fields are counted as well, so the size matches what writeTo emits.
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    @Override
    protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
    {
      return new CacheInfo();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException
    {
      // Fields are written in field-number order, and only when their presence bit is set. Each
      // condition must match getSerializedSize exactly, or the precomputed size and the written
      // bytes disagree.
      if ((this.bitField0 & 0x1) != 0) {
        output.writeUInt64(1, this.createTime);
      }
      if ((this.bitField0 & 0x2) != 0) {
        output.writeUInt64(2, this.updateTime);
      }
      if ((this.bitField0 & 0x4) != 0) {
        output.writeUInt64(3, this.downloadCount);
      }
      if ((this.bitField0 & 0x8) != 0) {
        GeneratedMessageV3.writeString(output, 4, this.icon);
      }
      if ((this.bitField0 & 0x10) != 0) {
        GeneratedMessageV3.writeString(output, 5, this.url);
      }
      if ((this.bitField0 & 0x20) != 0) {
        GeneratedMessageV3.writeString(output, 6, this.version);
      }
      if ((this.bitField0 & 0x40) != 0) {
        GeneratedMessageV3.writeString(output, 7, this.packageName);
      }
      if ((this.bitField0 & 0x80) != 0) {
        GeneratedMessageV3.writeString(output, 8, this.signature);
      }
      if ((this.bitField0 & 0x100) != 0) {
        GeneratedMessageV3.writeString(output, 9, this.description);
      }
      if ((this.bitField0 & 0x200) != 0) {
        GeneratedMessageV3.writeString(output, 10, this.title);
      }
      if ((this.bitField0 & 0x400) != 0) {
        GeneratedMessageV3.writeString(output, 11, this.author);
      }
      if ((this.bitField0 & 0x800) != 0) {
        GeneratedMessageV3.writeString(output, 12, this.summary);
      }
      // Unknown fields are written last, after all known fields.
      this.unknownFields.writeTo(output);
    }
  }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its sixth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part6 {


    /**
     * Read accessors shared by a message and its builder. Each has or is method reports presence
     * or a flag, and string fields come in String and ByteString forms.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getAliasBytes();

        String getAccount();

        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        String getPayload();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasVersion2();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        com.google.protobuf.ByteString getBodyBytes();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean isEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();
    }

    /**
     * Read accessors shared by a message and its builder. Each has method reports whether its
     * field was explicitly set, independent of the value.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean getEnabled();

        com.google.protobuf.ByteString getAppNameBytes();

        boolean hasCode();

        boolean hasDescription();

        boolean hasSummary();

        boolean hasAppid();

        boolean hasEnabled();

        String getAppName();

        boolean hasChannelId();

        int getVersionCode();

        String getVersionName();

        int getAppid();

        com.google.protobuf.ByteString getAppKeyBytes();

        String getPackageName();

        boolean hasVersion();

        String getSignature();

        boolean hasAppVersion();

        int getVersion();

        com.google.protobuf.ByteString getChannelBytes();

        com.google.protobuf.ByteString getDescriptionBytes();
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its seventh part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part7 {


    /**
     * Read accessors that ItemInfo implements. Each field has a has method because a value getter
     * returns 0, false or an empty string when the field is unset, so the value alone cannot tell
     * unset from set-to-default.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        ByteString getAliasBytes();

        String getAccount();

        ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        ByteString getContentBytes();

        boolean hasContent();

        int getType();

        ByteString getExtraBytes();

        String getPayload();

        ByteString getAccountBytes();

        boolean hasPayload();

        boolean hasCode();

        int getCode();

        boolean hasSilent();

        ByteString getPayloadBytes();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getContent();

        boolean isForced();

        boolean hasEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasExtra();

        boolean isEnabled();

        String getAlias();

        boolean hasForced();

        String getExtra();
    }


    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean hasAppKey();

        ByteString getAppKeyBytes();

        boolean hasPackageName();

        boolean hasAppName();

        boolean hasChannelId();

        boolean hasVersionCode();

        boolean hasEnabled();

        String getAppKey();

        boolean hasAppid();

        int getVersionCode();

        String getPackageName();

        int getAppid();

        ByteString getPackageNameBytes();

        String getAppName();

        boolean hasVersion();

        String getChannelId();

        boolean getEnabled();

        int getVersion();

        ByteString getAppNameBytes();

        ByteString getChannelIdBytes();
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its eighth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part8 {


    /**
     * Read-only view implemented by both ItemInfo and its Builder, so code that only reads can
     * accept either. Every string field is exposed both as a String and as its UTF-8 ByteString.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        ByteString getDescriptionBytes();

        String getIconUrl();

        ByteString getBodyBytes();

        long getTimestamp();

        boolean hasForced();

        boolean hasTimestamp();

        ByteString getContentBytes();

        boolean hasContent();

        int getCount();

        ByteString getExtraBytes();

        String getToken();

        ByteString getIconUrlBytes();

        boolean hasToken();

        boolean hasVersion();

        int getVersion();

        boolean hasLocked();

        ByteString getTokenBytes();

        boolean hasCount();

        boolean hasIconUrl();

        boolean hasDescription();

        String getContent();

        boolean getVisible();

        boolean hasHidden();

        String getBody();

        boolean getForced();

        boolean getLocked();

        int getTotal();

        boolean hasBody();

        boolean hasTotal();

        boolean hasExtra();

        boolean getHidden();

        String getDescription();

        boolean hasVisible();

        String getExtra();
    }


    /**
     * Read-only view of the AppInfo fields. Each value has a has-accessor, and the string values
     * come in both String and ByteString form.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean hasAppid();

        ByteString getPackageNameBytes();

        boolean hasChannel();

        boolean hasEnabled();

        boolean hasPackageName();

        boolean getEnabled();

        boolean hasVersion();

        String getPackageName();

        boolean hasAppName();

        int getVersionCode();

        String getAppName();

        int getAppid();

        ByteString getAppNameBytes();

        String getVersionName();

        boolean hasVersionCode();

        String getChannel();

        boolean hasVersionName();

        int getVersion();

        ByteString getVersionNameBytes();

        ByteString getChannelBytes();
    }


    /**
     * A message with fourteen fields. Only version is required; the rest are optional with
     * presence tracking. Shared read accessors come from AuxMessageOrBuilder.
     */
    public static final class ItemInfo extends GeneratedMessageV3 implements AuxMessageOrBuilder {
        /**
         * Wire field numbers. Changing one breaks compatibility with data already encoded under
         * the old number.
         */
        public static final int VISIBLE_FIELD_NUMBER = 11;
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int CONTENT_FIELD_NUMBER = 6;
        /**
         * Parses without the required-field check, so messages missing version come back from this
         * parser without error.
         */
        @Deprecated
        public static final Parser<ItemInfo> PARSER = new AbstractParser<ItemInfo>() {
            @Override
            public ItemInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ItemInfo(input, extensionRegistry);
            }
        };
        /**
         * Each string field holds either a String or a ByteString. The accessors convert between
         * the two forms on demand and cache the result in place, which is why the field is
         * volatile.
         */
        private volatile Object body;
        private volatile Object iconUrl;
        private volatile Object description;
        private volatile Object content;
        private volatile Object extra;
        private volatile Object token;
        /**
         * Presence bits, one per field: 0x1 version, 0x2 timestamp, 0x4 body, 0x8 iconUrl, 0x10
         * description, 0x20 content, 0x40 extra, 0x80 count, 0x100 total, 0x200 hidden, 0x400
         * visible, 0x800 locked, 0x1000 forced, 0x2000 token. A field counts as set only when its
         * bit is on, whatever its stored value is.
         */
        private int bitField0;
        private boolean forced;
        private boolean locked;
        private boolean visible;
        private boolean hidden;
        private int total;
        private int count;
        private long timestamp;
        private int version;

        private static final ItemInfo DEFAULT_INSTANCE = new ItemInfo();
        private ItemInfo() {
            body = iconUrl = description = content = extra = token = "";
        }

        private ItemInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /** Parsing constructor: field n sets presence bit 1 << (n - 1). */
        private ItemInfo(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            try {
                for (int tag; (tag = input.readTag()) != 0; ) {
                    int n = tag >>> 3;
                    switch (tag) {
                        case 8: version = input.readInt32(); break;
                        case 16: timestamp = input.readInt64(); break;
                        case 26: body = input.readBytes(); break;
                        case 34: iconUrl = input.readBytes(); break;
                        case 42: description = input.readBytes(); break;
                        case 50: content = input.readBytes(); break;
                        case 58: extra = input.readBytes(); break;
                        case 64: count = input.readInt32(); break;
                        case 72: total = input.readInt32(); break;
                        case 80: hidden = input.readBool(); break;
                        case 88: visible = input.readBool(); break;
                        case 96: locked = input.readBool(); break;
                        case 104: forced = input.readBool(); break;
                        case 114: token = input.readBytes(); break;
                        default:
                            if (!parseUnknownField(input, unknown, registry, tag)) return;
                            continue;
                    }
                    bitField0 |= 1 << (n - 1);
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknown.build();
                makeExtensionsImmutable();
            }
        }

        public static ItemInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final ItemInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<ItemInfo> getParserForType() {
            return PARSER;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return fourthFieldAccessorTable.ensureFieldAccessorsInitialized(ItemInfo.class, Builder.class);
        }

        @Override
        public final boolean hasVersion() {
            return (bitField0 & 0x1) != 0;
        }

        @Override
        public final int getVersion() {
            return version;
        }

        @Override
        public final boolean hasTimestamp() {
            return (bitField0 & 0x2) != 0;
        }

        @Override
        public final long getTimestamp() {
            return timestamp;
        }

        @Override
        public final boolean hasBody() {
            return (bitField0 & 0x4) != 0;
        }

        @Override
        public final String getBody() {
            return text(body);
        }

        @Override
        public final ByteString getBodyBytes() {
            return bytes(body);
        }

        @Override
        public final boolean hasIconUrl() {
            return (bitField0 & 0x8) != 0;
        }

        @Override
        public final String getIconUrl() {
            return text(iconUrl);
        }

        @Override
        public final ByteString getIconUrlBytes() {
            return bytes(iconUrl);
        }

        @Override
        public final boolean hasDescription() {
            return (bitField0 & 0x10) != 0;
        }

        @Override
        public final String getDescription() {
            return text(description);
        }

        @Override
        public final ByteString getDescriptionBytes() {
            return bytes(description);
        }

        @Override
        public final boolean hasContent() {
            return (bitField0 & 0x20) != 0;
        }

        @Override
        public final String getContent() {
            return text(content);
        }

        @Override
        public final ByteString getContentBytes() {
            return bytes(content);
        }

        @Override
        public final boolean hasExtra() {
            return (bitField0 & 0x40) != 0;
        }

        @Override
        public final String getExtra() {
            return text(extra);
        }

        @Override
        public final ByteString getExtraBytes() {
            return bytes(extra);
        }

        @Override
        public final boolean hasCount() {
            return (bitField0 & 0x80) != 0;
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final boolean hasTotal() {
            return (bitField0 & 0x100) != 0;
        }

        @Override
        public final int getTotal() {
            return total;
        }

        @Override
        public final boolean hasHidden() {
            return (bitField0 & 0x200) != 0;
        }

        @Override
        public final boolean getHidden() {
            return hidden;
        }

        @Override
        public final boolean hasVisible() {
            return (bitField0 & 0x400) != 0;
        }

        @Override
        public final boolean getVisible() {
            return visible;
        }

        @Override
        public final boolean hasLocked() {
            return (bitField0 & 0x800) != 0;
        }

        @Override
        public final boolean getLocked() {
            return locked;
        }

        @Override
        public final boolean hasForced() {
            return (bitField0 & 0x1000) != 0;
        }

        @Override
        public final boolean getForced() {
            return forced;
        }

        @Override
        public final boolean hasToken() {
            return (bitField0 & 0x2000) != 0;
        }

        @Override
        public final String getToken() {
            return text(token);
        }

        @Override
        public final ByteString getTokenBytes() {
            return bytes(token);
        }


        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AuxMessageOrBuilder {
            /**
             * Same bit layout as the message's bitField0. buildPartial copies these bits one by
             * one, so the two layouts must stay in step.
             */
            private int bitField0;
            private int version;
            private long timestamp;
            private int count;
            private int total;
            private boolean hidden;
            private boolean visible;
            private boolean locked;
            private boolean forced;
            private Object body = "";
            private Object iconUrl = "";
            private Object description = "";
            private Object content = "";
            private Object extra = "";
            private Object token = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * ItemInfo uses the fourth descriptor, and getDescriptorForType below must return the
             * same one.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AccountMsgProto.fourthDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // The branch is empty because none of the fields shown is a nested message, so
                // there is no sub-builder to create up front.
                if (ItemInfo.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public final ByteString getDescriptionBytes() {
                Object ref = this.description;
                if (ref instanceof String) {
                    // The String is replaced by its UTF-8 bytes. A later getDescription decodes
                    // them again and, since ASCII and valid text round-trip, caches an equal
                    // String.
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.description = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public final Builder setContentBytes(ByteString value) {
                // Throws NullPointerException on null before the presence bit is touched, so a
                // rejected call leaves the builder unchanged.
                value.getClass();
                bitField0 |= 0x20;
                content = value;
                onChanged();
                return this;
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // The reflection table is bound to ItemInfo and its Builder the first time it is
                // needed. The same table is shared by every instance.
                return AccountMsgProto.fourthFieldAccessorTable.ensureFieldAccessorsInitialized(ItemInfo.class, ItemInfo.Builder.class);
            }

            public final Builder setDescription(String value) {
                value.getClass();
                bitField0 |= 0x10;
                this.description = value;
                onChanged();
                return this;
            }

            public final Builder setDescriptionBytes(ByteString value) {
                value.getClass();
                bitField0 |= 0x10;
                this.description = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                // Delegates to the reflective implementation. No field shown is repeated, so any
                // descriptor passed here must belong to another message type.
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final String getIconUrl() {
                Object ref = iconUrl;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    // The decoded String is cached only when the bytes are valid UTF-8. Otherwise
                    // the raw bytes are kept, so getIconUrlBytes still returns them unchanged
                    // while this getter decodes them again on every call. For example, a lone 0xFF
                    // byte stays stored as that one byte and is never replaced by its decoded
                    // text.
                    if (bytes.isValidUtf8()) {
                        iconUrl = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            public final Builder setVersion(int value) {
                bitField0 |= 1;
                this.version = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // version is the only field whose absence makes the message uninitialized. build()
                // throws without it, while buildPartial() and parsing still accept it.
                if (!hasVersion()) {
                    return false;
                }
                return true;
            }

            public final Builder setIconUrl(String value) {
                value.getClass();
                bitField0 |= 8;
                iconUrl = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getBodyBytes() {
                Object ref = body;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    body = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public final Builder setIconUrlBytes(ByteString value) {
                value.getClass();
                bitField0 |= 8;
                iconUrl = value;
                onChanged();
                return this;
            }

            @Override
            public final long getTimestamp() {
                return timestamp;
            }

            public final Builder setBody(String value) {
                value.getClass();
                bitField0 |= 4;
                body = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasForced() {
                return (bitField0 & 0x1000) != 0;
            }

            @Override
            public final boolean hasTimestamp() {
                return (bitField0 & 2) != 0;
            }

            public final Builder setBodyBytes(ByteString value) {
                value.getClass();
                bitField0 |= 4;
                body = value;
                onChanged();
                return this;
            }

            public final Builder setCount(int value) {
                bitField0 |= 0x80;
                count = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder setTimestamp(long value) {
                bitField0 |= 2;
                timestamp = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public final ByteString getContentBytes() {
                Object ref = content;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    content = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public final ItemInfo build() {
                // buildPartial never validates, so the required-field check has to run here on the
                // result.
                ItemInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final ItemInfo buildPartial() {
                ItemInfo result = new ItemInfo(this);
                int fromBitField0 = bitField0;
                int toBitField0;
                // Numeric and boolean fields are copied only when their bit is set. An unset field
                // keeps whatever value the new message was constructed with.
                if ((fromBitField0 & 1) != 0) {
                    result.version = version;
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                if ((fromBitField0 & 2) != 0) {
                    result.timestamp = timestamp;
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    toBitField0 |= 4;
                }
                // String fields are copied whether or not their bit is set. Unset ones carry the
                // builder default "", and only the presence bit tells them apart from an explicit
                // empty string.
                result.body = body;
                if ((fromBitField0 & 8) != 0) {
                    toBitField0 |= 8;
                }
                result.iconUrl = iconUrl;
                if ((fromBitField0 & 0x10) != 0) {
                    toBitField0 |= 0x10;
                }
                result.description = description;
                if ((fromBitField0 & 0x20) != 0) {
                    toBitField0 |= 0x20;
                }
                result.content = content;
                if ((fromBitField0 & 0x40) != 0) {
                    toBitField0 |= 0x40;
                }
                result.extra = this.extra;
                if ((fromBitField0 & 0x80) != 0) {
                    result.count = count;
                    toBitField0 |= 0x80;
                }
                if ((fromBitField0 & 0x100) != 0) {
                    result.total = total;
                    toBitField0 |= 0x100;
                }
                if ((fromBitField0 & 0x200) != 0) {
                    result.hidden = hidden;
                    toBitField0 |= 0x200;
                }
                if ((fromBitField0 & 0x400) != 0) {
                    result.visible = visible;
                    toBitField0 |= 0x400;
                }
                if ((fromBitField0 & 0x800) != 0) {
                    result.locked = locked;
                    toBitField0 |= 0x800;
                }
                if ((fromBitField0 & 0x1000) != 0) {
                    result.forced = forced;
                    toBitField0 |= 0x1000;
                }
                // token is the last field (0x2000). Its bit is folded in the same way as the
                // others before the combined bits are stored on the result.
                int resultBits = (fromBitField0 & 0x2000) != 0 ? toBitField0 | 0x2000 : toBitField0;
                result.token = token;
                result.bitField0 = resultBits;
                // Marks the builder as built, so later changes are reported to a parent builder as
                // new edits.
                onBuilt();
                return result;
            }

            @Override
            public final boolean hasContent() {
                return (bitField0 & 0x20) != 0;
            }

            @Override
            public final Builder clear() {
                super.clear();
                version = 0;
                // Every presence bit from 0x1 through 0x2000 is cleared here and in the next
                // statement, so after clear() hasVersion() is false and build() fails until
                // setVersion is called.
                int bits = bitField0 & ~1;
                timestamp = 0L;
                body = "";
                iconUrl = "";
                description = "";
                content = "";
                extra = "";
                count = 0;
                total = 0;
                hidden = false;
                visible = false;
                locked = false;
                forced = false;
                token = "";
                bitField0 = bits & ~2 & ~4 & ~8 & ~0x10 & ~0x20 & ~0x40 & ~0x80 & ~0x100 & ~0x200 & ~0x400 & ~0x800 & ~0x1000
                        & ~0x2000;
                return this;
            }

            public final Builder clearToken() {
                bitField0 &= ~0x2000;
                // Resets to the default instance's value rather than a literal, so the cleared
                // value matches what an unset message reports.
                token = ItemInfo.getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            @Override
            public final Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public final Builder clearHidden() {
                bitField0 &= ~0x200;
                hidden = false;
                onChanged();
                return this;
            }

            public final Builder clearVisible() {
                bitField0 &= ~0x400;
                visible = false;
                onChanged();
                return this;
            }

            public final Builder clearLocked() {
                bitField0 &= ~0x800;
                locked = false;
                onChanged();
                return this;
            }

            public final Builder clearExtra() {
                bitField0 &= ~0x40;
                extra = ItemInfo.getDefaultInstance().getExtra();
                onChanged();
                return this;
            }

            @Override
            public final int getCount() {
                return count;
            }

            @Override
            public final ByteString getExtraBytes() {
                Object ref = this.extra;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.extra = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public final Builder clearForced() {
                bitField0 &= ~0x1000;
                forced = false;
                onChanged();
                return this;
            }

            @Override
            public final String getToken() {
                Object ref = this.token;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.token = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            @Override
            public final ByteString getIconUrlBytes() {
                Object ref = iconUrl;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    iconUrl = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            public final Builder clearTotal() {
                bitField0 &= ~0x100;
                total = 0;
                onChanged();
                return this;
            }

            public final Builder clearContent() {
                bitField0 &= ~0x20;
                content = ItemInfo.getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasToken() {
                return (bitField0 & 0x2000) != 0;
            }

            @Override
            public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final boolean hasVersion() {
                return (bitField0 & 1) != 0;
            }

            public final Builder clearDescription() {
                bitField0 &= ~0x10;
                description = ItemInfo.getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            @Override
            public final int getVersion() {
                return version;
            }

            @Override
            public final boolean hasLocked() {
                return (bitField0 & 0x800) != 0;
            }

            public final Builder clearVersion() {
                bitField0 &= ~1;
                version = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder clone() {
                return super.clone();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return AccountMsgProto.fourthDescriptor;
            }

            public final Builder clearIconUrl() {
                bitField0 &= ~8;
                iconUrl = ItemInfo.getDefaultInstance().getIconUrl();
                onChanged();
                return this;
            }

            @Override
            public final ByteString getTokenBytes() {
                Object ref = this.token;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.token = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public final boolean hasCount() {
                return (bitField0 & 0x80) != 0;
            }

            @Override
            public final boolean hasIconUrl() {
                return (bitField0 & 8) != 0;
            }

            public final Builder clearBody() {
                bitField0 &= ~4;
                body = ItemInfo.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            public final Builder clearCount() {
                bitField0 &= ~0x80;
                count = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasDescription() {
                return (bitField0 & 0x10) != 0;
            }

            public final Builder clearTimestamp() {
                bitField0 &= ~2;
                timestamp = 0L;
                onChanged();
                return this;
            }

            @Override
            public final String getContent() {
                Object ref = content;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        content = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            @Override
            public final boolean getVisible() {
                return visible;
            }

            @Override
            public final boolean hasHidden() {
                return (bitField0 & 0x200) != 0;
            }

            @Override
            public final ItemInfo getDefaultInstanceForType() {
                return ItemInfo.getDefaultInstance();
            }

            @Override
            public final String getBody() {
                Object ref = body;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        body = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            @Override
            public final boolean getForced() {
                return forced;
            }

            @Override
            public final boolean getLocked() {
                return locked;
            }

            @Override
            public final int getTotal() {
                return total;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // If parsing fails partway, the fields read before the error are still merged into
                // this builder before the exception is rethrown. The builder can therefore hold
                // partial data after a failed call.
                ItemInfo parsedMessage = null;
                ItemInfo result;
                try {
                    try {
                        result = ItemInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ItemInfo) e.getUnfinishedMessage();
                        // Rethrows the underlying IOException when the protobuf error wraps one,
                        // otherwise the protobuf exception itself.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
                // Only reached when parsing finished. The parsed message is merged field by field,
                // so fields it lacks keep their current builder values.
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                // An ItemInfo takes the direct field-by-field path. Any other message falls back
                // to the reflective merge in the superclass.
                if (other instanceof ItemInfo) {
                    return mergeFrom((ItemInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(ItemInfo other) {
                // An identity check against the shared default instance. It has no fields set, so
                // merging it would change nothing.
                if (other == ItemInfo.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Absent fields, even ones
                // with non-default stored values, leave the current value alone.
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasBody()) {
                    // The string reference is copied as it is, String or ByteString, without
                    // decoding. Setters are bypassed because the value cannot be null here.
                    bitField0 |= 4;
                    body = other.body;
                    onChanged();
                }
                if (other.hasIconUrl()) {
                    bitField0 |= 8;
                    iconUrl = other.iconUrl;
                    onChanged();
                }
                if (other.hasDescription()) {
                    bitField0 |= 0x10;
                    description = other.description;
                    onChanged();
                }
                if (other.hasContent()) {
                    bitField0 |= 0x20;
                    content = other.content;
                    onChanged();
                }
                if (other.hasExtra()) {
                    bitField0 |= 0x40;
                    extra = other.extra;
                    onChanged();
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (other.hasHidden()) {
                    setHidden(other.getHidden());
                }
                if (other.hasVisible()) {
                    setVisible(other.getVisible());
                }
                if (other.hasLocked()) {
                    setLocked(other.getLocked());
                }
                if (other.hasForced()) {
                    setForced(other.getForced());
                }
                if (other.hasToken()) {
                    bitField0 |= 0x2000;
                    token = other.token;
                    onChanged();
                }
                // Unknown fields from other are combined with this builder's own rather than
                // replacing them.
                mergeUnknownFields(other.unknownFields);
                // Called even when other set no fields, so a parent builder is always notified of
                // a merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean hasBody() {
                return (bitField0 & 4) != 0;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean hasTotal() {
                return (bitField0 & 0x100) != 0;
            }

            public final Builder setToken(String value) {
                value.getClass();
                bitField0 |= 0x2000;
                this.token = value;
                onChanged();
                return this;
            }

            public final Builder setTokenBytes(ByteString value) {
                value.getClass();
                bitField0 |= 0x2000;
                this.token = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final boolean hasExtra() {
                return (bitField0 & 0x40) != 0;
            }

            @Override
            public final boolean getHidden() {
                return hidden;
            }

            public final Builder setHidden(boolean value) {
                bitField0 |= 0x200;
                hidden = value;
                onChanged();
                return this;
            }

            public final Builder setVisible(boolean value) {
                bitField0 |= 0x400;
                this.visible = value;
                onChanged();
                return this;
            }

            public final Builder setLocked(boolean value) {
                bitField0 |= 0x800;
                this.locked = value;
                onChanged();
                return this;
            }

            @Override
            public final String getDescription() {
                Object ref = this.description;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.description = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            public final Builder setExtra(String value) {
                value.getClass();
                bitField0 |= 0x40;
                this.extra = value;
                onChanged();
                return this;
            }

            public final Builder setExtraBytes(ByteString value) {
                value.getClass();
                bitField0 |= 0x40;
                this.extra = value;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasVisible() {
                return (bitField0 & 0x400) != 0;
            }

            @Override
            public final String getExtra() {
                Object ref = this.extra;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String str = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.extra = str;
                    }
                    return str;
                }
                return (String) ref;
            }

            public final Builder setForced(boolean value) {
                bitField0 |= 0x1000;
                this.forced = value;
                onChanged();
                return this;
            }

            public final Builder setTotal(int value) {
                bitField0 |= 0x100;
                this.total = value;
                onChanged();
                return this;
            }

            public final Builder setContent(String value) {
                value.getClass();
                bitField0 |= 0x20;
                content = value;
                onChanged();
                return this;
            }

            /**
             * Used for a builder nested in a parent builder. Changes reported through onChanged
             * propagate to that parent.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its ninth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part9 {


    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getAliasBytes();
        String getAccount();
        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        String getPayload();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasVersion2();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        com.google.protobuf.ByteString getBodyBytes();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean isEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();
    }


    public interface AppInfoOrBuilder extends MessageOrBuilder {
        boolean getEnabled();

        com.google.protobuf.ByteString getAppNameBytes();

        boolean hasCode();

        boolean hasDescription();

        boolean hasSummary();

        boolean hasAppid();

        boolean hasEnabled();

        String getAppName();

        boolean hasChannelId();

        int getVersionCode();

        String getVersionName();

        int getAppid();

        com.google.protobuf.ByteString getAppKeyBytes();

        String getPackageName();

        boolean hasVersion();

        String getSignature();

        boolean hasAppVersion();

        int getVersion();

        com.google.protobuf.ByteString getChannelBytes();

        com.google.protobuf.ByteString getDescriptionBytes();
    }


    public interface CacheItemOrBuilder extends MessageOrBuilder {
        com.google.protobuf.ByteString getAliasBytes();

        String getAccount();

        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean isEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();
    }


    /**
     * Every string field here starts as "" rather than null, so the lazy getters always find a
     * String or a ByteString.
     */
    public abstract static class CacheItem extends GeneratedMessageV3 implements AccountMsgProto.CacheItemOrBuilder {
        public static final int RETRY_COUNT_FIELD_NUMBER = 8;
        public static final int ENABLED_FIELD_NUMBER = 9;
        public static final int FLAG_P_FIELD_NUMBER = 10;
        public static final int FLAG_Q_FIELD_NUMBER = 11;
        public static final int FLAG_R_FIELD_NUMBER = 12;
        public static final int COUNT_FIELD_NUMBER = 13;
        private static final long serialVersionUID = 0L;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 3;
        public static final int VERSION_FIELD_NUMBER = 4;
        public static final int SEQUENCE_FIELD_NUMBER = 5;
        public static final int EXTRA_FIELD_NUMBER = 6;
        public static final int PRIORITY_FIELD_NUMBER = 7;
        private static final AccountMsgProto.CacheItem DEFAULT_INSTANCE = new AccountMsgProto.CacheItem();
        @Deprecated
        public static final Parser<AccountMsgProto.CacheItem> PARSER = AccountMsgProto.CacheItem.PARSER;
        private byte memoizedIsInitialized = -1;
        private volatile Object name;
        private volatile Object account;
        private volatile Object alias;
        private volatile Object extra;
        private volatile Object content;
        private int bitField;
        private boolean flagR;
        private boolean flagQ;
        private boolean flagP;
        private boolean enabled;
        private int retryCount;
        private int priority;
        private long sequence;
        private int code;

        private CacheItem() {
            name = "";
            account = "";
            alias = "";
            extra = "";
            content = "";
        }

        public static AccountMsgProto.CacheItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return secondDescriptor;
        }

        public static AccountMsgProto.CacheItem.CacheItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AccountMsgProto.CacheItem.CacheItemBuilder newBuilder(AccountMsgProto.CacheItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AccountMsgProto.CacheItem parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static AccountMsgProto.CacheItem parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, registry);
        }

        public static AccountMsgProto.CacheItem parseFrom(com.google.protobuf.ByteString bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static AccountMsgProto.CacheItem parseFrom(com.google.protobuf.ByteString bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, registry);
        }

        public static AccountMsgProto.CacheItem parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AccountMsgProto.CacheItem parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public static AccountMsgProto.CacheItem parseFrom2(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static AccountMsgProto.CacheItem parseFrom2(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, registry);
        }

        public static AccountMsgProto.CacheItem parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static AccountMsgProto.CacheItem parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, registry);
        }

        public static AccountMsgProto.CacheItem parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        public static AccountMsgProto.CacheItem parseFrom(byte[] bs, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, registry);
        }

        public static Parser<AccountMsgProto.CacheItem> parser() {
            return PARSER;
        }

        @Override
        public final com.google.protobuf.ByteString getAliasBytes() {
            // Replaces the String with its UTF-8 encoding, so later calls reuse the same bytes.
            Object ref = alias;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                alias = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its tenth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part10 {


	/**
	 * Read-only view of an account message. Each value comes with a has-method, so an unset field
	 * can be told apart from one set to its default.
	 */
	public interface AuxMessageOrBuilder extends MessageOrBuilder {

		boolean hasAlias();

		java.lang.String getAlias();

		ByteString getAliasBytes();

		boolean hasExtra();

		String getExtra();
		com.google.protobuf.ByteString getExtraBytes();

		boolean hasType();

		int getType();

		boolean hasContent();
		String getContent();
		com.google.protobuf.ByteString getContentBytes();

		boolean hasCode();

		int getCode();

		boolean hasSequence();

		long getSequence();

		boolean hasToken();

		String getToken();

		ByteString getTokenBytes();

		boolean hasAccount();

		String getAccount();

		ByteString getAccountBytes();

		boolean hasData();

		String getData();

		ByteString getDataBytes();

		boolean hasStatus();

		int getStatus();

		boolean hasEnabled();

		boolean isEnabled();

		boolean hasForced();

		boolean isForced();

		boolean hasSilent();

		boolean isSilent();

		boolean hasHidden();

		boolean isHidden();
	}


	public interface AppInfoOrBuilder extends MessageOrBuilder{

	  boolean hasAppid();

	  int getAppid();

	  boolean hasAppName();

	  java.lang.String getAppName();

	  com.google.protobuf.ByteString
	      getAppNameBytes();

	  boolean hasAppKey();

	  java.lang.String getAppKey();

	  com.google.protobuf.ByteString
	      getAppKeyBytes();

	  boolean hasPackageName();

	  java.lang.String getPackageName();

	  com.google.protobuf.ByteString
	      getPackageNameBytes();

	  boolean hasVersionCode();

	  int getVersionCode();

	  boolean hasVersionName();

	  java.lang.String getVersionName();

	  com.google.protobuf.ByteString
	      getVersionNameBytes();

	  boolean hasTargetid();

	  int getTargetid();

	  boolean hasEnabled();

	  boolean getEnabled();

	}


	/**
	 * Read view shared by CacheItem and its builder. String fields can be read either as decoded
	 * text or as raw bytes.
	 */
	public interface CacheItemOrBuilder extends MessageOrBuilder {

		boolean hasCode();

		int getCode();

		boolean hasSequence();

		long getSequence();

		boolean hasToken();

		String getToken();

		ByteString getTokenBytes();

		boolean hasAccount();

		String getAccount();

		ByteString getAccountBytes();

		boolean hasAlias();

		String getAlias();

		ByteString getAliasBytes();

		boolean hasExtra();

		String getExtra();

		ByteString getExtraBytes();

		boolean hasContent();

		String getContent();

		ByteString getContentBytes();

		boolean hasType();

		int getType();

		boolean hasStatus();

		int getStatus();

		boolean hasEnabled();

		boolean isEnabled();

		boolean hasForced();

		boolean isForced();

		boolean hasSilent();

		boolean isSilent();

		boolean hasHidden();

		boolean isHidden();
	}


	/**
	 * Immutable message parsed from or written to the protobuf wire format. Field numbers 1 to 13
	 * map to bits 0x1 to 0x1000 of bitField0, which record which fields are present.
	 */
	public static final class CacheItem extends
      GeneratedMessageV3
          implements CacheItemOrBuilder {

    public static final int SEQUENCE_FIELD_NUMBER = 2;
    public static final int ALIAS_FIELD_NUMBER = 5;

    /**
     * Has no fields set. It is returned by getDefaultInstanceForType, and toBuilder gives it a
     * fresh builder.
     */
    private static final CacheItem DEFAULT_INSTANCE = new CacheItem();

    @Deprecated
    public static final Parser<CacheItem> PARSER =
  	  new AbstractParser<CacheItem>() {
  	// Parses without checking that the required field 1 is present, so the result may fail
  	// isInitialized.
  	@Override
  	public CacheItem parsePartialFrom(com.google.protobuf.CodedInputStream input,
  	                                  ExtensionRegistryLite extensionRegistry)
  	      throws InvalidProtocolBufferException {
  	  return new CacheItem(input, extensionRegistry); }
  	  };

    /**
     * -1 means not yet checked, 0 means missing a required field, and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each string field holds a ByteString after parsing and may later hold the decoded String.
     * Volatile makes the swap visible to other threads, and either form is valid, so a race only
     * repeats the conversion.
     */
    private volatile Object name;
    private volatile Object account;
    private volatile Object alias;
    private volatile Object extra;
    private volatile Object content;
    private int bitField0;
    private boolean flagR;
    private boolean flagQ;
    private boolean flagP;
    private boolean enabled;
    private int retryCount;
    private int priority;
    private long sequence;
    private int code;

    private CacheItem() {
        name = account = alias = extra = content = "";
    }

    public static CacheItemBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

        /** Builder of this version of CacheItem: it sets fields through the accessor table. */
        public static final class CacheItemBuilder extends GeneratedMessageV3.Builder<CacheItemBuilder> {
            private CacheItemBuilder() {
            }

            private CacheItemBuilder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public CacheItem getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public CacheItem build() {
                return buildPartial();
            }

            @Override
            public CacheItem buildPartial() {
                CacheItem result = new CacheItem(this);
                onBuilt();
                return result;
            }
        }

    private CacheItem(
  	      com.google.protobuf.CodedInputStream input,
  	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
  	      throws com.google.protobuf.InvalidProtocolBufferException {
  	    this();
  	    // A null registry fails fast here, before any input is read.
  	    if (extensionRegistry == null) {
  	      throw new NullPointerException();
  	    }
  	    UnknownFieldSet.Builder unknownFields =
  	        com.google.protobuf.UnknownFieldSet.newBuilder();
  	    try {
  	    boolean done = false;
  	    while (!done) {
  	      // A tag is the field number shifted left by 3, plus the wire type. For example 26 = 3 <<
  	      // 3 | 2 is field 3 as length-delimited bytes, and 8 = 1 << 3 | 0 is field 1 as a varint.
  	      // A tag of 0 means the input has ended.
  	      int tag = input.readTag();

  	      switch (tag) {
  	        case 0:
  	          done = true;
  	          break;
  	        case 8: {
  	          bitField0 |= 0x00000001;
  	          code = input.readInt32();
  	          break;
  	        }
  	        case 16: {
  	          bitField0 |= 0x00000002;
  	          sequence = input.readInt64();
  	          break;
  	        }
  	        case 26: {
  	          // String fields are kept as raw bytes here. UTF-8 decoding waits until a getter asks
  	          // for text, so invalid bytes do not fail the parse.
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000004;
  	          name = bs;
  	          break;
  	        }
  	        case 34: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000008;
  	          account = bs;
  	          break;
  	        }
  	        case 42: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000010;
  	          alias = bs;
  	          break;
  	        }
  	        case 50: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000020;
  	          extra = bs;
  	          break;
  	        }
  	        case 58: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000040;
  	          content = bs;
  	          break;
  	        }
  	        case 64: {
  	          bitField0 |= 0x00000080;
  	          priority = input.readInt32();
  	          break;
  	        }
  	        case 72: {
  	          bitField0 |= 0x00000100;
  	          retryCount = input.readInt32();
  	          break;
  	        }
  	        case 80: {
  	          bitField0 |= 0x00000200;
  	          enabled = input.readBool();
  	          break;
  	        }
  	        case 88: {
  	          bitField0 |= 0x00000400;
  	          flagP = input.readBool();
  	          break;
  	        }
  	        case 96: {
  	          bitField0 |= 0x00000800;
  	          flagQ = input.readBool();
  	          break;
  	        }
  	        case 104: {
  	          bitField0 |= 0x00001000;
  	          flagR = input.readBool();
  	          break;
  	        }
  	        default: {
  	        	// Unrecognized fields are kept so they are written back out unchanged. A false
  	        	// return ends parsing at an end-group tag.
  	        	if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
					done = true;
				}
  	          break;
  	        }
  	      }
  	    }
  	  } catch (InvalidProtocolBufferException e) {
  	    // Attaches the partly built message so callers can inspect what was read before the
  	    // failure.
  	    throw e.setUnfinishedMessage(this);
  	  } catch (IOException e) {
  	    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
  	  } finally {
  	    // Runs on failure too, so the unfinished message handed to the exception still has its
  	    // unknown fields and immutable extensions.
  	    this.unknownFields = unknownFields.build();
  	    makeExtensionsImmutable();
  	  }
  	}

    private CacheItem(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    @Override
    public Parser<CacheItem> getParserForType() {
        return PARSER;
      }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // field 1 is required
      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public boolean hasCode() {
      return ((bitField0 & 0x00000001) != 0);
    }

    public int getCode() {
      return code;
    }

    /**
     * Presence bit 0x80 belongs to wire field 8, which is stored in priority.
     */
    public boolean hasType() {
        return (bitField0 & 0x00000080) != 0;
      }

      /**
       * Returns wire field 8, the priority value.
       */
      public int getType() {
        return priority;
      }

    public boolean hasSequence() {
      return ((bitField0 & 0x00000002) != 0);
    }

    public long getSequence() {
      return sequence;
    }

    /**
     * Token is wire field 3, stored in name.
     */
    public boolean hasToken() {
      return (bitField0 & 0x00000004) != 0;
    }

    public String getToken() {
        // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
        // bytes stay in place, so getTokenBytes and writeTo return them unchanged rather than
        // replacement characters.
        Object ref = name;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name = s;
          }
          return s;
        }
      }

    public ByteString getTokenBytes() {
        Object ref = name;
        if (ref instanceof String) {
          // Caches the encoded bytes, so later byte reads and serialization do not encode again.
          ByteString b = ByteString.copyFromUtf8((String) ref);
          name = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

    public boolean hasAccount() {
      return ((bitField0 & 0x00000008) != 0);
    }

    public String getAccount() {
        Object ref = account;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            account = s;
          }
          return s;
        }
      }

    public ByteString getAccountBytes() {
        Object ref = account;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          account = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

    public boolean hasAlias() {
      return ((bitField0 & 0x00000010) != 0);

    }

    public String getAlias() {
      Object ref = alias;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          alias = s;
        }
        return s;
      }
    }

    public ByteString getAliasBytes() {
      Object ref = alias;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        alias = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasExtra() {
      return (bitField0 & 0x00000020) != 0;
    }

    public String getExtra() {
      Object ref = extra;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extra = s;
        }
        return s;
      }
    }

    public com.google.protobuf.ByteString getExtraBytes() {
      Object ref = extra;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        extra = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public boolean hasContent() {
      return (bitField0 & 0x00000040) !=0;
    }

    public String getContent() {
      Object ref = content;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content = s;
        }
        return s;
      }
    }

    public ByteString getContentBytes() {
      Object ref = content;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        content = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

        public boolean hasEnabled() {
          return ((bitField0 & 0x00000200) != 0);
        }

        public boolean isEnabled() {
          return enabled;
        }

        public boolean hasForced() {
          return ((bitField0 & 0x00000400) != 0);
        }

        /**
         * Wire field 11 is stored in flagP, field 12 in flagQ, and field 13 in flagR.
         */
        public boolean isForced() {
          return flagP;
        }

        public boolean hasSilent() {
          return ((bitField0 & 0x00000800) != 0);
        }

        public boolean isSilent() {
          return flagQ;
        }

        public boolean hasHidden() {
          return ((bitField0 & 0x00001000) != 0);
        }

        public boolean isHidden() {
          return flagR;
        }

        /**
         * Status is wire field 9, stored in retryCount.
         */
        public boolean hasStatus() {
          return ((bitField0 & 0x00000100) != 0);
        }

        public int getStatus() {
          return retryCount;
        }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

      @Override
      public CacheItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    @Override
    public void writeTo(CodedOutputStream output) 
                        throws IOException {
      if (((bitField0 & 0x00000001) != 0)) {
        output.writeInt32(1, code);
      }
      if (((bitField0 & 0x00000002) != 0)) {
        output.writeInt64(SEQUENCE_FIELD_NUMBER, sequence);
      }if (((bitField0 & 0x00000004) != 0)) {
        writeString(output, 3, name);
      }
      if (((bitField0 & 0x00000008) != 0)) {
        writeString(output, 4, account);
      }
      if (((bitField0 & 0x00000010) != 0)) {
        writeString(output, ALIAS_FIELD_NUMBER, alias);
      }
      if (((bitField0 & 0x00000020) != 0)) {
    	  writeString(output, 6, extra);
      }
      if (((bitField0 & 0x00000040) != 0)) {
    	  writeString(output, 7, content);
      }
      if (((bitField0 & 0x00000080) != 0)) {
        output.writeInt32(8, priority);
      }
      if (((bitField0 & 0x00000100) != 0)) {
        output.writeInt32(9, retryCount);
      }
      if (((bitField0 & 0x00000200) != 0)) {
        output.writeBool(10, enabled);
      }
      if (((bitField0 & 0x00000400) != 0)) {
        output.writeBool(11, flagP);
      }
      if (((bitField0 & 0x00000800) != 0)) {
        output.writeBool(12, flagQ);
      }
      if (((bitField0 & 0x00001000) != 0)) {
        output.writeBool(13, flagR);
      }

      // Unknown fields are written last, after every known field.
      unknownFields.writeTo(output);

    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. Caching is sound because field values never change after
      // construction, only the form of the strings.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(1, code);
      }
      if (((bitField0 & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeInt64Size(SEQUENCE_FIELD_NUMBER, sequence);
      }      
      if (((bitField0 & 0x00000004) != 0)) {
        size += computeStringSize(3, name);
      }
      if (((bitField0 & 0x00000008) != 0)) {
        size += computeStringSize(4, account);
      }
      if (((bitField0 & 0x00000010) != 0)) {
        size += computeStringSize(ALIAS_FIELD_NUMBER, alias);
      }
      if (((bitField0 & 0x00000020) != 0)) {
    	  size += computeStringSize(6, extra);
      }
      if (((bitField0 & 0x00000040) != 0)) {
    	  size += computeStringSize(7, content);
      }
      if (((bitField0 & 0x00000080) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(8, priority);
      }
      if (((bitField0 & 0x00000100) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(9, retryCount);
      }
      if (((bitField0 & 0x00000200) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(10, enabled);
      }
      if (((bitField0 & 0x00000400) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(11, flagP);
      }
      if (((bitField0 & 0x00000800) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(12, flagQ);
      }
      if (((bitField0 & 0x00001000) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(13, flagR);
      }
      size += unknownFields.getSerializedSize();

      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CacheItem)) {
        // Objects that are not CacheItem fall back to the base class comparison.
        return super.equals(obj);
      }
      CacheItem other = (CacheItem) obj;

      boolean result = true;
      result = result && (hasCode() == other.hasCode());
      if (hasCode()) {
        result = result && (getCode()
            == other.getCode());
      }
      result = result && (hasSequence() == other.hasSequence());
      if (hasSequence()) {
        result = result && (getSequence()
            == other.getSequence());
      }
            result = result && (hasToken() == other.hasToken());
      if (hasToken()) {
        // Compares the decoded text, so two byte sequences that decode to the same String count as
        // equal here.
        result = result && getToken()
            .equals(other.getToken());
      }
      result = result && (hasAccount() == other.hasAccount());
      if (hasAccount()) {
        result = result && getAccount()
            .equals(other.getAccount());
      }
      result = result && (hasAlias() == other.hasAlias());
      if (hasAlias()) {
        result = result && getAlias()
            .equals(other.getAlias());
      }
      result = result && (hasExtra() == other.hasExtra());
      if (hasExtra()) {
        result = result && getExtra()
            .equals(other.getExtra());
      }
      result = result && (hasContent() == other.hasContent());
      if (hasContent()) {
        result = result && getContent()
            .equals(other.getContent());
      }
      result = result && (hasType() == other.hasType());
      if (hasType()) {
        result = result && (getType()
            == other.getType());
      }
      result = result && (hasStatus() == other.hasStatus());
      if (hasStatus()) {
        result = result && (getStatus()
            == other.getStatus());
      }
      result = result && (hasEnabled() == other.hasEnabled());
      if (hasEnabled()) {
        result = result && (isEnabled() 
            == other.isEnabled());
      }
      result = result && (hasForced() == other.hasForced());
			if (hasForced()) {
				result = result && (isForced() == other.isForced());
			}
			result = result && (hasSilent() == other.hasSilent());
			if (hasSilent()) {
				result = result && (isSilent() == other.isSilent());
			}
			result = result && (hasHidden() == other.hasHidden());
			if (hasHidden()) {
				result = result && (isHidden() == other.isHidden());
			}

      // Two messages that differ only in unknown fields are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }
    
  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    // Only present fields are mixed in, following the same presence rules as equals. Each value is
    // preceded by its field number, so one value in different fields hashes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCode()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getCode();
    }
    if (hasSequence()) {
      hash = (37 * hash) + SEQUENCE_FIELD_NUMBER;
      // Folds the 64-bit sequence into an int for mixing.
      hash = (53 * hash) + Internal.hashLong(
          getSequence());
    }
    if (hasToken()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getToken().hashCode();
    }
    if (hasAccount()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getAccount().hashCode();
      }
    if (hasAlias()) {
      hash = (37 * hash) + ALIAS_FIELD_NUMBER;
      hash = (53 * hash) + getAlias().hashCode();
    }
    if (hasExtra()) {
    	hash = (37 * hash) + 6;
    	hash = (53 * hash) + getExtra().hashCode();
    }
    if (hasContent()) {
    	hash = (37 * hash) + 7;
    	hash = (53 * hash) + getContent().hashCode();
    }
    if (hasType()) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getType();
      }
    if (hasStatus()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getStatus();
      }
    if (hasEnabled()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + Internal.hashBoolean(
            isEnabled());
      }
        if (hasForced()) {
        			hash = (37 * hash) + 11;
          hash = (53 * hash) + Internal.hashBoolean(isForced());
        }
        if (hasSilent()) {
        			hash = (37 * hash) + 12;
          hash = (53 * hash) + Internal.hashBoolean(isSilent());
        }
        if (hasHidden()) {
        			hash = (37 * hash) + 13;
          hash = (53 * hash) + Internal.hashBoolean(isHidden());
        }
        
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

    @Override
    public CacheItemBuilder newBuilderForType() {
    	return newBuilder();
      }

      @Override
      public CacheItemBuilder toBuilder() {
    	    // The default instance has nothing to copy, so an empty builder is enough.
    	    return this == DEFAULT_INSTANCE 
    	        ? new CacheItemBuilder() : new CacheItemBuilder().mergeFrom(this);
    	  }
      
      @Override
      protected CacheItemBuilder newBuilderForType(
              BuilderParent parent) {
            CacheItemBuilder builder = new CacheItemBuilder(parent);
            return builder;
          }

      @Override
      protected Object newInstance(
              UnusedPrivateParameter unused) {
            return new CacheItem();
          }

   @Override
   protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Builds the reflection accessors the first time they are needed, binding them to this class
    // and its builder.
    return AccountMsgProto.cacheItemFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CacheItem.class, CacheItemBuilder.class);
  }
}
    }

    /**
     * Other versions of messages this file declares more than once, as written in its twelfth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part12 {


    /**
     * Read view for a message. Each has-method reports whether a field was set, separately from
     * the value its getter returns.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {

        com.google.protobuf.ByteString getAliasBytes();

        String getAccount();

        com.google.protobuf.ByteString getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.ByteString getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.ByteString getContentBytes();

        String getPayload();

        com.google.protobuf.ByteString getAccountBytes();

        boolean hasVersion2();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        com.google.protobuf.ByteString getBodyBytes();

        boolean hasType();

        boolean hasAccount();

        boolean hasAlias();

        String getExtra();

        boolean isForced();

        boolean isEnabled();

        String getToken();

        boolean isHidden();

        boolean isSilent();

        int getStatus();

        boolean hasToken();

        boolean hasStatus();

        boolean hasContent();

        boolean isEnabled2();

        String getAlias();

        boolean hasForced();

        String getContent();

    }


    /**
     * Read view that AppInfo implements. Which stored field each accessor reads is noted at
     * AppInfo's implementation.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {

        boolean getEnabled();

        com.google.protobuf.ByteString getAppNameBytes();

        boolean hasCode();

        boolean hasDescription();

        boolean hasSummary();

        boolean hasAppid();

        boolean hasEnabled();

        String getAppName();

        boolean hasChannelId();

        int getVersionCode();

        String getVersionName();

        int getAppid();

        com.google.protobuf.ByteString getAppKeyBytes();

        String getPackageName();

        boolean hasVersion();

        String getSignature();

        boolean hasAppVersion();

        int getVersion();

        com.google.protobuf.ByteString getChannelBytes();

        com.google.protobuf.ByteString getDescriptionBytes();

    }


    /**
     * Message with eight optional fields numbered 1 to 8, of which only field 1 is required by
     * isInitialized.
     */
    public static final class AppInfo extends GeneratedMessageV3 implements AppInfoOrBuilder {
        /**
         * Matches tag 56 = 7 << 3 in the parsing constructor.
         */
        public static final int ENABLED_FIELD_NUMBER = 7;
        /**
         * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType.
         */
        private static final AppInfo DEFAULT_INSTANCE = new AppInfo();
        /**
         * Prefer parser(). It returns this same object.
         */
        @Deprecated
        public static final Parser<AppInfo> PARSER = parserOf(AppInfo::new);
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a ByteString. Accessors swap it for the other
         * form on demand and cache the result. The fields are volatile so a cached form written by
         * one thread is seen whole by others.
         */
        private volatile Object name;
        private volatile Object pkg;
        private volatile Object channel;
        private volatile Object desc;
        private int appid;
        /**
         * Presence bits, one per field: bit value 1 << (n - 1) marks field n as set. For example,
         * field 6 (desc) is 0x20 and field 8 (appid) is 0x80. Every has-method, writeTo,
         * getSerializedSize and equals test these bits, not the field values.
         */
        private int bitField0;
        private boolean enabled;
        private int version;
        private int code;

        private AppInfo() {
            name = pkg = channel = desc = "";
        }

        /** Builder of this version of AppInfo: it sets fields through the accessor table. */
        public static final class AppInfoBuilder extends GeneratedMessageV3.Builder<AppInfoBuilder> {
            private AppInfoBuilder() {
            }

            private AppInfoBuilder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DEFAULT_INSTANCE.internalGetFieldAccessorTable();
            }

            @Override
            public AppInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public AppInfo build() {
                return buildPartial();
            }

            @Override
            public AppInfo buildPartial() {
                AppInfo result = new AppInfo(this);
                onBuilt();
                return result;
            }
        }

        public static AppInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<AppInfo> parser() {
            return PARSER;
        }

        /**
         * Exposes the base class's alwaysUseFieldBuilders flag.
         */
        static boolean access$7200() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return AccountMsgProto.firstDescriptor;
        }

        /**
         * Goes through toBuilder on the default instance, so it always returns a fresh, empty
         * builder.
         */
        public static AppInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public final AppInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fields go out in ascending field-number order and only when their presence bit is set.
         * Unknown fields are appended last. Any change here must be mirrored in getSerializedSize,
         * or the size will not match the bytes written.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(1, this.code);
            }
            if ((this.bitField0 & 2) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.name);
            }
            if ((this.bitField0 & 4) != 0) {
                GeneratedMessageV3.writeString(output, 3, this.pkg);
            }
            if ((this.bitField0 & 8) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.channel);
            }
            if ((this.bitField0 & 0x10) != 0) {
                output.writeUInt32(5, this.version);
            }
            if ((this.bitField0 & 0x20) != 0) {
                GeneratedMessageV3.writeString(output, 6, this.desc);
            }
            if ((this.bitField0 & 0x40) != 0) {
                output.writeBool(7, this.enabled);
            }
            if ((this.bitField0 & 0x80) != 0) {
                output.writeInt32(8, this.appid);
            }
            // Keeps fields this class does not know, so a parse-then-write round trip does not
            // drop them.
            this.unknownFields.writeTo(output);
        }

        @Override
        public final boolean getEnabled() {
            return this.enabled;
        }

        @Override
        protected final AppInfoBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AppInfoBuilder(parent);
        }

        /**
         * Only field 1 (code) is required. The answer is cached in memoizedIsInitialized: -1 not
         * yet computed, 0 false, 1 true.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == (byte) 1) {
                return true;
            }
            if (b == (byte) 0) {
                return false;
            }
            if (hasCode()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        /**
         * Reads channel (field 4), the same field as getPackageName, and caches the encoded bytes
         * in place of the String.
         */
        @Override
        public final com.google.protobuf.ByteString getAppNameBytes() {
            Object obj = this.channel;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.channel = bytes;
            return bytes;
        }

        @Override
        public final boolean hasCode() {
            return (this.bitField0 & 1) != 0;
        }

        @Override
        public final boolean hasDescription() {
            return (this.bitField0 & 32) != 0;
        }

        /**
         * -1 means not yet computed. The cached total holds because no method here changes a field
         * after construction. Unset fields add nothing, so a message with no fields and no unknown
         * fields has size 0.
         */
        @Override
        public final int getSerializedSize() {
            int i;
            int i2 = this.memoizedSize;
            if (i2 != -1) {
                return i2;
            }
            if ((this.bitField0 & 1) != 0) {
                i = CodedOutputStream.computeUInt32Size(1, this.code) + 0;
            } else {
                i = 0;
            }
            if ((this.bitField0 & 2) != 0) {
                i += GeneratedMessageV3.computeStringSize(2, this.name);
            }
            if ((this.bitField0 & 4) != 0) {
                i += GeneratedMessageV3.computeStringSize(3, this.pkg);
            }
            if ((this.bitField0 & 8) != 0) {
                i += GeneratedMessageV3.computeStringSize(4, this.channel);
            }
            if ((this.bitField0 & 0x10) != 0) {
                i += CodedOutputStream.computeUInt32Size(5, this.version);
            }
            if ((this.bitField0 & 0x20) != 0) {
                i += GeneratedMessageV3.computeStringSize(6, this.desc);
            }
            if ((this.bitField0 & 0x40) != 0) {
                i += CodedOutputStream.computeBoolSize(7, this.enabled);
            }
            if ((this.bitField0 & 0x80) != 0) {
                i += CodedOutputStream.computeInt32Size(8, this.appid);
            }
            i2 = i + this.unknownFields.getSerializedSize();
            this.memoizedSize = i2;
            return i2;
        }

        @Override
        public final boolean hasSummary() {
            return (this.bitField0 & 8) != 0;
        }

        @Override
        protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AppInfo();
        }

        @Override
        public final boolean hasAppid() {
            return (this.bitField0 & 128) != 0;
        }

        @Override
        public final AppInfoBuilder toBuilder() {
            // The default instance has no fields set, so an empty builder matches it without a
            // merge.
            if (this == DEFAULT_INSTANCE) {
                return new AppInfoBuilder();
            }
            return new AppInfoBuilder().mergeFrom(this);
        }

        @Override
        public final boolean hasEnabled() {
            return (this.bitField0 & 64) != 0;
        }

        /**
         * Reads name (field 2). The decoded String is cached only if the bytes are valid UTF-8.
         * Otherwise every call decodes again and returns a string with replacement characters.
         */
        @Override
        public final String getAppName() {
            Object obj = this.name;
            if (obj instanceof String) {
                return (String) obj;
            }
            com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) obj;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.name = string;
            }
            return string;
        }

        @Override
        public final boolean hasChannelId() {
            return (this.bitField0 & 2) != 0;
        }

        @Override
        public final int getVersionCode() {
            return this.code;
        }

        /**
         * Two messages are equal only if every field has the same presence and, where set, the
         * same value, and their unknown fields match. A field that is unset on both sides counts
         * as equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects of other types are left to the superclass comparison.
            if (!(obj instanceof AppInfo)) {
                return super.equals(obj);
            }
            boolean same;
            boolean equals;
            AppInfo appInfo = (AppInfo) obj;
            if (hasCode() != appInfo.hasCode()) {
                same = false;
            } else if (!hasCode() || getVersionCode() == appInfo.getVersionCode()) {
                same = true;
            } else {
                return false;
            }
            if (same && hasChannelId() == appInfo.hasChannelId()) {
                if (hasChannelId()) {
                    equals = getAppName().equals(appInfo.getAppName());
                } else {
                    equals = true;
                }
                if (equals && hasVersion() == appInfo.hasVersion()) {
                    if (hasVersion()) {
                        equals = getVersionName().equals(appInfo.getVersionName());
                    } else {
                        equals = true;
                    }
                    if (equals && hasSummary() == appInfo.hasSummary()) {
                        if (hasSummary()) {
                            equals = getPackageName().equals(appInfo.getPackageName());
                        } else {
                            equals = true;
                        }
                        if (equals && hasAppVersion() == appInfo.hasAppVersion()) {
                            if (hasAppVersion()) {
                                equals = getVersion() == appInfo.getVersion();
                            } else {
                                equals = true;
                            }
                            if (equals && hasDescription() == appInfo.hasDescription()) {
                                if (hasDescription()) {
                                    equals = getSignature().equals(appInfo.getSignature());
                                } else {
                                    equals = true;
                                }
                                if (equals && hasEnabled() == appInfo.hasEnabled()) {
                                    if (hasEnabled()) {
                                        equals = getEnabled() == appInfo.getEnabled();
                                    } else {
                                        equals = true;
                                    }
                                    if (equals && hasAppid() == appInfo.hasAppid()) {
                                        if (hasAppid()) {
                                            equals = getAppid() == appInfo.getAppid();
                                        } else {
                                            equals = true;
                                        }
                                        if (equals) {
                                            return this.unknownFields.equals(appInfo.unknownFields);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Reads pkg (field 3), presence via hasVersion.
         */
        @Override
        public final String getVersionName() {
            Object obj = this.pkg;
            if (obj instanceof String) {
                return (String) obj;
            }
            com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) obj;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.pkg = string;
            }
            return string;
        }

        @Override
        public final int getAppid() {
            return this.appid;
        }

        /**
         * 0 means not yet computed. If the mixed result is itself 0, it is recomputed on every
         * call.
         */
        @Override
        public final int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Each set field mixes in its number and value, i = (i*37 + n)*53 + v. With only code
            // = 5 set, that is ((d + 779)*37 + 1)*53 + 5, where d is the descriptor hash, before
            // the final *29 + unknown-field hash step.
            i = getDescriptor().hashCode() + 779;
            if (hasCode()) {
                i = (((i * 37) + 1) * 53) + getVersionCode();
            }
            if (hasChannelId()) {
                i = (((i * 37) + 2) * 53) + getAppName().hashCode();
            }
            if (hasVersion()) {
                i = (((i * 37) + 3) * 53) + getVersionName().hashCode();
            }
            if (hasSummary()) {
                i = (((i * 37) + 4) * 53) + getPackageName().hashCode();
            }
            if (hasAppVersion()) {
                i = (((i * 37) + 5) * 53) + getVersion();
            }
            if (hasDescription()) {
                i = (((i * 37) + 6) * 53) + getSignature().hashCode();
            }
            if (hasEnabled()) {
                i = (((i * 37) + 7) * 53) + Internal.hashBoolean(getEnabled());
            }
            if (hasAppid()) {
                i = (((i * 37) + 8) * 53) + getAppid();
            }
            i = (i * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads name (field 2), caching the encoded bytes.
         */
        @Override
        public final com.google.protobuf.ByteString getAppKeyBytes() {
            Object obj = this.name;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.name = bytes;
            return bytes;
        }

        /**
         * Reads channel (field 4), presence via hasSummary.
         */
        @Override
        public final String getPackageName() {
            Object obj = this.channel;
            if (obj instanceof String) {
                return (String) obj;
            }
            com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) obj;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.channel = string;
            }
            return string;
        }

        @Override
        public final boolean hasVersion() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * Reads desc (field 6), presence via hasDescription.
         */
        @Override
        public final String getSignature() {
            Object obj = this.desc;
            if (obj instanceof String) {
                return (String) obj;
            }
            com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) obj;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.desc = string;
            }
            return string;
        }

        @Override
        public final boolean hasAppVersion() {
            return (this.bitField0 & 16) != 0;
        }

        @Override
        public final int getVersion() {
            return this.version;
        }

        /**
         * Reads pkg (field 3), caching the encoded bytes.
         */
        @Override
        public final com.google.protobuf.ByteString getChannelBytes() {
            Object obj = this.pkg;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.pkg = bytes;
            return bytes;
        }

        @Override
        public final com.google.protobuf.ByteString getDescriptionBytes() {
            Object obj = this.desc;
            if (!(obj instanceof String)) {
                return (com.google.protobuf.ByteString) obj;
            }
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
            this.desc = bytes;
            return bytes;
        }

        @Override
        public final AppInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<AppInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Accessor tables are filled on first use for this class and its builder.
         */
        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AccountMsgProto.firstFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, AppInfoBuilder.class);
        }

        /**
         * Tags arrive as (field number << 3) | wire type. So 8, 40, 56 and 64 are varint fields 1,
         * 5, 7 and 8, and 18, 26, 34 and 50 are length-delimited fields 2, 3, 4 and 6. A repeated
         * tag overwrites the earlier value, so the last one wins.
         */
        private AppInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                // A null registry ends parsing right away with a NullPointerException.
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 means the input is exhausted.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0 |= 1;
                        this.code = input.readUInt32();
                    } else if (tag == 18) {
                        // String fields are stored as raw bytes with no UTF-8 check here. They are
                        // decoded on first getter call.
                        com.google.protobuf.ByteString bytes = input.readBytes();
                        this.bitField0 |= 2;
                        this.name = bytes;
                    } else if (tag == 26) {
                        com.google.protobuf.ByteString bytes = input.readBytes();
                        this.bitField0 |= 4;
                        this.pkg = bytes;
                    } else if (tag == 34) {
                        com.google.protobuf.ByteString bytes = input.readBytes();
                        this.bitField0 |= 8;
                        this.channel = bytes;
                    } else if (tag == 40) {
                        this.bitField0 |= 16;
                        this.version = input.readUInt32();
                    } else if (tag == 50) {
                        com.google.protobuf.ByteString bytes = input.readBytes();
                        this.bitField0 |= 32;
                        this.desc = bytes;
                    } else if (tag == 56) {
                        this.bitField0 |= 64;
                        this.enabled = input.readBool();
                    } else if (tag == 64) {
                        this.bitField0 |= 128;
                        this.appid = input.readInt32();
                    } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so callers can see what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so unknownFields is always set once
                // construction ends.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        private AppInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
    }
    }

    /**
     * Other versions of messages this file declares more than once, as written in its thirteenth part.
     * The same-named types of AccountMsgProto are the fullest versions.
     */
    static final class Part13 {


    /**
     * Read access to each field of this message, as a has and get pair per field. The string
     * fields also have a raw Bytes form.
     */
    public interface AuxMessageOrBuilder extends MessageOrBuilder {
        ByteString getLabelBytes();

        String getLabel();

        ByteString getTitleBytes();

        long getTime();

        boolean hasLabel();

        boolean hasTitle();

        ByteString getContentBytes();

        boolean hasContent();

        int getType();

        ByteString getExtraBytes();

        String getTitle();

        ByteString getSourceBytes();

        boolean hasExtra();

        boolean hasSource();

        int getCode();

        boolean hasTag();

        ByteString getTagBytes();

        boolean hasTime();

        boolean hasType();

        boolean hasCode();

        String getContent();

        boolean hasCount();

        boolean hasSilent();

        String getExtra();

        boolean getSilent();

        boolean hasHidden();

        int getCount();

        boolean getHidden();

        boolean hasSync();

        boolean getSync();

        boolean hasRead();

        String getSource();

        boolean getRead();

        String getTag();
    }
    }
}
