/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, using a fixed key and
 * initialization vector. Ciphertext travels as Base64 without line breaks. Each call builds a
 * fresh Cipher, so the class keeps no shared mutable state; encode throws IllegalStateException on
 * failure while decode returns null.
 */
package com.ats.app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加解密：请求与应答报文均以 Base64 文本传输，密钥与向量为常量
 */
public class DES3 {
	// 密钥（24字节）
	private final static String SECRET_KEY = "ats.app.greenplat.fish24";
	// 向量（8字节）
	private final static String IV = "01234567";
	private final static String ALGORITHM = "DESede/CBC/PKCS5Padding";

	/**
	 * 3DES加密
	 */
	public static String encode(String plainText) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("加密失败", e);
		}
	}

	/**
	 * 3DES解密，密文无法解开时返回 null
	 */
	public static String decode(String encryptText) {
		try {
			// Any failure here, whether bad Base64, wrong padding or null input, ends in null, so
			// callers must check the result for null.
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
			return new String(data, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * DESedeKeySpec uses the first 24 bytes of the key's UTF-8 form. A new Cipher is built on
	 * every call because Cipher instances are not thread-safe.
	 */
	private static Cipher cipher(int mode) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
				new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}
}
