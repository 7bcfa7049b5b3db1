package app.logupload

import androidx.room.Dao
import com.zenlelia.powerinsight.bean.LogUploadBean

/** The log table's DAO; its implementation is the shipped LogUploadDaoImpl. */
@Dao
interface LogUploadDao {
    fun getCount(): Int

    fun insert(vararg data: LogUploadBean)

    fun deleteByIds(data: List<LogUploadBean>)

    fun queryPage(count: Int): List<LogUploadBean>
}
