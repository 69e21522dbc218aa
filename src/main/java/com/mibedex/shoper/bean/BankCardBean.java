/*
 * Has no fields or methods, so it carries no data.
 */
package com.mibedex.shoper.bean;

public class BankCardBean {
}
