package com.prilabex.cup001.cup004;
import java.awt.image.BufferedImage;
import jpos.JposException;
import jpos.services.POSPrinterService114;

/**
 * Abstract base for printer services: keeps the port settings read from the JPOS entry, page-mode
 * position state, and the barcode and status helpers shared by subclasses.
 */
public abstract class cuc002 extends cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005, com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114
{
   
   protected String CUSTOM_PortETHAddress = "";
   protected int CUSTOM_PortETHPort = 9100;
   
   protected String CUSTOM_PortUSBId = "";
   
   protected String CUSTOM_PortCOMPort = "";
   protected int CUSTOM_PortCOMBaudRate = 0;
   protected int CUSTOM_PortCOMHandshake = 0;
   protected String CUSTOM_PortCOMFormat = "8N1";
   protected int CUSTOM_PortCOMSettings = 0;
   
   /**
    * Static, so every instance shares it; line-mode barcode printing overwrites it with the last
    * justification passed.
    */
   public static int align=0;

   protected int CUSTOM_iMapMode = 0;
   protected int CUSTOM_iRotateMode = 1;
   protected int CUSTOM_iRotateSpecial = 0;
   
   protected int CUSTOM_iCode128Type = 110;
   
   /**
    * Null means the state is not known yet, and the pre-print check then skips it; only an
    * explicit true blocks printing.
    */
   public Boolean CUSTOM_bRecEmpty = null;
   public Boolean CUSTOM_bRecJam = null;
   
   protected cuc020 pmodeInfo = new cuc020();
   
   protected cuc010 CUSTOM_CurrentPrinterSetting;
   
   protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;
   
   public boolean CUSTOM_bCoverOpen = false;
      
   protected String CUSTOM_strPortDescriptor = null;

   protected boolean CUSTOM_bAsyncMode = false;
   
   public int CUSTOM_iCurrentPrintMode = 0;
   
   /**
    * Renders the barcode as a raster image. In page mode the image is placed at a computed
    * position; in line mode only the static align is recorded.
    */
   protected synchronized cuc007 actualPrintBarcodeWithGraphics(int index, String data, int arg_iSymbology, int arg_iHeight, int arg_iWidth, int arg_iJustification, int arg_iTextPosition) throws JposException
   {
      cuc014 barcode = new cuc014();
      BufferedImage bmSource = barcode.cum001(data, arg_iSymbology, arg_iWidth, arg_iHeight);
      
      if (bmSource == null)
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology");
         throw new JposException(106, "Not all characters in data are supported by symbology.");
      }
      
      // The image must be strictly narrower than the value from cum005(); equal width is rejected
      // with error 106.
      if (bmSource.getWidth() >= CUSTOM_CurrentPrinterSetting.cum005())
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
         throw new JposException(106, "Barcode Width is Invalid.");
      }

      //
      //In page mode, the raster data is placed at the computed position.
      //In line mode, only the alignment is recorded before conversion.
      //
      byte[] bmBit = null;
      
      cuc006 bmFmt = new cuc006();
      try
      {
         if (pmodeInfo.cum008) //If in page mode
         {
            int[] wh = new int[2];
            byte [] buf = bmFmt.cum002(bmSource, -11, CUSTOM_iMapMode, CUSTOM_iRotateMode, wh);

            int width = bmSource.getWidth();
            // Centered (-2): offset is half the free space, e.g. area 576 and width 200 give
            // (576-200)/2 = 188. An image at least as wide as the area starts at 0. Any other
            // justification keeps the current horizontal offset.
            if( arg_iJustification == -2 )
            {
               if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
               {
                  if( pmodeInfo.cum004>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum004-width) / 2;
                  else
                     pmodeInfo.cum006 = 0;
               }
               else
               {
                  if( pmodeInfo.cum005>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum005-width) / 2;
                  else
                     pmodeInfo.cum006 = 0;
               }
            }
            else if( arg_iJustification == -3 )
            {
               // Right (-3): offset is all the free space, e.g. 576-200 = 376.
               if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
               {
                  if( pmodeInfo.cum004>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum004-width);
                  else
                     pmodeInfo.cum006 = 0;
               }
               else
               {
                  if( pmodeInfo.cum005>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum005-width);
                  else
                     pmodeInfo.cum006 = 0;
               }
            }
            // The vertical position is advanced by the barcode height before the move commands are
            // built, so they use the new value.
            pmodeInfo.cum007 += arg_iHeight;
            
            // Clamp both offsets so a negative position is never sent.
            if(pmodeInfo.cum006 < 0)   pmodeInfo.cum006 = 0;
            if(pmodeInfo.cum007 < 0)   pmodeInfo.cum007 = 0;
            
            cuc007 cb = new cuc007();
            cb.cum001(cPrinterFunctions.cum021(pmodeInfo.cum007));
            cb.cum001(cPrinterFunctions.cum020(pmodeInfo.cum006));

            // Advance past the image so the next page-mode item starts to its right.
            pmodeInfo.cum006 += width;
            cb.cum001(buf);
            bmBit = cb.cum001();
         }
         else //If in line mode
         {
        	// As for align
             if(arg_iJustification == -1)
             {
            	 // Stores the justification value as given, including values other than -1, -2 and
            	 // -3.
            	 align = -1;
             }
             else if(arg_iJustification == -2)
             {
            	 align = -2;
             }
             else if(arg_iJustification == -3)
             {
            	 align = -3;
             }
             else 
             {
            	 align = arg_iJustification;
             }
             
             int[] wh = new int[2];
             bmBit = bmFmt.cum001(bmSource, -11, CUSTOM_iMapMode, CUSTOM_iRotateMode, wh);
         }
      }
      catch (JposException e)
      {
    	  // A JposException from formatting passes through unchanged; any other failure is
    	  // reported as extended error 207.
    	  com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:"+e.getMessage());
    	  throw e;
      }
      catch (Exception e)
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
         throw new JposException(114, 207, "The specifed file is either not a bitmap file, or it is an unsupported format.");
      }
      
      cuc007 cbOut = new cuc007();

      cbOut.cum001(bmBit);

      return cbOut;
   }

   /**
    * Builds native barcode commands. Page-mode placement uses the caller's precomputed barcode
    * width rather than a rendered image.
    */
   protected synchronized byte[] actualPrintBarcodeWithESCPOSCommands(int index, String data, int arg_iSymbology, int arg_iHeight, int arg_iWidth, int arg_iJustification, int arg_iTextPosition, int arg_iCalculatedBarcodeWidth) throws JposException
   {
       //
       //Adjust data
       //We add a code set if application does not do this
       //
       if (arg_iSymbology == 110)
       {
           // For symbology 110, empty data is rejected before a code set prefix could make it
           // non-empty.
           if (data.length() == 0) 
           {
        	   com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology.");
               throw new JposException(106, "Not all characters in data are supported by symbology.");
           }
           if (!((data.startsWith("{A") || (data.startsWith("{B") || data.startsWith("{C")))))
           {
               String sTemp = new String("");
               // 0, 1 and 2 select {A, {B and {C. Any other value, including the initial 110,
               // leaves the data without a prefix.
               switch (CUSTOM_iCode128Type)
               {
                   case 0:
                       sTemp = "{A";
                       break;
                   case 1:
                       sTemp = "{B";
                       break;
                   case 2:
                       sTemp = "{C";
                       break;
                   default:
                       break;
               }
               data = sTemp + data;
           }
       }
       //
       //
      
       
       cuc009 barcode = new cuc009(2, CUSTOM_CurrentPrinterSetting);
       cuc007 cbOut = new cuc007();


       //
       //In page mode, move to the barcode position before the commands.
       //
       if (pmodeInfo.cum008)
       {
          //Compute the horizontal offset from the justification.
          if(arg_iJustification == -2 )
          {
              // Same placement rule as the raster path, e.g. area 576 and barcode width 200 give
              // 188 when centered and 376 when right aligned.
              if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
              {
                  if( pmodeInfo.cum004>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum004-arg_iCalculatedBarcodeWidth) / 2;
                  else
                      pmodeInfo.cum006 = 0;
              }
              else
              {
                  if( pmodeInfo.cum005>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum005-arg_iCalculatedBarcodeWidth) / 2;
                  else
                      pmodeInfo.cum006 = 0;
              }
          }
          else if( arg_iJustification == -3 )
          {
              if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
              {
                  if( pmodeInfo.cum004>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum004-arg_iCalculatedBarcodeWidth);
                  else
                      pmodeInfo.cum006 = 0;
              }
              else
              {
                  if( pmodeInfo.cum005>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum005-arg_iCalculatedBarcodeWidth);
                  else
                      pmodeInfo.cum006 = 0;
              }
          }
          pmodeInfo.cum007 += arg_iHeight;

          if(pmodeInfo.cum006 < 0)   pmodeInfo.cum006 = 0;
          if(pmodeInfo.cum007 < 0)   pmodeInfo.cum007 = 0;

          
          //Shift to barcode position
          cbOut.cum001(cPrinterFunctions.cum021(pmodeInfo.cum007));
          cbOut.cum001(cPrinterFunctions.cum020(pmodeInfo.cum006));
          
          //Adjust position after the barcode
          pmodeInfo.cum006 += arg_iCalculatedBarcodeWidth;
       }

       // Only data for symbologies other than 110 can still be empty here. For those, the
       // page-mode position above has already moved when this throws.
       if (data.length() == 0) 
       {
    	   com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology.");
           throw new JposException(106, "Not all characters in data are supported by symbology.");
       }

       //Clear print mode bits 0x80 and 0x08 before printing the barcode.
       CUSTOM_iCurrentPrintMode &= ~0x80;
       CUSTOM_iCurrentPrintMode &= ~8;

       // The cleared bits are written back to the field, so they stay cleared for later output.
       cbOut.cum001(cPrinterFunctions.cum001(CUSTOM_iCurrentPrintMode));

       //Consider rotation mode of barcode
       cbOut.cum001(cPrinterFunctions.cum008(CUSTOM_iRotateSpecial));

       //Consider HRI position
       int iTextPosition = 0;
       // HRI text position: -12 maps to 1, -13 maps to 2, and anything else maps to 0.
       if( arg_iTextPosition == -12 )
          iTextPosition = 1;
       else if( arg_iTextPosition == -13 )
          iTextPosition = 2;

       //Adjust the barcode to align
       if(arg_iJustification == -1)
           cbOut.cum001(cPrinterFunctions.cum001(cuc012.cuc002.PRINT_JUSTIFICATION_LEFT));
       else if(arg_iJustification == -2)
           cbOut.cum001(cPrinterFunctions.cum001(cuc012.cuc002.PRINT_JUSTIFICATION_CENTER));
       else if(arg_iJustification == -3)
           cbOut.cum001(cPrinterFunctions.cum001(cuc012.cuc002.PRINT_JUSTIFICATION_RIGHT));
       
       byte[] sCommands = barcode.cum001(data, arg_iSymbology, arg_iHeight, arg_iWidth, iTextPosition, 0);
       cbOut.cum001(sCommands);
       
       return cbOut.cum001();
   }
   /**
    * Polls the status until printing can continue. Returns false when the status is clear or a
    * blocking state changes the counter. Returns true after 5 consecutive communication errors or
    * when the timeout runs out.
    */
   protected boolean SyncVerifyPrintOperationAvailable()
   {
      boolean iRC = false;
      long errCnt = 0;
      long iStartTimeCounter = System.currentTimeMillis();

      while (true)
      {
         int iTimeout;
         try
         {
            long iStatus = super.CUSTOM_BaseCommPort.cum017();
            int iCounter = super.CUSTOM_BaseCommPort.cum018();
            // Only consecutive failures count; any successful read resets the count.
            errCnt = 0;

            //Check overheat
            if ((iStatus & 0x10000L) == 0L)
            {
               //Paper rolling is waited for up to 15 seconds.
               iTimeout = 15000;
               if ((iStatus & 0x800L) == 0L)
               {
                  if ((iStatus & 0x400201L) != 0L)
                  {
                     // This wait has no time limit. It ends only when the counter changes or
                     // reading it throws, which counts as a communication error.
                     com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS COVEROPEN|NOPAPER|PAPERJAM. Wait counter changes");

                     //Wait some change occurs
                     while (super.CUSTOM_BaseCommPort.cum018() == iCounter)
                     {
                        Thread.sleep(5L);
                     }
                     com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS counter changed, so exit");
                     return iRC;
                  }
                  com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS OK!");
                  return iRC;
               }
               com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS PAPERROLLING");
            }
            else
            {
               //Overheat is waited for up to 20 seconds.
               iTimeout = 20000;
               com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS OVERTEMP");
            }
         }
         catch (Exception e2)
         {
            // Errors are retried every 100 ms. On the fifth consecutive error the method gives up,
            // after roughly 400 ms of sleeping.
            errCnt++;
            // 5回以上連続でエラーが発生（タイムアウト）した場合、エラー判定する
            if(errCnt>=5)
            {
               iRC = true;
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable communication error...exit");
               return iRC;
            }
            
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable communication error...retry");
            
            try
            {
               Thread.sleep(100L);
            }
            catch (Exception e)
            {
            }
            
            continue;
         }

         // The deadline is measured from method entry, using the timeout set by the latest poll.
         // Example: rolling for 16 s exceeds the 15000 ms limit.
         if ((iStartTimeCounter + iTimeout) < System.currentTimeMillis())
            break;
         
         try
         {
            Thread.sleep(10L);
         }
         catch(Exception ex)
         {
            
         }
      }
      
      iRC = true;
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable Exit Timeout");
      return iRC;
   }


   /**
    * In async mode nothing is checked. Otherwise cached states are checked in order: cover open,
    * then paper empty, then jam. The first match throws.
    */
   protected void checkPrintOperationAvailable() throws JposException
   {
      if(CUSTOM_bAsyncMode)
      {
         // 非同期モードの場合は実行せず
      }
      else
      {
         if (CUSTOM_bCoverOpen)
         {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Cover Open");
            throw new JposException(114, 201, "Printer Cover Open");
         }
         if (CUSTOM_bRecEmpty != null)
         {
            if (CUSTOM_bRecEmpty)
            {
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Rec Empty");
               throw new JposException(114, 203, "Printer No Paper");
            }
         }
         if (CUSTOM_bRecJam != null)
         {
            if (CUSTOM_bRecJam)
            {
               // A jam reports the same extended code 203 as paper empty; only the message
               // differs.
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Rec Empty");
               throw new JposException(114, 203, "Printer Paper Jam");
            }
         }
      }
   }
   
   /**
    * Each property is read on its own. A missing, non-string or unparsable value leaves that field
    * at its current value and does not stop the others.
    */
   protected void readJposEntry(String deviceName)
   {
        try
        {
           super.CUSTOM_strPrinterModel = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum018);
        }
        catch (Exception e)
        {
        }

        try
        {
          super.CUSTOM_strPrinterSubModel = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum019);
        }
        catch (Exception e)
        {
        }

        try
        {
           super.CUSTOM_iLogOutput = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum001));
        }
        catch (Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_strLogPath = (String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum002);
        }
        catch (Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iSettings = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum003));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iDefCodePage = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum004));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iNumLFBeforeCut = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum005));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iPollingTime = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(cuc022.cum009));
           // Polling time is never below 500 ms, e.g. a configured 200 becomes 500.
           if(CUSTOM_iPollingTime<500)
              CUSTOM_iPollingTime = 500;
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iCommunicationPortType = com.prilabex.cup001.cuc004.cum001((String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum006));
        }
        catch(Exception e)
        {
        }
        
        // The descriptor is a type prefix plus the port identifier. It stays null for any other
        // port type.
        if(CUSTOM_iCommunicationPortType == 0)
        {
            
            CUSTOM_strPortDescriptor = "COM_";
            
            try
            {
                CUSTOM_PortCOMPort = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum013);
                CUSTOM_strPortDescriptor += CUSTOM_PortCOMPort;                    
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMBaudRate = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum014));
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMFormat = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum011);
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMHandshake = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum012));
            }
            catch (Exception e) 
            {
            }
               
            try
            {
                CUSTOM_PortCOMSettings = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum015));
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 2)
        {            
            CUSTOM_strPortDescriptor = "USB_";
            try
            {
                CUSTOM_PortUSBId = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum010);
                CUSTOM_strPortDescriptor += CUSTOM_PortUSBId;                 
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 1)
        {
            CUSTOM_strPortDescriptor = "ETH_";
            
            try
            {
               CUSTOM_PortETHAddress = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum016);
               CUSTOM_strPortDescriptor += CUSTOM_PortETHAddress;                    
            }
            catch (Exception e) 
            {
            }

            try
            {
               CUSTOM_PortETHPort = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum017));
               CUSTOM_strPortDescriptor += "_"+CUSTOM_PortETHPort;
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 3)
        {            
            CUSTOM_strPortDescriptor = "USBVP_";
            try
            {
                CUSTOM_PortUSBId = (String)super.CUSTOM_JposEntry.getPropertyValue(cuc022.cum010);
                CUSTOM_strPortDescriptor += CUSTOM_PortUSBId;
            }
            catch (Exception e) 
            {
            }
        }
            
       com.prilabex.cup001.cuc008.cuc001 fileL = com.prilabex.cup001.cuc008.cuc001.NONE;
       com.prilabex.cup001.cuc008.cuc001 consL = com.prilabex.cup001.cuc008.cuc001.NONE;
       boolean isAppend = false;
        // Logging is configured here only if the flag checked above is false. Log output 0 leaves
        // both targets NONE, 2 selects VIDEO for both, and any other non-zero value selects file
        // mode.
        if (!com.prilabex.cup001.cuc008.cum006)
        {
            //Logging is configured by the JPOS entry
           if(CUSTOM_iLogOutput!=0)
           {
              //1 = file, 2 = video
              int iMode = 1;

              if(CUSTOM_iLogOutput==2)
              {
                 iMode = 2;
              }

              //File(Errors only)
              if(iMode == 1 && CUSTOM_strLogPath != null && CUSTOM_strLogPath.length() > 0)
              {
                 // The file target is used only when a non-empty log path is set.
                 fileL = com.prilabex.cup001.cuc008.cuc001.FILE;
                 //Init file console
                 com.prilabex.cup001.cuc008.cum001(CUSTOM_strLogPath);
                 com.prilabex.cup001.cuc008.cum002(CUSTOM_strLogPath+"/"+"cujpos.log");
              }
              else if(iMode == 2)
                 fileL = com.prilabex.cup001.cuc008.cuc001.VIDEO;

              //Console
              if(iMode == 1)
              {
                 //Init file console
                 com.prilabex.cup001.cuc008.cum001(CUSTOM_strLogPath);
                 // In file mode the console target is FILE with append even when no log path is
                 // set.
                 consL = com.prilabex.cup001.cuc008.cuc001.FILE;
                 
                 isAppend = true;
              }
              else
                 consL = com.prilabex.cup001.cuc008.cuc001.VIDEO;
           }

           com.prilabex.cup001.cuc008.cum001(fileL, consL, isAppend);
        }
   }
}
