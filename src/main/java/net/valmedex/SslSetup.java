package net.valmedex;

import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** Sets up an HTTPS connection to check certificates and host names as the platform does. */
public class SslSetup {

    public static void useSystemTrust(URLConnection connection) throws KeyManagementException, NoSuchAlgorithmException {
        // Connections that are not HTTPS are left untouched.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
            // The connection keeps the platform's host name verifier; null trust managers give the
            // platform's own, over the system's certificate authorities.
            SSLContext context = SSLContext.getInstance(StringConstants.SSL_PROTOCOL);
            // A fresh context on every call; this must run before the connection connects to take
            // effect.
            context.init(null, null, new SecureRandom());
            sslConnection.setSSLSocketFactory(context.getSocketFactory());
        }
    }

}
