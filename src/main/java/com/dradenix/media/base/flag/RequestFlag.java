/*
 * Fixed integer request codes 100 to 103. Each value must stay distinct so that callers can tell
 * the results apart.
 */
package com.dradenix.media.base.flag;

public class RequestFlag {

    public static final int FLAG_REQUEST_SELECT_COUNTRY = 100; //勾选国家使用
    public static final int FLAG_REQUEST_LOGIN_REGISTER_COMPLETE = 101; //登录或注册成功使用
    public static final int FLAG_REQUEST_PERSONAL_SETTING = 102; //个人设置修改界面使用
    public static final int FLAG_REQUEST_FORGET_PW = 103; //忘记登录密码


}
