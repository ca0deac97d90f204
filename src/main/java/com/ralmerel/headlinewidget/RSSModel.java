package com.ralmerel.headlinewidget;

import java.util.ArrayList;

/**
 * The items of one feed as parallel lists: index i in each list belongs to item i. The rows show
 * no publication date, so pubDates is not kept.
 */
public class RSSModel {

    /**
     * The lists are stored as passed, not copied. Every list must be at least as long as titles,
     * because size() counts titles only.
     */
    private final ArrayList<String> titles, descriptions, photoThumbnails, photoContents, links;

    public RSSModel(ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<String> photoThumbnails,
                    ArrayList<String> photoContents, ArrayList<String> links, ArrayList<String> pubDates) {
        this.titles = titles;
        this.descriptions = descriptions;
        this.photoThumbnails = photoThumbnails;
        this.photoContents = photoContents;
        this.links = links;
    }

    public int size() {
        // If another list is shorter, its getter throws IndexOutOfBoundsException.
        return titles.size();
    }

    public String getTitle(int i) {
        return titles.get(i);
    }

    public String getDescription(int i) {
        return descriptions.get(i);
    }

    public String getLink(int i) {
        return links.get(i);
    }

    /** The item's picture: media:thumbnail, else media:content, else "". */
    public String getPhotoUrl(int i) {
        // A thumbnail of "" falls back to the content picture. Example: thumbnail "" and content
        // "p.jpg" give "p.jpg". A null thumbnail throws NullPointerException.
        return photoThumbnails.get(i).equals("") ? photoContents.get(i) : photoThumbnails.get(i);
    }
}
