/*
 * Uploads a batch of log records through the API service and deletes those records from the app
 * database when the response code is 20000. Any Exception is printed and swallowed, leaving the
 * records stored.
 */
package app.bluetooth

import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.LogUploadBean
import kotlinx.coroutines.CoroutineScope
import app.network.ApiHolder

internal class LogUploadSuspend(
    private val data: List<LogUploadBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 将 List 转换为 ArrayList 以匹配接口定义
            val list = data as ArrayList<LogUploadBean>
            val result = ApiHolder.service.saveLogBatch(list)

            if (result.code == 20000) {
                val instance = MyApp.getInstance()
                val database = instance.getDatabase()
                database.deleteLogs(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
