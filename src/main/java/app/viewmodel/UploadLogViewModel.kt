/*
 * Fetches pages of server-side logs for display and pushes locally stored log rows to the server
 * in batches. queryLog requests page current with 20 entries and posts the reply, or code 1, to
 * logListResult. uploadLog runs only when more than 10 rows are stored. It sends DAO page 0,
 * deletes those rows once the server answers 20000, then calls itself again.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiHolder
import app.network.ResProtocolNew
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.LogListResult
import com.zenlelia.powerinsight.bean.LogUploadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadLogViewModel : ViewModel() {
    val operationResult = MutableLiveData<ResProtocolNew<Any>>()
    val logListResult = MutableLiveData<ResProtocolNew<LogListResult?>>()


    fun queryLog(current: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reportListInfoBean = ApiHolder.service.getLogList(hashMapOf<String, Any>("current" to current, "size" to 20))
                logListResult.postValue(reportListInfoBean)
            } catch (e: Exception) {
                logListResult.postValue(ResProtocolNew(1, "network_exception", null))
            }
        }

    }

    fun uploadLog() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val total: Int = MyApp.database.logUploadDao().getCount()
                // With exactly 10 rows nothing is sent, while 11 rows trigger a batch.
                if (total<=10) return@launch
                val logList = MyApp.database.logUploadDao().queryPage(0)
                if (logList.isNullOrEmpty()) return@launch

                val operationList = ApiHolder.service.saveLogBatch(logList as ArrayList<LogUploadBean>)
                if (operationList.code == 20000) {
                    MyApp.database.logUploadDao().deleteByIds(logList)
                    uploadLog()
                }
            } catch (e: Exception) {
                // Only failures reach operationResult, since a successful batch posts nothing.
                operationResult.postValue(ResProtocolNew(1, "network_exception", null))
            }
        }
    }
}
