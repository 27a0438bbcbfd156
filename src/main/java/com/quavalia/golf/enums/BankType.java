/*
 * Maps six banks to a display name and a logo drawable. getBankLogo returns the logo for an exact
 * name, or the nophoto drawable when no name matches. getnameofbank reads six digits of a card
 * number from an offset and binary-searches bankbin. A hit returns the bankNm entry at the same
 * index, and a miss returns a fixed label.
 */
package com.quavalia.golf.enums;

import com.quavalia.golf.R;

public enum BankType {
	BankType1("中国工商银行",R.drawable.icbc_logo),
	BankType2("中国农业银行",R.drawable.long_logo),
	BankType3("中国银行",R.drawable.zhong),
	BankType4("招商银行",R.drawable.zhao),
	BankType5("中国建设银行",R.drawable.jian),
	BankType6("中国交通银行",R.drawable.jiao);
	
	/*
	 * 银行编号
	 */
	public static long[] bankbin=new long[]{1020,1030,3037,3568,3568,6225,9558};
	
	/*
	 * 银行名称列表
	 */
	final private static String[] bankNm=new String[]{"广东发展银行","农业银行","中国光大银行","上海银行","中国银行","中国光大银行","招商银行","工商银行"};
	
	/*
	 * Logo资源ID
	 */
	private int resId;
	/*
	 * 银行名称
	 */
	private String bankName;

	private BankType(String bankName,int resId) {
		this.bankName = bankName;
		this.resId=resId;
	}
	
	/**
	 * 获取银行Logo
	 */
	public static int getBankLogo(String bankName){
		for(BankType type:values()){
			 // The match is exact and case-sensitive, and a null bankName throws
			 // NullPointerException.
			 if(bankName.equals(type.getBankName())){
				return type.getResId();
			 }
		}
		return R.drawable.nophoto;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return bankName;
	}

	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		// The setters change the single shared enum constant for the whole process.
		this.bankName = bankName;
	}

	/**
	 * @return the resId
	 */
	public int getResId() {
		return resId;
	}

	/**
	 * @param resId the resId to set
	 */
	public void setResId(int resId) {
		this.resId = resId;
	}
	
	public static String getnameofbank(char[] charbin, int offset)//传入银行卡号
	{
		long longbin = 0;
		int i;
		int tempbin;
		for (i = 0; i < 6; i++) {
			// Subtracting 48 ('0') turns each digit character into its value, so "622588"
			// accumulates to 622588. The array needs at least offset+6 characters, or this throws
			// ArrayIndexOutOfBoundsException.
			tempbin = ((int)charbin[i + offset] - 48);
			longbin = 10L * longbin + tempbin;
		}
		int num = binarysearch(bankbin, longbin);
		if (num == -1) {
			return "磁条卡卡号:\n";
		} else {
			return bankNm[num] + ":\n";
		}

	}

	/**
	 * The search only works on an array sorted ascending. With duplicates such as 3568, whichever
	 * matching index is probed first is returned: for 3568 the first probe is middle=(0+6)/2=3,
	 * which returns 3.
	 */
	public static int binarysearch(long[] srcarray, long des) {
		int low = 0;
		int high = srcarray.length - 1;
		while (low <= high) {
			int middle = (low + high) / 2;
			if (des == srcarray[middle]) {
				return middle;
			} else if (des < srcarray[middle]) {
				high = middle - 1;
			} else {
				low = middle + 1;
			}
		}
		return -1;
	}
}
