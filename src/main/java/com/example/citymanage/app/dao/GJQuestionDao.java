/*
 * Maps GJQuestion objects to rows of the eleven-column GJQUESTION table, keyed by an autoincrement
 * _id. The column order is fixed in three places that must agree: the Properties ordinals, the
 * value array in bindValues, and the cursor offsets in readEntity. The answer and remark lists are
 * stored as JSON text through two JsonListConverter instances, and the update flag is stored as 0
 * or 1.
 */
package com.example.citymanage.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.citymanage.app.data.entity.GJAnswer;
import com.example.citymanage.app.data.entity.GJQuestion;
import com.example.citymanage.app.data.entity.Remark;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "GJQUESTION", written in the shape greenDAO's generator gives.
 */
public class GJQuestionDao extends AbstractDao<GJQuestion, Long> {

    public static final String TABLENAME = "GJQUESTION";

    /**
     * Properties of entity GJQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 match the column positions; only Id is the primary key, and its column
         * is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EvalId = new Property(1, long.class, "evalId", false, "EVAL_ID");
        public final static Property QuestionId = new Property(2, long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionType = new Property(3, int.class, "questionType", false, "QUESTION_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Standard = new Property(5, String.class, "standard", false, "STANDARD");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property Remarks = new Property(7, String.class, "remarks", false, "REMARKS");
        public final static Property AnswerList = new Property(8, String.class, "answerList", false, "ANSWER_LIST");
        public final static Property RemarkList = new Property(9, String.class, "remarkList", false, "REMARK_LIST");
        public final static Property Update = new Property(10, boolean.class, "update", false, "UPDATE");
    }

    /**
     * The anonymous TypeToken subclasses keep the element types that erasure would drop, so Gson
     * can rebuild List<GJAnswer> and List<Remark>.
     */
    private final JsonListConverter<GJAnswer> answerListConverter = new JsonListConverter<>(new TypeToken<List<GJAnswer>>() {}.getType());
    private final JsonListConverter<Remark> remarkListConverter = new JsonListConverter<>(new TypeToken<List<Remark>>() {}.getType());

    public GJQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and the text columns is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GJQUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVAL_ID\" INTEGER NOT NULL ," + // 1: evalId
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: questionId
                "\"QUESTION_TYPE\" INTEGER NOT NULL ," + // 3: questionType
                "\"CONTENT\" TEXT," + // 4: content
                "\"STANDARD\" TEXT," + // 5: standard
                "\"REMARK\" TEXT," + // 6: remark
                "\"REMARKS\" TEXT," + // 7: remarks
                "\"ANSWER_LIST\" TEXT," + // 8: answerList
                "\"REMARK_LIST\" TEXT," + // 9: remarkList
                "\"UPDATE\" INTEGER NOT NULL );"); // 10: update
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GJQuestion entity) {
        // The Android statement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** The column values in property order; a null leaves its column unbound (NULL). */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GJQuestion entity) {
        // Clearing first matters because null values are skipped below; without it, a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        // questionType is widened to long and update becomes 1L or 0L, so every value that is not
        // text reaches the loop as a Long.
        Object[] values = {
                entity.getId(),
                entity.getEvalId(),
                entity.getQuestionId(),
                (long) entity.getQuestionType(),
                entity.getContent(),
                entity.getStandard(),
                entity.getRemark(),
                entity.getRemarks(),
                answerListConverter.convertToDatabaseValue(entity.getAnswerList()),
                remarkListConverter.convertToDatabaseValue(entity.getRemarkList()),
                entity.getUpdate() ? 1L : 0L};
        // SQLite bind indexes start at 1, so values[4] (content) goes to index 5. A null is
        // neither a Long nor a String and stays unbound, which means NULL; on insert, a null id
        // therefore lets SQLite assign the next row id.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GJQuestion readEntity(Cursor cursor, int offset) {
        GJQuestion entity = new GJQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GJQuestion entity, int offset) {
        // Every offset is relative to offset, so this entity's columns can start anywhere in the
        // cursor row.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setEvalId(cursor.getLong(offset + 1));
        entity.setQuestionId(cursor.getLong(offset + 2));
        entity.setQuestionType(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStandard(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemarks(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL list column gives a null list, not an empty one, because the converter passes
        // null through.
        entity.setAnswerList(answerListConverter.convertToEntityProperty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)));
        entity.setRemarkList(remarkListConverter.convertToEntityProperty(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)));
        // Any nonzero stored value reads as true; bindValues writes only 1 or 0.
        entity.setUpdate(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GJQuestion entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so after insert its id is set
        // and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GJQuestion entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GJQuestion entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
