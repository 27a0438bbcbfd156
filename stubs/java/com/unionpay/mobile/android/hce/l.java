// Stand-in for the UnionPay SDK class com.unionpay.mobile.android.hce.l: the state of one package that g
// keeps, with only the member g calls.
package com.unionpay.mobile.android.hce;

final class l {
	boolean finished;

	void e() {
		finished = true;
	}
}
