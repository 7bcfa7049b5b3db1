/*
 * Runs a 4G network diagnosis of a device reached through a bound BluetoothServiceK, and shows it
 * as six numbered groups in a recycler list. initData builds the groups and fills their children
 * from an asset that is either plain JSON or Base64 AES ciphertext, cached in MapCache.firstMap.
 * It then binds the service and observes three view-model results. The action button marks the
 * first group running and feeds requests to the service; dataCallback receives each Modbus reply,
 * gathers paged register values in beansTemp and dispatches by request name to helpers that take
 * this activity. One step finds group 5 by list index 4 rather than by number, so the insertion
 * order in initData must stay as it is.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import action.DeleteUserAction
import app.adapter.NetworkDiagnosisGroupAdapter
import app.cache.MapCache
import app.databinding.RecyclerPanelBinding
import app.diagnosis.DiagnosisChildIterators
import app.diagnosis.DiagnosisListUtils
import app.diagnosis.NetworkDiagnosisCallback
import app.coroutine.DialogHelper
import app.ui.ParamDataLoader
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import app.viewmodel.ExpensesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Statuses are fields on the beans themselves; setDiagnosisStatus and the reply handling change
 * them in place, and the adapter displays those same objects.
 */
class NetworkDiagnosis4GActivity : BaseWhiteActivity<RecyclerPanelBinding>() {
    override fun getLayoutId(): Int = R.layout.network_diagnosis_layout


    /**
     * Backing list for diagnosisList; the getter returns this same instance, so the adapter and
     * every caller share one list rather than copies.
     */
    private val errorList by lazy {
        ArrayList<NetworkDiagnosisBean>()
    }

    val diagnosisList: ArrayList<NetworkDiagnosisBean>
        get() {
            return errorList
        }

    /**
     * Created on first access in initData and holds diagnosisList by reference, so later adds and
     * status changes appear after refreshDiagnosis without passing a new list.
     */
    val adapter: NetworkDiagnosisGroupAdapter by lazy {
        NetworkDiagnosisGroupAdapter(diagnosisList, this@NetworkDiagnosis4GActivity)
    }

    /**
     * Matched in onActivityResult: a child started with this code that returns defaultRequestCode
     * closes this screen too.
     */
    private val requestCode = 250

    lateinit var viewModel: ExpensesModel

    /**
     * Handed to the service as its queue in onServiceConnected.
     */
    private val beanList by lazy {
        ArrayList<ModbusRequest>()
    }

    /**
     * Collects asset children whose group is 7, which has no entry in diagnosisList; the whole
     * list is passed on by the item click handler.
     */
    val childList by lazy {
        ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()
    }

    /**
     * Read when the child-diagnosis reply arrives, to choose between queuing group 5 work and
     * closing group 5 without it.
     */
    var isRunning: Boolean = false

    @JvmField
    var iccid: String = ""

    override fun shouldCheckPermissions(): Boolean = true

    /**
     * The requestCode parameter shadows the field, hence this.requestCode; on a match the same
     * result is passed up before finishing, so this activity's caller sees it as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == defaultRequestCode) {
            setResult(defaultRequestCode)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        MyApp.shortFlag = 254
        // The service is null until onServiceConnected, which sets the callback itself; later
        // resumes restore the callback after anything cleared it.
        bluetoothService?.callback = dataCallback
    }

    /**
     * Used as the setup hook here: it wires both buttons and always returns true.
     */
    override fun shouldRequestPermissions(): Boolean {
        intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)

        // Close goes through onBackPressed, so an open dialog is dismissed first instead of
        // leaving the screen.
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        binding.actionButton.setOnClickListener {
            startRead()
        }

        return true
    }

    /**
     * The action button stays disabled until the status reply is handled in dataCallback, which
     * enables it again.
     */
    fun startRead() {
        setDiagnosisStatus(1)
        binding.actionButton.isEnabled = false
        bluetoothService?.appendRequests(arrayListOf())
    }

    /**
     * Mode 0 resets every group, 1 runs the group at index 0 and resets the rest, 2 runs group 5,
     * 3 runs group 6; other values change nothing. The group and each of its children get the same
     * value, so mode 1 with six groups gives the first group and its children 1 and the other five
     * 0.
     */
    fun setDiagnosisStatus(param: Int) {
        when (param) {
            0 -> {
                diagnosisList.forEach {
                    DiagnosisChildIterators.setStatusAndIterateChilds(it, 0).forEach { child -> child.childStatus = 0 }
                }
            }
            //首项置 1，其余置 0
            1 -> {
                diagnosisList.forEachIndexed { index, diagnosisBean ->
                    if (index == 0) {
                        DiagnosisChildIterators.setStatusAndIterateChilds(diagnosisBean, 1).forEach { child -> child.childStatus = 1 }
                    } else {
                        DiagnosisChildIterators.setStatusAndIterateChilds(diagnosisBean, 0).forEach { child -> child.childStatus = 0 }
                    }
                }
            }
            2 -> {
                // Looked up by group number, not index, so if group 5 is absent nothing changes.
                val childList = diagnosisList.find { it.group == 5 }
                if (childList != null) {
                    DiagnosisChildIterators.setStatusAndIterateChilds(childList, 1).forEach { child ->
                        child.childStatus = 1
                    }
                }

            }
            3 -> {
                val childList = diagnosisList.find { it.group == 6 }
                if (childList != null) {
                    DiagnosisChildIterators.setStatusAndIterateChilds(childList, 1).forEach { child ->
                        child.childStatus = 1
                    }
                }
            }
        }
    }

    /**
     * When buildSegments returns null the method returns after the status change and the service
     * queue is left as it was; otherwise the queue is replaced.
     */
    fun showDiagnosisAndWrite() {
        setDiagnosisStatus(3)

        val requests = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this) ?: return
        bluetoothService?.setRequests(requests)
    }

    /**
     * The view model exists before the observers, groups and children are filled before the
     * adapter is attached, and the service is bound after the adapter callbacks are set.
     */
    override fun initData(): Boolean {
        viewModel = ViewModelProvider(this).get(ExpensesModel::class.java)

        // A cache hit in MapCache.firstMap is deserialized directly; otherwise the asset is read,
        // decoded, cached and parsed.
        fun parseAssets(): ArrayList<NetworkDiagnosisBean.ChildDiagnosis> {

            val fileName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (MapCache.firstMap.containsKey(fileName)) {
                val cachedList: ArrayList<NetworkDiagnosisBean.ChildDiagnosis> = Gson().fromJson(
                    MapCache.firstMap[fileName],
                    object : TypeToken<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>() {}.type
                )
                return cachedList
            }

            // A missing asset throws from assets.open, which is not caught here.
            val stream: InputStream = assets.open(fileName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val text = BufferedReader(InputStreamReader(stream)).readText()

            // Text that starts with the decoded prefix is taken as JSON as is; anything else
            // leaves json null for decryption.
            var json: String? = if (text.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) text else null

            //前缀不匹配时按 AES 解密
            if (json == null) {
                val key = MyApp.key
                // The text is Base64-decoded and decrypted with MyApp.key; any exception, such as
                // bad Base64, a key that is not 16, 24 or 32 bytes, or bad padding, is swallowed
                // and json stays null.
                try {
                    val ivSpec = IvParameterSpec("".toByteArray(Charsets.UTF_8))
                    val data = Base64.decode(text, Base64.DEFAULT)
                    val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                    val decryptData = cipher.doFinal(data)
                    json = String(decryptData, Charsets.UTF_8)
                } catch (e: Exception) {
                }
            }

            // Only obtained JSON is cached, so a failed decrypt is retried on the next load; a
            // null from either branch becomes an empty list, leaving every group without asset
            // children.
            val genList: ArrayList<NetworkDiagnosisBean.ChildDiagnosis>? = if (json != null) {
                MapCache.firstMap[fileName] = json
                Gson().fromJson(json, object : TypeToken<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>() {}.type)
            } else {
                null
            }

            return genList ?: arrayListOf()
        }

        val beans = parseAssets()

        // Groups 1 to 6 are added in number order, so each sits at its number minus one; the reply
        // handling relies on group 5 being at index 4.
        diagnosisList.add(
            NetworkDiagnosisBean(
                1,
                getString(R.string.diagnosis_SIM_recognition),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_SIM_recognition))
            )
        )
        diagnosisList.add(
            NetworkDiagnosisBean(
                2,
                getString(R.string.diagnosis_network_registry),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_network_registry))
            )
        )
        diagnosisList.add(
            NetworkDiagnosisBean(
                3,
                getString(R.string.diagnosis_dial),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_dial))
            )
        )
        diagnosisList.add(
            NetworkDiagnosisBean(
                4,
                getString(R.string.diagnosis_server_conn),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_server_conn))
            )
        )
        diagnosisList.add(
            NetworkDiagnosisBean(
                5,
                getString(R.string.diagnosis_expenses),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_expenses))
            )
        )
        diagnosisList.add(
            NetworkDiagnosisBean(
                6,
                getString(R.string.diagnosis_subscriber),
                DiagnosisListUtils.newEmptyArrayList(byteArrayOf(), byteArrayOf(), getString(R.string.diagnosis_subscriber))
            )
        )

        // Each child joins the group with the same number; group 7 goes to childList and any other
        // unmatched number is dropped. Children with groups 3, 7 and 9 end in the dial group, in
        // childList and nowhere.
        beans.forEach {
            val bean = diagnosisList.find { d -> d.group == it.group }

            if (bean != null) {
                bean.childs.add(it)
            } else if (it.group == 7) {
                childList.add(it)
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@NetworkDiagnosis4GActivity, RecyclerView.VERTICAL, false)
            adapter = this@NetworkDiagnosis4GActivity.adapter
        }

        // The clicked item is ignored: every click opens DisconnectResonActivity with the whole
        // childList as an extra.
        adapter.onItemClick =
            {
                val network1001Intent = Intent(this@NetworkDiagnosis4GActivity, DisconnectResonActivity::class.java)

                network1001Intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), childList)
                startActivity(network1001Intent)
            }

        // Shows the tips message through DialogHelper with the activityHelper dialog, which
        // onBackPressed dismisses.
        adapter.onRefresh = {
            val tipsDialog = activityHelper
            val message = getString(R.string.diagnosis_tips)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipsDialog, message, null)
        }

        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
        // serviceConnection, so bluetoothService is still null when initData returns.
        fun bindService() {
            val intent = Intent(this@NetworkDiagnosis4GActivity, BluetoothServiceK::class.java)
            this@NetworkDiagnosis4GActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        bindService()

        // The three results share one callback class; the index 0, 1 or 2 tells them apart, and
        // observing with this activity ties each to its lifecycle.
        viewModel.yiyuanResult.observe(this, NetworkDiagnosisCallback(this, 0))
        viewModel.itpTokenResult.observe(this, NetworkDiagnosisCallback(this, 1))
        viewModel.itpCardsResult.observe(this, NetworkDiagnosisCallback(this, 2))

        return true
    }

    /**
     * Null before the connection and after cancelConnect; every use goes through ?. so calls in
     * those windows do nothing.
     */
    var bluetoothService: BluetoothServiceK? = null

    override fun onBackPressed() {
        // The queue and callback are cleared before the reference is dropped, so no late reply
        // reaches a finishing activity; unbindService throws IllegalArgumentException when not
        // bound, which the empty catch absorbs.
        fun cancelConnect() {
            bluetoothService?.clearAll()
            bluetoothService?.callback = null
            bluetoothService = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }

            finish()
        }

        // A back press while either dialog shows only dismisses both; `or` evaluates both sides.
        if (progressDialog.isShowing or activityHelper.isShowing) {
            progressDialog.dismiss()
            activityHelper.dismiss()
        } else {
            cancelConnect()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder wrapping a BluetoothServiceK, or the
            // casts throw ClassCastException.
            bluetoothService = (service as BaseServiceK.LocalBinder).service as BluetoothServiceK

            bluetoothService?.setRequests(beanList)
            bluetoothService?.callback = dataCallback
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
        }
    }

    /**
     * 第二个参数为 0 时按应答处理，否则把第三个参数交给出错任务
     */
    private val dataCallback: (ModbusRequest?, Int, Int) -> Unit = { request, status, code ->
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        if (status == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // Read replies can arrive in parts: values are appended to beansTemp, and only when
            // request.all is 0 is the whole buffer applied from the first param's start address.
            // Parts of 10 and 6 registers leave 16 shorts before applyValues runs.
            if (request is ParamReadRequest) {
                beansTemp.addAll(request.values.toList())

                if (request.all == 0) {
                    val params = ArrayList(
                        request.applyValues(beansTemp.toShortArray(), request.params[0].startaddr))

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Gson().toJson(params)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Gson().toJson(params)

                    // Each helper runs as a coroutine on the main dispatcher in lifecycleScope, so
                    // it is cancelled if the activity is destroyed first.
                    when (request.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                DiagnosisStatusLambda(this@NetworkDiagnosis4GActivity, params)()
                            }
                            // After the status reply the queue is cleared and the button disabled
                            // by startRead is enabled again.
                            bluetoothService?.clearAll()

                            binding.actionButton.isEnabled = true
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                IccidLoadLambda(this@NetworkDiagnosis4GActivity, params)()
                            }
                            // After the ICCID reply the queue is cleared with no further step
                            // chained here.
                            bluetoothService?.clearAll()
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                ChildDiagnosisUpdate(this@NetworkDiagnosis4GActivity, params)()
                            }
                            // While isRunning, group 5 is marked running and its segments queued,
                            // nothing being queued if buildSegments returns null; otherwise group
                            // 5 is closed off and the flow moves straight to group 6.
                            if (isRunning) {
                                setDiagnosisStatus(2)
                                val requests = ParamDataLoader.buildSegments(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@NetworkDiagnosis4GActivity
                                )
                                if (requests != null) {
                                    bluetoothService?.setRequests(requests)
                                }
                            } else {
                                // The group gets status 5 and every child childStatus 4 plus the
                                // same decoded text.
                                diagnosisList[4].status = 5
                                for (child in diagnosisList[4].childs) {
                                    child.childStatus = 4
                                    child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                }
                                showDiagnosisAndWrite()
                            }
                        }
                    }

                    // Cleared after any completed read, whichever name matched or none, so the
                    // next read starts from an empty buffer.
                    beansTemp.clear()
                }
            } else if (request is WriteRegistersRequest &&
                request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                // After this named register write, DelayedBluetoothSend is launched in
                // lifecycleScope, on the main dispatcher.
                lifecycleScope.launch { DelayedBluetoothSend(this@NetworkDiagnosis4GActivity)() }
            }
        } else {
            // A non-zero status hands the request, which may be null, and the code to
            // DiagnosisStatusHandler.
            lifecycleScope.launch(Dispatchers.Main) {
                DiagnosisStatusHandler(request, this@NetworkDiagnosis4GActivity, code)()
            }
        }
    }

    var pendingMessage: String = ""
    /**
     * Shared by all callbacks for paged reads; only a completed read clears it.
     */
    private val beansTemp = ArrayList<Short>()


    private val deleteAction by lazy { DeleteUserAction.setup(this) }

    /**
     * Rebinds the whole list, since statuses are changed in place without item-level
     * notifications.
     */
    fun refreshDiagnosis() {
        adapter.notifyDataSetChanged()
    }
}
