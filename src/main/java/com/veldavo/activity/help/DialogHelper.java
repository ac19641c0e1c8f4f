package com.veldavo.activity.help;

/**
 * 创建Dialog的帮助类
 */
public class DialogHelper {

}
