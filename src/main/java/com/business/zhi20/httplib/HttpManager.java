/*
 * Declares an empty interface with no methods, adding no behaviour.
 */
package com.business.zhi20.httplib;

public interface HttpManager {
}
