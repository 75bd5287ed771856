package media;

/** Counts the items of one bucket while a MediaStore cursor is walked. */
public class BucketBuilder {
    private final String id;
    private final String path;
    private final String name;
    private int count;

    public BucketBuilder(String id, String path, int count, String name) {
        this.id = id;
        this.path = path;
        this.count = count;
        this.name = name;
    }

    public void increment() {
        count++;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
