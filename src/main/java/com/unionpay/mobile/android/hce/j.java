/*
 * Runnable that builds a Bundle from the session fields l, f and h, calls an access method, then
 * posts code 2001 carrying that Bundle.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;

final class j
  implements Runnable
{
  final f a;

  j(f paramSession)
  {
    this.a = paramSession;
  }

  @Override
  public final void run()
  {
    Bundle localBundle = this.a.a(this.a.l, this.a.f, this.a.h);
    f.access$8100(this.a);
    this.a.y.sendMessage(this.a.y.obtainMessage(2001, localBundle == null ? null : localBundle));
  }
}
