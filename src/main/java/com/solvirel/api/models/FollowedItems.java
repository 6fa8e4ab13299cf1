/*
 * Holds two arrays of followed ids, read from the keys podcast_series and publication_user; the
 * arrays are stored and handed back exactly as given.
 */
package com.solvirel.api.models;

import unnamed.Alias;

public class FollowedItems {

    @Alias("podcast_series")
    private int[] podcastIds;

    @Alias("publication_user")
    private int[] publicationUserIds;

    /**
     * Takes publication user ids first and podcast ids second, the reverse of the field order, so
     * swapped arguments compile without error.
     */
    public FollowedItems(int[] publicationUserIds, int[] podcastIds) {
        this.publicationUserIds = publicationUserIds;
        this.podcastIds = podcastIds;
    }

    public int[] getPodcastIds() {
        return podcastIds;
    }

    public int[] getPublicationUsers() {
        return publicationUserIds;
    }

    public FollowedItems() {}
}
