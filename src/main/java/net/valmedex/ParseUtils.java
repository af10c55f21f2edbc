/*
 * Parses small configuration strings and reads text from files or streams. parseMap and
 * parsePipeMap turn "unit@priority" entries, separated by & or | respectively, into a map.
 * readFile and readStream gather all bytes before decoding them with a named charset.
 */
package net.valmedex;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ParseUtils {


  public static Map<String, Integer> parseMap(String text) {
    Map<String, Integer> values = new HashMap<>();
    if (TextUtils.isEmpty(text)) {
      return values;
    }
    String[] tokens = text.split("&");
    for (String part: tokens) {
      if (TextUtils.isEmpty(part)) {
        continue;
      }
      // The -1 limit keeps trailing empty fields, so "unit@" still splits into two parts and
      // enters the priority branch.
      String[] idValues = part.split("@", -1);
      String adUnit = idValues[0].trim();
      if (TextUtils.isEmpty(adUnit)) {
        continue;
      }
      // Priority stays -1 when absent or not an integer: "a@3&b&c@x" gives a=3, b=-1, c=-1. A
      // repeated unit keeps its last value.
      int priority = -1;
      if (idValues.length >= 2) {
        try {
          priority = Integer.parseInt(idValues[1].trim());
        } catch (Exception ignored) {
        }
      }
      values.put(adUnit, priority);
    }
    return values;
  }

  public static String readFile(File file, String charset) throws IOException {
    if (file == null) {
      return null;
    }
    FileInputStream in = new FileInputStream(file);
    try {
      // The file length presizes the buffer, so a typical file needs no regrowth.
      ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
      byte[] buffer = new byte[1024];
      while (true) {
        int len = in.read(buffer);
        // read returns -1 at end of stream, which ends the loop.
        if (len <= 0) {
          break;
        }
        out.write(buffer, 0, len);
      }
      return new String(out.toByteArray(), charset);
    } finally {
      // The file stream is closed even when reading or decoding throws.
      StreamUtils.closeQuietly(in);
    }
  }

  /**
   * The caller's stream is read to its end but left open.
   */
  public static String readStream(InputStream in, String charset) throws IOException {
    if (in == null) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
    byte[] buffer = new byte[1024];
    while (true) {
      int len = in.read(buffer);
      if (len <= 0) {
        break;
      }
      out.write(buffer, 0, len);
    }
    return new String(out.toByteArray(), charset);
  }

  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  public static String[] splitOr(String plainText, String[] defaultValue) {
    if (TextUtils.isEmpty(plainText)) {
      return defaultValue;
    }
    String[] split =  plainText.split("\\|");
    // "a|b||" gives ["a","b"], because split drops trailing empty strings; empty strings in the
    // middle are kept.
    return split == null ? defaultValue : split;
  }

  public static Map<String, Integer> parsePipeMap(String plainText) {
    Map<String, Integer> values = new HashMap<>();
    if (TextUtils.isEmpty(plainText)) {
      return values;
    }
    // Same entry rules as parseMap, but with | as separator; the | is escaped because split takes
    // a regex.
    String[] tokens = plainText.split("\\|");
    for (String part: tokens) {
      if (TextUtils.isEmpty(part)) {
        continue;
      }
      String[] idValues = part.split("@", -1);
      String adUnit = idValues[0].trim();
      if (TextUtils.isEmpty(adUnit)) {
        continue;
      }
      int priority = -1;
      if (idValues.length >= 2) {
        try {
          priority = Integer.parseInt(idValues[1].trim());
        } catch (Exception ignored) {
        }
      }
      values.put(adUnit, priority);
    }
    return values;
  }

  public static Double parseDouble(String plainText) {
    try {
      // Null input throws inside parseDouble and also yields null; text such as "1e3" parses as
      // 1000.0.
      return Double.parseDouble(plainText);
    } catch (Exception ignore) {
      return null;
    }
  }
}
