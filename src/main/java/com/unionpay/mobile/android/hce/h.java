/*
 * Thread that calls the session's access method with a package name and payload, then posts code
 * 2006 for that package, delayed by i_2 milliseconds.
 */
package com.unionpay.mobile.android.hce;

import android.os.Message;

final class h extends Thread
{
  final f c;
  final String a;
  final String b;

  h(f paramSession, String paramPkgName, String paramPayload)
  {
    this.c = paramSession;
    this.a = paramPkgName;
    this.b = paramPayload;
  }

  @Override
  public final void run()
  {
    f.access$7100(this.c, this.a, this.b);
    Message localMessage = this.c.y.obtainMessage(2006, this.a);
    this.c.y.sendMessageDelayed(localMessage, this.c.i_2);
  }
}
