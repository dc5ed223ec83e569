/*
 * Checks StationModel in three ways: the defaults it fills in when reading JSON, how its
 * playlist-item getters map to its fields, the static list shared by all instances, and that a
 * Parcel round trip keeps every field.
 */
package com.free.radiofm.live.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StationModelTest {

    private static StationModel fromJson(String json) throws Exception {
        StationModel station = new StationModel();
        station.converJsonToObject(new JSONObject(json));
        return station;
    }

    @Test
    public void jsonGivesDefaultsForMissingFields() throws Exception {
        StationModel station = fromJson("{\"ID_INTERNE\":\"x1\",\"NOM\":\"Radio X\"}");
        // A missing FAVOURITE gives "-1" and a missing URL gives an empty string, not null.
        assertEquals("-1", station.getFavourite());
        assertEquals("", station.getUrl());
        assertEquals("Radio X", station.getNom());
        assertEquals("1", fromJson("{\"FAVOURITE\":\"1\"}").getFavourite());
    }

    @Test
    public void servesAsPlaylistItemAndSharedList() throws Exception {
        StationModel station = fromJson("{\"CATEGORIE1\":\"Jazz\",\"CATEGORIE2\":\"Smooth\","
                + "\"NOM\":\"Radio X\",\"URL\":\"https://s.example.com/x\",\"URL_IMAGE\":\"https://l.example.com/x\"}");
        // The mapping shown here: the media URL is URL, the title is NOM, the album is CATEGORIE1
        // and the artist is CATEGORIE2. Both the artwork and the thumbnail are URL_IMAGE.
        assertEquals("https://s.example.com/x Radio X Jazz Smooth https://l.example.com/x https://l.example.com/x",
                String.join(" ", station.getMediaUrl(), station.getTitle(), station.getAlbum(),
                        station.getArtist(), station.getArtworkUrl(), station.getThumbnailUrl()));

        ArrayList<StationModel> list = new ArrayList<>();
        list.add(station);
        // The list is set through a throwaway instance but read through the static getter, and it
        // is the same list object. It is therefore shared by all instances.
        new StationModel().setListChanel(list);
        assertSame(station, StationModel.getListChanel().get(0));
    }

    @Test
    public void parcelRoundTripKeepsEveryField() throws Exception {
        StationModel station = fromJson("{\"CATEGORIE1\":\"a\",\"CATEGORIE2\":\"b\",\"CATEGORIE3\":\"c\","
                + "\"ID_INTERNE\":\"d\",\"NOM\":\"e\",\"URL\":\"f\",\"URL_IMAGE\":\"g\",\"FAVOURITE\":\"1\"}");
        Parcel parcel = Parcel.obtain();
        station.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading; otherwise createFromParcel
        // would start reading at the end of the written data.
        parcel.setDataPosition(0);
        StationModel back = StationModel.CREATOR.createFromParcel(parcel);
        // Eight distinct values make any mismatch between the write order and the read order show
        // up.
        assertEquals("a b c d e f g 1", String.join(" ", back.getCategorie1(), back.getCategorie2(),
                back.getCategorie3(), back.getId_interne(), back.getNom(), back.getUrl(),
                back.getUrl_image(), back.getFavourite()));
    }
}
