/*
 * Converts between byte arrays and standard Base64 text with the + and / alphabet and = padding.
 * encode packs every three bytes into four characters and pads the tail to a full quartet. decode
 * strips whitespace, then checks that the length and every character are valid, and returns null
 * rather than throwing on bad input. The two static tables are filled once in the static block and
 * are shared by both directions.
 */
package com.torritix.SuperSoftBus2.util;

/**
 * 编码
 * 
 */
public final class Base64 {
	private static final int BASELENGTH = 128;
	private static final int LOOKUPLENGTH = 64;
	// 24*8=32*6
	private static final int TWENTYFOURBITGROUP = 24;
	private static final int EIGHTBIT = 8;
	private static final int SIXTEENBIT = 16;
	private static final int FOURBYTE = 4;
	private static final int SIGN = -128;
	private static final char PAD = '=';
	private static final boolean fDebug = false;
	/**
	 * This table is indexed by ASCII code, and -1 marks characters outside the alphabet. The
	 * static block fills A-Z as 0-25, a-z as 26-51, 0-9 as 52-61, + as 62 and / as 63.
	 * lookUpBase64Alphabet holds the inverse mapping.
	 */
	private static final byte[] base64Alphabet = new byte[BASELENGTH];
	private static final char[] lookUpBase64Alphabet = new char[LOOKUPLENGTH];

	static {
		for (int i = 0; i < BASELENGTH; ++i) {
			base64Alphabet[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			base64Alphabet[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			base64Alphabet[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			base64Alphabet[i] = (byte) (i - '0' + 52);
		}

		base64Alphabet['+'] = 62;
		base64Alphabet['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			lookUpBase64Alphabet[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			lookUpBase64Alphabet[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			lookUpBase64Alphabet[i] = (char) ('0' + j);
		}
		lookUpBase64Alphabet[62] = '+';
		lookUpBase64Alphabet[63] = '/';

	}

	private static boolean isWhiteSpace(char octect) {
		return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
	}

	private static boolean isPad(char octect) {
		return (octect == PAD);
	}

	private static boolean isData(char octect) {
		// The range check comes first, so a char at or above 128 is rejected instead of indexing
		// past the table. PAD is never counted as data.
		return (octect < BASELENGTH && base64Alphabet[octect] != -1);
	}

	/**
	 * Compacts the array in place by moving non-whitespace chars to the front, and returns how
	 * many it kept. Slots past that count keep stale chars.
	 */
	private static int removeWhiteSpace(char[] data) {
		if (data == null)
			return 0;

		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhiteSpace(data[i]))
				data[newSize++] = data[i];
		}
		return newSize;
	}

	/**
	 * 解码
	 */
	public static byte[] decode(String base64Data) {
		if (base64Data == null)
			return null;

		char[] base64Char = base64Data.toCharArray();
		// 移除空白字符
		int len = removeWhiteSpace(base64Char);
		// Unpadded input is rejected: after whitespace is removed, three characters, for example,
		// give null.
		if (len % FOURBYTE != 0) {
			return null;// 长度应该是四的倍数
		}
		int dataLen = len / FOURBYTE;// 得倍数
		if (dataLen == 0) {
			return new byte[0];
		}
		// Sized for full quartets. If the last quartet is padded, the result is copied into a
		// shorter array below.
		byte[] decodedData = new byte[dataLen * 3];

		int i = 0;
		int dataIndex = 0;
		// Every quartet except the last must hold four alphabet chars, so padding is accepted only
		// at the very end.
		for (int loopIndex = 0; loopIndex < dataLen - 1; loopIndex++) {
			char c1 = base64Char[i++];
			if (!isData(c1)) {
				return null;
			}
			char c2 = base64Char[i++];
			if (!isData(c2)) {
				return null;
			}

			char c3 = base64Char[i++];
			if (!isData(c3)) {
				return null;
			}

			char c4 = base64Char[i++];
			if (!isData(c4)) {
				return null;
			}

			byte b1 = base64Alphabet[c1];
			byte b2 = base64Alphabet[c2];
			byte b3 = base64Alphabet[c3];
			byte b4 = base64Alphabet[c4];
			decodedData[dataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
			decodedData[dataIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[dataIndex++] = (byte) ((b3 << 6) | b4);
		}

		char d1 = base64Char[i++];
		if (!isData(d1)) {
			return null;
		}
		char d2 = base64Char[i++];
		if (!isData(d2)) {
			return null;
		}

		byte db1 = base64Alphabet[d1];
		byte db2 = base64Alphabet[d2];
		char d3 = base64Char[i++];
		char d4 = base64Char[i++];
		if (!isData(d3) || !isData(d4)) {
			if (isPad(d3) && isPad(d4)) {
				// With two pads only one byte comes out, so the low four bits of the second char
				// must be zero. Example: index values 19 and 16 give (19 << 2) | (16 >> 4) = 77
				// and 16 & 0xf = 0, so the result is the single byte 77.
				if ((db2 & 0xf) != 0) {
					return null;
				}
				byte[] tmp = new byte[(dataLen - 1) * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, (dataLen - 1) * 3);
				tmp[tmp.length - 1] = (byte) ((db1 << 2) | (db2 >> 4));
				return tmp;
			} else if (!isPad(d3) && isPad(d4)) {
				byte db3 = base64Alphabet[d3];
				// With one pad two bytes come out, and the low two bits of the third char go
				// unused, so they must be zero.
				if ((db3 & 0x3) != 0) {
					return null;
				}
				byte[] tmp = new byte[(dataLen - 1) * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, (dataLen - 1) * 3);
				tmp[tmp.length - 2] = (byte) ((db1 << 2) | (db2 >> 4));
				tmp[tmp.length - 1] = (byte) (((db2 & 0xf) << 4) | ((db3 >> 2) & 0xf));
				return tmp;
			} else {
				// A pad in third place followed by data in fourth, or any other non-alphabet char,
				// gives null.
				return null;
			}
		} else {
			byte db3 = base64Alphabet[d3];
			byte db4 = base64Alphabet[d4];
			decodedData[dataIndex++] = (byte) ((db1 << 2) | (db2 >> 4));
			decodedData[dataIndex++] = (byte) (((db2 & 0xf) << 4) | ((db3 >> 2) & 0xf));
			decodedData[dataIndex++] = (byte) ((db3 << 6) | db4);
			return decodedData;
		}
	}

	/**
	 * 字节数组转化为字符串
	 */
	public static String encode(byte[] binaryData) {
		if (binaryData == null)
			return null;

		// Sizes are worked out in bits: each 24 bits become four chars, and a leftover of 8 or 16
		// bits becomes one more padded quartet. Example: 5 bytes are 40 bits, which is one triplet
		// plus 16 leftover bits, so the output is 8 chars ending in one pad.
		int lengthDataBits = binaryData.length * EIGHTBIT;// 长度 转化成二进制形式
		if (lengthDataBits == 0) {
			return "";
		}

		int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
		int numberTriplets = lengthDataBits / TWENTYFOURBITGROUP;
		int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1
				: numberTriplets;
		char encodedData[] = null;

		encodedData = new char[numberQuartet * 4];

		byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

		int encodedIndex = 0;
		int dataIndex = 0;

		for (int i = 0; i < numberTriplets; i++) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			// Java bytes are signed and >> copies the sign bit, so for negative bytes the XOR
			// clears the copied high bits. Example: b1 = -1 gives -1 >> 2 = -1, and -1 ^ 0xc0 cast
			// to byte is 63.
			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = ((b3 & SIGN) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);

			encodedData[encodedIndex++] = lookUpBase64Alphabet[val1];
			// The second char joins the low two bits of b1 (k) with the high four bits of b2. The
			// third joins the low four bits of b2 (l) with the high two bits of b3.
			encodedData[encodedIndex++] = lookUpBase64Alphabet[val2 | (k << 4)];
			encodedData[encodedIndex++] = lookUpBase64Alphabet[(l << 2) | val3];
			encodedData[encodedIndex++] = lookUpBase64Alphabet[b3 & 0x3f];
		}

		// form integral number of 6-bit groups
		if (fewerThan24bits == EIGHTBIT) {
			b1 = binaryData[dataIndex];
			k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = lookUpBase64Alphabet[val1];
			// With one leftover byte, its low two bits shifted up fill the second char, and two
			// pads follow.
			encodedData[encodedIndex++] = lookUpBase64Alphabet[k << 4];
			encodedData[encodedIndex++] = PAD;
			encodedData[encodedIndex++] = PAD;
		} else if (fewerThan24bits == SIXTEENBIT) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];
			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = lookUpBase64Alphabet[val1];
			encodedData[encodedIndex++] = lookUpBase64Alphabet[val2 | (k << 4)];
			// With two leftover bytes, the low four bits of b2 shifted up fill the third char, and
			// one pad follows.
			encodedData[encodedIndex++] = lookUpBase64Alphabet[l << 2];
			encodedData[encodedIndex++] = PAD;
		}

		return new String(encodedData);
	}
}
