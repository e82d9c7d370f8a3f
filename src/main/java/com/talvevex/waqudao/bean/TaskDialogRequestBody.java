/*
 * Groups a task id, an area id and a list of channel-id holders.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

public class TaskDialogRequestBody {


    public String taskid;
    public String areaid;
    public List<ResId> data;

    public static class ResId {
        public String channelid;
    }
}
