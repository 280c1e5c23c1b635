/*
 * Static helpers that convert between Java numbers, big-endian byte arrays and text forms. Writers
 * store a value into a caller's buffer at an offset, most significant byte first. Readers rebuild
 * the value by masking each byte with 0xFF and shifting it into place. Formatting helpers turn
 * bytes into hex, dotted-decimal or Latin-1 text and back. The methods keep no state; only the
 * HEX_CHARS table and hexCharToInt are used across methods, and callers must pass arrays long
 * enough for offset plus width.
 */
package bytes;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ByteUtils {

	

    /**
     * Index n from 0 to 15 gives the uppercase hex digit for that nibble; the hex formatters index
     * it with value / 16 and value % 16.
     */
    public static final char HEX_CHARS[] = {'0', '1', '2', '3', '4', '5', 
                                            '6', '7', '8', '9', 'A', 'B', 
                                            'C', 'D', 'E', 'F'};
    
    
    /**
     * The cast keeps the low 32 bits, and masking an int with 0xffffffff leaves it unchanged, so
     * 0x1_0000_0005L gives 5.
     */
    public static final int longToInt(long ll) {
        return (((int) ll) & 0xffffffff);
    }
    
    /**
     * Writes only the low 16 bits of intVal, high byte at offset, so 0x12345 writes 0x23 then 0x45
     * and the top bits are dropped.
     */
    public static void writeIntAsShortBE(int intVal, byte[] buff, int offset) {
        buff[offset + 1] = (byte) (intVal & 0xff);
        buff[offset] = (byte) ((intVal >> 8) & 0xff);
    }

    // Writes the low byte of intVal at offset
    public static void writeByteAt(int intVal, byte[] buff, int offset) {
        buff[offset] = (byte) (intVal & 0xff);
    }

    /**
     * Writes the low 32 bits of longVal into offset to offset+3, most significant first, so
     * 0x1_0000_00FFL writes 00 00 00 FF; the byte casts discard higher bits.
     */
    public static void writeLongAsIntBE(long longVal, byte[] buff, int offset) {
        buff[offset + 3] = (byte) (longVal);
        buff[offset + 2] = (byte) ((longVal >> 8) & 0xffL);
        buff[offset + 1] = (byte) ((longVal >> 16) & 0xffL);
        buff[offset] = (byte) ((longVal >> 24) & 0xffL);
    }

    /**
     * For 0x01020304, buff[offset] through buff[offset+3] become 01 02 03 04.
     */
    public static void writeIntBEAt(int intVal, byte[] buff, int offset) {
        buff[offset + 3] = (byte) (intVal & 0xff); 
        buff[offset + 2] = (byte) ((intVal >> 8) & 0xff);
        buff[offset + 1] = (byte) ((intVal >> 16) & 0xff); 
        buff[offset + 0] = (byte) ((intVal >> 24) & 0xff);
    }

    /**
     * The & 0xff drops the sign bits that >> copies in, so (short) -2 writes FF FE.
     */
    public static void writeShortBE(short shortVal, byte[] buff, int offset) {
        buff[offset + 1] = (byte) (shortVal & 0xff);
        buff[offset] = (byte) ((shortVal >> 8) & 0xff);
    }
    /**
     * Fills eight bytes from offset to offset+7, most significant byte at offset.
     */
    public static void writeLongBE(long longVal, byte[] buff, int offset) {
        buff[offset + 7] = (byte) (longVal & 0xffL);
        buff[offset + 6] = (byte) ((longVal >> 8) & 0xffL);
        buff[offset + 5] = (byte) ((longVal >> 16) & 0xffL);
        buff[offset + 4] = (byte) ((longVal >> 24) & 0xffL);
        buff[offset + 3] = (byte) ((longVal >> 32) & 0xffL);
        buff[offset + 2] = (byte) ((longVal >> 40) & 0xffL);
        buff[offset + 1] = (byte) ((longVal >> 48) & 0xffL);
        buff[offset + 0] = (byte) ((longVal >> 56) & 0xffL);
    }

    /**
     * hi becomes the top 32 bits; lo is masked with 0xffffffffL so a negative lo does not
     * sign-extend over hi, so hi = 1 and lo = -1 give 0x1_FFFF_FFFF.
     */
    public static final long intsToLong(int hi, int lo) {
        long result;
        result = ((long) (hi)) << 32;
        result |= ((long) (lo)) & 0xffffffffL;
        return (result);
    }

    /**
     * The unsigned shift returns the top 32 bits, which gives back the hi passed to intsToLong.
     */
    public static final int longHighInt(long ll) {
        return (int) (ll >>> 32);
    }

    /**
     * Allocates count bytes and fills them with one read; if fewer than count bytes remain in the
     * stream, the rest of the array stays zero.
     */
    static public byte[] readBytes(ByteArrayInputStream is, int count) throws IOException {
        byte[] data = new byte[count];
        is.read(data, 0, count);
        return data;
    }

    /**
     * Copies up to length bytes into buff starting at offset; when the stream has fewer bytes
     * left, it copies only those.
     */
    static public void readInto(ByteArrayInputStream is, byte[] buff, int offset,
                          int length) throws IOException {
        is.read(buff, offset, length);
    }


    /**
     * Accepts both upper and lower case; any other character returns -1, which hexStringToBytes
     * uses to reject its whole input.
     */
    public static int hexCharToInt(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        return -1;
    }


    /**
     * Reads data[0] as 0 to 255, so (byte) 0xF0 gives 240 rather than -16.
     */
    public static int readUnsignedByte(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int readUnsignedByteAt(byte[] data, int index) {
        return data[index] & 0xFF;
    }


    /**
     * Returns a new two-byte array, high byte first.
     */
    public static byte[] shortToBytes(short v) {
        byte[] tmp = new byte[2];
        tmp[1] = (byte) (v & 0x00FF);
        tmp[0] = (byte) ((v >> 8)& 0x00FF);
        return tmp;
    }

    /**
     * Takes a long but keeps only its low 32 bits, big-endian; the byte casts discard everything
     * above that.
     */
    public static byte[] intToFourBytes(long v) {
            byte[] tmp = new byte[4];

            tmp[3] = (byte) (v);
            tmp[2] = (byte) (v>>8);
            tmp[1] = (byte) (v>>16);
            tmp[0] = (byte) (v>>24 );
            return tmp;
        }


    /**
     * Keeps the low 16 bits, high byte first, so 0x10102 gives 01 02.
     */
    public static byte[] intToShortBytes(int v) {
        byte[] tmp = new byte[2];
        tmp[1] = (byte) (v & 0x00FF);
        tmp[0] = (byte) ((v >> 8)& 0x00FF);
        return tmp;
    }



    /**
     * Same layout as writeIntBEAt, but into a new four-byte array.
     */
    public static byte[] intToBytes(int v) {
        byte[] tmp = new byte[4];
        tmp[3] = (byte) (v & 0x00FF);
        tmp[2] = (byte) ((v >> 8)& 0x00FF);
        tmp[1] = (byte) (( (v >> 16) ) & 0x00FF);
        tmp[0] = (byte) ( (v >> 24) & 0x00FF);
        return tmp;
    }

    /**
     * Takes 8 bytes and turns them into a long in big-endian byte order.
     * Each byte is masked with 0xFF to drop sign extension and shifted into place.
     *
     * Example, for the long value 0x0102030405060708, the bytes would be 01 02 03 04 05 06 07 08.
     */
    public static long readLongBE(byte[] data) {
        // The last term is an int, but its mask keeps it in 0 to 255, so it widens to a positive
        // long when ORed in.
        return (((long)data[0] & 0xFF) << 56)
                | (((long)data[1] & 0xFF) << 48)
                | (((long)data[2] & 0xFF) << 40)
                | (((long)data[3] & 0xFF) << 32)
                | (((long)data[4] & 0xFF) << 24)
                | (((long)data[5] & 0xFF) << 16)
                | (((long)data[6] & 0xFF) << 8)
                | ((data[7] & 0xFF) << 0); 
    }
    
    /**
     * Same as readLongBE, but reads data[index] through data[index+7].
     */
    public static long readLongBEAt(byte[] data, int index) {
        return (((long) data[index + 0] & 0xFF) << 56)
                | (((long) data[index + 1] & 0xFF) << 48)
                | (((long) data[index + 2] & 0xFF) << 40)
                | (((long) data[index + 3] & 0xFF) << 32)
                | (((long) data[index + 4] & 0xFF) << 24)
                | (((long) data[index + 5] & 0xFF) << 16)
                | (((long) data[index + 6] & 0xFF) << 8)
                | ((data[index + 7] & 0xFF) << 0); 
    }
    
    /**
     * The byte shifted by 24 sets the sign bit, so 80 00 00 00 gives Integer.MIN_VALUE;
     * readUnsignedInt gives the 0 to 2^32-1 reading instead.
     */
    public static int readIntBE(byte[] data) {
        return (int) data[3] & 0xff | ((data[2] & 0xff) << 8) | ((data[1] & 0xff) << 16) | ((data[0] & 0xff) << 24);
    }
    
    
    /**
     * Reads data[index] through data[index+3], most significant first.
     */
    public static int readIntBEAt(byte[] data, int index) {
        return (int) data[index + 3] & 0xff 
                | ((data[index + 2] & 0xff) << 8) 
                | ((data[index + 1] & 0xff) << 16) 
                | ((data[index + 0] & 0xff) << 24);
    }
    
    /**
     * The short cast keeps the sign, so FF FE gives -2, while readUnsignedShort gives 65534.
     */
    public static short readShortBE(byte[] data) {
    	return (short) ((data[1] & 0xff) | (data[0] & 0xff) << 8);
    }
    
    public static short readShortBEAt(byte[] data, int index) {
    	return (short) ((data[index + 1] & 0xff) | (data[index + 0] & 0xff) << 8);
    }

    /**
     * Returns a new eight-byte array, most significant byte first.
     */
    public static byte[] longToBytes(long v) {
        byte[] tmp = new byte[8];
        tmp[7] = (byte) (v & 0x00FF);
        tmp[6] = (byte) ((v >> 8) & 0x00FF);
        tmp[5] = (byte) ((v >> 16) & 0x00FF);
        tmp[4] = (byte) ((v >> 24) & 0x00FF);
        tmp[3] = (byte) ((v >> 32) & 0x00FF);
        tmp[2] = (byte) ((v >> 40) & 0x00FF);
        tmp[1] = (byte) ((v >> 48) & 0x00FF);
        tmp[0] = (byte) ((v >> 56) & 0x00FF);    	
        return tmp;
    }

    /**
     * Each byte is written as unsigned decimal with dots between, so {10, (byte) 200} gives
     * "10.200". (data[i] + 256) % 256 maps -1 to 255, and null or empty input gives "".
     */
    public static String toDotString(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                if (i != 0) {
                    sb.append('.');
                }
                sb.append(((data[i] + 256) % 256));
            }
            return sb.toString();
        }
    }
    
    /**
     * The null check must come before data.length is read; null returns "".
     */
    public static String toLatin1String(byte[] data) {
        if (data == null) {
            return "";
        }
        return toLatin1StringLimit(data, data.length);
    }

    /**
     * Each of the first dataLength bytes becomes the char with the same code from 0 to 255, which
     * matches Latin-1. A dataLength past the array end throws inside the try and yields null; zero
     * or negative gives "".
     */
    public static String toLatin1StringLimit(byte[] data, int dataLength) {
        if (data == null) {
            return "";
        } else {
        	try {
        		StringBuilder sb = new StringBuilder();
        		for (int i = 0; i < dataLength; i++) {
        			sb.append((char) (((data[i] + 256) % 256)));
        		}
        		return sb.toString();
        	} catch (Exception e) {
        		return null;
        	}
        }
    }
    
    /**
     * Null gives null and empty gives "". Each byte becomes two uppercase digits, high nibble
     * first: (byte) 0xAB gives 171, which is 10 and 11, so "AB".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0 ; i < data.length ; i++) {
            int val = ((data[i] + 256) % 256);
            
            int firstVal =  val / 16;
            int secondVal = val % 16;
            sb.append(HEX_CHARS[firstVal]);
            sb.append(HEX_CHARS[secondVal]);
        }
        return sb.toString();
    }
    
    /**
     * Formats at most limit bytes, each followed by a space, so {1, 2} with limit 5 gives "01 02 "
     * with a trailing space; a limit of zero or less gives "".
     */
    public static String toHexStringLimit(byte[] data, int limit) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        // Clamps limit to the array length so the loop never reads past the end.
        if (data.length <= limit) {
        	limit = data.length;
        }
        for (int i = 0 ; i < limit; i++) {
            int val = ((data[i] + 256) % 256);
            
            int firstVal =  val / 16;
            int secondVal = val % 16;
            sb.append(HEX_CHARS[firstVal]);
            sb.append(HEX_CHARS[secondVal]);
            sb.append(' ');
            
        }
        return sb.toString();
    }

    /**
     * Returns 0 to 65535 from data[0] and data[1], so FF FE gives 65534.
     */
    public static int readUnsignedShort(byte[] data) {
    	return ((data[0] & 0xff) << 8)
    			| (data[1] & 0xff);
    }
    public static int readUnsignedShortAt(byte[] data, int index) {
    	return ((data[index] & 0xff) << 8)
                | (data[index + 1] & 0xff);
    }

    /**
     * Returns a long so FF FF FF FF reads as 4294967295, not -1; each shifted term is cast to long
     * before its shift.
     */
    public static long readUnsignedInt(byte[] data) {
    	return (data[3] & 0xff)
    	    		| ((long) (data[2] & 0xff) << 8)
    	    		| ((long) (data[1] & 0xff) << 16)
    	    		| ((long) (data[0] & 0xff) << 24);
    }
    /**
     * Same as readUnsignedInt, starting at data[index].
     */
    public static long readUnsignedIntAt(byte[] data, int index) {
    	return (data[index + 3] & 0xff)
	    		| ((long) (data[index + 2] & 0xff) << 8)
	    		| ((long) (data[index + 1] & 0xff) << 16)
	    		| ((long) (data[index] & 0xff) << 24);
    }
    
    /**
     * The lowest byte becomes the first field, so for 0x01020304 the fields read 4, 3, 2, 1.
     */
    public static String intToIpString(int a) {
        StringBuffer sb = new StringBuffer();
        sb.append(a & 0xff);
        sb.append(".");
        sb.append((a >> 8) & 0xff);
        sb.append(".");
        sb.append((a >> 16) & 0xff);
        sb.append(".");
        sb.append((a >> 24) & 0xff);
        return sb.toString();
    }
    
    /**
     * The most significant byte becomes the first field, so for 0x01020304 the fields read 1, 2,
     * 3, 4.
     */
    public static String intToIpStringBE(int a) {
        StringBuffer sb = new StringBuffer();
        sb.append((a >> 24) & 0xff);
        sb.append(".");
        sb.append((a >> 16) & 0xff);
        sb.append(".");
        sb.append((a >> 8) & 0xff);
        sb.append(".");
        sb.append(a & 0xff);
        return sb.toString();
    }

    /**
     * Returns a one-element array holding the low 8 bits of a.
     */
    public static byte[] byteToBytes(int a) {
        byte[] res = new byte[1];
        res[0] = (byte) (a & 0x00FF);
        return res;
    }

	/**
	 * Splits on literal dots, since the regex escape is needed, and parses each part as decimal.
	 * Parts from 128 to 255 wrap to negative bytes through the cast, and a non-numeric part throws
	 * NumberFormatException. The part count is not fixed, so "1.2" gives two bytes.
	 */
	public static byte[] ipToBytes(String ipAddress) {
		if (ipAddress == null) {
			return null;
		}
		String segs[] = ipAddress.split("\\.");
		if (segs == null) {
			return null;
		}
		byte[] bytes = new byte[segs.length];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(segs[i]);
		}
		return bytes;
	}



    /**
     * Values outside -128 to 127, text that is not a number, and null all return defaultVal; "200"
     * returns the default.
     */
    public static final byte parseByteOrDefault(String numS, byte defaultVal) {
        byte tmp = defaultVal;
        
        try {
            tmp = Byte.parseByte(numS);
        } catch (NumberFormatException e) {
            // if the string can't be converted into a byte, just use default
        }
        
        return tmp;
    }
    
    /**
     * Text that is not a number, an out-of-range value, or null returns defaultVal.
     */
    public static final int parseIntOrDefault(String numS, int defaultVal) {
        int tmp = defaultVal;
        
        try {
            tmp = Integer.parseInt(numS);
        } catch (NumberFormatException e) {
            // if the string can't be converted into an int, just use default
        }
        
        return tmp;
    }
    
    /**
     * Both arrays must be non-null; it compares lengths first, then each element in order.
     */
    public static boolean arraysEqual(byte[] aArr, byte[] bArr) {
    	if (aArr.length != bArr.length) {
    		return false;
    	}
		for (int x = 0; x < bArr.length; x++) {
			if (aArr[x] != bArr[x]) {
				return false;
			}
		}
		return true;
    }
    
    /**
     * Converts a string such as 1AEF53 to a byte array
     */
    public static byte[] hexStringToBytes(String hexS) {
        if (hexS == null) {
            return null;
        }
        if (hexS.length() == 0) {
            return new byte[0];
        }
        
        final int hexSLen = hexS.length();
        // An odd length rounds up, and the last byte takes '0' as its low digit, so "ABC" gives AB
        // C0.
        int byteLen = (hexSLen + 1) / 2;
        
        byte[] res = new byte[byteLen];
        
        for (int i = 0; i < res.length; i ++) {
            char first = hexS.charAt(i * 2);
            char second = '0';
            if (((i * 2) + 1) < hexSLen) {
                second = hexS.charAt((i * 2) + 1);
            }

            int firstVal = ByteUtils.hexCharToInt(first);
            int secondVal = ByteUtils.hexCharToInt(second);
            
            // One character that is not hex makes the whole result null rather than a partial
            // array.
            if (firstVal < 0 || secondVal < 0) {
                return null;
            }
            int mixed = (firstVal * 16) + secondVal;
            
            // Values from 128 to 255 are stored as negative bytes.
            res[i] = (byte) mixed;
        }
        
        return res;
    }

	/**
	 * Decodes with the platform default charset, so the same bytes can give different text on
	 * different devices.
	 */
	public static String bytesToString(byte[] b) {
		if (b == null) {
			return null;
		}
		return new String(b);
	}
    
    
}
