/*
 * Stand-in for RSSLib4J's RSSChannel (org.gnu.stealthp.rsslib), which no registry serves: the <channel>
 * of an RSS 2.0 feed with its items in feed order.
 */
package org.gnu.stealthp.rsslib;

import java.util.ArrayList;
import java.util.List;

public class RSSChannel {

    final List<RSSItem> items = new ArrayList<RSSItem>();

    public List<RSSItem> getItems() {
        return items;
    }
}
