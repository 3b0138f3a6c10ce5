/*
 * Row type for the t_device_list ORMLite table that can also be sent in a Parcel, holding a
 * device's name, address, type, timestamp, uid, three free data strings and a dirty flag. A new
 * object starts dirty with the current LocaleUtil timestamp, while the Parcel constructor takes
 * every value, those two included, from the stream.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.talvefen.sdk.util.LocaleUtil;

@DatabaseTable(tableName = "t_device_list")
public class DeviceList implements Parcelable,BaseColumns {

    /**
     * Generated by ORMLite on insert; neither copyFrom nor the no-arg constructor sets it.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private int id;

    /**
     * As in CslHistory, each constant is also the column name of the field under it.
     */
    public static final String NAME = "name";     // 本地数据库用
    @DatabaseField(columnName = NAME)
    private String name;
    public static final String ADDRESS = "address";     // 本地数据库用
    @DatabaseField(columnName = ADDRESS)
    private String address;
    public static final String TYPE = "type";     // 本地数据库用
    @DatabaseField(columnName = TYPE)
    private String type;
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
     * Column default of 1 in the table definition; the no-arg constructor also sets the Java field
     * to true.
     */
    @DatabaseField(columnName = DIRTY, defaultValue = "1")
    private boolean dirty;

    /**
     * Ten fields are read in the same order writeToParcel writes them; keep the two methods in
     * step when adding a field.
     */
    protected DeviceList(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        type = in.readString();
        timestamp = in.readString();
        uid = in.readString();
        data1 = in.readString();
        data2 = in.readString();
        data3 = in.readString();
        dirty = in.readByte() != 0;
    }

    /**
     * Marks the object dirty and stamps it with LocaleUtil.getTimestamp() at construction time;
     * setters called later can overwrite both.
     */
    public DeviceList(){
        setDirty(true);
        setTimestamp(LocaleUtil.getTimestamp());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(type);
        parcel.writeString(timestamp);
        parcel.writeString(uid);
        parcel.writeString(data1);
        parcel.writeString(data2);
        parcel.writeString(data3);
        // Written as one byte, 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte((byte) (dirty ? 1 : 0));
    }

    /**
     * The Parcelable contract requires this static field to be named CREATOR.
     */
    public static final Creator<DeviceList> CREATOR = new DeviceListCreator();

    /**
     * Copies every field but id and uid, including the source's timestamp and dirty flag, so the
     * timestamp set by the constructor is replaced.
     */
    public void copyFrom(DeviceList deviceList){
        name = deviceList.getName();
        address = deviceList.getAddress();
        type = deviceList.getType();
        timestamp = deviceList.getTimestamp();
        data1 = deviceList.getData1();
        data2 = deviceList.getData2();
        data3 = deviceList.getData3();
        dirty = deviceList.isDirty();
    }
}
