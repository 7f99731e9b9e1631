/*
 * Keeps the app's content in a SQLite file copied from the assets, and reads and writes hotspot
 * parents, their child items, the rows linking parents to children, trivia questions, media-room
 * items and an about record. The constructor sets the folder, builds the table names from a
 * language key and opens the helper's own database, whose first creation triggers the asset copy.
 * The add, update, get, check and delete methods then open DATABASE_NAME plus ".sqlite" in that
 * folder directly, with a new connection per call that is closed before returning. Table names are
 * static, so every instance shares them, and they follow whichever instance last applied a
 * language key. Reads map columns by position into model objects, and a lookup that finds nothing
 * returns an empty-string model, null or an empty list, depending on the method.
 */
package com.lorrerio.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornedex.test.model.AboutAbmcModel;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.tornedex.test.model.HotspotListSubItemModel;
import com.tornedex.test.model.MediaRoomElementModel;
import com.tornedex.test.model.ParentChildRelationshipModel;
import com.tornedex.test.model.TriviaQuestionsModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The SQLiteOpenHelper side manages only the file named DATABASE_NAME, which has no extension, and
 * uses it to decide when to copy or re-check the asset. All content lives in the separate
 * ".sqlite" file that the other methods open by path.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 13;
 
    // Database Name
    private String DATABASE_NAME = "BdkDatabaseManager";
    
    /**
     * Ends in "/" so that DATABASE_NAME and dbExtension can be appended directly to form the data
     * file path used by every query method.
     */
    private String DB_PATH;
    /**
     * Only the data file carries this extension. Because of that, the helper's own database file
     * and the content file are two different files in the same folder.
     */
    private String dbExtension=".sqlite";
    
    /**
     * Needed after construction for the asset stream in copyDataBase and for the SessionManager
     * created in onUpgrade.
     */
    private Context context;
 
    // Table names (the language key is appended by setLanguageType)
    private static String TABLE_HOTSPOT_PARENT = "hotspot_parent_details";
    private static String TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP = "hotspot_parent_child_relationship_details";
    private static String TABLE_HOTSPOT_CHILD = "hotspot_child_details";
    private static String TABLE_TRIVIA = "trivia_questions";
    private static String TABLE_MEDIA_ROOM_ELEMENTS = "media_room_element_details";
    private static String TABLE_ABOUT_ABMC_DETAILS = "about_abmc_details";
    
    // Parent Table Columns names
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_PARENT_TITLE = "parent_title";
    private static final String KEY_PARENT_BODY_TEXT = "parent_body_text";
    private static final String KEY_PARENT_LANDING_IMAGE_URL = "parent_landing_image_url";
    private static final String KEY_PARENT_THUMB_IMAGE_URL = "parent_thumb_image_url";
    private static final String KEY_PARENT_COLOR_CODE = "parent_color_code";
    
    /**
     * The parent and child tables share this column name. KEY_MEDIA_ROOM_CONTENT_UNIQUE_ID and
     * KEY_ABOUT_ABMC_UNIQUE_ID hold the same text, so all four tables use a column called
     * unique_id.
     */
    private static final String KEY_UNIQUE_ID = "unique_id";
    
    // Child Table Columns names
    private static final String KEY_CHILD_ID = "child_id";
    private static final String KEY_CHILD_TITLE = "child_title";
    private static final String KEY_CHILD_BODY_TEXT = "child_body_text";
    private static final String KEY_CHILD_LANDING_IMAGE_URL = "child_landing_image_url";
    private static final String KEY_CHILD_THUMB_IMAGE_URL = "child_thumb_image_url";
    private static final String KEY_CHILD_COLOR_CODE = "child_color_code";
    /**
     * Read only by the ORDER BY in getAllParentDetails; no method here writes this column.
     */
    private static final String KEY_CHILD_ORDER = "child_order";
    /**
     * Written to the relation table by addParentDetails, updateParentChildRelationshipTable,
     * addToParentChildRelationshipTable, and by updateParentDetails only on its insert path.
     */
    private static final String KEY_CHILD_LEVEL = "child_level";
    
    // TRIVIA Table column names
    private static final String KEY_TRIVIA_ID = "question_id";
    private static final String KEY_TRIVIA_TITLE = "question_title";
    private static final String KEY_TRIVIA_QUESTION_BODY = "question_body";
    private static final String KEY_TRIVIA_ANSWER = "question_answer";
    private static final String KEY_TRIVIA_OPTION_1 = "question_option_1";
    private static final String KEY_TRIVIA_OPTION_2 = "question_option_2";
    private static final String KEY_TRIVIA_OPTION_3 = "question_option_3";
    private static final String KEY_TRIVIA_OPTION_4 = "question_option_4";
    
    // media room column names
    private static final String KEY_MEDIA_ROOM_CONTENT_ID = "content_id";
    private static final String KEY_MEDIA_ROOM_CONTENT_TITLE = "content_title";
    private static final String KEY_MEDIA_ROOM_CONTENT_BODY_TEXT = "content_body_text";
    private static final String KEY_MEDIA_ROOM_CONTENT_LANDING_IMAGE_URL = "content_landing_image_url";
    private static final String KEY_MEDIA_ROOM_CONTENT_THUMBNAIL_IMAGE_URL = "content_thumb_image_url";
    private static final String KEY_MEDIA_ROOM_CONTENT_VIDEO_FILE = "content_video_file_name";
    private static final String KEY_MEDIA_ROOM_CONTENT_UNIQUE_ID = "unique_id";
    
    // About ABMC Details Table Columns names
    private static final String KEY_ABOUT_ABMC_NID = "nid";
    private static final String KEY_ABOUT_ABMC_NODE_TITLE = "node_title";
    private static final String KEY_ABOUT_ABMC_NODE_BODY_TEXT = "node_body_text";
    private static final String KEY_ABOUT_ABMC_NODE_LANDING_IMAGE_URL = "node_landing_image_url";
    private static final String KEY_ABOUT_ABMC_UNIQUE_ID = "unique_id";
    
    /**
     * Held per instance, but setLanguageType writes the result into static names. Calling
     * setLanguageKey on one handler therefore redirects every handler's queries.
     */
    private String languageKey;
    /**
     * The unsuffixed base names. They are needed because TABLE_* are overwritten with suffixed
     * names, and appending the key to an already-suffixed name would stack suffixes.
     */
    private static String TEMP_TABLE_HOTSPOT_PARENT;
    private static String TEMP_TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP;
    private static String TEMP_TABLE_HOTSPOT_CHILD;
    private static String TEMP_TABLE_TRIVIA;
    private static String TEMP_TABLE_MEDIA_ROOM_ELEMENTS;
    private static String TEMP_TABLE_ABOUT_ABMC_DETAILS;
    
    /**
     * The DATABASE_NAME parameter shadows the field. The value reaches the helper through super
     * and the field through the assignment below, so the data file is named by the caller.
     */
    public DatabaseHandler(Context context,String DATABASE_NAME, String languageKey) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Without this the field would keep its default name, and DB_PATH would point into a
        // folder that holds a different data file name.
        this.DATABASE_NAME = DATABASE_NAME;
        
        // The app's private databases folder, as the context gives it. The helper creates that
        // folder when it opens its own file, and copyDataBase writes into it without creating any
        // directories.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        this.context = context;
        this.languageKey = languageKey;
        
        // The first handler in the process copies the plain TABLE_* names, before setLanguageType
        // appends the key to TABLE_*. Later handlers keep that copy.
        if (TEMP_TABLE_HOTSPOT_PARENT == null) {
            TEMP_TABLE_HOTSPOT_PARENT = TABLE_HOTSPOT_PARENT;
            TEMP_TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP = TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP;
            TEMP_TABLE_HOTSPOT_CHILD = TABLE_HOTSPOT_CHILD;
            TEMP_TABLE_TRIVIA = TABLE_TRIVIA;
            TEMP_TABLE_MEDIA_ROOM_ELEMENTS = TABLE_MEDIA_ROOM_ELEMENTS;
            TEMP_TABLE_ABOUT_ABMC_DETAILS = TABLE_ABOUT_ABMC_DETAILS;
        }
        
        // Must run after the TEMP copy above. On the first construction TEMP_* would otherwise
        // still be null, and the table names would become "null" plus the key.
        setLanguageType();
        
        // Opening the helper's database here makes SQLiteOpenHelper call onCreate on first
        // install, or onUpgrade when the stored version is below 13. The asset copy therefore
        // finishes before any query method opens the ".sqlite" file.
        this.getReadableDatabase();
    }
    
    /**
     * Renames the tables for all instances at once. Queries issued afterwards by any handler read
     * the tables of the new language.
     */
    public void setLanguageKey(String languageKey) {
    	this.languageKey = languageKey;
    	setLanguageType();
    }
    
    /**
     * Appends the key to each base name; for example, the key "_de" turns "trivia_questions" into
     * "trivia_questions_de". Java string concatenation turns a null key into the suffix "null".
     */
    private void setLanguageType() {
    	TABLE_HOTSPOT_PARENT = TEMP_TABLE_HOTSPOT_PARENT + languageKey;
        TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP = TEMP_TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + languageKey;
        TABLE_HOTSPOT_CHILD = TEMP_TABLE_HOTSPOT_CHILD + languageKey;
        TABLE_TRIVIA = TEMP_TABLE_TRIVIA + languageKey;
        TABLE_MEDIA_ROOM_ELEMENTS = TEMP_TABLE_MEDIA_ROOM_ELEMENTS + languageKey;
        TABLE_ABOUT_ABMC_DETAILS = TEMP_TABLE_ABOUT_ABMC_DETAILS + languageKey;
    }
    
    
    // Copies the bundled database from the assets if it is not there yet
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// createDataBase turns a failed copy into an Error, which this IOException catch does not
    	// intercept. A missing or unreadable asset therefore propagates out of onCreate and out of
    	// the constructor's getReadableDatabase.
    	try {
    	createDataBase();
    	}catch (IOException ioe) {
    		ioe.printStackTrace();
    	}
    }
    
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Runs when DATABASE_VERSION is raised above the helper's stored version. The session data
    	// is cleared only if the ".sqlite" file is already present.
    	if(checkDataBase()) {
    		// Trace: the stored version is 12 and the code is 13, and the data file exists.
    		// clearAllData runs, then onCreate calls createDataBase, which finds the file and does
    		// not copy. The existing content file is kept as it is.
    		SessionManager mSessionManager = new SessionManager(context);
        	mSessionManager.clearAllData();
    	}
        // Copy the bundled database again if needed
        onCreate(db);
    }
    
    /**
     * Creates four tables named with the current language suffix, with every column typed TEXT.
     * The media-room and about tables are not created here. CREATE TABLE has no IF NOT EXISTS, so
     * SQLite throws if a table of that name already exists in the given db.
     */
    public void populateDbWithDynamicData(SQLiteDatabase db) {
    	// Columns: parent_id, title, body, landing image, thumbnail and color code. unique_id is
    	// not among them.
    	String CREATE_HOTSPOT_PARENT_TABLE = "CREATE TABLE " + TABLE_HOTSPOT_PARENT + "("
                + KEY_PARENT_ID + " TEXT," + KEY_PARENT_TITLE + " TEXT," + KEY_PARENT_BODY_TEXT + " TEXT,"
                + KEY_PARENT_LANDING_IMAGE_URL + " TEXT," + KEY_PARENT_THUMB_IMAGE_URL + " TEXT,"
                + KEY_PARENT_COLOR_CODE + " TEXT" + ")";
        
        // The relation table created here holds only parent_id, child_id and child_title.
        String CREATE_HOTSPOT_PARENT_CHILD_RELATIONSHIP_TABLE = "CREATE TABLE " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + "("
        		+ KEY_PARENT_ID + " TEXT," + KEY_CHILD_ID + " TEXT," + KEY_CHILD_TITLE + " TEXT" +")";
        
        String CREATE_HOTSPOT_CHILD_TABLE = "CREATE TABLE " + TABLE_HOTSPOT_CHILD + "("
                + KEY_CHILD_ID + " TEXT," + KEY_CHILD_TITLE + " TEXT," + KEY_CHILD_BODY_TEXT + " TEXT,"
                + KEY_CHILD_LANDING_IMAGE_URL + " TEXT" + ")";
        
        String CREATE_TRIVIA_QUESTIONS_TABLE = "CREATE TABLE " + TABLE_TRIVIA + "("
                + KEY_TRIVIA_ID + " TEXT," + KEY_TRIVIA_TITLE + " TEXT," + KEY_TRIVIA_QUESTION_BODY + " TEXT,"
                + KEY_TRIVIA_ANSWER + " TEXT," + KEY_TRIVIA_OPTION_1+ " TEXT," + KEY_TRIVIA_OPTION_2+ " TEXT,"
                + KEY_TRIVIA_OPTION_3 + " TEXT," + KEY_TRIVIA_OPTION_4+ " TEXT" + ")";
        
        // Runs against the db handed in, not the ".sqlite" file the other methods open. The tables
        // are created in parent, relation, child, trivia order, and a failure stops the remaining
        // statements.
        db.execSQL(CREATE_HOTSPOT_PARENT_TABLE);
        db.execSQL(CREATE_HOTSPOT_PARENT_CHILD_RELATIONSHIP_TABLE);
        db.execSQL(CREATE_HOTSPOT_CHILD_TABLE);
        db.execSQL(CREATE_TRIVIA_QUESTIONS_TABLE);
    }
    
    /**
     * Copies only when the file is absent, so calling this repeatedly, as onCreate and onUpgrade
     * do, never overwrites existing content.
     */
    public void createDataBase() throws IOException {
    	boolean dbExist=checkDataBase();
        if(!dbExist) {
            try {
                copyDataBase();
            }catch(IOException e) {
                // The IOException is replaced by an Error carrying a fixed message, so the
                // original cause is not attached to what the caller receives.
                throw new Error("Error copying database");
            }
        }
    }
    
    /**
     * Tests only that the file exists. A zero-length or partly copied file still counts as present
     * and blocks a later copy.
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH+DATABASE_NAME+dbExtension);
        
        if(dbFile.exists()) {
        	return true;
        }else {
        	return false;
        }
    }
    
    /**
     * FileOutputStream truncates any file at that path, so this replaces the file's whole
     * contents. The asset name must equal DATABASE_NAME plus ".sqlite".
     */
    private void copyDataBase() throws IOException {
        InputStream myInput=context.getAssets().open(DATABASE_NAME+dbExtension);
        String outFilename = DB_PATH+DATABASE_NAME+dbExtension;
        OutputStream myOutput = new FileOutputStream(outFilename);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, and the "> 0" test stops the loop there. Each
        // pass writes only the bytes actually read, at most 1024.
        while ((length = myInput.read(buffer))>0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    
    /**
     * Removes the ".sqlite" file and returns File.delete's result, which is false when the file
     * was absent or could not be deleted.
     */
    private boolean deleteExistingDB() {
    	File dbFile = new File(DB_PATH + DATABASE_NAME + dbExtension);
        return dbFile.delete();
    }
    
    /**
     * Inserts one parent row, then one relation row for each child, all on the same read-write
     * connection. Nothing checks for an existing parent_id, so calling this twice for the same nid
     * stores duplicate rows.
     */
    public void addParentDetails(HotspotListMainItemModel parent_Details_Model) {
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_PARENT_ID, parent_Details_Model.getNid()); // Parent ID
        values.put(KEY_PARENT_TITLE, parent_Details_Model.getNodeTitle()); // Parent Title
        values.put(KEY_PARENT_BODY_TEXT, parent_Details_Model.getItemBodyText()); // Parent Body Text
        values.put(KEY_PARENT_LANDING_IMAGE_URL, parent_Details_Model.getItemLandingImageUrl()); // Parent Landing Image Url
        values.put(KEY_PARENT_THUMB_IMAGE_URL, parent_Details_Model.getItemThumbnailImageUrl()); // Parent Thumbnail Image Url
        values.put(KEY_PARENT_COLOR_CODE, parent_Details_Model.getColorCode()); // Parent Color code
        values.put(KEY_UNIQUE_ID, parent_Details_Model.getUniqueId()); // Unique Database Id
        
        // Inserting Row
        db.insert(TABLE_HOTSPOT_PARENT, null, values);
        
    	// getChildrenModels must not return null, since size() is called on it. An empty list
    	// stores the parent with no relation rows.
    	ArrayList<ChildrenModel> childrenModels = parent_Details_Model.getChildrenModels();
        for(int i = 0; i < childrenModels.size(); i++) {
        	
        	ChildrenModel childrenModel = childrenModels.get(i);
        	
        	ContentValues valuesRelation = new ContentValues();
            // Each relation row takes the parent's nid, which links it back in the parent_id
            // queries of the getter methods.
            valuesRelation.put(KEY_PARENT_ID, parent_Details_Model.getNid());
            valuesRelation.put(KEY_CHILD_ID, childrenModel.getChildrenId());
            valuesRelation.put(KEY_CHILD_TITLE, childrenModel.getChildrenName());
            valuesRelation.put(KEY_CHILD_LEVEL, childrenModel.getChildLevel());
            
            db.insert(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, null, valuesRelation);
        }
 
        db.close(); // Closing database connection
    }
    
    /**
     * Rewrites every relation row with this child_id, including its parent_id, so a child can be
     * moved to another parent. When no row matches, nothing is changed and nothing is inserted.
     */
    public void updateParentChildRelationshipTable(ParentChildRelationshipModel parent_Child_Relationship_Model) {
    	String whereCaluse = KEY_CHILD_ID + "=?";
    	SQLiteDatabase  db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
    	
    	ContentValues valuesRelation = new ContentValues();
        valuesRelation.put(KEY_PARENT_ID, parent_Child_Relationship_Model.getParentId());	// relation id
        valuesRelation.put(KEY_CHILD_ID, parent_Child_Relationship_Model.getChildId());		// relation id
        valuesRelation.put(KEY_CHILD_TITLE, parent_Child_Relationship_Model.getChildTitle());
        valuesRelation.put(KEY_CHILD_LEVEL, parent_Child_Relationship_Model.getChildLevel());
        
        // The where argument is the model's child id, the same value that is written back into
        // child_id.
        db.update(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, valuesRelation, whereCaluse,
        		new String[] { parent_Child_Relationship_Model.getChildId() });
        db.close();
    }
    
    /**
     * Plain insert with no existence check. Callers can avoid duplicates with
     * checkWheatherParentChildRelationshipPresentOrNot.
     */
    public void addToParentChildRelationshipTable(ParentChildRelationshipModel parent_Child_Relationship_Model) {
    	SQLiteDatabase  db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
    	
    	ContentValues valuesRelation = new ContentValues();
        valuesRelation.put(KEY_PARENT_ID, parent_Child_Relationship_Model.getParentId());	// relation id
        valuesRelation.put(KEY_CHILD_ID, parent_Child_Relationship_Model.getChildId());		// relation id
        valuesRelation.put(KEY_CHILD_TITLE, parent_Child_Relationship_Model.getChildTitle());
        valuesRelation.put(KEY_CHILD_LEVEL, parent_Child_Relationship_Model.getChildLevel());
        
        db.insert(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, null, valuesRelation);
        db.close();

    }
    
    /**
     * Returns the first relation row for the child, or null when none exists, mapping columns 0 to
     * 3 by position into the model constructor.
     */
    public ParentChildRelationshipModel getParentChildRelation(String ChildId) {
    	ParentChildRelationshipModel parent_Child_Relationship_Model;
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_CHILD_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        // String.valueOf on a null String gives the text "null", so a null id searches for that
        // literal and normally finds nothing.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ChildId) });
        if (cursor.moveToFirst()) {
        		parent_Child_Relationship_Model = new ParentChildRelationshipModel(
        			cursor.getString(0),
        			cursor.getString(1),
        			cursor.getString(2),
        			cursor.getString(3)
        			);
        	} else {
        		parent_Child_Relationship_Model = null;
        	}
        cursor.close();
        db.close();
        
        return parent_Child_Relationship_Model;

    }
    
    /**
     * Options are mapped by list index. A list shorter than four leaves the later option columns
     * out of the insert, so they are stored as NULL.
     */
    public void addTriviaQuestion(TriviaQuestionsModel trivia_questions_Details_Model) {
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_TRIVIA_ID, trivia_questions_Details_Model.getNid()); 		// question ID
        values.put(KEY_TRIVIA_TITLE, trivia_questions_Details_Model.getNodeTitle()); // question title
        values.put(KEY_TRIVIA_QUESTION_BODY, trivia_questions_Details_Model.getQuestionText()); // question 
        values.put(KEY_TRIVIA_ANSWER, trivia_questions_Details_Model.getAnswerKey());
        // Index 0 goes to option_1, 1 to option_2, 2 to option_3, and any index from 3 up to
        // option_4. With options [a, b, c, d, e], put replaces d with e, so option_4 holds e.
        for (int i = 0; i < trivia_questions_Details_Model.getAnswerOptions().size(); i ++) {
        		if (i == 0) 
        			values.put(KEY_TRIVIA_OPTION_1, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 1
        		else if (i == 1)
        			values.put(KEY_TRIVIA_OPTION_2, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 2
        		else if (i == 2)
        			values.put(KEY_TRIVIA_OPTION_3, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 3
        		else
        			values.put(KEY_TRIVIA_OPTION_4, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 4
        }  
        
        // Inserting Row
        db.insert(TABLE_TRIVIA, null, values);
 
        db.close(); // Closing database connection
    }
    
    /**
     * Matches rows by question id and rewrites title, body, answer and the options present in the
     * model.
     */
    public void updateTriviaQuestion(TriviaQuestionsModel trivia_questions_Details_Model) {
    	String whereClause = KEY_TRIVIA_ID + "=?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
    	ContentValues values = new ContentValues();
        values.put(KEY_TRIVIA_ID, trivia_questions_Details_Model.getNid()); 		// question ID
        values.put(KEY_TRIVIA_TITLE, trivia_questions_Details_Model.getNodeTitle()); // question title
        values.put(KEY_TRIVIA_QUESTION_BODY, trivia_questions_Details_Model.getQuestionText()); // question 
        values.put(KEY_TRIVIA_ANSWER, trivia_questions_Details_Model.getAnswerKey());
        // Same index mapping as addTriviaQuestion. Columns for options the model lacks are not in
        // the update, so they keep their old values: with two options, option_3 and option_4 stay
        // as stored.
        for (int i = 0; i < trivia_questions_Details_Model.getAnswerOptions().size(); i ++) {
        		if (i == 0) 
        			values.put(KEY_TRIVIA_OPTION_1, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 1
        		else if (i == 1)
        			values.put(KEY_TRIVIA_OPTION_2, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 2
        		else if (i == 2)
        			values.put(KEY_TRIVIA_OPTION_3, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 3
        		else
        			values.put(KEY_TRIVIA_OPTION_4, trivia_questions_Details_Model.getAnswerOptions().get(i)); // question option 4
        }
        
        // When no row has this id, the update changes zero rows and does not insert.
        db.update(TABLE_TRIVIA, values, whereClause, new String[] { trivia_questions_Details_Model.getNid() });
        db.close();
    }
    
    /**
     * Builds every parent, in ascending unique_id order, together with its linked children. One
     * child query runs per parent row on the same connection. An empty table yields an empty list.
     */
    public ArrayList<HotspotListMainItemModel> getAllParentDetails() {
    	ArrayList<HotspotListMainItemModel> fullList = new ArrayList<HotspotListMainItemModel>();
    	ArrayList<ChildrenModel> childrenList;
    	
    	// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT + " ORDER BY " + KEY_UNIQUE_ID + " ASC ";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	childrenList = new ArrayList<ChildrenModel>();
                // ================================ Getting Children Items =====================//
                String selectQueryOne = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_PARENT_ID + " = ?"
                		+ " ORDER BY " + KEY_CHILD_ORDER + " ASC ";
            	// Binds the parent row's column 0 as parent_id. The children come out sorted by
            	// child_order.
            	Cursor cursorOne = db.rawQuery(selectQueryOne, new String[] { String.valueOf(cursor.getString(0)) });
            	if (cursorOne.moveToFirst()) {
            		do {
            			// The relation row's columns 1, 2 and 3 feed ChildrenModel. Column 0 is
            			// the parent id and is not passed.
            			ChildrenModel childModel = new ChildrenModel(cursorOne.getString(1), cursorOne.getString(2), cursorOne.getString(3));
                		childrenList.add(childModel);
            		} while (cursorOne.moveToNext());
            	}
            	cursorOne.close();
            	// ================================ Getting Children Items =====================//
            	
                HotspotListMainItemModel parent = new HotspotListMainItemModel(
                		cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                		cursor.getString(3), cursor.getString(4), childrenList, cursor.getString(5),
                		cursor.getString(6)
                		);
 
                // Adding parent to list
                fullList.add(parent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fullList;
    }
    
    /**
     * For each id, looks up a row in the child table and builds a parent-style model from it. Ids
     * with no matching row are skipped, so the result can be shorter than the input; its order
     * follows parentIds.
     */
    public ArrayList<HotspotListMainItemModel> getParentDetailsFromChildTable(ArrayList<String> parentIds) {
    	ArrayList<HotspotListMainItemModel> fullList = new ArrayList<HotspotListMainItemModel>();
    	ArrayList<ChildrenModel> childrenList;
    	
    	for (int i = 0; i < parentIds.size(); i++) {
    		String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_CHILD + " WHERE " + KEY_CHILD_ID + " = ?";
        	// A separate read-only connection is opened and closed for each id.
        	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(parentIds.get(i)) });
            
            // Only the first row matching each id is used, even if the child table holds several.
            if (cursor.moveToFirst()) {
            	childrenList = new ArrayList<ChildrenModel>();
                // ================================ Getting Children Items =====================//
                String selectQueryOne = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_PARENT_ID + " = ?";
            	// The child row's own id is used as parent_id here, so its sub-children are the
            	// relation rows that name it as their parent. This query has no ORDER BY, unlike
            	// the one in getAllParentDetails.
            	Cursor cursorOne = db.rawQuery(selectQueryOne, new String[] { String.valueOf(cursor.getString(0)) });
            	if (cursorOne.moveToFirst()) {
            		do {
            			ChildrenModel childModel = new ChildrenModel(cursorOne.getString(1), cursorOne.getString(2), cursorOne.getString(3));
                		childrenList.add(childModel);
            		} while (cursorOne.moveToNext());
            	}
            	cursorOne.close();
            	// ================================ Getting Children Items =====================//
            	
                HotspotListMainItemModel parent = new HotspotListMainItemModel(
                		cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                		cursor.getString(3), cursor.getString(4), childrenList, cursor.getString(5),
                		cursor.getString(6)
                		);
 
                // Adding parent to list
                fullList.add(parent);
            }
            
            cursor.close();
            db.close();
    	}
    	
    	return fullList;
    }
    
    /**
     * Never returns null. A found parent gets its columns 0 to 6 and its children; a missing one
     * gets an empty-string model with an empty child list.
     */
    public HotspotListMainItemModel getEachParentDetails(String parentId) {
    	HotspotListMainItemModel parent_Model;
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT + " WHERE " + KEY_PARENT_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(parentId) });
        ArrayList<ChildrenModel> childrenList = new ArrayList<ChildrenModel>();
        if (cursor.moveToFirst()) {
        	// ================================ Getting Children Items =====================//
            String selectQueryOne = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_PARENT_ID + " = ?";
        	// Binds the parentId argument rather than the row's column 0, so the children match
        	// exactly the id that was searched.
        	Cursor cursorOne = db.rawQuery(selectQueryOne, new String[] { String.valueOf(parentId) });
        	if (cursorOne.moveToFirst()) {
        		do{
        			ChildrenModel childModel =  new ChildrenModel(cursorOne.getString(1), cursorOne.getString(2), cursorOne.getString(3));
        			childrenList.add(childModel);
        		} while (cursorOne.moveToNext());
        	}
        	cursorOne.close();
        	// ================================ Getting Children Items =====================//
        	
            parent_Model = new HotspotListMainItemModel(
            		cursor.getString(0), 	// Parent Id
            		cursor.getString(1),	// Parent Title
            		cursor.getString(2), 	// Parent Body Text
            		cursor.getString(3), 	// Parent Landing Image Url
            		cursor.getString(4),
            		childrenList, 
            		cursor.getString(5),
            		cursor.getString(6));
        } else {
        	// Callers can detect "not found" by an empty id instead of a null check.
        	parent_Model = new HotspotListMainItemModel("", "", "", "", "", childrenList, "", "");
        }
        cursor.close();
        db.close();
        
        return parent_Model;
    }
    
    /**
     * Reads all questions in the table's natural order, since there is no ORDER BY.
     */
    public ArrayList<TriviaQuestionsModel> getAllTriviaQuestions() {
    	ArrayList<TriviaQuestionsModel> fullList = new ArrayList<TriviaQuestionsModel>();
    	ArrayList<String> answerOptions;
    	
    	// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRIVIA;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	// Each question receives exactly four options from columns 4 to 7, in column
            	// order. Any option stored as NULL becomes a null entry in the list.
            	answerOptions = new ArrayList<String>();
                // Answer options
            	answerOptions.add(cursor.getString(4));
            	answerOptions.add(cursor.getString(5));
            	answerOptions.add(cursor.getString(6));
            	answerOptions.add(cursor.getString(7));
            	
            	TriviaQuestionsModel questions_model= new TriviaQuestionsModel(
                		cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                		cursor.getString(3), answerOptions
                		);
 
                // Adding question to list
                fullList.add(questions_model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    	
    	return fullList;
    }
    
    /**
     * Inserts a child row without checking for an existing child_id.
     * checkWheatherChildPresentOrNot is the existence test that pairs with this and with
     * updateChildDetails.
     */
    public void addChildDetails(HotspotListSubItemModel hotspot_List_Sub_Item_Model) {
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_CHILD_ID, hotspot_List_Sub_Item_Model.getNid()); // Child ID
        values.put(KEY_CHILD_TITLE, hotspot_List_Sub_Item_Model.getNodeTitle()); // Child Title
        values.put(KEY_CHILD_BODY_TEXT, hotspot_List_Sub_Item_Model.getItemBodyText()); // Child Body Text
        values.put(KEY_CHILD_LANDING_IMAGE_URL, hotspot_List_Sub_Item_Model.getItemLandingImageUrl()); // Child Landing Image URL
        values.put(KEY_CHILD_THUMB_IMAGE_URL, hotspot_List_Sub_Item_Model.getItemThumbImageUrl());
        values.put(KEY_CHILD_COLOR_CODE, hotspot_List_Sub_Item_Model.getColorCode()); 
        values.put(KEY_UNIQUE_ID, hotspot_List_Sub_Item_Model.getUniqueId());
 
        // Inserting Row
        db.insert(TABLE_HOTSPOT_CHILD, null, values);
 
        db.close(); // Closing database connection
    }
    
    /**
     * Inserts one media-room row. Nothing checks for an existing content_id, so repeated calls add
     * duplicates.
     */
    public void addMediaRoomContentDetails(MediaRoomElementModel mediaRoomElementModel) {
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_MEDIA_ROOM_CONTENT_ID, mediaRoomElementModel.getVideoContentId()); 							// Media-room Content ID
        values.put(KEY_MEDIA_ROOM_CONTENT_TITLE, mediaRoomElementModel.getNodeTitle()); 										// Media-room Content Title
        values.put(KEY_MEDIA_ROOM_CONTENT_BODY_TEXT, mediaRoomElementModel.getVideoDescriptionText()); 								// Media-room Content Body text
        values.put(KEY_MEDIA_ROOM_CONTENT_LANDING_IMAGE_URL, mediaRoomElementModel.getVideoLandingImageUrl());
        values.put(KEY_MEDIA_ROOM_CONTENT_THUMBNAIL_IMAGE_URL, mediaRoomElementModel.getVideoThumbnailImageUrl());
        // Every inserted row gets the same fixed string literal here, not a value from the model.
        // updateMediaRoomContentDetails never writes this column, so the literal stays on updates.
        values.put(KEY_MEDIA_ROOM_CONTENT_VIDEO_FILE, "tidmore");	
        values.put(KEY_MEDIA_ROOM_CONTENT_UNIQUE_ID, mediaRoomElementModel.getUniqueId()); 
 
        // Inserting Row
        db.insert(TABLE_MEDIA_ROOM_ELEMENTS, null, values);
 
        db.close(); // Closing database connection
    }
    
    /**
     * Matches by content_id and rewrites six columns, leaving the video file column as stored.
     * Zero matching rows means no change and no insert.
     */
    public void updateMediaRoomContentDetails(MediaRoomElementModel mediaRoomElementModel) {
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        String whereClause = KEY_MEDIA_ROOM_CONTENT_ID + "=?";
        ContentValues values = new ContentValues();
        values.put(KEY_MEDIA_ROOM_CONTENT_ID, mediaRoomElementModel.getVideoContentId()); 							// Media-room Content ID
        values.put(KEY_MEDIA_ROOM_CONTENT_TITLE, mediaRoomElementModel.getNodeTitle()); 										// Media-room Content Title
        values.put(KEY_MEDIA_ROOM_CONTENT_BODY_TEXT, mediaRoomElementModel.getVideoDescriptionText()); 								// Media-room Content Body text
        values.put(KEY_MEDIA_ROOM_CONTENT_LANDING_IMAGE_URL, mediaRoomElementModel.getVideoLandingImageUrl());
        values.put(KEY_MEDIA_ROOM_CONTENT_THUMBNAIL_IMAGE_URL, mediaRoomElementModel.getVideoThumbnailImageUrl());
        values.put(KEY_MEDIA_ROOM_CONTENT_UNIQUE_ID, mediaRoomElementModel.getUniqueId());
 
        // Updating Row
        db.update(TABLE_MEDIA_ROOM_ELEMENTS, values, whereClause, new String[] { mediaRoomElementModel.getVideoContentId() });
 
        db.close(); // Closing database connection
    }
    
    /**
     * Returns all media-room rows sorted by content title ascending, passing columns 0 to 6 by
     * position to the model. An empty table gives an empty list.
     */
    public ArrayList<MediaRoomElementModel> getAllMediaRoomListItems() {
    	ArrayList<MediaRoomElementModel> fullList = new ArrayList<MediaRoomElementModel>();
    	MediaRoomElementModel mediaModel;
    	// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MEDIA_ROOM_ELEMENTS + " ORDER BY " + KEY_MEDIA_ROOM_CONTENT_TITLE + " ASC ";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	mediaModel = new MediaRoomElementModel(
            			cursor.getString(0), 		// Content Id
            			cursor.getString(1), 		// Content Title
            			cursor.getString(2), 		// CONTENT BODY TEXT
            			cursor.getString(3), 		// CONTENT IMAGE URL
            			cursor.getString(4), 
            			cursor.getString(5),
            			cursor.getString(6));
 
                // Adding media element to list
            	fullList.add(mediaModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        
        return fullList;
    }
    
    /**
     * Returns the first child row with this child_id, or an empty-string model when there is none;
     * it never returns null.
     */
    public HotspotListSubItemModel getChildDetails(String childId) {
    	HotspotListSubItemModel child_model;
   
    	String selectQueryTwo = "SELECT  * FROM " + TABLE_HOTSPOT_CHILD + " WHERE " + KEY_CHILD_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursorTwo = db.rawQuery(selectQueryTwo, new String[] { String.valueOf(childId) });
        if (cursorTwo.moveToFirst()) {
        	child_model = new HotspotListSubItemModel(cursorTwo.getString(0), cursorTwo.getString(1), 
            		cursorTwo.getString(2), cursorTwo.getString(3), cursorTwo.getString(4), 
            		cursorTwo.getString(5), cursorTwo.getString(6));
        } else {
        	child_model = new HotspotListSubItemModel("", "", "", 
            		"", "", "", "");
        }
        cursorTwo.close();
        db.close();
        
    	return child_model;
    }
    
    /**
     * Same mapping and empty fallback as getChildDetails, but the lookup is by unique_id.
     */
    public HotspotListSubItemModel getChildDetailsBasedOnUniqueId(String uniqueId) {
    	HotspotListSubItemModel child_model;
   
    	String selectQueryTwo = "SELECT  * FROM " + TABLE_HOTSPOT_CHILD + " WHERE " + KEY_UNIQUE_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursorTwo = db.rawQuery(selectQueryTwo, new String[] { String.valueOf(uniqueId) });
        if (cursorTwo.moveToFirst()) {
        	child_model = new HotspotListSubItemModel(cursorTwo.getString(0), cursorTwo.getString(1), 
            		cursorTwo.getString(2), cursorTwo.getString(3), cursorTwo.getString(4), 
            		cursorTwo.getString(5), cursorTwo.getString(6));
        } else {
        	child_model = new HotspotListSubItemModel("", "", "", 
            		"", "", "", "");
        }
        cursorTwo.close();
        db.close();
        
    	return child_model;
    }
    
    /**
     * Reads the about table with no filter and no ORDER BY, so which row comes first is the
     * table's natural order.
     */
    public AboutAbmcModel getAboutAbmcDetails() {
   		AboutAbmcModel aboutAbmcModel;
    	// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ABOUT_ABMC_DETAILS;
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // Only the first row is used
        if (cursor.moveToFirst()) {
        	aboutAbmcModel = new AboutAbmcModel(	
            		cursor.getString(0), 		// id
            		cursor.getString(1), 		// title
            		cursor.getString(2), 		// body text
            		cursor.getString(3),		// landing image url
            		cursor.getString(4));
        } else {
        	// Returned when the table is empty, so the caller always receives a model.
        	aboutAbmcModel = new AboutAbmcModel("", "", "", "", "");
        }
        cursor.close();
        db.close();
    	return aboutAbmcModel;
    }
    
    /**
     * True when at least one parent row has this id, since moveToFirst succeeds on any non-empty
     * cursor. The result does not count duplicates.
     */
    public boolean checkWheatherParentPresentOrNot(String DB_ID) {
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT + " WHERE " + KEY_PARENT_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(DB_ID) });
        // The result is captured before closing, because the cursor cannot be moved after close.
        boolean present = cursor.moveToFirst();
        cursor.close();
        db.close();
        if(present) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Same existence test as for parents, against the child table by child_id.
     */
    public boolean checkWheatherChildPresentOrNot(String DB_ID) {
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_CHILD + " WHERE " + KEY_CHILD_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(DB_ID) });
        boolean present = cursor.moveToFirst();
        cursor.close();
        db.close();
        if(present) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Tests the relation table by child_id across all parents, so a match can belong to a parent
     * other than the one being handled.
     */
    public boolean checkWheatherParentChildRelationshipPresentOrNot(String DB_ID) {
        String selectQuery = "SELECT  * FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_CHILD_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(DB_ID) });
        boolean present = cursor.moveToFirst();
        cursor.close();
        db.close();
        if(present) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Existence test for a trivia question by question_id, used to choose between
     * addTriviaQuestion and updateTriviaQuestion.
     */
    public boolean checkWheatherTriviaQuestionsPresentOrNot(String DB_ID) {
        String selectQuery = "SELECT  * FROM " + TABLE_TRIVIA + " WHERE " + KEY_TRIVIA_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(DB_ID) });
        boolean present = cursor.moveToFirst();
        cursor.close();
        db.close();
        if(present) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Existence test for a media-room row by content_id.
     */
    public boolean checkWheatherMediaRoomElementPresentOrNot(String DB_ID) {
    	String selectQuery = "SELECT  * FROM " + TABLE_MEDIA_ROOM_ELEMENTS + " WHERE " + KEY_MEDIA_ROOM_CONTENT_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(DB_ID) });
        boolean present = cursor.moveToFirst();
        cursor.close();
        db.close();
        if(present) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Updates the parent row by nid. For each child in the model, its relation row is updated if
     * any row with that child id exists, otherwise a new one is inserted. An existing row keeps
     * its child_level, which the update service sets from the child's has_child. Relation rows for
     * children no longer in the model stay in place.
     */
    public void updateParentDetails(HotspotListMainItemModel parent_Details_Model) {
    	String whereClause = KEY_PARENT_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_PARENT_ID, parent_Details_Model.getNid()); // Parent ID
        values.put(KEY_PARENT_TITLE, parent_Details_Model.getNodeTitle()); // Parent Title
        values.put(KEY_PARENT_BODY_TEXT, parent_Details_Model.getItemBodyText()); // Parent Body Text
        values.put(KEY_PARENT_LANDING_IMAGE_URL, parent_Details_Model.getItemLandingImageUrl()); // Parent Landing Image Url
        values.put(KEY_PARENT_THUMB_IMAGE_URL, parent_Details_Model.getItemThumbnailImageUrl()); // Parent Thumbnail Image Url
        values.put(KEY_PARENT_COLOR_CODE, parent_Details_Model.getColorCode()); // Parent Color code
        values.put(KEY_UNIQUE_ID, parent_Details_Model.getUniqueId());
        
        // Rewrites the parent row matched by nid. If no row has that nid, nothing changes and no
        // parent row is inserted, although the relation loop below still runs.
        db.update(TABLE_HOTSPOT_PARENT, values, whereClause, new String[] { parent_Details_Model.getNid() });
        
        ArrayList<ChildrenModel> childrenModels = parent_Details_Model.getChildrenModels();
        for(int i = 0; i < childrenModels.size(); i++) {
        	
        	ChildrenModel childrenModel = childrenModels.get(i);
        	String whereClauseChild = KEY_CHILD_ID + "=?";
        	
        	ContentValues valuesRelation = new ContentValues();
            valuesRelation.put(KEY_PARENT_ID, parent_Details_Model.getNid());
            valuesRelation.put(KEY_CHILD_ID, childrenModel.getChildrenId());
            valuesRelation.put(KEY_CHILD_TITLE, childrenModel.getChildrenName());
            
        	// Opens a second, read-only connection on the same file while this read-write one is
        	// still open. Because the match is by child id alone, an existing row under another
        	// parent is updated to this nid, which moves the child.
        	if(checkWheatherParentChildRelationshipPresentOrNot(childrenModel.getChildrenId())) {
        		db.update(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, valuesRelation, whereClauseChild,
        				new String[] { childrenModel.getChildrenId() });
        	} else {
        		// child_level is added only here, so the update branch leaves the stored
        		// child_level untouched.
        		valuesRelation.put(KEY_CHILD_LEVEL, childrenModel.getChildLevel());
        		db.insert(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, null, valuesRelation);
        	}
        }
 
        db.close(); // Closing database connection
    }
    
    /**
     * Matches by child_id and rewrites all seven columns from the model. When no row matches,
     * nothing is inserted.
     */
    public void updateChildDetails(HotspotListSubItemModel hotspot_List_Sub_Item_Model) {
    	String whereClause = KEY_CHILD_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_CHILD_ID, hotspot_List_Sub_Item_Model.getNid()); // Child ID
        values.put(KEY_CHILD_TITLE, hotspot_List_Sub_Item_Model.getNodeTitle()); // Child Title
        values.put(KEY_CHILD_BODY_TEXT, hotspot_List_Sub_Item_Model.getItemBodyText()); // Child Body Text
        values.put(KEY_CHILD_LANDING_IMAGE_URL, hotspot_List_Sub_Item_Model.getItemLandingImageUrl()); // Child Landing Image URL
        values.put(KEY_CHILD_THUMB_IMAGE_URL, hotspot_List_Sub_Item_Model.getItemThumbImageUrl());
        values.put(KEY_CHILD_COLOR_CODE, hotspot_List_Sub_Item_Model.getColorCode()); 
        values.put(KEY_UNIQUE_ID, hotspot_List_Sub_Item_Model.getUniqueId());
 
        // Updating Row
        db.update(TABLE_HOTSPOT_CHILD, values, whereClause, new String[] { hotspot_List_Sub_Item_Model.getNid() });
 
        db.close(); // Closing database connection
    }
    
    /**
     * Writes nid, title, body and unique_id. The landing image URL column is not in the values, so
     * it keeps its stored value.
     */
    public void updateAboutAbmcDetails(AboutAbmcModel aboutAbmcModel) {
    	String whereClause = KEY_ABOUT_ABMC_NID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
 
        ContentValues values = new ContentValues();
        values.put(KEY_ABOUT_ABMC_NID, aboutAbmcModel.getNid());
        values.put(KEY_ABOUT_ABMC_NODE_TITLE, aboutAbmcModel.getNodeTitle());
        values.put(KEY_ABOUT_ABMC_NODE_BODY_TEXT, aboutAbmcModel.getNodeBodyText());
        values.put(KEY_ABOUT_ABMC_UNIQUE_ID, aboutAbmcModel.getUniqueId());
 
        // Updating Row
        db.update(TABLE_ABOUT_ABMC_DETAILS, values, whereClause, new String[] { aboutAbmcModel.getNid() });
 
        db.close(); // Closing database connection
    }
    
    /**
     * Collects the child ids linked to one parent, in the table's natural order. An unknown parent
     * gives an empty list.
     */
    public ArrayList<String> getAllChildIdsFromRelationTable(String parentId) {
    	ArrayList<String> idLists = new ArrayList<String>();
    	
        // The literal column name equals KEY_CHILD_ID, so cursor column 0 is the child id.
        String selectQuery = "SELECT child_id FROM " + TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP + " WHERE " + KEY_PARENT_ID + " = ?";
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(parentId) });
        
        if (cursor.moveToFirst()) {
        	do {
        		idLists.add(cursor.getString(0));
        	}while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        
        return idLists;
    }
    
    /**
     * Deletes every parent row with this id. Its relation rows and child rows are left in place.
     */
    public void deleteHotspotParentTableEntry(String parentId) {
    	String whereClause = KEY_PARENT_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
        
        db.delete(TABLE_HOTSPOT_PARENT, whereClause, new String[] { parentId });
        db.close();
    }
    
    /**
     * Deletes every child row with this id. The relation rows that point to it are untouched.
     */
    public void deleteHotspotChildTableEntry(String childId) {
    	String whereClause = KEY_CHILD_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
        
        db.delete(TABLE_HOTSPOT_CHILD, whereClause, new String[] { childId });
        db.close();
    }
    
    /**
     * Deletes all trivia rows sharing this question id, including duplicates.
     */
    public void deleteTriviaTableEntry(String triviaId) {
    	String whereClause = KEY_TRIVIA_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
        
        db.delete(TABLE_TRIVIA, whereClause, new String[] { triviaId });
        db.close();
    }
    
    /**
     * The argument is compared with child_id. This removes that child's relation rows under every
     * parent, not a single row.
     */
    public void deleteRelationTableEntry(String relationId) {
    	String whereClause = KEY_CHILD_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
        
        db.delete(TABLE_HOTSPOT_PARENT_CHILD_RELATIONSHIP, whereClause, new String[] { relationId });
        db.close();
    }
    
    /**
     * Deletes all media-room rows with this content_id.
     */
    public void deleteMediaRoomElementEntry(String mediaElementId) {
    	String whereClause = KEY_MEDIA_ROOM_CONTENT_ID + "=?";
        SQLiteDatabase db =SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME+dbExtension, null, SQLiteDatabase.OPEN_READWRITE);
        
        db.delete(TABLE_MEDIA_ROOM_ELEMENTS, whereClause, new String[] { mediaElementId });
        db.close();
    }
}
