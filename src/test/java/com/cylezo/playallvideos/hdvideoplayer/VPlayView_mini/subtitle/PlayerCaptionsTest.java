/*
 * Checks that CaptionsView.parseCaptions reads a SubRip temp file into a TreeMap of captions keyed
 * by start time in milliseconds.
 */
package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.subtitle;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a SubRip file is read into captions. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCaptionsTest {
    @Test
    public void subRipWithWindowsLinesBomHoursAndTwoLineTexts() throws Exception {
        File srt = File.createTempFile("cap", ".srt");
        // The input has a byte order mark, CRLF line ends, a two-line cue, a block with no time
        // line, and a cue that uses '.' before the milliseconds and has extra text after its end
        // time.
        Files.write(srt.toPath(), ("\uFEFF1\r\n00:00:01,500 --> 00:00:03,000\r\nOne\r\nTwo\r\n\r\n"
                + "2\r\nbroken line\r\n\r\n3\r\n01:02:03.004 --> 01:02:04.000 X1:0\r\nLate\r\n").getBytes("UTF-8"));
        TreeMap<Long, CaptionsView.Caption> captions = new CaptionsView(RuntimeEnvironment.getApplication()).parseCaptions(srt.getPath());
        // The block without times is dropped, leaving two cues; 01:02:03.004 is 3600000 + 120000 +
        // 3000 + 4 = 3723004 ms.
        assertEquals(2, captions.size());
        assertEquals(3000, captions.get(1500L).end);
        assertEquals("One\nTwo", captions.get(1500L).text);
        assertEquals("Late", captions.get(3723004L).text);
    }
}
