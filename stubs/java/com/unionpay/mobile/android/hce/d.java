// Stand-in for the UnionPay SDK class com.unionpay.mobile.android.hce.d: the record of one package that g
// keeps, with only the members g calls (g reads nothing back from it).
package com.unionpay.mobile.android.hce;

final class d {
	d(String pkgName) {
	}

	void a(String result) {
	}

	void b(String reserved) {
	}

	void e() {
	}

	void f() {
	}
}
