/*
 * Holds share text, counters and a list of Task entries.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class IntegralTaskInfo {

    public String shareUrl;
    public String shareTitle;
    public String shareInfo;
    public String patchNum;
    public int integral;
    public int days;
    public int checkPopup;
    public List<Task> taskList;
    /**
     * A non-static inner class, so each Task needs an enclosing IntegralTaskInfo when created in
     * code; taskList stays null until assigned.
     */
    public class Task {

        public String taskName;
        public String id;
        public int taskProcess;
        public String gmtCreate;
        public String taskScore;
        public int taskNum;
        public String taskRemark;
        public int taskJump;
    }
}
