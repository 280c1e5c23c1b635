package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AccountMsgProto {

    private static final GeneratedMessageV3.FieldAccessorTable sixthFieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;

    /**
     * The message type at index 0 of this file's descriptor. AppInfo.getDescriptor returns it, and
     * it seeds AppInfo.hashCode.
     */
    private static final com.google.protobuf.Descriptors.Descriptor firstDescriptor = (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor secondDescriptor;
    private static final com.google.protobuf.Descriptors.Descriptor thirdDescriptor;
    private static final com.google.protobuf.Descriptors.Descriptor fourthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fourthFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor fifthDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fifthFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor sixthDescriptor;
    private static final com.google.protobuf.Descriptors.Descriptor seventhDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable seventhFieldAccessorTable;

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
        public static final Parser<AppInfo> PARSER = new ClickTracker();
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
                output.t(1, this.code);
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
                output.t(5, this.version);
            }
            if ((this.bitField0 & 0x20) != 0) {
                GeneratedMessageV3.writeString(output, 6, this.desc);
            }
            if ((this.bitField0 & 0x40) != 0) {
                output.writeBool(7, this.enabled);
            }
            if ((this.bitField0 & 0x80) != 0) {
                output.l(8, this.appid);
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
                i = CodedOutputStream.Y0(1, this.code) + 0;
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
                i += CodedOutputStream.Y0(5, this.version);
            }
            if ((this.bitField0 & 0x20) != 0) {
                i += GeneratedMessageV3.computeStringSize(6, this.desc);
            }
            if ((this.bitField0 & 0x40) != 0) {
                i += CodedOutputStream.computeBoolSize(7, this.enabled);
            }
            if ((this.bitField0 & 0x80) != 0) {
                i += CodedOutputStream.w0(8, this.appid);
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
                        this.code = input.Z();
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
                        this.version = input.Z();
                    } else if (tag == 50) {
                        com.google.protobuf.ByteString bytes = input.readBytes();
                        this.bitField0 |= 32;
                        this.desc = bytes;
                    } else if (tag == 56) {
                        this.bitField0 |= 64;
                        this.enabled = input.readBool();
                    } else if (tag == 64) {
                        this.bitField0 |= 128;
                        this.appid = input.F();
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
