/*
 * Reads a barcode request and checks whether a symbology is supported. parse walks bytes laid out
 * as 's', then five decimal numbers separated by the markers h, w, a, t and d, then the barcode
 * bytes, and fills a BarcodeData. Each marker search starts just past the previous marker, so the
 * markers must appear in that order. checkSymbology maps a symbology code to group 1 or 2 and
 * confirms it is listed in a comma-separated string, throwing JposException otherwise. getScale
 * returns fixed factors.
 */
package com.prilabex.cup001.cup004;

import java.util.Arrays;
import java.util.StringTokenizer;

import jpos.JposException;

public class BarcodeParser {
    
    /**
     * Holds the parsed fields: cum003 to cum007 receive the five numbers in marker order, cum001
     * the trailing barcode bytes and cum002 the same bytes as a String.
     */
    public static class BarcodeData {
        byte[] cum001;
        String cum002;
        int cum003;
        int cum004;
        int cum005;
        int cum006;
        int cum007;
    }

    // 解析条码参数, 各数值位于标记字符 s,h,w,a,t,d 之间
    public static BarcodeData parse(byte[] data) throws Exception {
        // Example trace: for "s10h2w0a1t0dABC!" the fields are cum003=10, cum004=2, cum005=0,
        // cum006=1 and cum007=0, and cum001 is "ABC" because the final '!' is dropped.
        BarcodeData barcodeData = new BarcodeData();
        
        // Marker searches scan the int form returned by Conversions.cum001, but slices are copied
        // from the original data, so positions found in one are used directly as indices into the
        // other.
        int[] tmp = com.prilabex.cup001.Conversions.cum001(data);
        int start;
        int pos;
        byte[] item;        
        
        // 查找's'标记
        pos = com.prilabex.cup001.Conversions.cum001(tmp, 0, 's');
        // The code treats -1 as a missing marker; otherwise the first number starts one byte past
        // 's'.
        if (pos != -1)
        	pos += 1;
        else
            throw new Exception("symbology not found");
        
        // 's'与'h'之间的数值
        start = pos;
        pos = com.prilabex.cup001.Conversions.cum001(tmp, start, 'h');
        if (pos != -1) {
            item = Arrays.copyOfRange(data, start, pos);  // (from,to)返回字节数组
            // Integer.parseInt throws NumberFormatException when the slice is empty or is not a
            // plain decimal, for example when two markers are adjacent.
            barcodeData.cum003 = Integer.parseInt(new String(item));
        } else
            throw new Exception("height not found");
        
        // 'h'与'w'之间的数值
        start = pos + 1;
        pos = com.prilabex.cup001.Conversions.cum001(tmp, start, 'w');
        if (pos != -1) {
            item = Arrays.copyOfRange(data, start, pos);
            barcodeData.cum004 = Integer.parseInt(new String(item));
        } else
            throw new Exception("width not found");
        
        // 'w'与'a'之间的数值
        start = pos + 1;
        pos = com.prilabex.cup001.Conversions.cum001(tmp, start, 'a');
        if (pos != -1) {
            item = Arrays.copyOfRange(data, start, pos);
            barcodeData.cum005 = Integer.parseInt(new String(item));
        } else
            throw new Exception("alignment not found");
        
        // 'a'与't'之间的数值
        start = pos + 1;
        pos = com.prilabex.cup001.Conversions.cum001(tmp, start, 't');
        if (pos != -1) {
            item = Arrays.copyOfRange(data, start, pos);
            barcodeData.cum006 = Integer.parseInt(new String(item));
        } else
            throw new Exception("hri not found");
        
        // 't'与'd'之间的数值
        start = pos + 1;
        pos = com.prilabex.cup001.Conversions.cum001(tmp, start, 'd');
        if (pos != -1) {
            item = Arrays.copyOfRange(data, start, pos);
            barcodeData.cum007 = Integer.parseInt(new String(item));
        } else
            throw new Exception("data not found");
        
        // 'd'之后为条码数据(去掉最后一个字节)
        barcodeData.cum001 = Arrays.copyOfRange(data, pos + 1,
                data.length-1);
        // The slice just taken runs from the byte after 'd' up to data.length-1, so the final byte
        // is dropped. If 'd' is the second-to-last byte the barcode is empty, and if 'd' is the
        // last byte copyOfRange throws IllegalArgumentException. new String decodes with the
        // platform default charset.
        barcodeData.cum002 = new String(barcodeData.cum001);         
        
        //返回对应的barcodeData
        return barcodeData;
    }    
    
    // Checks if the given symbology is in the supported list. Returns 1 or 2 depending on the symbology group
    public static int checkSymbology(int symbology, String CUSTOMSymbologiesSupported) throws JposException {
    	StringTokenizer token = new StringTokenizer("");
    	int size = 2;
    	    	
        // Group 1 codes return 1 and group 2 codes return 2. Any other code is logged and rejected
        // with JPOS_E_ILLEGAL before the list is read.
        switch (symbology) {
        case 101:
        case 102:
        case 103:
        case 104:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
        case 120:
        case 123:
            size = 1;
            token = new StringTokenizer(CUSTOMSymbologiesSupported, ",");
            break;
        case 201:
        case 203:
        case 204:
        case 206:
        	size = 2;
        	token = new StringTokenizer(CUSTOMSymbologiesSupported, ",");
            break;
        default:
    		// Symbology not supported!
            com.prilabex.cup001.cuc008.cum004("[BarcodeMgr] JposException :Symbology not supported");
            throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL,
                        "Symbology not supported");            
        }
        
        // 检查条码类型是否在支持列表中
        String tokenString = "";
        boolean exists = false;
        // Each comma-separated token is compared, untrimmed, with the one-character string whose
        // char code equals the symbology. For 101, the list must hold the character with code 101
        // alone between commas. The do-while calls nextElement before testing, so an empty or
        // all-comma list throws NoSuchElementException.
        do {
        	tokenString = (String) token.nextElement();
        	if (tokenString.equals(new String(new char[]{(char)symbology}))){
        		exists = true;
        		break;
        	}
        } while (token.hasMoreElements());
        
    	if(!exists){
    		// Symbology not supported!
            com.prilabex.cup001.cuc008.cum004("[BarcodeMgr] JposException :Symbology not supported");
            throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL,
                        "Symbology not supported");
    	}

        return size;
    }
    
    /**
     * Ignores height and always returns new factors built from 1.0 and 1.0.
     */
    public static com.prilabex.cup001.ScaleFactors getScale(int height) throws JposException {
        return new com.prilabex.cup001.ScaleFactors(1.0, 1.0);
    }    
    
}
