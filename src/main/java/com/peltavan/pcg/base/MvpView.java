package com.peltavan.pcg.base;

/**
 * 基类：MVP结构View
 */
public interface MvpView {
}
