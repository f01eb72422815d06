/*
 * Declares a class with no fields or methods of its own.
 */
package com.peltavan.pcg.bean;

public class CodeBean {
}
