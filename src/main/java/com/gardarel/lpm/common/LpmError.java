/*
 * Defines the numeric result and error codes of the messaging layer, as interface fields that are
 * implicitly public, static and final, plus one version-text constant. Callers compare returned
 * ints against these names.
 */
package com.gardarel.lpm.common;

public interface LpmError {
	
	/**
	 * Zero is the only success value; every other code marks a failure.
	 */
	int ERR_NONE = 0;

	int ERR_NOT_FINISH_PREV_REQUEST = 22;				///RESULT 이벤트에 대해 실패	: 요청된 이전 이벤트가 완료 안됨
	int ERR_DUPLICATE_REQUEST = 24;						///RESULT 이벤트에 대해 실패	: 요청된 이전 이벤트와 동일한 event를 요청

	/**
	 * Server codes start at 1000 and sit in blocks of ten, such as 1000–1004, 1010–1012 and
	 * 1020–1025, with marker comments naming some blocks. A code's block therefore shows which
	 * group of server errors it belongs to.
	 */
	int ERR_SERVER_INVAILD_CMD = 1000;
	int ERR_SERVER_INVAILD_LENGTH = 1001;
	int ERR_SERVER_RECV_TIMEOUT = 1002;
	int ERR_SERVER_INVALID_PARAM = 1003;
	int ERR_SERVER_EXCEED_SESSION = 1004;    

	int ERR_SERVER_INQUERY = 1010;
	int ERR_SERVER_DBEXECUTE = 1011;
	int ERR_SERVER_DBCONN = 1012;

	int ERR_SERVER_NO_PERMISSION = 1020;
	int ERR_SERVER_EXCEED_LICENSE = 1021;
	int ERR_SERVER_INVALID_TOKEN = 1022;
	int ERR_SERVER_WRONG_SERVICE_PWD = 1023;
	int ERR_SERVER_WRONG_ADMIN_PWD = 1024;
	int ERR_SERVER_NOT_PROVIDE = 1025;

	///device
	int ERR_SERVER_TOKEN = 1030;
	int ERR_SERVER_WRONG_TOKEN_FORMAT = 1031;
	int ERR_SERVER_DEVICEID_SIZE = 1032;

	/// PUSH
	int ERR_SERVER_INVAILD_SERVICE = 1040;
	int ERR_SERVER_INVALID_USER = 1041;
	int ERR_SERVER_NO_REGISTED_INFO = 1042;
	int ERR_SERVER_REGISTED_INFO = 1043;
	int ERR_SERVER_INVAILD_TOKEN_SERVICE = 1044;

	int ERR_SERVER_RUNNING_STATE = 1050;
	int ERR_SERVER_STOPPING_STATE = 1051;
	int ERR_SERVER_STOP_STATE = 1052;
	int ERR_SERVER_START = 1053;
	int ERR_SERVER_STOP = 1054;
	int ERR_SERVER_NOT_CONNECT = 1055;
	int ERR_SERVER_ASSIGN_EVENT = 1056;

	int ERR_SERVER_SERVICE_RUNNING_STATE = 1060;
	int ERR_SERVER_SERVICE_STOP_STATE = 1061;
	int ERR_SERVER_SERVICE_START = 1062;

	///GROUP
	int ERR_SERVER_INVALID_GROUP_ID = 1070;
	int ERR_SERVER_NO_ADD_USER = 1071;
	int ERR_SERVER_NO_GROUP_USER = 1072;
	int ERR_SERVER_NO_DEL_USER = 1073;
	int ERR_SERVER_INVALID_USER_CNT = 1074;

	///common
	int ERR_SERVER_EXCEED_MAX_LENGTH = 1080;
	int ERR_SERVER_WRONG_RESV_DATE = 1081;
	int ERR_SERVER_EXCEED_RESV_DATE = 1082;
	int ERR_SERVER_DBINFO_NOTFOUND = 1083;
	int ERR_SERVER_SAVE_FILE = 1090;
	int ERR_SERVER_READ_FILE = 1091;
	int ERR_SERVER_FILE_NOTFOUND = 1092;
	int ERR_SERVER_ETC = 1100;
	int ERR_SERVER_DECRYPT = 1101;
	int ERR_SERVER_NO_DATA = 1102;

	/**
	 * These codes, 201–204, sit outside both the low request codes (22, 24) and the 1000-plus
	 * server range, so their values never overlap.
	 */
	int ERR_NOT_SERVER_CONNECTED = 201;								///RESULT 이벤트에 대해 실패	: 서버 미접속
	int ERR_NOT_RECEIVE_USER_LIST = 202;				
	int ERR_NOT_DB_DATA = 203;
	int ERR_MY_INFO = 204;

	/**
	 * This constant is a String, unlike every other member here, so it cannot be compared with the
	 * int codes.
	 */
	String UNKNOWN_VERSION = "Unknown version";

}
