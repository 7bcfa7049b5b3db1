/*
 * Shows the launch screen with a translucent, light status bar and checks the licence through
 * MyKey's native call. An invalid licence shows an OK-only dialog that closes the activity;
 * otherwise, after 1.5 s, MainActivity is started and this activity finishes.
 */
package com.zenlelia.powerinsight.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.CancelOkDialog
import com.zenlelia.key.MyKey
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this) // 沉浸状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this) // 亮色系
        setContentView(R.layout.activity_launch)

        val myKey = MyKey()
        // On failure nothing else is scheduled; the activity stays on the dialog until OK is
        // pressed.
        if (!myKey.checkValidityFromJNI(this)) {
            val cancelOkDialog = CancelOkDialog(this)
            cancelOkDialog.showOkOnly(getString(R.string.license_expires)) {
                finish()
            }
        } else {
            lifecycleScope.launch {
                val waitMillis = 1500L
                delay(waitMillis)
                // When the activity was only brought to the front of an existing task, no new
                // MainActivity is started, but this activity still finishes.
                val flag = intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                if (flag == 0) {
                    val mainIntent =
                        Intent(this@LaunchActivity, MainActivity::class.java)
                    startActivity(mainIntent)
                }
                finish()
            }
        }
    }

}
