package media;

/** A MediaStore video; {@link #duration} is in milliseconds. */
public class VideoInfo extends MediaInfo {
    public long duration;
}
