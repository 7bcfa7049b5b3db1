/*
 * Reads configuration files from the CrcTables base directory and publishes them as LiveData.
 * loadConfig parses a config file and then the alarm file named by its first range.
 * loadDeviceMapConfig parses the device map. Both report 1 for success or -1 for failure through
 * the same loadResult, so an observer sees the outcome of whichever load finished last.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.beans.ConfigParser
import app.beans.StringTable
import app.cache.CrcTables
import app.model.AlarmViewModel
import com.zenlelia.baselibrary.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.launch
import strings.StringDecoder

class ConfigModel(application: Application) : AndroidViewModel(application) {
    val configData = MutableLiveData<ConfigParser>()
    private val parsedConfig = MutableLiveData<AlarmViewModel?>()
    val loadResult = MutableLiveData<Int>()

    fun loadConfig(configName: String, languageType: Int) {
        // viewModelScope launches on the main dispatcher, so setValue is allowed here and the file
        // reads also run on the main thread.
        viewModelScope.launch {
            try {
                // A missing file makes FileInputStream throw; the catch absorbs it and the result
                // below becomes -1.
                val file = File(CrcTables.instance.basePath + "/" + configName)
                configData.value = ConfigParser.parse(FileInputStream(file))

                val config = configData.value
                if (config != null) {
                    var alarmConfig: AlarmViewModel
                    // Only the first entry of ranges names the alarm file, and it is resolved
                    // against the same base path; an empty ranges list throws here and is handled
                    // like a read failure.
                    var alarmFileName = CrcTables.instance.basePath + "/" + config.ranges[0].name
                    alarmConfig = AlarmViewModel.fromStream(
                        FileInputStream(File(alarmFileName)),
                        languageType
                    )

                    parsedConfig.setValue(alarmConfig)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // log message parts; nothing is printed
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                e.message
            }

            // Both values must be present. For example, if the config parses but its alarm file is
            // missing, parsedConfig stays null on a first load and the result is -1. This line
            // runs after success and failure alike.
            loadResult.setValue(if ((parsedConfig.getValue() != null && configData.getValue() != null)) 1 else -1)
        }
    }

    @JvmField
    val deviceMap = MutableLiveData<StringTable?>()
    fun loadDeviceMapConfig() {
        viewModelScope.launch {
            try {
                // log message parts; nothing is printed
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                val devicesMapFileName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val file = File(CrcTables.instance.basePath + devicesMapFileName)

                deviceMap.setValue(StringTable.parse(FileInputStream(file)))
            } catch (e: Exception) {
                // log message parts; nothing is printed
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                e.message
                LogUtils.level
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                e.message
                // Clearing the map on failure stops a map from an earlier call from counting as
                // success below.
                deviceMap.setValue(null)
            }

            loadResult.setValue(if (deviceMap.value != null) 1 else -1)
        }
    }

    /**
     * These getters return the same LiveData instances as the fields, so observing either name
     * sees the same updates.
     */
    val config: MutableLiveData<ConfigParser>
        get() = configData

    val alarmConfig: MutableLiveData<AlarmViewModel?>
        get() = parsedConfig

    val loadingResult: MutableLiveData<Int>
        get() = loadResult
}
