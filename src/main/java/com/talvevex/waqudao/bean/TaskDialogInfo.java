/*
 * Holds the data behind a task dialog: two counts kept as Strings and four lists of channel
 * entries, each list under its own key. No list is created here, so each getter returns null until
 * its setter runs. Each setter stores the caller's own list, so later changes to that list show
 * through the getter. ResBean pairs a channel id and name with a selection flag and an int flag.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

public class TaskDialogInfo {

    /**
     * canGranbMaxNum : 1
     * give_up : [{"channel_id":1,"channel_name":"福建分公司"},{"channel_id":2,"channel_name":"广东分公司"}]
     */

    private String canGranbMaxNum;
    /**
     * Both counts are text, so comparing this with canGranbMaxNum means parsing each. Compared as
     * Strings, "10" sorts before "9".
     */
    private String hasGrabTaskNum;
    /**
     * Returns and stores the list reference itself, with no copy, so the dialog and the caller
     * share one list.
     */
    private List<ResBean> give_up;
    private List<ResBean> in_contact;
    private List<ResBean> is_choise;
    private List<ResBean> not_contact;

    public String getCanGranbMaxNum() {
        return canGranbMaxNum;
    }

    public void setCanGranbMaxNum(String canGranbMaxNum) {
        this.canGranbMaxNum = canGranbMaxNum;
    }

    public List<ResBean> getGive_up() {
        return give_up;
    }

    public void setGive_up(List<ResBean> give_up) {
        this.give_up = give_up;
    }

    public String getHasGrabTaskNum() {
        return hasGrabTaskNum;
    }

    public void setHasGrabTaskNum(String hasGrabTaskNum) {
        this.hasGrabTaskNum = hasGrabTaskNum;
    }

    public List<ResBean> getIn_contact() {
        return in_contact;
    }

    public void setIn_contact(List<ResBean> in_contact) {
        this.in_contact = in_contact;
    }

    public List<ResBean> getIs_choise() {
        return is_choise;
    }

    public void setIs_choise(List<ResBean> is_choise) {
        this.is_choise = is_choise;
    }

    public List<ResBean> getNot_contact() {
        return not_contact;
    }

    public void setNot_contact(List<ResBean> not_contact) {
        this.not_contact = not_contact;
    }

    public static class ResBean {
        /**
         * channel_id : 1
         * channel_name : 福建分公司
         */

        private String channel_id;
        private String channel_name;
        /**
         * Not among the sample keys and starts false. Its accessors are named isSelect and
         * setSelect, not getIsSelect.
         */
        private boolean isSelect;
        /**
         * Starts at 0. Nothing in this class assigns it a meaning beyond what callers set.
         */
        private int flag;

        public int getFlag() {
            return flag;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        @Override
        public String toString() {
            return "ResBean{" +
                    "channel_id='" + channel_id + '\'' +
                    ", channel_name='" + channel_name + '\'' +
                    '}';
        }
    }
}
