/*
 * Reply models parsed from the task calls: only getters exist, so all values come from the
 * response. TaskBean groups one count and total pair per task kind together with sign points, the
 * invite number and the sign-in flag.
 */
package com.dradenix.media.ui.task_center;

import com.dradenix.media.base.net.BaseApiResultData;

/**
 * Whole reply of the task-centre, sign and exchange calls: code, msg and, for the task centre,
 * today's task counts.
 */
public class TaskCenterBean extends BaseApiResultData {

    private String msg;
    private TaskBean task;

    public String getMsg() {
        return msg;
    }

    public TaskBean getTask() {
        return task;
    }

    /**
     * Each MovBean field may be absent from a reply and then is null, while the int and boolean
     * fields default to 0 and false.
     */
    public static class TaskBean {
        private MovBean share_mov;
        private MovBean watch_mov;
        private MovBean download_mov;
        private MovBean collect_mov;
        private MovBean advertise_mov;
        private int sign_point;
        private int invite_num;
        private boolean mission_sign_in;

        public MovBean getShare_mov() {
            return share_mov;
        }

        public MovBean getWatch_mov() {
            return watch_mov;
        }

        public MovBean getDownload_mov() {
            return download_mov;
        }

        public MovBean getCollect_mov() {
            return collect_mov;
        }

        public MovBean getAdvertise_mov() {
            return advertise_mov;
        }

        public int getSign_point() {
            return sign_point;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public boolean isMission_sign_in() {
            return mission_sign_in;
        }
    }

    /**
     * One count with its total for a single task kind; neither has a setter.
     */
    public static class MovBean {
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }
}
