/*
 * Checks DatabaseHandler on a fresh Robolectric database. It covers the empty check, inserts, the
 * order of fields read back, the favourites filter, status lookup, and the row counts that updates
 * return.
 */
package com.free.radiofm.live.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.free.radiofm.live.models.StationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private static StationModel station(String id_interne, String favourite) {
        StationModel station = new StationModel();
        station.setCategorie1("c1");
        station.setCategorie2("c2");
        station.setCategorie3("c3");
        station.setId_interne(id_interne);
        station.setNom("name " + id_interne);
        station.setUrl("https://stream.example.com/" + id_interne);
        station.setUrl_image("https://logos.example.com/" + id_interne);
        station.setFavourite(favourite);
        return station;
    }

    @Test
    public void storesStationsAndTheirFavouriteFlags() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertFalse(db.hasChannels());
        db.addChannel(station("a", "1"));
        assertTrue(db.hasChannels());
        db.addChannel(station("b", "0"));
        db.addChannel(station("c", "-1"));
        // The same id_interne added twice gives two rows, since nothing here stops duplicates;
        // that is why the total is four.
        db.addChannel(station("c", "-1"));

        StationModel first = (StationModel) db.getAllChannels().get(0);
        // Every field has a distinct value, so a column read into the wrong field would fail the
        // comparison.
        assertEquals("c1 c2 c3 a name a https://stream.example.com/a https://logos.example.com/a 1",
                String.join(" ", first.getCategorie1(), first.getCategorie2(), first.getCategorie3(),
                        first.getId_interne(), first.getNom(), first.getUrl(), first.getUrl_image(),
                        first.getFavourite()));
        assertEquals(4, db.getAllChannels().size());

        List<Object> favourites = db.getChannelFavourite();
        // Only the flag "1" counts as a favourite; "0" and "-1" do not.
        assertEquals(1, favourites.size());
        assertEquals("a", ((StationModel) favourites.get(0)).getId_interne());

        // An unknown id gives null, and MainActivity's "1".equals check treats null as not a
        // favourite.
        assertNull(db.getStatusChannel("unknown"));
        assertEquals("0", db.getStatusChannel("b"));
        assertEquals(0, db.updateFavourite("1", "unknown"));
        // updateFavourite returns the number of rows changed: 0 for an unknown id and 2 for the
        // duplicated "c". Both of those rows then count as favourites, which makes three.
        assertEquals(2, db.updateFavourite("1", "c"));
        assertEquals("1", db.getStatusChannel("c"));
        assertEquals(3, db.getChannelFavourite().size());
    }
}
