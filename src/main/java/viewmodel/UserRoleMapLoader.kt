/*
 * Parses the role map file from the CrcTables base path into roleMapLiveData of the
 * RoleConfigModel, then writes 1 or -1 to its roleIdLiveData. Writes use the value setter, so load
 * must run on the main thread, as the launch in RoleConfigModel does.
 */
package viewmodel

import app.beans.BeanIndex
import app.cache.CrcTables
import com.zenlelia.baselibrary.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import strings.StringDecoder

class UserRoleMapLoader(private val roleConfigModel: RoleConfigModel) {
    fun load() {
        try {
            // log message parts; nothing is printed
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            val roleMapFileName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val file = File(CrcTables.instance.basePath + roleMapFileName)

            roleConfigModel.roleMapLiveData.value =
                BeanIndex.parse(FileInputStream(file))
        } catch (e: Exception) {
            // log message parts; nothing is printed
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            e.message
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            e.message
            // Clearing the map on failure stops a map from an earlier load from yielding 1 below.
            roleConfigModel.roleMapLiveData.value = null
        }
        // roleIdLiveData receives a status, not a value from the map: 1 when a map is present, -1
        // otherwise.
        roleConfigModel.roleIdLiveData.value =
            if (roleConfigModel.roleMapLiveData.value != null) 1 else -1
    }
}
