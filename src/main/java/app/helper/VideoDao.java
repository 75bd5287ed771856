/*
 * Reads video rows from Android's MediaStore into VideoInfo objects and sorts them into folder
 * buckets described by BucketInfo. selectStorage fixes the content URI once, at construction, and
 * all queries depend on it, as do the item URIs built in fromCursor. queryBuckets uses a GROUP BY
 * query below Android 10 (Q) and a tally held in memory per bucket id from Q on. queryByBucket and
 * queryPage restrict rows to one bucket, sorted newest modified first.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lc.BaseMediaDao;
import media.BucketBuilder;
import media.BucketInfo;
import media.VideoInfo;
import nc.DateUtils;
import nc.StringUtils;

public class VideoDao extends BaseMediaDao<VideoInfo> {
    private final static Uri externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri internalUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;

    /**
     * Base columns for reading single items. The static block grows this from 8 to 10 entries by
     * adding width and height, both of which fromCursor requires.
     */
    private static String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED};

    static {
        // This must run before any query uses projection, because fromCursor throws from
        // getColumnIndexOrThrow when WIDTH or HEIGHT is missing.
        String[] project2 = new String[projection.length + 2];
        System.arraycopy(projection, 0, project2, 0, projection.length);
        project2[projection.length] = MediaStore.Images.Media.WIDTH;
        project2[projection.length + 1] = MediaStore.Images.Media.HEIGHT;

        projection = project2;
    }



    /**
     * "total" counts the rows in each bucket group and is read by name in buildBucket. DATA
     * provides one member's path, from which the folder is cut.
     */
    private final static String[] bucketProjection=new String[]{
            MediaStore.Video.Media.DATA,
            "COUNT(_data) AS total ",
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME

    };

    /**
     * The flag is forwarded unchanged to selectStorage, so true selects the internal video URI.
     */
    public VideoDao(Context context, boolean externalOrNot) {
        super(context);

        selectStorage(externalOrNot);

    }

    /**
     * Returns null for a row with empty DATA, and queryBucketsByGroup then drops it. Otherwise the
     * folder path is DATA minus its final segment.
     */
    private BucketInfo buildBucket(Cursor cursor) {
        BucketInfo bucketInfo = new BucketInfo();

        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        // "/sdcard/Movies/clip.mp4" gives "/sdcard/Movies". A path without any slash is kept
        // whole.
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
        // Both flags follow whether the folder is on disk at the time of the call.
        if (lastFile.exists()) {
            bucketInfo.exists = true;
            bucketInfo.available = true;
        } else {
            bucketInfo.exists = false;
            bucketInfo.available = false;
        }
        // An empty bucket display name is replaced with the last segment of the folder path.
        if (StringUtils.isEmpty(bucketInfo.name)) {
            bucketInfo.name = StringUtils.getFileName(bucketInfo.path);
        }
        return bucketInfo;
    }
    @Override
    public VideoInfo fromCursor(Cursor cursor) {
        VideoInfo videoInfo = new VideoInfo();

        videoInfo.id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        videoInfo.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        videoInfo.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // Integer.valueOf throws on an id that is not a number within int range. The exception is
        // printed, uri stays unset, and reading of the row continues.
        try {
            Uri contentUri = ContentUris.withAppendedId(this.mediaUri, Integer.valueOf(videoInfo.id));
            videoInfo.uri = contentUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
        // MediaStore reports these as seconds; they are stored as milliseconds.
        videoInfo.dateModified = DateUtils.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)));
        videoInfo.dateAdded = DateUtils.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)));
        // Duration is copied exactly as the provider returns it, with no unit conversion.
        videoInfo.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        // getColumnIndex returns -1 when the MIME type column is missing. In that case mimeType is
        // left unset instead of throwing.
        int mimeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
        if (mimeIndex > -1) {
            videoInfo.mimeType = cursor.getString(mimeIndex);
        }

        // Null DATA becomes "", which never exists as a file. Such rows are marked missing and
        // keep their recorded size.
        videoInfo.path = videoInfo.path == null ? "" : videoInfo.path;
        File lastFile = new File(videoInfo.path);
        if (lastFile.exists()) {
            videoInfo.exists = true;
            videoInfo.available = true;
            // A file gets its size from its on-disk length only when it is present and its
            // recorded size is zero or less.
            if (videoInfo.size <= 0) {
                videoInfo.size = lastFile.length();
            }
        } else {
            videoInfo.exists = false;
            videoInfo.available = false;
        }

        // Width and height values that are null or not numeric become 0 rather than failing the
        // row.
        String imageWidth = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
        String imageHeight = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));

        videoInfo.width = StringUtils.isNumeric(imageWidth) ? Long.valueOf(imageWidth) : 0;
        videoInfo.height = StringUtils.isNumeric(imageHeight) ? Long.valueOf(imageHeight) : 0;

        return videoInfo;
    }


    /**
     * queryBucketsByPath reads RELATIVE_PATH, which exists only from Android 10 (Q), so older
     * releases use the grouped query instead.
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
            // With no extra selection, this yields "_size>-1) GROUP BY (bucket_id". After the
            // query wraps it in parentheses, this reads as WHERE (_size>-1) GROUP BY (bucket_id).
            selection = "_size>-1 AND " + selection + ") GROUP BY (bucket_id";
        } else {
            selection = "_size>-1) GROUP BY (bucket_id";
        }

        Cursor cursor = null;
        // If the provider rejects the grouped selection, it throws here. The exception is printed
        // and the method returns null through the check below.
        try {
            cursor = this.query(this.mediaUri,
                    bucketProjection,
                    selection,
                    null,
                    MediaStore.Video.Media.DATE_MODIFIED + " desc");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (cursor == null)
            return null;

        List<BucketInfo> bucketInfoList = new ArrayList<BucketInfo>();
        // Buckets are appended in cursor order, newest modified first, and rows with an empty path
        // are skipped.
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
     * Tallies videos per bucket in memory over every column of the rows with _size > 0. Each
     * bucket's path and name come from the first row seen, which is the most recently modified
     * one.
     */
    public List<BucketInfo> queryBucketsByPath(String selection) {
        if (!TextUtils.isEmpty(selection)) {
            selection = "_size>0 AND " + selection;
        } else {
            selection = "_size>0";
        }

        Cursor cursor = this.query(this.mediaUri,
                null,
                selection,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor == null)
            return null;
        SparseArray<BucketBuilder> bucketMaps = new SparseArray<>();

        while (cursor.moveToNext()) {
            int bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));

            // The first row for a bucket id creates its builder. A RELATIVE_PATH of
            // "Movies/Trips/" gives the name "Trips", and the path is the folder holding that
            // row's DATA file.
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
            // This runs for every row, so each bucket's count equals the number of its rows.
            bucketBuilder.increment();
        }

        this.closeCursor(cursor);

        List<BucketInfo> bucketInfoList = new ArrayList<BucketInfo>();
        // SparseArray iterates in ascending key order, so buckets are listed by id rather than by
        // date.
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
     * An empty bucket id returns null without querying. Otherwise the id is bound to the
     * placeholder and any caller selection is joined on with AND.
     */
    public VideoInfo queryByBucket(String bucketId, String selection) {
        if (StringUtils.isEmpty(bucketId)) {
            return null;
        }

        if (!TextUtils.isEmpty(selection)) {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ? AND " + selection;
        } else {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        }

        // Rows are sorted newest modified first, so the first row is the most recent video in the
        // bucket.
        Cursor cursor = this.query(this.mediaUri, projection, selection, new String[]{bucketId},
                MediaStore.Video.Media.DATE_MODIFIED + " desc");

        return readFirst(cursor);
    }

    /**
     * Returns one page of a bucket's videos with every column, because the projection passed down
     * is null.
     */
    public List<VideoInfo> queryPage(String bucketId, int page, int pageSize, String selection) {
        if (StringUtils.isEmpty(bucketId)) {
            return null;
        }

        if (!TextUtils.isEmpty(selection)) {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ? AND " + selection;
        } else {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        }

        // Above Q, queryListPaged takes pageSize and page separately. Otherwise limit and offset
        // are appended to the sort order, so pageSize 10 and page 30 give "date_modified desc
        // limit 10 offset 30".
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
                    MediaStore.Video.Media.DATE_MODIFIED + " desc limit " + pageSize + " offset " + page);
        }
    }

    /**
     * Sets the URI for all later queries and item URIs. true means internal storage and false
     * means external storage.
     */
    public void selectStorage(boolean internal) {
        if (internal) {
            setMediaUri(internalUri);
        } else {
            setMediaUri(externalUri);
        }
    }
}
