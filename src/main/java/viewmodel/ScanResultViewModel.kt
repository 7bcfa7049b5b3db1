package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import device.BleConnection

class ScanResultViewModel : ViewModel() {
    val scanResults: MutableLiveData<ArrayList<BleConnection?>?> =
        MutableLiveData<ArrayList<BleConnection?>?>()
}
