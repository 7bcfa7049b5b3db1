package app.logupload;

import android.database.Cursor;

import com.zenlelia.powerinsight.bean.LogUploadBean;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import k1.g_2;
import k1.h_2;
import k1.j_2;
import k1.l_2;
import k1.m_2;

import m1.b_2;
import m1.c_2;

import n1.e_2;

@SuppressWarnings("unchecked")
public final class LogUploadDaoImpl implements LogUploadDao {
   public final j_2 __db;
   public final h_2<LogUploadBean> __insertionAdapterOfLogUploadBean;
   public final g_2<LogUploadBean> __deletionAdapterOfLogUploadBean;

   public LogUploadDaoImpl(j_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfLogUploadBean = new h_2<LogUploadBean>(__db) {
         @Override
         public String ʽ() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public void ʿ(e_2 statement, LogUploadBean entity) {
            if (entity.getId() == null) {
               statement.ﾞ(1);
            } else {
               statement.ᵢᵢ(1, entity.getId());
            }

            if (entity.getPageName() == null) {
               statement.ﾞ(2);
            } else {
               statement.ٴ(2, entity.getPageName());
            }

            if (entity.getPrePageName() == null) {
               statement.ﾞ(3);
            } else {
               statement.ٴ(3, entity.getPrePageName());
            }

            if (entity.getFunctionId() == null) {
               statement.ﾞ(4);
            } else {
               statement.ٴ(4, entity.getFunctionId());
            }

            if (entity.getType() == null) {
               statement.ﾞ(5);
            } else {
               statement.ٴ(5, entity.getType());
            }

            statement.ᵢᵢ(6, entity.getOccurrenceTime());
            statement.ᵢᵢ(7, entity.getOutTime());
            if (entity.getSysType() == null) {
               statement.ﾞ(8);
            } else {
               statement.ٴ(8, entity.getSysType());
            }

            if (entity.getReqData() == null) {
               statement.ﾞ(9);
            } else {
               statement.ٴ(9, entity.getReqData());
            }

            if (entity.getRespData() == null) {
               statement.ﾞ(10);
            } else {
               statement.ٴ(10, entity.getRespData());
            }

            statement.ᵢᵢ(11, entity.getResult());
            if (entity.getLoginName() == null) {
               statement.ﾞ(12);
            } else {
               statement.ٴ(12, entity.getLoginName());
            }

         }
      };
      this.__deletionAdapterOfLogUploadBean = new g_2<LogUploadBean>(__db) {
         @Override
         public String ʽ() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }
      };
   }

   @Override
   public int getCount() {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      l_2 _statement = l_2.ᵔ(_sql, 0);
      __db.ʼ();
      Cursor _cursor = c_2.ʻ(__db, _statement, false, null);

      int _result;
      try {
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }
      } finally {
         _cursor.close();
         _statement.ˆˆ();
      }

      return _result;
   }

   @Override
   public void insert(LogUploadBean... data) {
      __db.ʼ();
      j_2 database = __db;
      database.ʻ();
      database.ˊ();

      try {
         h_2<LogUploadBean> adapter = __insertionAdapterOfLogUploadBean;
         e_2 _stmt = adapter.ʻ();

         try {
            for (LogUploadBean _item : data) {
               adapter.ʿ(_stmt, _item);
               _stmt.ʻˏ();
            }
         } finally {
            adapter.ʾ(_stmt);
         }

         __db.ʽ.ʻˋ().ﹳﹳ();
      } finally {
         __db.ˋ();
      }

   }

   @Override
   public void deleteByIds(List<LogUploadBean> data) {
      __db.ʼ();
      j_2 database = __db;
      database.ʻ();
      database.ˊ();

      try {
         m_2 adapter = __deletionAdapterOfLogUploadBean;
         e_2 _stmt = adapter.ʻ();

         try {
            for (LogUploadBean _item : data) {
               if (_item.getId() == null) {
                  _stmt.ﾞ(1);
               } else {
                  _stmt.ᵢᵢ(1, _item.getId());
               }

               _stmt.ᵢ();
            }
         } finally {
            adapter.ʾ(_stmt);
         }

         __db.ʽ.ʻˋ().ﹳﹳ();
      } finally {
         __db.ˋ();
      }

   }

   @Override
   public List<LogUploadBean> queryPage(int count) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      l_2 _statement = l_2.ᵔ(_sql, 2);
      int _argIndex = 1;
      _statement.ᵢᵢ(_argIndex, (long)count);
      _argIndex = 2;
      _statement.ᵢᵢ(_argIndex, (long)count);
      __db.ʼ();
      Cursor _cursor = c_2.ʻ(__db, _statement, false, null);

      ArrayList<LogUploadBean> _list;
      try {
         int _cursorIndexOfId = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfPageName = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfPrePageName = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfFunctionId = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfType = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfOccurrenceTime = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfOutTime = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfSysType = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfReqData = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfRespData = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfResult = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfLoginName = b_2.ʻ(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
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

            LogUploadBean _item = new LogUploadBean(id, pageName, prePageName, functionId, type, occurrenceTime, outTime, sysType, reqData, respData, result, loginName);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.ˆˆ();
      }

      return _list;
   }
}
