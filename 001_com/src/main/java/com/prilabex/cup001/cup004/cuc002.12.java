package com.prilabex.cup001.cup004;
import jpos.JposException;
import jpos.services.POSPrinterService114;

/**
 * Base printer service. Page mode is served only for the receipt station. pmodeInfo holds
 * positions and the print area in dots, and the getters and setters convert to and from map mode
 * units.
 */
public abstract class cuc002 extends cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005, com.prilabex.cup001.cup001.cup001.cuc009,
		com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114 
{
	//printer device access
	public static boolean PortOpen = false;

	//pageMode info
	/**holds page mode values */
	protected cuc020 pmodeInfo = new cuc020();	

	/**Concurrent page mode capability*/
	protected boolean CUSTOM_bCapCurrentPageMode = false;
	/**Receipt page mode capability*/
	protected boolean CUSTOM_bCapRecPageMode = false; //capRecPageMode
	/**Slip page mode capability*/
	protected boolean CUSTOM_bCapSlpPageMode = false; //capSlpPageMode

	/**Page mode area as "width,height" in map mode units */
	protected String CUSTOM_strCapPageModeArea = ""; //pageModeArea

	/**Page mode print area as "left,top,width,height" in map mode units */
	protected String CUSTOM_strCapPageModePrintArea = ""; //pageModePrintArea

	/**printer pageMode Descriptor */
	protected int CUSTOM_iCapPageModeDescriptor = 0; //pageModeDescriptor

	/**Maximum page mode page length in dots*/
	protected long CUSTOM_lPageModeMaxPageLength = 0; // pageModeMaxPageLength

	/**Station chosen for current pageMode. PTR_S_RECEIPT=2*/
	protected int CUSTOM_iPageModeStation = 0;

	/**font array position depending on which font size is active*/
	protected int CUSTOM_iFontArrayPosition = 0;

	/**line spacing*/
	protected int CUSTOM_iLineSpacing = 0;

	/**List of characters per receipt line*/
	protected String CUSTOM_strRecLineCharsList = null; //recLineCharsList
	/**Receipt line width*/
	protected int CUSTOM_iRecLineWidth = 0; 
	/**Maximum number of characters printed received per line when printing in sideways printing mode*/
	protected int CUSTOM_iRecSidewaysMaxChars = 0;
	/**Current active SetMapMode, SetPrintArea, SetLineSpace, PrinterWidth*/
	protected cuc010 CUSTOM_CurrentPrinterSetting;

	
	//native command set info
	/**printer command set functions currently loaded*/
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;

	/**printer IDs; when not empty a second port is opened as well*/
	public static int LST_PRNID5[] = new int[0];
	/** paper width in dots */
	public static int CUSTOM_iPrnPaperWidth = 0;

	//pageMode sensitive methods

	public boolean getCapRecPageMode() throws JposException 
	{
		// Logs the current method's name, taken from element 0 of a fresh stack trace.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapRecPageMode);
	}

	public boolean getCapConcurrentPageMode() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapCurrentPageMode);
	}

	public boolean getCapSlpPageMode()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapSlpPageMode);
	}	

	public String getPageModeArea()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);   		
		// Without receipt page mode the fixed "0,0" is returned and the cached string is left
		// unchanged.
		if (!CUSTOM_bCapRecPageMode)
			return("0,0");        	
		// Only the receipt station reports an area; any other station caches and returns "". The
		// long max page length is cast to int before conversion.
		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT) 			
			CUSTOM_strCapPageModeArea = String.format( "%d,%d",
					ConvertValueDotsToMapMode(CUSTOM_iPrnPaperWidth, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode((int)CUSTOM_lPageModeMaxPageLength, CUSTOM_CurrentPrinterSetting.cum001()));
		else
			CUSTOM_strCapPageModeArea = "";

		return(CUSTOM_strCapPageModeArea);
	}

	public int getPageModeDescriptor() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		if (!CUSTOM_bCapRecPageMode)
			return(0);
		return(CUSTOM_iCapPageModeDescriptor);
	}

	public int getPageModeHorizontalPosition() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return(0);

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return( ConvertValueDotsToMapMode(pmodeInfo.cum006, CUSTOM_CurrentPrinterSetting.cum002()) );
		else
			return(0);			
	}

	/**
	 * Converts a map mode X value to dots and stores it; the value is not range checked. The
	 * capability, the enabled flag and the station are checked before open, claim and enable, so
	 * those errors are raised first.
	 */
	public void setPageModeHorizontalPosition(int iValue) throws JposException 
	{			    	
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeHorizontalPosition Begin");

		if ( !CUSTOM_bCapRecPageMode )
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PageMode Unsupported");
		}

		// pmodeInfo.cum008 being false is reported as page mode not enabled.
		if ( !pmodeInfo.cum008 )
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PAGE MODE Not Enabled");                    
		}
		if (CUSTOM_iPageModeStation != jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PAGE MODE Station not set");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PAGE MODE Station not set");                    
		}

		// Runs only after all page mode checks have passed.
		checkOpenClaimEnable();

		com.prilabex.cup001.cuc008.cum003("PageModePosX = "+iValue+" (MapMode)");
		pmodeInfo.cum006 = ConvertValueMapModeToDots(iValue, CUSTOM_CurrentPrinterSetting.cum002());
		com.prilabex.cup001.cuc008.cum003("PageModePosH = "+pmodeInfo.cum006+" (Dots)");

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeHorizontalPosition End");
	}    

	public int getPageModeVerticalPosition()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return(0);

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return( ConvertValueDotsToMapMode(pmodeInfo.cum007, CUSTOM_CurrentPrinterSetting.cum001()) );
		else
			return(0);        	
	}

	/**
	 * Same check order as the horizontal setter, but converts with cum001, the vertical setting.
	 */
	public void setPageModeVerticalPosition(int iValue) throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeVerticalPosition Begin");

		if ( !CUSTOM_bCapRecPageMode ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PageMode Unsupported");
		}        

		if ( !pmodeInfo.cum008 ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PAGE MODE Not Enabled");        		   
		}

		if (CUSTOM_iPageModeStation != jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PAGE MODE Station not set");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PAGE MODE Station not set");        		    
		}

		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("PageModePosY = "+iValue+" (MapMode)");
		pmodeInfo.cum007 = ConvertValueMapModeToDots(iValue, CUSTOM_CurrentPrinterSetting.cum001());
		com.prilabex.cup001.cuc008.cum003("PageModePosV = "+pmodeInfo.cum007+" (Dots)");

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeVerticalPosition End");
	}

	public String getPageModePrintArea()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return("0,0,0,0");

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			ConvertValueDotsToMapMode(pmodeInfo.cum007, CUSTOM_CurrentPrinterSetting.cum001());
			// The area is returned as "left,top,width,height", with horizontal fields converted by
			// cum002 and vertical fields by cum001.
			CUSTOM_strCapPageModePrintArea = String.format( "%d,%d,%d,%d",
					ConvertValueDotsToMapMode((int)pmodeInfo.cum002, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode((int)pmodeInfo.cum003, CUSTOM_CurrentPrinterSetting.cum001()),
					ConvertValueDotsToMapMode((int)pmodeInfo.cum004, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode((int)pmodeInfo.cum005, CUSTOM_CurrentPrinterSetting.cum001()));
		}
		else
			CUSTOM_strCapPageModePrintArea = "";  

		return(CUSTOM_strCapPageModePrintArea);
	}

	/**
	 * Sets the page mode print area from a "left,top,width,height" string in map mode units
	 * and sends it to the printer.
	 * @param strData
	 * @throws JposException
	 */
	public void setPageModePrintArea(String strData) throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {strData});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintArea Begin");

		if ( !CUSTOM_bCapRecPageMode ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageMode Unsupported");
		}                

		if ( !pmodeInfo.cum008 ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PAGE MODE Not Enabled");        		    
		}

		// Open, claim and enable are checked before the string is parsed, so a format error is
		// reported only for a usable device. A null strData fails in split.
		checkOpenClaimEnable();

		String lstPrintArea[];
		String strLeft = "", strTop = "", strWidth = "", strHeight = "";			    	

		// split drops trailing empty fields, so "1,2,3," has three parts and is rejected. Exactly
		// four comma-separated fields are required, in the order left, top, width, height.
		lstPrintArea = strData.split(",");                      

		if (lstPrintArea.length != 4 )
		{   
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: String passed "+strData+" is wrong");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: String passed "+strData+" is wrong");
		}

		strLeft = lstPrintArea[0];
		strTop = lstPrintArea[1];
		strWidth = lstPrintArea[2];
		strHeight = lstPrintArea[3];

		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Left = "+strLeft+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Top = "+strTop+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Width = "+strWidth+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Height = "+strHeight+" (MapMode)");   		    	

		if (strLeft.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Left value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Left value is empty");
		}

		try
		{
			// Parsed only to validate here; the value is parsed again when converted. A leading
			// sign is accepted, and values outside the int range are reported as not a number.
			Integer.parseInt(strLeft);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Left value "+strLeft+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Left value "+strLeft+" is not a number");
		}

		if (strTop.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Top value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Top value is empty");
		}

		try
		{
			Integer.parseInt(strTop);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Top value "+strTop+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Top value "+strTop+" is not a number");
		}

		// Width has no separate empty check; an empty width fails parseInt and is reported as not
		// a number.
		try
		{
			Integer.parseInt(strWidth);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Width value "+strWidth+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Width value "+strWidth+" is not a number");
		}

		if (strHeight.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Height value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Height value is empty");
		}

		// Map mode values are stored in dots. Horizontal values convert with cum002 of the current
		// setting, vertical values with cum001.
		pmodeInfo.cum002 = ConvertValueMapModeToDots(Integer.parseInt(strLeft), CUSTOM_CurrentPrinterSetting.cum002());
		pmodeInfo.cum003= ConvertValueMapModeToDots(Integer.parseInt(strTop), CUSTOM_CurrentPrinterSetting.cum001());
		pmodeInfo.cum004 = ConvertValueMapModeToDots(Integer.parseInt(strWidth), CUSTOM_CurrentPrinterSetting.cum002());
		pmodeInfo.cum005 = ConvertValueMapModeToDots(Integer.parseInt(strHeight), CUSTOM_CurrentPrinterSetting.cum001());       

		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Left = "+pmodeInfo.cum002+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Top = "+pmodeInfo.cum003+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Width = "+pmodeInfo.cum004+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Height = "+pmodeInfo.cum005+" (Dots)");

		// An area wider than the paper is clamped, not rejected; only a log line is written.
		// Example: paper width 576, left 100, width 500 gives a new width of 476.
		if (((int)(pmodeInfo.cum002+pmodeInfo.cum004) > CUSTOM_iPrnPaperWidth))
		{                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea Error: PageModePrintArea Left+Width value "+(pmodeInfo.cum002+pmodeInfo.cum004)+" is over the max width "+ CUSTOM_iPrnPaperWidth+". Force to Max Width");
			pmodeInfo.cum004 = CUSTOM_iPrnPaperWidth - pmodeInfo.cum002;                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea PageModePrintArea New Width = "+pmodeInfo.cum004+" (Dots)");
		}

		// A height past the maximum page length is clamped in the same way. Example: max length
		// 2000, top 1800, height 400 gives a new height of 200.
		if (((int)(pmodeInfo.cum003+pmodeInfo.cum005) > CUSTOM_lPageModeMaxPageLength))
		{
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea Error: PageModePrintArea Top+Height value "+(pmodeInfo.cum003+pmodeInfo.cum005)+" is over the max width "+ CUSTOM_lPageModeMaxPageLength+". Force to Max Height");

			pmodeInfo.cum005 = CUSTOM_lPageModeMaxPageLength - pmodeInfo.cum003;                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea PageModePrintArea New Height = "+pmodeInfo.cum005+" (Dots)");
		}

		try
		{
			byte[] arrCommand;

			// The same value, cum045() divided by 10 with integer truncation, is passed as both
			// arguments (205 gives 20). This command is sent before the area command.
			arrCommand = cPrinterFunctions.cum004((cPrinterFunctions.cum045()/10),
					(cPrinterFunctions.cum045()/10));            	
			super.CUSTOM_BaseCommPort.cum001(arrCommand);            	

			arrCommand = cPrinterFunctions.cum001((int)pmodeInfo.cum002, (int)pmodeInfo.cum003, (int)pmodeInfo.cum004, (int)pmodeInfo.cum005);
			super.CUSTOM_BaseCommPort.cum001(arrCommand);            	

			// The position is reset to 0,0 only after both commands were sent. If sending throws,
			// the new area stays stored in pmodeInfo but the old position is kept.
			pmodeInfo.cum006 = 0;
			pmodeInfo.cum007 = 0;
		}
		catch (Exception e)
		{
			// Any exception while building or sending the commands is reported as JPOS_E_FAILURE.
			com.prilabex.cup001.cuc008.cum001(e);
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintArea End");
	}	

	/**
	 * The direction is returned as stored, without map mode conversion.
	 */
	public int getPageModePrintDirection() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		if (!CUSTOM_bCapRecPageMode)
			return(0);
		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return(pmodeInfo.cum001);        	
		else
			return(0); 
	}
	
	// opens the printer port(s) and takes the paper width from the print head
	 public void Chk_ValidPI_Dummy () throws JposException 
	  {    	
	  
	    	// Opens the primary port, and a second port only when LST_PRNID5 is non-empty. Any
	    	// failure or exception leaves PortOpen false and is not passed on to the caller.
	    	try
	    	{
		    	int iSelectedPort = super.CUSTOM_BaseCommPort.cum007();
		    	boolean bPortOpened = super.CUSTOM_BaseCommPort.cum002(iSelectedPort);            	

		    	if ( bPortOpened == false )
		    		throw new Exception();

		    	if ( LST_PRNID5 != null && LST_PRNID5.length > 0 )
		    	{            	
		    		iSelectedPort = super.CUSTOM_BaseCommPort.cum011();
		    		bPortOpened = super.CUSTOM_BaseCommPort.cum004 (iSelectedPort); 
		    		if ( bPortOpened == false )            		
		    			throw new Exception();
		    	}

		    	// PortOpen is static, so one call sets the open state seen by every instance.
		    	PortOpen = true;            	
	    	}
	    	catch(Exception ex)
	    	{            	
	    		PortOpen = false;
	    	}                              

	    	// cum054 runs whether or not the ports opened.
	    	cPrinterFunctions.cum054();
	    	// The head width is asked for only when the ports are open and cum050 returns true. On
	    	// any failure below, the width fields keep their previous values.
	    	if (PortOpen && cPrinterFunctions.cum050())
	    	{        	
	    		try
	    		{        		                	
	        		int lWidth = super.CUSTOM_BaseCommPort.cum012();
	        		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] GetHeadWidth value="+lWidth);
	            	// -1 from cum012 is treated as no width available.
	            	if (lWidth != -1)
	            	{        		    			
	            		if (cPrinterFunctions.cum002((long)lWidth))
	            		{            			
	            			// After cum002 accepts the head width, cum033 is used for both the
	            			// receipt line width and the paper width.
	            			CUSTOM_iRecLineWidth = cPrinterFunctions.cum033();
	            			CUSTOM_strRecLineCharsList = cPrinterFunctions.cum055();
	            			CUSTOM_iPrnPaperWidth = cPrinterFunctions.cum033();
	            			// updated the passed parameters with correct data
	            			CUSTOM_CurrentPrinterSetting.cum003(CUSTOM_iRecLineWidth, CUSTOM_iLineSpacing, CUSTOM_iRecSidewaysMaxChars);
	            		}
	            		else
	            		{
	            			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SetPaperWidth Error");        
	            		}
	            	}
	            	else
	            	{
	            		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] GetHeadWidth Error");        
	            	}
	        	}
	        	catch(Exception e)
	        	{
	        		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] Error asking GetHeadWidth");
	        	}                    
	    	}                                        
	    }

	// font width for the given code page
	int cum001(int CodePage) 
	{        		
		// CUSTOM_iFontArrayPosition must index into cum046(). Code pages 932, 936 and 950 use
		// cum005, 874 uses cum007, and all others use cum003.
		int iFontWidth = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum003;            	
		switch(CodePage)
		{        	
		case 932:  iFontWidth = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum005; break;  // Japanese
		case 936:  iFontWidth = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum005; break;  // Simplified Chinese
		case 950:  iFontWidth = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum005; break;  // Traditional Chinese
		case 874:  iFontWidth = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum007; break;  // Thai
		}
		return iFontWidth;
	}

	// font height for the given code page
	int cum002(int CodePage)
	{        		
		// Code pages 932, 936 and 950 use cum004, 874 uses cum006, and all others use cum002.
		int iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum002;            	
		switch(CodePage)
		{        	
		case 932:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum004; break;  // Japanese
		case 936:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum004; break;  // Simplified Chinese
		case 950:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum004; break;  // Traditional Chinese
		case 874:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum006; break;  // Thai
		}      	      		
		return iFontHeight;
	}
	
	// font height; only Thai uses its own value
	int cum003(int CodePage)
	{        		
		// The 932, 936 and 950 cases give the same value as the default.
		int iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum002;            	
		switch(CodePage)
		{        	
		case 932:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum002; break;  // Japanese
		case 936:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum002; break;  // Simplified Chinese
		case 950:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum002; break;  // Traditional Chinese
		case 874:  iFontHeight = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition].cum006; break;  // Thai
		}      	      		
		return iFontHeight;
	}	
}
