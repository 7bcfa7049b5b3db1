/*
 * Models a Wi-Fi scan result: a serial number, a state code and the list of access points found,
 * each with raw encryption and signal values. Each ApInfo turns those raw values into Android
 * resource ids on every read, so a view can show a label and a signal icon without storing them.
 */
package com.zenlelia.powerinsight.bean

import java.util.ArrayList

import com.zenlelia.powerinsight.R

class WifiScanReport(sn: Int, state: Int, apInfos: ArrayList<ApInfo>) {
    var sn: Int = 0
    var state: Int = 0
    var apInfos: ArrayList<ApInfo> = arrayListOf()

    init {
        this.sn = sn
        this.state = state
        this.apInfos = apInfos
    }

    class ApInfo(encryptMode: Int, ssid: String, rssi: String, mac: String) {
        var encryptMode: Int = 0
        var ssid: String = ""

        /**
         * Kept as text and parsed with Integer.parseInt on every rssiValue read, so a non-numeric
         * value throws NumberFormatException. Bands are checked in order and the first match wins:
         * -80 gives ic_wifi_2, -60 gives ic_wifi_1, -55 also gives ic_wifi_1 because the -76 to
         * -54 band is tested before the above -55 test, and anything below -100 falls to
         * ic_wifi_4.
         */
        var rssi: String = "0"

        var mac: String = ""

        init {
            this.encryptMode = encryptMode
            this.ssid = ssid
            this.rssi = rssi
            this.mac = mac
        }

        // Always derived from encryptMode; the stored value is only written by the setter
        var encrypt: Int = 0
            get() =
                when (encryptMode) {
                    // Modes 1 to 9 each map to their own label, and any other value, including 0,
                    // falls to the open label; for example encryptMode 4 yields
                    // wifi_encrypt_wpa2PSK_AES.
                    1 -> {
                        R.string.wifi_encrypt_wpaPSK_AES
                    }

                    2 -> {
                        R.string.wifi_encrypt_wpaPSK_Tkip
                    }

                    3 -> {
                        R.string.wifi_encrypt_wpaPSK_TkipAES
                    }

                    4 -> {
                        R.string.wifi_encrypt_wpa2PSK_AES
                    }

                    5 -> {
                        R.string.wifi_encrypt_wpa2PSK_TkipAES
                    }

                    6 -> {
                        R.string.wifi_encrypt_wpa2PSK_Tkip
                    }

                    7 -> {
                        R.string.wifi_encrypt_wpaEnterInterprise
                    }

                    8 -> {
                        R.string.wifi_encrypt_wpaPsk
                    }

                    9 -> {
                        R.string.wifi_encrypt_wep
                    }

                    else -> {
                        R.string.wifi_encrypt_open
                    }

                }
            set(value) {
                field = value
            }

        // Signal icon derived from the current rssi; the stored value is only written by the setter
        var rssiValue: Int = R.drawable.ic_wifi_4
            get() =
                if (Integer.parseInt(rssi) >= -100 && Integer.parseInt(
                        rssi) < -99
                ) R.drawable.ic_wifi_4 else if (Integer.parseInt(rssi) >= -99 && Integer.parseInt(
                        rssi) < -87
                ) R.drawable.ic_wifi_3 else if (Integer.parseInt(
                        rssi) >= -87 && Integer.parseInt(rssi) < -76
                ) R.drawable.ic_wifi_2 else if (Integer.parseInt(
                        rssi) >= -76 && Integer.parseInt(rssi) < -54
                ) R.drawable.ic_wifi_1 else if (Integer.parseInt(rssi) > -55) R.drawable.ic_wifi_0 else R.drawable.ic_wifi_4
            set(value) {
                field = value
            }
    }
}
