// Part of the stand-in backend: draws an image captcha (digits as seven-segment bars, no fonts needed) as a base64 PNG.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class Captcha {
    // Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle.
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private Captcha() {
    }

    static String png(String digits) {
        int w = 28 * digits.length() + 12;
        BufferedImage img = new BufferedImage(w, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, w, 48);
        g.setColor(new Color(0x1F2D3D));
        for (int i = 0; i < digits.length(); i++) {
            int bits = SEGMENTS[digits.charAt(i) - '0'];
            int x = 8 + i * 28;
            int y = 6 + (i % 2) * 3;
            int[][] bars = {{x + 3, y, 14, 3}, {x + 17, y + 3, 3, 15}, {x + 17, y + 19, 3, 15}, {x + 3, y + 34, 14, 3},
                    {x, y + 19, 3, 15}, {x, y + 3, 3, 15}, {x + 3, y + 17, 14, 3}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
