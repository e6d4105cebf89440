/*
 * Printer service that registers its name through cuc008.cum003 when constructed and answers
 * DirectIO by copying the caller's int array and turning it into printer bytes with
 * cPrinterFunctions, returned in a ByteChunkBuffer.
 */
package com.cu.services.posprinter.CUJPOSPrinter;

import com.prilabex.cup001.cuc008;
import com.prilabex.cup001.cup004.BasePrinterService;
import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.cuc021;

import jpos.JposConst;
import jpos.JposException;

public class CUJPOSPrinterService extends BasePrinterService implements cuc021
{
  public CUJPOSPrinterService() {
    cuc008.cum003("CUJPOSPrinterService");
  }

  /**
   * Only commands accepted by KnownTypes.cum001 are considered, and of those only 0 and 1001 are
   * handled; all others throw error 106.
   */
  protected ByteChunkBuffer performDirectIO(int command, int[] data, Object obj, int[] inidraw) throws JposException {
    ByteChunkBuffer out = null;
    if (com.prilabex.cup001.cup004.cup001.KnownTypes.cum001(command)) {
      int length; switch (command) {
        case 0:
          // Starting at a negative value means a null data array leaves length negative, so new
          // int[length] throws NegativeArraySizeException instead of going on with an empty copy.
          length = -16777215;
          try { length = data.length; } catch (Exception exception) {}
          int[] arr = new int[length];
          for (int a = 0; a < length; a++)
            try { arr[a] = data[a]; } catch (Exception exception) {}
          out = new ByteChunkBuffer();
          out.append(cPrinterFunctions.cum001(length, arr));
          // inidraw[0] is written only after the bytes are built; a null or empty inidraw throws
          // here.
          inidraw[0] = 1;
          break;
        // Same copy as command 0, but the bytes come from cPrinterFunctions.cum002.
        case 1001:
          length = -16777215;
          try { length = data.length; } catch (Exception exception) {}
          int[] arr2 = new int[length];
          for (int a = 0; a < length; a++)
            try { arr2[a] = data[a]; } catch (Exception exception) {}
          out = new ByteChunkBuffer();
          out.append(cPrinterFunctions.cum002(length, arr2));
          inidraw[0] = 1;
          break;
        default:
          throw new JposException(JposConst.JPOS_E_ILLEGAL, "Wrong Paramethers (DirectIO Command Not Supported)");
      }
    } else throw new JposException(JposConst.JPOS_E_ILLEGAL, "Wrong Paramethers (DirectIO Command Not Supported)");
     return out;
  }
}
