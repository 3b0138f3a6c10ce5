/*
 * Decodes the data field of verified response frames into AllStatus and DataSync beans. Each
 * method first checks that the frame is a response with the option code it expects, and throws a
 * bare Exception otherwise. It then reads fixed two-character slices of the 16-character data
 * string as single bytes.
 */
package com.talvefen.shendeng.morelight.bluetooth;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.AllStatus;
import com.talvefen.shendeng.morelight.bean.DataSync;

import java.io.Serializable;

public class Parser implements Serializable{


    public static AllStatus getAllStatus(Cmd cmd) throws Exception {
        AppLog.debug("==========Parser==getAllStatus" + cmd.toString());
        // Accepts only a response with option 33, which is a response to option 1, or 5.
        if (cmd == null || !cmd.isRspCmd() || (cmd.optionCode != 33 && cmd.optionCode != 5)) {
            throw new Exception();
        }

        String mData = cmd.data;
        // 电源状态
        String flagsHex = mData.substring(0, 2);
        // 头两位表示的数转二进制
        String subHead = ByteUtil.hexToBits(flagsHex);
        // hexToBits returns the most significant bit first, so index 7 is bit 0. Flags "05" give
        // "00000101": power and sitting collection are on, and the rest are off.
        boolean is_power = subHead.substring(7, 8).equals("1");
        boolean smart = subHead.substring(6, 7).equals("1"); // 哪一种智能模式
        boolean is_sitColl = subHead.substring(5, 6).equals("1"); // 坐姿收集状态
        boolean is_clock = subHead.substring(4, 5).equals("1"); // 闹钟状态
        boolean is_sitRight = subHead.substring(3, 4).equals("1"); //坐姿是否正确
        //肤色状态
        boolean is_people = subHead.substring(2, 3).equals("0");

        AllStatus allStatus = new AllStatus();
        allStatus.setPower(is_power);
        allStatus.setSmart(smart);
        allStatus.setSittingCollection(is_sitColl);
        allStatus.setClock(is_clock);
        allStatus.setSitRight(is_sitRight);
        allStatus.setPeople(is_people);

        // 目前使用的灯数量
        int lightNum = ByteUtil.hexToInt(mData.substring(2, 4));
        allStatus.setLightNum(lightNum);

        // th.min.s
        String timeHex = mData.substring(4, 14);
        // Time bytes come in the order hour, minute, second, year, month, the same order
        // buildTimeCmd sends.
        int thour = ByteUtil.hexToInt(timeHex.substring(0, 2));
        int tminute = ByteUtil.hexToInt(timeHex.substring(2, 4));
        int tsecond = ByteUtil.hexToInt(timeHex.substring(4, 6));
        int year = ByteUtil.hexToInt(timeHex.substring(6, 8));
        int month = ByteUtil.hexToInt(timeHex.substring(8, 10));

        allStatus.setDate(String.format("", thour, tminute, tsecond, year, month));
        // The remainder of the data, chars 14 to 16, is the last byte.
        int senssetivity = ByteUtil.hexToInt(mData.substring(14));
        allStatus.setSenssetivity(senssetivity);
        return allStatus;

    }

    // 同步数据时获取的数据条数
    public static DataSync getDataSyncCount(Cmd cmd) throws Exception {
        AppLog.debug("==========Parser==getDataSync" + cmd.toString());
        // Accepts only a response with option 37, a request code of 5 plus 32.
        if (cmd == null || !cmd.isRspCmd() || cmd.optionCode != 37) {
            throw new Exception();
        }
        String mData = cmd.data;
        // Only the first data byte holds the record count.
        String countHex = mData.substring(0, 2);
        int num = ByteUtil.hexToInt(countHex);
        DataSync dataSync = new DataSync();
        dataSync.setDataNum(num);
        return dataSync;
    }

    // 同步数据获取数据
    public static DataSync getSyncData(Cmd cmd) throws Exception {
        AppLog.debug("==========Parser==getSyncData" + cmd.toString());
        // Accepts only a response with option 34, a request code of 2 plus 32.
        if (cmd == null || !cmd.isRspCmd() || cmd.optionCode != 34) {
            throw new Exception();
        }
        String mData = cmd.data;

        // yy.mm.dd
        String ydm = mData.substring(0, 6);
        int year = ByteUtil.hexToInt(ydm.substring(0, 2));
        int month = ByteUtil.hexToInt(ydm.substring(2, 4));
        int day = ByteUtil.hexToInt(ydm.substring(4, 6));

        // 学习时间（低字节在前）
        int time = ByteUtil.hexToInt(mData.substring(8, 10) + mData.substring(6, 8));

        // 坐姿错误次数
        int errorNum = ByteUtil.hexToInt(mData.substring(12, 14));

        // 编号
        int serialNumber = ByteUtil.hexToInt(mData.substring(14, 16));

        DataSync mDataSync = new DataSync();
        mDataSync.setYear(year);
        mDataSync.setMonth(month);
        mDataSync.setDay(day);
        mDataSync.setLearnTime(time);
        mDataSync.setSitWrongNum(errorNum);
        mDataSync.setSerialNumber(serialNumber);
        return mDataSync;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
