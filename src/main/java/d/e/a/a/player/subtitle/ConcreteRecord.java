package d.e.a.a.player.subtitle;

import d.e.a.a.query.BaseRecord;

/**
 * A subtitle file remembered for a video file name.
 */
public class ConcreteRecord extends BaseRecord {
    public String movie_file_name;
    public String subtitle_path;
}
