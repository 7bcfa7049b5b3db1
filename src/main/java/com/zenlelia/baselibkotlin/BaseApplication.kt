/*
 * Initializes MMKV storage when the application starts and keeps a process-wide list of open
 * activities in the companion object. Screens add themselves on creation and remove themselves on
 * destruction. exitApp finishes every listed activity and then kills the process, while
 * finishAllActivities keeps the last-added one open.
 */
package com.zenlelia.baselibkotlin

import android.app.Activity
import android.app.Application
import android.os.Process
import com.zenlelia.baselibrary.utils.LogUtils
import com.tencent.mmkv.MMKV

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }

    companion object {

        val instance: BaseApplication? = null
        /**
         * Holds strong references in the order they were added, so an activity stays listed until
         * removeActivity is called for it.
         */
        val activities = ArrayList<Activity>()

        fun addActivity(activity: Activity) {
            activities.add(activity)
        }

        // True when the activity is the most recently added one
        fun isActivityStacked(activity: Activity): Boolean {
            return activities.lastOrNull() == activity
        }

        fun removeActivity(activity: Activity) {
            activities.remove(activity)
        }

        fun exitApp() {
            for (activity in activities) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            activities.clear()
            val i = LogUtils.level
            Process.killProcess(Process.myPid())
        }

        // Finishes every tracked activity except the top one
        fun finishAllActivities() {
            for (activity in activities) {
                if (!activity.isFinishing && !isActivityStacked(activity)) {
                    activity.finish()
                }
            }
            // The top activity that was kept open is dropped from the list as well, so later
            // lookups no longer see it.
            activities.clear()
        }
    }
}
