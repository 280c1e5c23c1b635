package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the descriptors and reflection accessor tables for the account messages, and the message
 * classes nested under them.
 */
public final class AccountMsgProto {
	private static final GeneratedMessageV3.FieldAccessorTable appInfoFieldAccessorTable;
	private static final Descriptors.Descriptor cacheItemDescriptor;
	private static final GeneratedMessageV3.FieldAccessorTable cacheItemFieldAccessorTable;
	private static final Descriptors.Descriptor message2Descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable message2FieldAccessorTable;
	private static final Descriptors.Descriptor auxMessageDescriptor;
	private static final GeneratedMessageV3.FieldAccessorTable auxMessageFieldAccessorTable;
	private static final Descriptors.Descriptor message4Descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable message4FieldAccessorTable;
	private static final Descriptors.Descriptor message5Descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable message5FieldAccessorTable;
	private static final Descriptors.Descriptor message6Descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable message6FieldAccessorTable;
	private static final Descriptors.Descriptor message7Descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable message7FieldAccessorTable;

	/**
	 * Read-only view of an account message. Each value comes with a has-method, so an unset field
	 * can be told apart from one set to its default.
	 */
	public interface AuxMessageOrBuilder extends MessageOrBuilder {

		boolean hasAlias();

		java.lang.String getAlias();

		ByteString getAliasBytes();

		boolean hasExtra();

		String getExtra();
		com.google.protobuf.ByteString getExtraBytes();

		boolean hasType();

		int getType();

		boolean hasContent();
		String getContent();
		com.google.protobuf.ByteString getContentBytes();

		boolean hasCode();

		int getCode();

		boolean hasSequence();

		long getSequence();

		boolean hasToken();

		String getToken();

		ByteString getTokenBytes();

		boolean hasAccount();

		String getAccount();

		ByteString getAccountBytes();

		boolean hasData();

		String getData();

		ByteString getDataBytes();

		boolean hasStatus();

		int getStatus();

		boolean hasEnabled();

		boolean isEnabled();

		boolean hasForced();

		boolean isForced();

		boolean hasSilent();

		boolean isSilent();

		boolean hasHidden();

		boolean isHidden();
	}

	/**
	 * Read view shared by CacheItem and its builder. String fields can be read either as decoded
	 * text or as raw bytes.
	 */
	public interface CacheItemOrBuilder extends MessageOrBuilder {

		boolean hasCode();

		int getCode();

		boolean hasSequence();

		long getSequence();

		boolean hasToken();

		String getToken();

		ByteString getTokenBytes();

		boolean hasAccount();

		String getAccount();

		ByteString getAccountBytes();

		boolean hasAlias();

		String getAlias();

		ByteString getAliasBytes();

		boolean hasExtra();

		String getExtra();

		ByteString getExtraBytes();

		boolean hasContent();

		String getContent();

		ByteString getContentBytes();

		boolean hasType();

		int getType();

		boolean hasStatus();

		int getStatus();

		boolean hasEnabled();

		boolean isEnabled();

		boolean hasForced();

		boolean isForced();

		boolean hasSilent();

		boolean isSilent();

		boolean hasHidden();

		boolean isHidden();
	}

	public interface AppInfoOrBuilder extends MessageOrBuilder{

	  boolean hasAppid();

	  int getAppid();

	  boolean hasAppName();

	  java.lang.String getAppName();

	  com.google.protobuf.ByteString
	      getAppNameBytes();

	  boolean hasAppKey();

	  java.lang.String getAppKey();

	  com.google.protobuf.ByteString
	      getAppKeyBytes();

	  boolean hasPackageName();

	  java.lang.String getPackageName();

	  com.google.protobuf.ByteString
	      getPackageNameBytes();

	  boolean hasVersionCode();

	  int getVersionCode();

	  boolean hasVersionName();

	  java.lang.String getVersionName();

	  com.google.protobuf.ByteString
	      getVersionNameBytes();

	  boolean hasTargetid();

	  int getTargetid();

	  boolean hasEnabled();

	  boolean getEnabled();

	}

	/**
	 * Immutable message parsed from or written to the protobuf wire format. Field numbers 1 to 13
	 * map to bits 0x1 to 0x1000 of bitField0, which record which fields are present.
	 */
	public static final class CacheItem extends
      GeneratedMessageV3
          implements CacheItemOrBuilder {

    public static final int SEQUENCE_FIELD_NUMBER = 2;
    public static final int ALIAS_FIELD_NUMBER = 5;

    /**
     * Has no fields set. It is returned by getDefaultInstanceForType, and toBuilder gives it a
     * fresh builder.
     */
    private static final CacheItem DEFAULT_INSTANCE = new CacheItem();

    @Deprecated
    public static final Parser<CacheItem> PARSER =
  	  new AbstractParser<CacheItem>() {
  	// Parses without checking that the required field 1 is present, so the result may fail
  	// isInitialized.
  	@Override
  	public CacheItem parsePartialFrom(com.google.protobuf.CodedInputStream input,
  	                                  ExtensionRegistryLite extensionRegistry)
  	      throws InvalidProtocolBufferException {
  	  return new CacheItem(input, extensionRegistry); }
  	  };

    /**
     * -1 means not yet checked, 0 means missing a required field, and 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each string field holds a ByteString after parsing and may later hold the decoded String.
     * Volatile makes the swap visible to other threads, and either form is valid, so a race only
     * repeats the conversion.
     */
    private volatile Object name;
    private volatile Object account;
    private volatile Object alias;
    private volatile Object extra;
    private volatile Object content;
    private int bitField0;
    private boolean flagR;
    private boolean flagQ;
    private boolean flagP;
    private boolean enabled;
    private int retryCount;
    private int priority;
    private long sequence;
    private int code;

    private CacheItem(
  	      com.google.protobuf.CodedInputStream input,
  	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
  	      throws com.google.protobuf.InvalidProtocolBufferException {
  	    this();
  	    // A null registry fails fast here, before any input is read.
  	    if (extensionRegistry == null) {
  	      throw new NullPointerException();
  	    }
  	    UnknownFieldSet.Builder unknownFields =
  	        com.google.protobuf.UnknownFieldSet.newBuilder();
  	    try {
  	    boolean done = false;
  	    while (!done) {
  	      // A tag is the field number shifted left by 3, plus the wire type. For example 26 = 3 <<
  	      // 3 | 2 is field 3 as length-delimited bytes, and 8 = 1 << 3 | 0 is field 1 as a varint.
  	      // A tag of 0 means the input has ended.
  	      int tag = input.readTag();

  	      switch (tag) {
  	        case 0:
  	          done = true;
  	          break;
  	        case 8: {
  	          bitField0 |= 0x00000001;
  	          code = input.readInt32();
  	          break;
  	        }
  	        case 16: {
  	          bitField0 |= 0x00000002;
  	          sequence = input.readInt64();
  	          break;
  	        }
  	        case 26: {
  	          // String fields are kept as raw bytes here. UTF-8 decoding waits until a getter asks
  	          // for text, so invalid bytes do not fail the parse.
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000004;
  	          name = bs;
  	          break;
  	        }
  	        case 34: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000008;
  	          account = bs;
  	          break;
  	        }
  	        case 42: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000010;
  	          alias = bs;
  	          break;
  	        }
  	        case 50: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000020;
  	          extra = bs;
  	          break;
  	        }
  	        case 58: {
  	          ByteString bs = input.readBytes();
  	          bitField0 |= 0x00000040;
  	          content = bs;
  	          break;
  	        }
  	        case 64: {
  	          bitField0 |= 0x00000080;
  	          priority = input.readInt32();
  	          break;
  	        }
  	        case 72: {
  	          bitField0 |= 0x00000100;
  	          retryCount = input.readInt32();
  	          break;
  	        }
  	        case 80: {
  	          bitField0 |= 0x00000200;
  	          enabled = input.readBool();
  	          break;
  	        }
  	        case 88: {
  	          bitField0 |= 0x00000400;
  	          flagP = input.readBool();
  	          break;
  	        }
  	        case 96: {
  	          bitField0 |= 0x00000800;
  	          flagQ = input.readBool();
  	          break;
  	        }
  	        case 104: {
  	          bitField0 |= 0x00001000;
  	          flagR = input.readBool();
  	          break;
  	        }
  	        default: {
  	        	// Unrecognized fields are kept so they are written back out unchanged. A false
  	        	// return ends parsing at an end-group tag.
  	        	if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
					done = true;
				}
  	          break;
  	        }
  	      }
  	    }
  	  } catch (InvalidProtocolBufferException e) {
  	    // Attaches the partly built message so callers can inspect what was read before the
  	    // failure.
  	    throw e.setUnfinishedMessage(this);
  	  } catch (IOException e) {
  	    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
  	  } finally {
  	    // Runs on failure too, so the unfinished message handed to the exception still has its
  	    // unknown fields and immutable extensions.
  	    this.unknownFields = unknownFields.build();
  	    makeExtensionsImmutable();
  	  }
  	}

    private CacheItem(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    @Override
    public Parser<CacheItem> getParserForType() {
        return PARSER;
      }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // field 1 is required
      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public boolean hasCode() {
      return ((bitField0 & 0x00000001) != 0);
    }

    public int getCode() {
      return code;
    }

    /**
     * Presence bit 0x80 belongs to wire field 8, which is stored in priority.
     */
    public boolean hasType() {
        return (bitField0 & 0x00000080) != 0;
      }

      /**
       * Returns wire field 8, the priority value.
       */
      public int getType() {
        return priority;
      }

    public boolean hasSequence() {
      return ((bitField0 & 0x00000002) != 0);
    }

    public long getSequence() {
      return sequence;
    }

    /**
     * Token is wire field 3, stored in name.
     */
    public boolean hasToken() {
      return (bitField0 & 0x00000004) != 0;
    }

    public String getToken() {
        // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
        // bytes stay in place, so getTokenBytes and writeTo return them unchanged rather than
        // replacement characters.
        Object ref = name;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name = s;
          }
          return s;
        }
      }

    public ByteString getTokenBytes() {
        Object ref = name;
        if (ref instanceof String) {
          // Caches the encoded bytes, so later byte reads and serialization do not encode again.
          ByteString b = ByteString.copyFromUtf8((String) ref);
          name = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

    public boolean hasAccount() {
      return ((bitField0 & 0x00000008) != 0);
    }

    public String getAccount() {
        Object ref = account;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            account = s;
          }
          return s;
        }
      }

    public ByteString getAccountBytes() {
        Object ref = account;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          account = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

    public boolean hasAlias() {
      return ((bitField0 & 0x00000010) != 0);

    }

    public String getAlias() {
      Object ref = alias;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          alias = s;
        }
        return s;
      }
    }

    public ByteString getAliasBytes() {
      Object ref = alias;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        alias = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasExtra() {
      return (bitField0 & 0x00000020) != 0;
    }

    public String getExtra() {
      Object ref = extra;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extra = s;
        }
        return s;
      }
    }

    public com.google.protobuf.ByteString getExtraBytes() {
      Object ref = extra;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        extra = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public boolean hasContent() {
      return (bitField0 & 0x00000040) !=0;
    }

    public String getContent() {
      Object ref = content;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content = s;
        }
        return s;
      }
    }

    public ByteString getContentBytes() {
      Object ref = content;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        content = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

        public boolean hasEnabled() {
          return ((bitField0 & 0x00000200) != 0);
        }

        public boolean isEnabled() {
          return enabled;
        }

        public boolean hasForced() {
          return ((bitField0 & 0x00000400) != 0);
        }

        /**
         * Wire field 11 is stored in flagP, field 12 in flagQ, and field 13 in flagR.
         */
        public boolean isForced() {
          return flagP;
        }

        public boolean hasSilent() {
          return ((bitField0 & 0x00000800) != 0);
        }

        public boolean isSilent() {
          return flagQ;
        }

        public boolean hasHidden() {
          return ((bitField0 & 0x00001000) != 0);
        }

        public boolean isHidden() {
          return flagR;
        }

        /**
         * Status is wire field 9, stored in retryCount.
         */
        public boolean hasStatus() {
          return ((bitField0 & 0x00000100) != 0);
        }

        public int getStatus() {
          return retryCount;
        }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

      @Override
      public CacheItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    @Override
    public void writeTo(CodedOutputStream output) 
                        throws IOException {
      if (((bitField0 & 0x00000001) != 0)) {
        output.writeInt32(1, code);
      }
      if (((bitField0 & 0x00000002) != 0)) {
        output.writeInt64(SEQUENCE_FIELD_NUMBER, sequence);
      }if (((bitField0 & 0x00000004) != 0)) {
        writeString(output, 3, name);
      }
      if (((bitField0 & 0x00000008) != 0)) {
        writeString(output, 4, account);
      }
      if (((bitField0 & 0x00000010) != 0)) {
        writeString(output, ALIAS_FIELD_NUMBER, alias);
      }
      if (((bitField0 & 0x00000020) != 0)) {
    	  writeString(output, 6, extra);
      }
      if (((bitField0 & 0x00000040) != 0)) {
    	  writeString(output, 7, content);
      }
      if (((bitField0 & 0x00000080) != 0)) {
        output.writeInt32(8, priority);
      }
      if (((bitField0 & 0x00000100) != 0)) {
        output.writeInt32(9, retryCount);
      }
      if (((bitField0 & 0x00000200) != 0)) {
        output.writeBool(10, enabled);
      }
      if (((bitField0 & 0x00000400) != 0)) {
        output.writeBool(11, flagP);
      }
      if (((bitField0 & 0x00000800) != 0)) {
        output.writeBool(12, flagQ);
      }
      if (((bitField0 & 0x00001000) != 0)) {
        output.writeBool(13, flagR);
      }

      // Unknown fields are written last, after every known field.
      unknownFields.writeTo(output);

    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. Caching is sound because field values never change after
      // construction, only the form of the strings.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(1, code);
      }
      if (((bitField0 & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeInt64Size(SEQUENCE_FIELD_NUMBER, sequence);
      }      
      if (((bitField0 & 0x00000004) != 0)) {
        size += computeStringSize(3, name);
      }
      if (((bitField0 & 0x00000008) != 0)) {
        size += computeStringSize(4, account);
      }
      if (((bitField0 & 0x00000010) != 0)) {
        size += computeStringSize(ALIAS_FIELD_NUMBER, alias);
      }
      if (((bitField0 & 0x00000020) != 0)) {
    	  size += computeStringSize(6, extra);
      }
      if (((bitField0 & 0x00000040) != 0)) {
    	  size += computeStringSize(7, content);
      }
      if (((bitField0 & 0x00000080) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(8, priority);
      }
      if (((bitField0 & 0x00000100) != 0)) {
        size += CodedOutputStream
          .computeInt32Size(9, retryCount);
      }
      if (((bitField0 & 0x00000200) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(10, enabled);
      }
      if (((bitField0 & 0x00000400) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(11, flagP);
      }
      if (((bitField0 & 0x00000800) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(12, flagQ);
      }
      if (((bitField0 & 0x00001000) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(13, flagR);
      }
      size += unknownFields.getSerializedSize();

      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CacheItem)) {
        // Objects that are not CacheItem fall back to the base class comparison.
        return super.equals(obj);
      }
      CacheItem other = (CacheItem) obj;

      boolean result = true;
      result = result && (hasCode() == other.hasCode());
      if (hasCode()) {
        result = result && (getCode()
            == other.getCode());
      }
      result = result && (hasSequence() == other.hasSequence());
      if (hasSequence()) {
        result = result && (getSequence()
            == other.getSequence());
      }
            result = result && (hasToken() == other.hasToken());
      if (hasToken()) {
        // Compares the decoded text, so two byte sequences that decode to the same String count as
        // equal here.
        result = result && getToken()
            .equals(other.getToken());
      }
      result = result && (hasAccount() == other.hasAccount());
      if (hasAccount()) {
        result = result && getAccount()
            .equals(other.getAccount());
      }
      result = result && (hasAlias() == other.hasAlias());
      if (hasAlias()) {
        result = result && getAlias()
            .equals(other.getAlias());
      }
      result = result && (hasExtra() == other.hasExtra());
      if (hasExtra()) {
        result = result && getExtra()
            .equals(other.getExtra());
      }
      result = result && (hasContent() == other.hasContent());
      if (hasContent()) {
        result = result && getContent()
            .equals(other.getContent());
      }
      result = result && (hasType() == other.hasType());
      if (hasType()) {
        result = result && (getType()
            == other.getType());
      }
      result = result && (hasStatus() == other.hasStatus());
      if (hasStatus()) {
        result = result && (getStatus()
            == other.getStatus());
      }
      result = result && (hasEnabled() == other.hasEnabled());
      if (hasEnabled()) {
        result = result && (isEnabled() 
            == other.isEnabled());
      }
      result = result && (hasForced() == other.hasForced());
			if (hasForced()) {
				result = result && (isForced() == other.isForced());
			}
			result = result && (hasSilent() == other.hasSilent());
			if (hasSilent()) {
				result = result && (isSilent() == other.isSilent());
			}
			result = result && (hasHidden() == other.hasHidden());
			if (hasHidden()) {
				result = result && (isHidden() == other.isHidden());
			}

      // Two messages that differ only in unknown fields are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }
    
  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    // Only present fields are mixed in, following the same presence rules as equals. Each value is
    // preceded by its field number, so one value in different fields hashes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCode()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getCode();
    }
    if (hasSequence()) {
      hash = (37 * hash) + SEQUENCE_FIELD_NUMBER;
      // Folds the 64-bit sequence into an int for mixing.
      hash = (53 * hash) + Internal.hashLong(
          getSequence());
    }
    if (hasToken()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getToken().hashCode();
    }
    if (hasAccount()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getAccount().hashCode();
      }
    if (hasAlias()) {
      hash = (37 * hash) + ALIAS_FIELD_NUMBER;
      hash = (53 * hash) + getAlias().hashCode();
    }
    if (hasExtra()) {
    	hash = (37 * hash) + 6;
    	hash = (53 * hash) + getExtra().hashCode();
    }
    if (hasContent()) {
    	hash = (37 * hash) + 7;
    	hash = (53 * hash) + getContent().hashCode();
    }
    if (hasType()) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getType();
      }
    if (hasStatus()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getStatus();
      }
    if (hasEnabled()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + Internal.hashBoolean(
            isEnabled());
      }
        if (hasForced()) {
        			hash = (37 * hash) + 11;
          hash = (53 * hash) + Internal.hashBoolean(isForced());
        }
        if (hasSilent()) {
        			hash = (37 * hash) + 12;
          hash = (53 * hash) + Internal.hashBoolean(isSilent());
        }
        if (hasHidden()) {
        			hash = (37 * hash) + 13;
          hash = (53 * hash) + Internal.hashBoolean(isHidden());
        }
        
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

    @Override
    public CacheItemBuilder newBuilderForType() {
    	return newBuilder();
      }

      @Override
      public CacheItemBuilder toBuilder() {
    	    // The default instance has nothing to copy, so an empty builder is enough.
    	    return this == DEFAULT_INSTANCE 
    	        ? new CacheItemBuilder() : new CacheItemBuilder().mergeFrom(this);
    	  }
      
      @Override
      protected CacheItemBuilder newBuilderForType(
              BuilderParent parent) {
            CacheItemBuilder builder = new CacheItemBuilder(parent);
            return builder;
          }

      @Override
      protected Object newInstance(
              UnusedPrivateParameter unused) {
            return new CacheItem();
          }

   @Override
   protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Builds the reflection accessors the first time they are needed, binding them to this class
    // and its builder.
    return AccountMsgProto.cacheItemFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CacheItem.class, CacheItemBuilder.class);
  }
}

}
