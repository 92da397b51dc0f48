/*
 * Checks ConcreteRecord storage through TableRegistry and QueryBuilder. Chained where clauses are
 * joined with AND, and their values become bound string arguments. A save gives the record an id,
 * and a second save of the same object updates that row. Lookups by file name work for names that
 * hold quotes.
 */
package d.e.a.a.query;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.core.base.query.TableRegistry;
import d.e.a.a.player.subtitle.ConcreteRecord;
import d.e.a.a.query.builder.QueryBuilder;
import d.e.a.a.query.builder.SelectStatement;

/** The records the player keeps (a subtitle per video file name) in the app's SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class PlayerQueryTest {
    /**
     * Returns null when no row matches, as the first lookup below shows.
     */
    private static ConcreteRecord find(String name) {
        return new QueryBuilder(ConcreteRecord.class, new SelectStatement()).where("movie_file_name = ?", name).build();
    }

    @Test
    public void recordIsSavedFoundByParameterAndUpdatedInPlace() {
        TableRegistry.initialize(RuntimeEnvironment.getApplication());
        QueryBuilder query = new QueryBuilder(ConcreteRecord.class, new SelectStatement()).where("movie_file_name = ?", "a").where("id = ?", 3);
        assertEquals("SELECT * FROM ConcreteRecord WHERE movie_file_name = ? AND id = ?", query.toSql());
        // The int 3 comes back as the string "3".
        assertArrayEquals(new String[] {"a", "3"}, query.getArguments());
        assertNull(find("it's.mp4"));
        ConcreteRecord record = new ConcreteRecord();
        record.movie_file_name = "it's.mp4";
        record.subtitle_path = "/s/1.srt";
        record.save();
        assertNotNull(record.id);
        // A quote-laden name finds no row, so the value is bound as an argument rather than
        // spliced into the SQL.
        assertNull(find("x' OR '1'='1"));
        record.subtitle_path = "/s/2.srt";
        record.save();
        ConcreteRecord found = find("it's.mp4");
        assertEquals(record.id, found.id);
        assertEquals("/s/2.srt", found.subtitle_path);
        assertEquals(record, found);
    }
}
