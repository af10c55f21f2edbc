/*
 * Holds one batch of analytics data (a timestamp, a fixed set of named string and numeric fields,
 * and an optional Vector of AnalyticsEvent items) and moves it between Java objects and two
 * encodings. readFrom and writeTo use a field-tagged Protocol stream in which each field carries a
 * numeric id and a type code. fromJson and toJson use an org.json object keyed by each FieldInfo's
 * getName(). Numeric presence lives in the shared presenceBits array, which the setters and both
 * readers raise. String fields and items signal absence by null instead. isEqualTo compares the
 * two instances field by field and backs equals; each reader overwrites only the fields it finds
 * and leaves the rest as they were.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The events upload: the session's fields, the time of the last sync and a list of AnalyticsEvent
 * items. It has a fixed set of fields, readable and writable both through a Protocol and as JSON.
 * String fields and items count as present when non-null. Numeric fields carry a presence bit
 * each, but only priority is gated on its bit when written or compared.
 */
public class EventBatch implements ProtoMessage
{
	/**
	 * Descriptor handed to writeStructBegin at the start of every write; readFrom never compares
	 * it against the stream, so it has no part in decoding.
	 */
	private static final StructName STRUCT_DESC = new StructName("");

	// wire type codes: 4 double, 8 int, 10 long, 11 string, 12 struct, 15 list
	public static final FieldInfo TIMESTAMP_FIELD        = new FieldInfo("822DE234F21467B413591C4DEFCF9B63", (byte) 10, (short) 1  , FieldIdSource.getInstance());
	/**
	 * Each descriptor binds a JSON key (getName()), a wire type code and a numeric id. readFrom
	 * dispatches on the id and then requires this exact type code. Changing either value here
	 * means data written in the old form is skipped, not read.
	 */
	public static final FieldInfo NAME_FIELD             = new FieldInfo("C28133F95470B9E90D7B7CF0BF6449B2", (byte) 11, (short) 101, FieldIdSource.getInstance());
	public static final FieldInfo LABEL_FIELD            = new FieldInfo("2B959D1393B4FD46501930C0C75E27DC", (byte) 11, (short) 102, FieldIdSource.getInstance());
	public static final FieldInfo DESCRIPTION_FIELD      = new FieldInfo("4694A82C36C23BFE526A1D6B7AC49D64", (byte) 11, (short) 103, FieldIdSource.getInstance());
	public static final FieldInfo COUNT_FIELD            = new FieldInfo("1004BF5D90D7B7CF284161C6292AB898", (byte) 8 , (short) 104, FieldIdSource.getInstance());
	public static final FieldInfo URL_FIELD              = new FieldInfo("3CC67A1C998A00C623E8C4391DCF1837", (byte) 11, (short) 105, FieldIdSource.getInstance());
	public static final FieldInfo SIZE_FIELD             = new FieldInfo("BFAB8DCC0671D2F9A3F12A7A091B8913", (byte) 8 , (short) 106, FieldIdSource.getInstance());
	public static final FieldInfo MIME_TYPE_FIELD        = new FieldInfo("0A6A98857ECC8BB9AAB2A3AB31C03ECF", (byte) 11, (short) 107, FieldIdSource.getInstance());
	public static final FieldInfo START_FIELD            = new FieldInfo("528FB45BD483F898D81A8C1C857D46C6", (byte) 10, (short) 108, FieldIdSource.getInstance());
	public static final FieldInfo END_FIELD              = new FieldInfo("BFD1C923710715D3ED652F0F0AB37F7F", (byte) 10, (short) 109, FieldIdSource.getInstance());
	public static final FieldInfo HOST_FIELD             = new FieldInfo("FEE8B02878665FEFC1B63B38D9DA44C3", (byte) 11, (short) 110, FieldIdSource.getInstance());
	public static final FieldInfo PORT_FIELD             = new FieldInfo("FE29B4D1A32F9EF82F4402A24EF2C08F", (byte) 8 , (short) 112, FieldIdSource.getInstance());
	public static final FieldInfo PATH_FIELD             = new FieldInfo("AABEF40733450E2083B0B50CD8CA63AE3358AC928903999EB157D4354D26D9C0", (byte) 11, (short) 113, FieldIdSource.getInstance());
	public static final FieldInfo OFFSET_FIELD           = new FieldInfo("B6821C4B2EF4C8CEE13DE2156B820383", (byte) 10, (short) 114, FieldIdSource.getInstance());
	public static final FieldInfo LENGTH_FIELD           = new FieldInfo("3ACBFC2E2B45E7CE684BAABC5E37C4F1", (byte) 10, (short) 115, FieldIdSource.getInstance());
	public static final FieldInfo OWNER_FIELD            = new FieldInfo("4556B3B22BEC2F30FD0E76728AEFFC43", (byte) 11, (short) 120, FieldIdSource.getInstance());
	public static final FieldInfo GROUP_FIELD            = new FieldInfo("C2B8A575A74C4A01374421B73B2B841E", (byte) 11, (short) 121, FieldIdSource.getInstance());
	public static final FieldInfo KEY_FIELD              = new FieldInfo("EC96CCC5C15D576E32FB8075D1B8B9C3", (byte) 11, (short) 122, FieldIdSource.getInstance());
	public static final FieldInfo TOKEN_FIELD            = new FieldInfo("A003C18CC5BFC40A38FE2D3E8ECF6C0A", (byte) 11, (short) 123, FieldIdSource.getInstance());
	public static final FieldInfo EMAIL_FIELD            = new FieldInfo("D29D6AF3570E50F2B666FE6592B30D66", (byte) 11, (short) 124, FieldIdSource.getInstance());
	public static final FieldInfo PHONE_FIELD            = new FieldInfo("20C919B33FE7785110C4A37C7A9EEC6C", (byte) 11, (short) 125, FieldIdSource.getInstance());
	public static final FieldInfo LEVEL_FIELD            = new FieldInfo("8575AB8F2A2B193447716320BEDA5C09", (byte) 8 , (short) 126, FieldIdSource.getInstance());
	public static final FieldInfo REGION_FIELD           = new FieldInfo("8A8D46B85462F357348A8A0E245CC713", (byte) 11, (short) 127, FieldIdSource.getInstance());
	public static final FieldInfo ZONE_FIELD             = new FieldInfo("2A8EF01B0B0FAC3E8E19A1C08ADA7694", (byte) 11, (short) 128, FieldIdSource.getInstance());
	public static final FieldInfo CODE_FIELD             = new FieldInfo("8290420D4EE1361004B8D4A745A89676", (byte) 11, (short) 129, FieldIdSource.getInstance());
	public static final FieldInfo MESSAGE_FIELD          = new FieldInfo("6BF420E9ED39F36EEDAF3D2F73DB4178", (byte) 11, (short) 130, FieldIdSource.getInstance());
	public static final FieldInfo RETRIES_FIELD          = new FieldInfo("6939EE66BFD597152549E3D222742D5E", (byte) 8 , (short) 131, FieldIdSource.getInstance());
	public static final FieldInfo TIMEOUT_FIELD          = new FieldInfo("7E22D189BE4A52FA2620483B027A32F7", (byte) 8 , (short) 132, FieldIdSource.getInstance());
	public static final FieldInfo LOCALE_FIELD           = new FieldInfo("93050FEBCFF7A88F437D9FF046C497B2", (byte) 11, (short) 133, FieldIdSource.getInstance());
	public static final FieldInfo DEVICE_FIELD           = new FieldInfo("9DBCCED4D3AE90C24F43EB468452B5BE", (byte) 11, (short) 135, FieldIdSource.getInstance());
	public static final FieldInfo PLATFORM_FIELD         = new FieldInfo("A8E57C835807FC34D98388489A58AE61", (byte) 11, (short) 136, FieldIdSource.getInstance());
	public static final FieldInfo VERSION_FIELD          = new FieldInfo("DBC42B6DB394856A6D022355B6DCBBFF", (byte) 11, (short) 137, FieldIdSource.getInstance());
	public static final FieldInfo BUILD_FIELD            = new FieldInfo("B26B7CA70CBFAE470A59667A42764CEA", (byte) 11, (short) 138, FieldIdSource.getInstance());
	public static final FieldInfo SOURCE_FIELD           = new FieldInfo("9B1E5AE4F8BF0D1DB5BAB2197B76BFF2", (byte) 11, (short) 139, FieldIdSource.getInstance());
	/**
	 * Ids for the named fields lie between 101 and 200, with gaps such as 111, 116 to 119 and 134.
	 * Declaration order is not id order, and neither matches the order in which writeTo emits
	 * fields.
	 */
	public static final FieldInfo TARGET_FIELD           = new FieldInfo("4F886DA4D8C83887ED5B1FE92BB992B8", (byte) 11, (short) 190, FieldIdSource.getInstance());
	/**
	 * Priority is the one numeric field whose presence bit (11) decides whether writeTo and toJson
	 * emit it and how isEqualTo compares it.
	 */
	public static final FieldInfo PRIORITY_FIELD         = new FieldInfo("952CBF1BD73E06E83974DC5B68D9DAEA", (byte) 8 , (short) 191, FieldIdSource.getInstance());
	public static final FieldInfo REASON_FIELD           = new FieldInfo("A030F5C2E632476C999A64941796BB4E", (byte) 11, (short) 192, FieldIdSource.getInstance());
	public static final FieldInfo CATEGORY_FIELD         = new FieldInfo("88CFB71A848191ECEFB3458F6DC21BDA", (byte) 11, (short) 140, FieldIdSource.getInstance());
	public static final FieldInfo TAG_FIELD              = new FieldInfo("8A8C2560D85548768DB6B15ACD19A8C5", (byte) 11, (short) 141, FieldIdSource.getInstance());
	public static final FieldInfo SUFFIX_FIELD           = new FieldInfo("1D358AF63F9A30B0A247EC22C437F51A", (byte) 11, (short) 142, FieldIdSource.getInstance());
	public static final FieldInfo PREFIX_FIELD           = new FieldInfo("04ACF9EBE1FA43B9DF9A2D5A43361A88", (byte) 11, (short) 143, FieldIdSource.getInstance());
	public static final FieldInfo HASH_FIELD             = new FieldInfo("FC8A293DC2CF0E044DA32F96D06E57E8", (byte) 11, (short) 144, FieldIdSource.getInstance());
	/**
	 * Type 4 is the double code; latitude and longitude are the only fields read with readDouble
	 * and written with writeDouble.
	 */
	public static final FieldInfo LATITUDE_FIELD         = new FieldInfo("F1F98F0A1E4ED8739429BB089A0B61F3", (byte) 4 , (short) 145, FieldIdSource.getInstance());
	public static final FieldInfo LONGITUDE_FIELD        = new FieldInfo("0CB699EAC25103B80AAB32EB4797BEDD", (byte) 4 , (short) 146, FieldIdSource.getInstance());
	public static final FieldInfo COMMENT_FIELD          = new FieldInfo("E9E72FC6A049541255D5CB46541294C6", (byte) 11, (short) 147, FieldIdSource.getInstance());
	public static final FieldInfo RATING_FIELD           = new FieldInfo("C183E694A4DB9629E2F585DA6172B425", (byte) 8 , (short) 160, FieldIdSource.getInstance());
	public static final FieldInfo NOTES_FIELD            = new FieldInfo("0D0D7085295B6A76D78FA8E9DC3BD993", (byte) 11, (short) 161, FieldIdSource.getInstance());
	public static final FieldInfo WIDTH_FIELD            = new FieldInfo("2A73BAE72943183C7FE69EB5BD52B4C4", (byte) 8 , (short) 162, FieldIdSource.getInstance());
	public static final FieldInfo HEIGHT_FIELD           = new FieldInfo("ECA4BA751C6D5000548199C9F2081E8B", (byte) 8 , (short) 163, FieldIdSource.getInstance());
	public static final FieldInfo DEPTH_FIELD            = new FieldInfo("DAC710E683D9ADC021D8CD8DF75559C2", (byte) 8 , (short) 164, FieldIdSource.getInstance());
	public static final FieldInfo WEIGHT_FIELD           = new FieldInfo("47875B6131F6C4F60A3199DB48C4A47F", (byte) 8 , (short) 165, FieldIdSource.getInstance());
	public static final FieldInfo LIMIT_FIELD            = new FieldInfo("E8A029734E29DC8383015776271CBDB9", (byte) 8 , (short) 166, FieldIdSource.getInstance());
	public static final FieldInfo QUOTA_FIELD            = new FieldInfo("ABAD7A5DA80035417CE3B9F49015FEF7", (byte) 8 , (short) 167, FieldIdSource.getInstance());
	public static final FieldInfo BATCH_FIELD            = new FieldInfo("1ADFF2F5DEE71A66B8C5BF0E21BAF806", (byte) 8 , (short) 168, FieldIdSource.getInstance());
	public static final FieldInfo SCORE_FIELD            = new FieldInfo("A6A21F061CF3BE754628786AD02EA6BF", (byte) 8 , (short) 169, FieldIdSource.getInstance());
	public static final FieldInfo RANK_FIELD             = new FieldInfo("AC5A0D001AD61A9199C5FE59A821F5D8", (byte) 8 , (short) 170, FieldIdSource.getInstance());
	public static final FieldInfo BONUS_FIELD            = new FieldInfo("0D983A777272C899F0B3CD9DF60AA743", (byte) 8 , (short) 171, FieldIdSource.getInstance());
	public static final FieldInfo STEPS_FIELD            = new FieldInfo("65937E5024A7FF653ADC4E702FAA70C1", (byte) 8 , (short) 180, FieldIdSource.getInstance());
	public static final FieldInfo COOKIE_FIELD           = new FieldInfo("1DD9593094D71A40319607E5EABAD770", (byte) 11, (short) 181, FieldIdSource.getInstance());
	public static final FieldInfo SIGNATURE_FIELD        = new FieldInfo("47B4FCC1369878797385DC38915DA5BA", (byte) 11, (short) 182, FieldIdSource.getInstance());
	/**
	 * Highest id in the batch; writeTo emits it last, just before writeFieldStop.
	 */
	public static final FieldInfo FLAGS_FIELD            = new FieldInfo("48759018BF1C00E294852FECCF4D1525", (byte) 8 , (short) 200, FieldIdSource.getInstance());
	/**
	 * Declared type 15 (list). writeTo gives each element type 12, so every element is an AnalyticsEvent
	 * struct.
	 */
	public static final FieldInfo ITEMS_FIELD            = new FieldInfo("FAE2B82C0EA8D7FDC4334DB863CE3F2C", (byte) 15, (short) 21 , FieldIdSource.getInstance());

  /**
   * Numeric fields start at 0 (0.0 for the two doubles). Apart from priority, writeTo and toJson
   * emit them whether or not a setter or reader ever touched them, so a fresh instance still
   * writes count, size, port and the rest as 0.
   */
  private long                    timestamp;
  private String                  name;
  private String                  label;
  private String                  description;
  private int                     count;
  private String                  url;
  private int                     size;
  private String                  mimeType;
  private long                    start;
  private long                    end;
  private String                  host;
  private int                     port;
  private String                  path;
  private long                    offset;
  private long                    length;
  private String                  owner;
  private String                  group;
  private String                  key;
  private String                  token;
  private String                  email;
  private String                  phone;
  private int                     level;
  private String                  region;
  private String                  zone;
  private String                  code;
  private String                  message;
  private int                     retries;
  private int                     timeout;
  private String                  locale;
  private String                  device;
  private String                  platform;
  private String                  version;
  private String                  build;
  private String                  source;
  private String                  target;
  private int                     priority;
  private String                  reason;
  private String                  category;
  private String                  tag;
  private String                  suffix;
  private String                  prefix;
  private String                  hash;
  /**
   * Compared in isEqualTo with ==, so a NaN value never equals anything, itself included, while
   * 0.0 and -0.0 compare equal.
   */
  private double                  latitude;
  private double                  longitude;
  private String                  comment;
  private int                     rating;
  private String                  notes;
  private int                     width;
  private int                     height;
  private int                     depth;
  private int                     weight;
  private int                     limit;
  private int                     quota;
  private int                     batch;
  private int                     score;
  private int                     rank;
  private int                     bonus;
  private int                     steps;
  private String                  cookie;
  private String                  signature;
  private int                     flags;
  /**
   * Raw Vector that writeTo, toJson and isEqualTo expect to hold only AnalyticsEvent objects. Null
   * means absent, and an empty Vector counts as present.
   */
  private Vector					items;
  /**
   * One slot per numeric field, indexed in this order: 0 timestamp, 1 count, 2 size, 3 start, 4
   * end, 5 port, 6 offset, 7 length, 8 level, 9 retries, 10 timeout, 11 priority, 12 latitude, 13
   * longitude, 14 rating, 15 width, 16 height, 17 depth, 18 weight, 19 limit, 20 quota, 21 batch,
   * 22 score, 23 rank, 24 bonus, 25 steps, 26 flags. Each instance gets its own array with every
   * slot false.
   */
  private boolean presenceBits[] = new boolean[27];

  /**
   * Raises bit 0 as well. writeTo, toJson and isEqualTo use timestamp directly, so an instance
   * that never called this still writes and compares timestamp 0.
   */
  public void setTimestamp(long a_value) {
    this.timestamp = a_value;
    this.setPresenceBit0(true);
  }

  /**
   * Passing null makes name absent again: hasName turns false, both writers drop the field, and
   * isEqualTo accepts the pair only if the other side is null too.
   */
  public void setName(String a_value) {
    this.name = a_value;
  }

  /**
   * Same null test that writeTo and toJson apply, so this answers whether name would be emitted by
   * either writer.
   */
  public boolean hasName() {
    return (name != null);
  }

  /**
   * Stores the reference as given; neither this setter nor the writers trim or check the text.
   */
  public void setLabel(String a_value) {
    this.label = a_value;
  }

  public boolean hasLabel() {
    return (label != null);
  }

  public void setDescription(String a_value) {
    this.description = a_value;
  }

  /**
   * True for any non-null description, and isEqualTo then compares it with String.equals, which is
   * case-sensitive.
   */
  public boolean hasDescription() {
    return (description != null);
  }

  /**
   * Sets bit 1. Even without this call count is written and compared as 0, so whoever reads the
   * data cannot tell an explicit 0 from a count never set.
   */
  public void setCount(int a_value) {
    this.count = a_value;
    this.setPresenceBit1(true);
  }

  public void setUrl(String a_value) {
    this.url = a_value;
  }

  /**
   * Decides whether URL_FIELD appears in writeTo's output and in toJson's object.
   */
  public boolean hasUrl() {
    return (url != null);
  }

  /**
   * Sets bit 2 along with the value. writeTo emits size on every call regardless of the bit.
   */
  public void setSize(int a_value) {
    this.size = a_value;
    this.setPresenceBit2(true);
  }

  public void setMimeType(String a_value) {
    this.mimeType = a_value;
  }

  public boolean hasMimeType() {
    return (mimeType != null);
  }

  /**
   * Sets bit 3. Start and end are stored and written independently, and nothing here requires end
   * to be at or after start.
   */
  public void setStart(long a_value) {
    this.start = a_value;
    this.setPresenceBit3(true);
  }

  /**
   * Sets bit 4; writeTo emits end right after start on every call.
   */
  public void setEnd(long a_value) {
    this.end = a_value;
    this.setPresenceBit4(true);
  }

  public void setHost(String a_value) {
    this.host = a_value;
  }

  public boolean hasHost() {
    return (host != null);
  }

  /**
   * Sets bit 5. Any int is accepted, since no range is enforced before writeI32 emits it.
   */
  public void setPort(int a_value) {
    this.port = a_value;
    this.setPresenceBit5(true);
  }

  public void setPath(String a_value) {
    this.path = a_value;
  }

  public boolean hasPath() {
    return (path != null);
  }

  /**
   * Sets bit 6. Offset and length are longs, written with writeI64 and put into JSON as Long
   * values.
   */
  public void setOffset(long a_value) {
    this.offset = a_value;
    this.setPresenceBit6(true);
  }

  /**
   * Sets bit 7; length is compared by value in isEqualTo, independent of the bit.
   */
  public void setLength(long a_value) {
    this.length = a_value;
    this.setPresenceBit7(true);
  }

  public void setOwner(String a_value) {
    this.owner = a_value;
  }

  /**
   * Owner is emitted and compared only while this returns true.
   */
  public boolean hasOwner() {
    return (owner != null);
  }

  /**
   * Within this class group is assigned only by readFrom (id 121) and fromJson; this check then
   * decides whether both writers emit it.
   */
  public boolean hasGroup() {
    return (group != null);
  }

  /**
   * Key is filled only by readFrom (id 122) or fromJson; a null key is left out of both outputs.
   */
  public boolean hasKey() {
    return (key != null);
  }

  /**
   * Token is filled only by readFrom (id 123) or fromJson. When it is non-null, writeTo and toJson
   * both emit it.
   */
  public boolean hasToken() {
    return (token != null);
  }

  public void setEmail(String a_value) {
    this.email = a_value;
  }

  public boolean hasEmail() {
    return (email != null);
  }

  public void setPhone(String a_value) {
    this.phone = a_value;
  }

  public boolean hasPhone() {
    return (phone != null);
  }

  /**
   * Sets bit 8; level is written as a 32-bit value through writeI32.
   */
  public void setLevel(int a_value) {
    this.level = a_value;
    this.setPresenceBit8(true);
  }

  public void setRegion(String a_value) {
    this.region = a_value;
  }

  public boolean hasRegion() {
    return (region != null);
  }

  public void setZone(String a_value) {
    this.zone = a_value;
  }

  public boolean hasZone() {
    return (zone != null);
  }

  /**
   * Null makes the code field absent; any other value is written as a string with id 129.
   */
  public void setCode(String a_value) {
    this.code = a_value;
  }

  public boolean hasCode() {
    return (code != null);
  }

  public void setMessage(String a_value) {
    this.message = a_value;
  }

  public boolean hasMessage() {
    return (message != null);
  }

  /**
   * Sets bit 9; retries is emitted by writeTo directly before timeout.
   */
  public void setRetries(int a_value) {
    this.retries = a_value;
    this.setPresenceBit9(true);
  }

  /**
   * Sets bit 10. Like the other numeric fields except priority, timeout is emitted even when the
   * bit stays false.
   */
  public void setTimeout(int a_value) {
    this.timeout = a_value;
    this.setPresenceBit10(true);
  }

  public void setLocale(String a_value) {
    this.locale = a_value;
  }

  public boolean hasLocale() {
    return (locale != null);
  }

  /**
   * Device is assigned only by readFrom (id 135) and fromJson, and this test decides whether it is
   * emitted.
   */
  public boolean hasDevice() {
    return (device != null);
  }

  public void setPlatform(String a_value) {
    this.platform = a_value;
  }

  public boolean hasPlatform() {
    return (platform != null);
  }

  /**
   * Version is assigned only by readFrom (id 137) and fromJson. It is written when non-null and
   * compared with String.equals.
   */
  public boolean hasVersion() {
    return (version != null);
  }

  public boolean hasBuild() {
    return (build != null);
  }

  public void setSource(String a_value) {
    this.source = a_value;
  }

  public boolean hasSource() {
    return (source != null);
  }

  /**
   * Target is assigned only by readFrom (id 190) and fromJson; writeTo emits it after signature,
   * ahead of priority.
   */
  public boolean hasTarget() {
    return (target != null);
  }

  /**
   * Reads bit 11, the only presence check that uses a bit. setPriority and both readers raise it
   * and nothing in this class lowers it, so once set, priority stays present for the rest of this
   * instance's life.
   */
  public boolean hasPriority() {
    return (presenceBits[11]);
  }

  /**
   * Raising bit 11 is what makes writeTo and toJson emit priority. Example: setPriority(0) leads
   * writeTo to write field 191 with 0, while an instance that never called it writes no field 191
   * at all.
   */
  public void setPriority(int a_value) {
    this.priority = a_value;
    this.setPresenceBit11(true);
  }

  /**
   * Null removes reason from both outputs; writeTo puts it right after priority.
   */
  public void setReason(String a_value) {
    this.reason = a_value;
  }

  public boolean hasReason() {
    return (reason != null);
  }

  public void setCategory(String a_value) {
    this.category = a_value;
  }

  public boolean hasCategory() {
    return (category != null);
  }

  /**
   * Tag, like suffix, prefix and hash below, is assigned only by readFrom or fromJson, and this
   * null test gates its output.
   */
  public boolean hasTag() {
    return (tag != null);
  }

  public boolean hasSuffix() {
    return (suffix != null);
  }

  public boolean hasPrefix() {
    return (prefix != null);
  }

  public boolean hasHash() {
    return (hash != null);
  }

  /**
   * Null makes comment absent; otherwise writeTo emits it right after longitude.
   */
  public void setComment(String a_value) {
    this.comment = a_value;
  }

  public boolean hasComment() {
    return (comment != null);
  }

  /**
   * Sets bit 14; rating is written as an int through writeI32.
   */
  public void setRating(int a_value) {
    this.rating = a_value;
    this.setPresenceBit14(true);
  }

  public void setNotes(String a_value) {
    this.notes = a_value;
  }

  public boolean hasNotes() {
    return (notes != null);
  }

  /**
   * Sets bit 15; width, height and depth are written one after another by writeTo.
   */
  public void setWidth(int a_value) {
    this.width = a_value;
    this.setPresenceBit15(true);
  }

  public void setHeight(int a_value) {
    this.height = a_value;
    this.setPresenceBit16(true);
  }

  public void setDepth(int a_value) {
    this.depth = a_value;
    this.setPresenceBit17(true);
  }

  /**
   * Sets bit 18. No unit or range is checked here.
   */
  public void setWeight(int a_value) {
    this.weight = a_value;
    this.setPresenceBit18(true);
  }

  /**
   * Sets bit 19, which like most bits does not change whether limit is written.
   */
  public void setLimit(int a_value) {
    this.limit = a_value;
    this.setPresenceBit19(true);
  }

  public void setQuota(int a_value) {
    this.quota = a_value;
    this.setPresenceBit20(true);
  }

  /**
   * Sets bit 21; batch is a plain int field of this object and has no link to the items Vector.
   */
  public void setBatch(int a_value) {
    this.batch = a_value;
    this.setPresenceBit21(true);
  }

  public void setScore(int a_value) {
    this.score = a_value;
    this.setPresenceBit22(true);
  }

  /**
   * Sets bit 23; rank is compared by value in isEqualTo, independent of the bit.
   */
  public void setRank(int a_value) {
    this.rank = a_value;
    this.setPresenceBit23(true);
  }

  public void setBonus(int a_value) {
    this.bonus = a_value;
    this.setPresenceBit24(true);
  }

  /**
   * Sets bit 25; steps is the last numeric field writeTo emits before cookie and signature.
   */
  public void setSteps(int a_value) {
    this.steps = a_value;
    this.setPresenceBit25(true);
  }

  public void setCookie(String a_value) {
    this.cookie = a_value;
  }

  public boolean hasCookie() {
    return (cookie != null);
  }

  /**
   * Null removes signature from both outputs. No check ties its value to any other field.
   */
  public void setSignature(String a_value) {
    this.signature = a_value;
  }

  public boolean hasSignature() {
    return (signature != null);
  }

  /**
   * Sets bit 26. Flags is written last by writeTo and toJson on every call.
   */
  public void setFlags(int a_value) {
    this.flags = a_value;
    this.setPresenceBit26(true);
  }

  /**
   * An empty Vector counts as present: writeTo then emits a list of size 0, and isEqualTo treats
   * it as different from null items.
   */
  public boolean hasItems() {
     return (this.items != null); 
  }

  /**
   * Keeps the caller's Vector itself, so later additions or removals by the caller show up in this
   * batch; null makes items absent.
   */
  public void setItems(Vector items) {
     this.items = items;
  }

  // For Serialization
  @Override
  public void readFrom(Protocol sp) throws DataException {
    // Only fields found in the stream are assigned. Any field not in the stream keeps the value
    // and presence bit this instance already had, because nothing is reset first.
    sp.readStructBegin();

    // Reads one field header per pass until the stop header arrives; a stream without one keeps
    // reading until the Protocol itself fails.
    while (true) {
      // The header supplies the field's id and type code; both are checked before any value is
      // read.
      FieldInfo _field = sp.readFieldBegin();

      // type 0 marks the end of the struct
      if (_field.type == 0) {
        break;
      }

      // Dispatches on the id alone, so the order of the cases below is irrelevant and fields may
      // arrive in any order.
      switch (_field.id) {
        case 1: {
          // Reading a value of the wrong type would misalign the stream, so a type mismatch goes
          // to ProtocolSkipper instead. Example: id 1 arriving as type 11 is skipped, and
          // timestamp and bit 0 stay as they were.
          if (_field.type == 10) {
            this.timestamp = sp.readI64();
            this.setPresenceBit0(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Items arrive as a list, type 15, under id 21.
        case 21: {
          if (_field.type == 15) {
            ListHeader listHeader = sp.readListBegin();

            // Replaces any earlier items rather than appending. A list header of size 0 leaves an
            // empty Vector, which counts as present.
            this.items = new Vector();
            // The count comes straight from the list header; each pass reads one complete element
            // struct.
            for (int i = 0; i < listHeader.size; ++i) {
              // Each element is read as an AnalyticsEvent struct. The list's element type from the header is
              // not checked.
              AnalyticsEvent item = new AnalyticsEvent();
              // Each element reads itself, consuming its fields up to its own end before the next
              // element starts.
              item.readFrom(sp);
              this.items.addElement(item);
            }
            // Closes the list before readFieldEnd below closes the enclosing field.
            sp.readListEnd();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Flags (id 200) sets bit 26 when it arrives with type 8.
        case 200: {
          if (_field.type == 8) {
            this.flags = sp.readI32();
            this.setPresenceBit26(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // A string field sets no presence bit; assigning the value is what makes hasName true.
        case 101: {
          if (_field.type == 11) {
            this.name = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 102: {
          if (_field.type == 11) {
            this.label = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 103: {
          if (_field.type == 11) {
            this.description = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Count must arrive as type 8, an int, and reading it also raises bit 1.
        case 104: {
          if (_field.type == 8) {
            this.count = sp.readI32();
            this.setPresenceBit1(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 105: {
          if (_field.type == 11) {
            this.url = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 106: {
          if (_field.type == 8) {
            this.size = sp.readI32();
            this.setPresenceBit2(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 107: {
          if (_field.type == 11) {
            this.mimeType = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 108: {
          if (_field.type == 10) {
            this.start = sp.readI64();
            this.setPresenceBit3(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 109: {
          if (_field.type == 10) {
            this.end = sp.readI64();
            this.setPresenceBit4(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 110: {
          if (_field.type == 11) {
            this.host = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Port uses id 112. No field uses id 111, so a field with that id would fall to the
        // default case.
        case 112: {
          if (_field.type == 8) {
            this.port = sp.readI32();
            this.setPresenceBit5(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 113: {
          if (_field.type == 11) {
            this.path = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 114: {
          if (_field.type == 10) {
            this.offset = sp.readI64();
            this.setPresenceBit6(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 115: {
          if (_field.type == 10) {
            this.length = sp.readI64();
            this.setPresenceBit7(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 120: {
          if (_field.type == 11) {
            this.owner = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 121: {
          if (_field.type == 11) {
            this.group = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 122: {
          if (_field.type == 11) {
            this.key = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 123: {
          if (_field.type == 11) {
            this.token = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 124: {
          if (_field.type == 11) {
            this.email = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 125: {
          if (_field.type == 11) {
            this.phone = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Level (126) is read as an int and raises bit 8.
        case 126: {
          if (_field.type == 8) {
            this.level = sp.readI32();
            this.setPresenceBit8(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 127: {
          if (_field.type == 11) {
            this.region = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 128: {
          if (_field.type == 11) {
            this.zone = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 129: {
          if (_field.type == 11) {
            this.code = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 130: {
          if (_field.type == 11) {
            this.message = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 131: {
          if (_field.type == 8) {
            this.retries = sp.readI32();
            this.setPresenceBit9(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 132: {
          if (_field.type == 8) {
            this.timeout = sp.readI32();
            this.setPresenceBit10(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 133: {
          if (_field.type == 11) {
            this.locale = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 135: {
          if (_field.type == 11) {
            this.device = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 136: {
          if (_field.type == 11) {
            this.platform = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 137: {
          if (_field.type == 11) {
            this.version = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 138: {
          if (_field.type == 11) {
            this.build = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 139: {
          if (_field.type == 11) {
            this.source = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 190: {
          if (_field.type == 11) {
            this.target = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // A stream that carries field 191 leaves hasPriority true afterwards, so a later writeTo
        // or toJson emits priority again.
        case 191: {
          if (_field.type == 8) {
            this.priority = sp.readI32();
            this.setPresenceBit11(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 192: {
          if (_field.type == 11) {
            this.reason = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 140: {
          if (_field.type == 11) {
            this.category = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 141: {
          if (_field.type == 11) {
            this.tag = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 142: {
          if (_field.type == 11) {
            this.suffix = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 143: {
          if (_field.type == 11) {
            this.prefix = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 144: {
          if (_field.type == 11) {
            this.hash = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Latitude must be type 4, a double; readFrom and fromJson are the only places in this
        // class that raise bit 12.
        case 145: {
          if (_field.type == 4) {
            this.latitude = sp.readDouble();
            this.setPresenceBit12(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Longitude uses id 146 and raises bit 13 through the same type-4 check.
        case 146: {
          if (_field.type == 4) {
            this.longitude = sp.readDouble();
            this.setPresenceBit13(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 147: {
          if (_field.type == 11) {
            this.comment = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Rating (160) begins a second range of ids after the 140s; it raises bit 14.
        case 160: {
          if (_field.type == 8) {
            this.rating = sp.readI32();
            this.setPresenceBit14(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 161: {
          if (_field.type == 11) {
            this.notes = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 162: {
          if (_field.type == 8) {
            this.width = sp.readI32();
            this.setPresenceBit15(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 163: {
          if (_field.type == 8) {
            this.height = sp.readI32();
            this.setPresenceBit16(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 164: {
          if (_field.type == 8) {
            this.depth = sp.readI32();
            this.setPresenceBit17(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 165: {
          if (_field.type == 8) {
            this.weight = sp.readI32();
            this.setPresenceBit18(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 166: {
          if (_field.type == 8) {
            this.limit = sp.readI32();
            this.setPresenceBit19(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 167: {
          if (_field.type == 8) {
            this.quota = sp.readI32();
            this.setPresenceBit20(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 168: {
          if (_field.type == 8) {
            this.batch = sp.readI32();
            this.setPresenceBit21(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 169: {
          if (_field.type == 8) {
            this.score = sp.readI32();
            this.setPresenceBit22(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 170: {
          if (_field.type == 8) {
            this.rank = sp.readI32();
            this.setPresenceBit23(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 171: {
          if (_field.type == 8) {
            this.bonus = sp.readI32();
            this.setPresenceBit24(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Steps uses id 180, after the 160s and 170s, and raises bit 25.
        case 180: {
          if (_field.type == 8) {
            this.steps = sp.readI32();
            this.setPresenceBit25(true);
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 181: {
          if (_field.type == 11) {
            this.cookie = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        case 182: {
          if (_field.type == 11) {
            this.signature = sp.readString();
          } else {
            ProtocolSkipper.skip(sp, _field.type);
          }
          break;
        }

        // Unknown ids are skipped by type, so data carrying fields this class does not know still
        // parses.
        default: {
          ProtocolSkipper.skip(sp, _field.type);
          break;
        }

      }
      // Runs after every field, whether it was read or skipped, so each readFieldBegin is matched.
      sp.readFieldEnd();
    }
    // Reached only after the stop header breaks the loop.
    sp.readStructEnd();
    // Runs after all fields are assigned, the same hook that every writer and reader here invokes.
    clear();
  }

  @Override
  public void fromJson(JSONObject oDataDef) throws DataException {
    // Runs before any key is read, the same hook that the other readers and writers invoke.
    clear();
    // Every failure inside, whether from org.json or from a field's own parsing, comes out as a
    // DataException wrapping the original exception.
    try {
      // A missing key leaves timestamp and bit 0 as they were. A present key whose value org.json
      // cannot read as a number yields 0, yet bit 0 is still raised because has() was true.
      if (oDataDef.has(TIMESTAMP_FIELD.getName())) {
        timestamp = oDataDef.optLong(TIMESTAMP_FIELD.getName());
        this.setPresenceBit0(true);
      }

      // Items are replaced only when the key exists; otherwise the current Vector, or null,
      // remains.
      if (oDataDef.has(ITEMS_FIELD.getName())) {
        // If the value is not a JSON array this gives null, and the length call below throws; the
        // catch at the end wraps that in DataException.
        JSONArray array = oDataDef.optJSONArray(ITEMS_FIELD.getName());
        // Sized to the array's length; every index produces exactly one AnalyticsEvent, so the
        // Vector ends with that many elements.
        this.items = new Vector(array.length());
        // Elements keep their array order, which matters later because isEqualTo compares items as
        // ordered Vectors.
        for (int i = 0; i < array.length(); ++i) {
          AnalyticsEvent item = new AnalyticsEvent();
          // A non-object element gives null here, and that null is passed straight to
          // AnalyticsEvent.fromJson.
          JSONObject itemJson = array.optJSONObject(i);
          item.fromJson(itemJson);
          this.items.addElement(item);
        }
      }

      // Only the key's presence is checked here; optString supplies the value, and the field
      // counts as present from then on.
      if (oDataDef.has(NAME_FIELD.getName())) {
        name = oDataDef.optString(NAME_FIELD.getName());
      }

      if (oDataDef.has(LABEL_FIELD.getName())) {
        label = oDataDef.optString(LABEL_FIELD.getName());
      }

      if (oDataDef.has(DESCRIPTION_FIELD.getName())) {
        description = oDataDef.optString(DESCRIPTION_FIELD.getName());
      }

      // Count is read with optInt and raises bit 1, mirroring readFrom's id-104 case.
      if (oDataDef.has(COUNT_FIELD.getName())) {
        count = oDataDef.optInt(COUNT_FIELD.getName());
        this.setPresenceBit1(true);
      }

      if (oDataDef.has(URL_FIELD.getName())) {
        url = oDataDef.optString(URL_FIELD.getName());
      }

      if (oDataDef.has(SIZE_FIELD.getName())) {
        size = oDataDef.optInt(SIZE_FIELD.getName());
        this.setPresenceBit2(true);
      }

      if (oDataDef.has(MIME_TYPE_FIELD.getName())) {
        mimeType = oDataDef.optString(MIME_TYPE_FIELD.getName());
      }

      if (oDataDef.has(START_FIELD.getName())) {
        start = oDataDef.optLong(START_FIELD.getName());
        this.setPresenceBit3(true);
      }

      if (oDataDef.has(END_FIELD.getName())) {
        end = oDataDef.optLong(END_FIELD.getName());
        this.setPresenceBit4(true);
      }

      if (oDataDef.has(HOST_FIELD.getName())) {
        host = oDataDef.optString(HOST_FIELD.getName());
      }

      // Port reads as an int and raises bit 5; whatever optInt returns is stored without a range
      // check.
      if (oDataDef.has(PORT_FIELD.getName())) {
        port = oDataDef.optInt(PORT_FIELD.getName());
        this.setPresenceBit5(true);
      }

      if (oDataDef.has(PATH_FIELD.getName())) {
        path = oDataDef.optString(PATH_FIELD.getName());
      }

      if (oDataDef.has(OFFSET_FIELD.getName())) {
        offset = oDataDef.optLong(OFFSET_FIELD.getName());
        this.setPresenceBit6(true);
      }

      if (oDataDef.has(LENGTH_FIELD.getName())) {
        length = oDataDef.optLong(LENGTH_FIELD.getName());
        this.setPresenceBit7(true);
      }

      if (oDataDef.has(OWNER_FIELD.getName())) {
        owner = oDataDef.optString(OWNER_FIELD.getName());
      }

      if (oDataDef.has(GROUP_FIELD.getName())) {
        group = oDataDef.optString(GROUP_FIELD.getName());
      }

      if (oDataDef.has(KEY_FIELD.getName())) {
        key = oDataDef.optString(KEY_FIELD.getName());
      }

      if (oDataDef.has(TOKEN_FIELD.getName())) {
        token = oDataDef.optString(TOKEN_FIELD.getName());
      }

      if (oDataDef.has(EMAIL_FIELD.getName())) {
        email = oDataDef.optString(EMAIL_FIELD.getName());
      }

      if (oDataDef.has(PHONE_FIELD.getName())) {
        phone = oDataDef.optString(PHONE_FIELD.getName());
      }

      if (oDataDef.has(LEVEL_FIELD.getName())) {
        level = oDataDef.optInt(LEVEL_FIELD.getName());
        this.setPresenceBit8(true);
      }

      if (oDataDef.has(REGION_FIELD.getName())) {
        region = oDataDef.optString(REGION_FIELD.getName());
      }

      if (oDataDef.has(ZONE_FIELD.getName())) {
        zone = oDataDef.optString(ZONE_FIELD.getName());
      }

      if (oDataDef.has(CODE_FIELD.getName())) {
        code = oDataDef.optString(CODE_FIELD.getName());
      }

      if (oDataDef.has(MESSAGE_FIELD.getName())) {
        message = oDataDef.optString(MESSAGE_FIELD.getName());
      }

      if (oDataDef.has(RETRIES_FIELD.getName())) {
        retries = oDataDef.optInt(RETRIES_FIELD.getName());
        this.setPresenceBit9(true);
      }

      if (oDataDef.has(TIMEOUT_FIELD.getName())) {
        timeout = oDataDef.optInt(TIMEOUT_FIELD.getName());
        this.setPresenceBit10(true);
      }

      if (oDataDef.has(LOCALE_FIELD.getName())) {
        locale = oDataDef.optString(LOCALE_FIELD.getName());
      }

      // Device is one of the string fields that only the two readers fill.
      if (oDataDef.has(DEVICE_FIELD.getName())) {
        device = oDataDef.optString(DEVICE_FIELD.getName());
      }

      if (oDataDef.has(PLATFORM_FIELD.getName())) {
        platform = oDataDef.optString(PLATFORM_FIELD.getName());
      }

      if (oDataDef.has(VERSION_FIELD.getName())) {
        version = oDataDef.optString(VERSION_FIELD.getName());
      }

      if (oDataDef.has(BUILD_FIELD.getName())) {
        build = oDataDef.optString(BUILD_FIELD.getName());
      }

      if (oDataDef.has(SOURCE_FIELD.getName())) {
        source = oDataDef.optString(SOURCE_FIELD.getName());
      }

      if (oDataDef.has(CATEGORY_FIELD.getName())) {
        category = oDataDef.optString(CATEGORY_FIELD.getName());
      }

      if (oDataDef.has(TAG_FIELD.getName())) {
        tag = oDataDef.optString(TAG_FIELD.getName());
      }

      if (oDataDef.has(SUFFIX_FIELD.getName())) {
        suffix = oDataDef.optString(SUFFIX_FIELD.getName());
      }

      if (oDataDef.has(PREFIX_FIELD.getName())) {
        prefix = oDataDef.optString(PREFIX_FIELD.getName());
      }

      if (oDataDef.has(HASH_FIELD.getName())) {
        hash = oDataDef.optString(HASH_FIELD.getName());
      }

      // Latitude and longitude are read with optDouble and raise bits 12 and 13.
      if (oDataDef.has(LATITUDE_FIELD.getName())) {
        latitude = oDataDef.optDouble(LATITUDE_FIELD.getName());
        this.setPresenceBit12(true);
      }

      if (oDataDef.has(LONGITUDE_FIELD.getName())) {
        longitude = oDataDef.optDouble(LONGITUDE_FIELD.getName());
        this.setPresenceBit13(true);
      }

      if (oDataDef.has(COMMENT_FIELD.getName())) {
        comment = oDataDef.optString(COMMENT_FIELD.getName());
      }

      if (oDataDef.has(RATING_FIELD.getName())) {
        rating = oDataDef.optInt(RATING_FIELD.getName());
        this.setPresenceBit14(true);
      }

      if (oDataDef.has(NOTES_FIELD.getName())) {
        notes = oDataDef.optString(NOTES_FIELD.getName());
      }

      if (oDataDef.has(WIDTH_FIELD.getName())) {
        width = oDataDef.optInt(WIDTH_FIELD.getName());
        this.setPresenceBit15(true);
      }

      if (oDataDef.has(HEIGHT_FIELD.getName())) {
        height = oDataDef.optInt(HEIGHT_FIELD.getName());
        this.setPresenceBit16(true);
      }

      if (oDataDef.has(DEPTH_FIELD.getName())) {
        depth = oDataDef.optInt(DEPTH_FIELD.getName());
        this.setPresenceBit17(true);
      }

      if (oDataDef.has(WEIGHT_FIELD.getName())) {
        weight = oDataDef.optInt(WEIGHT_FIELD.getName());
        this.setPresenceBit18(true);
      }

      if (oDataDef.has(LIMIT_FIELD.getName())) {
        limit = oDataDef.optInt(LIMIT_FIELD.getName());
        this.setPresenceBit19(true);
      }

      if (oDataDef.has(QUOTA_FIELD.getName())) {
        quota = oDataDef.optInt(QUOTA_FIELD.getName());
        this.setPresenceBit20(true);
      }

      if (oDataDef.has(BATCH_FIELD.getName())) {
        batch = oDataDef.optInt(BATCH_FIELD.getName());
        this.setPresenceBit21(true);
      }

      if (oDataDef.has(SCORE_FIELD.getName())) {
        score = oDataDef.optInt(SCORE_FIELD.getName());
        this.setPresenceBit22(true);
      }

      if (oDataDef.has(RANK_FIELD.getName())) {
        rank = oDataDef.optInt(RANK_FIELD.getName());
        this.setPresenceBit23(true);
      }

      if (oDataDef.has(BONUS_FIELD.getName())) {
        bonus = oDataDef.optInt(BONUS_FIELD.getName());
        this.setPresenceBit24(true);
      }

      if (oDataDef.has(STEPS_FIELD.getName())) {
        steps = oDataDef.optInt(STEPS_FIELD.getName());
        this.setPresenceBit25(true);
      }

      if (oDataDef.has(COOKIE_FIELD.getName())) {
        cookie = oDataDef.optString(COOKIE_FIELD.getName());
      }

      if (oDataDef.has(SIGNATURE_FIELD.getName())) {
        signature = oDataDef.optString(SIGNATURE_FIELD.getName());
      }

      // Target, priority and reason come near the end here but near the middle of readFrom's
      // switch; each key is independent, so the order does not matter.
      if (oDataDef.has(TARGET_FIELD.getName())) {
        target = oDataDef.optString(TARGET_FIELD.getName());
      }

      // Only a present key raises bit 11. An object without this key leaves priority absent, or as
      // it was, so toJson will not emit it.
      if (oDataDef.has(PRIORITY_FIELD.getName())) {
        priority = oDataDef.optInt(PRIORITY_FIELD.getName());
        this.setPresenceBit11(true);
      }

      if (oDataDef.has(REASON_FIELD.getName())) {
        reason = oDataDef.optString(REASON_FIELD.getName());
      }

      // Flags closes the key checks and raises bit 26.
      if (oDataDef.has(FLAGS_FIELD.getName())) {
        flags = oDataDef.optInt(FLAGS_FIELD.getName());
        this.setPresenceBit26(true);
      }

    } catch (Exception _ex) {
      // The original exception becomes the cause, so callers see a single exception type whatever
      // failed.
      throw new DataException(_ex);
    }
  }

  // write an object to a simple protocol
  @Override
  public void writeTo(Protocol sp) throws DataException {
    // Runs before anything is written, the same hook used by every reader and writer here.
    clear();
    // Emission order here is timestamp, items, then the named fields from id 101 upward, with the
    // 190s before flags (200), which comes last. Readers match by id, so this order does not
    // affect decoding.
    sp.writeStructBegin(STRUCT_DESC);
    // Written on every call, with no presence check.
    sp.writeFieldBegin(TIMESTAMP_FIELD);
    sp.writeI64(timestamp);
    sp.writeFieldEnd();
    // Null items emit nothing, but an empty Vector still emits field 21 with a zero-length list.
    if (items != null) {
      sp.writeFieldBegin(ITEMS_FIELD);

      // Declares element type 12 and the current size. The loop below must write exactly that many
      // structs, so the Vector must not change while this runs.
      sp.writeListBegin(new ListHeader((byte) 12, items.size()));
      for (Enumeration en = items.elements(); en.hasMoreElements();) { 
      // Every element must be an AnalyticsEvent; anything else fails with ClassCastException, which this
      // method does not wrap.
      AnalyticsEvent item = (AnalyticsEvent) en.nextElement();
        // Each element writes its own complete struct, nested inside this list.
        item.writeTo(sp);
      }
      // The list end comes before the field end, the reverse of the order in which they were
      // opened.
      sp.writeListEnd();
      sp.writeFieldEnd();
    }
    // String fields follow one pattern: emitted only when non-null, each wrapped in its own
    // writeFieldBegin and writeFieldEnd.
    if (name != null) {
      sp.writeFieldBegin(NAME_FIELD);
      sp.writeString(name);
      sp.writeFieldEnd();
    }
    if (label != null) {
      sp.writeFieldBegin(LABEL_FIELD);
      sp.writeString(label);
      sp.writeFieldEnd();
    }
    if (description != null) {
      sp.writeFieldBegin(DESCRIPTION_FIELD);
      sp.writeString(description);
      sp.writeFieldEnd();
    }
    // Written even if setCount was never called. Example: a fresh instance writes field 104 as 0,
    // and reading it back raises bit 1, which the original never had.
    sp.writeFieldBegin(COUNT_FIELD);
    sp.writeI32(count);
    sp.writeFieldEnd();
    if (url != null) {
      sp.writeFieldBegin(URL_FIELD);
      sp.writeString(url);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(SIZE_FIELD);
    sp.writeI32(size);
    sp.writeFieldEnd();
    if (mimeType != null) {
      sp.writeFieldBegin(MIME_TYPE_FIELD);
      sp.writeString(mimeType);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(START_FIELD);
    sp.writeI64(start);
    sp.writeFieldEnd();
    sp.writeFieldBegin(END_FIELD);
    sp.writeI64(end);
    sp.writeFieldEnd();
    if (host != null) {
      sp.writeFieldBegin(HOST_FIELD);
      sp.writeString(host);
      sp.writeFieldEnd();
    }
    // Port is written unconditionally, so every encoded batch carries field 112.
    sp.writeFieldBegin(PORT_FIELD);
    sp.writeI32(port);
    sp.writeFieldEnd();
    if (path != null) {
      sp.writeFieldBegin(PATH_FIELD);
      sp.writeString(path);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(OFFSET_FIELD);
    sp.writeI64(offset);
    sp.writeFieldEnd();
    sp.writeFieldBegin(LENGTH_FIELD);
    sp.writeI64(length);
    sp.writeFieldEnd();
    if (owner != null) {
      sp.writeFieldBegin(OWNER_FIELD);
      sp.writeString(owner);
      sp.writeFieldEnd();
    }
    if (group != null) {
      sp.writeFieldBegin(GROUP_FIELD);
      sp.writeString(group);
      sp.writeFieldEnd();
    }
    if (key != null) {
      sp.writeFieldBegin(KEY_FIELD);
      sp.writeString(key);
      sp.writeFieldEnd();
    }
    if (token != null) {
      sp.writeFieldBegin(TOKEN_FIELD);
      sp.writeString(token);
      sp.writeFieldEnd();
    }
    if (email != null) {
      sp.writeFieldBegin(EMAIL_FIELD);
      sp.writeString(email);
      sp.writeFieldEnd();
    }
    if (phone != null) {
      sp.writeFieldBegin(PHONE_FIELD);
      sp.writeString(phone);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(LEVEL_FIELD);
    sp.writeI32(level);
    sp.writeFieldEnd();
    if (region != null) {
      sp.writeFieldBegin(REGION_FIELD);
      sp.writeString(region);
      sp.writeFieldEnd();
    }
    if (zone != null) {
      sp.writeFieldBegin(ZONE_FIELD);
      sp.writeString(zone);
      sp.writeFieldEnd();
    }
    if (code != null) {
      sp.writeFieldBegin(CODE_FIELD);
      sp.writeString(code);
      sp.writeFieldEnd();
    }
    if (message != null) {
      sp.writeFieldBegin(MESSAGE_FIELD);
      sp.writeString(message);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(RETRIES_FIELD);
    sp.writeI32(retries);
    sp.writeFieldEnd();
    sp.writeFieldBegin(TIMEOUT_FIELD);
    sp.writeI32(timeout);
    sp.writeFieldEnd();
    if (locale != null) {
      sp.writeFieldBegin(LOCALE_FIELD);
      sp.writeString(locale);
      sp.writeFieldEnd();
    }
    if (device != null) {
      sp.writeFieldBegin(DEVICE_FIELD);
      sp.writeString(device);
      sp.writeFieldEnd();
    }
    if (platform != null) {
      sp.writeFieldBegin(PLATFORM_FIELD);
      sp.writeString(platform);
      sp.writeFieldEnd();
    }
    if (version != null) {
      sp.writeFieldBegin(VERSION_FIELD);
      sp.writeString(version);
      sp.writeFieldEnd();
    }
    if (build != null) {
      sp.writeFieldBegin(BUILD_FIELD);
      sp.writeString(build);
      sp.writeFieldEnd();
    }
    if (source != null) {
      sp.writeFieldBegin(SOURCE_FIELD);
      sp.writeString(source);
      sp.writeFieldEnd();
    }
    if (category != null) {
      sp.writeFieldBegin(CATEGORY_FIELD);
      sp.writeString(category);
      sp.writeFieldEnd();
    }
    if (tag != null) {
      sp.writeFieldBegin(TAG_FIELD);
      sp.writeString(tag);
      sp.writeFieldEnd();
    }
    if (suffix != null) {
      sp.writeFieldBegin(SUFFIX_FIELD);
      sp.writeString(suffix);
      sp.writeFieldEnd();
    }
    if (prefix != null) {
      sp.writeFieldBegin(PREFIX_FIELD);
      sp.writeString(prefix);
      sp.writeFieldEnd();
    }
    if (hash != null) {
      sp.writeFieldBegin(HASH_FIELD);
      sp.writeString(hash);
      sp.writeFieldEnd();
    }
    // Both coordinates are always written as doubles, 0.0 when never set.
    sp.writeFieldBegin(LATITUDE_FIELD);
    sp.writeDouble(latitude);
    sp.writeFieldEnd();
    sp.writeFieldBegin(LONGITUDE_FIELD);
    sp.writeDouble(longitude);
    sp.writeFieldEnd();
    if (comment != null) {
      sp.writeFieldBegin(COMMENT_FIELD);
      sp.writeString(comment);
      sp.writeFieldEnd();
    }
    sp.writeFieldBegin(RATING_FIELD);
    sp.writeI32(rating);
    sp.writeFieldEnd();
    if (notes != null) {
      sp.writeFieldBegin(NOTES_FIELD);
      sp.writeString(notes);
      sp.writeFieldEnd();
    }
    // Width through steps form a run of eleven int fields, each emitted on every call.
    sp.writeFieldBegin(WIDTH_FIELD);
    sp.writeI32(width);
    sp.writeFieldEnd();
    sp.writeFieldBegin(HEIGHT_FIELD);
    sp.writeI32(height);
    sp.writeFieldEnd();
    sp.writeFieldBegin(DEPTH_FIELD);
    sp.writeI32(depth);
    sp.writeFieldEnd();
    sp.writeFieldBegin(WEIGHT_FIELD);
    sp.writeI32(weight);
    sp.writeFieldEnd();
    sp.writeFieldBegin(LIMIT_FIELD);
    sp.writeI32(limit);
    sp.writeFieldEnd();
    sp.writeFieldBegin(QUOTA_FIELD);
    sp.writeI32(quota);
    sp.writeFieldEnd();
    sp.writeFieldBegin(BATCH_FIELD);
    sp.writeI32(batch);
    sp.writeFieldEnd();
    sp.writeFieldBegin(SCORE_FIELD);
    sp.writeI32(score);
    sp.writeFieldEnd();
    sp.writeFieldBegin(RANK_FIELD);
    sp.writeI32(rank);
    sp.writeFieldEnd();
    sp.writeFieldBegin(BONUS_FIELD);
    sp.writeI32(bonus);
    sp.writeFieldEnd();
    sp.writeFieldBegin(STEPS_FIELD);
    sp.writeI32(steps);
    sp.writeFieldEnd();
    if (cookie != null) {
      sp.writeFieldBegin(COOKIE_FIELD);
      sp.writeString(cookie);
      sp.writeFieldEnd();
    }
    if (signature != null) {
      sp.writeFieldBegin(SIGNATURE_FIELD);
      sp.writeString(signature);
      sp.writeFieldEnd();
    }
    // Target comes after signature because emission follows this method's order, not id order.
    if (target != null) {
      sp.writeFieldBegin(TARGET_FIELD);
      sp.writeString(target);
      sp.writeFieldEnd();
    }
    // The only numeric field gated on its bit. Example: two instances that differ only in whether
    // setPriority(0) was called produce different streams.
    if (hasPriority()) {
      sp.writeFieldBegin(PRIORITY_FIELD);
      sp.writeI32(priority);
      sp.writeFieldEnd();
    }
    if (reason != null) {
      sp.writeFieldBegin(REASON_FIELD);
      sp.writeString(reason);
      sp.writeFieldEnd();
    }
    // Flags is always written, even as 0.
    sp.writeFieldBegin(FLAGS_FIELD);
    sp.writeI32(flags);
    sp.writeFieldEnd();
    // Must come after the last field and before writeStructEnd; readFrom keeps looping until it
    // meets a field header of type 0.
    sp.writeFieldStop();
    // Closes the struct opened by writeStructBegin at the top of this method.
    sp.writeStructEnd();
  }

  @Override
  public void toJson(JSONObject oDataDef) throws DataException {
    // Runs before any key is put, as in the other readers and writers.
    clear();
    try {
      // Keys are put into the caller's object, so existing keys with these names are replaced and
      // unrelated keys are kept.
      oDataDef.put(TIMESTAMP_FIELD.getName(), new Long(this.timestamp));

      // Null items put no key. A key already present under this name in the caller's object then
      // stays as it was.
      if (this.items != null) {
        JSONArray array = new JSONArray();

        for (Enumeration en = items.elements(); en.hasMoreElements();) { 
        AnalyticsEvent item = (AnalyticsEvent) en.nextElement();
          // A fresh object per element, filled by that element's own toJson and appended in Vector
          // order.
          JSONObject itemJson = new JSONObject();
          item.toJson(itemJson);
          array.put(itemJson);
        }
        // The array is put only after every element has converted; if one throws, no items key is
        // added.
        oDataDef.put(ITEMS_FIELD.getName(), array);
      }

      // Null strings put no key, which is how toJson reports absence; fromJson then leaves such
      // fields untouched.
      if (this.name != null) {
        oDataDef.put(NAME_FIELD.getName(), this.name);
      }

      if (this.label != null) {
        oDataDef.put(LABEL_FIELD.getName(), this.label);
      }

      if (this.description != null) {
        oDataDef.put(DESCRIPTION_FIELD.getName(), this.description);
      }

      // Numeric keys are always put. Example: toJson followed by fromJson on a new instance raises
      // every numeric presence bit except priority's, even if the source never set them.
      oDataDef.put(COUNT_FIELD.getName(), new Integer(this.count));

      if (this.url != null) {
        oDataDef.put(URL_FIELD.getName(), this.url);
      }

      oDataDef.put(SIZE_FIELD.getName(), new Integer(this.size));

      if (this.mimeType != null) {
        oDataDef.put(MIME_TYPE_FIELD.getName(), this.mimeType);
      }

      oDataDef.put(START_FIELD.getName(), new Long(this.start));

      oDataDef.put(END_FIELD.getName(), new Long(this.end));

      if (this.host != null) {
        oDataDef.put(HOST_FIELD.getName(), this.host);
      }

      oDataDef.put(PORT_FIELD.getName(), new Integer(this.port));

      if (this.path != null) {
        oDataDef.put(PATH_FIELD.getName(), this.path);
      }

      oDataDef.put(OFFSET_FIELD.getName(), new Long(this.offset));

      oDataDef.put(LENGTH_FIELD.getName(), new Long(this.length));

      if (this.owner != null) {
        oDataDef.put(OWNER_FIELD.getName(), this.owner);
      }

      if (this.group != null) {
        oDataDef.put(GROUP_FIELD.getName(), this.group);
      }

      if (this.key != null) {
        oDataDef.put(KEY_FIELD.getName(), this.key);
      }

      if (this.token != null) {
        oDataDef.put(TOKEN_FIELD.getName(), this.token);
      }

      if (this.email != null) {
        oDataDef.put(EMAIL_FIELD.getName(), this.email);
      }

      if (this.phone != null) {
        oDataDef.put(PHONE_FIELD.getName(), this.phone);
      }

      oDataDef.put(LEVEL_FIELD.getName(), new Integer(this.level));

      if (this.region != null) {
        oDataDef.put(REGION_FIELD.getName(), this.region);
      }

      if (this.zone != null) {
        oDataDef.put(ZONE_FIELD.getName(), this.zone);
      }

      if (this.code != null) {
        oDataDef.put(CODE_FIELD.getName(), this.code);
      }

      if (this.message != null) {
        oDataDef.put(MESSAGE_FIELD.getName(), this.message);
      }

      oDataDef.put(RETRIES_FIELD.getName(), new Integer(this.retries));

      oDataDef.put(TIMEOUT_FIELD.getName(), new Integer(this.timeout));

      if (this.locale != null) {
        oDataDef.put(LOCALE_FIELD.getName(), this.locale);
      }

      if (this.device != null) {
        oDataDef.put(DEVICE_FIELD.getName(), this.device);
      }

      if (this.platform != null) {
        oDataDef.put(PLATFORM_FIELD.getName(), this.platform);
      }

      if (this.version != null) {
        oDataDef.put(VERSION_FIELD.getName(), this.version);
      }

      if (this.build != null) {
        oDataDef.put(BUILD_FIELD.getName(), this.build);
      }

      if (this.source != null) {
        oDataDef.put(SOURCE_FIELD.getName(), this.source);
      }

      if (this.category != null) {
        oDataDef.put(CATEGORY_FIELD.getName(), this.category);
      }

      if (this.tag != null) {
        oDataDef.put(TAG_FIELD.getName(), this.tag);
      }

      if (this.suffix != null) {
        oDataDef.put(SUFFIX_FIELD.getName(), this.suffix);
      }

      if (this.prefix != null) {
        oDataDef.put(PREFIX_FIELD.getName(), this.prefix);
      }

      if (this.hash != null) {
        oDataDef.put(HASH_FIELD.getName(), this.hash);
      }

      // org.json rejects non-finite doubles, so a NaN or infinite latitude or longitude throws
      // here and is wrapped as DataException.
      oDataDef.put(LATITUDE_FIELD.getName(), new Double(this.latitude));

      oDataDef.put(LONGITUDE_FIELD.getName(), new Double(this.longitude));

      if (this.comment != null) {
        oDataDef.put(COMMENT_FIELD.getName(), this.comment);
      }

      oDataDef.put(RATING_FIELD.getName(), new Integer(this.rating));

      if (this.notes != null) {
        oDataDef.put(NOTES_FIELD.getName(), this.notes);
      }

      oDataDef.put(WIDTH_FIELD.getName(), new Integer(this.width));

      oDataDef.put(HEIGHT_FIELD.getName(), new Integer(this.height));

      oDataDef.put(DEPTH_FIELD.getName(), new Integer(this.depth));

      oDataDef.put(WEIGHT_FIELD.getName(), new Integer(this.weight));

      oDataDef.put(LIMIT_FIELD.getName(), new Integer(this.limit));

      oDataDef.put(QUOTA_FIELD.getName(), new Integer(this.quota));

      oDataDef.put(BATCH_FIELD.getName(), new Integer(this.batch));

      oDataDef.put(SCORE_FIELD.getName(), new Integer(this.score));

      oDataDef.put(RANK_FIELD.getName(), new Integer(this.rank));

      oDataDef.put(BONUS_FIELD.getName(), new Integer(this.bonus));

      oDataDef.put(STEPS_FIELD.getName(), new Integer(this.steps));

      if (this.cookie != null) {
        oDataDef.put(COOKIE_FIELD.getName(), this.cookie);
      }

      if (this.signature != null) {
        oDataDef.put(SIGNATURE_FIELD.getName(), this.signature);
      }

      if (this.target != null) {
        oDataDef.put(TARGET_FIELD.getName(), this.target);
      }

      // Priority's key appears only when bit 11 is set, matching writeTo.
      if (hasPriority()) {
        oDataDef.put(PRIORITY_FIELD.getName(), new Integer(this.priority));
      }

      if (this.reason != null) {
        oDataDef.put(REASON_FIELD.getName(), this.reason);
      }

      // Flags is put last, always.
      oDataDef.put(FLAGS_FIELD.getName(), new Integer(this.flags));

    } catch (Exception _ex) {
      // Any org.json failure reaches the caller as a DataException wrapping the original.
      throw new DataException(_ex);
    }
  }

  // Hook run around every (de)serialization; intentionally does nothing.
  public void clear() {
  }

  // Constant hash; equality is decided field by field in isEqualTo.
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public boolean equals(Object _other) {
    // Null and objects of other types are unequal without calling isEqualTo.
    if (_other == null) {
      return false;
    }
    // A subclass instance also passes this test and is compared using this class's fields.
    if (_other instanceof EventBatch) {
      return isEqualTo((EventBatch) _other);
    }
    return false;
  }

  /**
   * Checks fields in a fixed order and returns false at the first difference. Numeric fields are
   * compared by value, ignoring their bits, except priority. Strings must match in presence and
   * then by String.equals.
   */
  public boolean isEqualTo(EventBatch _rhs) {
    if (_rhs == null) {
      return false;
    }
    // Compared with ==, so timestamps must match exactly.
    if (!(timestamp == _rhs.timestamp)) {
      return false;
    }
    {
      // Each string block follows one rule. Both absent passes; exactly one absent fails. Example:
      // "a" against null fails, null against null passes, and "a" against "a" passes.
      boolean thisPresent = hasName();
      boolean otherPresent = _rhs.hasName();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        // Reached only when both are non-null, so the dereference cannot throw.
        if (!(name.equals(_rhs.name))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasLabel();
      boolean otherPresent = _rhs.hasLabel();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(label.equals(_rhs.label))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasDescription();
      boolean otherPresent = _rhs.hasDescription();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(description.equals(_rhs.description))) {
          return false;
        }
      }
    }
    // Compared regardless of bit 1. Example: an instance that called setCount(0) equals one that
    // never set count.
    if (!(count == _rhs.count)) {
      return false;
    }
    {
      boolean thisPresent = hasUrl();
      boolean otherPresent = _rhs.hasUrl();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(url.equals(_rhs.url))) {
          return false;
        }
      }
    }
    if (!(size == _rhs.size)) {
      return false;
    }
    {
      boolean thisPresent = hasMimeType();
      boolean otherPresent = _rhs.hasMimeType();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(mimeType.equals(_rhs.mimeType))) {
          return false;
        }
      }
    }
    if (!(start == _rhs.start)) {
      return false;
    }
    if (!(end == _rhs.end)) {
      return false;
    }
    {
      boolean thisPresent = hasHost();
      boolean otherPresent = _rhs.hasHost();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(host.equals(_rhs.host))) {
          return false;
        }
      }
    }
    if (!(port == _rhs.port)) {
      return false;
    }
    {
      boolean thisPresent = hasPath();
      boolean otherPresent = _rhs.hasPath();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(path.equals(_rhs.path))) {
          return false;
        }
      }
    }
    if (!(offset == _rhs.offset)) {
      return false;
    }
    if (!(length == _rhs.length)) {
      return false;
    }
    {
      boolean thisPresent = hasOwner();
      boolean otherPresent = _rhs.hasOwner();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(owner.equals(_rhs.owner))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasGroup();
      boolean otherPresent = _rhs.hasGroup();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(group.equals(_rhs.group))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasKey();
      boolean otherPresent = _rhs.hasKey();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(key.equals(_rhs.key))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasToken();
      boolean otherPresent = _rhs.hasToken();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(token.equals(_rhs.token))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasEmail();
      boolean otherPresent = _rhs.hasEmail();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(email.equals(_rhs.email))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasPhone();
      boolean otherPresent = _rhs.hasPhone();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(phone.equals(_rhs.phone))) {
          return false;
        }
      }
    }
    if (!(level == _rhs.level)) {
      return false;
    }
    {
      boolean thisPresent = hasRegion();
      boolean otherPresent = _rhs.hasRegion();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(region.equals(_rhs.region))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasZone();
      boolean otherPresent = _rhs.hasZone();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(zone.equals(_rhs.zone))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasCode();
      boolean otherPresent = _rhs.hasCode();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(code.equals(_rhs.code))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasMessage();
      boolean otherPresent = _rhs.hasMessage();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(message.equals(_rhs.message))) {
          return false;
        }
      }
    }
    if (!(retries == _rhs.retries)) {
      return false;
    }
    if (!(timeout == _rhs.timeout)) {
      return false;
    }
    {
      boolean thisPresent = hasLocale();
      boolean otherPresent = _rhs.hasLocale();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(locale.equals(_rhs.locale))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasDevice();
      boolean otherPresent = _rhs.hasDevice();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(device.equals(_rhs.device))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasPlatform();
      boolean otherPresent = _rhs.hasPlatform();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(platform.equals(_rhs.platform))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasVersion();
      boolean otherPresent = _rhs.hasVersion();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(version.equals(_rhs.version))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasBuild();
      boolean otherPresent = _rhs.hasBuild();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(build.equals(_rhs.build))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasSource();
      boolean otherPresent = _rhs.hasSource();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(source.equals(_rhs.source))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasTarget();
      boolean otherPresent = _rhs.hasTarget();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(target.equals(_rhs.target))) {
          return false;
        }
      }
    }
    {
      // Presence is part of priority's equality. Example: setPriority(0) on one side against an
      // instance that never set priority returns false, though both values are 0.
      boolean thisPresent = hasPriority();
      boolean otherPresent = _rhs.hasPriority();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        // Values are compared only when both bits are set; two instances without priority pass
        // whatever their stored values.
        if (!(priority == _rhs.priority)) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasReason();
      boolean otherPresent = _rhs.hasReason();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(reason.equals(_rhs.reason))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasCategory();
      boolean otherPresent = _rhs.hasCategory();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(category.equals(_rhs.category))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasTag();
      boolean otherPresent = _rhs.hasTag();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(tag.equals(_rhs.tag))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasSuffix();
      boolean otherPresent = _rhs.hasSuffix();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(suffix.equals(_rhs.suffix))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasPrefix();
      boolean otherPresent = _rhs.hasPrefix();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(prefix.equals(_rhs.prefix))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasHash();
      boolean otherPresent = _rhs.hasHash();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(hash.equals(_rhs.hash))) {
          return false;
        }
      }
    }
    // Double comparison with ==: NaN never matches, even against itself, and 0.0 matches -0.0.
    if (!(latitude == _rhs.latitude)) {
      return false;
    }
    if (!(longitude == _rhs.longitude)) {
      return false;
    }
    {
      boolean thisPresent = hasComment();
      boolean otherPresent = _rhs.hasComment();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(comment.equals(_rhs.comment))) {
          return false;
        }
      }
    }
    if (!(rating == _rhs.rating)) {
      return false;
    }
    {
      boolean thisPresent = hasNotes();
      boolean otherPresent = _rhs.hasNotes();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(notes.equals(_rhs.notes))) {
          return false;
        }
      }
    }
    if (!(width == _rhs.width)) {
      return false;
    }
    if (!(height == _rhs.height)) {
      return false;
    }
    if (!(depth == _rhs.depth)) {
      return false;
    }
    if (!(weight == _rhs.weight)) {
      return false;
    }
    if (!(limit == _rhs.limit)) {
      return false;
    }
    if (!(quota == _rhs.quota)) {
      return false;
    }
    if (!(batch == _rhs.batch)) {
      return false;
    }
    if (!(score == _rhs.score)) {
      return false;
    }
    if (!(rank == _rhs.rank)) {
      return false;
    }
    if (!(bonus == _rhs.bonus)) {
      return false;
    }
    if (!(steps == _rhs.steps)) {
      return false;
    }
    {
      boolean thisPresent = hasCookie();
      boolean otherPresent = _rhs.hasCookie();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(cookie.equals(_rhs.cookie))) {
          return false;
        }
      }
    }
    {
      boolean thisPresent = hasSignature();
      boolean otherPresent = _rhs.hasSignature();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        if (!(signature.equals(_rhs.signature))) {
          return false;
        }
      }
    }
    // Flags is the last numeric check, compared by value only.
    if (!(flags == _rhs.flags)) {
      return false;
    }
    {
      // Items are checked last. A null Vector against an empty one fails the presence test.
      boolean thisPresent = hasItems();
      boolean otherPresent = _rhs.hasItems();
      if ((thisPresent || otherPresent)) {
        if (!(thisPresent && otherPresent)) {
          return false;
        }
        // Vector.equals compares elements pairwise in order, so element order matters and
        // AnalyticsEvent.equals decides each pair.
        if (!(items.equals(_rhs.items))) {
          return false;
        }
      }
    }
    // Reached only when every field and the items agreed.
    return true;
  }

  // properties for the presence bits
  public void setPresenceBit0(boolean _val) {
    // Presence setters take a boolean, so a bit can be lowered through these methods, though
    // nothing here does so.
    this.presenceBits[0] = _val;
  }

  /**
   * Bit 1 belongs to count; setCount and both readers raise it.
   */
  public void setPresenceBit1(boolean _val) {
    this.presenceBits[1] = _val;
  }

  public void setPresenceBit2(boolean _val) {
    this.presenceBits[2] = _val;
  }

  public void setPresenceBit3(boolean _val) {
    this.presenceBits[3] = _val;
  }

  public void setPresenceBit4(boolean _val) {
    this.presenceBits[4] = _val;
  }

  /**
   * Bit 5 belongs to port.
   */
  public void setPresenceBit5(boolean _val) {
    this.presenceBits[5] = _val;
  }

  public void setPresenceBit6(boolean _val) {
    this.presenceBits[6] = _val;
  }

  public void setPresenceBit7(boolean _val) {
    this.presenceBits[7] = _val;
  }

  public void setPresenceBit8(boolean _val) {
    this.presenceBits[8] = _val;
  }

  public void setPresenceBit9(boolean _val) {
    this.presenceBits[9] = _val;
  }

  public void setPresenceBit10(boolean _val) {
    this.presenceBits[10] = _val;
  }

  /**
   * Bit 11 belongs to priority and is the one that hasPriority reads. Lowering it makes writeTo,
   * toJson and isEqualTo treat priority as absent even though the int value stays stored.
   */
  public void setPresenceBit11(boolean _val) {
    this.presenceBits[11] = _val;
  }

  /**
   * Bit 12 belongs to latitude and bit 13 to longitude; only readFrom and fromJson raise them.
   */
  public void setPresenceBit12(boolean _val) {
    this.presenceBits[12] = _val;
  }

  public void setPresenceBit13(boolean _val) {
    this.presenceBits[13] = _val;
  }

  /**
   * Bit 14 belongs to rating.
   */
  public void setPresenceBit14(boolean _val) {
    this.presenceBits[14] = _val;
  }

  public void setPresenceBit15(boolean _val) {
    this.presenceBits[15] = _val;
  }

  public void setPresenceBit16(boolean _val) {
    this.presenceBits[16] = _val;
  }

  public void setPresenceBit17(boolean _val) {
    this.presenceBits[17] = _val;
  }

  public void setPresenceBit18(boolean _val) {
    this.presenceBits[18] = _val;
  }

  public void setPresenceBit19(boolean _val) {
    this.presenceBits[19] = _val;
  }

  public void setPresenceBit20(boolean _val) {
    this.presenceBits[20] = _val;
  }

  /**
   * Bit 21 belongs to batch.
   */
  public void setPresenceBit21(boolean _val) {
    this.presenceBits[21] = _val;
  }

  public void setPresenceBit22(boolean _val) {
    this.presenceBits[22] = _val;
  }

  public void setPresenceBit23(boolean _val) {
    this.presenceBits[23] = _val;
  }

  public void setPresenceBit24(boolean _val) {
    this.presenceBits[24] = _val;
  }

  public void setPresenceBit25(boolean _val) {
    this.presenceBits[25] = _val;
  }

  /**
   * Bit 26 belongs to flags, the last of the 27 slots; any higher index would be out of the
   * array's range.
   */
  public void setPresenceBit26(boolean _val) {
    this.presenceBits[26] = _val;
  }


}
