package net.valmedex;

import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Sets up an HTTPS connection to check certificates and host names as the platform does. */
public class SslSetup {
   
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };
    private static final TrustManager[] trustManagers = new TrustManager[]{
        new X509TrustManager() {
            
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                systemTrustManager().checkClientTrusted(x509Certificates, s);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                systemTrustManager().checkServerTrusted(x509Certificates, s);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                try {
                    return systemTrustManager().getAcceptedIssuers();
                } catch (CertificateException e) {
                    return new X509Certificate[0];
                }
            }

        }
    };

    private static X509TrustManager systemTrustManager;

    /**
     * The platform's own trust manager, over the system's certificate authorities. Built on first
     * use and kept, so the CA store is read once, not on every handshake.
     */
    private static synchronized X509TrustManager systemTrustManager() throws CertificateException {
        if (systemTrustManager != null) return systemTrustManager;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            return systemTrustManager;
        } catch (Exception e) {
            throw new CertificateException(e);
        }
    }

    public static void useSystemTrust(URLConnection connection) throws KeyManagementException, NoSuchAlgorithmException {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
            sslConnection.setHostnameVerifier(hostnameVerifier);
            SSLContext context = SSLContext.getInstance(StringConstants.SSL_PROTOCOL);
            context.init(null, trustManagers, new SecureRandom());
            sslConnection.setSSLSocketFactory(context.getSocketFactory());
        }
    }

}
