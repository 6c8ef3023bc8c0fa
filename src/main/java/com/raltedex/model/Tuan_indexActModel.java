package com.raltedex.model;

/**
 * The deal list; it has the goods list's shape.
 */
public class Tuan_indexActModel extends Goods_indexActModel {
}
