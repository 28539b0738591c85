package com.fenrinia.bluetooth43;

import android.os.Build;

import java.util.UUID;

public class BLECommon 
{
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * "0A0b" gives {0x0A, 0x0B}; null, empty, odd-length or non-hex input gives null.
	 */
	public static byte[] hexStringToBytes(String hex)
	{
		if (hex == null || hex.length() == 0 || hex.length() % 2 != 0)
		{
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
			{
				return null;
			}
			bytes[i] = (byte) ((hi << 4) | lo);
		}
		return bytes;
	}

	/**
	 * Upper-case hex, two characters a byte; null gives "".
	 */
	public static String bytesToHexString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		if (bytes != null)
		{
			for (byte b : bytes)
			{
				sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
			}
		}
		return sb.toString();
	}

	/**
	 * The hex of the string's bytes: "12" gives "3132".
	 */
	public static String toHexString(String s)
	{
		return s == null ? "" : bytesToHexString(s.getBytes());
	}

	/**
	 * 本机的UUID，32个十六进制字符，同一台设备每次相同
	 */
	public static String getUUID()
	{
		return UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.SERIAL).getBytes()).toString().replace("-", "").toUpperCase();
	}
}
