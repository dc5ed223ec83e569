/*
 * Holds one radio station as eight strings and adapts it to the playlist library and to Android
 * parceling. Fields are filled through setters, from a JSON object by converJsonToObject, or from
 * a Parcel; writeToParcel and the Parcel constructor use the same field order, which must stay
 * matched. The IPlaylistItem methods map the station onto media terms: the stream url is the media
 * url, the image url serves as thumbnail and artwork, the name is the title, and the first two
 * categories stand for album and artist. A static list shared across the process holds stations
 * for other code.
 */
package com.free.radiofm.live.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StationModel implements IPlaylistItem, Parcelable {

    private String categorie1;
    private String categorie2;
    private String categorie3;
    private String id_interne;
    private String nom;
    private String url;
    private String url_image;
    private String favourite;

    /**
     * Static, so one list is shared by every instance; setListChanel replaces it for all callers
     * even though it is an instance method.
     */
    public static List<StationModel> listChanel = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side moves
     * values into the wrong fields.
     */
    protected StationModel(Parcel in) {
        categorie1 = in.readString();
        categorie2 = in.readString();
        categorie3 = in.readString();
        id_interne = in.readString();
        nom = in.readString();
        url = in.readString();
        url_image = in.readString();
        favourite = in.readString();
    }

    public StationModel() {
    }

    /**
     * Required by Parcelable so Android can rebuild stations, and arrays of them, from a Parcel.
     */
    public static final Creator<StationModel> CREATOR = new Creator<StationModel>() {
        @Override
        public StationModel createFromParcel(Parcel in) {
            return new StationModel(in);
        }

        @Override
        public StationModel[] newArray(int size) {
            return new StationModel[size];
        }
    };

    public String getCategorie1() {
        return categorie1;
    }

    public void setCategorie1(String categorie1) {
        this.categorie1 = categorie1;
    }

    public String getCategorie2() {
        return categorie2;
    }

    public void setCategorie2(String categorie2) {
        this.categorie2 = categorie2;
    }

    public String getCategorie3() {
        return categorie3;
    }

    public void setCategorie3(String categorie3) {
        this.categorie3 = categorie3;
    }

    public String getId_interne() {
        return id_interne;
    }

    public void setId_interne(String id_interne) {
        this.id_interne = id_interne;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    /**
     * Missing keys become empty strings through optString, except FAVOURITE, which becomes -1 and
     * so is not matched by the favourite query; a null object leaves all fields unchanged.
     */
    public void converJsonToObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.categorie1 = jsonObject.optString("CATEGORIE1");
            this.categorie2 = jsonObject.optString("CATEGORIE2");
            this.categorie3 = jsonObject.optString("CATEGORIE3");
            this.id_interne = jsonObject.optString("ID_INTERNE");
            this.nom = jsonObject.optString("NOM");
            this.url = jsonObject.optString("URL");
            this.url_image = jsonObject.optString("URL_IMAGE");
            this.favourite = jsonObject.optString("FAVOURITE", "-1");
        }

    }

    /**
     * Every station reports 0 here and as its playlist id, so ids cannot tell stations apart; the
     * internal id does that in the database.
     */
    @Override
    public long getId() {
        return 0;
    }

    @Override
    public long getPlaylistId() {
        return 0;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public String getMediaUrl() {
        return url;
    }

    @Override
    public String getDownloadedMediaUri() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return url_image;
    }

    @Override
    public String getArtworkUrl() {
        return url_image;
    }

    @Override
    public String getTitle() {
        return nom;
    }

    /**
     * Album and artist carry the first and second category, so a player showing them shows
     * categories; categorie3 is not exposed this way.
     */
    @Override
    public String getAlbum() {
        return categorie1;
    }

    @Override
    public String getArtist() {
        return categorie2;
    }

    public static List<StationModel> getListChanel() {
        return listChanel;
    }

    public void setListChanel(ArrayList<StationModel> listChanel) {
        StationModel.listChanel = listChanel;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categorie1);
        dest.writeString(categorie2);
        dest.writeString(categorie3);
        dest.writeString(id_interne);
        dest.writeString(nom);
        dest.writeString(url);
        dest.writeString(url_image);
        dest.writeString(favourite);
    }
}
