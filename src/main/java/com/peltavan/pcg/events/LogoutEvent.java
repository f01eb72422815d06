package com.peltavan.pcg.events;

/**
 * 用户登出；
 */

public class LogoutEvent extends BaseEvent {
}
