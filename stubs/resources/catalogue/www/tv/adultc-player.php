<!DOCTYPE html>
<!-- Stand-in channel page of the catalogue API stand-in, in the shape PhpIframeExtractor reads. -->
<html><body>
<script>new Player({id:"player", file:"{base}/media/live.m3u8?via=adultc"});</script>
</body></html>
