/*
 * Holds the full detail of one resource as flat string fields plus a list of pictures. Categories
 * come at two levels: one main id and name, and a single string holding all category ids. Region
 * ids and names sit side by side, so an edit screen can preselect values by id and show them by
 * name.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 资源详情：名称、行业(catid 一级行业、cat_ids 全部行业)、省市区、联系人、描述与图片
 */
public class ResDetailBean {

    private String id;
    private String name;
    private String linkman;
    private String tel;
    private String catid;
    private String catname;
    /**
     * All category ids arrive as one string. No separator is defined in this class, so splitting
     * it depends on the format the server sends.
     */
    private String cat_ids;
    /**
     * The ids pair with names that are spelled differently: prov_id with pro_name, city_id with
     * city_name, area_id with areaname. Match them by position, not by spelling.
     */
    private String prov_id;
    private String city_id;
    private String area_id;
    private String pro_name;
    private String city_name;
    private String areaname;
    private String description;
    private List<PicIdArrBean> pic_id_arr;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTel() {
        return tel;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getCat_ids() {
        return cat_ids;
    }

    public String getProv_id() {
        return prov_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getDescription() {
        return description;
    }

    public List<PicIdArrBean> getPic_id_arr() {
        return pic_id_arr;
    }

    /**
     * A picture has an int id next to its path. This lets a picture be referred to by id, apart
     * from its address.
     */
    public static class PicIdArrBean {

        private int id;
        private String path;

        public int getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }
}
