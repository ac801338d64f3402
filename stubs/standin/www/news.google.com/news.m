<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Health</title>
<link>https://news.google.com/news</link>
<description>Stand-in news feed: Health</description>
<item>
<title>Clinics offer patients free Wi-Fi - Health Post</title>
<link>https://news.example/m/1</link>
<pubDate>Thu, 01 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Waiting rooms get connected.&lt;/td&gt;</description>
</item>
<item>
<title>Doctors use video calls in rural towns - Care Weekly</title>
<link>https://news.example/m/2</link>
<pubDate>Fri, 02 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Remote visits over local hotspots.&lt;/td&gt;</description>
</item>
<item>
<title>Screen breaks help sleep, study says - Well Being</title>
<link>https://news.example/m/3</link>
<pubDate>Sat, 03 Feb 2018 10:00:00 GMT</pubDate>
<description>&lt;td class="j"&gt;Turning off devices at night helps.&lt;/td&gt;</description>
</item>
</channel>
</rss>
