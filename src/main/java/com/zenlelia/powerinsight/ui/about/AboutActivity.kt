/*
 * Shows an about screen: three buttons get AboutClickListener instances told apart by index 0, 1
 * and 2, and contentText is filled with one of two decoded strings. Which one is chosen depends on
 * whether one decoded string contains another. All of this setup runs in the
 * shouldRequestPermissions override.
 */
package com.zenlelia.powerinsight.ui.about

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import app.databinding.AboutBinding
import listener.AboutClickListener

class AboutActivity : BaseWhiteActivity<AboutBinding>() {
    override fun shouldRequestPermissions(): Boolean {
        binding.firstButton.setOnClickListener(AboutClickListener(this, 0))
        binding.secondButton.setOnClickListener(AboutClickListener(this, 1))
        binding.thirdButton.setOnClickListener(AboutClickListener(this, 2))

        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val keyword = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both branches assign contentText, so one of the two decoded messages is always shown,
        // picked by the contains check.
        if (text.contains(keyword)) {
            binding.contentText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            binding.contentText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

}
