/*
 * Callback that receives a tapped app's id and a point bonus; MenuLayout passes 15.
 */
package com.brivavex.batchuviet.delegate;

public interface IMoreAppItemClick {
    void OnItemClick(String appId, int plusPoint);
}
