package net.valmedex;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts one JSON body to host + path and reads the server's reply; null when that fails. */
public class SyncClient {
    static final Logger LOG = LoggerFactory.getLogger(SyncClient.class.getSimpleName());

    private final String url;

    public SyncClient(Context context, String host, String path) {
        this.url = host + path;
    }

    public SyncResponse sendRequest(byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            SslSetup.useSystemTrust(connection);
            // 15000 ms each, so connecting and each wait for reply data give up after 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=" + EncryptedStrings.CHARSET);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = connection.getInputStream();
            String reply = ParseUtils.readStream(in, EncryptedStrings.CHARSET);
            in.close();
            return Serializer.parseJson(reply, SyncResponse.class);
        } catch (Exception e) {
            LOG.log("upload to " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on success, on the null return and after a failure, so no connection is left
            // open.
            if (connection != null) connection.disconnect();
        }
    }
}
