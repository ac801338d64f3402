/*
 * Stand-in for RSSLib4J's RSSItem (org.gnu.stealthp.rsslib), which no registry serves: one <item> of
 * an RSS 2.0 channel.
 */
package org.gnu.stealthp.rsslib;

public class RSSItem {

    String title;
    String link;
    String description;
    String date;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    /** The item's pubDate text, as the feed gives it. */
    public String getDate() {
        return date;
    }
}
