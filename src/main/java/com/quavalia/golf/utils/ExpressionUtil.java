/*
 * Turns emoji codes such as [emoji_007] in text into ImageSpans that show the drawable of the same
 * name. It also lists the faces by counting up through the numbered drawables. Both paths resolve
 * a code through getResId, which strips the brackets and looks the name up among the app's
 * drawables. A new face therefore only needs a drawable with the next number.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.quavalia.golf.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情代码与图片的转换：文字中的[emoji_NNN]显示为drawable emoji_NNN，文字长度不变
 */
public class ExpressionUtil {

	/**
	 * Exactly three digits inside brackets, so [emoji_12] or [emoji_1234] stays as plain text.
	 */
	private static final Pattern CODE = Pattern.compile("\\[emoji_\\d{3}\\]");

	/**
	 * 把文字里的表情代码换成图片
	 *
	 * @param sizeSp 表情的大小（sp）
	 */
	public static SpannableString getExpressionString(Context context, int sizeSp, String text) {
		// A null text gives an empty spannable instead of throwing.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		// The sp size is converted to pixels once and used for both sides of every image, so faces
		// follow the user's font scale.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
				context.getResources().getDisplayMetrics());
		Matcher m = CODE.matcher(spannable);
		while (m.find()) {
			int resId = getResId(context, m.group());
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				drawable.setBounds(0, 0, size, size);
				// The span covers the whole code, so the text keeps its length while those
				// characters draw as one image. A code with no matching drawable stays visible as
				// text.
				spannable.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/** 表情代码对应的图片，没有时为0 */
	public static int getResId(Context context, String code) {
		// Drops the first and last characters, the brackets, so [emoji_003] looks up drawable
		// emoji_003. getIdentifier returns 0 when no such drawable exists.
		return context.getResources().getIdentifier(code.substring(1, code.length() - 1), "drawable",
				context.getPackageName());
	}

	/** 全部表情，按编号排列 */
	public static List<FaceBean> getFaces(Context context) {
		List<FaceBean> faces = new ArrayList<FaceBean>();
		// Counts up from 000 and stops at the first missing number, so a gap in the numbering
		// hides every face after it.
		for (int i = 0; ; i++) {
			String code = String.format("[emoji_%03d]", i);
			int resId = getResId(context, code);
			if (resId == 0) {
				break;
			}
			faces.add(new FaceBean(resId, code));
		}
		return faces;
	}
}
