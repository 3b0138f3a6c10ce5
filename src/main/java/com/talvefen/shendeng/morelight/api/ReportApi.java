/*
 * Turns app and device readings into API parameters and sends them, passing itself as the response
 * listener. The first four methods fill flat parameters and go through the shared MmelApi
 * endpoints; the four device and profile methods wrap one JSON object in a one-element array,
 * store its text under data_list and send it with NetworkApi.uploadDataList. TreeMap keeps keys
 * sorted, so parameters are handed over in key order.
 */
package com.talvefen.shendeng.morelight.api;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseApi;
import com.talvefen.sdk.api.v2.network.NetworkApi;
import com.talvefen.sdk.config.DeviceConfig;
import com.talvefen.shendeng.morelight.bean.UserMessage;

import java.util.TreeMap;

public class ReportApi extends BaseApi {

    public ReportApi(Context context) {
        super(context);
    }

    public void requestShopListByCity(String cityId, int startNum) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("city_id", cityId);
        // startNum is sent unchanged as the page number, with a fixed page size of 10.
        params.put("page", String.valueOf(startNum));
        params.put("page_size", "10");
        MmelApi.getInstance(mContext).requestShopList(params, this);
    }

    public void reportStudyResult(String date, int studyTime, int badSeat) {
        // date goes in as given; the two counts are converted to decimal text.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("date", date);
        params.put("study_time", String.valueOf(studyTime));
        params.put("seat_err", String.valueOf(badSeat));
        MmelApi.getInstance(mContext).requestStudyAdd(params, this);
    }

    public void reportEyesTestResult(int recognizeLR, int noRecognizeLR, int recognizeRR, int noRecognizeRR, int grantFlag, String testTime) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("left_ok_count", String.valueOf(recognizeLR));
        params.put("left_err_count", String.valueOf(noRecognizeLR));
        params.put("right_ok_count", String.valueOf(recognizeRR));
        params.put("right_err_count", String.valueOf(noRecognizeRR));
        // grantFlag is sent under the key ratio, as text.
        params.put("ratio", String.valueOf(grantFlag));
        params.put("create_time", testTime);
        MmelApi.getInstance(mContext).requestEyesDataAdd(params, this);
    }

    public void reportUserMessage(UserMessage msg) {
        TreeMap<String, String> params = new TreeMap<>();
        // A null school is stored as a null value, which TreeMap accepts.
        params.put("school", msg.getSchool());
        params.put("age", String.valueOf(msg.getAge()));
        params.put("myopia_f", msg.isDad() ? "1" : "0");
        params.put("myopia_m", msg.isMum() ? "1" : "0");
        MmelApi.getInstance(mContext).requestFamilyAdd(params, this);
    }


    //{"device_id":"<device_id>", "version_code":"<version_code>", "device_type":"<device_type>", "data_type":"1", "data1":"<data1>", "data2":"<data2>", "data3":"<data3>"}
    public void reportDeviceStudyData(BluetoothDevice device, String data1, int data2, int data3) {
        // device and data1 must be non-null; commas in data1 become spaces before it is stored.
        TreeMap<String, String> params = new TreeMap<>();
        // The device id is the prefix from DeviceConfig plus the MAC address without colons, e.g.
        // AA:BB:CC:DD:EE:FF contributes AABBCCDDEEFF.
        String macAddress = device.getAddress().replace(":", "");
        JSONObject json = new JSONObject();
        json.put("device_id", DeviceConfig.getDeviceIdPrefix(mContext) + macAddress);
        // version_code and device_type are the same fixed strings in all four data_list methods;
        // only data_type, 1 to 4, tells their records apart.
        json.put("version_code", "1");
        json.put("device_type", "2");
        json.put("data_type", "1");
        json.put("data1", data1.replace(",", " "));
        json.put("data2", String.valueOf(data2));
        json.put("data3", String.valueOf(data3));
        JSONArray array = new JSONArray();
        // On an empty array inserting at index 0 is a plain append, so the list holds exactly this
        // one record.
        array.add(0, json);
        params.put("data_list", array.toJSONString());
        NetworkApi.getInstance(mContext).uploadDataList(params, this);
    }

    public void reportDeviceEyesData(BluetoothDevice device, int recognizeLR, int noRecognizeLR, int recognizeRR, int noRecognizeRR, int grantFlag, String testTime) {
        // Same layout as reportDeviceStudyData with data_type 2 and six data fields; device and
        // testTime must be non-null, and commas in testTime become spaces.
        TreeMap<String, String> params = new TreeMap<>();
        String macAddress = device.getAddress().replace(":", "");
        JSONObject json = new JSONObject();
        json.put("device_id", DeviceConfig.getDeviceIdPrefix(mContext) + macAddress);
        json.put("version_code", "1");
        json.put("device_type", "2");
        json.put("data_type", "2");
        json.put("data1", String.valueOf(recognizeLR));
        json.put("data2", String.valueOf(noRecognizeLR));
        json.put("data3", String.valueOf(recognizeRR));
        json.put("data4", String.valueOf(noRecognizeRR));
        json.put("data5", String.valueOf(grantFlag));
        json.put("data6", testTime.replace(",", " "));
        JSONArray array = new JSONArray();
        array.add(0, json);
        params.put("data_list", array.toJSONString());
        NetworkApi.getInstance(mContext).uploadDataList(params, this);
    }

    public void reportUserProfile(UserMessage msg) {
        // Builds a type 3 record from the user message; unlike the other three it has no device_id
        // and needs no BluetoothDevice.
        TreeMap<String, String> params = new TreeMap<>();
        JSONObject json = new JSONObject();
        json.put("version_code", "1");
        json.put("device_type", "2");
        json.put("data_type", "3");
        json.put("data1", msg.getSchool());
        json.put("data2", String.valueOf(msg.getAge()));
        json.put("data3", msg.isDad() ? "1" : "0");
        json.put("data4", msg.isMum() ? "1" : "0");
        JSONArray array = new JSONArray();
        array.add(0, json);
        params.put("data_list", array.toJSONString());
        NetworkApi.getInstance(mContext).uploadDataList(params, this);
    }

    //{"device_id":"<device_id>", "version_code":"<version_code>", "device_type":"<device_type>", "data_type":"4", "data1":"<lcd_status>", "data2":"<battery>", "data3":"<temperatur>", "data4":"<humidity>", "data5":"<illumination>", "data6":"<posture_status>", "data7":"<read_time>", "data8":"<exercise_time>"}
    public void reportDeviceSensorData(BluetoothDevice device, int lcdStatus, int batteryStatus, int temperatur, int humidity, int illumination, int postureStatus, int readTime, int exerciseTime) {
        // Type 4 record of eight integer readings, sent as text in data1 to data8 in parameter
        // order.
        TreeMap<String, String> params = new TreeMap<>();
        String macAddress = device.getAddress().replace(":", "");
        JSONObject json = new JSONObject();
        json.put("device_id", DeviceConfig.getDeviceIdPrefix(mContext) + macAddress);
        json.put("version_code", "1");
        json.put("device_type", "2");
        json.put("data_type", "4");
        json.put("data1", String.valueOf(lcdStatus));
        json.put("data2", String.valueOf(batteryStatus));
        json.put("data3", String.valueOf(temperatur));
        json.put("data4", String.valueOf(humidity));
        json.put("data5", String.valueOf(illumination));
        json.put("data6", String.valueOf(postureStatus));
        json.put("data7", String.valueOf(readTime));
        json.put("data8", String.valueOf(exerciseTime));
        JSONArray array = new JSONArray();
        array.add(0, json);
        params.put("data_list", array.toJSONString());
        NetworkApi.getInstance(mContext).uploadDataList(params, this);
    }


}
