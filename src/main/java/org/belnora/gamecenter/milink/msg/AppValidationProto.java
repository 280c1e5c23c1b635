/*
 * Defines two protocol buffer messages, each with an immutable message class and a mutable
 * Builder. AppInfo carries three string fields that must all be set, and ValidateResult carries an
 * int32 code that must be set plus an optional boolean result. Incoming bytes enter through the
 * static parseFrom overloads, which delegate to PARSER, whose parsePartialFrom runs a private
 * stream constructor that reads tags into fields and records presence bits in bitField0_. Outgoing
 * messages are filled in a Builder through setters or mergeFrom, frozen by build(), which rejects
 * missing required fields, and written by writeTo, with their length from getSerializedSize. Both
 * types look up their descriptors by position in one file descriptor that is built when the outer
 * class initializes, so that static field must be initialized before the per-type descriptor
 * fields and accessor tables.
 */
package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.Internal;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.ExtensionRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppValidationProto {
    /**
     * The outer class only holds nested types and static descriptor state, so it is never
     * instantiated.
     */
    private AppValidationProto() {
    }

    /**
     * Delegates to the lite overload, whose body is empty, so calling either method leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensionsLite(registry);
    }

    public static void registerAllExtensionsLite(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by AppInfo and its Builder, so code can read a built message or one
     * still being filled through the same type. Each has method reports whether the field was
     * explicitly set, independent of its value, and each Bytes getter gives the UTF-8 form of the
     * matching string getter.
     */
    public interface AppInfoOrBuilder extends MessageOrBuilder {

        boolean hasDevAppId();

        String getDevAppId();

        com.google.protobuf.ByteString getDevAppIdBytes();

        boolean hasPackageName();

        String getPackageName();

        com.google.protobuf.ByteString getPackageNameBytes();

        boolean hasAppKey();

        String getAppKey();

        com.google.protobuf.ByteString getAppKeyBytes();
    }

    /**
     * Read-only view shared by ValidateResult and its Builder; hasCode and hasResult report
     * presence, so a code that was set to 0 is distinguishable from a code that was never set.
     */
    public interface ValidateResultOrBuilder extends MessageOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasResult();

        boolean getResult();
    }

    /**
     * Returns the file-level descriptor; the two per-message descriptors below are looked up from
     * it by index.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Built with no dependencies during class initialization. It must stay above the descriptor
     * fields that follow, because they call getDescriptor() while the class initializes and would
     * see null if this line came later.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new com.google.protobuf.Descriptors.FileDescriptor[0]);
    /**
     * First message type in the file descriptor; AppInfo and its Builder both return this from
     * getDescriptor.
     */
    private static final com.google.protobuf.Descriptors.Descriptor appInfoDescriptor = getDescriptor().getMessageTypes().get(0);
    /**
     * Lists the camel-case field names that descriptor-based access resolves to the has, get and
     * set methods. The table is bound to concrete classes lazily, by
     * ensureFieldAccessorsInitialized, on first reflective use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable appInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(appInfoDescriptor, new String[]{"DevAppId", "PackageName", "AppKey"});
    /**
     * Second message type in the file descriptor, returned by ValidateResult and its Builder.
     */
    private static final com.google.protobuf.Descriptors.Descriptor validateResultDescriptor = getDescriptor().getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable validateResultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(validateResultDescriptor, new String[]{"", "ValidateResult"});

    /**
     * Immutable message with an int32 at field number 1 and a bool at field number 2, whose
     * presence is kept in bits 0x1 and 0x2 of bitField0_. Only code is checked by isInitialized,
     * so a builder holding only a result fails build().
     */
    public static final class ValidateResult extends GeneratedMessageV3 implements ValidateResultOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance created in the static block; newBuilder starts from it, and
         * mergeFrom compares against it by identity to skip work.
         */
        private static final ValidateResult DEFAULT_INSTANCE;

        /**
         * Parses by running the private stream constructor; parser() and getParserForType() return
         * this same object.
         */
        @Deprecated
        public static final Parser<ValidateResult> PARSER;
        /**
         * Presence bits: 0x1 means code was set, 0x2 means result was set; no other bits are used.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int RESULT_FIELD_NUMBER = 2;
        private boolean result_;
        /**
         * Cache for isInitialized: -1 not yet computed, 0 a required field is missing, 1 complete.
         */
        private byte memoizedIsInitialized;

        /**
         * Used by Builder.buildPartial. super(builder) takes the builder's unknown fields, and
         * buildPartial assigns the field values and presence bits after construction.
         */
        private ValidateResult(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Leaves code_ at 0, result_ false and no presence bits, which is the state of
         * DEFAULT_INSTANCE.
         */
        private ValidateResult() {
            this.memoizedIsInitialized = -1;
        }

        /**
         * Hook the runtime uses to obtain a fresh empty instance of this type.
         */
        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ValidateResult();
        }

        /**
         * Returns the fields that were not recognized during parsing, or those carried over from
         * the builder, so they can be written back out unchanged.
         */
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads wire-format fields until the input ends. A null registry is rejected up front with
         * NullPointerException. A field that appears twice is allowed, and the later value
         * overwrites the earlier one.
         */
        private ValidateResult(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields with unrecognized tags so they survive a parse-and-reserialize round
            // trip.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input or of a length-limited region, and
                    // case 0 then ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. The
                        // presence bit is set even when the value read is 0.
                        case 8: {
                            this.bitField0_ |= 0x00000001;
                            this.code_ = input.readInt32();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0: (2 << 3) | 0 = 16. readBool treats
                        // any nonzero varint as true.
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            this.result_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Turns plain I/O failures into the protobuf exception type so the constructor
                // throws only one checked exception, again carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message obtained through
                // getUnfinishedMessage has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return AppValidationProto.validateResultDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its Builder on the first call;
            // later calls reuse the bound table.
            return AppValidationProto.validateResultFieldAccessorTable.ensureFieldAccessorsInitialized(ValidateResult.class, Builder.class);
        }

        /**
         * Presence is tracked apart from the value, so a code explicitly set to 0 reports true
         * here, while the default instance reports false.
         */
        public boolean hasCode() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        /**
         * Returns 0 when the field is unset, so call hasCode to tell an unset code from a zero.
         */
        public int getCode() {
            return this.code_;
        }

        public boolean hasResult() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        /**
         * Returns false when unset, which looks the same as an explicit false unless hasResult is
         * checked.
         */
        public boolean getResult() {
            return this.result_;
        }

        @Override
        public final boolean isInitialized() {
            // Reuses a previously computed answer; this is sound because the message does not
            // change after construction.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only code is required and result may be absent. A message parsed from empty input
            // has no code and so reports false.
            if (!hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Writes only the present fields, in field-number order, then any unknown fields kept
            // from parsing. Example: code 5 with result true gives the bytes 08 05 10 01.
            if (((this.bitField0_ & 0x00000001) != 0)) {
                output.writeInt32(1, this.code_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                output.writeBool(2, this.result_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize starts at -1, meaning not yet computed. Any computed size, including 0
            // for an empty message, is cached and returned on later calls.
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) != 0)) {
                // A tag byte plus a varint: code 5 takes 1 + 1 = 2 bytes, while a negative int32
                // is sign-extended to a 10-byte varint, for 11 bytes in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.code_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                // A bool always takes one tag byte and one value byte, so 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, this.result_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;

            // An object of another type falls through to the base-class comparison instead of
            // returning false here.
            if (!(obj instanceof ValidateResult)) return super.equals(obj);

            ValidateResult other = (ValidateResult) obj;

            // Presence has to match first: an unset code and a code set to 0 compare unequal, even
            // though getCode returns 0 for both.
            if (hasCode() != other.hasCode()) return false;
            if (hasCode()) {
                if (getCode() != other.getCode()) return false;
            }
            if (hasResult() != other.hasResult()) return false;
            if (hasResult()) {
                if (getResult() != other.getResult()) return false;
            }
            // Unknown fields count toward equality, so two messages with the same known fields but
            // different extra parsed data are unequal.
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
            // recomputed on every call, with the same result.
            int hash = this.memoizedHashCode;
            if (hash != 0) return hash;

            //noinspection MagicConstant
            hash = 779 + getDescriptor().hashCode();
            // Each present field mixes in its field number and then its value, so the same value
            // under a different field changes the hash. Absent fields add nothing, which matches
            // equals ignoring the values of unset fields.
            if (hasCode()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 1;

                hash = (53 * hash) + getCode();
            }

            if (hasResult()) {

                //noinspection MagicConstant
                hash = (37 * hash) + 2;

                // hashBoolean maps true and false to two fixed ints so that the boolean can be
                // mixed in like any other int.
                hash = (53 * hash) + Internal.hashBoolean(getResult());
            }

            //noinspection MagicConstant
            hash = (29 * hash) + this.unknownFields.hashCode();
            // Caching is sound because the message does not change. Two threads racing here at
            // worst both compute and store the same value.
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload delegates to PARSER. AbstractParser.parseFrom checks
         * isInitialized after parsing, so input without field 1 throws
         * InvalidProtocolBufferException even when the bytes are well formed.
         */
        public static ValidateResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ValidateResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ValidateResult parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ValidateResult parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ValidateResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ValidateResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream variants go through parseWithIOException, so I/O errors reach the caller as
         * IOException rather than wrapped in the protobuf exception type.
         */
        public static ValidateResult parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ValidateResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, which lets several messages be
         * read in turn from one stream. Returns null when the stream is already at its end.
         */
        public static ValidateResult parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ValidateResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream the caller already holds, so the caller keeps control over
         * its limits and position.
         */
        public static ValidateResult parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ValidateResult parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies into the new builder only the fields that are present in prototype, along with
         * its unknown fields.
         */
        public static Builder newBuilder(ValidateResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it gets a plain new Builder; any other
         * instance is merged field by field into the new builder.
         */
        public final Builder
        toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder
        newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder with a parent reports its changes to that parent through onChanged, which
            // is used when this message is edited as a nested field of another builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public final Builder
        newBuilderForType() {
            return newBuilder();
        }

        public final ValidateResult
        getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The same object that DEFAULT_INSTANCE holds: no fields set and empty unknown fields.
         */
        public static ValidateResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposes PARSER without touching the deprecated field directly.
         */
        public static Parser<ValidateResult> parser() {
            return PARSER;
        }

        public final Parser<ValidateResult>
        getParserForType() {
            return PARSER;
        }

        static {
            // Creating both the default instance and the parser in the class initializer
            // guarantees that neither is null by the time newBuilder or any parseFrom can run.
            DEFAULT_INSTANCE = new ValidateResult();
            PARSER = new com.google.protobuf.AbstractParser<ValidateResult>() {
            // Returns the message even when required fields are missing. parseFrom checks
            // initialization afterwards, while Builder.mergeFrom calls this method directly and
            // does not.
            public ValidateResult parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new ValidateResult(input, extensionRegistry);
            }
         };
        }

        /**
         * Mutable counterpart of ValidateResult. It keeps its own copy of both values and presence
         * bits, and buildPartial copies them into a new message, so later changes to the builder
         * do not affect messages already built.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AppValidationProto.ValidateResultOrBuilder {
            /**
             * Same bit layout as the message: 0x1 means code is set, 0x2 means result is set.
             */
            private int bitField0_;

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return AppValidationProto.validateResultDescriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return AppValidationProto.validateResultFieldAccessorTable.ensureFieldAccessorsInitialized(AppValidationProto.ValidateResult.class, Builder.class);
            }

            /**
             * Builders are created only through newBuilder, toBuilder and newBuilderForType.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent passed here is notified through onChanged whenever this builder is
             * modified.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) ;
            }

            @Override
            public Builder clear() {
                // super.clear drops the unknown fields, and then each field returns to its default
                // with its presence bit cleared. 0xFFFFFFFE has every bit except bit 0 set, so the
                // AND clears only the code bit; 0xFFFFFFFD likewise clears only bit 1.
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.result_ = false;
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            @Override
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final ValidateResult
            getDefaultInstanceForType() {
                return AppValidationProto.ValidateResult.getDefaultInstance();
            }

            @Override
            public final ValidateResult
            build() {
                // Throws the exception from newUninitializedMessageException when code is missing;
                // buildPartial returns an incomplete message instead.
                ValidateResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final ValidateResult
            buildPartial() {
                // Values are copied only for present fields, and an absent field keeps the 0 or
                // false the message was created with. Presence bits are collected in to_bitField0_
                // and assigned once at the end.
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
                // onBuilt marks the builder clean, so the next modification notifies the parent
                // again.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of the same type takes the typed path below; any other message goes
                // through the descriptor-based merge in the base class.
                if (other instanceof ValidateResult) {
                    return mergeFrom((ValidateResult) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ValidateResult other) {
                // Merging the default instance changes nothing, so it returns early on an identity
                // match.
                if (other == AppValidationProto.ValidateResult.getDefaultInstance()) return this;
                // Only present fields overwrite: a field unset in other leaves this builder's
                // value and bit alone. Example: a builder holding code 3, merged with a message
                // holding only result true, ends with code 3 and result true.
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                // Unknown fields are merged rather than replaced, so unknown data from both sides
                // is kept.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, unlike the message's version, because the builder can change between
                // calls.
                if (!hasCode()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a whole message and merges it into this builder. If parsing fails, the
                // partial message carried by the exception is still merged in the finally block
                // before the error propagates, so fields read before the error are kept.
                ValidateResult parsedMessage = null;
                try {
                    parsedMessage = AppValidationProto.ValidateResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppValidationProto.ValidateResult) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the failure came
                    // from the stream, so callers see the original I/O error.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Working value for field 1; it has meaning only while bit 0x1 of bitField0_ is set.
             */
            private int code_;

            public boolean hasCode() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            public int getCode() {
                return this.code_;
            }

            /**
             * Sets presence along with the value, so setCode(0) still makes hasCode true and
             * satisfies isInitialized.
             */
            public Builder setCode(int value) {

                this.bitField0_ |= 0x00000001;
                this.code_ = value;
                onChanged();
                return this;
            }

            /**
             * Returns the field to unset with a value of 0, so build() fails until code is set
             * again.
             */
            public Builder clearCode() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.code_ = 0;
                onChanged();
                return this;
            }

            private boolean result_;

            public boolean hasResult() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            public boolean getResult() {
                return this.result_;
            }

            /**
             * Marks the field present, so setResult(false) differs from clearResult both in
             * hasResult and in the serialized bytes.
             */
            public Builder setResult(boolean value) {

                this.bitField0_ |= 0x00000002;
                this.result_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears only bit 0x2, leaving code and its presence as they were.
             */
            public Builder clearResult() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.result_ = false;
                onChanged();
                return this;
            }

            /**
             * This and the overrides below only narrow the return type to Builder so
             * descriptor-based calls can be chained; their behavior comes entirely from the base
             * class.
             */
            @Override
            public Builder
            setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
            }

            @Override
            public Builder
            setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder
            addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
            }

            @Override
            public Builder
            clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
            }

            @Override
            public Builder
            clone() {
                    return super.clone();
            }


            @Override
            public Builder
            clearOneof(com.google.protobuf.Descriptors.OneofDescriptor unknownFields) {
                    return super.clearOneof(unknownFields);
            }

            @Override
            public Builder
            mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
            }

            /**
             * The cast is needed because the base method returns the general builder type. Unlike
             * mergeUnknownFields, this replaces the whole set.
             */
            @Override
            public final Builder
            setUnknownFields(UnknownFieldSet unknownFields) {
                return ((Builder) super.setUnknownFields(unknownFields));
            }

        }
    }


    /**
     * Immutable message with three string fields numbered 1 to 3, and isInitialized is true only
     * when all three are set. Each string is stored as either a String or a ByteString and
     * converted lazily by the getters. Presence is kept in bits 0x1, 0x2 and 0x4 of bitField0_.
     */
    public static final class AppInfo extends GeneratedMessageV3 implements AppInfoOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final AppInfo DEFAULT_INSTANCE;

        @Deprecated
        public static final Parser<AppInfo> PARSER;
        /**
         * Presence bits: 0x1 is devAppId, 0x2 is packageName, 0x4 is appKey.
         */
        private int bitField0_;
        public static final int DEV_APP_ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString with the UTF-8 form, and the getters swap in the
         * other form on demand. volatile makes a swap done by one thread visible to others, and a
         * race between threads only repeats a conversion.
         */
        private volatile Object devAppId_;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        private volatile Object packageName_;
        public static final int APP_KEY_FIELD_NUMBER = 3;
        private volatile Object appKey_;
        private byte memoizedIsInitialized;

        /**
         * Used by Builder.buildPartial, which then assigns all three string references and the
         * presence bits.
         */
        private AppInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Unset strings read as the empty string, never as null.
         */
        private AppInfo() {
            this.memoizedIsInitialized = -1;
            this.devAppId_ = "";
            this.packageName_ = "";
            this.appKey_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AppInfo();
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Runs the same loop as ValidateResult's stream constructor, but each string field is read
         * as raw bytes and kept as a ByteString. UTF-8 decoding is left to the getters, so invalid
         * UTF-8 does not fail the parse.
         */
        private AppInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10, and likewise 18 for field 2 and 26 for field 3. A repeated
                        // occurrence replaces the earlier value.
                        case 10: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000001;
                            this.devAppId_ = bs;
                            break;
                        }
                        case 18: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000002;
                            this.packageName_ = bs;
                            break;
                        }
                        case 26: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000004;
                            this.appKey_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return AppValidationProto.appInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AppValidationProto.appInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, Builder.class);
        }

        public boolean hasDevAppId() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        /**
         * After parsing, this decodes the stored bytes on first call. The String is cached only
         * when the bytes are valid UTF-8, so invalid input is decoded again on every call, with
         * replacement characters, and the original bytes are kept for writing back.
         */
        public String getDevAppId() {
            Object ref = this.devAppId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.devAppId_ = s;
                }
                return s;
            }
        }

        /**
         * Returns the stored bytes directly, or encodes the String once and caches the ByteString
         * in its place; a later getDevAppId then decodes again.
         */
        public com.google.protobuf.ByteString
        getDevAppIdBytes() {
            Object ref = this.devAppId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                        .copyFromUtf8(
                                (String) ref);
                this.devAppId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasPackageName() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        /**
         * Same lazy decode-and-cache rule as getDevAppId, applied to field 2.
         */
        public String getPackageName() {
            Object ref = this.packageName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.packageName_ = s;
                }
                return s;
            }
        }

        /**
         * Same encode-and-cache rule as getDevAppIdBytes; calls alternating between the two
         * getters convert back and forth.
         */
        public com.google.protobuf.ByteString
        getPackageNameBytes() {
            Object ref = this.packageName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                        .copyFromUtf8(
                                (String) ref);
                this.packageName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasAppKey() {
            return ((this.bitField0_ & 0x00000004) != 0);
        }

        /**
         * Same lazy decode rule for field 3; bytes that are not valid UTF-8 are kept as bytes.
         */
        public String getAppKey() {
            Object ref = this.appKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.appKey_ = s;
                }
                return s;
            }
        }

        /**
         * Same encode-and-cache rule for field 3.
         */
        public com.google.protobuf.ByteString
        getAppKeyBytes() {
            Object ref = this.appKey_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                        .copyFromUtf8(
                                (String) ref);
                this.appKey_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // All three strings must be present. A field set to the empty string still counts as
            // present, while parsed input that holds only field 1 reports false.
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
        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // writeString accepts either stored form: a ByteString is written as it is, and a
            // String is encoded to UTF-8. Example: devAppId "ab" alone gives the bytes 0A 02 61
            // 62.
            if (((this.bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, this.devAppId_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                GeneratedMessageV3.writeString(output, 2, this.packageName_);
            }
            if (((this.bitField0_ & 0x00000004) != 0)) {
                GeneratedMessageV3.writeString(output, 3, this.appKey_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) != 0)) {
                // A string field costs one tag byte, a varint length and then its UTF-8 bytes, so
                // "abc" at field 1 takes 1 + 1 + 3 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(1, this.devAppId_);
            }
            if (((this.bitField0_ & 0x00000002) != 0)) {
                size += GeneratedMessageV3.computeStringSize(2, this.packageName_);
            }
            if (((this.bitField0_ & 0x00000004) != 0)) {
                size += GeneratedMessageV3.computeStringSize(3, this.appKey_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;

            if (!(obj instanceof AppInfo)) return super.equals(obj);

            AppInfo other = (AppInfo) obj;

            // Strings are compared by decoded value, so comparing two parsed messages decodes
            // their fields and may cache the String forms.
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
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same scheme as ValidateResult.hashCode, where 0 means not yet computed;
            // calling the getters here may also swap in decoded Strings.
            int hash = this.memoizedHashCode;
            if (hash != 0) return hash;

            //noinspection MagicConstant
            hash = 779 + getDescriptor().hashCode();
            // Each present field mixes in its number and then String.hashCode of its decoded
            // value.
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
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload delegates to PARSER, and AbstractParser rejects a result that
         * lacks any of the three fields even when the bytes are well formed.
         */
        public static AppInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream forms let I/O errors reach the caller as IOException, unwrapped.
         */
        public static AppInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several AppInfo messages can share one stream;
         * returns null when the stream is already at its end.
         */
        public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppInfo parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppInfo parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, which toBuilder turns into an empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AppInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Any instance other than the default is copied by mergeFrom, which carries over each
         * present field's stored form without decoding it.
         */
        public final Builder
        toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder
        newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder with a parent reports its changes to that parent, as for ValidateResult.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public final Builder
        newBuilderForType() {
            return newBuilder();
        }

        public final AppInfo
        getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppInfo> parser() {
            return PARSER;
        }

        public final Parser<AppInfo>
        getParserForType() {
            return PARSER;
        }

        static {
            // As for ValidateResult, the default instance and parser are created before any static
            // method can use them.
            DEFAULT_INSTANCE = new AppInfo();
            PARSER = new com.google.protobuf.AbstractParser<AppInfo>() {
            // Returns a message even when fields are missing; only parseFrom and build() enforce
            // that all three are set.
            public AppInfo parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new AppInfo(input, extensionRegistry);
            }
         };
        }

        /**
         * Mutable counterpart of AppInfo, with its own String-or-ByteString slots and presence
         * bits. Setters, clear methods and mergeFrom each keep the value and its bit in step.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AppValidationProto.AppInfoOrBuilder {
            private int bitField0_;

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return AppValidationProto.appInfoDescriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return AppValidationProto.appInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AppValidationProto.AppInfo.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) ;
            }

            @Override
            public Builder clear() {
                // Resets every field to the empty string and clears its bit; 0xFFFFFFFB clears
                // only bit 0x4, just as the two masks above clear 0x1 and 0x2.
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
            public final com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final AppInfo
            getDefaultInstanceForType() {
                return AppValidationProto.AppInfo.getDefaultInstance();
            }

            @Override
            public final AppInfo
            build() {
                // Throws when any of the three fields is unset; buildPartial returns the message
                // without that check.
                AppInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final AppInfo
            buildPartial() {
                // All three references are copied whatever their presence, and only the bits
                // decide what the has methods report. Every path that leaves a bit clear also
                // resets its value to the empty string, so an unset field in the result reads as
                // empty.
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
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AppInfo) {
                    return mergeFrom((AppInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies other's stored object, String or ByteString, without decoding it, and marks
             * each present field. Fields unset in other are left as they are here.
             */
            public Builder mergeFrom(AppInfo other) {
                if (other == AppValidationProto.AppInfo.getDefaultInstance()) return this;
                if (other.hasDevAppId()) {
                    this.bitField0_ |= 0x00000001;
                    this.devAppId_ = other.devAppId_;
                    onChanged();
                }
                if (other.hasPackageName()) {
                    this.bitField0_ |= 0x00000002;
                    this.packageName_ = other.packageName_;
                    onChanged();
                }
                if (other.hasAppKey()) {
                    this.bitField0_ |= 0x00000004;
                    this.appKey_ = other.appKey_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, because the builder can change between calls; it checks the same
                // three bits that build() relies on.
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
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a full AppInfo and merges it. On failure, the partial message from the
                // exception is merged in the finally block before the error propagates, so fields
                // read before the error are kept.
                AppInfo parsedMessage = null;
                try {
                    parsedMessage = AppValidationProto.AppInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppValidationProto.AppInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Working value for field 1, either a String or a ByteString; it starts as the empty
             * string.
             */
            private Object devAppId_ = "";

            public boolean hasDevAppId() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            /**
             * Decodes stored bytes and caches the String only when they are valid UTF-8, like the
             * message getter.
             */
            public String getDevAppId() {
                Object ref = this.devAppId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.devAppId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a String once and keeps the ByteString in its place.
             */
            public com.google.protobuf.ByteString
            getDevAppIdBytes() {
                Object ref = this.devAppId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                            .copyFromUtf8(
                                    (String) ref);
                    this.devAppId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException. The String is stored as given and encoded to
             * UTF-8 only when bytes are needed.
             */
            public Builder setDevAppId(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000001;
                this.devAppId_ = value;
                onChanged();
                return this;
            }

            /**
             * Does not check the bytes as UTF-8. If they are invalid, getDevAppId returns a string
             * with replacement characters, while serialization still sends the original bytes.
             */
            public Builder setDevAppIdBytes(com.google.protobuf.ByteString
                                                    value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000001;
                this.devAppId_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears presence and resets the value to the default instance's value, the empty
             * string, so build() fails until the field is set again.
             */
            public Builder clearDevAppId() {
                this.bitField0_ &= 0xFFFFFFFE;


                this.devAppId_ = getDefaultInstance().getDevAppId();
                onChanged();
                return this;
            }

            /**
             * Working value for field 2, in the same String-or-ByteString form as devAppId_.
             */
            private Object packageName_ = "";

            public boolean hasPackageName() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            /**
             * Same decode rule as the builder's getDevAppId, applied to field 2.
             */
            public String getPackageName() {
                Object ref = this.packageName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.packageName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Same encode-and-cache rule, applied to field 2.
             */
            public com.google.protobuf.ByteString
            getPackageNameBytes() {
                Object ref = this.packageName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                            .copyFromUtf8(
                                    (String) ref);
                    this.packageName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected. Setting the empty string still marks the field present and
             * satisfies isInitialized.
             */
            public Builder setPackageName(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000002;
                this.packageName_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, without a UTF-8 check, as setDevAppIdBytes does.
             */
            public Builder setPackageNameBytes(com.google.protobuf.ByteString
                                                       value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000002;
                this.packageName_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets field 2 to the default instance's value and clears bit 0x2.
             */
            public Builder clearPackageName() {
                this.bitField0_ &= 0xFFFFFFFD;


                this.packageName_ = getDefaultInstance().getPackageName();
                onChanged();
                return this;
            }

            /**
             * Working value for field 3, in the same String-or-ByteString form.
             */
            private Object appKey_ = "";

            public boolean hasAppKey() {
                return ((this.bitField0_ & 0x00000004) != 0);
            }

            public String getAppKey() {
                Object ref = this.appKey_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.appKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getAppKeyBytes() {
                Object ref = this.appKey_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                            .copyFromUtf8(
                                    (String) ref);
                    this.appKey_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected; any non-null String marks field 3 present.
             */
            public Builder setAppKey(String value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000004;
                this.appKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, without a UTF-8 check.
             */
            public Builder setAppKeyBytes(com.google.protobuf.ByteString
                                                  value) {
                if (value == null) throw new NullPointerException();


                this.bitField0_ |= 0x00000004;
                this.appKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets field 3 and clears bit 0x4, so build() fails until appKey is set again.
             */
            public Builder clearAppKey() {
                this.bitField0_ &= 0xFFFFFFFB;


                this.appKey_ = getDefaultInstance().getAppKey();
                onChanged();
                return this;
            }

            /**
             * This and the overrides below only narrow the return type to Builder so calls can be
             * chained; all of their behavior is in the base class.
             */
            @Override
            public Builder
            setField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
            }

            @Override
            public Builder
            setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder
            addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
            }

            @Override
            public Builder
            clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
            }

            @Override
            public Builder
            clone() {
                    return super.clone();
            }


            @Override
            public Builder
            clearOneof(com.google.protobuf.Descriptors.OneofDescriptor unknownFields) {
                    return super.clearOneof(unknownFields);
            }

            @Override
            public Builder
            mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
            }

            /**
             * The cast narrows the base return type; this replaces the unknown fields outright
             * rather than merging them.
             */
            @Override
            public final Builder
            setUnknownFields(UnknownFieldSet unknownFields) {
                return ((Builder) super.setUnknownFields(unknownFields));
            }

        }
    }

}
