/*
 * Stand-in for RSSLib4J's RSSHandler (org.gnu.stealthp.rsslib), which no registry serves: a SAX handler
 * that gathers an RSS 2.0 channel's items (title, link, description, pubDate).
 */
package org.gnu.stealthp.rsslib;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RSSHandler extends DefaultHandler {

    final RSSChannel channel = new RSSChannel();
    RSSItem item;
    final StringBuilder text = new StringBuilder();

    public RSSChannel getRSSChannel() {
        return channel;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("item".equals(qName)) {
            item = new RSSItem();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        if ("item".equals(qName)) {
            channel.items.add(item);
            item = null;
        } else if ("title".equals(qName)) {
            item.title = value;
        } else if ("link".equals(qName)) {
            item.link = value;
        } else if ("description".equals(qName)) {
            item.description = value;
        } else if ("pubDate".equals(qName)) {
            item.date = value;
        }
        text.setLength(0);
    }
}
