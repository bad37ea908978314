/*
 * Defines version 1 of the favourites schema. onCreate builds one table with an autoincrement _id
 * and two text columns, MESSAGE_TEXT and MESSAGE_TYPE, which FavoritesDatabase reads and writes by
 * name.
 */
package aa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Creates the favourites table: one row a saved message, with its text and type. */
public class FavoritesDbHelper extends SQLiteOpenHelper {

    public static final String TABLE = "favorites";

    public FavoritesDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE_TEXT TEXT, MESSAGE_TYPE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
