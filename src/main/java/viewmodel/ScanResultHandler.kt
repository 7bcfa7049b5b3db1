/*
 * Receives BLE scan callbacks and turns each batch of results into the device list held by
 * ScanResultViewModel. onScanResults drops devices without a name and sorts the rest strongest
 * signal first. It keeps a device if its advertised service UUIDs include either of two decoded
 * UUIDs, or if its name matches a logger prefix from CrcTables or a decoded name fragment, and
 * then posts the kept list. The other callbacks never change the posted list.
 */
package viewmodel

import android.os.ParcelUuid
import android.text.TextUtils
import app.ble.AdvertisingData
import com.zenlelia.baselibrary.utils.LogUtils
import java.util.Comparator
import java.util.Objects
import app.cache.CrcTables
import strings.StringDecoder
import blemanager.ScanListener
import blemanager.BleConnection

class ScanResultHandler(private val viewModel: ScanResultViewModel) : ScanListener() {
    override fun onDeviceFound(b: BleConnection) {
        // Nameless devices return early, the same rule onScanResults applies to a whole batch.
        if (TextUtils.isEmpty(b.name)) {
            return
        } else {
            // log message parts; nothing is printed
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val record = AdvertisingData.parse(b.scanRecord)
            val uuidList = record.serviceUuids
            Objects.toString(uuidList)
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            b.name
        }
    }

    override fun onScanning(isScanning: Boolean) {
        // log message parts; nothing is printed
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
    }

    override fun onScanResults(list: List<BleConnection>) {
        val adoptedList = ArrayList<BleConnection?>()

        //过滤非法名称
        val newList = list.filter { b: BleConnection ->
            val deviceName = b.name
            // Both null and empty names are removed, so the later b.name.contains calls get a
            // non-null name.
            deviceName != null && !deviceName.isEmpty()
        }

        // RssiComparator puts the strongest signal first, for example -40 before -70, and
        // adoptedList keeps that order.
        for (b in newList.sortedWith(RssiComparator())) {
            // log message parts; nothing is printed
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            b.name
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            b.name
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val record = AdvertisingData.parse(b.scanRecord)
            val uuidList = record.serviceUuids


            // A device whose advertisement has no UUID list, an empty list, or neither target UUID
            // goes to the name check below; a device carrying either UUID is kept without it.
            if (uuidList == null || uuidList.isEmpty() || !uuidList.contains(
                    ParcelUuid.fromString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) && !uuidList.contains(
                    ParcelUuid.fromString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            ) {
                // The name passes if it contains any namepref in the logger compare list or the
                // decoded fragment; otherwise continue skips the device.
                if (!(CrcTables.instance.loggerCompareList
                        .filter { b.name.contains(it.namepref) }
                        .isNotEmpty()
                            || b.name.contains(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ))
                ) {
                    continue
                }
            }
            adoptedList.add(b)
        }


        // log message parts; nothing is printed
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adoptedList.size
        LogUtils.level
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adoptedList.size

        // postValue may be called from any thread and delivers the list on the main thread later;
        // a batch with no match posts an empty list that replaces the earlier one.
        viewModel.scanResults.postValue(adoptedList)
    }

    override fun onDeviceLost(b: BleConnection) {
    }

    // 实现Comparator接口，定义RSSI的排序规则
    private class RssiComparator : Comparator<BleConnection> {
        /**
         * Comparing rssi2 to rssi1 reverses natural order: for -40 against -70 the result is
         * negative, so -40 sorts first.
         */
        override fun compare(b1: BleConnection, b2: BleConnection): Int {
            val rssi1 = b1.rssi
            val rssi2 = b2.rssi
            // 按照RSSI的降序排列
            return rssi2.compareTo(rssi1)
        }
    }
}
