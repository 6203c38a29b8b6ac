/*
 * Stand-in for the WeChat SDK's IWXAPI: the shrunk IWXAPI com.tencent.a.b.g.a under its own name, whose calls the
 * code makes on it. WXAPIFactory makes the one implementation, the stand-in of com.tencent.a.b.g.c.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI extends com.tencent.a.b.g.a_2 {
}
