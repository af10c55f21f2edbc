/*
 * Holds text Base64-decoded at construction, with the characters optionally reversed first; the
 * decoded bytes become a String in the platform default charset.
 */
package net.valmedex;

import android.util.Base64;

public class EncodedString {
	final private String value;

	public EncodedString(char[] src, boolean reverse) {
		String temp;
		if (reverse) {
			temp = new StringBuffer().append(src).reverse().toString();
		} else {
			temp = new String(src);
		}
		value = new String(Base64.decode(temp, Base64.DEFAULT));
	}

	public String getValue() {
		return value;
	}
}
