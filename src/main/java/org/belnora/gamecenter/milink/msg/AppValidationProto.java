package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.a2_2;
import com.google.protobuf.b1_2;
import com.google.protobuf.b2_2;
import com.google.protobuf.b3_2;
import com.google.protobuf.t3_2;
import com.google.protobuf.t5_2;
import com.google.protobuf.u1_2;
import com.google.protobuf.v2_2;
import com.google.protobuf.z0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppValidationProto {
    private AppValidationProto() {
    }

    public static void registerAllExtensions(z0_2 registry) {
        registerAllExtensionsLite(registry);
    }

    public static void registerAllExtensionsLite(b1_2 registry) {
    }

    public interface AppInfoOrBuilder extends b3_2 {

        boolean hasDevAppId();

        String getDevAppId();

        com.google.protobuf.x_2 getDevAppIdBytes();

        boolean hasPackageName();

        String getPackageName();

        com.google.protobuf.x_2 getPackageNameBytes();

        boolean hasAppKey();

        String getAppKey();

        com.google.protobuf.x_2 getAppKeyBytes();
    }

    public interface ValidateResultOrBuilder extends b3_2 {

        boolean hasCode();

        int getCode();

        boolean hasResult();

        boolean getResult();
    }

    public static com.google.protobuf.g0_2.h_2 getDescriptor() {
        return fileDescriptor;
    }

    private static com.google.protobuf.g0_2.h_2 fileDescriptor = com.google.protobuf.g0_2.h_2.B(new String[]{""}, new com.google.protobuf.g0_2.h_2[0]);
    private static final com.google.protobuf.g0_2.b_2 appInfoDescriptor = getDescriptor().s().get(0);
    private static final u1_2.h_2 appInfoFieldAccessorTable = new u1_2.h_2(appInfoDescriptor, new String[]{"DevAppId", "PackageName", "AppKey"});
    private static final com.google.protobuf.g0_2.b_2 validateResultDescriptor = getDescriptor().s().get(1);
    private static final u1_2.h_2 validateResultFieldAccessorTable = new u1_2.h_2(validateResultDescriptor, new String[]{"", "ValidateResult"});

    public static final class ValidateResult extends u1_2 implements ValidateResultOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ValidateResult DEFAULT_INSTANCE;

        @Deprecated
        public static final t3_2<ValidateResult> PARSER;
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int RESULT_FIELD_NUMBER = 2;
        private boolean result_;
        private byte memoizedIsInitialized;

        private ValidateResult(u1_2.b_2<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ValidateResult() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        protected Object Og(u1_2.i_2 unused) {
            return new ValidateResult();
        }

        public final t5_2
        he() {
            return this.c;
        }

        private ValidateResult(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            t5_2.b_2 unknownFields = t5_2.f8();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.Y();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 0x00000001;
                            this.code_ = input.F();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            this.result_ = input.u();
                            break;
                        }
                    }
                }
            } catch (b2_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new b2_2(e).j(this);
            } finally {
                this.c = unknownFields.build();
                Cg();
            }
        }

        public static final com.google.protobuf.g0_2.b_2
        getDescriptor() {
            return AppValidationProto.validateResultDescriptor;
        }

        @Override
        protected u1_2.h_2
        zg() {
            return AppValidationProto.validateResultFieldAccessorTable.e(ValidateResult.class, Builder.class);
        }

        public boolean hasCode() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        public int getCode() {
            return this.code_;
        }

        public boolean hasResult() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        public boolean getResult() {
            return this.result_;
        }

        @Override
        public final boolean F4() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
            if (((this.bitField0_ & 0x00000001) != 0)) {
                output.l(1, this.code_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                output.D(2, this.result_);
            }
            this.c.Cb(output);
        }

        @Override
        public final int M7() {
            int size = this.b_5;
            if (size != -1) return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.c0_2
                        .w0(1, this.code_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.c0_2
                        .a0(2, this.result_);
            }
            size += this.c.M7();
            this.b_5 = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;

            if (!(obj instanceof ValidateResult)) return super.equals(obj);

            ValidateResult other = (ValidateResult) obj;

            if (hasCode() != other.hasCode()) return false;
            if (hasCode()) {
                if (getCode() != other.getCode()) return false;
            }
            if (hasResult() != other.hasResult()) return false;
            if (hasResult()) {
                if (getResult() != other.getResult()) return false;
            }
            if (!this.c.equals(other.c)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hash = this.a_5;
            if (hash != 0) return hash;

            //noinspection MagicConstant
            hash = 779 + getDescriptor().hashCode();
            if (hasCode()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 1;

                hash = (53 * hash) + getCode();
            }

            if (hasResult()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 2;

                hash = (53 * hash) + a2_2.k(getResult());
            }

            //noinspection MagicConstant
            hash = (29 * hash) + this.c.hashCode();
            this.a_5 = hash;
            return hash;
        }

        public static ValidateResult parseFrom(ByteBuffer data) throws b2_2 {
            return PARSER.x(data);
        }

        public static ValidateResult parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static ValidateResult parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
            return PARSER.e(data);
        }

        public static ValidateResult parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.b(data, extensionRegistry);
        }

        public static ValidateResult parseFrom(byte[] data) throws b2_2 {
            return PARSER.a(data);
        }

        public static ValidateResult parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.k(data, extensionRegistry);
        }

        public static ValidateResult parseFrom(InputStream input) throws IOException {
            return u1_2.Xg(PARSER, input);
        }

        public static ValidateResult parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Yg(PARSER, input, extensionRegistry);
        }

        public static ValidateResult parseDelimitedFrom(InputStream input) throws IOException {
            return u1_2.Rg(PARSER, input);
        }

        public static ValidateResult parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Sg(PARSER, input, extensionRegistry);
        }

        public static ValidateResult parseFrom(com.google.protobuf.a0_2 input) throws IOException {
            return u1_2.Vg(PARSER, input);
        }

        public static ValidateResult parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Wg(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.y1();
        }

        public static Builder newBuilder(ValidateResult prototype) {
            return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
        }

        public final Builder
        y1() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder
        Lg(u1_2.c_2 parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public final Builder
        F2() {
            return newBuilder();
        }

        public final ValidateResult
        z0() {
            return DEFAULT_INSTANCE;
        }

        public static ValidateResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static t3_2<ValidateResult> parser() {
            return PARSER;
        }

        public final t3_2<ValidateResult>
        z4() {
            return PARSER;
        }

        static {
            DEFAULT_INSTANCE = new ValidateResult();
            PARSER = new ValidateResultParser();
        }

        public static final class Builder extends u1_2.b_2<Builder> implements AppValidationProto.ValidateResultOrBuilder {
            private int bitField0_;

            public static final com.google.protobuf.g0_2.b_2
            getDescriptor() {
                return AppValidationProto.validateResultDescriptor;
            }

            @Override
            protected u1_2.h_2
            Bg() {
                return AppValidationProto.validateResultFieldAccessorTable.e(AppValidationProto.ValidateResult.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(u1_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (u1_2.d) ;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.result_ = false;
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            @Override
            public final com.google.protobuf.g0_2.b_2
            d0() {
                return getDescriptor();
            }

            @Override
            public final ValidateResult
            z0() {
                return AppValidationProto.ValidateResult.getDefaultInstance();
            }

            @Override
            public final ValidateResult
            build() {
                ValidateResult result = n2();
                if (!result.F4()) {
                    throw com.google.protobuf.a_2.a_3.sg(result);
                }
                return result;
            }

            @Override
            public final ValidateResult
            n2() {
                ValidateResult result = new ValidateResult(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.code_ = this.code_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.result_ = this.result_;
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ = to_bitField0_;
                Gg();
                return result;
            }

            @Override
            public Builder ae(v2_2 other) {
                if (other instanceof ValidateResult) {
                    return mergeFrom((ValidateResult) other);
                }
                super.ae(other);
                return this;
            }

            public Builder mergeFrom(ValidateResult other) {
                if (other == AppValidationProto.ValidateResult.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                R6(other.c);
                Hg();
                return this;
            }

            @Override
            public final boolean F4() {
                if (!hasCode()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                    throws IOException {
                ValidateResult parsedMessage = null;
                try {
                    parsedMessage = AppValidationProto.ValidateResult.PARSER.z(input, extensionRegistry);
                } catch (b2_2 e) {
                    parsedMessage = (AppValidationProto.ValidateResult) e.a();
                    throw e.m();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int code_;

            public boolean hasCode() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {

                this.bitField0_ |= 0x00000001;
                this.code_ = value;
                Hg();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.code_ = 0;
                Hg();
                return this;
            }

            private boolean result_;

            public boolean hasResult() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            public boolean getResult() {
                return this.result_;
            }

            public Builder setResult(boolean value) {

                this.bitField0_ |= 0x00000002;
                this.result_ = value;
                Hg();
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.result_ = false;
                Hg();
                return this;
            }

            @Override
            public Builder
            t1(com.google.protobuf.g0_2.g_2 field, Object value) {
                    return super.t1(field, value);
            }

            @Override
            public Builder
            P2(com.google.protobuf.g0_2.g_2 field, int index, Object value) {
                    return super.P2(field, index, value);
            }

            @Override
            public Builder
            e4(com.google.protobuf.g0_2.g_2 field, Object value) {
                    return super.e4(field, value);
            }

            @Override
            public Builder
            n4(com.google.protobuf.g0_2.g_2 field) {
                    return super.n4(field);
            }

            @Override
            public Builder
            clone_2() {
                    return super.clone_2();
            }

            @Override
            public final v2_2.a_2 clone() {
                return clone_2();
            }

            @Override
            public Builder
            y2(com.google.protobuf.g0_2.k_2 unknownFields) {
                    return super.y2(unknownFields);
            }

            @Override
            public Builder
            R6(t5_2 unknownFields) {
                    return super.R6(unknownFields);
            }

            @Override
            public final Builder
            Gf(t5_2 unknownFields) {
                return ((Builder) super.Gf(unknownFields));
            }

        }
    }


    public static final class AppInfo extends u1_2 implements AppInfoOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final AppInfo DEFAULT_INSTANCE;

        @Deprecated
        public static final t3_2<AppInfo> PARSER;
        private int bitField0_;
        public static final int DEV_APP_ID_FIELD_NUMBER = 1;
        private volatile Object devAppId_;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        private volatile Object packageName_;
        public static final int APP_KEY_FIELD_NUMBER = 3;
        private volatile Object appKey_;
        private byte memoizedIsInitialized;

        private AppInfo(u1_2.b_2<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private AppInfo() {
            this.memoizedIsInitialized = -1;
            this.devAppId_ = "";
            this.packageName_ = "";
            this.appKey_ = "";
        }

        @Override
        protected Object Og(u1_2.i_2 unused) {
            return new AppInfo();
        }

        public final t5_2
        he() {
            return this.c;
        }

        private AppInfo(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            t5_2.b_2 unknownFields = t5_2.f8();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.Y();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            com.google.protobuf.x_2 bs = input.x();
                            this.bitField0_ |= 0x00000001;
                            this.devAppId_ = bs;
                            break;
                        }
                        case 18: {
                            com.google.protobuf.x_2 bs = input.x();
                            this.bitField0_ |= 0x00000002;
                            this.packageName_ = bs;
                            break;
                        }
                        case 26: {
                            com.google.protobuf.x_2 bs = input.x();
                            this.bitField0_ |= 0x00000004;
                            this.appKey_ = bs;
                            break;
                        }
                    }
                }
            } catch (b2_2 e) {
                throw e.j(this);
            } catch (java.io.IOException e) {
                throw new b2_2(e).j(this);
            } finally {
                this.c = unknownFields.build();
                Cg();
            }
        }

        public static final com.google.protobuf.g0_2.b_2
        getDescriptor() {
            return AppValidationProto.appInfoDescriptor;
        }

        @Override
        protected u1_2.h_2
        zg() {
            return AppValidationProto.appInfoFieldAccessorTable.e(AppInfo.class, Builder.class);
        }

        public boolean hasDevAppId() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        public String getDevAppId() {
            Object ref = this.devAppId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                String s = bs.h0();
                if (bs.E()) {
                    this.devAppId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.x_2
        getDevAppIdBytes() {
            Object ref = this.devAppId_;
            if (ref instanceof String) {
                com.google.protobuf.x_2 b = com.google.protobuf.x_2
                        .u(
                                (String) ref);
                this.devAppId_ = b;
                return b;
            } else {
                return (com.google.protobuf.x_2) ref;
            }
        }

        public boolean hasPackageName() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        public String getPackageName() {
            Object ref = this.packageName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                String s = bs.h0();
                if (bs.E()) {
                    this.packageName_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.x_2
        getPackageNameBytes() {
            Object ref = this.packageName_;
            if (ref instanceof String) {
                com.google.protobuf.x_2 b = com.google.protobuf.x_2
                        .u(
                                (String) ref);
                this.packageName_ = b;
                return b;
            } else {
                return (com.google.protobuf.x_2) ref;
            }
        }

        public boolean hasAppKey() {
            return ((this.bitField0_ & 0x00000004) != 0);
        }

        public String getAppKey() {
            Object ref = this.appKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                String s = bs.h0();
                if (bs.E()) {
                    this.appKey_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.x_2
        getAppKeyBytes() {
            Object ref = this.appKey_;
            if (ref instanceof String) {
                com.google.protobuf.x_2 b = com.google.protobuf.x_2
                        .u(
                                (String) ref);
                this.appKey_ = b;
                return b;
            } else {
                return (com.google.protobuf.x_2) ref;
            }
        }

        @Override
        public final boolean F4() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasDevAppId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPackageName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
            if (((this.bitField0_ & 0x00000001) != 0)) {
                u1_2.fh(output, 1, this.devAppId_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                u1_2.fh(output, 2, this.packageName_);
            }
            if (((this.bitField0_ & 0x00000004) != 0)) {
                u1_2.fh(output, 3, this.appKey_);
            }
            this.c.Cb(output);
        }

        @Override
        public final int M7() {
            int size = this.b_5;
            if (size != -1) return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) != 0)) {
                size += u1_2.ng(1, this.devAppId_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                size += u1_2.ng(2, this.packageName_);
            }
            if (((this.bitField0_ & 0x00000004) != 0)) {
                size += u1_2.ng(3, this.appKey_);
            }
            size += this.c.M7();
            this.b_5 = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;

            if (!(obj instanceof AppInfo)) return super.equals(obj);

            AppInfo other = (AppInfo) obj;

            if (hasDevAppId() != other.hasDevAppId()) return false;
            if (hasDevAppId())
                if (!getDevAppId().equals(other.getDevAppId()))
                    return false;
            if (hasPackageName() != other.hasPackageName()) return false;
            if (hasPackageName())
                if (!getPackageName().equals(other.getPackageName()))
                    return false;
            if (hasAppKey() != other.hasAppKey()) return false;
            if (hasAppKey())
                if (!getAppKey().equals(other.getAppKey()))
                    return false;
            if (!this.c.equals(other.c)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hash = this.a_5;
            if (hash != 0) return hash;

            //noinspection MagicConstant
            hash = 779 + getDescriptor().hashCode();
            if (hasDevAppId()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 1;

                hash = (53 * hash) + getDevAppId().hashCode();
            }

            if (hasPackageName()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 2;

                hash = (53 * hash) + getPackageName().hashCode();
            }

            if (hasAppKey()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 3;

                hash = (53 * hash) + getAppKey().hashCode();
            }

            //noinspection MagicConstant
            hash = (29 * hash) + this.c.hashCode();
            this.a_5 = hash;
            return hash;
        }

        public static AppInfo parseFrom(ByteBuffer data) throws b2_2 {
            return PARSER.x(data);
        }

        public static AppInfo parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static AppInfo parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
            return PARSER.e(data);
        }

        public static AppInfo parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.b(data, extensionRegistry);
        }

        public static AppInfo parseFrom(byte[] data) throws b2_2 {
            return PARSER.a(data);
        }

        public static AppInfo parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
            return PARSER.k(data, extensionRegistry);
        }

        public static AppInfo parseFrom(InputStream input) throws IOException {
            return u1_2.Xg(PARSER, input);
        }

        public static AppInfo parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Yg(PARSER, input, extensionRegistry);
        }

        public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
            return u1_2.Rg(PARSER, input);
        }

        public static AppInfo parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Sg(PARSER, input, extensionRegistry);
        }

        public static AppInfo parseFrom(com.google.protobuf.a0_2 input) throws IOException {
            return u1_2.Vg(PARSER, input);
        }

        public static AppInfo parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            return u1_2.Wg(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.y1();
        }

        public static Builder newBuilder(AppInfo prototype) {
            return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
        }

        public final Builder
        y1() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder
        Lg(u1_2.c_2 parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public final Builder
        F2() {
            return newBuilder();
        }

        public final AppInfo
        z0() {
            return DEFAULT_INSTANCE;
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static t3_2<AppInfo> parser() {
            return PARSER;
        }

        public final t3_2<AppInfo>
        z4() {
            return PARSER;
        }

        static {
            DEFAULT_INSTANCE = new AppInfo();
            PARSER = new AppInfoParser();
        }

        public static final class Builder extends u1_2.b_2<Builder> implements AppValidationProto.AppInfoOrBuilder {
            private int bitField0_;

            public static final com.google.protobuf.g0_2.b_2
            getDescriptor() {
                return AppValidationProto.appInfoDescriptor;
            }

            @Override
            protected u1_2.h_2
            Bg() {
                return AppValidationProto.appInfoFieldAccessorTable.e(AppValidationProto.AppInfo.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(u1_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (u1_2.d) ;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.devAppId_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.packageName_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.appKey_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            @Override
            public final com.google.protobuf.g0_2.b_2
            d0() {
                return getDescriptor();
            }

            @Override
            public final AppInfo
            z0() {
                return AppValidationProto.AppInfo.getDefaultInstance();
            }

            @Override
            public final AppInfo
            build() {
                AppInfo result = n2();
                if (!result.F4()) {
                    throw com.google.protobuf.a_2.a_3.sg(result);
                }
                return result;
            }

            @Override
            public final AppInfo
            n2() {
                AppInfo result = new AppInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.devAppId_ = this.devAppId_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.packageName_ = this.packageName_;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.appKey_ = this.appKey_;
                result.bitField0_ = to_bitField0_;
                Gg();
                return result;
            }

            @Override
            public Builder ae(v2_2 other) {
                if (other instanceof AppInfo) {
                    return mergeFrom((AppInfo) other);
                }
                super.ae(other);
                return this;
            }

            public Builder mergeFrom(AppInfo other) {
                if (other == AppValidationProto.AppInfo.getDefaultInstance()) return this;
                if (other.hasDevAppId()) {
                    this.bitField0_ |= 0x00000001;
                    this.devAppId_ = other.devAppId_;
                    Hg();
                }
                if (other.hasPackageName()) {
                    this.bitField0_ |= 0x00000002;
                    this.packageName_ = other.packageName_;
                    Hg();
                }
                if (other.hasAppKey()) {
                    this.bitField0_ |= 0x00000004;
                    this.appKey_ = other.appKey_;
                    Hg();
                }
                R6(other.c);
                Hg();
                return this;
            }

            @Override
            public final boolean F4() {
                if (!hasDevAppId()) {
                    return false;
                }
                if (!hasPackageName()) {
                    return false;
                }
                if (!hasAppKey()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry)
                    throws IOException {
                AppInfo parsedMessage = null;
                try {
                    parsedMessage = AppValidationProto.AppInfo.PARSER.z(input, extensionRegistry);
                } catch (b2_2 e) {
                    parsedMessage = (AppValidationProto.AppInfo) e.a();
                    throw e.m();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object devAppId_ = "";

            public boolean hasDevAppId() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            public String getDevAppId() {
                Object ref = this.devAppId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                    String s = bs.h0();
                    if (bs.E()) {
                        this.devAppId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.x_2
            getDevAppIdBytes() {
                Object ref = this.devAppId_;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 b = com.google.protobuf.x_2
                            .u(
                                    (String) ref);
                    this.devAppId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.x_2) ref;
                }
            }

            public Builder setDevAppId(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000001;
                this.devAppId_ = value;
                Hg();
                return this;
            }

            public Builder setDevAppIdBytes(com.google.protobuf.x_2
                                                    value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000001;
                this.devAppId_ = value;
                Hg();
                return this;
            }

            public Builder clearDevAppId() {
                this.bitField0_ &= 0xFFFFFFFE;


                this.devAppId_ = getDefaultInstance().getDevAppId();
                Hg();
                return this;
            }

            private Object packageName_ = "";

            public boolean hasPackageName() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            public String getPackageName() {
                Object ref = this.packageName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                    String s = bs.h0();
                    if (bs.E()) {
                        this.packageName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.x_2
            getPackageNameBytes() {
                Object ref = this.packageName_;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 b = com.google.protobuf.x_2
                            .u(
                                    (String) ref);
                    this.packageName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.x_2) ref;
                }
            }

            public Builder setPackageName(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000002;
                this.packageName_ = value;
                Hg();
                return this;
            }

            public Builder setPackageNameBytes(com.google.protobuf.x_2
                                                       value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000002;
                this.packageName_ = value;
                Hg();
                return this;
            }

            public Builder clearPackageName() {
                this.bitField0_ &= 0xFFFFFFFD;


                this.packageName_ = getDefaultInstance().getPackageName();
                Hg();
                return this;
            }

            private Object appKey_ = "";

            public boolean hasAppKey() {
                return ((this.bitField0_ & 0x00000004) != 0);
            }

            public String getAppKey() {
                Object ref = this.appKey_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.x_2 bs = (com.google.protobuf.x_2) ref;

                    String s = bs.h0();
                    if (bs.E()) {
                        this.appKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.x_2
            getAppKeyBytes() {
                Object ref = this.appKey_;
                if (ref instanceof String) {
                    com.google.protobuf.x_2 b = com.google.protobuf.x_2
                            .u(
                                    (String) ref);
                    this.appKey_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.x_2) ref;
                }
            }

            public Builder setAppKey(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000004;
                this.appKey_ = value;
                Hg();
                return this;
            }

            public Builder setAppKeyBytes(com.google.protobuf.x_2
                                                  value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000004;
                this.appKey_ = value;
                Hg();
                return this;
            }

            public Builder clearAppKey() {
                this.bitField0_ &= 0xFFFFFFFB;


                this.appKey_ = getDefaultInstance().getAppKey();
                Hg();
                return this;
            }

            @Override
            public Builder
            t1(com.google.protobuf.g0_2.g_2 field, Object value) {
                    return super.t1(field, value);
            }

            @Override
            public Builder
            P2(com.google.protobuf.g0_2.g_2 field, int index, Object value) {
                    return super.P2(field, index, value);
            }

            @Override
            public Builder
            e4(com.google.protobuf.g0_2.g_2 field, Object value) {
                    return super.e4(field, value);
            }

            @Override
            public Builder
            n4(com.google.protobuf.g0_2.g_2 field) {
                    return super.n4(field);
            }

            @Override
            public Builder
            clone_2() {
                    return super.clone_2();
            }

            @Override
            public final v2_2.a_2 clone() {
                return clone_2();
            }

            @Override
            public Builder
            y2(com.google.protobuf.g0_2.k_2 unknownFields) {
                    return super.y2(unknownFields);
            }

            @Override
            public Builder
            R6(t5_2 unknownFields) {
                    return super.R6(unknownFields);
            }

            @Override
            public final Builder
            Gf(t5_2 unknownFields) {
                return ((Builder) super.Gf(unknownFields));
            }

        }
    }

}
