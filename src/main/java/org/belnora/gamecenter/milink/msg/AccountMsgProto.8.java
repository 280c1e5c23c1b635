package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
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
     * Descriptors are taken from the file descriptor by position in its message list, so index 0
     * is the first declared message. Reordering messages in the schema shifts every index-based
     * lookup.
     */
    private static final Descriptors.Descriptor firstDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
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
}
