/*
 * Holds 49 public string constants, each produced during class initialisation by building a
 * FieldInfo around a name and asking it for its name, which runs the name through the shared
 * DefaultCipher. The initialisers run in declaration order, so the first one creates the
 * DefaultCipher singleton and the rest reuse it. If that singleton could not be built, getInstance
 * yields null, the FieldInfo has no decryptor, and each constant is simply the name string as
 * given. If decrypting a name fails, FieldInfo prints the stack trace and the constant again falls
 * back to the undecrypted name.
 */
package net.valmedex;

/**
 * The class declares only these fields and no methods, so every value is fixed once the class has
 * been initialised.
 */
public class Constants2 {

	/**
	 * Type 11 and id 0 are stored in the FieldInfo but are not read by getName; only the name and
	 * the decryptor affect the resulting string. The FieldInfo is discarded right after, so its
	 * cached name is never reused.
	 */
	public static final String constant01 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	/**
	 * From here on getInstance returns the singleton built for the first constant, through its
	 * unsynchronised fast path.
	 */
	public static final String constant02 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant03 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant04 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant05 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant06 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant07 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant08 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant09 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant10 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant11 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant12 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant13 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant14 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant15 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant16 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant17 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant18 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant19 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant20 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant21 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant22 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant23 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant24 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant25 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant26 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant27 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant28 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant29 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant30 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant31 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant32 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant33 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant34 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant35 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant36 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant37 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant38 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant39 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant40 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant41 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant42 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant43 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant44 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant45 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant46 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant47 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	public static final String constant48 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();
	/**
	 * Decryption runs once per constant at load time. A failing cipher therefore costs one printed
	 * stack trace per constant, but an Exception does not abort class initialisation, because
	 * getName catches it.
	 */
	public static final String constant49 = (new FieldInfo("", (byte) 11, (short) 0, DefaultCipher.getInstance())).getName();

}
