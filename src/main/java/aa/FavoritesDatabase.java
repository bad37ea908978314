/*
 * Stores saved messages as text and type pairs in a SQLite database named "favorite". open() must
 * run before any query, insert or delete, because each of them uses the db field that open() sets.
 * Callers close db when they are done.
 */
package aa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The "favorite" database. open() before each use; callers close db. */
public class FavoritesDatabase {

    public final FavoritesDbHelper helper;
    public SQLiteDatabase db;

    public FavoritesDatabase(Context context) {
        helper = new FavoritesDbHelper(context, "favorite", null, 1);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public Cursor getAllFavorites() {
        // Rows come back in _id order, which is insertion order, with the text in column 0 and the
        // type in column 1.
        return db.query(FavoritesDbHelper.TABLE, new String[] {"MESSAGE_TEXT", "MESSAGE_TYPE"}, null, null, null, null, "_id");
    }

    public void addFavorite(String text, String type) {
        ContentValues values = new ContentValues();
        values.put("MESSAGE_TEXT", text);
        values.put("MESSAGE_TYPE", type);
        db.insert(FavoritesDbHelper.TABLE, null, values);
    }

    public void removeFavorite(String text, String type) {
        // Deletes every row whose text and type both match, so duplicate pairs go together.
        db.delete(FavoritesDbHelper.TABLE, "MESSAGE_TEXT = ? AND MESSAGE_TYPE = ?", new String[] {text, type});
    }
}
