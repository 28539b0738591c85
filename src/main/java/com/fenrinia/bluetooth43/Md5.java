/*
 * Returns the 16-byte MD5 digest of the whole array through MessageDigest, or null when the MD5
 * algorithm is unavailable.
 */
package com.fenrinia.bluetooth43;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 
{

	public static byte[] MD5(byte[] data) 
	{
		byte[] digest = null;
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(data);
			digest = algorithm.digest();
		}
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
		return digest;
	}

	
	
	
}
