/*
 * Lists categories from the app config, keeping only those that hold RegisterGroup items, and
 * binds to the Wi-Fi collector or the Bluetooth service depending on the current token. A tap on a
 * category either opens TelsaRexActivity with the category's first item as a curve, or stores the
 * category as selectedModule and opens a number input handled by ChooseModuleWriteCallback.
 * Service replies arrive in dataCallback, which forwards them to moduleSelectContinuation on the
 * main thread. The callback is attached on connect and again on every resume, and it is detached
 * along with the service when back closes the screen.
 */
package com.zenlelia.powerinsight.ui.detail.telsarex

import app.adapter.StringListAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.telsarex.ChooseModuleWriteCallback
import app.databinding.ListPageBinding3
import app.dialog2.NumberInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ClickDispatcher
import app.modbus.ModbusRequest
import app.model.Category
import app.model.RegisterGroup

class ChooseModuleActivity : BaseWhiteActivity<ListPageBinding3>() {
    /**
     * The category chosen for the number-input flow; it stays null until a tap takes that branch.
     */
    var selectedModule: Category? = null
    /**
     * Set from the binder in onServiceConnected; cleared when back closes the screen.
     */
    var boundService: BaseServiceK? = null
    /**
     * Read from an extra; whether it contains the decoded marker decides, on each tap, between the
     * curve page and the number input.
     */
    var moduleFilter: String? = null

    /**
     * The adapter holds this same list, so additions appear only after a notify call.
     */
    val moduleList: ArrayList<Category> by lazy { ArrayList() }
    val adapter: StringListAdapter by lazy { StringListAdapter(moduleList, this) }
    val serviceConnection: ServiceConnection = ModuleServiceConnection(this)

    override fun getLayoutId(): Int {
        return R.layout.list_page_3
    }

    override fun shouldCheckPermissions(): Boolean {
        // -1 means the extra is missing, so the user gets a message and the screen closes without
        // binding.
        val filterType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        if (filterType == -1) {
            val dialog = activityHelper
            val message = getString(R.string.message_missing_technician_role)
            dialog.showOkOnly(message) { finish() }
            return false
        }

        // 构建模块列表，只添加含有匹配项的模块
        MyApp.config?.categories?.forEach { group ->
            val module = Category(group.name, group.description).apply {
                group.tags.forEach { tag ->
                    MyApp.config?.namedItems?.get(tag)?.let { item ->
                        if (filterType == 0x04 && item is RegisterGroup) {
                            addItem(item)
                        }
                    }
                }
            }

            // Categories with no matching tag are skipped, for example one whose tags name only
            // non-RegisterGroup items.
            if (module.items.isNotEmpty()) {
                moduleList.add(module)
            }
        }

        adapter.notifyDataSetChanged()
        // A token equal to either decoded value picks the Wi-Fi collector; any other token,
        // including null, picks Bluetooth. BIND_AUTO_CREATE starts the service if it is not
        // already running.
        bindService(
            if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
                Intent(this, WifiCollectorServiceK::class.java)
            else
                Intent(this, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        return true
    }

    /**
     * launch on Dispatchers.Main moves the reply to the UI thread, and lifecycleScope drops it
     * once the activity is destroyed. Note that responseCode is passed first and errorCode last.
     */
    val dataCallback: (ModbusRequest?, Int, Int) -> Unit = { request, responseCode, errorCode ->
        lifecycleScope.launch(Dispatchers.Main) {
            moduleSelectContinuation(responseCode, request, this@ChooseModuleActivity, errorCode)
        }
    }

    override fun onBackPressed() {
        val presenter = presenter
        val dialogHelper = activityHelper

        // Back first closes a visible dialog; the teardown runs only when no dialog is showing.
        if ((presenter?.isShowing == true) or (dialogHelper?.isShowing == true)) {
            presenter.dismiss()
        } else {
            // The callback is detached before unbinding, so the service stops delivering replies
            // to a finishing screen.
            boundService?.clearAll()
            boundService?.callback = null
            boundService = null

            // unbindService throws if the connection was never registered; that exception is
            // ignored so finish still runs.
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }

            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores this screen's callback on every return; before the connection exists,
        // boundService is null and onServiceConnected sets the callback instead.
        boundService?.callback = dataCallback
    }

    override fun shouldRequestPermissions(): Boolean {
        // Both extras are required; if either is missing or empty, a message is shown and the
        // screen closes.
        val checkFlag = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val pageTitle = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        moduleFilter = checkFlag

        if (pageTitle.isNullOrEmpty() || checkFlag.isNullOrEmpty()) {
            val dialog = activityHelper
            val message = getString(R.string.message_missing_technician_role)
            dialog.showOkOnly(message) { finish() }
            return false
        } else {
            binding.titleView.text = pageTitle
            binding.backButton.setOnClickListener(ClickDispatcher(this))
            binding.emptyRecyclerView?.apply {
                layoutManager = LinearLayoutManager(this@ChooseModuleActivity, RecyclerView.VERTICAL, false)
                setAdapter(this@ChooseModuleActivity.adapter)

                // In curve mode only items[0] is passed; it always exists because empty categories
                // were never added.
                this@ChooseModuleActivity.adapter.onItemClick = { category ->
                    if (moduleFilter?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                        // 直接进入曲线页面
                        val intent = Intent(this@ChooseModuleActivity, TelsaRexActivity::class.java)
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), category.items[0])
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            "${category.name} ${getString(R.string.ins_curve)}"
                        )
                        startActivity(intent)
                    } else {
                        selectedModule = category
                        // 弹出输入对话框
                        NumberInputDialog(this@ChooseModuleActivity)
                            .showNumberInput(ChooseModuleWriteCallback(this@ChooseModuleActivity))
                    }
                }
            }
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initData(): Boolean {
        return true
    }

    private class ModuleServiceConnection(
        private val activity: ChooseModuleActivity
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes the binder is a BaseServiceK.LocalBinder; any other binder throws
            // ClassCastException.
            activity.boundService = (service as BaseServiceK.LocalBinder).service
            // unbinds and closes the screen; the service has no hook for it (a lost link reaches onConnectionLost)
            val onExit = {
                try {
                    activity.unbindService(this)
                } catch (e: Exception) {
                }

                activity.setResult(activity.defaultRequestCode)
                activity.finish()
            }
            // Binding completes asynchronously, so this covers the case where the connection
            // arrives after onResume has already run.
            activity.boundService?.callback = activity.dataCallback
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    companion object {
        /**
         * JvmField exposes the value to Java callers as a plain static field.
         */
        @JvmField
        val DEFAULT_FLAG: Int = 0x00
    }

}
