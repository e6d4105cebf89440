package com.prilabex.cup001.cup004;
import jpos.JposConst;
import jpos.JposException;
import jpos.services.POSPrinterService114;

/**
 * Class cuc002 [cuc008 的子類別]
 * 實作打印功能的相關屬性與方法
 * 
 * 主要功能：提供 POSPrinterService114 規範中收據 (Rec) 與日誌 (Jrn) 列印屬性的存取
 * 
 */
public abstract class cuc002 extends cuc008
implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
		com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114 {


	//================= Declaration of the variables begin =================
	/** 描述 : 宣告 RecPresent 的狀態
	 * 
	 */
	protected boolean CUSTOM_bCapRecPresent = false;
	/**
	 * This drives both sideways getters, which return 1 when it is true and 0 when it is false.
	 */
	protected boolean CUSTOM_bCapRecLeft90 = false;
	/**
	 * A value of zero makes getRecCurrentCartridge throw JPOS_E_ILLEGAL.
	 */
	protected int CUSTOM_iCartridgeNotify = 0;
	protected int CUSTOM_iFontArrayPosition = 0;
	/**
	 * getRecLineSpacing overwrites this with the dot value from cum001 plus 8, so it is current
	 * only after that getter has run.
	 */
	protected int CUSTOM_iLineSpacing = 0;
	protected boolean CUSTOM_bLetterQuality = false;
	/**
	 * getRecLineCharsList returns this as is, so callers see null until it is assigned.
	 */
	protected String CUSTOM_strRecLineCharsList = null;
	/**
	 * This is held in printer dots, and getRecLineWidth converts it with
	 * CUSTOM_CurrentPrinterSetting.cum002() on each read.
	 */
	protected int CUSTOM_iRecLineWidth = 0;
	
	/**
	 * (1)沒紙=>True (2)還有=>False；Null 時 getRecEmpty() 回傳 false
	 */
	public Boolean CUSTOM_bRecEmpty = null;
	
	/**
	 * (1)近底=>True (2)安全=>False；Null 時 getRecNearEnd() 回傳 false
	 */
	protected Boolean CUSTOM_bRecNearEnd = null;
	
	/**
	 * Only getRecCartridgeState reads this, and only when both static status flags are true.
	 */
	protected boolean CUSTOM_bRecTicketOut = false;
	protected int CUSTOM_iRecLinesToPaperCut = 0;
	protected int CUSTOM_iRecCurrentCartridge = 0;
	protected String CUSTOM_strRecBarCodeRotationList=null;
	protected String CUSTOM_strRecBitmapRotationList=null;
	/**
	 * getRecCartridgeState returns this only when the two static flags are not both true.
	 */
	protected int CUSTOM_iRecCartridgeState = 0;
	protected int CUSTOM_iCodePageModeID = 0;
	/**
	 * This is never assigned here. The line height, spacing and width getters dereference it, so
	 * it must be set before they are called.
	 */
	protected cuc010 CUSTOM_CurrentPrinterSetting;
	/**
	 * 列印機控制函式物件，用於查詢字型設定
	 */
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;  
	/**
	 * This is static, so one assignment changes getRecCartridgeState for every instance of this
	 * class in the JVM, not just this device.
	 */
	public static boolean CUSTOM_bPrnSuppStsTicketout = false;
	/**
	 * This is static and shared by every instance, like the ticket-out support flag.
	 * getRecCartridgeState bypasses its open check only when both flags are true.
	 */
	public static boolean CUSTOM_bPrnToStsSignal = false;
	//================= Declaration of the variables end =================
	
	//================= Prn (Printer's methods) start ===================
	
	/**
	 * The following code shows all the basic Printer methods
	 */
	
	// RecPrinter
	
	/**
	 * <p> <font color='blue'>設置收據列印行的字元數</font>
	 * 
	 * 依 iNumCol 查詢對應的字型位置，找不到或參數不合法時拋出 JPOS_E_ILLEGAL，
	 * 找到後記錄字型位置並套用字型設定。
	 *
	 */
	@Override
	public synchronized void setRecLineChars(int iNumCol) throws JposException {
		
		// getStackTrace()[0] is the frame of the method that created the Exception, so this logs
		// the current method's name together with its argument. The same pattern opens every
		// method here.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iNumCol});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineChars Begin");

		checkOpenClaimEnable();
							
		cuc012 stFonsPosition;
		
		// The capability check follows checkOpenClaimEnable, so any exception from that check
		// reaches the caller before JPOS_E_ILLEGAL.
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// Zero and negative column counts are rejected before the lookup, so cum010 is only ever
		// called with positive values.
		if(iNumCol <= 0 ) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		// cPrinterFunctions starts out null, so it must be assigned before this call, or the
		// lookup throws NullPointerException instead of JposException. A null result from cum010
		// is reported as JPOS_E_ILLEGAL.
		if( (stFonsPosition = cPrinterFunctions.cum010( iNumCol ) ) == null ) { 
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// The font position is assigned only after all three checks pass. A rejected iNumCol
		// therefore leaves the previous position in place, and setRecCharacterFontInfo runs only
		// after cum010 has returned a result.
		this.CUSTOM_iFontArrayPosition = stFonsPosition.cum010; //判斷後，再執行指定動作
		setRecCharacterFontInfo();//套用收據字型資訊
		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineChars End");
	
	} //public synchronized void setRecLineChars(int iNumCol)

	/**
	 * <p> <font color='blue'>取得 RecLineChars 的列表</font>
	 * 
	 * 回傳收據支援的每行字元數列表 (以逗號分隔)。
	 * 
	 */
	@Override
	public String getRecLineCharsList() throws JposException {
	
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		// Only checkOpened is required here, so the list can be read before claim and enable. It
		// returns null until CUSTOM_strRecLineCharsList is assigned.
		checkOpened();
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		return CUSTOM_strRecLineCharsList;
	
	}
	
	/**
	 * <p> <font color='blue'>取得列印機所使用之 LineHeight </font>
	 * 
	 * 依目前字碼頁模式取得字高，並換算為目前的 MapMode 單位。
	 *
	 */
	@Override
	public int getRecLineHeight() throws JposException {

		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
						
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		// The dot value comes from cum001 for CUSTOM_iCodePageModeID and is converted with
		// CUSTOM_CurrentPrinterSetting.cum001(). getRecLineWidth converts with cum002() instead,
		// so each getter must keep its own second argument.
		int iLineHeight = ConvertValueDotsToMapMode(cum001(this.CUSTOM_iCodePageModeID), CUSTOM_CurrentPrinterSetting.cum001());
		com.prilabex.cup001.cuc008.cum003(new StringBuilder().append("getRecLineHeight =").append(iLineHeight).toString());
		return iLineHeight;
	} 

	/**
	 * <p> 檢查行高參數是否合法，目前不變更任何設定。
	 */
	@Override
	public synchronized void setRecLineHeight(int height) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {height});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineHeight Begin");
		
		checkOpenClaimEnable();
							
		if(!CUSTOM_bCapRecPresent)
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		if(height <= 0)
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineHeight End");
		
	} //public synchronized void setRecLineHeight( int height)
	
	/**
	 * <p> <font color='blue'>取得收據的行距</font>
	 * 
	 * 以目前字碼頁模式的字高加 8 點作為行距，並換算為目前的 MapMode 單位。
	 *
	 */
	@Override
	public int getRecLineSpacing() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// This getter also writes CUSTOM_iLineSpacing, in dots before conversion. For example, if
		// cum001 returns 24 for the current mode, the field becomes 32 and the result is 32 dots
		// converted to MapMode.
		CUSTOM_iLineSpacing = cum001(this.CUSTOM_iCodePageModeID) + 8;
		return ConvertValueDotsToMapMode(CUSTOM_iLineSpacing, CUSTOM_CurrentPrinterSetting.cum001());			
	}	
	
	/**
	 * <p> 只記錄呼叫，不變更行距。
	 * 
	 */
	@Override
	public synchronized void setRecLineSpacing(int spacing) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {spacing});
	}

	/**
	 * <p> 回傳收據的行寬，換算為目前的 MapMode 單位。
	 * 
	 */
	@Override
	public int getRecLineWidth() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		if( CUSTOM_bCapRecPresent == false ) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// CUSTOM_iRecLineWidth is kept in dots and converted on every read, so the MapMode in
		// effect at call time decides the result.
		int iLineWidth = ConvertValueDotsToMapMode(this.CUSTOM_iRecLineWidth, CUSTOM_CurrentPrinterSetting.cum002());
		com.prilabex.cup001.cuc008.cum003("getRecLineWidth ="+iLineWidth);
		return iLineWidth;
	}	
	
	/**
	 * <p> 回傳目前記錄的 LetterQuality 設定。
	 * 
	 */
	@Override
	public boolean getRecLetterQuality() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		return this.CUSTOM_bLetterQuality;		
	}
	
	/**
	 * <p> 記錄 LetterQuality 設定。
	 * 
	 */
	@Override
	public synchronized void setRecLetterQuality(boolean LetterQuality) throws JposException { 
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {LetterQuality});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLetterQuality Begin");
		checkOpenClaimEnable();
		if( CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// The value is only stored. Of the methods here, only getRecLetterQuality reads it.
		this.CUSTOM_bLetterQuality = LetterQuality;
		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLetterQuality End");
	}
	
	/**
	 * <p> 取得收據是否無紙：
	 * (1) 已經無紙，則:            回傳 true
	 * (2) 還有紙或狀態為 Null，則: 回傳 false
	 * 
	 */
	@Override
	public boolean getRecEmpty() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
							
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// The null test must come before the comparison, because comparing a null Boolean with
		// true unboxes it and throws NullPointerException. A status that has never been set reads
		// as false.
		if(CUSTOM_bRecEmpty != null && CUSTOM_bRecEmpty == true)
			return true;
		else
			return false;
		
	}

	/**
	 * <p> <font color='blue'>取得收據紙捲是否近底</font>
	 * 
	 * (1)近底=>True (2)安全或狀態為 Null=>False
	 * 
	 */
	@Override
	public boolean getRecNearEnd() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// This is the same null guard as in getRecEmpty, so an unset near-end status reports false
		// instead of throwing on unboxing.
		if(CUSTOM_bRecNearEnd != null && CUSTOM_bRecNearEnd == true)
			return true;
		else
			return false;
			
		
	}

	
	/**
	 * <p> 回傳 Device 是否能支援左旋 90 度打印
	 * (1 if supported, or 0 if not supported)  
	 * 
	 */
	@Override
	public int getRecSidewaysMaxChars() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// The result is 1 or 0 depending on CUSTOM_bCapRecLeft90, not a character count.
		if(this.CUSTOM_bCapRecLeft90 == false)
			return 0;
		else

			return 1;
		
	}

	/**
	 * <p> 回傳 Device 是否能支援左旋 90 度打印，與 getRecSidewaysMaxChars() 相同
	 * (1 if supported, or 0 if not supported).
	 * 
	 */
	@Override
	public int getRecSidewaysMaxLines() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if(this.CUSTOM_bCapRecLeft90 == false)
			return 0;
		else
		{
			// 比較結果未被使用，一律回傳 1
			if(CUSTOM_iLineSpacing > CUSTOM_CurrentPrinterSetting.cum004()) {
				// This branch has no effect on the result; the method still returns 1 whenever
				// CUSTOM_bCapRecLeft90 is true.
				int iMaxLines = CUSTOM_iLineSpacing;
			} else {
				CUSTOM_CurrentPrinterSetting.cum004();
			}
			return 1;
		}
	}
	
	/**
	 * <p> 回傳目前記錄的 RecLinesToPaperCut 值。
	 * 
	 */
	@Override
	public int getRecLinesToPaperCut() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		return this.CUSTOM_iRecLinesToPaperCut;
	}		
	
	/**
	 * <p> 記錄 RecLinesToPaperCut 值，不做範圍檢查。
	 * 
	 */
	@Override
	public synchronized void setRecLinesToPaperCut(int linesToPaperCut) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {linesToPaperCut});
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setRecLinesToPaperCut Begin");
		
		checkOpenClaimEnable();
		
		// The value is stored without range or capability checks, and getRecLinesToPaperCut
		// returns it unchanged.
		this.CUSTOM_iRecLinesToPaperCut = linesToPaperCut;
		
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setRecLinesToPaperCut End");
		
	} //public synchronized void setRecLinesToPaperCut(int linesToPaperCut)
	
	/**
	 * <p> 回傳印表機可支援的條碼旋轉列表。
	 * 
	 */
	@Override
	public String getRecBarCodeRotationList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// As with the line chars list, this needs only an opened device and returns null until the
		// rotation list is assigned.
		checkOpened();
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");	
		}
		return CUSTOM_strRecBarCodeRotationList;
		
	} //public String getRecBarCodeRotationList()

	/**
	 * <p> 回傳印表機可支援的點陣圖旋轉列表。
	 * 
	 */
	@Override
	public String getRecBitmapRotationList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// This needs only an opened device and returns null until the bitmap rotation list is
		// assigned.
		checkOpened();
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");	
		}
		return CUSTOM_strRecBitmapRotationList;
		
	} //public String getRecBitmapRotationList()

	
	/**
	 * <p> Reports the state of the cartridge currently selected for
     * printing on the <i>Receipt Printer</i>.
	 *  
	 * <p> 當狀態訊號與出票狀態支援皆啟用時，不檢查開啟狀態，直接依出票狀態回傳 48 或 45；
	 * 否則回傳目前記錄的卡匣狀態。
	 */
	@Override
	public int getRecCartridgeState() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Both static flags must be true for this branch. It skips checkOpenClaim entirely and
		// ignores CUSTOM_iRecCartridgeState. It returns 48 while CUSTOM_bRecTicketOut is false and
		// 0x002D (45) once it is true.
		if (  CUSTOM_bPrnToStsSignal == true && CUSTOM_bPrnSuppStsTicketout == true ){ 
			if ( CUSTOM_bRecTicketOut == false )
				return 48;
			else
				return 0x002D;
		}else{ 
			
			// This is reached only when at least one static flag is false. The open and claim
			// check runs here, but enable is not required.
			checkOpenClaim();
			return CUSTOM_iRecCartridgeState;
		}
	}	

	/**
	 * <p> <font color='blue'>取得列印機所使用之 RecCurrentCartridge </font>
	 * 
	 * CartridgeNotify 為 0 時拋出 JPOS_E_ILLEGAL。
	 * 
	 */
	@Override
	public int getRecCurrentCartridge() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
											
		// This getter tests CUSTOM_iCartridgeNotify rather than CUSTOM_bCapRecPresent. With
		// notification at 0 it throws even when a receipt station is present.
		if(this.CUSTOM_iCartridgeNotify == 0) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		return CUSTOM_iRecCurrentCartridge;
	}
	
	/**
	 * <p> <font color='blue'>設定 RecCurrentCartridge</font>
	 * 
	 * 不支援選擇卡匣，一律拋出 JPOS_E_ILLEGAL。
	 *
	 */
	@Override
	public synchronized void setRecCurrentCartridge(int CartridgeColor) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {CartridgeColor});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecCurrentCartridge Begin");
		
		// The argument is never stored. After the open, claim and enable check, every call ends in
		// JPOS_E_ILLEGAL, and the End log is written before the throw.
		checkOpenClaimEnable();

		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecCurrentCartridge End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	} //public synchronized void setRecCurrentCartridge(int CartridgeColor)

	
	// JrnPrinter
	
	/**
	 * Following Journal methods are not supported; they throw JPOS_E_ILLEGAL.
	 * 
	 */
	
	/**
	 * <p> 取得日誌每行字元數，不支援。
	 *
	 */
	@Override
	public int getJrnLineChars() throws JposException {
		// Each journal method throws JPOS_E_ILLEGAL unconditionally. Any exception from the
		// preceding open check reaches the caller first.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
								
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}
	
	/**
	 * <p> 設定日誌每行字元數，不支援。
	 *
	 */
	@Override
	public synchronized void setJrnLineChars(int numChars) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {numChars});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineChars Begin");
		
		checkOpenClaimEnable();
			
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineChars End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 取得日誌每行字元數列表，不支援。
	 *
	 */
	@Override
	public String getJrnLineCharsList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Unlike the other journal methods, this one requires only an opened device, so it throws
		// JPOS_E_ILLEGAL even before claim and enable.
		checkOpened();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	
	/**
	 * <p> 取得日誌行高，不支援。
	 *
	 */
	@Override
	public int getJrnLineHeight() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}

	/**
	 * <p> 設定日誌行高，不支援。
     *
	 */
	@Override
	public synchronized void setJrnLineHeight(int height) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {height});

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineHeight Begin");
		
		checkOpenClaimEnable();
											
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineHeight End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	
	/**
	 * <p> 設定日誌行距，不支援。
     *
	 */
	@Override
	public synchronized void setJrnLineSpacing(int spacing) throws JposException{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {spacing});
		
		checkOpenClaimEnable();
											
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	
	/**
	 * <p> 取得日誌行距，不支援。
     *
	 */
	@Override
	public int getJrnLineSpacing() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}	
	
	
	/**
	 * <p> 取得日誌行寬，不支援。
	 *
	 */
	@Override
	public int getJrnLineWidth() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
									
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}

	/**
	 * <p> 取得日誌 LetterQuality，不支援。
	 *
	 */
	@Override
	public boolean getJrnLetterQuality() throws JposException {

		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 設定日誌 LetterQuality，不支援。
	 *
	 */
	@Override
	public synchronized void setJrnLetterQuality(boolean letterQuality) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{letterQuality});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLetterQuality Begin");

		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLetterQuality End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}
	
	//================= Prn (Printer's methods) end =====================
}
