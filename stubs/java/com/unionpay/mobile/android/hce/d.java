// Stand-in for the UnionPay SDK class com.unionpay.mobile.android.hce.d: the record of one package that g
// keeps, with only the members g calls.
package com.unionpay.mobile.android.hce;

final class d {
	final String pkgName;
	String result;
	String reserved;
	boolean answered;
	boolean finished;

	d(String pkgName) {
		this.pkgName = pkgName;
	}

	void a(String result) {
		this.result = result;
	}

	void b(String reserved) {
		this.reserved = reserved;
	}

	void e() {
		answered = true;
	}

	void f() {
		finished = true;
	}
}
