package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holder for message descriptors and reflection accessor tables. Each message class looks up its
 * own table through a static field here, so those fields must be set before any message's
 * reflection accessors are used.
 */
public final class AccountMsgProto {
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
     * Immutable message with fourteen optional fields. Which fields are present is tracked by bits
     * in bitField0, not by checking values. A field set to 0 or "" is therefore still present, and
     * is serialized, compared and hashed.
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
                            bitField0 |= 0x00000001;
                            createTime = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0 |= 0x00000002;
                            updateTime = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0 |= 0x00000004;
                            fileSize = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0 |= 0x00000008;
                            downloadCount = input.readInt64();
                            break;
                        }
                        // Tag 42 is field 5, length-delimited. Raw bytes are stored without UTF-8
                        // checking; decoding waits until getName is first called.
                        case 42: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000010;
                            name = bs;
                            break;
                        }
                        case 50: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000020;
                            icon = bs;
                            break;
                        }
                        case 58: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000040;
                            url = bs;
                            break;
                        }
                        case 66: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000080;
                            version = bs;
                            break;
                        }
                        case 74: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000100;
                            packageName = bs;
                            break;
                        }
                        case 82: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000200;
                            signature = bs;
                            break;
                        }
                        case 90: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000400;
                            description = bs;
                            break;
                        }
                        case 98: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00000800;
                            title = bs;
                            break;
                        }
                        case 106: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00001000;
                            author = bs;
                            break;
                        }
                        case 114: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0 |= 0x00002000;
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
        private int bitField0;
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

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean hasCreateTime() {
            return (bitField0 & 0x00000001) != 0;
        }

        @Override
        public final long getCreateTime() {
            return createTime;
        }

        @Override
        public final boolean hasUpdateTime() {
            return (bitField0 & 0x00000002) != 0;
        }

        @Override
        public final long getUpdateTime() {
            return updateTime;
        }

        @Override
        public final boolean hasFileSize() {
            return (bitField0 & 0x00000004) != 0;
        }

        @Override
        public final boolean hasDownloadCount() {
            return (bitField0 & 0x00000008) != 0;
        }

        @Override
        public final long getDownloadCount() {
            return downloadCount;
        }

        @Override
        public final boolean hasName() {
            return (bitField0 & 0x00000010) != 0;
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
            return (bitField0 & 0x00000020) != 0;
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
            return (bitField0 & 0x00000040) != 0;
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
            return (bitField0 & 0x00000100) != 0;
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
            return (bitField0 & 0x00000200) != 0;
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
            return (bitField0 & 0x00000400) != 0;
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
            return (bitField0 & 0x00000800) != 0;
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
            return (bitField0 & 0x00001000) != 0;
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
            return (bitField0 & 0x00002000) != 0;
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
            if (((bitField0 & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createTime);
            }
            if (((bitField0 & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updateTime);
            }
            if (((bitField0 & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, fileSize);
            }
            if (((bitField0 & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, downloadCount);
            }
            if (((bitField0 & 0x00000010) != 0)) {
                // computeStringSize takes the raw Object, so it works whether the field currently
                // holds a String or a ByteString.
                size += GeneratedMessageV3.computeStringSize(5, name);
            }
            if (((bitField0 & 0x00000020) != 0)) {
                size += GeneratedMessageV3.computeStringSize(6, icon);
            }
            if (((bitField0 & 0x00000040) != 0)) {
                size += GeneratedMessageV3.computeStringSize(7, url);
            }
            if (((bitField0 & 0x00000080) != 0)) {
                size += GeneratedMessageV3.computeStringSize(8, version);
            }
            if (((bitField0 & 0x00000100) != 0)) {
                size += GeneratedMessageV3.computeStringSize(9, packageName);
            }
            if (((bitField0 & 0x00000200) != 0)) {
                size += GeneratedMessageV3.computeStringSize(10, signature);
            }
            if (((bitField0 & 0x00000400) != 0)) {
                size += GeneratedMessageV3.computeStringSize(11, description);
            }
            if (((bitField0 & 0x00000800) != 0)) {
                size += GeneratedMessageV3.computeStringSize(12, title);
            }
            if (((bitField0 & 0x00001000) != 0)) {
                size += GeneratedMessageV3.computeStringSize(13, author);
            }
            if (((bitField0 & 0x00002000) != 0)) {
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
                    ? new Builder() : new Builder().mergeFromMessage(this);
        }
    }
}
