/*
 * Turns a string into a black-on-white 2D barcode image. render maps a JavaPOS symbology constant
 * (PDF417, Data Matrix, QR code or Aztec) to a ZXing format, logs the choice and calls encode, and
 * every failure ends as a null return rather than an exception. encode has ZXing build the bit
 * matrix at its own module count with UTF-8 as the character set. It then scales each module to a
 * whole-pixel cell and paints the set modules black on white.
 */
package com.prilabex.cup001.cup004;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import jpos.POSPrinterConst;

public class Barcode2DRenderer
{

    /**
     * Returns null for any type outside the four cases, and also when encode returns null or
     * throws, since every Exception is caught and only logged.
     */
    public BufferedImage render(String text, int type, int imageWidth, int imageHeight)
    {

        com.google.zxing.BarcodeFormat format;

        switch (type)
        {
            case POSPrinterConst.PTR_BCS_PDF417:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_PDF417");
                format = com.google.zxing.BarcodeFormat.PDF_417;
                break;
            case POSPrinterConst.PTR_BCS_DATAMATRIX:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_DATAMATRIX");
                format = com.google.zxing.BarcodeFormat.DATA_MATRIX;
                break;
            case POSPrinterConst.PTR_BCS_QRCODE:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_QRCODE");
                format = com.google.zxing.BarcodeFormat.QR_CODE;
                break;
            case POSPrinterConst.PTR_BCS_AZTEC:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_AZTEC");
                format = com.google.zxing.BarcodeFormat.AZTEC;
                break;
            default:
                com.prilabex.cup001.cuc008.cum004("Barcode 2D Type " + type + " Not supported");
                return null;
        }

        BufferedImage bmp = null;
        try
        {
            bmp = encode(text, format, imageWidth, imageHeight);
        }
        catch (Exception e)
        {
            com.prilabex.cup001.cuc008.cum004("[GestBarcode2D] GetBarcode2DImage Fail : " + e);
        }

        return bmp;
    }

    private BufferedImage encode(
            String contents,
            com.google.zxing.BarcodeFormat format,
            int outputWidth,
            int outputHeight)
            throws com.google.zxing.WriterException
    {
        // A null text gives a null image, which render passes through unchanged.
        if (contents == null)
        {
            return null;
        }

        Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<>();

        String encoding = "UTF-8";
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, encoding);

        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        com.google.zxing.common.BitMatrix bitMatrix = null;

        try
        {
            // Width and height 0 leave sizing to the writer, so the matrix comes back at the
            // symbol's own module count and enlargement happens below. An IllegalArgumentException
            // is logged and yields null, while a WriterException propagates to render.
            bitMatrix = writer.encode(contents, format, 0, 0, hints);
        }
        catch (IllegalArgumentException iae)
        {
            com.prilabex.cup001.cuc008.cum004("[GestBarcode2D] EncodeAsBitmap Fail : " + iae);
            return null;
        }

        // Only for PDF417, a requested width or height smaller than the matrix is raised to the
        // matrix size. With the Math.max below, that still gives one pixel per module.
        if (format == com.google.zxing.BarcodeFormat.PDF_417)
        {
            if (outputWidth < bitMatrix.getWidth())
            {
                outputWidth = bitMatrix.getWidth();
            }

            if (outputHeight < bitMatrix.getHeight())
            {
                outputHeight = bitMatrix.getHeight();
            }
        }

        // Each matrix module becomes a cell of whole pixels
        int cellWidth = Math.max(1, outputWidth / bitMatrix.getWidth());
        int cellHeight = Math.max(1, outputHeight / bitMatrix.getHeight());

        // The image is cell size times module count, so it is never larger than requested unless
        // the request is below the matrix size. For example, a 33-module matrix asked for at 200
        // by 200 gets 6-pixel cells (200 / 33 = 6) and a 198 by 198 image.
        int bitmapWidth = cellWidth * bitMatrix.getWidth();
        int bitmapHeight = cellHeight * bitMatrix.getHeight();

        BufferedImage bitmap = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_RGB);

        // Select all virtual pixel and draw its color
        Graphics2D gfx = bitmap.createGraphics();
        // The whole image is painted white first, so the loop below only has to draw the set
        // modules.
        gfx.setPaint(new Color(255, 255, 255));
        gfx.fillRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        gfx.setPaint(new Color(0, 0, 0));
        for (int y = 0; y < bitMatrix.getHeight(); ++y)
        {
            for (int x = 0; x < bitMatrix.getWidth(); ++x)
            {
                if (bitMatrix.get(x, y))
                {
                    gfx.fillRect(x * cellWidth, y * cellHeight, cellWidth, cellHeight);
                }
            }
        }
        gfx.dispose();
        return bitmap;
    }
}
