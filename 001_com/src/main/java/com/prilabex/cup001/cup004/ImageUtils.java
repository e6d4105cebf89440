/*
 * Prepares images for a receipt printer and turns them into command bytes. Helpers flatten
 * transparency onto a background, scale, resize, crop, change type, or gray or dither to black and
 * white; all of them return a new image except convertType when the type already matches.
 * toRasterCommand emits a GS 8 L block packing eight pixels per byte by luminance.
 * toRunLengthCommand wraps per-row run-length data from encodeRow in the START, height, position,
 * DATA_START and END sequences, writing numbers as decimal text. encodeRow inks only pure black,
 * so gray pixels do not print on that path.
 */
package com.prilabex.cup001.cup004;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.prilabex.cup001.Conversions;

import jpos.POSPrinterConst;

public class ImageUtils
{

	/**
	 * Framing sequences for the run-length command, each passed through Conversions.cum001 before
	 * it is appended. The order is START_1, START_2, height, position, DATA_START, rows with
	 * blank-row counts, then END_1 and END_2.
	 */
	final static public int[] START_1 = {
	};

	final static public int[] START_2 = {
	};

	//SIZE
	final static public int[] HEIGHT_PREFIX = {
	};

	final static public int[] HEIGHT_SUFFIX = {
	};

	//POSITION
	final static public int[] POSITION_PREFIX = {
	};

	final static public int[] END_1 = {
	};

	final static public int[] END_2 = {
	};

	final static public int[] ROW_PREFIX = {
	};

	final static public int[] ROW_SUFFIX = {
	};

	final static public int[] POSITION_SUFFIX = {
	};

	final static public int[] RUN_PREFIX = {
	};

	final static public int[] DATA_START = {
	};

	final static public int[] RUN_SUFFIX = {
	};

	final static public int[] SINGLE_PIXEL = {
	};

	/**
	 * WHITE and BLACK are compared with pixels whose alpha byte has been masked off with 0xFFFFFF.
	 */
	final static public int WHITE = 0xFFFFFF;

	final static public int BLACK = 0x0;

	/**
	 * Only pixels with alpha exactly 0 take the background color. Partly transparent pixels keep
	 * their RGB, and alpha is lost because the result is TYPE_INT_RGB.
	 */
	public static BufferedImage fillTransparent(BufferedImage image, Color bgColor)
	throws Exception
	{
		BufferedImage temp = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);

		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				int pixel = image.getRGB(x, y);
				boolean isTransparent = (pixel & 0xff000000) == 0;
				if (isTransparent)
				{
					temp.setRGB(x, y, bgColor.getRGB() & 0xffffff);
				}
				else
				{
					temp.setRGB(x, y, pixel);
				}
			}
		}
		return temp;
	}

	/**
	 * Applies the same replacement to a file read with ImageIO. If no reader accepts the file,
	 * ImageIO.read returns null and getWidth throws a NullPointerException.
	 */
	public static BufferedImage fillTransparent(File imageFile, Color bgColor)
	throws Exception
	{
		BufferedImage srcImage = ImageIO.read(imageFile);
		BufferedImage tempImage = new BufferedImage(srcImage.getWidth(), srcImage.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < srcImage.getWidth(); x++)
		{
			for (int y = 0; y < srcImage.getHeight(); y++)
			{
				int pixel = srcImage.getRGB(x, y);
				boolean isTransparent = (pixel & 0xff000000) == 0;
				if (isTransparent)
				{
					tempImage.setRGB(x, y, bgColor.getRGB() & 0xffffff);
				}
				else
				{
					tempImage.setRGB(x, y, pixel);
				}
			}
		}
		return tempImage;
	}

	/**
	 * align is PTR_BM_LEFT, PTR_BM_CENTER or PTR_BM_RIGHT; any other value is itself taken as the
	 * x offset in dots. With printWidth 576 and a 200-pixel image, center gives x = 188 and right
	 * gives 376. An image wider than printWidth gets 0 for both.
	 */
	public static ByteChunkBuffer toRunLengthCommand(BufferedImage image, int align, int printWidth)
	{
		ByteChunkBuffer content = new ByteChunkBuffer();
		ByteChunkBuffer commands = new ByteChunkBuffer();

		int height = image.getHeight();
		int width = image.getWidth();

		//Start setting data
		commands.append(Conversions.cum001(START_1));
		commands.append(Conversions.cum001(START_2));

		//SIZE
		String s = Integer.toString(height);
		commands.append(Conversions.cum001(HEIGHT_PREFIX));
		commands.append(s);
		commands.append(Conversions.cum001(HEIGHT_SUFFIX));

		//POSITION
		int x = 0;
		if (align == POSPrinterConst.PTR_BM_LEFT)
		{
			//leave 0
		}
		else if (align == POSPrinterConst.PTR_BM_CENTER)
		{
			x = printWidth >= width ? (printWidth - width) / 2 : 0;
		}
		else if (align == POSPrinterConst.PTR_BM_RIGHT)
		{
			x = printWidth >= width ? (printWidth - width) : 0;
		}
		else
		{
			//The new X setting
			x = align;
		}

		s = Integer.toString(x);
		commands.append(Conversions.cum001(POSITION_PREFIX));
		commands.append(s);
		commands.append(Conversions.cum001(POSITION_SUFFIX));

		//Start data
		commands.append(Conversions.cum001(DATA_START));

		// Counts consecutive rows that encodeRow left empty. The count is written only when the
		// next inked row arrives or after the loop: one blank row becomes SINGLE_PIXEL, and three
		// become RUN_PREFIX, 3, RUN_SUFFIX.
		int zeroCount = 0;

		for (int i = 0; i < height; i++)
		{
			ByteChunkBuffer row = encodeRow(image, i, printWidth);
			if (row.size() > 0)
			{
				//Append zero count
				if (zeroCount != 0)
				{
					if (zeroCount == 1)
					{
						commands.append(Conversions.cum001(SINGLE_PIXEL));
					}
					else
					{
						s = Integer.toString(zeroCount);
						commands.append(Conversions.cum001(RUN_PREFIX));
						commands.append(s);
						commands.append(Conversions.cum001(RUN_SUFFIX));
					}
					zeroCount = 0;
				}
				//Append raster
				commands.append(row);
			}
			else
			{
				zeroCount++;
			}
		}

		//Append zero count
		if (zeroCount != 0)
		{
			// Trailing blank rows are flushed the same way, so all rows are accounted for before
			// the END sequences.
			if (zeroCount == 1)
			{
				commands.append(Conversions.cum001(SINGLE_PIXEL));
			}
			else
			{
				s = Integer.toString(zeroCount);
				commands.append(Conversions.cum001(RUN_PREFIX));
				commands.append(s);
				commands.append(Conversions.cum001(RUN_SUFFIX));
			}
		}

		commands.append(Conversions.cum001(END_1));
		commands.append(Conversions.cum001(END_2));

		return commands;
	}

	/**
	 * Returns an empty buffer when the row is exactly WHITE up to min(width, printWidth).
	 * Otherwise it returns ROW_PREFIX, the encoded byte count as decimal text, ROW_SUFFIX and the
	 * run-length bytes. Pixels beyond printWidth are never read.
	 */
	public static ByteChunkBuffer encodeRow(BufferedImage image, int row, int printWidth)
	{
		ByteChunkBuffer encoded = new ByteChunkBuffer();

		int max = image.getWidth() > printWidth ? printWidth : image.getWidth();
		int len = max;

		int pixel;

		// Skip trailing white pixels
		for (int i = len; i > 0; i--)
		{
			pixel = image.getRGB(i - 1, row) & 0xFFFFFF;
			if (pixel == WHITE)
			{
				--len;
			}
			else
			{
				break;
			}
		}
		if (len > 0)
		{
			// Sized at one int per pixel, more than the ceil(len / 8) bytes that packing fills;
			// index records how many are used.
			int[] rowBytes = new int[ len];
			for (int x = 0; x < len; x++)
			{
				rowBytes[ x] = 0;
			}

			// Pixels pack most significant bit first, and a bit is set only for exact BLACK. A
			// trimmed row of black, white, black gives 0xA0, which the partial-byte step below
			// stores.
			int bitStart = 0x80;
			int data = 0x0;
			int index = 0; //Byte location in the row array
			for (int i = 0; i < len; i++)
			{
				pixel = image.getRGB(i, row) & 0xffffff;
				if (pixel == BLACK)
				{
					data |= bitStart;
				}
				bitStart >>= 1;
				if (bitStart == 0)
				{
					rowBytes[ index] = data;
					index++;
					bitStart = 0x80;
					data = 0x0;
				}
			}
			//Store the last byte if bitStart is not equal to 0x80. Meaning half filled.
			if (bitStart != 0x80)
			{
				rowBytes[ index] = data;
				index++;
			}
			// Run-length encode: single values as is, runs as value, value, count
			int previousValue = -1;
			int matchCount = 0;
			int outCount = 0;
			for (int i = 0; i < index; i++)
			{
				int current = rowBytes[ i];
				if (previousValue == -1)
				{
					previousValue = current;
					matchCount = 1;
				}
				else
				{
					if ((previousValue == current) && (matchCount < 250))
					{
						matchCount++;
					}
					else if (matchCount == 1)
					{
						encoded.append(previousValue);
						outCount++;
						previousValue = current;
						matchCount = 1;
					}
					else
					{
						encoded.append(previousValue);
						encoded.append(previousValue);
						encoded.append(matchCount);
						outCount += 3;
						previousValue = current;
						matchCount = 1;
					}
				}
			}
			// Flushes the last run. index is at least 1 here because len > 0, so previousValue
			// already holds a real byte.
			if (matchCount == 1)
			{
				encoded.append(previousValue);
				outCount++;
			}
			else
			{
				encoded.append(previousValue);
				encoded.append(previousValue);
				encoded.append(matchCount);
				outCount += 3;
			}

			//Append rasters
			ByteChunkBuffer result = new ByteChunkBuffer();
			result.append(Conversions.cum001(ROW_PREFIX));
			result.append(String.valueOf(outCount));
			result.append(Conversions.cum001(ROW_SUFFIX));
			result.append(encoded);

			return result;
		}
		else
		{
			return new ByteChunkBuffer();
		}
	}

	/**
	 * Builds a GS 8 L block: three command bytes, a four-byte little-endian length, ten header
	 * bytes from 48 through yH, then each row as ceil(width / 8) bytes. For a 100 by 50 image, a
	 * row takes 13 bytes and the length is 13 * 50 + 10 = 660, written 0x94 0x02 0x00 0x00.
	 */
	public static ByteChunkBuffer toRasterCommand(BufferedImage image)
	{
		ByteChunkBuffer commandData = new ByteChunkBuffer();

		boolean extraRow = false;
		int height = image.getHeight();
		int width = image.getWidth();

		int rasterbytes = width / 8;
		if (width % 8 != 0)
		{
			rasterbytes++;
			extraRow = true;
		}

		int xmL = rasterbytes * height;
		//Header has 10 bytes
		xmL += 10;

		// GS 8 L
		commandData.append(29);
		commandData.append(56);
		commandData.append(76);

		commandData.append(xmL & 0xFF);
		commandData.append((xmL >> 8) & 0xFF);
		commandData.append((xmL >> 16) & 0xFF);
		commandData.append(xmL >>> 24);

		commandData.append(48);
		commandData.append(112);
		commandData.append(48);

		commandData.append(1);
		commandData.append(1);

		commandData.append(49);

		//xL + xH
		commandData.append(width & 0xFF);
		commandData.append((width >> 8) & 0xFF);
		//yL + yH
		commandData.append(height & 0xFF);
		commandData.append((height >> 8) & 0xFF);

		int b = 0;
		int mask = 128;
		int pixel = 0;
		int gray;

		for (int y = 0; y < height; y++)
		{
			b = 0;
			mask = 128;
			for (int x = 0; x < width; x++)
			{

				//Calculate luminence
				pixel = image.getRGB(x, y) & 0xffffff;
				// 128 or below prints black, so pure red (255, 0, 0) gives 76 and prints. Alpha is
				// ignored, so a transparent pixel prints according to its stored RGB.
				gray = (int) (((pixel >> 16) & 0xff) * .30 + ((pixel >> 8) & 0xff) * .59 + (pixel & 0xff) * .11);

				if (gray <= 128)
				{
					//Black
					b |= mask;
				}
				mask >>= 1;
				//Mask is 0 once all 8 bits are processed
				if (mask == 0)
				{
					commandData.append(b);
					b = 0;
					mask = 128;
				}
			}

			// When width is not a multiple of 8, the row's leftover bits sit in the high bits of b
			// and are written here with the low bits 0. For widths that divide evenly, the loop
			// above has already written every byte.
			if (extraRow)
			{
				commandData.append(b);
			}
		}
		return commandData;
	}

	public static void writeBmp(BufferedImage image, String file) throws IOException
	{
		ImageIO.write(image, "BMP", new File(file));
	}

	/**
	 * Unlike resize, asks for bilinear interpolation, quality rendering and antialiasing; both
	 * return TYPE_INT_RGB, so alpha is dropped.
	 */
	public static BufferedImage scale(BufferedImage image, int scaledWidth, int scaledHeight)
	{
		BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaledBI.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(image, 0, 0, scaledWidth, scaledHeight, null);
		g.dispose();
		return scaledBI;
	}

	/**
	 * xStop and yStop are exclusive: crop(image, 10, 20, 110, 70) gives a 100 by 50 image. Stops
	 * must exceed starts, since BufferedImage rejects a size below 1.
	 */
	public static BufferedImage crop(BufferedImage image, int xStart, int yStart, int xStop, int yStop)
	{
		BufferedImage croppedImage = new BufferedImage(xStop - xStart, yStop - yStart, BufferedImage.TYPE_INT_RGB);
		Graphics croppedImageGraphics = croppedImage.getGraphics();
		croppedImageGraphics.drawImage(image, 0, 0, xStop - xStart, yStop - yStart, xStart, yStart, xStop, yStop, null);
		croppedImageGraphics.dispose();
		return croppedImage;
	}

	/**
	 * A first pass turns each entry of pixels into a 0..255 gray, keeping equal channels as they
	 * are. A second pass thresholds at 128 and pushes the error onto pixels not yet visited.
	 */
	public static BufferedImage ditherFloydSteinberg(BufferedImage src)
	{
		BufferedImage dst = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);

		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = src.getRGB(0, 0, w, h, null, 0, w);
		int[] out = new int[w * h];
		int index = 0;
		int error;
		int offset;

		//Convert RGB to gray
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				int oldPixel = pixels[index];
				int nRed = (oldPixel >> 16) & 0xff;
				int nGreen = (oldPixel >> 8) & 0xff;
				int nBlue = oldPixel & 0xff;
				if (nRed == nGreen && nGreen == nBlue)
				{
					pixels[index] = nBlue;
				}
				else
				{
					pixels[index] = (oldPixel == 0xffffffff) ? 255 : (oldPixel == 0xff000000) ? 0 : (int) (nRed * 0.3 + nGreen * 0.59 + nBlue * 0.11);
				}
				index++;
			}
		}

		offset = 0;

		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				int oldPixel = pixels[offset];
				// Gray 100 becomes 0 with error 100, adding 43 to the right, 18 down-left, 31
				// below and 6 down-right. Integer division truncates, so only 98 of the error is
				// spread.
				int newPixel = oldPixel >= 128 ? 255 : 0;
				int finalPixel = newPixel | (newPixel << 8) | (newPixel << 16) | (0xff << 24);
				out[offset] = finalPixel;
				error = oldPixel - newPixel;
				if (x < w - 1)
				{
					pixels[offset + 1] += (error * 7) / 16;
				}
				if ((x > 0) && (y < h - 1))
				{
					pixels[offset - 1 + w] += (error * 3) / 16;
				}
				if (y < h - 1)
				{
					pixels[offset + w] += (error * 5) / 16;
				}
				if ((x < w - 1) && (y < h - 1))
				{
					pixels[offset + w + 1] += error / 16;
				}
				offset++;
			}
		}
		dst.setRGB(0, 0, w, h, out, 0, w);
		return dst;
	}

    /**
     * Returns source itself, not a copy, when the type already matches; otherwise each pixel goes
     * through getRGB and setRGB, which convert color into the new type.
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
     * Diffuses error like ditherFloydSteinberg but thresholds at half the mean luminance, not 128.
     * A mean of 180 gives thr 90, so a pixel of 100 turns white and passes an error of -155 that
     * darkens its neighbors.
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
                src[idx] = sum;
            }
        }
        int thr = (lum / (width * height)) / 2;
        idx = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, idx++) {
                final int val = src[idx];
                int out = 0;
                if (val >= thr) {
                    out = 255;
                }
                dest[idx] = out | (out << 8) | (out << 16) | 0xff000000;
                int err = val - out;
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
     * Every channel gets the weighted luminance, so the result looks gray but stays TYPE_INT_RGB.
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

    public static BufferedImage resize(BufferedImage source, int width, int height) {
        final BufferedImage dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = dest.createGraphics();
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return dest;
    }


    /**
     * Keeps the source type, and BufferedImage rejects TYPE_CUSTOM, so images without a predefined
     * type cannot be copied here.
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
