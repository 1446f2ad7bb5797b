package com.tv.xtreamonline.host;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/*
 * Stand-in for YouTube's thumbnails (img.youtube.com/vi/<key>/<name>.jpg): a small 16:9 JPEG in a
 * colour taken from the video key; other paths answer 404.
 */
final class YouTubeImages {
    static void thumbnail(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        if (p.length != 4 || !p[1].equals("vi") || !p[3].endsWith(".jpg")) {
            StubServer.send(ex, 404, StubServer.TEXT, "Not Found");
            return;
        }
        // Every thumbnail is a flat 64 by 36 colour, whatever the name, unlike YouTube's frames
        // taken from the video.
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = p[2].hashCode() | 0x404040;
        for (int y = 0; y < 36; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        StubServer.send(ex, 200, "image/jpeg", out.toByteArray());
    }
}
