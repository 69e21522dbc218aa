/*
 * Stand-in for AndroidPicker's County (not served): the smallest area, whose id an address keeps.
 */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
