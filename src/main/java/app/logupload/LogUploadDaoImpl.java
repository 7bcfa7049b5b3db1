/*
 * A Room DAO for LogUploadBean rows: insert, delete by id, count, and a paged read. Every SQL
 * string and column name is produced at run time by StringDecoder rather than written as a
 * literal. The insertion adapter binds the bean's twelve fields by position, and the deletion
 * adapter binds only the id. Writes run inside a transaction and refuse the main thread. Reads
 * open a cursor and close it, releasing the pooled statement, in a finally block.
 */
package app.logupload;

import android.database.Cursor;

import com.zenlelia.powerinsight.bean.LogUploadBean;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class LogUploadDaoImpl implements LogUploadDao {
   /**
    * The database used for every query and transaction, and the owner of both adapters.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<LogUploadBean> __insertionAdapterOfLogUploadBean;
   public final EntityDeletionOrUpdateAdapter<LogUploadBean> __deletionAdapterOfLogUploadBean;

   public LogUploadDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // Binds one bean into the decoded insert statement; positions 1 to 12 must follow the column
      // order of that SQL, so reordering a bind or a column breaks every insert.
      this.__insertionAdapterOfLogUploadBean = new EntityInsertionAdapter<LogUploadBean>(__db) {
         @Override
         public String createQuery() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LogUploadBean entity) {
            // A null id is bound as SQL NULL instead of failing, so beans without an id can still
            // be inserted.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

            if (entity.getPageName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPageName());
            }

            if (entity.getPrePageName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPrePageName());
            }

            if (entity.getFunctionId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getFunctionId());
            }

            if (entity.getType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getType());
            }

            // Occurrence time, out time and result are primitives, so they are always bound as
            // numbers and never as NULL.
            statement.bindLong(6, entity.getOccurrenceTime());
            statement.bindLong(7, entity.getOutTime());
            if (entity.getSysType() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getSysType());
            }

            if (entity.getReqData() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getReqData());
            }

            if (entity.getRespData() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getRespData());
            }

            statement.bindLong(11, entity.getResult());
            if (entity.getLoginName() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getLoginName());
            }

         }
      };
      // Deletion binds only position 1, the id, so the decoded delete statement is expected to
      // take a single id parameter.
      this.__deletionAdapterOfLogUploadBean = new EntityDeletionOrUpdateAdapter<LogUploadBean>(__db) {
         @Override
         public String createQuery() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LogUploadBean entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }
         }
      };
   }

   @Override
   public int getCount() {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      // The query takes no arguments, as the 0 passed to acquire shows.
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      // Passing false means DBUtil does not copy the cursor, so results are read straight from the
      // open cursor, which is closed below.
      Cursor _cursor = DBUtil.query(__db, _statement, false, null);

      int _result;
      try {
         // Reads column 0 of the first row; an empty result gives 0 rather than an error.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }
      } finally {
         _cursor.close();
         // Returns the query object to Room's pool; this must happen only after the cursor is
         // finished with, which the finally block ensures.
         _statement.release();
      }

      return _result;
   }

   @Override
   public void insert(LogUploadBean... data) {
      __db.assertNotSuspendingTransaction();
      RoomDatabase database = __db;
      // Throws if called on the main thread, unless the database allows main-thread queries, so
      // callers must run this in the background.
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         // Every bean in the varargs goes into the same transaction; if one insert throws,
         // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
         __insertionAdapterOfLogUploadBean.insert(data);

         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }

   }

   @Override
   public void deleteByIds(List<LogUploadBean> data) {
      __db.assertNotSuspendingTransaction();
      RoomDatabase database = __db;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         EntityDeletionOrUpdateAdapter<LogUploadBean> adapter = __deletionAdapterOfLogUploadBean;
         SupportSQLiteStatement _stmt = adapter.acquire();

         try {
            for (LogUploadBean _item : data) {
               if (_item.getId() == null) {
                  _stmt.bindNull(1);
               } else {
                  _stmt.bindLong(1, _item.getId());
               }

               // The row count that executeUpdateDelete returns is ignored, so ids that match no
               // row are skipped without notice.
               _stmt.executeUpdateDelete();
            }
         } finally {
            // Releasing in the inner finally hands the statement back to the adapter even when an
            // execution throws, before the transaction is ended.
            adapter.release(_stmt);
         }

         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }

   }

   @Override
   public List<LogUploadBean> queryPage(int count) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      // The decoded query has two placeholders, and count is bound to both of them.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)count);
      _argIndex = 2;
      _statement.bindLong(_argIndex, (long)count);
      __db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(__db, _statement, false, null);

      ArrayList<LogUploadBean> _list;
      try {
         // Column indices are looked up once by name before the loop, and getColumnIndexOrThrow
         // fails fast if the result set lacks a column the bean needs.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfPrePageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfOccurrenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfSysType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfReqData = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfRespData = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The list is sized from the cursor's row count so it does not grow while rows are added.
         ArrayList<LogUploadBean> _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            Long id;
            if (_cursor.isNull(_cursorIndexOfId)) {
               id = null;
            } else {
               id = _cursor.getLong(_cursorIndexOfId);
            }

            String pageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
               pageName = null;
            } else {
               pageName = _cursor.getString(_cursorIndexOfPageName);
            }

            String prePageName;
            if (_cursor.isNull(_cursorIndexOfPrePageName)) {
               prePageName = null;
            } else {
               prePageName = _cursor.getString(_cursorIndexOfPrePageName);
            }

            String functionId;
            if (_cursor.isNull(_cursorIndexOfFunctionId)) {
               functionId = null;
            } else {
               functionId = _cursor.getString(_cursorIndexOfFunctionId);
            }

            String type;
            if (_cursor.isNull(_cursorIndexOfType)) {
               type = null;
            } else {
               type = _cursor.getString(_cursorIndexOfType);
            }

            // These three fields are read without a null check because the bean holds them as
            // primitives.
            long occurrenceTime = _cursor.getLong(_cursorIndexOfOccurrenceTime);
            long outTime = _cursor.getLong(_cursorIndexOfOutTime);
            String sysType;
            if (_cursor.isNull(_cursorIndexOfSysType)) {
               sysType = null;
            } else {
               sysType = _cursor.getString(_cursorIndexOfSysType);
            }

            String reqData;
            if (_cursor.isNull(_cursorIndexOfReqData)) {
               reqData = null;
            } else {
               reqData = _cursor.getString(_cursorIndexOfReqData);
            }

            String respData;
            if (_cursor.isNull(_cursorIndexOfRespData)) {
               respData = null;
            } else {
               respData = _cursor.getString(_cursorIndexOfRespData);
            }

            int result = _cursor.getInt(_cursorIndexOfResult);
            String loginName;
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
               loginName = null;
            } else {
               loginName = _cursor.getString(_cursorIndexOfLoginName);
            }

            // The constructor arguments follow the same field order as the insert binding; a query
            // with no rows returns an empty list, not null.
            LogUploadBean _item = new LogUploadBean(id, pageName, prePageName, functionId, type, occurrenceTime, outTime, sysType, reqData, respData, result, loginName);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }
}
