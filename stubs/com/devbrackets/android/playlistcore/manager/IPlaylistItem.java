package com.devbrackets.android.playlistcore.manager;

/**
 * Stand-in for PlaylistCore's IPlaylistItem, which no registry here serves: only the methods that
 * StationModel overrides, so that a station can be handed to a player as a playlist item.
 */
public interface IPlaylistItem {
    long getId();

    long getPlaylistId();

    int getMediaType();

    String getMediaUrl();

    String getDownloadedMediaUri();

    String getThumbnailUrl();

    String getArtworkUrl();

    String getTitle();

    String getAlbum();

    String getArtist();
}
