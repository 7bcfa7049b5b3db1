/*
 * Suspends rather than blocking, so it must be called from a coroutine; cancelling during the wait
 * skips the command.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import kotlinx.coroutines.delay

/**
 * DelayedResetCoroutine：延时一秒后发送状态指令 0。
 */
class DelayedResetCoroutine(private val activity: WelmeroUpdateActivity) {
    suspend fun run() {
        delay(1000)
        activity.sendStateCommand(0)
    }
}
