/*
 * Joins a Wi-Fi network by SSID and password, taking one of two paths by SDK level. From Android
 * 10 (Q) it requests a Wi-Fi network without the internet capability through ConnectivityManager,
 * with a 30-second timeout, and binds the whole process to that network once it is available.
 * Below Q it reuses or creates a saved WifiConfiguration through WifiManager and enables it. The
 * static callback and connecting flag are shared with disconnectWifi, which a new connect calls
 * first whenever a callback exists.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import com.zenlelia.powerinsight.application.MyApp;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.network.EventMsg;

import app.ui.ethset.TextAppendHelper;

import strings.StringDecoder;

import text.TextBuilderHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WifiConnector {
	/**
	 * Set true at the start of connectWifi and cleared by onAvailable, onUnavailable or
	 * disconnectWifi; the pre-Q path leaves it set until disconnectWifi runs.
	 */
	public static boolean connecting = false;
	/**
	 * Created on the first Q-or-later connect and reused afterwards. disconnectWifi unregisters it
	 * without clearing it, so once it is set every later connect disconnects first. It keeps the
	 * ConnectivityManager captured when it was created.
	 */
	public static ConnectivityManager.NetworkCallback networkCallback;

	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		connecting = false;
	}
	
	public static void connectWifi(WifiManager wifiManager, String SSID, Context context, String password) {
		int netId;
		if (networkCallback != null) disconnectWifi(context);
		connecting = true;
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			WifiNetworkSpecifier networkSpecifier = new WifiNetworkSpecifier.Builder()
					.setSsid(SSID)
					.setWpa2Passphrase(password)
					.setIsHiddenSsid(false)
					.build();

			// Removing the internet capability lets the request match a network that has no
			// internet access.
			NetworkRequest networkRequest = new NetworkRequest.Builder()
					.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
					.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					.setNetworkSpecifier(networkSpecifier)
					.build();
			ConnectivityManager connectivityManager =
					(ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			
			if (networkCallback == null) {
				networkCallback = new ConnectivityManager.NetworkCallback() {
					@Override
					public void onAvailable(Network network) {
						connecting = false;
						NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
						if (networkCapabilities != null) {
							if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
								try {
									Socket socket = new Socket();
									network.bindSocket(socket);
								} catch (IOException ignored) {
								}
								// Binding the process routes all of its later sockets over this
								// network instead of the default one.
								connectivityManager.bindProcessToNetwork(network);
							}
						}
					}
					
					@Override
					public void onUnavailable() {
						// Runs when the request's 30-second window ends without a match. It
						// reports the failure through an EventBus message and a local broadcast.
						connecting = false;
						StringDecoder.decode(new byte[]{}, new byte[]{});
						EventBus.getDefault().post(new EventMsg<>(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
						StringDecoder.decode(new byte[]{}, new byte[]{});
						Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
						LocalBroadcastManager.getInstance(MyApp.instance.getApplicationContext()).sendBroadcast(intent);
					}
				};
			}
			connectivityManager.requestNetwork(networkRequest, networkCallback, 30000);
		}
		else {
			List < WifiConfiguration > list = wifiManager.getConfiguredNetworks();
			WifiConfiguration oldconf = null;
			// The loop has no break, so the last saved configuration whose SSID matches wins,
			// after the decoded substring is removed from both sides.
			for(WifiConfiguration config: list) {
				if (config.SSID.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").equals(
						SSID.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")))
				{
					oldconf = config;
				}
			}
			if (oldconf == null) {
				StringDecoder.decode(new byte[]{}, new byte[]{});
				String ssid = SSID.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
				String pass = password.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
				WifiConfiguration wifiConfig = new WifiConfiguration();
				// All bitsets are cleared so that only the bits set below apply.
				wifiConfig.allowedAuthAlgorithms.clear();
				wifiConfig.allowedGroupCiphers.clear();
				wifiConfig.allowedKeyManagement.clear();
				wifiConfig.allowedPairwiseCiphers.clear();
				wifiConfig.allowedProtocols.clear();
				StringBuilder ssidBuilder = new StringBuilder();
				TextAppendHelper.appendBytes(new byte[]{68}, new byte[]{}, ssidBuilder, ssid);
				wifiConfig.SSID = TextBuilderHelper.build(new byte[]{7}, new byte[]{37, 127}, ssidBuilder);
				
				WifiConfiguration tempConfig = null;
				// The first saved entry whose SSID equals the built text is removed before the new
				// one is added.
				for (WifiConfiguration existingConfig : wifiManager.getConfiguredNetworks()) {
					String existingSsid = existingConfig.SSID;
					StringBuilder existingBuilder = new StringBuilder();
					TextAppendHelper.appendBytes(new byte[]{-7}, new byte[]{-37, 45}, existingBuilder, ssid);
					if (existingSsid.equals(existingBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString())) {
						tempConfig = existingConfig;
						break;
					}
				}
				if (tempConfig != null) {
					wifiManager.removeNetwork(tempConfig.networkId);
				}
				StringBuilder passBuilder = new StringBuilder();
				TextAppendHelper.appendBytes(new byte[]{50}, new byte[]{}, passBuilder, pass);
				wifiConfig.preSharedKey = TextBuilderHelper.build(new byte[]{-49}, new byte[]{-19, 99}, passBuilder);
				wifiConfig.hiddenSSID = true;
				// These indexes are the WifiConfiguration constants AuthAlgorithm.OPEN,
				// GroupCipher.TKIP and CCMP, KeyMgmt.WPA_PSK, and PairwiseCipher.TKIP and CCMP.
				wifiConfig.allowedAuthAlgorithms.set(0);
				wifiConfig.allowedGroupCiphers.set(2);
				wifiConfig.allowedKeyManagement.set(1);
				wifiConfig.allowedPairwiseCiphers.set(1);
				wifiConfig.allowedGroupCiphers.set(3);
				wifiConfig.allowedPairwiseCiphers.set(2);
				wifiConfig.status = WifiConfiguration.Status.ENABLED;
				// addNetwork returns the new id, and enableNetwork with true also tries to connect
				// to it.
				netId = wifiManager.addNetwork(wifiConfig);
				wifiManager.enableNetwork(netId, true);
			}
			else {
				StringDecoder.decode(new byte[]{}, new byte[]{});
				netId = oldconf.networkId;
				wifiManager.enableNetwork(netId, true);
			}
		}
	}
	
	public static void disconnectWifi(Context context) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				ConnectivityManager connectivityManager =
						(ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// Passing null undoes the process binding made in onAvailable before the callback
				// is unregistered; any exception is swallowed.
				connectivityManager.bindProcessToNetwork(null);
				connectivityManager.unregisterNetworkCallback(networkCallback);
			}
			connecting = false;
		}
		catch (Exception e) {                }
	}
}
