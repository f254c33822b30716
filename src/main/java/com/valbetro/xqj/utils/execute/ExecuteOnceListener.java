/*
 * Declares one callback method, which receives a single url string.
 */
package com.valbetro.xqj.utils.execute;

/*
* 只执行一次
*
* */
public interface ExecuteOnceListener {

    void onExecuteOnceListener(String url);
}
