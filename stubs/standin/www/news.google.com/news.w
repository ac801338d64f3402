<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>World</title>
<link>https://news.google.com/news</link>
<description>Stand-in news feed: World</description>
<item>
<title>Island nation opens free national Wi-Fi - World Report</title>
<link>https://news.example/w/1</link>
<pubDate>Thu, 01 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Every town square gets a hotspot.&lt;/td&gt;</description>
</item>
<item>
<title>Airports compare their free internet - Global Traveller</title>
<link>https://news.example/w/2</link>
<pubDate>Fri, 02 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;A ranking of airport Wi-Fi.&lt;/td&gt;</description>
</item>
<item>
<title>Border towns share a wireless network - Globe Daily</title>
<link>https://news.example/w/3</link>
<pubDate>Sat, 03 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Two towns join their hotspots.&lt;/td&gt;</description>
</item>
</channel>
</rss>
