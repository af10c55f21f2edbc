package net.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerializerTest {

    /** Two placements, one with a waterfall of two tiers of AdRequestParams. */
    private static MediationConfig adConfig() throws Exception {
        JSONObject params = new JSONObject().put("network", "applovin").put("zoneId", "z1").put("ttl", 3600000L);
        // rules holds tiers, each a list of params; the second tier is empty, so an empty list
        // must round-trip too.
        JSONObject unit = new JSONObject().put(AdUnitSettings.tokenField.getName(), "tok")
                .put(AdUnitSettings.weightField.getName(), 7)
                .put(AdUnitSettings.rulesField.getName(), new JSONArray().put(new JSONArray().put(params)).put(new JSONArray()));
        JSONObject entries = new JSONObject().put("rewarded", unit).put("banner", new JSONObject());
        JSONObject json = new JSONObject().put(MediationConfig.ttlField.getName(), 1234L)
                .put(MediationConfig.entriesField.getName(), entries);
        return Serializer.parseJson(json.toString(), MediationConfig.class);
    }

    @Test
    public void nestedMessageRoundTripsThroughBytes() throws Exception {
        MediationConfig config = adConfig();
        // Guards against a parse that yields only defaults, which would let the round trip below
        // pass trivially.
        assertNotEquals(new MediationConfig(), config);
        assertEquals(config, Serializer.fromBytes(Serializer.toBytes(config), MediationConfig.class));
    }

    @Test
    public void nestedMessageRoundTripsThroughJson() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setName("level_start");
        event.setCount(3);
        event.setTimestamp(55L);
        Vector items = new Vector();
        items.add(event);
        EventBatch payload = new EventBatch();
        payload.setTimestamp(99L);
        payload.setItems(items);

        String json = Serializer.toJson(payload).toString();
        assertEquals(payload, Serializer.parseJson(json, EventBatch.class));
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TIOStreamTransport transport = new TIOStreamTransport(out);
        TBinaryProtocol protocol = new TBinaryProtocol(transport);
        // Field 999 is a list (type 15) of two strings (11) that AdUnitSettings does not declare;
        // its whole body must be skipped.
        protocol.writeFieldBegin(new FieldInfo("", (byte) 15, (short) 999));
        protocol.writeListBegin(new ListHeader((byte) 11, 2));
        protocol.writeString("x");
        protocol.writeString("y");
        // Field 998, a map (13) of one string to an i32 (8), must be skipped the same way.
        protocol.writeFieldBegin(new FieldInfo("", (byte) 13, (short) 998));
        protocol.writeMapBegin(new MapHeader((byte) 11, (byte) 8, 1));
        protocol.writeString("k");
        protocol.writeI32(5);
        // The only known field comes last, so it reads right only if both skips used exactly their
        // bytes.
        protocol.writeFieldBegin(AdUnitSettings.tokenField);
        protocol.writeString("tok");
        protocol.writeFieldStop();
        transport.close();

        AdUnitSettings settings = Serializer.fromBytes(out.toByteArray(), AdUnitSettings.class);
        assertEquals("tok", settings.getToken());
    }

    @Test
    public void truncatedInputGivesNoObject() throws Exception {
        // fromBytes gives a failed read back as null, not as an exception.
        byte[] bytes = Serializer.toBytes(adConfig());
        // The last entry's value loses its tail, so the read fails partway.
        assertNull(Serializer.fromBytes(Arrays.copyOf(bytes, bytes.length - 5), MediationConfig.class));
    }
}
