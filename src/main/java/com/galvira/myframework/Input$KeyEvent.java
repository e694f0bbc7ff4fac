package com.galvira.myframework;

/**
 * One key event; the games read none.
 */
public class Input$KeyEvent {
}
