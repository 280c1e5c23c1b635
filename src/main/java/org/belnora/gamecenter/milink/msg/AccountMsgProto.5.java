package org.belnora.gamecenter.milink.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AccountMsgProto
{
  /**
   * Index 0 of the file's message types. The order of types in the file descriptor fixes which
   * message each of these descriptors refers to.
   */
  private static final com.google.protobuf.Descriptors.Descriptor firstDescriptor = getDescriptor().getMessageTypes().get(0);

  private static final com.google.protobuf.Descriptors.Descriptor secondDescriptor;
  private static final com.google.protobuf.Descriptors.Descriptor thirdDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor fourthDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable fourthFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor fifthDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable fifthFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor sixthDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable sixthFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor seventhDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable seventhFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor eighthDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable eighthFieldAccessorTable;

  /**
   * Read view shared by CacheInfo and its builder. Each has* reports presence apart from the
   * value, and each *Bytes getter gives the raw UTF-8 behind the matching String getter.
   */
  public interface CacheInfoOrBuilder extends MessageOrBuilder
  {
    String getTitle();

    String getDescription();

    boolean hasVersion();

    com.google.protobuf.ByteString getPackageNameBytes();

    String getVersion();

    com.google.protobuf.ByteString getSummaryBytes();

    boolean hasPackageName();

    com.google.protobuf.ByteString getVersionBytes();

    boolean hasUpdateTime();

    long getUpdateTime();

    boolean hasCreateTime();

    long getCreateTime();

    com.google.protobuf.ByteString getIconBytes();

    String getPackageName();

    String getSignature();

    com.google.protobuf.ByteString getSignatureBytes();

    long getDownloadCount();

    boolean hasSignature();

    String getIcon();

    boolean hasIcon();

    boolean hasDownloadCount();

    String getAuthor();

    com.google.protobuf.ByteString getTitleBytes();

    com.google.protobuf.ByteString getDescriptionBytes();

    com.google.protobuf.ByteString getAuthorBytes();

    com.google.protobuf.ByteString getUrlBytes();

    boolean hasUrl();

    boolean hasAuthor();

    String getUrl();

    boolean hasSummary();

    boolean hasTitle();

    String getSummary();

    boolean hasDescription();
  }

  /**
   * Read view of the client fields. As in the other views, has* reports whether a field was set,
   * not whether its value is nonzero.
   */
  public interface ClientInfoOrBuilder extends MessageOrBuilder
  {
    com.google.protobuf.ByteString getDeviceIdBytes();

    String getDeviceId();

    com.google.protobuf.ByteString getImeiBytes();

    long getUid();

    boolean hasDeviceId();

    boolean hasImei();

    com.google.protobuf.ByteString getModelBytes();

    boolean hasModel();

    int getScreenWidth();

    com.google.protobuf.ByteString getOsVersionBytes();

    String getImei();

    com.google.protobuf.ByteString getClientVersionBytes();

    boolean hasOsVersion();

    boolean hasClientVersion();

    int getScreenHeight();

    boolean hasLanguage();

    com.google.protobuf.ByteString getLanguageBytes();

    boolean hasUid();

    boolean hasScreenWidth();

    boolean hasScreenHeight();

    String getModel();

    boolean hasNetworkType();

    boolean hasRooted();

    String getOsVersion();

    boolean getRooted();

    boolean hasEmulator();

    int getNetworkType();

    boolean getEmulator();

    boolean hasTablet();

    boolean getTablet();

    boolean hasDebug();

    String getClientVersion();

    boolean getDebug();

    String getLanguage();
  }

  /**
   * Read view of the app fields. The *Bytes getters return the raw UTF-8 of the matching String
   * getters.
   */
  public interface AppInfoOrBuilder extends MessageOrBuilder
  {
    boolean hasPackageName();

    com.google.protobuf.ByteString getPackageNameBytes();

    boolean hasAppName();

    boolean hasVersionName();

    boolean hasChannel();

    boolean hasVersionCode();

    boolean hasAppid();

    String getPackageName();

    boolean hasSdkVersion();

    int getVersionCode();

    String getAppName();

    int getAppid();

    com.google.protobuf.ByteString getAppNameBytes();

    String getVersionName();

    boolean hasEnabled();

    String getChannel();

    boolean getEnabled();

    int getSdkVersion();

    com.google.protobuf.ByteString getVersionNameBytes();

    com.google.protobuf.ByteString getChannelBytes();
  }

  /**
   * Message with three required numeric fields (createTime, updateTime, downloadCount) and nine
   * optional string fields. Its fields are set only by the parsing constructor or a builder.
   */
  public static final class CacheInfo extends GeneratedMessageV3
    implements AccountMsgProto.CacheInfoOrBuilder
  {
    /**
     * Wire field numbers. They appear in every encoded tag: AUTHOR, 11, as a string is tag 11 * 8
     * + 2 = 90. Changing one breaks reading of data already encoded.
     */
    public static final int CREATE_TIME_FIELD_NUMBER = 1;
    public static final int UPDATE_TIME_FIELD_NUMBER = 2;
    public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 3;
    public static final int ICON_FIELD_NUMBER = 4;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int VERSION_FIELD_NUMBER = 6;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 7;
    public static final int SIGNATURE_FIELD_NUMBER = 8;
    public static final int DESCRIPTION_FIELD_NUMBER = 9;
    public static final int TITLE_FIELD_NUMBER = 10;
    public static final int AUTHOR_FIELD_NUMBER = 11;
    /**
     * Shared empty instance returned by getDefaultInstanceForType; toBuilder compares against it
     * by identity.
     */
    private static final AccountMsgProto.CacheInfo DEFAULT_INSTANCE = new AccountMsgProto.CacheInfo();

    /**
     * parser() returns this same instance.
     */
    @Deprecated
    public static final Parser<AccountMsgProto.CacheInfo> PARSER = new CacheInfoParser();

    /**
     * -1 means the check has not run yet; 0 and 1 are the cached results of isInitialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Presence bits in field-number order: 0x1 createTime, 0x2 updateTime, 0x4 downloadCount, then
     * 0x8 icon up through 0x800 summary. The parser, the has* methods, getSerializedSize and
     * writeTo all use these same masks, so a new field needs its bit in every one of them.
     */
    private int bitField0;
    private long createTime;
    private long updateTime;
    private long downloadCount;
    /**
     * Each string field below holds either a String or a ByteString, and its getters swap it
     * lazily between the two. volatile makes the swapped reference visible across threads. Both
     * forms carry the same value, so a race only repeats the conversion.
     */
    private volatile Object icon;
    private volatile Object url;
    private volatile Object version;
    private volatile Object packageName;
    private volatile Object signature;
    private volatile Object description;
    private volatile Object title;
    private volatile Object author;
    private volatile Object summary;

    private CacheInfo(GeneratedMessageV3.Builder<?> paramBuilder)
    {
      super(paramBuilder);
    }

    /**
     * Parsing constructor. It reads tags until the end of input and sets the presence bit before
     * storing each value. String fields keep the raw ByteString and are decoded only when a String
     * getter is called.
     */
    private CacheInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      this();
      // Throws NullPointerException here when no registry is passed, before any input is read.
      extensionRegistry.getClass();
      UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
      boolean bool = false;
      try
      {
        while (!bool)
        {
          // Each tag packs the field number and wire type as (number << 3) | type, so 8 is field 1
          // with type 0 and 34 is field 4 with type 2 (4 * 8 + 2). A tag of 0 means the input is
          // exhausted.
          int b = input.readTag();
          switch (b)
          {
            case 0:
              bool = true;
              break;
            case 8:
              this.bitField0 |= 1;
              this.createTime = input.a0();
              break;
            case 16:
              this.bitField0 |= 2;
              this.updateTime = input.a0();
              break;
            case 24:
              this.bitField0 |= 4;
              this.downloadCount = input.a0();
              break;
            case 34:
              com.google.protobuf.ByteString localByteString1 = input.readBytes();
              this.bitField0 |= 8;
              this.icon = localByteString1;
              break;
            case 42:
              com.google.protobuf.ByteString localByteString2 = input.readBytes();
              this.bitField0 |= 16;
              this.url = localByteString2;
              break;
            case 50:
              com.google.protobuf.ByteString localByteString3 = input.readBytes();
              this.bitField0 |= 32;
              this.version = localByteString3;
              break;
            case 58:
              com.google.protobuf.ByteString localByteString4 = input.readBytes();
              this.bitField0 |= 64;
              this.packageName = localByteString4;
              break;
            case 66:
              com.google.protobuf.ByteString localByteString5 = input.readBytes();
              this.bitField0 |= 128;
              this.signature = localByteString5;
              break;
            case 74:
              com.google.protobuf.ByteString localByteString6 = input.readBytes();
              this.bitField0 |= 256;
              this.description = localByteString6;
              break;
            case 82:
              com.google.protobuf.ByteString localByteString7 = input.readBytes();
              this.bitField0 |= 512;
              this.title = localByteString7;
              break;
            case 90:
              com.google.protobuf.ByteString localByteString8 = input.readBytes();
              this.bitField0 |= 1024;
              this.author = localByteString8;
              break;
            case 98:
              com.google.protobuf.ByteString localByteString9 = input.readBytes();
              this.bitField0 |= 2048;
              this.summary = localByteString9;
              break;
            default:
              // Tags not listed above go into the unknown-field set, so they survive a
              // re-serialize. A false return ends the loop, as for an end-group tag.
              if (!parseUnknownField(input, localBuilder, extensionRegistry, b))
                bool = true;
              break;
          }
        }
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        // The partly filled message is attached so callers can see what was read before the error.
        throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
      }
      catch (IOException localIOException)
      {
        // Plain I/O errors are rewrapped, so callers only need to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
      }
      finally
      {
        // This runs on success and on failure, so the partial message handed to
        // setUnfinishedMessage still carries the unknown fields read so far.
        this.unknownFields = localBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public static AccountMsgProto.CacheInfo parseFromBuffer(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
    }

    public static AccountMsgProto.CacheInfo parseFromBytes(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte);
    }

    public static AccountMsgProto.CacheInfo parseFromBytesWithRegistry(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    public static Parser<AccountMsgProto.CacheInfo> parser()
    {
      return PARSER;
    }

    @Override
    public final long getCreateTime()
    {
      return this.createTime;
    }

    @Override
    public final AccountMsgProto.CacheInfo getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final long getDownloadCount()
    {
      return this.downloadCount;
    }

    @Override
    public final long getUpdateTime()
    {
      return this.updateTime;
    }

    @Override
    public final com.google.protobuf.ByteString getIconBytes()
    {
      // A String value is encoded once and the ByteString kept, so later byte access and
      // serialization skip the re-encode.
      Object ref = this.icon;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.icon = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getIcon()
    {
      Object ref = this.icon;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      // The String is cached only when the bytes are valid UTF-8. Otherwise the original bytes
      // stay in the field, so the Bytes getter and writeTo still emit exactly what was parsed, and
      // each call here decodes again.
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.icon = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getUrlBytes()
    {
      Object ref = this.url;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.url = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getUrl()
    {
      Object ref = this.url;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.url = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getVersionBytes()
    {
      Object ref = this.version;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.version = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getVersion()
    {
      Object ref = this.version;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.version = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getPackageNameBytes()
    {
      Object ref = this.packageName;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.packageName = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getPackageName()
    {
      Object ref = this.packageName;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.packageName = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getSignatureBytes()
    {
      Object ref = this.signature;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.signature = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getSignature()
    {
      Object ref = this.signature;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.signature = s;
      }
      return s;
    }

    @Override
    public final String getDescription()
    {
      Object ref = this.description;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.description = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getDescriptionBytes()
    {
      Object ref = this.description;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.description = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final com.google.protobuf.ByteString getTitleBytes()
    {
      Object ref = this.title;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.title = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getTitle()
    {
      Object ref = this.title;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.title = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getAuthorBytes()
    {
      Object ref = this.author;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.author = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getAuthor()
    {
      Object ref = this.author;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.author = s;
      }
      return s;
    }

    @Override
    public final com.google.protobuf.ByteString getSummaryBytes()
    {
      Object ref = this.summary;
      if ((ref instanceof String))
      {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.summary = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }

    @Override
    public final String getSummary()
    {
      Object ref = this.summary;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.summary = s;
      }
      return s;
    }

    @Override
    public final boolean hasCreateTime()
    {
      return (this.bitField0 & 0x1) != 0;
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      // Binds the reflection accessors for this message and its builder on first use. The table
      // must be the one built for CacheInfo's descriptor, or reflective access maps to the wrong
      // fields.
      return AccountMsgProto.fifthFieldAccessorTable
          .ensureFieldAccessorsInitialized(AccountMsgProto.CacheInfo.class, AccountMsgProto.CacheInfo.Builder.class);
    }

    @Override
    public final boolean hasUpdateTime()
    {
      return (this.bitField0 & 0x2) != 0;
    }

    @Override
    public final boolean hasDownloadCount()
    {
      return (this.bitField0 & 0x4) != 0;
    }

    @Override
    public final boolean hasIcon()
    {
      return (this.bitField0 & 0x8) != 0;
    }

    @Override
    public final boolean hasUrl()
    {
      return (this.bitField0 & 0x10) != 0;
    }

    @Override
    public final boolean hasVersion()
    {
      return (this.bitField0 & 0x20) != 0;
    }

    @Override
    public final boolean hasPackageName()
    {
      return (this.bitField0 & 0x40) != 0;
    }

    @Override
    public final boolean hasSignature()
    {
      return (this.bitField0 & 0x80) != 0;
    }

    @Override
    public final boolean hasDescription()
    {
      return (this.bitField0 & 0x100) != 0;
    }

    @Override
    public final boolean hasTitle()
    {
      return (this.bitField0 & 0x200) != 0;
    }

    @Override
    public final boolean hasAuthor()
    {
      return (this.bitField0 & 0x400) != 0;
    }

    @Override
    public final boolean hasSummary()
    {
      return (this.bitField0 & 0x800) != 0;
    }

    @Override
    public final boolean isInitialized()
    {
      int isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      // createTime, updateTime and downloadCount are the required fields. A message lacking any of
      // them fails here, and that result is cached.
      if (!hasCreateTime())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUpdateTime())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDownloadCount())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final AccountMsgProto.CacheInfo.Builder toBuilder()
    {
      // The default instance has nothing to copy, so it gets a fresh builder without a merge.
      return (this == DEFAULT_INSTANCE ? new AccountMsgProto.CacheInfo.Builder() : new AccountMsgProto.CacheInfo.Builder().mergeFrom(this));
    }

    @Override
    protected final AccountMsgProto.CacheInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent)
    {
      return new Builder(paramBuilderParent);
    }

    @Override
    public final AccountMsgProto.CacheInfo.Builder newBuilderForType()
    {
      return newBuilder();
    }

    @Override
    public final Parser<AccountMsgProto.CacheInfo> getParserForType()
    {
      return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    @Override
    public final boolean equals(Object obj)
    {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof AccountMsgProto.CacheInfo)) {
        return super.equals(obj);
      }
      AccountMsgProto.CacheInfo other = (AccountMsgProto.CacheInfo)obj;
      // Presence is compared before value, so a field explicitly set to its default value does not
      // equal the same field left unset.
      if (hasCreateTime() != other.hasCreateTime()) {
        return false;
      }
      if (hasCreateTime() && getCreateTime() != other.getCreateTime()) {
        return false;
      }
      if (hasUpdateTime() != other.hasUpdateTime()) {
        return false;
      }
      if (hasUpdateTime() && getUpdateTime() != other.getUpdateTime()) {
        return false;
      }
      if (hasDownloadCount() != other.hasDownloadCount()) {
        return false;
      }
      if (hasDownloadCount() && getDownloadCount() != other.getDownloadCount()) {
        return false;
      }
      if (hasIcon() != other.hasIcon()) {
        return false;
      }
      if (hasIcon() && !getIcon().equals(other.getIcon())) {
        return false;
      }
      if (hasUrl() != other.hasUrl()) {
        return false;
      }
      if (hasUrl() && !getUrl().equals(other.getUrl())) {
        return false;
      }
      if (hasVersion() != other.hasVersion()) {
        return false;
      }
      if (hasVersion() && !getVersion().equals(other.getVersion())) {
        return false;
      }
      if (hasPackageName() != other.hasPackageName()) {
        return false;
      }
      if (hasPackageName() && !getPackageName().equals(other.getPackageName())) {
        return false;
      }
      if (hasSignature() != other.hasSignature()) {
        return false;
      }
      if (hasSignature() && !getSignature().equals(other.getSignature())) {
        return false;
      }
      if (hasDescription() != other.hasDescription()) {
        return false;
      }
      if (hasDescription() && !getDescription().equals(other.getDescription())) {
        return false;
      }
      if (hasTitle() != other.hasTitle()) {
        return false;
      }
      if (hasTitle() && !getTitle().equals(other.getTitle())) {
        return false;
      }
      if (hasAuthor() != other.hasAuthor()) {
        return false;
      }
      if (hasAuthor() && !getAuthor().equals(other.getAuthor())) {
        return false;
      }
      if (hasSummary() != other.hasSummary()) {
        return false;
      }
      if (hasSummary() && !getSummary().equals(other.getSummary())) {
        return false;
      }
      // Unknown fields count toward equality, so two messages that differ only in fields this
      // class does not know are unequal.
      if (!this.unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode()
    {
      int hash = this.memoizedHashCode;
      // 0 doubles as "not computed", so a hash that happens to come out as 0 is recomputed on
      // every call.
      if (hash != 0) {
        return hash;
      }
      hash = getDescriptor().hashCode() + 779;
      if (hasCreateTime()) {
        // The field number is mixed in before the value, so equal values in different fields do
        // not hash alike. Unset fields add nothing, which matches equals skipping the values of
        // unset fields.
        hash = (hash * 37 + 1) * 53 + Internal.hashLong(getCreateTime());
      }
      if (hasUpdateTime()) {
        hash = (hash * 37 + 2) * 53 + Internal.hashLong(getUpdateTime());
      }
      if (hasDownloadCount()) {
        hash = (hash * 37 + 3) * 53 + Internal.hashLong(getDownloadCount());
      }
      if (hasIcon()) {
        hash = (hash * 37 + 4) * 53 + getIcon().hashCode();
      }
      if (hasUrl()) {
        hash = (hash * 37 + 5) * 53 + getUrl().hashCode();
      }
      if (hasVersion()) {
        hash = (hash * 37 + 6) * 53 + getVersion().hashCode();
      }
      if (hasPackageName()) {
        hash = (hash * 37 + 7) * 53 + getPackageName().hashCode();
      }
      if (hasSignature()) {
        hash = (hash * 37 + 8) * 53 + getSignature().hashCode();
      }
      if (hasDescription()) {
        hash = (hash * 37 + 9) * 53 + getDescription().hashCode();
      }
      if (hasTitle()) {
        hash = (hash * 37 + 10) * 53 + getTitle().hashCode();
      }
      if (hasAuthor()) {
        hash = (hash * 37 + 11) * 53 + getAuthor().hashCode();
      }
      if (hasSummary()) {
        hash = (hash * 37 + 12) * 53 + getSummary().hashCode();
      }
      hash = hash * 29 + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final int getSerializedSize()
    {
      int size = this.memoizedSize;
      // -1 marks the size as not yet computed. The cached value stays valid because the getters
      // only swap a field between equal String and ByteString forms.
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0 & 0x1) != 0) {
        size += com.google.protobuf.CodedOutputStream.a1(1, this.createTime);
      }
      if ((this.bitField0 & 0x2) != 0) {
        size += com.google.protobuf.CodedOutputStream.a1(2, this.updateTime);
      }
      if ((this.bitField0 & 0x4) != 0) {
        size += com.google.protobuf.CodedOutputStream.a1(3, this.downloadCount);
      }
      if ((this.bitField0 & 0x8) != 0) {
        size += GeneratedMessageV3.computeStringSize(4, this.icon);
      }
      if ((this.bitField0 & 0x10) != 0) {
        size += GeneratedMessageV3.computeStringSize(5, this.url);
      }
      if ((this.bitField0 & 0x20) != 0) {
        size += GeneratedMessageV3.computeStringSize(6, this.version);
      }
      if ((this.bitField0 & 0x40) != 0) {
        size += GeneratedMessageV3.computeStringSize(7, this.packageName);
      }
      if ((this.bitField0 & 0x80) != 0) {
        size += GeneratedMessageV3.computeStringSize(8, this.signature);
      }
      if ((this.bitField0 & 0x100) != 0) {
        size += GeneratedMessageV3.computeStringSize(9, this.description);
      }
      if ((this.bitField0 & 0x200) != 0) {
        size += GeneratedMessageV3.computeStringSize(10, this.title);
      }
      if ((this.bitField0 & 0x400) != 0) {
        size += GeneratedMessageV3.computeStringSize(11, this.author);
      }
      if ((this.bitField0 & 0x800) != 0) {
        size += GeneratedMessageV3.computeStringSize(12, this.summary);
      }
      // Unknown fields are counted as well, so the size matches what writeTo emits.
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    @Override
    protected final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
    {
      return new CacheInfo();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException
    {
      // Fields are written in field-number order, and only when their presence bit is set. Each
      // condition must match getSerializedSize exactly, or the precomputed size and the written
      // bytes disagree.
      if ((this.bitField0 & 0x1) != 0) {
        output.h(1, this.createTime);
      }
      if ((this.bitField0 & 0x2) != 0) {
        output.h(2, this.updateTime);
      }
      if ((this.bitField0 & 0x4) != 0) {
        output.h(3, this.downloadCount);
      }
      if ((this.bitField0 & 0x8) != 0) {
        GeneratedMessageV3.writeString(output, 4, this.icon);
      }
      if ((this.bitField0 & 0x10) != 0) {
        GeneratedMessageV3.writeString(output, 5, this.url);
      }
      if ((this.bitField0 & 0x20) != 0) {
        GeneratedMessageV3.writeString(output, 6, this.version);
      }
      if ((this.bitField0 & 0x40) != 0) {
        GeneratedMessageV3.writeString(output, 7, this.packageName);
      }
      if ((this.bitField0 & 0x80) != 0) {
        GeneratedMessageV3.writeString(output, 8, this.signature);
      }
      if ((this.bitField0 & 0x100) != 0) {
        GeneratedMessageV3.writeString(output, 9, this.description);
      }
      if ((this.bitField0 & 0x200) != 0) {
        GeneratedMessageV3.writeString(output, 10, this.title);
      }
      if ((this.bitField0 & 0x400) != 0) {
        GeneratedMessageV3.writeString(output, 11, this.author);
      }
      if ((this.bitField0 & 0x800) != 0) {
        GeneratedMessageV3.writeString(output, 12, this.summary);
      }
      // Unknown fields are written last, after all known fields.
      this.unknownFields.writeTo(output);
    }
  }

}
