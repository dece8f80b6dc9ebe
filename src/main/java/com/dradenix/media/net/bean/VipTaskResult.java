/*
 * Holds VIP task progress: a TaskBean with an invite count and three progress beans for watching,
 * favoriting and sharing, each pairing a count with a total. Gson's SerializedName maps the JSON
 * key collect_mov onto favor_mov and the key total onto each totalX field, so the Java names can
 * differ from the keys. Nested beans are null when their key is absent, while int fields keep
 * their default of 0.
 */
package com.dradenix.media.net.bean;

import com.google.gson.annotations.SerializedName;
import com.dradenix.media.base.net.BaseApiResultData;

public class VipTaskResult extends BaseApiResultData {

    private TaskBean task;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public static class TaskBean {
        private WatchMovBean watch_mov;
        /**
         * Without this annotation Gson would look for a favor_mov key and leave the field null
         * when only collect_mov is present.
         */
        @SerializedName("collect_mov")
        private FavorMovBean favor_mov;
        /**
         * A single int with no bean of its own; it stays 0 when its key is absent.
         */
        private int invite_num;
        private ShareMovBean share_mov;

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }

        public ShareMovBean getShare_mov() {
            return share_mov;
        }

        public void setShare_mov(ShareMovBean share_mov) {
            this.share_mov = share_mov;
        }

        public WatchMovBean getWatch_mov() {
            return watch_mov;
        }

        public void setWatch_mov(WatchMovBean watch_mov) {
            this.watch_mov = watch_mov;
        }

        public FavorMovBean getFavor_mov() {
            return favor_mov;
        }

        public void setFavor_mov(FavorMovBean favor_mov) {
            this.favor_mov = favor_mov;
        }

        public static class WatchMovBean {
            private int count;
            /**
             * Binds the JSON key total to this field. Renaming totalX keeps parsing intact only
             * while this annotation stays in place.
             */
            @SerializedName("total")
            private int totalX;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTotalX() {
                return totalX;
            }

            public void setTotalX(int totalX) {
                this.totalX = totalX;
            }
        }

        /**
         * Same shape as WatchMovBean but a separate type, so a change to one bean does not carry
         * over to the others.
         */
        public static class FavorMovBean {
            private int count;
            /**
             * As in WatchMovBean, the key total fills totalX.
             */
            @SerializedName("total")
            private int totalX;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTotalX() {
                return totalX;
            }

            public void setTotalX(int totalX) {
                this.totalX = totalX;
            }
        }

        /**
         * A third copy of the count and total shape, used for share progress.
         */
        public static class ShareMovBean {
            private int count;
            /**
             * The key total maps here as well, so each bean reads its own total within its own
             * JSON object.
             */
            @SerializedName("total")
            private int totalX;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTotalX() {
                return totalX;
            }

            public void setTotalX(int totalX) {
                this.totalX = totalX;
            }
        }
    }
}
