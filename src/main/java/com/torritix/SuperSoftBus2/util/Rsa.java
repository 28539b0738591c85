/*
 * RSA and digest helpers that work on Base64 text. encrypt uses a Base64 X.509 public key with
 * PKCS#1 v1.5 padding, and sign and doCheck create and verify SHA1-with-RSA signatures over the
 * UTF-8 bytes of the content. getMD5 returns a lowercase hex digest. Each public method catches
 * its own exceptions, prints the trace and returns null, or false for doCheck.
 */
package com.torritix.SuperSoftBus2.util;

import android.util.Log;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {

	private static final String ALGORITHM = "RSA";
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	/**
	 * 公钥加密
	 * 
	 * @param str
	 * @param key
	 * @return
	 */
	public static String encrypt(String str, String key) {
		String outStr = null;
		PublicKey publicKey;
		try {
			publicKey = generatePublicKey(ALGORITHM ,key);
			// 加密
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			// PKCS#1 v1.5 padding caps input at the key size in bytes minus 11, e.g. 117 bytes for
			// a 1024-bit key; longer UTF-8 text makes doFinal throw, so null is returned.
			byte[] cipherData = cipher.doFinal(str.getBytes("UTF-8"));

			outStr = new String(Base64.encode(cipherData));

		} catch (Exception e) {
			e.printStackTrace();

		}
		return outStr;
	}

	/**
	 * 得到公钥
	 * 
	 * @param algorithm
	 * @param publicKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	private static PublicKey generatePublicKey(String algorithm, String publicKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		byte[] keyBytes = Base64.decode(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		return keyFactory.generatePublic(keySpec);
	}

	// 计算字符串的MD5值
	public static String getMD5(String str) {
		final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// Uses the platform default charset, unlike the UTF-8 used by the RSA methods, so
			// non-ASCII input hashes according to that charset.
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			char chars[] = new char[32];
			int k = 0;
			// Each of the 16 digest bytes becomes two hex chars, high nibble first. Shifting the
			// sign-extended byte with >>> and masking with & 0xf keeps only its high four bits, so
			// byte 0xA3 gives "a3".
			for (int i = 0; i < 16; i++) {
				byte b = md[i];
				chars[k++] = hexDigits[b >>> 4 & 0xf];
				chars[k++] = hexDigits[b & 0xf];
			}
			return new String(chars);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 验证签名
	 * 
	 * @param content
	 * @param sign
	 * @param publicKey
	 * @return
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		boolean bverify = false;
		try {

			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
			byte[] encodedKey = Base64.decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			Log.i("Result", "content :   " + content);
			Log.i("Result", "sign:   " + sign);
			// Returns false both for a non-matching signature and for any error, such as a
			// malformed key or sign string.
			bverify = signature.verify(Base64.decode(sign));

			Log.i("Result", "bverify = " + bverify);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bverify;
	}
	
	public static String sign(String content, String privateKey) {
		String charset = "UTF-8";
		try {
			// The key must be Base64 PKCS#8 private key data; the result is the Base64 form of the
			// raw signature bytes.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey)); 
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

			signature.initSign(priKey);
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
}
