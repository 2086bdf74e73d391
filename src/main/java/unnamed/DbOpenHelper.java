/*
 * SQLite helper at schema version 1 whose first-time creation builds four tables from raw resource
 * scripts.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ats.app.R;
import com.ats.app.db.DbUtils;

public final class DbOpenHelper extends SQLiteOpenHelper {
    final DbUtils dbUtils;
    
    
    private Context context = null;

    
    public DbOpenHelper(DbUtils dbUtils, Context context, String name) {
        // Null selects the default cursor factory; version 1 is compared with the stored version
        // to choose between onCreate and onUpgrade.
        super(context, name, null, 1);
        this.dbUtils = dbUtils;
        this.context = context;
    }

    
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; each call hands DbUtils the open
        // database and the raw resource id for one table, with the context kept for reading it.
        DbUtils.createTable(db, R.raw.area, context);
        DbUtils.createTable(db, R.raw.city, context);
        DbUtils.createTable(db, R.raw.province, context);
        DbUtils.createTable(db, R.raw.regions, context);
    }

    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
