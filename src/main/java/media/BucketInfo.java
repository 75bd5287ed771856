package media;

/** A MediaStore folder (bucket): its id, display name, folder path and item count. */
public class BucketInfo {
    public String bucketId;
    public String name;
    public String path;
    public int count;
    public boolean exists;
    public boolean available;

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }
}
