/*
 * Row type for the t_csl_history ORMLite table that can also travel in a Parcel. Each record
 * stores an address, left and right correct and wrong counts, a timestamp string, a uid, three
 * free data strings and a dirty flag. The Parcel constructor and writeToParcel must keep the same
 * field order, and copyFrom refreshes an existing row from another record while leaving its key
 * and uid alone.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "t_csl_history")
public class CslHistory implements Parcelable, BaseColumns {

    /**
     * Assigned by ORMLite when the row is created; copyFrom never touches it, so an updated object
     * keeps its own key.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private int id;
    public static final String ADDRESS = "address";     // 本地数据库用
    @DatabaseField(columnName = ADDRESS)
    private String address;

    public static final String LEFT_CORRECT = "leftcorrect";     // 本地数据库用
    /**
     * The four count fields are plain ints with no range checks; a new object starts them all at
     * 0.
     */
    @DatabaseField(columnName = LEFT_CORRECT)
    private int leftCorrect;
    public static final String LEFT_WRONG = "leftwrong";     // 本地数据库用
    @DatabaseField(columnName = LEFT_WRONG)
    private int leftWrong;
    public static final String RIGHT_CORRECT = "rightcorrect";     // 本地数据库用
    @DatabaseField(columnName = RIGHT_CORRECT)
    private int rightCorrect;
    public static final String RIGHT_WRONG = "rightwrong";     // 本地数据库用
    @DatabaseField(columnName = RIGHT_WRONG)
    private int rightWrong;

    public static final String TIMESTAMP = "timestamp";     // 本地数据库用
    @DatabaseField(columnName = TIMESTAMP)
    private String timestamp;

    public static final String UID = "uid";     // 本地数据库用
    @DatabaseField(columnName = UID)
    private String uid;

    public static final String DATA1 = "data1"; // 本地数据库用
    @DatabaseField(columnName = DATA1)
    private String data1;
    public static final String DATA2 = "data2"; // 本地数据库用
    @DatabaseField(columnName = DATA2)
    private String data2;
    public static final String DATA3 = "data3"; // 本地数据库用
    @DatabaseField(columnName = DATA3)
    private String data3;

    public static final String DIRTY = "dirty"; // 本地数据库用
    /**
     * The table definition gives this column a default of 1, but the no-arg constructor leaves the
     * Java field false.
     */
    @DatabaseField(columnName = DIRTY, defaultValue = "1")
    private boolean dirty;

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them; a field added to one
     * method must be added at the same place in the other.
     */
    protected CslHistory(Parcel in) {
        id = in.readInt();
        address = in.readString();
        leftCorrect = in.readInt();
        leftWrong = in.readInt();
        rightCorrect = in.readInt();
        rightWrong = in.readInt();
        timestamp = in.readString();
        uid = in.readString();
        data1 = in.readString();
        data2 = in.readString();
        data3 = in.readString();
        // Any non-zero byte reads back as true.
        dirty = in.readByte() != 0;
    }

    /**
     * Sets nothing, so strings are null, counts are 0 and dirty is false until setters or ORMLite
     * fill them.
     */
    public CslHistory(){
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLeftCorrect() {
        return leftCorrect;
    }

    public void setLeftCorrect(int leftCorrect) {
        this.leftCorrect = leftCorrect;
    }

    public int getLeftWrong() {
        return leftWrong;
    }

    public void setLeftWrong(int leftWrong) {
        this.leftWrong = leftWrong;
    }

    public int getRightCorrect() {
        return rightCorrect;
    }

    public void setRightCorrect(int rightCorrect) {
        this.rightCorrect = rightCorrect;
    }

    public int getRightWrong() {
        return rightWrong;
    }

    public void setRightWrong(int rightWrong) {
        this.rightWrong = rightWrong;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(address);
        parcel.writeInt(leftCorrect);
        parcel.writeInt(leftWrong);
        parcel.writeInt(rightCorrect);
        parcel.writeInt(rightWrong);
        parcel.writeString(timestamp);
        parcel.writeString(uid);
        parcel.writeString(data1);
        parcel.writeString(data2);
        parcel.writeString(data3);
        // The flag travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (dirty ? 1 : 0));
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding the object from a Parcel.
     */
    public static final Creator<CslHistory> CREATOR = new CslHistoryCreator();

    /**
     * Copies every field except id and uid, overwriting dirty with the source's flag; a null
     * history throws NullPointerException at the first getter.
     */
    public void copyFrom(CslHistory history){
        address = history.getAddress();
        leftCorrect = history.getLeftCorrect();
        leftWrong = history.getLeftWrong();
        rightCorrect = history.getRightCorrect();
        rightWrong = history.getRightWrong();
        timestamp = history.getTimestamp();
        data1 = history.data1;
        data2 = history.data2;
        data3 = history.data3;
        dirty = history.isDirty();
    }
}
