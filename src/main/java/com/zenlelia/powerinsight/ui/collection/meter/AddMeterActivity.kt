/*
 * Screen for adding a meter that binds to WifiCollectorServiceK, posts two function requests while
 * loading, and receives the service's Modbus results through a callback. Binding starts in
 * shouldCheckPermissions. When the binder arrives, the connection installs meterAddedHandler as
 * the service callback. The handler passes each result to AddMeterCompletionCoroutine on the main
 * thread. Five views share AddMeterClickListener and are told apart by index. A back press clears
 * the callback and unbinds before finishing.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.meter.click.AddMeterClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DevModelBean
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.SerialPortBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ActivityLoginBinding
import app.network.EventMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import org.greenrobot.eventbus.EventBus
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster
import strings.StringDecoder

class AddMeterActivity : BaseWhiteActivity<ActivityLoginBinding>() {

    @JvmField
    var devModel: DevModelBean? = null
    @JvmField
    var serialPort: SerialPortBean? = null
    @JvmField
    var portName: String? = null
    /**
     * Set only while bound; it is cleared on back press.
     */
    @JvmField
    var collectorService: WifiCollectorServiceK? = null

    @JvmField
    var devModels: ArrayList<DevModelBean> = ArrayList()
    @JvmField
    var serialPorts: ArrayList<SerialPortBean> = ArrayList()
    /**
     * The service may call this from any thread; launching on Dispatchers.Main in lifecycleScope
     * moves the work to the UI thread and cancels it once the activity is destroyed.
     */
    val meterAddedHandler: (ModbusRequest?, Int, Int) -> Unit = { request, id, statusCode ->
        lifecycleScope.launch(Dispatchers.Main) {
            AddMeterCompletionCoroutine(id, request, this@AddMeterActivity, statusCode).invoke()
        }
    }

    /**
     * One instance is kept so the same object reaches both bindService and unbindService, which
     * Android needs to match the binding.
     */
    val serviceConnection: ServiceConnection = AddMeterServiceConnection()

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this@AddMeterActivity, WifiCollectorServiceK::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running; the connection
        // callback fires later, not during this call.
        bindService(intent, serviceConnection, android.content.Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Indices 0 to 4 tell the shared listener class which view was clicked.
        getBinding().backButton.setOnClickListener(AddMeterClickListener(this, 0))
        getBinding().titleText.setOnClickListener(AddMeterClickListener(this, 1))
        getBinding().accountLayout.setOnClickListener(AddMeterClickListener(this, 2))
        getBinding().passwordLayout.setOnClickListener(AddMeterClickListener(this, 3))
        getBinding().codeLayout.setOnClickListener(AddMeterClickListener(this, 4))
        return true
    }

    /**
     * Two requests are built from one params map and one bean: the first carries the value 1, the
     * second the value 2 and a new function tag.
     */
    override fun initData(): Boolean {
        presenter.showMessage(getString(R.string.data_loading))
        val jsonBean = SendFc16JsonBean()
        val params = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), jsonBean)
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
        val jsonConfig = MyApp.jsonConfig
        // The bean is serialized to a string at this point, so the changes made to it afterwards
        // do not alter this event.
        ParamsPoster.postParams(jsonConfig, params, jsonBean).post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonConfig.toJson(jsonBean)))
        jsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 2
        // Params are serialized into the bean before the bean itself, so the posted JSON holds the
        // updated entries as a nested string.
        jsonBean.params = jsonConfig.toJson(params)
        EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonConfig.toJson(jsonBean)))
        return true
    }

    override fun onBackPressed() {
        if (collectorService != null) {
            // Detaching the callback first keeps later results from reaching meterAddedHandler
            // after the screen closes.
            collectorService?.callback = null
        }
        collectorService = null
        try {
            // unbindService throws IllegalArgumentException if this connection is not bound, for
            // example when a back press comes before any binding succeeded.
            unbindService(serviceConnection)
        } catch (e: Exception) {
            // Ignore
        }
        finish()
    }

    companion object {
        const val RESULT_CODE_NONE = 0

        fun AddMeterActivity.getBinding(): ActivityLoginBinding {
            return binding
        }
    }

    inner class AddMeterServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder; a null or different binder makes this
            // cast throw.
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK?
            collectorService?.let {
                it.callback = meterAddedHandler
                // Unbinds, reports the result and closes the screen; built but never invoked
                val closeAction = {
                    try {
                        // Inside the lambda, this refers to the connection object, which is what
                        // unbindService expects.
                        unbindService(this)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

}
