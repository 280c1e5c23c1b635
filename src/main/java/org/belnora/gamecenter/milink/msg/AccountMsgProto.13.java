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

public final class AccountMsgProto {
    /**
     * The descriptors are resolved once in static initialization. AppInfo's descriptor and
     * accessor table are the first message type of this file.
     */
    private static final Descriptors.Descriptor firstDescriptor = getDescriptor().getMessageTypes().get(0);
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

    public static final class AppInfo extends GeneratedMessageV3 implements AppInfoOrBuilder {
        public static final int VERSION_FIELD_NUMBER = 5;
        public static final int ENABLED_FIELD_NUMBER = 7;
        /**
         * Shared parser instance. The builder's stream merge reads through it with
         * parsePartialFrom, so required-field checks are left to build.
         */
        @Deprecated
        public static final Parser<AppInfo> PARSER = new AppInfoParser();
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
            public final Builder e4(Descriptors.FieldDescriptor field, Object value) {
                return super.e4(field, value);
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
            public final Builder t1(Descriptors.FieldDescriptor field, Object value) {
                return super.t1(field, value);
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
}
