/*
 * Pairs a total count with a list of user records.
 */
package com.zenlelia.powerinsight.bean

import java.util.ArrayList

data class UserListResult(
        val total: Int,
        val records: ArrayList<UserBean>
)
