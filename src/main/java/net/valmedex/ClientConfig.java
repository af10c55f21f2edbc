/*
 * Holds a flat set of client settings (longs, booleans, strings and one list of strings) and moves
 * them between memory, a field-tagged binary Protocol stream and a JSONObject. Each setting has a
 * static FieldInfo that carries a numeric id and a type code. read dispatches on that id, and
 * write emits the settings in ascending id order; fromJson and toJson key each value by the
 * FieldInfo's getName(). Long and boolean settings always hold a value, and the isSet array
 * records whether an input supplied them; string and list settings use null to mean absent and are
 * left out of output. Instances start from the no-argument constructor's defaults, so read and
 * fromJson overwrite only what the input contains.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientConfig implements ProtoMessage{
    /**
     * One "supplied by input" flag for each long or boolean setting, in declaration order: 0
     * pollInterval, 1 connectTimeout, 2 retryDelay, 3 idleTimeout, 4 maxAge, 5 ttl, 6 enabled, 7
     * updateInterval, 8 verify, 9 quota, 10 limit, 11 burst, 12 weight, 13 priority, 14 strict.
     * The primitives cannot be null, so these flags are the only record of presence. In this class
     * they are set by read and fromJson and copied by the copy constructor; sameAs, write and
     * toJson ignore them.
     */
    private boolean[] isSet = new boolean[15];
    /**
     * Long settings start from the values given in the no-argument constructor. read and fromJson
     * replace a value only when the input holds it.
     */
    private long pollIntervalMs;
    private long connectTimeoutMs;
    private long retryDelayMs;
    private long idleTimeoutMs;
    private long maxAgeMs;
    /**
     * For this and every other String field, null means "not present". write and toJson skip a
     * null string, and each hasX method tests for null.
     */
    private String host;
    private String path;
    private long ttlMs;
    private String token;
    /**
     * Boolean settings are written unconditionally, like the long ones. Their defaults (enabled
     * and verify true, strict false) therefore appear in every serialized form unless changed.
     */
    private boolean enabled;
    private long updateIntervalMs;
    private String region;
    private boolean verify;
    private String label;
    private long quota;
    private long limit;
    private long burst;
    private String name;
    private String uri;
    private String mail;
    private String owner;
    private long weight;
    private String note;
    private long priority;
    private String scope;
    private String kind;
    private boolean strict;
    private String alias;
    private String description;
    /**
     * Raw Vector whose elements every path in this class treats as String. read, fromJson and the
     * copy constructor add only Strings, while write, toJson and the copy constructor cast each
     * element back to String. A non-String element added through the getter would throw
     * ClassCastException there.
     */
    private Vector tags;
    private String key;
    private String secret;
    private String ref;
    private String source;
    private String target;
    /**
     * Plain accessors. The long values are whatever the constructor, read or fromJson last stored,
     * whether or not the matching isSet flag is true.
     */
    public long getPollIntervalMs() {
        return pollIntervalMs;
    }

    public long getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public long getRetryDelayMs() {
        return retryDelayMs;
    }

    public long getIdleTimeoutMs() {
        return idleTimeoutMs;
    }

    /**
     * Each setXSet method only flips the flag at its fixed index in isSet and never touches the
     * value itself. Passing false does not restore the default value.
     */
    public void setPollIntervalSet(boolean z) {
        this.isSet[0] = z;
    }

    public void setConnectTimeoutSet(boolean z) {
        this.isSet[1] = z;
    }

    public void setRetryDelaySet(boolean z) {
        this.isSet[2] = z;
    }

    public void setIdleTimeoutSet(boolean z) {
        this.isSet[3] = z;
    }

    public void setMaxAgeSet(boolean z) {
        this.isSet[4] = z;
    }

    public String getHost() {
        return host;
    }

    /**
     * True whenever host is non-null, including an empty string read from input. Only null counts
     * as absent.
     */
    public boolean hasHost() {
        return host != null;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns true on a freshly built instance, because the no-argument constructor fills path
     * from defaultPathField. It returns false only after a copy of a null path.
     */
    public boolean hasPath() {
        return path != null;
    }

    /**
     * Index 5 sits between maxAge (4) and enabled (6), following field declaration order rather
     * than wire id order.
     */
    public void setTtlSet(boolean z) {
        this.isSet[5] = z;
    }

    public boolean hasToken() {
        return token != null;
    }

    public void setEnabledSet(boolean z) {
        this.isSet[6] = z;
    }

    public void setUpdateIntervalSet(boolean z) {
        this.isSet[7] = z;
    }

    public boolean hasRegion() {
        return region != null;
    }

    public void setVerifySet(boolean z) {
        this.isSet[8] = z;
    }

    public boolean hasLabel() {
        return label != null;
    }

    public void setQuotaSet(boolean z) {
        this.isSet[9] = z;
    }

    public void setLimitSet(boolean z) {
        this.isSet[10] = z;
    }

    public void setBurstSet(boolean z) {
        this.isSet[11] = z;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return name != null;
    }

    public boolean hasUri() {
        return uri != null;
    }

    public boolean hasMail() {
        return mail != null;
    }

    public boolean hasOwner() {
        return owner != null;
    }

    public void setWeightSet(boolean z) {
        this.isSet[12] = z;
    }

    public boolean hasNote() {
        return note != null;
    }

    public void setPrioritySet(boolean z) {
        this.isSet[13] = z;
    }

    public boolean hasScope() {
        return scope != null;
    }

    public boolean hasKind() {
        return kind != null;
    }

    public void setStrictSet(boolean z) {
        this.isSet[14] = z;
    }

    public String getAlias() {
        return alias;
    }

    public boolean hasAlias() {
        return alias != null;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return description != null;
    }

    /**
     * Returns the stored Vector itself, not a copy. Elements added or removed by the caller change
     * this config, and they also change what sameAs, write and toJson see.
     */
    public Vector getTags() {
        return tags;
    }

    /**
     * False until read, fromJson or the copy constructor supplies a list. The no-argument
     * constructor leaves tags null, so write and toJson omit it by default.
     */
    public boolean hasTags() {
        return tags != null;
    }

    public String getKey() {
        return key;
    }

    public boolean hasKey() {
        return key != null;
    }

    public boolean hasSecret() {
        return secret != null;
    }

    public boolean hasRef() {
        return ref != null;
    }

    public boolean hasSource() {
        return source != null;
    }

    public boolean hasTarget() {
        return target != null;
    }

    /**
     * Compares all 35 value fields in declaration order and returns false at the first difference.
     * Longs and booleans compare with !=, and each nullable field is compared in two steps. The
     * isSet flags are not compared, so two configs holding the same values but with different
     * flags count as equal.
     */
    public boolean sameAs(ClientConfig adsClientConfig) {
        if (adsClientConfig == null) {
            return false;
        }
        // Primitive comparisons need no null handling. For example, pollIntervalMs 1000 against
        // 2000 returns false here without looking at any later field.
        if (this.pollIntervalMs != adsClientConfig.pollIntervalMs) {
            return false;
        }
        if (this.connectTimeoutMs != adsClientConfig.connectTimeoutMs) {
            return false;
        }
        if (this.retryDelayMs != adsClientConfig.retryDelayMs) {
            return false;
        }
        if (this.idleTimeoutMs != adsClientConfig.idleTimeoutMs) {
            return false;
        }
        if (this.maxAgeMs != adsClientConfig.maxAgeMs) {
            return false;
        }
        // z is never reassigned. It serves only as the true result of the final target test.
        boolean z = true;
        // First step for each nullable field: exactly one side null means unequal. For example,
        // this.host "a" against other.host null makes z2 true and returns false.
        boolean z2 = (this.host == null && adsClientConfig.host != null) || (this.host != null && adsClientConfig.host == null);
        if (z2) {
            return false;
        }
        // Second step: equals is called only when both sides are non-null, so two null hosts pass.
        // A NullPointerException cannot occur here.
        boolean z3 = this.host != null && adsClientConfig.host != null;
        if (z3 && !this.host.equals(adsClientConfig.host) ) {
            return false;
        }
        // z2 is reused for each nullable field's one-side-null test. The numbered z3 to z22 locals
        // each hold that field's both-non-null result.
        z2 = (this.path == null && adsClientConfig.path != null) || (this.path != null && adsClientConfig.path == null);
        if (z2) {
            return false;
        }
        boolean z4 = this.path != null && adsClientConfig.path != null;
        if (z4 && !this.path.equals(adsClientConfig.path) ) {
            return false;
        }
        if (this.ttlMs != adsClientConfig.ttlMs) {
            return false;
        }
        z2 = (this.token == null && adsClientConfig.token != null) || (this.token != null && adsClientConfig.token == null);
        if (z2) {
            return false;
        }
        boolean z5 = this.token != null && adsClientConfig.token != null;
        if (z5 && !this.token.equals(adsClientConfig.token) ) {
            return false;
        }
        // Booleans are compared directly. A config with enabled false never equals one with
        // enabled true, whatever their isSet flags say.
        if (this.enabled != adsClientConfig.enabled) {
            return false;
        }
        if (this.updateIntervalMs != adsClientConfig.updateIntervalMs) {
            return false;
        }
        z2 = (this.region == null && adsClientConfig.region != null) || (this.region != null && adsClientConfig.region == null);
        if (z2) {
            return false;
        }
        boolean z6 = this.region != null && adsClientConfig.region != null;
        if (z6 && !this.region.equals(adsClientConfig.region) ) {
            return false;
        }
        if (this.verify != adsClientConfig.verify) {
            return false;
        }
        z2 = (this.label == null && adsClientConfig.label != null) || (this.label != null && adsClientConfig.label == null);
        if (z2) {
            return false;
        }
        boolean z7 = this.label != null && adsClientConfig.label != null;
        if (z7 && !this.label.equals(adsClientConfig.label) ) {
            return false;
        }
        if (this.quota != adsClientConfig.quota) {
            return false;
        }
        if (this.limit != adsClientConfig.limit) {
            return false;
        }
        if (this.burst != adsClientConfig.burst) {
            return false;
        }
        z2 = (this.name == null && adsClientConfig.name != null) || (this.name != null && adsClientConfig.name == null);
        if (z2) {
            return false;
        }
        boolean z8 = this.name != null && adsClientConfig.name != null;
        if (z8 && !this.name.equals(adsClientConfig.name) ) {
            return false;
        }
        z2 = (this.uri == null && adsClientConfig.uri != null) || (this.uri != null && adsClientConfig.uri == null);
        if (z2) {
            return false;
        }
        boolean z9 = this.uri != null && adsClientConfig.uri != null;
        if (z9 && !this.uri.equals(adsClientConfig.uri) ) {
            return false;
        }
        z2 = (this.mail == null && adsClientConfig.mail != null) || (this.mail != null && adsClientConfig.mail == null);
        if (z2) {
            return false;
        }
        boolean z10 = this.mail != null && adsClientConfig.mail != null;
        if (z10 && !this.mail.equals(adsClientConfig.mail) ) {
            return false;
        }
        z2 = (this.owner == null && adsClientConfig.owner != null) || (this.owner != null && adsClientConfig.owner == null);
        if (z2) {
            return false;
        }
        boolean z11 = this.owner != null && adsClientConfig.owner != null;
        if (z11 && !this.owner.equals(adsClientConfig.owner) ) {
            return false;
        }
        if (this.weight != adsClientConfig.weight) {
            return false;
        }
        z2 = (this.note == null && adsClientConfig.note != null) || (this.note != null && adsClientConfig.note == null);
        if (z2) {
            return false;
        }
        boolean z12 = this.note != null && adsClientConfig.note != null;
        if (z12 && !this.note.equals(adsClientConfig.note) ) {
            return false;
        }
        if (this.priority != adsClientConfig.priority) {
            return false;
        }
        z2 = (this.scope == null && adsClientConfig.scope != null) || (this.scope != null && adsClientConfig.scope == null);
        if (z2) {
            return false;
        }
        boolean z13 = this.scope != null && adsClientConfig.scope != null;
        if (z13 && !this.scope.equals(adsClientConfig.scope) ) {
            return false;
        }
        z2 = (this.kind == null && adsClientConfig.kind != null) || (this.kind != null && adsClientConfig.kind == null);
        if (z2) {
            return false;
        }
        boolean z14 = this.kind != null && adsClientConfig.kind != null;
        if (z14 && !this.kind.equals(adsClientConfig.kind) ) {
            return false;
        }
        if (this.strict != adsClientConfig.strict) {
            return false;
        }
        z2 = (this.alias == null && adsClientConfig.alias != null) || (this.alias != null && adsClientConfig.alias == null);
        if (z2) {
            return false;
        }
        boolean z15 = this.alias != null && adsClientConfig.alias != null;
        if (z15 && !this.alias.equals(adsClientConfig.alias) ) {
            return false;
        }
        z2 = (this.description == null && adsClientConfig.description != null) || (this.description != null && adsClientConfig.description == null);
        if (z2) {
            return false;
        }
        boolean z16 = this.description != null && adsClientConfig.description != null;
        if (z16 && !this.description.equals(adsClientConfig.description) ) {
            return false;
        }
        // The list uses the same null-mismatch rule as the strings. Two null tag lists are equal,
        // but a null list never equals an empty Vector.
        z2 = (this.tags == null && adsClientConfig.tags != null) || (this.tags != null && adsClientConfig.tags == null);
        if (z2) {
            return false;
        }
        boolean z17 = this.tags != null && adsClientConfig.tags != null;
        // Vector.equals compares size and then each element in order. So ["a","b"] against
        // ["b","a"] returns false here.
        if (z17 && !this.tags.equals(adsClientConfig.tags) ) {
            return false;
        }
        z2 = (this.key == null && adsClientConfig.key != null) || (this.key != null && adsClientConfig.key == null);
        if (z2) {
            return false;
        }
        boolean z18 = this.key != null && adsClientConfig.key != null;
        if (z18 && !this.key.equals(adsClientConfig.key) ) {
            return false;
        }
        z2 = (this.secret == null && adsClientConfig.secret != null) || (this.secret != null && adsClientConfig.secret == null);
        if (z2) {
            return false;
        }
        boolean z19 = this.secret != null && adsClientConfig.secret != null;
        if (z19 && !this.secret.equals(adsClientConfig.secret) ) {
            return false;
        }
        z2 = (this.ref == null && adsClientConfig.ref != null) || (this.ref != null && adsClientConfig.ref == null);
        if (z2) {
            return false;
        }
        boolean z20 = this.ref != null && adsClientConfig.ref != null;
        if (z20 && !this.ref.equals(adsClientConfig.ref) ) {
            return false;
        }
        z2 = (this.source == null && adsClientConfig.source != null) || (this.source != null && adsClientConfig.source == null);
        if (z2) {
            return false;
        }
        boolean z21 = this.source != null && adsClientConfig.source != null;
        if (z21 && !this.source.equals(adsClientConfig.source) ) {
            return false;
        }
        z2 = (this.target == null && adsClientConfig.target != null) || (this.target != null && adsClientConfig.target == null);
        if (z2) {
            return false;
        }
        boolean z22 = this.target != null && adsClientConfig.target != null;
        // Last field: returns true when both targets are null, or when both are non-null and
        // equal. Any other case falls through to false.
        if (!z22 || this.target.equals(adsClientConfig.target)) {
            return z;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is rejected before the type test.
        if (obj == null) {
            return false;
        }
        // Any ClientConfig, including an instance of a subclass, is compared value by value
        // through sameAs. Objects of other types are never equal.
        if (obj instanceof ClientConfig) {
            return sameAs((ClientConfig) obj);
        }
        return false;
    }

    /**
     * Returns the same constant for every instance. Any two instances that sameAs judges equal
     * therefore share a hash code, as the equals contract requires.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Wire descriptors: each FieldInfo combines a name string, a type code, a field id and the
     * shared AdConfigCipher instance. The type codes match what read accepts: 10 for readI64, 11
     * for readString, 2 for readBool and 15 for a list. Each id must equal the matching case label
     * in read, or that field will be skipped on input.
     */
    public static final FieldInfo pollIntervalField = new FieldInfo("DD6EA2FF0DBB522B5E7BEFDB53F1BA93116B9374E6ED540DEEB7B482E320254E", (byte) 10, (short) 1, AdConfigCipher.getInstance());
    public static final FieldInfo connectTimeoutField = new FieldInfo("DD6EA2FF0DBB522B5E7BEFDB53F1BA93C9CE4B38D3576A2BA7724F0E41DA4343", (byte) 10, (short) 2, AdConfigCipher.getInstance());
    public static final FieldInfo retryDelayField = new FieldInfo("70620AEA9D986E5BC218D0580F5D5BEEAD1B411F73C5EF5033E9D24F7CB33099", (byte) 10, (short) 3, AdConfigCipher.getInstance());
    public static final FieldInfo idleTimeoutField = new FieldInfo("70620AEA9D986E5BC218D0580F5D5BEEB942ED1C1DED8898DAE5502FF4A65147", (byte) 10, (short) 4, AdConfigCipher.getInstance());
    /**
     * Field ids are not contiguous (1 to 4, then 40, 41, 46, and so on up to 210). write emits
     * fields in this ascending id order.
     */
    public static final FieldInfo maxAgeField = new FieldInfo("687949D6CF1FE28732C5729984D7B9E3C9113C85D8D10508B9A9EA2AD174B0CF", (byte) 10, (short) 40, AdConfigCipher.getInstance());
    /**
     * getName() of each descriptor is also the key that fromJson looks up and toJson writes, so
     * the wire id and the JSON key belong to the same FieldInfo.
     */
    public static final FieldInfo hostField = new FieldInfo("F4D70E96F27B45452C0092F0B9F5DD81", (byte) 11, (short) 41, AdConfigCipher.getInstance());
    public static final FieldInfo pathField = new FieldInfo("911CA1360DD09D1360580239930043CF0BB4B9DC80B666D743ABDCFC34BE71C278E76E01732B4B434ECFFC57C6B444F3", (byte) 11, (short) 46, AdConfigCipher.getInstance());
    /**
     * Private descriptor with type code 0 and the same id as pathField. In this class it is used
     * only by the no-argument constructor, which takes its getName() as the starting value of
     * path; it is never written.
     */
    private static final FieldInfo defaultPathField = new FieldInfo("60BC24F0F2F9A137E029CAE00EDF0B16332056953A684AC45BAF6CEB9A025DBF0CA28272638108F13B090085182879708DD27A0D145CAF8F7C898956063931A604C0BA0BAC7F08D6F8AD4ABC3F4420DC", (byte) 0, (short) 46, AdConfigCipher.getInstance());
    public static final FieldInfo ttlField = new FieldInfo("327A39FEF1ADD7B778B3080C098BE72F51FF57F705922D77F0970A15DC80DA3E", (byte) 10, (short) 60, AdConfigCipher.getInstance());
    public static final FieldInfo tokenField = new FieldInfo("F1F6B1034284AFE92EF46A79E9493871", (byte) 11, (short) 61, AdConfigCipher.getInstance());
    public static final FieldInfo enabledField = new FieldInfo("ECB67FBD08CB9E3727A3C761275221937AED70930376B38BD03F76731C3D7105", (byte) 2, (short) 62, AdConfigCipher.getInstance());


    public static final FieldInfo updateIntervalField = new FieldInfo("7DAA8E3E369AC46A5AB976022381CFF6569A079E6BD0C0D88F86D59F5C19484C", (byte) 10, (short) 80, AdConfigCipher.getInstance());
    public static final FieldInfo regionField = new FieldInfo("BD840DDB8AB3BBD6BB66D50EEB414116D1CE603D6269BE4F754F206E95C008AC", (byte) 11, (short) 81, AdConfigCipher.getInstance());
    public static final FieldInfo verifyField = new FieldInfo("AC7F3B64A88ACFA7BB4190B5F75A49AB06D257AFE80BDD10452D9AFD8FA09322", (byte) 2, (short) 82, AdConfigCipher.getInstance());
    public static final FieldInfo labelField = new FieldInfo("9867F5C3F0A1587A21FFEC32F6872032", (byte) 11, (short) 90, AdConfigCipher.getInstance());
    public static final FieldInfo quotaField = new FieldInfo("171A49657224F272F282D6CFF626E779987CD3D845ADB7B642A8C37DBB7FAC9B", (byte) 10, (short) 91, AdConfigCipher.getInstance());
    public static final FieldInfo limitField = new FieldInfo("B6BB5C97B36B77C388AF2481A11A989BD4A5C8FF5E989D3BEBDAF994B7AC34CC", (byte) 10, (short) 100, AdConfigCipher.getInstance());


    public static final FieldInfo burstField = new FieldInfo("425739C288A3E02A50227B8AFCE49C278EA3E62A77013A0CF869BDD86B79AF6F", (byte) 10, (short) 110, AdConfigCipher.getInstance());
    public static final FieldInfo nameField = new FieldInfo("FFA3187B3CF7C677A39723C83DF49BE6EE2C8E437D43CBAFE529CA0A120CF896", (byte) 11, (short) 111, AdConfigCipher.getInstance());
    public static final FieldInfo uriField = new FieldInfo("348838BF7B5A49693D376E0B1AEFC6BC", (byte) 11, (short) 120, AdConfigCipher.getInstance());
    public static final FieldInfo mailField = new FieldInfo("C7274091919EC098B5493FA530E1E79A91092B53FF3A688D7852D0F1A2DDFA0D", (byte) 11, (short) 121, AdConfigCipher.getInstance());
    public static final FieldInfo ownerField = new FieldInfo("C6939A99993AF421F3C0C544306FB109", (byte) 11, (short) 122, AdConfigCipher.getInstance());
    public static final FieldInfo weightField = new FieldInfo("BA163D3AFF52F3D9445713E989CEC6BFC8C4EB1E95EB76E58A1F63C051D44593", (byte) 10, (short) 123, AdConfigCipher.getInstance());
    public static final FieldInfo noteField = new FieldInfo("D2F9E9BA27FE655D8F4CC95B809408D3029EC3846C6B960AB49655DECC42ABB9", (byte) 11, (short) 124, AdConfigCipher.getInstance());
    public static final FieldInfo priorityField = new FieldInfo("31A502494F1A5DF1F5A110B8AE378C9D763B0C9D51AFD44D23795B64FE6259AE", (byte) 10, (short) 130, AdConfigCipher.getInstance());

    public static final FieldInfo scopeField = new FieldInfo("929BDA819448B5B2E2FA89F99FBADA53C6253FED0920E4D89D7613C2106BEFE2", (byte) 11, (short) 140, AdConfigCipher.getInstance());
    public static final FieldInfo kindField = new FieldInfo("A462EE3BB614A155A33E1839F5D46779", (byte) 11, (short) 141, AdConfigCipher.getInstance());
    public static final FieldInfo strictField = new FieldInfo("4FA184681C7B30C27B9DD03C379CB1BD978288B51B3A814F92B6C1AD14460E37", (byte) 2, (short) 142, AdConfigCipher.getInstance());
    public static final FieldInfo aliasField = new FieldInfo("D97D1B40B4F68245E0634DE8DD6B59F5", (byte) 11, (short) 150, AdConfigCipher.getInstance());
    public static final FieldInfo descriptionField = new FieldInfo("3C0D75C3DC4B862BC587283A0D1D6D9E49A0E6ED2D7E679FF7A794E28FA0DFFB", (byte) 11, (short) 160, AdConfigCipher.getInstance());
    /**
     * Type code 15 marks a list. Its element type is given separately in the ListHeader built by
     * write.
     */
    public static final FieldInfo tagsField = new FieldInfo("9F4C92C35A58A8B4173898AA75F04A7CDB94DED7D1C47EC15AECC2481340F250", (byte) 15, (short) 161, AdConfigCipher.getInstance());


    public static final FieldInfo keyField = new FieldInfo("A7DE69D7C599CBFB9D6D00B713567E38", (byte) 11, (short) 170, AdConfigCipher.getInstance());
    public static final FieldInfo secretField = new FieldInfo("44F1B53DAF7B5478EE4C2B5E07BFA0D6", (byte) 11, (short) 180, AdConfigCipher.getInstance());
    public static final FieldInfo refField = new FieldInfo("1129E3A843E2D0615F9763F265F7384B738D99CE9FB7F2814BB3F64FEAC17D8F", (byte) 11, (short) 190, AdConfigCipher.getInstance());
    public static final FieldInfo sourceField = new FieldInfo("B8647E947A635A6B5E87B8AB7791791C58F8B7D4142873FC7F07DF2DD1E7FB6C", (byte) 11, (short) 200, AdConfigCipher.getInstance());
    public static final FieldInfo targetField = new FieldInfo("5E16D86522FA31785C1F5DA93ED17AB1985314A48A2BD46B6A05A777CF47DE43", (byte) 11, (short) 210, AdConfigCipher.getInstance());
    /**
     * Passed to writeStructBegin at the start of every write.
     */
    private static final StructName structName = new StructName("");

    /**
     * Creates a config with the default values.
     */
    public ClientConfig() {
        // These defaults apply only to the no-argument constructor. The copy constructor takes
        // every value from its source instead. All isSet flags stay false here, so a default
        // instance reports no setting as supplied.
        pollIntervalMs = 1000;
        connectTimeoutMs = 60000;
        retryDelayMs = 1000;
        idleTimeoutMs = 300000;
        maxAgeMs = 3600000;
        // path is the only String field given a starting value. Every other string and tags stay
        // null until input or a copy fills them.
        path = defaultPathField.getName();
        ttlMs = 1800000;
        enabled = true;
        updateIntervalMs = 3600000;
        verify = true;
        // quota, limit, burst, weight and priority all start at 3600000, the same number as
        // maxAgeMs and updateIntervalMs.
        quota = 3600000;
        limit = 3600000;
        burst = 3600000;
        weight = 3600000;
        priority = 3600000;

        // Explicitly false, which is also the Java default for a boolean field.
        strict = false;
    }

    /**
     * Creates a copy of the given config.
     */
    public ClientConfig(ClientConfig adsClientConfig) {
        // Copies all 15 flags, so the copy reports the same supplied settings as its source. A
        // null argument throws NullPointerException here, before any field is assigned.
        System.arraycopy(adsClientConfig.isSet, 0, this.isSet, 0, adsClientConfig.isSet.length);
        pollIntervalMs = adsClientConfig.pollIntervalMs;
        connectTimeoutMs = adsClientConfig.connectTimeoutMs;
        retryDelayMs = adsClientConfig.retryDelayMs;
        idleTimeoutMs = adsClientConfig.idleTimeoutMs;
        maxAgeMs = adsClientConfig.maxAgeMs;
        // String fields share the source's String instances. A null source field leaves the copy's
        // field null, since this constructor does not apply the defaults.
        if (adsClientConfig.hasHost()) {
            host = adsClientConfig.host;
        }
        // Unlike the no-argument constructor, a source whose path is null yields a copy whose path
        // is null too.
        if (adsClientConfig.hasPath()) {
            path = adsClientConfig.path;
        }
        ttlMs = adsClientConfig.ttlMs;
        if (adsClientConfig.hasToken()) {
            token = adsClientConfig.token;
        }
        enabled = adsClientConfig.enabled;
        updateIntervalMs = adsClientConfig.updateIntervalMs;
        if (adsClientConfig.hasRegion()) {
            region = adsClientConfig.region;
        }
        verify = adsClientConfig.verify;
        if (adsClientConfig.hasLabel()) {
            label = adsClientConfig.label;
        }
        quota = adsClientConfig.quota;
        limit = adsClientConfig.limit;
        burst = adsClientConfig.burst;
        if (adsClientConfig.hasName()) {
            name = adsClientConfig.name;
        }
        if (adsClientConfig.hasUri()) {
            uri = adsClientConfig.uri;
        }
        if (adsClientConfig.hasMail()) {
            mail = adsClientConfig.mail;
        }
        if (adsClientConfig.hasOwner()) {
            owner = adsClientConfig.owner;
        }
        weight = adsClientConfig.weight;
        if (adsClientConfig.hasNote()) {
            note = adsClientConfig.note;
        }
        priority = adsClientConfig.priority;
        if (adsClientConfig.hasScope()) {
            scope = adsClientConfig.scope;
        }
        if (adsClientConfig.hasKind()) {
            kind = adsClientConfig.kind;
        }

        strict = adsClientConfig.strict;
        if (adsClientConfig.hasAlias()) {
            alias = adsClientConfig.alias;
        }
        if (adsClientConfig.hasDescription()) {
            description = adsClientConfig.description;
        }
        // The tag list is copied into a new Vector element by element. Later changes to either
        // instance's list do not affect the other. Each element is cast to String, so a non-String
        // element would throw ClassCastException.
        if (adsClientConfig.hasTags()) {
            Vector vector = new Vector();
            Enumeration copyEnum = adsClientConfig.tags.elements();
            while (copyEnum.hasMoreElements()) {
                String s = (String) copyEnum.nextElement();
                vector.addElement(s);
            }
            tags = vector;
        }
        if (adsClientConfig.hasKey()) {
            key = adsClientConfig.key;
        }
        if (adsClientConfig.hasSecret()) {
            secret = adsClientConfig.secret;
        }
        if (adsClientConfig.hasRef()) {
            ref = adsClientConfig.ref;
        }
        if (adsClientConfig.hasSource()) {
            source = adsClientConfig.source;
        }
        if (adsClientConfig.hasTarget()) {
            target = adsClientConfig.target;
        }
    }


    /**
     * Called before reading and writing; does nothing.
     */
    public void reset() {
    }

    @Override
    public void read(final Protocol protocol) throws DataException {
        // Reads into the existing field values without clearing them first. Any id missing from
        // the stream keeps its prior value. For example, on a fresh instance a stream without id
        // 60 leaves ttlMs at 1800000 and isSet[5] false.
        protocol.readStructBegin();
        // Consumes field headers until one with type code 0, which marks the end of the struct.
        // The loop has no other exit apart from exceptions thrown by the protocol.
        while (true) {
            final FieldInfo field = protocol.readFieldBegin();
            if (field.type == (byte) 0) {
                break;
            }
            // Dispatches on the wire id. If an id appears twice, the later value overwrites the
            // earlier one.
            switch (field.id) {
                case 1: {
                    // The value is taken only when the type code matches the expected one, here 10
                    // for a long. Otherwise ProtocolSkipper.skip consumes the value by its
                    // declared type, so a mismatched field is dropped without desynchronising the
                    // stream.
                    if (field.type == (byte) 10) {
                        pollIntervalMs = protocol.readI64();
                        setPollIntervalSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 2: {
                    if (field.type == (byte) 10) {
                        connectTimeoutMs = protocol.readI64();
                        setConnectTimeoutSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 3: {
                    if (field.type == (byte) 10) {
                        retryDelayMs = protocol.readI64();
                        setRetryDelaySet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 4: {
                    if (field.type == (byte) 10) {
                        idleTimeoutMs = protocol.readI64();
                        setIdleTimeoutSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 40: {
                    if (field.type == (byte) 10) {
                        maxAgeMs = protocol.readI64();
                        setMaxAgeSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 41: {
                    if (field.type == (byte) 11) {
                        // String cases assign the field but set no isSet flag. Their presence is
                        // shown only by the field becoming non-null.
                        host = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 46: {
                    if (field.type == (byte) 11) {
                        path = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 60: {
                    if (field.type == (byte) 10) {
                        ttlMs = protocol.readI64();
                        setTtlSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 61: {
                    if (field.type == (byte) 11) {
                        token = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 62: {
                    if (field.type == (byte) 2) {
                        // Boolean fields (ids 62, 82, 142) expect type code 2, and their flags are
                        // set exactly as for the longs.
                        enabled = protocol.readBool();
                        setEnabledSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 80: {
                    if (field.type == (byte) 10) {
                        updateIntervalMs = protocol.readI64();
                        setUpdateIntervalSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 81: {
                    if (field.type == (byte) 11) {
                        region = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 82: {
                    if (field.type == (byte) 2) {
                        verify = protocol.readBool();
                        setVerifySet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 90: {
                    if (field.type == (byte) 11) {
                        label = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 91: {
                    if (field.type == (byte) 10) {
                        quota = protocol.readI64();
                        setQuotaSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 100: {
                    if (field.type == (byte) 10) {
                        limit = protocol.readI64();
                        setLimitSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 110: {
                    if (field.type == (byte) 10) {
                        burst = protocol.readI64();
                        setBurstSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 111: {
                    if (field.type == (byte) 11) {
                        name = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 120: {
                    if (field.type == (byte) 11) {
                        uri = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 121: {
                    if (field.type == (byte) 11) {
                        mail = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 122: {
                    if (field.type == (byte) 11) {
                        owner = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 123: {
                    if (field.type == (byte) 10) {
                        weight = protocol.readI64();
                        setWeightSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 124: {
                    if (field.type == (byte) 11) {
                        note = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 130: {
                    if (field.type == (byte) 10) {
                        priority = protocol.readI64();
                        setPrioritySet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 140: {
                    if (field.type == (byte) 11) {
                        scope = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 141: {
                    if (field.type == (byte) 11) {
                        kind = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 142: {
                    if (field.type == (byte) 2) {
                        strict = protocol.readBool();
                        setStrictSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 150: {
                    if (field.type == (byte) 11) {
                        alias = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 160: {
                    if (field.type == (byte) 11) {
                        description = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 161: {
                    if (field.type == (byte) 15) {
                        // The list header gives the element count, and the loop reads that many
                        // strings. The element type recorded in the header is not consulted. A new
                        // Vector replaces any earlier tags, and a negative count makes the Vector
                        // constructor throw IllegalArgumentException.
                        final ListHeader listHeader = protocol.readListBegin();
                        this.tags = new Vector(listHeader.size);
                        for (int i = 0; i < listHeader.size; ++i) {
                            final String value = protocol.readString();
                            this.tags.addElement(value);
                        }
                        protocol.readListEnd();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 170: {
                    if (field.type == (byte) 11) {
                        key = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 180: {
                    if (field.type == (byte) 11) {
                        secret = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 190: {
                    if (field.type == (byte) 11) {
                        ref = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 200: {
                    if (field.type == (byte) 11) {
                        source = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                case 210: {
                    if (field.type == (byte) 11) {
                        target = protocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
                // Ids this class does not know are skipped by their type. Extra fields in the
                // input are therefore tolerated.
                default: {
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
                }
            }
            // Called after every field, whether it was taken, skipped by type mismatch or unknown.
            // This keeps each readFieldBegin paired with a readFieldEnd.
            protocol.readFieldEnd();
        }
        // Reached only after the stop field has ended the loop.
        protocol.readStructEnd();
        // reset has an empty body, so this call changes nothing.
        this.reset();
    }

    /**
     * Writes the contents of the object to the passed Protocol object
     *
     * @param protocol a Protocol object for use in writing the data object.
     */
    @Override
    public void write(final Protocol protocol) throws DataException {
        // Writes every long and boolean field unconditionally, and each string or list field only
        // when non-null. Output follows ascending id order.
        this.reset();
        protocol.writeStructBegin(structName);
        // Long fields are written even when their isSet flag is false. A reader of this output
        // therefore sees all 15 long and boolean settings and sets all 15 of its flags.
        protocol.writeFieldBegin(ClientConfig.pollIntervalField);
        protocol.writeI64(pollIntervalMs);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.connectTimeoutField);
        protocol.writeI64(connectTimeoutMs);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.retryDelayField);
        protocol.writeI64(retryDelayMs);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.idleTimeoutField);
        protocol.writeI64(idleTimeoutMs);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.maxAgeField);
        protocol.writeI64(maxAgeMs);
        protocol.writeFieldEnd();
        // Null strings are left out entirely rather than written empty. Reading that output leaves
        // the reader's own value for that field untouched.
        if (host != null) {
            protocol.writeFieldBegin(ClientConfig.hostField);
            protocol.writeString(host);
            protocol.writeFieldEnd();
        }
        if (path != null) {
            protocol.writeFieldBegin(ClientConfig.pathField);
            protocol.writeString(path);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.ttlField);
        protocol.writeI64(ttlMs);
        protocol.writeFieldEnd();
        if (token != null) {
            protocol.writeFieldBegin(ClientConfig.tokenField);
            protocol.writeString(token);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.enabledField);
        protocol.writeBool(enabled);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.updateIntervalField);
        protocol.writeI64(updateIntervalMs);
        protocol.writeFieldEnd();
        if (region != null) {
            protocol.writeFieldBegin(ClientConfig.regionField);
            protocol.writeString(region);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.verifyField);
        protocol.writeBool(verify);
        protocol.writeFieldEnd();
        if (label != null) {
            protocol.writeFieldBegin(ClientConfig.labelField);
            protocol.writeString(label);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.quotaField);
        protocol.writeI64(quota);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.limitField);
        protocol.writeI64(limit);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ClientConfig.burstField);
        protocol.writeI64(burst);
        protocol.writeFieldEnd();
        if (name != null) {
            protocol.writeFieldBegin(ClientConfig.nameField);
            protocol.writeString(name);
            protocol.writeFieldEnd();
        }
        if (uri != null) {
            protocol.writeFieldBegin(ClientConfig.uriField);
            protocol.writeString(uri);
            protocol.writeFieldEnd();
        }
        if (mail != null) {
            protocol.writeFieldBegin(ClientConfig.mailField);
            protocol.writeString(mail);
            protocol.writeFieldEnd();
        }
        if (owner != null) {
            protocol.writeFieldBegin(ClientConfig.ownerField);
            protocol.writeString(owner);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.weightField);
        protocol.writeI64(weight);
        protocol.writeFieldEnd();
        if (note != null) {
            protocol.writeFieldBegin(ClientConfig.noteField);
            protocol.writeString(note);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.priorityField);
        protocol.writeI64(priority);
        protocol.writeFieldEnd();
        if (scope != null) {
            protocol.writeFieldBegin(ClientConfig.scopeField);
            protocol.writeString(scope);
            protocol.writeFieldEnd();
        }
        if (kind != null) {
            protocol.writeFieldBegin(ClientConfig.kindField);
            protocol.writeString(kind);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(ClientConfig.strictField);
        protocol.writeBool(strict);
        protocol.writeFieldEnd();
        if (alias != null) {
            protocol.writeFieldBegin(ClientConfig.aliasField);
            protocol.writeString(alias);
            protocol.writeFieldEnd();
        }
        if (description != null) {
            protocol.writeFieldBegin(ClientConfig.descriptionField);
            protocol.writeString(description);
            protocol.writeFieldEnd();
        }
        if (tags != null) {
            protocol.writeFieldBegin(ClientConfig.tagsField);
            // The header declares element type 11 (string) and the current size. The loop below
            // must write exactly tags.size() strings to match it.
            protocol.writeListBegin(new ListHeader((byte) 11, tags.size()));
            final Enumeration<Object> elements = tags.elements();
            while (elements.hasMoreElements()) {
                final String str = (String) elements.nextElement();
                protocol.writeString(str);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (key != null) {
            protocol.writeFieldBegin(ClientConfig.keyField);
            protocol.writeString(key);
            protocol.writeFieldEnd();
        }
        if (secret != null) {
            protocol.writeFieldBegin(ClientConfig.secretField);
            protocol.writeString(secret);
            protocol.writeFieldEnd();
        }
        if (ref != null) {
            protocol.writeFieldBegin(ClientConfig.refField);
            protocol.writeString(ref);
            protocol.writeFieldEnd();
        }
        if (source != null) {
            protocol.writeFieldBegin(ClientConfig.sourceField);
            protocol.writeString(source);
            protocol.writeFieldEnd();
        }
        if (target != null) {
            protocol.writeFieldBegin(ClientConfig.targetField);
            protocol.writeString(target);
            protocol.writeFieldEnd();
        }
        // The stop marker is what ends the read loop on the receiving side. Without it, read would
        // continue past this struct.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }


    /**
     * Reads data from the passed JSONObject object to the data object.
     *
     * @param jsonObject a JSONObject containing the data used to instantiate the data object.
     */
    @Override
    public void fromJson(final JSONObject jsonObject) throws DataException {
        // Applies only the keys present in jsonObject and leaves every other field as it was. The
        // whole body sits in one try block, so any failure surfaces as DataException. Fields
        // assigned before the failure stay changed.
        this.reset();
        try {
            // has() tests for the key. optLong then converts the value: a number or numeric string
            // gives its long value, and anything else gives 0. In either case the isSet flag
            // becomes true, so {key: "x"} stores 0 and marks the field supplied.
            if (jsonObject.has(ClientConfig.pollIntervalField.getName())) {
                pollIntervalMs = jsonObject.optLong(ClientConfig.pollIntervalField.getName());
                setPollIntervalSet(true);
            }
            {
                if (!jsonObject.has(ClientConfig.connectTimeoutField.getName())) {

                } else {
                    this.connectTimeoutMs = jsonObject.optLong(ClientConfig.connectTimeoutField.getName());
                    setConnectTimeoutSet(true);
                }
                if (!jsonObject.has(ClientConfig.retryDelayField.getName())) {

                } else {
                    retryDelayMs = jsonObject.optLong(ClientConfig.retryDelayField.getName());
                    setRetryDelaySet(true);
                }
                if (!jsonObject.has(ClientConfig.idleTimeoutField.getName())) {

                } else {
                    idleTimeoutMs = jsonObject.optLong(ClientConfig.idleTimeoutField.getName());
                    setIdleTimeoutSet(true);
                }
                if (!jsonObject.has(ClientConfig.maxAgeField.getName())) {

                } else {
                    maxAgeMs = jsonObject.optLong(ClientConfig.maxAgeField.getName());
                    setMaxAgeSet(true);
                }
                if (!jsonObject.has(ClientConfig.hostField.getName())) {

                } else {
                    // optString returns the value's string form. A numeric value such as 5 would
                    // therefore be stored as "5".
                    host = jsonObject.optString(ClientConfig.hostField.getName());
                }
                if (!jsonObject.has(ClientConfig.pathField.getName())) {

                } else {
                    path = jsonObject.optString(ClientConfig.pathField.getName());
                }

                if (!jsonObject.has(ClientConfig.ttlField.getName())) {

                } else {
                    ttlMs = jsonObject.optLong(ClientConfig.ttlField.getName());
                    setTtlSet(true);
                }
                if (!jsonObject.has(ClientConfig.tokenField.getName())) {

                } else {
                    token = jsonObject.optString(ClientConfig.tokenField.getName());
                }

                if (!jsonObject.has(ClientConfig.enabledField.getName())) {

                } else {
                    // optBoolean accepts a boolean or the strings "true"/"false", and anything
                    // else gives false. The enabled flag is set in every case.
                    enabled = jsonObject.optBoolean(ClientConfig.enabledField.getName());
                    setEnabledSet(true);
                }
                if (!jsonObject.has(ClientConfig.updateIntervalField.getName())) {

                } else {
                    updateIntervalMs = jsonObject.optLong(ClientConfig.updateIntervalField.getName());
                    setUpdateIntervalSet(true);
                }
                if (!jsonObject.has(ClientConfig.regionField.getName())) {

                } else {
                    region = jsonObject.optString(ClientConfig.regionField.getName());
                }
                if (!jsonObject.has(ClientConfig.verifyField.getName())) {

                } else {
                    verify = jsonObject.optBoolean(ClientConfig.verifyField.getName());
                    setVerifySet(true);
                }
                if (!jsonObject.has(ClientConfig.labelField.getName())) {

                } else {
                    label = jsonObject.optString(ClientConfig.labelField.getName());
                }
                if (!jsonObject.has(ClientConfig.quotaField.getName())) {

                } else {
                    quota = jsonObject.optLong(ClientConfig.quotaField.getName());
                    setQuotaSet(true);
                }
                if (!jsonObject.has(ClientConfig.limitField.getName())) {

                } else {
                    limit = jsonObject.optLong(ClientConfig.limitField.getName());
                    setLimitSet(true);
                }
                if (!jsonObject.has(ClientConfig.burstField.getName())) {

                } else {
                    burst = jsonObject.optLong(ClientConfig.burstField.getName());
                    setBurstSet(true);
                }
                if (!jsonObject.has(ClientConfig.nameField.getName())) {

                } else {
                    name = jsonObject.optString(ClientConfig.nameField.getName());
                }
                if (!jsonObject.has(ClientConfig.uriField.getName())) {

                } else {
                    uri = jsonObject.optString(ClientConfig.uriField.getName());
                }
                if (!jsonObject.has(ClientConfig.mailField.getName())) {

                } else {
                    mail = jsonObject.optString(ClientConfig.mailField.getName());
                }
                if (!jsonObject.has(ClientConfig.ownerField.getName())) {

                } else {
                    owner = jsonObject.optString(ClientConfig.ownerField.getName());
                }

                if (!jsonObject.has(ClientConfig.weightField.getName())) {

                } else {
                    weight = jsonObject.optLong(ClientConfig.weightField.getName());
                    setWeightSet(true);
                }
                if (!jsonObject.has(ClientConfig.noteField.getName())) {

                } else {
                    note = jsonObject.optString(ClientConfig.noteField.getName());
                }
                if (!jsonObject.has(ClientConfig.priorityField.getName())) {

                } else {
                    priority = jsonObject.optLong(ClientConfig.priorityField.getName());
                    setPrioritySet(true);
                }
                if (!jsonObject.has(ClientConfig.scopeField.getName())) {

                } else {
                    scope = jsonObject.optString(ClientConfig.scopeField.getName());
                }
                if (!jsonObject.has(ClientConfig.kindField.getName())) {

                } else {
                    kind = jsonObject.optString(ClientConfig.kindField.getName());
                }


                if (!jsonObject.has(ClientConfig.strictField.getName())) {

                } else {
                    strict = jsonObject.optBoolean(ClientConfig.strictField.getName());
                    setStrictSet(true);
                }
                if (!jsonObject.has(ClientConfig.aliasField.getName())) {

                } else {
                    alias = jsonObject.optString(ClientConfig.aliasField.getName());
                }
                if (!jsonObject.has(ClientConfig.descriptionField.getName())) {

                } else {
                    description = jsonObject.optString(ClientConfig.descriptionField.getName());
                }
                if (!jsonObject.has(ClientConfig.tagsField.getName())) {

                } else {
                    // optJSONArray returns null when the value is not an array. length() then
                    // throws NullPointerException, which the catch below wraps. Each element is
                    // stored through optString, so the number 7 becomes "7", and the new Vector
                    // replaces any earlier tags.
                    final JSONArray optJSONArray = jsonObject.optJSONArray(ClientConfig.tagsField.getName());
                    final Vector tags = new Vector(optJSONArray.length());
                    for (int i = 0; i < optJSONArray.length(); ++i) {
                        final String optString = optJSONArray.optString(i);
                        tags.addElement(optString);
                    }
                    this.tags = tags;
                }
                if (!jsonObject.has(ClientConfig.keyField.getName())) {

                } else {
                    key = jsonObject.optString(ClientConfig.keyField.getName());
                }
                if (!jsonObject.has(ClientConfig.secretField.getName())) {

                } else {
                    secret = jsonObject.optString(ClientConfig.secretField.getName());
                }
                if (!jsonObject.has(ClientConfig.refField.getName())) {

                } else {
                    ref = jsonObject.optString(ClientConfig.refField.getName());
                }

                if (!jsonObject.has(ClientConfig.sourceField.getName())) {

                } else {
                    source = jsonObject.optString(ClientConfig.sourceField.getName());
                }
                if (!jsonObject.has(ClientConfig.targetField.getName())) {

                } else {
                    target = jsonObject.optString(ClientConfig.targetField.getName());
                }
                // Normal exit once all 35 keys have been checked.
                return;
            }
        } catch (Exception e) {
            // Every exception is wrapped, including runtime ones such as the NullPointerException
            // from a non-array tags value.
            throw new DataException(e);
        }
    }

    /**
     * Writes the contents of the object to the passed JSONObject object
     *
     * @param jsonObject a JSONObject for use in writing the data object contents.
     */
    @Override
    public void toJson(final JSONObject jsonObject) throws DataException {
        // Writes into the caller's object with put, which replaces any existing value under the
        // same key and leaves other keys alone. Long and boolean settings are always written; null
        // strings and a null tag list are left out.
        this.reset();
        try {
            // The long is boxed into a Long so that the generic put(String, Object) stores it as a
            // JSON number.
            final Long pollIntervalMs = this.pollIntervalMs;
            jsonObject.put(ClientConfig.pollIntervalField.getName(), (Object) pollIntervalMs);
            final Long connectTimeoutMs = this.connectTimeoutMs;
            jsonObject.put(ClientConfig.connectTimeoutField.getName(), (Object) connectTimeoutMs);
            final Long retryDelayMs = this.retryDelayMs;
            jsonObject.put(ClientConfig.retryDelayField.getName(), (Object) retryDelayMs);
            final Long idleTimeoutMs = this.idleTimeoutMs;
            jsonObject.put(ClientConfig.idleTimeoutField.getName(), (Object) idleTimeoutMs);
            final Long maxAgeMs = this.maxAgeMs;
            jsonObject.put(ClientConfig.maxAgeField.getName(), (Object) maxAgeMs);
            // A null string produces no key at all. fromJson reading this output will then keep
            // its own value for that field.
            if (host != null) {
                final String host = this.host;
                jsonObject.put(ClientConfig.hostField.getName(), (Object) host);
            }
            if (path != null) {
                final String path = this.path;
                jsonObject.put(ClientConfig.pathField.getName(), (Object) path);
            }
            final Long ttlMs = this.ttlMs;
            jsonObject.put(ClientConfig.ttlField.getName(), (Object) ttlMs);
            if (token != null) {
                final String token = this.token;
                jsonObject.put(ClientConfig.tokenField.getName(), (Object) token);
            }
            final Boolean enabled = this.enabled;
            jsonObject.put(ClientConfig.enabledField.getName(), (Object) enabled);
            final Long updateIntervalMs = this.updateIntervalMs;
            jsonObject.put(ClientConfig.updateIntervalField.getName(), (Object) updateIntervalMs);
            if (region != null) {
                final String region = this.region;
                jsonObject.put(ClientConfig.regionField.getName(), (Object) region);
            }
            final Boolean verify = this.verify;
            jsonObject.put(ClientConfig.verifyField.getName(), (Object) verify);
            if (label != null) {
                final String label = this.label;
                jsonObject.put(ClientConfig.labelField.getName(), (Object) label);
            }
            final Long quota = this.quota;
            jsonObject.put(ClientConfig.quotaField.getName(), (Object) quota);
            final Long limit = this.limit;
            jsonObject.put(ClientConfig.limitField.getName(), (Object) limit);
            final Long burst = this.burst;
            jsonObject.put(ClientConfig.burstField.getName(), (Object) burst);
            if (name != null) {
                final String name = this.name;
                jsonObject.put(ClientConfig.nameField.getName(), (Object) name);
            }
            if (uri != null) {
                final String uri = this.uri;
                jsonObject.put(ClientConfig.uriField.getName(), (Object) uri);
            }
            if (mail != null) {
                final String mail = this.mail;
                jsonObject.put(ClientConfig.mailField.getName(), (Object) mail);
            }
            if (owner != null) {
                final String owner = this.owner;
                jsonObject.put(ClientConfig.ownerField.getName(), (Object) owner);
            }
            final Long weight = this.weight;
            jsonObject.put(ClientConfig.weightField.getName(), (Object) weight);
            if (note != null) {
                final String note = this.note;
                jsonObject.put(ClientConfig.noteField.getName(), (Object) note);
            }
            final Long priority = this.priority;
            jsonObject.put(ClientConfig.priorityField.getName(), (Object) priority);
            if (scope != null) {
                final String scope = this.scope;
                jsonObject.put(ClientConfig.scopeField.getName(), (Object) scope);
            }
            if (kind != null) {
                final String kind = this.kind;
                jsonObject.put(ClientConfig.kindField.getName(), (Object) kind);
            }

            final Boolean strict = this.strict;
            jsonObject.put(ClientConfig.strictField.getName(), (Object) strict);
            if (alias != null) {
                final String alias = this.alias;
                jsonObject.put(ClientConfig.aliasField.getName(), (Object) alias);
            }
            if (description != null) {
                final String description = this.description;
                jsonObject.put(ClientConfig.descriptionField.getName(), (Object) description);
            }
            if (tags != null) {
                // Builds a fresh JSONArray in the Vector's order, casting each element to String.
                // An empty Vector yields an empty array, not an omitted key.
                final JSONArray jsonArray = new JSONArray();
                final Enumeration<Object> elements = tags.elements();
                while (elements.hasMoreElements()) {
                    final String str = (String) elements.nextElement();
                    jsonArray.put((Object) str);
                }
                jsonObject.put(ClientConfig.tagsField.getName(), (Object) jsonArray);
            }
            if (key != null) {
                final String key = this.key;
                jsonObject.put(ClientConfig.keyField.getName(), (Object) key);
            }
            if (secret != null) {
                final String secret = this.secret;
                jsonObject.put(ClientConfig.secretField.getName(), (Object) secret);
            }
            if (ref != null) {
                final String ref = this.ref;
                jsonObject.put(ClientConfig.refField.getName(), (Object) ref);
            }
            if (source != null) {
                final String source = this.source;
                jsonObject.put(ClientConfig.sourceField.getName(), (Object) source);
            }
            if (target != null) {
                final String target = this.target;
                jsonObject.put(ClientConfig.targetField.getName(), (Object) target);
            }
        } catch (Exception e) {
            // Any failure from put, such as a JSONException, reaches the caller as DataException.
            // Keys already written before the failure remain in jsonObject.
            throw new DataException(e);
        }
    }

}
