/*
 * Runs one export job on a loading screen. It checks the intent extras, builds a single
 * DeviceRequest from the passed ItemGroup and queues it. It then binds either the Wi-Fi collector
 * or the Bluetooth service and hands it the task list. TaskServiceConnection stores the bound
 * service in the shared service field and installs TaskProgressHandler, which moves the progress
 * bar and relabels the round button. Leaving through back navigation or the error dialog clears
 * the service's pending work, drops its callback and unbinds before finishing.
 */
package com.zenlelia.powerinsight.ui.detail.export

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.coroutine.DispatchCallback
import app.databinding.LoadingButtonBinding
import app.energy.ActivityStateRunnable
import app.export.ExportClickListener
import app.model.ItemGroup
import app.modbus.DeviceRequest
import app.modbus.ModbusRequest
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ExportActivity : BaseWhiteActivity<LoadingButtonBinding>() {

    @JvmField
    var service: BaseServiceK? = null
    var sourceTag: String? = null
    var sourceKey: String? = null
    var exportType: Int = -1
    /**
     * Created empty by TaskListFactory on first access through tasks. It holds the one
     * DeviceRequest added in shouldCheckPermissions, and startExport passes the whole list to the
     * service.
     */
    private val tasksHolder: ArrayList<ModbusRequest> by lazy(TaskListFactory)
    var extraValue: String? = null
    val tasks: ArrayList<ModbusRequest>
        get() = tasksHolder

    override fun shouldCheckPermissions(): Boolean {
        sourceTag = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sourceKey = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        extraValue = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        exportType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        val itemGroup =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ItemGroup
        // The infix or calls do not short-circuit, so all three checks run. For example, sourceTag
        // "a", sourceKey "" and exportType 2 give true, and the screen shows the unsupported
        // message and closes.
        val shouldFinish = sourceTag.isNullOrEmpty()
                .or(sourceKey.isNullOrEmpty())
                .or(exportType == -1)
        if (shouldFinish) {
            showMessage(getString(R.string.device_not_support_this_feature))
            finish()
            // Returns false only after finish(). It returns true only once a task has been queued
            // and observed.
            return false
        } else {
            binding.footerText.text = itemGroup.description
            val deviceRequest = DeviceRequest(
                itemGroup,
                MyApp.config?.registers,
                exportType,
                null,
                null
            )
            // The address is set after construction, from MyApp.shortFlag.
            deviceRequest.address = MyApp.shortFlag
            tasks.add(deviceRequest)
            // Both observers are bound to this activity's lifecycle. Results go to ResultObserver
            // along with the request that produced them.
            deviceRequest.resultLive.observe(this, ResultObserver(this, deviceRequest))
            deviceRequest.errorLive.observe(this, DispatchCallback(this))
            return true
        }
    }

    override fun onPermissionsDenied() {
        // When a service is already bound, the export restarts on it directly. Otherwise the
        // binding ends in onServiceConnected, which calls startExport.
        if (this.service != null) {
            this.startExport()
            return
        } else {
            // Wi-Fi collector for the two matching connection types, Bluetooth otherwise
            bindService(
                Intent(
                    this,
                    if (MyApp.currentToken.let {
                            it == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    || it == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        })
                        WifiCollectorServiceK::class.java
                    else BluetoothServiceK::class.java
                ),
                this.serviceConnection,
                1
            )
        }
    }

    override fun onPermissionsGranted() {
        // The Boolean passed to the dialog callback is ignored. Any answer tears down the service
        // link the same way onBackPressed does, then closes the screen.
        val cb: (Boolean) -> Unit = { _ ->
            this@ExportActivity.service?.let {
                    modbusService ->
                modbusService.clearPending()
                modbusService.callback = null
                // unbindService throws when this connection is not bound, and that exception is
                // swallowed here.
                try {
                    unbindService(this@ExportActivity.serviceConnection)
                } catch (ignored: Exception) {
                }
            }
            this@ExportActivity.service = null
            this@ExportActivity.finish()
        }

        activityHelper.showOkOnly(
            getString(R.string.data_exception),
            cb
        )
    }

    override fun onBackPressed() {
        // The callback is cleared so the service holds no handler that points back at this
        // activity after it finishes.
        this.service?.let {
            it.clearPending()
            it.callback = null
            try {
                unbindService(this@ExportActivity.serviceConnection)
            } catch (ignored: Exception) {
            }
        }
        this.service = null
        finish()
    }

    /**
     * Starts empty. requestStoragePermissions checks and requests whatever this list holds.
     */
    val permissions: ArrayList<String> =
        arrayListOf<String>()
    val serviceConnection = TaskServiceConnection(this)

    override fun shouldRequestPermissions(): Boolean {
        binding.progressBar.max = 100
        window.addFlags(128)
        // The second argument, 0 or 1, tells ExportClickListener which of the two buttons was
        // pressed.
        binding.imageButton.setOnClickListener(ExportClickListener(this, 0))
        // The count starts at DEFAULT_RESULT (0). startExport raises it to 1.
        binding.setCount(DEFAULT_RESULT)
        binding.roundButton.setOnClickListener(ExportClickListener(this, 1))
        try {
            binding.loadingView.setColor(getColor(R.color.theme_color))
        } catch (ignored: Exception) {}
        return true
    }

    override fun initData(): Boolean {
        // Builds the working path from the external cache directory, a separator, and two further
        // segments joined by a separator.
        val workingPath = StringBuilder()
            .apply {
                append(externalCacheDir?.path)
                append(File.separator)
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                append(File.separator)
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }.toString()
        val fs = File(workingPath)
        // If the directory already exists or can be created, binding starts at once. Otherwise the
        // storage-permission path runs first.
        if (fs.exists() || fs.mkdirs()) {
            onPermissionsDenied()
        } else {
            requestStoragePermissions()
        }
        return true
    }

    fun requestStoragePermissions() {
        // A check result of 1 goes straight on to binding. Any other result asks the system for
        // the permissions, with request code 253.
        if (checkPermissions(this.permissions.toTypedArray()) == 1) {
            onPermissionsDenied()
        } else {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(), 253
            )
        }
    }

    /**
     * Posting to loadingView runs ActivityStateRunnable on the UI thread. Failures are ignored.
     */
    fun updateProgress(item: Int) {
        try {
            binding.loadingView.post(
                ActivityStateRunnable(
                    item,
                    this
                )
            )
        } catch (ignored: Exception) {
        }
    }

    class TaskServiceConnection(private val activity: ExportActivity) :
        ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The cast assumes the bound service returns BaseServiceK.LocalBinder, which holds for
            // both service classes chosen in onPermissionsDenied.
            activity.service = (service as BaseServiceK.LocalBinder).service
            activity.startExport()
            // the finish callback is built here but not handed to the service
            activity.service?.let {
                FinishAfterUnbind(
                    activity,
                    this
                )
            }
            activity.service?.let {
                // The progress callback is attached after startExport has already queued the
                // tasks.
                it.callback = TaskProgressHandler(activity)
            }
        }

        /**
         * When invoked, it unbinds through the owning connection, reports RESULT_OK and finishes
         * the activity.
         */
        class FinishAfterUnbind(private val activity: ExportActivity, private val connection: TaskServiceConnection): () -> Unit {
            override fun invoke() {
                try {
                    this.activity.unbindService(this.connection)
                } catch (ignored: Exception) {
                }
                this.activity.setResult(android.app.Activity.RESULT_OK)
                this.activity.finish()
            }
        }
        class TaskProgressHandler(private val activity: ExportActivity):
            (ModbusRequest?, Int, Int) -> Unit {
            /**
             * The service calls this with the current task, a remaining interaction count and a
             * percentage.
             */
            override fun invoke(task: ModbusRequest?, interactionCount: Int, progress: Int) {
                // the export's end takes it out of the service's queue
                if (task?.finished == true) activity.service?.clearPending()
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // UI changes are moved to Dispatchers.Main within lifecycleScope, so they are
                // cancelled once the activity is destroyed. For example, (task, 0, 100) sets the
                // bar to 100 and labels the button complete. (task, 2, 40) only moves the bar to
                // 40.
                activity.lifecycleScope.launch(
                    context = Dispatchers.Main
                ) {
                    activity.binding.progressBar.progress = progress
                    if (interactionCount > 0) return@launch
                    activity.binding.roundButton.text = activity.getString(R.string.complete)
                }
            }
        }

        /**
         * Nothing is done on disconnect, so the service field keeps its last value.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
        }

    }

    /**
     * Used as the lazy initializer for tasksHolder. Each call returns a new empty list.
     */
    object TaskListFactory : () -> ArrayList<ModbusRequest> {
        override fun invoke(): ArrayList<ModbusRequest> {
            return arrayListOf()
        }

    }

    /**
     * Does nothing while no service is bound. Each request is reset first so a repeated run starts
     * from a clean state. The same list is then appended to the service, the button becomes a
     * cancel control, and progress starts at 1.
     */
    fun startExport() {
        service?.let {
            tasks.forEach { action ->
                action.resetState()
            }
            binding.setCount(1)
            it.appendRequests(tasks)
            binding.roundButton.visibility = View.VISIBLE
            binding.roundButton.text = getString(R.string.cancel)
            updateProgress(1)
            binding.subtitleText.text = getString(R.string.exporting)
        }
    }

    companion object {
        const val
                DEFAULT_RESULT = 0
        val ExportActivity.binding: LoadingButtonBinding
            get() = this.binding
    }

    /**
     * Supplies the loading_button layout that LoadingButtonBinding is generated from.
     */
    override fun getLayoutId(): Int = R.layout.loading_button
}
