/*
 * Declares an empty public class with no fields or methods.
 */
package cn.obterel.scard.meta;

public class BaseVO {
}
