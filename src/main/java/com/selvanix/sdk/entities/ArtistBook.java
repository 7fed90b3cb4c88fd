package com.selvanix.sdk.entities;

import java.util.List;

/** One page of the artists of a region. */
public class ArtistBook {
    private int total;
    private boolean more;
    private List<OnlineArtist> artists;

    public int getTotal() {
        return total;
    }

    public List<OnlineArtist> getArtists() {
        return artists;
    }

    public boolean isMore() {
        return more;
    }
}
