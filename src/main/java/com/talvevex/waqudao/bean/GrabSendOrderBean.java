/*
 * Groups an area id and a task id with a list of ResId entries, each holding one channel id
 * string.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

public class GrabSendOrderBean {
    public List<ResId> data;
    public String areaid;
    public String taskid;



    /**
     * The fully qualified name refers to the same nested ResId type; the returned list is the
     * stored reference itself.
     */
    public List<com.talvevex.waqudao.bean.GrabSendOrderBean.ResId> getData() {
        return data;
    }

    public void setData(List<com.talvevex.waqudao.bean.GrabSendOrderBean.ResId> data) {
        this.data = data;
    }
    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
    public static class ResId{
        public String channelid;

    }
}
