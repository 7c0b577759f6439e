/*
 * Reads rows of the bundled SQLite database into SkillModel objects. openDatabase makes sure
 * "data.db" exists in the app's database directory, copying it from assets when it is missing, and
 * then opens it. loadSkills calls openDatabase with the App instance, maps each row of the
 * datamodel table to a SkillModel, and closes both the cursor and the database before returning.
 */
package com.welvetra.transition.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvetra.transition.App;
import com.welvetra.transition.entity.SkillModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper {
        // 查询
        public static List<SkillModel> loadSkills() {
            DatabaseHelper helper = new DatabaseHelper();
            SQLiteDatabase db = helper.openDatabase(App.getInstance());
            List<SkillModel> skillModels = new ArrayList<SkillModel>();
            // When the database could not be opened, the caller gets an empty list, never null.
            if (db == null) {
                return skillModels;
            }
            Cursor mCursor = db.rawQuery(
                    "select * from datamodel", null);
            if (mCursor.moveToFirst()) {
                do {

                    SkillModel skillModel = new SkillModel();

                    skillModel.title = mCursor.getString(mCursor.getColumnIndex("title"));
                    skillModel.img = mCursor.getString(mCursor.getColumnIndex("img"));
                    // The content column is stored in the url field.
                    skillModel.url = mCursor.getString(mCursor.getColumnIndex("content"));

                    skillModels.add(skillModel);

                } while (mCursor.moveToNext());
            }
            // The cursor and database are closed here, so each call opens its own connection and
            // the returned list holds no database handle.
            mCursor.close();
            db.close();
            return skillModels;
        }

        public SQLiteDatabase openDatabase(Context context) {

            String databaseFilename = context.getDatabasePath("data.db").getPath();

            String pathStr = context.getDatabasePath("data.db").getParent();
            File file = new File(databaseFilename);
            // An existing file is opened as is, with no comparison against the asset copy.
            if (file.exists()) {
                Log.i("test", "存在数据库");
                return SQLiteDatabase.openOrCreateDatabase(file, null);

            } else {
                File dir = new File(pathStr);
                Log.i("test", "pathStr=" + dir);
                // mkdir creates only the last directory level. Its result is only logged, and the
                // copy below runs either way.
                boolean isSuccess = dir.mkdir();
                if (isSuccess) {
                    Log.i("test", "创建成功");
                } else {
                    Log.i("test", "创建失败");
                }
            }
            // 数据库不存在时从 assets 复制，再重新打开
            try {
                InputStream stream = context.getAssets().open("data.db");
                Log.i("test", stream + "");
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks and stops once read returns no bytes, which happens
                // at end of stream.
                while ((len = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the partial file keeps a later call from opening a truncated database.
                // The caller receives null instead.
                file.delete();
                return null;
            }
            // The second call finds the copied file and takes the exists branch.
            return openDatabase(context);
        }
    }
