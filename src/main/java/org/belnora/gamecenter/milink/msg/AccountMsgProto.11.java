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
     * firstDescriptor comes from index 0 of getDescriptor().s(). CacheItem and its builder are
     * bound to secondDescriptor instead.
     */
    private static final com.google.protobuf.g0_2.b_2 firstDescriptor = getDescriptor().s().get(0);
    private static final u1_2.h_2 firstFieldAccessorTable;
    private static final com.google.protobuf.g0_2.b_2 secondDescriptor;
    private static final u1_2.h_2 secondFieldAccessorTable;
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
     * This interface has the same read accessors as CacheItemOrBuilder plus the detail accessors.
     */
    public interface ExtendedCacheItemOrBuilder extends b3_2 {
        com.google.protobuf.x_2 getAliasBytes();

        String getAccount();

        com.google.protobuf.x_2 getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.x_2 getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.x_2 getContentBytes();

        String getDetail();

        com.google.protobuf.x_2 getAccountBytes();

        boolean hasDetail();

        boolean hasCode2();

        int getCode();

        boolean hasSilent();

        com.google.protobuf.x_2 getDetailBytes();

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

    public interface AuxMessageOrBuilder extends b3_2 {
        boolean hasAppid();

        com.google.protobuf.x_2 getKeyBytes();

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

        com.google.protobuf.x_2 getLabelBytes();

        String getValue();

        boolean hasVersion();

        String getData();

        boolean hasType();

        int getType();

        com.google.protobuf.x_2 getValueBytes();

        com.google.protobuf.x_2 getDataBytes();
    }

    public static final class CacheItem extends u1_2 implements AccountMsgProto.CacheItemOrBuilder {
        /**
         * For the field numbers listed here, the presence bit is 1 << (number - 1). For example,
         * silent 12 gives 0x800, sequence 2 gives 0x2 and content 7 gives 0x40.
         */
        public static final int SILENT_FIELD_NUMBER = 12;
        public static final int SEQUENCE_FIELD_NUMBER = 2;
        public static final int CONTENT_FIELD_NUMBER = 7;
        @Deprecated
        public static final t3_2<AccountMsgProto.CacheItem> PARSER = new CacheItemParser();
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or an x_2. n2() copies the builder's object into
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

        public static final class CacheItemBuilder extends u1_2.b_2<AccountMsgProto.CacheItem.CacheItemBuilder> implements AccountMsgProto.CacheItemOrBuilder {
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

            public static final com.google.protobuf.g0_2.b_2 getDescriptor() {
                return AccountMsgProto.secondDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                // Nothing to initialize: the message has no nested message fields.
            }

            @Override
            public final com.google.protobuf.x_2 getAliasBytes() {
                Object ref = this.alias;
                // A String is turned into an x_2 with u() and stored back, so the field switches
                // representation. This getter and getAlias() can keep swapping it back and forth.
                if (ref instanceof String) {
                    com.google.protobuf.x_2 bytes = com.google.protobuf.x_2.u((String) ref);
                    this.alias = bytes;
                    return bytes;
                }
                return (com.google.protobuf.x_2) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder P2(com.google.protobuf.g0_2.g_2 field, int index, Object value) {
                // Overrides that only call super narrow the return type to CacheItemBuilder, so
                // chained calls need no casts.
                return super.P2(field, index, value);
            }

            @Override
            protected final u1_2.h_2 Bg() {
                // Builder and message both resolve against the second descriptor and its accessor
                // table. getDescriptor() and d0() must name the same entry, or field access would
                // be looked up against the wrong message type.
                return AccountMsgProto.secondFieldAccessorTable.e(AccountMsgProto.CacheItem.class, AccountMsgProto.CacheItem.CacheItemBuilder.class);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setCode(int code) {
                // Setting code to 0 still sets bit 0x1, so hasCode2() tells an explicit zero apart
                // from an unset field. The same holds for every scalar setter.
                bitField0 |= 1;
                this.code = code;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAccount(String value) {
                // getClass() throws NullPointerException for a null argument before the bit is
                // set, so a null leaves the builder unchanged. The same check guards every string
                // setter.
                value.getClass();
                bitField0 |= 8;
                account = value;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAccountBytes(com.google.protobuf.x_2 value) {
                value.getClass();
                bitField0 |= 8;
                account = value;
                Hg();
                return this;
            }

            @Override
            public final String getAccount() {
                Object ref = account;
                // The field holds either a String or an x_2. An x_2 is decoded with h0() on every
                // call, and the decoded String replaces it only when E() returns true. Otherwise
                // the bytes stay and later calls decode again.
                if (!(ref instanceof String)) {
                    com.google.protobuf.x_2 bytes = (com.google.protobuf.x_2) ref;
                    String text = bytes.h0();
                    if (bytes.E()) {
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
                Hg();
                return this;
            }

            @Override
            public final boolean F4() {
                // The builder's only requirement is that code is present (bit 0x1). Every other
                // field may be left unset.
                if (!hasCode2()) {
                    return false;
                }
                return true;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setTokenBytes(com.google.protobuf.x_2 value) {
                value.getClass();
                bitField0 |= 4;
                token = value;
                Hg();
                return this;
            }

            @Override
            public final com.google.protobuf.x_2 getTokenBytes() {
                Object ref = token;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 bytes = com.google.protobuf.x_2.u((String) ref);
                    token = bytes;
                    return bytes;
                }
                return (com.google.protobuf.x_2) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setType(int value) {
                bitField0 |= 0x80;
                type = value;
                Hg();
                return this;
            }

            @Override
            public final long getSequence() {
                return sequence;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder Gf(t5_2 unknownFields) {
                return super.Gf(unknownFields);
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
                Hg();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder e4(com.google.protobuf.g0_2.g_2 field, Object value) {
                return super.e4(field, value);
            }

            @Override
            public final com.google.protobuf.x_2 getExtraBytes() {
                Object ref = extra;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 bytes = com.google.protobuf.x_2.u((String) ref);
                    extra = bytes;
                    return bytes;
                }
                return (com.google.protobuf.x_2) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem build() {
                AccountMsgProto.CacheItem result = n2();
                // This check is the only difference from n2(). n2() returns the message even when
                // F4() reports false, while build() throws instead.
                if (!result.F4()) {
                    throw com.google.protobuf.a_2.a_3.sg(result);
                }
                return result;
            }

            @Override
            public final AccountMsgProto.CacheItem n2() {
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
                Gg();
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
            public final AccountMsgProto.CacheItem.CacheItemBuilder n4(com.google.protobuf.g0_2.g_2 field) {
                return super.n4(field);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearEnabled() {
                bitField0 &= ~0x200;
                enabled = false;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearForced() {
                bitField0 &= ~0x400;
                forced = false;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearSilent() {
                bitField0 &= ~0x800;
                silent = false;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearContent() {
                bitField0 &= ~0x40;
                // This resets to the default instance's content rather than to the literal "" used
                // by clear(). Both paths leave bit 0x40 unset.
                content = AccountMsgProto.CacheItem.getDefaultInstance().getContent();
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearHidden() {
                bitField0 &= ~0x1000;
                hidden = false;
                Hg();
                return this;
            }

            @Override
            public final int getType() {
                return type;
            }

            @Override
            public final com.google.protobuf.x_2 getContentBytes() {
                Object ref = this.content;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 bytes = com.google.protobuf.x_2.u((String) ref);
                    this.content = bytes;
                    return bytes;
                }
                return (com.google.protobuf.x_2) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearStatus() {
                bitField0 &= ~0x100;
                status = 0;
                Hg();
                return this;
            }

            @Override
            public final com.google.protobuf.x_2 getAccountBytes() {
                Object ref = account;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 bytes = com.google.protobuf.x_2.u((String) ref);
                    account = bytes;
                    return bytes;
                }
                return (com.google.protobuf.x_2) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearExtra() {
                bitField0 &= ~0x20;
                extra = AccountMsgProto.CacheItem.getDefaultInstance().getExtra();
                Hg();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder y2(com.google.protobuf.g0_2.k_2 oneof) {
                return super.y2(oneof);
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearAlias() {
                bitField0 &= ~0x10;
                alias = AccountMsgProto.CacheItem.getDefaultInstance().getAlias();
                Hg();
                return this;
            }

            @Override
            public final boolean hasCode2() {
                return (bitField0 & 1) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearCode() {
                bitField0 &= ~1;
                code = 0;
                Hg();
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
                Hg();
                return this;
            }

            @Override
            public final com.google.protobuf.g0_2.b_2 d0() {
                return AccountMsgProto.secondDescriptor;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearToken() {
                bitField0 &= ~4;
                token = AccountMsgProto.CacheItem.getDefaultInstance().getToken();
                Hg();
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
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder clearSequence() {
                bitField0 &= ~2;
                sequence = 0L;
                Hg();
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
                    com.google.protobuf.x_2 bytes = (com.google.protobuf.x_2) ref;
                    String text = bytes.h0();
                    if (bytes.E()) {
                        extra = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            @Override
            public final AccountMsgProto.CacheItem z0() {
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
                    com.google.protobuf.x_2 bytes = (com.google.protobuf.x_2) ref;
                    String text = bytes.h0();
                    if (bytes.E()) {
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
            public final AccountMsgProto.CacheItem.CacheItemBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
                AccountMsgProto.CacheItem unfinished = null;
                AccountMsgProto.CacheItem parsed;
                try {
                    try {
                        parsed = AccountMsgProto.CacheItem.PARSER.z(input, extensionRegistry);
                    } catch (b2_2 parseError) {
                        // The CacheItem held by the caught error is kept for the merge below. The
                        // exception that propagates is the one returned by m(), not parseError
                        // itself.
                        unfinished = (AccountMsgProto.CacheItem) parseError.a();
                        throw parseError.m();
                    }
                } catch (Throwable failure) {
                    // Any failure passes through here. If a partial CacheItem was taken from a
                    // b2_2, it is merged into this builder before rethrowing, so the builder keeps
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
            public final AccountMsgProto.CacheItem.CacheItemBuilder ae(v2_2 other) {
                // A CacheItem goes through the typed mergeFrom. Any other message type falls back
                // to the generic merge in super.
                if (other instanceof AccountMsgProto.CacheItem) {
                    return mergeFrom((AccountMsgProto.CacheItem) other);
                }
                super.ae(other);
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
                    // The stored object is copied as it stands, String or x_2, without decoding.
                    // The setters are bypassed here, so there is no null check and no conversion.
                    bitField0 |= 4;
                    token = other.token;
                    Hg();
                }
                if (other.hasAccount()) {
                    bitField0 |= 8;
                    account = other.account;
                    Hg();
                }
                if (other.hasAlias()) {
                    bitField0 |= 0x10;
                    alias = other.alias;
                    Hg();
                }
                if (other.hasExtra()) {
                    bitField0 |= 0x20;
                    extra = other.extra;
                    Hg();
                }
                if (other.hasContent()) {
                    bitField0 |= 0x40;
                    content = other.content;
                    Hg();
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
                // Unknown fields of other are merged after all known fields, and Hg() then runs
                // once more.
                R6(other.c);
                Hg();
                return this;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder R6(t5_2 unknownFields) {
                return super.R6(unknownFields);
            }

            @Override
            public final boolean hasToken() {
                return (bitField0 & 4) != 0;
            }

            @Override
            public final AccountMsgProto.CacheItem.CacheItemBuilder t1(com.google.protobuf.g0_2.g_2 field, Object value) {
                return super.t1(field, value);
            }

            @Override
            public final boolean hasStatus() {
                return (bitField0 & 0x100) != 0;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setEnabled(boolean value) {
                bitField0 |= 0x200;
                enabled = value;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setForced(boolean forced) {
                bitField0 |= 0x400;
                this.forced = forced;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setSilent(boolean silent) {
                bitField0 |= 0x800;
                this.silent = silent;
                Hg();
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
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setContentBytes(com.google.protobuf.x_2 content) {
                content.getClass();
                bitField0 |= 0x40;
                this.content = content;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setHidden(boolean hidden) {
                bitField0 |= 0x1000;
                this.hidden = hidden;
                Hg();
                return this;
            }

            @Override
            public final String getAlias() {
                Object ref = this.alias;
                if (!(ref instanceof String)) {
                    com.google.protobuf.x_2 bytes = (com.google.protobuf.x_2) ref;
                    String text = bytes.h0();
                    if (bytes.E()) {
                        this.alias = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setStatus(int status) {
                bitField0 |= 0x100;
                this.status = status;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setExtra(String value) {
                value.getClass();
                bitField0 |= 0x20;
                extra = value;
                Hg();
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
                    com.google.protobuf.x_2 bytes = (com.google.protobuf.x_2) ref;
                    String text = bytes.h0();
                    if (bytes.E()) {
                        this.content = text;
                    }
                    return text;
                }
                return (String) ref;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setExtraBytes(com.google.protobuf.x_2 value) {
                value.getClass();
                bitField0 |= 0x20;
                extra = value;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAlias(String alias) {
                alias.getClass();
                bitField0 |= 0x10;
                this.alias = alias;
                Hg();
                return this;
            }

            public final AccountMsgProto.CacheItem.CacheItemBuilder setAliasBytes(com.google.protobuf.x_2 alias) {
                alias.getClass();
                bitField0 |= 0x10;
                this.alias = alias;
                Hg();
                return this;
            }

            /**
             * This constructor creates a builder attached to a parent u1_2.c_2; the no-argument
             * constructor creates a standalone one. Both run the same initialization hook.
             */
            private CacheItemBuilder(u1_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * These are the read accessors shared by CacheItem and its builder. hasCode2() reports bit 0x1
     * and isEnabled2() reports the enabled flag.
     */
    public interface CacheItemOrBuilder extends b3_2 {
        com.google.protobuf.x_2 getAliasBytes();

        String getAccount();

        com.google.protobuf.x_2 getTokenBytes();

        long getSequence();

        boolean hasHidden();

        boolean hasSequence();

        com.google.protobuf.x_2 getExtraBytes();

        boolean hasExtra();

        int getType();

        com.google.protobuf.x_2 getContentBytes();

        com.google.protobuf.x_2 getAccountBytes();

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

    public static final class AuxMessage extends u1_2 implements AccountMsgProto.AuxMessageOrBuilder {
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
        public static final t3_2<AccountMsgProto.AuxMessage> PARSER = new AuxMessageParser();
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

        public static AuxMessageBuilder newBuilder(AccountMsgProto.AuxMessage prototype) {
            return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
        }

        public static AccountMsgProto.AuxMessage parseDelimitedFrom(InputStream input) throws IOException {
            return u1_2.Rg(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Sg(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
            return PARSER.e(data);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.b(data, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.a0_2 input) throws IOException {
            return u1_2.Vg(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Wg(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(InputStream input) throws IOException {
            return u1_2.Xg(PARSER, input);
        }

        public static AccountMsgProto.AuxMessage parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Yg(PARSER, input, extensionRegistry);
        }

        public static AccountMsgProto.AuxMessage parseFrom(ByteBuffer data) throws b2_2 {
            return PARSER.x(data);
        }
    }
}
