<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Sports</title>
<link>https://news.google.com/news</link>
<description>Stand-in news feed: Sports</description>
<item>
<title>Arena fans get faster stadium Wi-Fi - Sports Wire</title>
<link>https://news.example/s/1</link>
<pubDate>Thu, 01 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Upgraded access points cover every seat.&lt;/td&gt;</description>
</item>
<item>
<title>Marathon tracks runners over city hotspots - Run World</title>
<link>https://news.example/s/2</link>
<pubDate>Fri, 02 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Live splits through public Wi-Fi.&lt;/td&gt;</description>
</item>
<item>
<title>Club launches match-day app - Goal Post</title>
<link>https://news.example/s/3</link>
<pubDate>Sat, 03 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Replays on the stadium network.&lt;/td&gt;</description>
</item>
</channel>
</rss>
