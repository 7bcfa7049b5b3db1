package com.zenlelia.powerinsight.application

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Process
import androidx.room.Room
import c.RetryAction
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.baselibrary.utils.CrashHandler
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.key.MyKey
import com.zenlelia.powerinsight.roomdao.AppDatabase
import com.zenlelia.powerinsight.utils.FileUtils
import com.tencent.mmkv.MMKV
import app.beans.StringTable
import r7.StringDecoder
import t.TextBuilderHelper
import u2.ConnectionManager
import v2.ConnectionRegistry
import json.model.JsonCodec
import json.model.NamingPolicy
import json.model.ToNumberPolicy
import json.model.TypeAdapterFactory
import app.model.AlarmViewModel
import y4.EmptyMap
import z2.ConnectionConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap

class MyApp : BaseApplication() {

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
        appContext = this
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        instance = this
        // Switch to mode 1 and refresh every live instance
        if (RetryAction.mode != 1) {
            RetryAction.mode = 1
            synchronized(RetryAction.lock) {
                for (reference in RetryAction.references) {
                    val action = reference.get()
                    action?.refresh()
                }
            }
        }
        val isDebug =
            (applicationInfo != null) && ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        LogUtils.setDebug(isDebug)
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
        CrashHandler.logDir = externalCacheDir!!.absolutePath + "/log/"
        FileUtils.timeFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        FileUtils.dateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        FileUtils.buffer = StringBuffer()
        val dirBuilder = StringBuilder().append(appContext.externalCacheDir!!.path)
        FileUtils.file = File(TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), dirBuilder))
        if (!FileUtils.file.exists()) {
            FileUtils.file.mkdirs()
        } else {
            FileUtils.cleanDirectory(FileUtils.file)
        }
        val nameBuilder = StringBuilder().append(FileUtils.file.path)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(FileUtils.dateFormat.format(Date(System.currentTimeMillis())))
        FileUtils.file = File(TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), nameBuilder))
        MMKV.defaultMMKV().ˊ(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            resources.configuration.locale.language
        )
        val connectionManager = ConnectionManager.Holder.INSTANCE
        if (connectionManager.context == null) {
            connectionManager.context = this
            if (applicationContext.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
                val bluetoothManager = connectionManager.context.getSystemService("bluetooth") as BluetoothManager?
            }
            connectionManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            connectionManager.registry = ConnectionRegistry()
            connectionManager.config = ConnectionConfig()
        }
        connectionManager.scanTimeout = 5000
        connectionManager.connectTimeout = 15000L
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

    // Wraps around to 0 after 65535
    fun nextCounter(): Int {
        if (counter == 65535) {
            counter = -1
        }
        return ++counter
    }

    companion object {
        lateinit var appContext: Context
        lateinit var instance: MyApp
        var store: StringTable? = null
        var currentToken: String? = null
        var counter: Int = 0
        var config: AlarmViewModel? = null

        val key: String by lazy {
            MyKey().getKeyFromJNI(appContext)
        }

        var shortFlag: Short = 254

        val jsonConfig: JsonCodec

        // JSON codec with default settings that also serializes nulls
        init {
            val factories = ArrayList<TypeAdapterFactory>()
            val hierarchyFactories = ArrayList<TypeAdapterFactory>()
            val allFactories = ArrayList<TypeAdapterFactory>(factories.size + hierarchyFactories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchy = ArrayList<TypeAdapterFactory>(hierarchyFactories)
            Collections.reverse(reversedHierarchy)
            allFactories.addAll(reversedHierarchy)
            jsonConfig = JsonCodec(
                EmptyMap.DEFAULT,
                ToNumberPolicy.IDENTITY,
                HashMap(),
                true,
                false,
                false,
                true,
                false,
                false,
                false,
                NamingPolicy.DEFAULT,
                null,
                2,
                2,
                factories,
                hierarchyFactories,
                allFactories
            )
        }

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
    }
}
