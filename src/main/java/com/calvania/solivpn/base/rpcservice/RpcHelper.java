/*
 * Declares an empty RpcHelper class with no members.
 */
package com.calvania.solivpn.base.rpcservice;

public class RpcHelper {
}
