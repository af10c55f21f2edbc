/*
 * Reports whether a VPN or a proxy appears active, each as an int: 0 for not found, 1 for found, 2
 * when the check threw. The VPN check scans network interfaces by name. The proxy check reads
 * system properties, or the android.net.Proxy settings on older platforms.
 */
package net.valmedex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {

    public static int detectVpn() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return 0;
            }

            // check interfaces
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Only interfaces that are up and have at least one address count, so an idle
                // tunnel is not reported.
                if (networkInterface != null && networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    if (StringConstants.VPN_INTERFACE_NAME.equals(networkInterface.getName())
                            || StringConstants.ALT_VPN_INTERFACE_NAME.equals(networkInterface.getName())) {
                        return 1;
                    }
                }
            }
            return 0;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Catching Throwable means errors as well as exceptions come back as 2 rather than
            // propagating.
            return 2;
        }
    }

    public static int detectProxy(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                String host = System.getProperty(StringConstants.PROXY_HOST_PROPERTY);
                String portStr = System.getProperty(StringConstants.PROXY_PORT_PROPERTY);
                // A non-numeric port makes parseInt throw; the catch then returns 2, not 0.
                int port = portStr != null ? Integer.parseInt(portStr) : -1;
                // Both a non-empty host and a port are needed: a host property with no port
                // property gives 0.
                return TextUtils.isEmpty(host) || port == -1 ? 0 : 1;
            } else {
                String host = android.net.Proxy.getHost(context);
                int port = android.net.Proxy.getPort(context);
                return TextUtils.isEmpty(host) || port == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

}
