package com.garrero.actionEvents.preview.RSSFeeds;

/**
 * One item of an RSS feed: its title, link and description as the feed gives them.
 */
public class RssFeedModel {

    public String title;
    public String link;
    public String description;

    public RssFeedModel(String title, String link, String description) {
        this.title = title;
        this.link = link;
        this.description = description;
    }
}
