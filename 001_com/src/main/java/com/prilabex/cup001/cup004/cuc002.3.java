package com.prilabex.cup001.cup004;
import java.util.StringTokenizer;

import jpos.BaseControl;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.POSPrinterService114;

public abstract class cuc002
    extends cuc008
    implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
    com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011,
    POSPrinterService114
{
  protected boolean CUSTOM_bCapStatisticsReporting = false;
  protected int CUSTOM_iCharacterSetIndex = 0;
  protected String CUSTOM_strCharacterSetList = null;
  public boolean CUSTOM_bFlagWhenIdle = false;
  protected int CUSTOM_iCodePageCmd = 0;
  protected int CUSTOM_iCodePageMode = 1;
  protected int CUSTOM_iCodePageModeID = 0;
  protected boolean CUSTOM_bIdleEvent = false;
  protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;

  public void retrieveStatistics(String[] statisticsBuffer)
      throws JposException {
    // A null or empty array is rejected with 106 before the open/claim/enable check, so that error
    // comes first even when the device is closed.
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {statisticsBuffer});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics Begin");
    if(statisticsBuffer == null || statisticsBuffer.length == 0)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] invalid parameter: the array is null or empty.");
      throw new JposException(106, "invalid parameter: the array is null or empty.");
    }
    checkOpenClaimEnable();
    // This path throws an unchecked UnsupportedOperationException, not a JposException, so
    // JposException handlers do not catch it.
    if(!CUSTOM_bCapStatisticsReporting)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : CapStatisticsReporting == FALSE");
      throw new UnsupportedOperationException("CapStatisticsReporting == FALSE");
    }

    // Each entry is replaced in place by a full XML document. A null entry is treated as an empty
    // request.
    for(int index = 0;index < statisticsBuffer.length;index++)
    {
      String inputBuffer = "";
      if(statisticsBuffer[index] != null)
      {
        inputBuffer = statisticsBuffer[index];
      }
      String strEventStatistiscs = cum001(inputBuffer,0,1);
      String strEquipmentSrcStatistics = cum001(inputBuffer,1,1);
      String __CRLF = "\n";
      String outputBuffer = "";
      outputBuffer += "<?xml version=\"1.0\" ?>"+__CRLF;
      outputBuffer += "<UPOSStat version=\"1.13.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.omg.org/UnifiedPOS/namespace/\" xsi:schemaLocation=\"http://www.omg.org/UnifiedPOS/namespace/UPOSStat.xsd\">"+__CRLF;
      outputBuffer += "<Event>"+__CRLF;
      outputBuffer += strEventStatistiscs;
      outputBuffer += "</Event>"+__CRLF;
      outputBuffer += "<Equipment>"+__CRLF;
      // An empty entry or "M_" (any case) selects every equipment field. Otherwise a field is
      // added only when its name appears anywhere in the entry.
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("UnifiedPOSVersion") != -1)
      {
        com.prilabex.cuc001 cupos = new com.prilabex.cuc001();
        outputBuffer += "<UnifiedPOSVersion>" + cupos.cum003() + "</UnifiedPOSVersion" + ">"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("DeviceCategory") != -1)
      {
        String strDeviceCategory = (String)CUSTOM_JposEntry.getPropertyValue("deviceCategory");
        outputBuffer += "<DeviceCategory UPOS=\"" + strDeviceCategory + "\"/>"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("ManufacturerName") != -1)
      {
        outputBuffer += "<ManufacturerName>" + cPrinterFunctions.cum030() + "</ManufacturerName" + ">"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("ModelName") != -1)
      {
        outputBuffer += "<ModelName>" + CUSTOM_strPrinterModel + "</ModelName" + ">"+__CRLF;
      }
      // Device-read equipment statistics go after ModelName and before InstallationDate.
      outputBuffer += strEquipmentSrcStatistics;
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("InstallationDate") != -1)
      {
        outputBuffer += "<InstallationDate>"+com.prilabex.cup001.cuc009.cum001()+"</InstallationDate"+">"+__CRLF;
      }
      outputBuffer += "</Equipment>"+__CRLF;
      outputBuffer += "</UPOSStat>"+__CRLF;
      com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics XML:");
      com.prilabex.cup001.cuc008.cum003(outputBuffer);

      statisticsBuffer[index] = outputBuffer;
    }
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics End");
  }

  /**
   * The second argument chooses the command builder: 0 uses the one that also takes flag_print,
   * and 1 uses the single-argument one.
   */
  String cum001(String inputBuffer,int flagResponseAscii,int flag_print)
  {
    String strEventSrcStatistics = "";
    short[] cmd_array = null;
    if(flagResponseAscii == 0)// rsp
    {
      cmd_array = com.prilabex.cup001.cuc006.cum001(inputBuffer,flag_print);
    }
    if(flagResponseAscii == 1)// asc
    {
      cmd_array = com.prilabex.cup001.cuc006.cum001(inputBuffer);
    }
    byte cmd_byte[] = null;
    byte resp_byte[] = null;
    for(int ii = 0;ii < cmd_array.length;ii++)
    {
      cmd_byte = cPrinterFunctions.cum001(cmd_array[ii]);
      try
      {
        // Resetting on each pass stops a failed send from reusing the previous command's response.
        resp_byte = null;
        resp_byte = super.CUSTOM_BaseCommPort.cum004(cmd_byte);
      }
      catch(com.prilabex.cup001.cup001.cuc004 ioe)
      {}
      // only ACK responses carry data
      if(resp_byte == null || resp_byte.length <= 1 || resp_byte[0] != 0x06)
      {
        continue;
      }
      String strResp = com.prilabex.cup001.cuc006.cum001(cmd_array[ii], resp_byte);
      strEventSrcStatistics += strResp;
    }
    return strEventSrcStatistics;
  }

  public synchronized void setCharacterSet(int iCPToSet)
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iCPToSet});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet Begin");
    checkOpenClaimEnable();
    boolean bCanSet = false;
    // Tokens are trimmed and compared as decimal strings, so "437, 850" matches 850.
    StringTokenizer st = new StringTokenizer(CUSTOM_strCharacterSetList,",");
    for(; st.hasMoreTokens(); )
    {
      if(st.nextToken().trim().equals(Integer.toString(iCPToSet)))
      {
        bCanSet = true;
        break;
      }
    }
    if(!bCanSet)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposPrinterConstant:Can not set the specified Character set");
      throw new JposException(7004, "Can not set the specified Character set");
    }
    int iCodePageTableLength = cuc024.cum002.length;
    // These defaults apply to 999 and 998, which skip the table, and to values missing from the
    // table.
    CUSTOM_iCodePageCmd = 0;
    CUSTOM_iCharacterSetIndex = 0;
    CUSTOM_iCodePageMode = 1;
    if((iCPToSet != 999)&&(iCPToSet != 998))
    {
      int iLoop = 0;
      for(iLoop = 0;iLoop < iCodePageTableLength;iLoop++)
      {
        if(iCPToSet == cuc024.cum002[iLoop].cum003)
        {
          CUSTOM_iCodePageMode = cuc024.cum002[iLoop].cum001;
          CUSTOM_iCodePageCmd = cuc024.cum002[iLoop].cum002;
          CUSTOM_iCharacterSetIndex = iLoop;
          break;
        }
      }
      // code page not in the table: keep the previous code page id
      if(iLoop >= iCodePageTableLength)
      {
        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet End");
        return;
      }
    }
    CUSTOM_iCodePageModeID = iCPToSet;
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet End");
  }

  public String getCharacterSetList()
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
    checkOpened();
    return CUSTOM_strCharacterSetList;
  }



  protected BaseControl getEventSource() {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
    return super.CUSTOM_EventSource;
  }

  protected synchronized void setState(int iState) {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iState});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setState Begin");
    super.CUSTOM_iState = iState;
    // State 3 is never stored; it is recorded as 2.
    if(super.CUSTOM_iState == 3)
    {
      super.CUSTOM_iState = 2;
    }

    // While the flag is set, the idle status event is queued only once. Both flags are cleared
    // when that 1001 event is delivered.
    if((CUSTOM_bFlagWhenIdle &&
        super.CUSTOM_iState == 2 && !CUSTOM_bIdleEvent))
    {
      CUSTOM_bIdleEvent = true;
      this.addEventObject(new StatusUpdateEvent(super.CUSTOM_EventSource,
          1001));
    }
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setState End");
  }

  @Override
  protected void fireDataEvent(DataEvent dataevent) {
    super.cb.fireDataEvent(dataevent);
  }

  @Override
  protected void fireDirectIOEvent(DirectIOEvent directioevent) {
    super.cb.fireDirectIOEvent(directioevent);
  }

  @Override
  protected void fireErrorEvent(ErrorEvent errorevent) {
    super.cb.fireErrorEvent(errorevent);
  }

  @Override
  protected void fireOutputCompleteEvent(OutputCompleteEvent outputcompleteevent) {
    super.cb.fireOutputCompleteEvent(outputcompleteevent);
  }

  @Override
  protected void fireStatusUpdateEvent(StatusUpdateEvent statusupdateevent) {
    // Clearing here, at delivery and not when queued, keeps setState from queuing a second idle
    // event in between.
    if(statusupdateevent.getStatus() == 1001)
    {
      CUSTOM_bIdleEvent = false;
      CUSTOM_bFlagWhenIdle = false;
    }
    super.cb.fireStatusUpdateEvent(statusupdateevent);
  }

  public synchronized void validateData(int station, String strData)
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {station,strData});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] validateData Begin");
    checkOpenClaimEnable();
    // Only station 2 is accepted. Other stations fail with 106 before the data is examined.
    if(station != 2)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : The specified station does not exist.");
      throw new JposException(106,
          "The specified station does not exist.");
    }
    checkData(strData);
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] validateData End");
  }

  /**
   * This walks the data and tracks the column on the current line. A newline resets it to 0, each
   * plain character adds 1, and escape sequences are handed to checkESC.
   */
  protected void checkData( String CheckData ) throws JposException
  {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {CheckData});
    char CurrentChar;
    String __CRLF = "\n";
    String __ESC = "\u001b";
    String __AD = __ESC + "|";
    String __AD_CHANGE_TYPE_FRONT = __AD + "!";
    String __AD_CHANGE_TYPE_BEHIND = __AD + "*";
    int index = 0, display_position = 0;
    int[] temp = null;
    while( index < CheckData.length() )
    {
      CurrentChar = CheckData.charAt( index );
      if( CurrentChar == __CRLF.charAt(0) )
      {
        display_position = 0;
      }
      else if( CheckData.startsWith(__AD_CHANGE_TYPE_FRONT,index) )
      {
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD_CHANGE_TYPE_FRONT.length(), temp, true, false );
        // checkESC writes the count of characters it consumed into temp[0]. The loop's index++
        // then steps past the last of them.
        index += temp[0];
      }
      else if( CheckData.startsWith(__AD_CHANGE_TYPE_BEHIND,index) )
      {
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD_CHANGE_TYPE_BEHIND.length(), temp, false, true );
        index += temp[0];
      }
      else if( CheckData.startsWith(__AD, index) )
      {
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD.length(), temp, false, false );
        index += temp[0];
      }
      else
      {
        display_position++;
      }
      index++;
    }
  }

  /**
   * index points just past the escape prefix. iPos carries the current column in and the consumed
   * length out. The return value is the new column.
   */
  protected int checkESC( String CheckData, int index, int[] iPos , boolean is_exmark, boolean is_asterisk  ) throws JposException
  {
    int esc_direct = 0;
    char CurrentChar;
    boolean flag = false;
    int end_index = iPos[0];
    //此處預防超出字串範圍 例：字串為ESC｜4C
    if( index > CheckData.length()-1 )
    {
      // A prefix at the very end counts as one consumed character, and the column is unchanged.
      iPos[0] = 1;
      return end_index;
    }
    if( CheckData.charAt( index ) >= '0' && CheckData.charAt( index ) <= '9' )
    {
      // read at most 9 digits
      int start_index = index;
      // Up to 9 digits are read so the value stays below int overflow: 999,999,999 is less than
      // 2,147,483,647. For "ESC|12uC" the value is 12, and index stops at 'u'.
      for( int i = index; i < start_index + 9 && i < CheckData.length() ; i++, index++ )
      {
        CurrentChar = CheckData.charAt( i );
        if( CurrentChar >= '0' && CurrentChar <= '9' )
        {
          esc_direct *= 10;
          esc_direct += CurrentChar - '0';
        }
        else
        {
          break;
        }
      }
      flag = true;
    }
    if (flag==false)
    {
      // -1 marks a sequence with no numeric argument.
      esc_direct = -1;
    }

    end_index = checkReceiptESC(CheckData, esc_direct, index, iPos, is_exmark, is_asterisk);

    return (end_index);
  }
}
