/*
 * Serializable data holder for the detail of one food menu, with counts, producer, sharing and
 * step data. Many field names match FoodMenuBannerBean, but the two types share no code. Every
 * scalar is a string, and the nested Material and Steps lists are stored as given, with plain
 * accessors and no checks.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;
import java.util.List;

/*************************菜单详情接口************************/
public class FoodMenuDetailBean implements Serializable{
    /**
     * agree, disagree, download, favorite, share and grade are all held as strings and must be
     * parsed before any arithmetic.
     */
    private String agree;
    private String category_id;
    private String category_name;
    private String comment;
    private String company_id;
    private String cook;
    /**
     * Kept as the raw string it arrives in; no parsing or time zone is applied here.
     */
    private String create_time;
    private String description;
    private String device_type;
    private String disagree;
    private String download;
    /**
     * favorite and isFavorite are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String favorite;
    private String food_menu_id;
    private String food_menu_name;
    private String grade;
    private String img_url;
    private String isFavorite;
    /**
     * A string flag, so compare its text rather than testing it as a boolean.
     */
    private String is_run;
    /**
     * Material here is a different inner class from FoodMenuBannerBean.MaterialItem, although both
     * carry amount, name and type, so lists of one cannot be assigned to the other.
     */
    private List<Material> material;
    private String menu_type;
    private String producer;
    /**
     * Kept as an opaque string; nothing in this class runs or checks it.
     */
    private String run_command;
    private String share;
    private String share_url;
    /**
     * Kept in the order it was set; nothing here sorts by step_idx.
     */
    private List<Steps> steps;

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCook() {
        return cook;
    }

    public void setCook(String cook) {
        this.cook = cook;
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

    public String getDisagree() {
        return disagree;
    }

    public void setDisagree(String disagree) {
        this.disagree = disagree;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    /**
     * Returns the stored list without a copy; null until setMaterials is called.
     */
    public List<Material> getMaterial() {
        return material;
    }

    /**
     * Callers must use the plural setMaterials; the matching getter is the singular getMaterial.
     */
    public void setMaterials(List<Material> material) {
        this.material = material;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getRun_command() {
        return run_command;
    }

    public void setRun_command(String run_command) {
        this.run_command = run_command;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<Steps> getSteps() {
        return steps;
    }

    public void setSteps(List<Steps> steps) {
        this.steps = steps;
    }

    /**
     * A public non-static inner class: each Material holds a reference to the enclosing detail
     * bean and can only be created through one, and serialising a Material also writes that bean.
     */
    public class Material implements Serializable {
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

    /**
     * Also a non-static inner class tied to its enclosing detail bean; each step carries its own
     * food_menu_id and is_run, separate from the bean's fields of the same names.
     */
    public class Steps implements Serializable {
        private String description;
        private String food_menu_id;
        /**
         * The step id is a string, unlike the int keys of the table beans.
         */
        private String id;
        private String img;
        private String is_run;
        /**
         * Held as a string, so a text sort puts "10" before "2"; parse it to order steps by
         * number.
         */
        private String step_idx;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFood_menu_id() {
            return food_menu_id;
        }

        public void setFood_menu_id(String food_menu_id) {
            this.food_menu_id = food_menu_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIs_run() {
            return is_run;
        }

        public void setIs_run(String is_run) {
            this.is_run = is_run;
        }

        public String getStep_idx() {
            return step_idx;
        }

        public void setStep_idx(String step_idx) {
            this.step_idx = step_idx;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
