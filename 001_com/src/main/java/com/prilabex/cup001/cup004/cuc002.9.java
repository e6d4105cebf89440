package com.prilabex.cup001.cup004;
import java.io.File;
import java.net.URI;
import java.util.Vector;
import jpos.JposException;
import jpos.services.POSPrinterService114;

/**
 * Abstract base for the printer service: turns image files or buffers into printer raster data and
 * prints barcodes. Output goes to a transaction buffer, the async queue or the port.
 */
public abstract class cuc002 extends cuc008
        implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
        com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114
{

    // class variables
    public static int align = 0;    //justification
    protected int CUSTOM_iOutputID = 0;
    protected cuc020 pmodeInfo = new cuc020();
    protected boolean CUSTOM_bAsyncMode = false;
    protected int CUSTOM_iMapMode = 0;
    protected int CUSTOM_iRotateMode = 1;
    protected String CUSTOM_strSupportSymbology = null;
    protected cuc010 CUSTOM_CurrentPrinterSetting;
    /**
     * While bTransactionPrint is set, printBarCode appends each job's bytes here instead of
     * sending them.
     */
    protected Vector transactionPrint = new Vector();
    protected boolean bTransactionPrint = false;
    public boolean CUSTOM_bIsWindowsOS = false;

    //---------------------------------------------------------------------

    // Converts an image file (local path or http/ftp/file URL) to printer raster data
    public cuc007 getBitmapData(int station, String fileName, int width, int alignment, cuc020[] pmode, int[] iFactor) throws JposException {
        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist.");
        }
        if (fileName == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
            throw new JposException(JPOS_E_ILLEGAL, "File name not found.");
        }

        // align is static, so every instance shares it. It is set before the alignment check
        // below, so it keeps the value even when that check rejects the call.
        align = alignment;
        File file;
        if (fileName.startsWith("http:") || fileName.startsWith("ftp:") || fileName.startsWith("file:")) {
            if (!g_bWindows) {
                fileName = fileName.replaceAll("file://", "file:///");
            }
            // The URI constructor rejects raw spaces, so they are escaped first. Any other illegal
            // character ends in the JPOS_E_NOEXIST below.
            String temp = fileName.replaceAll(" ", "%20");
            URI uri = null;
            try {
                uri = new URI(temp);
                // parseServerAuthority throws when the authority cannot be parsed as host and
                // port. That is reported the same way as a missing file.
                uri = uri.parseServerAuthority();
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
                throw new JposException(JPOS_E_NOEXIST, "File name not found.");
            }
            if (CUSTOM_bIsWindowsOS) {
                // File(URI) accepts only an absolute "file" URI with no authority. Any other
                // scheme makes it throw IllegalArgumentException.
                file = new File(uri);
            } else {
                file = new File(uri.toString());
            }
        } else {
            try {
                file = new File(fileName);
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Open File Error.");
                throw new JposException(JPOS_E_NOEXIST, "Open File Error.");
            }
        }
        // Both branches end here, so a path or URL that does not resolve to an existing file gives
        // JPOS_E_NOEXIST.
        if (!file.exists()) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
            throw new JposException(JPOS_E_NOEXIST, "File name not found.");
        }

        byte[] ESCPOS_CMD = null;
        cuc007 bitmapData = new cuc007();
        // Only the three named alignments are accepted here. printBarCode also accepts numeric
        // positions.
        if ((alignment == PTR_BC_LEFT) || (alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT)) {

            cuc006 bmpConv = new cuc006();

            cuc020 localPmodeInfo = null;
            // Only the first element is read, so pmode must be non-null and hold at least one
            // entry.
            localPmodeInfo = pmode[0];
            // The caller's width is in map-mode units. The converter receives it in dots.
            width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());

            if (localPmodeInfo.cum008) {
                try {
                    ESCPOS_CMD = bmpConv.cum002(file, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
                } catch (JposException e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                    throw e;
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                    throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
                }
                bitmapData.cum001(ESCPOS_CMD);
            } else {
                try {
                    ESCPOS_CMD = bmpConv.cum001(file, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
                } catch (JposException e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                    throw e;
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                    throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
                }
                bitmapData.cum001(ESCPOS_CMD);
            }

        } else {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Alignment is invalid or too long");
            throw new JposException(JPOS_E_ILLEGAL, "Alignment is invalid or too long");
        }
        return bitmapData;
    }

    // Converts in-memory image data to printer raster data
    public cuc007 getBitmapData(int station, byte[] buffer, int width, int alignment) throws JposException {
        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist.");
        }

        if (buffer == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : buffer null.");
            throw new JposException(JPOS_E_ILLEGAL, "buffer null.");
        }

        align = alignment;

        byte[] ESCPOS_CMD = null;
        cuc007 bitmapData = new cuc007();
        if ((alignment == PTR_BC_LEFT) || (alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT)) {

            cuc006 bmpConv = new cuc006();

            try {
                // A fresh array is passed, so any factor the converter writes here is not returned
                // to the caller.
                int[] iFactor = new int[2];
                // Unlike the file overload, width is passed on without map-mode conversion.
                ESCPOS_CMD = bmpConv.cum001(buffer, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
            } catch (JposException e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                throw e;
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
            }

            bitmapData.cum001(ESCPOS_CMD);


        } else {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Alignment is invalid or too long");
            throw new JposException(JPOS_E_ILLEGAL, "Alignment is invalid or too long");
        }
        return bitmapData;
    }

    /**
     * The whole method holds the instance lock, so output IDs and queue or transaction additions
     * from concurrent calls do not interleave.
     */
    public synchronized void printBarCode(
            int station,
            String data,
            int symbology,
            int height,
            int width,
            int alignment,
            int textPosition) throws JposException {

        // logging
        String method = new Exception().getStackTrace()[0].getMethodName();
        Object[] values = new Object[]{station, data, symbology, height, width, alignment, textPosition};
        com.prilabex.cup001.cuc008.cum001(method, values);

        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBarCode Begin");

        checkOpenClaimEnable();

        checkPrintOperationAvailable();

        // check for sync mode + not async
        if ((!CUSTOM_bAsyncMode) && (!pmodeInfo.cum008)) {
            if (SyncVerifyPrintOperationAvailable()) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
                throw new JposException(JPOS_E_FAILURE, "The device can not perform the requested operation");
            }
        }
        //-----------------------------------------------------------------------------------
        byte[] ESCPOS_CMD;

        byte[] buffer;
        int type;

        if (CUSTOM_bAsyncMode) {
            CUSTOM_iState = JPOS_S_BUSY;
        }
//----------------------------------------------------------------
        if (data == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
            throw new JposException(JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
        }

        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed station does not exist");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist");
        }

        // The symbology's dimension decides the path: 2 prints as a bitmap, 1 uses ESC/POS barcode
        // commands.
        type = cuc001.cum001(symbology, CUSTOM_strSupportSymbology);
        com.prilabex.cup001.cuc008.cum003(symbology + " is a Barcode " + type + "D ");

        Boolean ean128 = false;
        // EAN128 is printed as CODE128. Its flag adds the "{1" prefix only when the data has no
        // explicit "{A", "{B" or "{C" code set.
        if (symbology == PTR_BCS_EAN128) {
            com.prilabex.cup001.cuc008.cum003("[BasePrinterService] " + symbology + " is a Barcode PTR_BCS_EAN128 so convert it to CODE128");
            symbology = PTR_BCS_CODE128;
            ean128 = true;
        }
        if (symbology == PTR_BCS_CODE128_PARSED) {
            com.prilabex.cup001.cuc008.cum003("[BasePrinterService] " + symbology + " is a Barcode CODE128_PARSED so convert it to CODE128");
            symbology = PTR_BCS_CODE128;
        }

        if (symbology == PTR_BCS_CODE128) {
            String temp = data;	// Save the income string
            boolean bUseA = false;
            boolean bUseC = false;
            boolean bUseB = false;
            // Explicit code-set mode: data is rebuilt from temp. Characters before the first "{A",
            // "{B" or "{C" are dropped, because no code set is active yet.
            if ((data.indexOf("{A") >= 0) || (temp.indexOf("{B") >= 0) || (temp.indexOf("{C") >= 0)) {
                // parse temp to check if the string contains A/B/C codes
                bUseB = false;
                bUseC = false;
                long strLen = temp.length();
                data = "";
                for (int idx = 0; idx < strLen; idx++) {
                    byte B = temp.getBytes()[idx];
                    if (B == '{' && idx < (strLen - 1)) {
                        B = temp.getBytes()[idx + 1];
                        if (B == 'A') {
                            bUseA = true;
                            bUseB = false;
                            bUseC = false;
                            data += "{A";
                            idx++;
                            continue;
                        }
                        if (B == 'B') {
                            bUseA = false;
                            bUseB = true;
                            bUseC = false;
                            data += "{B";
                            idx++;
                            continue;
                        }
                        if (B == 'C') {
                            bUseA = false;
                            bUseB = false;
                            bUseC = true;
                            data += "{C";
                            idx++;
                            continue;
                        }
                    }
                    if (bUseA || bUseB) {
                        data += (char) B;
                        continue;
                    }
                    // code set C packs each pair of digits into one character
                    if (bUseC && (idx < (strLen - 1))) {
                        byte B1 = temp.getBytes()[idx];
                        B = temp.getBytes()[idx + 1];
                        // Example: "{C123456" becomes the three characters with values 12, 34 and
                        // 56. A trailing odd digit in code set C is dropped.
                        int c = 10 * (com.prilabex.cup001.cuc009.cum001((byte) B1) - '0') + (com.prilabex.cup001.cuc009.cum001((byte) B) - '0');
                        data += (char) c;
                        idx++;
                    }
                } /* for */
            } else {
                int cnt = 0;
                String tempStr = null;
                boolean bAllNum = true;
                boolean bNonASCII = false;
                int length = temp.length();
                // station is reused as the loop index, so after this loop it holds the data length
                // rather than PTR_S_RECEIPT.
                for (station = 0; station < length; ++station) {
                    char B = temp.charAt(station);
                    // Characters above '_' are outside code set A, so they force code set B.
                    if (B > '_')
                        bNonASCII = true;
                    if (!((B >= '0') && (B <= '9')))
                        bAllNum = false;
                }
                // An even-length all-digit string is packed into code set C. For example, "1234"
                // becomes values 12 and 34. An empty string also takes this path and becomes "{C"
                // alone.
                if (bAllNum && ((temp.length() % 2) == 0))
                {
                    tempStr = "";	// back to empty
                    for (cnt = 0; cnt < temp.length(); cnt += 2) {
                        byte highNibbleChar = temp.getBytes()[cnt];
                        byte lowNibbleChar = temp.getBytes()[cnt + 1];
                        int highNibble = com.prilabex.cup001.cuc009.cum001(highNibbleChar) - '0';
                        int lowNibble = com.prilabex.cup001.cuc009.cum001(lowNibbleChar) - '0';
                        int digit = 10 * highNibble + lowNibble;
                        tempStr += (char) digit;
                    }
                    bUseC = true;
                    if (ean128)
                        temp = "{C{1" + tempStr;
                    else
                        temp = "{C" + tempStr;
                } else if (bNonASCII) {
                    bUseB = true;
                    if (ean128)
                        temp = "{B{1" + temp;
                    else
                        temp = "{B" + temp;
                }

                // Everything else, including odd-length digit strings, uses code set A.
                if (!bUseC && !bUseB) {
                    if (ean128)
                        temp = "{A{1" + temp;
                    else
                        temp = "{A" + temp;
                }
                data = temp;
            }
        } else {
            // Only non-CODE128 data is trimmed. Leading and trailing spaces in CODE128 data are
            // kept.
            data = data.trim();
        }

        //----------------------------------------------------------------------------------
        // now adjust height/width values based on scale factor defined

        double hScale, wScale;
        com.prilabex.cup001.cuc007 barcodeInfo = cuc001.cum001(symbology);

        wScale = barcodeInfo.cum001;
        hScale = barcodeInfo.cum002;
        // Height is always scaled by the symbology factor. Width is scaled only when it is a
        // map-mode size (above 10), not a module factor. Example: height 100 with scale 1.5 gives
        // 150. Results are truncated toward zero.
        if ((hScale != 1.0) || (wScale != 1.0)) {
            if (hScale != 1.0) {
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Set barcode scale of H:" + hScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode values H:" + height);
                height = (int) (height * hScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode values H:" + height);
            }
            if ((wScale != 1.0) && (width > 10)) {
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Set barcode scale of W:" + wScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode values W:" + width);
                width = (int) (width * wScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode values W:" + width);
            }
        }

        // These checks come after scaling, so a factor that truncates a small value to 0 is
        // rejected here.
        if (height <= 0) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Height is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Height is Invalid");
        }

        if (width <= 0) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Width is Invalid");
        }

        // The PTR_BC constants are negative, with RIGHT the lowest. This accepts the three named
        // alignments and any larger value, including non-negative positions.
        if (alignment < PTR_BC_RIGHT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Alignment is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Alignment is Invalid");
        }

        // a width above 10 is in map mode units, otherwise it is the module width factor
        if (width > 10) {
            width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());
        }
        height = ConvertValueMapModeToDots(height, CUSTOM_CurrentPrinterSetting.cum001());

        // check printable width
        int CUSTOM_iPrintableWidth = CUSTOM_CurrentPrinterSetting.cum005();
        // A module factor of 10 or less always passes this dot comparison.
        if (width > CUSTOM_iPrintableWidth) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Width is Invalid.");
        }

        int symbWidth = width;

        // 2D symbols are always printed in graphics mode
        if (type == 2) {
            cuc007 localBitmap = actualPrintBarcodeWithGraphics(station, data, symbology, height, symbWidth, alignment, textPosition);

            try {
                // Routing order is transaction buffer first, then the async queue, then a direct
                // send. The same order is used for 1D output.
                if (bTransactionPrint) {
                    byte[] b = (byte[]) localBitmap.cum001();
                    transactionPrint.add(b);
                } else if (CUSTOM_bAsyncMode) {
                    //asynchronous mode
                    CUSTOM_iOutputID += 1;
                    // The ID is incremented before queuing, so the first async job of this
                    // instance gets ID 1.
                    super.addAsyncObject(new com.prilabex.cup001.cuc001(localBitmap.cum001(), CUSTOM_iOutputID));
                    super.notifyJposAsync();
                } else {
                    //synchronous mode
                    CUSTOM_BaseCommPort.cum001(this, localBitmap.cum001());
                }
            } catch (Exception e) {
                // Any failure while queuing or sending a 2D bitmap becomes JPOS_E_FAILURE.
                com.prilabex.cup001.cuc008.cum001(e);
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
                throw new JposException(JPOS_E_FAILURE, "The device can not perform the requested operation");
            }

        } else if (type == 1) {
            // 1D Barcode Case
            int calcW = 0;
            cuc013 barcodeInst = new cuc013();
            // Test To see the right barcode width

            if (symbWidth >= 10) {
                try {
                    buffer = data.getBytes();
                    // barcodeInst.cum001 returns the barcode's width in dots for a given module
                    // factor. 0, or an exception, counts as a calculation error.
                    calcW = barcodeInst.cum001(buffer, buffer.length, symbology, 1);
                } catch (Exception e) {
                    calcW = 0;
                }
                if (calcW == 0) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Calc Barcode Width Error");
                    throw new JposException(JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                }
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Real Barcode Width = " + calcW + " with param = 1");

                // If the narrowest factor already exceeds the paper, no factor can fit.
                if (calcW > CUSTOM_iPrintableWidth) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode width factor=1 is over the PrintableWidth");
                    throw new JposException(JPOS_E_ILLEGAL, "Barcode width factor=1 is over the PrintableWidth.");
                }

                int start_param = 1;
                int param = 1;

                //if not start from factor 1 then set to factor 2
                if (calcW > symbWidth) {
                    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode width factor 1 is over the value so search the best starting with factor 2");
                    start_param = 2;
                }

                //search best width
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Searching the best factor to use...");
                for (int n = start_param; n < 10; n++) {
                    int stepW;
                    try {
                        buffer = data.getBytes();
                        stepW = barcodeInst.cum001(buffer, buffer.length, symbology, n);
                    } catch (Exception e) {
                        stepW = 0;
                    }
                    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode factor " + n + " => width " + stepW);

                    // The printable-width limit is tested before the target. Overflowing the paper
                    // always falls back to the previous factor.
                    if (stepW > CUSTOM_iPrintableWidth) {
                        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode Width " + stepW + " is over the PrintableWidth, so use factor " + (n - 1));
                        param = n - 1;
                        break;
                    }

                    if (stepW > symbWidth) {
                        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode Width " + stepW + " is over the value, so use factor " + (n - 1));
                        if (calcW > symbWidth) {
                            param = n;
                        } else {
                            param = n - 1;
                        }
                        break;
                    }
                }

                // From here on, symbWidth is a module factor, not a width in dots.
                symbWidth = param;
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode Width = " + symbWidth);

            } else {
                //Test to see if the specified width is too long
                try {
                    buffer = data.getBytes();
                    calcW = barcodeInst.cum001(buffer, buffer.length, symbology, symbWidth);
                } catch (Exception e)
                {
                    calcW = 0;
                }

                com.prilabex.cup001.cuc008.cum003("Barcode Width = " + calcW);

                if (calcW == 0) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Calc Barcode Width Error");
                    throw new JposException(JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                }
            }

            // Only module factors 1 to 6 are sent. A search result or caller factor of 7 or more
            // is rejected here.
            if ((symbWidth == 0) || (symbWidth >= 7)) { // valid width factor range is 1-6
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Calc Width (" + symbWidth + ") is Invalid");
                throw new JposException(JPOS_E_ILLEGAL, ("Barcode Calc Width (" + symbWidth + ") is Invalid."));
            }

            // force left alignment when the barcode nearly fills the printable width
            buffer = data.getBytes();
            int barcodeWidth;
            try {
                barcodeWidth = barcodeInst.cum001(buffer, buffer.length, symbology, symbWidth);
            } catch (Exception e) {
                barcodeWidth = 0;
            }

            // A barcode within 16 dots of the printable width is left-aligned instead of centred
            // or right-aligned. A width of 0 from a failed calculation never forces this.
            if ((barcodeWidth >= (CUSTOM_iPrintableWidth - 16))
                    && ((alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT))) {
                alignment = PTR_BC_LEFT;
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode Width will be " + barcodeWidth + " (near " + CUSTOM_iPrintableWidth + ") so force Left Alignment");
            }

            // printing esc/pos command to print barcode
            ESCPOS_CMD = actualPrintBarcodeWithESCPOSCommands(station, data, symbology, height, symbWidth, alignment, textPosition, barcodeWidth);

            if (bTransactionPrint) {
                transactionPrint.add(ESCPOS_CMD);
            } else if (CUSTOM_bAsyncMode) {
                //asynchronous mode
                CUSTOM_iOutputID += 1;
                super.addAsyncObject(new com.prilabex.cup001.cuc001(ESCPOS_CMD, CUSTOM_iOutputID));
                super.notifyJposAsync();
            } else {
                // A failed direct send of 1D commands is only logged. The method still returns
                // normally.
                try {
                    CUSTOM_BaseCommPort.cum001(this, ESCPOS_CMD);
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException :" + e.getMessage());
                }
            }
        }

        // The state returns to idle even in async mode, where the job has only been queued.
        CUSTOM_iState = JPOS_S_IDLE;
        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBarCode End");

    } // PrintBarCode
}
