/*
 * Parses, queries and re-emits a semicolon-separated countdown list: a count, then that many type,
 * value and extra triples. parse fills a new object, the two getters filter items by type code,
 * and toString rebuilds the text from the items.
 */
package com.talvefen.shendeng.morelight.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Daojishi implements Serializable{
    public String count = "0";
    public List<CountdownItem> items = new ArrayList<>();

    // format: "count;type,value,extra;type,value,extra;..."
    public static Daojishi parse(String str){
        // Starts as count "0" with no items, which is what a null or unparsable string returns.
        Daojishi daojishi = new Daojishi();
        try{
            String[] contents = str.split(";");
            int size = Integer.valueOf(contents[0]);
            // count is stored before items are read, so "2;01,30,0" keeps count "2" but ends with
            // one item when contents[2] throws.
            daojishi.count = String.valueOf(size);

            for(int i=0;i<size;i++){
                String countdownContent = contents[1+i];
                CountdownItem item = new CountdownItem();
                item.type = countdownContent.split(",")[0];
                item.value = countdownContent.split(",")[1];
                item.extra = countdownContent.split(",")[2];
                daojishi.items.add(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return daojishi;
    }

    /**
     * True only when count parses above 0 and some item has type "01"; a non-numeric count is
     * caught and gives false.
     */
    public boolean hasChakongDaojishi(){
        try{
            return Integer.valueOf(count)>0 && getChakongDaojishi().size()>0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public List<CountdownItem> getChakongDaojishi(){
        List<CountdownItem> usbItems = new ArrayList<>();
        for(CountdownItem item : items){
            if(TextUtils.equals(item.type,"01")){
                usbItems.add(item);
            }
        }
        return usbItems;
    }

    public List<CountdownItem> getUSBDaojishi(){
        List<CountdownItem> usbItems = new ArrayList<>();
        for(CountdownItem item : items){
            if(TextUtils.equals(item.type,"02")){
                usbItems.add(item);
            }
        }
        return usbItems;
    }

    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();
        // Writes items.size(), not count, as two digits: "2;01,30,0" comes back as "02;01,30,0",
        // which parse reads as 2 again.
        str.append(String.format("%02d",items.size()));
        for(CountdownItem item : items){
            str.append(";").append(item.toString());
        }
        return str.toString();
    }

    public static class CountdownItem implements Serializable{
        public String type;
        public String value;
        public String extra;

        @Override
        public String toString() {
            StringBuffer str = new StringBuffer();
            str.append(type).append(",").append(value).append(",").append(extra);
            return str.toString();
        }
    }
}
