package com.prilabex.cup001.cup004;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Scales, converts and rotates an image, then turns it into bytes through ImageUtils.
 */
public class ImageEncoder {
  
    public int width;
    public int height;
  
    public ImageEncoder() {
      this.width  = 0;
      this.height = 0;
    }

    public byte[] encodeImage( File file, int width, int height,
                              int rotation, int[] cozy )
        throws Exception {
      BufferedImage image = ImageUtils.fillTransparent(file, Color.WHITE );
      return encodeImage( image, width, height, rotation, cozy );
    }

    public byte[] encodeImage( byte[] buffer, int width, int height,
                              int rotation, int[] cozy )
        throws Exception {
      ByteArrayInputStream in = new ByteArrayInputStream(buffer);
      // ImageIO.read decodes any format that has a registered reader and returns null when no
      // reader recognises the bytes.
      BufferedImage image = ImageIO.read(in);
      BufferedImage newimage = ImageUtils.fillTransparent( image, Color.WHITE );
      return encodeImage( newimage, width, height, rotation, cozy );
    }

    public byte[] encodeImage( BufferedImage image, int width, int height,
                              int rotation, int[] cozy )
        throws Exception {
      ByteChunkBuffer data = new ByteChunkBuffer();

      // th1 and th2 are the source width and height in pixels.
      int th1 = image.getWidth();
      int th2 = image.getHeight();

      // -11: 保持原尺寸, 否则按给定宽度等比例缩放
      if (width != -11) {
          // Integer division truncates: an 800x600 image at width 384 becomes 384x288, and 100x33
          // at width 64 gives 64*33/100 = 21 rows. The product is an int, so very large sizes can
          // overflow.
          int realHeight = width * th2 / th1;
          // The scaled copy reuses the source's image type.
          BufferedImage bi1 = new BufferedImage(width, realHeight, image.getType());
          Graphics2D g2d = bi1.createGraphics();
          g2d.setRenderingHint
                (RenderingHints.KEY_INTERPOLATION,
                 RenderingHints.VALUE_INTERPOLATION_BILINEAR);
          // Draws the whole source rectangle into the whole target rectangle with bilinear
          // interpolation.
          g2d.drawImage(image, 0, 0, width, realHeight, 0, 0,
                        th1, th2, null);
          g2d.dispose();
          image = bi1;
        }
      
      // cozy receives the size after scaling but before rotation, so after a 90 or 270 degree turn
      // the output width is cozy[1]. An array of any other length is left untouched.
      if ( cozy != null && cozy.length == 2 ) {
        cozy[0] = image.getWidth();
        cozy[1] = image.getHeight();
      }

      BufferedImage bi = ImageUtils.ditherFloydSteinberg(image);

      // 0x0101 turns 90 degrees, 0x0103 turns 180 and 0x0102 turns 270, as defined by rotate; any
      // other value leaves the image unrotated. rotate copies pixels one by one, so the dithered
      // pixels are moved, not resampled.
      if ( rotation == 0x0101 ) {
        bi = rotate(bi, 90);
      } else if ( rotation == 0x0103 ) {
        bi = rotate(bi, 180);
      } else if ( rotation == 0x0102 ) {
        bi = rotate(bi, 270);
      }

      // Alignment and paper width come from BasePrinterService statics, not from parameters.
      data = ImageUtils.toRunLengthCommand( bi, BasePrinterService.align,
    		BasePrinterService.CUSTOM_iPrnPaperWidth);
      return data.toByteArray();
  }
    
  public byte[] encodeImageDefault(File file, int width, int height,
		  int rotation, int[] cozy )
      throws Exception {
	BufferedImage image = ImageUtils.fillTransparent(file, Color.WHITE );
    return encodeImageDefault( image, width, height, rotation, cozy );
  }

  public byte[] encodeImageDefault( byte[] buffer, int width, int height,
                            int rotation, int[] cozy )
      throws Exception {
    ByteArrayInputStream in = new ByteArrayInputStream(buffer);
    BufferedImage image = ImageIO.read(in);
    BufferedImage newimage = ImageUtils.fillTransparent( image, Color.WHITE );
    return encodeImageDefault( newimage, width, height, rotation, cozy );
  }

  /**
   * Follows the same pipeline as encodeImage except the last step, which calls
   * ImageUtils.toRasterCommand with no alignment or paper width.
   */
  public byte[] encodeImageDefault( BufferedImage image, int width, int height,
                            int rotation, int[] cozy )
      throws Exception {
    ByteChunkBuffer data = new ByteChunkBuffer();

    int th1 = image.getWidth();
    int th2 = image.getHeight();

    // -11: 保持原尺寸, 否则按给定宽度等比例缩放
    if (width != -11) {
        // Same truncating scale: for 800x600 at width 384 the result is 384x288.
        int realHeight = width * th2 / th1;
        BufferedImage bi1 = new BufferedImage(width, realHeight, image.getType());
        Graphics2D g2d = bi1.createGraphics();
        g2d.setRenderingHint
              (RenderingHints.KEY_INTERPOLATION,
               RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.drawImage(image, 0, 0, width, realHeight, 0, 0,
                      th1, th2, null);
        g2d.dispose();
        image = bi1;
      }
    
    if ( cozy != null && cozy.length == 2 ) {
      cozy[0] = image.getWidth();
      cozy[1] = image.getHeight();
    }

    BufferedImage bi = ImageUtils.ditherFloydSteinberg(image);

    if ( rotation == 0x0101 ) {
      bi = rotate(bi, 90);
    } else if ( rotation == 0x0103 ) {
      bi = rotate(bi, 180);
    } else if ( rotation == 0x0102 ) {
      bi = rotate(bi, 270);
    }
    
    data = ImageUtils.toRasterCommand( bi);
    return data.toByteArray();
}

  /**
   * Rotates clockwise by 90, 180 or 270 degrees, pixel by pixel, into a new image of the same
   * type; width and height are swapped for 90 and 270. Any other angle returns src itself, and in
   * that case src is not flushed.
   */
  public static BufferedImage rotate(BufferedImage src, int angle) {
    int src_width = src.getWidth();
    int src_height = src.getHeight();
    int dst_width = src_width;
    int dst_height = src_height;
    BufferedImage dest;

    if (angle == 90 || angle == 270) {
      dest = new BufferedImage(src_height, src_width, src.getType());
      dst_width = src_height;
      dst_height = src_width;
    }
    else if (angle == 180) {
      dest = new BufferedImage(src_width, src_height, src.getType());
    }
    else {
      return src;
    }

    if (angle == 90) {
      for (int i = 0; i < src_width; i++) {
        for (int j = 0; j < src_height; j++) {
          // For 90 degrees, source (i, j) goes to (src_height - j - 1, i): in a 3x2 image the
          // top-left pixel lands at (1, 0), the top-right corner.
          dest.setRGB(dst_width - j - 1, i, src.getRGB(i, j));
        }
      }
    }

    if (angle == 180) {
      for (int i = 0; i < src_width; i++) {
        for (int j = 0; j < src_height; j++) {
          dest.setRGB(src_width - i - 1, src_height - j - 1, src.getRGB(i, j));
        }
      }
    }

    if (angle == 270) {
      for (int i = 0; i < src_width; i++) {
        for (int j = 0; j < src_height; j++) {
          // For 270 degrees, source (i, j) goes to (j, src_width - i - 1): in a 3x2 image the
          // top-left pixel lands at (0, 2), the bottom-left corner.
          dest.setRGB(j, dst_height - i - 1, src.getRGB(i, j));
        }
      }
    }
    src.flush();
    return dest;
  }

  /**
   * 位图的点数计算
   * @param value int
   * @param inUnit int
   * @return int
   */
  protected int toDots(int value, int inUnit) {
    // Computes value*203/resolution. inUnit 1 returns value unchanged; 2, 3 and 4 divide by 1440,
    // 1000 and 2560; any other unit divides by 203 and gives value back. Example: 500 in unit 3
    // gives 101500/1000 = 101 after truncation. value*203 is an int and overflows for values above
    // 10,578,737.
    int resolution = 203;
    switch (inUnit) {
    case 1:
      return value;
    case 2:
      resolution = 1440;
      break;
    case 3:
      resolution = 1000;
      break;
    case 4:
      resolution = 2560;
      break;
    default:
      break;
    }

    return (value * 203) / resolution;
  }
}
