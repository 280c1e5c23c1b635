package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the static descriptor and field-accessor-table pairs for this file's messages. Each
 * message class reads only its own pair, so a descriptor and its table must stay matched.
 */
public final class AccountMsgProto {
    private static final Descriptors.Descriptor
            firstDescriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
    private static final Descriptors.Descriptor secondDescriptor;
    private static final Descriptors.Descriptor thirdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
    private static final Descriptors.Descriptor fourthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fourthFieldAccessorTable;
    private static final Descriptors.Descriptor fifthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fifthFieldAccessorTable;
    private static final Descriptors.Descriptor sixthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable sixthFieldAccessorTable;
    private static final Descriptors.Descriptor seventhDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable seventhFieldAccessorTable;
    private static final Descriptors.Descriptor eighthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable eighthFieldAccessorTable;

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

    /**
     * Immutable message with fourteen optional fields numbered 1 to 14, of which only code is
     * required by isInitialized. Builders produce new instances; nothing here changes a field
     * value after construction.
     */
    public static final class ItemInfo extends
            GeneratedMessageV3 implements AuxMessageOrBuilder {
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
        public static final Parser<ItemInfo> PARSER = new ItemInfoParser();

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
            return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
        }

        public static ItemInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.Rg(PARSER, input);
        }

        public static ItemInfo parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.Sg(PARSER, input, extensionRegistry);
        }

        public static ItemInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.e(data);
        }

        public static ItemInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.b(data, extensionRegistry);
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
            return GeneratedMessageV3.Xg(PARSER, input);
        }

        public static ItemInfo parseDelimitedFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.Yg(PARSER, input, extensionRegistry);
        }

        public static ItemInfo parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.x(data);
        }

        public static ItemInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.i(data, extensionRegistry);
        }

        public static ItemInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.a(data);
        }

        public static ItemInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.k(data, extensionRegistry);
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
                output.t(1, code);
            }
            if (((bitField0 & 0x00000002)) != 0) {
                output.h(2, sequence);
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
                output.t(8, type);
            }
            if (((bitField0 & 0x00000100)) != 0) {
                output.t(9, status);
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
                // The decoded String replaces the stored bytes only when bs.E() holds. Otherwise
                // the bytes stay stored and each call decodes them again. The other string getters
                // follow the same rule.
                if (bs.E()) {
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
            if (!hasCode()) {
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
                size += CodedOutputStream.Y0(1, code);
            }
            if (((bitField0 & 0x00000002)) != 0) {
                size += CodedOutputStream.a1(2, sequence);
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
                size += CodedOutputStream.Y0(8, type);
            }
            if (((bitField0 & 0x00000100)) != 0) {
                size += CodedOutputStream.Y0(9, status);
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
        public final String getPayload() {
            Object ref = payload;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.E()) {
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
                    ? new Builder() : new Builder().mergeFromMessage(this);
        }

        @Override
        public final boolean hasPayload() {
            return (bitField0 & 0x00002000) != 0;
        }

        @Override
        public final boolean hasCode() {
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
        public final ByteString getPayloadBytes() {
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
            if (hasCode() != other.hasCode()) {
                return false;
            }
            if (hasCode()) {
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
                if (isEnabled()
                        != other.isEnabled()) {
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
            if (hasPayload() != other.hasPayload()) {
                return false;
            }
            if (hasPayload()) {
                if (!getPayload()
                        .equals(other.getPayload())) {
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
                if (bs.E()) {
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
            if (hasCode()) {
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
                        isEnabled());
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
            if (hasPayload()) {
                hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
                hash = (53 * hash) + getPayload().hashCode();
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
                if (bs.E()) {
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
        public final boolean isEnabled() {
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
                if (bs.E()) {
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
                if (bs.E()) {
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
                    int tag = input.Y();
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
                            code = input.Z();
                            break;
                        case 16:
                            bitField0 |= 0x00000002;
                            sequence = input.a0();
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
                            type = input.Z();
                            break;
                        case 72:
                            bitField0 |= 0x00000100;
                            status = input.Z();
                            break;
                        case 80:
                            bitField0 |= 0x00000200;
                            enabled = input.u();
                            break;
                        case 88:
                            bitField0 |= 0x00000400;
                            forced = input.u();
                            break;
                        case 96:
                            bitField0 |= 0x00000800;
                            silent = input.u();
                            break;
                        case 104:
                            bitField0 |= 0x00001000;
                            hidden = input.u();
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
                            if (!Tg(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
                Cg();
            }
        }

        /**
         * Builder path: field values come from the builder through the superclass constructor
         * rather than from a stream.
         */
        private ItemInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
    }
}
