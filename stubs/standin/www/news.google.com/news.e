<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Entertainment</title>
<link>https://news.google.com/news</link>
<description>Stand-in news feed: Entertainment</description>
<item>
<title>Festival streams every stage live - Show Guide</title>
<link>https://news.example/e/1</link>
<pubDate>Thu, 01 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Fans watch from the campsite.&lt;/td&gt;</description>
</item>
<item>
<title>Cinema adds seat-side charging - Film Beat</title>
<link>https://news.example/e/2</link>
<pubDate>Fri, 02 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Moviegoers can charge and connect.&lt;/td&gt;</description>
</item>
<item>
<title>Game studio tests cloud play on trains - Play Zone</title>
<link>https://news.example/e/3</link>
<pubDate>Sat, 03 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Cloud games on the commute.&lt;/td&gt;</description>
</item>
</channel>
</rss>
