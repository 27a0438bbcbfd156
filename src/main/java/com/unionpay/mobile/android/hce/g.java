/*
 * Handler callback that turns message codes into steps on the shared session object a, keyed by
 * package name. Code 2003 carries a Bundle with package name, success flag, result and reserved
 * string, and updates or creates that package's record in map u. Codes 2005 and 2006 carry a bare
 * package name and update its entries in both u and v. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class g
  implements Handler.Callback
{
  final f a;

  g(f paramSession)
  {
    this.a = paramSession;
  }

  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 2001:
      f.access$6900(this.a);
      this.a.b();
      break;
    case 2002:
    {
      String pkgName = (String)paramMessage.obj;
      f.access$7000(this.a, pkgName);
      break;
    }
    case 2003:
    {
      Bundle localBundle = (Bundle)paramMessage.obj;
      if (localBundle != null)
      {
        String pkgName = localBundle.getString("pkgName");
        boolean success = localBundle.getBoolean("success");
        String result = localBundle.getString("result");
        String reserved = localBundle.getString("reserved");
        com.unionpay.mobile.android.utils.j.c("yitong", "result: " + result);
        d record = (d)this.a.u.get(pkgName);
        // A package with no record yet gets a fresh one, so the put below always stores an entry.
        if (record == null)
          record = new d(pkgName);
        // Result and reserved are stored only on success; e() runs either way.
        if (success)
        {
          record.a(result);
          record.b(reserved);
        }
        record.e();
        this.a.u.put(pkgName, record);
        f.access$7000(this.a, pkgName);
      }
      break;
    }
    case 2005:
    case 2006:
    {
      String pkgName = (String)paramMessage.obj;
      // Unlike 2003 there is no fallback here, so u and v must already hold entries for this
      // package.
      d record = (d)this.a.u.get(pkgName);
      l state = (l)this.a.v.get(pkgName);
      record.f();
      this.a.u.put(pkgName, record);
      state.e();
      this.a.v.put(pkgName, state);
      f.access$7000(this.a, pkgName);
      break;
    }
    default:
      break;
    }
    return false;
  }
}
