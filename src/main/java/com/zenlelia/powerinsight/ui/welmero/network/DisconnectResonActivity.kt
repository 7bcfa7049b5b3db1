/*
 * Shows the ChildDiagnosis entries passed in an intent extra as a vertical RecyclerView list,
 * using NetworkDisconnectReasonAdapter. All of the setup happens in the shouldRequestPermissions
 * override. An empty list shows a no_data toast, finishes the activity and returns false.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import strings.StringDecoder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NetworkDisconnectReasonAdapter
import app.databinding.RecyclerBindingBase
import app.listener.ClickDispatcher
import android.widget.Toast
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

class DisconnectResonActivity : BaseWhiteActivity<RecyclerBindingBase>() {

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_list
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // 获取传递的值
        @Suppress("UNCHECKED_CAST")
        val userSelected = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<NetworkDiagnosisBean.ChildDiagnosis>
        // The target type of the cast is non-null, so a missing extra makes the cast throw before
        // this check runs.
        if (userSelected.isEmpty()){
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                this@DisconnectResonActivity, RecyclerView.VERTICAL, false
            )
            // The adapter receives the selected list and this activity as its context.
            adapter = NetworkDisconnectReasonAdapter(userSelected, this@DisconnectResonActivity)
        }

        return true
    }

}
