package com.gardarel.lpm.common;

import com.lpp.client.aidl.MIXED_DATA;
import com.lpp.client.aidl.SEND_MESSAGE_RESULT;

import java.util.List;

/**
 * Mixes constant groups with the messaging API. The groups reuse the same small numbers, so
 * compare a value only with its own group.
 */
public interface LpmMessaging {
	
	// ------------------------------------------------------------------------
	// messaging-PUSH TYPE define
	
	public static final int LPM_PUSH_TYPE_NONE = 0;

	public static final int LPM_PUSH_TYPE_SIMPLEX = 1;

	public static final int LPM_PUSH_TYPE_DUPLEX = 2;
	
	// ------------------------------------------------------------------------
	// messaging-DATA TYPE define
	
	public static final int LPM_DATA_TYPE_NONE = 0;

	/**
	 * LPM_DATA_TYPE_TEXT, _FILE and _MIXED_DATA have the same values, 1 to 3, as DATA_TYPE_TEXT,
	 * _FILE and _MIXED below. Values 0 and 4 exist only in this group.
	 */
	public static final int LPM_DATA_TYPE_TEXT = 1;

	public static final int LPM_DATA_TYPE_FILE = 2;

	public static final int LPM_DATA_TYPE_MIXED_DATA = 3;

	public static final int LPM_DATA_TYPE_USER_DEFINE = 4;
	
	
	// ------------------------------------------------------------------------
	// messaging-LPP STATUS define

	public static final int STATUS_NONE = 0;
	
	/**
	 * LpmReceiver starts the service only on STATUS_NONE and calls networkReconnected only on
	 * STATUS_RECONNECT. Any other value makes a network change do nothing there.
	 */
	public static final int STATUS_CONNECTING = 1;
	
	public static final int STATUS_CONNECTED = 2;

	public static final int STATUS_RECONNECT = 3;
	
	public static final int STATUS_DISCONNECTED = 4;

	public static final int STATUS_BIND_WAIT = 5;
	
	/**
	 * Stands apart from the 0 to 5 sequence, so a range check on the status will miss it.
	 */
	public static final int STATUS_CONNECT_FAIL = 1000;
	
	// ------------------------------------------------------------------------
	// messaging-CONNECT RECEIVE result code define
	
	/*
	
		상태값(0x00~)
		
		0x00= 정보없음
		0x01= 패스워드 실패
		0x02= 이미 접속중인 계정(로그인거절) 
		0x03= 중복된 아이디로 접속 한 기존의 아이디는 로그아웃 된다. (해당아이디 접속시 응답), 접속처리
		0x04= 패스워드 검증 성공 단말 중복
		0x05= Token 수신실패
		0x62= multi ip 접속 미지원
		0x63= 기타 오류
		
	*/

	public static final int ST_RESULT_EMPTY = 0x00;

	/**
	 * Values follow the table above. The last two are hex: 0x62 = 98 and 0x63 = 99, not 62 and 63.
	 */
	public static final int ST_RESULT_ERR_PASSWORD_FAIL = 0x01;

	public static final int ST_RESULT_ERR_ALREADY_LOGIN_REFUSE = 0x02;

	public static final int ST_RESULT_SAME_ID_LOGIN = 0x03;

	public static final int ST_RESULT_ALREADY_LOGIN = 0x04;

	public static final int ST_RESULT_TOKEN_RCV_FAIL = 0x05;
	
	public static final int ST_RESULT_UNSUPPORTED_MULTIPLE_IP = 0x62;

	public static final int ST_RESULT_ERROR_ETC = 0x63;
	
	
	
	// ------------------------------------------------------------------------
	// messaging-RECEIVE message data type
	
	// string text
	public final static int DATA_TYPE_TEXT = 0x01;
	// send file
	public final static int DATA_TYPE_FILE = 0x02;
	// send mixed data
	public final static int DATA_TYPE_MIXED = 0x03;

	// ------------------------------------------------------------------------
	// messaging-SEND message result define
	// 
	public static final int TYPE_SEND_MESSAGE_RESULT_FAIL = -1;
	
	/**
	 * Only FAIL is negative. SUCCESS and TIMEOUT use 200 and 408, the same numbers as the HTTP
	 * status codes.
	 */
	public static final int TYPE_SEND_MESSAGE_RESULT_ACK = 0;

	public static final int TYPE_SEND_MESSAGE_RESULT_SUCCESS = 200;
	
	public static final int TYPE_SEND_MESSAGE_RESULT_ENDPROCESS = 400;

	public static final int TYPE_SEND_MESSAGE_RESULT_TIMEOUT = 408;
	
	// ------------------------------------------------------------------------
	// messaging-MIXED data item type define

	// string text
	public final static int MIX_TYPE_TEXT = 0x00;
	// image_file
	public final static int MIX_TYPE_IMAGE = 0x01;
	// video_file
	public final static int MIX_TYPE_VIDEO = 0x02;
	// audio_file
	public final static int MIX_TYPE_AUDIO = 0x03;
	// etc_file
	public final static int MIX_TYPE_ETC = 0x04;

	
	// ------------------------------------------------------------------------
	// messaging API

	// 버전정보 요청
	String getLpmVersion();
	
	// 버전정보 요청
	String getJniVersion();
	
	// 버전정보 요청
	String getLpcVersion();
	
	// toekn값 요청
	void getLppToken();
	
	// 서비스키 설정
	boolean registerService(String serviceKey);
	
	// 서비스키 해제
	boolean unregisterService(boolean isServiceExit);
	
	// 접속 상태
	int getStatus();
	
	// 푸시 사용 여부
	int setPushEnable(boolean pushEnable);

	// 텍스트 메시지 전송
	SEND_MESSAGE_RESULT sendText(String destination, String title, String message);

	// 파일 메시지 전송
	SEND_MESSAGE_RESULT sendFile(String destination, String title, int dataType, String filePath);

	// 복합 메시지 전송
	SEND_MESSAGE_RESULT sendMixed(String destination, String title, List<MIXED_DATA> listMixedData);

	// 컨텐츠 다운로드 요청
	SEND_MESSAGE_RESULT requestData(int dataType, String destination, String sender, String seq);

	// 컨텐츠 전송 취소
	SEND_MESSAGE_RESULT cancelSendData(int dataType, String destination, String sender, String seq);

	// 그룹 목록 조회 요청
	List<String> getGroupList();

	// 그룹 추가 요청
	SEND_MESSAGE_RESULT addGroup(List<String> listUserId);

	// 그룹 사용자 추가 요청
	SEND_MESSAGE_RESULT addGroupUser(String destination, List<String> groupList);

	// 그룹 삭제 요청
	SEND_MESSAGE_RESULT deleteGroup(String groupId);

	// 그룹 사용자 삭제 요청
	SEND_MESSAGE_RESULT deleteGroupUser(String destination, List<String> groupList);

	// 서비스 수신 최대 사이즈 요청
	int getMaxFileSize();

	//입장된 그룹 멤버 리스트 요청
	int getGroupUser(String destination);
}
