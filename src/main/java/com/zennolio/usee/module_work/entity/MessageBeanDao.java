/*
 * Persists MessageBean rows in the MESSAGE_BEAN SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long that maps to _id. Each Properties entry carries an ordinal from 0 to 39.
 * createTable declares the columns in that order, both bindValues overloads bind each field at
 * ordinal plus one, and both readEntity overloads read the column at offset plus ordinal. A column
 * added, removed or moved in one of these places must be changed in all of them, or values shift
 * into neighbouring columns. Boxed and String fields become nullable columns, and primitive fields
 * NOT NULL ones.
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
 * DAO for table "MESSAGE_BEAN", in the form greenDAO generates.
 * Columns follow the fields of MessageBean in the order of its 40-argument constructor, which
 * readEntity calls. IS_SEND is written from getIsSend(), which compares formId with the logged-in
 * user, so messages are saved only while a user is logged in.
 */
public class MessageBeanDao extends AbstractDao<MessageBean, Long> {

    /**
     * Table name greenDAO uses for its generated SQL; createTable and dropTable spell it out
     * literally, so renaming it means editing those strings too.
     */
    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only one flagged as key, and its ordinal 0 is why readKey reads column offset +
         * 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * Java booleans such as this one are stored as INTEGER 0 or 1, since SQLite has no boolean
         * type; see the 1L/0L binds and the getShort != 0 reads.
         */
        public final static Property IsSend = new Property(2, boolean.class, "isSend", false, "IS_SEND");
        public final static Property ContentType = new Property(3, int.class, "contentType", false, "CONTENT_TYPE");
        /**
         * Time is a primitive long in a NOT NULL column, so every saved message has a time value;
         * an unset one is stored as 0.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property FormId = new Property(5, String.class, "formId", false, "FORM_ID");
        public final static Property FormNickName = new Property(6, String.class, "formNickName", false, "FORM_NICK_NAME");
        public final static Property FormPhoto = new Property(7, String.class, "formPhoto", false, "FORM_PHOTO");
        public final static Property Spend = new Property(8, String.class, "spend", false, "SPEND");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property ToId = new Property(10, String.class, "toId", false, "TO_ID");
        public final static Property LocalUrl = new Property(11, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property LocalvideoCoverUrl = new Property(13, String.class, "localvideoCoverUrl", false, "LOCALVIDEO_COVER_URL");
        public final static Property VideoCoverUrl = new Property(14, String.class, "videoCoverUrl", false, "VIDEO_COVER_URL");
        /**
         * Declared Integer rather than int, so an unknown width is stored as NULL and read back as
         * null, not 0; PicHeight, SourceId and Price follow the same rule.
         */
        public final static Property PicWidth = new Property(15, Integer.class, "picWidth", false, "PIC_WIDTH");
        public final static Property PicHeight = new Property(16, Integer.class, "picHeight", false, "PIC_HEIGHT");
        public final static Property AudioLen = new Property(17, int.class, "AudioLen", false, "AUDIO_LEN");
        public final static Property Tag = new Property(18, long.class, "tag", false, "TAG");
        public final static Property SendStatus = new Property(19, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property IsRead = new Property(20, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsInteractiveNotification = new Property(21, boolean.class, "isInteractiveNotification", false, "IS_INTERACTIVE_NOTIFICATION");
        public final static Property Sex = new Property(22, int.class, "sex", false, "SEX");
        public final static Property SourceId = new Property(23, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property IsRevoke = new Property(24, boolean.class, "isRevoke", false, "IS_REVOKE");
        public final static Property Free = new Property(25, boolean.class, "free", false, "FREE");
        public final static Property Secret = new Property(26, boolean.class, "secret", false, "SECRET");
        public final static Property Paid = new Property(27, boolean.class, "paid", false, "PAID");
        public final static Property Price = new Property(28, Integer.class, "price", false, "PRICE");
        public final static Property Type = new Property(29, int.class, "type", false, "TYPE");
        public final static Property MomentId = new Property(30, long.class, "momentId", false, "MOMENT_ID");
        public final static Property MomentContent = new Property(31, String.class, "momentContent", false, "MOMENT_CONTENT");
        public final static Property CommentId = new Property(32, long.class, "commentId", false, "COMMENT_ID");
        public final static Property CommentContent = new Property(33, String.class, "commentContent", false, "COMMENT_CONTENT");
        public final static Property DynamicContent = new Property(34, String.class, "dynamicContent", false, "DYNAMIC_CONTENT");
        public final static Property TempUrl = new Property(35, String.class, "tempUrl", false, "TEMP_URL");
        public final static Property AutoPlay = new Property(36, boolean.class, "autoPlay", false, "AUTO_PLAY");
        public final static Property QuestionId = new Property(37, long.class, "questionId", false, "QUESTION_ID");
        public final static Property AnswerId = new Property(38, long.class, "answerId", false, "ANSWER_ID");
        /**
         * The highest ordinal is 39, so a full row is 40 columns and the bind positions in
         * bindValues run from 1 to 40.
         */
        public final static Property RealDestId = new Property(39, long.class, "realDestId", false, "REAL_DEST_ID");
    }


    /**
     * config supplies the column metadata and database that AbstractDao uses to build its
     * statements for this table.
     */
    public MessageBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also hands the owning DaoSession to AbstractDao.
     */
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, calling it when the table exists makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid: inserting with
        // position 1 left NULL makes SQLite pick the key, which updateKeyAfterInsert then copies
        // into the entity. Primitive fields get NOT NULL because bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_ID\" TEXT ," + // 1: messageId
                "\"IS_SEND\" INTEGER NOT NULL ," + // 2: isSend
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 3: contentType
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"FORM_ID\" TEXT ," + // 5: formId
                "\"FORM_NICK_NAME\" TEXT ," + // 6: formNickName
                "\"FORM_PHOTO\" TEXT ," + // 7: formPhoto
                "\"SPEND\" TEXT ," + // 8: spend
                "\"CONTENT\" TEXT ," + // 9: content
                "\"TO_ID\" TEXT ," + // 10: toId
                "\"LOCAL_URL\" TEXT ," + // 11: localUrl
                "\"URL\" TEXT ," + // 12: url
                "\"LOCALVIDEO_COVER_URL\" TEXT ," + // 13: localvideoCoverUrl
                "\"VIDEO_COVER_URL\" TEXT ," + // 14: videoCoverUrl
                "\"PIC_WIDTH\" INTEGER ," + // 15: picWidth
                "\"PIC_HEIGHT\" INTEGER ," + // 16: picHeight
                "\"AUDIO_LEN\" INTEGER NOT NULL ," + // 17: AudioLen
                "\"TAG\" INTEGER NOT NULL ," + // 18: tag
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 19: sendStatus
                "\"IS_READ\" INTEGER NOT NULL ," + // 20: isRead
                "\"IS_INTERACTIVE_NOTIFICATION\" INTEGER NOT NULL ," + // 21: isInteractiveNotification
                "\"SEX\" INTEGER NOT NULL ," + // 22: sex
                "\"SOURCE_ID\" INTEGER ," + // 23: sourceId
                "\"IS_REVOKE\" INTEGER NOT NULL ," + // 24: isRevoke
                "\"FREE\" INTEGER NOT NULL ," + // 25: free
                "\"SECRET\" INTEGER NOT NULL ," + // 26: secret
                "\"PAID\" INTEGER NOT NULL ," + // 27: paid
                "\"PRICE\" INTEGER ," + // 28: price
                "\"TYPE\" INTEGER NOT NULL ," + // 29: type
                "\"MOMENT_ID\" INTEGER NOT NULL ," + // 30: momentId
                "\"MOMENT_CONTENT\" TEXT ," + // 31: momentContent
                "\"COMMENT_ID\" INTEGER NOT NULL ," + // 32: commentId
                "\"COMMENT_CONTENT\" TEXT ," + // 33: commentContent
                "\"DYNAMIC_CONTENT\" TEXT ," + // 34: dynamicContent
                "\"TEMP_URL\" TEXT ," + // 35: tempUrl
                "\"AUTO_PLAY\" INTEGER NOT NULL ," + // 36: autoPlay
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 37: questionId
                "\"ANSWER_ID\" INTEGER NOT NULL ," + // 38: answerId
                "\"REAL_DEST_ID\" INTEGER NOT NULL);"); // 39: realDestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS so dropping a missing table is not an error. Dropping
        // deletes every stored message, so dropTable followed by createTable leaves the table
        // empty.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared insert or update statement, positions 1 to 40 matching
     * ordinals 0 to 39 plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Statements are reused between entities, and null fields below skip their bind; clearing
        // first resets every position to NULL so a value left from the previous entity cannot leak
        // into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 NULL, letting SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // MESSAGE_ID is plain TEXT with no UNIQUE constraint, so two entities with the same
        // messageId are stored as two separate rows.
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        // true becomes 1 and false 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIsSend() ? 1L: 0L);
        // Primitive fields are bound unconditionally, which satisfies their NOT NULL columns; an
        // unset int or long is stored as 0.
        stmt.bindLong(4, entity.getContentType());
        stmt.bindLong(5, entity.getTime());

        String formId = entity.getFormId();
        if (formId != null) {
            stmt.bindString(6, formId);
        }

        String formNickName = entity.getFormNickName();
        if (formNickName != null) {
            stmt.bindString(7, formNickName);
        }

        String formPhoto = entity.getFormPhoto();
        if (formPhoto != null) {
            stmt.bindString(8, formPhoto);
        }

        String spend = entity.getSpend();
        if (spend != null) {
            stmt.bindString(9, spend);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(11, toId);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(12, localUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }

        String localvideoCoverUrl = entity.getLocalvideoCoverUrl();
        if (localvideoCoverUrl != null) {
            stmt.bindString(14, localvideoCoverUrl);
        }

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(15, videoCoverUrl);
        }

        Integer picWidth = entity.getPicWidth();
        // picWidth is unboxed and widened to long for bindLong; the null check above keeps a null
        // Integer from being unboxed.
        if (picWidth != null) {
            stmt.bindLong(16, picWidth);
        }

        Integer picHeight = entity.getPicHeight();
        if (picHeight != null) {
            stmt.bindLong(17, picHeight);
        }
        stmt.bindLong(18, entity.getAudioLen());
        stmt.bindLong(19, entity.getTag());
        stmt.bindLong(20, entity.getSendStatus());
        // isRead and isInteractiveNotification use the same 1/0 encoding; a message saved as
        // unread is stored as 0.
        stmt.bindLong(21, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsInteractiveNotification() ? 1L: 0L);
        stmt.bindLong(23, entity.getSex());

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(24, sourceId);
        }
        stmt.bindLong(25, entity.getIsRevoke() ? 1L: 0L);
        stmt.bindLong(26, entity.getFree() ? 1L: 0L);
        stmt.bindLong(27, entity.getSecret() ? 1L: 0L);
        stmt.bindLong(28, entity.getPaid() ? 1L: 0L);

        // Price is optional: null stays NULL in the row while 0 is stored as 0, so readEntity can
        // tell no price from a zero price.
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(29, price);
        }
        stmt.bindLong(30, entity.getType());
        // momentId, commentId, questionId and answerId are primitive longs, so a message with no
        // such link is stored as 0, never NULL.
        stmt.bindLong(31, entity.getMomentId());

        String momentContent = entity.getMomentContent();
        if (momentContent != null) {
            stmt.bindString(32, momentContent);
        }
        stmt.bindLong(33, entity.getCommentId());

        String commentContent = entity.getCommentContent();
        if (commentContent != null) {
            stmt.bindString(34, commentContent);
        }

        String dynamicContent = entity.getDynamicContent();
        if (dynamicContent != null) {
            stmt.bindString(35, dynamicContent);
        }

        String tempUrl = entity.getTempUrl();
        if (tempUrl != null) {
            stmt.bindString(36, tempUrl);
        }
        stmt.bindLong(37, entity.getAutoPlay() ? 1L: 0L);
        stmt.bindLong(38, entity.getQuestionId());
        stmt.bindLong(39, entity.getAnswerId());
        // Position 40 is the last parameter and holds realDestId, ordinal 39.
        stmt.bindLong(40, entity.getRealDestId());
    }

    /**
     * Same binding as the DatabaseStatement overload, against Android's SQLiteStatement directly;
     * greenDAO may use either, so both must bind identical positions and null rules or stored rows
     * would depend on the write path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        // Reset for the same reason as in the other overload: skipped null binds must not keep the
        // previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getIsSend() ? 1L: 0L);
        stmt.bindLong(4, entity.getContentType());
        stmt.bindLong(5, entity.getTime());

        String formId = entity.getFormId();
        if (formId != null) {
            stmt.bindString(6, formId);
        }

        String formNickName = entity.getFormNickName();
        if (formNickName != null) {
            stmt.bindString(7, formNickName);
        }

        String formPhoto = entity.getFormPhoto();
        if (formPhoto != null) {
            stmt.bindString(8, formPhoto);
        }

        String spend = entity.getSpend();
        if (spend != null) {
            stmt.bindString(9, spend);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(11, toId);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(12, localUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }

        String localvideoCoverUrl = entity.getLocalvideoCoverUrl();
        if (localvideoCoverUrl != null) {
            stmt.bindString(14, localvideoCoverUrl);
        }

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(15, videoCoverUrl);
        }

        Integer picWidth = entity.getPicWidth();
        if (picWidth != null) {
            stmt.bindLong(16, picWidth);
        }

        Integer picHeight = entity.getPicHeight();
        if (picHeight != null) {
            stmt.bindLong(17, picHeight);
        }
        stmt.bindLong(18, entity.getAudioLen());
        stmt.bindLong(19, entity.getTag());
        stmt.bindLong(20, entity.getSendStatus());
        stmt.bindLong(21, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsInteractiveNotification() ? 1L: 0L);
        stmt.bindLong(23, entity.getSex());

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(24, sourceId);
        }
        stmt.bindLong(25, entity.getIsRevoke() ? 1L: 0L);
        stmt.bindLong(26, entity.getFree() ? 1L: 0L);
        stmt.bindLong(27, entity.getSecret() ? 1L: 0L);
        stmt.bindLong(28, entity.getPaid() ? 1L: 0L);

        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(29, price);
        }
        stmt.bindLong(30, entity.getType());
        stmt.bindLong(31, entity.getMomentId());

        String momentContent = entity.getMomentContent();
        if (momentContent != null) {
            stmt.bindString(32, momentContent);
        }
        stmt.bindLong(33, entity.getCommentId());

        String commentContent = entity.getCommentContent();
        if (commentContent != null) {
            stmt.bindString(34, commentContent);
        }

        String dynamicContent = entity.getDynamicContent();
        if (dynamicContent != null) {
            stmt.bindString(35, dynamicContent);
        }

        String tempUrl = entity.getTempUrl();
        if (tempUrl != null) {
            stmt.bindString(36, tempUrl);
        }
        stmt.bindLong(37, entity.getAutoPlay() ? 1L: 0L);
        stmt.bindLong(38, entity.getQuestionId());
        stmt.bindLong(39, entity.getAnswerId());
        // Final bind, position 40; keep this list in step with the DatabaseStatement overload line
        // for line.
        stmt.bindLong(40, entity.getRealDestId());
    }

    /**
     * Reads only the key column, at offset because the entity's columns may start after other
     * columns in a joined query; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new MessageBean from the row, passing all 40 columns to its constructor in ordinal
     * order.
     */
    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so NULL becomes null rather than 0;
        // boolean columns use getShort != 0, so 1 gives true and 0 false. Example: a row with
        // PRICE NULL and PAID 1 yields price null and paid true. The argument order must match
        // MessageBean's constructor exactly, since adjacent parameters of the same type would swap
        // without a compile error.
        MessageBean entity = new MessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.getShort(offset + 2) != 0, // isSend
            cursor.getInt(offset + 3), // contentType
            cursor.getLong(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // formId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // formNickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // formPhoto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spend
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // toId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // localUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // localvideoCoverUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoCoverUrl
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // picWidth
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // picHeight
            cursor.getInt(offset + 17), // AudioLen
            cursor.getLong(offset + 18), // tag
            cursor.getInt(offset + 19), // sendStatus
            cursor.getShort(offset + 20) != 0, // isRead
            cursor.getShort(offset + 21) != 0, // isInteractiveNotification
            cursor.getInt(offset + 22), // sex
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // sourceId
            cursor.getShort(offset + 24) != 0, // isRevoke
            cursor.getShort(offset + 25) != 0, // free
            cursor.getShort(offset + 26) != 0, // secret
            cursor.getShort(offset + 27) != 0, // paid
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // price
            cursor.getInt(offset + 29), // type
            cursor.getLong(offset + 30), // momentId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // momentContent
            cursor.getLong(offset + 32), // commentId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // commentContent
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // dynamicContent
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // tempUrl
            cursor.getShort(offset + 36) != 0, // autoPlay
            cursor.getLong(offset + 37), // questionId
            cursor.getLong(offset + 38), // answerId
            cursor.getLong(offset + 39) // realDestId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the row instead of creating one, reading
     * each column exactly as the constructor variant does; keep the two in step.
     */
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // The id is overwritten too, so the instance ends up keyed by whatever row the cursor
        // points at.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSend(cursor.getShort(offset + 2) != 0);
        entity.setContentType(cursor.getInt(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setFormId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFormNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFormPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpend(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocalUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocalvideoCoverUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoCoverUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL width sets null on the entity, matching how bindValues left it unbound.
        entity.setPicWidth(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPicHeight(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // AUDIO_LEN is NOT NULL, so it is read directly without an isNull check.
        entity.setAudioLen(cursor.getInt(offset + 17));
        entity.setTag(cursor.getLong(offset + 18));
        entity.setSendStatus(cursor.getInt(offset + 19));
        entity.setIsRead(cursor.getShort(offset + 20) != 0);
        entity.setIsInteractiveNotification(cursor.getShort(offset + 21) != 0);
        entity.setSex(cursor.getInt(offset + 22));
        entity.setSourceId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIsRevoke(cursor.getShort(offset + 24) != 0);
        entity.setFree(cursor.getShort(offset + 25) != 0);
        entity.setSecret(cursor.getShort(offset + 26) != 0);
        entity.setPaid(cursor.getShort(offset + 27) != 0);
        entity.setPrice(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setType(cursor.getInt(offset + 29));
        entity.setMomentId(cursor.getLong(offset + 30));
        entity.setMomentContent(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCommentId(cursor.getLong(offset + 32));
        entity.setCommentContent(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDynamicContent(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTempUrl(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAutoPlay(cursor.getShort(offset + 36) != 0);
        entity.setQuestionId(cursor.getLong(offset + 37));
        entity.setAnswerId(cursor.getLong(offset + 38));
        // Last column, ordinal 39; each setter above corresponds to one constructor argument in
        // the other readEntity.
        entity.setRealDestId(cursor.getLong(offset + 39));
    }

    /**
     * Called after an insert with SQLite's new rowid, which is the _id because that column is
     * INTEGER PRIMARY KEY.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        // Storing the row id on the entity lets later update, delete or refresh calls find the
        // row; for example, an entity inserted with a null id into a table whose largest _id is 41
        // usually receives 42 here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument; false means the
        // entity carries no id, as before its first insert.
        return entity.getId() != null;
    }

    /**
     * Returning true allows update to rewrite already-stored rows from the entity's current
     * fields.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
