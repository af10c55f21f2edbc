package net.valmedex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetConfigLoaderTest {

    private final Logger logger = LoggerFactory.getLogger("test");

    @Test
    public void readsThePlainAssetWhenTheDigestNamedOnesAreMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No digest-named copy of the config asset exists here, so the loader falls back to the
        // plain one, whose debug flag is off.
        String config = AssetConfigLoader.loadConfig(app, LaunchKeys.configAsset, logger);
        assertFalse(new JSONObject(config).getBoolean(LaunchKeys.debugKey));
    }

    @Test
    public void givesNoConfigWhenNoAssetHasTheName() {
        // SymenixApp hands this to new JSONObject, which throws, and the launch stops.
        assertNull(AssetConfigLoader.loadConfig(RuntimeEnvironment.getApplication(), LaunchKeys.moduleName, logger));
    }
}
