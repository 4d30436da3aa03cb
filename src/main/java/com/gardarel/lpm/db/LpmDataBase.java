package com.gardarel.lpm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Class Name : LpmDataBase 
 * Description : LpmDataBase Class
 */
public class LpmDataBase {
  	/** Member Variables*********************************************/
	private Context context;
	private SQLiteDatabase database;

	/** DataBase Static Variables*********************************************/
	private static final int DB_VERSION = 1;
	private static final String DB_VERSION_KEY = "db_version";
	private static final String DB_NAME = "LpmClient.db";

	/** Table Static Variables*********************************************/
	public static final String GROUP_TABLE = "GroupTable";
	private static final String GROUP_ID_COLUMN = "GroupID";
	private static final String GROUP_NAME_COLUMN = "GroupName";
	private static final String USER_ID_COLUMN = "UserID";
	private static final String NICKNAME_COLUMN = "Nickname";
	private static final String STATUS_MSG_COLUMN = "StatusMsg";
	private static final String USER_TYPE_COLUMN = "UserType";
	
	/** GroupTable Column Index Enumeration*********************************************/
	private enum GROUP_INDEX{
		GROUP_ID(0), GROUP_NAME(1);
		
		private int index;
		GROUP_INDEX(int index){this.index = index;}
        int getIndex(){return index;}
	}
	
	private enum GROUP_USER_INDEX{
		GROUP_ID(0), USER_ID(1);
		
		private int index;
		GROUP_USER_INDEX(int index){this.index = index;}
        int getIndex(){return index;}
        
	}
	
	private enum USER_LIST_INDEX{
		USER_ID(0), NICK_NAME(1), STATUS_MSG(2), USER_TYPE(3);

		private int index;
		USER_LIST_INDEX(int index){this.index = index;}
        int getIndex(){return index;}
        
	}
	
	/** Member Variables*********************************************/
    private static LpmDataBase instance = null;

    /**
     * The first call creates the instance and keeps its context, so the context passed on later
     * calls is ignored.
     */
    public static LpmDataBase getInstance(Context context) {
        if (instance == null) {
            instance = new LpmDataBase(context);
        }

        return instance;
    }

	/**
	 * Method Name : LpmDataBase 
	 * Method Explain : LpmDataBase 클래스의 생성자
	 * @param context
	 */
	public LpmDataBase(Context context){
        // This must be set before createDatabase, which opens the file through this context.
        this.context = context;
        // DB 생성
        createDatabase(DB_NAME, Context.MODE_PRIVATE);
        // DB Version 저장
        
        database.setVersion(DB_VERSION);
	}
	
	/**
	 * Method Name : createDatabase 
	 * Method Explain : db를 생성하는 매서드
	 */
	public void createDatabase(String db, int mode){
		/** DB 생성 */
		database = context.openOrCreateDatabase(db, mode, null);

		/** 테이블 생성 */
	    createTable();
	}
	
	/**
	 * Method Name : createTable 
	 * Method Explain : 테이블을 생성하는 매서드
	 */
	public void createTable(){
	    /** 그룹 테이블 생성 */
	    createGroupTable();
	}
	
	/**
	 * Method Name : recreateTables 
	 * Method Explain : 테이블을 재생성하는 매서드
	 */
	public void recreateTables(){
		/** 테이블 삭제 */
	    dropTable();
	    /** 테이블 생성 */
	    createTable();
	}
	
	/**
	 * Method Name : createGroupTable 
	 * Method Explain : 그룹 정보를 저장할 Table create 매서드
	 */
	synchronized public void createGroupTable(){
		
		// "if not exists" lets every start reopen an existing file without error. GroupID is the
		// primary key, so inserting an id that is already present makes execSQL throw.
		database.execSQL("create table if not exists "+ GROUP_TABLE
				+ "(" 
				+ GROUP_ID_COLUMN + " text primary key, " 
				+ GROUP_NAME_COLUMN + " text" 
                + ")");
	}

	/**
	 * Method Name : dropTable 
	 * Method Explain : 모든 테이블을 삭제하는 매서드
	 */
	synchronized public void dropTable(){
		/****** 모든 테이블 삭제 ******/
		dropTable(GROUP_TABLE);
	}

	/**
	 * Method Name : dropTable 
	 * Method Explain : 특정 테이블을 삭제하는 매서드
	 * @param table
	 */
	synchronized public void dropTable(String table){
		// "if exists" makes dropping a table that is already absent a no-op rather than an error.
		String sql = "drop table if exists " + table + ";";
		database.execSQL(sql);
	}

	/**
	 * Method Name : deleteTable 
	 * Method Explain : 테이블의 전체 row를 삭제하는 매서드
	 * @param table
	 */
	synchronized public void deleteTable(String table){
		String sql = "delete from " + table + ";";
		database.execSQL(sql);
	}
	
	/**
	 * Method Name : selectGroup 
	 * Method Explain : 해당 그룹 정보가 존재하는지 여부를 반환하는 매서드
	 * @param groupId
	 * @return true : exist, false : not exist
	 */
	synchronized public boolean selectGroup(String groupId){
		String sql = "select * from " + GROUP_TABLE + " where " + GROUP_ID_COLUMN + " = ?;";
		// String.valueOf turns a null id into the text "null", which is then matched like any
		// other id.
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(groupId)});
		
		boolean isExist = false;
		
		if(cursor==null) return isExist;
		// moveToFirst is true only when at least one row matched.
		if(cursor.moveToFirst()) isExist = true;
		cursor.close();
		
		return isExist;
	}
	
	/**
	 * Method Name : insertGroup 
	 * Method Explain : 그룹 정보를 Insert하는 매서드
	 * @param groupId
	 */
	synchronized public void insertGroup(String groupId){
		
		Log.d("LightPushApp", "[DB] insertGroup [s]");
		
		// Appending the null literal puts the SQL keyword NULL into the statement, so GroupName is
		// stored empty. The two values follow the table's column order: GroupID, GroupName.
		String sql = "insert into " + GROUP_TABLE
			+ " values(?, "
			+ null
			+ ");";
		database.execSQL(sql, new Object[]{String.valueOf(groupId)});
		
		Log.d("LightPushApp", "[DB] sql : " + sql);
		Log.d("LightPushApp", "[DB] insertGroup [e]");
	}
	
	/**
	 * Method Name : deleteGroup 
	 * Method Explain : 그룹 정보를 Delete하는 매서드
	 * @param groupId
	 */
	synchronized public void deleteGroup(String groupId){
		
		Log.d("LightPushApp", "[DB] deleteGroup [s]");
		
		String sql = "delete from " + GROUP_TABLE + " where " + GROUP_ID_COLUMN + " = ?;";
		database.execSQL(sql, new Object[]{String.valueOf(groupId)});

		Log.d("LightPushApp", "[DB] deleteGroup [e]");
	}


	
	/**
	 * Method Name : getGroupList 
	 * Method Explain : 그룹 id 목록을 List형태로 반환하는 매서드
	 * @return 
	 */
	synchronized public List<String> getGroupList(){
		
		Log.d("LightPushApp", "[DB] getGroupList [s]");
		
		List<String> groupList = new ArrayList<String>();
		
		String query = "select distinct "+GROUP_ID_COLUMN+" from "+GROUP_TABLE+";";
		Log.d("LightPushApp", "[DB] sql : " + query);
		Cursor cursor = database.rawQuery(query, null);
		
		if(cursor==null) return groupList;
		
		if(cursor.moveToFirst()){
			while(!cursor.isAfterLast()){

				// Column 0 works because the query selects GroupID alone.
				String result = cursor.getString(GROUP_INDEX.GROUP_ID.getIndex());
				groupList.add(result);
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		
		Log.d("LightPushApp", "[DB] groupList result  : " + groupList);
		Log.d("LightPushApp", "[DB] getGroupList [e]");
		
		return groupList;
	}
	
	
	/**
	 * Method Name : urlEncode 
	 * Method Explain : URLEncode 매서드
	 * @param param
	 * @return
	 */
    private String urlEncode(String param){
    	// Any exception is swallowed and the empty string is returned. For example, "a b&c"
    	// encodes to "a+b%26c".
    	String ret = "";
    	try{
    		ret = URLEncoder.encode(param, "utf-8");
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
    }

	/**
	 * Method Name : urlDecode 
	 * Method Explain : URLDecode 매서드
	 * @param param
	 * @return
	 */
    private String urlDecode(String param){
    	// Any exception is swallowed and the empty string is returned. For example, "a+b%26c"
    	// decodes to "a b&c".
    	String ret = "";
    	try{
    		ret = URLDecoder.decode(param, "utf-8");
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
    }
}
