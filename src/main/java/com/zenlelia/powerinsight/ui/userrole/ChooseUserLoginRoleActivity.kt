/*
 * Lists the login roles vertically and marks one as selected. shouldRequestPermissions fills
 * roleList from the entry_login_role array and flags the entry whose type equals the intent's int
 * extra. It then sets the adapter, which shares roleList, and wires the image and round buttons to
 * RoleClickListener with indices 0 and 1.
 */
package com.zenlelia.powerinsight.ui.userrole

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RoleItemAdapter
import app.databinding.RoundButtonListBinding
import app.ui.role.RoleClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.UserRoleBean
import strings.StringDecoder

class ChooseUserLoginRoleActivity : BaseWhiteActivity<RoundButtonListBinding>() {

    private object RoleListFactory : () -> ArrayList<UserRoleBean> {
        override fun invoke() = arrayListOf<UserRoleBean>()
    }

    /**
     * Starts empty on first access; the adapter wraps this same list rather than a copy.
     */
    val roleList: ArrayList<UserRoleBean> by lazy(RoleListFactory)

    private val adapter: RoleItemAdapter by lazy { RoleItemAdapter(roleList, this) }

    companion object{
        const val DEFAULT_VALUE = 0x000
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldRequestPermissions(): Boolean {
        resources.getStringArray(R.array.entry_login_role)
            .forEachIndexed { i, s ->
                when (i) {
                    // Only the first three array entries become roles, with types 0, 1 and 2 and
                    // fixed icons; any further entries are skipped.
                    0 -> { roleList.add(UserRoleBean(0, s, R.mipmap.icon_admin)) }
                    1 -> { roleList.add(UserRoleBean(1, s, R.mipmap.icon_professional)) }
                    2 -> { roleList.add(UserRoleBean(2, s, R.mipmap.icon_tourist)) }
                }
            }

        val type = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),0)
        // If the extra is missing it defaults to 0, so the type 0 role is selected; a type outside
        // 0 to 2 leaves every role unselected.
        roleList.forEach { it.isSelector = it.type == type }

        binding.imgButton.setOnClickListener(RoleClickListener(this, DEFAULT_VALUE))

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false)
        // The lazy adapter is first created here, after roleList has been filled.
        binding.recyclerView.adapter = adapter
        binding.roundButton.setOnClickListener(RoleClickListener(this, 1))
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.round_button_list
    }
}
