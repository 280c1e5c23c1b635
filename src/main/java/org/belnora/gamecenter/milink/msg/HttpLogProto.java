package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.a2_2;
import com.google.protobuf.b1_2;
import com.google.protobuf.b2_2;
import com.google.protobuf.b3_2;
import com.google.protobuf.e4_2;
import com.google.protobuf.g0_2;
import com.google.protobuf.q4_2;
import com.google.protobuf.t3_2;
import com.google.protobuf.t5_2;
import com.google.protobuf.u1_2;
import com.google.protobuf.v2_2;
import com.google.protobuf.z0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpLogProto {
   private static g0_2.h_2 fileDescriptor = g0_2.h_2.B(new String[]{""}, new g0_2.h_2[0]);
   private static final g0_2.b_2 internal_static_HttpRequest_descriptor = (g0_2.b_2)getDescriptor().s().get(0);
   private static final u1_2.h_2 internal_static_HttpRequest_fieldAccessorTable;
   private static final g0_2.b_2 internal_static_Header_descriptor;
   private static final u1_2.h_2 internal_static_Header_fieldAccessorTable;
   private static final g0_2.b_2 internal_static_HttpResponse_descriptor;
   private static final u1_2.h_2 internal_static_HttpResponse_fieldAccessorTable;
   private static final g0_2.b_2 internal_static_RequestLog_descriptor;
   private static final u1_2.h_2 internal_static_RequestLog_fieldAccessorTable;
   private static final g0_2.b_2 internal_static_CodeMessage_descriptor;
   private static final u1_2.h_2 internal_static_CodeMessage_fieldAccessorTable;

   static {
      internal_static_HttpRequest_fieldAccessorTable = new u1_2.h_2(internal_static_HttpRequest_descriptor, new String[]{"Method", "Url", "Headers", "Params", "Protocol", "ByteArrayEntity"});
      internal_static_Header_descriptor = (g0_2.b_2)getDescriptor().s().get(1);
      internal_static_Header_fieldAccessorTable = new u1_2.h_2(internal_static_Header_descriptor, new String[]{"Name", "Value"});
      internal_static_HttpResponse_descriptor = (g0_2.b_2)getDescriptor().s().get(2);
      internal_static_HttpResponse_fieldAccessorTable = new u1_2.h_2(internal_static_HttpResponse_descriptor, new String[]{"Code", "Headers", "Body"});
      internal_static_RequestLog_descriptor = (g0_2.b_2)getDescriptor().s().get(3);
      internal_static_RequestLog_fieldAccessorTable = new u1_2.h_2(internal_static_RequestLog_descriptor, new String[]{"UserId", "Code", "CostTime", "ClientIp", "ServerIp", "RequestInfo", "ResponseInfo"});
      internal_static_CodeMessage_descriptor = (g0_2.b_2)getDescriptor().s().get(4);
      internal_static_CodeMessage_fieldAccessorTable = new u1_2.h_2(internal_static_CodeMessage_descriptor, new String[]{"Code"});
   }

   private HttpLogProto() {
   }

   public static g0_2.h_2 getDescriptor() {
      return fileDescriptor;
   }

   public static void registerAllExtensions(z0_2 registry) {
      registerAllExtensionsLite(registry);
   }

   public static void registerAllExtensionsLite(b1_2 registry) {
   }

   public static final class CodeMessage extends u1_2 implements HttpLogProto.CodeMessageOrBuilder {
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.CodeMessage DEFAULT_INSTANCE;
      @Deprecated
      public static final t3_2<HttpLogProto.CodeMessage> PARSER;

      private CodeMessage() {
      }

      private CodeMessage(u1_2.b_2<?> builder) {
         super(builder);
      }

      private CodeMessage(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            t5_2.b_2 unknownFields = t5_2.f8();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.Y();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.code_ = input.F();
                     break;
                  default:
                     if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (b2_2 e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new b2_2(e)).j(this);
            } finally {
               this.c = unknownFields.build();
               this.Cg();
            }

         }
      }

      public static final g0_2.b_2 getDescriptor() {
         return HttpLogProto.internal_static_CodeMessage_descriptor;
      }

      protected final u1_2.h_2 zg() {
         return HttpLogProto.internal_static_CodeMessage_fieldAccessorTable.e(HttpLogProto.CodeMessage.class, HttpLogProto.CodeMessage.CodeMessageBuilder.class);
      }

      protected final Object Og(u1_2.i_2 unused) {
         return new HttpLogProto.CodeMessage();
      }

      public final t5_2 he() {
         return this.c;
      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getCode() {
         return this.code_;
      }

      public final boolean F4() {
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

      public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.l(1, this.code_);
         }

         this.c.Cb(output);
      }

      public final int M7() {
         int size = this.b_5;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.c0_2.w0(1, this.code_);
            }

            size += this.c.M7();
            this.b_5 = size;
            return size;
         }
      }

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
               return this.c.equals(other.c);
            }
         }
      }

      public final int hashCode() {
         if (this.a_5 != 0) {
            return this.a_5;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasCode()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getCode();
            }

            hash = hash * 29 + this.c.hashCode();
            this.a_5 = hash;
            return hash;
         }
      }

      public static HttpLogProto.CodeMessage parseFrom(ByteBuffer data) throws b2_2 {
         return PARSER.x(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.i(data, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(byte[] data) throws b2_2 {
         return PARSER.a(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.k(data, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(InputStream input) throws IOException {
         return u1_2.Rg(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Sg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseDelimitedFrom(InputStream input) throws IOException {
         return u1_2.Xg(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Yg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
         return PARSER.e(data);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.b(data, extensionRegistry);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.a0_2 input) throws IOException {
         return u1_2.Vg(PARSER, input);
      }

      public static HttpLogProto.CodeMessage parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Wg(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.CodeMessage.CodeMessageBuilder F2() {
         return newBuilder();
      }

      public static HttpLogProto.CodeMessage.CodeMessageBuilder newBuilder() {
         return DEFAULT_INSTANCE.y1();
      }

      public static HttpLogProto.CodeMessage.CodeMessageBuilder newBuilder(HttpLogProto.CodeMessage prototype) {
         return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
      }

      public final HttpLogProto.CodeMessage.CodeMessageBuilder y1() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.CodeMessage.CodeMessageBuilder() : (new HttpLogProto.CodeMessage.CodeMessageBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.CodeMessage.CodeMessageBuilder Lg(u1_2.c_2 parent) {
         HttpLogProto.CodeMessage.CodeMessageBuilder builder = new HttpLogProto.CodeMessage.CodeMessageBuilder(parent);
         return builder;
      }

      public static HttpLogProto.CodeMessage getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static t3_2<HttpLogProto.CodeMessage> parser() {
         return PARSER;
      }

      public final t3_2<HttpLogProto.CodeMessage> z4() {
         return PARSER;
      }

      public final HttpLogProto.CodeMessage z0() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HttpLogProto.CodeMessage();
         PARSER = new CodeMessageParser();
      }

      public static final class CodeMessageBuilder extends u1_2.b_2<HttpLogProto.CodeMessage.CodeMessageBuilder> implements HttpLogProto.CodeMessageOrBuilder {
         private int bitField0_;
         private int code_;

         public static final g0_2.b_2 getDescriptor() {
            return HttpLogProto.internal_static_CodeMessage_descriptor;
         }

         protected final u1_2.h_2 Bg() {
            return HttpLogProto.internal_static_CodeMessage_fieldAccessorTable.e(HttpLogProto.CodeMessage.class, HttpLogProto.CodeMessage.CodeMessageBuilder.class);
         }

         private CodeMessageBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private CodeMessageBuilder(u1_2.c_2 parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.CodeMessage.d) {
            }

         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clear() {
            super.clear();
            this.code_ = 0;
            this.bitField0_ &= -2;
            return this;
         }

         public final g0_2.b_2 d0() {
            return HttpLogProto.internal_static_CodeMessage_descriptor;
         }

         public final HttpLogProto.CodeMessage z0() {
            return HttpLogProto.CodeMessage.getDefaultInstance();
         }

         public final HttpLogProto.CodeMessage build() {
            HttpLogProto.CodeMessage result = this.n2();
            if (!result.F4()) {
               throw com.google.protobuf.a_2.a_3.sg(result);
            } else {
               return result;
            }
         }

         public final HttpLogProto.CodeMessage n2() {
            HttpLogProto.CodeMessage result = new HttpLogProto.CodeMessage(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.code_ = this.code_;
               to_bitField0_ |= 1;
            }

            result.bitField0_ = to_bitField0_;
            this.Gg();
            return result;
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder ae(v2_2 other) {
            if (other instanceof HttpLogProto.CodeMessage) {
               return this.mergeFrom((HttpLogProto.CodeMessage)other);
            } else {
               super.ae(other);
               return this;
            }
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder mergeFrom(HttpLogProto.CodeMessage other) {
            if (other == HttpLogProto.CodeMessage.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               this.R6(other.c);
               this.Hg();
               return this;
            }
         }

         public final boolean F4() {
            return this.hasCode();
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            HttpLogProto.CodeMessage parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.CodeMessage.PARSER.z(input, extensionRegistry);
            } catch (b2_2 e) {
               parsedMessage = (HttpLogProto.CodeMessage)e.a();
               throw e.m();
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

         public final HttpLogProto.CodeMessage.CodeMessageBuilder setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.Hg();
            return this;
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.Hg();
            return this;
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder Gf(t5_2 unknownFields) {
            return super.Gf(unknownFields);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder R6(t5_2 unknownFields) {
            return super.R6(unknownFields);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder t1(g0_2.g_2 field, Object value) {
            return super.t1(field, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder P2(g0_2.g_2 field, int index, Object value) {
            return super.P2(field, index, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder e4(g0_2.g_2 field, Object value) {
            return super.e4(field, value);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder n4(g0_2.g_2 field) {
            return super.n4(field);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder y2(g0_2.k_2 oneof) {
            return super.y2(oneof);
         }

         public final HttpLogProto.CodeMessage.CodeMessageBuilder clone_2() {
            return super.clone_2();
         }

         public final v2_2.a_2 clone() {
            return this.clone_2();
         }
      }
   }

   public interface CodeMessageOrBuilder extends b3_2 {
      boolean hasCode();

      int getCode();
   }

   public static final class RequestLog extends u1_2 implements HttpLogProto.RequestLogOrBuilder {
      private int bitField0_;
      public static final int USER_ID_FIELD_NUMBER = 1;
      private long userId_;
      public static final int CODE_FIELD_NUMBER = 2;
      private int code_;
      public static final int COST_TIME_FIELD_NUMBER = 3;
      private long costTime_;
      public static final int CLIENT_IP_FIELD_NUMBER = 4;
      private int clientIp_;
      public static final int SERVER_IP_FIELD_NUMBER = 5;
      private int serverIp_;
      public static final int REQUEST_INFO_FIELD_NUMBER = 6;
      private HttpLogProto.HttpRequest requestInfo_;
      public static final int RESPONSE_INFO_FIELD_NUMBER = 7;
      private HttpLogProto.HttpResponse2 responseInfo_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.RequestLog DEFAULT_INSTANCE;
      @Deprecated
      public static final t3_2<HttpLogProto.RequestLog> PARSER;

      private RequestLog() {
      }

      private RequestLog(u1_2.b_2<?> builder) {
         super(builder);
      }

      private RequestLog(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            t5_2.b_2 unknownFields = t5_2.f8();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.Y();
                  HttpLogProto.HttpRequest.HttpRequestBuilder requestInfoBuilder;
                  HttpLogProto.HttpResponse2.HttpResponseBuilder responseInfoBuilder;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.userId_ = input.a0();
                     break;
                  case 16:
                     this.bitField0_ |= 2;
                     this.code_ = input.F();
                     break;
                  case 24:
                     this.bitField0_ |= 4;
                     this.costTime_ = input.a0();
                     break;
                  case 32:
                     this.bitField0_ |= 8;
                     this.clientIp_ = input.F();
                     break;
                  case 40:
                     this.bitField0_ |= 16;
                     this.serverIp_ = input.F();
                     break;
                  case 50:
                     requestInfoBuilder = null;
                     if ((this.bitField0_ & 32) != 0) {
                        requestInfoBuilder = this.requestInfo_.y1();
                     }

                     this.requestInfo_ = input.H(HttpLogProto.HttpRequest.PARSER, extensionRegistry);
                     if (requestInfoBuilder != null) {
                        requestInfoBuilder.mergeFrom(this.requestInfo_);
                        this.requestInfo_ = requestInfoBuilder.n2();
                     }

                     this.bitField0_ |= 32;
                     break;
                  case 58:
                     responseInfoBuilder = null;
                     if ((this.bitField0_ & 64) != 0) {
                        responseInfoBuilder = this.responseInfo_.y1();
                     }

                     this.responseInfo_ = input.H(HttpLogProto.HttpResponse2.PARSER, extensionRegistry);
                     if (responseInfoBuilder != null) {
                        responseInfoBuilder.mergeFrom(this.responseInfo_);
                        this.responseInfo_ = responseInfoBuilder.n2();
                     }

                     this.bitField0_ |= 64;
                     break;
                  default:
                     if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (b2_2 e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new b2_2(e)).j(this);
            } finally {
               this.c = unknownFields.build();
               this.Cg();
            }

         }
      }

      public static final g0_2.b_2 getDescriptor() {
         return HttpLogProto.internal_static_RequestLog_descriptor;
      }

      protected final u1_2.h_2 zg() {
         return HttpLogProto.internal_static_RequestLog_fieldAccessorTable.e(HttpLogProto.RequestLog.class, HttpLogProto.RequestLog.RequestLogBuilder.class);
      }

      protected final Object Og(u1_2.i_2 unused) {
         return new HttpLogProto.RequestLog();
      }

      public final t5_2 he() {
         return this.c;
      }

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

      public HttpLogProto.HttpRequest getRequestInfo() {
         return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
      }

      public HttpLogProto.HttpRequestOrBuilder getRequestInfoOrBuilder() {
         return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
      }

      public boolean hasResponseInfo() {
         return (this.bitField0_ & 64) != 0;
      }

      public HttpLogProto.HttpResponse2 getResponseInfo() {
         return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
      }

      public HttpLogProto.HttpResponseOrBuilder getResponseInfoOrBuilder() {
         return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
      }

      public final boolean F4() {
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
         } else if (!this.getRequestInfo().F4()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasResponseInfo() && !this.getResponseInfo().F4()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.h(1, this.userId_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.l(2, this.code_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.h(3, this.costTime_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.l(4, this.clientIp_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.l(5, this.serverIp_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.L1(6, this.getRequestInfo());
         }

         if ((this.bitField0_ & 64) != 0) {
            output.L1(7, this.getResponseInfo());
         }

         this.c.Cb(output);
      }

      public final int M7() {
         int size = this.b_5;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.c0_2.a1(1, this.userId_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += com.google.protobuf.c0_2.w0(2, this.code_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += com.google.protobuf.c0_2.a1(3, this.costTime_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += com.google.protobuf.c0_2.w0(4, this.clientIp_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += com.google.protobuf.c0_2.w0(5, this.serverIp_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += com.google.protobuf.c0_2.F0(6, this.getRequestInfo());
            }

            if ((this.bitField0_ & 64) != 0) {
               size += com.google.protobuf.c0_2.F0(7, this.getResponseInfo());
            }

            size += this.c.M7();
            this.b_5 = size;
            return size;
         }
      }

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
               return this.c.equals(other.c);
            }
         }
      }

      public final int hashCode() {
         if (this.a_5 != 0) {
            return this.a_5;
         } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasUserId()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + a2_2.s(this.getUserId());
            }

            if (this.hasCode()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getCode();
            }

            if (this.hasCostTime()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + a2_2.s(this.getCostTime());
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

            hash = hash * 29 + this.c.hashCode();
            this.a_5 = hash;
            return hash;
         }
      }

      public static HttpLogProto.RequestLog parseFrom(ByteBuffer data) throws b2_2 {
         return PARSER.x(data);
      }

      public static HttpLogProto.RequestLog parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.i(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(byte[] data) throws b2_2 {
         return PARSER.a(data);
      }

      public static HttpLogProto.RequestLog parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.k(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(InputStream input) throws IOException {
         return u1_2.Rg(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Sg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseDelimitedFrom(InputStream input) throws IOException {
         return u1_2.Xg(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Yg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
         return PARSER.e(data);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.b(data, extensionRegistry);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.a0_2 input) throws IOException {
         return u1_2.Vg(PARSER, input);
      }

      public static HttpLogProto.RequestLog parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Wg(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.RequestLog.RequestLogBuilder F2() {
         return newBuilder();
      }

      public static HttpLogProto.RequestLog.RequestLogBuilder newBuilder() {
         return DEFAULT_INSTANCE.y1();
      }

      public static HttpLogProto.RequestLog.RequestLogBuilder newBuilder(HttpLogProto.RequestLog prototype) {
         return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
      }

      public final HttpLogProto.RequestLog.RequestLogBuilder y1() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.RequestLog.RequestLogBuilder() : (new HttpLogProto.RequestLog.RequestLogBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.RequestLog.RequestLogBuilder Lg(u1_2.c_2 parent) {
         HttpLogProto.RequestLog.RequestLogBuilder builder = new HttpLogProto.RequestLog.RequestLogBuilder(parent);
         return builder;
      }

      public static HttpLogProto.RequestLog getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static t3_2<HttpLogProto.RequestLog> parser() {
         return PARSER;
      }

      public final t3_2<HttpLogProto.RequestLog> z4() {
         return PARSER;
      }

      public final HttpLogProto.RequestLog z0() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HttpLogProto.RequestLog();
         PARSER = new RequestLogParser();
      }

      public static final class RequestLogBuilder extends u1_2.b_2<HttpLogProto.RequestLog.RequestLogBuilder> implements HttpLogProto.RequestLogOrBuilder {
         private int bitField0_;
         private long userId_;
         private int code_;
         private long costTime_;
         private int clientIp_;
         private int serverIp_;
         private HttpLogProto.HttpRequest requestInfo_;
         private q4_2<HttpLogProto.HttpRequest, HttpLogProto.HttpRequest.HttpRequestBuilder, HttpLogProto.HttpRequestOrBuilder> requestInfoBuilder_;
         private HttpLogProto.HttpResponse2 responseInfo_;
         private q4_2<HttpLogProto.HttpResponse2, HttpLogProto.HttpResponse2.HttpResponseBuilder, HttpLogProto.HttpResponseOrBuilder> responseInfoBuilder_;

         public static final g0_2.b_2 getDescriptor() {
            return HttpLogProto.internal_static_RequestLog_descriptor;
         }

         protected final u1_2.h_2 Bg() {
            return HttpLogProto.internal_static_RequestLog_fieldAccessorTable.e(HttpLogProto.RequestLog.class, HttpLogProto.RequestLog.RequestLogBuilder.class);
         }

         private RequestLogBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private RequestLogBuilder(u1_2.c_2 parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.RequestLog.d) {
               this.getRequestInfoFieldBuilder();
               this.getResponseInfoFieldBuilder();
            }

         }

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
               this.requestInfoBuilder_.c();
            }

            this.bitField0_ &= -33;
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = null;
            } else {
               this.responseInfoBuilder_.c();
            }

            this.bitField0_ &= -65;
            return this;
         }

         public final g0_2.b_2 d0() {
            return HttpLogProto.internal_static_RequestLog_descriptor;
         }

         public final HttpLogProto.RequestLog z0() {
            return HttpLogProto.RequestLog.getDefaultInstance();
         }

         public final HttpLogProto.RequestLog build() {
            HttpLogProto.RequestLog result = this.n2();
            if (!result.F4()) {
               throw com.google.protobuf.a_2.a_3.sg(result);
            } else {
               return result;
            }
         }

         public final HttpLogProto.RequestLog n2() {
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
                  result.requestInfo_ = this.requestInfoBuilder_.b();
               }

               to_bitField0_ |= 32;
            }

            if ((from_bitField0_ & 64) != 0) {
               if (this.responseInfoBuilder_ == null) {
                  result.responseInfo_ = this.responseInfo_;
               } else {
                  result.responseInfo_ = this.responseInfoBuilder_.b();
               }

               to_bitField0_ |= 64;
            }

            result.bitField0_ = to_bitField0_;
            this.Gg();
            return result;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder ae(v2_2 other) {
            if (other instanceof HttpLogProto.RequestLog) {
               return this.mergeFrom((HttpLogProto.RequestLog)other);
            } else {
               super.ae(other);
               return this;
            }
         }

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

               this.R6(other.c);
               this.Hg();
               return this;
            }
         }

         public final boolean F4() {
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
            } else if (!this.getRequestInfo().F4()) {
               return false;
            } else {
               return !this.hasResponseInfo() || this.getResponseInfo().F4();
            }
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            HttpLogProto.RequestLog parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.RequestLog.PARSER.z(input, extensionRegistry);
            } catch (b2_2 e) {
               parsedMessage = (HttpLogProto.RequestLog)e.a();
               throw e.m();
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

         public final HttpLogProto.RequestLog.RequestLogBuilder setUserId(long value) {
            this.bitField0_ |= 1;
            this.userId_ = value;
            this.Hg();
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearUserId() {
            this.bitField0_ &= -2;
            this.userId_ = 0L;
            this.Hg();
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
            this.Hg();
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearCode() {
            this.bitField0_ &= -3;
            this.code_ = 0;
            this.Hg();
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
            this.Hg();
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearCostTime() {
            this.bitField0_ &= -5;
            this.costTime_ = 0L;
            this.Hg();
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
            this.Hg();
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearClientIp() {
            this.bitField0_ &= -9;
            this.clientIp_ = 0;
            this.Hg();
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
            this.Hg();
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearServerIp() {
            this.bitField0_ &= -17;
            this.serverIp_ = 0;
            this.Hg();
            return this;
         }

         public boolean hasRequestInfo() {
            return (this.bitField0_ & 32) != 0;
         }

         public HttpLogProto.HttpRequest getRequestInfo() {
            if (this.requestInfoBuilder_ == null) {
               return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
            } else {
               return this.requestInfoBuilder_.f();
            }
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setRequestInfo(HttpLogProto.HttpRequest value) {
            if (this.requestInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.requestInfo_ = value;
               this.Hg();
            } else {
               this.requestInfoBuilder_.j(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setRequestInfo(HttpLogProto.HttpRequest.HttpRequestBuilder builderForValue) {
            HttpLogProto.HttpRequest value = builderForValue.build();
            if (this.requestInfoBuilder_ == null) {
               this.requestInfo_ = value;
               this.Hg();
            } else {
               this.requestInfoBuilder_.j(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder mergeRequestInfo(HttpLogProto.HttpRequest value) {
            if (this.requestInfoBuilder_ == null) {
               if ((this.bitField0_ & 32) != 0 && this.requestInfo_ != null && this.requestInfo_ != HttpLogProto.HttpRequest.getDefaultInstance()) {
                  this.requestInfo_ = HttpLogProto.HttpRequest.newBuilder(this.requestInfo_).mergeFrom(value).n2();
               } else {
                  this.requestInfo_ = value;
               }

               this.Hg();
            } else {
               this.requestInfoBuilder_.h(value);
            }

            this.bitField0_ |= 32;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearRequestInfo() {
            if (this.requestInfoBuilder_ == null) {
               this.requestInfo_ = null;
               this.Hg();
            } else {
               this.requestInfoBuilder_.c();
            }

            this.bitField0_ &= -33;
            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder getRequestInfoBuilder() {
            this.bitField0_ |= 32;
            this.Hg();
            return (HttpLogProto.HttpRequest.HttpRequestBuilder)this.getRequestInfoFieldBuilder().e();
         }

         public HttpLogProto.HttpRequestOrBuilder getRequestInfoOrBuilder() {
            if (this.requestInfoBuilder_ != null) {
               return this.requestInfoBuilder_.g();
            } else {
               return this.requestInfo_ == null ? HttpLogProto.HttpRequest.getDefaultInstance() : this.requestInfo_;
            }
         }

         private q4_2<HttpLogProto.HttpRequest, HttpLogProto.HttpRequest.HttpRequestBuilder, HttpLogProto.HttpRequestOrBuilder> getRequestInfoFieldBuilder() {
            if (this.requestInfoBuilder_ == null) {
               this.requestInfoBuilder_ = new q4_2<>(this.getRequestInfo(), this.Ag(), this.Eg());
               this.requestInfo_ = null;
            }

            return this.requestInfoBuilder_;
         }

         public boolean hasResponseInfo() {
            return (this.bitField0_ & 64) != 0;
         }

         public HttpLogProto.HttpResponse2 getResponseInfo() {
            if (this.responseInfoBuilder_ == null) {
               return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
            } else {
               return this.responseInfoBuilder_.f();
            }
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setResponseInfo(HttpLogProto.HttpResponse2 value) {
            if (this.responseInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.responseInfo_ = value;
               this.Hg();
            } else {
               this.responseInfoBuilder_.j(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder setResponseInfo(HttpLogProto.HttpResponse2.HttpResponseBuilder builderForValue) {
            HttpLogProto.HttpResponse2 value = builderForValue.build();
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = value;
               this.Hg();
            } else {
               this.responseInfoBuilder_.j(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder mergeResponseInfo(HttpLogProto.HttpResponse2 value) {
            if (this.responseInfoBuilder_ == null) {
               if ((this.bitField0_ & 64) != 0 && this.responseInfo_ != null && this.responseInfo_ != HttpLogProto.HttpResponse2.getDefaultInstance()) {
                  this.responseInfo_ = HttpLogProto.HttpResponse2.newBuilder(this.responseInfo_).mergeFrom(value).n2();
               } else {
                  this.responseInfo_ = value;
               }

               this.Hg();
            } else {
               this.responseInfoBuilder_.h(value);
            }

            this.bitField0_ |= 64;
            return this;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clearResponseInfo() {
            if (this.responseInfoBuilder_ == null) {
               this.responseInfo_ = null;
               this.Hg();
            } else {
               this.responseInfoBuilder_.c();
            }

            this.bitField0_ &= -65;
            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder getResponseInfoBuilder() {
            this.bitField0_ |= 64;
            this.Hg();
            return (HttpLogProto.HttpResponse2.HttpResponseBuilder)this.getResponseInfoFieldBuilder().e();
         }

         public HttpLogProto.HttpResponseOrBuilder getResponseInfoOrBuilder() {
            if (this.responseInfoBuilder_ != null) {
               return this.responseInfoBuilder_.g();
            } else {
               return this.responseInfo_ == null ? HttpLogProto.HttpResponse2.getDefaultInstance() : this.responseInfo_;
            }
         }

         private q4_2<HttpLogProto.HttpResponse2, HttpLogProto.HttpResponse2.HttpResponseBuilder, HttpLogProto.HttpResponseOrBuilder> getResponseInfoFieldBuilder() {
            if (this.responseInfoBuilder_ == null) {
               this.responseInfoBuilder_ = new q4_2<>(this.getResponseInfo(), this.Ag(), this.Eg());
               this.responseInfo_ = null;
            }

            return this.responseInfoBuilder_;
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder Gf(t5_2 unknownFields) {
            return super.Gf(unknownFields);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder R6(t5_2 unknownFields) {
            return super.R6(unknownFields);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder t1(g0_2.g_2 field, Object value) {
            return super.t1(field, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder P2(g0_2.g_2 field, int index, Object value) {
            return super.P2(field, index, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder e4(g0_2.g_2 field, Object value) {
            return super.e4(field, value);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder n4(g0_2.g_2 field) {
            return super.n4(field);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder y2(g0_2.k_2 oneof) {
            return super.y2(oneof);
         }

         public final HttpLogProto.RequestLog.RequestLogBuilder clone_2() {
            return super.clone_2();
         }

         public final v2_2.a_2 clone() {
            return this.clone_2();
         }
      }
   }

   public interface RequestLogOrBuilder extends b3_2 {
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

   public static final class HttpResponse2 extends u1_2 implements HttpLogProto.HttpResponseOrBuilder {
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      public static final int HEADERS_FIELD_NUMBER = 2;
      private List<HttpLogProto.Header> headers_;
      public static final int BODY_FIELD_NUMBER = 3;
      private volatile Object body_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.HttpResponse2 DEFAULT_INSTANCE;
      @Deprecated
      public static final t3_2<HttpLogProto.HttpResponse2> PARSER;

      private HttpResponse2() {
         this.headers_ = Collections.emptyList();
         this.body_ = "";
      }

      private HttpResponse2(u1_2.b_2<?> builder) {
         super(builder);
      }

      private HttpResponse2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
         this();
         int mutable_bitField0_ = 0;
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            t5_2.b_2 unknownFields = t5_2.f8();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.Y();
                  com.google.protobuf.x_2 bs;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.code_ = input.F();
                     break;
                  case 18:
                     if ((mutable_bitField0_ & 2) == 0) {
                        this.headers_ = new ArrayList<>();
                        mutable_bitField0_ |= 2;
                     }

                     this.headers_.add(input.H(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  case 26:
                     bs = input.x();
                     this.bitField0_ |= 2;
                     this.body_ = bs;
                     break;
                  default:
                     if (!Tg(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (b2_2 e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new b2_2(e)).j(this);
            } finally {
               if ((mutable_bitField0_ & 2) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
               }

               this.c = unknownFields.build();
               this.Cg();
            }

         }
      }

      public static final g0_2.b_2 getDescriptor() {
         return HttpLogProto.internal_static_HttpResponse_descriptor;
      }

      protected final u1_2.h_2 zg() {
         return HttpLogProto.internal_static_HttpResponse_fieldAccessorTable.e(HttpLogProto.HttpResponse2.class, HttpLogProto.HttpResponse2.HttpResponseBuilder.class);
      }

      protected final Object Og(u1_2.i_2 unused) {
         return new HttpLogProto.HttpResponse2();
      }

      public final t5_2 he() {
         return this.c;
      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getCode() {
         return this.code_;
      }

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

      public boolean hasBody() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getBody() {
         Object ref = this.body_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
            String s = bs.h0();
            if (bs.E()) {
               this.body_ = s;
            }

            return s;
         }
      }

      public com.google.protobuf.x_2 getBodyBytes() {
         Object ref = this.body_;
         if (ref instanceof String) {
            com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
            this.body_ = b;
            return b;
         } else {
            return (com.google.protobuf.x_2)ref;
         }
      }

      public final boolean F4() {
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
               if (!this.getHeaders(i).F4()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.l(1, this.code_);
         }

         for(int i = 0; i < this.headers_.size(); ++i) {
            output.L1(2, this.headers_.get(i));
         }

         if ((this.bitField0_ & 2) != 0) {
            u1_2.fh(output, 3, this.body_);
         }

         this.c.Cb(output);
      }

      public final int M7() {
         int size = this.b_5;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.c0_2.w0(1, this.code_);
            }

            for(int i = 0; i < this.headers_.size(); ++i) {
               size += com.google.protobuf.c0_2.F0(2, this.headers_.get(i));
            }

            if ((this.bitField0_ & 2) != 0) {
               size += u1_2.ng(3, this.body_);
            }

            size += this.c.M7();
            this.b_5 = size;
            return size;
         }
      }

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
               return this.c.equals(other.c);
            }
         }
      }

      public final int hashCode() {
         if (this.a_5 != 0) {
            return this.a_5;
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

            hash = hash * 29 + this.c.hashCode();
            this.a_5 = hash;
            return hash;
         }
      }

      public static HttpLogProto.HttpResponse2 parseFrom(ByteBuffer data) throws b2_2 {
         return PARSER.x(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.i(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(byte[] data) throws b2_2 {
         return PARSER.a(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.k(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(InputStream input) throws IOException {
         return u1_2.Rg(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Sg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseDelimitedFrom(InputStream input) throws IOException {
         return u1_2.Xg(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Yg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
         return PARSER.e(data);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.b(data, extensionRegistry);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.a0_2 input) throws IOException {
         return u1_2.Vg(PARSER, input);
      }

      public static HttpLogProto.HttpResponse2 parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Wg(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.HttpResponse2.HttpResponseBuilder F2() {
         return newBuilder();
      }

      public static HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilder() {
         return DEFAULT_INSTANCE.y1();
      }

      public static HttpLogProto.HttpResponse2.HttpResponseBuilder newBuilder(HttpLogProto.HttpResponse2 prototype) {
         return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
      }

      public final HttpLogProto.HttpResponse2.HttpResponseBuilder y1() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.HttpResponse2.HttpResponseBuilder() : (new HttpLogProto.HttpResponse2.HttpResponseBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.HttpResponse2.HttpResponseBuilder Lg(u1_2.c_2 parent) {
         HttpLogProto.HttpResponse2.HttpResponseBuilder builder = new HttpLogProto.HttpResponse2.HttpResponseBuilder(parent);
         return builder;
      }

      public static HttpLogProto.HttpResponse2 getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static t3_2<HttpLogProto.HttpResponse2> parser() {
         return PARSER;
      }

      public final t3_2<HttpLogProto.HttpResponse2> z4() {
         return PARSER;
      }

      public final HttpLogProto.HttpResponse2 z0() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HttpLogProto.HttpResponse2();
         PARSER = new HttpResponseParser();
      }

      public static final class HttpResponseBuilder extends u1_2.b_2<HttpLogProto.HttpResponse2.HttpResponseBuilder> implements HttpLogProto.HttpResponseOrBuilder {
         private int bitField0_;
         private int code_;
         private List<HttpLogProto.Header> headers_ = Collections.emptyList();
         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> headersBuilder_;
         private Object body_ = "";

         public static final g0_2.b_2 getDescriptor() {
            return HttpLogProto.internal_static_HttpResponse_descriptor;
         }

         protected final u1_2.h_2 Bg() {
            return HttpLogProto.internal_static_HttpResponse_fieldAccessorTable.e(HttpLogProto.HttpResponse2.class, HttpLogProto.HttpResponse2.HttpResponseBuilder.class);
         }

         private HttpResponseBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private HttpResponseBuilder(u1_2.c_2 parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.HttpResponse2.d) {
               this.getHeadersFieldBuilder();
            }

         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clear() {
            super.clear();
            this.code_ = 0;
            this.bitField0_ &= -2;
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.headersBuilder_.h();
            }

            this.body_ = "";
            this.bitField0_ &= -5;
            return this;
         }

         public final g0_2.b_2 d0() {
            return HttpLogProto.internal_static_HttpResponse_descriptor;
         }

         public final HttpLogProto.HttpResponse2 z0() {
            return HttpLogProto.HttpResponse2.getDefaultInstance();
         }

         public final HttpLogProto.HttpResponse2 build() {
            HttpLogProto.HttpResponse2 result = this.n2();
            if (!result.F4()) {
               throw com.google.protobuf.a_2.a_3.sg(result);
            } else {
               return result;
            }
         }

         public final HttpLogProto.HttpResponse2 n2() {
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
               result.headers_ = this.headersBuilder_.g();
            }

            if ((from_bitField0_ & 4) != 0) {
               to_bitField0_ |= 2;
            }

            result.body_ = this.body_;
            result.bitField0_ = to_bitField0_;
            this.Gg();
            return result;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder ae(v2_2 other) {
            if (other instanceof HttpLogProto.HttpResponse2) {
               return this.mergeFrom((HttpLogProto.HttpResponse2)other);
            } else {
               super.ae(other);
               return this;
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder mergeFrom(HttpLogProto.HttpResponse2 other) {
            if (other == HttpLogProto.HttpResponse2.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               if (this.headersBuilder_ == null) {
                  if (!other.headers_.isEmpty()) {
                     if (this.headers_.isEmpty()) {
                        this.headers_ = other.headers_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureHeadersIsMutable();
                        this.headers_.addAll(other.headers_);
                     }

                     this.Hg();
                  }
               } else if (!other.headers_.isEmpty()) {
                  if (this.headersBuilder_.u()) {
                     this.headersBuilder_.i();
                     this.headersBuilder_ = null;
                     this.headers_ = other.headers_;
                     this.bitField0_ &= -3;
                     this.headersBuilder_ = HttpLogProto.HttpResponse2.d ? this.getHeadersFieldBuilder() : null;
                  } else {
                     this.headersBuilder_.b(other.headers_);
                  }
               }

               if (other.hasBody()) {
                  this.bitField0_ |= 4;
                  this.body_ = other.body_;
                  this.Hg();
               }

               this.R6(other.c);
               this.Hg();
               return this;
            }
         }

         public final boolean F4() {
            if (!this.hasCode()) {
               return false;
            } else {
               for(int i = 0; i < this.getHeadersCount(); ++i) {
                  if (!this.getHeaders(i).F4()) {
                     return false;
                  }
               }

               return true;
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            HttpLogProto.HttpResponse2 parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.HttpResponse2.PARSER.z(input, extensionRegistry);
            } catch (b2_2 e) {
               parsedMessage = (HttpLogProto.HttpResponse2)e.a();
               throw e.m();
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

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
            this.Hg();
            return this;
         }

         private void ensureHeadersIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.headers_ = new ArrayList<>(this.headers_);
               this.bitField0_ |= 2;
            }

         }

         public List<HttpLogProto.Header> getHeadersList() {
            if (this.headersBuilder_ == null) {
               return Collections.unmodifiableList(this.headers_);
            } else {
               return this.headersBuilder_.q();
            }
         }

         public int getHeadersCount() {
            if (this.headersBuilder_ == null) {
               return this.headers_.size();
            } else {
               return this.headersBuilder_.n();
            }
         }

         public HttpLogProto.Header getHeaders(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.Header)this.headersBuilder_.o(index);
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.set(index, value);
               this.Hg();
            } else {
               this.headersBuilder_.x(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.set(index, builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.x(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(value);
               this.Hg();
            } else {
               this.headersBuilder_.f(value);
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(index, value);
               this.Hg();
            } else {
               this.headersBuilder_.e(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.f(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(index, builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.e(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder addAllHeaders(Iterable<? extends HttpLogProto.Header> values) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               com.google.protobuf.b_2.a_2.d5(values, this.headers_);
               this.Hg();
            } else {
               this.headersBuilder_.b(values);
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearHeaders() {
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.Hg();
            } else {
               this.headersBuilder_.h();
            }

            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder removeHeaders(int index) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.remove(index);
               this.Hg();
            } else {
               this.headersBuilder_.w(index);
            }

            return this;
         }

         public final HttpLogProto.Header.HeaderBuilder getHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().l(index);
         }

         public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.headersBuilder_.r(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
            if (this.headersBuilder_ != null) {
               return this.headersBuilder_.s();
            } else {
               return Collections.unmodifiableList(this.headers_);
            }
         }

         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().d(HttpLogProto.Header.getDefaultInstance());
         }

         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().c(index, HttpLogProto.Header.getDefaultInstance());
         }

         public final List<HttpLogProto.Header.HeaderBuilder> getHeadersBuilderList() {
            return this.getHeadersFieldBuilder().m();
         }

         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getHeadersFieldBuilder() {
            if (this.headersBuilder_ == null) {
               this.headersBuilder_ = new e4_2<>(this.headers_, (this.bitField0_ & 2) != 0, this.Ag(), this.Eg());
               this.headers_ = null;
            }

            return this.headersBuilder_;
         }

         public boolean hasBody() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getBody() {
            Object ref = this.body_;
            if (!(ref instanceof String)) {
               com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
               String s = bs.h0();
               if (bs.E()) {
                  this.body_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public com.google.protobuf.x_2 getBodyBytes() {
            Object ref = this.body_;
            if (ref instanceof String) {
               com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
               this.body_ = b;
               return b;
            } else {
               return (com.google.protobuf.x_2)ref;
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setBody(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.body_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clearBody() {
            this.bitField0_ &= -5;
            this.body_ = HttpLogProto.HttpResponse2.getDefaultInstance().getBody();
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder setBodyBytes(com.google.protobuf.x_2 value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.body_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder Gf(t5_2 unknownFields) {
            return super.Gf(unknownFields);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder R6(t5_2 unknownFields) {
            return super.R6(unknownFields);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder t1(g0_2.g_2 field, Object value) {
            return super.t1(field, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder P2(g0_2.g_2 field, int index, Object value) {
            return super.P2(field, index, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder e4(g0_2.g_2 field, Object value) {
            return super.e4(field, value);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder n4(g0_2.g_2 field) {
            return super.n4(field);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder y2(g0_2.k_2 oneof) {
            return super.y2(oneof);
         }

         public final HttpLogProto.HttpResponse2.HttpResponseBuilder clone_2() {
            return super.clone_2();
         }

         public final v2_2.a_2 clone() {
            return this.clone_2();
         }
      }
   }

   public interface HttpResponseOrBuilder extends b3_2 {
      boolean hasCode();

      int getCode();

      List<HttpLogProto.Header> getHeadersList();

      HttpLogProto.Header getHeaders(int index);

      int getHeadersCount();

      List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList();

      HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index);

      boolean hasBody();

      String getBody();

      com.google.protobuf.x_2 getBodyBytes();
   }

   public static final class Header extends u1_2 implements HttpLogProto.HeaderOrBuilder {
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private volatile Object name_;
      public static final int VALUE_FIELD_NUMBER = 2;
      private volatile Object value_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.Header DEFAULT_INSTANCE;
      @Deprecated
      public static final t3_2<HttpLogProto.Header> PARSER;

      private Header() {
         this.name_ = "";
         this.value_ = "";
      }

      private Header(u1_2.b_2<?> builder) {
         super(builder);
      }

      private Header(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            t5_2.b_2 unknownFields = t5_2.f8();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.Y();
                  com.google.protobuf.x_2 bs;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     bs = input.x();
                     this.bitField0_ |= 1;
                     this.name_ = bs;
                     break;
                  case 18:
                     bs = input.x();
                     this.bitField0_ |= 2;
                     this.value_ = bs;
                     break;
                  default:
                     if (!this.Tg(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (b2_2 e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new b2_2(e)).j(this);
            } finally {
               this.c = unknownFields.build();
               this.Cg();
            }

         }
      }

      public static final g0_2.b_2 getDescriptor() {
         return HttpLogProto.internal_static_Header_descriptor;
      }

      protected final u1_2.h_2 zg() {
         return HttpLogProto.internal_static_Header_fieldAccessorTable.e(HttpLogProto.Header.class, HttpLogProto.Header.HeaderBuilder.class);
      }

      protected final Object Og(u1_2.i_2 unused) {
         return new HttpLogProto.Header();
      }

      public final t5_2 he() {
         return this.c;
      }

      public boolean hasName() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
            String s = bs.h0();
            if (bs.E()) {
               this.name_ = s;
            }

            return s;
         }
      }

      public com.google.protobuf.x_2 getNameBytes() {
         Object ref = this.name_;
         if (ref instanceof String) {
            com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
            this.name_ = b;
            return b;
         } else {
            return (com.google.protobuf.x_2)ref;
         }
      }

      public boolean hasValue() {
         return (this.bitField0_ & 2) != 0;
      }

      public com.google.protobuf.x_2 getValueBytes() {
         Object ref = this.value_;
         if (ref instanceof String) {
            com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
            this.value_ = b;
            return b;
         } else {
            return (com.google.protobuf.x_2)ref;
         }
      }

      public String getValue() {
         Object ref = this.value_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
            String s = bs.h0();
            if (bs.E()) {
               this.value_ = s;
            }

            return s;
         }
      }

      public final boolean F4() {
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

      public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            u1_2.fh(output, 1, this.name_);
         }

         if ((this.bitField0_ & 2) != 0) {
            u1_2.fh(output, 2, this.value_);
         }

         this.c.Cb(output);
      }

      public final int M7() {
         int size = this.b_5;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += u1_2.ng(1, this.name_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += u1_2.ng(2, this.value_);
            }

            size += this.c.M7();
            this.b_5 = size;
            return size;
         }
      }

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
               return this.c.equals(other.c);
            }
         }
      }

      public final int hashCode() {
         if (this.a_5 != 0) {
            return this.a_5;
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

            hash = hash * 29 + this.c.hashCode();
            this.a_5 = hash;
            return hash;
         }
      }

      public static HttpLogProto.Header parseFrom(ByteBuffer data) throws b2_2 {
         return PARSER.x(data);
      }

      public static HttpLogProto.Header parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.i(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(byte[] data) throws b2_2 {
         return PARSER.a(data);
      }

      public static HttpLogProto.Header parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.k(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(InputStream input) throws IOException {
         return u1_2.Rg(PARSER, input);
      }

      public static HttpLogProto.Header parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Sg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.Header parseDelimitedFrom(InputStream input) throws IOException {
         return u1_2.Xg(PARSER, input);
      }

      public static HttpLogProto.Header parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Yg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
         return PARSER.e(data);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.b(data, extensionRegistry);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.a0_2 input) throws IOException {
         return u1_2.Vg(PARSER, input);
      }

      public static HttpLogProto.Header parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Wg(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.Header.HeaderBuilder F2() {
         return newBuilder();
      }

      public static HttpLogProto.Header.HeaderBuilder newBuilder() {
         return DEFAULT_INSTANCE.y1();
      }

      public static HttpLogProto.Header.HeaderBuilder newBuilder(HttpLogProto.Header prototype) {
         return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
      }

      public final HttpLogProto.Header.HeaderBuilder y1() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.Header.HeaderBuilder() : (new HttpLogProto.Header.HeaderBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.Header.HeaderBuilder Lg(u1_2.c_2 parent) {
         HttpLogProto.Header.HeaderBuilder builder = new HttpLogProto.Header.HeaderBuilder(parent);
         return builder;
      }

      public static HttpLogProto.Header getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static t3_2<HttpLogProto.Header> parser() {
         return PARSER;
      }

      public final t3_2<HttpLogProto.Header> z4() {
         return PARSER;
      }

      public final HttpLogProto.Header z0() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HttpLogProto.Header();
         PARSER = new HeaderParser();
      }

      public static final class HeaderBuilder extends u1_2.b_2<HttpLogProto.Header.HeaderBuilder> implements HttpLogProto.HeaderOrBuilder {
         private int bitField0_;
         private Object name_ = "";
         private Object value_ = "";

         public static final g0_2.b_2 getDescriptor() {
            return HttpLogProto.internal_static_Header_descriptor;
         }

         protected final u1_2.h_2 Bg() {
            return HttpLogProto.internal_static_Header_fieldAccessorTable.e(HttpLogProto.Header.class, HttpLogProto.Header.HeaderBuilder.class);
         }

         private HeaderBuilder() {
            this.maybeForceBuilderInitialization();
         }

         private HeaderBuilder(u1_2.c_2 parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.Header.d) {
            }

         }

         public final HttpLogProto.Header.HeaderBuilder clear() {
            super.clear();
            this.name_ = "";
            this.bitField0_ &= -2;
            this.value_ = "";
            this.bitField0_ &= -3;
            return this;
         }

         public final g0_2.b_2 d0() {
            return HttpLogProto.internal_static_Header_descriptor;
         }

         public final HttpLogProto.Header z0() {
            return HttpLogProto.Header.getDefaultInstance();
         }

         public final HttpLogProto.Header build() {
            HttpLogProto.Header result = this.n2();
            if (!result.F4()) {
               throw com.google.protobuf.a_2.a_3.sg(result);
            } else {
               return result;
            }
         }

         public final HttpLogProto.Header n2() {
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
            this.Gg();
            return result;
         }

         public final HttpLogProto.Header.HeaderBuilder ae(v2_2 other) {
            if (other instanceof HttpLogProto.Header) {
               return this.mergeFrom((HttpLogProto.Header)other);
            } else {
               super.ae(other);
               return this;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder mergeFrom(HttpLogProto.Header other) {
            if (other == HttpLogProto.Header.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasName()) {
                  this.bitField0_ |= 1;
                  this.name_ = other.name_;
                  this.Hg();
               }

               if (other.hasValue()) {
                  this.bitField0_ |= 2;
                  this.value_ = other.value_;
                  this.Hg();
               }

               this.R6(other.c);
               this.Hg();
               return this;
            }
         }

         public final boolean F4() {
            if (!this.hasName()) {
               return false;
            } else {
               return this.hasValue();
            }
         }

         public final HttpLogProto.Header.HeaderBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            HttpLogProto.Header parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.Header.PARSER.z(input, extensionRegistry);
            } catch (b2_2 e) {
               parsedMessage = (HttpLogProto.Header)e.a();
               throw e.m();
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

         public String getName() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
               com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
               String s = bs.h0();
               if (bs.E()) {
                  this.name_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public com.google.protobuf.x_2 getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
               this.name_ = b;
               return b;
            } else {
               return (com.google.protobuf.x_2)ref;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder setName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder clearName() {
            this.bitField0_ &= -2;
            this.name_ = HttpLogProto.Header.getDefaultInstance().getName();
            this.Hg();
            return this;
         }

         public final HttpLogProto.Header.HeaderBuilder setNameBytes(com.google.protobuf.x_2 value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.name_ = value;
               this.Hg();
               return this;
            }
         }

         public boolean hasValue() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getValue() {
            Object ref = this.value_;
            if (!(ref instanceof String)) {
               com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
               String s = bs.h0();
               if (bs.E()) {
                  this.value_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public com.google.protobuf.x_2 getValueBytes() {
            Object ref = this.value_;
            if (ref instanceof String) {
               com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
               this.value_ = b;
               return b;
            } else {
               return (com.google.protobuf.x_2)ref;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder setValue(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.value_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder clearValue() {
            this.bitField0_ &= -3;
            this.value_ = HttpLogProto.Header.getDefaultInstance().getValue();
            this.Hg();
            return this;
         }

         public final HttpLogProto.Header.HeaderBuilder setValueBytes(com.google.protobuf.x_2 value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.value_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.Header.HeaderBuilder Gf(t5_2 unknownFields) {
            return super.Gf(unknownFields);
         }

         public final HttpLogProto.Header.HeaderBuilder R6(t5_2 unknownFields) {
            return super.R6(unknownFields);
         }

         public final HttpLogProto.Header.HeaderBuilder t1(g0_2.g_2 field, Object value) {
            return super.t1(field, value);
         }

         public final HttpLogProto.Header.HeaderBuilder P2(g0_2.g_2 field, int index, Object value) {
            return super.P2(field, index, value);
         }

         public final HttpLogProto.Header.HeaderBuilder e4(g0_2.g_2 field, Object value) {
            return super.e4(field, value);
         }

         public final HttpLogProto.Header.HeaderBuilder n4(g0_2.g_2 field) {
            return super.n4(field);
         }

         public final HttpLogProto.Header.HeaderBuilder y2(g0_2.k_2 oneof) {
            return super.y2(oneof);
         }

         public final HttpLogProto.Header.HeaderBuilder clone_2() {
            return super.clone_2();
         }

         public final v2_2.a_2 clone() {
            return this.clone_2();
         }
      }
   }

   public interface HeaderOrBuilder extends b3_2 {
      boolean hasName();

      String getName();

      com.google.protobuf.x_2 getNameBytes();

      boolean hasValue();

      String getValue();

      com.google.protobuf.x_2 getValueBytes();
   }

   public static final class HttpRequest extends u1_2 implements HttpLogProto.HttpRequestOrBuilder {
      private int bitField0_;
      public static final int METHOD_FIELD_NUMBER = 1;
      private int method_;
      public static final int URL_FIELD_NUMBER = 2;
      private volatile Object url_;
      public static final int HEADERS_FIELD_NUMBER = 3;
      private List<HttpLogProto.Header> headers_;
      public static final int PARAMS_FIELD_NUMBER = 4;
      private List<HttpLogProto.Header> params_;
      public static final int PROTOCOL_FIELD_NUMBER = 5;
      private int protocol_;
      public static final int BYTE_ARRAY_ENTITY_FIELD_NUMBER = 6;
      private com.google.protobuf.x_2 byteArrayEntity_;
      private byte memoizedIsInitialized = -1;
      private static final long serialVersionUID = 0L;
      private static final HttpLogProto.HttpRequest DEFAULT_INSTANCE;
      @Deprecated
      public static final t3_2<HttpLogProto.HttpRequest> PARSER;

      private HttpRequest() {
         this.url_ = "";
         this.headers_ = Collections.emptyList();
         this.params_ = Collections.emptyList();
         this.byteArrayEntity_ = com.google.protobuf.x_2.e;
      }

      private HttpRequest(u1_2.b_2<?> builder) {
         super(builder);
      }

      private HttpRequest(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws b2_2 {
         this();
         int mutable_bitField0_ = 0;
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            t5_2.b_2 unknownFields = t5_2.f8();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.Y();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.method_ = input.Z();
                     break;
                  case 18:
                     com.google.protobuf.x_2 bs = input.x();
                     this.bitField0_ |= 2;
                     this.url_ = bs;
                     break;
                  case 26:
                     if ((mutable_bitField0_ & 4) == 0) {
                        this.headers_ = new ArrayList<>();
                        mutable_bitField0_ |= 4;
                     }

                     this.headers_.add(input.H(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  case 34:
                     if ((mutable_bitField0_ & 8) == 0) {
                        this.params_ = new ArrayList<>();
                        mutable_bitField0_ |= 8;
                     }

                     this.params_.add(input.H(HttpLogProto.Header.PARSER, extensionRegistry));
                     break;
                  case 40:
                     this.bitField0_ |= 4;
                     this.protocol_ = input.Z();
                     break;
                  case 50:
                     this.bitField0_ |= 8;
                     this.byteArrayEntity_ = input.x();
                     break;
                  default:
                     if (!this.Tg(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (b2_2 e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new b2_2(e)).j(this);
            } finally {
               if ((mutable_bitField0_ & 4) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
               }

               if ((mutable_bitField0_ & 8) != 0) {
                  this.params_ = Collections.unmodifiableList(this.params_);
               }

               this.c = unknownFields.build();
               this.Cg();
            }

         }
      }

      public static final g0_2.b_2 getDescriptor() {
         return HttpLogProto.internal_static_HttpRequest_descriptor;
      }

      protected final u1_2.h_2 zg() {
         return HttpLogProto.internal_static_HttpRequest_fieldAccessorTable.e(HttpLogProto.HttpRequest.class, HttpLogProto.HttpRequest.HttpRequestBuilder.class);
      }

      protected final Object Og(u1_2.i_2 unused) {
         return new HttpLogProto.HttpRequest();
      }

      public final t5_2 he() {
         return this.c;
      }

      public boolean hasMethod() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getMethod() {
         return this.method_;
      }

      public boolean hasUrl() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getUrl() {
         Object ref = this.url_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
            String s = bs.h0();
            if (bs.E()) {
               this.url_ = s;
            }

            return s;
         }
      }

      public com.google.protobuf.x_2 getUrlBytes() {
         Object ref = this.url_;
         if (ref instanceof String) {
            com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
            this.url_ = b;
            return b;
         } else {
            return (com.google.protobuf.x_2)ref;
         }
      }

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

      public com.google.protobuf.x_2 getByteArrayEntity() {
         return this.byteArrayEntity_;
      }

      public final boolean F4() {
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
               if (!this.getHeaders(i).F4()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            for(i = 0; i < this.getParamsCount(); ++i) {
               if (!this.getParams(i).F4()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public final void Cb(com.google.protobuf.c0_2 output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.t(1, this.method_);
         }

         if ((this.bitField0_ & 2) != 0) {
            u1_2.fh(output, 2, this.url_);
         }

         int i;
         for(i = 0; i < this.headers_.size(); ++i) {
            output.L1(3, this.headers_.get(i));
         }

         for(i = 0; i < this.params_.size(); ++i) {
            output.L1(4, this.params_.get(i));
         }

         if ((this.bitField0_ & 4) != 0) {
            output.t(5, this.protocol_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.k(6, this.byteArrayEntity_);
         }

         this.c.Cb(output);
      }

      public final int M7() {
         int size = this.b_5;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += com.google.protobuf.c0_2.Y0(1, this.method_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += u1_2.ng(2, this.url_);
            }

            int i;
            for(i = 0; i < this.headers_.size(); ++i) {
               size += com.google.protobuf.c0_2.F0(3, this.headers_.get(i));
            }

            for(i = 0; i < this.params_.size(); ++i) {
               size += com.google.protobuf.c0_2.F0(4, this.params_.get(i));
            }

            if ((this.bitField0_ & 4) != 0) {
               size += com.google.protobuf.c0_2.Y0(5, this.protocol_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += com.google.protobuf.c0_2.g0(6, this.byteArrayEntity_);
            }

            size += this.c.M7();
            this.b_5 = size;
            return size;
         }
      }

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
               return this.c.equals(other.c);
            }
         }
      }

      public final int hashCode() {
         if (this.a_5 != 0) {
            return this.a_5;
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

            hash = hash * 29 + this.c.hashCode();
            this.a_5 = hash;
            return hash;
         }
      }

      public static HttpLogProto.HttpRequest parseFrom(ByteBuffer data) throws b2_2 {
         return PARSER.x(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(ByteBuffer data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.i(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(byte[] data) throws b2_2 {
         return PARSER.a(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(byte[] data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.k(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(InputStream input) throws IOException {
         return u1_2.Rg(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Sg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseDelimitedFrom(InputStream input) throws IOException {
         return u1_2.Xg(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseDelimitedFrom(InputStream input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Yg(PARSER, input, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.x_2 data) throws b2_2 {
         return PARSER.e(data);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.x_2 data, b1_2 extensionRegistry) throws b2_2 {
         return PARSER.b(data, extensionRegistry);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.a0_2 input) throws IOException {
         return u1_2.Vg(PARSER, input);
      }

      public static HttpLogProto.HttpRequest parseFrom(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
         return u1_2.Wg(PARSER, input, extensionRegistry);
      }

      public final HttpLogProto.HttpRequest.HttpRequestBuilder F2() {
         return newBuilder();
      }

      public static HttpLogProto.HttpRequest.HttpRequestBuilder newBuilder() {
         return DEFAULT_INSTANCE.y1();
      }

      public static HttpLogProto.HttpRequest.HttpRequestBuilder newBuilder(HttpLogProto.HttpRequest prototype) {
         return DEFAULT_INSTANCE.y1().mergeFrom(prototype);
      }

      public final HttpLogProto.HttpRequest.HttpRequestBuilder y1() {
         return this == DEFAULT_INSTANCE ? new HttpLogProto.HttpRequest.HttpRequestBuilder() : (new HttpLogProto.HttpRequest.HttpRequestBuilder()).mergeFrom(this);
      }

      protected final HttpLogProto.HttpRequest.HttpRequestBuilder Lg(u1_2.c_2 parent) {
         HttpLogProto.HttpRequest.HttpRequestBuilder builder = new HttpLogProto.HttpRequest.HttpRequestBuilder(parent);
         return builder;
      }

      public static HttpLogProto.HttpRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static t3_2<HttpLogProto.HttpRequest> parser() {
         return PARSER;
      }

      public final t3_2<HttpLogProto.HttpRequest> z4() {
         return PARSER;
      }

      public final HttpLogProto.HttpRequest z0() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new HttpLogProto.HttpRequest();
         PARSER = new HttpRequestParser();
      }

      public static final class HttpRequestBuilder extends u1_2.b_2<HttpLogProto.HttpRequest.HttpRequestBuilder> implements HttpLogProto.HttpRequestOrBuilder {
         private int bitField0_;
         private int method_;
         private Object url_ = "";
         private List<HttpLogProto.Header> headers_ = Collections.emptyList();
         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> headersBuilder_;
         private List<HttpLogProto.Header> params_ = Collections.emptyList();
         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> paramsBuilder_;
         private int protocol_;
         private com.google.protobuf.x_2 byteArrayEntity_;

         public static final g0_2.b_2 getDescriptor() {
            return HttpLogProto.internal_static_HttpRequest_descriptor;
         }

         protected final u1_2.h_2 Bg() {
            return HttpLogProto.internal_static_HttpRequest_fieldAccessorTable.e(HttpLogProto.HttpRequest.class, HttpLogProto.HttpRequest.HttpRequestBuilder.class);
         }

         private HttpRequestBuilder() {
            this.byteArrayEntity_ = com.google.protobuf.x_2.e;
            this.maybeForceBuilderInitialization();
         }

         private HttpRequestBuilder(u1_2.c_2 parent) {
            super(parent);
            this.byteArrayEntity_ = com.google.protobuf.x_2.e;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (HttpLogProto.HttpRequest.d) {
               this.getHeadersFieldBuilder();
               this.getParamsFieldBuilder();
            }

         }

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
               this.headersBuilder_.h();
            }

            if (this.paramsBuilder_ == null) {
               this.params_ = Collections.emptyList();
               this.bitField0_ &= -9;
            } else {
               this.paramsBuilder_.h();
            }

            this.protocol_ = 0;
            this.bitField0_ &= -17;
            this.byteArrayEntity_ = com.google.protobuf.x_2.e;
            this.bitField0_ &= -33;
            return this;
         }

         public final g0_2.b_2 d0() {
            return HttpLogProto.internal_static_HttpRequest_descriptor;
         }

         public final HttpLogProto.HttpRequest z0() {
            return HttpLogProto.HttpRequest.getDefaultInstance();
         }

         public final HttpLogProto.HttpRequest build() {
            HttpLogProto.HttpRequest result = this.n2();
            if (!result.F4()) {
               throw com.google.protobuf.a_2.a_3.sg(result);
            } else {
               return result;
            }
         }

         public final HttpLogProto.HttpRequest n2() {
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
            if (this.headersBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
                  this.bitField0_ &= -5;
               }

               result.headers_ = this.headers_;
            } else {
               result.headers_ = this.headersBuilder_.g();
            }

            if (this.paramsBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0) {
                  this.params_ = Collections.unmodifiableList(this.params_);
                  this.bitField0_ &= -9;
               }

               result.params_ = this.params_;
            } else {
               result.params_ = this.paramsBuilder_.g();
            }

            if ((from_bitField0_ & 16) != 0) {
               result.protocol_ = this.protocol_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 32) != 0) {
               to_bitField0_ |= 8;
            }

            result.byteArrayEntity_ = this.byteArrayEntity_;
            result.bitField0_ = to_bitField0_;
            this.Gg();
            return result;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder ae(v2_2 other) {
            if (other instanceof HttpLogProto.HttpRequest) {
               return this.mergeFrom((HttpLogProto.HttpRequest)other);
            } else {
               super.ae(other);
               return this;
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder mergeFrom(HttpLogProto.HttpRequest other) {
            if (other == HttpLogProto.HttpRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMethod()) {
                  this.setMethod(other.getMethod());
               }

               if (other.hasUrl()) {
                  this.bitField0_ |= 2;
                  this.url_ = other.url_;
                  this.Hg();
               }

               if (this.headersBuilder_ == null) {
                  if (!other.headers_.isEmpty()) {
                     if (this.headers_.isEmpty()) {
                        this.headers_ = other.headers_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureHeadersIsMutable();
                        this.headers_.addAll(other.headers_);
                     }

                     this.Hg();
                  }
               } else if (!other.headers_.isEmpty()) {
                  if (this.headersBuilder_.u()) {
                     this.headersBuilder_.i();
                     this.headersBuilder_ = null;
                     this.headers_ = other.headers_;
                     this.bitField0_ &= -5;
                     this.headersBuilder_ = HttpLogProto.HttpRequest.d ? this.getHeadersFieldBuilder() : null;
                  } else {
                     this.headersBuilder_.b(other.headers_);
                  }
               }

               if (this.paramsBuilder_ == null) {
                  if (!other.params_.isEmpty()) {
                     if (this.params_.isEmpty()) {
                        this.params_ = other.params_;
                        this.bitField0_ &= -9;
                     } else {
                        this.ensureParamsIsMutable();
                        this.params_.addAll(other.params_);
                     }

                     this.Hg();
                  }
               } else if (!other.params_.isEmpty()) {
                  if (this.paramsBuilder_.u()) {
                     this.paramsBuilder_.i();
                     this.paramsBuilder_ = null;
                     this.params_ = other.params_;
                     this.bitField0_ &= -9;
                     this.paramsBuilder_ = HttpLogProto.HttpRequest.d ? this.getParamsFieldBuilder() : null;
                  } else {
                     this.paramsBuilder_.b(other.params_);
                  }
               }

               if (other.hasProtocol()) {
                  this.setProtocol(other.getProtocol());
               }

               if (other.hasByteArrayEntity()) {
                  this.setByteArrayEntity(other.getByteArrayEntity());
               }

               this.R6(other.c);
               this.Hg();
               return this;
            }
         }

         public final boolean F4() {
            if (!this.hasMethod()) {
               return false;
            } else if (!this.hasUrl()) {
               return false;
            } else {
               int i;
               for(i = 0; i < this.getHeadersCount(); ++i) {
                  if (!this.getHeaders(i).F4()) {
                     return false;
                  }
               }

               for(i = 0; i < this.getParamsCount(); ++i) {
                  if (!this.getParams(i).F4()) {
                     return false;
                  }
               }

               return true;
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder l2(com.google.protobuf.a0_2 input, b1_2 extensionRegistry) throws IOException {
            HttpLogProto.HttpRequest parsedMessage = null;

            try {
               parsedMessage = HttpLogProto.HttpRequest.PARSER.z(input, extensionRegistry);
            } catch (b2_2 e) {
               parsedMessage = (HttpLogProto.HttpRequest)e.a();
               throw e.m();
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

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setMethod(int value) {
            this.bitField0_ |= 1;
            this.method_ = value;
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearMethod() {
            this.bitField0_ &= -2;
            this.method_ = 0;
            this.Hg();
            return this;
         }

         public boolean hasUrl() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getUrl() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
               com.google.protobuf.x_2 bs = (com.google.protobuf.x_2)ref;
               String s = bs.h0();
               if (bs.E()) {
                  this.url_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public com.google.protobuf.x_2 getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
               com.google.protobuf.x_2 b = com.google.protobuf.x_2.u((String)ref);
               this.url_ = b;
               return b;
            } else {
               return (com.google.protobuf.x_2)ref;
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setUrl(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.url_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearUrl() {
            this.bitField0_ &= -3;
            this.url_ = HttpLogProto.HttpRequest.getDefaultInstance().getUrl();
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setUrlBytes(com.google.protobuf.x_2 value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.url_ = value;
               this.Hg();
               return this;
            }
         }

         private void ensureHeadersIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.headers_ = new ArrayList<>(this.headers_);
               this.bitField0_ |= 4;
            }

         }

         public List<HttpLogProto.Header> getHeadersList() {
            if (this.headersBuilder_ == null) {
               return Collections.unmodifiableList(this.headers_);
            } else {
               return this.headersBuilder_.q();
            }
         }

         public int getHeadersCount() {
            if (this.headersBuilder_ == null) {
               return this.headers_.size();
            } else {
               return this.headersBuilder_.n();
            }
         }

         public HttpLogProto.Header getHeaders(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.Header)this.headersBuilder_.o(index);
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.set(index, value);
               this.Hg();
            } else {
               this.headersBuilder_.x(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.set(index, builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.x(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(value);
               this.Hg();
            } else {
               this.headersBuilder_.f(value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(int index, HttpLogProto.Header value) {
            if (this.headersBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHeadersIsMutable();
               this.headers_.add(index, value);
               this.Hg();
            } else {
               this.headersBuilder_.e(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.f(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addHeaders(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.add(index, builderForValue.build());
               this.Hg();
            } else {
               this.headersBuilder_.e(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addAllHeaders(Iterable<? extends HttpLogProto.Header> values) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               com.google.protobuf.b_2.a_2.d5(values, this.headers_);
               this.Hg();
            } else {
               this.headersBuilder_.b(values);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearHeaders() {
            if (this.headersBuilder_ == null) {
               this.headers_ = Collections.emptyList();
               this.bitField0_ &= -5;
               this.Hg();
            } else {
               this.headersBuilder_.h();
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder removeHeaders(int index) {
            if (this.headersBuilder_ == null) {
               this.ensureHeadersIsMutable();
               this.headers_.remove(index);
               this.Hg();
            } else {
               this.headersBuilder_.w(index);
            }

            return this;
         }

         public final HttpLogProto.Header.HeaderBuilder getHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().l(index);
         }

         public HttpLogProto.HeaderOrBuilder getHeadersOrBuilder(int index) {
            if (this.headersBuilder_ == null) {
               return this.headers_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.headersBuilder_.r(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getHeadersOrBuilderList() {
            if (this.headersBuilder_ != null) {
               return this.headersBuilder_.s();
            } else {
               return Collections.unmodifiableList(this.headers_);
            }
         }

         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().d(HttpLogProto.Header.getDefaultInstance());
         }

         public final HttpLogProto.Header.HeaderBuilder addHeadersBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getHeadersFieldBuilder().c(index, HttpLogProto.Header.getDefaultInstance());
         }

         public final List<HttpLogProto.Header.HeaderBuilder> getHeadersBuilderList() {
            return this.getHeadersFieldBuilder().m();
         }

         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getHeadersFieldBuilder() {
            if (this.headersBuilder_ == null) {
               this.headersBuilder_ = new e4_2<>(this.headers_, (this.bitField0_ & 4) != 0, this.Ag(), this.Eg());
               this.headers_ = null;
            }

            return this.headersBuilder_;
         }

         private void ensureParamsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.params_ = new ArrayList<>(this.params_);
               this.bitField0_ |= 8;
            }

         }

         public List<HttpLogProto.Header> getParamsList() {
            if (this.paramsBuilder_ == null) {
               return Collections.unmodifiableList(this.params_);
            } else {
               return this.paramsBuilder_.q();
            }
         }

         public int getParamsCount() {
            if (this.paramsBuilder_ == null) {
               return this.params_.size();
            } else {
               return this.paramsBuilder_.n();
            }
         }

         public HttpLogProto.Header getParams(int index) {
            if (this.paramsBuilder_ == null) {
               return this.params_.get(index);
            } else {
               return (HttpLogProto.Header)this.paramsBuilder_.o(index);
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setParams(int index, HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.set(index, value);
               this.Hg();
            } else {
               this.paramsBuilder_.x(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setParams(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.set(index, builderForValue.build());
               this.Hg();
            } else {
               this.paramsBuilder_.x(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.add(value);
               this.Hg();
            } else {
               this.paramsBuilder_.f(value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(int index, HttpLogProto.Header value) {
            if (this.paramsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureParamsIsMutable();
               this.params_.add(index, value);
               this.Hg();
            } else {
               this.paramsBuilder_.e(index, value);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.add(builderForValue.build());
               this.Hg();
            } else {
               this.paramsBuilder_.f(builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addParams(int index, HttpLogProto.Header.HeaderBuilder builderForValue) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.add(index, builderForValue.build());
               this.Hg();
            } else {
               this.paramsBuilder_.e(index, builderForValue.build());
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder addAllParams(Iterable<? extends HttpLogProto.Header> values) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               com.google.protobuf.b_2.a_2.d5(values, this.params_);
               this.Hg();
            } else {
               this.paramsBuilder_.b(values);
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearParams() {
            if (this.paramsBuilder_ == null) {
               this.params_ = Collections.emptyList();
               this.bitField0_ &= -9;
               this.Hg();
            } else {
               this.paramsBuilder_.h();
            }

            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder removeParams(int index) {
            if (this.paramsBuilder_ == null) {
               this.ensureParamsIsMutable();
               this.params_.remove(index);
               this.Hg();
            } else {
               this.paramsBuilder_.w(index);
            }

            return this;
         }

         public final HttpLogProto.Header.HeaderBuilder getParamsBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().l(index);
         }

         public HttpLogProto.HeaderOrBuilder getParamsOrBuilder(int index) {
            if (this.paramsBuilder_ == null) {
               return this.params_.get(index);
            } else {
               return (HttpLogProto.HeaderOrBuilder)this.paramsBuilder_.r(index);
            }
         }

         public List<? extends HttpLogProto.HeaderOrBuilder> getParamsOrBuilderList() {
            if (this.paramsBuilder_ != null) {
               return this.paramsBuilder_.s();
            } else {
               return Collections.unmodifiableList(this.params_);
            }
         }

         public final HttpLogProto.Header.HeaderBuilder addParamsBuilder() {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().d(HttpLogProto.Header.getDefaultInstance());
         }

         public final HttpLogProto.Header.HeaderBuilder addParamsBuilder(int index) {
            return (HttpLogProto.Header.HeaderBuilder)this.getParamsFieldBuilder().c(index, HttpLogProto.Header.getDefaultInstance());
         }

         public final List<HttpLogProto.Header.HeaderBuilder> getParamsBuilderList() {
            return this.getParamsFieldBuilder().m();
         }

         private e4_2<HttpLogProto.Header, HttpLogProto.Header.HeaderBuilder, HttpLogProto.HeaderOrBuilder> getParamsFieldBuilder() {
            if (this.paramsBuilder_ == null) {
               this.paramsBuilder_ = new e4_2<>(this.params_, (this.bitField0_ & 8) != 0, this.Ag(), this.Eg());
               this.params_ = null;
            }

            return this.paramsBuilder_;
         }

         public boolean hasProtocol() {
            return (this.bitField0_ & 16) != 0;
         }

         public int getProtocol() {
            return this.protocol_;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setProtocol(int value) {
            this.bitField0_ |= 16;
            this.protocol_ = value;
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearProtocol() {
            this.bitField0_ &= -17;
            this.protocol_ = 0;
            this.Hg();
            return this;
         }

         public boolean hasByteArrayEntity() {
            return (this.bitField0_ & 32) != 0;
         }

         public com.google.protobuf.x_2 getByteArrayEntity() {
            return this.byteArrayEntity_;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder setByteArrayEntity(com.google.protobuf.x_2 value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.byteArrayEntity_ = value;
               this.Hg();
               return this;
            }
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clearByteArrayEntity() {
            this.bitField0_ &= -33;
            this.byteArrayEntity_ = HttpLogProto.HttpRequest.getDefaultInstance().getByteArrayEntity();
            this.Hg();
            return this;
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder Gf(t5_2 unknownFields) {
            return super.Gf(unknownFields);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder R6(t5_2 unknownFields) {
            return super.R6(unknownFields);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder t1(g0_2.g_2 field, Object value) {
            return super.t1(field, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder P2(g0_2.g_2 field, int index, Object value) {
            return super.P2(field, index, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder e4(g0_2.g_2 field, Object value) {
            return super.e4(field, value);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder n4(g0_2.g_2 field) {
            return super.n4(field);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder y2(g0_2.k_2 oneof) {
            return super.y2(oneof);
         }

         public final HttpLogProto.HttpRequest.HttpRequestBuilder clone_2() {
            return super.clone_2();
         }

         public final v2_2.a_2 clone() {
            return this.clone_2();
         }
      }
   }

   public interface HttpRequestOrBuilder extends b3_2 {
      boolean hasMethod();

      int getMethod();

      boolean hasUrl();

      String getUrl();

      com.google.protobuf.x_2 getUrlBytes();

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

      com.google.protobuf.x_2 getByteArrayEntity();
   }
}
