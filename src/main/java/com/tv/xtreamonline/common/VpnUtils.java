/*
 * Detects VPNs by asking ConnectivityManager whether any network has the VPN transport.
 * isVpnConnected returns true at the first network with TRANSPORT_VPN. getVpnStatus builds a
 * multi-line report for the first such network, or returns a fixed message when there is no VPN or
 * no ConnectivityManager.
 */
package com.tv.xtreamonline.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class VpnUtils {

      static  public boolean isVpnConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (cm == null) {
              return false;
          }
          // Every network is checked, not only the default one, so a VPN that is not the default
          // network still counts.
          for (Network network : cm.getAllNetworks()) {
              NetworkCapabilities nc = cm.getNetworkCapabilities(network);
              if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                  return true;
              }
          }
          return false;
    }


    public static String getVpnStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "No ConnectivityManager";

        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                StringBuilder status = new StringBuilder("VPN Detected\n");
                // Each line pairs a label with true or false from that network's capabilities.
                status.append("Validated: ").append(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)).append("\n");
                status.append("Unmetered: ").append(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)).append("\n");
                // "Active" comes from the NetworkInfo of this same VPN network.
                status.append("Active: ").append(cm.getNetworkInfo(network).isConnected());
                return status.toString();
            }
        }

        return "No VPN Connected";
    }

}
