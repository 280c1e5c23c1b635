package org.belnora.gamecenter.milink.msg;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the message types of one proto file together with their descriptors and field accessor
 * tables.
 */
public final class AccountMsgProto {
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

    private static final com.google.protobuf.Descriptors.Descriptor firstDescriptor = getDescriptor().getMessageTypes().get(0);
    private static final com.google.protobuf.Descriptors.Descriptor secondDescriptor;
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
    private static final com.google.protobuf.Descriptors.Descriptor eighthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable eighthFieldAccessorTable;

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

}
