/*
 * Base of the JavaPOS device services: it keeps the shared properties (open, claim and enable
 * flags, state, power settings, descriptions) and guard methods that throw JposException when the
 * device is not opened, claimed or enabled. Events take one path: addEventObject puts them on a
 * JposEventQueue, and an EventDispatcher thread reads that queue. startJposEventThread creates
 * both and stores the EventCallbacks that the fire methods forward to. Printer subclasses add an
 * OutputThread fed through a JposAsyncQueue. startJposEventThread must run before anything that
 * touches the queue or the dispatcher, and close stops both threads.
 */
package com.prilabex.cup001.cup004;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * 装置サービスとマネージャクラスとのインターフェース。
 */
public abstract class BaseJposService implements JposServiceInstance, BaseService {
  /**
   * Control Objectけ取得した EventCallbacks を格納する。
   * Event はこれを使用して、Control Objectに対して通知される。
   */
  protected EventCallbacks cb = null;

  /**
   * Event の送り元。
   * startJposEventThread()で設定される。
   */
  public BaseControl CUSTOM_EventSource = null;

  /**
   * Event を JposEventThread にQueueingするためのQueue。
   */
  public JposEventQueue CUSTOM_JposEventQueue = null;
  /**
   * イベント通知スレッド。
   * startJposEventThread()で作成される。
   */
  protected EventDispatcher CUSTOM_JposEventThread = null;


  //AsyncPrintで使用する宣言
  /**
   * JposAsyncEventThread
   */
  protected com.prilabex.cup001.OutputThread CUSTOM_JposAsyncThread = null;
  /**
   * JposAsyncQueue
   */
  public JposAsyncQueue CUSTOM_JposAsyncQueue = null;

  /**
   * open()が呼び出されたことを示すフラグです。
   */
  protected boolean CUSTOM_bOpened = false;

  /**
   * ヘルスチェック文字列。
   */
  protected String CUSTOM_strCheckHealthText = null;

  /**
   * デバイスクレームされているかどうかを示すフラグ。
   * 初期値は、<b>false</b>
   * <li>false : Claimされていない状態。
   * <li>true : Claimされている状態。
   */
  protected volatile boolean CUSTOM_bClaimed = false;
  /**
   * デバイスが使用可能かどうかを示すフラグ。
   * 初期値は、<b>false</b>
   * <li>false : 使用不可。
   * <li>true : 使用可能。
   */
  public volatile boolean CUSTOM_bDeviceEnabled = false;
  /**
   * データイベントが有効かどうかを示すフラグ。
   * コンストラクタで<b>true</b>に設定される。
   */
  protected volatile boolean CUSTOM_bDataEventEnabled = false;
  /**
   * フリーズイベントをフラグする。
   * 初期値は、<b>false</b><br>
   * <li>false : イベントを解除します。
   * <li>true : イベントを抑制します。
   */
  protected volatile boolean CUSTOM_bFreezeEvents = false;

  /**
   * Device Service Description
   */
  protected String CUSTOM_strDeviceServiceDescription = null;
  /**
   * デバイスサービスバージョン
   */
  protected int CUSTOM_iDeviceServiceVersion = 0;
  /**
   * 物理デバイス説明。
   */
  protected String CUSTOM_strPhysicalDeviceDescription = null;
  /**
   * 物理デバイス名。
   */
  protected String CUSTOM_strPhysicalDeviceName = null;

  /**
   * Jposエンティティの要素を格納する変数です。
   */
  protected JposEntry CUSTOM_JposEntry = null;

  /**
   * 現在の装置状態。
   */
  public volatile int CUSTOM_iState = JposConst.JPOS_S_CLOSED;
  /**
   * Power Reporting能力。
   */
  protected int CUSTOM_iCapPowerReporting   = JposConst.JPOS_PR_NONE;
  /**
   * Power Notify設定。
   */
  protected volatile int CUSTOM_iPowerNotify  = JposConst.JPOS_PN_DISABLED;
  /**
   * パワーステータス。
   */
  protected volatile int CUSTOM_iPowerState = 108;

  /**
   * イベントスレッドに渡すクレーム確認フラグ。
   */
  protected boolean CUSTOM_bCheckedClaimed = false;
  /**
   * イベントスレッドに渡すデバイス使用可否確認フラグ。
   */
  protected boolean CUSTOM_bCheckedDeviceEnabled = false;
  /**
   * イベントスレッドに渡すデータイベント確認フラグ。
   */
  protected boolean CUSTOM_bCheckedDataEventEnabled = false;

  /**
   * 接続ポートタイプ。
   * 255: 不明(初期値)
   */
  protected int  CUSTOM_iCommunicationPortType = 255;

  /**
   * ポーリング時間
   */
  protected int CUSTOM_iPollingTime = 1000;
  /**
   * 設定値
   */
  protected int CUSTOM_iSettings = 0x00000000;
  /**
   * デフォルトCodePage
   */
  protected int CUSTOM_iDefCodePage = -1;
  /**
   * カッター処理前改行数
   */
  protected int CUSTOM_iNumLFBeforeCut = -1;
  
  /**ログ出力設定(LogOutput)**/
  protected int				CUSTOM_iLogOutput = 0;
  
  /**ログ出力先パス(LogPath)**/
  protected String			CUSTOM_strLogPath = "";

  /**
   * ポート記述子の指定内容を退避します。
   **/
  protected String CUSTOM_strPortDescriptor = null;  // COM3など

  /**
   *デバイスサービスバージョン。
   */
  public static final int DEVICE_SERVICE_VERSION = 0x0012;

  /**
   * Windows上で動作しているかどうか。
   */
  public static boolean g_bWindows = false;

  /**
   * 通信ポート。
   */
  public com.prilabex.cup001.cup001.DeviceService CUSTOM_BaseCommPort = null;

  /**
   * プリンタモデル名。
   */
  protected String CUSTOM_strPrinterModel = "";

  /**
   * プリンタサブモデル名。
   */
  protected String CUSTOM_strPrinterSubModel = "";


  /**
   * Abstract with no shared behavior; unlike close, the base class does nothing for it.
   */
  public abstract void release() throws JposException;

  /**
   * 各プロパティを初期化し、OSの種類を調べる。
   */
  public BaseJposService()
  {
    // The constructor resets every property, and some values differ from the field initializers;
    // CUSTOM_bDataEventEnabled, for one, becomes true here.
    CUSTOM_JposEntry					= null;
    cb							= null;
    CUSTOM_EventSource				= null;
    CUSTOM_JposEventThread			= null;
    CUSTOM_JposEventQueue			= null;
    CUSTOM_JposAsyncThread		= null;
    CUSTOM_JposAsyncQueue		= null;
    CUSTOM_bOpened						= false;
    CUSTOM_strCheckHealthText	= "";
    CUSTOM_bClaimed					= false;
    CUSTOM_bDeviceEnabled			= false;
    CUSTOM_bDataEventEnabled		= true;
    CUSTOM_bFreezeEvents			= false;
    CUSTOM_strDeviceServiceDescription	= "";
    CUSTOM_iDeviceServiceVersion		= 0x00;
    CUSTOM_strPhysicalDeviceDescription	= "";
    CUSTOM_strPhysicalDeviceName			= "";
    CUSTOM_iState		= JposConst.JPOS_S_CLOSED;
    CUSTOM_iCapPowerReporting	= JposConst.JPOS_PR_NONE;
    CUSTOM_iPowerNotify			= JposConst.JPOS_PN_DISABLED;
    // Replaces the field's numeric initializer with the JposConst unknown-power constant, so the
    // constructor value is the one callers see.
    CUSTOM_iPowerState			= JposConst.JPOS_PS_UNKNOWN;
    // These three flags (claimed and enabled true, data-event false) are not read until
    // startJposEventThread passes them to EventDispatcher.setEnabled.
    CUSTOM_bCheckedClaimed		= true;
    CUSTOM_bCheckedDeviceEnabled	= true;
    CUSTOM_bCheckedDataEventEnabled	= false;
    CUSTOM_iCommunicationPortType	= 255;

    //OSの種類を調べる
    if( System.getProperty("os.name").toLowerCase().indexOf("window") != -1 )
      g_bWindows = true;
  }


  /**
   * 装置をオープンします。
   */
  public abstract void open(String logicalName,  EventCallbacks cb) throws JposException;
  /**
   * オープン中であればクローズします。
   */

  public void  deleteInstance() throws JposException
  {
    // Closes only after an open; the flag itself is left unchanged here.
    if( false != CUSTOM_bOpened )
      close();
  }
  /**
   * Jposエントリを設定します。
   */
  public void setEntry(JposEntry entry)
  {
    CUSTOM_JposEntry = entry;
  }

  public abstract void directIO(int command, int[] data, Object object) throws
      JposException;

  /**
   * ヘルスチェックを行います。
  */
  public abstract void  checkHealth(int level) throws JposException;

  /**
   * ヘルスチェック文字列を返します。
   *
   * */
  public String getCheckHealthText() throws JposException
  {
    // Like the other getters, this calls checkOpened first, so reading the property before open
    // throws instead of returning the constructor default.
    checkOpened();
    return CUSTOM_strCheckHealthText;
  }
  /**
   * 装置をクレームします。
   *
   * @param timeout タイムアウト
   */
  public abstract void claim(int timeout) throws JposException;
  /**
   * クレーム状態を返します。
   */
  public boolean getClaimed() throws JposException
  {
    checkOpened();
    return CUSTOM_bClaimed;
  }

  /**
   * 装置の使用可否を設定します。
   *
   * @param enable
   * <b>true</b>:使用可能<br>
   * <b>false</b>:使用不可<br>
  */
  public abstract void setDeviceEnabled (boolean enable) throws JposException;
  /**
   * 装置の使用可否を返します。
   *
   * @return 真理値<br><br>
   *    <b>true</b>: 使用可能|<b>false</b>: 使用不可<br>
   */
  public boolean getDeviceEnabled() throws JposException
  {
    checkOpened();
    return CUSTOM_bDeviceEnabled;
  }

  /**
   * 待機中のスレッドに通知します。
   */
  public synchronized void callNotify(){ notifyAll(); }

    /**
     * Device Service Descriptionのプロパティ値。
     *
     * @return 文字列
     * 装置サービス記述
   */
  public String getDeviceServiceDescription()
      throws JposException {
    checkOpened();
    return CUSTOM_strDeviceServiceDescription;
  }
  /**
   * デバイスサービスバージョンのプロパティ値。
   *
   * @return 装置サービスバージョン
   */
  public int getDeviceServiceVersion() throws JposException {
    // Has no checkOpened call, so it also answers while closed; it returns the field, which the
    // constructor sets to 0, not the DEVICE_SERVICE_VERSION constant.
    return CUSTOM_iDeviceServiceVersion;
  }
  /**
   * 物理デバイス説明。
   *
   * @return 文字列
   * 物理デバイス説明
   */
  public String getPhysicalDeviceDescription() throws JposException {
    checkOpened();
    return this.CUSTOM_strPhysicalDeviceDescription;
  }
  /**
   * 物理デバイス名。
   *
   * @return 文字列
   * 物理デバイス名
   */
  public String getPhysicalDeviceName() throws JposException {
    checkOpened();
    return this.CUSTOM_strPhysicalDeviceName;
  }
  /**
   * Guarded by checkOpened like the other getters; the value starts false.
   */
  public boolean getFreezeEvents( ) throws JposException { checkOpened(); return CUSTOM_bFreezeEvents; }
  /**
   * この引数は、フラグ設定を有する。
   *
   * @param freezeEvents 真理値<br><br>
   *    <b>true</b>: イベントを抑制します。|<b>false</b>: イベントの抑制を解除します。<br>
   */
  public synchronized void setFreezeEvents( boolean freezeEvents ) throws JposException
  {
    // The open check comes first, so a closed device throws even if the value would not change.
    checkOpened();
    // The dispatcher is told only when the value actually changes, and notifyJposEvent needs the
    // event thread to exist, so this must follow startJposEventThread.
    if (CUSTOM_bFreezeEvents != freezeEvents){
      CUSTOM_bFreezeEvents = freezeEvents;
      notifyJposEvent();
    }
  }


  /**
   * 現在の装置状態
   *
   * @return 現在の装置の状態
   */
  public int getState(){
    // Never throws: when not opened it reports JPOS_S_CLOSED whatever CUSTOM_iState holds.
    if( !CUSTOM_bOpened )return JposConst.JPOS_S_CLOSED;
    return CUSTOM_iState;
  }

  /**
   * Power Reporting能力を返します。
   *
   * @return Power Reporting能力
   */
  public int getCapPowerReporting() throws JposException
  {
    checkOpened();
    return CUSTOM_iCapPowerReporting;
  }
  /**
   * Power Notify設定を返します。
   *
   * @return 現在のPower Notify
   */
  public int getPowerNotify() throws JposException {
    checkOpened();
    return CUSTOM_iPowerNotify;
  }
  /**
   * Power Notifyを設定します。
   *
   * @param powerNotify 設定するPower Notify
   */
  public void setPowerNotify( int powerNotify ) throws JposException
  {
    checkOpened();

    // The checks run in a fixed order, and the first match decides the error. If the device is
    // enabled, any value is refused with JPOS_E_DISABLED. Next, JPOS_PN_ENABLED without reporting
    // capability gives JPOS_E_NOSERVICE. Last, anything other than enabled or disabled gives
    // JPOS_E_ILLEGAL. Example: with capability JPOS_PR_NONE and a disabled device, passing 5
    // passes the second test and fails the third, so it gives JPOS_E_ILLEGAL; passing
    // JPOS_PN_DISABLED is stored.
    if( CUSTOM_bDeviceEnabled )
      throw new JposException( JposConst.JPOS_E_DISABLED, "Device is Enabled" );
    // Device does not support power reporting
    else if( ( CUSTOM_iCapPowerReporting == JposConst.JPOS_PR_NONE ) && ( powerNotify == JposConst.JPOS_PN_ENABLED ) )
      throw new JposException( JposConst.JPOS_E_NOSERVICE, "Device does not support power reporting" );
    // Invalid power notify
    else if( ( powerNotify != JposConst.JPOS_PN_ENABLED ) && ( powerNotify != JposConst.JPOS_PN_DISABLED ) )
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "The parameter passed is invalid" );
    else
    {
      CUSTOM_iPowerNotify = powerNotify;
    }
  }
  /**
   * パワーステータスを返します。
   *
   * @return パワーステータス
   */
  public int getPowerState() throws JposException {
    checkOpened(); return CUSTOM_iPowerState; }

  /**
   * Device OpenCheckを行います。
   */
  protected void checkOpened() throws JposException {
    // Every other guard calls this first, so "not opened" is reported before "not claimed" or "not
    // enabled".
    if( !CUSTOM_bOpened )throw new JposException( 7200, "Device not opened.." );
  }

  /**
   * Device Open/Claimedをチェックします。
   */
  protected void checkOpenClaim() throws JposException {
    checkOpened();
    // Claim is checked only after open.
    if( !CUSTOM_bClaimed )throw new JposException( JposConst.JPOS_E_NOTCLAIMED, "Device not claimed..");
  }

  /**
   * Device Open/Enabledをチェックします。
   */
  protected void checkOpenEnable() throws JposException
  {
    checkOpened();
    if( !CUSTOM_bDeviceEnabled )throw new JposException( JposConst.JPOS_E_DISABLED, "Device not enabled" );
  }

  /**
   * Device Open/Claimed/Enabledの3つすべてをチェックします。
   */
  protected void checkOpenClaimEnable() throws JposException
  {
    checkOpened();
    // Claim is checked before enable, so a device that is neither claimed nor enabled reports
    // JPOS_E_NOTCLAIMED.
    if( !CUSTOM_bClaimed )throw new JposException( JposConst.JPOS_E_NOTCLAIMED, "Device not claimed" );
    else if( !CUSTOM_bDeviceEnabled )throw new JposException( JposConst.JPOS_E_DISABLED, "Device not enabled" );
  }


    /**
     * 指定されたイベントをイベントキューに追加します。
     * デバイスが使用不可のときのStatusUpdateEventは破棄します。
     *
     * @param evt イベント
     */
  protected void addEventObject( JposEvent evt )
  {
    // Only StatusUpdateEvent is filtered; data, error, output-complete and direct-IO events are
    // queued even while the device is disabled.
    if (evt instanceof StatusUpdateEvent)
    {
      if (this.CUSTOM_bDeviceEnabled == false)
      {
        return;
      }
    }
    // CUSTOM_JposEventQueue is null until startJposEventThread runs and again after
    // stopJposEventThread.
    CUSTOM_JposEventQueue.enqueue( evt );
  }

  /**
   * Skips the disabled-device filter, so a StatusUpdateEvent is queued even while disabled.
   */
  protected void addEventObjectSpecial( JposEvent evt )
  {
    CUSTOM_JposEventQueue.enqueue( evt );
  }


  /**
   * JposEventThreadを開始します。
   */
  protected void startJposEventThread(EventCallbacks cb) throws JposException
  {
    //Create the internal event handler and start its thread...
    CUSTOM_EventSource = cb.getEventSource();
    // The event source is stored before this test, so a failed call leaves CUSTOM_EventSource null
    // and cb unchanged.
    if( CUSTOM_EventSource == null )
      throw new JposException ( JposConst.JPOS_E_ILLEGAL, "Invalid property value" );

    // The thread and queue are built once; a later call while they exist only replaces cb.
    if( CUSTOM_JposEventThread == null )
    {
      CUSTOM_JposEventThread = new EventDispatcher();
      // As a daemon, the dispatcher does not keep the JVM running when the application exits.
      CUSTOM_JposEventThread.setDaemon( true );
      CUSTOM_JposEventQueue = new JposEventQueue();
      // Starts non-interruptible; stopJposEventThread switches it to interruptible before
      // interrupting the thread.
      CUSTOM_JposEventQueue.setInterruptible( false );
      // The thread gets the queue, the check flags and the current state before start, so it has
      // all of them from its first run.
      CUSTOM_JposEventThread.init( this, CUSTOM_JposEventQueue);
      // 確認フラグを渡す
      CUSTOM_JposEventThread.setEnabled( this.CUSTOM_bCheckedClaimed,
            this.CUSTOM_bCheckedDeviceEnabled,
                     this.CUSTOM_bCheckedDataEventEnabled );

      // 現在の状態を渡す
      CUSTOM_JposEventThread.setReady(this.CUSTOM_bClaimed,
            this.CUSTOM_bDeviceEnabled,
            this.CUSTOM_bFreezeEvents,
            this.CUSTOM_bDataEventEnabled );

      CUSTOM_JposEventThread.start();
    }
    // cb is set last, so the fire methods only work once this method has finished without
    // throwing.
    this.cb			= cb;
  }
  /**
   * JposEventThreadを停止し、終了を待ちます。
   */
  protected void stopJposEventThread()
  {
    if( CUSTOM_JposEventThread != null )
    {
      // Shutdown order: make the queue interruptible, ask the thread to terminate, interrupt it,
      // then poll every 10 ms until it exits. The wait has no timeout.
      CUSTOM_JposEventQueue.setInterruptible( true );
      CUSTOM_JposEventThread.terminate(  );
      CUSTOM_JposEventThread.interrupt();
      while ( CUSTOM_JposEventThread.isAlive() )
      {
        sleep( 10L );
      }
      // Clearing both fields lets the next startJposEventThread build a new thread and queue.
      CUSTOM_JposEventThread = null;
      CUSTOM_JposEventQueue = null;
    }
  }
  /**
   * 現在の状態をJposEventThreadに通知します。
   */
  protected void notifyJposEvent()
  {
    // Sends all four current flags at once; this fails if the event thread was never started or
    // has been stopped.
    CUSTOM_JposEventThread.setReady(this.CUSTOM_bClaimed,
            this.CUSTOM_bDeviceEnabled,
            this.CUSTOM_bFreezeEvents,
            this.CUSTOM_bDataEventEnabled );
  }

  /**
   * スレッドの実行を短時間（ミリ秒精度で）中断します。
   * @param wait 待機時間(ミリ秒)
   */
  public static void sleep( long wait ){
    // Measures elapsed wall-clock time and sleeps again for the rest, so an interrupt or early
    // wake does not shorten the wait. Example: with wait=10 and a wake at 4 ms, w becomes 6. With
    // wait=0 the loop ends after one pass. With a negative wait, Thread.sleep throws, the
    // exception is swallowed and the loop ends.
    long begin = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    long w = 0L;
    do{
      w = wait - ( now - begin );
      try{ Thread.sleep( w ); }catch( Exception except ){}
    }while( ( now = System.currentTimeMillis()) - begin < wait );
  }

  /**
   * AsyncQueueにオブジェクトを追加します。
   * @param jposObj
   */
  protected void addAsyncObject( com.prilabex.cup001.OutputItem jposObj )
  {
	// Items offered while the device is disabled are silently dropped.
	if( false == CUSTOM_bDeviceEnabled )
	{
		return;
	}
    CUSTOM_JposAsyncQueue.enqueue( jposObj );
  }

  /**
   * AsyncThreadに通知します。
   */
  protected void notifyJposAsync(){
    // Needs startJposAsyncThreadPRN to have run first.
    CUSTOM_JposAsyncThread.wakeUp();
  }

  /**
   * AsyncThreadを開始します。
   */
  protected void startJposAsyncThreadPRN() throws JposException
  {
    if ( CUSTOM_JposAsyncThread == null ){
      // This casts this instance, so a subclass that is not a BasePrinterService gets a ClassCastException
      // here.
      CUSTOM_JposAsyncThread = new com.prilabex.cup001.OutputThread ( (BasePrinterService) this );
      // The queue field is set before start(), so it exists before the new thread runs.
      CUSTOM_JposAsyncQueue = new JposAsyncQueue();
      CUSTOM_JposAsyncQueue.setInterruptible( false );
      CUSTOM_JposAsyncThread.setDaemon( true );
      CUSTOM_JposAsyncThread.start();
    }
  }

  /**
   * AsyncThreadを停止し、終了を待ちます。
   */
  protected void stopJposAsyncThread(){
    if( CUSTOM_JposAsyncThread != null ){
      // Mirrors stopJposEventThread with shutdown in place of terminate, and likewise blocks until
      // the thread has exited.
      CUSTOM_JposAsyncQueue.setInterruptible( true );
      CUSTOM_JposAsyncThread.shutdown();
      CUSTOM_JposAsyncThread.interrupt();
      while( CUSTOM_JposAsyncThread.isAlive() )sleep( 10L );
      CUSTOM_JposAsyncQueue = null;
      CUSTOM_JposAsyncThread = null;
    }
  }


  /**
   * イベントスレッドとAsyncThreadを停止します。
   * @throws JposException
   */
  public void close() throws JposException
  {
    // Only the threads are stopped; CUSTOM_bOpened, CUSTOM_iState and the claim and enable flags
    // are left as they are. The event thread stops first, then the async thread.
    stopJposEventThread();
    stopJposAsyncThread();
  }



  public int GetDefCodePage()
  {
	  // Returns -1 unless a subclass sets the field; there is no open check.
	  return CUSTOM_iDefCodePage;
  }
  /**
   * カッター前の改行数を取得
   * @return カッター処理前改行数
   */
  public int GetNumLFBeforeCut()
  {
	  // Also -1 until set, and readable without opening.
	  return CUSTOM_iNumLFBeforeCut;
  }

  /**
   * DataEventのリスナーを呼び出します。
   * @param evt
   */
  protected void fireDataEvent( DataEvent evt ){
    // Calls the callbacks directly on the calling thread; cb is null until startJposEventThread
    // completes, as it is for each fire method below.
    cb.fireDataEvent( evt );
  }
  /**
   * DirectIOEventのリスナーを呼び出します。
   * @param evt
   */
  protected void fireDirectIOEvent( DirectIOEvent evt ){
    cb.fireDirectIOEvent( evt );
  }
  /**
   * ErrorEventのリスナーを呼び出します。
   * @param evt
   */
  protected void fireErrorEvent( ErrorEvent evt ){
    cb.fireErrorEvent( evt );
  }
  /**
   * OutputCompleteEventのリスナーを呼び出します。
   * @param evt
   */
  protected void fireOutputCompleteEvent( OutputCompleteEvent evt ){
    cb.fireOutputCompleteEvent( evt );
  }
  /**
   * StatusUpdateEventのリスナーを呼び出します。
   * @param evt
   */
  protected void fireStatusUpdateEvent( StatusUpdateEvent evt ){
    cb.fireStatusUpdateEvent( evt );
  }
}
