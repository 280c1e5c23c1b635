package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.Internal;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.Descriptors;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.ExtensionRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpLogProto {
   /**
    * Shared file descriptor from which every message descriptor below is fetched by position. It
    * has to be assigned before the next field's initializer runs, and Java runs static
    * initializers in textual order, so this declaration must stay first.
    */
   private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
   /**
    * Position 0 of the file's message list is taken as HttpRequest; positions 1 to 4 are looked up
    * in the static block below. The positions must match the order in which the file descriptor
    * lists its messages, or every descriptor and accessor table would be paired with the wrong
    * type.
    */
   private static final Descriptors.Descriptor internal_static_HttpRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   /**
    * Each accessor table pairs a message descriptor with the camel-case names of its fields;
    * reflective getters and setters find their accessors through it once
    * ensureFieldAccessorsInitialized binds it to the message and builder classes on first use.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_HttpRequest_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_Header_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_Header_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_HttpResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_HttpResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_RequestLog_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_RequestLog_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_CodeMessage_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_CodeMessage_fieldAccessorTable;

   static {
      // The names are matched to HttpRequest's fields in declaration order, Method for field 1
      // through ByteArrayEntity for field 6, so they must be kept in the same order as the
      // descriptor's fields.
      internal_static_HttpRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HttpRequest_descriptor, new String[]{"Method", "Url", "Headers", "Params", "Protocol", "ByteArrayEntity"});
      // Header sits at position 1 of the message list; its two names cover field 1 (name) and
      // field 2 (value).
      internal_static_Header_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_Header_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Header_descriptor, new String[]{"Name", "Value"});
      // Position 2 is described under the name HttpResponse and backs the HttpResponse2 class; its
      // three names cover code, headers and body, fields 1 to 3.
      internal_static_HttpResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_HttpResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HttpResponse_descriptor, new String[]{"Code", "Headers", "Body"});
      // RequestLog, at position 3, lists seven names in the same order as field numbers 1 to 7
      // declared in the RequestLog class.
      internal_static_RequestLog_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_RequestLog_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RequestLog_descriptor, new String[]{"UserId", "Code", "CostTime", "ClientIp", "ServerIp", "RequestInfo", "ResponseInfo"});
      // CodeMessage, at position 4, has one field, so its table carries a single name.
      internal_static_CodeMessage_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      internal_static_CodeMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CodeMessage_descriptor, new String[]{"Code"});
   }

   /**
    * Private constructor: the outer class only holds static descriptor state and the nested types,
    * and nothing shown creates an instance of it.
    */
   private HttpLogProto() {
   }

   /**
    * Returns the shared file descriptor. The static field initializers and the static block call
    * this while the class is still initializing, which works only because fileDescriptor is
    * assigned before them.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   /**
    * The full registry simply delegates to the lite variant, which is valid because
    * ExtensionRegistry extends ExtensionRegistryLite.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensionsLite(registry);
   }

   /**
    * Empty body: none of the messages here declare extensions, so there is nothing to add to the
    * registry.
    */
   public static void registerAllExtensionsLite(ExtensionRegistryLite registry) {
   }

   /**
    * Message with one int32 field, code (field number 1), which isInitialized treats as required.
    * Because presence is tracked in a bit rather than inferred from the value, hasCode
    * distinguishes an explicit 0 from an absent code.
    */
   public static final class CodeMessage extends GeneratedMessageV3 implements HttpLogProto.CodeMessageOrBuilder {
      /**
       * Presence mask for the message: bit value 1 means code was read from the wire or copied
       * from a builder; hasCode, writeTo, getSerializedSize, equals and hashCode all consult it.
       */
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      /**
       * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing, 1
       * means all checks passed. Caching is sound because a finished message is not changed
       * afterwards.
       */
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      /**
       * Shared empty instance with no presence bits set; builders and mergeFrom compare against it
       * by identity to skip copying work.
       */
      private static final HttpLogProto.CodeMessage DEFAULT_INSTANCE;
      /**
       * Assigned in the static block at the end of the class; every parseFrom overload and every
       * nested readMessage for this type routes through it.
       */
      @Deprecated
      public static final Parser<HttpLogProto.CodeMessage> PARSER;

      /**
       * Empty constructor used for DEFAULT_INSTANCE and newInstance; code_ keeps Java's default 0
       * with no presence bit, so hasCode reports false.
       */
      private CodeMessage() {
      }

      /**
       * Used by buildPartial: the superclass constructor takes over the builder's unknown fields,
       * and buildPartial then copies field values and the presence mask in directly.
       */
      private CodeMessage(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      /**
       * Stream constructor behind PARSER: reads tags until the end of input (tag 0) or until
       * parseUnknownField declines a tag, filling code_ and collecting every other field into
       * unknownFields.
       */
      private CodeMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // A null registry is rejected before any bytes are consumed from the stream.
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  // A tag packs field number and wire type as number * 8 + type, so 8 means field
                  // 1 with wire type 0 (varint); readTag returns 0 once the input is exhausted.
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     // If field 1 appears more than once, each read overwrites the previous value,
                     // so the last occurrence on the wire wins.
                     this.code_ = input.readInt32();
                     break;
                  default:
                     // Unrecognised tags are stored in unknownFields so they are written back out
                     // by writeTo; a false return stops the loop, as it does for an end-group tag.
                     if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaching the half-filled message lets callers such as the builder's stream
               // mergeFrom recover the fields read before the error.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // A plain I/O failure is wrapped so that this constructor only throws
               // InvalidProtocolBufferException, still carrying the partial message.
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Runs on success and on failure, so even a partial message attached to an
               // exception ends up with a built, immutable unknown field set.
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HttpLogProto.internal_static_CodeMessage_descriptor;
      }

      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Binds the accessor table to the message and builder classes on first use; later calls
         // find it already bound and return it.
         return HttpLogProto.internal_static_CodeMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.CodeMessage.class, HttpLogProto.CodeMessage.CodeMessageBuilder.class);
      }

      /**
       * Called by the runtime when it needs a new empty instance of this type, for example during
       * reflective operations.
       */
      protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HttpLogProto.CodeMessage();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Presence comes from bit 1, not from the value: a message built after setCode(0) still
       * reports true here.
       */
      public boolean hasCode() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getCode() {
         return this.code_;
      }

      /**
       * Memoised required-field check. The only requirement is that code is present; for example,
       * parsing an empty byte array through parseFrom fails this check and raises an exception,
       * whereas parsePartialFrom would return a message with hasCode false.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasCode()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes field 1 only when its presence bit is set, then replays the unknown fields
       * unchanged, so unrecognised data survives a parse and re-serialise round trip.
       */
      public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.code_);
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Size is cached in memoizedSize, where -1 means not computed. Example: code 1 costs one tag
       * byte plus one value byte, 2 in total; code -1 costs 1 + 10 = 11, because a negative int32
       * is encoded sign-extended to ten varint bytes.
       */
      public final int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.code_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Two CodeMessages are equal when they agree on whether code is present, on its value when
       * present, and on their unknown fields; an object of any other type falls through to the
       * superclass comparison.
       */
      public final boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HttpLogProto.CodeMessage)) {
            return super.equals(obj);
         } else {
            HttpLogProto.CodeMessage other = (HttpLogProto.CodeMessage)obj;
            if (this.hasCode() != other.hasCode()) {
               return false;
            } else if (this.hasCode() && this.getCode() != other.getCode()) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * The hash starts at 779 plus the descriptor's hash; each present field mixes in its number
       * through hash * 37 + n and its value through hash * 53 + v, and unknown fields are added
       * last through hash * 29. The result is cached in memoizedHashCode, where 0 means not yet
       * computed.
       */
      public final int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasCode()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * The ByteBuffer, byte array and ByteString overloads go straight to PARSER, whose parseFrom
       * also checks isInitialized, so input without field 1 is rejected rather than returned.
       */
      public static HttpLogProto.CodeMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * The stream overloads use parseWithIOException so that a failure of the underlying stream
       * reaches the caller as the original IOException rather than wrapped in
       * InvalidProtocolBufferException.
       */
      public static HttpLogProto.CodeMessage parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Delimited parsing first reads a varint length prefix and then exactly that many bytes,
       * which lets several messages be read one after another from one stream.
       */
      public static HttpLogProto.CodeMessage parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Instance-level route to newBuilder(), letting generic code obtain a builder from any
       * CodeMessage.
       */
      public final HttpLogProto.CodeMessage.CodeMessageBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * A builder derived from the default instance starts empty, with no presence bits set.
       */
      public static HttpLogProto.CodeMessage.CodeMessageBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Starts from an empty builder and merges the prototype's set fields and unknown fields into
       * it, leaving the prototype itself untouched.
       */
      public static HttpLogProto.CodeMessage.CodeMessageBuilder newBuilder(HttpLogProto.CodeMessage prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance needs no merge, so a plain new builder is returned; any other
       * instance is copied in field by field through mergeFrom.
       */
      public final HttpLogProto.CodeMessage.CodeMessageBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.CodeMessage.CodeMessageBuilder() : (new HttpLogProto.CodeMessage.CodeMessageBuilder()).mergeFrom(this);
      }

      /**
       * Creates a builder attached to a parent, used when this message is edited as a nested field
       * of another builder so that changes are reported upward.
       */
      protected final HttpLogProto.CodeMessage.CodeMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HttpLogProto.CodeMessage.CodeMessageBuilder builder = new HttpLogProto.CodeMessage.CodeMessageBuilder(parent);
         return builder;
      }

      public static HttpLogProto.CodeMessage getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HttpLogProto.CodeMessage> parser() {
         return PARSER;
      }

      public final Parser<HttpLogProto.CodeMessage> getParserForType() {
         return PARSER;
      }

      public final HttpLogProto.CodeMessage getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // The default instance is created before PARSER, and both static finals are set once,
         // when CodeMessage is first initialised.
         DEFAULT_INSTANCE = new HttpLogProto.CodeMessage();
         PARSER = new com.google.protobuf.AbstractParser<HttpLogProto.CodeMessage>() {
            // parsePartialFrom returns the message without the required-field check; the
            // superclass's parseFrom entry points add that check afterwards.
            public HttpLogProto.CodeMessage parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new HttpLogProto.CodeMessage(input, extensionRegistry);
            }
         };
      }

      /**
       * Mutable counterpart of CodeMessage holding its own copy of code_ and the same bit-1
       * presence flag. build() refuses to produce a message without code, while buildPartial()
       * does not check.
       */
      public static final class CodeMessageBuilder extends GeneratedMessageV3.Builder<HttpLogProto.CodeMessage.CodeMessageBuilder> implements HttpLogProto.CodeMessageOrBuilder {
         private int bitField0_;
         private int code_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HttpLogProto.internal_static_CodeMessage_descriptor;
         }

         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpLogProto.internal_static_CodeMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.CodeMessage.class, HttpLogProto.CodeMessage.CodeMessageBuilder.class);
         }

         private CodeMessageBuilder() {
            // Hook for pre-creating nested field builders; CodeMessage has no message-typed
            // fields, so there is nothing to create whatever the flag says.
            this.maybeForceBuilderInitialization();
         }

         private CodeMessageBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.CodeMessage.alwaysUseFieldBuilders) {
            }

         }

         /**
          * Resets code to 0 and clears bit 1. -2 is ~1 in two's complement, so bitField0_ &= -2
          * turns 0b1 into 0b0 while leaving any other bit alone.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder clear() {
            super.clear();
            this.code_ = 0;
            this.bitField0_ &= -2;
            return this;
         }

         public final Descriptors.Descriptor getDescriptorForType() {
            return HttpLogProto.internal_static_CodeMessage_descriptor;
         }

         public final HttpLogProto.CodeMessage getDefaultInstanceForType() {
            return HttpLogProto.CodeMessage.getDefaultInstance();
         }

         /**
          * Builds first, then validates the result; a builder with no code set produces an
          * UninitializedMessageException instead of a message.
          */
         public final HttpLogProto.CodeMessage build() {
            HttpLogProto.CodeMessage result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Copies code_ only when its bit is set and rebuilds the message's presence mask from
          * zero, so a field cleared in the builder is absent in the result; onBuilt then records
          * that a message was built.
          */
         public final HttpLogProto.CodeMessage buildPartial() {
            HttpLogProto.CodeMessage result = new HttpLogProto.CodeMessage(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.code_ = this.code_;
               to_bitField0_ |= 1;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         /**
          * Fast path for another CodeMessage; any other Message type is merged reflectively by the
          * superclass, field by field through the descriptor.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder mergeFrom(Message other) {
            if (other instanceof HttpLogProto.CodeMessage) {
               return this.mergeFrom((HttpLogProto.CodeMessage)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Merging the default instance changes nothing. Otherwise a present code in other
          * replaces this builder's code, an absent one leaves it alone, and other's unknown fields
          * are added to this builder's.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder mergeFrom(HttpLogProto.CodeMessage other) {
            if (other == HttpLogProto.CodeMessage.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Same rule as the message's check, without caching, because builder state can still
          * change between calls.
          */
         public final boolean isInitialized() {
            return this.hasCode();
         }

         /**
          * Parses a complete message from the stream and merges it in. If parsing fails midway,
          * the finally block still merges whatever was read before the exception propagates, so
          * the builder can be left partially updated.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HttpLogProto.CodeMessage parsedMessage = null;

            try {
               // parsePartialFrom skips the required-field check, so input lacking code still
               // merges without error here.
               parsedMessage = HttpLogProto.CodeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HttpLogProto.CodeMessage)e.getUnfinishedMessage();
               // unwrapIOException rethrows the original IOException when the failure came from
               // the stream rather than from malformed data.
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getCode() {
            return this.code_;
         }

         /**
          * Sets bit 1 together with the value; onChanged notifies the parent builder, if there is
          * one, that this nested value changed.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Clearing restores both the absent flag and the default value 0, so the cleared builder
          * matches a fresh one for this field.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.onChanged();
            return this;
         }

         /**
          * These overrides narrow the return type to CodeMessageBuilder so calls can be chained;
          * the work itself is done by the superclass.
          */
         public final HttpLogProto.CodeMessage.CodeMessageBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clone() {
            return super.clone();
         }

      }
   }

   /**
    * Read-only view implemented by both CodeMessage and its builder, so callers can inspect code
    * without building a message first.
    */
   public interface CodeMessageOrBuilder extends MessageOrBuilder {
      boolean hasCode();

      int getCode();
   }

   /**
    * Record of one handled request: userId (field 1, uint64), code (2, int32), costTime (3,
    * uint64), clientIp and serverIp (4 and 5, int32), a nested HttpRequest (6) and a nested
    * HttpResponse2 (7). Presence of fields 1 to 7 is kept in bits 1, 2, 4, 8, 16, 32 and 64 of
    * bitField0_, in that order.
    */
   public static final class RequestLog extends GeneratedMessageV3 implements HttpLogProto.RequestLogOrBuilder {
      private int bitField0_;
      public static final int USER_ID_FIELD_NUMBER = 1;
      /**
       * Held in a signed long but read and written as uint64, so a wire value above Long.MAX_VALUE
       * shows up as a negative long in Java.
       */
      private long userId_;
      public static final int CODE_FIELD_NUMBER = 2;
      private int code_;
      public static final int COST_TIME_FIELD_NUMBER = 3;
      /**
       * Same uint64-in-a-long handling as userId_; the code does not attach a unit or range to
       * this value.
       */
      private long costTime_;
      public static final int CLIENT_IP_FIELD_NUMBER = 4;
      /**
       * clientIp and serverIp are plain int32 values; nothing in this class restricts or
       * interprets them beyond storing and serialising the number.
       */
      private int clientIp_;
      public static final int SERVER_IP_FIELD_NUMBER = 5;
      private int serverIp_;
      public static final int REQUEST_INFO_FIELD_NUMBER = 6;
      /**
       * Null until read or set; the getters substitute the HttpRequest default instance, so
       * callers receive a message object even when the field is absent.
       */
      private HttpLogProto.HttpRequest requestInfo_;
      public static final int RESPONSE_INFO_FIELD_NUMBER = 7;
      /**
       * Same null-until-set handling as requestInfo_, with the HttpResponse2 default instance as
       * the fallback.
       */
      private HttpLogProto.HttpResponse2 responseInfo_;
      /**
       * Cache for isInitialized with the same encoding as in CodeMessage: -1 unknown, 0 failed, 1
       * passed.
       */
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.RequestLog DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<HttpLogProto.RequestLog> PARSER;

      /**
       * Empty constructor for the default instance; the nested fields stay null and no presence
       * bit is set.
       */
      private RequestLog() {
      }

      private RequestLog(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      /**
       * Stream constructor: scalar fields are read in place, nested messages are parsed through
       * their own PARSER, and everything unrecognised goes to unknownFields.
       */
      private RequestLog(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  // Declared outside the switch so the two nested-message cases can reuse them as
                  // temporaries.
                  HttpLogProto.HttpRequest.HttpRequestBuilder requestInfoBuilder;
                  HttpLogProto.HttpResponse2.HttpResponseBuilder responseInfoBuilder;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 8 is field 1 with varint wire type; the value is read as an unsigned
                  // 64-bit varint.
                  case 8:
                     this.bitField0_ |= 1;
                     this.userId_ = input.readUInt64();
                     break;
                  // Tags 16, 24, 32 and 40 are fields 2 to 5 with varint wire type (number * 8 +
                  // 0).
                  case 16:
                     this.bitField0_ |= 2;
                     this.code_ = input.readInt32();
                     break;
                  case 24:
                     this.bitField0_ |= 4;
                     this.costTime_ = input.readUInt64();
                     break;
                  case 32:
                     this.bitField0_ |= 8;
                     this.clientIp_ = input.readInt32();
                     break;
                  case 40:
                     this.bitField0_ |= 16;
                     this.serverIp_ = input.readInt32();
                     break;
                  // Tag 50 is field 6 with wire type 2 (6 * 8 + 2), a length-delimited nested
                  // message.
                  case 50:
                     requestInfoBuilder = null;
                     // When field 6 was already seen, the new occurrence is merged into the
                     // earlier one rather than replacing it; for example, a url in the first copy
                     // and headers in the second both survive.
                     if ((this.bitField0_ & 32) != 0) {
                        requestInfoBuilder = this.requestInfo_.toBuilder();
                     }

                     this.requestInfo_ = input.readMessage(HttpLogProto.HttpRequest.PARSER, extensionRegistry);
                     if (requestInfoBuilder != null) {
                        requestInfoBuilder.mergeFrom(this.requestInfo_);
                        // buildPartial keeps the merged result even if the nested request still
                        // lacks required fields; that check happens later at the RequestLog level.
                        this.requestInfo_ = requestInfoBuilder.buildPartial();
                     }

                     this.bitField0_ |= 32;
                     break;
                  // Tag 58 is field 7 (7 * 8 + 2), treated exactly like field 6, including merging
                  // repeated occurrences.
                  case 58:
                     responseInfoBuilder = null;
                     if ((this.bitField0_ & 64) != 0) {
                        responseInfoBuilder = this.responseInfo_.toBuilder();
                     }

                     this.responseInfo_ = input.readMessage(HttpLogProto.HttpResponse2.PARSER, extensionRegistry);
                     if (responseInfoBuilder != null) {
                        responseInfoBuilder.mergeFrom(this.responseInfo_);
                        this.responseInfo_ = responseInfoBuilder.buildPartial();
                     }

                     this.bitField0_ |= 64;
                     break;
                  default:
                     // Unrecognised tags are kept so they reappear on writeTo; a false return ends
                     // the loop.
                     if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaches the partly filled log so a builder's stream mergeFrom can still merge
               // the fields read before the error.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Runs on both outcomes, freezing the unknown field set even for a partial message.
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HttpLogProto.internal_static_RequestLog_descriptor;
      }

      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Binds the RequestLog accessor table to the message and builder classes on first use.
         return HttpLogProto.internal_static_RequestLog_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.RequestLog.class, HttpLogProto.RequestLog.RequestLogBuilder.class);
      }

      protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HttpLogProto.RequestLog();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Each hasX test here reads one bit of bitField0_, from 1 for userId up to 64 for
       * responseInfo.
       */
      public boolean hasUserId() {
         return (this.bitField0_ & 1) != 0;
      }

      public long getUserId() {
         return this.userId_;
      }

      public boolean hasCode() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getCode() {
         return this.code_;
      }

      public boolean hasCostTime() {
         return (this.bitField0_ & 4) != 0;
      }

      public long getCostTime() {
         return this.costTime_;
      }

      public boolean hasClientIp() {
         return (this.bitField0_ & 8) != 0;
      }

      public int getClientIp() {
         return this.clientIp_;
      }

      public boolean hasServerIp() {
         return (this.bitField0_ & 16) != 0;
      }

      public int getServerIp() {
         return this.serverIp_;
      }

      public boolean hasRequestInfo() {
         return (this.bitField0_ & 32) != 0;
      }

      /**
       * Falls back to the HttpRequest default instance when the field was never set, so the result
       * is not null even when hasRequestInfo() is false.
       */
      public HttpLogProto.HttpRequest getRequestInfo() {
         return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
      }

      /**
       * On an immutable message the OrBuilder view is the message itself, with the same
       * default-instance fallback.
       */
      public HttpLogProto.HttpRequestOrBuilder getRequestInfoOrBuilder() {
         return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
      }

      public boolean hasResponseInfo() {
         return (this.bitField0_ & 64) != 0;
      }

      /**
       * Same fallback pattern as getRequestInfo, with the HttpResponse2 default instance when
       * field 7 was never set.
       */
      public HttpLogProto.HttpResponse2 getResponseInfo() {
         return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
      }

      public HttpLogProto.HttpResponseOrBuilder getResponseInfoOrBuilder() {
         return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
      }

      /**
       * Memoised check. The five scalar fields and requestInfo are required, and requestInfo must
       * pass its own check as well; responseInfo may be absent, but when present it must also
       * pass. The first failing test stores 0 in the cache.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasCode()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasCostTime()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasClientIp()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasServerIp()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasRequestInfo()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.getRequestInfo().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasResponseInfo() && !this.getResponseInfo().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Fields are written in number order 1 to 7, each only when its bit is set; nested messages
       * are written with writeMessage, which prefixes their encoded length.
       */
      public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeUInt64(1, this.userId_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(2, this.code_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeUInt64(3, this.costTime_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeInt32(4, this.clientIp_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeInt32(5, this.serverIp_);
         }

         if ((this.bitField0_ & 32) != 0) {
            // getRequestInfo() rather than the raw field guarantees a non-null message is passed
            // to the writer.
            output.writeMessage(6, this.getRequestInfo());
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeMessage(7, this.getResponseInfo());
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Cached size in bytes. Example: a userId of 1000 costs 1 tag byte plus 2 varint bytes, 3 in
       * total; a nested message costs its tag, a varint of its length and the length itself.
       */
      public final int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeUInt64Size(1, this.userId_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.code_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeUInt64Size(3, this.costTime_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, this.clientIp_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, this.serverIp_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, this.getRequestInfo());
            }

            if ((this.bitField0_ & 64) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, this.getResponseInfo());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Fields are compared in number order, first on presence and then on value when present;
       * nested messages compare with their own equals, and unknown fields are compared last.
       */
      public final boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HttpLogProto.RequestLog)) {
            return super.equals(obj);
         } else {
            HttpLogProto.RequestLog other = (HttpLogProto.RequestLog)obj;
            if (this.hasUserId() != other.hasUserId()) {
               return false;
            } else if (this.hasUserId() && this.getUserId() != other.getUserId()) {
               return false;
            } else if (this.hasCode() != other.hasCode()) {
               return false;
            } else if (this.hasCode() && this.getCode() != other.getCode()) {
               return false;
            } else if (this.hasCostTime() != other.hasCostTime()) {
               return false;
            } else if (this.hasCostTime() && this.getCostTime() != other.getCostTime()) {
               return false;
            } else if (this.hasClientIp() != other.hasClientIp()) {
               return false;
            } else if (this.hasClientIp() && this.getClientIp() != other.getClientIp()) {
               return false;
            } else if (this.hasServerIp() != other.hasServerIp()) {
               return false;
            } else if (this.hasServerIp() && this.getServerIp() != other.getServerIp()) {
               return false;
            } else if (this.hasRequestInfo() != other.hasRequestInfo()) {
               return false;
            } else if (this.hasRequestInfo() && !this.getRequestInfo().equals(other.getRequestInfo())) {
               return false;
            } else if (this.hasResponseInfo() != other.hasResponseInfo()) {
               return false;
            } else if (this.hasResponseInfo() && !this.getResponseInfo().equals(other.getResponseInfo())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * Same mixing scheme as CodeMessage; the two 64-bit fields go through Internal.hashLong,
       * which folds the high and low 32-bit halves into one int.
       */
      public final int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasUserId()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + Internal.hashLong(this.getUserId());
            }

            if (this.hasCode()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getCode();
            }

            if (this.hasCostTime()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + Internal.hashLong(this.getCostTime());
            }

            if (this.hasClientIp()) {
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getClientIp();
            }

            if (this.hasServerIp()) {
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getServerIp();
            }

            if (this.hasRequestInfo()) {
               hash = hash * 37 + 6;
               hash = hash * 53 + this.getRequestInfo().hashCode();
            }

            if (this.hasResponseInfo()) {
               hash = hash * 37 + 7;
               hash = hash * 53 + this.getResponseInfo().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Byte-based overloads parse through PARSER and reject a log missing any required field; the
       * stream overloads below keep I/O errors as IOException.
       */
      public static HttpLogProto.RequestLog parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.RequestLog parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.RequestLog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then that many bytes, so consecutive logs can be stored
       * back to back in one stream.
       */
      public static HttpLogProto.RequestLog parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.RequestLog.RequestLogBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * A builder from the default instance starts with no fields and no nested values.
       */
      public static HttpLogProto.RequestLog.RequestLogBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Merges the prototype into a fresh builder; nested messages from the prototype are taken
       * over through mergeRequestInfo and mergeResponseInfo.
       */
      public static HttpLogProto.RequestLog.RequestLogBuilder newBuilder(HttpLogProto.RequestLog prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance yields a plain new builder; any other log is copied in through
       * mergeFrom.
       */
      public final HttpLogProto.RequestLog.RequestLogBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.RequestLog.RequestLogBuilder() : (new HttpLogProto.RequestLog.RequestLogBuilder()).mergeFrom(this);
      }

      /**
       * Builder with a parent, for when a RequestLog is itself edited as a nested field inside
       * another builder.
       */
      protected final HttpLogProto.RequestLog.RequestLogBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HttpLogProto.RequestLog.RequestLogBuilder builder = new HttpLogProto.RequestLog.RequestLogBuilder(parent);
         return builder;
      }

      public static HttpLogProto.RequestLog getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HttpLogProto.RequestLog> parser() {
         return PARSER;
      }

      public final Parser<HttpLogProto.RequestLog> getParserForType() {
         return PARSER;
      }

      public final HttpLogProto.RequestLog getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // DEFAULT_INSTANCE is created before PARSER; both are set once, when RequestLog is first
         // initialised.
         DEFAULT_INSTANCE = new HttpLogProto.RequestLog();
         PARSER = new com.google.protobuf.AbstractParser<HttpLogProto.RequestLog>() {
            // Partial parse without the required-field check; parseFrom in the superclass adds it
            // for the public entry points.
            public HttpLogProto.RequestLog parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new HttpLogProto.RequestLog(input, extensionRegistry);
            }
         };
      }

      /**
       * Builder for RequestLog. Each nested message is held either as a plain message
       * (requestInfo_) or, after someone asks for a nested builder, inside a SingleFieldBuilderV3
       * (requestInfoBuilder_); once the field builder exists the plain field is null and all
       * access goes through it.
       */
      public static final class RequestLogBuilder extends GeneratedMessageV3.Builder<HttpLogProto.RequestLog.RequestLogBuilder> implements HttpLogProto.RequestLogOrBuilder {
         /**
          * Uses the same bit layout as the message, 1 through 64 for fields 1 to 7, so
          * buildPartial copies bits one for one.
          */
         private int bitField0_;
         private long userId_;
         private int code_;
         private long costTime_;
         private int clientIp_;
         private int serverIp_;
         private HttpLogProto.HttpRequest requestInfo_;
         /**
          * Created lazily by getRequestInfoFieldBuilder; while null, requestInfo_ holds the value
          * directly.
          */
         private SingleFieldBuilderV3<HttpLogProto.HttpRequest, HttpLogProto.HttpRequest.HttpRequestBuilder, HttpLogProto.HttpRequestOrBuilder> requestInfoBuilder_;
         private HttpLogProto.HttpResponse2 responseInfo_;
         /**
          * Same lazy field builder arrangement for field 7, paired with responseInfo_.
          */
         private SingleFieldBuilderV3<HttpLogProto.HttpResponse2, HttpLogProto.HttpResponse2.HttpResponseBuilder, HttpLogProto.HttpResponseOrBuilder> responseInfoBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HttpLogProto.internal_static_RequestLog_descriptor;
         }

         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpLogProto.internal_static_RequestLog_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.RequestLog.class, HttpLogProto.RequestLog.RequestLogBuilder.class);
         }

         private RequestLogBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private RequestLogBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         /**
          * Under alwaysUseFieldBuilders both nested field builders are created up front, so the
          * plain-field branches in the methods below are not taken.
          */
         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.RequestLog.alwaysUseFieldBuilders) {
               this.getRequestInfoFieldBuilder();
               this.getResponseInfoFieldBuilder();
            }

         }

         /**
          * Scalar values are reset first and their bits cleared next: -2, -3, -5, -9 and -17 clear
          * bits 1, 2, 4, 8 and 16, and -33 and -65 clear the two nested-message bits. An existing
          * field builder is emptied rather than dropped, so nested builders handed out earlier
          * stay attached.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clear() {
            super.clear();
            this.userId_ = 0L;
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.costTime_ = 0L;
            this.clientIp_ = 0;
            this.serverIp_ = 0;
            this.bitField0_ &= -3;
            this.bitField0_ &= -5;
            this.bitField0_ &= -9;
            this.bitField0_ &= -17;
            if (this.requestInfoBuilder_ == null) {
               this.requestInfo_ = null;
            } else {
               this.requestInfoBuilder_.clear();
            }

            this.bitField0_ &= -33;
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = null;
            } else {
               this.responseInfoBuilder_.clear();
            }

            this.bitField0_ &= -65;
            return this;
         }

         public final Descriptors.Descriptor getDescriptorForType() {
            return HttpLogProto.internal_static_RequestLog_descriptor;
         }

         public final HttpLogProto.RequestLog getDefaultInstanceForType() {
            return HttpLogProto.RequestLog.getDefaultInstance();
         }

         /**
          * Builds, then checks every required field including the nested request; a failure throws
          * instead of returning the log.
          */
         public final HttpLogProto.RequestLog build() {
            HttpLogProto.RequestLog result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Scalars are copied only when their bits are set. For a nested field, the plain value is
          * passed across when no field builder exists; otherwise the field builder's current
          * message is taken.
          */
         public final HttpLogProto.RequestLog buildPartial() {
            HttpLogProto.RequestLog result = new HttpLogProto.RequestLog(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.userId_ = this.userId_;
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.code_ = this.code_;
               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.costTime_ = this.costTime_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 8) != 0) {
               result.clientIp_ = this.clientIp_;
               to_bitField0_ |= 8;
            }

            if ((from_bitField0_ & 16) != 0) {
               result.serverIp_ = this.serverIp_;
               to_bitField0_ |= 16;
            }

            if ((from_bitField0_ & 32) != 0) {
               if (this.requestInfoBuilder_ == null) {
                  result.requestInfo_ = this.requestInfo_;
               } else {
                  result.requestInfo_ = this.requestInfoBuilder_.build();
               }

               to_bitField0_ |= 32;
            }

            if ((from_bitField0_ & 64) != 0) {
               if (this.responseInfoBuilder_ == null) {
                  result.responseInfo_ = this.responseInfo_;
               } else {
                  result.responseInfo_ = this.responseInfoBuilder_.build();
               }

               to_bitField0_ |= 64;
            }

            // The message's presence mask is rebuilt from zero, so bits the builder never set stay
            // clear in the result.
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         /**
          * A RequestLog is merged field by field; any other Message type goes through the
          * superclass's reflective merge.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder mergeFrom(Message other) {
            if (other instanceof HttpLogProto.RequestLog) {
               return this.mergeFrom((HttpLogProto.RequestLog)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Present scalars in other overwrite this builder's values, while present nested messages
          * are merged into the existing ones through mergeRequestInfo and mergeResponseInfo rather
          * than replaced. Merging the default instance is a no-op.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder mergeFrom(HttpLogProto.RequestLog other) {
            if (other == HttpLogProto.RequestLog.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasUserId()) {
                  this.setUserId(other.getUserId());
               }

               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               if (other.hasCostTime()) {
                  this.setCostTime(other.getCostTime());
               }

               if (other.hasClientIp()) {
                  this.setClientIp(other.getClientIp());
               }

               if (other.hasServerIp()) {
                  this.setServerIp(other.getServerIp());
               }

               if (other.hasRequestInfo()) {
                  this.mergeRequestInfo(other.getRequestInfo());
               }

               if (other.hasResponseInfo()) {
                  this.mergeResponseInfo(other.getResponseInfo());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Same rules as RequestLog.isInitialized, evaluated without a cache because the builder
          * can still change.
          */
         public final boolean isInitialized() {
            if (!this.hasUserId()) {
               return false;
            } else if (!this.hasCode()) {
               return false;
            } else if (!this.hasCostTime()) {
               return false;
            } else if (!this.hasClientIp()) {
               return false;
            } else if (!this.hasServerIp()) {
               return false;
            } else if (!this.hasRequestInfo()) {
               return false;
            } else if (!this.getRequestInfo().isInitialized()) {
               return false;
            } else {
               return !this.hasResponseInfo() || this.getResponseInfo().isInitialized();
            }
         }

         /**
          * Merges a complete RequestLog read from the stream; on a parse error, the fields read so
          * far are still merged in the finally block before the exception propagates.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HttpLogProto.RequestLog parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.RequestLog.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HttpLogProto.RequestLog)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasUserId() {
            return (this.bitField0_ & 1) != 0;
         }

         public long getUserId() {
            return this.userId_;
         }

         /**
          * Each scalar setter sets its presence bit with the value, so an explicit 0 still counts
          * as present; onChanged notifies a parent builder if there is one.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setUserId(long value) {
            this.bitField0_ |= 1;
            this.userId_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -2 clears bit 1, returning userId to absent with value 0.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearUserId() {
            this.bitField0_ &= -2;
            this.userId_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasCode() {
            return (this.bitField0_ & 2) != 0;
         }

         public int getCode() {
            return this.code_;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setCode(int value) {
            this.bitField0_ |= 2;
            this.code_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -3 clears bit 2, the code presence bit.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearCode() {
            this.bitField0_ &= -3;
            this.code_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasCostTime() {
            return (this.bitField0_ & 4) != 0;
         }

         public long getCostTime() {
            return this.costTime_;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setCostTime(long value) {
            this.bitField0_ |= 4;
            this.costTime_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -5 clears bit 4, the costTime presence bit.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearCostTime() {
            this.bitField0_ &= -5;
            this.costTime_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasClientIp() {
            return (this.bitField0_ & 8) != 0;
         }

         public int getClientIp() {
            return this.clientIp_;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setClientIp(int value) {
            this.bitField0_ |= 8;
            this.clientIp_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -9 clears bit 8, the clientIp presence bit.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearClientIp() {
            this.bitField0_ &= -9;
            this.clientIp_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasServerIp() {
            return (this.bitField0_ & 16) != 0;
         }

         public int getServerIp() {
            return this.serverIp_;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setServerIp(int value) {
            this.bitField0_ |= 16;
            this.serverIp_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -17 clears bit 16, the serverIp presence bit.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearServerIp() {
            this.bitField0_ &= -17;
            this.serverIp_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasRequestInfo() {
            return (this.bitField0_ & 32) != 0;
         }

         /**
          * Reads through the field builder once one exists, because requestInfo_ is null from that
          * point on.
          */
         public HttpLogProto.HttpRequest getRequestInfo() {
            if (this.requestInfoBuilder_ == null) {
               return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
            } else {
               return this.requestInfoBuilder_.getMessage();
            }
         }

         /**
          * Replaces the nested request. On the plain path a null value is rejected before anything
          * changes; the presence bit is set on both paths.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setRequestInfo(HttpLogProto.HttpRequest value) {
            if (this.requestInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.requestInfo_ = value;
               this.onChanged();
            } else {
               this.requestInfoBuilder_.setMessage(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         /**
          * Builds the supplied builder first, so an HttpRequest missing method or url makes
          * build() throw here before this builder is touched.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setRequestInfo(HttpLogProto.HttpRequest.HttpRequestBuilder builderForValue) {
            HttpLogProto.HttpRequest value = builderForValue.build();
            if (this.requestInfoBuilder_ == null) {
               this.requestInfo_ = value;
               this.onChanged();
            } else {
               this.requestInfoBuilder_.setMessage(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         /**
          * Merges only into a real existing value: when bit 32 is set and requestInfo_ is neither
          * null nor the default instance, both are combined through a fresh builder and
          * buildPartial; otherwise value simply becomes the field. For example, an existing url
          * plus incoming headers gives a request carrying both.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder mergeRequestInfo(HttpLogProto.HttpRequest value) {
            if (this.requestInfoBuilder_ == null) {
               if ((this.bitField0_ & 32) != 0 && this.requestInfo_ != null && this.requestInfo_ != HttpLogProto.HttpRequest.getDefaultInstance()) {
                  this.requestInfo_ = HttpLogProto.HttpRequest.newBuilder(this.requestInfo_).mergeFrom(value).buildPartial();
               } else {
                  this.requestInfo_ = value;
               }

               this.onChanged();
            } else {
               this.requestInfoBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         /**
          * Clears the nested request whichever storage form is active and then drops bit 32.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearRequestInfo() {
            if (this.requestInfoBuilder_ == null) {
               this.requestInfo_ = null;
               this.onChanged();
            } else {
               this.requestInfoBuilder_.clear();
            }

            this.bitField0_ &= -33;
            return this;
         }

         /**
          * Marks field 6 present immediately, even before anything is edited, and switches to the
          * field builder; the returned builder edits this log's request in place.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder getRequestInfoBuilder() {
            this.bitField0_ |= 32;
            this.onChanged();
            return (HttpLogProto.HttpRequest.HttpRequestBuilder)this.getRequestInfoFieldBuilder().getBuilder();
         }

         /**
          * Prefers the field builder's live view; without one, falls back to the stored message or
          * the default instance.
          */
         public HttpLogProto.HttpRequestOrBuilder getRequestInfoOrBuilder() {
            if (this.requestInfoBuilder_ != null) {
               return this.requestInfoBuilder_.getMessageOrBuilder();
            } else {
               return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
            }
         }

         /**
          * Lazily moves the current value into a SingleFieldBuilderV3 and nulls requestInfo_, so
          * that from then on only the field builder holds the field; this builder is passed as the
          * parent for change notifications.
          */
         private SingleFieldBuilderV3<HttpLogProto.HttpRequest, HttpLogProto.HttpRequest.HttpRequestBuilder, HttpLogProto.HttpRequestOrBuilder> getRequestInfoFieldBuilder() {
            if (this.requestInfoBuilder_ == null) {
               this.requestInfoBuilder_ = new SingleFieldBuilderV3<>(this.getRequestInfo(), this.getParentForChildren(), this.isClean());
               this.requestInfo_ = null;
            }

            return this.requestInfoBuilder_;
         }

         public boolean hasResponseInfo() {
            return (this.bitField0_ & 64) != 0;
         }

         /**
          * Mirrors getRequestInfo for field 7: the field builder's message if one exists, else the
          * stored value or the HttpResponse2 default instance.
          */
         public HttpLogProto.HttpResponse2 getResponseInfo() {
            if (this.responseInfoBuilder_ == null) {
               return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
            } else {
               return this.responseInfoBuilder_.getMessage();
            }
         }

         /**
          * Replaces the nested response; a null is rejected on the plain path, and bit 64 is set
          * either way.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setResponseInfo(HttpLogProto.HttpResponse2 value) {
            if (this.responseInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.responseInfo_ = value;
               this.onChanged();
            } else {
               this.responseInfoBuilder_.setMessage(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         /**
          * build() on the supplied builder throws if the response lacks code or a header lacks
          * name or value, before this builder changes.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setResponseInfo(HttpLogProto.HttpResponse2.HttpResponseBuilder builderForValue) {
            HttpLogProto.HttpResponse2 value = builderForValue.build();
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = value;
               this.onChanged();
            } else {
               this.responseInfoBuilder_.setMessage(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         /**
          * Merges into an existing non-default response through a fresh builder; otherwise the
          * incoming value becomes the field. Because HttpResponse2 merging appends headers,
          * merging twice yields the header lists of both.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder mergeResponseInfo(HttpLogProto.HttpResponse2 value) {
            if (this.responseInfoBuilder_ == null) {
               if ((this.bitField0_ & 64) != 0 && this.responseInfo_ != null && this.responseInfo_ != HttpLogProto.HttpResponse2.getDefaultInstance()) {
                  this.responseInfo_ = HttpLogProto.HttpResponse2.newBuilder(this.responseInfo_).mergeFrom(value).buildPartial();
               } else {
                  this.responseInfo_ = value;
               }

               this.onChanged();
            } else {
               this.responseInfoBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         /**
          * Clears field 7 in whichever storage form is active, then drops bit 64 with -65.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder clearResponseInfo() {
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = null;
               this.onChanged();
            } else {
               this.responseInfoBuilder_.clear();
            }

            this.bitField0_ &= -65;
            return this;
         }

         /**
          * Sets bit 64 at once and returns a nested builder that edits this log's response in
          * place.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder getResponseInfoBuilder() {
            this.bitField0_ |= 64;
            this.onChanged();
            return (HttpLogProto.HttpResponse2.HttpResponseBuilder)this.getResponseInfoFieldBuilder().getBuilder();
         }

         public HttpLogProto.HttpResponseOrBuilder getResponseInfoOrBuilder() {
            if (this.responseInfoBuilder_ != null) {
               return this.responseInfoBuilder_.getMessageOrBuilder();
            } else {
               return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
            }
         }

         /**
          * Moves the stored response into a SingleFieldBuilderV3 on first use and nulls
          * responseInfo_, so only one form holds the value.
          */
         private SingleFieldBuilderV3<HttpLogProto.HttpResponse2, HttpLogProto.HttpResponse2.HttpResponseBuilder, HttpLogProto.HttpResponseOrBuilder> getResponseInfoFieldBuilder() {
            if (this.responseInfoBuilder_ == null) {
               this.responseInfoBuilder_ = new SingleFieldBuilderV3<>(this.getResponseInfo(), this.getParentForChildren(), this.isClean());
               this.responseInfo_ = null;
            }

            return this.responseInfoBuilder_;
         }

         /**
          * These overrides only narrow the return type to RequestLogBuilder for chaining; the
          * superclass does the work.
          */
         public final HttpLogProto.RequestLog.RequestLogBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clone() {
            return super.clone();
         }

      }
   }

   /**
    * Read-only view shared by RequestLog and its builder; the nested OrBuilder getters return
    * either a message or a live builder view.
    */
   public interface RequestLogOrBuilder extends MessageOrBuilder {
      boolean hasUserId();

      long getUserId();

      boolean hasCode();

      int getCode();

      boolean hasCostTime();

      long getCostTime();

      boolean hasClientIp();

      int getClientIp();

      boolean hasServerIp();

      int getServerIp();

      boolean hasRequestInfo();

      HttpLogProto.HttpRequest getRequestInfo();

      HttpLogProto.HttpRequestOrBuilder getRequestInfoOrBuilder();

      boolean hasResponseInfo();

      HttpLogProto.HttpResponse2 getResponseInfo();

      HttpLogProto.HttpResponseOrBuilder getResponseInfoOrBuilder();
   }

   /**
    * Response record: code (field 1, int32, required), headers (field 2, repeated Header) and body
    * (field 3, string). In the message, bit 1 marks code and bit 2 marks body; headers need no bit
    * because an empty list stands for absence.
    */
   public static final class HttpResponse2 extends GeneratedMessageV3 implements HttpLogProto.HttpResponseOrBuilder {
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      public static final int HEADERS_FIELD_NUMBER = 2;
      /**
       * Immutable once construction ends: the shared empty list by default, or an unmodifiable
       * wrapper around a parsed or built list.
       */
      private List<HttpLogProto.Header> headers_;
      public static final int BODY_FIELD_NUMBER = 3;
      /**
       * Holds either a String or a ByteString; the accessors convert lazily and cache the
       * converted form, and volatile makes the cached replacement visible to other threads.
       */
      private volatile Object body_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.HttpResponse2 DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<HttpLogProto.HttpResponse2> PARSER;

      /**
       * Starts with an empty header list and an empty body, neither marked present.
       */
      private HttpResponse2() {
         this.headers_ = Collections.emptyList();
         this.body_ = "";
      }

      private HttpResponse2(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      /**
       * Stream constructor: reads code, collects headers into a private list and keeps the body as
       * raw bytes until first read.
       */
      private HttpResponse2(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // Local to this parse: bit 2 means headers_ was replaced by a fresh ArrayList, which the
         // finally block must wrap as unmodifiable.
         int mutable_bitField0_ = 0;
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  com.google.protobuf.ByteString bs;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 8 is field 1 as a varint; the last occurrence wins.
                  case 8:
                     this.bitField0_ |= 1;
                     this.code_ = input.readInt32();
                     break;
                  // Tag 18 is field 2, length-delimited; each occurrence appends one Header, so
                  // three header entries on the wire give a list of three in wire order.
                  case 18:
                     // The first header replaces the shared empty list with a private ArrayList,
                     // since the shared list cannot be added to.
                     if ((mutable_bitField0_ & 2) == 0) {
                        this.headers_ = new ArrayList<>();
                        mutable_bitField0_ |= 2;
                     }

                     this.headers_.add(input.readMessage(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  // Tag 26 is field 3; the raw bytes are stored without UTF-8 validation, and
                  // decoding waits until getBody is called.
                  case 26:
                     bs = input.readBytes();
                     this.bitField0_ |= 2;
                     this.body_ = bs;
                     break;
                  default:
                     // Unrecognised tags go to unknownFields; a false return ends the loop.
                     if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Carries the half-read response so a builder can still merge what was parsed.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // The wrap happens even when parsing failed, so the partial message attached to the
               // exception also exposes a read-only list.
               if ((mutable_bitField0_ & 2) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HttpLogProto.internal_static_HttpResponse_descriptor;
      }

      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Binds the HttpResponse accessor table to HttpResponse2 and its builder on first use.
         return HttpLogProto.internal_static_HttpResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.HttpResponse2.class, HttpLogProto.HttpResponse2.HttpResponseBuilder.class);
      }

      protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HttpLogProto.HttpResponse2();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getCode() {
         return this.code_;
      }

      /**
       * Returns the stored list itself rather than a copy, so reading it costs nothing.
       */
      public List<HttpLogProto.Header> getHeadersList() {
         return this.headers_;
      }

      public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
         return this.headers_;
      }

      /**
       * Count of header entries, 0 when none were parsed or set.
       */
      public int getHeadersCount() {
         return this.headers_.size();
      }

      /**
       * Index must lie within 0 to count - 1; the list throws otherwise.
       */
      public HttpLogProto.Header getHeaders(int index) {
         return this.headers_.get(index);
      }

      public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
         return this.headers_.get(index);
      }

      /**
       * Reads bit 2, which marks the body in the message (the builder uses bit 4 for the same
       * field).
       */
      public boolean hasBody() {
         return (this.bitField0_ & 2) != 0;
      }

      /**
       * When body_ still holds bytes, decodes them as UTF-8; the String replaces the bytes only if
       * they were valid UTF-8, so invalid input keeps its exact bytes for getBodyBytes and writeTo
       * while getBody decodes afresh on each call.
       */
      public String getBody() {
         Object ref = this.body_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.body_ = s;
            }

            return s;
         }
      }

      /**
       * Encodes a String body once and caches the ByteString, so serialisation does not re-encode
       * it.
       */
      public com.google.protobuf.ByteString getBodyBytes() {
         Object ref = this.body_;
         if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.body_ = b;
            return b;
         } else {
            return (com.google.protobuf.ByteString)ref;
         }
      }

      /**
       * Memoised check: code must be present and every header must have both name and value; an
       * empty header list passes.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasCode()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            for(int i = 0; i < this.getHeadersCount(); ++i) {
               if (!this.getHeaders(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes field 1, then each header as field 2 in list order, then field 3; writeString
       * accepts either stored form of body_.
       */
      public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.code_);
         }

         for(int i = 0; i < this.headers_.size(); ++i) {
            output.writeMessage(2, this.headers_.get(i));
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.body_);
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Cached size. Example: two headers whose encodings take 10 and 20 bytes cost (1 + 1 + 10) +
       * (1 + 1 + 20) = 34 bytes, each entry paying one tag byte and one length byte.
       */
      public final int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.code_);
            }

            for(int i = 0; i < this.headers_.size(); ++i) {
               size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.headers_.get(i));
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.body_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Headers compare as ordered lists, so the same headers in a different order make the
       * responses unequal; bodies compare as decoded strings.
       */
      public final boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HttpLogProto.HttpResponse2)) {
            return super.equals(obj);
         } else {
            HttpLogProto.HttpResponse2 other = (HttpLogProto.HttpResponse2)obj;
            if (this.hasCode() != other.hasCode()) {
               return false;
            } else if (this.hasCode() && this.getCode() != other.getCode()) {
               return false;
            } else if (!this.getHeadersList().equals(other.getHeadersList())) {
               return false;
            } else if (this.hasBody() != other.hasBody()) {
               return false;
            } else if (this.hasBody() && !this.getBody().equals(other.getBody())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * The header list contributes only when it is non-empty, in line with a repeated field
       * having no presence bit.
       */
      public final int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasCode()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getCode();
            }

            if (this.getHeadersCount() > 0) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getHeadersList().hashCode();
            }

            if (this.hasBody()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getBody().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Byte-based overloads parse through PARSER and reject a response without code or with an
       * incomplete header.
       */
      public static HttpLogProto.HttpResponse2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Length-prefixed reading, so responses can follow one another in one stream.
       */
      public static HttpLogProto.HttpResponse2 parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * An empty builder: no code, no headers, no body set.
       */
      public static HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilder(HttpLogProto.HttpResponse2 prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance yields a plain builder; any other response is merged in, and its
       * header list is adopted without copying.
       */
      public final HttpLogProto.HttpResponse2.HttpResponseBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.HttpResponse2.HttpResponseBuilder() : (new HttpLogProto.HttpResponse2.HttpResponseBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HttpLogProto.HttpResponse2.HttpResponseBuilder builder = new HttpLogProto.HttpResponse2.HttpResponseBuilder(parent);
         return builder;
      }

      public static HttpLogProto.HttpResponse2 getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HttpLogProto.HttpResponse2> parser() {
         return PARSER;
      }

      public final Parser<HttpLogProto.HttpResponse2> getParserForType() {
         return PARSER;
      }

      public final HttpLogProto.HttpResponse2 getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // DEFAULT_INSTANCE comes before PARSER; both are set once, when HttpResponse2 is first
         // initialised.
         DEFAULT_INSTANCE = new HttpLogProto.HttpResponse2();
         PARSER = new com.google.protobuf.AbstractParser<HttpLogProto.HttpResponse2>() {
            // Partial parse with no required-field check; the superclass's parseFrom adds that
            // check.
            public HttpLogProto.HttpResponse2 parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new HttpLogProto.HttpResponse2(input, extensionRegistry);
            }
         };
      }

      /**
       * Builder for HttpResponse2 with its own bit layout: 1 means code set, 2 means headers_ is a
       * private mutable ArrayList, 4 means body set. buildPartial translates builder bit 4 into
       * message bit 2.
       */
      public static final class HttpResponseBuilder extends GeneratedMessageV3.Builder<HttpLogProto.HttpResponse2.HttpResponseBuilder> implements HttpLogProto.HttpResponseOrBuilder {
         private int bitField0_;
         private int code_;
         /**
          * Starts as the shared immutable empty list; ensureHeadersIsMutable copies it before the
          * first write.
          */
         private List<HttpLogProto.Header> headers_ = Collections.emptyList();
         /**
          * Non-null only after a field-builder accessor runs; from then on headers_ is null and
          * the field builder owns the entries.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> headersBuilder_;
         /**
          * String or ByteString, like the message's body_, and converted lazily by the accessors.
          */
         private Object body_ = "";

         public static final Descriptors.Descriptor getDescriptor() {
            return HttpLogProto.internal_static_HttpResponse_descriptor;
         }

         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpLogProto.internal_static_HttpResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.HttpResponse2.class, HttpLogProto.HttpResponse2.HttpResponseBuilder.class);
         }

         private HttpResponseBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private HttpResponseBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            // Under alwaysUseFieldBuilders the headers field builder is created at once, so the
            // plain-list branches are skipped.
            if (HttpLogProto.HttpResponse2.alwaysUseFieldBuilders) {
               this.getHeadersFieldBuilder();
            }

         }

         /**
          * Resets code (-2 clears bit 1), empties the headers (-3 drops the private-list flag
          * together with the list reset) and resets the body (-5 clears bit 4); an existing field
          * builder is emptied instead of replaced.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clear() {
            super.clear();
            this.code_ = 0;
            this.bitField0_ &= -2;
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.headersBuilder_.clear();
            }

            this.body_ = "";
            this.bitField0_ &= -5;
            return this;
         }

         public final Descriptors.Descriptor getDescriptorForType() {
            return HttpLogProto.internal_static_HttpResponse_descriptor;
         }

         public final HttpLogProto.HttpResponse2 getDefaultInstanceForType() {
            return HttpLogProto.HttpResponse2.getDefaultInstance();
         }

         /**
          * Builds, then checks the result; a missing code or an incomplete header throws instead
          * of returning.
          */
         public final HttpLogProto.HttpResponse2 build() {
            HttpLogProto.HttpResponse2 result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * The private list is frozen and its flag dropped before the message receives it, so the
          * next edit in this builder copies the list instead of altering the built message.
          * Example: builder bits 0b101 (code and body set) become message bits 0b11.
          */
         public final HttpLogProto.HttpResponse2 buildPartial() {
            HttpLogProto.HttpResponse2 result = new HttpLogProto.HttpResponse2(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.code_ = this.code_;
               to_bitField0_ |= 1;
            }

            if (this.headersBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
                  this.bitField0_ &= -3;
               }

               result.headers_ = this.headers_;
            } else {
               result.headers_ = this.headersBuilder_.build();
            }

            // Builder bit 4 (body) maps to message bit 2; bit 2 of the builder belongs to the
            // header list and is not carried across.
            if ((from_bitField0_ & 4) != 0) {
               to_bitField0_ |= 2;
            }

            // body_ is passed across whether or not its bit is set; hasBody on the result depends
            // only on the translated bit, not on the value.
            result.body_ = this.body_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         /**
          * A HttpResponse2 is merged field by field; other Message types go through the
          * superclass's reflective merge.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder mergeFrom(Message other) {
            if (other instanceof HttpLogProto.HttpResponse2) {
               return this.mergeFrom((HttpLogProto.HttpResponse2)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * A present code replaces this builder's code, headers are appended after the existing
          * ones, and a present body replaces the current body; merging the default instance
          * changes nothing.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder mergeFrom(HttpLogProto.HttpResponse2 other) {
            if (other == HttpLogProto.HttpResponse2.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               if (this.headersBuilder_ == null) {
                  if (!other.headers_.isEmpty()) {
                     // When this builder has no headers, other's read-only list is adopted without
                     // copying, and the private-list flag is cleared so a later add copies it
                     // first.
                     if (this.headers_.isEmpty()) {
                        this.headers_ = other.headers_;
                        this.bitField0_ &= -3;
                     } else {
                        // Otherwise the list is made private and other's entries are appended
                        // after the existing ones, keeping their order.
                        this.ensureHeadersIsMutable();
                        this.headers_.addAll(other.headers_);
                     }

                     this.onChanged();
                  }
               } else if (!other.headers_.isEmpty()) {
                  // An empty field builder is discarded and replaced by other's list directly,
                  // avoiding one builder per entry; it is recreated only under
                  // alwaysUseFieldBuilders.
                  if (this.headersBuilder_.isEmpty()) {
                     this.headersBuilder_.dispose();
                     this.headersBuilder_ = null;
                     this.headers_ = other.headers_;
                     this.bitField0_ &= -3;
                     this.headersBuilder_ = HttpLogProto.HttpResponse2.alwaysUseFieldBuilders ? this.getHeadersFieldBuilder() : null;
                  } else {
                     // A non-empty field builder receives other's headers as new entries at the
                     // end.
                     this.headersBuilder_.addAllMessages(other.headers_);
                  }
               }

               if (other.hasBody()) {
                  this.bitField0_ |= 4;
                  // Copies body_ in whatever form it is stored, String or ByteString, without
                  // decoding it.
                  this.body_ = other.body_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Same rule as the message's check, without a cache: code must be set and each header
          * needs name and value.
          */
         public final boolean isInitialized() {
            if (!this.hasCode()) {
               return false;
            } else {
               for(int i = 0; i < this.getHeadersCount(); ++i) {
                  if (!this.getHeaders(i).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         /**
          * Merges a whole response read from the stream; on failure, what was read is still merged
          * before the exception propagates.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HttpLogProto.HttpResponse2 parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.HttpResponse2.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HttpLogProto.HttpResponse2)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getCode() {
            return this.code_;
         }

         /**
          * Sets bit 1 with the value, so setCode(0) still counts as present.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -2 clears bit 1, so the built response reports no code and fails isInitialized.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.onChanged();
            return this;
         }

         /**
          * Copy-on-write: the first change after construction, buildPartial or a list adoption
          * copies the current list into a new ArrayList and sets bit 2; later changes reuse that
          * list.
          */
         private void ensureHeadersIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.headers_ = new ArrayList<>(this.headers_);
               this.bitField0_ |= 2;
            }

         }

         /**
          * Hands out an unmodifiable view of the builder's list, so callers cannot change entries
          * without going through the builder's methods and onChanged.
          */
         public List<HttpLogProto.Header> getHeadersList() {
            if (this.headersBuilder_ == null) {
               return Collections.unmodifiableList(this.headers_);
            } else {
               return this.headersBuilder_.getMessageList();
            }
         }

         public int getHeadersCount() {
            if (this.headersBuilder_ == null) {
               return this.headers_.size();
            } else {
               return this.headersBuilder_.getCount();
            }
         }

         public HttpLogProto.Header getHeaders(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.Header)this.headersBuilder_.getMessage(index);
            }
         }

         /**
          * Replaces the entry at index; on the plain path a null value is rejected, and an index
          * outside 0 to count - 1 makes the list throw.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.set(index, value);
               this.onChanged();
            } else {
               this.headersBuilder_.setMessage(index, value);
            }

            return this;
         }

         /**
          * builderForValue.build() enforces Header's required name and value before the list is
          * touched.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends one header at the end; on the plain path a null is rejected before the list is
          * copied.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(value);
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(value);
            }

            return this;
         }

         /**
          * Inserts at index and shifts later entries along; an index equal to the count appends.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(index, value);
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(index, value);
            }

            return this;
         }

         /**
          * Builds the supplied header builder first, so an incomplete header throws before
          * anything is appended.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends every element of values in iteration order, after making the list private.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addAllHeaders(Iterable<? extends HttpLogProto.Header> values) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.headers_);
               this.onChanged();
            } else {
               this.headersBuilder_.addAllMessages(values);
            }

            return this;
         }

         /**
          * Returns to the shared empty list and drops the private-list flag, or empties the field
          * builder when one exists.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearHeaders() {
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.headersBuilder_.clear();
            }

            return this;
         }

         /**
          * Removes the entry at index and shifts later entries down; the list throws on an
          * out-of-range index.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder removeHeaders(int index) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.remove(index);
               this.onChanged();
            } else {
               this.headersBuilder_.remove(index);
            }

            return this;
         }

         /**
          * Switches to the field builder and returns an editable builder for one entry; edits
          * through it are seen by this builder.
          */
         public final HttpLogProto.Header.HeaderBuilder getHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().getBuilder(index);
         }

         /**
          * Reads the plain list entry, or the field builder's current view of that entry when one
          * exists.
          */
         public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.headersBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
            if (this.headersBuilder_ != null) {
               return this.headersBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.headers_);
            }
         }

         /**
          * Appends an entry that starts as the Header default instance, with neither name nor
          * value set, so it must be filled in before build() succeeds.
          */
         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().addBuilder(HttpLogProto.Header.getDefaultInstance());
         }

         /**
          * Same as above but inserted at index instead of appended.
          */
         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().addBuilder(index, HttpLogProto.Header.getDefaultInstance());
         }

         /**
          * Switches to the field builder and returns the per-entry builders, one for each header.
          */
         public final List<HttpLogProto.Header.HeaderBuilder> getHeadersBuilderList() {
            return this.getHeadersFieldBuilder().getBuilderList();
         }

         /**
          * Hands the current list and its private-list flag to a RepeatedFieldBuilderV3 and nulls
          * headers_, so the two storage forms are not used at the same time.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getHeadersFieldBuilder() {
            if (this.headersBuilder_ == null) {
               this.headersBuilder_ = new RepeatedFieldBuilderV3<>(this.headers_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.headers_ = null;
            }

            return this.headersBuilder_;
         }

         /**
          * Builder bit 4, not bit 2, marks the body here.
          */
         public boolean hasBody() {
            return (this.bitField0_ & 4) != 0;
         }

         /**
          * Same lazy UTF-8 decoding as the message's getBody: the decoded String is cached only
          * when the bytes are valid UTF-8.
          */
         public String getBody() {
            Object ref = this.body_;
            if (!(ref instanceof String)) {
               com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.body_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Encodes a String body once and keeps the ByteString for later calls.
          */
         public com.google.protobuf.ByteString getBodyBytes() {
            Object ref = this.body_;
            if (ref instanceof String) {
               com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
               this.body_ = b;
               return b;
            } else {
               return (com.google.protobuf.ByteString)ref;
            }
         }

         /**
          * Rejects null, sets bit 4 and stores the String as given.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setBody(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.body_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Takes the value from the default instance, so the cleared builder holds exactly the
          * default body, with bit 4 cleared.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearBody() {
            this.bitField0_ &= -5;
            this.body_ = HttpLogProto.HttpResponse2.getDefaultInstance().getBody();
            this.onChanged();
            return this;
         }

         /**
          * Stores the bytes without checking them; invalid UTF-8 is kept as is and only decoded
          * leniently by getBody.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setBodyBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.body_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * These overrides only narrow the return type to HttpResponseBuilder so calls chain; the
          * superclass does the work.
          */
         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clone() {
            return super.clone();
         }

      }
   }

   /**
    * Read-only view implemented by HttpResponse2 and its builder, so a response can be read before
    * it is built.
    */
   public interface HttpResponseOrBuilder extends MessageOrBuilder {
      boolean hasCode();

      int getCode();

      List<HttpLogProto.Header> getHeadersList();

      HttpLogProto.Header getHeaders(int index);

      int getHeadersCount();

      List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList();

      HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index);

      boolean hasBody();

      String getBody();

      com.google.protobuf.ByteString getBodyBytes();
   }

   /**
    * Name/value pair of two string fields, both required by isInitialized; HttpRequest and
    * HttpResponse2 use it for their header lists and HttpRequest also for its params. Bits 1 and 2
    * mark name and value.
    */
   public static final class Header extends GeneratedMessageV3 implements HttpLogProto.HeaderOrBuilder {
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      /**
       * String or ByteString, decoded or encoded lazily by the accessors and cached; volatile
       * publishes the cached form to other threads.
       */
      private volatile Object name_;
      public static final int VALUE_FIELD_NUMBER = 2;
      private volatile Object value_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.Header DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<HttpLogProto.Header> PARSER;

      /**
       * Both strings start empty and unmarked, so the default instance fails isInitialized.
       */
      private Header() {
         this.name_ = "";
         this.value_ = "";
      }

      private Header(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      /**
       * Stream constructor: fills name and value as raw bytes and keeps any other tag as an
       * unknown field.
       */
      private Header(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  com.google.protobuf.ByteString bs;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 is field 1 with wire type 2 (1 * 8 + 2); the bytes are stored raw and
                  // decoded on the first getName.
                  case 10:
                     bs = input.readBytes();
                     this.bitField0_ |= 1;
                     this.name_ = bs;
                     break;
                  // Tag 18 is field 2, handled the same way for value; a later occurrence replaces
                  // an earlier one.
                  case 18:
                     bs = input.readBytes();
                     this.bitField0_ |= 2;
                     this.value_ = bs;
                     break;
                  default:
                     // Unrecognised tags go to unknownFields; a false return ends the loop.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Carries the partially read pair so a builder's stream mergeFrom can still merge
               // it.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HttpLogProto.internal_static_Header_descriptor;
      }

      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Binds the Header accessor table to Header and its builder on first use.
         return HttpLogProto.internal_static_Header_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.Header.class, HttpLogProto.Header.HeaderBuilder.class);
      }

      protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HttpLogProto.Header();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasName() {
         return (this.bitField0_ & 1) != 0;
      }

      /**
       * Decodes stored bytes as UTF-8; the String is cached only when the bytes are valid, so
       * invalid bytes are kept exactly as received.
       */
      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.name_ = s;
            }

            return s;
         }
      }

      /**
       * Encodes a String name once and caches the ByteString for later writes and size
       * calculations.
       */
      public com.google.protobuf.ByteString getNameBytes() {
         Object ref = this.name_;
         if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
         } else {
            return (com.google.protobuf.ByteString)ref;
         }
      }

      public boolean hasValue() {
         return (this.bitField0_ & 2) != 0;
      }

      /**
       * Same lazy encoding as getNameBytes, applied to value.
       */
      public com.google.protobuf.ByteString getValueBytes() {
         Object ref = this.value_;
         if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.value_ = b;
            return b;
         } else {
            return (com.google.protobuf.ByteString)ref;
         }
      }

      /**
       * Same lazy decoding as getName, applied to value.
       */
      public String getValue() {
         Object ref = this.value_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.value_ = s;
            }

            return s;
         }
      }

      /**
       * Both name and value must be present; an explicitly set empty string counts as present,
       * because only the bits are tested.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasValue()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes name as field 1 and value as field 2, each only when its bit is set, then the
       * unknown fields.
       */
      public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.value_);
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Cached size. Example: a 4-byte name and a 10-byte value cost (1 + 1 + 4) + (1 + 1 + 10) =
       * 18 bytes.
       */
      public final int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += GeneratedMessageV3.computeStringSize(1, this.name_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.value_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares decoded strings, so two values with the same text are equal even when one is
       * stored as String and the other as ByteString.
       */
      public final boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HttpLogProto.Header)) {
            return super.equals(obj);
         } else {
            HttpLogProto.Header other = (HttpLogProto.Header)obj;
            if (this.hasName() != other.hasName()) {
               return false;
            } else if (this.hasName() && !this.getName().equals(other.getName())) {
               return false;
            } else if (this.hasValue() != other.hasValue()) {
               return false;
            } else if (this.hasValue() && !this.getValue().equals(other.getValue())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * Hashes the decoded strings, keeping the hash consistent with equals whatever form each
       * field is stored in.
       */
      public final int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasName()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getName().hashCode();
            }

            if (this.hasValue()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getValue().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Byte-based overloads parse through PARSER and reject a pair missing name or value.
       */
      public static HttpLogProto.Header parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.Header parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.Header parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.Header parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Length-prefixed reading, so headers can be stored back to back in one stream.
       */
      public static HttpLogProto.Header parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HttpLogProto.Header parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.Header.HeaderBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * An empty header builder, with neither name nor value set.
       */
      public static HttpLogProto.Header.HeaderBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HttpLogProto.Header.HeaderBuilder newBuilder(HttpLogProto.Header prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance yields a plain builder; any other pair is copied in, keeping each
       * string in its stored form.
       */
      public final HttpLogProto.Header.HeaderBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.Header.HeaderBuilder() : (new HttpLogProto.Header.HeaderBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.Header.HeaderBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HttpLogProto.Header.HeaderBuilder builder = new HttpLogProto.Header.HeaderBuilder(parent);
         return builder;
      }

      public static HttpLogProto.Header getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HttpLogProto.Header> parser() {
         return PARSER;
      }

      public final Parser<HttpLogProto.Header> getParserForType() {
         return PARSER;
      }

      public final HttpLogProto.Header getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // DEFAULT_INSTANCE comes before PARSER; both are set once, when Header is first
         // initialised.
         DEFAULT_INSTANCE = new HttpLogProto.Header();
         PARSER = new com.google.protobuf.AbstractParser<HttpLogProto.Header>() {
            public HttpLogProto.Header parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new HttpLogProto.Header(input, extensionRegistry);
            }
         };
      }

      /**
       * Builder holding name_ and value_ as String or ByteString, with bits 1 and 2 for presence;
       * the layout matches the message, so buildPartial copies the bits one for one.
       */
      public static final class HeaderBuilder extends GeneratedMessageV3.Builder<HttpLogProto.Header.HeaderBuilder> implements HttpLogProto.HeaderOrBuilder {
         private int bitField0_;
         private Object name_ = "";
         private Object value_ = "";

         public static final Descriptors.Descriptor getDescriptor() {
            return HttpLogProto.internal_static_Header_descriptor;
         }

         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpLogProto.internal_static_Header_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.Header.class, HttpLogProto.Header.HeaderBuilder.class);
         }

         private HeaderBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private HeaderBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         /**
          * Header has no message-typed fields, so there is no nested field builder to create in
          * this hook.
          */
         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.Header.alwaysUseFieldBuilders) {
            }

         }

         /**
          * Resets both strings and clears both bits: -2 clears bit 1 and -3 clears bit 2.
          */
         public final HttpLogProto.Header.HeaderBuilder clear() {
            super.clear();
            this.name_ = "";
            this.bitField0_ &= -2;
            this.value_ = "";
            this.bitField0_ &= -3;
            return this;
         }

         public final Descriptors.Descriptor getDescriptorForType() {
            return HttpLogProto.internal_static_Header_descriptor;
         }

         public final HttpLogProto.Header getDefaultInstanceForType() {
            return HttpLogProto.Header.getDefaultInstance();
         }

         /**
          * Builds, then checks that name and value are both set, throwing if either is missing.
          */
         public final HttpLogProto.Header build() {
            HttpLogProto.Header result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * name_ and value_ are passed across unconditionally; only the copied bits decide hasName
          * and hasValue on the result.
          */
         public final HttpLogProto.Header buildPartial() {
            HttpLogProto.Header result = new HttpLogProto.Header(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.name_ = this.name_;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.value_ = this.value_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         /**
          * A Header is merged field by field; any other Message type goes through the superclass's
          * reflective merge.
          */
         public final HttpLogProto.Header.HeaderBuilder mergeFrom(Message other) {
            if (other instanceof HttpLogProto.Header) {
               return this.mergeFrom((HttpLogProto.Header)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Present strings are copied in their stored form, avoiding any decode or encode; merging
          * the default instance is a no-op.
          */
         public final HttpLogProto.Header.HeaderBuilder mergeFrom(HttpLogProto.Header other) {
            if (other == HttpLogProto.Header.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasName()) {
                  this.bitField0_ |= 1;
                  this.name_ = other.name_;
                  this.onChanged();
               }

               if (other.hasValue()) {
                  this.bitField0_ |= 2;
                  this.value_ = other.value_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Same rule as the message's check: both name and value must be set.
          */
         public final boolean isInitialized() {
            if (!this.hasName()) {
               return false;
            } else {
               return this.hasValue();
            }
         }

         /**
          * Merges a pair read from the stream; on failure, whatever was read is merged before the
          * exception propagates.
          */
         public final HttpLogProto.Header.HeaderBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HttpLogProto.Header parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.Header.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HttpLogProto.Header)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasName() {
            return (this.bitField0_ & 1) != 0;
         }

         /**
          * Decodes stored bytes and caches the String only when they are valid UTF-8.
          */
         public String getName() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
               com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.name_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Encodes a String once and keeps the ByteString for later calls.
          */
         public com.google.protobuf.ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
               this.name_ = b;
               return b;
            } else {
               return (com.google.protobuf.ByteString)ref;
            }
         }

         /**
          * Rejects null, sets bit 1 and stores the String as given.
          */
         public final HttpLogProto.Header.HeaderBuilder setName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Copies the default instance's name and clears bit 1, so the pair fails isInitialized
          * until a name is set again.
          */
         public final HttpLogProto.Header.HeaderBuilder clearName() {
            this.bitField0_ &= -2;
            this.name_ = HttpLogProto.Header.getDefaultInstance().getName();
            this.onChanged();
            return this;
         }

         /**
          * Stores the bytes unchecked; invalid UTF-8 survives serialisation unchanged and is only
          * decoded leniently by getName.
          */
         public final HttpLogProto.Header.HeaderBuilder setNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasValue() {
            return (this.bitField0_ & 2) != 0;
         }

         /**
          * Same lazy decoding as getName, for value.
          */
         public String getValue() {
            Object ref = this.value_;
            if (!(ref instanceof String)) {
               com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.value_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Same lazy encoding as getNameBytes, for value.
          */
         public com.google.protobuf.ByteString getValueBytes() {
            Object ref = this.value_;
            if (ref instanceof String) {
               com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
               this.value_ = b;
               return b;
            } else {
               return (com.google.protobuf.ByteString)ref;
            }
         }

         /**
          * Rejects null, sets bit 2 and stores the String as given.
          */
         public final HttpLogProto.Header.HeaderBuilder setValue(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.value_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Copies the default value and clears bit 2 with -3.
          */
         public final HttpLogProto.Header.HeaderBuilder clearValue() {
            this.bitField0_ &= -3;
            this.value_ = HttpLogProto.Header.getDefaultInstance().getValue();
            this.onChanged();
            return this;
         }

         /**
          * Stores value bytes unchecked, under the same rule as setNameBytes.
          */
         public final HttpLogProto.Header.HeaderBuilder setValueBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.value_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * These overrides narrow the return type to HeaderBuilder for chaining; the superclass
          * does the work.
          */
         public final HttpLogProto.Header.HeaderBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HttpLogProto.Header.HeaderBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final HttpLogProto.Header.HeaderBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public final HttpLogProto.Header.HeaderBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public final HttpLogProto.Header.HeaderBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public final HttpLogProto.Header.HeaderBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public final HttpLogProto.Header.HeaderBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public final HttpLogProto.Header.HeaderBuilder clone() {
            return super.clone();
         }

      }
   }

   /**
    * Read-only view shared by Header and its builder, offering each string both decoded and as raw
    * bytes.
    */
   public interface HeaderOrBuilder extends MessageOrBuilder {
      boolean hasName();

      String getName();

      com.google.protobuf.ByteString getNameBytes();

      boolean hasValue();

      String getValue();

      com.google.protobuf.ByteString getValueBytes();
   }

   /**
    * Request record: method (field 1, uint32), url (2, string), headers (3) and params (4) as
    * repeated Header, protocol (5, uint32) and byteArrayEntity (6, bytes). method and url are
    * required; in the message, bits 1, 2, 4 and 8 mark method, url, protocol and byteArrayEntity.
    */
   public static final class HttpRequest extends GeneratedMessageV3 implements HttpLogProto.HttpRequestOrBuilder {
      private int bitField0_;
      public static final int METHOD_FIELD_NUMBER = 1;
      /**
       * method_ and protocol_ are uint32 on the wire but held in a Java int, so wire values of
       * 2^31 and above read back as negative numbers.
       */
      private int method_;
      public static final int URL_FIELD_NUMBER = 2;
      /**
       * String or ByteString, converted lazily by getUrl and getUrlBytes and cached; volatile
       * publishes the cached form.
       */
      private volatile Object url_;
      public static final int HEADERS_FIELD_NUMBER = 3;
      /**
       * headers_ and params_ are both read-only once construction ends, either the shared empty
       * list or an unmodifiable wrapper.
       */
      private List<HttpLogProto.Header> headers_;
      public static final int PARAMS_FIELD_NUMBER = 4;
      private List<HttpLogProto.Header> params_;
      public static final int PROTOCOL_FIELD_NUMBER = 5;
      private int protocol_;
      public static final int BYTE_ARRAY_ENTITY_FIELD_NUMBER = 6;
      /**
       * Raw body bytes, kept as a ByteString with no text decoding.
       */
      private com.google.protobuf.ByteString byteArrayEntity_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.HttpRequest DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<HttpLogProto.HttpRequest> PARSER;

      /**
       * Empty url, empty lists and empty bytes, with no presence bits, so the default instance
       * fails isInitialized.
       */
      private HttpRequest() {
         this.url_ = "";
         this.headers_ = Collections.emptyList();
         this.params_ = Collections.emptyList();
         this.byteArrayEntity_ = com.google.protobuf.ByteString.EMPTY;
      }

      private HttpRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private HttpRequest(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // Bits 4 and 8 of this local mask record whether headers_ and params_ received private
         // ArrayLists during this parse.
         int mutable_bitField0_ = 0;
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 8 is field 1 as a varint, read as an unsigned 32-bit value into the int
                  // field.
                  case 8:
                     this.bitField0_ |= 1;
                     this.method_ = input.readUInt32();
                     break;
                  // Tag 18 is field 2, length-delimited; the url bytes are stored raw and decoded
                  // on the first getUrl.
                  case 18:
                     com.google.protobuf.ByteString bs = input.readBytes();
                     this.bitField0_ |= 2;
                     this.url_ = bs;
                     break;
                  // Tag 26 is field 3; each occurrence appends one Header, and the first swaps the
                  // shared empty list for a private ArrayList.
                  case 26:
                     if ((mutable_bitField0_ & 4) == 0) {
                        this.headers_ = new ArrayList<>();
                        mutable_bitField0_ |= 4;
                     }

                     this.headers_.add(input.readMessage(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  // Tag 34 is field 4; params use the same Header type as headers, so each param
                  // is a name/value pair kept in wire order.
                  case 34:
                     if ((mutable_bitField0_ & 8) == 0) {
                        this.params_ = new ArrayList<>();
                        mutable_bitField0_ |= 8;
                     }

                     this.params_.add(input.readMessage(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  // Tag 40 is field 5 as a varint (5 * 8 + 0), read as unsigned 32-bit.
                  case 40:
                     this.bitField0_ |= 4;
                     this.protocol_ = input.readUInt32();
                     break;
                  // Tag 50 is field 6 (6 * 8 + 2); a later occurrence replaces the earlier bytes
                  // rather than joining them.
                  case 50:
                     this.bitField0_ |= 8;
                     this.byteArrayEntity_ = input.readBytes();
                     break;
                  default:
                     // Unrecognised tags go to unknownFields; a false return ends the loop.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Carries the half-read request so a builder can still merge the fields read before
               // the error.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Both lists are wrapped even after a failure, so a partial message also exposes
               // read-only lists.
               if ((mutable_bitField0_ & 4) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
               }

               if ((mutable_bitField0_ & 8) != 0) {
                  this.params_ = Collections.unmodifiableList(this.params_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return HttpLogProto.internal_static_HttpRequest_descriptor;
      }

      protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Binds the HttpRequest accessor table to the message and builder classes on first use.
         return HttpLogProto.internal_static_HttpRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.HttpRequest.class, HttpLogProto.HttpRequest.HttpRequestBuilder.class);
      }

      protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new HttpLogProto.HttpRequest();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Bit 1 marks method and bit 2 url; protocol and byteArrayEntity use bits 4 and 8, while the
       * builder uses 16 and 32 for them.
       */
      public boolean hasMethod() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getMethod() {
         return this.method_;
      }

      public boolean hasUrl() {
         return (this.bitField0_ & 2) != 0;
      }

      /**
       * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid.
       */
      public String getUrl() {
         Object ref = this.url_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.url_ = s;
            }

            return s;
         }
      }

      /**
       * Encodes a String url once and caches the ByteString.
       */
      public com.google.protobuf.ByteString getUrlBytes() {
         Object ref = this.url_;
         if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.url_ = b;
            return b;
         } else {
            return (com.google.protobuf.ByteString)ref;
         }
      }

      /**
       * Returns the stored list itself rather than a copy.
       */
      public List<HttpLogProto.Header> getHeadersList() {
         return this.headers_;
      }

      public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
         return this.headers_;
      }

      public int getHeadersCount() {
         return this.headers_.size();
      }

      public HttpLogProto.Header getHeaders(int index) {
         return this.headers_.get(index);
      }

      public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
         return this.headers_.get(index);
      }

      /**
       * Returns the stored params list itself, without copying.
       */
      public List<HttpLogProto.Header> getParamsList() {
         return this.params_;
      }

      public List<? extends HttpLogProto.HeaderOrBuilder> getParamsOrBuilderList() {
         return this.params_;
      }

      public int getParamsCount() {
         return this.params_.size();
      }

      public HttpLogProto.Header getParams(int index) {
         return this.params_.get(index);
      }

      public HttpLogProto.HeaderOrBuilder getParamsOrBuilder(int index) {
         return this.params_.get(index);
      }

      public boolean hasProtocol() {
         return (this.bitField0_ & 4) != 0;
      }

      public int getProtocol() {
         return this.protocol_;
      }

      public boolean hasByteArrayEntity() {
         return (this.bitField0_ & 8) != 0;
      }

      /**
       * Returns the stored ByteString; ByteString is immutable, so a caller cannot change the
       * message's bytes through it.
       */
      public com.google.protobuf.ByteString getByteArrayEntity() {
         return this.byteArrayEntity_;
      }

      /**
       * Memoised check: method and url must be set, and every header and param entry needs both
       * name and value; empty lists pass.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasMethod()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasUrl()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            int i;
            for(i = 0; i < this.getHeadersCount(); ++i) {
               if (!this.getHeaders(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            for(i = 0; i < this.getParamsCount(); ++i) {
               if (!this.getParams(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes fields in number order; all headers are written before any params, each entry
       * length-prefixed by writeMessage.
       */
      public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.method_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.url_);
         }

         int i;
         for(i = 0; i < this.headers_.size(); ++i) {
            output.writeMessage(3, this.headers_.get(i));
         }

         for(i = 0; i < this.params_.size(); ++i) {
            output.writeMessage(4, this.params_.get(i));
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeUInt32(5, this.protocol_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeBytes(6, this.byteArrayEntity_);
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Cached size. Example: method 1 costs 2 bytes, and a 5-byte url costs 1 tag + 1 length + 5
       * = 7, giving 9 before any lists or other fields.
       */
      public final int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.method_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.url_);
            }

            int i;
            for(i = 0; i < this.headers_.size(); ++i) {
               size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.headers_.get(i));
            }

            for(i = 0; i < this.params_.size(); ++i) {
               size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, this.params_.get(i));
            }

            if ((this.bitField0_ & 4) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeUInt32Size(5, this.protocol_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += com.google.protobuf.CodedOutputStream.computeBytesSize(6, this.byteArrayEntity_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Lists compare as ordered lists, so reordered headers or params make two requests unequal;
       * byteArrayEntity compares by content.
       */
      public final boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof HttpLogProto.HttpRequest)) {
            return super.equals(obj);
         } else {
            HttpLogProto.HttpRequest other = (HttpLogProto.HttpRequest)obj;
            if (this.hasMethod() != other.hasMethod()) {
               return false;
            } else if (this.hasMethod() && this.getMethod() != other.getMethod()) {
               return false;
            } else if (this.hasUrl() != other.hasUrl()) {
               return false;
            } else if (this.hasUrl() && !this.getUrl().equals(other.getUrl())) {
               return false;
            } else if (!this.getHeadersList().equals(other.getHeadersList())) {
               return false;
            } else if (!this.getParamsList().equals(other.getParamsList())) {
               return false;
            } else if (this.hasProtocol() != other.hasProtocol()) {
               return false;
            } else if (this.hasProtocol() && this.getProtocol() != other.getProtocol()) {
               return false;
            } else if (this.hasByteArrayEntity() != other.hasByteArrayEntity()) {
               return false;
            } else if (this.hasByteArrayEntity() && !this.getByteArrayEntity().equals(other.getByteArrayEntity())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * Each list contributes to the hash only when it is non-empty, and the bytes are hashed by
       * content.
       */
      public final int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasMethod()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getMethod();
            }

            if (this.hasUrl()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getUrl().hashCode();
            }

            if (this.getHeadersCount() > 0) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getHeadersList().hashCode();
            }

            if (this.getParamsCount() > 0) {
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getParamsList().hashCode();
            }

            if (this.hasProtocol()) {
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getProtocol();
            }

            if (this.hasByteArrayEntity()) {
               hash = hash * 37 + 6;
               hash = hash * 53 + this.getByteArrayEntity().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Byte-based overloads parse through PARSER and reject a request missing method, url or a
       * complete header or param.
       */
      public static HttpLogProto.HttpRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Length-prefixed reading, so requests can follow one another in one stream.
       */
      public static HttpLogProto.HttpRequest parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.HttpRequest.HttpRequestBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * An empty builder, with no field set.
       */
      public static HttpLogProto.HttpRequest.HttpRequestBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static HttpLogProto.HttpRequest.HttpRequestBuilder newBuilder(HttpLogProto.HttpRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance yields a plain builder; any other request is merged in, adopting its
       * lists without copying.
       */
      public final HttpLogProto.HttpRequest.HttpRequestBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.HttpRequest.HttpRequestBuilder() : (new HttpLogProto.HttpRequest.HttpRequestBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.HttpRequest.HttpRequestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         HttpLogProto.HttpRequest.HttpRequestBuilder builder = new HttpLogProto.HttpRequest.HttpRequestBuilder(parent);
         return builder;
      }

      public static HttpLogProto.HttpRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<HttpLogProto.HttpRequest> parser() {
         return PARSER;
      }

      public final Parser<HttpLogProto.HttpRequest> getParserForType() {
         return PARSER;
      }

      public final HttpLogProto.HttpRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // DEFAULT_INSTANCE comes before PARSER; both are set once, when HttpRequest is first
         // initialised.
         DEFAULT_INSTANCE = new HttpLogProto.HttpRequest();
         PARSER = new com.google.protobuf.AbstractParser<HttpLogProto.HttpRequest>() {
            // Partial parse with no required-field check; the superclass's parseFrom adds that
            // check.
            public HttpLogProto.HttpRequest parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new HttpLogProto.HttpRequest(input, extensionRegistry);
            }
         };
      }

      /**
       * Builder for HttpRequest with its own bit layout: 1 method, 2 url, 4 headers_ is a private
       * ArrayList, 8 params_ is a private ArrayList, 16 protocol, 32 byteArrayEntity. buildPartial
       * maps builder bits 16 and 32 to message bits 4 and 8.
       */
      public static final class HttpRequestBuilder extends GeneratedMessageV3.Builder<HttpLogProto.HttpRequest.HttpRequestBuilder> implements HttpLogProto.HttpRequestOrBuilder {
         private int bitField0_;
         private int method_;
         private Object url_ = "";
         private List<HttpLogProto.Header> headers_ = Collections.emptyList();
         /**
          * Created lazily; once present, headers_ is null and the field builder owns the entries.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> headersBuilder_;
         private List<HttpLogProto.Header> params_ = Collections.emptyList();
         /**
          * Same lazy arrangement for params; once present, params_ is null.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> paramsBuilder_;
         private int protocol_;
         /**
          * Has no field initializer; both constructors set it to ByteString.EMPTY before anything
          * can read it.
          */
         private com.google.protobuf.ByteString byteArrayEntity_;

         public static final Descriptors.Descriptor getDescriptor() {
            return HttpLogProto.internal_static_HttpRequest_descriptor;
         }

         protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpLogProto.internal_static_HttpRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpLogProto.HttpRequest.class, HttpLogProto.HttpRequest.HttpRequestBuilder.class);
         }

         private HttpRequestBuilder() {
            this.byteArrayEntity_ = com.google.protobuf.ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private HttpRequestBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.byteArrayEntity_ = com.google.protobuf.ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            // Under alwaysUseFieldBuilders both list field builders are created at once, so the
            // plain-list branches are skipped.
            if (HttpLogProto.HttpRequest.alwaysUseFieldBuilders) {
               this.getHeadersFieldBuilder();
               this.getParamsFieldBuilder();
            }

         }

         /**
          * -2 and -3 clear the method and url bits, -5 and -9 the two private-list flags, and -17
          * and -33 the protocol and byteArrayEntity bits; existing list field builders are emptied
          * rather than dropped.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clear() {
            super.clear();
            this.method_ = 0;
            this.bitField0_ &= -2;
            this.url_ = "";
            this.bitField0_ &= -3;
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -5;
            } else {
               this.headersBuilder_.clear();
            }

            if (this.paramsBuilder_ == null) {
               this.params_ = Collections.emptyList();
               this.bitField0_ &= -9;
            } else {
               this.paramsBuilder_.clear();
            }

            this.protocol_ = 0;
            this.bitField0_ &= -17;
            this.byteArrayEntity_ = com.google.protobuf.ByteString.EMPTY;
            this.bitField0_ &= -33;
            return this;
         }

         public final Descriptors.Descriptor getDescriptorForType() {
            return HttpLogProto.internal_static_HttpRequest_descriptor;
         }

         public final HttpLogProto.HttpRequest getDefaultInstanceForType() {
            return HttpLogProto.HttpRequest.getDefaultInstance();
         }

         /**
          * Builds, then checks method, url and every list entry, throwing on the first missing
          * requirement.
          */
         public final HttpLogProto.HttpRequest build() {
            HttpLogProto.HttpRequest result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Example: builder bits 0b110011 (method, url, protocol, byteArrayEntity) become message
          * bits 0b1111. url_ is passed across unconditionally; only the copied bit decides hasUrl.
          */
         public final HttpLogProto.HttpRequest buildPartial() {
            HttpLogProto.HttpRequest result = new HttpLogProto.HttpRequest(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.method_ = this.method_;
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.url_ = this.url_;
            // Each plain list is frozen and its private flag cleared before the message receives
            // it, so later edits here copy the list instead of changing the built request.
            if (this.headersBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
                  this.bitField0_ &= -5;
               }

               result.headers_ = this.headers_;
            } else {
               result.headers_ = this.headersBuilder_.build();
            }

            if (this.paramsBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0) {
                  this.params_ = Collections.unmodifiableList(this.params_);
                  this.bitField0_ &= -9;
               }

               result.params_ = this.params_;
            } else {
               result.params_ = this.paramsBuilder_.build();
            }

            if ((from_bitField0_ & 16) != 0) {
               result.protocol_ = this.protocol_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 32) != 0) {
               to_bitField0_ |= 8;
            }

            // byteArrayEntity_ is passed across unconditionally, like url_; hasByteArrayEntity on
            // the result depends only on the mapped bit.
            result.byteArrayEntity_ = this.byteArrayEntity_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         /**
          * An HttpRequest is merged field by field; other Message types go through the
          * superclass's reflective merge.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder mergeFrom(Message other) {
            if (other instanceof HttpLogProto.HttpRequest) {
               return this.mergeFrom((HttpLogProto.HttpRequest)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Present scalars and strings in other replace this builder's values, while headers and
          * params are appended after the existing entries; merging the default instance changes
          * nothing.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder mergeFrom(HttpLogProto.HttpRequest other) {
            if (other == HttpLogProto.HttpRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMethod()) {
                  this.setMethod(other.getMethod());
               }

               // Copies url_ in its stored form, String or ByteString, without conversion.
               if (other.hasUrl()) {
                  this.bitField0_ |= 2;
                  this.url_ = other.url_;
                  this.onChanged();
               }

               if (this.headersBuilder_ == null) {
                  if (!other.headers_.isEmpty()) {
                     // When this builder has no headers, other's read-only list is adopted without
                     // copying and the private flag (bit 4) is cleared.
                     if (this.headers_.isEmpty()) {
                        this.headers_ = other.headers_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureHeadersIsMutable();
                        this.headers_.addAll(other.headers_);
                     }

                     this.onChanged();
                  }
               } else if (!other.headers_.isEmpty()) {
                  // An empty headers field builder is discarded in favour of other's list, and is
                  // recreated only under alwaysUseFieldBuilders.
                  if (this.headersBuilder_.isEmpty()) {
                     this.headersBuilder_.dispose();
                     this.headersBuilder_ = null;
                     this.headers_ = other.headers_;
                     this.bitField0_ &= -5;
                     this.headersBuilder_ = HttpLogProto.HttpRequest.alwaysUseFieldBuilders ? this.getHeadersFieldBuilder() : null;
                  } else {
                     this.headersBuilder_.addAllMessages(other.headers_);
                  }
               }

               if (this.paramsBuilder_ == null) {
                  if (!other.params_.isEmpty()) {
                     // Same adoption rule for params, using flag bit 8.
                     if (this.params_.isEmpty()) {
                        this.params_ = other.params_;
                        this.bitField0_ &= -9;
                     } else {
                        this.ensureParamsIsMutable();
                        this.params_.addAll(other.params_);
                     }

                     this.onChanged();
                  }
               } else if (!other.params_.isEmpty()) {
                  // Same replacement of an empty params field builder.
                  if (this.paramsBuilder_.isEmpty()) {
                     this.paramsBuilder_.dispose();
                     this.paramsBuilder_ = null;
                     this.params_ = other.params_;
                     this.bitField0_ &= -9;
                     this.paramsBuilder_ = HttpLogProto.HttpRequest.alwaysUseFieldBuilders ? this.getParamsFieldBuilder() : null;
                  } else {
                     this.paramsBuilder_.addAllMessages(other.params_);
                  }
               }

               if (other.hasProtocol()) {
                  this.setProtocol(other.getProtocol());
               }

               // A present byteArrayEntity in other replaces this one; the bytes are not joined.
               if (other.hasByteArrayEntity()) {
                  this.setByteArrayEntity(other.getByteArrayEntity());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Same rules as the message's check, without a cache.
          */
         public final boolean isInitialized() {
            if (!this.hasMethod()) {
               return false;
            } else if (!this.hasUrl()) {
               return false;
            } else {
               int i;
               for(i = 0; i < this.getHeadersCount(); ++i) {
                  if (!this.getHeaders(i).isInitialized()) {
                     return false;
                  }
               }

               for(i = 0; i < this.getParamsCount(); ++i) {
                  if (!this.getParams(i).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         /**
          * Merges a request read from the stream; on failure, the fields read so far are still
          * merged before the exception propagates.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HttpLogProto.HttpRequest parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.HttpRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (HttpLogProto.HttpRequest)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasMethod() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getMethod() {
            return this.method_;
         }

         /**
          * Sets bit 1 with the value, so method 0 still counts as present.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setMethod(int value) {
            this.bitField0_ |= 1;
            this.method_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -2 clears bit 1, leaving the request unable to pass isInitialized until a method is set
          * again.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearMethod() {
            this.bitField0_ &= -2;
            this.method_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasUrl() {
            return (this.bitField0_ & 2) != 0;
         }

         /**
          * Decodes stored bytes and caches the String only when they are valid UTF-8.
          */
         public String getUrl() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
               com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.url_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Encodes a String url once and caches the ByteString.
          */
         public com.google.protobuf.ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
               com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
               this.url_ = b;
               return b;
            } else {
               return (com.google.protobuf.ByteString)ref;
            }
         }

         /**
          * Rejects null, sets bit 2 and stores the String as given.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setUrl(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.url_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Copies the default instance's url and clears bit 2 with -3.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearUrl() {
            this.bitField0_ &= -3;
            this.url_ = HttpLogProto.HttpRequest.getDefaultInstance().getUrl();
            this.onChanged();
            return this;
         }

         /**
          * Stores url bytes unchecked; invalid UTF-8 is preserved and decoded leniently by getUrl.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.url_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Copy-on-write for headers: the first change after construction, buildPartial or a list
          * adoption copies the list into a new ArrayList and sets bit 4.
          */
         private void ensureHeadersIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.headers_ = new ArrayList<>(this.headers_);
               this.bitField0_ |= 4;
            }

         }

         /**
          * Unmodifiable view, so entries change only through the builder's methods and onChanged.
          */
         public List<HttpLogProto.Header> getHeadersList() {
            if (this.headersBuilder_ == null) {
               return Collections.unmodifiableList(this.headers_);
            } else {
               return this.headersBuilder_.getMessageList();
            }
         }

         public int getHeadersCount() {
            if (this.headersBuilder_ == null) {
               return this.headers_.size();
            } else {
               return this.headersBuilder_.getCount();
            }
         }

         public HttpLogProto.Header getHeaders(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.Header)this.headersBuilder_.getMessage(index);
            }
         }

         /**
          * Replaces the header at index; a null is rejected on the plain path, and an out-of-range
          * index makes the list throw.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.set(index, value);
               this.onChanged();
            } else {
               this.headersBuilder_.setMessage(index, value);
            }

            return this;
         }

         /**
          * builderForValue.build() enforces the header's name and value before the list changes.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends one header; null is rejected on the plain path before the list is copied.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(value);
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(value);
            }

            return this;
         }

         /**
          * Inserts at index and shifts later headers along; an index equal to the count appends.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(index, value);
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(index, value);
            }

            return this;
         }

         /**
          * The supplied builder is built first, so an incomplete header throws before anything is
          * appended.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.headersBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends every element of values in iteration order after making the list private.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addAllHeaders(Iterable<? extends HttpLogProto.Header> values) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.headers_);
               this.onChanged();
            } else {
               this.headersBuilder_.addAllMessages(values);
            }

            return this;
         }

         /**
          * Returns to the shared empty list and clears flag bit 4, or empties the field builder
          * when one exists.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearHeaders() {
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -5;
               this.onChanged();
            } else {
               this.headersBuilder_.clear();
            }

            return this;
         }

         /**
          * Removes the header at index, shifting later entries down.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder removeHeaders(int index) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.remove(index);
               this.onChanged();
            } else {
               this.headersBuilder_.remove(index);
            }

            return this;
         }

         /**
          * Switches headers to the field builder and returns an editable builder for one entry.
          */
         public final HttpLogProto.Header.HeaderBuilder getHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().getBuilder(index);
         }

         public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.headersBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
            if (this.headersBuilder_ != null) {
               return this.headersBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.headers_);
            }
         }

         /**
          * Appends an entry starting from the Header default instance, which must get a name and
          * value before build() succeeds.
          */
         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().addBuilder(HttpLogProto.Header.getDefaultInstance());
         }

         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().addBuilder(index, HttpLogProto.Header.getDefaultInstance());
         }

         public final List<HttpLogProto.Header.HeaderBuilder> getHeadersBuilderList() {
            return this.getHeadersFieldBuilder().getBuilderList();
         }

         /**
          * Moves the header list and its private flag (bit 4) into a RepeatedFieldBuilderV3 and
          * nulls headers_.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getHeadersFieldBuilder() {
            if (this.headersBuilder_ == null) {
               this.headersBuilder_ = new RepeatedFieldBuilderV3<>(this.headers_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
               this.headers_ = null;
            }

            return this.headersBuilder_;
         }

         /**
          * Copy-on-write for params, using flag bit 8: the list is copied into a new ArrayList
          * before its first change.
          */
         private void ensureParamsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.params_ = new ArrayList<>(this.params_);
               this.bitField0_ |= 8;
            }

         }

         /**
          * Unmodifiable view of the params, or the field builder's message list once one exists.
          */
         public List<HttpLogProto.Header> getParamsList() {
            if (this.paramsBuilder_ == null) {
               return Collections.unmodifiableList(this.params_);
            } else {
               return this.paramsBuilder_.getMessageList();
            }
         }

         public int getParamsCount() {
            if (this.paramsBuilder_ == null) {
               return this.params_.size();
            } else {
               return this.paramsBuilder_.getCount();
            }
         }

         public HttpLogProto.Header getParams(int index) {
            if (this.paramsBuilder_ == null) {
               return this.params_.get(index);
            } else {
               return (HttpLogProto.Header)this.paramsBuilder_.getMessage(index);
            }
         }

         /**
          * Replaces the param at index; null is rejected on the plain path.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setParams(int index, HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.set(index, value);
               this.onChanged();
            } else {
               this.paramsBuilder_.setMessage(index, value);
            }

            return this;
         }

         /**
          * builderForValue.build() enforces the param's name and value before the list changes.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setParams(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.paramsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends one param; null is rejected on the plain path.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.add(value);
               this.onChanged();
            } else {
               this.paramsBuilder_.addMessage(value);
            }

            return this;
         }

         /**
          * Inserts a param at index and shifts later ones; an index equal to the count appends.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(int index, HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.add(index, value);
               this.onChanged();
            } else {
               this.paramsBuilder_.addMessage(index, value);
            }

            return this;
         }

         /**
          * Builds the supplied param first, so an incomplete one throws before anything is
          * appended.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.paramsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.paramsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends every element of values to the params in iteration order.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder addAllParams(Iterable<? extends HttpLogProto.Header> values) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.params_);
               this.onChanged();
            } else {
               this.paramsBuilder_.addAllMessages(values);
            }

            return this;
         }

         /**
          * Returns to the shared empty list and clears flag bit 8, or empties the field builder.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearParams() {
            if (this.paramsBuilder_ == null) {
               this.params_ = Collections.emptyList();
               this.bitField0_ &= -9;
               this.onChanged();
            } else {
               this.paramsBuilder_.clear();
            }

            return this;
         }

         /**
          * Removes the param at index, shifting later entries down.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder removeParams(int index) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.remove(index);
               this.onChanged();
            } else {
               this.paramsBuilder_.remove(index);
            }

            return this;
         }

         /**
          * Switches params to the field builder and returns an editable builder for one entry.
          */
         public final HttpLogProto.Header.HeaderBuilder getParamsBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().getBuilder(index);
         }

         public HttpLogProto.HeaderOrBuilder getParamsOrBuilder(int index) {
            if (this.paramsBuilder_ == null) {
               return this.params_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.paramsBuilder_.getMessageOrBuilder(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getParamsOrBuilderList() {
            if (this.paramsBuilder_ != null) {
               return this.paramsBuilder_.getMessageOrBuilderList();
            } else {
               return Collections.unmodifiableList(this.params_);
            }
         }

         /**
          * Appends a param starting from the Header default instance, which needs a name and value
          * before build() succeeds.
          */
         public final HttpLogProto.Header.HeaderBuilder addParamsBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().addBuilder(HttpLogProto.Header.getDefaultInstance());
         }

         public final HttpLogProto.Header.HeaderBuilder addParamsBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().addBuilder(index, HttpLogProto.Header.getDefaultInstance());
         }

         public final List<HttpLogProto.Header.HeaderBuilder> getParamsBuilderList() {
            return this.getParamsFieldBuilder().getBuilderList();
         }

         /**
          * Moves the params list and its private flag (bit 8) into a RepeatedFieldBuilderV3 and
          * nulls params_.
          */
         private RepeatedFieldBuilderV3<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getParamsFieldBuilder() {
            if (this.paramsBuilder_ == null) {
               this.paramsBuilder_ = new RepeatedFieldBuilderV3<>(this.params_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
               this.params_ = null;
            }

            return this.paramsBuilder_;
         }

         /**
          * Builder bit 16 marks protocol; buildPartial turns it into message bit 4.
          */
         public boolean hasProtocol() {
            return (this.bitField0_ & 16) != 0;
         }

         public int getProtocol() {
            return this.protocol_;
         }

         /**
          * Sets bit 16 with the value, so protocol 0 still counts as present.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setProtocol(int value) {
            this.bitField0_ |= 16;
            this.protocol_ = value;
            this.onChanged();
            return this;
         }

         /**
          * -17 clears bit 16 and resets protocol to 0.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearProtocol() {
            this.bitField0_ &= -17;
            this.protocol_ = 0;
            this.onChanged();
            return this;
         }

         /**
          * Builder bit 32 marks byteArrayEntity; buildPartial turns it into message bit 8.
          */
         public boolean hasByteArrayEntity() {
            return (this.bitField0_ & 32) != 0;
         }

         public com.google.protobuf.ByteString getByteArrayEntity() {
            return this.byteArrayEntity_;
         }

         /**
          * Rejects null, sets bit 32 and stores the ByteString as given.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setByteArrayEntity(com.google.protobuf.ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.byteArrayEntity_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Copies the default instance's bytes and clears bit 32 with -33.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearByteArrayEntity() {
            this.bitField0_ &= -33;
            this.byteArrayEntity_ = HttpLogProto.HttpRequest.getDefaultInstance().getByteArrayEntity();
            this.onChanged();
            return this;
         }

         /**
          * These overrides narrow the return type to HttpRequestBuilder for chaining; the
          * superclass does the work.
          */
         public final HttpLogProto.HttpRequest.HttpRequestBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clone() {
            return super.clone();
         }

      }
   }

   /**
    * Read-only view implemented by HttpRequest and its builder, exposing url both decoded and as
    * bytes and both lists as messages or OrBuilder views.
    */
   public interface HttpRequestOrBuilder extends MessageOrBuilder {
      boolean hasMethod();

      int getMethod();

      boolean hasUrl();

      String getUrl();

      com.google.protobuf.ByteString getUrlBytes();

      List<HttpLogProto.Header> getHeadersList();

      HttpLogProto.Header getHeaders(int index);

      int getHeadersCount();

      List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList();

      HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index);

      List<HttpLogProto.Header> getParamsList();

      HttpLogProto.Header getParams(int index);

      int getParamsCount();

      List<? extends HttpLogProto.HeaderOrBuilder> getParamsOrBuilderList();

      HttpLogProto.HeaderOrBuilder getParamsOrBuilder(int index);

      boolean hasProtocol();

      int getProtocol();

      boolean hasByteArrayEntity();

      com.google.protobuf.ByteString getByteArrayEntity();
   }
}
