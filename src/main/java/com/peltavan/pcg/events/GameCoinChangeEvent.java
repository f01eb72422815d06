package com.peltavan.pcg.events;

/***
 * 游戏币个数更改事件
 *
 */

public class GameCoinChangeEvent {
}
