/*
 * Looks up a named config in the app's assets under up to three names, from most to least
 * specific. The first two asset names and their decryption keys are MD5 digests of the name
 * combined with the package name (and, first, the version code). The third is a plain, unencrypted
 * asset with the given name. Only a missing asset moves on to the next step; any other failure
 * ends the lookup with null.
 */
package net.valmedex;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class AssetConfigLoader {

    private static final Logger logger = LoggerFactory.getLogger(AssetConfigLoader.class.getSimpleName());
    /**
     * Shared by every decryptor this class creates as its IV argument.
     */
    private static final byte[] iv = new byte[0];

    public static String loadConfig(Context context, String name, Logger logger) {
        String packageName = context.getPackageName();
        int versionCode = AppVersionUtil.getVersionCode(context);
        InputStream input = null;
        byte[] key_digest;
        AesDecryption.AesDecryptor decryptor;
        try {
            // 1: 使用版本号&包名
            String name_digest = Md5Utils.md5(packageName + "." + name + "@" + versionCode);
            input = context.getAssets().open(name_digest, AssetManager.ACCESS_STREAMING);
            key_digest = Md5Utils.md5Raw(name + "." + packageName + "@" + versionCode);
            decryptor = new AesDecryption.AesDecryptor(key_digest, iv);
            byte[] result = decryptor.decrypt(IoUtils.readBytes(input));
            String config = new String(result, SharedConstants.CHARSET);
            IoUtils.closeQuietly(input);
            return config;
        } catch (FileNotFoundException e) {
            IoUtils.closeQuietly(input);
            try {
                // 2: 使用包名
                String name_digest = Md5Utils.md5(packageName + "." + name);
                input = context.getAssets().open(name_digest, AssetManager.ACCESS_STREAMING);
                key_digest = Md5Utils.md5Raw(name + "." + packageName);
                decryptor = new AesDecryption.AesDecryptor(key_digest, iv);
                byte[] result = decryptor.decrypt(IoUtils.readBytes(input));
                String config = new String(result, SharedConstants.CHARSET);
                IoUtils.closeQuietly(input);
                return config;
            } catch (FileNotFoundException e2) {
                IoUtils.closeQuietly(input);
                try {
                    // 3: 不使用版本号&包名
                    input = context.getAssets().open(name, AssetManager.ACCESS_STREAMING);
                    return ParseUtils.readStream(input, SharedConstants.CHARSET);
                } catch (FileNotFoundException e3) {
                    return null;
                } catch (Throwable t) {
                    return null;
                } finally {
                    IoUtils.closeQuietly(input);
                }
            } catch (Throwable t) {
                IoUtils.closeQuietly(input);
            }
        } catch (Throwable t) {
            IoUtils.closeQuietly(input);
        }
        return null;
    }
}
