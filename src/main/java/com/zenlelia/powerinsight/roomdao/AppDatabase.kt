package com.zenlelia.powerinsight.roomdao

import androidx.room.RoomDatabase

/** The app's Room database; AppDatabase_Impl is its generated implementation. */
abstract class AppDatabase : RoomDatabase()
