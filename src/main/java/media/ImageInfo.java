package media;

/** A MediaStore picture. */
public class ImageInfo extends MediaInfo {
}
