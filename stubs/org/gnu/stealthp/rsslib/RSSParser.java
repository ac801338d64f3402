/*
 * Stand-in for RSSLib4J's RSSParser (org.gnu.stealthp.rsslib), which no registry serves: reads the feed
 * at a URL and runs it through the JDK's SAX parser into an RSSHandler.
 */
package org.gnu.stealthp.rsslib;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

public class RSSParser {

    private RSSParser() {
    }

    public static void parseXmlFile(URL url, RSSHandler handler, boolean validate) throws RSSException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(validate);
            InputStream in = url.openStream();
            try {
                factory.newSAXParser().parse(in, handler);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RSSException(e.toString());
        }
    }
}
