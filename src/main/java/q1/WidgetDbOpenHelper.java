package q1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelnemex.apowergreen.database.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the widget database ({@code apwoerWidgets.db}): creates every table on first open
 * and rebuilds the schema when its version changes.
 */
public class WidgetDbOpenHelper extends DaoMaster.OpenHelper {

    public WidgetDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
