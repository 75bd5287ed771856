package app.helper

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The "media" provider for the test: MediaStore's columns in SQLite, selection wrapped in ( ) as MediaStore does. */
class FakeMediaProvider : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        for (t in listOf("images", "video")) execSQL(
            "CREATE TABLE $t (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_id INTEGER, " +
                "bucket_display_name TEXT, relative_path TEXT, _size INTEGER, mime_type TEXT, date_added INTEGER, " +
                "date_modified INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, orientation INTEGER, " +
                "title TEXT, duration INTEGER)"
        )
    }

    private fun table(uri: Uri) = uri.pathSegments[1]
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        db.rawQuery(
            "SELECT ${p?.joinToString() ?: "*"} FROM ${table(uri)}" + (s?.let { " WHERE ($it)" } ?: "") +
                (o?.let { " ORDER BY $it" } ?: ""), a
        )

    override fun query(uri: Uri, p: Array<out String>?, b: Bundle?, c: CancellationSignal?): Cursor {
        val q = b ?: Bundle()
        var order = q.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: "_id"
        if (q.containsKey(ContentResolver.QUERY_ARG_LIMIT)) order += " LIMIT " + q.getInt(ContentResolver.QUERY_ARG_LIMIT) +
            " OFFSET " + q.getInt(ContentResolver.QUERY_ARG_OFFSET)
        return query(uri, p, q.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), order)
    }
}

@RunWith(AndroidJUnit4::class)
class MediaDaoTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val pics = "(_data LIKE ('%.jpg') COLLATE NOCASE OR _data LIKE ('%.png') COLLATE NOCASE)"

    private fun put(table: String, id: Long, path: String, bucket: Int, modified: Long) {
        val folder = path.substringBeforeLast('/')
        ctx.contentResolver.insert(Uri.parse("content://media/external/$table/media"), ContentValues().apply {
            put("_id", id); put("_data", path); put("_display_name", path.substringAfterLast('/'))
            put("bucket_id", bucket); put("bucket_display_name", folder.substringAfterLast('/'))
            put("relative_path", folder.removePrefix("/sdcard/") + "/"); put("_size", 10); put("date_added", modified)
            put("date_modified", modified); put("width", 4); put("height", 3); put("duration", 5000)
        })
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        put("images", 1, "/sdcard/DCIM/Camera/a.jpg", 1, 100)
        put("images", 2, "/sdcard/DCIM/Camera/b.png", 1, 300)
        put("images", 3, "/sdcard/DCIM/Camera/c.gif", 1, 400)
        put("images", 4, "/sdcard/Pictures/d.jpg", 2, 200)
        put("video", 5, "/sdcard/Movies/v.mp4", 3, 500)
    }

    @Test
    fun bucketsAndPagesComeFromMediaStoreRows() {
        val images = ImageDao(ctx, false)
        val buckets = images.queryBuckets(pics).associateBy { it.bucketId }
        assertEquals(2, buckets["1"]!!.count)
        assertEquals("/sdcard/DCIM/Camera", buckets["1"]!!.path)
        assertEquals(1, buckets["2"]!!.count)
        // the pre-Android-10 GROUP BY query keeps the suffix filter and one row per folder
        assertEquals(mapOf("1" to 2, "2" to 1), images.queryBucketsByGroup(pics).associate { it.bucketId to it.count })

        assertEquals(listOf("b.png"), images.queryPage("1", 0, 1, pics).map { it.name })
        assertEquals(listOf("a.jpg"), images.queryPage("1", 1, 10, pics).map { it.name })
        assertEquals(300_000L, images.queryByBucket("1", pics).dateModified)

        val video = VideoDao(ctx, false).queryList(null, null, null, null).single()
        assertEquals("/sdcard/Movies/v.mp4", video.path)
        assertEquals(5000L, video.duration)

        // the picker's folder list and pages
        assertEquals(mapOf("Camera" to 2, "Pictures" to 1, "Movies" to 1), FileHelper.getFolders().associate { it.name to it.count })
        assertEquals(listOf("b.png", "a.jpg"), FileHelper.getImagePage(0, "1")!!.map { it.name })
        assertEquals(listOf("b.png", "d.jpg", "a.jpg"), FileHelper.getImagePage(0, null)!!.map { it.name })
        assertEquals(1, FileHelper.getVideoCount())
    }
}
