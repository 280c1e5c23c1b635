package org.belnora.gamecenter.milink.msg;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the descriptors and reflective accessor tables for the account messages, together with the
 * generated message and builder types built on them.
 */
final public class AccountMsgProto {
    /**
     * Taken from the file descriptor's list of message types by position, so it depends on the
     * order of messages in that list.
     */
    private static final Descriptors.Descriptor firstDescriptor = getDescriptor().getMessageTypes().get(0);
    private static final Descriptors.Descriptor secondDescriptor;
    private static final Descriptors.Descriptor thirdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fourthFieldAccessorTable;
    private static final Descriptors.Descriptor fourthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fifthFieldAccessorTable;
    private static final Descriptors.Descriptor fifthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable sixthFieldAccessorTable;
    private static final Descriptors.Descriptor sixthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable seventhFieldAccessorTable;
    private static final Descriptors.Descriptor seventhDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable eighthFieldAccessorTable;
    private static final Descriptors.Descriptor eighthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable ninthFieldAccessorTable;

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
     * Message built only through Builder. Five of its fields are required by isInitialized, and
     * the rest are optional strings.
     */
    public static final class AppInfo2 extends GeneratedMessageV3 implements AppInfoOrBuilder2 {
        /**
         * Wire field numbers. They are part of the encoded form, so changing one makes existing
         * encoded data read into the wrong field.
         */
        public static final int URL_FIELD_NUMBER = 7;
        public static final int VERSION_FIELD_NUMBER = 8;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 9;
        public static final int DESCRIPTION_FIELD_NUMBER = 11;
        public static final int TITLE_FIELD_NUMBER = 12;
        public static final int CREATE_TIME_FIELD_NUMBER = 1;
        public static final int UPDATE_TIME_FIELD_NUMBER = 2;
        public static final int FILE_SIZE_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 5;
        public static final int ICON_FIELD_NUMBER = 6;
        @Deprecated
        public static final Parser<AppInfo2> PARSER = new AppInfo2Parser();
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a ByteString and is swapped between the two
         * forms on first access. The field is volatile, so a form cached by one thread is visible
         * to others reading the same message.
         */
        private volatile Object name;
        private volatile Object icon;
        private volatile Object url;
        private volatile Object version;
        private volatile Object packageName;
        private volatile Object signature;
        private volatile Object description;
        private volatile Object title;
        private volatile Object author;
        private volatile Object summary;
        /**
         * Presence bits in order of declaration, not by field number: 0x1 createTime, 0x2
         * updateTime, 0x4 fileSize, 0x8 downloadCount, 0x10 name, 0x20 icon, 0x40 url, 0x80
         * version, 0x100 packageName, 0x200 signature, 0x400 description, 0x800 title, 0x1000
         * author, 0x2000 summary. For example, name is field 5 but bit 0x10.
         */
        private int bitField0_;
        private long downloadCount;
        private long fileSize;
        private long updateTime;
        private long createTime;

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
            public final AppInfo2.Builder e4(Descriptors.FieldDescriptor field, Object value) {
                return super.e4(field, value);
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
            public final AppInfo2.Builder Gf(UnknownFieldSet unknownFields) {
                return super.Gf(unknownFields);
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
                        parsed = AppInfo2.PARSER.z(input, extensionRegistry);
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
                R6(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final AppInfo2.Builder R6(UnknownFieldSet unknownFields) {
                return super.R6(unknownFields);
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
            public final AppInfo2.Builder t1(Descriptors.FieldDescriptor field, Object value) {
                return super.t1(field, value);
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
}
