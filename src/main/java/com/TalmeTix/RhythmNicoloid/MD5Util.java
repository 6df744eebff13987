/*
 * Computes the MD5 digest of a file's contents, reading it in 8 KB chunks, and returns it as
 * lowercase hex.
 */
package com.TalmeTix.RhythmNicoloid;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * MD5 of the file's bytes as hex; a missing file throws FileNotFoundException.
	 */
	public static String getFileMD5String(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm is wrapped in IOException, so callers handle only one
			// checked exception type.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x keeps the leading zero, so each of the 16 digest bytes gives two digits and the
			// result is always 32 characters long.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
