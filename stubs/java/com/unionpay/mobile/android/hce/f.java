// Stand-in for the UnionPay SDK class com.unionpay.mobile.android.hce.f (the HCE session behind the
// app's classes g, h and j): only the fields and methods that they use. It has no nested classes,
// so that javac makes no access$ methods of its own beside the ones declared here.
package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

final class f {
	/** The records by package name. */
	final Map<String, d> u = new HashMap<String, d>();
	/** The states by package name. */
	final Map<String, l> v = new HashMap<String, l>();
	/** Runs g on its looper. */
	Handler y;
	/** The delay before h reports a package done (ms). */
	long i_2;
	String l;
	String f;
	String h;

	/** The result bundle of a query (none here). */
	Bundle a(String a, String b, String c) {
		return null;
	}

	void b() {
	}

	static void access$6900(f session) {
	}

	static void access$7000(f session, String pkgName) {
	}

	static void access$7100(f session, String pkgName, String payload) {
	}

	static void access$8100(f session) {
	}
}
