/*
 * Runs the sign-in screen. It restores the last chosen mode, and for the first two modes hides the
 * password field. On first launch it asks for consent to the privacy terms. It then loads the
 * device and role configuration, and finally saves the chosen values before moving on to
 * ScanDeviceActivity. shouldRequestPermissions creates the view models and shouldCheckPermissions
 * observes them through their lateinit fields, so shouldRequestPermissions must run first or those
 * reads throw UninitializedPropertyAccessException. LiveData results, button clicks and the
 * activity result are all routed to MainActivityHandler or LoginButtonListener with an integer
 * code that tells the cases apart.
 */
package com.zenlelia.powerinsight.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import com.tencent.mmkv.MMKV
import app.login.callback.LoginButtonListener
import app.login.callback.MainActivityHandler
import app.login.callback.PrivacyPolicySpan
import app.login.callback.UserAgreementSpan
import viewmodel.ConfigModel
import viewmodel.RoleConfigModel
import java.io.File
import app.dialog.AgreementLinkSpan
import app.dialog.DialogButtonClickListener
import app.dialog.DialogCancelListener
import app.dialog.MessageDialog
import app.dialog.PolicyLinkSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.DownloadZipViewModel
import app.viewmodel.LoginViewModel
import strings.StringDecoder
import app.beans.BeanIndex
import app.cache.CrcTables
import app.dialog2.MyNetWorkTipsDialog
import app.databinding.LoginFormBinding as LoginBinding

class MainActivity : BaseWhiteActivity<LoginBinding>() {

    /**
     * Both view models are assigned in shouldRequestPermissions.
     */
    lateinit var connectViewModel: DownloadZipViewModel
    lateinit var loginViewModel: LoginViewModel
    /**
     * The launcher is registered in a property initializer, so registration happens before the
     * activity reaches STARTED, as registerForActivityResult requires. Its results go to
     * MainActivityHandler with code 3.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityHandler(this, 3))


    @JvmField
    var selectedIndex: Int = 0

    // the role map (account → password hash and level) for the offline sign-in
    @JvmField
    var dataSource: BeanIndex? = null

    lateinit var homeViewModel: ConfigModel
    override fun initData(): Boolean {
        return true
    }
    /**
     * Restores the saved mode index, defaulting to 0. For example, a stored 2 shows the third mode
     * name, makes the password layout visible and fills the field with the stored text, or with an
     * empty string when nothing is stored. Modes 0 and 1 set a fixed value and hide the field. It
     * then binds the three LiveData observers.
     */
    override fun shouldCheckPermissions(): Boolean {
        selectedIndex = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        val modeNames = modeNamesLazy.value
        binding.subtitleText.setText(modeNames[selectedIndex])
        when (selectedIndex) {
            0 -> {
                binding.passwordEdit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                binding.passwordLayout.visibility = View.GONE
            }
            1 -> {
                binding.passwordEdit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                binding.passwordLayout.visibility = View.GONE
            }
            else -> {
                binding.passwordLayout.visibility = View.VISIBLE
                binding.passwordEdit.setText(MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: "")
            }
        }
        // Passing this as the LifecycleOwner detaches the observers when the activity is
        // destroyed. Codes 0, 1 and 2 let one handler class tell the three sources apart.
        homeViewModel.loadResult.observe(this, MainActivityHandler(this, 0))
        loginViewModel.loginResult.observe(this, MainActivityHandler(this, 1))
        uploadViewModel.roleIdLiveData.observe(this, MainActivityHandler(
            this,
            2
        ))
        return true
    }
    lateinit var uploadViewModel: RoleConfigModel
    override fun shouldRequestPermissions(): Boolean {
        homeViewModel = ViewModelProvider(this)[ConfigModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        connectViewModel = ViewModelProvider(this)[DownloadZipViewModel::class.java]
        uploadViewModel =   ViewModelProvider(this)[RoleConfigModel::class.java]

        binding.confirmButton.setOnClickListener(LoginButtonListener(this, 0))


        val fullText = getString(R.string.sign_agree)
        val policy = getString(R.string.privacy_tips_key1)
        val agreement = getString(R.string.privacy_tips_key2)

// 分别计算两个链接的位置
        val policyStart = fullText.indexOf(policy)
        // Both key strings must occur in sign_agree. Otherwise indexOf returns -1 and setSpan
        // rejects the negative start.
        val agreementStart = fullText.indexOf(agreement)

// 使用同一个可变的SpannableString来设置所有样式
        val spannable = SpannableString(fullText).apply {
            // 设置隐私政策链接样式
            setSpan(
                ForegroundColorSpan(getColor(R.color.primary)),
                policyStart, policyStart + policy.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // 设置用户协议链接样式
            setSpan(
                ForegroundColorSpan(getColor(R.color.primary)),
                agreementStart, agreementStart + agreement.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // 为隐私政策添加点击事件
            setSpan(
                PrivacyPolicySpan(this@MainActivity,policy),
                policyStart, policyStart + policy.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // 为用户协议添加点击事件
            setSpan(
                UserAgreementSpan(this@MainActivity,agreement),
                agreementStart, agreementStart + agreement.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

// 设置TextView
        binding.titleText.apply {
            setHighlightColor(Color.TRANSPARENT) // 去除点击时的高亮背景
            // Without LinkMovementMethod, taps on the text are not passed to the link spans set
            // above.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }

        // decodeBool defaults to true, so the consent dialog appears when no value has been stored
        // yet. The flag is only written as false after the user agrees.
        if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)) {
            // The dialog is built inside lifecycleScope on the main thread, so it is created only
            // while the activity is alive and the block is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch(Dispatchers.Main) {

                var prompMessageDialog = MessageDialog(this@MainActivity)
                // If the user agrees, the flag is stored as false so the dialog is skipped on
                // later launches, and data loading starts. If the user refuses, the activity
                // closes without loading anything.
                val onResult: (Boolean) -> Unit = { showExit ->
                    if(showExit){
                        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                        syncData()
                    }else{
                        finish()
                    }

                }
                prompMessageDialog.buttonLayout.visibility = View.VISIBLE
                prompMessageDialog.okView.visibility = View.VISIBLE
                prompMessageDialog.cancelView.visibility = View.VISIBLE

                val content = prompMessageDialog.context.getString(R.string.account_Privacy_content)
                val policyKey = prompMessageDialog.context.getString(R.string.privacy_tips_key1)
                val agreementKey = prompMessageDialog.context.getString(R.string.privacy_tips_key2)
                // The same rule as in the title applies here: both keys must appear in
                // account_Privacy_content, or the span offsets become negative.
                val policyKeyStart = content.indexOf(policyKey)
                val agreementKeyStart = content.indexOf(agreementKey)
                val contentSpannable = SpannableString(content).apply {
                    setSpan(
                        ForegroundColorSpan(prompMessageDialog.context.getColor(R.color.primary)),
                        policyKeyStart, policyKeyStart + policyKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(prompMessageDialog.context.getColor(R.color.primary)),
                        agreementKeyStart, agreementKeyStart + agreementKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        PolicyLinkSpan(prompMessageDialog, policyKey),
                        policyKeyStart, policyKeyStart + policyKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        AgreementLinkSpan(prompMessageDialog, agreementKey),
                        agreementKeyStart, agreementKeyStart + agreementKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                prompMessageDialog.msgView.apply {
                    setHighlightColor(Color.TRANSPARENT)
                    movementMethod = LinkMovementMethod.getInstance()
                    text = contentSpannable
                }

                prompMessageDialog.okView.text =  prompMessageDialog.context.getString(R.string.agree_and_continue)
                prompMessageDialog.cancelView.text =  prompMessageDialog.context.getString(R.string.disagree)

                // The refuse button uses code 0 and the agree button uses code 1. Dismissing the
                // dialog without a button goes through DialogCancelListener with the same callback
                // and code 0, matching the refuse button.
                prompMessageDialog.cancelView.setOnClickListener(DialogButtonClickListener(prompMessageDialog, onResult, 0))
                prompMessageDialog.okView.setOnClickListener(DialogButtonClickListener(prompMessageDialog, onResult, 1))
                prompMessageDialog.setOnCancelListener(DialogCancelListener(onResult, 0))

                // show() is called only if the dialog is not already visible, and any exception it
                // throws is caught here.
                if (!prompMessageDialog.isShowing) {
                    try {
                        prompMessageDialog.show()
                    } catch (e: Exception) {
                    }
                }
            }

        } else {
            //下载数据
            syncData()
        }


        // The footer gets one of two texts, depending on whether one decoded string contains the
        // other.
        if(StringDecoder.decode(byteArrayOf(), byteArrayOf()).contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))){
            binding.footerText.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }else{
            binding.footerText.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }


        binding.formLayout.setOnClickListener(LoginButtonListener(this, 1))
        return true
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Decides whether local data can be reused. For example, a folder with 3 files but a stored
     * version of 45 takes the reload branch, while the same folder at version 46 takes the reuse
     * branch.
     */
    fun syncData(){

        val destPath = CrcTables.instance.basePath


        val file = File(destPath)
        val beanVersion =   MMKV.defaultMMKV().decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)

        // Local data is reused only when the folder has files and its version is at least 46
        if(!file.exists() || file.listFiles().size ==0  || beanVersion  < 46 ){

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level

            // Both loads run in order on the IO dispatcher. The role config starts only after the
            // device map config returns, and a failure in either one skips whatever follows it.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    homeViewModel.loadDeviceMapConfig()
                    uploadViewModel.processUserRoleMapConfig()
                } catch (e: Exception) {
                    // The error dialog touches views, so it is switched to the main thread.
                    // Closing it finishes the activity, because the screen cannot work without the
                    // data.
                    withContext(Dispatchers.Main) {
                        activityHelper.showOkOnly(getString(R.string.data_load_fail)) {
                            finish()
                        }
                    }
                }
            }

        }else{
            // In the reuse branch, the device map loads on the calling thread. The role config is
            // launched in the view model's scope, so it continues across configuration changes.
            homeViewModel.loadDeviceMapConfig()

            uploadViewModel.viewModelScope.launch {
                uploadViewModel.processUserRoleMapConfig()
            }
        }
    }
    @JvmField
    val networkTipsDialogLazy = lazy { MyNetWorkTipsDialog(this) }
    private val modeNamesLazy =
        lazy { resources.getStringArray(R.array.login_mode_names) }


    /**
     * Guards on MyApp.store: when it is null, an error dialog is shown, nothing is saved, and the
     * activity finishes once the dialog is confirmed. Otherwise it stores the mode index, id,
     * fourG, a true flag and selectedPosition before navigating.
     */
    fun saveAndStartScan( selectedPosition :Int,id:Long,fourG:Long) {

        if(MyApp.store == null){
            activityHelper.showOkOnly(getString(R.string.system_err)){
                finish()
            }
            return
        }
        // 保存登录信息
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.selectedIndex)
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        MMKV.defaultMMKV().encode( StringDecoder.decode(byteArrayOf(), byteArrayOf()), fourG)
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedPosition)
        // 跳转到扫描设备页面
        val intent = intent.setClass(this, ScanDeviceActivity::class.java)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedPosition)
        startActivity(intent)
        // Finishing here removes the sign-in screen from the back stack, so Back from the scan
        // screen does not return to it.
        finish()
    }

    /**
     * LoginFormBinding is generated from this layout, so the layout id and the binding type must
     * stay matched.
     */
    override fun getLayoutId(): Int {
        return R.layout.login_form
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
