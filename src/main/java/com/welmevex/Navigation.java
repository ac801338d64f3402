package com.welmevex;

/**
 * One navigation entry handed to a NavListener; no member is read.
 */
public class Navigation {
}
