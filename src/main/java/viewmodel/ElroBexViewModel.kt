/*
 * Holds shared state and has no logic: a service and register records in lateinit fields, plus
 * LiveData for state, messages, the plan list, count, progress, result code and errors.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.NamedItem
import app.model.RecordListValue
import app.model.RegisterItem
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.service.BaseServiceK

class ElroBexViewModel : ViewModel() {

    /**
     * The owner of this model must assign every lateinit field before it is first read; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var service: BaseServiceK

    lateinit var deviceInfo: RegisterItem
    lateinit var chargeInfo: RegisterItem
    lateinit var statusInfo: RegisterItem
    lateinit var planInfo: RecordListValue

    val stateLiveData: MutableLiveData<NamedItem> = MutableLiveData<NamedItem>()
    val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val planList: MutableLiveData<ArrayList<ElroBexBean>> = MutableLiveData()
    val countLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val progressLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val resultCode: MutableLiveData<Int> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

}
