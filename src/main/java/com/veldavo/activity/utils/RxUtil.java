/*
 * Declares a class with no fields, constructors or methods.
 */
package com.veldavo.activity.utils;

public class RxUtil {

}
