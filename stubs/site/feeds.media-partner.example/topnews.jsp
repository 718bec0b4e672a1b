<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0"><channel><title>Top news</title>
<item>
  <link>http://www.wellness-portal.example/fitness/walking.html</link>
  <title>Walking every day adds years to life</title>
</item>
<item><title>Ten foods for strong bones</title></item>
</channel></rss>
