/*
 * An abstract Android service that binds to a control service in its own package through an AIDL
 * interface and offers messaging on top of it: text, file and mixed sends, group management,
 * download requests, push enable, and token issuance. The send and group operations check the push
 * and data types the server last reported, then their arguments and the local group table, before
 * forwarding to the bound interface. Any missing binding or RemoteException becomes
 * ERR_NOT_SERVER_CONNECTED. Connection state sits in the static lpmStatus and is driven by bind
 * results, start and getClientStatus replies, and status callbacks, all funnelled through
 * handleServerStatus. Callbacks from the bound service are filtered by service id, mirrored into
 * preferences or the group database where needed, and passed to the abstract hooks a subclass
 * implements. AlarmManager entries restart the service after it is destroyed and retry hourly
 * while the server reports reconnecting.
 */
package com.gardarel.lpm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.lpp.client.aidl.ILppMainService;
import com.lpp.client.aidl.ILppMainServiceCallback;
import com.lpp.client.aidl.LPP_TOKEN_RESULT;
import com.lpp.client.aidl.LppGlobal;
import com.lpp.client.aidl.MIXED_DATA;
import com.lpp.client.aidl.SEARCH_GROUP_RESULT;
import com.lpp.client.aidl.SEND_MESSAGE_RESULT;
import com.lpp.client.controlmanager.LppControlService;
import com.lpp.client.util.Logger;
import com.gardarel.lpm.common.LpmError;
import com.gardarel.lpm.common.LpmMessaging;
import com.gardarel.lpm.common.LpmUtils;
import com.gardarel.lpm.db.LpmDataBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** <h1>LpmBaseService.java</h1>
 *  LPC 서비스에 바인딩하여 LPM 메시징 기능을 제공하는 기본 서비스.
 *  전달받은 이벤트를 처리하려면 추상메서드를 구현해야 한다.
 */
public abstract class LpmBaseService extends Service implements LpmError, LpmMessaging {
	
	/** LPM 버전 관리번호
	 */
	private static final String VERSION = "v1.0.0_150128_01";
	
	/** GetTokenTask : LPP 토큰 조회 및 발급
	 */
	private class GetTokenTask extends AsyncTask<Void, Void, LPP_TOKEN_RESULT> {
		
		/**
		 * Runs on a background thread because it may make a synchronous binder call. A fresh token
		 * is requested when no token is stored, no device id is stored, or the stored device id
		 * differs from the one computed now. Otherwise the stored token is wrapped in a result and
		 * no remote call is made. Returns null when the binding is missing or the remote call
		 * throws; onPostExecute handles that case.
		 */
		@Override
		protected LPP_TOKEN_RESULT doInBackground(Void... params) {
			Logger.writeLog("[GetTokenTask] @@ doInBackground()", 1);
			LPP_TOKEN_RESULT tokenInfo = null;
			String storedToken = LpmPreference.getString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, "");
			String prefDeviceId = LpmPreference.getString(getApplicationContext(), LpmPreference.PREFKEY_USER_DEVICE_ID, ""); 
			// createDeviceId is deterministic for a given ANDROID_ID and device id. The comparison
			// below therefore only triggers a new token when one of those inputs changed since the
			// last request.
			String deviceId = createDeviceId(getApplicationContext());
			if(storedToken.equals("") || TextUtils.isEmpty(prefDeviceId) || !prefDeviceId.equals(deviceId)) {
				// The current device id is saved before the remote call, so it is updated even
				// when the token request fails or returns null. The stored token goes with it, so
				// that a later request does not take it for the current device id's token.
				LpmPreference.setString(getApplicationContext(), LpmPreference.PREFKEY_USER_DEVICE_ID, deviceId);
				LpmPreference.setString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, "");
				// With no binding, tokenInfo stays null even though both preferences have already
				// been rewritten above. The next call will again take this branch, because the
				// stored token is now empty.
				if(mLppService != null) {				
					try {						
						tokenInfo = mLppService.getLppToken(deviceId, serverIp, serverPort);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} else {
				tokenInfo = new LPP_TOKEN_RESULT(0, 2, storedToken); 
			}
			return tokenInfo;
		}
		
		/** onPostExecute : LPP 토큰 이벤트 전달
		 */
		@Override
		protected void onPostExecute(LPP_TOKEN_RESULT tokenInfo) {
			// onPostExecute runs on the main thread. The subclass hook is therefore called there,
			// not on the worker thread that made the remote call.
			super.onPostExecute(tokenInfo);
			Logger.writeLog("[GetTokenTask] @@ onPostExecute() tokenInfo : " + tokenInfo, 1);
			// A null result, from a missing binding or a RemoteException, is replaced by a result
			// carrying an empty token. That way onLppToken is still called exactly once for every
			// task run.
			if(tokenInfo == null) {
				tokenInfo = new LPP_TOKEN_RESULT(5, 2, ""); 
			}
			// isCreated is true only when the result's create state is exactly 1. isStored is
			// always true on this path, while onLppTokenNotify passes false for tokens pushed by
			// the bound service.
			onLppToken(tokenInfo.getCreateState() == 1, true, tokenInfo.getToken());
		}
		
	}

	/** lpmStatus : 연결 상태 관리
	 */
	private static int lpmStatus = STATUS_NONE;
	/** resultCode : 연결 결과 상태 관리
	 */
	private int resultCode = ST_RESULT_EMPTY;
	
	/**
	 * STATUS_READY (1) and STATUS_CONNECTED (2) share their values with the nStatus codes
	 * handleServerStatus receives; its case 2 stores nStatus directly as the connected state.
	 * STATUS_BIND_WAIT marks a bindService call whose onServiceConnected has not arrived yet.
	 * STATUS_IDLE is the value stopLppService and onDestroy fall back to.
	 */
	private final static int STATUS_IDLE = 0;
	private final static int STATUS_READY = 1;
	private final static int STATUS_CONNECTED = 2;
	private final static int STATUS_BIND_WAIT = 5;

	/** mLppService : to send message
	 */
	protected static ILppMainService mLppService;
	/** serviceId : Service Id
	 */	
	private String serviceId;
	/** servicePassword : Service Password
	 */	
	private String servicePassword;
	/** serverIp : Server IP address
	 */
	private String serverIp;
	/** serverPort : Server Port
	 */
	private int serverPort;
	/** loginTokenId : User Id
	 */
	private String loginTokenId;
	/** filePath : File path
	 */	
	private String filePath;
	/** pushType : Push Type
	 */
	private int pushType;
	/** dataType : Data Type
	 */	
	private int dataType;
	
	/**
	 * Created and registered in onCreate only while null, then unregistered and cleared in
	 * onDestroy. A second onCreate on the same instance therefore does not register the receiver
	 * twice.
	 */
	private LpmReceiver connectivityReceiver;
	
	/**
	 * Static and set by the six-argument constructor. It is the target of the restart and
	 * reconnect PendingIntents. The alarm helpers return early while it is null, which is the case
	 * if only the single-argument constructor has run in the process.
	 */
	private static Class<?> serviceClass;
    /**
     * Set by unregisterService and cleared again by every startConnection. onDestroy schedules the
     * restart alarm only while it is false, so an explicit unregister keeps the service from
     * coming back by itself.
     */
    private boolean stopRequested = false;
	
	/** tokenRequestPending : 토큰 발급 서비스 상태 관리
	 */	
	private boolean tokenRequestPending = false;
	
	/** LpmBaseService : LPM 접속 및 유지를 위한 기본 정보. 필수 서비스 연동 정보 등록
	 * @param serviceClass LPM 관리에 필요한 서비스 정보
	 * @param serviceId 서비스 아이디
	 * @param serviceSecret 서비스 비밀번호
	 * @param serverAddress 서비스 관리 IP주소
	 * @param serverPort 서비스 관리 포트번호
	 * @param filePath 서비스 파일 관리 경로
	 */
	public LpmBaseService(Class<?> serviceClass, String serviceId, String serviceSecret, String serverAddress, int serverPort, String filePath) {
		// Stores the connection parameters and resolves the working file path. The secret is
		// logged only as asterisks, or as nothing when empty. Both fallbacks below build the same
		// default: LppGlobal.DEFAULT_FILE_PATH, then serviceId, then the platform separator. For a
		// service id "svc" that is the default path followed by "svc/".
		Logger.writeLog("[LpmBaseService] LpmBaseService()", 1); 
		Log.i("LightPushApp","[LpmBaseService] serviceId : "+serviceId);
		Log.i("LightPushApp","[LpmBaseService] servicePwd : "+(TextUtils.isEmpty(serviceSecret) ? "" : "****"));
		Log.i("LightPushApp","[LpmBaseService] serverIp : "+serverAddress);
		Log.i("LightPushApp","[LpmBaseService] serverPort : "+serverPort);
		Log.i("LightPushApp","[LpmBaseService] FilePath : "+filePath);

		// The class is static, so the most recently constructed instance decides which service
		// class every later alarm targets.
		LpmBaseService.serviceClass = serviceClass;
		this.serviceId = serviceId;
		this.servicePassword = serviceSecret;
		this.serverIp = serverAddress;
		this.serverPort = serverPort;
		this.filePath = filePath;
		
		if(TextUtils.isEmpty(this.filePath)) {
			// 파일 정보가 없으면 디폴트로 파일저장 경로를 설정한다.
			this.filePath = LppGlobal.DEFAULT_FILE_PATH + this.serviceId + File.separator;
			Logger.writeLog("[LpmBaseService] filePath is missing, set default path! defaultPath : " + this.filePath, 3);
		} else {
			File file = new File(this.filePath);
			if(!file.exists()) {
				// mkdirs also creates missing parent directories. Only when it returns false, so
				// nothing could be created, does the default path replace the caller's value.
				if(!file.mkdirs()) {
					// 파일 경로를 생성할 수 없으면, 디폴트 위치로 경로를 설정한다.
					this.filePath = LppGlobal.DEFAULT_FILE_PATH + this.serviceId + File.separator;
					Logger.writeLog("[LpmBaseService] filePath.mkdirs() return false, set default path! defaultPath : " + this.filePath, 3);
				}
			}	
		}
	}

	/**
	 * Sets only serviceId. serverIp, servicePassword and filePath stay null and serverPort stays
	 * 0. The static serviceClass keeps whatever an earlier six-argument construction stored, or
	 * null.
	 */
	public LpmBaseService(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Returning null means clients cannot bind to this service. It runs as a started service, and
	 * its messaging methods are called on the instance directly.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Logger.writeLog("[LpmBaseService] ================================" , 1); 
		Logger.writeLog("[LpmBaseService] LPM version : " + VERSION , 1); 
		Logger.writeLog("[LpmBaseService] ================================" , 1); 
		
		Logger.writeLog("[LpmBaseService] @@ onCreate()", 1); 
		
		// Listens for CONNECTIVITY_ACTION broadcasts through LpmReceiver while the service lives.
		// It is the counterpart of the unregisterReceiver call in onDestroy.
		if(connectivityReceiver == null) {
			connectivityReceiver = new LpmReceiver(getApplicationContext());
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, intentFilter);
		}
		
		// Restores the push and data types persisted by onServiceType, defaulting to 0. The send
		// checks can then decide before the bound service reports the types again after a restart.
		pushType = LpmPreference.getInt(getApplicationContext(), LpmPreference.PREFKEY_PUSH_TYPE, 0);
		dataType = LpmPreference.getInt(getApplicationContext(), LpmPreference.PREFKEY_DATA_TYPE, 0);
		
	}
	
	/** onStartCommand : LPM 연결 및 접속
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command, including a sticky restart with a null intent that is never read,
		// reloads the token from preferences if none is held. It then cancels the pending restart
		// alarm and kicks the connection.
		Logger.writeLog("[LpmBaseService] @@ onStartCommand()", 1); 
		// Two-argument getString, unlike the three-argument calls elsewhere that pass "" as the
		// default. If it can return null, the later null checks on loginTokenId still handle it.
		if(loginTokenId == null || loginTokenId.isEmpty())
			loginTokenId = LpmPreference.getString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID);
		
		Log.i("LightPushApp","[LpmBaseService] @@ onStartCommand() m_strLoginTokenId : "+loginTokenId);
		
		if(serviceClass != null) {
			// The service is now running, so the one-shot restart alarm set in onDestroy is no
			// longer needed. The hourly reconnect alarm uses another request code and is left
			// alone.
			unregisterRestartAlarm(serviceClass, REQUEST_RESTART);
		}
		
		startConnection();
		
		// START_STICKY asks the system to recreate the service after its process is killed. That
		// recreation leads back here and into startConnection.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Teardown order matters. Status drops to idle first, pending reconnect messages are
		// removed so the handler cannot bind again mid-teardown, the binding is released, the
		// receiver is unregistered, and only then is a restart alarm scheduled unless
		// unregisterService was called.
		Logger.writeLog("[LpmBaseService] @@ onDestroy()", 1); 
		
		lpmStatus = STATUS_IDLE;
		reconnectHandler.removeMessages(REQUEST_RECONNECT);
		releaseConnection();
		
		if(connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		
		if(serviceClass != null && !stopRequested) {
			registerRestartAlarm(serviceClass, REQUEST_RESTART);
		}
		
		super.onDestroy();
	}
	
	/** onLppToken() : LPP Token 이벤트 전달
	 @param isCreated LPP Token 생성 여부(true:생성, false:기존 저장된 토큰 사용)
	 @param isStored LPP Token 저장 여부(true:저장, false:중복)
	 @param lppToken LPP Token 정보
	*/
	protected abstract void onLppToken(boolean isCreated, boolean isStored, String lppToken);
	
	/** onServerStatus() : 서버 상태 이벤트 전달
	 @param context Context 참조 정보
	 @param status 서버 상태 정보
	 @param result 결과 정보
	*/
	protected abstract void onServerStatus(Context context, int status, int result);
	
	/** onServiceType() : 서비스 타입 이벤트 전달  
	 @param context Context 참조 정보
	 @param pushType 전송 타입 
	 @param dataType 데이터 타입
	*/
	protected abstract void onServiceType(Context context, int pushType, int dataType);
	
	/** onPushEnableNotify() : 전송 수신 여부 이벤트 전달
	 @param isReceivePush 전송 수신 여부
	*/
	protected abstract void onPushEnableNotify(boolean isReceivePush);

	/** onGroupUser() : 그룹 사용자 조회 이벤트 전달  
	 @param result 결과값
	 @param listId 사용자 아이디 리스트
	*/
	protected abstract void onGroupUser(int result, ArrayList<String> listId);

	/** onAddGroupNotify() : 그룹 생성 이벤트 전달
	 @param context Context 참조 정보
	 @param groupId 그룹 아이디
	 @param messageId 메시지 아이디
	 @param errorCode 그룹 생성 결과 오류 코드	
	*/
	protected abstract void onAddGroupNotify(Context context, String groupId, String messageId, int errorCode);

	/** onAddGroupUserNotify() : 그룹 사용자 추가 이벤트 전달
    @param context Context 참조 정보
    @param groupId 그룹 아이디
    @param messageId 메시지 아이디
    @param errorCode 그룹 사용자 추가 오류 코드  
	*/
	protected abstract void onAddGroupUserNotify(Context context, String groupId, String messageId, int errorCode);
	
	/** onDeleteGroupNotify() : 그룹 삭제 이벤트 전달
    @param context Context 참조 정보
    @param groupId 그룹 아이디
    @param messageId 메시지 아이디
    @param errorCode 그룹 삭제 오류 코드  
	*/
	protected abstract void onDeleteGroupNotify(Context context, String groupId, String messageId, int errorCode);
	
	/** onDeleteGroupUserNotify() 그룹 사용자 삭제 이벤트 전달
	 @param context Context 참조 정보
	 @param groupId 그룹 아이디
	 @param messageId 메시지 아이디
	 @param errorCode 그룹 사용자 삭제 오류 코드	
	*/
	protected abstract void onDeleteGroupUserNotify(Context context, String groupId, String messageId, int errorCode);
	
	/** onReceiveText() : 텍스트 데이터 수신 이벤트 전달
	 @param context Context 참조 정보
	 @param isPush  PUSH 데이터 수신 여부
	 @param groupId 송신 그룹 정보
	 @param messageId 메시지 아이디
	 @param senderId 송신자 아이디
	 @param receiverId 수신자 아이디
	 @param textMessage 텍스트 메시지내용	
	*/
	protected abstract void onReceiveText(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, String textMessage);
	
	/** onReceiveFile() : 파일 정보 수신 이벤트 전달
	 @param context Context 참조 정보
	 @param isPush PUSH 데이터 수신 여부
	 @param groupId 송신 그룹 정보
	 @param messageId 메시지 아이디
	 @param senderId 송신자 아이디
	 @param receiverId 수신자 아이디
	 @param fileType 파일 종류
	 @param fileSize 파일 크기
	 @param fileExt 파일 확장자
	 @param localPath 파일 저장 경로
	*/
	protected abstract void onReceiveFile(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, int fileType, int fileSize, String fileExt, String localPath);
	
	/** onReceiveMixed() : 혼합형 데이터 수신 이벤트 전달
	 @param context Context 참조 정보
	 @param isPush PUSH 데이터 수신 여부
	 @param groupId 송신 그룹 정보
	 @param messageId 메시지 아이디
	 @param senderId 송신자 아이디
	 @param receiverId 수신자 아이디
	 @param listData 혼합형 데이터 리스트
	*/
	protected abstract void onReceiveMixed(Context context, boolean isPush, String groupId, String messageId, String senderId, String receiverId, List<MIXED_DATA> listData);
	
	/** onSendDataResult() : 전송 데이터 처리 결과 이벤트 전달
	 @param context Context 참조 정보
	 @param messageId 메시지 아이디
	 @param sendResult 처리 결과 코드 값
	 @param sendUserCount 전송 사용자 수
	 @param ackUserCount 수신 확인 사용자 수
	 */
	protected abstract void onSendDataResult(Context context, String messageId, int sendResult, int sendUserCount, int ackUserCount);
	
	/** onDataNotify() : 데이터 수신 대기 이벤트 전달
	 @param context Context 참조 정보
	 @param dataType 데이터 종류(2:파일, 3:혼합형)
	 @param groupId 송신 그룹 정보
	 @param senderId 송신자 아이디
	 @param messageId 메시지 아이디
	*/
	protected abstract void onDataNotify(Context context, int dataType, String groupId, String senderId, String messageId);
	
	/** onDataDownloadFail() : 데이터 다운로드 실패 이벤트 전달
	 @param context Context 참조 정보
	 @param dataType 데이터 종류(2:파일, 3:혼합형)
	 @param messageId 메시지 아이디
	 @param errorCode 오류 코드
	*/
	protected abstract void onDataDownloadFail(Context context, int dataType, String messageId, int errorCode);
	
	protected abstract void onError(Context context, int errorCode);
	
	/** onDeleteAccount() : 계정 삭제 이벤트를 수신할 경우 호출된다.
	*/
	protected abstract void onDeleteAccount();
	
	/** getJniVersion() : Get Version of jni library
	 */
	@Override
	public String getJniVersion() {
		// Returns an empty string when unbound or when the remote call throws, so callers never
		// get null from this method.
		String jniVersion = "";
		if(mLppService != null) {
			try {
				jniVersion = mLppService.getJniVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		return jniVersion;
	}
	
	/** getLpcVersion() : Get Version of lpc.
	 */
	@Override
	public String getLpcVersion() {
		// Starts as null so that a missing binding, a RemoteException and an empty reply all end
		// in the same UNKNOWN_VERSION fallback below.
		String version = null;
		
		if(mLppService != null) {
			try {
				version = mLppService.getLpcVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		if(TextUtils.isEmpty(version)) {	// lpc 가 버전을 반환하지 않을 경우
			version = UNKNOWN_VERSION;
		}
		
		return version;
	}
	
	/** getLpmVersion() : Get Version of library
	 */
	@Override
	public String getLpmVersion() {
		return VERSION;
	}
	
	/** getLppToken() : LPP Token 발급 및 조회
	 */
	@Override
	public void getLppToken() {
		
		// Token issuance cannot run before a binding exists. While unbound or while a bind is
		// pending, the request is parked in tokenRequestPending; otherwise the background task
		// starts at once.
		Logger.writeLog("[LpmBaseService] getLppToken() m_nStatus : " + lpmStatus , 1);
		// onServiceConnected only consumes the parked flag on its branch where no login token is
		// held and the stored token is missing or the device id changed. If lpmStatus is idle
		// after a failed bind, the flag stays set until some startConnection call binds again.
		if(mLppService == null || lpmStatus == STATUS_BIND_WAIT) {
			tokenRequestPending = true;
			Log.d("LightPushApp","[LpmBaseService] current status is BIND_WAIT. so request token after LPC bounded");
		} else {
			new GetTokenTask().execute();
		}
	}
		
	/** registerService() : LPM 서비스 시작
	 @param strLoginTokenId LPM 토큰 ID
	 */
	@Override
	public boolean registerService(String strLoginTokenId) {
		// Always returns true. The outcome of binding and starting arrives later through
		// onServerStatus, or immediately through it with STATUS_CONNECT_FAIL when bindService
		// fails.
		loginTokenId = strLoginTokenId;
		startConnection();
		return true;
	}
	
	/** unregisterService : LPM 서비스 종료
	 @param isDeleteAccount Account 삭제 여부
	 */
	@Override
	public boolean unregisterService(boolean isDeleteAccount) {
		// Marks the stop as requested so onDestroy will not schedule a restart. It cancels the
		// hourly reconnect alarm and queued reconnect messages before stopping, so nothing brings
		// the connection back behind the caller's back.
		stopRequested = true;
		unregisterRestartAlarm(serviceClass, REQUEST_RECONNECT);
		reconnectHandler.removeMessages(REQUEST_RECONNECT);
		return stopLppService(isDeleteAccount);
	}
	
	/**
	 * Returns true only when the bound service's stop returns 0. A missing binding or a
	 * RemoteException leaves nRet at -1 and yields false. Status and loginTokenId are reset even
	 * when unbound. The binding itself is kept; callers that want it gone clear mLppService and
	 * unbind themselves.
	 */
	private boolean stopLppService(boolean isDeleteAccount) {
		int nRet = -1;
		lpmStatus = STATUS_IDLE;
		loginTokenId = "";
		if(mLppService != null) {
			try {
				if(isDeleteAccount) {
					Log.w("LightPushApp","[LpmBaseService] @@@@#### DeleteAccount");
					// delete login token id
					LpmPreference.setString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, "");
					
					// reset PushType & DataType
					LpmPreference.setInt(getApplicationContext(), LpmPreference.PREFKEY_PUSH_TYPE, 0);
					// The account-deletion reset of token and types happens only inside the bound
					// branch. When no binding exists, the stored token and types are left as they
					// were.
					LpmPreference.setInt(getApplicationContext(), LpmPreference.PREFKEY_DATA_TYPE, 0);
				}
				
				// Passes mCallback so the bound service can identify which callback registration
				// to stop for this server and service id.
				nRet = mLppService.stop(serverIp, serviceId, mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		if(nRet == 0)
			return true;
		else
			return false;
	}

	protected static Class<?> getServiceClass() {
		return serviceClass;
	}
	
	protected static int getLpmStatus() {
		return lpmStatus;
	}
	
	/**
	 * Static so it can be called without a service instance. It returns the bound service's reply,
	 * or 0 when the remote call throws.
	 */
	protected static int networkReconnected(){
		int ret = 0;
		try {
			ret = mLppService.networkReconnected();
		} catch (RemoteException e) {
		    e.printStackTrace();
		}
		return ret;
	}
	
	/** getStatus() : LPM 상태 확인
	 @return 현재 LPM 상태정보값
	 */
	@Override
	public int getStatus() {
		// Same value as getLpmStatus. It can be one of this class's STATUS_ constants or a status
		// code handleServerStatus stored directly, such as 0 or 2.
		return lpmStatus;
	}
	
	private boolean hasGroup(String groupId) {
		// Consults only the local group table. onGroupList replaces that table, onAddGroup and
		// onDeleteGroup keep it in step, and releaseConnection resets it through recreateTables. A
		// group the server knows but this table lacks is reported as ERR_NOT_DB_DATA.
		return LpmDataBase.getInstance(getApplicationContext()).selectGroup(groupId);
	}
	
	/** sendText() : 텍스트 메시지 전송
	 @param groupId 그룹 아이디
	 @param receiverId 메시지 수신자 아이디
	 @param message 텍스트 메시지 
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT sendText(String groupId, String receiverId, String message) {
		Logger.writeLog("[LpmBaseService] sendText [s]", 1);
		Logger.writeLog("[LpmBaseService] receiverGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] receiverId : " + receiverId, 2);
		Logger.writeLog("[LpmBaseService] message : " + message, 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		// Each check below runs only while nPreProcess is still true, so the first failing check
		// decides the result code. Examples: a NONE push type yields ERR_NOT_SERVER_CONNECTED even
		// if the message is also null, and a null message is rejected only once the push type
		// allows sending.
		boolean nPreProcess = true;
		if(this.pushType == LPM_PUSH_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		// A push type of LPM_PUSH_TYPE_SIMPLEX does not allow any send from this side, so the call
		// stops with ERR_SERVER_NOT_PROVIDE.
		if(nPreProcess && this.pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		// Only null is rejected; an empty string message passes through to the bound service.
		if(nPreProcess && message == null) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		// The normalisation runs whatever nPreProcess is, so the later equals and isEmpty calls
		// never see null. Group "0" means no group. For example, a null group with receiver "abc"
		// becomes a direct send to "abc" under group "0".
		if(TextUtils.isEmpty(groupId)) {
			groupId = "0";
		}
		
		if(TextUtils.isEmpty(receiverId)) {
			receiverId = "";
		}
		
		// A send needs a group or a receiver. Group "0" with an empty receiver, including both
		// arguments originally null, is ERR_SERVER_INVALID_PARAM.
		if(nPreProcess && groupId.equals("0") && receiverId.isEmpty()) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			// A direct send with group "0" skips the table lookup. Any real group id must already
			// exist locally, or the result is ERR_NOT_DB_DATA without any remote call.
			if(!groupId.equals("0") && !hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {				
				try {
					sendResult = mLppService.sendMessage(serviceId, groupId, receiverId, message);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}			
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		// sendResult is null here only when the remote sendMessage itself returned null. That null
		// is handed to the caller unchanged.
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] sendText [e]", 1);
		return sendResult;
	}
	
	/** sendFile() : 단일 파일 전송
	 @param groupId 그룹 아이디
	 @param receiverId 메시지 수신자 아이디
	 @param fileType 파일 종류(1~4)
	 @param filePath 파일 경로
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT sendFile(String groupId, String receiverId, int fileType, String filePath) {
		Logger.writeLog("[LpmBaseService] sendFile [s]", 1);
		
		Logger.writeLog("[LpmBaseService] receiverGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] receiverId : " + receiverId, 2);
		Logger.writeLog("[LpmBaseService] fileType : " + fileType, 2);
		Logger.writeLog("[LpmBaseService] filePath : " + filePath, 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		// File sending needs both types reported. Either one at its NONE value is treated like an
		// unconnected server rather than an unsupported feature.
		if(pushType == LPM_PUSH_TYPE_NONE || dataType == LPM_DATA_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");					
		}
		
		// The less-than test relies on the data type constants being ordered, with
		// LPM_DATA_TYPE_FILE and any higher level permitting files. A SIMPLEX push type is refused
		// here as well.
		if(nPreProcess && (pushType == LPM_PUSH_TYPE_SIMPLEX || dataType < LPM_DATA_TYPE_FILE)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");					
		}
		
		// fileType must lie in 1 to 4 inclusive: 0 or 5 is rejected, while 1 and 4 pass. The path
		// must be non-empty; its existence is not checked here.
		if(nPreProcess && (fileType < 1 || fileType > 4 || TextUtils.isEmpty(filePath))) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(TextUtils.isEmpty(groupId)) {
			groupId = "0";
		}
		
		if(TextUtils.isEmpty(receiverId)) {
			receiverId = "";
		}
		
		if(nPreProcess && groupId.equals("0") && receiverId.isEmpty()) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			if(!groupId.equals("0") && !hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {				
				try {
					// The path is passed as given. The bound service, not this method, reads the
					// file and assigns the message id in the returned result.
					sendResult = mLppService.sendFile(serviceId, groupId, receiverId, fileType, filePath);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] sendFile [e]", 1);
		return sendResult;
	}		
	
	/** makeMixedData() : 복합 타입 전송 데이터 생성 요청
	 */
	private int makeMixedData() {
		// sendMixed calls this once before appending any items and before sendMixedData. It
		// returns the remote code as is, or ERR_NOT_SERVER_CONNECTED when unbound or when the call
		// throws.
		Logger.writeLog("[LpmBaseService] makeMixedData [s]", 1);
		
		int nResult = -1;
		if(mLppService != null) {
			try {
				nResult = mLppService.makeMixedData();
				
			} catch (RemoteException e) {
				e.printStackTrace();
				nResult = ERR_NOT_SERVER_CONNECTED;
			}
		} else {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		Logger.writeLog("[LpmBaseService] makeMixedData [e]", 1);
		return nResult;
	}
	
	/** addMixedText() : 복합 텍스트 타입 리스트 추가 요청
	 @param mixedText 전송 텍스트 메시지 
	 */
	private int addMixedText(String mixedText) {
		// Appends one text item after makeMixedData. Result codes follow the same rule as
		// makeMixedData, and a non-zero code makes sendMixed stop at that item.
		Logger.writeLog("[LpmBaseService] addMixedText [s]", 1);
		
		int nResult = -1;
		if(mLppService != null) {
			try {
				nResult = mLppService.addMixedText(mixedText);
			} catch (RemoteException e) {
				e.printStackTrace();
				nResult = ERR_NOT_SERVER_CONNECTED;
			}
		} else {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		Logger.writeLog("[LpmBaseService] addMixedText [e]", 1);
		return nResult;
	}

	/** addMixedFile() : 복합 파일 타입 리스트 추가 요청 
	 @param serviceId 서비스 ID
	 @param fileType 파일 종류
	 @param filePath 파일 경로
	 */
	private int addMixedFile(String serviceId, int fileType, String filePath) {
		// The serviceId parameter shadows the field. sendMixed passes the field, so both carry the
		// same value there.
		Logger.writeLog("[LpmBaseService] addMixedFile [s]", 1);
		
		int nResult = -1;
		if(mLppService != null) {				
			try {
				nResult = mLppService.addMixedFile(serviceId, fileType, filePath);
			} catch (RemoteException e) {
				e.printStackTrace();
				nResult = ERR_NOT_SERVER_CONNECTED;
			} 
		} else {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		Logger.writeLog("[LpmBaseService] addMixedFile [e]", 1);
		return nResult;
	}
	
	/** sendMixed() : 복합 파일 항목 전송
	 @param groupId 그룹 아이디
	 @param receiverId 메시지 수신자 아이디
	 @param listData 복합 파일 항목 리스트
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT sendMixed(String groupId, String receiverId, List<MIXED_DATA> listData) {
		Logger.writeLog("[LpmBaseService] sendMixed [s]", 1);
		
		Logger.writeLog("[LpmBaseService] receiverGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] receiverId : " + receiverId, 2);
		Logger.writeLog("[LpmBaseService] mixDataList : " + listData, 2);
		
		if(listData != null)
			Logger.writeLog("[LpmBaseService] mixDataList.size() : " + listData.size(), 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		// Mixed sends share the file rules for missing types. The next check demands the higher
		// LPM_DATA_TYPE_MIXED_DATA level, so a service cleared only for files cannot send mixed
		// data.
		if(pushType == LPM_PUSH_TYPE_NONE || dataType == LPM_DATA_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		if(nPreProcess && (pushType == LPM_PUSH_TYPE_SIMPLEX || dataType < LPM_DATA_TYPE_MIXED_DATA)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		// A null or empty list is invalid. Items inside a non-empty list are not validated here;
		// the bound service judges them when they are added.
		if(nPreProcess && (listData == null || listData.size() < 1)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(TextUtils.isEmpty(groupId)) {
			groupId = "0";
		}
		
		if(TextUtils.isEmpty(receiverId)) {
			receiverId = "";
		}
		
		if(nPreProcess && groupId.equals("0") && receiverId.isEmpty()) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			if(!groupId.equals("0") && !hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {
				
				int nResult = -1;
				try {
					nResult = makeMixedData();
					// A failed makeMixedData ends the send here: -1 is returned as 201, any other
					// non-zero code as is.
					if(nResult != 0) {
						return new SEND_MESSAGE_RESULT(nResult == -1 ? ERR_NOT_SERVER_CONNECTED : nResult, "");
					}
					
					// Items are appended in list order. A type that is neither text nor file is
					// skipped, and nResult keeps the previous item's code. For example, in [text,
					// unknown, file] the unknown item inherits the text item's 0 and the loop
					// continues.
					for (MIXED_DATA mixedData : listData) {
						switch (mixedData.getMixedDataType()) {
						case DATA_TYPE_TEXT: {
							nResult = addMixedText(mixedData.getMixedData());
							break;
						}
						case DATA_TYPE_FILE: {
							Logger.writeLog("[LpmBaseService] fileType : " + mixedData.getFileType(), 2);
							nResult = addMixedFile(serviceId, mixedData.getFileType(), mixedData.getMixedData());
							break;
						}
						default:
							break;
						}
						// The first item the bound service refuses returns its code directly with
						// an empty message id. This exit, like the one after makeMixedData, skips
						// the result logging at the end of the method.
						if(nResult != 0) {
							return new SEND_MESSAGE_RESULT(nResult, "");
						}
					}
					
					// Reached only after every item was accepted. The group and receiver were
					// normalised earlier, so a direct send goes out with group "0".
					sendResult = mLppService.sendMixedData(serviceId, groupId, receiverId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] sendMixed [e]", 1);
		return sendResult;
	}
	
	/** cancelSendData() : 데이터 수신 요청을 취소할 때 사용된다.
	 @param dataType 수신중인 데이터 타입(2~3)
	 @param groupId 파일을 수신중인 그룹 ID
	 @param receiverId 파일 전송자 ID
	 @param messageId 수신중인 파일의 메시지 ID
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT cancelSendData(int dataType, String groupId, String receiverId, String messageId) {
		Logger.writeLog("[LpmBaseService] cancelSendData [s]", 1);
		
		Logger.writeLog("[LpmBaseService] nDataType : " + dataType, 2);
		Logger.writeLog("[LpmBaseService] strGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] strReceiverId : " + receiverId, 2);
		Logger.writeLog("[LpmBaseService] strMessageId : " + messageId, 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		// this.dataType is the service's reported data type, while the bare dataType below is the
		// parameter naming the kind of transfer to cancel. The qualifier is what tells the two
		// apart.
		if(pushType == LPM_PUSH_TYPE_NONE || this.dataType == LPM_DATA_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");					
		}
		
		if(nPreProcess && (pushType == LPM_PUSH_TYPE_SIMPLEX || this.dataType < LPM_DATA_TYPE_FILE)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");					
		}
		
		// The transfer type must lie between DATA_TYPE_FILE and DATA_TYPE_MIXED inclusive, and a
		// message id is required. Group and receiver then follow the same rules as the send
		// methods.
		if(nPreProcess && (dataType < DATA_TYPE_FILE || dataType > DATA_TYPE_MIXED || TextUtils.isEmpty(messageId))) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(TextUtils.isEmpty(groupId)) {
			groupId = "0";
		}
		
		if(TextUtils.isEmpty(receiverId)) {
			receiverId = "";
		}
		
		if(nPreProcess && groupId.equals("0") && receiverId.isEmpty()) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			if(!groupId.equals("0") && !hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {				
				try {
					// Both the parameter dataType and the normalised group and receiver are
					// forwarded, so the bound service can match the transfer by message id within
					// that scope.
					sendResult = mLppService.cancelSendData(serviceId, dataType, groupId, receiverId, messageId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] cancelSendData [e]", 1);
		return sendResult;
	}	
	
	@Override
	public List<String> getGroupList() {		
		// Answers from the local table that onGroupList fills, with no remote call. The list may
		// therefore lag behind the server until the next group list callback.
		return LpmDataBase.getInstance(getApplicationContext()).getGroupList();
	}
	
	/** addGroup() : 전송 그룹 생성
	 @param listUserId 추가할 사용자 아이디 리스트
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT addGroup(List<String> listUserId) {
		Logger.writeLog("[LpmBaseService] addGroup [s]", 1);
		
		Logger.writeLog("[LpmBaseService] listUserId : " + listUserId, 2);
		if(listUserId != null)
			Logger.writeLog("[LpmBaseService] listUserId.size() : " + listUserId.size(), 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		// Group creation depends only on the push type. The data type is not consulted, so a
		// text-only service may still manage groups.
		if(pushType == LPM_PUSH_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		if(nPreProcess && pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		if(nPreProcess && (listUserId == null || listUserId.size() < 1)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		// Up to 5000 user ids are accepted. A list of 5001 or more returns result code 15 without
		// contacting the bound service.
		if(nPreProcess && listUserId.size() > 5000) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(15, "");
		}
		
		if(nPreProcess) {
			// There is no hasGroup check here because the group does not exist yet. Its id reaches
			// the local table later through onAddGroup.
			if(mLppService != null) {
				try {
					sendResult = mLppService.addGroup(serviceId, listUserId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] addGroup [e]", 1);
		return sendResult;
	}
	
	
	/** deleteGroup() : 전송 그룹 삭제
	 @param groupId 그룹 아이디
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT deleteGroup(String groupId) {
		Logger.writeLog("[LpmBaseService] deleteGroup [s]", 1);
		Logger.writeLog("[LpmBaseService] strGroupId : " + groupId, 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		if(pushType == LPM_PUSH_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		if(nPreProcess && pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		if(nPreProcess && TextUtils.isEmpty(groupId)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			// Deleting a group unknown to the local table stops with ERR_NOT_DB_DATA. The local
			// row itself is removed only when onDeleteGroup reports success.
			if(!hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {
				try {
					sendResult = mLppService.deleteGroup(serviceId, groupId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] deleteGroup [e]", 1);
		return sendResult;
	}
	
	/** addGroupUser() : 그룹에 사용자 추가
	 @param groupId 그룹 아이디
	 @param listUserId 추가할 사용자 아이디 리스트
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT addGroupUser(String groupId, List<String> listUserId) {
		Logger.writeLog("[LpmBaseService] addGroupUser [s]", 1);
		
		Logger.writeLog("[LpmBaseService] strGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] listUserId : " + listUserId, 2);
		if(listUserId != null)
			Logger.writeLog("[LpmBaseService] listUserId.size() : " + listUserId.size(), 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		if(pushType == LPM_PUSH_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		if(nPreProcess && pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		// Both a group id and at least one user id are required. The 5000-entry limit below
		// applies to this list as in addGroup.
		if(nPreProcess && (TextUtils.isEmpty(groupId) || listUserId == null || listUserId.size() < 1)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess && listUserId.size() > 5000) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(15, "");
		}
		
		if(nPreProcess) {
			// The group must be known locally before users can be added. Success and failure come
			// back through onAddGroupUser and onAddGroupUserFail, which both reach
			// onAddGroupUserNotify.
			if(!hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {
				try {
					sendResult = mLppService.addGroupUser(serviceId, groupId, listUserId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] addGroupUser [e]", 1);
		return sendResult;
	}
	
	/** deleteGroupUser() : 그룹에서 사용자 삭제
	 @param groupId 그룹 아이디
	 @param listUserId 삭제할 사용자 아이디 리스트
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT deleteGroupUser(String groupId, List<String> listUserId) {
		Logger.writeLog("[LpmBaseService] deleteGroupUser [s]", 1);
		
		Logger.writeLog("[LpmBaseService] strGroupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] listUser : " + listUserId, 2);
		if(listUserId != null)
			Logger.writeLog("[LpmBaseService] listUser.size() : " + listUserId.size(), 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		if(pushType == LPM_PUSH_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
		}
		
		if(nPreProcess && pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");
		}
		
		// Same rules as addGroupUser: a group id, one to 5000 user ids, and a locally known group.
		if(nPreProcess && (TextUtils.isEmpty(groupId) || listUserId == null || listUserId.size() < 1)) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess && listUserId.size() > 5000) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(15, "");
		}
	
		if(nPreProcess) {
			if(!hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {
				try {
					// The local group table is not changed here, since membership is not stored in
					// it. Only the notify hook reports the outcome.
					sendResult = mLppService.deleteGroupUser(serviceId, groupId, listUserId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] deleteGroupUser [e]", 1);
		return sendResult;
	}
		
	/** requestData() : 데이터 다운로드 요청
	 @param dataType 데이터 종류(2~3)
	 @param groupId 송신 그룹 정보
	 @param senderId 송신자 아이디
	 @param messageId 메시지 아이디
	 @return SEND_MESSAGE_RESULT(서비스 결과값, 메시지 아이디)
	 */
	@Override
	public SEND_MESSAGE_RESULT requestData(int dataType, String groupId, String senderId, String messageId) {
		Logger.writeLog("[LpmBaseService] requestData [s]", 1);
		
		Logger.writeLog("[LpmBaseService] dataType : " + dataType, 2);
		Logger.writeLog("[LpmBaseService] groupId : " + groupId, 2);
		Logger.writeLog("[LpmBaseService] strSenderId : " + senderId, 2);
		Logger.writeLog("[LpmBaseService] strMessageId : " + messageId, 2);
		
		SEND_MESSAGE_RESULT sendResult = null;
		boolean nPreProcess = true;
		
		// Unlike the sends, a SIMPLEX push type does not block downloads. Only missing types and a
		// data type below LPM_DATA_TYPE_FILE are refused.
		if(pushType == LPM_PUSH_TYPE_NONE || this.dataType == LPM_DATA_TYPE_NONE) {
			nPreProcess = false;
			// PUSH 타입 설정 오류
			sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");					
		}
		
		if(nPreProcess && this.dataType < LPM_DATA_TYPE_FILE) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_NOT_PROVIDE, "");					
		}
		
		if(nPreProcess && (dataType < DATA_TYPE_FILE || dataType > DATA_TYPE_MIXED || TextUtils.isEmpty(messageId))) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(TextUtils.isEmpty(groupId)) {
			groupId = "0";
		}
		
		if(TextUtils.isEmpty(senderId)) {
			senderId = "";
		}
		
		// Here senderId plays the part receiverId plays in the sends. A download with group "0"
		// must name the sender, or it is ERR_SERVER_INVALID_PARAM.
		if(nPreProcess && groupId.equals("0") && senderId.isEmpty()) {
			nPreProcess = false;
			sendResult = new SEND_MESSAGE_RESULT(ERR_SERVER_INVALID_PARAM, "");
		}
		
		if(nPreProcess) {
			if(groupId != null && !groupId.equals("0") && !hasGroup(groupId)) {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_DB_DATA, "");
			}
			else if(mLppService != null) {	
				try {
					// Returns right after the request is accepted. Failures reported later arrive
					// through onFileDataDownloadFail or onMixedDataDownloadFail.
					sendResult = mLppService.requestData(serviceId, dataType, groupId, senderId, messageId);
				} catch (RemoteException e) {
					e.printStackTrace();
					sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
				}
			} else {
				sendResult = new SEND_MESSAGE_RESULT(ERR_NOT_SERVER_CONNECTED, "");
			}
		}
		
		if(sendResult != null) {
			Logger.writeLog("[LpmBaseService] Result : " + sendResult.getResult(), 2);
			Logger.writeLog("[LpmBaseService] Message Id : " + sendResult.getMessageId(), 2);
		}
		
		Logger.writeLog("[LpmBaseService] requestData [e]", 1);
		return sendResult;
	}
	
	/** setPushEnable() : 데이터 수신 상태 설정
	 @param bReceive 수신 상태값
	 @return int(서비스 결과값)
	 */
	@Override
	public int setPushEnable(boolean bReceive) {
		Logger.writeLog("[LpmBaseService] setPushEnable [s]", 1);
		
		Logger.writeLog("[LpmBaseService] bReceive : " + bReceive, 2);
		
		// Starts at -1, but every path below overwrites it: the remote code when the call
		// succeeds, ERR_NOT_SERVER_CONNECTED otherwise. The token and credentials are sent with
		// each call rather than relying on the started session.
		int nResult = -1;
		if(mLppService != null) {
			try {
				nResult = mLppService.setReceiveMessage(loginTokenId, serviceId, servicePassword, bReceive);
				
			} catch (RemoteException e) {
				e.printStackTrace();
				nResult = ERR_NOT_SERVER_CONNECTED;
			}
		} else {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		
		Logger.writeLog("[LpmBaseService] result : " + nResult, 2);
		Logger.writeLog("[LpmBaseService] setPushEnable [e]", 1);
		return nResult;
	}
	
	/** getMaxFileSize() : 최대 전송 파일 크기 조회
	 @return int(최대 전송 파일 크기 값)
	 */
	@Override
	public int getMaxFileSize() {
		Logger.writeLog("[LpmBaseService] getMaxFileSize [s]", 1);

		// Returns 0 when unbound or when the remote call throws. Callers cannot tell that apart
		// from a real limit of 0.
		int nLimitMbyte = 0;
		if(mLppService != null) {
			try {
				nLimitMbyte = mLppService.getMaxFileSize(serviceId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	
		Logger.writeLog("[LpmBaseService] result : " + nLimitMbyte, 2);
		Logger.writeLog("[LpmBaseService] getMaxFileSize [e]", 1);
		return nLimitMbyte;
	}
	
	/**
	 * Fetches group members off the main thread and reports them through onGroupUser. That is why
	 * getGroupUser can return before any result exists.
	 */
	private class SearchGroupUserAsyncTask extends AsyncTask<String, Integer, SEARCH_GROUP_RESULT> {
		
		@Override
		protected SEARCH_GROUP_RESULT doInBackground(String... params) {
			
			String strSearchGroupId = params[0];
			
			SEARCH_GROUP_RESULT result = null;
			try {
				// Reads mLppService at run time, not when getGroupUser queued the task. The
				// binding check done there reflects the earlier moment.
				result = mLppService.getGroupUserList(loginTokenId, serviceId, servicePassword, strSearchGroupId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			// A null reply or a RemoteException becomes ERR_NOT_SERVER_CONNECTED with an empty
			// list. onPostExecute therefore never has to deal with a null result.
			if(result == null) {
				result = new SEARCH_GROUP_RESULT(ERR_NOT_SERVER_CONNECTED, new ArrayList<String>());
			} else if(result.getResult() == 0) {
				Log.i("LightPushApp","[LpmBaseService] info id : "+strSearchGroupId);
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(SEARCH_GROUP_RESULT result) {
			super.onPostExecute(result);
			
			// Runs on the main thread. The subclass receives the remote result code and list
			// unchanged, including non-zero codes.
			onGroupUser(result.getResult(), result.getListUserInfo());
			
		}
		
	}
	
	/** getGroupUser : 그룹에 속한 사용자 리스트를 조회
	 @param strSearchGroupId 검색할 그룹 아이디
	 @return int(서비스 결과값)
	 */
	@Override
	public int getGroupUser(String strSearchGroupId) {
		// A return of 0 means only that the lookup was queued; the members arrive later through
		// onGroupUser. A non-zero return means no task was started and onGroupUser will not be
		// called for this request.
		Logger.writeLog("[LpmBaseService] getGroupUser [s]", 1);
		
		Logger.writeLog("[LpmBaseService] strSearchGroupId : " + strSearchGroupId, 2);
		
		int nResult = 0;
		if(mLppService == null) {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		
		if(nResult == 0 && pushType == LPM_PUSH_TYPE_NONE) {
			nResult = ERR_NOT_SERVER_CONNECTED;
		}
		
		if(nResult == 0 && pushType == LPM_PUSH_TYPE_SIMPLEX) {
			nResult = ERR_SERVER_NOT_PROVIDE;
		}
		
		// The group id must be 1 to 20 characters. For example, a 21-character id is
		// ERR_SERVER_INVALID_PARAM, while a 20-character one is queued.
		if(nResult == 0 && (TextUtils.isEmpty(strSearchGroupId) || strSearchGroupId.length() > 20)) {
			nResult = ERR_SERVER_INVALID_PARAM;
		}
		
		if(nResult == 0) {
			new SearchGroupUserAsyncTask().execute(strSearchGroupId);
		}
		
		Logger.writeLog("[LpmBaseService] result : " + nResult, 2);
		Logger.writeLog("[LpmBaseService] getGroupUser [e]", 1);
		
		return nResult;
	}
	
	/**
	 * Delays in milliseconds for successive reconnects after the binding drops while connected.
	 * Attempt 0 waits 3000, then 5000, 10000 and 30000. After the fourth, no further retry is
	 * queued until a start returning 0 resets reconnectAttempt.
	 */
	private static final int[] RECONNECT_DELAYS = new int[] {3000, 5000, 10000, 30000};
	private int reconnectAttempt = 0;
	
	/**
	 * These values are both PendingIntent request codes, so the restart and reconnect alarms stay
	 * separate PendingIntents for the same class. REQUEST_RECONNECT is also the Handler message
	 * code.
	 */
	private static final int REQUEST_RESTART = 0;
	private static final int REQUEST_RECONNECT = 1;
	
	/**
	 * Created during field initialisation with the constructing thread's Looper. Reconnect
	 * messages therefore run startConnection on that thread after their delay.
	 */
	private Handler reconnectHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			synchronized (this) {
				switch (msg.what) {
				case REQUEST_RECONNECT: {
					
					startConnection();
					
					break;
				}
				}
			}
			// Returning false lets the Handler fall through to its own handleMessage, which a
			// plain Handler leaves empty, so nothing else happens.
			return false;
		}
	});	
	
	private ServiceConnection lppServiceConnection = new ServiceConnection() {
		
		// The status is captured before stopLppService resets it to idle. Without that, the
		// reconnect test below would never see STATUS_CONNECTED.
		public void onServiceDisconnected(ComponentName name) {
			Logger.writeLog("[LpmBaseService] lpm<->lpc @@ onServiceDisconnected()", 1);
			
			int statusBeforeDrop = lpmStatus;
			if (mLppService != null) {
				// stopLppService also clears loginTokenId. The reconnect path then binds afresh
				// and onServiceConnected reloads the token from preferences.
				stopLppService(false);
				mLppService = null;
			}
		
			// 연결 중에 끊어진 경우 지연 후 재연결을 시도한다.
			if (statusBeforeDrop == STATUS_CONNECTED && RECONNECT_DELAYS.length > reconnectAttempt) {
				reconnectHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_DELAYS[reconnectAttempt++]);
			}
		}
		
		// Connection setup after a successful bind. It either waits for a token or starts the
		// session, and it mirrors the bound branch of startConnection, so changes to the start
		// handling belong in both places.
		public void onServiceConnected(ComponentName name, IBinder service) {
			Logger.writeLog("[LpmBaseService] lpm<->lpc @@ onServiceConnected()", 1);
			
			mLppService = ILppMainService.Stub.asInterface(service);
			
			// asInterface yields null only for a null binder. Status then returns to idle so that
			// a later startConnection tries to bind again.
			if(mLppService == null) {
				lpmStatus = STATUS_IDLE;
				return;
			}
			
			// With no token held, the status is idle until a stored token for this same device id
			// is found. A missing token or a changed device id ends setup here without starting
			// the session.
			if(loginTokenId == null || loginTokenId.isEmpty()) {
				lpmStatus = STATUS_IDLE;
				Log.d("LightPushApp", "[LpmBaseService] m_strLoginTokenId null ");
				String storedToken = LpmPreference.getString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, "");
				String prefDeviceId = LpmPreference.getString(getApplicationContext(), LpmPreference.PREFKEY_USER_DEVICE_ID, ""); 
				String deviceId = createDeviceId(getApplicationContext());
				
				Log.d("LightPushApp","[LpmBaseService] lppToken : " + storedToken);
				Log.d("LightPushApp","[LpmBaseService] prefDeviceId : " + prefDeviceId);
				
				if(storedToken.equals("") || !prefDeviceId.equals(deviceId)) {
					
					// The token request that getLppToken parked during the bind is issued now. Its
					// onLppToken hook lets the subclass call registerService with the new token.
					if(tokenRequestPending) {
						tokenRequestPending = false;
						new GetTokenTask().execute();
					} else {
						Log.i("LightPushApp","[LpmBaseService] just return! caused by lppToken from stored value is empty.");
					}
					
					return;
				} else {
					loginTokenId = storedToken;
				}
				
				
			}
			
			try {
				
				Log.i("LightPushApp","[LpmBaseService] mLppService.initialize ");
				
				// start opens the session and getClientStatus reads its state. A start result of 0
				// resets the retry counter and lifts status 0 to 1, which handleServerStatus
				// treats as ready. A result of 1098 becomes status 1000 with error 98, which ends
				// in ST_RESULT_ERROR_ETC and STATUS_CONNECT_FAIL. Any other result passes the
				// reported status through with error 0.
				int nResult = mLppService.start(loginTokenId, createDeviceId(getApplicationContext()), serviceId, servicePassword, serverIp, serverPort, filePath, mCallback);
				int nStatus = mLppService.getClientStatus(serverIp, serviceId);
				
				int nError = 0;
				if(nResult == 0) {
					reconnectAttempt = 0;
					if(nStatus == 0) {
						nStatus = 1;
					}
				} else if(nResult == 1098) {
					nStatus = 1000;
					nError = 98;
				}
				handleServerStatus(nStatus, nError);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Either binds the control service or, when already bound, re-reports or restarts the session
	 * depending on lpmStatus. Every call clears stopRequested first, so a later onDestroy
	 * schedules a restart again.
	 */
	private void startConnection() {
		
		stopRequested = false;
		
		if (mLppService == null) {
			Intent intent = new Intent();
			// The action is the control service's class name, and setPackage limits resolution to
			// this app's own package.
			intent.setAction(LppControlService.class.getName());
			intent.setPackage(getPackageName());
			
			try {
				// A bind already in flight is not repeated. The status stays STATUS_BIND_WAIT
				// until onServiceConnected or a failure changes it.
				if (lpmStatus != STATUS_BIND_WAIT) {
					// true only means the bind was started. The interface arrives asynchronously
					// in onServiceConnected, which is why getLppToken parks requests while the
					// status is STATUS_BIND_WAIT.
					if (bindService(intent, lppServiceConnection, BIND_AUTO_CREATE)) {
						lpmStatus = STATUS_BIND_WAIT;
						Log.d("LightPushApp","[LpmBaseService] bindService sucess!!!");
					} else {
						lpmStatus = STATUS_IDLE;
						Log.d("LightPushApp","[LpmBaseService] bindService fail!!!");
						// A refused or throwing bind is reported at once with STATUS_CONNECT_FAIL
						// and result -1, and the status returns to idle so a later call can try
						// again.
						onServerStatus(getApplication(), STATUS_CONNECT_FAIL, -1); 
					}
				}
			} catch (Exception e) {
				lpmStatus = STATUS_IDLE;
				e.printStackTrace();
				Log.d("LightPushApp","[LpmBaseService] bindService fail!!!");
				onServerStatus(getApplication(), STATUS_CONNECT_FAIL, -1); 
			}
		} else {
			if (lpmStatus == STATUS_CONNECTED) {
				return;
			}
			
			// Ready or reconnecting means a session is already in progress. The subclass gets the
			// current status and last result code again, and start is not called a second time.
			if (lpmStatus == STATUS_READY || lpmStatus == STATUS_RECONNECT) {
				onServerStatus(getApplication(), lpmStatus, resultCode);
			} else {
				if(loginTokenId == null || loginTokenId.isEmpty()) {
					Log.d("LightPushApp", "[LpmBaseService] m_strLoginTokenId null ");
					return;
				}
				
				Log.d("LightPushApp","[LpmBaseService] m_strLoginTokenId : " + loginTokenId);
				try {
					Log.i("LightPushApp","[LpmBaseService] mLppService.initialize ");
					
					// Same start sequence and result mapping as in onServiceConnected, using
					// getApplication as the context for the device id.
					int nResult = mLppService.start(loginTokenId, createDeviceId(getApplication()), serviceId, servicePassword, serverIp, serverPort, filePath, mCallback);
					int nStatus = mLppService.getClientStatus(serverIp, serviceId);
					
					int nError = 0;
					if(nResult == 0) {
						reconnectAttempt = 0;
						if(nStatus == 0) {
							nStatus = 1;
						}
					} else if(nResult == 1098) {
						nStatus = 1000;
						nError = 98;
					}
					handleServerStatus(nStatus, nError);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The order is stop, drop the reference, reset the local tables, then unbind. A binding that
	 * dropped or is still pending is unbound too. Errors from unbindService are swallowed.
	 */
	private void releaseConnection() {
		if (mLppService != null) {
			stopLppService(false);
			mLppService = null;
			LpmDataBase.getInstance(getApplicationContext()).recreateTables();
		}
		
		try {
			unbindService(lppServiceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a server status and error code into lpmStatus and resultCode and decides whether the
	 * subclass is told. It is called from the start paths and from the bound service's status
	 * callback.
	 */
	private void handleServerStatus(int nStatus, int nError) {
		Log.d("LightPushApp","[LpmBaseService][sendServerStatus] status : "+nStatus+", result : "+nError);
		
		// Error codes 17, 18, 19 and 1036 have their own result constants, 0 means no result, and
		// any other value becomes ST_RESULT_ERROR_ETC. For example, the 98 set after a start
		// result of 1098 maps to ST_RESULT_ERROR_ETC.
		switch(nError) {
		case 0:
			resultCode = ST_RESULT_EMPTY;
			break;
		case 17:
			resultCode = ST_RESULT_SAME_ID_LOGIN;
			break;
		case 18:
			resultCode = ST_RESULT_ALREADY_LOGIN;
			break;
		case 19:
			resultCode = ST_RESULT_ERR_ALREADY_LOGIN_REFUSE;
			break;
		case 1036:
			resultCode = ST_RESULT_ERR_PASSWORD_FAIL;
			break;
		default:
			resultCode = ST_RESULT_ERROR_ETC;
		}
		
		switch(nStatus) {
		case 0:
			// Status 0 is stored as is, which equals STATUS_IDLE, and is reported to the subclass.
			lpmStatus = nStatus;
			onServerStatus(getApplication(), lpmStatus, resultCode); 
			break;
		case 6:
		case 7:
		// Statuses 1, 6 and 7 set ready without a callback. Status 5 below sets ready too but does
		// report it.
		case 1:
			lpmStatus = STATUS_READY;
			break;
		case 2:
			lpmStatus = nStatus;
			
			// Once connected, the hourly reconnect alarm is no longer needed. The token is saved
			// so that onStartCommand can reload it after a restart.
			unregisterRestartAlarm(serviceClass, REQUEST_RECONNECT);
			
			LpmPreference.setString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, loginTokenId);
			
			onServerStatus(getApplication(), lpmStatus, resultCode); 
			break;
		case 3:
			lpmStatus = STATUS_DISCONNECTED;
			onServerStatus(getApplication(), lpmStatus, resultCode);
			// The subclass hears STATUS_DISCONNECTED first. stopLppService then resets lpmStatus
			// to idle and clears the token, so getStatus reports idle afterwards.
			stopLppService(false);
			break;
		case 4:
			lpmStatus = STATUS_RECONNECT;
			onServerStatus(getApplication(), lpmStatus, resultCode);
			try {
				int count = mLppService.getReconnCount();
				Log.i("LightPushApp","[LpmBaseService] reconnectCount : " + count);
				if(count > 0) {
					// An hourly alarm that starts the service class is armed only when the bound
					// service reports a positive reconnect count. The alarm ends up in
					// onStartCommand and startConnection, and status 2 cancels it.
					registerRestartAlarm(serviceClass, REQUEST_RECONNECT);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			break;
		case 5:
			lpmStatus = STATUS_READY;
			onServerStatus(getApplication(), lpmStatus, resultCode); 
			break;
		case 8:
		case 9:
		// Statuses 8, 9 and 1002 leave lpmStatus and the subclass untouched, although resultCode
		// above has already been updated.
		case 1002:
			break;
		default:
			lpmStatus = STATUS_CONNECT_FAIL;
			onServerStatus(getApplication(), lpmStatus, resultCode);
			// Every other status, for example 1000 after a start result of 1098, reports
			// STATUS_CONNECT_FAIL and then stops the session, which leaves lpmStatus idle.
			stopLppService(false);
			break;
		}
	}
    
	/**  mCallback : LPC 서비스에서 전달받은 LPM 이벤트 처리
	*/
	protected ILppMainServiceCallback mCallback = new ILppMainServiceCallback.Stub() {

		@Override
		public void onServerStatus(String strServiceId, int nStatus, int nResult) throws RemoteException {
			// An empty service id is accepted here as addressed to every service. All other
			// callbacks below require an exact match and drop a mismatched or empty id.
			if(!TextUtils.isEmpty(strServiceId) && !serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onServerStatus [s] serviceId : "+strServiceId +" status : "+nStatus+"  result: "+nResult);
			
			handleServerStatus(nStatus, nResult);
			
			Log.d("LightPushApp", "[LpmBaseService] onServerStatus [e]");
		}
		
		@Override
		public void onDeleteMyself(String strServiceId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteMyself [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			
			unregisterService(true);
			onDeleteAccount();
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteMyself [e]");
		}		

		@Override
		public void onSendMessageResult(String strServiceId, String strMessageId, int nResult, int nTotalSendCount, int nAckUserCount) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onSendMessageResult [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.i("LightPushApp", "[LpmBaseService] strMessageId : "+strMessageId);
			Log.i("LightPushApp", "[LpmBaseService] result : "+nResult);
			Log.i("LightPushApp", "[LpmBaseService] totalSendCount : "+nTotalSendCount);
			Log.i("LightPushApp", "[LpmBaseService] ackUserCount : "+nAckUserCount);
			
			onSendDataResult(getApplication(), strMessageId, nResult, nTotalSendCount, nAckUserCount);
			
			Log.d("LightPushApp", "[LpmBaseService] onSendMessageResult [e]");
		}
		
		@Override
		public void onGroupList(String strServiceId, List<String> listGroupId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onGroupList [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] group Count : "+listGroupId.size());

			// Group Table을 비우고.. 새로운 Group ID를 넣어준다.
			LpmDataBase dataBase = LpmDataBase.getInstance(getApplicationContext());
			dataBase.deleteTable(LpmDataBase.GROUP_TABLE);
			
			for (String strGroupId : listGroupId) {
				if(strGroupId != null && !strGroupId.isEmpty()){
					dataBase.insertGroup(strGroupId);
				}			
			}
		}

		@Override
		public void onAddGroupUser(String strServiceId, String strGroupId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupUser [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+ strMessageId);
			
			onAddGroupUserNotify(getApplication(), strGroupId, strMessageId, 0);
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupUser [e]");
		}

		@Override
		public void onDeleteGroupUser(String strServiceId, String strGroupId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupUser [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+ strMessageId);
			
			onDeleteGroupUserNotify(getApplication(), strGroupId, strMessageId, 0);
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupUser [e]");
		}

		@Override
		public void onAddGroup(String strServiceId, String strGroupId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroup [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+strMessageId);
			
			//Local Database 처리
			LpmDataBase dataBase = LpmDataBase.getInstance(getApplicationContext());
			if(!dataBase.selectGroup(strGroupId)) {
				dataBase.insertGroup(strGroupId);
			}
			
			onAddGroupNotify(getApplication(), strGroupId, strMessageId, 0);
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroup [e]");
		}

		@Override
		public void onDeleteGroup(String strServiceId, String strGroupId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroup [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+ strMessageId);

			//Local Database 처리
			LpmDataBase.getInstance(getApplicationContext()).deleteGroup(strGroupId);
			
			onDeleteGroupNotify(getApplication(), strGroupId, strMessageId, 0);
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroup [e]");
		}		
		
		@Override
		public void onReceiveMessage(String strServiceId, String strGroupId, int nMessageType, String strMessageId, String strSenderId, String strReceiverId, String strPureText) throws RemoteException {
			// Logged before the service id filter, so messages for other services also appear in
			// the log.
			Log.d("LightPushApp", "[LpmBaseService] m_strServiceId : "+serviceId);
			
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onReceiveMessage [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] strGroupId : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] MessageType : "+nMessageType);
			Log.d("LightPushApp", "[LpmBaseService] MessageId : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] SenderId : "+strSenderId);
			Log.d("LightPushApp", "[LpmBaseService] ReceiverId : "+strReceiverId);
			Log.d("LightPushApp", "[LpmBaseService] Message : "+strPureText);
			
			boolean isPush = false;
			// Message types 1 and 15 set isPush to true; every other type passes false.
			switch (nMessageType) {
			case 1:
			case 15:
				isPush = true;
				break;

			default:
				break;
			}
			
			onReceiveText(getApplication(), isPush, strGroupId, strMessageId, strSenderId, strReceiverId, strPureText);
			
			Log.d("LightPushApp", "[LpmBaseService] onReceiveMessage [e]");
		}
		
		@Override
		public void onReceiveFile(String strServiceId, String strGroupId, int nMessageType, String strMessageId, String strSenderId, String strReceiverId, int nFileType, int nFileSize, String strFileExt, String strSavefilepath) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] strGroupId : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] onReceiveFile [s]");
			Log.d("LightPushApp", "[LpmBaseService] MessageType : "+nMessageType);
			Log.d("LightPushApp", "[LpmBaseService] MessageId : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] SenderId : "+strSenderId);
			Log.d("LightPushApp", "[LpmBaseService] ReceiverId : "+strReceiverId);
			Log.d("LightPushApp", "[LpmBaseService] FileType : "+nFileType);
			Log.d("LightPushApp", "[LpmBaseService] FileSize : "+nFileSize);
			Log.d("LightPushApp", "[LpmBaseService] FileExt : "+strFileExt);
			Log.d("LightPushApp", "[LpmBaseService] Savefilepath : "+strSavefilepath);

			boolean isPush = false;
			switch (nMessageType) {
			case 1:
			case 15:
				isPush = true;
				break;

			default:
				break;
			}
			
			// The outer class name is required. Inside the Stub, an unqualified onReceiveFile
			// would find only the Stub's own method of that name and never the abstract hook.
			LpmBaseService.this.onReceiveFile(getApplication(), isPush, strGroupId, strMessageId, strSenderId, strReceiverId, nFileType, nFileSize, strFileExt, strSavefilepath);
			
			Log.d("LightPushApp", "[LpmBaseService] onReceiveFile [e]");
		}		
		
		@Override
		public void onReceiveMixedData(String strServiceId, String strGroupId, int nMessageType, String strMessageId, String strSenderId, String strReceiverId, List<MIXED_DATA> listData) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] strGroupId : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] onReceiveMixedData [s]");
			Log.d("LightPushApp", "[LpmBaseService] MessageType : "+nMessageType);
			Log.d("LightPushApp", "[LpmBaseService] MessageId : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] SenderId : "+strSenderId);
			Log.d("LightPushApp", "[LpmBaseService] ReceiverId : "+strReceiverId);
			Log.d("LightPushApp", "[LpmBaseService] MixedData count : "+listData.size());
			
			boolean isPush = false;
			switch (nMessageType) {
			case 1:
			case 15:
				isPush = true;
				break;

			default:
				break;
			}
			
			onReceiveMixed(getApplication(), isPush, strGroupId, strMessageId, strSenderId, strReceiverId, listData);
			
			Log.d("LightPushApp", "[LpmBaseService] onReceiveMixedData [e]");
		}	
		
		@Override
		public void onFileReceiveNotify(String strServiceId, String strGroupId, String strSenderId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				Log.d("LightPushApp", "[LpmBaseService] m_strServiceId not match : "+serviceId+"/"+strServiceId);
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onFileReceiveNotify [s]");
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Sender ID : "+strSenderId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+ strMessageId);
			
			// No notice is raised when loginTokenId is null or equals the sender. Data sent under
			// this client's own token is therefore never announced back to it.
			if(loginTokenId != null && !loginTokenId.equals(strSenderId)){
				onDataNotify(getApplication(), DATA_TYPE_FILE, strGroupId, strSenderId, strMessageId);
				Log.d("LightPushApp", "[LpmBaseService] onFileReceiveNotify [e]");
			}
		}

		@Override
		public void onMixedReceiveNotify(String strServiceId, String strGroupId, String strSenderId, String strMessageId) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onMixedReceiveNotify [s]");
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Sender ID : "+strSenderId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+ strMessageId);
			
			// Same rule as file notices, reported with DATA_TYPE_MIXED. The subclass can answer
			// with requestData using the same group, sender and message id.
			if(loginTokenId != null && !loginTokenId.equals(strSenderId)){
				onDataNotify(getApplication(), DATA_TYPE_MIXED, strGroupId, strSenderId, strMessageId);
				Log.d("LightPushApp", "[LpmBaseService] onMixedReceiveNotify [e]");
			}
		}

		@Override
		public void onFileDataDownloadFail(String strServiceId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			onDataDownloadFail(getApplication(), DATA_TYPE_FILE, strMessageId, nErrorCode);
		}

		@Override
		public void onMixedDataDownloadFail(String strServiceId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			onDataDownloadFail(getApplication(), DATA_TYPE_MIXED, strMessageId, nErrorCode);
		}
		
		@Override
		public void onAddGroupUserFail(String strServiceId, String strGroupId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupUserFail [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] error code : "+nErrorCode);
			
			onAddGroupUserNotify(getApplication(), strGroupId, strMessageId, nErrorCode);
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupUserFail [e]");
		}

		@Override
		public void onDeleteGroupUserFail(String strServiceId, String strGroupId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupUserFail [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] error code : "+nErrorCode);
			
			onDeleteGroupUserNotify(getApplication(), strGroupId, strMessageId, nErrorCode);
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupUserFail [e]");
		}

		
		
		@Override
		public void onAddGroupFail(String strServiceId, String strGroupId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupFail [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] error code : "+nErrorCode);

			onAddGroupNotify(getApplication(), strGroupId, strMessageId, nErrorCode);
			
			Log.d("LightPushApp", "[LpmBaseService] onAddGroupFail [e]");
		}
		
		@Override
	    public void onDeleteGroupFail(String strServiceId, String strGroupId, String strMessageId, int nErrorCode) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupFail [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] Group ID : "+strGroupId);
			Log.d("LightPushApp", "[LpmBaseService] Message ID : "+strMessageId);
			Log.d("LightPushApp", "[LpmBaseService] error code : "+nErrorCode);

			onDeleteGroupNotify(getApplication(), strGroupId, strMessageId, nErrorCode);
			
			Log.d("LightPushApp", "[LpmBaseService] onDeleteGroupFail [e]");
			
		}
		
	    @Override
	    public void onServiceType(String strServiceId, int nPushType, int nDataType) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onServiceType [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] nPushType : "+nPushType);
			Log.d("LightPushApp", "[LpmBaseService] nDataType : "+nDataType);
			
			// Qualified for the same reason as onReceiveFile: the Stub declares its own
			// onServiceType.
			LpmBaseService.this.onServiceType(getApplication(), nPushType, nDataType);
			
			LpmPreference.setInt(getApplicationContext(), LpmPreference.PREFKEY_PUSH_TYPE, nPushType);
			LpmPreference.setInt(getApplicationContext(), LpmPreference.PREFKEY_DATA_TYPE, nDataType);
			
			pushType = nPushType;
			dataType = nDataType;
			
			Log.d("LightPushApp", "[LpmBaseService] onServiceType [e]");
	    }  
	    
	    @Override
	    public void onMessageReceiveSetValue(String strServiceId, boolean bValue) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			Log.d("LightPushApp", "[LpmBaseService] onMessageReceiveSetValue [s]");
			Log.d("LightPushApp", "[LpmBaseService] strServiceId : "+strServiceId);
			Log.d("LightPushApp", "[LpmBaseService] isReceive : "+bValue);
			
			onPushEnableNotify(bValue);
			
			Log.d("LightPushApp", "[LpmBaseService] onMessageReceiveSetValue [e]");
	    }
	    
		@Override
		public void onLppTokenNotify(String strServiceId, int nResult, String strLppToken) throws RemoteException {
			if(!serviceId.equals(strServiceId)){
				return;
			}
			
			loginTokenId = strLppToken;
			
			boolean bCreate = false;
			
			if(nResult == 1) {
				bCreate = true;
			}
			
			onLppToken(bCreate, false, strLppToken);

			LpmPreference.setString(getApplicationContext(), LpmPreference.PREFKEY_USER_TOKEN_ID, strLppToken);
		}

		
	};

	
	/***************************************************************************************************************************
	 * 			AlarmManager		AlarmManager		AlarmManager		AlarmManager		AlarmManager		AlarmManager
	 ***************************************************************************************************************************/
	
	private void registerRestartAlarm(Class<?> cls, int requestCode) {
		// Arms one of two alarms that start the service class. REQUEST_RESTART fires once shortly
		// after destruction; REQUEST_RECONNECT repeats hourly. Any other request code builds the
		// PendingIntent but sets nothing.
		Logger.writeLog("[LpmBaseService] registerRestartAlarm > class : " + ((cls != null) ? cls.getSimpleName() : null)
				+", requestCode(0:restart, 1:reconnect) : " + requestCode, 2);

		if(cls == null) {
			Logger.writeLog("[LpmBaseService] registerRestartAlarm Fail. caused by cls parameter is null!", 3);
			return;
		}
		
		Intent intent = new Intent(getApplicationContext(), cls);
		// With flags 0, the same class and request code yield an equal PendingIntent. That is what
		// lets unregisterRestartAlarm cancel exactly this alarm.
		PendingIntent operation = PendingIntent.getService(getApplicationContext(), requestCode, intent, 0);
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		long startTime = SystemClock.elapsedRealtime();
		
		// The restart fires 2 seconds after now, and only while LpmUtils reports a network
		// connection. For example, at elapsed realtime 100000 ms it fires at 102000. With no
		// network, no restart is scheduled.
		if(requestCode == REQUEST_RESTART) {
			if(new LpmUtils().getConnectivityStatus(getApplicationContext()) != LpmUtils.TYPE_NOT_CONNECTED) {
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime + (2 * 1000), operation);
			}
		} else if(requestCode == REQUEST_RECONNECT) {
			// Any existing alarm for this PendingIntent is cancelled first. The first repeat then
			// comes one hour from now, and later ones come roughly hourly as the system batches
			// inexact alarms.
			alarmManager.cancel(operation);
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, operation);
		}
	}

	/**
	 * Cancels the alarm for the given request code by rebuilding an equal PendingIntent. The
	 * restart and reconnect alarms can therefore be cancelled independently.
	 */
	private void unregisterRestartAlarm(Class<?> cls, int requestCode) {
		Logger.writeLog("[LpmBaseService] unregisterRestartAlarm > class : " + ((cls != null) ? cls.getSimpleName() : null)
				+", requestCode(0:restart, 1:reconnect) : " + requestCode, 2);
		
		if(cls == null) {
			Logger.writeLog("[LpmBaseService] unregisterRestartAlarm Fail. caused by cls parameter is null!", 3);
			return;
		}
		
		Intent intent = new Intent(getApplicationContext(), cls);
		PendingIntent operation = PendingIntent.getService(getApplicationContext(), requestCode, intent, 0);
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		alarmManager.cancel(operation);
	}
	
	/**
	 * Builds a 32-character hex id from the hash codes of ANDROID_ID and the telephony device id.
	 * Null inputs are replaced by empty strings before hashing. The same inputs always give the
	 * same id, which GetTokenTask and onServiceConnected compare against the stored one.
	 */
	private String createDeviceId(Context ctx) {
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
	
		if(androidId == null) {
			Log.w("LightPushApp","[LpmBaseService] android id is null !!!");
			androidId = "";
		}
		
		if(imei == null) {
			Log.w("LightPushApp","[LpmBaseService] imei is null !!!");
			imei = "";
		}
		
		String uuid = "";
		try {
			// The high 64 bits are the sign-extended ANDROID_ID hash; the low 64 bits hold the
			// device id hash shifted left by 32, with the bottom half zero. Both hashes equal to 1
			// gives 00000000-0000-0001-0000-000100000000, which becomes
			// 00000000000000010000000100000000 once the dashes are removed.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) imei.hashCode() << 32));
			uuid = deviceUuid.toString().replaceAll("-", "");
		} catch (Exception e) {
		}
		
		// An exception inside the try leaves the empty string set before it, so callers then
		// compare and send an empty device id.
		return uuid;
	}
	
}
