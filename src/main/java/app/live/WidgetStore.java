/*
 * Keeps one widget database for the whole process. A lazily built singleton opens it through
 * WidgetDbOpenHelper, wraps its writable database in one DaoMaster and hands out one shared
 * DaoSession. Every accessor uses double-checked locking on the class with volatile fields.
 */
package app.live;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelnemex.apowergreen.database.DaoMaster;
import com.pelnemex.apowergreen.database.DaoSession;
import q1.WidgetDbOpenHelper;

public class WidgetStore {

    private static volatile WidgetStore instance;
    private static WidgetDbOpenHelper dbHelper;
    private static volatile DaoMaster session;
    private static volatile DaoSession widgetDao;
    private Context context;

    private WidgetStore(Context context) {
        this.context = context.getApplicationContext();
        // dbHelper must be assigned before getSession runs, because getSession reaches
        // getWritableDb, which reads dbHelper.
        dbHelper = new WidgetDbOpenHelper(context.getApplicationContext(), "apwoerWidgets.db", null);
        getSession(context.getApplicationContext());
        getWidgetDao(context.getApplicationContext());
    }

    private static DaoMaster getSession(Context context) {
        if (session == null) {
            // The constructor reaches this while getInstance already holds the class lock. Java
            // monitors are reentrant, so the nested lock does not deadlock.
            synchronized (WidgetStore.class) {
                if (session == null) {
                    session = new DaoMaster(getWritableDb(context));
                }
            }
        }
        return session;
    }

    public static DaoSession getWidgetDao(Context context) {
        if (widgetDao == null) {
            synchronized (WidgetStore.class) {
                if (widgetDao == null) {
                    widgetDao = getSession(context).newSession();
                }
            }
        }
        return widgetDao;
    }

    private static SQLiteDatabase getWritableDb(Context context) {
        // A null helper means no instance has been built yet. Creating the singleton sets the
        // helper as a side effect.
        if (dbHelper == null) {
            WidgetStore.getInstance(context);
        }
        return dbHelper.getWritableDatabase();
    }

    public static WidgetStore getInstance(Context context) {
        if (instance == null) {
            synchronized (WidgetStore.class) {
                if (instance == null) {
                    instance = new WidgetStore(context);
                }
            }
        }
        return instance;
    }

}
