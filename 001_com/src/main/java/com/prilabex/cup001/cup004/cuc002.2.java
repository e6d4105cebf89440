package com.prilabex.cup001.cup004;
import java.util.ArrayList;
import java.util.List;
import jpos.JposException;
import jpos.services.POSPrinterService114;

/**
 * Abstract POSPrinter service base. cPrinterFunctions starts null and must be assigned before
 * setSpecificProperties or setJposSetting runs. setSpecificProperties must also run first, because
 * it creates CUSTOM_CurrentPrinterSetting and fills LST_CODEPAGES, CUSTOM_iRecLineWidth and
 * CUSTOM_iLineSpacing, all of which setJposSetting reads.
 */
public abstract class cuc002
extends cuc008
implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
		com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114
{

	// Basic JavaPOS variables
	// -----------------------
	protected boolean		CUSTOM_bCapStatisticsReporting				= false;
	protected boolean		CUSTOM_bCapUpdateStatistics					= false;
	protected int			CUSTOM_iOutputID							= 0;

	// POSPrinter class variables
	// -------------------------
	protected int			CUSTOM_iCapCharacterSet						= 0; 

	protected boolean		CUSTOM_bCapConcurrentJrnRec					= false;
	protected boolean		CUSTOM_bCapConcurrentJrnSlp					= false;
	protected boolean		CUSTOM_bCapConcurrentRecSlp					= false;
	protected boolean		CUSTOM_bCapCoverSensor						= false;
	protected boolean		CUSTOM_bCapMapCharacterSet					= true;
	protected boolean		CUSTOM_bCapTransaction						= false;

	protected boolean		CUSTOM_bCapJrnPresent						= false;
	protected boolean		CUSTOM_bCapJrn2Color						= false;
	protected boolean		CUSTOM_bCapJrnBold							= false;
	protected int			CUSTOM_iCapJrnCartridgeSensor				= 0;
	protected int			CUSTOM_iCapJrnColor							= 0;
	protected boolean		CUSTOM_bCapJrnDhigh							= false;
	protected boolean		CUSTOM_bCapJrnDwide							= false;
	protected boolean		CUSTOM_bCapJrnDwideDhigh					= false;
	protected boolean		CUSTOM_bCapJrnEmptySensor					= false;
	protected boolean		CUSTOM_bCapJrnItalic						= false;
	protected boolean		CUSTOM_bCapJrnNearEndSensor					= false;
	protected boolean		CUSTOM_bCapJrnUnderline						= false;
	
	protected boolean		CUSTOM_bCapRecPresent						= false;
	protected boolean		CUSTOM_bCapRec2Color						= false;
	protected boolean		CUSTOM_bCapRecBarCode						= false;
	protected boolean		CUSTOM_bCapRecBitmap						= false;
	protected boolean		CUSTOM_bCapRecBold							= false;
	protected int			CUSTOM_iCapRecCartridgeSensor				= 0;
	protected int			CUSTOM_iCapRecColor							= 0;
	protected boolean		CUSTOM_bCapRecDhigh							= false;
	protected boolean		CUSTOM_bCapRecDwide							= false;
	protected boolean		CUSTOM_bCapRecDwideDhigh					= false;
	protected boolean		CUSTOM_bCapRecEmptySensor					= false;
	protected boolean		CUSTOM_bCapRecItalic						= false;
	protected boolean		CUSTOM_bCapRecLeft90						= false;
	protected boolean		CUSTOM_bCapRecMarkFeed						= false;
	protected boolean		CUSTOM_bCapRecNearEndSensor					= false;
	protected boolean		CUSTOM_bCapRecPapercut						= false;
	protected boolean		CUSTOM_bCapRecRight90						= false;

	protected cuc020		pmodeInfo									= new cuc020();
	protected boolean		CUSTOM_bCapCurrentPageMode					= false;
	protected boolean		CUSTOM_bCapRecPageMode						= false;
	protected String		CUSTOM_strCapPageModeArea					= "";
	protected String		CUSTOM_strCapPageModePrintArea				= "";
	protected int			CUSTOM_iCapPageModeDescriptor				= 0;
	protected long			CUSTOM_lPageModeMaxPageLength				= 0;
	protected int			CUSTOM_iPageModeStation						= 0;
	protected int			CUSTOM_iCharacterSetIndex					= 0;
	protected int			CUSTOM_iMapMode								= 0;
	protected int			CUSTOM_iFontArrayPosition					= 0;
	protected int			CUSTOM_iLineSpacing							= 0;

	protected String		CUSTOM_strRecLineCharsList					= null;
	protected int			CUSTOM_iRecLineWidth						= 0;
	protected int			CUSTOM_iRecSidewaysMaxLines					= 0;
	protected int			CUSTOM_iRecSidewaysMaxChars					= 0;
	protected int			CUSTOM_iRecLinesToPaperCut					= 0;

	protected int			CUSTOM_iCodePageCmd							= 0;
	protected int			CUSTOM_iCodePageMode						= 1;
	protected int			CUSTOM_iCodePageModeID						= 0;
    
  	protected cuc010		CUSTOM_CurrentPrinterSetting;
    
	protected com.prilabex.cup001.cup004.cup002.cuc002	cPrinterFunctions	= null;

	/**
	 * These are static, so every instance shares them. They stay empty until the first call to
	 * setSpecificProperties, and each later call overwrites them. The same holds for the LST_
	 * arrays and the static fields below.
	 */
	public static byte[] 	CMD_GETSTATUS								= new byte[] {};
	public static byte[] 	CMD_GETPSTATUS								= new byte[] {};
	public static byte[] 	CMD_GETPRNID								= new byte[] {};
	public static byte[] 	CMD_GETPRNID5								= new byte[] {};
	public static byte[] 	CMD_GETPRNIDFF								= new byte[] {};
	public static byte[] 	CMD_GETCUSID								= new byte[] {};
	public static byte[] 	CMD_COMMON_GET_HEAD_WIDTH					= new byte[] {};
	
	public static int[] 	LST_PRNID									= new int[] {};
	public static int[] 	LST_PRNID5									= new int[] {};
	public static int[] 	LST_CUSID									= new int[] {};
	public static cuc024.cuc001[] LST_CODEPAGES							= null;

	public static int 		CUSTOM_iPrnPaperWidth						= 0;
	public static boolean 	CUSTOM_bCheckCustomerID						= false;
	public static boolean 	CUSTOM_bPrnSuppStsTicketout					= false;
	
	//--------------------------------------------------------------------------------
	/**
	Method to set the class variables for a POSPrinter
	**/
	//--------------------------------------------------------------------------------
	protected void setSpecificProperties()
	{
		//----------------------------------------------------------------------------------------------
		// Read the necessary properties in the instance variable of the class
		//----------------------------------------------------------------------------------------------
		CUSTOM_strPhysicalDeviceDescription = cPrinterFunctions.cum026();
		CUSTOM_strDeviceServiceDescription = cPrinterFunctions.cum029();
		CUSTOM_strPhysicalDeviceName = cPrinterFunctions.cum027();
		com.prilabex.cuc001 jposOCX = new com.prilabex.cuc001();
		CUSTOM_iDeviceServiceVersion = jposOCX.cum001();
		
		// Append specific device description to general device description
		if( jposOCX.cum002().length() != 0 )
			CUSTOM_strPhysicalDeviceDescription = CUSTOM_strPhysicalDeviceDescription + " " + jposOCX.cum002();

		//----------------------
		// POS control standards
		//----------------------
		CUSTOM_CurrentPrinterSetting = new cuc010();

		cPrinterFunctions.cum001(CUSTOM_CurrentPrinterSetting);

		CUSTOM_iCharacterSetIndex = cuc024.cum001();
		CUSTOM_iFontArrayPosition = cPrinterFunctions.cum047();
		CUSTOM_iLineSpacing = 32;

		//----------------------------
		// POSPrinter service standard
		//----------------------------

		CUSTOM_iRecLineWidth = cPrinterFunctions.cum033();
		CUSTOM_strRecLineCharsList = cPrinterFunctions.cum055();
		CUSTOM_iRecLinesToPaperCut = cPrinterFunctions.cum034();

		// XMLにNumLFBeforeCutが存在する場合は可変にする
		if( CUSTOM_iNumLFBeforeCut >= 0 )
		{
			// Zero counts as set and replaces the printer's value. Only a negative
			// CUSTOM_iNumLFBeforeCut keeps the result of cum034.
			CUSTOM_iRecLinesToPaperCut = CUSTOM_iNumLFBeforeCut;
			com.prilabex.cup001.cuc008.cum003("[setSpecificProperties] RecLinesToPaperCut Set to " + CUSTOM_iNumLFBeforeCut + " from XML");
		}

		// These values are fixed and are not queried from the printer.
		CUSTOM_iRecSidewaysMaxChars = 24;
		CUSTOM_iRecSidewaysMaxLines = 78;
		CUSTOM_iMapMode = 1;

		// Page Mode
		CUSTOM_bCapRecPageMode = cPrinterFunctions.cum059();
		CUSTOM_lPageModeMaxPageLength = cPrinterFunctions.cum061();
		CUSTOM_iCapPageModeDescriptor = cPrinterFunctions.cum060();
		CUSTOM_iPageModeStation = 0;
		CUSTOM_strCapPageModeArea = "";
		CUSTOM_strCapPageModePrintArea = "";
		CUSTOM_bCapCurrentPageMode = false;
		// A fresh object is created on each call, so earlier page-mode state does not carry over.
		pmodeInfo = new cuc020();

		// Command getting
		CMD_GETSTATUS = cPrinterFunctions.cum062();
		CMD_GETPSTATUS = cPrinterFunctions.cum063();
		CMD_GETPRNID = cPrinterFunctions.cum064();
		CMD_GETPRNID5 = cPrinterFunctions.cum065();
		CMD_GETPRNIDFF = cPrinterFunctions.cum066();
		CMD_GETCUSID = cPrinterFunctions.cum067();
		CMD_COMMON_GET_HEAD_WIDTH = cPrinterFunctions.cum073();

		LST_PRNID = cPrinterFunctions.cum056();
		LST_PRNID5 = cPrinterFunctions.cum057();
		LST_CUSID = cPrinterFunctions.cum058();

		// LST_CODEPAGES のセット
		List<cuc024.cuc001> LST_TEMP_CODEPAGES = new ArrayList<cuc024.cuc001>();
		// The code-page list follows the order in which cum049 returns codes, not the order of the
		// table. A code with no table match is dropped without a log, and a code that cum049 lists
		// twice is added twice. Because of the break, the first table entry with a matching cum003
		// wins.
		for( int j = 0; j < cPrinterFunctions.cum049().length; j++ ){
			int CodePage = cPrinterFunctions.cum049()[j];
			for( int i = 0; i < cuc024.cum002().length; i++ ){
				if( CodePage ==  cuc024.cum002()[i].cum003 ){
					LST_TEMP_CODEPAGES.add( cuc024.cum002()[i] );
					break;
				}
			}
		}

		// This is a fixed-size copy of the matches. If nothing matched, LST_CODEPAGES has length 0
		// and every code-page lookup below finds nothing.
		LST_CODEPAGES = new cuc024.cuc001[LST_TEMP_CODEPAGES.size()];
		for( int i = 0; i < LST_TEMP_CODEPAGES.size(); i++ ){
			LST_CODEPAGES[i] = LST_TEMP_CODEPAGES.get(i);
		}

		CUSTOM_iCodePageCmd = 0;
		CUSTOM_iCodePageMode = 1;
		CUSTOM_iCodePageModeID = 0;
		CUSTOM_iCodePageModeID = cPrinterFunctions.cum048();

		// XMLにDefCodePageが存在する場合は可変にする
		if( CUSTOM_iDefCodePage >= 0 ){
			// DefCodePage が LST_CODEPAGES内に存在するかチェック
			boolean bCodePageExist = false;
			for( int i = 0, nLen = LST_CODEPAGES.length; i < nLen; i++ ){
				if( CUSTOM_iDefCodePage == LST_CODEPAGES[i].cum003 ){			// 文字コード
					bCodePageExist = true;
					break;
				}
			}

			if( bCodePageExist ){
				CUSTOM_iCodePageModeID = CUSTOM_iDefCodePage;
				com.prilabex.cup001.cuc008.cum003("[setSpecificProperties] CodePageModeID Set to " + CUSTOM_iCodePageModeID + " from XML");
			}
		}

		// For 999 and 998, and for any ID not found in LST_CODEPAGES, CUSTOM_iCodePageMode stays 1
		// and CUSTOM_iCodePageCmd stays 0. CUSTOM_iCharacterSetIndex then keeps the value from
		// cuc024.cum001().
		if( CUSTOM_iCodePageModeID != 999 && CUSTOM_iCodePageModeID != 998 ){
			for( int i = 0, nLen = LST_CODEPAGES.length; i < nLen; i++ ){
				if( CUSTOM_iCodePageModeID == LST_CODEPAGES[i].cum003 ){		// 文字コード
					CUSTOM_iCodePageMode = LST_CODEPAGES[i].cum001;
					CUSTOM_iCodePageCmd = LST_CODEPAGES[i].cum002;
					// This index points into LST_CODEPAGES, not into the cuc024.cum002() table the
					// entries came from.
					CUSTOM_iCharacterSetIndex = i;
					break;
				}
			}
		}

		// This must follow the code-page choice above, because it depends on the final
		// CUSTOM_iCodePageModeID, including any XML override. For example, if cum001 returns 24,
		// the spacing is 32.
		CUSTOM_iLineSpacing = cum001(CUSTOM_iCodePageModeID) + 8;
		CUSTOM_bCheckCustomerID = cPrinterFunctions.cum032();
		CUSTOM_bPrnSuppStsTicketout = cPrinterFunctions.cum031();
		// This comes from the same source as CUSTOM_iRecLineWidth, but it is static, so the last
		// instance set up decides it for all.
		CUSTOM_iPrnPaperWidth = cPrinterFunctions.cum033();
	}

	//--------------------------------------------------------------------------------
	/**
	Method to set the class variables for JavaPOS
	**/
	//--------------------------------------------------------------------------------
	protected void setJposSetting()
	{
		//	  JavaPOS variables from POSPrinter class
		CUSTOM_bCapJrnPresent			   = false;
		CUSTOM_bCapJrn2Color			   = false;
		CUSTOM_bCapJrnBold				   = false;
		CUSTOM_iCapJrnCartridgeSensor	   = 0;
		CUSTOM_iCapJrnColor				   = 0;
		CUSTOM_bCapJrnDhigh				   = false;
		CUSTOM_bCapJrnDwide				   = false;
		CUSTOM_bCapJrnDwideDhigh		   = false;
		CUSTOM_bCapJrnEmptySensor		   = false;
		CUSTOM_bCapJrnItalic			   = false;
		CUSTOM_bCapJrnNearEndSensor		   = false;
		CUSTOM_bCapJrnUnderline			   = false;
		CUSTOM_strJrnLineCharsList		   = "";
		CUSTOM_iJrnLineWidth			   = 0;
		CUSTOM_bJrnEmpty				   = false;
		CUSTOM_bJrnNearEnd				   = true;
		CUSTOM_iJrnCartridgeState		   = 268435456;
		CUSTOM_iJrnCurrentCartridge		   = 268435456;
		CUSTOM_bCapSlpPresent			   = false;
		CUSTOM_bCapSlpFullslip			   = false;
		CUSTOM_bCapSlp2Color			   = false;
		CUSTOM_bCapSlpBarCode			   = false;
		CUSTOM_bCapSlpBitmap			   = false;
		CUSTOM_bCapSlpBothSidesPrint	   = false;
		CUSTOM_iCapSlpCartridgeSensor	   = 0;
		CUSTOM_iCapSlpColor				   = 0;
		CUSTOM_bCapSlpBold				   = false;
		CUSTOM_bCapSlpDhigh				   = false;
		CUSTOM_bCapSlpDwide				   = false;
		CUSTOM_bCapSlpDwideDhigh		   = false;
		CUSTOM_bCapSlpEmptySensor		   = false;
		CUSTOM_bCapSlpItalic			   = false;
		CUSTOM_bCapSlpLeft90			   = false;
		CUSTOM_bCapSlpNearEndSensor		   = false;
		CUSTOM_bCapSlpRight90			   = false;
		CUSTOM_bCapSlpRotate180			   = false;
		CUSTOM_bCapSlpUnderline			   = false;
		CUSTOM_strSlpLineCharsList		   = "";
		CUSTOM_iSlpLineWidth			   = 0;
		CUSTOM_bSlpEmpty				   = false;
		CUSTOM_bSlpNearEnd				   = false;
		CUSTOM_iSlpSidewaysMaxLines		   = 0;
		CUSTOM_iSlpSidewaysMaxChars		   = 0;
		CUSTOM_iSlpMaxLines				   = 0;
		CUSTOM_iSlpLinesNearEndToEnd	   = 0;
		CUSTOM_strSlpBarCodeRotationList   = "";
		CUSTOM_strSlpBitmapRotationList		= "";
		CUSTOM_iSlpPrintSide				   = 0;
		CUSTOM_iSlpCartridgeState			= 268435456;
		CUSTOM_iSlpCurrentCartridge			= 1;
		CUSTOM_iOutputID					   = 0;
		CUSTOM_iCapCharacterSet				= 998;
		CUSTOM_bCapConcurrentJrnRec			= false;
		CUSTOM_bCapConcurrentJrnSlp			= false;
		CUSTOM_bCapConcurrentRecSlp			= false;
		CUSTOM_bCapCoverSensor				= cPrinterFunctions.cum035();
		CUSTOM_bCapMapCharacterSet			= true;
		CUSTOM_bCapTransaction				= true;
		CUSTOM_bCapRecPresent				= true;
		CUSTOM_bCapRec2Color				= false;
		CUSTOM_bCapRecBarCode				= true;
		CUSTOM_bCapRecBitmap				= true;
		CUSTOM_bCapRecBold					= true;
		CUSTOM_iCapRecCartridgeSensor		= 0;
		CUSTOM_iCapRecColor					= 1;
		CUSTOM_bCapRecDhigh					= true;
		CUSTOM_bCapRecDwide					= true;
		CUSTOM_bCapRecDwideDhigh			= true;
		CUSTOM_bCapRecEmptySensor			= cPrinterFunctions.cum042();
		CUSTOM_bCapRecItalic				= true;
		CUSTOM_bCapRecLeft90				= true;
		// Mark feed is reported when either printer function supports it.
		CUSTOM_bCapRecMarkFeed				= (cPrinterFunctions.cum040() || cPrinterFunctions.cum041());
		CUSTOM_bCapRecNearEndSensor			= cPrinterFunctions.cum036();
		CUSTOM_bCapRecPapercut				= cPrinterFunctions.cum037();
		CUSTOM_bCapRecRight90				= true;
		CUSTOM_bCapRecRotate180				= true;
		CUSTOM_bCapRecStamp					= false;
		CUSTOM_bCapRecUnderline				= true;
		// These three are set to null rather than false, so code reading them must handle the
		// unset state.
		CUSTOM_bRecEmpty					= null;
		CUSTOM_bRecNearEnd					= null;
		CUSTOM_bRecJam						= null;
		CUSTOM_bRecTicketOut				= true;
		CUSTOM_strRecBarCodeRotationList	= "0, 180";
		CUSTOM_strRecBitmapRotationList		= "0";
		CUSTOM_iRecCartridgeState			= 268435456;
		CUSTOM_iRecCurrentCartridge			= 268435456;
		CUSTOM_bAsyncMode					= false;
		CUSTOM_iCartridgeNotify				= 0;
		// This reads LST_CODEPAGES, so it depends on setSpecificProperties having filled it.
		CUSTOM_strCharacterSetList			= cuc024.cum001(LST_CODEPAGES);
		CUSTOM_bCoverOpen					= false;
		CUSTOM_iErrorLevel					= 1;
		CUSTOM_iErrorStation				= 2;
		CUSTOM_strErrorString				= " ";
		CUSTOM_strFontTypefaceList			= "0,1,2";
		CUSTOM_bFlagWhenIdle				= false;
		CUSTOM_bMapCharacterSet				= false;

		com.prilabex.cuc001 jposOCX = new com.prilabex.cuc001();
		com.prilabex.cup001.cuc008.cum003("[setJposSetting] Service version " + jposOCX.cum001());
		com.prilabex.cup001.cuc008.cum003("[setJposSetting] Settings = 0x" + com.prilabex.cup001.cuc009.cum001(CUSTOM_iSettings, 8));

		// Settingsのビットに従ってMapCharacterSetとPowerNotifyを設定する
		if( (CUSTOM_iSettings & 0x20) != 0 ){
			// MapCharacterSet was just reset to false above, so a clear 0x20 bit leaves it false.
			CUSTOM_bMapCharacterSet = true;
			com.prilabex.cup001.cuc008.cum003("[setJposSetting] MapCharacterSet Set to TRUE from Settings");
		}
		// PowerNotify is not reset in this method. When bit 8 is clear, it keeps whatever value it
		// already had.
		if( (CUSTOM_iSettings & 8) != 0 ){
			CUSTOM_iPowerNotify = 1;
			com.prilabex.cup001.cuc008.cum003("[setJposSetting] PowerNotify Set to JPOS_PN_ENABLED from Settings");
		}

		CUSTOM_iRotateSpecial = 1;

		//----------------------
		// POS control standards
		//----------------------

		CUSTOM_CurrentPrinterSetting.cum002(false);
		CUSTOM_CurrentPrinterSetting.cum001(cPrinterFunctions.cum045(), cPrinterFunctions.cum045());
		CUSTOM_CurrentPrinterSetting.cum001(12, 24, 21);

		CUSTOM_CurrentPrinterSetting.cum001(false);
		CUSTOM_CurrentPrinterSetting.cum002(0);

		// This uses the width, line spacing and sideways character count computed in
		// setSpecificProperties.
		CUSTOM_CurrentPrinterSetting.cum003(CUSTOM_iRecLineWidth, CUSTOM_iLineSpacing, CUSTOM_iRecSidewaysMaxChars);
		CUSTOM_CurrentPrinterSetting.cum002(true, true, true);
		CUSTOM_CurrentPrinterSetting.cum001(true, true, true);
		CUSTOM_CurrentPrinterSetting.cum002(0, 0, 0);
		CUSTOM_CurrentPrinterSetting.cum003(true);

		CUSTOM_bCapStatisticsReporting = cPrinterFunctions.cum052();
		// While this is false, resetStatistics and updateStatistics throw.
		CUSTOM_bCapUpdateStatistics = false;
	}

	//--------------------------------------------------------------------------------
	/**
	CapStatisticsReportingのJavaPOSでのラッパー取得メソッド

	@return boolean型

	**/
	//--------------------------------------------------------------------------------
	public boolean getCapStatisticsReporting()
	throws JposException
	{
		// This returns the answer from cum052 once setJposSetting has run, and false before that.
		return CUSTOM_bCapStatisticsReporting;
	}

	//--------------------------------------------------------------------------------
	/**
	CapUpdateStatisticsのJavaPOSでのラッパー取得メソッド

	@return boolean型

	**/
	//--------------------------------------------------------------------------------
	public boolean getCapUpdateStatistics()
	throws JposException
	{
		return CUSTOM_bCapUpdateStatistics;
	}

	//--------------------------------------------------------------------------------
	/**
	resetStatisticsのJavaPOSでのラッパーメソッド

	@param s 統計情報のバッファ

	**/
	//--------------------------------------------------------------------------------
	public void resetStatistics(String s)
	throws JposException
	{
		// UnsupportedOperationException is unchecked and is not a JposException, so a caller that
		// catches only JposException will not catch it.
		if( !CUSTOM_bCapUpdateStatistics )
		{
			com.prilabex.cup001.cuc008.cum004("[resetStatistics] JposConst : CapUpdateStatistics == FALSE");
			throw new java.lang.UnsupportedOperationException("CapUpdateStatistics == FALSE");
		}
	}

	//--------------------------------------------------------------------------------
	/**
	updateStatisticsのJavaPOSでのラッパーメソッド

	@param s 統計情報のバッファ

	**/
	//--------------------------------------------------------------------------------
	public void updateStatistics(String s)
	throws JposException
	{
		if( !CUSTOM_bCapUpdateStatistics )
		{
			com.prilabex.cup001.cuc008.cum004("[updateStatistics] JposConst : CapUpdateStatistics == FALSE");
			throw new java.lang.UnsupportedOperationException("CapUpdateStatistics == FALSE");
		}
	}

}
