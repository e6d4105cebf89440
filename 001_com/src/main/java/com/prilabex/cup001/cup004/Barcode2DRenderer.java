package com.prilabex.cup001.cup004;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import jpos.POSPrinterConst;

public class Barcode2DRenderer
{

    public BufferedImage render(String text, int type, int imageWidth, int imageHeight)
    {

        com.cup002.cup001.cuc001 format;

        switch (type)
        {
            case POSPrinterConst.PTR_BCS_PDF417:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_PDF417");
                format = com.cup002.cup001.cuc001.PDF_417;
                break;
            case POSPrinterConst.PTR_BCS_DATAMATRIX:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_DATAMATRIX");
                format = com.cup002.cup001.cuc001.DATA_MATRIX;
                break;
            case POSPrinterConst.PTR_BCS_QRCODE:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_QRCODE");
                format = com.cup002.cup001.cuc001.QR_CODE;
                break;
            case POSPrinterConst.PTR_BCS_AZTEC:
                com.prilabex.cup001.cuc008.cum003("Barcode 2D BARCODE_TYPE_AZTEC");
                format = com.cup002.cup001.cuc001.AZTEC;
                break;
            default:
                com.prilabex.cup001.cuc008.cum004("Barcode 2D Type " + type + " Not supported");
                return null;
        }

        BufferedImage bmp = null;
        try
        {
            bmp = encode(text, format, imageWidth, imageWidth);
        }
        catch (Exception e)
        {
            com.prilabex.cup001.cuc008.cum004("[GestBarcode2D] GetBarcode2DImage Fail : " + e);
        }

        return bmp;
    }

    private BufferedImage encode(
            String contents,
            com.cup002.cup001.cuc001 format,
            int outputWidth,
            int outputHeight)
            throws com.cup002.cup001.cuc021
    {
        if (contents == null)
        {
            return null;
        }

        Hashtable<com.cup002.cup001.cuc007, Object> hints = new Hashtable<>();

        String encoding = "UTF-8";
        hints.put(com.cup002.cup001.cuc007.CHARACTER_SET, encoding);

        com.cup002.cup001.cuc011 writer = new com.cup002.cup001.cuc011();
        com.cup002.cup001.cup003.cuc002 bitMatrix = null;

        try
        {
            bitMatrix = writer.cum001(contents, format, 0, 0, hints);
        }
        catch (IllegalArgumentException iae)
        {
            com.prilabex.cup001.cuc008.cum004("[GestBarcode2D] EncodeAsBitmap Fail : " + iae);
            return null;
        }

        if (format == com.cup002.cup001.cuc001.PDF_417)
        {
            if (outputWidth < bitMatrix.cum005())
            {
                outputWidth = bitMatrix.cum005();
            }

            if (outputHeight < bitMatrix.cum006())
            {
                outputHeight = bitMatrix.cum006();
            }
        }

        // Each matrix module becomes a cell of whole pixels
        int cellWidth = outputWidth / bitMatrix.cum005();
        int cellHeight = outputHeight / bitMatrix.cum006();

        int bitmapWidth = cellWidth * bitMatrix.cum005();
        int bitmapHeight = cellHeight * bitMatrix.cum006();

        BufferedImage bitmap = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_RGB);

        // Select all virtual pixel and draw its color
        Graphics2D gfx = bitmap.createGraphics();
        gfx.setPaint(new Color(255, 255, 255));
        gfx.fillRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        gfx.setPaint(new Color(0, 0, 0));
        for (int y = 0; y < bitMatrix.cum006(); ++y)
        {
            for (int x = 0; x < bitMatrix.cum005(); ++x)
            {
                if (bitMatrix.cum001(x, y))
                {
                    gfx.fillRect(x * cellWidth, y * cellHeight, cellWidth, cellHeight);
                }
            }
        }
        gfx.dispose();
        return bitmap;
    }
}
