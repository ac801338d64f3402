<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Business</title>
<link>https://news.google.com/news</link>
<description>Stand-in news feed: Business</description>
<item>
<title>Telecoms invest in rural broadband - Market Journal</title>
<link>https://news.example/b/1</link>
<pubDate>Thu, 01 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Operators pledge new rural lines.&lt;/td&gt;</description>
</item>
<item>
<title>Cafes see longer stays with free Wi-Fi - Business Daily</title>
<link>https://news.example/b/2</link>
<pubDate>Fri, 02 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Guests stay and order more.&lt;/td&gt;</description>
</item>
<item>
<title>Chip maker raises router outlook - Finance Now</title>
<link>https://news.example/b/3</link>
<pubDate>Sat, 03 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Demand for home routers grows.&lt;/td&gt;</description>
</item>
</channel>
</rss>
