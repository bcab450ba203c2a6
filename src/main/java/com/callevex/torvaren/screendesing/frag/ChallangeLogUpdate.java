package com.callevex.torvaren.screendesing.frag;

/**
 * this is call back method for update challange log, if new activity log added the updatechallangelog
 * function get called
 */
public interface ChallangeLogUpdate {
    /**
     * Takes no data, so implementers must reload any new log entries themselves.
     */
    public void updatechallangelog();
}
