package com.zenlelia.powerinsight.roomdao

import androidx.room.RoomDatabase
import app.logupload.LogUploadDao

/** The app's Room database; AppDatabase_Impl is its generated implementation. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun logUploadDao(): LogUploadDao

    // The shipped AppDatabase_Impl has no clearAllTables and nothing in the app calls it.
    override fun clearAllTables(): Unit = throw UnsupportedOperationException()
}
