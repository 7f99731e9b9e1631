/*
 * Accepts log text and discards it, since addLog has an empty body.
 */
package com.lorrerio.labs.locationar.controller;

public class LogActivityController {
    public static void addLog(String log) {
    }
}
