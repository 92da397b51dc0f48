package app.video.media.core.player;

import java.util.LinkedHashMap;

/**
 * What a player plays: its URLs (a path or a network address) in order, the index of the one in
 * use, and the title shown above the video.
 */
public class VideoDataSource {
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title;
    public int currentUrlIndex;

    public VideoDataSource(String url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
        this.currentUrlIndex = 0;
    }

    /**
     * The URL at currentUrlIndex, or null when there is none.
     */
    public Object getCurrentUrl() {
        int index = 0;
        for (Object url : urlsMap.values()) {
            if (index++ == currentUrlIndex) {
                return url;
            }
        }
        return null;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && urlsMap.containsValue(url);
    }
}
