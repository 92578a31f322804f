/*
 * Empty class; ProductListCallBack keeps a reference to an instance of it.
 */
package com.calvania.solivpn.service.charge;

public class SFChargeMgr {
}
