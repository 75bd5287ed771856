package media;

import android.net.Uri;

/**
 * One MediaStore item (picture or video) as read by the gallery DAOs. Dates are in milliseconds.
 */
public class MediaInfo {
    public String id;
    public String name;
    public String path;
    public Uri uri;
    public long size;
    public String mimeType;
    public long dateModified;
    public long dateAdded;
    public boolean exists;
    public boolean available;
    public long width;
    public long height;

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
