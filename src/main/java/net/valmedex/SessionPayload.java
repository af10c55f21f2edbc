/*
 * Holds a flat record of 64 values and converts it to and from two forms: a stream of tagged
 * fields read and written through Protocol, and a JSONObject keyed by each FieldInfo's name.
 * readFrom and readJson choose the target field by numeric id or by name. writeTo and writeJson
 * emit string values only when they are non-null and numeric values every time, except rank, which
 * depends on slot 10 of the flags array. Numeric setters and both readers mark one flags slot per
 * numeric field through the mark methods, but isOffsetSet is the only method that reads a slot
 * back. isEqualTo compares field by field, and hashCode returns a constant that stays consistent
 * with it.
 */
package net.valmedex;

import org.json.JSONObject;

public class SessionPayload implements ProtoMessage {
  /**
   * Struct name handed to writeStructBegin on every writeTo call; one shared instance is created
   * once for the class.
   */
  private static final StructName EMPTY_STRUCT_NAME = new StructName("");
  /**
   * Each descriptor pairs a name string with a type code and a numeric id. The name is the JSON
   * key in readJson and writeJson. The type code matches the check in readFrom: 11 for strings
   * read with readString, 8 for readI32, 10 for readI64, 4 for readDouble. The id must equal the
   * case label in readFrom's switch, or incoming values for that field land in the default branch
   * and are skipped.
   */
  public static final FieldInfo NAME_FIELD = new FieldInfo("C28133F95470B9E90D7B7CF0BF6449B2", (byte) 11, (short) 1, FieldIdSource.getInstance());
  /**
   * Despite its constant name, this descriptor carries the kind field: readFrom's case 2, readJson
   * and writeTo all pair id 2 and this name with kind.
   */
  public static final FieldInfo ALIAS_FIELD = new FieldInfo("2B959D1393B4FD46501930C0C75E27DC", (byte) 11, (short) 2, FieldIdSource.getInstance());
  public static final FieldInfo NICKNAME_FIELD = new FieldInfo("4694A82C36C23BFE526A1D6B7AC49D64", (byte) 11, (short) 3, FieldIdSource.getInstance());
  /**
   * Type 8 with id 4: writeTo sends age with writeI32, and readFrom accepts it only when the
   * incoming type is also 8.
   */
  public static final FieldInfo AGE_FIELD = new FieldInfo("1004BF5D90D7B7CF284161C6292AB898", (byte) 8, (short) 4, FieldIdSource.getInstance());
  public static final FieldInfo DISPLAY_NAME_FIELD = new FieldInfo("3CC67A1C998A00C623E8C4391DCF1837", (byte) 11, (short) 5, FieldIdSource.getInstance());
  public static final FieldInfo SEQUENCE_FIELD = new FieldInfo("BFAB8DCC0671D2F9A3F12A7A091B8913", (byte) 8, (short) 6, FieldIdSource.getInstance());
  public static final FieldInfo GROUP_FIELD = new FieldInfo("0A6A98857ECC8BB9AAB2A3AB31C03ECF", (byte) 11, (short) 7, FieldIdSource.getInstance());
  /**
   * Type 10 marks a long-valued field; readFrom reads it with readI64 and writeTo writes it with
   * writeI64.
   */
  public static final FieldInfo CREATED_AT_FIELD = new FieldInfo("528FB45BD483F898D81A8C1C857D46C6", (byte) 10, (short) 8, FieldIdSource.getInstance());
  public static final FieldInfo UPDATED_AT_FIELD = new FieldInfo("BFD1C923710715D3ED652F0F0AB37F7F", (byte) 10, (short) 9, FieldIdSource.getInstance());
  public static final FieldInfo BRAND_FIELD = new FieldInfo("FEE8B02878665FEFC1B63B38D9DA44C3", (byte) 11, (short) 10, FieldIdSource.getInstance());
  /**
   * Id 11 has no descriptor and no case in readFrom, so an incoming field 11 of any type is
   * skipped by the default branch.
   */
  public static final FieldInfo STARS_FIELD = new FieldInfo("FE29B4D1A32F9EF82F4402A24EF2C08F", (byte) 8, (short) 12, FieldIdSource.getInstance());
  public static final FieldInfo MODEL_FIELD = new FieldInfo("AABEF40733450E2083B0B50CD8CA63AE3358AC928903999EB157D4354D26D9C0", (byte) 11, (short) 13, FieldIdSource.getInstance());
  public static final FieldInfo EXPIRES_AT_FIELD = new FieldInfo("B6821C4B2EF4C8CEE13DE2156B820383", (byte) 10, (short) 14, FieldIdSource.getInstance());
  public static final FieldInfo START_TIME_FIELD = new FieldInfo("3ACBFC2E2B45E7CE684BAABC5E37C4F1", (byte) 10, (short) 15, FieldIdSource.getInstance());
  /**
   * Ids 16 to 19 are unused here; the numbering resumes at 20.
   */
  public static final FieldInfo LABEL_FIELD = new FieldInfo("4556B3B22BEC2F30FD0E76728AEFFC43", (byte) 11, (short) 20, FieldIdSource.getInstance());
  public static final FieldInfo SUMMARY_FIELD = new FieldInfo("C2B8A575A74C4A01374421B73B2B841E", (byte) 11, (short) 21, FieldIdSource.getInstance());
  public static final FieldInfo DETAIL_TEXT_FIELD = new FieldInfo("EC96CCC5C15D576E32FB8075D1B8B9C3", (byte) 11, (short) 22, FieldIdSource.getInstance());
  public static final FieldInfo EXTRA_INFO_FIELD = new FieldInfo("A003C18CC5BFC40A38FE2D3E8ECF6C0A", (byte) 11, (short) 23, FieldIdSource.getInstance());
  public static final FieldInfo TITLE_FIELD = new FieldInfo("D29D6AF3570E50F2B666FE6592B30D66", (byte) 11, (short) 24, FieldIdSource.getInstance());
  public static final FieldInfo SUBTITLE_FIELD = new FieldInfo("20C919B33FE7785110C4A37C7A9EEC6C", (byte) 11, (short) 25, FieldIdSource.getInstance());
  public static final FieldInfo PRIORITY_FIELD = new FieldInfo("8575AB8F2A2B193447716320BEDA5C09", (byte) 8, (short) 26, FieldIdSource.getInstance());
  public static final FieldInfo NOTE_FIELD = new FieldInfo("8A8D46B85462F357348A8A0E245CC713", (byte) 11, (short) 27, FieldIdSource.getInstance());
  public static final FieldInfo REMARK_FIELD = new FieldInfo("2A8EF01B0B0FAC3E8E19A1C08ADA7694", (byte) 11, (short) 28, FieldIdSource.getInstance());
  public static final FieldInfo OWNER_FIELD = new FieldInfo("8290420D4EE1361004B8D4A745A89676", (byte) 11, (short) 29, FieldIdSource.getInstance());
  public static final FieldInfo LOCATION_FIELD = new FieldInfo("6BF420E9ED39F36EEDAF3D2F73DB4178", (byte) 11, (short) 30, FieldIdSource.getInstance());
  public static final FieldInfo PAGES_FIELD = new FieldInfo("6939EE66BFD597152549E3D222742D5E", (byte) 8, (short) 31, FieldIdSource.getInstance());
  public static final FieldInfo LIMIT_FIELD = new FieldInfo("7E22D189BE4A52FA2620483B027A32F7", (byte) 8, (short) 32, FieldIdSource.getInstance());
  public static final FieldInfo REGION_FIELD = new FieldInfo("93050FEBCFF7A88F437D9FF046C497B2", (byte) 11, (short) 33, FieldIdSource.getInstance());
  /**
   * Id 34 is unused, so host follows region (33) with a one-number gap.
   */
  public static final FieldInfo HOST_FIELD = new FieldInfo("9DBCCED4D3AE90C24F43EB468452B5BE", (byte) 11, (short) 35, FieldIdSource.getInstance());
  public static final FieldInfo URL_FIELD = new FieldInfo("A8E57C835807FC34D98388489A58AE61", (byte) 11, (short) 36, FieldIdSource.getInstance());
  public static final FieldInfo PATH_FIELD = new FieldInfo("DBC42B6DB394856A6D022355B6DCBBFF", (byte) 11, (short) 37, FieldIdSource.getInstance());
  public static final FieldInfo TOKEN_FIELD = new FieldInfo("B26B7CA70CBFAE470A59667A42764CEA", (byte) 11, (short) 38, FieldIdSource.getInstance());
  public static final FieldInfo TOKEN_SECRET_FIELD = new FieldInfo("9B16774C386FC70548A7E91116371364", (byte) 11, (short) 39, FieldIdSource.getInstance());
  /**
   * These three descriptors carry ids 90 to 92 but are declared before id 40. Declaration order
   * has no effect on the output: writeTo and writeJson emit tag, rank and category after comment
   * (82) and before version (100).
   */
  public static final FieldInfo TAG_FIELD = new FieldInfo("4F886DA4D8C83887ED5B1FE92BB992B8", (byte) 11, (short) 90, FieldIdSource.getInstance());
  public static final FieldInfo RANK_FIELD = new FieldInfo("952CBF1BD73E06E83974DC5B68D9DAEA", (byte) 8, (short) 91, FieldIdSource.getInstance());
  public static final FieldInfo CATEGORY_FIELD = new FieldInfo("A030F5C2E632476C999A64941796BB4E", (byte) 11, (short) 92, FieldIdSource.getInstance());
  /**
   * Ids 40 to 47 carry the contact and place fields.
   */
  public static final FieldInfo USER_ID_FIELD = new FieldInfo("88CFB71A848191ECEFB3458F6DC21BDA", (byte) 11, (short) 40, FieldIdSource.getInstance());
  public static final FieldInfo EMAIL_FIELD = new FieldInfo("8A8C2560D85548768DB6B15ACD19A8C5", (byte) 11, (short) 41, FieldIdSource.getInstance());
  public static final FieldInfo PHONE_FIELD = new FieldInfo("1D358AF63F9A30B0A247EC22C437F51A", (byte) 11, (short) 42, FieldIdSource.getInstance());
  public static final FieldInfo ADDRESS_FIELD = new FieldInfo("04ACF9EBE1FA43B9DF9A2D5A43361A88", (byte) 11, (short) 43, FieldIdSource.getInstance());
  public static final FieldInfo CITY_FIELD = new FieldInfo("FC8A293DC2CF0E044DA32F96D06E57E8", (byte) 11, (short) 44, FieldIdSource.getInstance());
  /**
   * Type 4 is the only double-valued code here; latitude and longitude are the two fields that use
   * it.
   */
  public static final FieldInfo LATITUDE_FIELD = new FieldInfo("F1F98F0A1E4ED8739429BB089A0B61F3", (byte) 4, (short) 45, FieldIdSource.getInstance());
  public static final FieldInfo LONGITUDE_FIELD = new FieldInfo("0CB699EAC25103B80AAB32EB4797BEDD", (byte) 4, (short) 46, FieldIdSource.getInstance());
  public static final FieldInfo ZIP_CODE_FIELD = new FieldInfo("E9E72FC6A049541255D5CB46541294C6", (byte) 11, (short) 47, FieldIdSource.getInstance());
  /**
   * Ids 48 to 59 are unused; a field arriving with one of those ids is skipped.
   */
  public static final FieldInfo LEVEL_FIELD = new FieldInfo("C183E694A4DB9629E2F585DA6172B425", (byte) 8, (short) 60, FieldIdSource.getInstance());
  public static final FieldInfo COUNTRY_FIELD = new FieldInfo("0D0D7085295B6A76D78FA8E9DC3BD993", (byte) 11, (short) 61, FieldIdSource.getInstance());
  public static final FieldInfo WIDTH_FIELD = new FieldInfo("2A73BAE72943183C7FE69EB5BD52B4C4", (byte) 8, (short) 62, FieldIdSource.getInstance());
  public static final FieldInfo HEIGHT_FIELD = new FieldInfo("ECA4BA751C6D5000548199C9F2081E8B", (byte) 8, (short) 63, FieldIdSource.getInstance());
  public static final FieldInfo DEPTH_FIELD = new FieldInfo("DAC710E683D9ADC021D8CD8DF75559C2", (byte) 8, (short) 64, FieldIdSource.getInstance());
  public static final FieldInfo WEIGHT_FIELD = new FieldInfo("47875B6131F6C4F60A3199DB48C4A47F", (byte) 8, (short) 65, FieldIdSource.getInstance());
  public static final FieldInfo QUANTITY_FIELD = new FieldInfo("E8A029734E29DC8383015776271CBDB9", (byte) 8, (short) 66, FieldIdSource.getInstance());
  public static final FieldInfo COUNT_FIELD = new FieldInfo("ABAD7A5DA80035417CE3B9F49015FEF7", (byte) 8, (short) 67, FieldIdSource.getInstance());
  public static final FieldInfo TOTAL_FIELD = new FieldInfo("1ADFF2F5DEE71A66B8C5BF0E21BAF806", (byte) 8, (short) 68, FieldIdSource.getInstance());
  public static final FieldInfo OFFSET_FIELD = new FieldInfo("A6A21F061CF3BE754628786AD02EA6BF", (byte) 8, (short) 69, FieldIdSource.getInstance());
  public static final FieldInfo SIZE_FIELD = new FieldInfo("AC5A0D001AD61A9199C5FE59A821F5D8", (byte) 8, (short) 70, FieldIdSource.getInstance());
  public static final FieldInfo INDEX_FIELD = new FieldInfo("0D983A777272C899F0B3CD9DF60AA743", (byte) 8, (short) 71, FieldIdSource.getInstance());
  public static final FieldInfo COLOR_FIELD = new FieldInfo("8C3F49D2C2FD373C69DD5B66C8D28EDE", (byte) 11, (short) 72, FieldIdSource.getInstance());
  public static final FieldInfo FORMAT_FIELD = new FieldInfo("125A1F42E3427AE8816065FC36D74306", (byte) 11, (short) 73, FieldIdSource.getInstance());
  public static final FieldInfo ENCODING_FIELD = new FieldInfo("EBEFF0FF312C9B3D7B0D24CF1DF3DF5F", (byte) 11, (short) 74, FieldIdSource.getInstance());
  public static final FieldInfo MIME_TYPE_FIELD = new FieldInfo("750AC279430B70FFE93517FC60685F37", (byte) 11, (short) 75, FieldIdSource.getInstance());
  public static final FieldInfo STATUS_FIELD = new FieldInfo("65937E5024A7FF653ADC4E702FAA70C1", (byte) 8, (short) 80, FieldIdSource.getInstance());
  public static final FieldInfo DESCRIPTION_FIELD = new FieldInfo("1DD9593094D71A40319607E5EABAD770", (byte) 11, (short) 81, FieldIdSource.getInstance());
  public static final FieldInfo COMMENT_FIELD = new FieldInfo("47B4FCC1369878797385DC38915DA5BA", (byte) 11, (short) 82, FieldIdSource.getInstance());
  /**
   * Highest id in the set. writeTo and writeJson always emit version, whatever its value.
   */
  public static final FieldInfo VERSION_FIELD = new FieldInfo("48759018BF1C00E294852FECCF4D1525", (byte) 8, (short) 100, FieldIdSource.getInstance());
  /**
   * Each String field counts as present only while it is non-null: its has method tests for null,
   * writeTo and writeJson skip it when null, and isEqualTo treats null on one side only as a
   * mismatch.
   */
  private String name;
  private String kind;
  private String nickname;
  /**
   * Primitive fields start at 0 and cannot be absent. Except rank, they are written every time and
   * compared directly in isEqualTo, so a value never set and an explicit 0 look the same.
   */
  private int age;
  private String displayName;
  private int sequence;
  private String group;
  private long createdAt;
  private long updatedAt;
  private String brand;
  private int stars;
  private String model;
  private long expiresAt;
  private long startTime;
  private String label;
  private String summary;
  private String detailText;
  private String extraInfo;
  private String title;
  private String subtitle;
  private int priority;
  private String note;
  private String remark;
  private String owner;
  private String location;
  private int pages;
  private int limit;
  private String region;
  private String host;
  private String url;
  private String path;
  /**
   * Written under TOKEN_FIELD (id 38). Only readFrom and readJson assign it; setToken stores into
   * tokenSecret, and hasToken2 is the check that tests this field.
   */
  private String token;
  /**
   * Written under TOKEN_SECRET_FIELD (id 39). setToken assigns it and hasToken tests it for null.
   */
  private String tokenSecret;
  private String tag;
  /**
   * Its output depends on flags[10]: writeTo, writeJson and isEqualTo handle rank only when
   * isOffsetSet is true, and setRank and both readers set that slot through markDepthSet.
   */
  private int rank;
  private String category;
  private String userId;
  private String email;
  private String phone;
  private String address;
  private String city;
  /**
   * Compared with != in isEqualTo and sent with writeDouble and put; presence is recorded in slot
   * 11 by markWeightSet when a reader fills it.
   */
  private double latitude;
  private double longitude;
  private String zipCode;
  private int level;
  private String country;
  private int width;
  private int height;
  private int depth;
  private int weight;
  private int quantity;
  private int count;
  private int total;
  private int offset;
  private int size;
  private int index;
  private String color;
  private String format;
  private String encoding;
  private String mimeType;
  private int status;
  private String description;
  private String comment;
  private int version;

  /**
   * 26 presence slots, one per numeric field except latitude's and longitude's neighbours are
   * included too; each slot is written by exactly one mark method. The method names do not match
   * the fields they track (markDepthSet records rank, for example), so use the slot numbers. Only
   * slot 10 is ever read, by isOffsetSet.
   */
  private boolean[] flags = new boolean[26];

  /**
   * Presence is nullness alone; no flags slot is involved for string fields.
   */
  public boolean hasAddress() {
    return address != null;
  }

  /**
   * Records presence in slot 7 through markLabelSet, the same slot readFrom's case 26 and readJson
   * use for priority. Label itself is a string and has no slot.
   */
  public void setPriority(int priority) {
    this.priority = priority;
    markLabelSet(true);
  }

  /**
   * Marks slot 6 via markModelSet, matching readFrom's case 15 and readJson for startTime.
   */
  public void setStartTime(long startTime) {
    this.startTime = startTime;
    markModelSet(true);
  }

  /**
   * Passing null clears displayName, so writeTo and writeJson then leave it out and hasDisplayName
   * returns false.
   */
  public void setDisplayName(final String displayName) {
    this.displayName = displayName;
  }

  /**
   * Slot 3 is the one set when updatedAt is assigned by setUpdatedAt or either reader, not when
   * age is.
   */
  public void markAgeSet(boolean state) {
    flags[3] = state;
  }

  public boolean hasDisplayName() {
    return displayName != null;
  }

  /**
   * Marks slot 24 through markMimeTypeSet; both readers do the same for status (id 80).
   */
  public void setStatus(int status) {
    this.status = status;
    markMimeTypeSet(true);
  }

  /**
   * Marks no slot: string presence is the null test in hasUserId. Slot 18 from markUserIdSet
   * belongs to quantity.
   */
  public void setUserId(final String userId) {
    this.userId = userId;
  }

  /**
   * Slot 18 is set by setQuantity and by both readers when quantity (id 66) arrives.
   */
  public void markUserIdSet(boolean state) {
    flags[18] = state;
  }

  public boolean hasHost() {
    return host != null;
  }

  /**
   * No slot is marked; hasCountry tests only for null.
   */
  public void setCountry(final String country) {
    this.country = country;
  }

  /**
   * Slot 20 tracks total: setTotal and both readers for id 68 call this.
   */
  public void markCountrySet(boolean state) {
    flags[20] = state;
  }

  /**
   * Tests path for null; path has no setter here, so only readFrom or readJson can make this true.
   */
  public boolean hasPath() {
    return path != null;
  }

  /**
   * Plain assignment; null removes mimeType from writeTo and writeJson output.
   */
  public void setMimeType(final String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Slot 24 is set when status is assigned.
   */
  public void markMimeTypeSet(boolean state) {
    flags[24] = state;
  }

  /**
   * Reads slot 10, which only markDepthSet writes, and markDepthSet is called only for rank. So
   * this returns true after setRank or after rank arrives in readFrom (id 91) or readJson.
   * writeTo, writeJson and isEqualTo use it to decide whether rank takes part.
   */
  public boolean isOffsetSet() {
    return flags[10];
  }

  /**
   * Marks slot 14 through markTotalSet, the slot readFrom's case 62 and readJson also use for
   * width.
   */
  public void setWidth(int width) {
    this.width = width;
    markTotalSet(true);
  }

  /**
   * Null here drops title from both output forms.
   */
  public void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Slot 8 is set for pages: setPages and both readers for id 31.
   */
  public void markTitleSet(boolean state) {
    flags[8] = state;
  }

  /**
   * Tests summary for null; summary has no setter, so only the readers assign it.
   */
  public boolean hasSummary() {
    return summary != null;
  }

  /**
   * Marks slot 19 via markVersionSet, as both readers do for count (id 67).
   */
  public void setCount(int count) {
    this.count = count;
    markVersionSet(true);
  }

  public void setLocation(final String location) {
    this.location = location;
  }

  /**
   * Slot 13 tracks level: setLevel and both readers for id 60 call this.
   */
  public void markCountSet(boolean state) {
    flags[13] = state;
  }

  /**
   * Presence test for note; setNote(null) makes it false.
   */
  public boolean hasNote() {
    return note != null;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  /**
   * Slot 25 is set when version is assigned by setVersion or either reader.
   */
  public void markDescriptionSet(boolean state) {
    flags[25] = state;
  }

  /**
   * Presence test for category, which writeTo emits under id 92 only when non-null.
   */
  public boolean hasCategory() {
    return category != null;
  }

  /**
   * Marks slot 15 through markOffsetSet, the same slot readFrom's case 63 and readJson use for
   * height.
   */
  public void setHeight(int height) {
    this.height = height;
    markOffsetSet(true);
  }

  public void setSubtitle(final String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Slot 9 tracks limit: setLimit and both readers for id 32 set it.
   */
  public void markHeightSet(boolean state) {
    flags[9] = state;
  }

  /**
   * Presence test for detailText, which is only assigned by the readers.
   */
  public boolean hasDetailText() {
    return detailText != null;
  }

  /**
   * Marks slot 16 via markSizeSet; both readers do the same for depth (id 64).
   */
  public void setDepth(int depth) {
    this.depth = depth;
    markSizeSet(true);
  }

  public void setNote(final String note) {
    this.note = note;
  }

  /**
   * Slot 10 is the only slot any method reads back. setRank and both readers set it when rank is
   * assigned, and isOffsetSet reads it. Changing which slot this writes, or calling it elsewhere,
   * changes whether writeTo and writeJson emit rank and whether isEqualTo compares it.
   */
  public void markDepthSet(boolean state) {
    flags[10] = state;
  }

  /**
   * Presence test for extraInfo, assigned only by the readers.
   */
  public boolean hasExtraInfo() {
    return extraInfo != null;
  }

  /**
   * Marks slot 8 through markTitleSet, matching both readers for pages (id 31).
   */
  public void setPages(int pages) {
    this.pages = pages;
    markTitleSet(true);
  }

  public void setGroup(final String group) {
    this.group = group;
  }

  /**
   * Slot 4 tracks stars: setStars and both readers for id 12 call this.
   */
  public void markGroupSet(boolean state) {
    flags[4] = state;
  }

  public boolean hasGroup() {
    return group != null;
  }

  /**
   * Marks slot 21 via markColorSet, as both readers do for offset (id 69).
   */
  public void setOffset(int offset) {
    this.offset = offset;
    markColorSet(true);
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  /**
   * Slot 15 is set for height, not offset: setHeight and both readers for id 63.
   */
  public void markOffsetSet(boolean state) {
    flags[15] = state;
  }

  public boolean hasOwner() {
    return owner != null;
  }

  /**
   * Marks slot 0 through markNameSet, the same slot both readers set for age (id 4).
   */
  public void setAge(int age) {
    this.age = age;
    markNameSet(true);
  }

  /**
   * Marks slot 2 via markNicknameSet, matching readFrom's case 8 and readJson for createdAt.
   */
  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
    markNicknameSet(true);
  }

  /**
   * Null clears name; hasName and both writers then treat it as absent.
   */
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * Fills fields from a Protocol stream by looping over incoming fields until one has type 0,
   * choosing the target by id and checking the type code before reading. A mismatched type or an
   * unknown id is skipped through ProtocolSkipper, so the stream stays aligned. Fields not present
   * in the stream keep their current values, since nothing resets them first. A failure from the
   * protocol propagates as its declared DataException, with fields read so far already stored.
   */
  @Override
  public void readFrom(final Protocol iprot) throws DataException {
    // Must come before the first readFieldBegin; readStructEnd after the loop closes the struct.
    iprot.readStructBegin();
    while (true) {
      // Each iteration consumes one field header carrying the id and type code used below.
      FieldInfo field = iprot.readFieldBegin();
      // Type 0 ends the field list, so the loop stops here without a matching readFieldEnd.
      if (field.type == 0) {
        break;
      }
      // Ids with no case here (11, 16 to 19, 34, 48 to 59, and any others) go to the default
      // branch and are skipped.
      switch (field.id) {
        case 1: {
          // Type 11 is the string code; any other type for id 1 is skipped rather than read with
          // the wrong method, so name keeps its prior value. For example, an id 1 field of type 8
          // leaves name unchanged.
          if (field.type == 11) {
            name = iprot.readString();
          } else {
            // Skipping consumes the value's bytes according to its type, which keeps the next
            // readFieldBegin at a field boundary.
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 2: {
          if (field.type == 11) {
            kind = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 3: {
          if (field.type == 11) {
            nickname = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 4: {
          if (field.type == 8) {
            // Reading a numeric field also marks its slot; here age sets slot 0 via markNameSet,
            // as setAge does.
            age = iprot.readI32();
            markNameSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 5: {
          if (field.type == 11) {
            displayName = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 6: {
          if (field.type == 8) {
            sequence = iprot.readI32();
            markKindSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 7: {
          if (field.type == 11) {
            group = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 8: {
          if (field.type == 10) {
            // Type 10 values are read as 64-bit longs.
            createdAt = iprot.readI64();
            markNicknameSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 9: {
          if (field.type == 10) {
            updatedAt = iprot.readI64();
            markAgeSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 10: {
          if (field.type == 11) {
            brand = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // There is no case 11, so id 12 follows 10 directly.
        case 12: {
          if (field.type == 8) {
            stars = iprot.readI32();
            markGroupSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 13: {
          if (field.type == 11) {
            model = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 14: {
          if (field.type == 10) {
            expiresAt = iprot.readI64();
            // Slot 5 (markLimitSet) records expiresAt, the same slot setExpiresAt uses.
            markLimitSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 15: {
          if (field.type == 10) {
            startTime = iprot.readI64();
            markModelSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // Ids 20 to 25 are all strings, and none of them marks a slot.
        case 20: {
          if (field.type == 11) {
            label = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 21: {
          if (field.type == 11) {
            summary = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 22: {
          if (field.type == 11) {
            detailText = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 23: {
          if (field.type == 11) {
            extraInfo = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 24: {
          if (field.type == 11) {
            title = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 25: {
          if (field.type == 11) {
            subtitle = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 26: {
          if (field.type == 8) {
            priority = iprot.readI32();
            markLabelSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 27: {
          if (field.type == 11) {
            note = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 28: {
          if (field.type == 11) {
            remark = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 29: {
          if (field.type == 11) {
            owner = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 30: {
          if (field.type == 11) {
            location = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 31: {
          if (field.type == 8) {
            // Slot 8 via markTitleSet records pages.
            pages = iprot.readI32();
            markTitleSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 32: {
          if (field.type == 8) {
            limit = iprot.readI32();
            markHeightSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 33: {
          if (field.type == 11) {
            region = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 35: {
          if (field.type == 11) {
            host = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 36: {
          if (field.type == 11) {
            url = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 37: {
          if (field.type == 11) {
            path = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // Id 38 fills token, which no setter touches; setToken fills tokenSecret instead.
        case 38: {
          if (field.type == 11) {
            token = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // Id 39 fills tokenSecret, the field hasToken checks.
        case 39: {
          if (field.type == 11) {
            tokenSecret = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 40: {
          if (field.type == 11) {
            userId = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 41: {
          if (field.type == 11) {
            email = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 42: {
          if (field.type == 11) {
            phone = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 43: {
          if (field.type == 11) {
            address = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 44: {
          if (field.type == 11) {
            city = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 45: {
          if (field.type == 4) {
            // Type 4 values are read as doubles; latitude marks slot 11 via markWeightSet, and no
            // setter for latitude exists here.
            latitude = iprot.readDouble();
            markWeightSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 46: {
          if (field.type == 4) {
            // Longitude marks slot 12 via markQuantitySet.
            longitude = iprot.readDouble();
            markQuantitySet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 47: {
          if (field.type == 11) {
            zipCode = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // Id 60 begins a run of mostly integer fields; level marks slot 13 via markCountSet.
        case 60: {
          if (field.type == 8) {
            level = iprot.readI32();
            markCountSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 61: {
          if (field.type == 11) {
            country = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 62: {
          if (field.type == 8) {
            width = iprot.readI32();
            markTotalSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 63: {
          if (field.type == 8) {
            height = iprot.readI32();
            markOffsetSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 64: {
          if (field.type == 8) {
            depth = iprot.readI32();
            markSizeSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 65: {
          if (field.type == 8) {
            weight = iprot.readI32();
            markIndexSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 66: {
          if (field.type == 8) {
            quantity = iprot.readI32();
            // Quantity marks slot 18 via markUserIdSet.
            markUserIdSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 67: {
          if (field.type == 8) {
            count = iprot.readI32();
            markVersionSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 68: {
          if (field.type == 8) {
            total = iprot.readI32();
            markCountrySet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 69: {
          if (field.type == 8) {
            offset = iprot.readI32();
            markColorSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 70: {
          if (field.type == 8) {
            size = iprot.readI32();
            markFormatSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 71: {
          if (field.type == 8) {
            index = iprot.readI32();
            markEncodingSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 72: {
          if (field.type == 11) {
            color = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 73: {
          if (field.type == 11) {
            format = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 74: {
          if (field.type == 11) {
            encoding = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 75: {
          if (field.type == 11) {
            mimeType = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 80: {
          if (field.type == 8) {
            status = iprot.readI32();
            markMimeTypeSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 81: {
          if (field.type == 11) {
            description = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 82: {
          if (field.type == 11) {
            comment = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 90: {
          if (field.type == 11) {
            tag = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 91: {
          if (field.type == 8) {
            // Rank marks slot 10 via markDepthSet, the slot isOffsetSet reads. A stream that
            // carries id 91 therefore makes a later writeTo emit rank again.
            rank = iprot.readI32();
            markDepthSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 92: {
          if (field.type == 11) {
            category = iprot.readString();
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        case 100: {
          if (field.type == 8) {
            // Version marks slot 25 via markDescriptionSet.
            version = iprot.readI32();
            markDescriptionSet(true);
          } else {
            ProtocolSkipper.skip(iprot, field.type);
          }
          break;
        }
        // Unknown ids are consumed and ignored, so a stream with extra fields still parses.
        default: {
          ProtocolSkipper.skip(iprot, field.type);
          break;
        }
      }
      // Called for every field that reached the switch, whether it was read, skipped or unknown.
      iprot.readFieldEnd();
    }
    // Closes the struct opened at the top of the method.
    iprot.readStructEnd();
    // clear has an empty body, so this call changes nothing; the instance keeps whatever the
    // stream did not overwrite.
    clear();
  }

  /**
   * Fills fields from a JSONObject, using each descriptor's name as the key and touching only keys
   * that are present. Keys missing from the object leave the field as it was. A non-numeric value
   * under a numeric key gives the org.json default (0 for optInt and optLong, NaN for optDouble)
   * instead of failing. Any exception inside, including a NullPointerException when the object is
   * null, is rethrown wrapped in DataException.
   */
  @Override
  public void readJson(final JSONObject iprot) throws DataException {
    // clear has an empty body, so this does not reset prior values.
    clear();
    try {
      // The has check keeps optString from writing its empty-string default over a field whose key
      // is missing. A JSON null under a present key comes back from optString as an empty string,
      // so the field then counts as present; a number such as 42 is stored as the text "42".
      if (iprot.has(NAME_FIELD.getName())) {
        name = iprot.optString(NAME_FIELD.getName());
      }
      if (iprot.has(ALIAS_FIELD.getName())) {
        // The key for kind is the ALIAS_FIELD name, matching writeJson.
        kind = iprot.optString(ALIAS_FIELD.getName());
      }
      if (iprot.has(NICKNAME_FIELD.getName())) {
        nickname = iprot.optString(NICKNAME_FIELD.getName());
      }
      if (iprot.has(AGE_FIELD.getName())){
        // optInt converts a numeric string, so "12" gives 12, while a value it cannot convert
        // gives 0. In both cases slot 0 is still marked because the key exists.
        age = iprot.optInt(AGE_FIELD.getName());
        markNameSet(true);
      }
      if (iprot.has(DISPLAY_NAME_FIELD.getName())) {
        displayName = iprot.optString(DISPLAY_NAME_FIELD.getName());
      }
      if (iprot.has(SEQUENCE_FIELD.getName())){
        sequence = iprot.optInt(SEQUENCE_FIELD.getName());
        markKindSet(true);
      }
      if (iprot.has(GROUP_FIELD.getName())) {
        group = iprot.optString(GROUP_FIELD.getName());
      }
      if (iprot.has(CREATED_AT_FIELD.getName())){
        // optLong reads timestamps and other 64-bit values the same way, defaulting to 0 on an
        // unconvertible value.
        createdAt = iprot.optLong(CREATED_AT_FIELD.getName());
        markNicknameSet(true);
      }
      if (iprot.has(UPDATED_AT_FIELD.getName())){
        updatedAt = iprot.optLong(UPDATED_AT_FIELD.getName());
        markAgeSet(true);
      }
      if (iprot.has(BRAND_FIELD.getName())) {
        brand = iprot.optString(BRAND_FIELD.getName());
      }
      if (iprot.has(STARS_FIELD.getName())){
        stars = iprot.optInt(STARS_FIELD.getName());
        markGroupSet(true);
      }
      if (iprot.has(MODEL_FIELD.getName())) {
        model = iprot.optString(MODEL_FIELD.getName());
      }
      if (iprot.has(EXPIRES_AT_FIELD.getName())){
        expiresAt = iprot.optLong(EXPIRES_AT_FIELD.getName());
        markLimitSet(true);
      }
      if (iprot.has(START_TIME_FIELD.getName())){
        startTime = iprot.optLong(START_TIME_FIELD.getName());
        markModelSet(true);
      }
      if (iprot.has(LABEL_FIELD.getName())) {
        label = iprot.optString(LABEL_FIELD.getName());
      }
      if (iprot.has(SUMMARY_FIELD.getName())) {
        summary = iprot.optString(SUMMARY_FIELD.getName());
      }
      if (iprot.has(DETAIL_TEXT_FIELD.getName())) {
        detailText = iprot.optString(DETAIL_TEXT_FIELD.getName());
      }
      if (iprot.has(EXTRA_INFO_FIELD.getName())) {
        extraInfo = iprot.optString(EXTRA_INFO_FIELD.getName());
      }
      if (iprot.has(TITLE_FIELD.getName())) {
        title = iprot.optString(TITLE_FIELD.getName());
      }
      if (iprot.has(SUBTITLE_FIELD.getName())) {
        subtitle = iprot.optString(SUBTITLE_FIELD.getName());
      }
      if (iprot.has(PRIORITY_FIELD.getName())){
        priority = iprot.optInt(PRIORITY_FIELD.getName());
        markLabelSet(true);
      }
      if (iprot.has(NOTE_FIELD.getName())) {
        note = iprot.optString(NOTE_FIELD.getName());
      }
      if (iprot.has(REMARK_FIELD.getName())) {
        remark = iprot.optString(REMARK_FIELD.getName());
      }
      if (iprot.has(OWNER_FIELD.getName())) {
        owner = iprot.optString(OWNER_FIELD.getName());
      }
      if (iprot.has(LOCATION_FIELD.getName())) {
        location = iprot.optString(LOCATION_FIELD.getName());
      }
      if (iprot.has(PAGES_FIELD.getName())){
        pages = iprot.optInt(PAGES_FIELD.getName());
        markTitleSet(true);
      }
      if (iprot.has(LIMIT_FIELD.getName())){
        limit = iprot.optInt(LIMIT_FIELD.getName());
        markHeightSet(true);
      }
      if (iprot.has(REGION_FIELD.getName())) {
        region = iprot.optString(REGION_FIELD.getName());
      }
      if (iprot.has(HOST_FIELD.getName())) {
        host = iprot.optString(HOST_FIELD.getName());
      }
      if (iprot.has(URL_FIELD.getName())) {
        url = iprot.optString(URL_FIELD.getName());
      }
      if (iprot.has(PATH_FIELD.getName())) {
        path = iprot.optString(PATH_FIELD.getName());
      }
      if (iprot.has(TOKEN_FIELD.getName())) {
        token = iprot.optString(TOKEN_FIELD.getName());
      }
      if (iprot.has(TOKEN_SECRET_FIELD.getName())) {
        tokenSecret = iprot.optString(TOKEN_SECRET_FIELD.getName());
      }
      if (iprot.has(USER_ID_FIELD.getName())) {
        // String keys mark no slot; userId's presence is the null test in hasUserId.
        userId = iprot.optString(USER_ID_FIELD.getName());
      }
      if (iprot.has(EMAIL_FIELD.getName())) {
        email = iprot.optString(EMAIL_FIELD.getName());
      }
      if (iprot.has(PHONE_FIELD.getName())) {
        phone = iprot.optString(PHONE_FIELD.getName());
      }
      if (iprot.has(ADDRESS_FIELD.getName())) {
        address = iprot.optString(ADDRESS_FIELD.getName());
      }
      if (iprot.has(CITY_FIELD.getName())) {
        city = iprot.optString(CITY_FIELD.getName());
      }
      if (iprot.has(LATITUDE_FIELD.getName())){
        // optDouble yields NaN for a value that is not a number. A NaN latitude later makes
        // writeJson fail and never matches in isEqualTo.
        latitude = iprot.optDouble(LATITUDE_FIELD.getName());
        markWeightSet(true);
      }
      if (iprot.has(LONGITUDE_FIELD.getName())){
        longitude = iprot.optDouble(LONGITUDE_FIELD.getName());
        markQuantitySet(true);
      }
      if (iprot.has(ZIP_CODE_FIELD.getName())) {
        zipCode = iprot.optString(ZIP_CODE_FIELD.getName());
      }
      if (iprot.has(LEVEL_FIELD.getName())){
        level = iprot.optInt(LEVEL_FIELD.getName());
        markCountSet(true);
      }
      if (iprot.has(COUNTRY_FIELD.getName())) {
        country = iprot.optString(COUNTRY_FIELD.getName());
      }
      if (iprot.has(WIDTH_FIELD.getName())){
        width = iprot.optInt(WIDTH_FIELD.getName());
        markTotalSet(true);
      }
      if (iprot.has(HEIGHT_FIELD.getName())){
        height = iprot.optInt(HEIGHT_FIELD.getName());
        markOffsetSet(true);
      }
      if (iprot.has(DEPTH_FIELD.getName())){
        depth = iprot.optInt(DEPTH_FIELD.getName());
        markSizeSet(true);
      }
      if (iprot.has(WEIGHT_FIELD.getName())){
        weight = iprot.optInt(WEIGHT_FIELD.getName());

        // Weight marks slot 17 via markIndexSet, the same slot setWeight uses.
        markIndexSet(true);
      }
      if (iprot.has(QUANTITY_FIELD.getName())){
        quantity = iprot.optInt(QUANTITY_FIELD.getName());
        markUserIdSet(true);
      }
      if (iprot.has(COUNT_FIELD.getName())){
        count = iprot.optInt(COUNT_FIELD.getName());
        markVersionSet(true);
      }
      if (iprot.has(TOTAL_FIELD.getName())){
        total = iprot.optInt(TOTAL_FIELD.getName());
        markCountrySet(true);
      }
      if (iprot.has(OFFSET_FIELD.getName())){
        offset = iprot.optInt(OFFSET_FIELD.getName());
        markColorSet(true);
      }
      if (iprot.has(SIZE_FIELD.getName())){
        size = iprot.optInt(SIZE_FIELD.getName());
        markFormatSet(true);
      }
      if (iprot.has(INDEX_FIELD.getName())){
        index = iprot.optInt(INDEX_FIELD.getName());
        markEncodingSet(true);
      }
      if (iprot.has(COLOR_FIELD.getName())) {
        color = iprot.optString(COLOR_FIELD.getName());
      }
      if (iprot.has(FORMAT_FIELD.getName())) {
        format = iprot.optString(FORMAT_FIELD.getName());
      }
      if (iprot.has(ENCODING_FIELD.getName())) {
        encoding = iprot.optString(ENCODING_FIELD.getName());
      }
      if (iprot.has(MIME_TYPE_FIELD.getName())) {
        mimeType = iprot.optString(MIME_TYPE_FIELD.getName());
      }
      if (iprot.has(STATUS_FIELD.getName())){
        status = iprot.optInt(STATUS_FIELD.getName());
        markMimeTypeSet(true);
      }
      if (iprot.has(DESCRIPTION_FIELD.getName())) {
        description = iprot.optString(DESCRIPTION_FIELD.getName());
      }
      if (iprot.has(COMMENT_FIELD.getName())) {
        comment = iprot.optString(COMMENT_FIELD.getName());
      }
      if (iprot.has(TAG_FIELD.getName())) {
        tag = iprot.optString(TAG_FIELD.getName());
      }
      if (iprot.has(RANK_FIELD.getName())){
        // Rank marks slot 10, so a JSON object carrying the rank key makes writeTo and writeJson
        // emit rank afterwards.
        rank = iprot.optInt(RANK_FIELD.getName());
        markDepthSet(true);
      }
      if (iprot.has(CATEGORY_FIELD.getName())) {
        category = iprot.optString(CATEGORY_FIELD.getName());
      }
      if (iprot.has(VERSION_FIELD.getName())){
        version = iprot.optInt(VERSION_FIELD.getName());
        markDescriptionSet(true);
      }
    } catch (Exception e) {
      // Wraps any failure, including a JSONException or a NullPointerException from a null
      // argument, so callers see only DataException. Fields assigned before the failure keep their
      // new values.
      throw new DataException(e);
    }
  }

  /**
   * Slot 0 is set when age is assigned by setAge or either reader.
   */
  public void markNameSet(boolean state) {
    flags[0] = state;
  }

  /**
   * Presence test for name; isEqualTo uses it to decide whether name takes part in the comparison.
   */
  public boolean hasName() {
    return name != null;
  }

  /**
   * Returns true only when every field matches. Each string field is skipped when null on both
   * sides, fails when null on one side, and otherwise uses String.equals. Primitive fields are
   * compared with != regardless of slots, except rank, which is compared only when both sides have
   * slot 10 set. Flags are not compared otherwise: two instances whose slots differ but whose
   * values match are equal.
   */
  public boolean isEqualTo(final SessionPayload obj) {
    // A null argument is simply unequal; equals relies on this check too.
    if (obj == null) {
      return false;
    }
    boolean _this_has_name;
    boolean _obj_has_name;
    _this_has_name = this.hasName();
    _obj_has_name = obj.hasName();
    // If either side holds a name, both must hold one and they must be equal. Example: "a" against
    // null returns false, and null against null moves on to kind.
    if (_this_has_name || _obj_has_name) {
      if (_this_has_name && _obj_has_name) {
        if (!this.name.equals(obj.name)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_kind;
    boolean _obj_has_kind;
    _this_has_kind = this.hasKind();
    _obj_has_kind = obj.hasKind();
    if (_this_has_kind || _obj_has_kind) {
      if (_this_has_kind && _obj_has_kind) {
        if (!this.kind.equals(obj.kind)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_nickname;
    boolean _obj_has_nickname;
    _this_has_nickname = this.hasNickname();
    _obj_has_nickname = obj.hasNickname();
    if (_this_has_nickname || _obj_has_nickname) {
      if (_this_has_nickname && _obj_has_nickname) {
        if (!this.nickname.equals(obj.nickname)) {
          return false;
        }
      } else {
        return false;
      }
    }
    // Primitive fields have no presence test, so a default 0 equals an explicit 0.
    if (this.age != obj.age) {
      return false;
    }
    boolean _this_has_displayName;
    boolean _obj_has_displayName;
    _this_has_displayName = this.hasDisplayName();
    _obj_has_displayName = obj.hasDisplayName();
    if (_this_has_displayName || _obj_has_displayName) {
      if (_this_has_displayName && _obj_has_displayName) {
        if (!this.displayName.equals(obj.displayName)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.sequence != obj.sequence) {
      return false;
    }
    boolean _this_has_group;
    boolean _obj_has_group;
    _this_has_group = this.hasGroup();
    _obj_has_group = obj.hasGroup();
    if (_this_has_group || _obj_has_group) {
      if (_this_has_group && _obj_has_group) {
        if (!this.group.equals(obj.group)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.createdAt != obj.createdAt) {
      return false;
    }
    if (this.updatedAt != obj.updatedAt) {
      return false;
    }
    boolean _this_has_brand;
    boolean _obj_has_brand;
    _this_has_brand = this.hasBrand();
    _obj_has_brand = obj.hasBrand();
    if (_this_has_brand || _obj_has_brand) {
      if (_this_has_brand && _obj_has_brand) {
        if (!this.brand.equals(obj.brand)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.stars != obj.stars) {
      return false;
    }
    boolean _this_has_model;
    boolean _obj_has_model;
    _this_has_model = this.hasModel();
    _obj_has_model = obj.hasModel();
    if (_this_has_model || _obj_has_model) {
      if (_this_has_model && _obj_has_model) {
        if (!this.model.equals(obj.model)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.expiresAt != obj.expiresAt) {
      return false;
    }
    if (this.startTime != obj.startTime) {
      return false;
    }
    boolean _this_has_label;
    boolean _obj_has_label;
    _this_has_label = this.hasLabel();
    _obj_has_label = obj.hasLabel();
    if (_this_has_label || _obj_has_label) {
      if (_this_has_label && _obj_has_label) {
        if (!this.label.equals(obj.label)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_summary;
    boolean _obj_has_summary;
    _this_has_summary = this.hasSummary();
    _obj_has_summary = obj.hasSummary();
    if (_this_has_summary || _obj_has_summary) {
      if (_this_has_summary && _obj_has_summary) {
        if (!this.summary.equals(obj.summary)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_detailText;
    boolean _obj_has_detailText;
    _this_has_detailText = this.hasDetailText();
    _obj_has_detailText = obj.hasDetailText();
    if (_this_has_detailText || _obj_has_detailText) {
      if (_this_has_detailText && _obj_has_detailText) {
        if (!this.detailText.equals(obj.detailText)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_extraInfo;
    boolean _obj_has_extraInfo;
    _this_has_extraInfo = this.hasExtraInfo();
    _obj_has_extraInfo = obj.hasExtraInfo();
    if (_this_has_extraInfo || _obj_has_extraInfo) {
      if (_this_has_extraInfo && _obj_has_extraInfo) {
        if (!this.extraInfo.equals(obj.extraInfo)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_title;
    boolean _obj_has_title;
    _this_has_title = this.hasTitle();
    _obj_has_title = obj.hasTitle();
    if (_this_has_title || _obj_has_title) {
      if (_this_has_title && _obj_has_title) {
        if (!this.title.equals(obj.title)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_subtitle;
    boolean _obj_has_subtitle;
    _this_has_subtitle = this.hasSubtitle();
    _obj_has_subtitle = obj.hasSubtitle();
    if (_this_has_subtitle || _obj_has_subtitle) {
      if (_this_has_subtitle && _obj_has_subtitle) {
        if (!this.subtitle.equals(obj.subtitle)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.priority != obj.priority) {
      return false;
    }
    boolean _this_has_note;
    boolean _obj_has_note;
    _this_has_note = this.hasNote();
    _obj_has_note = obj.hasNote();
    if (_this_has_note || _obj_has_note) {
      if (_this_has_note && _obj_has_note) {
        if (!this.note.equals(obj.note)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_remark;
    boolean _obj_has_remark;
    _this_has_remark = this.hasRemark();
    _obj_has_remark = obj.hasRemark();
    if (_this_has_remark || _obj_has_remark) {
      if (_this_has_remark && _obj_has_remark) {
        if (!this.remark.equals(obj.remark)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_owner;
    boolean _obj_has_owner;
    _this_has_owner = this.hasOwner();
    _obj_has_owner = obj.hasOwner();
    if (_this_has_owner || _obj_has_owner) {
      if (_this_has_owner && _obj_has_owner) {
        if (!this.owner.equals(obj.owner)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_location;
    boolean _obj_has_location;
    _this_has_location = this.hasLocation();
    _obj_has_location = obj.hasLocation();
    if (_this_has_location || _obj_has_location) {
      if (_this_has_location && _obj_has_location) {
        if (!this.location.equals(obj.location)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.pages != obj.pages) {
      return false;
    }
    if (this.limit != obj.limit) {
      return false;
    }
    boolean _this_has_region;
    boolean _obj_has_region;
    _this_has_region = this.hasRegion();
    _obj_has_region = obj.hasRegion();
    if (_this_has_region || _obj_has_region) {
      if (_this_has_region && _obj_has_region) {
        if (!this.region.equals(obj.region)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_host;
    boolean _obj_has_host;
    _this_has_host = this.hasHost();
    _obj_has_host = obj.hasHost();
    if (_this_has_host || _obj_has_host) {
      if (_this_has_host && _obj_has_host) {
        if (!this.host.equals(obj.host)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_url;
    boolean _obj_has_url;
    _this_has_url = this.hasUrl();
    _obj_has_url = obj.hasUrl();
    if (_this_has_url || _obj_has_url) {
      if (_this_has_url && _obj_has_url) {
        if (!this.url.equals(obj.url)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_path;
    boolean _obj_has_path;
    _this_has_path = this.hasPath();
    _obj_has_path = obj.hasPath();
    if (_this_has_path || _obj_has_path) {
      if (_this_has_path && _obj_has_path) {
        if (!this.path.equals(obj.path)) {
          return false;
        }
      } else {
        return false;
      }
    }
    // hasToken2 tests token (id 38) and this block compares token, separately from the tokenSecret
    // block that follows.
    boolean _this_has_token2;
    boolean _obj_has_token2;
    _this_has_token2 = this.hasToken2();
    _obj_has_token2 = obj.hasToken2();
    if (_this_has_token2 || _obj_has_token2) {
      if (_this_has_token2 && _obj_has_token2) {
        if (!this.token.equals(obj.token)) {
          return false;
        }
      } else {
        return false;
      }
    }
    // hasToken tests tokenSecret, so this block compares tokenSecret (id 39).
    boolean _this_has_token;
    boolean _obj_has_token;
    _this_has_token = this.hasToken();
    _obj_has_token = obj.hasToken();
    if (_this_has_token || _obj_has_token) {
      if (_this_has_token && _obj_has_token) {
        if (!this.tokenSecret.equals(obj.tokenSecret)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_tag;
    boolean _obj_has_tag;
    _this_has_tag = this.hasTag();
    _obj_has_tag = obj.hasTag();
    if (_this_has_tag || _obj_has_tag) {
      if (_this_has_tag && _obj_has_tag) {
        if (!this.tag.equals(obj.tag)) {
          return false;
        }
      } else {
        return false;
      }
    }
    // Rank takes part only through slot 10. Example: a.setRank(0) against a fresh b with rank 0
    // returns false, because only a has the slot set. With both slots clear, ranks of 3 and 7 are
    // not compared at all.
    boolean _this_has_rank;
    boolean _obj_has_rank;
    _this_has_rank = this.isOffsetSet();
    _obj_has_rank = obj.isOffsetSet();
    if (_this_has_rank || _obj_has_rank) {
      if (_this_has_rank && _obj_has_rank) {
        if (this.rank != obj.rank) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_category;
    boolean _obj_has_category;
    _this_has_category = this.hasCategory();
    _obj_has_category = obj.hasCategory();
    if (_this_has_category || _obj_has_category) {
      if (_this_has_category && _obj_has_category) {
        if (!this.category.equals(obj.category)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_userId;
    boolean _obj_has_userId;
    _this_has_userId = this.hasUserId();
    _obj_has_userId = obj.hasUserId();
    if (_this_has_userId || _obj_has_userId) {
      if (_this_has_userId && _obj_has_userId) {
        if (!this.userId.equals(obj.userId)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_email;
    boolean _obj_has_email;
    _this_has_email = this.hasEmail();
    _obj_has_email = obj.hasEmail();
    if (_this_has_email || _obj_has_email) {
      if (_this_has_email && _obj_has_email) {
        if (!this.email.equals(obj.email)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_phone;
    boolean _obj_has_phone;
    _this_has_phone = this.hasPhone();
    _obj_has_phone = obj.hasPhone();
    if (_this_has_phone || _obj_has_phone) {
      if (_this_has_phone && _obj_has_phone) {
        if (!this.phone.equals(obj.phone)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_address;
    boolean _obj_has_address;
    _this_has_address = this.hasAddress();
    _obj_has_address = obj.hasAddress();
    if (_this_has_address || _obj_has_address) {
      if (_this_has_address && _obj_has_address) {
        if (!this.address.equals(obj.address)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_city;
    boolean _obj_has_city;
    _this_has_city = this.hasCity();
    _obj_has_city = obj.hasCity();
    if (_this_has_city || _obj_has_city) {
      if (_this_has_city && _obj_has_city) {
        if (!this.city.equals(obj.city)) {
          return false;
        }
      } else {
        return false;
      }
    }
    // Doubles use != directly: two NaN latitudes compare unequal, and 0.0 compares equal to -0.0.
    if (this.latitude != obj.latitude) {
      return false;
    }
    if (this.longitude != obj.longitude) {
      return false;
    }
    boolean _this_has_zipCode;
    boolean _obj_has_zipCode;
    _this_has_zipCode = this.hasZipCode();
    _obj_has_zipCode = obj.hasZipCode();
    if (_this_has_zipCode || _obj_has_zipCode) {
      if (_this_has_zipCode && _obj_has_zipCode) {
        if (!this.zipCode.equals(obj.zipCode)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.level != obj.level) {
      return false;
    }
    boolean _this_has_country;
    boolean _obj_has_country;
    _this_has_country = this.hasCountry();
    _obj_has_country = obj.hasCountry();
    if (_this_has_country || _obj_has_country) {
      if (_this_has_country && _obj_has_country) {
        if (!this.country.equals(obj.country)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.width != obj.width) {
      return false;
    }
    if (this.height != obj.height) {
      return false;
    }
    if (this.depth != obj.depth) {
      return false;
    }
    if (this.weight != obj.weight) {
      return false;
    }
    if (this.quantity != obj.quantity) {
      return false;
    }
    if (this.count != obj.count) {
      return false;
    }
    if (this.total != obj.total) {
      return false;
    }
    if (this.offset != obj.offset) {
      return false;
    }
    if (this.size != obj.size) {
      return false;
    }
    if (this.index != obj.index) {
      return false;
    }
    boolean _this_has_color;
    boolean _obj_has_color;
    _this_has_color = this.hasColor();
    _obj_has_color = obj.hasColor();
    if (_this_has_color || _obj_has_color) {
      if (_this_has_color && _obj_has_color) {
        if (!this.color.equals(obj.color)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_format;
    boolean _obj_has_format;
    _this_has_format = this.hasFormat();
    _obj_has_format = obj.hasFormat();
    if (_this_has_format || _obj_has_format) {
      if (_this_has_format && _obj_has_format) {
        if (!this.format.equals(obj.format)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_encoding;
    boolean _obj_has_encoding;
    _this_has_encoding = this.hasEncoding();
    _obj_has_encoding = obj.hasEncoding();
    if (_this_has_encoding || _obj_has_encoding) {
      if (_this_has_encoding && _obj_has_encoding) {
        if (!this.encoding.equals(obj.encoding)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_mimeType;
    boolean _obj_has_mimeType;
    _this_has_mimeType = this.hasMimeType();
    _obj_has_mimeType = obj.hasMimeType();
    if (_this_has_mimeType || _obj_has_mimeType) {
      if (_this_has_mimeType && _obj_has_mimeType) {
        if (!this.mimeType.equals(obj.mimeType)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.status != obj.status) {
      return false;
    }
    boolean _this_has_description;
    boolean _obj_has_description;
    _this_has_description = this.hasDescription();
    _obj_has_description = obj.hasDescription();
    if (_this_has_description || _obj_has_description) {
      if (_this_has_description && _obj_has_description) {
        if (!this.description.equals(obj.description)) {
          return false;
        }
      } else {
        return false;
      }
    }
    boolean _this_has_comment;
    boolean _obj_has_comment;
    _this_has_comment = this.hasComment();
    _obj_has_comment = obj.hasComment();
    if (_this_has_comment || _obj_has_comment) {
      if (_this_has_comment && _obj_has_comment) {
        if (!this.comment.equals(obj.comment)) {
          return false;
        }
      } else {
        return false;
      }
    }
    if (this.version != obj.version) {
      return false;
    }
    // Reached only after all 64 fields have passed their checks.
    return true;
  }

  /**
   * Presence test for email, which is filled only by the readers.
   */
  public boolean hasEmail() {
    return email != null;
  }

  /**
   * Marks slot 13 via markCountSet, matching both readers for level (id 60).
   */
  public void setLevel(int level) {
    this.level = level;
    markCountSet(true);
  }

  /**
   * Plain assignment; label has no slot, and null removes it from output.
   */
  public void setLabel(final String label) {
    this.label = label;
  }

  /**
   * Slot 7 tracks priority: setPriority and both readers for id 26 call this.
   */
  public void markLabelSet(boolean state) {
    flags[7] = state;
  }

  public boolean hasLabel() {
    return label != null;
  }

  public boolean hasZipCode() {
    return zipCode != null;
  }

  /**
   * Marks slot 4 through markGroupSet, as both readers do for stars (id 12).
   */
  public void setStars(int stars) {
    this.stars = stars;
    markGroupSet(true);
  }

  /**
   * Marks slot 5 via markLimitSet, matching both readers for expiresAt (id 14).
   */
  public void setExpiresAt(long expiresAt) {
    this.expiresAt = expiresAt;
    markLimitSet(true);
  }

  public void setNickname(final String nickname) {
    this.nickname = nickname;
  }

  /**
   * Slot 2 is set for createdAt by setCreatedAt and both readers.
   */
  public void markNicknameSet(boolean state) {
    flags[2] = state;
  }

  public boolean hasNickname() {
    return nickname != null;
  }

  /**
   * Presence test for phone, assigned only by the readers.
   */
  public boolean hasPhone() {
    return phone != null;
  }

  public boolean hasColor() {
    return color != null;
  }

  public boolean hasFormat() {
    return format != null;
  }

  /**
   * Marks slot 22 through markFormatSet, the slot both readers set for size (id 70).
   */
  public void setSize(int size) {
    this.size = size;
    markFormatSet(true);
  }

  /**
   * Stores into tokenSecret, not token, so the value goes out under TOKEN_SECRET_FIELD (id 39) and
   * hasToken turns true. The token field is left untouched.
   */
  public void setToken(final String token) {
    this.tokenSecret = token;
  }

  /**
   * Slot 16 tracks depth: setDepth and both readers for id 64.
   */
  public void markSizeSet(boolean state) {
    flags[16] = state;
  }

  public boolean hasLocation() {
    return location != null;
  }

  public void setFormat(final String format) {
    this.format = format;
  }

  /**
   * Slot 22 tracks size: setSize and both readers for id 70.
   */
  public void markFormatSet(boolean state) {
    flags[22] = state;
  }

  /**
   * Tests tokenSecret, the field setToken fills; hasToken2 is the check on token.
   */
  public boolean hasToken() {
    return tokenSecret != null;
  }

  /**
   * Marks slot 9 via markHeightSet, matching both readers for limit (id 32).
   */
  public void setLimit(int limit) {
    this.limit = limit;
    markHeightSet(true);
  }

  public void setBrand(final String brand) {
    this.brand = brand;
  }

  /**
   * Slot 5 is set when expiresAt is assigned.
   */
  public void markLimitSet(boolean state) {
    flags[5] = state;
  }

  public boolean hasBrand() {
    return brand != null;
  }

  /**
   * Delegates to isEqualTo for any SessionPayload, subclasses included; everything else, null
   * included, is unequal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    }
    // instanceof is false for null, so the earlier null check only shortens the path.
    if (obj instanceof SessionPayload) {
      return isEqualTo((SessionPayload)obj);
    }
    return false;
  }

  public boolean hasCountry() {
    return country != null;
  }

  /**
   * Marks slot 10 through markDepthSet, which makes isOffsetSet true. After this, writeTo and
   * writeJson always emit rank and isEqualTo compares it. There is no way to unset the slot here
   * other than calling markDepthSet(false).
   */
  public void setRank(int rank) {
    this.rank = rank;
    markDepthSet(true);
  }

  public void setModel(final String model) {
    this.model = model;
  }

  /**
   * Slot 6 tracks startTime: setStartTime and both readers for id 15.
   */
  public void markModelSet(boolean state) {
    flags[6] = state;
  }

  public boolean hasModel() {
    return model != null;
  }

  /**
   * Marks slot 25 via markDescriptionSet, as both readers do for version.
   */
  public void setVersion(int version) {
    this.version = version;
    markDescriptionSet(true);
  }

  public void setZipCode(final String zipCode) {
    this.zipCode = zipCode;
  }

  /**
   * Slot 19 tracks count: setCount and both readers for id 67.
   */
  public void markVersionSet(boolean state) {
    flags[19] = state;
  }

  /**
   * Presence test for url, which has a setter and is emitted under id 36 when non-null.
   */
  public boolean hasUrl() {
    return url != null;
  }

  /**
   * A constant keeps the contract that equal instances share a hash, since any two equal instances
   * return 0. As a result every instance lands in the same bucket of a hash-based collection.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  public boolean hasEncoding() {
    return encoding != null;
  }

  public boolean hasMimeType() {
    return mimeType != null;
  }

  public void setComment(final String comment) {
    this.comment = comment;
  }

  /**
   * Presence test for userId; setUserId(null) makes it false.
   */
  public boolean hasUserId() {
    return userId != null;
  }

  /**
   * Marks slot 1 via markKindSet, matching both readers for sequence (id 6). The kind string has
   * no slot.
   */
  public void setSequence(int sequence) {
    this.sequence = sequence;
    markKindSet(true);
  }

  /**
   * Marks slot 3 through markAgeSet, as both readers do for updatedAt (id 9).
   */
  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
    markAgeSet(true);
  }

  public void setKind(final String kind) {
    this.kind = kind;
  }

  /**
   * Writes the record as one struct in ascending id order from 1 to 100, ending with a field stop.
   * String fields are written only when non-null, rank only when slot 10 is set, and every other
   * numeric field every time. Because numeric fields are always written, a later readFrom of this
   * output marks their slots on the reading instance.
   */
  @Override
  public void writeTo(final Protocol oprot) throws DataException {
    // clear has an empty body, so the fields are written as they stand.
    clear();
    // Must precede the field writes; writeFieldStop and writeStructEnd at the end close the struct
    // in that order.
    oprot.writeStructBegin(EMPTY_STRUCT_NAME);
    // Each optional field is bracketed by writeFieldBegin and writeFieldEnd, so a skipped field
    // leaves nothing in the stream.
    if (name != null) {
      oprot.writeFieldBegin(NAME_FIELD);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (kind != null) {
      oprot.writeFieldBegin(ALIAS_FIELD);
      oprot.writeString(kind);
      oprot.writeFieldEnd();
    }
    if (nickname != null) {
      oprot.writeFieldBegin(NICKNAME_FIELD);
      oprot.writeString(nickname);
      oprot.writeFieldEnd();
    }
    // Written without a presence test: a never-set age goes out as 0.
    oprot.writeFieldBegin(AGE_FIELD);
    oprot.writeI32(age);
    oprot.writeFieldEnd();
    if (displayName != null) {
      oprot.writeFieldBegin(DISPLAY_NAME_FIELD);
      oprot.writeString(displayName);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(SEQUENCE_FIELD);
    oprot.writeI32(sequence);
    oprot.writeFieldEnd();
    if (group != null) {
      oprot.writeFieldBegin(GROUP_FIELD);
      oprot.writeString(group);
      oprot.writeFieldEnd();
    }
    // createdAt and updatedAt go out as 64-bit values even when both are 0.
    oprot.writeFieldBegin(CREATED_AT_FIELD);
    oprot.writeI64(createdAt);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(UPDATED_AT_FIELD);
    oprot.writeI64(updatedAt);
    oprot.writeFieldEnd();
    if (brand != null) {
      oprot.writeFieldBegin(BRAND_FIELD);
      oprot.writeString(brand);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STARS_FIELD);
    oprot.writeI32(stars);
    oprot.writeFieldEnd();
    if (model != null) {
      oprot.writeFieldBegin(MODEL_FIELD);
      oprot.writeString(model);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(EXPIRES_AT_FIELD);
    oprot.writeI64(expiresAt);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(START_TIME_FIELD);
    oprot.writeI64(startTime);
    oprot.writeFieldEnd();
    if (label != null) {
      oprot.writeFieldBegin(LABEL_FIELD);
      oprot.writeString(label);
      oprot.writeFieldEnd();
    }
    if (summary != null) {
      oprot.writeFieldBegin(SUMMARY_FIELD);
      oprot.writeString(summary);
      oprot.writeFieldEnd();
    }
    if (detailText != null) {
      oprot.writeFieldBegin(DETAIL_TEXT_FIELD);
      oprot.writeString(detailText);
      oprot.writeFieldEnd();
    }
    if (extraInfo != null) {
      oprot.writeFieldBegin(EXTRA_INFO_FIELD);
      oprot.writeString(extraInfo);
      oprot.writeFieldEnd();
    }
    if (title != null) {
      oprot.writeFieldBegin(TITLE_FIELD);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE_FIELD);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(PRIORITY_FIELD);
    oprot.writeI32(priority);
    oprot.writeFieldEnd();
    if (note != null) {
      oprot.writeFieldBegin(NOTE_FIELD);
      oprot.writeString(note);
      oprot.writeFieldEnd();
    }
    if (remark != null) {
      oprot.writeFieldBegin(REMARK_FIELD);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    if (owner != null) {
      oprot.writeFieldBegin(OWNER_FIELD);
      oprot.writeString(owner);
      oprot.writeFieldEnd();
    }
    if (location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD);
      oprot.writeString(location);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(PAGES_FIELD);
    oprot.writeI32(pages);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LIMIT_FIELD);
    oprot.writeI32(limit);
    oprot.writeFieldEnd();
    if (region != null) {
      oprot.writeFieldBegin(REGION_FIELD);
      oprot.writeString(region);
      oprot.writeFieldEnd();
    }
    if (host != null) {
      oprot.writeFieldBegin(HOST_FIELD);
      oprot.writeString(host);
      oprot.writeFieldEnd();
    }
    if (url != null) {
      oprot.writeFieldBegin(URL_FIELD);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    if (path != null) {
      oprot.writeFieldBegin(PATH_FIELD);
      oprot.writeString(path);
      oprot.writeFieldEnd();
    }
    // token (id 38) and tokenSecret (id 39) are written independently, each only when non-null.
    if (token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }
    if (tokenSecret != null) {
      oprot.writeFieldBegin(TOKEN_SECRET_FIELD);
      oprot.writeString(tokenSecret);
      oprot.writeFieldEnd();
    }
    if (userId != null) {
      oprot.writeFieldBegin(USER_ID_FIELD);
      oprot.writeString(userId);
      oprot.writeFieldEnd();
    }
    if (email != null) {
      oprot.writeFieldBegin(EMAIL_FIELD);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    if (phone != null) {
      oprot.writeFieldBegin(PHONE_FIELD);
      oprot.writeString(phone);
      oprot.writeFieldEnd();
    }
    if (address != null) {
      oprot.writeFieldBegin(ADDRESS_FIELD);
      oprot.writeString(address);
      oprot.writeFieldEnd();
    }
    if (city != null) {
      oprot.writeFieldBegin(CITY_FIELD);
      oprot.writeString(city);
      oprot.writeFieldEnd();
    }
    // Both coordinates are always written with writeDouble, 0.0 when never assigned.
    oprot.writeFieldBegin(LATITUDE_FIELD);
    oprot.writeDouble(latitude);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LONGITUDE_FIELD);
    oprot.writeDouble(longitude);
    oprot.writeFieldEnd();
    if (zipCode != null) {
      oprot.writeFieldBegin(ZIP_CODE_FIELD);
      oprot.writeString(zipCode);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(LEVEL_FIELD);
    oprot.writeI32(level);
    oprot.writeFieldEnd();
    if (country != null) {
      oprot.writeFieldBegin(COUNTRY_FIELD);
      oprot.writeString(country);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(WIDTH_FIELD);
    oprot.writeI32(width);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(HEIGHT_FIELD);
    oprot.writeI32(height);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(DEPTH_FIELD);
    oprot.writeI32(depth);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(WEIGHT_FIELD);
    oprot.writeI32(weight);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(QUANTITY_FIELD);
    oprot.writeI32(quantity);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(COUNT_FIELD);
    oprot.writeI32(count);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TOTAL_FIELD);
    oprot.writeI32(total);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(OFFSET_FIELD);
    oprot.writeI32(offset);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(SIZE_FIELD);
    oprot.writeI32(size);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(INDEX_FIELD);
    oprot.writeI32(index);
    oprot.writeFieldEnd();
    if (color != null) {
      oprot.writeFieldBegin(COLOR_FIELD);
      oprot.writeString(color);
      oprot.writeFieldEnd();
    }
    if (format != null) {
      oprot.writeFieldBegin(FORMAT_FIELD);
      oprot.writeString(format);
      oprot.writeFieldEnd();
    }
    if (encoding != null) {
      oprot.writeFieldBegin(ENCODING_FIELD);
      oprot.writeString(encoding);
      oprot.writeFieldEnd();
    }
    if (mimeType != null) {
      oprot.writeFieldBegin(MIME_TYPE_FIELD);
      oprot.writeString(mimeType);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STATUS_FIELD);
    oprot.writeI32(status);
    oprot.writeFieldEnd();
    if (description != null) {
      oprot.writeFieldBegin(DESCRIPTION_FIELD);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }
    if (comment != null) {
      oprot.writeFieldBegin(COMMENT_FIELD);
      oprot.writeString(comment);
      oprot.writeFieldEnd();
    }
    if (tag != null) {
      oprot.writeFieldBegin(TAG_FIELD);
      oprot.writeString(tag);
      oprot.writeFieldEnd();
    }
    // Rank is the one numeric field with a gate. Example: setRank(4) emits field 91 with 4, while
    // an instance whose rank was never set emits no field 91, and a reader then keeps its own
    // rank.
    if (isOffsetSet()) {
      oprot.writeFieldBegin(RANK_FIELD);
      oprot.writeI32(rank);
      oprot.writeFieldEnd();
    }
    if (category != null) {
      oprot.writeFieldBegin(CATEGORY_FIELD);
      oprot.writeString(category);
      oprot.writeFieldEnd();
    }
    // Version is always written, as the last field before the stop.
    oprot.writeFieldBegin(VERSION_FIELD);
    oprot.writeI32(version);
    oprot.writeFieldEnd();
    // The stop marker ends the field list; readFrom's loop ends when it meets type 0.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Writes the same selection of fields as writeTo into the given JSONObject, keyed by descriptor
   * name. Existing keys with the same names are overwritten, and other keys are left alone. Any
   * exception, including a null target or a non-finite double, is rethrown as DataException,
   * possibly after some keys have already been written.
   */
  @Override
  public void writeJson(final JSONObject oprot) throws DataException {
    clear();
    // Every put sits inside one try, so the first failure stops the remaining fields from being
    // written.
    try {
      if (name != null) {
        oprot.put(NAME_FIELD.getName(), name);
      }
      if (kind != null) {
        oprot.put(ALIAS_FIELD.getName(), kind);
      }
      if (nickname != null) {
        oprot.put(NICKNAME_FIELD.getName(), nickname);
      }
      // put(String, int) stores age as a number even when it is 0.
      oprot.put(AGE_FIELD.getName(), age);
      if (displayName != null) {
        oprot.put(DISPLAY_NAME_FIELD.getName(), displayName);
      }
      oprot.put(SEQUENCE_FIELD.getName(), sequence);
      if (group != null) {
        oprot.put(GROUP_FIELD.getName(), group);
      }
      // Longs are stored as JSON numbers through put(String, long).
      oprot.put(CREATED_AT_FIELD.getName(), createdAt);
      oprot.put(UPDATED_AT_FIELD.getName(), updatedAt);
      if (brand != null) {
        oprot.put(BRAND_FIELD.getName(), brand);
      }
      oprot.put(STARS_FIELD.getName(), stars);
      if (model != null) {
        oprot.put(MODEL_FIELD.getName(), model);
      }
      oprot.put(EXPIRES_AT_FIELD.getName(), expiresAt);
      oprot.put(START_TIME_FIELD.getName(), startTime);
      if (label != null) {
        oprot.put(LABEL_FIELD.getName(), label);
      }
      if (summary != null) {
        oprot.put(SUMMARY_FIELD.getName(), summary);
      }
      if (detailText != null) {
        oprot.put(DETAIL_TEXT_FIELD.getName(), detailText);
      }
      if (extraInfo != null) {
        oprot.put(EXTRA_INFO_FIELD.getName(), extraInfo);
      }
      if (title != null) {
        oprot.put(TITLE_FIELD.getName(), title);
      }
      if (subtitle != null) {
        oprot.put(SUBTITLE_FIELD.getName(), subtitle);
      }
      oprot.put(PRIORITY_FIELD.getName(), priority);
      if (note != null) {
        oprot.put(NOTE_FIELD.getName(), note);
      }
      if (remark != null) {
        oprot.put(REMARK_FIELD.getName(), remark);
      }
      if (owner != null) {
        oprot.put(OWNER_FIELD.getName(), owner);
      }
      if (location != null) {
        oprot.put(LOCATION_FIELD.getName(), location);
      }
      oprot.put(PAGES_FIELD.getName(), pages);
      oprot.put(LIMIT_FIELD.getName(), limit);
      if (region != null) {
        oprot.put(REGION_FIELD.getName(), region);
      }
      if (host != null) {
        oprot.put(HOST_FIELD.getName(), host);
      }
      if (url != null) {
        oprot.put(URL_FIELD.getName(), url);
      }
      if (path != null) {
        oprot.put(PATH_FIELD.getName(), path);
      }
      if (token != null) {
        oprot.put(TOKEN_FIELD.getName(), token);
      }
      if (tokenSecret != null) {
        oprot.put(TOKEN_SECRET_FIELD.getName(), tokenSecret);
      }
      if (userId != null) {
        oprot.put(USER_ID_FIELD.getName(), userId);
      }
      if (email != null) {
        oprot.put(EMAIL_FIELD.getName(), email);
      }
      if (phone != null) {
        oprot.put(PHONE_FIELD.getName(), phone);
      }
      if (address != null) {
        oprot.put(ADDRESS_FIELD.getName(), address);
      }
      if (city != null) {
        oprot.put(CITY_FIELD.getName(), city);
      }
      // put(String, double) rejects NaN and infinities with a JSONException, which is rethrown as
      // DataException. A latitude read as NaN by readJson therefore makes this call fail.
      oprot.put(LATITUDE_FIELD.getName(), latitude);
      oprot.put(LONGITUDE_FIELD.getName(), longitude);
      if (zipCode != null) {
        oprot.put(ZIP_CODE_FIELD.getName(), zipCode);
      }
      oprot.put(LEVEL_FIELD.getName(), level);
      if (country != null) {
        oprot.put(COUNTRY_FIELD.getName(), country);
      }
      oprot.put(WIDTH_FIELD.getName(), width);
      oprot.put(HEIGHT_FIELD.getName(), height);
      oprot.put(DEPTH_FIELD.getName(), depth);
      oprot.put(WEIGHT_FIELD.getName(), weight);
      oprot.put(QUANTITY_FIELD.getName(), quantity);
      oprot.put(COUNT_FIELD.getName(), count);
      oprot.put(TOTAL_FIELD.getName(), total);
      oprot.put(OFFSET_FIELD.getName(), offset);
      oprot.put(SIZE_FIELD.getName(), size);
      oprot.put(INDEX_FIELD.getName(), index);
      if (color != null) {
        oprot.put(COLOR_FIELD.getName(), color);
      }
      if (format != null) {
        oprot.put(FORMAT_FIELD.getName(), format);
      }
      if (encoding != null) {
        oprot.put(ENCODING_FIELD.getName(), encoding);
      }
      if (mimeType != null) {
        oprot.put(MIME_TYPE_FIELD.getName(), mimeType);
      }
      oprot.put(STATUS_FIELD.getName(), status);
      if (description != null) {
        oprot.put(DESCRIPTION_FIELD.getName(), description);
      }
      if (comment != null) {
        oprot.put(COMMENT_FIELD.getName(), comment);
      }
      if (tag != null) {
        oprot.put(TAG_FIELD.getName(), tag);
      }
      // Same gate as writeTo: the rank key appears only when slot 10 is set.
      if (isOffsetSet()) {
        oprot.put(RANK_FIELD.getName(), rank);
      }
      if (category != null) {
        oprot.put(CATEGORY_FIELD.getName(), category);
      }
      oprot.put(VERSION_FIELD.getName(), version);
    } catch (Exception e) {
      throw new DataException(e);
    }
  }

  /**
   * Slot 1 tracks sequence: setSequence and both readers for id 6.
   */
  public void markKindSet(boolean state) {
    flags[1] = state;
  }

  /**
   * Presence test for kind, which is sent under ALIAS_FIELD's id and name.
   */
  public boolean hasKind() {
    return kind != null;
  }

  public boolean hasDescription() {
    return description != null;
  }

  public boolean hasComment() {
    return comment != null;
  }

  /**
   * Empty body: readFrom, readJson, writeTo and writeJson all call it, but it resets no field and
   * no slot.
   */
  public void clear() {
  }

  public boolean hasCity() {
    return city != null;
  }

  /**
   * Marks slot 18 via markUserIdSet, matching both readers for quantity (id 66).
   */
  public void setQuantity(int quantity) {
    this.quantity = quantity;
    markUserIdSet(true);
  }

  /**
   * Assigns owner, which goes out under OWNER_FIELD (id 29) and is tested by hasOwner.
   */
  public void setOwnerName(final String ownerName) {
    this.owner = ownerName;
  }

  /**
   * Slot 12 tracks longitude and is set only by the readers, since no longitude setter exists
   * here.
   */
  public void markQuantitySet(boolean state) {
    flags[12] = state;
  }

  public boolean hasSubtitle() {
    return subtitle != null;
  }

  /**
   * Marks slot 17 through markIndexSet, as both readers do for weight (id 65).
   */
  public void setWeight(int weight) {
    this.weight = weight;
    markIndexSet(true);
  }

  public void setRemark(final String remark) {
    this.remark = remark;
  }

  /**
   * Slot 11 tracks latitude and is set only by readFrom and readJson.
   */
  public void markWeightSet(boolean state) {
    flags[11] = state;
  }

  public boolean hasTitle() {
    return title != null;
  }

  /**
   * Null drops encoding from both output forms.
   */
  public void setEncoding(final String encoding) {
    this.encoding = encoding;
  }

  /**
   * Slot 23 tracks index: setIndex and both readers for id 71.
   */
  public void markEncodingSet(boolean state) {
    flags[23] = state;
  }

  /**
   * Presence test for tag, which is filled only by the readers and emitted under id 90.
   */
  public boolean hasTag() {
    return tag != null;
  }

  /**
   * Marks slot 23 via markEncodingSet, matching both readers for index.
   */
  public void setIndex(int index) {
    this.index = index;
    markEncodingSet(true);
  }

  public void setCategory(final String category) {
    this.category = category;
  }

  /**
   * Slot 17 tracks weight: setWeight and both readers for id 65.
   */
  public void markIndexSet(boolean state) {
    flags[17] = state;
  }

  public boolean hasRegion() {
    return region != null;
  }

  /**
   * Marks slot 20 through markCountrySet, as both readers do for total (id 68).
   */
  public void setTotal(int total) {
    this.total = total;
    markCountrySet(true);
  }

  public void setRegion(final String region) {
    this.region = region;
  }

  /**
   * Slot 14 tracks width: setWidth and both readers for id 62.
   */
  public void markTotalSet(boolean state) {
    flags[14] = state;
  }

  public boolean hasRemark() {
    return remark != null;
  }

  /**
   * Plain assignment; color has no slot, and its presence is the null test in hasColor.
   */
  public void setColor(final String color) {
    this.color = color;
  }

  /**
   * Slot 21 tracks offset: setOffset and both readers for id 69.
   */
  public void markColorSet(boolean state) {
    flags[21] = state;
  }

  /**
   * Tests the token field (id 38); isEqualTo uses this check for token and hasToken for
   * tokenSecret.
   */
  public boolean hasToken2() {
    return token != null;
  }
}
