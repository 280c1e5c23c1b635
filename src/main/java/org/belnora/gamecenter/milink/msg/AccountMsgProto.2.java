package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.b1_2;
import com.google.protobuf.b2_2;
import com.google.protobuf.b3_2;
import com.google.protobuf.t3_2;
import com.google.protobuf.t5_2;
import com.google.protobuf.u1_2;
import com.google.protobuf.v2_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AccountMsgProto {

    /**
     * Descriptors and accessor tables pair up by position: TextMessage reads the eighth pair and
     * AppInfo2 the seventh. Reordering them changes which message each class describes.
     */
    private static final com.google.protobuf.g0_2.b_2 firstDescriptor =
            (com.google.protobuf.g0_2.b_2) getDescriptor().s().get(0);
    private static final u1_2.h_2 firstFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 secondDescriptor;
    private static final u1_2.h_2 SECOND_FIELDS;
    private static final com.google.protobuf.g0_2.b_2 thirdDescriptor;
    private static final u1_2.h_2 thirdFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 fourthDescriptor;
    private static final u1_2.h_2 fourthFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 fifthDescriptor;
    private static final u1_2.h_2 fifthFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 sixthDescriptor;
    private static final u1_2.h_2 sixthFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 seventhDescriptor;
    private static final u1_2.h_2 seventhFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 eighthDescriptor;
    private static final u1_2.h_2 eighthFieldAccessorTable;

    /**
     * Each has* reports whether a field was set, independent of its value. Each text field offers
     * both a String getter and a bytes getter.
     */
    public interface AppInfoOrBuilder2 extends b3_2 {

        String getTitle();

        String getDescription();

        boolean hasIcon();

        long getFileSize();

        com.google.protobuf.x_2 getPackageNameBytes();

        String getIcon();

        com.google.protobuf.x_2 getSummaryBytes();

        boolean hasCreateTime();

        com.google.protobuf.x_2 getNameBytes();

        boolean hasUpdateTime();

        boolean hasFileSize();

        long getCreateTime();

        boolean hasDownloadCount();

        long getUpdateTime();

        com.google.protobuf.x_2 getSignatureBytes();

        com.google.protobuf.x_2 getIconBytes();

        String getSummary();

        String getName();

        com.google.protobuf.x_2 getVersionBytes();

        long getDownloadCount();

        boolean hasSummary();

        String getSignature();

        String getPackageName();

        boolean hasName();

        boolean hasSignature();

        boolean hasPackageName();

        String getVersion();

        com.google.protobuf.x_2 getDescriptionBytes();

        com.google.protobuf.x_2 getTitleBytes();

        com.google.protobuf.x_2 getAuthorBytes();

        com.google.protobuf.x_2 getUrlBytes();

        boolean hasVersion();

        boolean hasDescription();

        String getAuthor();

        boolean hasTitle();

        boolean hasAuthor();

        String getUrl();

        boolean hasUrl();
    }

    public interface AuxMessageOrBuilder extends b3_2 {

        com.google.protobuf.x_2 getAccountBytes();

        String getAccount();

        com.google.protobuf.x_2 getAliasBytes();

        long getSequence();

        boolean hasAccount();

        boolean hasAlias();

        com.google.protobuf.x_2 getTokenBytes();

        boolean hasToken();

        int getStatus();

        com.google.protobuf.x_2 getExtraBytes();

        String getVisibleName();

        com.google.protobuf.x_2 getContentBytes();

        boolean hasVisibleName();

        boolean hasType();

        int getType();

        boolean hasStatus();

        com.google.protobuf.x_2 getVisibleNameBytes();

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

    public interface AppInfoOrBuilder extends b3_2 {

        boolean hasAppid();

        com.google.protobuf.x_2 getAppNameBytes();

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

        com.google.protobuf.x_2 getAppKeyBytes();

        String getChannelName();

        boolean hasActive();

        String getVersionName();

        boolean isActive();

        int getChannelId();

        com.google.protobuf.x_2 getChannelNameBytes();

        com.google.protobuf.x_2 getVersionNameBytes();
    }

    /**
     * Field 1 is an int stored in type and is required; field 2 is text stored in text and is
     * optional. bitField0F bit 0x1 marks field 1 present and bit 0x2 marks field 2.
     */
    public static final class TextMessage extends u1_2 implements TextMessageOrBuilder {

        public static final int TYPE_FIELD_NUMBER = 1;

        public static final int TEXT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;

        private static final TextMessage DEFAULT_INSTANCE;

        @Deprecated
        public static final t3_2<TextMessage> PARSER;
        private byte memoizedIsInitialized;
        private int bitField0F;

        private int type;

        private volatile Object text;

        private TextMessage() {
            memoizedIsInitialized = -1;
            text = "";
        }

        public static TextMessage parseDelimitedFrom(InputStream input) throws IOException {
            return Xg(PARSER, input);
        }

        public static TextMessage parseDelimitedFrom(InputStream input, b1_2 extensionRegistry)
                throws IOException {
            return Yg(PARSER, input, extensionRegistry);
        }

        public static TextMessage parseFrom(ByteBuffer data) throws b2_2 {
            return PARSER.x(data);
        }

        public static TextMessage parseFrom(ByteBuffer data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static TextMessage parseFrom(byte[] data) throws b2_2 {
            return PARSER.a(data);
        }

        public static TextMessage parseFrom(byte[] data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.k(data, extensionRegistry);
        }

        public static t3_2<TextMessage> parser() {
            return PARSER;
        }

        public static TextMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.google.protobuf.g0_2.b_2 getDescriptor() {
            return AccountMsgProto.eighthDescriptor;
        }

        public static TextMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.y1();
        }

        public static TextMessageBuilder newBuilder(TextMessage prototype) {
            return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
        }

        public static TextMessage parseFrom(InputStream input) throws IOException {
            return Rg(PARSER, input);
        }

        public static TextMessage parseFrom(InputStream input, b1_2 extensionRegistry)
                throws IOException {
            return Sg(PARSER, input, extensionRegistry);
        }

        public static TextMessage parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
            return PARSER.e(data);
        }

        public static TextMessage parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.b(data, extensionRegistry);
        }

        public static TextMessage parseFrom(com.google.protobuf.a0_2 input) throws IOException {
            return Vg(PARSER, input);
        }

        public static TextMessage parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                throws IOException {
            return Wg(PARSER, input, extensionRegistry);
        }

        @Override
        public final t5_2 he() {
            return c;
        }

        @Override
        public final TextMessageBuilder F2() {
            return newBuilder();
        }

        @Override
        public final t3_2<TextMessage> z4() {
            return PARSER;
        }

        @Override
        public final TextMessage z0() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final TextMessageBuilder Lg(u1_2.c_2 parent) {
            return new TextMessageBuilder(parent);
        }

        @Override
        protected final u1_2.h_2 zg() {
            return AccountMsgProto.eighthFieldAccessorTable.e(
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
         * String replaces them only when bs.E() holds; otherwise the next call decodes again. The
         * field is volatile, so a replacement stored by one thread is seen by others, and both
         * forms give the same value.
         */
        @Override
        public final String getPayload() {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;
                String s = bs.h0();
                if (bs.E()) {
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
        public final com.google.protobuf.x_2 getBodyBytes() {
            Object ref = text;
            if (ref instanceof String) {
                com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String) ref);
                text = b;
                return b;
            } else {
                return (com.google.protobuf.x_2) ref;
            }
        }

        @Override
        public final boolean F4() {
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
        public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
            if ((bitField0F & 0x00000001) != 0) {
                output.t(1, type);
            }
            if ((bitField0F & 0x00000002) != 0) {
                fh(output, 2, text);
            }
            c.Cb(output);
        }

        @Override
        public final int M7() {
            // b_5 caches the size, with -1 meaning not yet computed. Each branch here must size
            // exactly the field the matching branch in Cb writes, under the same presence bit, or
            // the computed size will not match the written bytes.
            int size = b_5;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0F & 0x00000001) != 0) {
                size += com.google.protobuf.c0_2.Y0(1, type);
            }
            if ((bitField0F & 0x00000002) != 0) {
                size += ng(2, text);
            }
            size += c.M7();
            b_5 = size;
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
            if (!c.equals(other.c)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // a_5 caches the hash, with 0 meaning not computed, so a message whose hash really is
            // 0 recomputes it on every call.
            if (a_5 != 0) {
                return a_5;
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
            hash = (29 * hash) + c.hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        protected final Object Og(u1_2.i_2 unused) {
            return new TextMessage();
        }

        @Override
        public final TextMessageBuilder y1() {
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
        private TextMessage(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                throws b2_2 {
            this();
            // A null registry throws NullPointerException here, before any input is read.
            extensionRegistry.getClass();
            t5_2.b_2 unknownFields = t5_2.f8();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.Y();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0F |= 0x00000001;
                            type = input.Z();
                            break;
                        }
                        case 18: {
                            com.google.protobuf.x_2 bs = input.x();
                            bitField0F |= 0x00000002;
                            // Kept as raw bytes; no decoding happens until getPayload is called.
                            text = bs;
                            break;
                        }
                        default: {
                            if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (b2_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new b2_2(e).j(this);
            } finally {
                // Runs even when parsing fails. The partial message attached to the exception by
                // j(this) therefore already carries the unknown fields read up to the failure.
                c = unknownFields.build();
                Cg();
            }
        }

        static {
            // DEFAULT_INSTANCE is created before PARSER. newBuilder, y1, mergeFrom and clearText
            // all compare against it or read from it.
            DEFAULT_INSTANCE = new TextMessage();
            PARSER = new ExtraImpl();
        }

        private TextMessage(u1_2.b_2<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static final class TextMessageBuilder
                extends u1_2.b_2<TextMessageBuilder> implements TextMessageOrBuilder {

            private int bitField0F;

            private int type;

            private Object text;

            private TextMessageBuilder() {
                text = "";
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.g0_2.b_2 getDescriptor() {
                return AccountMsgProto.eighthDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested message fields to prepare builders for.
                if (u1_2.d) {

                }
            }

            @Override
            protected final u1_2.h_2 Bg() {
                return AccountMsgProto.eighthFieldAccessorTable.e(
                        TextMessage.class, TextMessageBuilder.class);
            }

            @Override
            public final TextMessage z0() {
                return TextMessage.getDefaultInstance();
            }

            @Override
            public final com.google.protobuf.g0_2.b_2 d0() {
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
                Hg();
                return this;
            }

            /**
             * Resets the value to 0 and clears bit 0x1, so F4 fails until type is set again.
             */
            public final TextMessageBuilder clearType() {
                bitField0F = (bitField0F & ~0x00000001);
                type = 0;
                Hg();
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
                    com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;
                    String s = bs.h0();
                    if (bs.E()) {
                        text = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final com.google.protobuf.x_2 getBodyBytes() {
                Object ref = text;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String) ref);
                    text = b;
                    return b;
                } else {
                    return (com.google.protobuf.x_2) ref;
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
                Hg();
                return this;
            }

            public final TextMessageBuilder setTextBytes(
                    com.google.protobuf.x_2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0F |= 0x00000002;
                text = value;
                Hg();
                return this;
            }

            public final TextMessageBuilder clearText() {
                bitField0F = (bitField0F & ~0x00000002);
                // Resets to the default instance's payload, which its private constructor set to
                // "".
                text = getDefaultInstance().getPayload();
                Hg();
                return this;
            }

            @Override
            public final boolean F4() {
                if (!hasCode2()) {
                    return false;
                }
                return true;
            }

            @Override
            public final TextMessageBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                    throws IOException {
                // On a parse error the partly read message is taken from the exception and merged
                // in the finally block. This builder keeps every field read before the failure,
                // and the exception still propagates.
                TextMessage parsedMessage = null;
                try {
                    parsedMessage = TextMessage.PARSER.z(input, extensionRegistry);
                } catch (b2_2 e) {
                    parsedMessage = (TextMessage) e.a();
                    throw e.m();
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
            public final TextMessageBuilder clone_2() {
                return super.clone_2();
            }

            @Override
            public final v2_2.a_2 clone() {
                return clone_2();
            }

            @Override
            public final TextMessageBuilder Gf(
                    final t5_2 unknownFields) {
                return super.Gf(unknownFields);
            }

            @Override
            public final TextMessageBuilder R6(
                    final t5_2 unknownFields) {
                return super.R6(unknownFields);
            }

            /**
             * A TextMessage takes the typed merge above; any other message goes through the
             * generic super.ae.
             */
            @Override
            public final TextMessageBuilder ae(v2_2 other) {
                if (other instanceof TextMessage) {
                    return mergeFrom((TextMessage) other);
                } else {
                    super.ae(other);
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
                    Hg();
                }
                R6(other.c);
                Hg();
                return this;
            }

            /**
             * build throws when type (field 1) is unset; n2 returns the message without that
             * check.
             */
            @Override
            public final TextMessage build() {
                TextMessage result = n2();
                if (!result.F4()) {
                    throw com.google.protobuf.a_2.a_3.sg(result);
                }
                return result;
            }

            /**
             * Presence bits are copied only for set fields. text is copied even when its bit is
             * clear, and then holds "" after clear or the default instance's payload after
             * clearText.
             */
            @Override
            public final TextMessage n2() {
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
                Gg();
                return result;
            }

            private TextMessageBuilder(u1_2.c_2 parent) {
                super(parent);
                text = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public final TextMessageBuilder n4(
                    final com.google.protobuf.g0_2.g_2 field) {
                return super.n4(field);
            }

            @Override
            public final TextMessageBuilder y2(
                    final com.google.protobuf.g0_2.k_2 oneof) {
                return super.y2(oneof);
            }

            @Override
            public final TextMessageBuilder P2(
                    final com.google.protobuf.g0_2.g_2 field,
                    final int index, final Object value) {
                return super.P2(field, index, value);
            }

            @Override
            public final TextMessageBuilder e4(
                    final com.google.protobuf.g0_2.g_2 field, final Object value) {
                return super.e4(field, value);
            }

            @Override
            public final TextMessageBuilder t1(
                    final com.google.protobuf.g0_2.g_2 field, final Object value) {
                return super.t1(field, value);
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
    public interface TextMessageOrBuilder extends b3_2 {

        boolean hasCode2();

        int getCode();

        boolean hasVersion2();

        String getPayload();

        com.google.protobuf.x_2 getBodyBytes();
    }

    public static final class AppInfo2 extends u1_2 implements AppInfoOrBuilder2 {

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
        public static final t3_2<AppInfo2> PARSER;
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

        public static final com.google.protobuf.g0_2.b_2 getDescriptor() {
            return AccountMsgProto.seventhDescriptor;
        }

        public static AppInfo2.Builder newBuilder() {
            return DEFAULT_INSTANCE.y1();
        }

        public static AppInfo2.Builder newBuilder(AppInfo2 prototype) {
            return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
        }

        public static AppInfo2 parseFrom(InputStream input) throws IOException {
            return Rg(PARSER, input);
        }

        public static AppInfo2 parseFrom(InputStream input, b1_2 extensionRegistry)
                throws IOException {
            return Sg(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
            return PARSER.e(data);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.b(data, extensionRegistry);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.a0_2 input) throws IOException {
            return Vg(PARSER, input);
        }

        public static AppInfo2 parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                throws IOException {
            return Wg(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseDelimitedFrom(InputStream input) throws IOException {
            return Xg(PARSER, input);
        }

        public static AppInfo2 parseDelimitedFrom(InputStream input, b1_2 extensionRegistry)
                throws IOException {
            return Yg(PARSER, input, extensionRegistry);
        }

        public static AppInfo2 parseFrom(ByteBuffer data) throws b2_2 {
            return PARSER.x(data);
        }

        public static AppInfo2 parseFrom(ByteBuffer data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static AppInfo2 parseFrom(byte[] data) throws b2_2 {
            return PARSER.a(data);
        }

        public static AppInfo2 parseFrom(byte[] data, b1_2 extensionRegistry)
                throws b2_2 {
            return PARSER.k(data, extensionRegistry);
        }

        public static t3_2<AppInfo2> parser() {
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
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;
                String s = bs.h0();
                if (bs.E()) {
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
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;
                String s = bs.h0();
                if (bs.E()) {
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
        public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
            if ((bitField0F & 0x00000001) != 0) {
                output.h(1, createTime);
            }
            if ((bitField0F & 0x00000002) != 0) {
                output.h(2, fieldG);
            }
            if ((bitField0F & 0x00000004) != 0) {
                output.h(3, fieldH);
            }
            if ((bitField0F & 0x00000008) != 0) {
                output.h(4, downloadCount);
            }
            if ((bitField0F & 0x00000010) != 0) {
                fh(output, 5, fieldJ);
            }
            if ((bitField0F & 0x00000020) != 0) {
                fh(output, 6, fieldK);
            }
            if ((bitField0F & 0x00000040) != 0) {
                fh(output, 7, fieldL);
            }
            if ((bitField0F & 0x00000080) != 0) {
                fh(output, 8, fieldM);
            }
            if ((bitField0F & 0x00000100) != 0) {
                fh(output, 9, fieldN);
            }
            if ((bitField0F & 0x00000200) != 0) {
                fh(output, 10, fieldO);
            }
            if ((bitField0F & 0x00000400) != 0) {
                fh(output, 11, description);
            }
            if ((bitField0F & 0x00000800) != 0) {
                fh(output, 12, fieldQ);
            }
            if ((bitField0F & 0x00001000) != 0) {
                fh(output, 13, author);
            }
            if ((bitField0F & 0x00002000) != 0) {
                fh(output, 14, fieldS);
            }
            c.Cb(output);
        }

        /**
         * After this call fieldN holds bytes rather than a String until something stores a String
         * again.
         */
        @Override
        public final com.google.protobuf.x_2 getPackageNameBytes() {
            Object ref = fieldN;
            if (ref instanceof String) {
                com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String) ref);
                fieldN = b;
                return b;
            } else {
                return (com.google.protobuf.x_2) ref;
            }
        }

        @Override
        public final String getIcon() {
            Object ref = fieldM;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;
                String s = bs.h0();
                if (bs.E()) {
                    fieldM = s;
                }
                return s;
            }
        }

        static {
            DEFAULT_INSTANCE = new AppInfo2();
            PARSER = new AppInfo2Parser();
        }
    }
}
