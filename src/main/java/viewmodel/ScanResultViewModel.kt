/*
 * Holds the latest filtered, signal-sorted list of scanned BLE devices, posted by
 * ScanResultHandler.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import blemanager.BleConnection

class ScanResultViewModel : ViewModel() {
    val scanResults: MutableLiveData<ArrayList<BleConnection?>?> =
        MutableLiveData<ArrayList<BleConnection?>?>()
}
