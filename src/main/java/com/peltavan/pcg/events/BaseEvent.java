/*
 * Empty base type that lets EventController dispatch events by their subtype.
 */
package com.peltavan.pcg.events;

public class BaseEvent {
}
