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

import database.LoadingDialog;
import database.TabBindingBase;

import migration.AutoMigration;
import migration.AutoMigrationSpec;

import schema.MotionScene;

import sqlite.SqliteDatabase;
import sqlite.SqliteOpenHelper;

import framework.FrameworkOpenHelper;
import framework.OpenHelperFactory;

import strings.StringDecoder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile LogUploadDao dao;

  @Override
  public SqliteOpenHelper createOpenHelper(TabBindingBase config) {
    final LoadingDialog _openCallback = new LoadingDialog(config, new LoadingDialog.LoadingDialogBuilder(1) {
      @Override
      public void onCreate(SqliteDatabase db) {
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
        db.execSQL(StringDecoder.decode( new byte[]{}, new byte[]{}));
      }

      @Override
      public LoadingDialog.ValidationResult onValidate(SqliteDatabase db) {
        // Compare the expected table schema with the one found in the database.
        final HashMap<String, MotionScene.Column> _columnsLog = new HashMap<String, MotionScene.Column>(12);
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), false, 1, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        _columnsLog.put(StringDecoder.decode( new byte[]{}, new byte[]{}), new MotionScene.Column(StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}), true, 0, null, 1));
        final HashSet<MotionScene.ForeignKey> _foreignKeysLog = new HashSet<MotionScene.ForeignKey>(0);
        final HashSet<MotionScene.Index> _indicesLog = new HashSet<MotionScene.Index>(0);
        final MotionScene _infoLog = new MotionScene(StringDecoder.decode( new byte[]{}, new byte[]{}), _columnsLog, _foreignKeysLog, _indicesLog);
        final MotionScene _existingLog = MotionScene.read(db, StringDecoder.decode( new byte[]{}, new byte[]{}));
        if (! _infoLog.equals(_existingLog)) {
          return new LoadingDialog.ValidationResult(false, StringDecoder.decode( new byte[]{}, new byte[]{}) + _infoLog + StringDecoder.decode( new byte[]{}, new byte[]{}) + _existingLog);
        }
        return new LoadingDialog.ValidationResult(true, null);
      }
    }, StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
    final Context context = config.context;
    final String name = config.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory must be the framework one; the helper is built directly.
    final OpenHelperFactory factory = (OpenHelperFactory) config.factory;
    return new FrameworkOpenHelper(context, name, _openCallback, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode( new byte[]{}, new byte[]{}));
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogUploadDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<AutoMigration> getAutoMigrations(
       Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public LogUploadDao getDao() {
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new LogUploadDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
