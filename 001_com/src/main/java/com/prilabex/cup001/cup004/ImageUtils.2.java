package com.prilabex.cup001.cup004;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageUtils {

    /**
     * Returns the same instance when the type already matches, so callers must not assume they got
     * a copy. Otherwise pixels are copied one at a time, and the constructor rejects TYPE_CUSTOM
     * as the target type.
     */
    public static BufferedImage convertType(BufferedImage source, int type) {
        if (source.getType() == type) {
            return source;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        final BufferedImage result = new BufferedImage(width, height, type);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.setRGB(x, y, source.getRGB(x, y));
            }
        }
        return result;
    }

    /**
     * Produces a black-and-white image by error diffusion, with weights 7/16, 3/16, 5/16 and 1/16
     * as in Floyd-Steinberg. A zero width or height makes the average at the threshold step divide
     * by zero and throw ArithmeticException.
     */
    public static BufferedImage toDitheredBinary(BufferedImage source) {
        final BufferedImage result = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Convert to BW
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int[] src = source.getRGB(0, 0, width, height, null, 0, width);
        final int[] dest = new int[width * height];
        int idx = 0;
        int lum = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, idx++) {
                final int rgb = src[idx];
                // Assume old tv standard
                final int sum = (int) (0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff));
                lum += sum;
                // src now holds luma instead of ARGB. The second pass reads it and adds diffused
                // error to it in place.
                src[idx] = sum;
            }
        }
        // The threshold is half the mean luma. Example: a mean of 200 gives 100, so most mid-tones
        // become white.
        int thr = (lum / (width * height)) / 2;
        idx = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, idx++) {
                final int val = src[idx];
                int out = 0;
                if (val >= thr) {
                    out = 255;
                }
                // Packs an opaque pixel with the same value in R, G and B.
                dest[idx] = out | (out << 8) | (out << 16) | 0xff000000;
                // Example: val 180 becomes white, so err = -75 and the right neighbour gets -75 *
                // 7 / 16 = -32, because integer division truncates toward zero.
                int err = val - out;
                // Only unvisited pixels (to the right and on the next row) receive error. Shares
                // that would fall past an edge are dropped.
                if (x < width - 1) {
                    src[idx + 1] += (err * 7 / 16);
                }
                if (x > 0 && y < height - 1) {
                    src[idx - 1 + width] += (err * 3 / 16);
                }
                if (y < height - 1) {
                    src[idx + width] += (err * 5 / 16);
                }
                if (x < width - 1 && y < height - 1) {
                    src[idx + width + 1] += (err / 16);
                }
            }
        }
        result.setRGB(0, 0, width, height, dest, 0, width);
        return result;
    }

    /**
     * The output is always TYPE_INT_RGB, so any source alpha is lost.
     */
    public static BufferedImage toGrayscale(BufferedImage source) {
        final BufferedImage result = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Convert to gray
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int[] src = source.getRGB(0, 0, width, height, null, 0, width);
        final int[] dest = new int[width * height];
        int idx = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, idx++) {
                final int rgb = src[idx];
                // Assume old tv standard
                final int sum = (int) (0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff));
                dest[idx] = sum | (sum << 8) | (sum << 16) | 0xff000000;
            }
        }
        result.setRGB(0, 0, width, height, dest, 0, width);
        return result;
    }

    /**
     * The target starts black and has no alpha, so transparent parts of the source come out black.
     */
    public static BufferedImage resize(BufferedImage source, int width, int height) {
        final BufferedImage dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = dest.createGraphics();
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return dest;
    }


    /**
     * Keeps the source type. Sources reporting TYPE_CUSTOM make the constructor throw
     * IllegalArgumentException.
     */
    public static BufferedImage copy(BufferedImage source) {
        final int type = source.getType();
        final int width = source.getWidth();
        final int height = source.getHeight();
        final BufferedImage result = new BufferedImage(width, height, type);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.setRGB(x, y, source.getRGB(x, y));
            }
        }
        return result;
    }
}
