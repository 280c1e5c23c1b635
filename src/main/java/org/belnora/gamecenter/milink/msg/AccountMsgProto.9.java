package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.Internal;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the descriptors and field accessor tables for the messages in this file. TextPayload uses
 * the third descriptor and CacheItem the second.
 */
public final class AccountMsgProto {
    private static final com.google.protobuf.Descriptors.Descriptor firstDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor secondDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable SECOND_FIELDS;
    private static final com.google.protobuf.Descriptors.Descriptor thirdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor fourthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fourthFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor fifthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fifthFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor sixthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable sixthFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor seventhDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable seventhFieldAccessorTable;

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
        public static final Parser<AccountMsgProto.TextPayload> PARSER = new TextPayloadParser();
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
            return GeneratedMessageV3.Xg(PARSER, stream);
        }

        public static AccountMsgProto.TextPayload parseFrom(InputStream stream, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageV3.Yg(PARSER, stream, registry);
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
            return GeneratedMessageV3.Rg(PARSER, stream);
        }

        public static AccountMsgProto.TextPayload parseFrom2(InputStream stream, ExtensionRegistryLite registry)
                throws IOException {
            return GeneratedMessageV3.Sg(PARSER, stream, registry);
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
                output.t(1, code);
            }
            if ((presenceBits & 0x02) != 0) {
                output.h(2, timestamp);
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
                memoizedSize += com.google.protobuf.CodedOutputStream.Y0(1, code);
            }
            if ((presenceBits & 0x02) != 0) {
                memoizedSize += com.google.protobuf.CodedOutputStream.a1(2, timestamp);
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
                            code = input.Z();

                            break;
                        }
                        case 16: {
                            presenceBits |= 0x02;
                            timestamp = input.a0();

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
            public final TextPayloadBuilder e4(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.e4(field, value);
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
            public final TextPayloadBuilder t1(final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
                return super.t1(field, value);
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

    /**
     * Every string field here starts as "" rather than null, so the lazy getters always find a
     * String or a ByteString.
     */
    public static final class CacheItem extends GeneratedMessageV3 implements AccountMsgProto.CacheItemOrBuilder {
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
        public static final Parser<AccountMsgProto.CacheItem> PARSER = new SummaryParser();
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

        public static CacheItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CacheItemBuilder newBuilder(AccountMsgProto.CacheItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AccountMsgProto.CacheItem parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.Xg(PARSER, stream);
        }

        public static AccountMsgProto.CacheItem parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageV3.Yg(PARSER, stream, registry);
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
            return GeneratedMessageV3.Rg(PARSER, stream);
        }

        public static AccountMsgProto.CacheItem parseFrom2(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageV3.Sg(PARSER, stream, registry);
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
