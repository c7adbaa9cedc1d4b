/*
 * Maps emoticon codes such as [ee_3] to drawables and puts image spans over those codes in text. A
 * static block builds the map by reflection, pairing each ee_N constant with the drawable of the
 * same name, so the class cannot load if either one is absent. addSmiles marks every code found in
 * a Spannable, and getSmiledText does the same on a new copy.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.fenlatix.Scard.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 聊天表情：每个表情的文字（以"["开头）对应一张图片 ee_1..ee_35。表情面板的项就是这里的字段名。
 */
public class SmileUtils {
	/**
	 * The field names must stay ee_1 to ee_35, because the static block looks each one up by that
	 * name.
	 */
	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";

	private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

	private static final Map<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

	static {
		// The bound 35 must equal the number of ee_ constants and drawables; adding an emoticon
		// means raising it too.
		for (int i = 1; i <= 35; i++) {
			try {
				emoticons.put((String) SmileUtils.class.getField("ee_" + i).get(null),
						R.drawable.class.getField("ee_" + i).getInt(null));
			} catch (Exception e) {
				// A missing field or drawable makes class initialization fail, so the map is never
				// left with a gap.
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * 把文字中的表情替换成图片
	 */
	public static boolean addSmiles(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
			String key = entry.getKey();
			String text = spannable.toString();
			// Each search resumes after the end of the previous match: in "[ee_1][ee_1]" the code
			// is found at 0 and then at 6.
			for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
				// Image spans already over this range are removed first, so running addSmiles
				// twice on the same text does not stack two images.
				for (ImageSpan span : spannable.getSpans(start, start + key.length(), ImageSpan.class)) {
					spannable.removeSpan(span);
				}
				spannable.setSpan(new ImageSpan(context, entry.getValue()), start, start + key.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				hasChanges = true;
			}
		}
		return hasChanges;
	}

	public static Spannable getSmiledText(Context context, CharSequence text) {
		// The factory builds a new Spannable from the text, so the caller's CharSequence gets no
		// spans.
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(context, spannable);
		return spannable;
	}

	public static boolean containsKey(String key) {
		// Matches whole codes only: "[ee_3]" gives true, "ee_3" gives false.
		return emoticons.containsKey(key);
	}
}
