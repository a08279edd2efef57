/*
 * Implementers must handle both a points update and a failure message.
 */
package com.cyvivo.rampagestar;

public interface UpdatePointsListener {
    public void getUpdatePoints(String currencyName , int pointsValue);
    public void getUpdatePointsFailed(String error);
}
