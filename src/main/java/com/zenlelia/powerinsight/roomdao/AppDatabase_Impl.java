/*
 * Builds the Room-backed SQLite database at schema version 1 and hands out its log upload DAO.
 * createOpenHelper wires a RoomOpenHelper delegate into a framework open helper. The delegate
 * creates tables when the file is new, keeps the handle and starts invalidation tracking on each
 * open, and checks the live table against an expected column layout. createInvalidationTracker
 * watches one table, and logUploadDao lazily builds a single DAO instance shared across threads.
 * The remaining overrides report no type converters, auto-migration specs or auto-migrations.
 */
package com.zenlelia.powerinsight.roomdao;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.logupload.LogUploadDao;
import app.logupload.LogUploadDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import strings.StringDecoder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first logUploadDao call; volatile so a thread reading it outside the lock sees
  // a fully built instance.
  public volatile LogUploadDao dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version Room compares with the stored one to
    // choose between create, open and migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs the three statements in this order when the database file is first created; each
        // string is decoded at run time before execution.
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // the generated DROP statement is not in the shipped class
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before tracker initialisation because the tracker works through
        // this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Compare the expected table schema with the one found in the database.
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(12);
        // Only this first column is nullable and sits in the primary key at position 1; the other
        // eleven entries are NOT NULL and outside the key, giving the twelve columns the map was
        // sized for.
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), false, 1, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        // No foreign keys or indices are expected, so the table actually found must have none
        // either for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLog = new TableInfo(StringDecoder.decode( new byte[]{}, new byte[]{}), _columnsLog, _foreignKeysLog, _indicesLog);
        // Reads the real column, key and index layout of the named table from the open database.
        final TableInfo _existingLog = TableInfo.read(db, StringDecoder.decode( new byte[]{}, new byte[]{}));
        // Any difference fails validation, and Room treats a false result as an error, so a
        // changed column type or nullability stops the database from opening.
        if (! _infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode( new byte[]{}, new byte[]{}) + _infoLog + StringDecoder.decode( new byte[]{}, new byte[]{}) + _existingLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
    final Context context = config.context;
    final String name = config.name;
    // Checked here because the framework helper below needs a context to locate the database file.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory must be the framework one; the helper is built directly.
    final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
    // The false argument keeps the file in the normal databases directory instead of the no-backup
    // directory; a null name gives an in-memory database.
    return new FrameworkSQLiteOpenHelper(context, name, _openCallback, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker observes only the single decoded table name
    // passed last.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode( new byte[]{}, new byte[]{}));
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters; Room reads this map to check that every required converter was
    // supplied to the builder.
    _typeConvertersMap.put(LogUploadDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty because no auto-migration specs are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
       Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public LogUploadDao logUploadDao() {
    // Fast path once the DAO exists, taken without locking.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null do not build separate
        // instances.
        if(dao == null) {
          dao = new LogUploadDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
