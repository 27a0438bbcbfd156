/*
 * Splits the raw payment string on ';' and keeps the values of the parts starting with
 * "resultStatus={" or "result={". Parts with other prefixes, such as memo, are ignored. A null
 * input leaves both fields null.
 */
package com.quavalia.golf.alipay;

/**
 * 支付宝返回的结果 "resultStatus={..};memo={..};result={..}"。
 * resultStatus：9000 支付成功，8000 支付结果确认中，其他为支付失败（如 6001 用户取消）。
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus={")) {
				resultStatus = getValue(resultParam, "resultStatus={");
			} else if (resultParam.startsWith("result={")) {
				result = getValue(resultParam, "result={");
			}
		}
	}

	private String getValue(String content, String prefix) {
		// The value runs from the end of the prefix to the last '}'. For example,
		// "resultStatus={9000}" gives "9000".
		return content.substring(prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
