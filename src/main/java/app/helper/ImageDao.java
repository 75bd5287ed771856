/*
 * Reads image rows from Android's MediaStore into ImageInfo objects and groups them into folder
 * buckets described by BucketInfo. The constructor picks the internal or external images content
 * URI through selectStorage, and every later query runs against that URI through the query helpers
 * inherited from BaseMediaDao. queryBuckets uses a SQL GROUP BY query below Android 10 (Q) and a
 * count held in memory per bucket id from Q on. queryByBucket and queryPage limit rows to one
 * bucket, newest modified first. fromCursor turns each row into an ImageInfo and checks the file
 * on disk.
 */
package app.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lc.BaseMediaDao;
import media.BucketBuilder;
import media.BucketInfo;
import media.ImageInfo;
import nc.DateUtils;
import nc.StringUtils;

public class ImageDao extends BaseMediaDao<ImageInfo> {
    private static final Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;

    /**
     * Columns read by fromCursor. The static block below appends WIDTH and HEIGHT, so after class
     * loading this holds 14 entries, which is why it is reassigned rather than final.
     */
    private static String[] projection = new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};

    /**
     * Projection for the grouped bucket query. "total" is the row count of each bucket group and
     * is read by name in buildBucket, while DATA supplies one file path from the group, from which
     * the folder is cut.
     */
    private final static String[] bucketProjection=new String[]{
            MediaStore.Images.Media.DATA,
            "COUNT(_data) AS total ",
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };


    static {
        // Copies the 12 base columns into a larger array and fills the last two slots. This lets
        // fromCursor's getColumnIndexOrThrow on WIDTH and HEIGHT succeed whenever this projection
        // is used.
        String[] project2 = new String[projection.length + 2];
        System.arraycopy(projection, 0, project2, 0, projection.length);
        project2[projection.length] = MediaStore.Images.Media.WIDTH;
        project2[projection.length + 1] = MediaStore.Images.Media.HEIGHT;

        projection = project2;
    }


    /**
     * The flag goes straight to selectStorage's internal parameter, so true selects the internal
     * images URI and false the external one. The URI must be set here before any query runs, or
     * before fromCursor builds item URIs from it.
     */
    public ImageDao(Context context, boolean externalOrNot) {
        super(context);

        selectStorage(externalOrNot);
    }

    /**
     * Builds one bucket from a grouped row. It returns null when the row's file path is empty, and
     * the caller then skips that row.
     */
    private BucketInfo buildBucket(Cursor cursor) {
        BucketInfo bucketInfo = new BucketInfo();

        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        // The folder is the path up to its last slash, so "/sdcard/DCIM/Camera/a.jpg" gives
        // "/sdcard/DCIM/Camera". When the path has no slash, the whole string is kept as the
        // folder.
        int index = path.lastIndexOf("/");
        if (index < 0) {
            index = path.length();
        }
        String strPath = path.substring(0, index);
        bucketInfo.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        bucketInfo.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        bucketInfo.count = cursor.getInt(cursor.getColumnIndex("total"));
        bucketInfo.path = strPath;
        File lastFile = new File(bucketInfo.path);
        // exists and available always match, and both reflect whether the folder is on disk at the
        // time of the call.
        if (lastFile.exists()) {
            bucketInfo.exists = true;
            bucketInfo.available = true;
        } else {
            bucketInfo.exists = false;
            bucketInfo.available = false;
        }
        // When MediaStore gives no bucket display name, the last name segment of the folder path
        // is used instead.
        if (StringUtils.isEmpty(bucketInfo.name)) {
            bucketInfo.name = StringUtils.getFileName(bucketInfo.path);
        }
        return bucketInfo;
    }

    @Override
    public ImageInfo fromCursor(Cursor cursor) {
        // MediaStore stores both timestamps in seconds, and DateUtils.toMillis converts them to
        // milliseconds for ImageInfo.
        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
        long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

        ImageInfo imageInfo = new ImageInfo();

        imageInfo.id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        imageInfo.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
        imageInfo.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        // If the id is not a number within int range, Integer.valueOf throws. The exception is
        // printed and uri stays unset, but the rest of the row is still read.
        try {
            Uri contentUri = ContentUris.withAppendedId(this.mediaUri, Integer.valueOf(imageInfo.id));
            imageInfo.uri = contentUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        // MIME type is optional. When the column is absent from the cursor, mimeType is left
        // untouched instead of throwing.
        int mimeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
        if (mimeIndex > -1) {
            imageInfo.mimeType = cursor.getString(mimeIndex);
        }

        imageInfo.dateModified = DateUtils.toMillis(dateModified);
        imageInfo.dateAdded = DateUtils.toMillis(dateAdded);

        // A null DATA value becomes "" so the File below can be built. new File("") does not
        // exist, so such rows end up with exists and available both false.
        imageInfo.path = imageInfo.path == null ? "" : imageInfo.path;
        File lastFile = new File(imageInfo.path);
        if (lastFile.exists()) {
            imageInfo.exists = true;
            imageInfo.available = true;
            // A recorded size of zero or less is replaced by the file's real length, but only when
            // the file is present.
            if (imageInfo.size <= 0) {
                imageInfo.size = lastFile.length();
            }
        } else {
            imageInfo.exists = false;
            imageInfo.available = false;
        }

        if (StringUtils.isEmpty(imageInfo.name)) {
            imageInfo.name = StringUtils.getFileName(imageInfo.path);
        }

        // Width and height are read as strings and parsed only when numeric, so null or
        // non-numeric values become 0. Both columns must be in the cursor, or
        // getColumnIndexOrThrow throws.
        String imageWidth = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
        String imageHeight = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));

        imageInfo.width = StringUtils.isNumeric(imageWidth) ? Long.valueOf(imageWidth) : 0;
        imageInfo.height = StringUtils.isNumeric(imageHeight) ? Long.valueOf(imageHeight) : 0;

        return imageInfo;
    }

    /**
     * The path variant reads RELATIVE_PATH, which exists only from Android 10 (Q), so older
     * releases use the GROUP BY selection instead.
     */
    public List<BucketInfo> queryBuckets(String selection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return queryBucketsByPath(selection);
        } else
            return queryBucketsByGroup(selection);
    }

    public List<BucketInfo> queryBucketsByGroup(String selection) {
        // The selection closes the WHERE clause early so the rows are grouped by bucket
        if (!TextUtils.isEmpty(selection)) {
            // For the selection "mime_type='image/png'" this yields "_size>-1 AND
            // mime_type='image/png') GROUP BY (bucket_id". Once the query wraps the selection in
            // parentheses, the WHERE clause ends and the GROUP BY clause is closed.
            selection = "_size>-1 AND " + selection + ") GROUP BY (bucket_id";
        } else {
            selection = "_size>-1) GROUP BY (bucket_id";
        }

        Cursor cursor = null;
        cursor = this.query(this.mediaUri,
                bucketProjection,
                selection,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor yields null rather than an empty list, so callers must handle both
        // results.
        if (cursor == null)
            return null;

        List<BucketInfo> bucketInfoList = new ArrayList<BucketInfo>();
        // Rows arrive newest modified first. Each non-null bucket is kept in that order, and the
        // cursor is closed only after the whole walk.
        if (cursor.moveToFirst()) {
            do {
                BucketInfo bucketInfo = this.buildBucket(cursor);
                if (bucketInfo != null) {
                    bucketInfoList.add(bucketInfo);
                }
            } while (cursor.moveToNext());
        }
        this.closeCursor(cursor);

        return bucketInfoList;
    }

    /**
     * Counts images per bucket by walking every row with _size > 0 instead of relying on SQL
     * grouping. The null projection returns all columns, which include the RELATIVE_PATH and DATA
     * columns read below.
     */
    public List<BucketInfo> queryBucketsByPath(String selection) {
        if (!TextUtils.isEmpty(selection)) {
            selection = "_size>0 AND " + selection;
        } else {
            selection = "_size>0";
        }

        Logger.d("ImageDaoHelper", "selection:" + selection);

        Cursor cursor = this.query(this.mediaUri,
                null,
                selection,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null)
            return null;
        // The map is keyed by the integer bucket id. SparseArray keeps its keys sorted, so the
        // resulting list is ordered by bucket id, not by date.
        SparseArray<BucketBuilder> bucketMaps = new SparseArray<>();

        while (cursor.moveToNext()) {
            int bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
            Logger.d("ImageDaoHelper", "displayName:" + displayName);

            // The first row seen fixes the bucket's path and name. Rows are newest first, so these
            // come from the most recently modified item. "DCIM/Camera/" gives the name "Camera",
            // and its path is the folder of that item's file.
            BucketBuilder bucketBuilder = bucketMaps.get(bucketId);
            if (bucketBuilder == null) {
                String realFolderPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH));
                realFolderPath = realFolderPath == null ? "" : realFolderPath;
                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String realParentPath = dataPath == null ? "" : new File(dataPath).getParent();
                String realFolderName = new File(realFolderPath).getName();
                bucketBuilder = new BucketBuilder(String.valueOf(bucketId), realParentPath, 0, realFolderName);
                bucketMaps.append(bucketId, bucketBuilder);
            }
            // This runs for every row, including the first, so a builder that starts at 0 ends at
            // its bucket's row count.
            bucketBuilder.increment();
        }

        this.closeCursor(cursor);

        List<BucketInfo> bucketInfoList = new ArrayList<BucketInfo>();
        for (int i = 0; i < bucketMaps.size(); i++) {
            BucketBuilder bucketBuilder = bucketMaps.valueAt(i);
            BucketInfo bucketInfo = new BucketInfo();
            bucketInfo.count = bucketBuilder.getCount();
            bucketInfo.bucketId = bucketBuilder.getId();
            bucketInfo.path = bucketBuilder.getPath();
            bucketInfo.name = bucketBuilder.getName();
            bucketInfoList.add(bucketInfo);
        }

        return bucketInfoList;
    }


    /**
     * Returns null for an empty bucket id without querying. Otherwise the id is bound through the
     * "?" placeholder, and any caller selection is joined after it with AND.
     */
    public ImageInfo queryByBucket(String bucketId, String selection) {
        if (StringUtils.isEmpty(bucketId)) {
            return null;
        }
        if (!TextUtils.isEmpty(selection)) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ? AND " + selection;
        } else {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        }

        // Rows are sorted newest modified first, so the leading row is the most recent image in
        // that bucket.
        Cursor cursor = this.query(this.mediaUri, projection, selection, new String[]{bucketId},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");

        return readFirst(cursor);
    }

    /**
     * Uses the same bucket filter as queryByBucket but returns a list of rows with every column,
     * because the projection passed down is null.
     */
    public List<ImageInfo> queryPage(String bucketId, int page, int pageSize, String selection) {
        if (StringUtils.isEmpty(bucketId)) {
            return null;
        }
        if (!TextUtils.isEmpty(selection)) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ? AND " + selection;
        } else {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        }

        // Above Q, paging goes through queryListPaged with separate size and page arguments. On Q
        // and earlier, limit and offset are appended to the sort order string, so pageSize 20 and
        // page 40 give "date_modified desc limit 20 offset 40".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return queryListPaged(null,
                    selection,
                    new String[]{bucketId},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc",
                    pageSize,
                    page);
        } else {
            return queryList(null,
                    selection,
                    new String[]{bucketId},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc limit " + pageSize + " offset " + page);
        }
    }

    /**
     * Changes the URI used by every later query and by the item URIs built in fromCursor. true
     * picks internal storage and false picks external storage.
     */
    public void selectStorage(boolean internal) {
        if (internal) {
            setMediaUri(internalUri);
        } else {
            setMediaUri(externalUri);
        }
    }
}
