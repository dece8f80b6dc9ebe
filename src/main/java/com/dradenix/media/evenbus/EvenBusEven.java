/*
 * Defines message objects passed between parts of the app. Every nested class extends the empty
 * EvenBusEven base, so a receiver picks out a message by its class. Most subclasses are empty and
 * carry meaning by type alone, while NetResoutOrderRecordEven, OffLineDownEven and DownLoadingEven
 * carry values set through their constructors.
 */
package com.dradenix.media.evenbus;

public class EvenBusEven {

    public static class ChangeSkin extends EvenBusEven {

    }

    /**
     * 程序启动后,检测是否自动登录, 检测tag 是否有效给予默认 普通模式
     */
    public static class CheckLoginDefault extends EvenBusEven {

    }

    /**
     * 绑定已经有账号时候,绑定成功回调给上个页面 将数据带过去
     */
    public static class OnBindPwdOk extends EvenBusEven {

    }

    /**
     * 分享完成通知
     */
    public static class ShareCompleteEven extends EvenBusEven {

    }

    /**
     * 切换至主页通知
     */
    public static class SwitchMainTab extends EvenBusEven {

    }

    /**
     * 网络资源下单成功,通知详情响应的页面,固定状态状态
     */
    public static class NetResoutOrderRecordEven extends EvenBusEven {


        /**
         * The constructor always overwrites the "" default, so passing null leaves orderId null.
         */
        public String orderId = "";

        public NetResoutOrderRecordEven(String order_id) {
            orderId = order_id;
        }
    }

    /**
     * "订阅"
     */
    public static class PlayLikeEven extends EvenBusEven {
    }

    public static class PlayRecordEven extends EvenBusEven {
    }

    public static class DownLoadDoneEven extends EvenBusEven {
    }

    public static class OffLineDownEven extends EvenBusEven{
        /**
         * This constructor leaves tid null; only the two-argument constructor also sets it.
         */
        public OffLineDownEven(int type) {
            this.type=type;
        }

        //type=0:切换到前台    type=1:切换到后台   type=2:下载完成 type=3:点击下载  type=4:取消下载 type=5:删除下载
        private int type;
        /**
         * tid is a String here, while DownLoadingEven holds its tid as an int, so matching the two
         * needs a conversion.
         */
        private String tid;

        public OffLineDownEven(int type, String tid) {
            this.type = type;
            this.tid = tid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * Has no setters, so its values are fixed at construction. dsize and fsize are long and can
     * exceed Integer.MAX_VALUE, unlike the int checSize.
     */
    public static class DownLoadingEven extends EvenBusEven{

        private int tid;
        private int checSize;
        private long dsize;
        private long fsize;

        public DownLoadingEven(int tid, int checSize, long dsize, long fsize) {
            this.tid = tid;
            this.checSize = checSize;
            this.dsize = dsize;
            this.fsize = fsize;
        }

        public int getTid() {
            return tid;
        }

        public int getChecSize() {
            return checSize;
        }

        public long getDsize() {
            return dsize;
        }

        public long getFsize() {
            return fsize;
        }
    }
}
