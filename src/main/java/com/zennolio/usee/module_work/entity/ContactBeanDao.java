/*
 * Maps ContactBean objects to rows of the CONTACT_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues overloads copy an entity's fields into an
 * insert or update statement. readKey and the two readEntity methods rebuild the key or the entity
 * from a cursor row, and after an insert updateKeyAfterInsert writes the new row id back into the
 * entity. The column ordinals in Properties, the column order of the CREATE statement, the bind
 * indexes and the cursor indexes must stay in step; changing one without the others shifts every
 * later field.
 */
package com.zennolio.usee.module_work.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_BEAN", in the form greenDAO generates.
 * Columns follow the fields of ContactBean in the order of its full constructor, which readEntity calls.
 */
public class ContactBeanDao extends AbstractDao<ContactBean, Long> {

    public static final String TABLENAME = "CONTACT_BEAN";

    /**
     * Properties of entity ContactBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name; only Id is the key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(2, String.class, "headImg", false, "HEAD_IMG");
        public final static Property LastMessage = new Property(3, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property LastMessageTime = new Property(4, String.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        /**
         * Primitive types such as int match NOT NULL columns in createTable, while boxed types and
         * String match nullable columns.
         */
        public final static Property UnReadMessageCount = new Property(5, int.class, "unReadMessageCount", false, "UN_READ_MESSAGE_COUNT");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property FriendId = new Property(7, String.class, "friendId", false, "FRIEND_ID");
        public final static Property HasVideoCall = new Property(8, boolean.class, "hasVideoCall", false, "HAS_VIDEO_CALL");
        public final static Property IsAnchor = new Property(9, boolean.class, "isAnchor", false, "IS_ANCHOR");
        public final static Property IsOpenVoice = new Property(10, boolean.class, "isOpenVoice", false, "IS_OPEN_VOICE");
        public final static Property LastMessageId = new Property(11, long.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        public final static Property ReadMessageId = new Property(12, long.class, "readMessageId", false, "READ_MESSAGE_ID");
        public final static Property UnReadDynamicMessageCount = new Property(13, int.class, "unReadDynamicMessageCount", false, "UN_READ_DYNAMIC_MESSAGE_COUNT");
    }


    public ContactBeanDao(DaoConfig config) {
        super(config);
    }

    public ContactBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when the
        // value is left null on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"NICK_NAME\" TEXT ," + // 1: nickName
                "\"HEAD_IMG\" TEXT ," + // 2: headImg
                "\"LAST_MESSAGE\" TEXT ," + // 3: lastMessage
                "\"LAST_MESSAGE_TIME\" TEXT ," + // 4: lastMessageTime
                "\"UN_READ_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 5: unReadMessageCount
                "\"USER_ID\" TEXT ," + // 6: userId
                "\"FRIEND_ID\" TEXT ," + // 7: friendId
                "\"HAS_VIDEO_CALL\" INTEGER NOT NULL ," + // 8: hasVideoCall
                "\"IS_ANCHOR\" INTEGER NOT NULL ," + // 9: isAnchor
                "\"IS_OPEN_VOICE\" INTEGER NOT NULL ," + // 10: isOpenVoice
                "\"LAST_MESSAGE_ID\" INTEGER NOT NULL ," + // 11: lastMessageId
                "\"READ_MESSAGE_ID\" INTEGER NOT NULL ," + // 12: readMessageId
                "\"UN_READ_DYNAMIC_MESSAGE_COUNT\" INTEGER NOT NULL);"); // 13: unReadDynamicMessageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactBean entity) {
        // Bindings are cleared first because a reused statement keeps its earlier values and the
        // null checks below skip binding; a cleared slot stays NULL instead of holding the
        // previous entity's value.
        stmt.clearBindings();

        // Bind indexes are 1-based and sit one above each Property ordinal: Id (ordinal 0) binds
        // at 1 and nickName (ordinal 1) at 2. A null Id stays unbound, so the insert gets a new
        // row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(3, headImg);
        }

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(4, lastMessage);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(5, lastMessageTime);
        }
        // Primitive fields are always bound because they cannot be null, which matches their NOT
        // NULL columns.
        stmt.bindLong(6, entity.getUnReadMessageCount());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(8, friendId);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns them back with !=
        // 0, so true is written as 1 and read back as true.
        stmt.bindLong(9, entity.getHasVideoCall() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsAnchor() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsOpenVoice() ? 1L: 0L);
        stmt.bindLong(12, entity.getLastMessageId());
        stmt.bindLong(13, entity.getReadMessageId());
        stmt.bindLong(14, entity.getUnReadDynamicMessageCount());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; the two must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactBean entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(3, headImg);
        }

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(4, lastMessage);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(5, lastMessageTime);
        }
        stmt.bindLong(6, entity.getUnReadMessageCount());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(8, friendId);
        }
        stmt.bindLong(9, entity.getHasVideoCall() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsAnchor() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsOpenVoice() ? 1L: 0L);
        stmt.bindLong(12, entity.getLastMessageId());
        stmt.bindLong(13, entity.getReadMessageId());
        stmt.bindLong(14, entity.getUnReadDynamicMessageCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin; the key is at offset + 0,
        // and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the full constructor's parameter order, reading column offset + i for
        // ordinal i; with offset 0, lastMessageId comes from column 11. Nullable columns give null
        // through isNull, while primitive columns are read directly.
        ContactBean entity = new ContactBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastMessageTime
            cursor.getInt(offset + 5), // unReadMessageCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // friendId
            cursor.getShort(offset + 8) != 0, // hasVideoCall
            cursor.getShort(offset + 9) != 0, // isAnchor
            cursor.getShort(offset + 10) != 0, // isOpenVoice
            cursor.getLong(offset + 11), // lastMessageId
            cursor.getLong(offset + 12), // readMessageId
            cursor.getInt(offset + 13) // unReadDynamicMessageCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactBean entity, int offset) {
        // Fills an existing entity instead of creating one; a NULL in a nullable column sets the
        // field to null, so no value from the entity's previous row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMessageTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnReadMessageCount(cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFriendId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasVideoCall(cursor.getShort(offset + 8) != 0);
        entity.setIsAnchor(cursor.getShort(offset + 9) != 0);
        entity.setIsOpenVoice(cursor.getShort(offset + 10) != 0);
        entity.setLastMessageId(cursor.getLong(offset + 11));
        entity.setReadMessageId(cursor.getLong(offset + 12));
        entity.setUnReadDynamicMessageCount(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactBean entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so a later update or delete by key
        // finds this row, and returns that id as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactBean entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException; a false result means the entity has not yet been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this table as updatable.
        return true;
    }

}
