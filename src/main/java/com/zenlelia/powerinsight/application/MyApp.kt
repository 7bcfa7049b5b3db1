/*
 * Sets up process-wide state when the app starts: debug logging, an uncaught-exception handler,
 * log file locations, the launch language and the shared Bluetooth connection manager. onCreate
 * saves the current locale language in MMKV. onConfigurationChanged compares the new locale
 * language with that saved value and, if they differ, finishes the tracked activities and kills
 * the process. The companion object holds the global context and instance that the lazily built
 * native key and Room database depend on, so those must not be read before onCreate has run.
 */
package com.zenlelia.powerinsight.application

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Process
import androidx.room.Room
import androidx.appcompat.app.AppCompatDelegate
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.baselibrary.utils.CrashHandler
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.key.MyKey
import com.zenlelia.powerinsight.roomdao.AppDatabase
import com.zenlelia.powerinsight.utils.FileUtils
import com.tencent.mmkv.MMKV
import app.beans.StringTable
import strings.StringDecoder
import text.TextBuilderHelper
import blemanager.ConnectionManager
import blemanager.ConnectionRegistry
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.model.AlarmViewModel
import blemanager.ConnectionConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class MyApp : BaseApplication() {

    /**
     * The saved language is read under the same decoded MMKV key that onCreate writes; a missing
     * value is null, which never equals the locale language, so it also triggers the restart.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val language: String? =
            MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        resources.configuration.locale.language
        // A language change restarts the whole process
        if (resources.configuration.locale.language != language) {
            // The activities list is inherited from BaseApplication; each one that is not already
            // finishing is finished, and then the list is cleared before the process is killed.
            for (activity: Activity in activities) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            activities.clear()
            LogUtils.level
            Process.killProcess(Process.myPid())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both lateinit fields are set before anything below reads appContext; reading them before
        // this point throws UninitializedPropertyAccessException.
        appContext = this
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        instance = this
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Logging follows the FLAG_DEBUGGABLE bit in the manifest, so only debuggable builds turn
        // debug logging on.
        val isDebug =
            (applicationInfo != null) && ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        LogUtils.setDebug(isDebug)
        // Double-checked creation under the class lock means that only one CrashHandler instance
        // is created, even if two threads get here at once.
        if (CrashHandler.instance == null) {
            synchronized(CrashHandler::class.java) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = CrashHandler()
                }
            }
        }
        val crashHandler = CrashHandler.instance!!
        Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        crashHandler.context = applicationContext
        // If external storage is unavailable, externalCacheDir is null and the !! throws during
        // startup.
        CrashHandler.logDir = externalCacheDir!!.absolutePath + "/log/"
        FileUtils.dateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        FileUtils.fileDateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        FileUtils.logBuffer = StringBuffer()
        val dirBuilder = StringBuilder().append(appContext.externalCacheDir!!.path)
        FileUtils.tempFile = File(TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), dirBuilder))
        // On the first run the directory is created; on later runs it already exists, so
        // deleteStaleFiles is run on it instead.
        if (!FileUtils.tempFile.exists()) {
            FileUtils.tempFile.mkdirs()
        } else {
            FileUtils.deleteStaleFiles(FileUtils.tempFile)
        }
        // tempFile is then repointed from the directory to a file inside it, named with a decoded
        // suffix and the launch time in fileDateFormat, so each launch gets its own file name.
        val nameBuilder = StringBuilder().append(FileUtils.tempFile.path)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(FileUtils.fileDateFormat.format(Date(System.currentTimeMillis())))
        FileUtils.tempFile = File(TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), nameBuilder))
        // This stores the language that onConfigurationChanged compares against.
        MMKV.defaultMMKV().encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            resources.configuration.locale.language
        )
        // The null-context check limits the adapter, registry and config setup to the first
        // onCreate that reaches this shared holder instance.
        val connectionManager = ConnectionManager.Holder.instance
        if (connectionManager.context == null) {
            connectionManager.context = this
            if (applicationContext.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
                val bluetoothManager = connectionManager.context.getSystemService("bluetooth") as BluetoothManager?
            }
            connectionManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            connectionManager.registry = ConnectionRegistry()
            connectionManager.config = ConnectionConfig()
        }
        // These timeouts are set on every onCreate, outside the one-time block.
        connectionManager.scanTimeout = 5000
        connectionManager.connectTimeout = 15000L
        // This fresh config has no UUIDs, no auto connect or reconnect and a 6000 timeout, and it
        // replaces the config created in the one-time block.
        val config = ConnectionConfig()
        config.characteristicUuid = null
        config.descriptorUuid = null
        config.serviceUuid = null
        config.autoConnect = false
        config.autoReconnect = false
        config.timeoutMs = 6000L
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        connectionManager.config = config
    }

    companion object {
        // Wraps around to 0 after 65535
        fun nextCounter(): Int {
            if (counter == 65535) {
                counter = -1
            }
            return ++counter
        }

        lateinit var appContext: Context
        lateinit var instance: MyApp
        var store: StringTable? = null
        var currentToken: String? = null
        var counter: Int = 0
        var config: AlarmViewModel? = null

        /**
         * The key comes from native code on first access and needs appContext, so it only works
         * after onCreate.
         */
        val key: String by lazy {
            MyKey().getKeyFromJNI(appContext)
        }

        var shortFlag: Short = 254

        // JSON codec with default settings that also serializes nulls
        @JvmField
        val jsonConfig: Gson = GsonBuilder().serializeNulls().create()

        /**
         * The database is built once, on first access, under a decoded name, and it also needs
         * appContext to be set.
         */
        val database: AppDatabase by lazy {
            val appDatabase = Room.databaseBuilder(
                appContext,
                AppDatabase::class.java,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).build()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            appDatabase
        }

        var state: Int = 3

        // How the current device is reached (a logger or an inverter link), set when a device is picked
        var connectType: String? = null
    }
}
