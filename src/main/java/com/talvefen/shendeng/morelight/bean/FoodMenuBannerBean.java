/*
 * Serializable data holder for one banner entry: fifteen fields, all strings except a list of
 * material items, each exposed by a plain getter and setter with no checks or defaults.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;
import java.util.List;

/*************************banner接口************************/
public class FoodMenuBannerBean implements Serializable{
    /**
     * Ids, times and flags are all kept as strings, so callers must parse them before numeric
     * comparison or date arithmetic.
     */
    private String algorithm_id;
    private String buy_url;
    private String category_id;
    private String company_id;
    private String create_time;
    private String description;
    private String device_type;
    private String food_menu_id;
    private String food_menu_name;
    private String img_url;
    /**
     * isFavorite is camel case while every other field uses underscores; its accessors are
     * getIsFavorite and setIsFavorite.
     */
    private String isFavorite;
    private String is_run;
    /**
     * Stored and returned as the same list reference, so changes made through getMaterial show up
     * in this bean; it stays null until setMaterial is called.
     */
    private List<MaterialItem> material;
    private String menu_type;
    private String run_command;

    public String getAlgorithm_id() {
        return algorithm_id;
    }

    public void setAlgorithm_id(String algorithm_id) {
        this.algorithm_id = algorithm_id;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getFood_menu_id() {
        return food_menu_id;
    }

    public void setFood_menu_id(String food_menu_id) {
        this.food_menu_id = food_menu_id;
    }

    public String getFood_menu_name() {
        return food_menu_name;
    }

    public void setFood_menu_name(String food_menu_name) {
        this.food_menu_name = food_menu_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIs_run() {
        return is_run;
    }

    public void setIs_run(String is_run) {
        this.is_run = is_run;
    }

    public List<MaterialItem> getMaterial() {
        return material;
    }

    public void setMaterial(List<MaterialItem> material) {
        this.material = material;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getRun_command() {
        return run_command;
    }

    public void setRun_command(String run_command) {
        this.run_command = run_command;
    }

    /**
     * A non-static inner class, so each MaterialItem holds a reference to its enclosing banner
     * bean and needs one to be created; serialising an item also serialises that bean.
     * Package-private access hides it from code outside this package.
     */
    class MaterialItem implements Serializable {
        /**
         * amount, name and type are plain strings with no format checks.
         */
        private String amount;
        private String name;
        private String type;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
