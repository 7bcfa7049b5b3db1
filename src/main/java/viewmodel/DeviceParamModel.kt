/*
 * Holds state for a device parameter screen: the register being edited, the list of parameter
 * rows, and LiveData for selection, count, save outcome and load state.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.RegisterItem
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class DeviceParamModel : ViewModel() {
    @JvmField
    var deviceSettings: RegisterItem? = null

    //参数列表
    @JvmField
    val paramList: ArrayList<DeviceParamListItem> = ArrayList<DeviceParamListItem>()

    val selectedParam: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val paramCount: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val saveResult: MutableLiveData<Int?> = MutableLiveData<Int?>()

    /**
     * loadState starts at -1, while the other LiveData start with no value.
     */
    val loadState: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
}
