/*
 * Stores, reads, verifies and removes an AES-encrypted channel string in an APK, in one of two
 * places: a trailer at the end of the zip comment or an id-value entry inside the APK Signing
 * Block. The comment trailer is the encrypted bytes, then their length as a little-endian short,
 * then the six bytes of ZipMagic.MAGIC. writeChannel appends that trailer and patches the
 * end-of-central-directory comment length, while readZipCommentChannel, removeChannelInfo and
 * computeDigestWithoutChannel find it by checking the last six bytes. The signing-block path reads
 * entry 1296648281 through ApkSigningBlockReader, and stripChannelBlock rebuilds the block without
 * that entry and moves the central directory offset to match. encryptAes and decryptAes share one
 * hex key, so bytes written by one are read back by the other.
 */
package com.xiaomi.gamecenter.channel.apk;

import com.xiaomi.gamecenter.channel.apk.util.ApkFormatException;
import com.xiaomi.gamecenter.channel.apk.util.ApkSigningBlockReader;
import com.xiaomi.gamecenter.channel.apk.util.ZipEndRecord;
import com.xiaomi.gamecenter.channel.block.ChannelBlockWriter;
import com.xiaomi.gamecenter.channel.block.ChannelWriteException;
import codec.HexUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApkChannelUtils {

    public ApkChannelUtils(ByteBuffer leadingBuffer, long firstOffset, long secondOffset,
            long thirdOffset, ByteBuffer trailingBuffer) {
    }

    /**
     * Returns true only when the channel decoded from the signing block equals the given non-null
     * string; a missing file, absent entry or failed decryption yields null and so false, and a
     * file without a signing block returns false through the caught ApkFormatException.
     */
    public static boolean verifyChannel(File apk, String channel) {
        boolean ret = true;
        try {
            String channelInFile = readSigningBlockChannel(apk,
                    1296648281);
            if (channel == null || !channel.equals(channelInFile)) {
                return false;
            } 
        } catch (ApkFormatException e) {
            return false;
        }
        return ret;
    }
    
    public static String readSigningBlockChannel(File apk, int channelId)
            throws ApkFormatException {
        // A missing path or a directory yields null without reading any signing block.
        if (apk == null || !apk.exists() || !apk.isFile()) {
            return null;
        }
        Map<Integer, ByteBuffer> modernIdValues = getSigningBlockPairs(apk);
        byte[] targetBytes = null;
        // the channel is always read from the fixed block id
        ByteBuffer byteBuffer = modernIdValues == null ? null
                : modernIdValues.get(1296648281);
        if (byteBuffer != null) {
            // Copies only the bytes between position and limit of the backing array, so a value
            // that is a slice of a larger buffer yields just the entry's bytes.
            targetBytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer
                    .arrayOffset()
                    + byteBuffer.position(), byteBuffer.arrayOffset()
                    + byteBuffer.limit());
        }
        String channel = null;
        try {
        	// Empty or absent bytes return null; a decryption failure is printed and also returns
        	// null, so callers cannot tell it apart from a missing entry.
        	if(targetBytes != null && targetBytes.length > 0){
        	    byte[] res = decryptAes(targetBytes);
        		channel = new String(res, "UTF-8");
        		return channel;
        	}
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the APK as it would look with the channel trailer removed and a zero comment length,
     * returning the hex digest, or null when the last six bytes are not the magic or the stored
     * length is not positive. Example: a 1000-byte file with a 16-byte channel hashes its first
     * 974 bytes, then two zero bytes.
     */
    public static String computeDigestWithoutChannel(String apkPath, String algorithm)
            throws IOException, NoSuchAlgorithmException {
        RandomAccessFile in = new RandomAccessFile(apkPath, "r");
        try {
            long fileSize = in.length();
            final byte[] MAGIC = ZipMagic.MAGIC;
            byte[] magic = new byte[6];
            // A file shorter than six bytes makes this position negative, which
            // RandomAccessFile.seek rejects with an IOException.
            long magicPos = fileSize - 6;
            in.seek(magicPos);
            in.readFully(magic);
            if (isZipMagic(magic)) {
                in.seek(magicPos - 2);
                // Read as a signed short, so a stored length above 32767 comes back negative and
                // the method returns null.
                short channelLen = readShortLittleEndian(in);
                if (channelLen > 0) {
                    long readBytes = 0;
                    in.seek(0);
                    MessageDigest digest = MessageDigest.getInstance(algorithm);
                    byte[] buffer = new byte[8192];
                    // skip the zip comment length field, the channel data, its length and the magic
                    long digestLength = in.length() - (channelLen + 6 + 4);
                    // Reads in chunks of at most 8192 bytes; an early end of file stops the loop,
                    // and the digest then covers only what was read.
                    while (readBytes < digestLength) {
                        long chunk = digestLength - readBytes;
                        if (chunk > 8192) {
                            chunk = 8192;
                        }
                        int read = in.read(buffer, 0, (int) chunk);
                        if (read == -1) {
                            break;
                        }
                        readBytes += read;
                        digest.update(buffer, 0, read);
                    }
                    // digest as if the zip comment length were zero
                    digest.update((byte) 0);
                    digest.update((byte) 0);
                    return HexUtils.toHexString(digest.digest());
                }
            }
            return null;
        } finally {
            in.close();
        }
    }

    /**
     * Same as readZipCommentChannel, but any failure, including a bad key or missing magic,
     * becomes one Exception naming the file, without the original cause.
     */
    public static String readChannelOrThrow(File apk) throws Exception {
        String channel = null;
        try {
            channel = readZipCommentChannel(apk);
        } catch (Exception e2) {
            throw new Exception("APK : " + apk.getAbsolutePath()
                    + " don't have channel info from Zip Comment");
        }
        return channel;
    }

    /**
     * Reads the trailer backwards from the end: the last six bytes must be the magic, the two
     * before them give the encrypted length, and that many bytes before the length are decrypted
     * to UTF-8. Example: a 16-byte channel on a 1000-byte file has its length read at 992 and its
     * bytes read from 976 to 991.
     */
    public static String readZipCommentChannel(File apk) throws Exception {
        final String enc = "UTF-8";
        String channel = null;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(apk, "r");
            long fileSize = in.length();
            final byte[] MAGIC = ZipMagic.MAGIC;
            byte[] magic = new byte[6];
            int magicCharCount = 6;
            int channelLenCount = 2;
            in.seek(fileSize - magicCharCount);
            in.readFully(magic);
            if (isZipMagic(magic)) {
                in.seek(fileSize - magicCharCount - channelLenCount);
                int channelLen = readShortLittleEndian(in);
                // Zero, or a negative value from the signed read, both count as no channel.
                if (channelLen <= 0) {
                    throw new Exception("zip channel info not found");
                }
                in.seek(fileSize - magicCharCount - channelLenCount - channelLen);
                byte[] encryChannelCode = new byte[channelLen];
                in.readFully(encryChannelCode);
                byte[] res = decryptAes(encryChannelCode);
                channel = new String(res, enc);
                return channel;
            }
            throw new Exception("zip v1 magic not found");
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
    
    /**
     * Decodes two bytes low byte first, so bytes 0x18 0x00 give 24; results are signed, from
     * -32768 to 32767.
     */
    private static short readShortLittleEndian(DataInput in) throws IOException {
       byte[] bytes = new byte[2];
       in.readFully(bytes);
       return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
   }
     
    /**
     * Writes the low 16 bits of value, low byte first; the cast drops higher bits, so 70000 is
     * written as 4464.
     */
    private static void writeShortLittleEndian(int value, DataOutput out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short)value);
        out.write(buffer.array());
    }
     
    /**
     * Encrypts the channel and appends it to the zip comment as the trailer, also raising the
     * comment length in the end-of-central-directory record so the comment still ends exactly at
     * the end of the file. Throws on bad arguments and on ZIP64 archives; if the file already ends
     * with the magic, nothing is written.
     */
    public static void writeChannel(File apk, String channel) throws Exception {
        if (apk == null || !apk.exists() || !apk.isFile() || channel == null
                || channel.isEmpty()) {
            throw new Exception("param error , file : " + apk + " , channel : "
                    + channel);
        }
        byte[] content = encryptAes(channel);
        Pair2 eocd = null;
        if (apk.exists() && apk.isFile()) {
            RandomAccessFile in = new RandomAccessFile(apk, "r");
            try {
                eocd = ApkSigningBlockReader.getEocd(in);
                // The second half of the pair is the file offset where the
                // end-of-central-directory record starts.
                long eocdOffset = (Long) (eocd.getSecond());
                if (ZipEndRecord.isZip64(in, eocdOffset)) {
                    throw new ApkFormatException("ZIP64 APK not supported");
                }
            } finally {
                in.close();
            }
        }
        final byte[] MAGIC = ZipMagic.MAGIC;
        // an end of central directory record of 22 bytes has no zip comment yet
        if (((ByteBuffer)eocd.getFirst()).remaining() == 22 ) {
            long apkLen = apk.length();
            RandomAccessFile raf = new RandomAccessFile(apk, "rw");
            // The last two bytes of a file with no comment are the comment length field, so
            // writing from here replaces that field and then extends the file.
            raf.seek(apkLen - 2);
            // The comment length covers the encrypted bytes, their 2-byte length and the 6-byte
            // magic; a 3-byte channel encrypts to 16 bytes, giving 24.
            int pos = content.length + 2 + 6;
            writeShortLittleEndian(pos, raf);
            raf.write(content);
            writeShortLittleEndian(content.length, raf);
            raf.write(MAGIC);
            raf.close();

        } else if (!hasZipMagicAtEnd(apk) ) {
            // append the channel after the existing zip comment
            int offset = ZipEndRecord.getUnsignedInt16((ByteBuffer)eocd.getFirst(), 20);
            // The new comment length keeps the old comment and adds the trailer: an old 10-byte
            // comment plus 16 encrypted bytes gives 34.
            int len = content.length + offset + 2 + 6;
            RandomAccessFile raf = new RandomAccessFile(apk, "rw");
            // Record start plus 20 is the comment length field, written here as the end of the
            // 22-byte fixed part minus two.
            raf.seek(((Long)eocd.getSecond()) + 22 - 2);
            writeShortLittleEndian(len, raf);
            // Moves past the existing comment so the trailer is written after it rather than over
            // it.
            raf.seek(((Long)eocd.getSecond()) + 22 + offset);
            raf.write(content);
            writeShortLittleEndian(content.length, raf);
            raf.write(MAGIC);
            raf.close();
        }
    }

    /**
     * Returns the signing block's id-to-value map, or null when the file is missing or an
     * IOException occurs (which is printed); a missing or malformed block is rethrown as
     * ApkFormatException naming the file, without the original cause.
     */
    private static Map<Integer, ByteBuffer> getSigningBlockPairs(File apk)
            throws ApkFormatException {
        if (apk == null || !apk.exists() || !apk.isFile()) {
            return null;
        }
        Map<Integer, ByteBuffer> idValues = null;
        try {
            idValues = ApkSigningBlockReader.getV2SigningSchemeBlockIdAndValues(
                    ApkSigningBlockReader.findApkSigningBlock(apk));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApkFormatException e) {
            throw new ApkFormatException("APK : " + apk.getAbsolutePath()
                    + " not have apk signature block");
        }
        return idValues;
    }

    public static void removeV2ChannelBlock(File apk, boolean fullStrip)
            throws ChannelWriteException, IOException {
        // Delegates to ChannelBlockWriter for the fixed block id, passing fullStrip through
        // unchanged.
        ChannelBlockWriter.removeIdValue(apk, 1296648281, fullStrip);
    }

    /**
     * Removes the comment trailer in place: lowers the record's comment length by the trailer
     * size, then truncates the file by the same amount. Example: a comment length of 24 with a
     * 16-byte channel becomes 0, and the file shrinks by 24 bytes. Throws if the magic or a
     * positive length is missing.
     */
    public static boolean removeChannelInfo(File apk) throws Exception {
        if (apk == null || !apk.exists() || !apk.isFile()) {
            throw new Exception("param error , file : " + apk);
        }
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(apk, "rw");
            long fileSize = in.length();
            final byte[] MAGIC = ZipMagic.MAGIC;
            byte[] magic = new byte[6];
            int magicCharCount = 6;
            int channelLenCount = 2;
            in.seek(fileSize - magicCharCount);
            in.readFully(magic);
            if (isZipMagic(magic)) {
                in.seek(fileSize - magicCharCount - channelLenCount);
                int channelLen = readShortLittleEndian(in);
                if (channelLen <= 0) {
                    throw new Exception("zip channel info not found");
                }
                // Located again on the open file because the record's offset and current comment
                // length are both needed for the rewrite.
                Pair2 eocd = ApkSigningBlockReader.getEocd(in);
                int commentLen = ZipEndRecord.getUnsignedInt16((ByteBuffer) eocd.getFirst(), 20);
                in.seek(((Long) eocd.getSecond()) + 22 - 2);
                writeShortLittleEndian(commentLen - (channelLen + magicCharCount + channelLenCount), in);
                // The truncation must remove exactly the amount subtracted from the comment
                // length, so that the comment still ends at the end of the file.
                in.setLength(apk.length()
                        - (channelLen + magicCharCount + channelLenCount));
                return true;
            }
            throw new Exception("zip v1 magic not found");
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Reads and decrypts the channel first, so a trailer that fails to decrypt throws before the
     * file is changed; only then is the trailer removed.
     */
    public static boolean removeChannelChecked(File apk) throws Exception {
        if (apk == null || !apk.exists() || !apk.isFile()) {
            throw new Exception("param error , file : " + apk);
        }
        readZipCommentChannel(apk);
        return removeChannelInfo(apk);
    }

    /**
     * Returns true when the archive has META-INF/MANIFEST.MF and at least one entry named
     * META-INF/, then word characters, then .SF; the scan stops at the first match. Files that
     * cannot be opened as jars are printed and return false.
     */
    public static boolean isSignedJar(File file) {
        try {
            final String MANIFEST_PATH = "META-INF/MANIFEST.MF";
            final String SIG_PATTERN = "META-INF/\\w+\\.SF";
            JarFile jar = new JarFile(file);
            try {
                JarEntry manifestEntry = jar.getJarEntry(MANIFEST_PATH);
                JarEntry sig = null;
                Enumeration<JarEntry> es = jar.entries();
                while (es.hasMoreElements()) {
                    JarEntry entry = es.nextElement();
                    if (entry.getName().matches(SIG_PATTERN)) {
                        sig = jar.getJarEntry(entry.getName());
                        break;
                    }
                }
                if (manifestEntry == null || sig == null) {
                    return false;
                } else {
                    return true;
                }
            } finally {
                jar.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rewrites the APK with entry 1296648281 removed from the signing block and every other entry
     * kept. Both that entry and 1896449818 must be present, or ApkFormatException is thrown before
     * any write.
     */
    public static void stripChannelBlock(File apkFile) throws ApkFormatException, IOException {
        SigningBlockSections sections =
                ApkSigningBlockReader.findSigningBlockSections(apkFile);
        Map<Integer, ByteBuffer> originalIdValues =
                ApkSigningBlockReader.getV2SigningSchemeBlockIdAndValues(
                        (ByteBuffer) sections.signingBlock.getFirst());
        if (!originalIdValues.containsKey(1896449818)) {
            throw new ApkFormatException("No APK V2 Signature Scheme block"
                    + " in APK Signing Block");
        }
        if (!originalIdValues.containsKey(1296648281)) {
            throw new ApkFormatException("No Block Id 1296648281 in APK Signing Block");
        }

        originalIdValues.remove(Integer.valueOf(1296648281));

        ByteBuffer strippedApkSigningBlock =
                ApkSigningBlockReader.buildApkSigningBlock(originalIdValues);
        ByteBuffer zipSections = (ByteBuffer) sections.contents.getFirst();
        ByteBuffer centralDir = (ByteBuffer) sections.centralDir.getFirst();
        ByteBuffer eocd = (ByteBuffer) sections.eocd.getFirst();
        // Bytes saved by the smaller block; the central directory moves up by this much, for
        // example from 5000 to 4960 when the block shrinks by 40.
        int sizeDifference =
                ((ByteBuffer) sections.signingBlock.getFirst()).remaining()
                        - strippedApkSigningBlock.remaining();
        // Patched before writing, so the record written below already points at the moved central
        // directory.
        ZipEndRecord.setCentralDirectoryOffset(eocd,
                (Long) sections.centralDir.getSecond() - sizeDifference);

        RandomAccessFile raf = new RandomAccessFile(apkFile, "rw");
        try {
            long newApkSizeBytes =
                    zipSections.remaining()
                            + strippedApkSigningBlock.remaining()
                            + centralDir.remaining()
                            + eocd.remaining();
            // Sections are written back to back from the start; the zip contents stay where they
            // were, and everything after them shifts down by sizeDifference.
            raf.seek(0);
            raf.write(zipSections.array(),
                    zipSections.arrayOffset() + zipSections.position(),
                    zipSections.remaining());
            raf.write(strippedApkSigningBlock.array(),
                    strippedApkSigningBlock.arrayOffset()
                            + strippedApkSigningBlock.position(),
                    strippedApkSigningBlock.remaining());
            raf.write(centralDir.array(),
                    centralDir.arrayOffset() + centralDir.position(),
                    centralDir.remaining());
            raf.write(eocd.array(),
                    eocd.arrayOffset() + eocd.position(),
                    eocd.remaining());
            // Cuts off the old tail left behind, since the rewritten file is shorter than the
            // original.
            raf.setLength(newApkSizeBytes);
        } finally {
            raf.close();
        }
    }

    /**
     * Opens the file only to compare its last six bytes with the magic; writeChannel uses it to
     * avoid appending a second trailer.
     */
    private static boolean hasZipMagicAtEnd(File apk) throws IOException {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(apk, "r");
            long fileSize = in.length();
            final byte[] MAGIC = ZipMagic.MAGIC;
            byte[] magic = new byte[6];
            int magicCharCount = 6;
            in.seek(fileSize - magicCharCount);
            in.readFully(magic);
            return isZipMagic(magic);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
    
    /**
     * Byte-for-byte check against ZipMagic.MAGIC; any length other than six is rejected.
     */
    private static boolean isZipMagic(byte[] buf) {
        final byte[] M = ZipMagic.MAGIC;
        if (buf.length != 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (buf[i] != M[i]) {
                return false;
            }
        }
        return true;
    }
    /**
     * Hex text that hexToBytes turns into the AES key; both cipher methods require it to decode to
     * 16 bytes, that is 32 hex digits.
     */
    private static final String ENCRYPTKEY =
    "REPLACE_WITH_32_HEX_CHAR_AES_KEY";
    
    /**
     * Odd-length input returns null; otherwise each pair of hex digits becomes one byte, so 0aff
     * gives 10 and -1. A non-hex pair throws NumberFormatException.
     */
    private static byte[] hexToBytes(String hexString) {
        
        if((hexString.length()%2) == 1){
            return null;
        }
        
        int m  = 0, n =0;
        int byteLen = hexString.length() / 2;
        byte[] ret = new byte[byteLen];
        for (int i = 0; i != byteLen; i++) {
            m = i * 2;
            n = m + 2;
            int v = Integer.parseInt(hexString.substring(m, n), 16);
            ret[i] = (byte) v;
        }
       return ret;
    }
    
    /**
     * Encrypts the UTF-8 bytes with AES in ECB mode with PKCS5 padding, so the output is the next
     * multiple of 16 above the input length: 3 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] encryptAes(String text) throws Exception {
        byte[] tempKey = null;
        try {
           tempKey = hexToBytes(ENCRYPTKEY);
           
           // A null or wrong-length key is thrown inside the try, so it reaches the caller wrapped
           // like any cipher error.
           if(tempKey == null ){
               System.out.print("Key为空null");
               throw new Exception("Key为空null");
           }else if(tempKey.length != 16){
               throw new Exception("Key长度不是16位");
           }
           
           SecretKeySpec keySpec = new SecretKeySpec(tempKey, "AES");
           Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
           cipher.init(Cipher.ENCRYPT_MODE, keySpec);
           byte[] enc_text = cipher.doFinal(text.getBytes("UTF-8"));
           return enc_text;

        } catch (Exception ex) {
           System.out.println("AES加密失败");
          throw new Exception("AES加密错误", ex);
        }
      }
    
    /**
     * Reverses encryptAes with the same key and mode; input whose length is not a multiple of 16,
     * or whose padding is wrong, fails and is rethrown wrapped.
     */
    public static byte[] decryptAes(byte[] content) throws Exception {
        byte[] tempKey = null;
        try {
           tempKey = hexToBytes(ENCRYPTKEY);
           
           if(tempKey == null ){
               System.out.print("Key为空null");
               throw new Exception("Key为空null");
           }else if(tempKey.length != 16){
               throw new Exception("Key长度不是16位");
           }
           SecretKeySpec keySpec = new SecretKeySpec(tempKey, "AES");
           Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
           cipher.init(Cipher.DECRYPT_MODE, keySpec);            
           byte[] dec = cipher.doFinal(content);           
           return dec;

        } catch (Exception ex) {
           System.out.println("AES解密失败");
          throw new Exception("AES加密错误", ex);
        }
    }
}
