/*
 * Computes MD5 digests of strings or byte arrays, either as raw bytes or as lowercase or uppercase
 * hex text. Strings are encoded as UTF-8 before hashing, and HexCodec does the hex encoding.
 */
package net.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  public static String md5(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    return md5(value, false);
  }

  public static String md5(String value, boolean uppercase)
      throws UnsupportedEncodingException, NoSuchAlgorithmException {
    return HexCodec.encodeHex(md5Raw(value), uppercase);
  }

  public static String md5(byte[] value) throws NoSuchAlgorithmException {
    return md5(value, false);
  }

  public static String md5(byte[] value, boolean uppercase) throws NoSuchAlgorithmException {
    return HexCodec.encodeHex(md5Raw(value), uppercase);
  }

  public static byte[] md5Raw(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    // Fixing UTF-8 makes the same text give the same digest whatever the device's default charset.
    return md5Raw(value.getBytes("utf-8"));
  }

  public static byte[] md5Raw(byte[] value) throws NoSuchAlgorithmException {
    // Each call gets a new MessageDigest, so calls share no digest state across threads.
    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    return messageDigest.digest(value);
  }
}
