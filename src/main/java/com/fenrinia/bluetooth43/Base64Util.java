/*
 * Converts a hex string to bytes by delegating to BLECommon.hexStringToBytes.
 */
package com.fenrinia.bluetooth43;

public class Base64Util 
{
	/**
	 * 两个十六进制字符合成一个字节
	 */
	public static byte[] twoInAByte(String hex)
	{
		return BLECommon.hexStringToBytes(hex);
	}
}
