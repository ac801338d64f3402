/*
 * Stand-in for RSSLib4J's RSSException (org.gnu.stealthp.rsslib), which no registry serves: thrown
 * when a feed cannot be read or parsed.
 */
package org.gnu.stealthp.rsslib;

public class RSSException extends Exception {

    public RSSException(String message) {
        super(message);
    }
}
