/*
 * Describes a field by name, type byte and id, and resolves the name through an optional
 * StringDecryptor.
 */
package net.valmedex;

public class FieldInfo {

	public String name = "";
	public byte type = 0;
	public short id = 0;
	public StringDecryptor decryptor;

	public FieldInfo() {
		super();
	}

	public FieldInfo(String name, byte type, short id) {
		this(name, type, id, null);
	}

	public FieldInfo(String name, byte type, short id, StringDecryptor decryptor) {
		this.name = name;
		this.type = type;
		this.id = id;
		this.decryptor = decryptor;
	}

	private String cachedName = null;

	/**
	 * With no decryptor the stored name is returned. Otherwise the first successful decryption is
	 * cached and returned from then on. A failure returns the raw name without caching it, so the
	 * next call retries.
	 */
	public String getName() {
		if (decryptor == null) {
			return name;
		}
		if (cachedName != null) {
			return cachedName;
		}
		try {
			cachedName = decryptor.decrypt(name);
			return cachedName;
		} catch (Exception e) {
			e.printStackTrace();
			return name;
		}
	}

}
